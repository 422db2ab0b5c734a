/*
 * Collects the feedback for one fire hotspot: its ID, description, fire type, route, attachment
 * IDs, time found and position, plus the submitting user and identity. The hotspot fields have
 * setters that return this, so they can be chained in any order, for example new
 * CommitFireEntity().setHotspotId(id).setLongitude(x).setLatitude(y).
 */
package com.zentatix.pandaForestFire.model.entity.alarm;

import java.util.List;

public class CommitFireEntity {
    private String hotspotId;//热点id
    private String description;//报警描述
    private String fireType;//火灭类型
    private String routeId;//路线id
    private List<String> attachmentFileIdList;//附件列表
    /**
     * A String stored as given; no time parsing happens here.
     */
    private String feedbackTime;//发现时间
    /**
     * Primitive doubles, so a position never set reads 0.0.
     */
    private double longitude;//实际位置经度
    private double latitude;//实际位置纬度
    /**
     * setAlarmUserId and setIdentityInformation return void, so they cannot be part of a chain and
     * must be called as separate statements.
     */
    private String AlarmUserId;

    public void setAlarmUserId(String alarmUserId) {
        AlarmUserId = alarmUserId;
    }

    public String getAlarmUserId() {
        return AlarmUserId;
    }

    //身份信息
    private int IdentityInformation;

    /**
     * If this is never called, IdentityInformation reads 0.
     */
    public void setIdentityInformation(int identityInformation) {
        IdentityInformation = identityInformation;
    }

    public int getIdentityInformation() {
        return IdentityInformation;
    }


    public String getHotspotId() {
        return hotspotId;
    }

    public CommitFireEntity setHotspotId(String hotspotId) {
        this.hotspotId = hotspotId;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public CommitFireEntity setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getRouteId() {
        return routeId;
    }

    public CommitFireEntity setRouteId(String routeId) {
        this.routeId = routeId;
        return this;
    }

    public String getFireType() {
        return fireType;
    }

    public CommitFireEntity setFireType(String fireType) {
        this.fireType = fireType;
        return this;
    }

    public List<String> getAttachmentFileIdList() {
        return attachmentFileIdList;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public CommitFireEntity setAttachmentFileIdList(List<String> attachmentFileIdList) {
        this.attachmentFileIdList = attachmentFileIdList;
        return this;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public CommitFireEntity setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
        return this;
    }

    public double getLongitude() {
        return longitude;
    }

    public CommitFireEntity setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public double getLatitude() {
        return latitude;
    }

    public CommitFireEntity setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }
}
