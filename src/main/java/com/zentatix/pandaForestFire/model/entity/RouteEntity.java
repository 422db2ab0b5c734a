package com.zentatix.pandaForestFire.model.entity;

import java.util.List;

public class RouteEntity {
    private String startDateTime;
    private String endDateTime;
    private String validPatrolTime;
    private String validMileage;
    private String totalTime;
    private String totalMileage;
    private String updateTime;
    private List gpsInfos;

    public String getStartDateTime() {
        return startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public String getValidPatrolTime() {
        return validPatrolTime;
    }

    public String getValidMileage() {
        return validMileage;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public String getTotalMileage() {
        return totalMileage;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public List getGpsInfos() {
        return gpsInfos;
    }
}
