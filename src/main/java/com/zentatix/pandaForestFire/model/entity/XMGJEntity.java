package com.zentatix.pandaForestFire.model.entity;

import java.util.List;

public class XMGJEntity {
    private double longitude;
    private double latitude;
    private XMGJEntity detailEntity;
    private List lists;
    private String acquisitionTime;
    private String necklaceNo;

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public XMGJEntity getDetailEntity() {
        return detailEntity;
    }

    public void setDetailEntity(XMGJEntity detailEntity) {
        this.detailEntity = detailEntity;
    }

    public List getLists() {
        return lists;
    }

    public void setLists(List lists) {
        this.lists = lists;
    }

    public String getAcquisitionTime() {
        return acquisitionTime;
    }

    public String getNecklaceNo() {
        return necklaceNo;
    }
}
