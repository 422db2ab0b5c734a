package com.zentatix.pandaForestFire.model.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 打卡记录的附件（照片路径），由 xUtils 存入 t_xhd_fj 表，patrolid 为打卡记录id。
 */
@Table(name = "t_xhd_fj")
public class PatrolPoindFJEntity {

    @Column(name = "id", isId = true)
    private String id;

    @Column(name = "patrolid")
    private String patrolId;

    @Column(name = "file")
    private String file;//本地文件路径

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPatrolId(String patrolId) {
        this.patrolId = patrolId;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
