/*
 * Hashes the string's default-charset bytes with SHA-1 and returns Base64 text, trimmed of the
 * line break that Base64.DEFAULT appends.
 */
package com.zentatix.pandaForestFire.common.utils;

import android.util.Base64;

import com.blankj.utilcode.util.EncryptUtils;

/**
 * SHA1摘要后进行Base64编码
 */
public class SHA1 {

    public static String sha1AndBase64(String str){
        byte[] bytes = EncryptUtils.encryptSHA1(str.getBytes());
        return Base64.encodeToString(bytes,Base64.DEFAULT).trim();
    }
}
