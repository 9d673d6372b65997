package app.ads;

/**
 * Immutable pair of a numeric error code and its message.
 */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int i, String str) {
        this.code = i;
        this.message = str;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }
}
