package com.zentatix.pandaForestFire.model.entity.alarm;

public class AlarmAttachmentInfoEntity {
    private String filePath;
    private String fileType;
    private String id;
    private String fileName;
    private String alarmId;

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

    public void setId(String id) {
        this.id = id;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }
}
