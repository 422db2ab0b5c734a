/*
 * Holds one video's metadata: ids for the video, task and drone, a sensor type, start and end
 * times as strings, a format, play and download URLs, file size and length, and a storage bucket
 * and object name. It is a plain data holder with no logic, and it does not implement
 * Serializable.
 */
package com.zentatix.pandaForestFire.model.entity;

/**
 * 无人机视频地址
 */

public class DroneUrlEntity {
    private  String  videoId;
    private  String  taskId;
    private  String  uavId;
    private  String  sensorType;
    /**
     * Times are raw strings; this class neither parses nor compares them, so start before end is
     * not enforced.
     */
    private  String  startTime;
    private  String  endTime;
    private  String  videoFormat;
    /**
     * The play and download URLs are stored as plain strings, with no format check.
     */
    private  String  playUrl;
    private  String  dowloadUrl;
    /**
     * Primitive longs that default to 0; this class fixes no unit for them.
     */
    private  long  fileSize;
    private  long  fileTimeLength;
    /**
     * Bucket and object name are stored independently; nothing ties them to the download URL.
     */
    private  String  bucketName;
    private  String  objectName;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setUavId(String uavId) {
        this.uavId = uavId;
    }

    public String getUavId() {
        return uavId;
    }

    public void setSensorType(String sensorType) {
        this.sensorType = sensorType;
    }

    public String getSensorType() {
        return sensorType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setDowloadUrl(String dowloadUrl) {
        this.dowloadUrl = dowloadUrl;
    }

    public String getDowloadUrl() {
        return dowloadUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    /**
     * Only this setter and setFileTimeLength return this, so new
     * DroneUrlEntity().setFileSize(n).setFileTimeLength(t) works, but each void setter has to be a
     * separate statement.
     */
    public DroneUrlEntity setFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public long getFileTimeLength() {
        return fileTimeLength;
    }

    public DroneUrlEntity setFileTimeLength(long fileTimeLength) {
        this.fileTimeLength = fileTimeLength;
        return this;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }
}
