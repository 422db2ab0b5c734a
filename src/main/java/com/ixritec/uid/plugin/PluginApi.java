package com.ixritec.uid.plugin;

import com.ixritec.uid.config.ParamsConfig;
import com.ixritec.uid.jni.android.PluginException;

/**
 * 插件接口。NativePluginBridge 实现下列抽象方法；PluginClient 以另一组名称调用，
 * 这些名称作为默认方法转给对应的实现。没有对应实现的操作按插件不存在处理，
 * 抛出 PluginException("5503,操作名")（不抛异常的返回 null / false）。
 */
public interface PluginApi {

    // ===== NativePluginBridge 实现 =====

    void setConfig(ParamsConfig config) throws PluginException;

    String getPluginName(String pluginId) throws PluginException;

    String getAppInfo() throws PluginException;

    String getPluginInfo(String pluginId) throws PluginException;

    String getPluginProperty(String pluginId) throws PluginException;

    String encryptPrefixed(String pluginId, String input, String pin) throws PluginException;

    int getPluginCode(String pluginId) throws PluginException;

    String sessionEncrypt(String input) throws PluginException;

    byte[] sessionEncryptBytes(byte[] input) throws PluginException;

    String sessionDecrypt(String input) throws PluginException;

    byte[] sessionDecryptBytes(byte[] input) throws PluginException;

    String encryptMessage(String input) throws PluginException;

    String encryptMessageWith(String input, String pin) throws PluginException;

    String encryptMessageLocal(String input, String pin) throws PluginException;

    String localEncrypt(String input) throws PluginException;

    String clientEncrypt2(String input) throws PluginException;

    String localDecrypt(String input) throws PluginException;

    String authMessage(String input) throws PluginException;

    String genAuthCode2(int type, String deviceType, String source, String challenge) throws PluginException;

    byte[] authMessageBytes(int type, String[] input) throws PluginException;

    String verifyAuthMessage(String pluginId, String l, String auth) throws PluginException;

    boolean isPluginExist(String pluginId) throws PluginException;

    boolean isPluginLoaded(String pluginId) throws PluginException;

    boolean isPluginEnabled(String pluginId);

    int getPluginState(String pluginId);

    int comparePluginVersion(String pluginId, String pluginVersion) throws PluginException;

    void releasePlugin() throws PluginException;

    void decryptFile(String fileName, String pluginId, String pin) throws PluginException;

    void encryptFile(String fileName, String pluginId, String pin) throws PluginException;

    String getClientSign2(String input) throws PluginException;

    String getClientSignFactor2(String input, String uniqueFactor) throws PluginException;

    void reportError(String funcName, PluginException exception);

    String getSm2PubKey() throws PluginException;

    void resetPluginState() throws PluginException;

    int updatePluginState(String pluginId, String version, String loadStatus) throws PluginException;

    String getDeviceInfo(int flag, String id) throws PluginException;

    byte[] decryptSm4(byte[] data) throws PluginException;

    String decryptFpe(int action, String timeStamp, String cipher) throws PluginException;

    int getUseCount() throws PluginException;

    void clearCache() throws PluginException;

    String readExceptionLog();

    boolean deleteExceptionLog();

    String getClientPublicKey2() throws PluginException;

    void saveServerPublicKey2(String pubkey) throws PluginException;

    // ===== PluginClient 使用的名称 =====

    /** 请求中的 appInfo 字段 */
    default String getSessionId() throws PluginException {
        return getAppInfo();
    }

    default String sessionKeyEncrypt(String plainText) throws PluginException {
        return sessionEncrypt(plainText);
    }

    default String sessionKeyDecrypt(String cipherText) throws PluginException {
        return sessionDecrypt(cipherText);
    }

    default byte[] sessionKeyEncryptBytes(byte[] bytes) throws PluginException {
        return sessionEncryptBytes(bytes);
    }

    default byte[] sessionKeyDecryptBytes(byte[] bytes) throws PluginException {
        return sessionDecryptBytes(bytes);
    }

    default String pluginEncrypt(String plainText) throws PluginException {
        return encryptMessage(plainText);
    }

    default String localDataEncrypt(String plainText) throws PluginException {
        return localEncrypt(plainText);
    }

    default String localDataDecrypt(String cipherText) throws PluginException {
        return localDecrypt(cipherText);
    }

    default void savePublicKey(String pubkey) throws PluginException {
        saveServerPublicKey2(pubkey);
    }

    default String getSignResult(String signature) throws PluginException {
        return getClientSign2(signature);
    }

    default boolean isPluginExists(String pluginId) throws PluginException {
        return isPluginExist(pluginId);
    }

    default String genAuthMessage(String timestamp) throws PluginException {
        return authMessage(timestamp);
    }

    default byte[] getAuthMessageBytes(int type, String[] keys) throws PluginException {
        return authMessageBytes(type, keys);
    }

    default void closePlugin() throws PluginException {
        resetPluginState();
    }

    default void clearPlugin() throws PluginException {
        clearCache();
    }

    /** 插件的 SM2 公钥，HolderSession 用它加密 SM4 会话密钥 */
    default String getPluginDetail() throws PluginException {
        return getSm2PubKey();
    }

    default String getEnvInfo(int type, String id) throws PluginException {
        return getDeviceInfo(type, id);
    }

    default String getPluginInfoById(String pluginId) throws PluginException {
        return getPluginInfo(pluginId);
    }

    /** 插件 ID 即插件记录中的名称 */
    default String getPluginId(String userId) throws PluginException {
        return getPluginName(userId);
    }

    default void localFileEncrypt(String fileName, String pluginId, String pin) throws PluginException {
        encryptFile(fileName, pluginId, pin);
    }

    default void localFileDecrypt(String fileName, String pluginId, String pin) throws PluginException {
        decryptFile(fileName, pluginId, pin);
    }

    default String getAuthCode(int type, String deviceType, String source, String challenge) throws PluginException {
        return genAuthCode2(type, deviceType, source, challenge);
    }

    default String sm4LocalEncrypt(String input, String pin) throws PluginException {
        return encryptMessageLocal(input, pin);
    }

    default String sm4Encrypt(String input, String pin) throws PluginException {
        return encryptMessageWith(input, pin);
    }

    /** 按插件 ID 加密，带 "1"/"2" 前缀 */
    default String sm4EncryptMsg(String pluginId, String input, String pin) throws PluginException {
        return encryptPrefixed(pluginId, input, pin);
    }

    default byte[] sm4DecryptMsg(byte[] cipherBytes) throws PluginException {
        return decryptSm4(cipherBytes);
    }

    default String getMsgDecrypts(int action, String timeStamp, String cipher) throws PluginException {
        return decryptFpe(action, timeStamp, cipher);
    }

    // ===== 没有对应实现的操作 =====

    default int initPluginByUserId(String userId) throws PluginException {
        throw new PluginException("5503,initPlugin");
    }

    default int initPluginWithId(String pluginId, String userId) throws PluginException {
        throw new PluginException("5503,initPlugin");
    }

    default int isPluginPubkeyExist(String pluginId) throws PluginException {
        throw new PluginException("5503,isPluginPubkeyExist");
    }

    default boolean isPubkeyExist(String pluginId) throws PluginException {
        throw new PluginException("5503,isPubkeyExist");
    }

    default boolean deletePlugin(String pluginId) throws PluginException {
        throw new PluginException("5503,deletePlugin");
    }

    default String getPluginInfo() throws PluginException {
        throw new PluginException("5503,getPluginInfo");
    }

    default int getPluginStatus() throws PluginException {
        throw new PluginException("5503,getPluginStatus");
    }

    default String getDeviceId(String model) throws PluginException {
        throw new PluginException("5503,getDeviceId");
    }

    default int savePlugin(String pubkey, String permission, String pluginId) throws PluginException {
        throw new PluginException("5503,savePlugin");
    }

    default String genSignature(String userId, String text) throws PluginException {
        throw new PluginException("5503,genSignature");
    }

    default String genAuthMessageFor(String userId, String userId2, String tag) throws PluginException {
        throw new PluginException("5503,genAuthMessage");
    }

    default String sm4EncryptText(String plainText) throws PluginException {
        throw new PluginException("5503,sm4Encrypt");
    }

    default String getPluginVersion() {
        return null;
    }

    default boolean isPluginReady() {
        return false;
    }
}
