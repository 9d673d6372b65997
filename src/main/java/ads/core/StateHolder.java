/*
 * Global mutable int shared through a static field, starting at -1.
 */
package ads.core;

public final class StateHolder {
    public static int state = -1;
}
