package com.zentatix.pandaForestFire.common.utils;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母。GB2312 一级汉字按拼音排序，由汉字的区位码所在区间得到声母首字母；
 * 英文字母转为大写，其它字符原样保留。例如 "四川省" → "SCS"。
 */
public class CharacterParser {

    // 各首字母在 GB2312 一级汉字中的起始编码，依次对应 LETTERS，最后一个为一级汉字结束编码
    private static final int[] BOUNDS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4,
            0xD1B9, 0xD4D1, 0xD7FA};
    private static final char[] LETTERS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'O',
            'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    public CharacterParser() {
    }

    /**
     * 单个字符的首字母；不是一级汉字时返回该字符本身（英文字母转为大写）
     */
    private char convert(char c) {
        if (c < 0x80) {
            return Character.toUpperCase(c);
        }
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return c;
        }
        if (bytes.length != 2) {
            return c;
        }
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        for (int i = 0; i < LETTERS.length; i++) {
            if (code >= BOUNDS[i] && code < BOUNDS[i + 1]) {
                return LETTERS[i];
            }
        }
        return c;
    }

    /**
     * 把字符串中的每个汉字换成拼音首字母，null 时返回空字符串
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            sb.append(convert(chs.charAt(i)));
        }
        return sb.toString();
    }
}
