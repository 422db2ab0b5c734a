package com.zentatix.pandaForestFire.model.entity;

public class LeaveInfoEntity {
    private String approveState;
    private String beginTime;
    private String endTime;
    private String type;
    private boolean first;
    private String id;
    private String reason;
    private String approveContent;
    private String approvePerson;
    private String approveTime;

    public String getApproveState() {
        return approveState;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getType() {
        return type;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public String getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    public String getApproveContent() {
        return approveContent;
    }

    public String getApprovePerson() {
        return approvePerson;
    }

    public String getApproveTime() {
        return approveTime;
    }
}
