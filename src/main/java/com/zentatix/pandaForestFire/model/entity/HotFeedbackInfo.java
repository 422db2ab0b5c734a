package com.zentatix.pandaForestFire.model.entity;

import java.util.List;

public class HotFeedbackInfo {
    private String summary;
    private String phoneNumber;
    private String content;
    private List attachmentFiles;

    public String getSummary() {
        return summary;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getContent() {
        return content;
    }

    public List getAttachmentFiles() {
        return attachmentFiles;
    }
}
