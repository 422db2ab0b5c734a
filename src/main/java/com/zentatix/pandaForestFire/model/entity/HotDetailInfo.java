package com.zentatix.pandaForestFire.model.entity;

import java.util.ArrayList;
import java.util.List;

public class HotDetailInfo {
    private ArrayList hotspotFeedbackList;
    private double longitude;
    private double latitude;
    private String address;
    private String id;
    private String reportTime;
    private String districtName;
    private String location;
    private String title;
    private String summary;
    private List ssoUserList;
    private List imageUrls;

    public ArrayList getHotspotFeedbackList() {
        return hotspotFeedbackList;
    }

    public void setHotspotFeedbackList(ArrayList hotspotFeedbackList) {
        this.hotspotFeedbackList = hotspotFeedbackList;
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

    public String getReportTime() {
        return reportTime;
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

    public String getSummary() {
        return summary;
    }

    public List getSsoUserList() {
        return ssoUserList;
    }

    public List getImageUrls() {
        return imageUrls;
    }
}
