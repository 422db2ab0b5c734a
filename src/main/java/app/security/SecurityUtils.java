package app.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ixritec.uid.utils.Sm3Hasher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 认证流程用到的公共工具：本地键值存储、时间戳、摘要、参数签名、十六进制转换、运营商判断。
 */
public class SecurityUtils {

    /** AuthManager 的本地存储 */
    public static final String AUTH_PREFS = "auth_values";
    /** LoginManager2 的本地存储 */
    public static final String LOGIN_PREFS = "login_values";

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    public static Object getAuthValue(Context context, String key, String defaultValue) {
        return getValue(context, AUTH_PREFS, key, defaultValue);
    }

    public static void putAuthValue(Context context, String key, String value) {
        putValue(context, AUTH_PREFS, key, value);
    }

    public static Object getLoginValue(Context context, String key, String defaultValue) {
        return getValue(context, LOGIN_PREFS, key, defaultValue);
    }

    public static void putLoginValue(Context context, String key, String value) {
        putValue(context, LOGIN_PREFS, key, value);
    }

    private static Object getValue(Context context, String prefsName, String key, String defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    private static void putValue(Context context, String prefsName, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        sp.edit().putString(key, value).apply();
    }

    /**
     * 13 位毫秒时间戳
     */
    public static String currentTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * SM3 摘要的十六进制串
     */
    public static String digestHex(String data) {
        return Sm3Hasher.hash(data);
    }

    /**
     * 参数签名：按键排序拼成 key=value&key=value，再取 SM3 摘要
     */
    public static String signParams(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            if (i > 0) {
                builder.append("&");
            }
            builder.append(keys.get(i)).append("=").append(params.get(keys.get(i)));
        }
        return digestHex(builder.toString());
    }

    /**
     * 十六进制串转字节，如 "0a1b" 得到 {0x0a, 0x1b}
     */
    public static byte[] hexToBytes(String hex) {
        int len = hex.length() / 2;
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * 运营商类型：1 移动，2 联通，3 电信，0 未知（无 SIM 卡或其它运营商）
     */
    public static int getCarrierType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        if (TextUtils.isEmpty(operator)) {
            return 0;
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return 0;
        }
    }
}
