/*
 * Holds one disaster record: place strings (address, district code, province, city, county),
 * report and publish times, warning and alarm values, depth and water state, and a location string
 * that getPoint turns into a map point in spatial reference 4326. Only getPoint computes anything;
 * every other member stores or returns a field. Every setter but setTypeInt returns this for
 * chaining.
 */
package com.zentatix.pandaForestFire.model.entity;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;

import java.io.Serializable;

public class DisasterEntity implements Serializable {
    /**
     * With this value fixed, Java serialization can read a stored copy back after fields are added
     * or removed, as long as the fields that remain keep their types.
     */
    private static final long serialVersionUID = 1L;
    private String baseId;
    private String type;
    private String location;
    private String address;
    private String districtCode;
    private String province;
    private String city;
    private String county;
    private String warnType;//预警类别
    private String publishTime;
    private String reportType;

    private String name;
    private String sourceCreateTime;
    /**
     * A primitive double, so it reads 0.0 when never set and cannot express an absent value.
     */
    private double earlywaringLevel;
    private String details;
    private String originalCode;
    private String depth;
    private String waterState;
    private String eventId;
    private String signature;
    /**
     * Boxed Float, so it may be null; unboxing a null into a float throws NullPointerException.
     */
    private Float maxIntensity;
    private int alarmType;
    private String firstReportTime;
    /**
     * A plain int kept apart from the string type field; nothing in this class keeps the two in
     * step.
     */
    private int typeInt;
    /**
     * Read through isMore() and written by setMore(), the bean-style names for a boolean field
     * whose name starts with is.
     */
    private boolean isMore;
    private String riskLevel;//风险等级

    /**
     * Parses a WKT "POINT(x y)" location into a WGS84 point; (0, 0) when there is no separator.
     */
    public Point getPoint(){
        // Strips the exact uppercase prefix "POINT(" and every ")", so "POINT(104.06 30.67)"
        // becomes "104.06 30.67". The location must be set first, and a prefix in another case or
        // with a space before "(" stays in the text and later fails to parse.
        String location = getLocation().replace("POINT(","").replace(")","");
        // No space means no coordinate pair: "POINT()" leaves "", which yields the origin instead
        // of an exception.
        if (!location.contains(" ")){
            return new Point(0.00,0.00, SpatialReference.create(4326));
        }
        // Splits on a single space and uses only the first two parts, so the third value in "1 2
        // 3" is ignored; a non-numeric part throws NumberFormatException.
        String[] points = location.split(" ");
        // The first number becomes x and the second y. Each call builds a new Point from the
        // current location, so nothing is cached and a later setLocation changes the next result.
        Point point = new Point(Double.parseDouble(points[0]),Double.parseDouble(points[1]), SpatialReference.create(4326));
        return point;
    }

    public boolean isMore() {
        return isMore;
    }

    public DisasterEntity setMore(boolean more) {
        isMore = more;
        return this;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public DisasterEntity setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
        return this;
    }

    public int getTypeInt() {
        return typeInt;
    }

    /**
     * Returns void, unlike the other setters in this class, so it cannot sit in the middle of a
     * chain.
     */
    public void setTypeInt(int typeInt) {
        this.typeInt = typeInt;
    }

    public String getBaseId() {
        return baseId;
    }

    public DisasterEntity setBaseId(String baseId) {
        this.baseId = baseId;
        return this;
    }

    public String getType() {
        return type;
    }

    public DisasterEntity setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Expected in the form getPoint parses, e.g. "POINT(104.06 30.67)".
     */
    public String getLocation() {
        return location;
    }

    public DisasterEntity setLocation(String location) {
        this.location = location;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public DisasterEntity setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public DisasterEntity setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
        return this;
    }

    public String getProvince() {
        return province;
    }

    public DisasterEntity setProvince(String province) {
        this.province = province;
        return this;
    }

    public String getCity() {
        return city;
    }

    public DisasterEntity setCity(String city) {
        this.city = city;
        return this;
    }

    public String getCounty() {
        return county;
    }

    public DisasterEntity setCounty(String county) {
        this.county = county;
        return this;
    }

    public String getWarnType() {
        return warnType;
    }

    public DisasterEntity setWarnType(String warnType) {
        this.warnType = warnType;
        return this;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public DisasterEntity setPublishTime(String publishTime) {
        this.publishTime = publishTime;
        return this;
    }

    public String getReportType() {
        return reportType;
    }

    public DisasterEntity setReportType(String reportType) {
        this.reportType = reportType;
        return this;
    }

    public String getName() {
        return name;
    }

    public DisasterEntity setName(String name) {
        this.name = name;
        return this;
    }

    public String getSourceCreateTime() {
        return sourceCreateTime;
    }

    public DisasterEntity setSourceCreateTime(String sourceCreateTime) {
        this.sourceCreateTime = sourceCreateTime;
        return this;
    }

    public double getEarlywaringLevel() {
        return earlywaringLevel;
    }

    public DisasterEntity setEarlywaringLevel(double earlywaringLevel) {
        this.earlywaringLevel = earlywaringLevel;
        return this;
    }

    public String getDetails() {
        return details;
    }

    public DisasterEntity setDetails(String details) {
        this.details = details;
        return this;
    }

    public String getOriginalCode() {
        return originalCode;
    }

    public DisasterEntity setOriginalCode(String originalCode) {
        this.originalCode = originalCode;
        return this;
    }

    public String getDepth() {
        return depth;
    }

    public DisasterEntity setDepth(String depth) {
        this.depth = depth;
        return this;
    }

    public String getWaterState() {
        return waterState;
    }

    public DisasterEntity setWaterState(String waterState) {
        this.waterState = waterState;
        return this;
    }

    public String getEventId() {
        return eventId;
    }

    public DisasterEntity setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public String getSignature() {
        return signature;
    }

    public DisasterEntity setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public Float getMaxIntensity() {
        return maxIntensity;
    }

    public DisasterEntity setMaxIntensity(Float maxIntensity) {
        this.maxIntensity = maxIntensity;
        return this;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public DisasterEntity setAlarmType(int alarmType) {
        this.alarmType = alarmType;
        return this;
    }

    public String getFirstReportTime() {
        return firstReportTime;
    }

    public DisasterEntity setFirstReportTime(String firstReportTime) {
        this.firstReportTime = firstReportTime;
        return this;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

}
