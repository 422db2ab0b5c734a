package com.zentatix.pandaForestFire.model.entity;

public class AddLeaveEntity {
    private String beginTime;
    private String endTime;
    private String reason;
    private String type;

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setType(String type) {
        this.type = type;
    }
}
