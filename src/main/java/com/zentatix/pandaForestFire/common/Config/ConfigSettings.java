package com.zentatix.pandaForestFire.common.Config;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

/**
 * 应用设置：从 assets/config.properties 读取后台地址与轮询间隔。
 * initConfig 必须在任何地址被读取之前调用（Application.onCreate 中），因为 AppConstant.IP
 * 在类加载时就取 gethlyUrl() 的值。
 * 设置文件中的主机与端口 127.0.0.1:18080 可用 Java 系统属性 config.server 替换，例如
 * -Dconfig.server=127.0.0.1:19090；无人机 websocket 的 127.0.0.1:18081 随之换成下一个端口（19091），
 * 以 https 访问的雷电服务主机 127.0.0.1:18082 换成再下一个端口（19092）。
 */
public class ConfigSettings {

    private static final String TAG = "ConfigSettings";
    private static final String CONFIG_FILE = "config.properties";
    private static final String DEFAULT_SERVER = "127.0.0.1:18080";
    private static final String DEFAULT_WS = "127.0.0.1:18081";
    private static final String DEFAULT_TLS = "127.0.0.1:18082";

    private static final Properties settings = new Properties();
    private static final UrlHelper urlHelper = new UrlHelper();

    //首页告警轮询间隔（秒）
    public static String RequestOnceTim = "60";
    //在线护林员轮询间隔（秒）
    public static String RequestHLYOnceTime = "30";

    /**
     * 读取设置文件。读取失败时地址为空字符串，轮询间隔保持默认值。
     */
    public static void initConfig(Context context) {
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            settings.load(in);
        } catch (Exception e) {
            Log.e(TAG, "读取设置文件失败: " + CONFIG_FILE, e);
        }
        String server = System.getProperty("config.server");
        if (server != null && !server.isEmpty()) {
            // 无人机 websocket 在后台端口的下一个端口，TLS（雷电服务）在再下一个端口
            int colon = server.lastIndexOf(':');
            String ws = server.substring(0, colon + 1) + (Integer.parseInt(server.substring(colon + 1)) + 1);
            String tls = server.substring(0, colon + 1) + (Integer.parseInt(server.substring(colon + 1)) + 2);
            for (String key : settings.stringPropertyNames()) {
                settings.setProperty(key, settings.getProperty(key).replace(DEFAULT_SERVER, server).replace(DEFAULT_WS, ws)
                        .replace(DEFAULT_TLS, tls));
            }
        }
        RequestOnceTim = settings.getProperty("RequestOnceTim", RequestOnceTim).trim();
        RequestHLYOnceTime = settings.getProperty("RequestHLYOnceTime", RequestHLYOnceTime).trim();
    }

    private static String get(String key) {
        return settings.getProperty(key, "").trim();
    }

    /**
     * 管理员接口地址，以 /api/v1 结尾
     */
    public static String getUrl() {
        return get("url");
    }

    /**
     * 护林员接口地址
     */
    public static String gethlyUrl() {
        return get("hlyUrl");
    }

    /**
     * 版本更新服务地址
     */
    public static String getThirdPartyUrl() {
        return get("thirdPartyUrl");
    }

    /**
     * 雷电服务主机（host:port）
     */
    public static String getIp() {
        return get("ip");
    }

    /**
     * 雷电数据服务地址
     */
    public static String getThunderUrl() {
        return get("thunderUrl");
    }

    /**
     * 地图瓦片与图层服务地址
     */
    public static String getMapUrl() {
        return get("mapUrl");
    }

    /**
     * 无人机实时位置 websocket 地址
     */
    public static String getDroneWsUrl() {
        return get("droneWsUrl");
    }

    public static UrlHelper getUrlHelper() {
        return urlHelper;
    }

    /**
     * 其它服务地址
     */
    public static class UrlHelper {
        /**
         * 新闻服务地址，也是新闻图片的前缀
         */
        public String getNewsUrl() {
            return get("newsUrl");
        }
    }
}
