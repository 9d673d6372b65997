package example;

/** Showing the loaded rewarded and interstitial ads (VAST video and H5 offers). */
class ShowExample {
    static void run() throws Exception {
    }
}
