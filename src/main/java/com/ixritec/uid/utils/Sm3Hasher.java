package com.ixritec.uid.utils;

import org.bouncycastle.crypto.digests.SM3Digest;

import java.nio.charset.StandardCharsets;

/**
 * SM3 摘要（BouncyCastle 实现），结果为 64 个字符的小写十六进制串。
 */
public class Sm3Hasher {

    public static String hash(String data) {
        byte[] input = data.getBytes(StandardCharsets.UTF_8);
        SM3Digest digest = new SM3Digest();
        digest.update(input, 0, input.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return FileUtils2.toHexString(out);
    }
}
