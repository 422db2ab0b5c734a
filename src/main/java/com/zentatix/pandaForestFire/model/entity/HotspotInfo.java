package com.zentatix.pandaForestFire.model.entity;

public class HotspotInfo {
    private double latitude;
    private double longitude;
    private String no;
    private String fireArea;
    private String continueFlag;
    private String hotspotSite;
    private String siteType;
    private String reciveTime;
    private String reportTime;
    private String pushTime;
    private String rangerNames;
    private String districtName;
    private String id;
    private boolean reply;
    private String smokeFlag;
    private String address;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getFireArea() {
        return fireArea;
    }

    public void setFireArea(String fireArea) {
        this.fireArea = fireArea;
    }

    public String getContinueFlag() {
        return continueFlag;
    }

    public void setContinueFlag(String continueFlag) {
        this.continueFlag = continueFlag;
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

    public String getReciveTime() {
        return reciveTime;
    }

    public void setReciveTime(String reciveTime) {
        this.reciveTime = reciveTime;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getRangerNames() {
        return rangerNames;
    }

    public void setRangerNames(String rangerNames) {
        this.rangerNames = rangerNames;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isReply() {
        return reply;
    }

    public void setReply(boolean reply) {
        this.reply = reply;
    }

    public void setSmokeFlag(String smokeFlag) {
        this.smokeFlag = smokeFlag;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
