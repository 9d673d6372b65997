package example;

/** The H5 reward page, as an app and as Unity open it. */
class H5Example {
    static void run() throws Exception {
    }
}
