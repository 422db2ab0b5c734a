package com.zentatix.pandaForestFire.model.entity;

public class JournalEntity {
    private String rangerName;
    private String title;
    private String journaldate;
    private String content;

    public String getRangerName() {
        return rangerName;
    }

    public String getTitle() {
        return title;
    }

    public String getJournaldate() {
        return journaldate;
    }

    public String getContent() {
        return content;
    }
}
