package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

/**
 * 护林员日志（Journal/GetJournal）
 */
public class JournalEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    private String rangerName;
    private String journaldate;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getRangerName() {
        return rangerName;
    }

    public String getJournaldate() {
        return journaldate;
    }
}
