/*
 * Small static string helpers: a random UUID string, a null-to-empty guard, a regex replace that
 * returns null on error, and a literal-separator split that keeps empty pieces.
 */
package com.zentatix.pandaForestFire.common.utils;

import android.text.TextUtils;

import java.util.UUID;

public class StringUtil {
    /**
     * 获得UUID
     *
     * @return
     */
    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * @param str
     *            原始的string字符串
     * @return 返回的不为null的string字符串，避免空指针
     */
    public static String getStringNotNull(String str) {
        // Both null and "" give "".
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * 根据正则表达式得到一个新的字符串
     *
     * @param str
     *            原始的字符串
     * @param regex
     *            正则表达式
     * @return 替换后的新的字符串
     */
    public static String getStringWithReplcace(String str, String regex,
                                               String replece) {
        try {
            // regex is a Java regular expression. An invalid pattern or a null str ends in the
            // catch, and the method returns null.
            String result = str.replaceAll(regex, replece);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 按分隔符拆分字符串，空字符串返回空数组
     *
     * @param str
     * @param splitsign
     * @return
     */
    public static String[] split(String str, String splitsign) {
        // The separator is matched literally, not as a regex, and empty pieces are kept. For
        // example, "a,,b" with "," gives ["a", "", "b"], "a," gives ["a", ""], and "" gives an
        // empty array.
        int signLength = splitsign.length();
        // 先统计分段数量
        int count = 0;
        if (str.compareTo("") != 0) {
            count = 1;
            int index = str.indexOf(splitsign);
            while (index != -1) {
                count++;
                index = str.indexOf(splitsign, index + signLength);
            }
        }
        String[] result = new String[count];
        if (str.compareTo("") != 0) {
            int index = str.indexOf(splitsign);
            if (index != -1) {
                result[0] = str.substring(0, index);
                int i = 1;
                int from = index + signLength;
                while (str.indexOf(splitsign, from) != -1) {
                    result[i] = str.substring(from, str.indexOf(splitsign, from));
                    index = str.indexOf(splitsign, from);
                    from = index + signLength;
                    i++;
                }
                // The text after the last separator is always the final piece, even when it is
                // empty.
                result[i] = str.substring(from, str.length());
                return result;
            }
            result[0] = str.substring(0, str.length());
        }
        return result;
    }
}
