package com.zentatix.pandaForestFire.model.entity;

import java.util.List;

public class TaskDetailEntity {
    private String title;
    private String content;
    private List taskPoints;
    private String publishTime;
    private String publisherName;
    private boolean reply;
    private String replyContent;
    private String replyTime;
    private List replyAttachemntId;
    private String id;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List getTaskPoints() {
        return taskPoints;
    }

    public void setTaskPoints(List taskPoints) {
        this.taskPoints = taskPoints;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public boolean isReply() {
        return reply;
    }

    public void setReply(boolean reply) {
        this.reply = reply;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public List getReplyAttachemntId() {
        return replyAttachemntId;
    }

    public void setReplyAttachemntId(List replyAttachemntId) {
        this.replyAttachemntId = replyAttachemntId;
    }

    public String getId() {
        return id;
    }
}
