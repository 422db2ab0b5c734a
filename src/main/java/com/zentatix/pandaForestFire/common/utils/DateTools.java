package com.zentatix.pandaForestFire.common.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具，在 DateUtils 之上补充按天、周、月、年推算日期的方法
 */
public class DateTools extends DateUtils {

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 输出 yyyy-MM-dd
     */
    public static String getDateYearMonthDayStr(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 输出 yyyy-MM-dd HH:mm:ss
     */
    public static String getStringDate2(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    /**
     * 去掉时分秒，得到当天零点
     */
    public static Date getDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 解析 yyyy-MM-dd，格式不符时返回 null
     */
    public static Date parseDate(String dateStr) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 当天日期，如 2024年05月01日
     */
    public static String getData() {
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
    }

    /**
     * 星期几，如 星期一
     */
    public static String getDayOfWeek(Context context, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    private static Date add(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    /**
     * 前一天
     */
    public static Date getBeforeDate(Date date) {
        return add(date, Calendar.DAY_OF_MONTH, -1);
    }

    /**
     * 一周前
     */
    public static Date getBeforeWeekDate(Date date) {
        return add(date, Calendar.DAY_OF_MONTH, -7);
    }

    /**
     * 一个月前
     */
    public static Date getBeforeMonthDate(Date date) {
        return add(date, Calendar.MONTH, -1);
    }

    /**
     * 三个月前
     */
    public static Date getBeforeThirdMonthDate(Date date) {
        return add(date, Calendar.MONTH, -3);
    }

    /**
     * 一年前
     */
    public static Date getBeforeYearDate(Date date) {
        return add(date, Calendar.YEAR, -1);
    }
}
