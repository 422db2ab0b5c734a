package com.zentatix.pandaForestFire.common.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 按分隔符原样拆分（分隔符不当作正则），null 时返回空数组
     */
    public static String[] split(String str, String separator) {
        if (str == null) {
            return new String[0];
        }
        return str.split(Pattern.quote(separator));
    }

    /**
     * 去掉首尾空白，null 时返回空字符串
     */
    public static String toTrim(String str) {
        return str == null ? "" : str.trim();
    }
}
