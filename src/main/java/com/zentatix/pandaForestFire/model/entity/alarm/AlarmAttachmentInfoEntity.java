package com.zentatix.pandaForestFire.model.entity.alarm;

import java.io.Serializable;

/**
 * 本地待上传的附件（照片、录音、视频）
 */
public class AlarmAttachmentInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String alarmId;
    private String fileName;
    private String filePath;
    private String fileType;

    public void setId(String id) {
        this.id = id;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
