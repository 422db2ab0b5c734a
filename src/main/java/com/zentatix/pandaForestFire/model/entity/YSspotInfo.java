/*
 * Serializable record of one lightning event: id, time, position, strength, slope, error, height,
 * return-stroke type, district code, province, city and county names, a status flag and an id
 * string. Fields use capitalised names while the accessors use the usual get/set forms, so any
 * binding by field name sees ThunderId and any binding by property sees thunderId. Time, type,
 * codes and flags are kept as strings and nothing here parses or validates them.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

public class YSspotInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    //闪电Id
    private String ThunderId;

    //闪电时间
    private String DateTime;

    //经度
    private double Longitude;

    //纬度
    private double Latitude;

    //强度
    private double Intens;

    //陡度
    private double Slope;

    //误差
    private double Error;

    /**
     * Numeric value with no unit stated here; only its getter and setter touch it.
     */
    private double Location;

    //定位高度
    private double Height;

    //回击类型
    private String Type;

    //行政编码
    private String DistrictCode;

    //省
    private String ProvinceName;

    //市
    private String CityName;

    //区
    private String CountyName;

    //地闪状态
    private String ProcessFlag;

    /**
     * Free text; this class doesn't split or parse its contents.
     */
    private String UsedIds;

    public String getThunderId() {
        return ThunderId;
    }

    public void setThunderId(String thunderId) {
        // Setter parameters are lower camel case and the fields capitalised, so the names don't
        // clash and no this prefix is needed.
        ThunderId = thunderId;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    /**
     * Longitude and latitude are plain doubles that read 0.0 when never set, which can't be told
     * apart from a real zero coordinate.
     */
    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getIntens() {
        return Intens;
    }

    public void setIntens(double intens) {
        Intens = intens;
    }

    public double getSlope() {
        return Slope;
    }

    public void setSlope(double slope) {
        Slope = slope;
    }

    public double getError() {
        return Error;
    }

    public void setError(double error) {
        Error = error;
    }

    public double getLocation() {
        return Location;
    }

    public void setLocation(double location) {
        Location = location;
    }

    public double getHeight() {
        return Height;
    }

    public void setHeight(double height) {
        Height = height;
    }

    public String getDistrictCode() {
        return DistrictCode;
    }

    public void setDistrictCode(String districtCode) {
        DistrictCode = districtCode;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getCountyName() {
        return CountyName;
    }

    public void setCountyName(String countyName) {
        CountyName = countyName;
    }

    public String getProcessFlag() {
        return ProcessFlag;
    }

    public void setProcessFlag(String processFlag) {
        ProcessFlag = processFlag;
    }

    public String getUsedIds() {
        return UsedIds;
    }

    public void setUsedIds(String usedIds) {
        UsedIds = usedIds;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
