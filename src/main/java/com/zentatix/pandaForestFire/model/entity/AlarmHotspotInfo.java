package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

/**
 * 地图上的警情/热点（Alarm/GetAlarmHospotPagedResult、Alarm/GetTouristAlarmList）。type：1报警，2热点，3/4灾害
 */
public class AlarmHotspotInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private int type;
    private String firstAlarmId;
    private String source;
    private String number;
    private AlarmTypeEntity alarmCatagory;
    private String fireType;
    private double longitude;
    private double latitude;
    private String address;
    private String districtName;
    private String createTime;
    private String description;
    private String summary;
    private String smokeFlag;
    private String diLei;
    private boolean canCancel;
    private boolean feedBack;
    private String feedBackTime;
    private String contactId;
    private String contactName;
    private String contactPhone;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getFirstAlarmId() {
        return firstAlarmId;
    }

    public String getSource() {
        return source;
    }

    public String getNumber() {
        return number;
    }

    public AlarmTypeEntity getAlarmCatagory() {
        return alarmCatagory;
    }

    public String getFireType() {
        return fireType;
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

    public String getAddress() {
        return address;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getSummary() {
        return summary;
    }

    public String getSmokeFlag() {
        return smokeFlag;
    }

    public String getDiLei() {
        return diLei;
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public boolean isFeedBack() {
        return feedBack;
    }

    public String getFeedBackTime() {
        return feedBackTime;
    }

    public String getContactId() {
        return contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }
}
