/*
 * Keeps one process-wide map from request id to RewardVideoAd, created on first use.
 */
package ads.core;

import app.ad.reward.RewardVideoAd;

import java.util.HashMap;
import java.util.Map;

/**
 * The ads being shown, by request id, so that the ad activity can report its events to them.
 */
public final class PendingAdRegistry {
    private static volatile PendingAdRegistry instance;
    public final Object lock = new Object();
    public final Map<String, RewardVideoAd> entries = new HashMap<>();

    public static PendingAdRegistry getInstance() {
        // Double-checked locking: the volatile field makes the built instance visible to other
        // threads, and the second null test stops two threads from building two instances.
        if (instance == null) {
            synchronized (PendingAdRegistry.class) {
                if (instance == null) {
                    instance = new PendingAdRegistry();
                }
            }
        }
        return instance;
    }
}
