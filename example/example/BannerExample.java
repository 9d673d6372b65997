package example;

/** A banner on the host's screen, and the SDK's ad views bound to an offer. */
class BannerExample {
    static void run() throws Exception {
    }
}
