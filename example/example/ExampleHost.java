/*
 * The example host: does what an app (and MAX, and Unity) does with this SDK bundle, and no more, under Robolectric.
 * Run it with the README's start command; it prints one line for every callback it receives and every screen or
 * intent that follows. Each area of the SDK has its part in a class of its own beside this one.
 */
package example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Robolectric runner supplies the Android framework that every example relies on.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    /**
     * The prefix sets example output apart from SDK log lines.
     */
    static void print(String line) {
        System.out.println("[example] " + line);
    }

    @Test
    public void run() throws Exception {
        // All examples run in sequence in one test, so they share one application,
        // AdServer.shared() and the SDK singleton.
        H5Example.run();
        AdsExample.run();
        ShowExample.run();
        BannerExample.run();
        MaxExample.run();
        UnityExample.run();
    }
}
