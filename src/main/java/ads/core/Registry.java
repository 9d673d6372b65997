/*
 * Holds the shared map of preloaded pages; callers create instance themselves and guard entries
 * with lock.
 */
package ads.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The preloaded H5 ad pages, by key (a rewarded or interstitial ad's request id, or a banner
 * offer's title).
 */
public final class Registry {
    public static volatile Registry instance;
    public final Object lock = new Object();
    public final Map<String, VideoPreloader> entries = new HashMap<>();
}
