package com.zentatix.pandaForestFire.model.entity;

import java.util.List;

/**
 * 一天中的一段巡护轨迹（RangerRoute/GetRoutesByDay）
 */
public class RouteEntity {
    private String startDateTime;
    private String endDateTime;
    private double totalTime;
    private double validPatrolTime;
    private double totalMileage;
    private double validMileage;
    private String updateTime;
    private List<GpsInfosBean> gpsInfos;

    public String getStartDateTime() {
        return startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public double getTotalTime() {
        return totalTime;
    }

    public double getValidPatrolTime() {
        return validPatrolTime;
    }

    public double getTotalMileage() {
        return totalMileage;
    }

    public double getValidMileage() {
        return validMileage;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public List<GpsInfosBean> getGpsInfos() {
        return gpsInfos;
    }
}
