package com.zentatix.pandaForestFire.model.entity;

import java.util.List;

public class PatrolRouteEntity {
    private String drawQYGeometry;
    private String id;
    private String geometry;
    private String no;
    private String name;
    private List patrolPointList;
    private String lastUpdateTime;

    public String getDrawQYGeometry() {
        return drawQYGeometry;
    }

    public void setDrawQYGeometry(String drawQYGeometry) {
        this.drawQYGeometry = drawQYGeometry;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGeometry() {
        return geometry;
    }

    public void setGeometry(String geometry) {
        this.geometry = geometry;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPatrolPointList(List patrolPointList) {
        this.patrolPointList = patrolPointList;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
