/*
 * Reads comma-separated settings from system properties and encrypts report text with AES in CBC
 * mode, returning Base64. The two methods share no state, and encryptAes lets every failure reach
 * its caller.
 */
package ads.core;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The SDK's settings and the report cipher.
 */
public final class CryptoUtils {

    /**
     * Reads the named setting, a system property holding comma-separated values, for example
     * HOST_FOR_ADX = "https://host:port,pkey,secret" and HOST_FOR_ANALYSIS =
     * "https://host:port/report,aesKey,salt". An unset setting gives three empty values.
     */
    public static String[] readBuildConfigArray(String name) {
        String value = System.getProperty(name);
        if (value == null) {
            return new String[]{"", "", ""};
        }
        // The limit -1 keeps trailing empty fields, so "a,b," gives three elements rather than
        // two.
        return value.split(",", -1);
    }

    /**
     * AES/CBC/PKCS5Padding with the key's bytes and the salt's bytes as IV (16, 24 or 32 and 16
     * bytes), as Base64 without line breaks.
     */
    public static String encryptAes(String text, String key, String salt) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
                new IvParameterSpec(salt.getBytes("UTF-8")));
        // doFinal pads the UTF-8 bytes up to a multiple of 16, so a 20-byte text becomes 32 bytes,
        // or 44 Base64 characters.
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
