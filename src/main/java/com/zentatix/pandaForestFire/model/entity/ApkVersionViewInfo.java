/*
 * Plain holder for an app release record: app type, version number and order, package name,
 * release time, update log and a force flag.
 */
package com.zentatix.pandaForestFire.model.entity;

public class ApkVersionViewInfo {
	private static final long serialVersionUID = 1L;
	/**
	 * Fields are capitalized, so setters assign them without this, since the parameter names
	 * differ in case.
	 */
	private String Id;
	private String AppType;
	private String VersionNo;
	/**
	 * Version number and order are strings, so any ordering by them is lexical, where "10" sorts
	 * before "9".
	 */
	private String VersionOrder;
	private String ApkName;
	private String ReleaseTime;
	private String UpdateLog;
	private boolean IsForce;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getAppType() {
		return AppType;
	}

	public void setAppType(String appType) {
		AppType = appType;
	}

	public String getVersionNo() {
		return VersionNo;
	}

	public void setVersionNo(String versionNo) {
		VersionNo = versionNo;
	}

	public String getVersionOrder() {
		return VersionOrder;
	}

	public void setVersionOrder(String versionOrder) {
		VersionOrder = versionOrder;
	}

	public String getApkName() {
		return ApkName;
	}

	public void setApkName(String apkName) {
		ApkName = apkName;
	}

	public String getReleaseTime() {
		return ReleaseTime;
	}

	public void setReleaseTime(String releaseTime) {
		ReleaseTime = releaseTime;
	}

	public String getUpdateLog() {
		return UpdateLog;
	}

	public void setUpdateLog(String updateLog) {
		UpdateLog = updateLog;
	}

	/**
	 * Defaults to false until set.
	 */
	public boolean isForce() {
		return IsForce;
	}

	public void setForce(boolean force) {
		IsForce = force;
	}
}
