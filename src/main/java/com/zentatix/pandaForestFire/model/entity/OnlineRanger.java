/*
 * Serializable snapshot of one ranger's online report: ranger id, collection time, a validity
 * flag, a position and a department id.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

public class OnlineRanger implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rangerId;
	/**
	 * Kept as the string received; no time parsing happens here.
	 */
	private String collectTime;
	/**
	 * Exposed as isValid() and setValid(boolean); defaults to false until set.
	 */
	private boolean isValid;
	/**
	 * Coordinates start at 0.0, so an instance whose position was never set reports 0.0, 0.0.
	 */
	private double latitude = 0d;
	private double longitude = 0d;
	private String department_id;

	public String getRangerId() {
		return rangerId;
	}

	public void setRangerId(String rangerId) {
		this.rangerId = rangerId;
	}

	public String getCollectTime() {
		return collectTime;
	}

	public void setCollectTime(String collectTime) {
		this.collectTime = collectTime;
	}

	public boolean isValid() {
		return isValid;
	}

	public void setValid(boolean valid) {
		isValid = valid;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getDepartment_id() {
		return department_id;
	}

	public void setDepartment_id(String department_id) {
		this.department_id = department_id;
	}

	/**
	 * Lists all six fields in declaration order.
	 */
	@Override
	public String toString() {
		return "OnlineRanger{" +
				"rangerId='" + rangerId + '\'' +
				", collectTime='" + collectTime + '\'' +
				", isValid=" + isValid +
				", latitude=" + latitude +
				", longitude=" + longitude +
				", department_id='" + department_id + '\'' +
				'}';
	}
}
