package com.zentatix.pandaForestFire.model.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 任务反馈附件，由 xUtils 存入 t_resp_attach 表（按 filename 查本地已下载的文件）。
 */
@Table(name = "t_resp_attach")
public class RespHotJobAttachEntity {

    @Column(name = "id", isId = true)
    private String id;

    @Column(name = "respId")
    private String respId;//反馈id

    @Column(name = "filename")
    private String fileName;

    @Column(name = "fileextent")
    private String fileExtent;

    @Column(name = "filetype")
    private String fileType;

    @Column(name = "filesize")
    private String fileSize;

    @Column(name = "filepath")
    private String filePath;//本地路径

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

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
