package com.zentatix.pandaForestFire.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 热点详情（Hotspot/GetHotspotAndFeeBack）
 */
public class HotDetailInfo {
    private String id;
    private String title;
    private String summary;
    private String address;
    private String districtName;
    private String location;
    private double longitude;
    private double latitude;
    private String reportTime;
    private List<String> imageUrls;
    private ArrayList<SSOUser> ssoUserList;
    private ArrayList<HotFeedbackInfo> hotspotFeedbackList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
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

    public String getReportTime() {
        return reportTime;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public ArrayList<SSOUser> getSsoUserList() {
        return ssoUserList;
    }

    public ArrayList<HotFeedbackInfo> getHotspotFeedbackList() {
        return hotspotFeedbackList;
    }

    public void setHotspotFeedbackList(ArrayList<HotFeedbackInfo> hotspotFeedbackList) {
        this.hotspotFeedbackList = hotspotFeedbackList;
    }
}
