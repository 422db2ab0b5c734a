package com.zentatix.pandaForestFire.model.entity;

import java.util.List;

/**
 * 巡护区（PatrolArea/GetRangerPatrolArea）。drawQYGeometry 为本地转换后用于绘制的几何
 */
public class PatrolRouteEntity {
    private String id;
    private String no;
    private String name;
    private String geometry;
    private List<PatrolPointEntity> patrolPointList;
    private String drawQYGeometry;
    private String lastUpdateTime;

    public void setId(String id) {
        this.id = id;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGeometry() {
        return geometry;
    }

    public void setGeometry(String geometry) {
        this.geometry = geometry;
    }

    public void setPatrolPointList(List<PatrolPointEntity> patrolPointList) {
        this.patrolPointList = patrolPointList;
    }

    public String getDrawQYGeometry() {
        return drawQYGeometry;
    }

    public void setDrawQYGeometry(String drawQYGeometry) {
        this.drawQYGeometry = drawQYGeometry;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
