package com.zentatix.pandaForestFire.common.utils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 农历工具：公历日期转农历日、年份的生肖和干支。
 * <p>
 * Covers the lunar years 1900 to 2100 (from 1900-01-31, the lunar new year of 1900). Each entry
 * of LUNAR_INFO describes one lunar year: bits 15..4 are months 1..12 (set = 30 days, clear =
 * 29), bits 3..0 the leap month (0 = none) and bit 16 the length of the leap month.
 */
public class LunarCalendar {

    private static final int MIN_YEAR = 1900;

    private static final long[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x18da3, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x1b0b6, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04db0, 0x025b0, 0x18573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x1ad47, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096e5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0bca4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x05270, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4f0, 0x05260, 0x0ea65, 0x0d520,
            0x0daa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x092d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520
    };

    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_PREFIX = {"初", "十", "廿", "三"};
    private static final String[] NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    /** 最近一次 getLunarDate 所在农历年的闰月（1-12），0 为当年无闰月 */
    public int leapMonth = 0;

    /**
     * 公历日期对应的农历日
     *
     * @param year  公历年
     * @param month 公历月（1-12；0 与 13 分别按上一年 12 月和下一年 1 月计算）
     * @param day   公历日
     * @param isday true 只返回农历日；false 时农历初一返回月份名（如 "正月"、"闰四月"）
     * @return 如 "初五"、"廿三"；超出 1900-2100 时返回空字符串
     */
    public String getLunarDate(int year, int month, int day, boolean isday) {
        int offset = daysFromBase(year, month, day);
        if (offset < 0) {
            return "";
        }
        int lunarYear = MIN_YEAR;
        while (lunarYear < MIN_YEAR + LUNAR_INFO.length) {
            int daysOfYear = yearDays(lunarYear);
            if (offset < daysOfYear) {
                break;
            }
            offset -= daysOfYear;
            lunarYear++;
        }
        if (lunarYear >= MIN_YEAR + LUNAR_INFO.length) {
            return "";
        }

        int leap = leapMonthOf(lunarYear);
        leapMonth = leap;
        boolean isLeapMonth = false;
        int lunarMonth;
        for (lunarMonth = 1; lunarMonth <= 12; lunarMonth++) {
            int days = monthDays(lunarYear, lunarMonth);
            if (offset < days) {
                break;
            }
            offset -= days;
            // The leap month follows the ordinary month of the same number.
            if (lunarMonth == leap) {
                days = leapDays(lunarYear);
                if (offset < days) {
                    isLeapMonth = true;
                    break;
                }
                offset -= days;
            }
        }
        int lunarDay = offset + 1;
        if (!isday && lunarDay == 1) {
            return (isLeapMonth ? "闰" : "") + MONTH_NAMES[lunarMonth - 1] + "月";
        }
        return getChinaDayString(lunarDay);
    }

    /**
     * 生肖，如 2024 返回 "龙"
     */
    public String animalsYear(int year) {
        return ANIMALS[mod(year - 4, 12)];
    }

    /**
     * 干支纪年，如 2024 返回 "甲辰"
     */
    public String cyclical(int year) {
        return GAN[mod(year - 4, 10)] + ZHI[mod(year - 4, 12)];
    }

    private static int mod(int value, int base) {
        return ((value % base) + base) % base;
    }

    /**
     * 距 1900-01-31 的天数；月份超出 1-12 时顺延到相邻年份
     */
    private static int daysFromBase(int year, int month, int day) {
        TimeZone utc = TimeZone.getTimeZone("UTC");
        Calendar date = new GregorianCalendar(utc);
        date.clear();
        date.set(year, month - 1, day);
        Calendar base = new GregorianCalendar(utc);
        base.clear();
        base.set(1900, Calendar.JANUARY, 31);
        return (int) ((date.getTimeInMillis() - base.getTimeInMillis()) / 86400000L);
    }

    // 农历 y 年的总天数
    private static int yearDays(int y) {
        int sum = 12 * 29;
        for (int i = 0x8000; i > 0x8; i >>= 1) {
            if ((LUNAR_INFO[y - MIN_YEAR] & i) != 0) {
                sum += 1;
            }
        }
        return sum + leapDays(y);
    }

    // 农历 y 年闰哪个月 1-12，没闰返回 0
    private static int leapMonthOf(int y) {
        return (int) (LUNAR_INFO[y - MIN_YEAR] & 0xf);
    }

    // 农历 y 年闰月的天数
    private static int leapDays(int y) {
        if (leapMonthOf(y) == 0) {
            return 0;
        }
        return (LUNAR_INFO[y - MIN_YEAR] & 0x10000) != 0 ? 30 : 29;
    }

    // 农历 y 年 m 月的天数
    private static int monthDays(int y, int m) {
        return (LUNAR_INFO[y - MIN_YEAR] & (0x10000 >> m)) != 0 ? 30 : 29;
    }

    private static String getChinaDayString(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return DAY_PREFIX[day / 10] + NUMBERS[day % 10 - 1];
    }
}
