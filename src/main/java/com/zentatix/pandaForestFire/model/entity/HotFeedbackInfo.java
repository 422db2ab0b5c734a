package com.zentatix.pandaForestFire.model.entity;

import java.util.List;

/**
 * 热点反馈（HotDetailInfo.hotspotFeedbackList）
 */
public class HotFeedbackInfo {
    private String summary;
    private String content;
    private String phoneNumber;
    private List<FileInfo> attachmentFiles;

    public String getSummary() {
        return summary;
    }

    public String getContent() {
        return content;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public List<FileInfo> getAttachmentFiles() {
        return attachmentFiles;
    }
}
