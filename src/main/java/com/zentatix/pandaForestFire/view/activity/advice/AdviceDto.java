/*
 * Holds one advice question or one reply to it as read from the server: text, author, department,
 * time, attached files and, for a question, its replies as nested AdviceDto objects. Setters
 * return this so calls can be chained, and the class is Serializable so it can be put in an Intent
 * or Bundle.
 */
package com.zentatix.pandaForestFire.view.activity.advice;

import java.io.Serializable;
import java.util.List;

public class AdviceDto implements Serializable {

    /**
     * A fixed serial version keeps serialized data readable across builds as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String content;
    private String userName;
    private String createTime;
    private String departmentFullName;
    private String id;
    private String title;
    /**
     * A count from the server kept as a string; the detail screen counts feedbackList instead.
     */
    private String totalFeedback;
    /**
     * Replies use this same type; the detail screen treats a null list as having no replies.
     */
    private List<AdviceDto> feedbackList;
    private List<AdviceFile> files;

    public List<AdviceFile> getFiles() {
        return files;
    }

    public AdviceDto setFiles(List<AdviceFile> files) {
        this.files = files;
        return this;
    }

    public List<AdviceDto> getFeedbackList() {
        return feedbackList;
    }

    public AdviceDto setFeedbackList(List<AdviceDto> feedbackList) {
        this.feedbackList = feedbackList;
        return this;
    }

    public String getContent() {
        return content;
    }

    public AdviceDto setContent(String content) {
        this.content = content;
        return this;
    }

    public String getTotalFeedback() {
        return totalFeedback;
    }

    public AdviceDto setTotalFeedback(String totalFeedback) {
        this.totalFeedback = totalFeedback;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public AdviceDto setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public AdviceDto setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getDepartmentFullName() {
        return departmentFullName;
    }

    public AdviceDto setDepartmentFullName(String departmentFullName) {
        this.departmentFullName = departmentFullName;
        return this;
    }

    public String getId() {
        return id;
    }

    public AdviceDto setId(String id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public AdviceDto setTitle(String title) {
        this.title = title;
        return this;
    }

}
