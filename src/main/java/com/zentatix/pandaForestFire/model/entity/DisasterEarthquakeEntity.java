/*
 * Holds one record keyed by an id and linked to a base id, with an intensity, a points value and a
 * color, all kept as unparsed strings; every setter returns this, so a record can be built in one
 * chain.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

/**
 * 灾情列表数据
 */

public class DisasterEarthquakeEntity implements Serializable  {
    /**
     * Fixed at 1 so serialized copies stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String baseId;
    private String intensity;
    /**
     * Stored as given; unlike DisasterEntity.getPoint, nothing in this class turns it into
     * geometry.
     */
    private String points;
    private String color;

    public String getId() {
        return id;
    }

    public DisasterEarthquakeEntity setId(String id) {
        this.id = id;
        return this;
    }

    public String getBaseId() {
        return baseId;
    }

    public DisasterEarthquakeEntity setBaseId(String baseId) {
        this.baseId = baseId;
        return this;
    }

    public String getIntensity() {
        return intensity;
    }

    public DisasterEarthquakeEntity setIntensity(String intensity) {
        this.intensity = intensity;
        return this;
    }

    public String getPoints() {
        return points;
    }

    public DisasterEarthquakeEntity setPoints(String points) {
        this.points = points;
        return this;
    }

    public String getColor() {
        return color;
    }

    public DisasterEarthquakeEntity setColor(String color) {
        this.color = color;
        return this;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

}
