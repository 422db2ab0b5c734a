package com.zentatix.pandaForestFire.model.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 护林员采集的定位点，由 xUtils 存入 t_gpsinfo 表，上传后 isupload 置 1。
 */
@Table(name = "t_gpsinfo")
public class GPSInfoEntity_hly {

    @Column(name = "id", isId = true)
    private String id;

    @Column(name = "longitude")
    private Double longitude;

    @Column(name = "latitude")
    private Double latitude;

    @Column(name = "altitude")
    private double altitude;

    @Column(name = "accuracy")
    private float accuracy;//精度

    @Column(name = "direction")
    private float direction;

    @Column(name = "speed")
    private float speed;

    @Column(name = "provider")
    private String provider;//GPS 或 NETWORK

    @Column(name = "routeid")
    private String routeId;//路线ID

    @Column(name = "collecttime")
    private String collectTime;

    @Column(name = "isvalid")
    private String isValid;//1在区域内，0在区域外

    @Column(name = "address")
    private String address;

    @Column(name = "walktime")
    private double walkTime;

    @Column(name = "walkdistance")
    private double walkDistance;

    @Column(name = "isupload")
    private int isUpload;//0未上传，1已上传

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public float getDirection() {
        return direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getWalkTime() {
        return walkTime;
    }

    public void setWalkTime(double walkTime) {
        this.walkTime = walkTime;
    }

    public double getWalkDistance() {
        return walkDistance;
    }

    public void setWalkDistance(double walkDistance) {
        this.walkDistance = walkDistance;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }
}
