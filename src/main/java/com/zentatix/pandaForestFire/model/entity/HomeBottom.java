/*
 * Holds one record for the home screen's bottom list: an alarm or fire-point message with its
 * location, level, handling state and the button permissions attached to it. Most setters return
 * this, so a record can be filled in one chained expression. setFireType returns void and so
 * breaks such a chain.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

/**
 * @desc:首页底部 at/fire表数据
 */

public class HomeBottom implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id; // 报警id
    private String title; // 标题
    private String messageType; // 消息类型 预警（AT） 火点（FIRE）
    private String fireType; //火点类型
    /**
     * Icon type as a plain int, with 0 when never set; the mapping to icons lives in whatever code
     * reads it.
     */
    private int type; // 图标类型
    /**
     * Stored as a String even though the listed point-type codes are numbers, so comparisons must
     * use string equality, for example "6" for a fire point.
     */
    private String sourceType; // 点位资源类型 经营区监控点 4  普通巡护点 3  晚间巡护点 2  白天巡护点 1  违法占地点 5  火点 6  宣教点 7  联动点 8  靶区点 9
    private String description; // 描述
    private String createTime; // 创建时间
    /**
     * A primitive double, so a record whose coordinates were never set reports 0.0 rather than
     * null.
     */
    private double longitude; // 经度
    private double latitude; // 纬度
    private String alarmLevel; // 报警等级 一级 （Level1）二级（Level2）
    /**
     * Primitive boolean, so false is the default both for a rejected message and for one whose
     * state was never set.
     */
    private boolean isHandled; // 是否已处理（接收true 或拒绝false）
    private String baseId; // 基准点id 用在按钮权限
    private String eventId; // 处理事件id 用在按钮权限
    private String alarmTypeName; // 报警类型 森林火灾  森林火警
    private String firstReportTime; // 首报时间
    /**
     * Stays null unless setButtonEnable is called, so readers must null-check it before they query
     * any button flag.
     */
    private HomeBottomButton buttonEnable; // 底部按钮使能显示

    public String getFireType() {
        return fireType;
    }

    /**
     * Returns void, unlike the other setters, so it cannot take part in a setter chain.
     */
    public void setFireType(String fireType) {
        this.fireType = fireType;
    }

    public HomeBottomButton getButtonEnable() {
        return buttonEnable;
    }

    /**
     * Returns this so that the button flags can be attached inside the same chain that fills the
     * other fields.
     */
    public HomeBottom setButtonEnable(HomeBottomButton buttonEnable) {
        this.buttonEnable = buttonEnable;
        return this;
    }

    public String getId() {
        return id;
    }

    public HomeBottom setId(String id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public HomeBottom setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getMessageType() {
        return messageType;
    }

    public HomeBottom setMessageType(String messageType) {
        this.messageType = messageType;
        return this;
    }

    public int getType() {
        return type;
    }

    public HomeBottom setType(int type) {
        this.type = type;
        return this;
    }

    public String getSourceType() {
        return sourceType;
    }

    public HomeBottom setSourceType(String sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public HomeBottom setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public HomeBottom setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public double getLongitude() {
        return longitude;
    }

    public HomeBottom setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public double getLatitude() {
        return latitude;
    }

    public HomeBottom setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public String getAlarmLevel() {
        return alarmLevel;
    }

    public HomeBottom setAlarmLevel(String alarmLevel) {
        this.alarmLevel = alarmLevel;
        return this;
    }

    public boolean isHandled() {
        return isHandled;
    }

    public HomeBottom setHandled(boolean handled) {
        isHandled = handled;
        return this;
    }

    public String getBaseId() {
        return baseId;
    }

    public HomeBottom setBaseId(String baseId) {
        this.baseId = baseId;
        return this;
    }

    public String getEventId() {
        return eventId;
    }

    public HomeBottom setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public String getAlarmTypeName() {
        return alarmTypeName;
    }

    public HomeBottom setAlarmTypeName(String alarmTypeName) {
        this.alarmTypeName = alarmTypeName;
        return this;
    }

    public String getFirstReportTime() {
        return firstReportTime;
    }

    public HomeBottom setFirstReportTime(String firstReportTime) {
        this.firstReportTime = firstReportTime;
        return this;
    }

    /**
     * Exposes the serialization version constant through a static accessor; it returns 1.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
