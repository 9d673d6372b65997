/*
 * Holds the nested Listener interface, which declares no methods of its own.
 */
package ads.core;

public final class Callbacks {
    public interface Listener {
    }
}
