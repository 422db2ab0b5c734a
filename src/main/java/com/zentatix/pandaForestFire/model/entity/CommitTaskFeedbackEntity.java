/*
 * Feedback to submit for a task: task and route ids, text content, ids of uploaded attachment
 * files and a list of geometry strings, built through either the full constructor or the empty one
 * plus setters.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommitTaskFeedbackEntity implements Serializable {
    private String taskId;
    private String routeId;
    private String content;
    private List<String> attachmentFileIdList;
    /**
     * Declared as ArrayList rather than List, so callers must pass that concrete type to the
     * constructor and setter.
     */
    private ArrayList<String> geometryList;

    /**
     * Leaves every field null until setters fill them.
     */
    public CommitTaskFeedbackEntity() {
    }

    /**
     * Stores the given lists by reference; taskId, routeId and content are all Strings, so
     * swapping them compiles without complaint.
     */
    public CommitTaskFeedbackEntity(String taskId, String routeId, String content, List<String> attachmentFileIdList, ArrayList<String> geometryList) {
        this.taskId = taskId;
        this.routeId = routeId;
        this.content = content;
        this.attachmentFileIdList = attachmentFileIdList;
        this.geometryList = geometryList;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public List<String> getAttachmentFileIdList() {
        return attachmentFileIdList;
    }

    public void setAttachmentFileIdList(List<String> attachmentFileIdList) {
        this.attachmentFileIdList = attachmentFileIdList;
    }

    public ArrayList<String> getGeometryList() {
        return geometryList;
    }

    public void setGeometryList(ArrayList<String> geometryList) {
        this.geometryList = geometryList;
    }

    @Override
    public String toString() {
        // Includes all five fields, with lists rendered by their own toString.
        return "CommitTaskFeedbackEntity{" +
                "taskId='" + taskId + '\'' +
                ", routeId='" + routeId + '\'' +
                ", content='" + content + '\'' +
                ", attachmentFileIdList=" + attachmentFileIdList +
                ", geometryList=" + geometryList +
                '}';
    }
}
