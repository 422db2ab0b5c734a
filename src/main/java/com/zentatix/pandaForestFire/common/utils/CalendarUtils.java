/*
 * Builds the data for a month-view calendar. calculateMonth shifts a year and month by a number of
 * months. setDayNumber first fills the instance fields: leap-year flag, month length, first
 * weekday and previous month's length. getDayNumber then reads those fields and mLunarCalendar to
 * fill a 42-cell grid of "day.lunar" strings. setDayNumber must run before getDayNumber, and the
 * same grid array is overwritten on each call.
 */
package com.zentatix.pandaForestFire.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 日历工具
 */
public class CalendarUtils {

	private boolean isLeapyear = false; // 是否为闰年
	private int daysOfMonth = 0; // 某月的天数
	private int dayOfWeek = 0; // 具体某一天是星期几
	private int lastDaysOfMonth = 0; // 上一个月的总天数
	private SpecialCalendar mSpecialCalendar = null;
	private LunarCalendar mLunarCalendar = null;

	/**
	 * 计算从某年某月偏移若干个月后的年份和月份
	 *
	 * @param y
	 * @param m
	 * @param offset
	 * 
	 * @return 含 "year" 和 "month" 的 Map
	 */
	public Map<String, Integer> calculateMonth(int y, int m, int offset) {
		int year = -1;
		int month = -1;
		Map<String, Integer> map = null;
		// With a positive sum, an exact multiple of 12 is treated as December of the year before,
		// e.g. y=2020, m=11, offset=1 gives 2020/12, while offset=3 gives sum 14 and 2021/2.
		if ((m + offset) > 0) {
			if ((m + offset) % 12 == 0) {
				year = y + ((m + offset) / 12) - 1;
				month = 12;
			} else {
				year = y + ((m + offset) / 12);
				month = (m + offset) % 12;
			}
		} else {
			// With a sum of zero or less, Java's truncating division and negative remainder give
			// the result, e.g. m=1, offset=-13 gives sum -12, so the year is y-2 and the month is
			// 12.
			year = (y - 1) + (m + offset) / 12;
			month = 12 + (m + offset) % 12;
		}
		map = new HashMap<String, Integer>();
		map.put("year", year);
		map.put("month", month);
		return map;
	}

	/**
	 * 计算某年某月的日历数据
	 *
	 * @param year
	 * @param month
	 * 
	 * @return Map
	 */
	public Map<String, Object> setDayNumber(int year, int month) {
		mSpecialCalendar = new SpecialCalendar();
		mLunarCalendar = new LunarCalendar();

		isLeapyear = mSpecialCalendar.isLeapYear(year); // 是否为闰年
		daysOfMonth = mSpecialCalendar.getDaysOfMonth(isLeapyear, month); // 某月的总天数
		dayOfWeek = mSpecialCalendar.getWeekdayOfMonth(year, month); // 某月第一天为星期几
		// The previous month's length uses this year's leap flag and month - 1.
		lastDaysOfMonth = mSpecialCalendar.getDaysOfMonth(isLeapyear, month - 1); // 上一个月的总天数
		dayNumber = getDayNumber(year, month);
		String animalsYear = mLunarCalendar.animalsYear(year);
		// A leapMonth of 0 is reported as an empty string.
		String leapMonth = mLunarCalendar.leapMonth == 0 ? "" : String.valueOf(mLunarCalendar.leapMonth);
		String cyclical = mLunarCalendar.cyclical(year);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("daysOfMonth", daysOfMonth);
		map.put("dayOfWeek", dayOfWeek);
		map.put("dayNumber", dayNumber);
		map.put("showYear", year);
		map.put("showMonth", month);
		map.put("animalsYear", animalsYear);
		map.put("leapMonth", leapMonth);
		map.put("cyclical", cyclical);
		return map;
	}

	/**
	 * 填充 42 格日历中的公历和农历日期
	 *
	 * @param year
	 * @param month
	 */
	
	private String[] dayNumber = new String[42];
	/**
	 * Cells before dayOfWeek take the tail of the previous month, e.g. dayOfWeek=3 and
	 * lastDaysOfMonth=30 give 28, 29, 30. The current month fills 1..daysOfMonth, and the
	 * remaining cells count up from 1 in the next month.
	 */
	private String[] getDayNumber(int year, int month) {
		int j = 1;
		String lunarDay = "";
		for (int i = 0; i < dayNumber.length; i++) {
			if (i < dayOfWeek) { // 前一个月
				int temp = lastDaysOfMonth - dayOfWeek + 1;
				lunarDay = mLunarCalendar.getLunarDate(year, month - 1, temp + i, false);
				dayNumber[i] = (temp + i) + "." + lunarDay;

			} else if (i < daysOfMonth + dayOfWeek) { // 本月
				String day = String.valueOf(i - dayOfWeek + 1); // 得到的日期
				lunarDay = mLunarCalendar.getLunarDate(year, month, i - dayOfWeek + 1, false);
				dayNumber[i] = (i - dayOfWeek + 1) + "." + lunarDay;
			} else { // 下一个月
				lunarDay = mLunarCalendar.getLunarDate(year, month + 1, j, false);
				dayNumber[i] = j + "." + lunarDay;
				j++;
			}
		}
		return dayNumber;
	}
}
