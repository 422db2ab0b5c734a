/*
 * Computes an HMAC-SHA256 of a UTF-8 string with a UTF-8 key and returns it as lowercase hex, or
 * null when the algorithm or the key is rejected.
 */
package com.zentatix.pandaForestFire.app;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class HmacSHA256 {
    private static final char[] DIGEST_ARRAYS = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private static String bytesToHex(byte[] digestBytes) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < digestBytes.length; i++) {
            // Masking after the shift keeps each index in 0..15. For example, byte 0xA5 gives 'a'
            // and then '5', so a 32-byte digest yields 64 characters.
            char h = DIGEST_ARRAYS[(digestBytes[i] >>> 4) & 0x0F];
            char l = DIGEST_ARRAYS[digestBytes[i] & 0x0F];
            stringBuffer.append(h);
            stringBuffer.append(l);
        }
        return stringBuffer.toString();
    }

    static String encode(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec sk = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
            mac.init(sk);
            byte[] hmacSHA256Bytes = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return bytesToHex(hmacSHA256Bytes);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            return null;
        }
    }
}
