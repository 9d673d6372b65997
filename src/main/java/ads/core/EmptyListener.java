/*
 * Callbacks.Listener implementation that adds no members of its own.
 */
package ads.core;

public final class EmptyListener implements Callbacks.Listener {
}
