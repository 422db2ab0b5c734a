/*
 * One attachment of a notice, holding an id, file name and extension, and building its download
 * address from the configured server base.
 */
package com.zentatix.pandaForestFire.model.entity;

import com.zentatix.pandaForestFire.common.Config.ConfigSettings;

import java.io.Serializable;

/**
 * 通知公告附件实体类
 */
public class NoticeAttachmentEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String filename;
    private String fileExtent;

    /**
     * 获取附件下载路径
     */
    public String getUrl(){
        // The address joins ConfigSettings.getUrl(), this path and the id as a query parameter,
        // e.g. id "42" gives base + "/File/DownloadFile?id=42". The id is appended as is, and a
        // null id appends the text "null".
        final String endPoint = "/File/DownloadFile";
        return ConfigSettings.getUrl() + endPoint + "?id=" + getId();
    }

    /**
     * The no-arg form leaves all three fields null until they are set one by one.
     */
    public NoticeAttachmentEntity() {
    }

    public NoticeAttachmentEntity(String id, String filename, String fileExtent) {
        this.id = id;
        this.filename = filename;
        this.fileExtent = fileExtent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFileExtent() {
        return fileExtent;
    }

    public void setFileExtent(String fileExtent) {
        this.fileExtent = fileExtent;
    }

    @Override
    public String toString() {
        return "NoticeAttachmentEntity{" +
                "id='" + id + '\'' +
                ", filename='" + filename + '\'' +
                ", fileExtent='" + fileExtent + '\'' +
                '}';
    }
}
