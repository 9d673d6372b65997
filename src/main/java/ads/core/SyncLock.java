package ads.core;

/**
 * A monitor for package manager lookups.
 */
public final class SyncLock {
}
