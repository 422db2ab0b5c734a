/*
 * Formats chart values: getFormattedValue truncates to int and groups digits, so 1234567.9 prints
 * as "1,234,567". get2Double separately prints any double with two decimals, so 3.14159 prints as
 * "3.14".
 */
package com.zentatix.pandaForestFire.common.utils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class ValueFormatter implements IValueFormatter {

	private DecimalFormat mFormat;
	
	public ValueFormatter() {
		//建立格式
		mFormat = new DecimalFormat("###,###,##0");
	}

	//转换 2位 数据
	public static String get2Double(double d){
		DecimalFormat decimalFormat = new DecimalFormat("##0.00");
		return decimalFormat.format(d);
	}

	@Override
	public String getFormattedValue(float value, Entry entry, int i, ViewPortHandler viewPortHandler) {
		return mFormat.format((int) value);
	}

}
