/*
 * Collects the values of one disaster report for submission: description, type, location and
 * address, the event and user it belongs to, attachment IDs, geometry and two times. Each field
 * has a plain getter and a void setter with no check or conversion. Text such as the WKT location
 * and the time strings is therefore passed on exactly as given.
 */
package com.zentatix.pandaForestFire.model.entity.alarm;

import java.util.List;

public class CommitDisasterEntity {

    /**
     * Fields are capitalized while the accessors use getDescription and the like, so bean property
     * names start lower case, for example description and enventId.
     */
    private String Description;//事件描述
    private String Type;//类型
    private String Location;//实际位置wkt
    private String Address;
    /**
     * EnventId and Id are separate values; setting one never fills the other.
     */
    private String EnventId;
    private String UserId;
    private String UserName;//用户名称
    private String UserPhone;//用户电话
    private String Id;

    /**
     * An int, so a report built without setIdentityInformation carries 0.
     */
    private int IdentityInformation;//身份信息
    private List<String> attachmentFileIdList;//附件ID列表
    private List<String> geometryList;//空间信息列表wkt
    /**
     * Both times are Strings and are never parsed here, so their format is whatever the caller
     * supplies.
     */
    private String SourceCreateTime;
    private String PublishTime;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserPhone() {
        return UserPhone;
    }

    public void setUserPhone(String userPhone) {
        UserPhone = userPhone;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getEnventId() {
        return EnventId;
    }

    public void setEnventId(String enventId) {
        EnventId = enventId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public int getIdentityInformation() {
        return IdentityInformation;
    }

    public void setIdentityInformation(int identityInformation) {
        IdentityInformation = identityInformation;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public List<String> getAttachmentFileIdList() {
        return attachmentFileIdList;
    }

    public void setAttachmentFileIdList(List<String> attachmentFileIdList) {
        this.attachmentFileIdList = attachmentFileIdList;
    }

    public List<String> getGeometryList() {
        return geometryList;
    }

    /**
     * Keeps the list passed in rather than a copy, so later edits to it are visible through
     * getGeometryList; null is accepted.
     */
    public void setGeometryList(List<String> geometryList) {
        this.geometryList = geometryList;
    }

    public String getSourceCreateTime() {
        return SourceCreateTime;
    }

    public void setSourceCreateTime(String sourceCreateTime) {
        SourceCreateTime = sourceCreateTime;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
    }
}
