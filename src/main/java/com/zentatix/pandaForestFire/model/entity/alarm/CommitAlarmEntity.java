/*
 * Gathers the values of one alarm to be submitted: type, time, description, attachment IDs, route,
 * address, position, geometry and submitter details. Setters come in two styles, some void and
 * some returning this. A fluent chain can therefore use only setFirstAlarmId, setIsfire,
 * setDistrictName, setAlarmtypeid and setAlarmLevel. The nine-argument constructor fills the core
 * fields in one step and leaves the rest at their defaults.
 */
package com.zentatix.pandaForestFire.model.entity.alarm;

import java.util.List;

public class CommitAlarmEntity {

    /**
     * The type is held twice, as the int alarmType and the String alarmtypeid. Neither is derived
     * from the other, so a sender must set both if both are needed.
     */
    private int alarmType;//报警类型
    private String alarmtypeid;
    private String AlarmLevel;
    private String alarmTime;//报警时间
    private String description;//事件描述
    /**
     * Holds only attachment IDs as strings, not the file contents.
     */
    private List<String> attachmentFileIdList;//附件ID列表
    private String routeId;
    private String address;
    /**
     * Primitive doubles, so an unset position reads 0.0 and cannot be told apart from a real zero
     * coordinate.
     */
    private double longitude;//实际位置经度
    private double latitude;//实际位置纬度
    private List<String> geometryList;
    private String districtName;
    private String AlarmUserId;
    public void setAlarmUserId(String alarmUserId) {
        AlarmUserId = alarmUserId;
    }
    public String getAlarmUserId() {
        return AlarmUserId;
    }

    //身份信息
    private int IdentityInformation;
    public void setIdentityInformation(int identityInformation) {
        IdentityInformation = identityInformation;
    }
    public int getIdentityInformation() {
        return IdentityInformation;
    }
    private String firstAlarmId;
    public String getFirstAlarmId() {
        return firstAlarmId;
    }

    public CommitAlarmEntity setFirstAlarmId(String firstAlarmId) {
        this.firstAlarmId = firstAlarmId;
        return this;
    }


    /**
     * Starts true, so an entity built without setIsfire is reported as a fire; the getter is
     * isIsfire, which gives the bean property name isfire.
     */
    private boolean isfire = true;

    public boolean isIsfire() {
        return isfire;
    }

    public CommitAlarmEntity setIsfire(boolean isfire) {
        this.isfire = isfire;
        return this;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getAttachmentFileIdList() {
        return attachmentFileIdList;
    }

    public void setAttachmentFileIdList(List<String> attachmentFileIdList) {
        this.attachmentFileIdList = attachmentFileIdList;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public CommitAlarmEntity() {
    }

    /**
     * Leaves alarmtypeid, AlarmLevel, districtName, AlarmUserId and firstAlarmId null,
     * IdentityInformation at 0 and isfire true; both lists are kept as the given references, not
     * copied.
     */
    public CommitAlarmEntity(int alarmType, String alarmTime, String description, List<String> attachmentFileIdList, String routeId, String address, double longitude, double latitude, List<String> geometryList) {
        this.alarmType = alarmType;
        this.alarmTime = alarmTime;
        this.description = description;
        this.attachmentFileIdList = attachmentFileIdList;
        this.routeId = routeId;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        this.geometryList = geometryList;
    }

    public List<String> getGeometryList() {
        return geometryList;
    }

    public void setGeometryList(List<String> geometryList) {
        this.geometryList = geometryList;
    }

    public String getDistrictName() {
        return districtName;
    }

    public CommitAlarmEntity setDistrictName(String districtName) {
        this.districtName = districtName;
        return this;
    }

    public String getAlarmtypeid() {
        return alarmtypeid;
    }

    public CommitAlarmEntity setAlarmtypeid(String alarmtypeid) {
        this.alarmtypeid = alarmtypeid;
        return this;
    }

    public String getAlarmLevel() {
        return AlarmLevel;
    }

    /**
     * Writes the capitalized field AlarmLevel, whose getter gives the bean property alarmLevel.
     */
    public CommitAlarmEntity setAlarmLevel(String alarmLevel) {
        AlarmLevel = alarmLevel;
        return this;
    }
}
