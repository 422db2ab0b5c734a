/*
 * Holds process-wide request state in one lazily created instance: session and request ids, the
 * callback Handler, the connection timeout and the hostname-verifier switch, which other code
 * reads through the getters. It also makes per-request values: numeric serials, request ids,
 * millisecond timestamps and the protect key. The fresh 16-byte SM4 key behind the protect key is
 * kept in the static sm4Key for the caller to use right after.
 */
package com.ixritec.uid.holder.request;

import android.os.Build;
import android.os.Handler;
import android.util.Base64;

import com.ixritec.uid.PluginClient;
import com.ixritec.uid.holder.log.HolderLogger;
import com.ixritec.uid.jni.android.PluginException;
import com.ixritec.uid.utils.CipherUtils;
import com.ixritec.uid.utils.Sm2Utils;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

public class HolderSession {

    public boolean debugEnabled;
    public String sessionId;
    public String requestId;
    public Handler handler;
    public long lastClickTime = 0;
    public boolean hostnameVerifier = false;
    public long connectTimeout = 10;
    /**
     * Static and shared by all threads. Each buildProtectKey call replaces it, so a reader must
     * use it before another such call runs.
     */
    public static volatile byte[] sm4Key;

    public static volatile HolderSession instance;

    /**
     * Double-checked locking; the volatile instance field keeps other threads from seeing a
     * half-built object.
     */
    public static HolderSession getInstance() {
        if (instance == null) {
            synchronized (HolderSession.class) {
                if (instance == null) {
                    instance = new HolderSession();
                }
            }
        }

        return instance;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getRequestId() {
        return requestId;
    }

    public Handler getHandler() {
        return handler;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public boolean isHostnameVerifier() {
        return hostnameVerifier;
    }

    /**
     * Returns true while less than 8000 ms have passed since the last call that returned false,
     * and lastClickTime only moves on a false result. Example: false at 0 ms, true at 5000, then
     * false at 9000, which restarts the window. A first call, or a clock that went back, puts
     * timeD outside the range and returns false.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 8000) {
            HolderLogger.log("isFastDoubleClick true");
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String buildRequestId() throws PluginException {
        String devId = PluginClient.getInstance().getDeviceId(HolderSession.getInstance().getDeviceModel());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateString = sdf.format(new Date());
        // The result is appCode, then the last 4 characters of the device id, then a 14-digit
        // local timestamp, then 6 random digits. A device id shorter than 4 characters makes
        // substring throw.
        return PluginClient.getInstance().loadConfig().getAppCode() + devId.substring(devId.length() - 4)
                + dateString + randomDigits(6);
    }

    public String currentTimeString() {
        // Milliseconds since the epoch, as decimal text.
        String effectiveTime = new Date().getTime() + "";
        return effectiveTime;
    }

    public String buildProtectKey() throws PluginException {
        String pluginDetail = PluginClient.getInstance().getPluginDetail();

        byte[] encrypted = null;
        try {
            byte[] dataPublicKey = Sm2Utils.decodePublicKey(pluginDetail);
            // A 16-byte key of secure random bytes. Any failure here, including a bad public key,
            // becomes 5408.
            sm4Key = new byte[16];
            new SecureRandom().nextBytes(sm4Key);
            encrypted = CipherUtils.encrypt(dataPublicKey, sm4Key);
        } catch (Exception e) {
            throw new PluginException("5408,getSm2ProtectKey");
        }

        // URL-safe Base64 with no line breaks, so the value can go into a request field unchanged.
        return Base64.encodeToString(encrypted, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setHostnameVerifier(boolean hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
    }

    public String randomAlphanumeric(int len) {
        // A UUID without its hyphens leaves 32 hex characters, so a len above 32 throws.
        return UUID.randomUUID().toString().replaceAll("\\W", "").substring(0, len);
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public String randomDigits(int len) {
        String NS = "0123456789";
        // drawn from a secure source
        Random random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            sb.append(NS.charAt(random.nextInt(NS.length())));
        }
        return sb.toString();
    }

}
