package example;

/** The ad SDK's init, settings and the loading of rewarded and interstitial ads against the ad-server stand-in. */
class AdsExample {
    static void run() throws Exception {
    }
}
