/*
 * Gives Unity one shared object: init starts AdSdk on Unity's current activity, and setLogDebug
 * sets the flag that DebugLog reads.
 */
package app.debuglog;

import com.unity3d.player.UnityPlayer;

import app.ads.AdSdk;

/**
 * The Unity side's single bridge object, reached as both INSTANCE and instance. It starts the SDK
 * on the activity Unity runs in and holds the switch for DebugLog's "Unity" log lines.
 */
public final class UnityBridge {
    public static final UnityBridge INSTANCE = new UnityBridge();
    /**
     * Both fields name the same object, so either name reaches the same enabled flag.
     */
    public static final UnityBridge instance = INSTANCE;

    /** Read by DebugLog.logWithCaller on every call; set by setLogDebug. */
    public volatile boolean enabled;

    /**
     * The private constructor keeps INSTANCE the only object.
     */
    private UnityBridge() {
    }

    /**
     * Initializes the SDK with the given app id on UnityPlayer.currentActivity, the context Unity
     * gives.
     */
    public void init(String appId) {
        AdSdk.getInstance().init(UnityPlayer.currentActivity, appId);
    }

    public void setLogDebug(boolean enabled) {
        this.enabled = enabled;
    }
}
