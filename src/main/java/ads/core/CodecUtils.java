/*
 * Decodes Base64 bytes back to raw bytes with Android's Base64 in its default mode.
 */
package ads.core;

import android.util.Base64;

/**
 * The offer response's inner layer: the gunzipped body is Base64 text.
 */
public final class CodecUtils {
    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
