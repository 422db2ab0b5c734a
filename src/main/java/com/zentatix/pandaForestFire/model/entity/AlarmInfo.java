/*
 * Holds one alarm report as a Serializable bean. It carries a text description, a position in
 * latitude, longitude and altitude, and upload and alarm times kept as strings. It also holds the
 * ranger and alarm type, a list of attachments, per-media counts with matching id strings for
 * photos, voice and video, and geometry data. Coordinates are stored as primitive doubles but read
 * through Double getters, and each coordinate has two setters, one taking Double and one taking
 * double. Every other member is a plain getter or setter, and toString renders the fields as text.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;
import java.util.List;

public class AlarmInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String description;
    /**
     * The three coordinates start at 0.0, so an alarm never given a position reports 0.0 rather
     * than null.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    private double altitude = 0.0;
    private String uploadTime;
    private String alarmTime;
    private String rangerId;
    private String alarmType;
    /**
     * The setter stores the caller's list reference as is, so later changes to that list show up
     * here; serializing this object needs every AlarmAttachment element to be Serializable too.
     */
    private List<AlarmAttachment> alarmAttachment;
    private String alarmFireGroundList;
    private String is24Alarm;
    /**
     * The int counts default to 0 and are set on their own; nothing in this class keeps them in
     * step with the matching IdsArr strings.
     */
    private int jpgCount;
    private int voiceCount;
    private int videoCount;
    private String jpgIdsArr;
    private String voiceIdsArr;
    private String videoIdsArr;
    /**
     * Unlike the media counts, the geometry count is held as a String, so it is null until set
     * instead of 0.
     */
    private String geometryCount;
    private String geometryIdsArr;
    private String drawQYGeometry;

    public String getGeometryCount() {
        return geometryCount;
    }

    public void setGeometryCount(String geometryCount) {
        this.geometryCount = geometryCount;
    }

    public String getGeometryIdsArr() {
        return geometryIdsArr;
    }

    public void setGeometryIdsArr(String geometryIdsArr) {
        this.geometryIdsArr = geometryIdsArr;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Autoboxes the primitive field, so the returned Double is never null.
     */
    public Double getLatitude() {
        return latitude;
    }

    /**
     * Unboxes into the primitive field, so passing null throws NullPointerException; calls with a
     * primitive double resolve to the double overload instead.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getAltitude() {
        return altitude;
    }

    public void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    /**
     * Overload taking a primitive; a Double argument picks the boxed version above, while a double
     * literal such as 30.5 lands here, with the same stored result either way.
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public String getRangerId() {
        return rangerId;
    }

    public void setRangerId(String rangerId) {
        this.rangerId = rangerId;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public List<AlarmAttachment> getAlarmAttachment() {
        return alarmAttachment;
    }

    public void setAlarmAttachment(List<AlarmAttachment> alarmAttachment) {
        this.alarmAttachment = alarmAttachment;
    }

    public void setAlarmFireGroundList(String alarmFireGroundList) {
        this.alarmFireGroundList = alarmFireGroundList;
    }

    public String getAlarmFireGroundList() {
        return alarmFireGroundList;
    }

    public String getDrawQYGeometry() {
        return drawQYGeometry;
    }

    public void setDrawQYGeometry(String drawQYGeometry) {
        this.drawQYGeometry = drawQYGeometry;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIs24Alarm() {
        return is24Alarm;
    }

    public void setIs24Alarm(String is24Alarm) {
        this.is24Alarm = is24Alarm;
    }

    public int getJpgCount() {
        return jpgCount;
    }

    public void setJpgCount(int jpgCount) {
        this.jpgCount = jpgCount;
    }

    public int getVoiceCount() {
        return voiceCount;
    }

    public void setVoiceCount(int voiceCount) {
        this.voiceCount = voiceCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public String getJpgIdsArr() {
        return jpgIdsArr;
    }

    public void setJpgIdsArr(String jpgIdsArr) {
        this.jpgIdsArr = jpgIdsArr;
    }

    public String getVoiceIdsArr() {
        return voiceIdsArr;
    }

    public void setVoiceIdsArr(String voiceIdsArr) {
        this.voiceIdsArr = voiceIdsArr;
    }

    public String getVideoIdsArr() {
        return videoIdsArr;
    }

    public void setVideoIdsArr(String videoIdsArr) {
        this.videoIdsArr = videoIdsArr;
    }

    @Override
    public String toString() {
        // Lists every field except drawQYGeometry; alarmAttachment is rendered through the list's
        // own toString, and the two time strings are printed without quotes.
        return "AlarmInfo{" +
                "id='" + id + '\'' +
                ", description='" + description + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", altitude=" + altitude +
                ", uploadTime=" + uploadTime +
                ", alarmTime=" + alarmTime +
                ", rangerId='" + rangerId + '\'' +
                ", alarmType='" + alarmType + '\'' +
                ", alarmAttachment=" + alarmAttachment +
                ", alarmFireGroundList=" + alarmFireGroundList +
                ", is24Alarm='" + is24Alarm + '\'' +
                ", jpgCount=" + jpgCount +
                ", voiceCount=" + voiceCount +
                ", videoCount=" + videoCount +
                ", jpgIdsArr='" + jpgIdsArr + '\'' +
                ", voiceIdsArr='" + voiceIdsArr + '\'' +
                ", videoIdsArr='" + videoIdsArr + '\'' +
                ", geometryCount='" + geometryCount + '\'' +
                ", geometryIdsArr='" + geometryIdsArr + '\'' +
                '}';
    }
}
