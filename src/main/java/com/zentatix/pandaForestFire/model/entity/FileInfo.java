package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

/**
 * 附件文件信息（id、文件名或地址、扩展名）
 */
public class FileInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String fileName;
    private String fileExtent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
}
