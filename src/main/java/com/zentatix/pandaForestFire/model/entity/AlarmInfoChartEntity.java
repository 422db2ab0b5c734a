package com.zentatix.pandaForestFire.model.entity;

public class AlarmInfoChartEntity {
    private int alarmCount;
    private String alarmType;

    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }
}
