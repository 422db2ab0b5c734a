/*
 * Builds the signed parameter maps for the plugin apply request and the public-key request. The
 * apply request packs a bind-info field and encrypts the device environment with a fresh SM4 key.
 * It sends that key, wrapped by buildProtectKey, as "factor". The public-key request sends an auth
 * code and a public-key factor tied to a random value that it also sends. Each map is signed with
 * the app key after all other fields are set, and on PluginException both methods clear the map
 * and return it empty rather than null.
 */
package com.ixritec.uid.holder.request;

import android.util.Base64;
import android.util.Log;

import com.ixritec.uid.PluginClient;
import com.ixritec.uid.holder.common.HolderConstants;
import com.ixritec.uid.holder.params.RequestFields;
import com.ixritec.uid.holder.params.RequestSigner;
import com.ixritec.uid.jni.android.PluginException;
import com.ixritec.uid.utils.Sm4Cipher;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件的捆绑设备信息、下载插件、获取公钥
 */
public final class PluginRequestParams {

    public static String logTag = "下载插件分析";

    /**
     * Guards the pair of steps that first write and then read the static HolderSession.sm4Key.
     */
    private static final Object PROTECT_KEY_LOCK = new Object();

    public static HashMap<String, String> buildPluginApplyParams(String userId) {
        final HashMap<String, String> params = new HashMap<>();
        try {
            params.put("serial", HolderSession.getInstance().randomDigits(6)); // 6 位流水号
            params.put("appCode", PluginClient.getInstance().loadConfig().getAppCode()); // 应用编码
            params.put("header", RequestFields.buildHeader("app.plugin.apply")); // 请求类型
            params.put("busiInfo", encodeBindInfo("2", "")); // 设备绑定信息
            params.put("userInfo", RequestFields.buildUserInfo(userId)); // 用户信息
            params.put("appInfo", PluginClient.getInstance().getSessionId()); // 应用信息

            Log.e(logTag, "获取硬件信息: " + System.currentTimeMillis());
            String devInfo = PluginClient.getInstance().getEnvInfo(0, userId);
            Log.e(logTag, "获取硬件信息完成: " + System.currentTimeMillis());

            // This must run before the encryption below. It generates the random 16-byte
            // HolderSession.sm4Key used there, and returns that key encrypted with the public key
            // taken from the plugin detail, which is sent as "factor".
            String factor;
            byte[] sm4DevInfo;
            // Without this lock, a concurrent call could replace HolderSession.sm4Key between
            // making the key and encrypting. devInfo would then be encrypted with a key that does
            // not match the factor that is sent. The lock is private, so only calls made through
            // this class are serialized.
            synchronized (PROTECT_KEY_LOCK) {
                factor = HolderSession.getInstance().buildProtectKey();
                Log.e(logTag, "sm2生成密钥完成: " + System.currentTimeMillis());


                sm4DevInfo = Sm4Cipher.encrypt(devInfo.getBytes(), true, HolderSession.sm4Key);
                Log.e(logTag, "sm4加密完成: " + System.currentTimeMillis());
            }

            // The "3" is prepended to the Base64 text and is not part of the encrypted data.
            params.put("devInfo", "3" + Base64.encodeToString(sm4DevInfo, Base64.URL_SAFE | Base64.NO_WRAP));
            params.put("factor", factor);
            params.put("authRandom", HolderSession.getInstance().randomDigits(6));
            String sign = RequestSigner.sign(params, PluginClient.getInstance().loadConfig().getAppKey());
            params.put("sign", sign);
            return params;
        } catch (PluginException e) {
            e.printStackTrace();
            // Clearing drops the fields added before the failure, so callers get an empty map
            // instead of a partial, unsigned one.
            params.clear();
        }
        // On failure, an empty map is returned.
        return params;
    }

    public static HashMap<String, String> buildPublicKeyParams(String userId) {
        // Drawn once because the same value goes into pkFactor and is also sent as authRandom.
        // Drawing it twice would make the two differ.
        String authRandom = HolderSession.getInstance().randomDigits(6);
        final HashMap<String, String> params = new HashMap<>();
        try {
            params.put("serial", HolderSession.getInstance().randomDigits(6)); // 6 位流水号
            params.put("appCode", PluginClient.getInstance().loadConfig().getAppCode()); // 应用编码
            params.put("header", RequestFields.buildHeader("app.sign.genPublicKey")); // 请求类型
            // userInfo, pluginInfo and pkFactor use the shared HolderConstants.userId, while
            // authCode uses the userId argument.
            params.put("userInfo", RequestFields.buildUserInfo(HolderConstants.userId)); // 用户信息
            params.put("appInfo", PluginClient.getInstance().getSessionId()); // 应用信息
            params.put("pluginInfo", PluginClient.getInstance().getPluginInfoById(HolderConstants.userId)); // 插件信息
            params.put("authCode", PluginClient.getInstance().getAuthCode(3, "", "", userId)); // 授权码
            params.put("pkFactor", PluginClient.getInstance().sm4EncryptMsg(HolderConstants.userId, PluginClient.getInstance().getPluginInfo(), authRandom)); // 公钥因子
            params.put("authRandom", authRandom); // 随机数
            String sign = RequestSigner.sign(params, PluginClient.getInstance().loadConfig().getAppKey());
            params.put("sign", sign);
            return params;
        } catch (PluginException e) {
            Log.e(logTag, "buildPublicKeyParams failed", e);
            params.clear();
        }
        return params;
    }

    public static String encodeBindInfo(String bindType, String bindCode) {
        try {
            JSONObject bindInfo = new JSONObject();
            bindInfo.put("bindType", bindType);
            bindInfo.put("bindCode", bindCode);
            // Base64.DEFAULT breaks lines every 76 characters, and removing "\n" keeps the value
            // on one line. If building the JSON throws, the method returns "".
            String str = Base64.encodeToString(bindInfo.toString().getBytes(), Base64.DEFAULT).replace("\n", "");
            return str;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
