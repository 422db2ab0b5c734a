/*
 * Holds one urgent task as published: id, publisher, title, content, publish time as a string,
 * task type, and two flags for whether it has been replied to and whether it has been cancelled.
 * Every setter returns the instance, so a task can be built in one chain such as new
 * UrgentTaskEntity().setId(id).setTitle(title).setReply(false). Both flags default to false until
 * set.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

public class UrgentTaskEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String publisherName;//发布人姓名
    private String title;//标题
    private String content;//内容
    private String publishTime;//发布时间
    /**
     * The accessors are isReply and setReply, so bean-style property mapping sees a property named
     * reply rather than isReply; the same applies to isCanceled.
     */
    private boolean isReply;//是否回复
    private boolean isCanceled;//是否撤销
    private String eventType;//任务类型

    public String getId() {
        return id;
    }

    public UrgentTaskEntity setId(String id) {
        this.id = id;
        return this;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public UrgentTaskEntity setPublisherName(String publisherName) {
        this.publisherName = publisherName;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public UrgentTaskEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public UrgentTaskEntity setContent(String content) {
        this.content = content;
        return this;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public UrgentTaskEntity setPublishTime(String publishTime) {
        this.publishTime = publishTime;
        return this;
    }

    public boolean isReply() {
        return isReply;
    }

    public UrgentTaskEntity setReply(boolean reply) {
        isReply = reply;
        return this;
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    public UrgentTaskEntity setCanceled(boolean canceled) {
        isCanceled = canceled;
        return this;
    }

    public String getEventType() {
        return eventType;
    }

    public UrgentTaskEntity setEventType(String eventType) {
        this.eventType = eventType;
        return this;
    }
}
