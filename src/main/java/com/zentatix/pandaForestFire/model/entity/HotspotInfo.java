package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

/**
 * 卫星热点（Hotspot/GetHotspotList）
 */
public class HotspotInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String no;
    private String address;
    private double longitude;
    private double latitude;
    private String districtName;
    private String reportTime;
    private String reciveTime;
    private String pushTime;
    private String hotspotSite;
    private String siteType;
    private double fireArea;
    private String continueFlag;
    private String smokeFlag;
    private String rangerNames;
    private boolean isReply;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getDistrictName() {
        return districtName;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getReciveTime() {
        return reciveTime;
    }

    public void setReciveTime(String reciveTime) {
        this.reciveTime = reciveTime;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getHotspotSite() {
        return hotspotSite;
    }

    public void setHotspotSite(String hotspotSite) {
        this.hotspotSite = hotspotSite;
    }

    public String getSiteType() {
        return siteType;
    }

    public void setSiteType(String siteType) {
        this.siteType = siteType;
    }

    public double getFireArea() {
        return fireArea;
    }

    public void setFireArea(double fireArea) {
        this.fireArea = fireArea;
    }

    public String getContinueFlag() {
        return continueFlag;
    }

    public void setContinueFlag(String continueFlag) {
        this.continueFlag = continueFlag;
    }

    public void setSmokeFlag(String smokeFlag) {
        this.smokeFlag = smokeFlag;
    }

    public String getRangerNames() {
        return rangerNames;
    }

    public void setRangerNames(String rangerNames) {
        this.rangerNames = rangerNames;
    }

    public boolean isReply() {
        return isReply;
    }

    public void setReply(boolean reply) {
        this.isReply = reply;
    }
}
