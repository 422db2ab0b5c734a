package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

/**
 * 无人机任务（Uav/GetLiveVideo、Uav/GetHistoryTaskTyDate）。history 为本地标记（历史任务）
 */
public class DroneEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String uavNo;
    private String uavName;
    private String title;
    private String taskType;
    private Double longitude;
    private Double latitude;
    private String address;
    private String districtName;
    private boolean inFly;
    private String startTime;
    private String contactName;
    private String contactNumber;
    private String visibleLightLiveVideo;
    private String visibleLightPlayUrl;
    private String thermalInfraredLiveVideo;
    private String thermalInfraredPlayUrl;
    private String beforeLiveVideo;
    private String beforePlayUrl;
    private String describe;
    private boolean history;

    public String getId() {
        return id;
    }

    public String getUavNo() {
        return uavNo;
    }

    public String getUavName() {
        return uavName;
    }

    public String getTitle() {
        return title;
    }

    public String getTaskType() {
        return taskType;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public String getDistrictName() {
        return districtName;
    }

    public boolean isInFly() {
        return inFly;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getVisibleLightLiveVideo() {
        return visibleLightLiveVideo;
    }

    public String getVisibleLightPlayUrl() {
        return visibleLightPlayUrl;
    }

    public String getThermalInfraredLiveVideo() {
        return thermalInfraredLiveVideo;
    }

    public String getThermalInfraredPlayUrl() {
        return thermalInfraredPlayUrl;
    }

    public String getBeforeLiveVideo() {
        return beforeLiveVideo;
    }

    public String getBeforePlayUrl() {
        return beforePlayUrl;
    }

    public String getDescribe() {
        return describe;
    }

    public boolean isHistory() {
        return history;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }
}
