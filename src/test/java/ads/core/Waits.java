/*
 * Polling helpers for asynchronous SDK results: until drains the main looper and checks the
 * condition every 20 ms, failing after 10 s, while settle sleeps once and then drains.
 */
package ads.core;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/** Runs the main looper until the condition holds (the SDK answers on the main thread), for at most 10 s. */
final class Waits {
    static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Draining before each check runs the results that background threads have posted.
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Lets pending work finish, then runs what it posted. */
    static void settle() throws Exception {
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
    }
}
