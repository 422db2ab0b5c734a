package com.zentatix.pandaForestFire.model.entity;

public class AlarmHotspotInfo {
    private String id;
    private double longitude;
    private double latitude;
    private String alarmCatagory;
    private String createTime;
    private String districtName;
    private String firstAlarmId;
    private boolean feedBack;
    private String description;
    private String type;
    private String contactPhone;
    private boolean canCancel;
    private String fireType;
    private String number;
    private String summary;
    private String contactId;
    private String source;
    private String smokeFlag;
    private String address;
    private String diLei;
    private String contactName;
    private String feedBackTime;

    public String getId() {
        return id;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAlarmCatagory() {
        return alarmCatagory;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getFirstAlarmId() {
        return firstAlarmId;
    }

    public boolean isFeedBack() {
        return feedBack;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public String getFireType() {
        return fireType;
    }

    public String getNumber() {
        return number;
    }

    public String getSummary() {
        return summary;
    }

    public String getContactId() {
        return contactId;
    }

    public String getSource() {
        return source;
    }

    public String getSmokeFlag() {
        return smokeFlag;
    }

    public String getAddress() {
        return address;
    }

    public String getDiLei() {
        return diLei;
    }

    public String getContactName() {
        return contactName;
    }

    public String getFeedBackTime() {
        return feedBackTime;
    }
}
