package com.zentatix.pandaForestFire.model.entity;

import java.util.ArrayList;
import java.util.List;

public class AlarmDetailInfo {
    private String summary;
    private ArrayList alarmFeedBackList;
    private String phoneNumber;
    private String description;
    private List attachmentFiles;
    private double longitude;
    private double latitude;
    private String address;
    private String id;
    private String operateTime;
    private String districtName;
    private String location;
    private String title;
    private String messageType;
    private String alarmLevel;
    private List ssoUserList;

    public String getSummary() {
        return summary;
    }

    public ArrayList getAlarmFeedBackList() {
        return alarmFeedBackList;
    }

    public void setAlarmFeedBackList(ArrayList alarmFeedBackList) {
        this.alarmFeedBackList = alarmFeedBackList;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getDescription() {
        return description;
    }

    public List getAttachmentFiles() {
        return attachmentFiles;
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

    public String getId() {
        return id;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getLocation() {
        return location;
    }

    public String getTitle() {
        return title;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getAlarmLevel() {
        return alarmLevel;
    }

    public List getSsoUserList() {
        return ssoUserList;
    }
}
