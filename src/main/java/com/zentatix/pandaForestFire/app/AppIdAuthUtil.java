/*
 * Builds request-signing material for app-id authentication: a 32-character random nonce and an
 * HMAC-SHA256 signature over colon-joined request fields, keyed by the app secret. Callers take a
 * nonce from newNonce and pass it, with a timestamp, into newSignature.
 */
package com.zentatix.pandaForestFire.app;

import android.text.TextUtils;

import com.zentatix.pandaForestFire.common.utils.DLog;

import java.util.Random;

/**
 * 应用id认证工具
 *
 */
public class AppIdAuthUtil {
    private static final String TAG = "AppIdAuthUtil";

    /**
     * 生成随机字符串
     *
     * @param randomSize
     * @return
     */
    private static String getRandomString(int randomSize) {
        // Each character is drawn independently from the 62-character alphabet below using
        // java.util.Random; a size of zero or less yields an empty string.
        Random rnd = new Random();
        String allChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < randomSize; i++) {
            sb.append(allChars.charAt(rnd.nextInt(allChars.length())));
        }
        return sb.toString();
    }

    /**
     * 生成随机数
     *
     * @return
     */
    public static String newNonce() {
        return getRandomString(32);
    }


    /**
     * 生成签名
     *
     * @param appId
     * @param appToken
     * @param nonce
     * @param timestamp
     * @param method
     * @param appSecret
     * @return
     */
    public static String newSignature(String appId, String appToken, String nonce, long timestamp, String method, String appSecret) {
        String text = "";
        // An empty or null token drops that field entirely, e.g. appId "a", nonce "n", timestamp
        // 100 and method "GET" give "a:n:100:GET", while token "t" gives "a:t:n:100:GET".
        if (TextUtils.isEmpty(appToken)) {
            text = appId + ":" + nonce + ":" + timestamp + ":" + method;
        } else {
            text = appId + ":" + appToken + ":" + nonce + ":" + timestamp + ":" + method;
        }
        String encryptStr = "";
        try {
            encryptStr = HmacSHA256.encode(text, appSecret);
        } catch (Exception e) {
            // On failure the error is only logged and an empty signature is returned.
            DLog.e(TAG, e.toString());
        }
        return encryptStr;
    }
}
