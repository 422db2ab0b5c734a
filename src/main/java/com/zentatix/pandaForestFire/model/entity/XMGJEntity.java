package com.zentatix.pandaForestFire.model.entity;

import java.util.List;

/**
 * 项圈定位（XMXQTrack）。detailEntity、lists 为本地缓存的详情和轨迹
 */
public class XMGJEntity {
    private String necklaceNo;
    private double longitude;
    private double latitude;
    private String altitude;
    private String attitude;
    private String temperature;
    private String humidity;
    private String pressure;
    private String quantityOfElectricity;
    private String acquisitionTime;
    private String reportingTime;
    private String address;
    private XMGJEntity detailEntity;
    private List<XMGJEntity> lists;

    public String getNecklaceNo() {
        return necklaceNo;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getAltitude() {
        return altitude;
    }

    public String getAttitude() {
        return attitude;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getPressure() {
        return pressure;
    }

    public String getQuantityOfElectricity() {
        return quantityOfElectricity;
    }

    public String getAcquisitionTime() {
        return acquisitionTime;
    }

    public String getReportingTime() {
        return reportingTime;
    }

    public String getAddress() {
        return address;
    }

    public XMGJEntity getDetailEntity() {
        return detailEntity;
    }

    public void setDetailEntity(XMGJEntity detailEntity) {
        this.detailEntity = detailEntity;
    }

    public List<XMGJEntity> getLists() {
        return lists;
    }

    public void setLists(List<XMGJEntity> lists) {
        this.lists = lists;
    }
}
