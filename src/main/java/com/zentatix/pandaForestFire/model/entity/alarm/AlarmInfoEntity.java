/*
 * Carries one alarm record, with its type, position, text, times, route, address and attachment
 * list, together with two list-display states, and can be written with Java serialization. Most
 * fields start as empty strings or 0.0, so unset values read back non-null. routeId, address and
 * attachmentInfoEntities start as null. The two display flags are transient, so serialization
 * drops them.
 */
package com.zentatix.pandaForestFire.model.entity.alarm;

import java.io.Serializable;
import java.util.List;

public class AlarmInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    //报警id
    private String id = "";
    /**
     * Field names start with capitals while the accessors are named getAlarmType and so on, so the
     * bean property is alarmType even though the field is AlarmType.
     */
    private String AlarmType = "";
    private Double Longitude = 0.0;
    private Double Latitude = 0.0;
    private Double Altitude = 0.0;
    private String Description = "";
    private String AlarmTime = "";
    private String UploadTime = "";
    private String routeId;
    private String address;
    private List<AlarmAttachmentInfoEntity> attachmentInfoEntities;

    /**
     * Being transient, this is skipped by Java serialization. Deserialization does not run field
     * initializers, so a restored object holds null here rather than false, and callers that unbox
     * getChecked should allow for that. The same holds for checkVisible.
     */
    public transient Boolean isChecked = false;
    //已支援 状态
    public int alarmHelpStatus = 0;
    //checkbox 是否显示
    private transient Boolean checkVisible = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlarmType() {
        return AlarmType;
    }

    public void setAlarmType(String alarmType) {
        AlarmType = alarmType;
    }

    public Double getLongitude() {
        return Longitude;
    }

    public void setLongitude(Double longitude) {
        Longitude = longitude;
    }

    public Double getLatitude() {
        return Latitude;
    }

    public void setLatitude(Double latitude) {
        Latitude = latitude;
    }

    public Double getAltitude() {
        return Altitude;
    }

    public void setAltitude(Double altitude) {
        Altitude = altitude;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getAlarmTime() {
        return AlarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        AlarmTime = alarmTime;
    }

    public String getUploadTime() {
        return UploadTime;
    }

    public void setUploadTime(String uploadTime) {
        UploadTime = uploadTime;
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

    public Boolean getChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    public int getAlarmHelpStatus() {
        return alarmHelpStatus;
    }

    public void setAlarmHelpStatus(int alarmHelpStatus) {
        this.alarmHelpStatus = alarmHelpStatus;
    }

    public Boolean getCheckVisible() {
        return checkVisible;
    }

    public void setCheckVisible(Boolean checkVisible) {
        this.checkVisible = checkVisible;
    }

    public List<AlarmAttachmentInfoEntity> getAttachmentInfoEntities() {
        return attachmentInfoEntities;
    }

    /**
     * Returns this so it can be chained, unlike the other setters; because the return type is not
     * void, standard JavaBeans introspection does not treat it as a setter.
     */
    public AlarmInfoEntity setAttachmentInfoEntities(List<AlarmAttachmentInfoEntity> attachmentInfoEntities) {
        this.attachmentInfoEntities = attachmentInfoEntities;
        return this;
    }

    /**
     * Static, so it reports the class constant, not any per-object state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
