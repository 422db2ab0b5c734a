/*
 * Pairs an alarm type with an alarm count, both strings, behind setters that return this.
 */
package com.zentatix.pandaForestFire.model.entity;

public class FireStatisticsEntity{
	
	/**
	 * Held as text, so totals need a parse first, e.g. "12" to 12.
	 */
	private String alarmCount;
	private String alarmType;

	public String getAlarmType() {
		return alarmType;
	}

	public FireStatisticsEntity setAlarmType(String alarmType) {
		this.alarmType = alarmType;
		return this;
	}

	public String getAlarmCount() {
		return alarmCount;
	}

	public FireStatisticsEntity setAlarmCount(String alarmCount) {
		this.alarmCount = alarmCount;
		return this;
	}

}
