/*
 * Holds one drone report: a code string, a command number, a location as a list of doubles and a
 * receive timestamp, with setters that return this for chaining.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;
import java.util.List;

public class DroneNewEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String uavCode;
    private int command;
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * here; neither the number nor the order of values is checked.
     */
    private List<Double> location;
    private long receiveTimestamp;


    public int getCommand() {
        return command;
    }

    public DroneNewEntity setCommand(int command) {
        this.command = command;
        return this;
    }


    public List<Double> getLocation() {
        return location;
    }

    public DroneNewEntity setLocation(List<Double> location) {
        this.location = location;
        return this;
    }

    public long getReceiveTimestamp() {
        return receiveTimestamp;
    }

    public DroneNewEntity setReceiveTimestamp(long receiveTimestamp) {
        this.receiveTimestamp = receiveTimestamp;
        return this;
    }

    public String getUavCode() {
        return uavCode;
    }

    public DroneNewEntity setUavCode(String uavCode) {
        this.uavCode = uavCode;
        return this;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
