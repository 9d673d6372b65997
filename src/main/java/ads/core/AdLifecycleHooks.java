package ads.core;

/**
 * Marks in the install referrer's steps: onResume when a referrer was read, onPause on a failure.
 */
public final class AdLifecycleHooks {
    public static void onPause() {
        DxfLogger.log("install referrer failed");
    }

    public static void onResume() {
        DxfLogger.log("install referrer read");
    }
}
