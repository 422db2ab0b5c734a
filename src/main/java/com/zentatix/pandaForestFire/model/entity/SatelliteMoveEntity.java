/*
 * Describes one satellite pass: id, row number, name, entry and exit times as text, direction,
 * position, detail, a flag and an optional ThreeLineEntity. Setters return this so calls can be
 * chained. The time helpers read the times through getInAreaTime and getOutAreaTime, which cut the
 * stored text to 16 characters, the length of the yyyy-MM-dd HH:mm pattern that DateUtil then
 * parses.
 */
package com.zentatix.pandaForestFire.model.entity;

import com.zentatix.pandaForestFire.app.DateUtil;

import java.io.Serializable;
import java.util.Date;

public class SatelliteMoveEntity implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private String satelliteId;

	private int rowNo;

	private String name;//卫星名称
	
	private String inAreaTime;
	
	private String outAreaTime;
	
	private String direction;
	
	private String position;
	
	private String detail;
	
	private ThreeLineEntity threeLineEntity;
	
	private boolean isStatic;// 静止卫星

	/**
	 * Compares the current clock with both parsed times in milliseconds. It returns 1 when now is
	 * before the entry time, 3 when now is after the exit time, and 2 otherwise, so a now equal to
	 * either bound also gives 2.
	 */
	public int getBeforeOrAfter(){
		Date inAreaTheDate=DateUtil.getDateByFormat(getInAreaTime(),"yyyy-MM-dd HH:mm");
		Date outAreaTheDate=DateUtil.getDateByFormat(getOutAreaTime(),"yyyy-MM-dd HH:mm");
		Date nowTheDate=new Date();
		if(nowTheDate.getTime()<inAreaTheDate.getTime()){
			return 1;
		}else if(nowTheDate.getTime()>outAreaTheDate.getTime()){
			return 3;
		}else{
			return 2;
		}
	}
	public void setStatic(boolean stat) {
		this.isStatic = stat;
	}
	public boolean isStatic() {
		return isStatic;
	}

	/**
	 * 过境时间
	 */
	public String getInOutHHMM() {
		// Joins the two HH:mm strings with a hyphen; for example, 08:05 and 08:17 give
		// 08:05-08:17.
		return getInAreaTimeHHMM() + "-" + getOutAreaTimeHHMM();
	}

	public String getInAreaTimeHHMM() {
		return DateUtil.dateFormat(DateUtil.getDateByFormat(getInAreaTime(), "yyyy-MM-dd HH:mm"), "HH:mm");
	}

	public String getOutAreaTimeHHMM() {
		return DateUtil.dateFormat(DateUtil.getDateByFormat(getOutAreaTime(), "yyyy-MM-dd HH:mm"), "HH:mm");
	}

	/**
	 * Also trims the field itself: a longer value is replaced by its first 16 characters on the
	 * first read, so later reads and serialization see the shortened text. A null value, or one of
	 * 16 characters or fewer, is returned unchanged.
	 */
	public String getInAreaTime() {
		if(inAreaTime != null && inAreaTime.length() > 16)
			this.inAreaTime = inAreaTime.substring(0, 16);
		return inAreaTime;
	}

	/**
	 * Trims the exit time the same way getInAreaTime trims the entry time, and writes the result
	 * back to the field.
	 */
	public String getOutAreaTime() {
		if(outAreaTime != null && outAreaTime.length() > 16)
			this.outAreaTime = outAreaTime.substring(0, 16);
		return outAreaTime;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getSatelliteId() {
		return satelliteId;
	}

	public SatelliteMoveEntity setSatelliteId(String satelliteId) {
		this.satelliteId = satelliteId;
		return this;
	}

	public int getRowNo() {
		return rowNo;
	}

	public SatelliteMoveEntity setRowNo(int rowNo) {
		this.rowNo = rowNo;
		return this;
	}

	public String getName() {
		return name;
	}

	public SatelliteMoveEntity setName(String name) {
		this.name = name;
		return this;
	}

	public SatelliteMoveEntity setInAreaTime(String inAreaTime) {
		this.inAreaTime = inAreaTime;
		return this;
	}

	public SatelliteMoveEntity setOutAreaTime(String outAreaTime) {
		this.outAreaTime = outAreaTime;
		return this;
	}

	public String getDirection() {
		return direction;
	}

	public SatelliteMoveEntity setDirection(String direction) {
		this.direction = direction;
		return this;
	}

	public String getPosition() {
		return position;
	}

	public SatelliteMoveEntity setPosition(String position) {
		this.position = position;
		return this;
	}

	public ThreeLineEntity getThreeLineEntity() {
		return threeLineEntity;
	}

	public SatelliteMoveEntity setThreeLineEntity(ThreeLineEntity threeLineEntity) {
		this.threeLineEntity = threeLineEntity;
		return this;
	}

	/**
	 * A static accessor for the constant above, so it returns 1 for every instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
