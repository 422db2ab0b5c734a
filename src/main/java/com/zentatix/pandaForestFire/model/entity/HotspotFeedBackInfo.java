package com.zentatix.pandaForestFire.model.entity;

import java.util.List;

public class HotspotFeedBackInfo {
    private String rangerName;
    private String feedbackTime;
    private String description;
    private double longitude;
    private double latitude;
    private String fireType;
    private List attachmentFileIdList;

    public String getRangerName() {
        return rangerName;
    }

    public String getFeedbackTime() {
        return feedbackTime;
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

    public String getFireType() {
        return fireType;
    }

    public List getAttachmentFileIdList() {
        return attachmentFileIdList;
    }
}
