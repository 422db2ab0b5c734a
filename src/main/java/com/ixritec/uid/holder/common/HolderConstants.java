package com.ixritec.uid.holder.common;

/**
 * 插件会话的全局值，由 PluginHolder 在下载或认证前设置，供请求参数构造读取。
 */
public class HolderConstants {

    /** 当前用户标识（zuid） */
    public static String userId;

    /** 认证请求的时间戳 */
    public static String currentTime;

    /** 插件服务地址 */
    public static String url;

    /** 配置中的服务地址，PluginClient.setConfig 设置 */
    public static String serverUrl;

    /** 双向认证协商得到的数据 */
    public static byte[] authData;

    /** 会话密钥，空数组表示尚无密钥 */
    public static byte[] sessionKey;
}
