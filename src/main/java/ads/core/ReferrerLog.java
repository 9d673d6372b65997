/*
 * Writes one fixed line to DxfLogger for each install referrer outcome, read or failed.
 */
package ads.core;

/**
 * Marks in the install referrer's steps: read when a referrer was read, failed on a failure.
 */
public final class ReferrerLog {
    public static void failed() {
        DxfLogger.log("install referrer failed");
    }

    public static void read() {
        DxfLogger.log("install referrer read");
    }
}
