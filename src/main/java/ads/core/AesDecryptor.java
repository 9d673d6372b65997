/*
 * Decodes a Base64 string and decrypts it with AES in CBC mode with PKCS5 padding, using a fixed
 * key and IV; any failure prints its stack trace and returns null.
 */
package ads.core;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesDecryptor {

    public static String decrypt(String str) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec("opkliuhytrfgbvcd".getBytes("ASCII"),
                    "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey,
                    new IvParameterSpec("qwertgfdsabjiklm".getBytes()));
            // Flag 0 is Base64.DEFAULT, and the plaintext bytes are read in the platform charset.
            return new String(cipher.doFinal(Base64.decode(str, 0)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
