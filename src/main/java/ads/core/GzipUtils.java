/*
 * Encodes offer requests and decodes responses. xorThenGzip masks UTF-8 text with a single byte
 * folded from the key, gzips it and wraps it in Base64, while gunzip undoes the compression of a
 * response body. md5 gives hex digests and shares nothing with the others.
 */
package ads.core;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * The offer protocol's encoding. A request's data is Base64(gzip(xor(UTF-8 text))), where xor
 * applies each byte of the key's UTF-8 bytes in turn to every byte, as the response decoding does.
 */
public final class GzipUtils {

    public static String xorThenGzip(String text, String key) throws IOException {
        byte[] bytes = xor(text.getBytes("UTF-8"), key.getBytes("UTF-8"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(bytes);
        // close() writes the gzip trailer; reading out before it would give a truncated stream.
        gzip.close();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    static byte[] xor(byte[] bytes, byte[] key) {
        // All key bytes are first folded into one byte k: key bytes 0x01 and 0x03 give k = 0x02,
        // so 'A' (0x41) becomes 0x43. Because XOR is its own inverse, calling xor again with the
        // same key restores the input.
        byte k = 0;
        for (byte b : key) {
            k ^= b;
        }
        byte[] result = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            result[i] = (byte) (bytes[i] ^ k);
        }
        return result;
    }

    /**
     * Lowercase hex MD5 of the text's UTF-8 bytes.
     */
    public static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static byte[] gunzip(byte[] data) throws IOException {
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
