package com.zentatix.pandaForestFire.model.entity.alarm;

import com.google.gson.Gson;
import com.zentatix.pandaForestFire.common.db.dao.SigninOfflineDao;
import com.zentatix.pandaForestFire.model.entity.FileInfo;
import com.zentatix.pandaForestFire.model.entity.SigninOfflineEntity;

import java.util.List;
import java.util.UUID;

/**
 * 打卡信息（KeyPointSignIn）。离线时通过 save() 以 JSON 存入离线打卡表，
 * 由 SigninOfflineDao 读出。
 */
public class SignInEntity {

    private String id;
    private String keyPointId;//打卡点ID
    private String name;//打卡点名称
    private String address;
    private double longitude;
    private double latitude;
    private String remark;
    private String signInTime;//打卡时间
    private String uploadTime;//上传时间
    private List<String> attachmentFileIdList;//附件ID集合
    private List<FileInfo> attachmentFiles;//服务器返回的附件
    private List<AlarmAttachmentInfoEntity> entities;//本地附件
    private boolean upload;//是否已上传
    public boolean isOffline;//是否离线打卡

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKeyPointId() {
        return keyPointId;
    }

    public void setKeyPointId(String keyPointId) {
        this.keyPointId = keyPointId;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSignInTime() {
        return signInTime;
    }

    public void setSignInTime(String signInTime) {
        this.signInTime = signInTime;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public List<String> getAttachmentFileIdList() {
        return attachmentFileIdList;
    }

    public void setAttachmentFileIdList(List<String> attachmentFileIdList) {
        this.attachmentFileIdList = attachmentFileIdList;
    }

    public List<FileInfo> getAttachmentFiles() {
        return attachmentFiles;
    }

    public List<AlarmAttachmentInfoEntity> getEntities() {
        return entities;
    }

    public void setEntities(List<AlarmAttachmentInfoEntity> entities) {
        this.entities = entities;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    /**
     * 保存（或更新）到离线打卡表。没有 id 时先生成一个，以后按该 id 更新同一条记录。
     */
    public void save() {
        if (id == null || id.length() == 0) {
            id = UUID.randomUUID().toString();
        }
        SigninOfflineDao dao = new SigninOfflineDao();
        SigninOfflineEntity record = dao.findById(id);
        if (record == null) {
            record = new SigninOfflineEntity();
            record.setId(id);
            record.setTime(System.currentTimeMillis());
        }
        record.setUpload(upload);
        record.setContent(new Gson().toJson(this));
        dao.saveOrUpdate(record);
    }

    /**
     * 从离线打卡表中删除该记录
     */
    public void delete() {
        if (id == null || id.length() == 0) {
            return;
        }
        new SigninOfflineDao().DeleteById(id);
    }
}
