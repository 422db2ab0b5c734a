/*
 * Wraps a native plugin library behind a singleton. The static block loads the library, and init
 * stores the application context and builds a ParamsConfig and a NativePluginBridge. Nearly every
 * other method passes its arguments through a ParamChecks call and then forwards to that bridge.
 * init must run before any forwarding method, because plugin and appContext are set only there.
 * setConfig saves the configuration as JSON in SharedPreferences under the key paramsConfig, and
 * loadConfig reads it back. The two SM4 byte helpers skip the bridge and call the native Plugin
 * singleton directly.
 */
package com.ixritec.uid;

import android.content.Context;
import android.text.TextUtils;

import com.ixritec.uid.config.ParamsConfig;
import com.ixritec.uid.device.DeviceInfo;
import com.ixritec.uid.holder.common.HolderConstants;
import com.ixritec.uid.jni.android.Plugin;
import com.ixritec.uid.jni.android.PluginException;
import com.ixritec.uid.plugin.PluginApi;
import com.ixritec.uid.plugin.bridge.NativePluginBridge;
import com.ixritec.uid.utils.ParamChecks;
import com.ixritec.uid.utils.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginClient {
    // 实例对象
    public static PluginClient instance;
    /**
     * Set by init to the application context; it is static so that getAppContext and loadConfig
     * can reach it without going through the instance.
     */
    public static volatile Context appContext;
    /**
     * Holds the ParamsConfig built by the latest init; setConfig's parameter shadows this name, so
     * setConfig never changes this field.
     */
    public static ParamsConfig config;


    static {
        // Runs once, when the class is first initialised and before any method here can reach
        // native code; if the library cannot be found, loadLibrary throws UnsatisfiedLinkError and
        // the class is unusable.
        System.loadLibrary("plugincomm");
    }

    /**
     * Throws the 5001 error until init has stored a context; it holds the class lock, the same
     * lock getInstance uses.
     */
    public static Context getAppContext() throws PluginException {
        synchronized (PluginClient.class) {
            if (appContext == null) {
                throw new PluginException("5001,getAppContext");
            }
            return appContext.getApplicationContext();
        }
    }

    // 插件对象
    public PluginApi plugin;

    /**
     * 获取单例对象SDK对象
     */
    public static synchronized PluginClient getInstance() {
        if (instance == null) {
            synchronized (PluginClient.class) {
                if (instance == null) {
                    instance = new PluginClient();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public PluginClient init(Context context) {
        appContext = context.getApplicationContext();
        config = new ParamsConfig(appContext);
        plugin = new NativePluginBridge(config);

        return this;
    }

    public static ParamsConfig getConfig() {
        return config;
    }

    /**
     * Rebuilds a ParamsConfig from the JSON that setConfig saved; if nothing is saved it returns a
     * fresh config built from the context alone. optString gives an empty string for any missing
     * key. Malformed JSON becomes error 5601. Only the new object is returned; neither the static
     * config nor the bridge is changed.
     */
    public ParamsConfig loadConfig() throws PluginException {
        ParamsConfig paramsConfig;
        String configJSONStr = (String) SharedPreferencesUtil.getProperty(appContext, "paramsConfig", "");
        ParamsConfig conf = new ParamsConfig(appContext);
        if (TextUtils.isEmpty(configJSONStr)) {
            return conf;
        }
        try {
            JSONObject configJSON = new JSONObject(configJSONStr);
            conf.setAppCode(configJSON.optString("appCode"));
            conf.setAppKey(configJSON.optString("appKey"));
            conf.setUrl(configJSON.optString("url"));
            conf.setSdkVersion(configJSON.optString("sdkVersion"));
            conf.setAppId(configJSON.optString("appId"));
            conf.setPubkey(configJSON.optString("pubkey"));
            conf.setUserType(configJSON.optString("userType"));
            String imei = configJSON.optString("imei");
            String serialNumber = configJSON.optString("serialNumber");
            // DeviceInfo is attached only when both values are non-empty; for example, an imei
            // with an empty serialNumber leaves the config with no DeviceInfo.
            if (!TextUtils.isEmpty(imei) && !TextUtils.isEmpty(serialNumber)) {
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.setImei(imei);
                deviceInfo.setSerialNumber(serialNumber);
                conf.setDeviceInfo(deviceInfo);
            }

            paramsConfig = conf;

            return paramsConfig;
        } catch (JSONException e) {
            throw new PluginException("5601,getConfig");
        }

    }

    /**
     * 获取Session_id
     */
    public String getSessionId() throws PluginException {
        return plugin.getSessionId();
    }

    /**
     * 加密（sessionkey加密）
     */
    public String sessionKeyEncrypt(String plainText) throws PluginException {
        // As in most methods below, the argument passes through a ParamChecks call labelled with
        // the operation before the bridge is reached; a few methods leave some arguments out of
        // that check.
        ParamChecks.requireNotEmpty(plainText, "sessionkeyEncrypt");
        return plugin.sessionKeyEncrypt(plainText);
    }

    /**
     * 解密（sessionkey解密）
     */
    public String sessionKeyDecrypt(String cipherText) throws PluginException {
        ParamChecks.requireNotEmpty(cipherText, "sessionkeyDecrypt");
        return plugin.sessionKeyDecrypt(cipherText);
    }

    /**
     * 加密（插件加密）
     */
    public String pluginEncrypt(String plainText) throws PluginException {
        ParamChecks.requireNotEmpty(plainText, "pluginEncrypt");
        return plugin.pluginEncrypt(plainText);
    }

    /**
     * 加密（本地加密）
     */
    public String localDataEncrypt(String plainText) throws PluginException {
        ParamChecks.requireNotEmpty(plainText, "localDataEncrypt");
        return plugin.localDataEncrypt(plainText);
    }

    /**
     * 解密（本地解密）
     */
    public String localDataDecrypt(String cipherText) throws PluginException {
        ParamChecks.requireNotEmpty(cipherText, "localDataDecrypt");
        return plugin.localDataDecrypt(cipherText);
    }

    /**
     * 保存公钥
     */
    public void savePublicKey(String pubkey) throws PluginException {
        ParamChecks.requireNotEmpty(pubkey, "savePublicKey");
        plugin.savePublicKey(pubkey);

    }

    /**
     * 获取验签结果
     */
    public String getSignResult(String signature) throws PluginException {
        ParamChecks.requireNotEmpty(signature, "getSignResult");
        return plugin.getSignResult(signature);
    }

    /**
     * 初始化插件
     */
    public int initPluginByUserId(String userId) throws PluginException {
        ParamChecks.requireNotEmpty(userId, "initPlugin_userId");
        return plugin.initPluginByUserId(userId);
    }

    /**
     * 检查公钥是否存在
     *
     * @param pluginId 插件id
     */
    public int isPluginPubkeyExist(String pluginId) throws PluginException {
        ParamChecks.requireNotEmpty(pluginId, "isPluginPubkeyExist");
        return plugin.isPluginPubkeyExist(pluginId);
    }

    /**
     * 检查插件是否存在
     */
    public boolean isPluginExists(String pluginId) throws PluginException {
        ParamChecks.requireNotEmpty(pluginId, "isPluginExists");
        return plugin.isPluginExists(pluginId);
    }

    /**
     * 删除插件
     *
     * @param pluginId 插件id
     */
    public boolean deletePlugin(String pluginId) throws PluginException {
        ParamChecks.requireNotEmpty(pluginId, "deletePlugin");
        return plugin.deletePlugin(pluginId);
    }

    /**
     * 检查公钥是否存在
     *
     * @param pluginId 插件id
     */
    public boolean isPubkeyExist(String pluginId) throws PluginException {
        ParamChecks.requireNotEmpty(pluginId, "isPubkeyExist");
        return plugin.isPubkeyExist(pluginId);
    }

    /**
     * 生成认证消息
     */
    public String genAuthMessage(String timestamp) throws PluginException {
        ParamChecks.requireNotEmpty(timestamp, "genAuthMessage");
        return plugin.genAuthMessage(timestamp);
    }

    /**
     * 获取本地插件信息
     */
    public String getPluginInfo() throws PluginException {
        return plugin.getPluginInfo();
    }

    /**
     * 关闭插件
     */
    public void closePlugin() throws PluginException {
        plugin.closePlugin();
    }

    /**
     * 释放插件
     */
    public void releasePlugin() throws PluginException {
        plugin.releasePlugin();
    }

    /**
     * 清除插件
     */
    public void clearPlugin() throws PluginException {
        plugin.clearPlugin();
    }

    /**
     * 获取当前本地的插件版本
     */
    public String getPluginVersion() {

        // Unlike most methods here, this and isPluginReady declare no PluginException, so the
        // bridge methods they call cannot throw that checked exception.
        return plugin.getPluginVersion();
    }

    /**
     * 插件是否正常可用
     */
    public boolean isPluginReady() {
        return plugin.isPluginReady();
    }

    /**
     * 获取插件状态
     */
    public int getPluginStatus() throws PluginException {
        return plugin.getPluginStatus();
    }

    /**
     * 获取插件详情
     */
    public String getPluginDetail() throws PluginException {
        return plugin.getPluginDetail();
    }

    /**
     * 保存插件
     */
    public int savePlugin(String pubkey, String permission, String pluginId) throws PluginException {
        ParamChecks.requireAllNotEmpty("savePlugin", pubkey, permission, pluginId);
        return plugin.savePlugin(pubkey, permission, pluginId);
    }

    /**
     * 设置配置参数
     */
    public void setConfig(ParamsConfig config) throws PluginException {
        // The URL is published to HolderConstants.serverUrl first, then the JSON is saved for
        // loadConfig to restore on a later start, and only then is the bridge given the config.
        HolderConstants.serverUrl = config.getUrl();
        SharedPreferencesUtil.setProperty(appContext, "paramsConfig", config.configJson());
        plugin.setConfig(config);
    }

    /**
     * 获取环境信息
     */
    public String getEnvInfo(int type, String appKey) throws PluginException {
        // Only type goes through the check; appKey is passed on unchecked.
        ParamChecks.requireBinaryFlag(type, "getEnvInfo");
        return plugin.getEnvInfo(type, appKey);
    }

    /**
     * 获取设备id
     */
    public String getDeviceId(String appKey) throws PluginException {
        ParamChecks.requireNotEmpty(appKey, "getDeviceId");
        return plugin.getDeviceId(appKey);
    }

    /**
     * 获取本地指定插件ID的插件信息
     */
    public String getPluginInfoById(String pluginId) throws PluginException {
        ParamChecks.requireNotEmpty(pluginId, "getPluginInfo");
        return plugin.getPluginInfoById(pluginId);
    }

    /**
     * 获取插件Id
     */
    public String getPluginId(String appKey) throws PluginException {
        ParamChecks.requireNotEmpty(appKey, "getPluginId");
        return plugin.getPluginId(appKey);
    }

    /**
     * 文件加密
     */
    public void localFileEncrypt(String text1, String text2, String appKey) throws PluginException {
        // appKey is not part of the check, only the two texts.
        ParamChecks.requireAllNotEmpty("localFileEncrypt", text1, text2);
        plugin.localFileEncrypt(text1, text2, appKey);
    }

    /**
     * 获取认证码
     */
    public String getAuthCode(int type, String text1, String text2, String text3) throws PluginException {
        // Only the type is range-checked; the three texts go to the bridge unchecked.
        ParamChecks.requireModeInRange(type, "getAuthCode_type");
        return plugin.getAuthCode(type, text1, text2, text3);
    }


    /**
     * 本地SM4加密
     */
    public String sm4LocalEncrypt(String text1, String text2) throws PluginException {
        ParamChecks.requireAllNotEmpty("sm4LocaltEncrypt", text1, text2);
        return plugin.sm4LocalEncrypt(text1, text2);
    }


    /**
     * 生成签名
     */
    public String genSignature(String userId, String text) throws PluginException {
        ParamChecks.requireAllNotEmpty("genSignature", userId, text);
        return plugin.genSignature(userId, text);
    }

    /**
     * SM4消息加密
     */
    public String sm4EncryptMsg(String sessionKey, String message, String sessionId) throws PluginException {
        // sessionKey is left out of the check; only message and sessionId are tested.
        ParamChecks.requireAllNotEmpty("sm4EncryptMsg", message, sessionId);
        return plugin.sm4EncryptMsg(sessionKey, message, sessionId);
    }

    /**
     * 生成认证消息
     */
    public String genAuthMessageFor(String userId, String userId2, String tag) throws PluginException {
        // This check reuses the label genAuthMessage, the same label as genAuthMessage and
        // getAuthMessageBytes.
        ParamChecks.requireAllNotEmpty("genAuthMessage", userId, userId2, tag);
        return plugin.genAuthMessageFor(userId, userId2, tag);
    }

    /**
     * SM4消息解密
     */
    public byte[] sm4DecryptMsg(byte[] cipherBytes) throws PluginException {
        ParamChecks.requireNotEmptyBytes(cipherBytes, "SM4DecMsg");
        return plugin.sm4DecryptMsg(cipherBytes);
    }

    /**
     * 加密（SM4加密文本）
     */
    public String sm4Encrypt(String text, String appKey) throws PluginException {
        ParamChecks.requireAllNotEmpty("sm4Encrypt", text, appKey);
        return plugin.sm4Encrypt(text, appKey);
    }

    /**
     * sessionkey解密（字节）
     */
    public byte[] sessionKeyDecryptBytes(byte[] bytes) throws PluginException {
        ParamChecks.requireNotEmptyBytes(bytes, "sessionkeyDecrypt");
        return plugin.sessionKeyDecryptBytes(bytes);
    }

    /**
     * 消息解密
     */
    public String getMsgDecrypts(int authType, String message, String iv) throws PluginException {

        // authType is passed through without any check.
        ParamChecks.requireAllNotEmpty("getMsgDecrypts", message, iv);

        return plugin.getMsgDecrypts(authType, message, iv);
    }

    /**
     * 调用插件的SM4运算（模式0）
     */
    public byte[] sm4Decrypt(byte[] deviceKey, byte[] data) throws PluginException {
        // Bypasses both the bridge and ParamChecks and calls the native Plugin singleton with mode
        // 0; the parameters arrive key first, but data is passed before the key.
        return Plugin.getInstance().sm4Crypt(0, data, deviceKey);
    }

    /**
     * 生成认证消息（字节）
     */
    public byte[] getAuthMessageBytes(int type, String[] keys) throws PluginException {
        // The whole keys array is checked; type is not checked.
        ParamChecks.requireAllNotEmpty("genAuthMessage", keys);
        return plugin.getAuthMessageBytes(type, keys);
    }

    /**
     * sessionkey加密（字节）
     */
    public byte[] sessionKeyEncryptBytes(byte[] bytes) throws PluginException {
        ParamChecks.requireNotEmptyBytes(bytes, "sessionkeyEncrypt");
        return plugin.sessionKeyEncryptBytes(bytes);
    }

    /**
     * 上报异常
     */
    private void reportError(String args, PluginException t) {
        plugin.reportError(args, t);
    }

    /**
     * 调用插件的SM4运算（模式1）
     */
    public byte[] sm4EncryptBytes(byte[] dataKey, byte[] mData) throws PluginException {
        // Same direct native call as sm4Decrypt but with mode 1, again passing the data before the
        // key.
        return Plugin.getInstance().sm4Crypt(1, mData, dataKey);
    }

    /**
     * SM4文本加密
     */
    public String sm4EncryptText(String plainText) throws PluginException {
        ParamChecks.requireNotEmpty(plainText, "sm4Encrypt");
        return plugin.sm4EncryptText(plainText);
    }

    /**
     * 文件解密
     */
    public void localFileDecrypt(String text1, String text2, String text3) throws PluginException {
        // text3 is passed on without going through the check.
        ParamChecks.requireAllNotEmpty("localFileDecrypt", text1, text2);
        plugin.localFileDecrypt(text1, text2, text3);
    }

    /**
     * 初始化插件
     */
    public int initPluginWithId(String text1, String text2) throws PluginException {
        ParamChecks.requireAllNotEmpty("initPlugin_pluginId", text1, text2);
        return plugin.initPluginWithId(text1, text2);
    }
}
