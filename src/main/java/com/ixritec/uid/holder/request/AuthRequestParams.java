/*
 * Builds the signed parameter maps for two authentication requests: an "authGenerate" call and an
 * "authVerify" call that carries negotiation message B. Both read the current user from the shared
 * HolderConstants.userId. They fill the plugin, session and environment fields from PluginClient,
 * then sign every field with the configured app key and add the result as "sign". Either method
 * returns null when any PluginClient step throws PluginException, so callers must check for null
 * before sending.
 */
package com.ixritec.uid.holder.request;

import com.ixritec.uid.PluginClient;
import com.ixritec.uid.holder.common.HolderConstants;
import com.ixritec.uid.holder.params.RequestFields;
import com.ixritec.uid.holder.params.RequestSigner;
import com.ixritec.uid.jni.android.PluginException;

import java.util.HashMap;

public class AuthRequestParams {
    public static HashMap<String, String> buildAuthParams() {
        // The timestamp is also stored in HolderConstants.currentTime, so code that reads that
        // field sees the same value that is sent and signed here.
        String currentTime = HolderConstants.currentTime = HolderSession.getInstance().currentTimeString();

        final HashMap<String, String> params = new HashMap<>();
        try {
            params.put("serial", HolderSession.getInstance().randomDigits(6)); // 6 位流水号
            params.put("appCode", PluginClient.getInstance().loadConfig().getAppCode()); // 应用编码
            params.put("header", RequestFields.buildHeader("app.business.authGenerate")); // 请求类型
            params.put("userInfo", RequestFields.buildUserInfo(HolderConstants.userId)); // 用户信息
            String apptInfo = PluginClient.getInstance().getPluginInfoById(HolderConstants.userId);
            params.put("pluginInfo", apptInfo); // 插件信息
            params.put("appInfo", PluginClient.getInstance().getSessionId()); // 应用信息

            params.put("time", currentTime); // 时间戳
            params.put("devInfo", PluginClient.getInstance().getEnvInfo(1, HolderConstants.userId)); // 设备信息

            // Signing happens after every other field is in the map and before "sign" itself is
            // added, so the signature covers exactly the fields above. A field put after this line
            // would go out unsigned.
            String sign = RequestSigner.sign(params, PluginClient.getInstance().loadConfig().getAppKey());

            params.put("sign", sign);
            return params;
        } catch (PluginException e) {
            // On failure, no parameter map is returned.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Unlike buildAuthParams, this sends no "time" field and leaves HolderConstants.currentTime
     * unchanged.
     */
    public static HashMap<String, String> buildVerifyParams(String consultMessageB) {
        final HashMap<String, String> params = new HashMap<>();
        try {
            params.put("serial", HolderSession.getInstance().randomDigits(6)); // 6 位流水号
            params.put("appCode", PluginClient.getInstance().loadConfig().getAppCode()); // 应用编码
            params.put("header", RequestFields.buildHeader("app.business.authVerify")); // 请求类型
            params.put("userInfo", RequestFields.buildUserInfo(HolderConstants.userId)); // 用户信息
            params.put("appInfo", PluginClient.getInstance().getSessionId()); // 应用信息
            params.put("pluginInfo", PluginClient.getInstance().getPluginInfoById(HolderConstants.userId)); // 插件信息
            params.put("consultMessageB", consultMessageB); // 认证协商信息 B
            params.put("devInfo", PluginClient.getInstance().getEnvInfo(1, HolderConstants.userId)); // 设备信息

            String sign = RequestSigner.sign(params, PluginClient.getInstance().loadConfig().getAppKey());

            params.put("sign", sign);
            return params;
        } catch (PluginException e) {
            e.printStackTrace();
        }

        return null;
    }
}
