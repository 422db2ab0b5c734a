package com.zentatix.pandaForestFire.common.utils;

import java.util.Calendar;

/**
 * 农历计算。按天文方法推算：朔日（新月）所在的北京时间日期为农历月初一，含冬至的月为十一月，
 * 两个冬至之间有十三个月时，第一个不含中气的月为闰月。朔与太阳黄经用低精度公式计算，
 * 朔或中气恰在午夜前后几分钟时，个别日期可能与官方历书相差一天。
 */
public class LunarCalendar {

    private static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    private static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] MONTH_NAMES = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月",
            "九月", "十月", "冬月", "腊月"};
    private static final String[] DAY_PREFIX = {"初", "十", "廿", "三"};
    private static final String[] DAY_DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    // 北京时间相对世界时的时区（小时）
    private static final double TIME_ZONE = 8.0;
    private static final double SYNODIC_MONTH = 29.530588861;

    /**
     * 最近一次 getLunarDate 所在农历年的闰月（1-12），无闰月为 0
     */
    public int leapMonth = 0;

    private int lunarYear;
    private int lunarMonth;
    private int lunarDay;
    private boolean isLeap;
    private int leapYearCached = Integer.MIN_VALUE;
    private int leapMonthCached = 0;

    public LunarCalendar() {
    }

    /**
     * 公历年对应的生肖（按农历正月初一前后的年份近似，取该公历年的大部分）
     */
    public String animalsYear(int year) {
        return ANIMALS[((year - 4) % 12 + 12) % 12];
    }

    /**
     * 公历年对应的干支纪年，如 2024 → 甲辰
     */
    public String cyclical(int year) {
        int num = year - 4;
        return GAN[(num % 10 + 10) % 10] + ZHI[(num % 12 + 12) % 12];
    }

    /**
     * 公历日期（月份 1-12，超出时顺延到前后年）的农历日，如 "初八"、"廿三"。
     * isday 为 false 时，初一显示为月名，如 "正月"、"闰四月"。
     */
    public String getLunarDate(int year, int month, int day, boolean isday) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        compute(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        if (!isday && lunarDay == 1) {
            return (isLeap ? "闰" : "") + MONTH_NAMES[lunarMonth - 1];
        }
        return getChinaDayString(lunarDay);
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
        return DAY_PREFIX[day / 10] + DAY_DIGITS[(day - 1) % 10];
    }

    /**
     * 公历日期的儒略日数（正午起算的整数日）
     */
    private static int julianDayNumber(int y, int m, int d) {
        int a = (14 - m) / 12;
        int yy = y + 4800 - a;
        int mm = m + 12 * a - 3;
        return d + (153 * mm + 2) / 5 + 365 * yy + yy / 4 - yy / 100 + yy / 400 - 32045;
    }

    /**
     * 第 k 个朔（k=0 为 2000年1月6日的朔）的儒略日（力学时）
     */
    private static double newMoonJde(int k) {
        double t = k / 1236.85;
        double t2 = t * t;
        double t3 = t2 * t;
        double jde = 2451550.09766 + SYNODIC_MONTH * k + 0.00015437 * t2 - 0.000000150 * t3 + 0.00000000073 * t2 * t2;
        double e = 1 - 0.002516 * t - 0.0000074 * t2;
        double m = Math.toRadians(2.5534 + 29.10535670 * k - 0.0000014 * t2 - 0.00000011 * t3);
        double mp = Math.toRadians(201.5643 + 385.81693528 * k + 0.0107582 * t2 + 0.00001238 * t3 - 0.000000058 * t2 * t2);
        double f = Math.toRadians(160.7108 + 390.67050284 * k - 0.0016118 * t2 - 0.00000227 * t3 + 0.000000011 * t2 * t2);
        double om = Math.toRadians(124.7746 - 1.56375588 * k + 0.0020672 * t2 + 0.00000215 * t3);
        double c = -0.40720 * Math.sin(mp)
                + 0.17241 * e * Math.sin(m)
                + 0.01608 * Math.sin(2 * mp)
                + 0.01039 * Math.sin(2 * f)
                + 0.00739 * e * Math.sin(mp - m)
                - 0.00514 * e * Math.sin(mp + m)
                + 0.00208 * e * e * Math.sin(2 * m)
                - 0.00111 * Math.sin(mp - 2 * f)
                - 0.00057 * Math.sin(mp + 2 * f)
                + 0.00056 * e * Math.sin(2 * mp + m)
                - 0.00042 * Math.sin(3 * mp)
                + 0.00042 * e * Math.sin(m + 2 * f)
                + 0.00038 * e * Math.sin(m - 2 * f)
                - 0.00024 * e * Math.sin(2 * mp - m)
                - 0.00017 * Math.sin(om)
                - 0.00007 * Math.sin(mp + 2 * m)
                + 0.00004 * Math.sin(2 * mp - 2 * f)
                + 0.00004 * Math.sin(3 * m)
                + 0.00003 * Math.sin(mp + m - 2 * f)
                + 0.00003 * Math.sin(2 * mp + 2 * f)
                - 0.00003 * Math.sin(mp + m + 2 * f)
                + 0.00003 * Math.sin(mp - m + 2 * f)
                - 0.00002 * Math.sin(mp - m - 2 * f)
                - 0.00002 * Math.sin(3 * mp + m)
                + 0.00002 * Math.sin(4 * mp);
        return jde + c;
    }

    /**
     * 力学时与世界时之差（日），近似公式
     */
    private static double deltaT(double jd) {
        double y = 2000 + (jd - 2451545.0) / 365.25;
        double u = (y - 1820) / 100;
        return (-20 + 32 * u * u) / 86400.0;
    }

    /**
     * 第 k 个朔所在的北京时间日期（儒略日数）
     */
    private static int newMoonDay(int k) {
        double jde = newMoonJde(k);
        return (int) Math.floor(jde - deltaT(jde) + 0.5 + TIME_ZONE / 24);
    }

    /**
     * 朔日不晚于 dayNumber 的最后一个朔的序号
     */
    private static int newMoonIndexOnOrBefore(int dayNumber) {
        int k = (int) Math.floor((dayNumber - 2451550.09766) / SYNODIC_MONTH);
        while (newMoonDay(k + 1) <= dayNumber) {
            k++;
        }
        while (newMoonDay(k) > dayNumber) {
            k--;
        }
        return k;
    }

    /**
     * 太阳视黄经（度），jd 为世界时儒略日
     */
    private static double sunLongitude(double jd) {
        double t = (jd - 2451545.0) / 36525;
        double t2 = t * t;
        double l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t2;
        double m = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t2);
        double c = (1.914602 - 0.004817 * t - 0.000014 * t2) * Math.sin(m)
                + (0.019993 - 0.000101 * t) * Math.sin(2 * m)
                + 0.000289 * Math.sin(3 * m);
        double omega = Math.toRadians(125.04 - 1934.136 * t);
        double lambda = l0 + c - 0.00569 - 0.00478 * Math.sin(omega);
        lambda = lambda % 360;
        return lambda < 0 ? lambda + 360 : lambda;
    }

    /**
     * 北京时间 dayNumber 当日零点时太阳黄经所在的 30 度区间（0-11，9 为冬至起）
     */
    private static int sunSector(int dayNumber) {
        double jd = dayNumber - 0.5 - TIME_ZONE / 24;
        return (int) Math.floor(sunLongitude(jd) / 30);
    }

    /**
     * 公历 year 年末所在的农历十一月（含冬至的月）初一的儒略日数
     */
    private static int lunarMonth11(int year) {
        int k = newMoonIndexOnOrBefore(julianDayNumber(year, 12, 31));
        int nm = newMoonDay(k);
        if (sunSector(nm) >= 9) {
            nm = newMoonDay(k - 1);
        }
        return nm;
    }

    /**
     * 十一月之后第几个月是闰月（第一个不含中气的月）
     */
    private static int leapMonthOffset(int a11) {
        int k = newMoonIndexOnOrBefore(a11);
        int i = 1;
        int arc = sunSector(newMoonDay(k + i));
        int last;
        do {
            last = arc;
            i++;
            arc = sunSector(newMoonDay(k + i));
        } while (arc != last && i < 14);
        return i - 1;
    }

    private void compute(int year, int month, int day) {
        int dayNumber = julianDayNumber(year, month, day);
        int monthStart = newMoonDay(newMoonIndexOnOrBefore(dayNumber));
        int a11 = lunarMonth11(year);
        int b11 = a11;
        if (a11 >= monthStart) {
            lunarYear = year;
            a11 = lunarMonth11(year - 1);
        } else {
            lunarYear = year + 1;
            b11 = lunarMonth11(year + 1);
        }
        lunarDay = dayNumber - monthStart + 1;
        int diff = (int) Math.floor((monthStart - a11) / 29.0);
        isLeap = false;
        lunarMonth = diff + 11;
        if (b11 - a11 > 365) {
            int leapOffset = leapMonthOffset(a11);
            if (diff >= leapOffset) {
                lunarMonth = diff + 10;
                if (diff == leapOffset) {
                    isLeap = true;
                }
            }
        }
        if (lunarMonth > 12) {
            lunarMonth -= 12;
        }
        if (lunarMonth >= 11 && diff < 4) {
            lunarYear -= 1;
        }
        leapMonth = leapMonthOfYear(lunarYear);
    }

    /**
     * 两个十一月初一之间有十三个月时，返回闰月在十一月之后的序号，否则为 0
     */
    private static int leapOffsetBetween(int a11, int b11) {
        return b11 - a11 > 365 ? leapMonthOffset(a11) : 0;
    }

    /**
     * 农历 year 年（正月至腊月）的闰月，无闰月为 0
     */
    private int leapMonthOfYear(int year) {
        if (year == leapYearCached) {
            return leapMonthCached;
        }
        int a = lunarMonth11(year - 1);
        int b = lunarMonth11(year);
        int c = lunarMonth11(year + 1);
        int result = 0;
        // 上一个十一月到本年十一月之间：序号 3 起是本年的正月到十月
        int offset = leapOffsetBetween(a, b);
        if (offset >= 3) {
            result = offset - 2;
        } else {
            // 本年十一月之后：序号 1、2 是本年的闰十一月、闰腊月
            offset = leapOffsetBetween(b, c);
            if (offset == 1 || offset == 2) {
                result = offset + 10;
            }
        }
        leapYearCached = year;
        leapMonthCached = result;
        return result;
    }
}
