package com.zentatix.pandaForestFire.model.entity;

public class FileInfo {
    private String fileName;
    private String fileExtent;
    private String id;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileExtent() {
        return fileExtent;
    }

    public void setFileExtent(String fileExtent) {
        this.fileExtent = fileExtent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
