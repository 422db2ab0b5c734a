package com.zentatix.pandaForestFire.model.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 离线打卡记录：content 为打卡实体（SignInEntity）的 JSON，time 为保存时间（毫秒），
 * upload 表示是否已上传成功。
 */
@Table(name = "t_signin_offline")
public class SigninOfflineEntity {

    @Column(name = "id", isId = true)
    private String id;

    @Column(name = "content")
    private String content;

    @Column(name = "time")
    private long time;

    @Column(name = "upload")
    private boolean upload;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }
}
