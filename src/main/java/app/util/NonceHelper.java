package app.util;

/**
 * 请求随机串：随机字符后接时间戳。
 */
public class NonceHelper {

    public static String build(StringBuilder builder, String randomStr, String timeStamp) {
        return builder.append(randomStr).append(timeStamp).toString();
    }
}
