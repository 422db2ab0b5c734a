package com.zentatix.pandaForestFire.model.entity;

/**
 * 警情统计（Alarm/GetAlarmStatistics）
 */
public class AlarmInfoChartEntity {
    private String alarmType;
    private int alarmCount;

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
    }
}
