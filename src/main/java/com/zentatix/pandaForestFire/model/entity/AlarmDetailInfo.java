package com.zentatix.pandaForestFire.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 警情详情（Alarm/GetSubject），alarmFeedBackList 为反馈列表（同结构）
 */
public class AlarmDetailInfo {
    private String id;
    private String title;
    private String summary;
    private String description;
    private String address;
    private String districtName;
    private String location;
    private double longitude;
    private double latitude;
    private String alarmLevel;
    private String messageType;
    private String operateTime;
    private String phoneNumber;
    private List<FileInfo> attachmentFiles;
    private ArrayList<AlarmDetailInfo> alarmFeedBackList;
    private ArrayList<SSOUser> ssoUserList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getDescription() {
        return description;
    }

    public String getAddress() {
        return address;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getLocation() {
        return location;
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

    public String getAlarmLevel() {
        return alarmLevel;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public List<FileInfo> getAttachmentFiles() {
        return attachmentFiles;
    }

    public ArrayList<AlarmDetailInfo> getAlarmFeedBackList() {
        return alarmFeedBackList;
    }

    public void setAlarmFeedBackList(ArrayList<AlarmDetailInfo> alarmFeedBackList) {
        this.alarmFeedBackList = alarmFeedBackList;
    }

    public ArrayList<SSOUser> getSsoUserList() {
        return ssoUserList;
    }
}
