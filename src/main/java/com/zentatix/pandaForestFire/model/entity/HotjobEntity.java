/*
 * Describes one published task: its text, publisher, publish time, assigned ranger IDs and names,
 * task points and replies, plus a flag for whether it has been replied to. All list fields stay
 * null until they are set.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;
import java.util.List;

public class HotjobEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String content;
    private String id;
    private String publishTime;
    private String publisherName;
    private String title;
    /**
     * Starts false and changes only through setReply.
     */
    private boolean isReply = false;
    /**
     * Kept apart from rangerNames; nothing here keeps the two lists the same length or in the same
     * order.
     */
    private List<String> rangerIdList;
    private List<TaskRepliesEntity> taskReplies;
    private List<TaskPointsInfo> taskPoints;
    private List<String> rangerNames;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public List<TaskPointsInfo> getTaskPoints() {
        return taskPoints;
    }

    public void setTaskPoints(List<TaskPointsInfo> taskPoints) {
        this.taskPoints = taskPoints;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    /**
     * The getter is named isReply for the boolean property, and setReply writes the same field.
     */
    public boolean isReply() {
        return isReply;
    }

    public void setReply(boolean reply) {
        isReply = reply;
    }

    public List<TaskRepliesEntity> getTaskReplies() {
        return taskReplies;
    }

    public void setTaskReplies(List<TaskRepliesEntity> taskReplies) {
        this.taskReplies = taskReplies;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getRangerNames() {
        return rangerNames;
    }

    public void setRangerNames(List<String> rangerNames) {
        this.rangerNames = rangerNames;
    }

    public List<String> getRangerIdList() {
        return rangerIdList;
    }

    public void setRangerIdList(List<String> rangerIdList) {
        this.rangerIdList = rangerIdList;
    }

    @Override
    public String toString() {
        // Prints the nested lists through their elements' toString, so large reply or point lists
        // make long output.
        return "HotjobEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", taskPoints=" + taskPoints +
                ", publishTime='" + publishTime + '\'' +
                ", rangerNames=" + rangerNames +
                ", publisherName='" + publisherName + '\'' +
                ", isReply=" + isReply +
                ", rangerIdList=" + rangerIdList +
                ", taskReplies=" + taskReplies +
                '}';
    }
}
