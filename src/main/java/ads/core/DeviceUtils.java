/*
 * Derives device identity for reports: the ANDROID_ID setting, a tablet test from the screen-size
 * class, and a hex HMAC of that id. hmacDigest calls getDeviceId, so both share its empty-string
 * fallback.
 */
package ads.core;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Device identity for the event report.
 */
public final class DeviceUtils {

    public static String getDeviceId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isTablet(Context context) {
        // The mask keeps only the size bits of screenLayout, so flags such as long-screen or
        // layout direction don't affect the test.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Hex HMAC-SHA256 of the device id, keyed with the package name.
     */
    public static String hmacDigest(Context context) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(context.getPackageName().getBytes("UTF-8"), "HmacSHA256"));
            // String.valueOf turns a null id into the text "null", which is then hashed; the
            // 32-byte digest becomes 64 hex characters.
            byte[] digest = mac.doFinal(String.valueOf(getDeviceId(context)).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
