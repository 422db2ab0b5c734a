package com.ixritec.uid.utils;

/**
 * SM2 公钥处理。
 */
public class Sm2Utils {

    /**
     * 十六进制公钥（04 开头的非压缩点，130 个字符）转为字节，交给 CipherUtils.encrypt。
     * 非十六进制内容抛 NumberFormatException。
     */
    public static byte[] decodePublicKey(String hexKey) {
        if (hexKey == null || hexKey.length() % 2 != 0) {
            throw new IllegalArgumentException("invalid public key");
        }
        byte[] key = new byte[hexKey.length() / 2];
        for (int i = 0; i < key.length; i++) {
            key[i] = (byte) Integer.parseInt(hexKey.substring(i * 2, i * 2 + 2), 16);
        }
        return key;
    }
}
