package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

/**
 * 护林员的请假（LeaveOfRanger）。approveState：0未审批，1同意，2不同意；first 为列表分组标记
 */
public class LeaveInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String type;
    private String reason;
    private String beginTime;
    private String endTime;
    private String approveState;
    private String approvePerson;
    private String approveTime;
    private String approveContent;
    private boolean first;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getReason() {
        return reason;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getApproveState() {
        return approveState;
    }

    public String getApprovePerson() {
        return approvePerson;
    }

    public String getApproveTime() {
        return approveTime;
    }

    public String getApproveContent() {
        return approveContent;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
