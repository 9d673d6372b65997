/*
 * Immutable pair of an integer error code and a message, which the ad classes pass to their
 * listeners' failure callbacks.
 */
package app.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }
}
