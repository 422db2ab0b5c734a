package com.zentatix.pandaForestFire.model.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 巡护点打卡记录，由 xUtils 存入 t_xhd_record 表；isupload 为 0 表示未上传。
 */
@Table(name = "t_xhd_record")
public class PointInfoRecordEntity {

    @Column(name = "id", isId = true)
    private String id;//唯一编码

    @Column(name = "keyPointId")
    private String keyPointId;//打卡关联点的ID

    @Column(name = "signInTime")
    private String signInTime;//打卡时间 yyyy-MM-dd HH:mm:ss

    @Column(name = "latitude")
    private double latitude;

    @Column(name = "longitude")
    private double longitude;

    @Column(name = "address")
    private String address;

    @Column(name = "remark")
    private String remark;

    @Column(name = "isupload")
    private int isUpload;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKeyPointId() {
        return keyPointId;
    }

    public void setKeyPointId(String keyPointId) {
        this.keyPointId = keyPointId;
    }

    public String getSignInTime() {
        return signInTime;
    }

    public void setSignInTime(String signInTime) {
        this.signInTime = signInTime;
    }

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }
}
