/*
 * Holds one monitoring point record as a plain serializable bean: project hierarchy names, bid
 * section, point and hidden-trouble details, a text position and numeric coordinates. Each field
 * has a getter and a void setter that do no checks or conversion.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

/**
 * 监测点实体类
 */
public class MonitorPointEntity implements Serializable {
	/**
	 * Fixed version stamp for Java serialization; changing it makes instances serialized earlier
	 * unreadable by this class.
	 */
	private static final long serialVersionUID = 1L;
	private String firstLevelProjectName;	//一级项目名称
	private String secondaryProjectName;	//二级项目名称
	private String bidSectionName;			//标段名称
	private String monitoringPointName;		//监测点名称
	private String hiddenTroubleName;		//隐患点名称
	private String hiddenTroubleType;		//隐患类型
	/**
	 * Stored as a primitive long, so a number that was never set reads as 0 rather than null, and
	 * callers cannot tell a missing number from 0.
	 */
	private long hiddenTroubleNo;			//隐患点编号
	/**
	 * Free-text position kept apart from the numeric coordinates below; nothing here keeps the two
	 * in step.
	 */
	private String geographicalPosition;				//地理位置
	/**
	 * Primitive doubles default to 0.0, so a point whose coordinates were never set reports 0.0,
	 * 0.0 instead of null.
	 */
	private double longitude;				//经度
	private double latitude;				//纬度

	public String getFirstLevelProjectName() {
		return firstLevelProjectName;
	}

	public void setFirstLevelProjectName(String firstLevelProjectName) {
		this.firstLevelProjectName = firstLevelProjectName;
	}

	public String getSecondaryProjectName() {
		return secondaryProjectName;
	}

	public void setSecondaryProjectName(String secondaryProjectName) {
		this.secondaryProjectName = secondaryProjectName;
	}

	public String getBidSectionName() {
		return bidSectionName;
	}

	public void setBidSectionName(String bidSectionName) {
		this.bidSectionName = bidSectionName;
	}

	public String getMonitoringPointName() {
		return monitoringPointName;
	}

	public void setMonitoringPointName(String monitoringPointName) {
		this.monitoringPointName = monitoringPointName;
	}

	public String getHiddenTroubleName() {
		return hiddenTroubleName;
	}

	public void setHiddenTroubleName(String hiddenTroubleName) {
		this.hiddenTroubleName = hiddenTroubleName;
	}

	public String getHiddenTroubleType() {
		return hiddenTroubleType;
	}

	public void setHiddenTroubleType(String hiddenTroubleType) {
		this.hiddenTroubleType = hiddenTroubleType;
	}

	public long getHiddenTroubleNo() {
		return hiddenTroubleNo;
	}

	public void setHiddenTroubleNo(long hiddenTroubleNo) {
		this.hiddenTroubleNo = hiddenTroubleNo;
	}

	public String getGeographicalPosition() {
		return geographicalPosition;
	}

	public void setGeographicalPosition(String geographicalPosition) {
		this.geographicalPosition = geographicalPosition;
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
}
