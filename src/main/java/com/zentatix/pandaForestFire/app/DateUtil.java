package com.zentatix.pandaForestFire.app;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析
 */
public class DateUtil {

    public static final String FORMAT_DATE = "yyyy-MM-dd";

    /**
     * 按格式解析日期字符串，为空或格式不符时返回 null
     */
    public static Date getDateByFormat(String dateStr, String format) {
        if (dateStr == null || dateStr.trim().isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(dateStr.trim());
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按格式输出日期，日期为 null 时返回空字符串
     */
    public static String dateFormat(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * 输出 yyyy-MM-dd
     */
    public static String getDateFormat(Date date) {
        return dateFormat(date, FORMAT_DATE);
    }

    /**
     * 解析 yyyy-MM-dd
     */
    public static Date getDateByDateFormat(String dateStr) {
        return getDateByFormat(dateStr, FORMAT_DATE);
    }

    /**
     * 昨天的此刻
     */
    public static Date getYesterday() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }
}
