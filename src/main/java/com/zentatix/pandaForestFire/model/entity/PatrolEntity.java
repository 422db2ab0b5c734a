package com.zentatix.pandaForestFire.model.entity;

public class PatrolEntity {
    private String rangerName;
    private String state;
    private String duration;
    private String distance;
    private String patrolDate;
    private String phoneNumber;

    public String getRangerName() {
        return rangerName;
    }

    public String getState() {
        return state;
    }

    public String getDuration() {
        return duration;
    }

    public String getDistance() {
        return distance;
    }

    public String getPatrolDate() {
        return patrolDate;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
