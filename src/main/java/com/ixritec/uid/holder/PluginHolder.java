package com.ixritec.uid.holder;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.ixritec.uid.PluginClient;
import com.ixritec.uid.config.ParamsConfig;
import com.ixritec.uid.view.SdkBootstrap;
import com.ixritec.uid.holder.core.ErrorReporter;
import com.ixritec.uid.holder.core.PluginManager;
import com.ixritec.uid.holder.common.HolderConstants;
import com.ixritec.uid.holder.net.NetEngine;
import com.ixritec.uid.holder.task.TaskRunner;
import com.ixritec.uid.holder.log.HolderLogger;
import com.ixritec.uid.holder.request.HolderSession;
import com.ixritec.uid.jni.android.PluginException;
import com.ixritec.uid.utils.ParamChecks;
import com.ixritec.uid.utils.Sm3Hasher;

/**
 * Plugin SDK 的主入口类。
 * 负责初始化 SDK 上下文、配置网络、维护插件管理逻辑，
 * 并提供包括签名、下载插件、密钥获取、设备信息等核心功能接口。
 *
 * 该类采用单例模式，通过 {@link #getInstance()} 获取实例调用。
 */
public class PluginHolder {

    public String TAG = "性能测试";
    public static ParamsConfig config; // 参数配置类
    public NetEngine netEngine;

    public static Application mContext;
    public static PluginHolder mHolderInstance;

    /**
     * 初始化 SDK 配置、网络引擎等组件
     */
    private void initConfig() throws PluginException {
        try {
            // A config that can't be loaded is thrown to preCheck's caller, since preCheck reads
            // config right after this call. Other failures are reported, not thrown.
            config = getConfig();

            // The engine is created once and reused on later calls.
            if (netEngine == null) {
                netEngine = new NetEngine();
            }

            // The engine is initialised only when the URL contains "https" and hostname
            // verification was switched on through setHostnameVerifier.
            if (config.getUrl().contains("https") && HolderSession.getInstance().isHostnameVerifier()) {
                netEngine.init(config.getContext());
            }
        } catch (PluginException e) {
            throw e;
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * 获取 SDK 配置对象
     * @return ParamsConfig 实例
     * @throws PluginException 插件异常
     */
    public static ParamsConfig getConfig() throws PluginException {
        return PluginClient.getInstance().loadConfig();
    }

    /**
     * 获取 PLUGIN SDK 单例对象时调用
     * @return PLUGIN 对象
     */
    public static PluginHolder getInstance() {
        // InstanceHolder's field is created when the interface is first used. init fills
        // mHolderInstance the same way, so both return one shared object.
        if (mHolderInstance == null) {
            mHolderInstance = InstanceHolder.instance;
        }
        return mHolderInstance;
    }

    public interface InstanceHolder {
        PluginHolder instance = new PluginHolder();
    }

    private void preCheck(String userId) throws PluginException {
        // The configuration is reloaded on every download or authentication call.
        initConfig();

        // 参数检查
        final boolean isOpen = checkArgs(config.getUrl(), config.getAppKey());
        // URL and app key must both be non-empty. Otherwise 5403 is thrown to the caller before
        // any background work starts.
        if (!isOpen)
            throw new PluginException("5403,检查参数配置");

        // These globals are read later by the request builders; for example, AuthRequestParams
        // reads HolderConstants.userId. They must therefore be set before prepare runs and before
        // the tasks start.
        HolderConstants.url = config.getUrl();

        HolderConstants.userId = userId;

        PluginManager.getInstance().prepare(config);
    }

    /**
     * 获取 Application 上下文
     * @return Application 实例
     */
    public Application getContext() {
        return mContext;
    }

    /**
     * 销毁插件
     * @param userId 用户标识
     * @return 是否成功
     */
    public boolean delPlugin(String userId) {
        return PluginManager.getInstance().removePlugin(userId);
    }

    /**
     * 是否存在会话密钥
     * @return true 存在，false 不存在
     */
    public boolean isExistSessionKey() {
        byte[] sessionKey = HolderConstants.sessionKey;
        // A null key and a zero-length key both count as absent.
        return sessionKey != null && sessionKey.length != 0;
    }

    /**
     * 获取会话密钥
     * @return 会话密钥字节数组
     */
    public byte[] getSessionKey() {
        // Returns the array held in HolderConstants itself, which may be null or empty.
        return HolderConstants.sessionKey;
    }

    /**
     * 获取插件信息
     * @param userId 用户标识
     * @return 插件 ID
     * @throws PluginException 插件异常
     */
    public String getPluginId(String userId) throws PluginException {
        return PluginClient.getInstance().getPluginId(userId);
    }

    /**
     * 判断参数是否合法
     * @param url 请求地址
     * @param appKey 应用密钥
     * @return true 合法，false 不合法
     */
    private boolean checkArgs(String url, String appKey) {
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(appKey);
    }

    /**
     * 下载插件和公钥
     * @param userId 用户标识
     * @throws PluginException 插件异常
     */
    public void downPlgunAndPublicKey(String userId) throws PluginException {
        Log.e(TAG, "开始下载插件: " + System.currentTimeMillis());

        // The check and preCheck run on the calling thread, so their errors reach the caller.
        // Errors inside the task are only printed and reported.
        ParamChecks.requireNotEmpty(userId, "startAuth");

        // 执行预操作
        preCheck(userId);

        // 开始下载插件和公钥
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Clearing the key first makes isExistSessionKey report false from here on,
                    // until a non-empty key is stored again.
                    HolderConstants.sessionKey = new byte[0];
                    PluginManager.getInstance().downloadPlugin(userId);
                } catch (PluginException e) {
                    e.printStackTrace();
                    ErrorReporter.report(e);
                }
            }
        });
    }

    /**
     * 双向认证
     * @param userId 用户标识
     * @throws PluginException 插件异常
     */
    public void doubleAuth(String userId) throws PluginException {
        Log.e(TAG, "开始双向认证: " + System.currentTimeMillis());

        ParamChecks.requireNotEmpty(userId, "startAuth");

        // 执行预操作
        preCheck(userId);

        // 开始认证
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // This check runs inside the task. A missing plugin therefore shows up as
                    // reported error 5504, not as an exception from doubleAuth.
                    if (!PluginHolder.this.isPluginExists(userId)) {
                        throw new PluginException("5504,双向认证");
                    }

                    PluginManager.getInstance().authenticate(userId);
                } catch (PluginException e) {
                    e.printStackTrace();
                    ErrorReporter.report(e);
                }
            }
        });
    }

    /**
     * 检查插件是否存在
     * @param userId 用户标识
     * @return true 存在，false 不存在
     * @throws PluginException 插件异常
     */
    public boolean isPluginExists(String userId) throws PluginException {
        return PluginClient.getInstance().isPluginExists(userId);
    }

    /**
     * SM3 摘要生成
     * @param data 输入数据
     * @return SM3 哈希值
     * @throws PluginException 插件异常
     */
    public String sm3HexString(String data) throws PluginException {
        ParamChecks.requireAllNotEmpty(data, new String[]{"sm3HexString"});
        return Sm3Hasher.hash(data);
    }

    /**
     * SM4 加密
     * @param msg 原始消息
     * @param key 密钥
     * @return 密文
     * @throws PluginException 插件异常
     */
    public byte[] sm4EncryptMsg(byte[] msg, byte[] key) throws PluginException {
        ParamChecks.requireNotEmptyBytes(msg, "sm4EncryptMsg");
        ParamChecks.requireNotEmptyBytes(key, "sm4EncryptMsg");

        return PluginClient.getInstance().sm4EncryptBytes(msg, key);
    }

    /**
     * SM4 解密
     * @param msg 密文
     * @param key 密钥
     * @return 明文
     * @throws PluginException 插件异常
     */
    public byte[] sm4DecMsg(byte[] msg, byte[] key) throws PluginException {
        ParamChecks.requireNotEmptyBytes(msg, "sm4DecMsg");
        ParamChecks.requireNotEmptyBytes(key, "sm4DecMsg");

        return PluginClient.getInstance().sm4Decrypt(msg, key);
    }

    /**
     * 关闭定时任务并取消 OKHTTP 请求
     */
    public void shutDwonScheduledAndCancleOkhttp() {
        PluginManager.getInstance().shutdown();
    }

    /**
     * 开启 Toast 提示
     * @param isOpen 是否开启
     * @return SDK 实例
     */
    public PluginHolder setToastSwitch(boolean isOpen) {
        HolderLogger.getInstance().setToastEnabled(isOpen);
        // Returns the shared instance set by init or getInstance, so calls can be chained.
        return mHolderInstance;
    }

    /**
     * 开关日志打印
     * @param enable 是否启用日志
     * @return SDK 实例
     */
    public PluginHolder isOpenLog(boolean enable) {
        HolderLogger.getInstance().setEnabled(enable);
        return mHolderInstance;
    }

    /*
     * 设置参数配置类
     */
    public PluginHolder setConfig(ParamsConfig config) throws PluginException {
        // 参数检查
        ParamChecks.requireConfig(config);
        PluginClient.getInstance().setConfig(config);
        return mHolderInstance;
    }

    /**
     * 初始化 SDK
     * @param context 上下文环境
     * @return SDK 实例
     */
    public PluginHolder init(Context context) {
        // 参数检查
        try {
            // A failed context check is only printed, and execution continues with the code below.
            ParamChecks.requireContext(context);
        } catch (PluginException e) {
            e.printStackTrace();
        }

        // 初始化 SDK
        if (context instanceof Application) {
            // Any other Context type leaves mContext unchanged, possibly null, and that value is
            // still passed on below.
            mContext = (Application) context;
        } else if (context instanceof Activity) {
            mContext = ((Activity) context).getApplication();
        } else if (context instanceof Service) {
            mContext = ((Service) context).getApplication();
        }

        // Both receive the Application rather than the caller's Activity or Service, so neither
        // keeps a short-lived component.
        PluginClient.getInstance().init(mContext);
        SdkBootstrap.init(mContext);

        if (mHolderInstance == null) {
            mHolderInstance = InstanceHolder.instance;
        }

        return mHolderInstance;
    }
    /**
     * 使用预置插件
     * @return SDK 实例
     */
    public PluginHolder initPresetPlugin() throws PluginException {
        // This only calls closePlugin on PluginClient and returns the holder.
        PluginClient.getInstance().closePlugin();
        return mHolderInstance;
    }

    /**
     * 设置网络连接超时时间
     * @param connectTimeout 超时时间
     * @return SDK 实例
     */
    public PluginHolder setConnectTimeout(long connectTimeout) {
        HolderSession.getInstance().setConnectTimeout(connectTimeout);
        return mHolderInstance;
    }

    /**
     * 设置 Handler 回调
     * @param handler Handler 实例
     * @return SDK 实例
     */
    public PluginHolder setHandler(Handler handler) {
        HolderSession.getInstance().setHandler(handler);
        return mHolderInstance;
    }

    /**
     * 设置主机名校验开关（HTTPS 地址时用于初始化网络引擎）
     * @param hostnameVerifier 开关
     * @return SDK 实例
     */
    public PluginHolder setHostnameVerifier(boolean hostnameVerifier) {
        HolderSession.getInstance().setHostnameVerifier(hostnameVerifier);
        return mHolderInstance;
    }

    /**
     * 获取环境信息
     * @param requestId 请求 ID
     * @return 环境信息字符串
     * @throws Exception 异常
     */
    public String getEnvInfo(String requestId) throws Exception {
        // Passes type 0, the same value the plugin apply request uses. The authentication requests
        // pass 1.
        return PluginClient.getInstance().getEnvInfo(0, requestId);
    }
}
