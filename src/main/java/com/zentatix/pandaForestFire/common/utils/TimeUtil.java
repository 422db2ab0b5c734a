/*
 * Converts between epoch milliseconds, given as Long or as decimal strings, and date strings in a
 * handful of fixed patterns. It also shifts yyyy-MM-dd dates by days or by a month. Many methods
 * share the static SimpleDateFormat fields, so parsing and formatting use the JVM's default time
 * zone and locale. Parse failures are caught and printed, and the method then returns a fallback
 * such as an empty string, "0", -1, null or an unshifted date. The day-shifting methods parse with
 * formatterDate, move a Calendar, and hand the result to getCurrDayString for formatting.
 */
package com.zentatix.pandaForestFire.common.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

    public final static String YMDHMS = "yyyy-MM-dd HH:mm:ss";
    public final static String YMDHM = "yyyy-MM-dd HH:mm";
    public final static String MD = "MM-dd";
    public final static String HM = "HH:mm";

    /**
     * These four formatters back generateTimeStr for today, yesterday (昨天 prefix) and earlier
     * days; formatterEarly2 gives MM-dd HH:mm for MDHMS2YMDHM.
     */
    private static SimpleDateFormat formatterYesterday = new SimpleDateFormat("昨天 HH:mm");
    private static SimpleDateFormat formatterEarly = new SimpleDateFormat("MM月dd日 HH:mm");
    private static SimpleDateFormat formatterEarly2 = new SimpleDateFormat("MM-dd HH:mm");
    private static SimpleDateFormat formatterToday = new SimpleDateFormat("HH:mm");

    /**
     * formatterDate (yyyy-MM-dd) both parses and formats every day-based method here, including
     * the shifting ones.
     */
    private static SimpleDateFormat formatterDate = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat formatterDate2 = new SimpleDateFormat("yyyy年MM月");
    private static SimpleDateFormat formatterTime = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

    /**
     * Y_M_DHMS reads full-second timestamps in YMDHMS2YMDHM, MDHMS2YMDHM and convertLong;
     * Y_M_DHHMM handles minute-precision text.
     */
    private static SimpleDateFormat Y_M_DHMS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat Y_M_DHHMM = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private static SimpleDateFormat formatterMinite = new SimpleDateFormat("HH:mm");

    /**
     * @Title: getCurrDayMills
     * @Description: 计算当前天的毫秒数
     */
    public static String getCurrDayMills(String mills) {
        // Long.valueOf throws NumberFormatException for non-numeric text, and this method does not
        // catch it.
        Date date = new Date(Long.valueOf(mills));
        String result = "";
        try {
            // Formatting to yyyy-MM-dd and parsing back drops the time of day and gives local
            // midnight of the same day; an input at 14:35 local time comes back 52,500,000 ms
            // smaller (14 h 35 min).
            result = String.valueOf(formatterDate.parse(formatterDate.format(date)).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @Title: getCurrMonth
     * @Description: 计算当前月并返回字符串（yyyy年mm月）
     */
    public static String getCurrMonth(String mills) {
        Date date = new Date(Long.valueOf(mills));
        return formatterDate2.format(date);
    }

    /**
     * @Title: getTimeMills
     * @Description: 计算具体时间的毫秒数
     */
    public static String getTimeMills(String time) {
        long mills = 0;
        try {
            // Input must match yyyy年MM月dd日 HH:mm, the form getStringTime produces; on a mismatch
            // the result is "0".
            mills = formatterTime.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return String.valueOf(mills);
    }

    /**
     * @Title: getTimeMills2
     * @Description: 计算具体日期的毫秒数
     */
    public static String getTimeMills2(String times) {
        long mills = 0;
        try {
            // Input must be yyyy-MM-dd and yields local midnight of that day, or "0" if it does
            // not match.
            mills = formatterDate.parse(times).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return String.valueOf(mills);
    }

    /**
     * @Title: getCurrDayString
     * @Description: 通过毫秒数返回具体时间字符串yyyy-MM-dd
     */
    public static String getCurrDayString(String mills) {
        Date date = new Date(Long.valueOf(mills));
        return formatterDate.format(date);
    }

    /**
     * @Title: getStringTime
     * @Description: 通过毫秒数返回具体时间字符串yyyy年mm月dd日 HH:mm
     */
    public static String getStringTime(Long time) {
        // DateFormat.format(Object) accepts the boxed Long as a Number of epoch milliseconds.
        return formatterTime.format(time);
    }
    /**
     * @Title: getMiniteTime
     * @Description: 通过毫秒数返回具体时间字符串HH:mm
     */
    public static String getMiniteTime(Long time) {
        return formatterMinite.format(time);
    }

    public static String generateTimeStr(long milliseconds) {

        // currentCal and yesterdayCal both start from now, and add rolls the year, so on the first
        // day of a year the last day of the previous year still counts as yesterday.
        Calendar currentCal = Calendar.getInstance();
        Calendar tagCal = Calendar.getInstance();
        tagCal.setTimeInMillis(milliseconds);
        Calendar yesterdayCal = Calendar.getInstance();
        yesterdayCal.add(Calendar.DAY_OF_YEAR, -1);

        // HH:mm is used when the date is today. 昨天 HH:mm is used when it is the day before
        // today, and MM月dd日 HH:mm otherwise.
        if (currentCal.get(Calendar.YEAR) == tagCal.get(Calendar.YEAR)
                && currentCal.get(Calendar.DAY_OF_YEAR) == tagCal.get(Calendar.DAY_OF_YEAR)) {
            return formatterToday.format(new Date(milliseconds));
        } else if (yesterdayCal.get(Calendar.YEAR) == tagCal.get(Calendar.YEAR)
                && yesterdayCal.get(Calendar.DAY_OF_YEAR) == tagCal.get(Calendar.DAY_OF_YEAR)) {
            return formatterYesterday.format(new Date(milliseconds));
        } else {
            // Also reached for times after today, which get the MM月dd日 HH:mm form.
            return formatterEarly.format(new Date(milliseconds));
        }
    }

    /**
     * 格式化 时间长度，用于语音消息时间显示
     *
     * @param timeLength 时间，单位 秒
     */
    public static String generatorTimeLengthForDisplay(int timeLength) {
        // 45 gives 45", 120 gives 2', and 125 gives 2'5"; seconds are not zero-padded, and
        // negative input is below 60 and printed as is.
        if (timeLength < 60) {
            return timeLength + "\"";
        } else {
            int second = timeLength % 60;
            if (second == 0) {
                return timeLength / 60 + "'";
            } else {
                // timeLength - second is a multiple of 60, so the division is exact.
                int minute = (timeLength - second) / 60;
                return minute + "'" + second + "\"";
            }
        }
    }

    /********
     * 获取当前日期的下一天
     *
     * @param today yyyy-MM-dd
     */

    public static String getNextDay(String today) {
        long todayMills = 0;
        Calendar c = Calendar.getInstance();
        // If today cannot be parsed, the exception fires before c is moved, so c keeps the current
        // time and the current date is returned unshifted.
        try {
            //yyyy-MM-dd
            todayMills = formatterDate.parse(today).getTime();
            c.setTimeInMillis(todayMills);
            // Adding to DAY_OF_YEAR carries into month and year, so the last day of a month yields
            // the first of the next.
            c.add(Calendar.DAY_OF_YEAR, 1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        todayMills = c.getTimeInMillis();
        return TimeUtil.getCurrDayString(String.valueOf(todayMills));
    }
    /********
     * 获取当前日期的上一天
     *
     * @param today yyyy-MM-dd
     */
    public static String getLastDay(String today) {
        long todayMills = 0;
        Calendar c = Calendar.getInstance();
        try {
            //yyyy-MM-dd
            todayMills = formatterDate.parse(today).getTime();
            c.setTimeInMillis(todayMills);
            // Same flow as getNextDay one day back; unparseable input again returns the current
            // date.
            c.add(Calendar.DAY_OF_YEAR, -1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        todayMills = c.getTimeInMillis();
        return TimeUtil.getCurrDayString(String.valueOf(todayMills));
    }
    /********
     * 获取当前日期的前三天
     *
     * @param today yyyy-MM-dd
     */
    public static String getLastThreeDay(String today) {
        long todayMills = 0;
        Calendar c = Calendar.getInstance();
        try {
            //yyyy-MM-dd
            todayMills = formatterDate.parse(today).getTime();
            c.setTimeInMillis(todayMills);
            // Three days back, with the same fallback to the current date on bad input.
            c.add(Calendar.DAY_OF_YEAR, -3);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        todayMills = c.getTimeInMillis();
        return TimeUtil.getCurrDayString(String.valueOf(todayMills));
    }
    /********
     * 获取当前日期的前一周
     *
     * @param today yyyy-MM-dd
     */
    public static String getLastWeek(String today){
        long todayMills = 0;
        Calendar c = Calendar.getInstance();
        try {
            //yyyy-MM-dd
            todayMills = formatterDate.parse(today).getTime();
            c.setTimeInMillis(todayMills);
            // Seven days back, with the same fallback to the current date on bad input.
            c.add(Calendar.DAY_OF_YEAR, -7);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        todayMills = c.getTimeInMillis();
        return TimeUtil.getCurrDayString(String.valueOf(todayMills));
    }
    /********
     * 获取当前日期一个月前的日期
     *
     * @param today yyyy-MM-dd
     */
    public static String getMonthAgo(String today){
        long todayMills = 0;
        Calendar c = Calendar.getInstance();
        try {
            //yyyy-MM-dd
            todayMills = formatterDate.parse(today).getTime();
            c.setTimeInMillis(todayMills);
            // The day of month is kept when it exists and is otherwise clamped, so a 31st preceded
            // by a 30-day month becomes the 30th.
            c.add(Calendar.MONTH, -1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        todayMills = c.getTimeInMillis();
        return TimeUtil.getCurrDayString(String.valueOf(todayMills));
    }

    public static String getStringDate(Long time) {
        // A new formatter on each call, so no state is shared with the static fields.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(time);
    }

    public static String getStringDateC(Long time) {
        // The pattern puts two spaces before HH:mm, unlike formatterTime or Y_M_DHHMM.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
        return simpleDateFormat.format(time);
    }

    public static String fmtDate(String srcDate, String sFormat, String dFormat) {
        String desDate = null;
        // Returns null when any argument is null or when getCal cannot read srcDate; other
        // exceptions, such as a bad pattern, are printed and also give null.
        if (srcDate == null || sFormat == null || dFormat == null) return desDate;
        try {
            SimpleDateFormat dfd = new SimpleDateFormat(dFormat);
            Calendar dcal = getCal(srcDate, sFormat);
            if (dcal != null) desDate = dfd.format(dcal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return desDate;
    }

    public static Calendar getCal(String srcDate, String sFormat) {
        Calendar dcal = null;
        if (srcDate == null || sFormat == null) return dcal;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(sFormat);
            // parse with a ParsePosition returns null instead of throwing when nothing matches,
            // and it ignores text after a matching prefix.
            Date sdt = sdf.parse(srcDate, new ParsePosition(0));
            if (sdt != null) {
                dcal = Calendar.getInstance();
                dcal.clear();
                dcal.setTime(sdt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dcal;
    }

    /**
     * @Title: getDate
     * @Description: 当前时间，格式yyyyMMddHHmmss
     */
    public static String getDate() {
        Date d = new Date(System.currentTimeMillis());
        // The result has 14 digits, year first, from the current local time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(d).toString();
    }

    public static String YMDHMS2YMDHM(String time) {
        Date date;
        try {
            date = Y_M_DHMS.parse(time);
            // Same instant with seconds dropped; null if time does not match yyyy-MM-dd HH:mm:ss.
            return Y_M_DHHMM.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String MDHMS2YMDHM(String time) {
        Date date;
        try {
            date = Y_M_DHMS.parse(time);
            // Reads a full yyyy-MM-dd HH:mm:ss timestamp and outputs MM-dd HH:mm, dropping the
            // year and seconds.
            return formatterEarly2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        return null;
    }
    public static String YMDHM2MDHM(String time) {
        Date date;
        try {
            // Input is parsed as yyyy-MM-dd HH:mm; any trailing seconds are ignored.
            date = Y_M_DHHMM.parse(time);
            // Output drops the year and uses the 月/日 form of formatterEarly.
            return formatterEarly.format(date);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * 格式化日期
     *
     * @param date 日期字符串，非空
     * @param from 原格式
     * @param to   要转换的格式
     */
    public static String convert(String date, String from, String to) {
        // An invalid from or to pattern makes the constructor throw IllegalArgumentException,
        // which is not caught; only a ParseException leads to null.
        SimpleDateFormat fromFormat = new SimpleDateFormat(from);
        SimpleDateFormat toFormat = new SimpleDateFormat(to);
        Date date2;
        try {
            date2 = fromFormat.parse(date);
            return toFormat.format(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 按yyyy-MM-dd HH:mm格式解析并转为指定格式
     *
     * @param date
     * @param format
     */
    public static String convertStandradTo(String date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String result = null;
        try {
            // date must start with yyyy-MM-dd HH:mm, and trailing text is ignored; a mismatch
            // returns null.
            result = sdf.format(Y_M_DHHMM.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static long convertLong(String date) {
        Date date2;
        try {
            // Epoch milliseconds in the default time zone, or -1 if the text does not match
            // yyyy-MM-dd HH:mm:ss.
            date2 = Y_M_DHMS.parse(date);
            return date2.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
