/*
 * Stand-in for app.sdk.SdkCore, the core of the carrier one-key sign-in SDK (plugin keys, SM4
 * session, request signing against the carrier's sign-in server). init is the local SDK set-up and
 * needs no server, so it reports success (1000). The sign-in service cannot be had here and
 * verifies nobody: no key or session exists, so encryption and signing give nothing ("" or an
 * "error" text the callers check) and decrypting a server answer throws, which the callers catch
 * and report as failure. Only the members the code calls.
 */
package app.sdk;

import android.content.Context;

import app.callback.InitCallback;
import app.sdk.callback.CheckLoginSmsCallback;
import app.sdk.callback.ClearLoginCacheCallback;
import app.sdk.callback.LoginSmsCallback;

import java.util.Map;

public class SdkCore {

    private static final SdkCore INSTANCE = new SdkCore();

    public static final int INIT_OK = 1000;

    private final StringBuilder log = new StringBuilder();

    public static SdkCore getInstance() {
        return INSTANCE;
    }

    private synchronized void log(String line) {
        log.append(line).append("\n");
    }

    public void configure(String key, String baseUrl, String authUrl, boolean enabled, int maxRetryTimes, boolean secure) {
        log("configure: " + baseUrl + " " + authUrl);
    }

    public void init(Context context, String appId, InitCallback callback) {
        log("init " + appId + ": 本地初始化完成");
        callback.onResult(INIT_OK, "初始化成功");
    }

    public boolean checkSupport(String pluginId) {
        return false;
    }

    public void sendLoginSms(String phone, LoginSmsCallback callback) {
        log("sendLoginSms: 无认证服务");
    }

    public void checkLoginSms(String phone, String sms, CheckLoginSmsCallback callback) {
        log("checkLoginSms: 无认证服务");
    }

    public void clearLoginCache(String phone, String policyId, ClearLoginCacheCallback callback) {
        log("clearLoginCache: 无缓存");
    }

    public String getVersion() {
        return "stand-in";
    }

    public synchronized String getLog() {
        return log.toString();
    }

    /** No key: nothing to encrypt with. */
    public String encrypt(String text) {
        log("encrypt: 无密钥");
        return "";
    }

    public String decrypt(String text) {
        log("decrypt: 无密钥");
        return "";
    }

    /** No signing key: the request goes out unsigned and the server refuses it. */
    public String sign(String library, Map<String, String> params) {
        log("sign: 无密钥");
        return "";
    }

    /** No device registration exists. */
    public String getInfo(String key) {
        return "";
    }

    /** Reports failure through the text the caller checks for "error". */
    public String sm4Encrypt(String content, byte[] key) {
        log("sm4Encrypt: 无会话密钥");
        return "sm4Encrypt error: 无会话密钥";
    }

    public String decryptData(String data) {
        throw new IllegalStateException("decryptData error: 无会话密钥");
    }

    public String signContent(String content) {
        throw new IllegalStateException("signContent error: 无会话密钥");
    }
}
