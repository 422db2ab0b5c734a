package com.zentatix.pandaForestFire.model.entity;

/**
 * 请假申请（LeaveOfRanger/AddLeave）
 */
public class AddLeaveEntity {
    private String type;
    private String beginTime;
    private String endTime;
    private String reason;

    public void setType(String type) {
        this.type = type;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
