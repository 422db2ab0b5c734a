package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 热点核查反馈（Hotspot/GetHotspotFeedBack）
 */
public class HotspotFeedBackInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String rangerName;
    private String feedbackTime;
    private String fireType;
    private String description;
    private double longitude;
    private double latitude;
    private List<AlarmAttachment> attachmentFileIdList;

    public String getRangerName() {
        return rangerName;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public String getFireType() {
        return fireType;
    }

    public String getDescription() {
        return description;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public List<AlarmAttachment> getAttachmentFileIdList() {
        return attachmentFileIdList;
    }
}
