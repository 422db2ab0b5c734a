package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

/**
 * 请假条（Leave/GetLeaveList）。state：0未审批，1同意，2不同意
 */
public class LeaveEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String rangerName;
    private String type;
    private String reason;
    private String starttime;
    private String endtime;
    private String applytime;
    private String state;
    private String approvalName;
    private String approvalTime;
    private String approvalContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRangerName() {
        return rangerName;
    }

    public String getType() {
        return type;
    }

    public String getReason() {
        return reason;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getApplytime() {
        return applytime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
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

    public String getApprovalContent() {
        return approvalContent;
    }

    public void setApprovalContent(String approvalContent) {
        this.approvalContent = approvalContent;
    }
}
