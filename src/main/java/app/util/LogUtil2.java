package app.util;

import android.util.Log;

import java.io.IOException;

/**
 * 日志与字符串拼接工具，供 app.http、app.http2 与 LoginManager2 使用。
 */
public class LogUtil2 {

    /** 以给定文字开头的 StringBuilder，调用方继续 append */
    public static StringBuilder startMessage(String text) {
        return new StringBuilder(text);
    }

    /** 同 startMessage */
    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }

    /** 在 builder 后依次拼接 first、second 并返回整串 */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /** 同 concat */
    public static String appendStrings(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /** 以 tag 打印错误：message 后接异常信息 */
    public static void logError(IOException e, StringBuilder message, String tag) {
        Log.e(tag, message.append(e.getMessage()).toString());
    }

    /** 同 logError */
    public static void logException(IOException e, StringBuilder message, String tag) {
        Log.e(tag, message.append(e.getMessage()).toString());
    }
}
