package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

/**
 * 护林员巡护考勤
 */
public class PatrolEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String rangerName;
    private String phoneNumber;
    private String patrolDate;
    private String state;
    private String duration;
    private String distance;

    public String getRangerName() {
        return rangerName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPatrolDate() {
        return patrolDate;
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
}
