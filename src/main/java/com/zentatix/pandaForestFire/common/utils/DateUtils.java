/*
 * Converts between epoch milliseconds, Date, Calendar and date strings with SimpleDateFormat, and
 * builds relative display labels. Some parsing helpers print the stack trace and return null, 0 or
 * "0" on bad input, while others pass ParseException up to the caller. The string overloads of
 * cntTimeDifference parse their inputs and hand two Dates to the Date overload, which does the
 * unit arithmetic. getDateString asks getCurrentDayTime for the start of today, and that method
 * depends on the shared yearFormat field. Most formatters create a new SimpleDateFormat on each
 * call and so use the JVM default zone; getDateString reads its fields in tz instead.
 */
package com.zentatix.pandaForestFire.common.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

	/**
	 * Display-type codes for getDateString, which compares type mostly with the literals 0, 1 and
	 * 4 and with SHOW_TYPE_CALL_LOG; any other value, SHOW_TYPE_ALL included, takes the fallback
	 * branches that add seconds.
	 */
	public static final int SHOW_TYPE_SIMPLE = 0;
	public static final int SHOW_TYPE_COMPLEX = 1;
	public static final int SHOW_TYPE_ALL = 2;
	public static final int SHOW_TYPE_CALL_LOG = 3;
	public static final int SHOW_TYPE_CALL_DETAIL = 4;
	/**
	 * Fixed UTC+8 zone; within this class only getDateString uses it, to split a timestamp into
	 * year, month, day and clock fields.
	 */
	public static final TimeZone tz = TimeZone.getTimeZone("GMT+8:00");
	/**
	 * Day-only formatter shared across calls; getCurrentDayTime formats and reparses with it to
	 * drop the clock part.
	 */
	public static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * 24 * 3600 * 1000 = 86,400,000 ms; the int product fits before it widens to long.
	 */
	private static final long ONEDAY = 24 * 3600 * 1000;

	/**
	 * The Long goes to Format.format as a Number, which DateFormat accepts as epoch milliseconds,
	 * and the result is to minute precision in the default zone.
	 */
	public static String getStringTime(Long time)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String str = sdf.format(time);
		return str;
	}

	/**
	 * Parses a day-only string to midnight in the default zone; on ParseException it prints the
	 * trace and returns null, so callers must null-check.
	 */
	public static Date getDateDate(String dateTime){
		Date date=null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		try {
			date = sdf.parse(dateTime);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	/**
	 * 把字符串转为日期
	 * @param dateTime
	 * @return
	 */
	public static Date getDateDate(String dateTime,String parse){
		Date date=null;
		// The caller's pattern is used as given; an invalid pattern makes the constructor throw
		// IllegalArgumentException, which is not caught here.
		SimpleDateFormat sdf = new SimpleDateFormat(parse);

		try {
			date = sdf.parse(dateTime);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	/**
	 * 把字符串转为日期
	 * @param dateTime
	 * @return
	 */
	public static Date getDateTime(String dateTime){
		Date date=null;
		// Expects minute precision; parse reads only the prefix that matches the pattern, so
		// trailing seconds are ignored rather than rejected.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		try {
			date = sdf.parse(dateTime);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	/**
	 * 把字符串转为日期
	 * @param dateTime
	 * @return
	 */
	public static Date getDateTime(String dateTime,String parse){
		Date date=null;
		SimpleDateFormat sdf = new SimpleDateFormat(parse);

		try {
			date = sdf.parse(dateTime);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	/**
	 * Parse failures propagate as ParseException to the caller instead of producing the 0 result.
	 */
	public static long stringToLong(String strTime, String formatType)
			throws ParseException {
		Date date = stringToDate(strTime, formatType); // String类型转成date类型
		if (date == null) {
			return 0;
		} else {
			long currentTime = dateToLong(date); // date类型转成long类型
			return currentTime;
		}
	}

	public static Date stringToDate(String strTime, String formatType)
			throws ParseException {
		SimpleDateFormat formatter = new SimpleDateFormat(formatType);
		Date date = formatter.parse(strTime);
		return date;
	}

	public static long dateToLong(Date date) {
		return date.getTime();
	}

	/**
	 * formatType is the time text itself, parsed with a minute pattern; the result is epoch ms as
	 * a decimal string, or "0" when parsing fails.
	 */
	public static String getTimeMills(String formatType){
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long millis=0;
		try {
			millis= sd.parse(formatType).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return String.valueOf(millis);

	}

	/**
	 * Keeps only the hour and minute in 24-hour form and drops the date.
	 */
	public static String getMiniteTime(Long time)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		String str = sdf.format(time);
		return str;
	}



	public static String getStringDate(Long time)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String str = sdf.format(time);
		return str;
	}

	/**
	 * Same as getStringTime but to second precision.
	 */
	public static String getStringFornyrsfm(Long time)
	{
		SimpleDateFormat sdf_yyyyMMddHHmmss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String str = sdf_yyyyMMddHHmmss.format(time);
		return str;
	}
	/**
	 * 提供精确的毫秒时间转换
	 *
	 * 将一个毫秒时间戳，用于界面显示（格式为：yyyy-MM-dd HH:mm）
	 * @return
	 */
	public static String getStringFormate(Long time) {
		SimpleDateFormat sdf_yyyyMMddHHmmss = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm");
		String str = sdf_yyyyMMddHHmmss.format(time);
		return str;
	}

	/**
	 * Adding 0 leaves dateTime unchanged; the pattern comes from the caller.
	 */
	public static String getFormatedDateTime(String pattern, long dateTime) {
		SimpleDateFormat sDateFormat = new SimpleDateFormat(pattern);
		return sDateFormat.format(new Date(dateTime + 0));
	}

	/**
	 * Formats the current moment; format already returns a String, so toString returns that same
	 * value.
	 */
	public static String getDate(String pattern) {
		Date d = new Date(System.currentTimeMillis());
		SimpleDateFormat sdFormat = new SimpleDateFormat(pattern);
		return sdFormat.format(d).toString();
	}

	/**
	 * 按给定格式转换时间
	 */
	public static String getFormatDate(Date d, String pattern) {
		SimpleDateFormat sdFormat = new SimpleDateFormat(pattern);
		return sdFormat.format(d).toString();
	}

	/**
	 * The ParsePosition overload returns null instead of throwing, so unparseable text, like a
	 * null argument, yields a null Calendar; clear() runs before setTime so that the fields come
	 * only from the parsed instant.
	 */
	public static Calendar getCal(String sTime, String pattern) {
		Calendar cal = null;
		try {
			if ((sTime != null) && (pattern != null)) {
				SimpleDateFormat formatter = new SimpleDateFormat(pattern);
				Date date = formatter.parse(sTime, new ParsePosition(0));
				if (date != null) {
					cal = Calendar.getInstance();
					cal.clear();
					cal.setTime(date);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return cal;
	}

	/**
	 * ms 毫秒 s 秒 m 分钟 h 小时 d 天
	 */
	public static double cntTimeDifference(String startTime, String endTime,
			String format, String unit) {
		// Returns 0 when any argument is null or either string fails to parse under format, so a
		// result of 0 can also mean failure.
		double rtnValue = 0;
		if (startTime != null && endTime != null && format != null
				&& unit != null) {
			Calendar startCal = getCal(startTime, format);
			Calendar endCal = getCal(endTime, format);
			if (startCal != null && endCal != null) {
				rtnValue = cntTimeDifference(startCal.getTime(), endCal.getTime(), unit);
			}
		}
		return rtnValue;
	}

	public static double cntTimeDifference(String startTime, String endTime,
			String unit) {
		// Fixed second-precision pattern; if either string fails to parse, the trace is printed
		// and 0 is returned.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		double rtnValue = 0;
		try {
			Date startDate = sdf.parse(startTime);
			Date endDate = sdf.parse(endTime);
			rtnValue = cntTimeDifference(startDate, endDate, unit);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return rtnValue;
	}

	/**
	 * 毫秒 秒 分钟 小时 天 unit:ms毫秒,s秒,m分,h小时,d天
	 *
	 * @param nBefore
	 *            开始时间
	 * @param nAfter
	 * @param unit
	 * @return
	 */
	public static double cntTimeDifference(Date nBefore, Date nAfter,
			String unit) {
		double rtnValue = 0;
		// A null unit throws NullPointerException at equals, and the catch turns that into a
		// returned 0.
		try {
			if (nBefore != null && nAfter != null) {
				// Positive when nAfter is later. dvalue is a long, so each division below
				// truncates toward zero before widening to double: 90,000 ms in "m" gives 1.0, and
				// -90,000 ms gives -1.0.
				long dvalue = nAfter.getTime() - nBefore.getTime();
				if (unit.equals("ms")) {
					rtnValue = nAfter.getTime() - nBefore.getTime();
				} else if (unit.equals("s")) {
					rtnValue = dvalue / 1000;
				} else if (unit.equals("m")) {
					rtnValue = dvalue / 60000;
				} else if (unit.equals("h")) {
					rtnValue = dvalue / (60 * 60 * 1000);
				} else if (unit.equals("d")) {
					rtnValue = dvalue / (60 * 60 * 24 * 1000);
				} else {
					// Any unrecognised unit falls back to whole hours.
					rtnValue = dvalue / (60 * 60 * 1000);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtnValue;
	}

	/**
	 * Reformats text from inPattern to outPattern through getCal and returns null when any
	 * argument is null or the text does not parse; as an instance method it needs a DateUtils
	 * object.
	 */
	public String fmtDate(String sTime, String inPattern, String outPattern) {
		String rtnValue = null;
		try {
			if (sTime != null && inPattern != null && outPattern != null) {
				SimpleDateFormat fmt = new SimpleDateFormat(outPattern);
				Calendar cal = getCal(sTime, inPattern);
				if (cal != null) {
					rtnValue = fmt.format(cal.getTime());
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return rtnValue;
	}


	public long getUTCTime() {
		// Both offsets are read from this GMT calendar and subtracted from its current instant.
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("gmt"));
		// 减去时区偏移和夏令时偏移
		cal.add(Calendar.MILLISECOND, -(cal.get(Calendar.DST_OFFSET) + cal.get(Calendar.ZONE_OFFSET)));
		return cal.getTimeInMillis();
	}

	/**
	 * @param pattern
	 *            格式化字母
	 * @param utc
	 *            utc时间
	 * @return String
	 */
	public String UTC2String(String pattern, long utc) {
		// No zone is set on the formatter, so the output follows the JVM default zone.
		SimpleDateFormat sDateFormat = new SimpleDateFormat(pattern);
		String sDate = sDateFormat.format(new Date(utc));
		return sDate;
	}

	/**
	 * @param millis
	 * @param type 显示类型，取 SHOW_TYPE_* 常量
	 * @return String
	 */

	public static String getDateString(long millis, int type) {
		// Calendar fields are read in the fixed UTC+8 zone, while getCurrentDayTime finds midnight
		// in the default zone.
		Calendar sCalendarTime = Calendar.getInstance(tz);
		sCalendarTime.setTimeInMillis(millis);
		long nowTime = System.currentTimeMillis();

		Calendar currentCalendar = Calendar.getInstance(tz);
		currentCalendar.setTimeInMillis(nowTime);
		int currentCalendar_year = currentCalendar.get(Calendar.YEAR);

		int time_year = sCalendarTime.get(Calendar.YEAR);
		int time_month = sCalendarTime.get(Calendar.MONTH) + 1;
		int time_day = sCalendarTime.get(Calendar.DAY_OF_MONTH);
		int time_hour = sCalendarTime.get(Calendar.HOUR_OF_DAY);
		int time_minute = sCalendarTime.get(Calendar.MINUTE);
		int time_second = sCalendarTime.get(Calendar.SECOND);

		// distance is how long ago millis was, and timeOfToday is the ms since midnight. At 15:00,
		// a stamp from 09:30 gives 5.5 h < 15 h, so "today"; one from 20:00 the evening before
		// gives 19 h < 15 h + 24 h, so "yesterday". Stamps with distance <= 0 skip both and are
		// labelled by year.
		long distance = nowTime - millis;
		long timeOfToday = nowTime - getCurrentDayTime();
		// Default label; type 4 keeps it unchanged in the today branch.
		String timeDateString = "今天  ";
		if (distance < (timeOfToday) && distance > 0)
		{

			if (type == 0) {
				// A field below 10 gets a leading zero: hour 9 and minute 5 give "09:05".
				timeDateString = ((time_hour < 10) ? ("0" + time_hour) : time_hour) + ":"
						+ ((time_minute < 10) ? ("0" + time_minute) : time_minute);

			} else if (type == 1) {
				timeDateString = "今天  " + ((time_hour < 10) ? ("0" + time_hour) : time_hour) + ":"
						+ ((time_minute < 10) ? ("0" + time_minute) : time_minute);
			} else if (type == SHOW_TYPE_CALL_LOG) {

				timeDateString = "今天  " + ((time_hour < 10) ? ("0" + time_hour) : time_hour) + ":"
						+ ((time_minute < 10) ? ("0" + time_minute) : time_minute);

			} else if (type == 4) {
				// 保持 "今天  "
			} else {
				timeDateString = ((time_hour < 10) ? ("0" + time_hour) : time_hour) + ":"
						+ ((time_minute < 10) ? ("0" + time_minute) : time_minute) + ":"
						+ ((time_second < 10) ? ("0" + time_second) : time_second);
			}

		} else if (distance < (timeOfToday + ONEDAY) && distance > 0) {
			// Types 0 and 4 show only the label, without a clock time.
			if (type == 0 || type == 4) {
				timeDateString = "昨天  ";
			} else if (type == 1) {
				timeDateString = "昨天  " + ((time_hour < 10) ? ("0" + time_hour) : time_hour) + ":"
						+ ((time_minute < 10) ? ("0" + time_minute) : time_minute);
			} else if (type == SHOW_TYPE_CALL_LOG) {
				timeDateString = "昨天  " + ((time_hour < 10) ? ("0" + time_hour) : time_hour) + ":"
						+ ((time_minute < 10) ? ("0" + time_minute) : time_minute);
			} else {
				timeDateString = "昨天  " + ((time_hour < 10) ? ("0" + time_hour) : time_hour) + ":"
						+ ((time_minute < 10) ? ("0" + time_minute) : time_minute) + ":"
						+ ((time_second < 10) ? ("0" + time_second) : time_second);
			}
		}
		else if (time_year == currentCalendar_year) {
			// Older than yesterday but in the current UTC+8 year, so the forms omit the year,
			// except for type 4.
			if (type == 0 ) {
				timeDateString = ((time_month < 10) ? ("0" + time_month) : time_month) + "/"
						+ ((time_day < 10) ? ("0" + time_day) : time_day);
			} else {

				if (type == 1) {
					timeDateString = ((time_month < 10) ? ("0" + time_month) : time_month) + "月"
							+ ((time_day < 10) ? ("0" + time_day) : time_day) + "日";
				} else if (type == SHOW_TYPE_CALL_LOG || type == 1) {
					timeDateString = ((time_month < 10) ? ("0" + time_month) : time_month) + "/"
							+ ((time_day < 10) ? ("0" + time_day) : time_day) + " "
							+ ((time_hour < 10) ? ("0" + time_hour) : time_hour) + ":"
							+ ((time_minute < 10) ? ("0" + time_minute) : time_minute);
				} else if (type == 4) {
					// Type 4 uses the full year/month/day form even in the current year.
					timeDateString = time_year + "/" + ((time_month < 10) ? ("0" + time_month) : time_month) + "/"
							+ ((time_day < 10) ? ("0" + time_day) : time_day) + "";
				} else {
					timeDateString = ((time_month < 10) ? ("0" + time_month) : time_month) + "月"
							+ ((time_day < 10) ? ("0" + time_day) : time_day) + "日 "
							+ ((time_hour < 10) ? ("0" + time_hour) : time_hour) + ":"
							+ ((time_minute < 10) ? ("0" + time_minute) : time_minute) + ":"
							+ ((time_second < 10) ? ("0" + time_second) : time_second);
				}
			}
		} else {

			// Other years always show the year; types 0 and 4 produce the same slash form.
			if (type == 0) {
				timeDateString = time_year + "/" + ((time_month < 10) ? ("0" + time_month) : time_month) + "/"
						+ ((time_day < 10) ? ("0" + time_day) : time_day) + "";
			} else {

				if (type == 1) {
					timeDateString = time_year + "年" + ((time_month < 10) ? ("0" + time_month) : time_month) + "月"
							+ ((time_day < 10) ? ("0" + time_day) : time_day) + "日";
				} else if (type == SHOW_TYPE_CALL_LOG || type == 1) {
					// SHOW_TYPE_CALL_LOG ends with two trailing spaces after the day.
					timeDateString = time_year + "/" + ((time_month < 10) ? ("0" + time_month) : time_month) + "/"
							+ ((time_day < 10) ? ("0" + time_day) : time_day) + "  ";
				} else if (type == 4) {
					timeDateString = time_year + "/" + ((time_month < 10) ? ("0" + time_month) : time_month) + "/"
							+ ((time_day < 10) ? ("0" + time_day) : time_day) + "";
				} else {
					timeDateString = time_year + "年" + ((time_month < 10) ? ("0" + time_month) : time_month) + "月"
							+ ((time_day < 10) ? ("0" + time_day) : time_day) + "日 "
							+ ((time_hour < 10) ? ("0" + time_hour) : time_hour) + ":"
							+ ((time_minute < 10) ? ("0" + time_minute) : time_minute) + ":"
							+ ((time_second < 10) ? ("0" + time_second) : time_second);
				}
			}
		}

		return timeDateString;
	}

	/*
	 * 返回当日的零点时间
	 */
	public static long getCurrentDayTime() {
		long longCurrentTime = 0;
		Date currentDate = new Date(System.currentTimeMillis());
		// Formatting to a day-only string and parsing it back drops the clock part, which gives
		// today's midnight in the default zone; a parse failure leaves 0.
		String c_sDate = yearFormat.format(currentDate);
		try {
			longCurrentTime = yearFormat.parse(c_sDate).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return longCurrentTime;
	}

	public static boolean isSameDate(long millisFirst, long millisSecond) {
		Date date1 = new Date(millisFirst);
		Date date2 = new Date(millisSecond);
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date1);

		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(date2);

		// Fields are read in the default zone, and the chained && stops at the first field that
		// differs; instants on either side of midnight compare false even when they are one
		// millisecond apart.
		boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
		boolean isSameMonth = isSameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
		boolean isSameDate = isSameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);

		return isSameDate;

	}
}
