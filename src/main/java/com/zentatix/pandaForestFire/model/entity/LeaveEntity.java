package com.zentatix.pandaForestFire.model.entity;

public class LeaveEntity {
    private String rangerName;
    private String state;
    private String id;
    private String applytime;
    private String type;
    private String starttime;
    private String endtime;
    private String reason;
    private String approvalContent;
    private String approvalName;
    private String approvalTime;

    public String getRangerName() {
        return rangerName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApplytime() {
        return applytime;
    }

    public String getType() {
        return type;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getReason() {
        return reason;
    }

    public String getApprovalContent() {
        return approvalContent;
    }

    public void setApprovalContent(String approvalContent) {
        this.approvalContent = approvalContent;
    }

    public String getApprovalName() {
        return approvalName;
    }

    public void setApprovalName(String approvalName) {
        this.approvalName = approvalName;
    }

    public String getApprovalTime() {
        return approvalTime;
    }

    public void setApprovalTime(String approvalTime) {
        this.approvalTime = approvalTime;
    }
}
