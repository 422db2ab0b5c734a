package com.zentatix.pandaForestFire.model.entity;

import java.util.List;

/**
 * 紧急任务详情（Task/GetTaskDetail）
 */
public class TaskDetailEntity {
    private String id;
    private String title;
    private String content;
    private String publishTime;
    private String publisherName;
    private List<TaskPointEntity> taskPoints;
    private boolean isReply;
    private String replyContent;
    private String replyTime;
    private List<RespHotJobAttachEntity> replyAttachemntId;

    public String getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public List<TaskPointEntity> getTaskPoints() {
        return taskPoints;
    }

    public void setTaskPoints(List<TaskPointEntity> taskPoints) {
        this.taskPoints = taskPoints;
    }

    public boolean isReply() {
        return isReply;
    }

    public void setReply(boolean reply) {
        this.isReply = reply;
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

    public List<RespHotJobAttachEntity> getReplyAttachemntId() {
        return replyAttachemntId;
    }

    public void setReplyAttachemntId(List<RespHotJobAttachEntity> replyAttachemntId) {
        this.replyAttachemntId = replyAttachemntId;
    }
}
