/*
 * Describes a release offered to the app: whether an update exists, the version number, release
 * time, change log, download URL, file name, and whether the update is forced. Every field
 * defaults to false or null until set. Only setApkUrl returns the instance for chaining.
 */
package com.zentatix.pandaForestFire.model.entity;

public class VersionInfo {

    private boolean isUpdate;
    private String versionNo;//当前版本号
    private String releaseTime;//当前版本发布时间
    private String updateLog;//更新日志
    private String apkUrl;//下载连接
    private String apkName;//文件名称
    private boolean isForce;//是否强制更新
    private boolean isMinor;

    public String getApkUrl() {
        return apkUrl;
    }

    public VersionInfo setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    /**
     * Independent of isUpdate; the class does not set isUpdate to true when isForce is true.
     */
    public boolean isForce() {
        return isForce;
    }

    public void setForce(boolean force) {
        isForce = force;
    }
}
