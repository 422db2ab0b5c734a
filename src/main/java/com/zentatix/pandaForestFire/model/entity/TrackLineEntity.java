/*
 * Describes one recorded patrol track. It holds timing and mileage totals, start, end and update
 * times kept as strings, and the track itself as two point lists, one of GPSInfoEntity records and
 * one of map LatLng coordinates. The no-argument constructor leaves every field at its default, so
 * values are filled in through the setters. Only setUpdateTime returns the instance for chaining.
 * Lists are stored and returned by reference, so changes made through a getter show up in this
 * object.
 */
package com.zentatix.pandaForestFire.model.entity;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;
import java.util.List;

public class TrackLineEntity implements Serializable {
    /**
     * Fixed at 1L so serialized data stays readable after compatible class changes. Writing an
     * instance succeeds only if the elements of both lists are serializable as well.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    /**
     * Times and mileages are doubles with no unit fixed here. validPatrolTime and validMileage are
     * not checked against totalTime and totalMileage.
     */
    private double totalTime;//总耗时
    private double validPatrolTime;//有效巡护时长
    /**
     * Date-times are kept as raw strings that are never parsed. Comparing or ordering them needs
     * parsing by the caller.
     */
    private String startDateTime;//开始时间
    private String endDateTime;//结束时间
    private double totalMileage;//总里程
    private double validMileage;//有效里程
    private String updateTime;
    private List<GPSInfoEntity> gpsInfoList;//全部坐标
    /**
     * Kept separately from gpsInfoList; nothing keeps the two lists the same length or in step.
     */
    private List<LatLng> BDPointList;//全部坐标点

    public TrackLineEntity(String id, String startDateTime, String endDateTime, Double totalMileage,Double validMileage, List<LatLng> BDPointList, List<GPSInfoEntity> gpsInfoList) {
    }

    public TrackLineEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(double totalTime) {
        this.totalTime = totalTime;
    }

    public double getValidPatrolTime() {
        return validPatrolTime;
    }

    public void setValidPatrolTime(double validPatrolTime) {
        this.validPatrolTime = validPatrolTime;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public double getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(double totalMileage) {
        this.totalMileage = totalMileage;
    }

    public double getValidMileage() {
        return validMileage;
    }

    public void setValidMileage(double validMileage) {
        this.validMileage = validMileage;
    }

    public List<GPSInfoEntity> getGpsInfoList() {
        return gpsInfoList;
    }

    public void setGpsInfoList(List<GPSInfoEntity> gpsInfoList) {
        this.gpsInfoList = gpsInfoList;
    }

    public List<LatLng> getBDPointList() {
        return BDPointList;
    }

    public void setBDPointList(List<LatLng> BDPointList) {
        this.BDPointList = BDPointList;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Returns the instance so it can be chained after construction, unlike the void setters above.
     */
    public TrackLineEntity setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    @Override
    public String toString() {
        // Each list is printed through its own toString, so a long track produces a long string.
        return "TrackLineEntity{" +
                "id='" + id + '\'' +
                ", totalTime=" + totalTime +
                ", validPatrolTime=" + validPatrolTime +
                ", startDateTime='" + startDateTime + '\'' +
                ", endDateTime='" + endDateTime + '\'' +
                ", totalMileage=" + totalMileage +
                ", validMileage=" + validMileage +
                ", gpsInfoList=" + gpsInfoList +
                ", BDPointList=" + BDPointList +
                '}';
    }
}
