package com.zentatix.pandaForestFire.model.entity;

public class DroneEntity {
    private String startTime;
    private String address;
    private String districtName;
    private String title;
    private String contactName;
    private String contactNumber;
    private String taskType;
    private String describe;
    private String uavNo;
    private boolean inFly;
    private boolean history;
    private Double longitude;
    private Double latitude;
    private String uavName;
    private String visibleLightPlayUrl;
    private String beforeLiveVideo;
    private String beforePlayUrl;
    private String visibleLightLiveVideo;
    private String thermalInfraredLiveVideo;
    private String thermalInfraredPlayUrl;
    private String id;

    public String getStartTime() {
        return startTime;
    }

    public String getAddress() {
        return address;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getTitle() {
        return title;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getDescribe() {
        return describe;
    }

    public String getUavNo() {
        return uavNo;
    }

    public boolean isInFly() {
        return inFly;
    }

    public boolean isHistory() {
        return history;
    }

    public void setHistory(boolean history) {
        this.history = history;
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

    public String getUavName() {
        return uavName;
    }

    public String getVisibleLightPlayUrl() {
        return visibleLightPlayUrl;
    }

    public String getBeforeLiveVideo() {
        return beforeLiveVideo;
    }

    public String getBeforePlayUrl() {
        return beforePlayUrl;
    }

    public String getVisibleLightLiveVideo() {
        return visibleLightLiveVideo;
    }

    public String getThermalInfraredLiveVideo() {
        return thermalInfraredLiveVideo;
    }

    public String getThermalInfraredPlayUrl() {
        return thermalInfraredPlayUrl;
    }

    public String getId() {
        return id;
    }
}
