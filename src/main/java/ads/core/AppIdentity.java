/*
 * Supplies two values for the offer request's header: a checksum of the host app's signing
 * certificate and a request id.
 */
package ads.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * The host app's identity for the offer request's header.
 */
public final class AppIdentity {

    /**
     * Hex MD5 of the app's first signing certificate, or "" when it has none.
     */
    public static String getChecksum(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            // Only the first certificate is hashed; each byte becomes two lowercase hex digits,
            // giving a 32-character string.
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, such as an unknown package or a missing digest algorithm, yields the
            // empty string instead of an exception.
            return "";
        }
    }

    /**
     * The request id sent as tc before the server has given one: 0.
     */
    public static long getServiceId(Context context) {
        // The context is not used; every call returns 0.
        return 0L;
    }
}
