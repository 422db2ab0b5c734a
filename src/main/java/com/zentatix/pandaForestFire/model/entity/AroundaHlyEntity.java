/*
 * Describes a ranger near some point: id, name, phone, distance, online time and state, a list of
 * Double location values and a check flag. getPhoneNumber334 groups the stored phone for display,
 * and setCheck and setLocation return this for chaining.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;
import java.util.List;

public class AroundaHlyEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rangerId;
	private String rangerName;
	private String phoneNumber;
	private String distance;
	private String onlineTime;
	/**
	 * Defaults to false until setCheck is called.
	 */
	private boolean check;
	private String onlineState;
	private List<Double> location;

	public String getOnlineState() {
		return onlineState;
	}

	public void setOnlineState(String onlineState) {
		this.onlineState = onlineState;
	}

	public String getRangerId() {
		return rangerId;
	}

	public void setRangerId(String rangerId) {
		this.rangerId = rangerId;
	}

	public String getRangerName() {
		return rangerName;
	}

	public void setRangerName(String rangerName) {
		this.rangerName = rangerName;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	/**
	 * Splits numbers of 11 or more characters into groups of 3, 4 and the rest, so "12345678901"
	 * gives "123 4567 8901" and a 12-character number puts 5 in the last group; shorter values
	 * come back unchanged and a null phone throws NullPointerException.
	 */
	public String getPhoneNumber334() {
		String phoneNumber = this.phoneNumber;
		if (phoneNumber.length() >= 11) {
			String substring = phoneNumber.substring(0, 3);
			String substring1 = phoneNumber.substring(3, 7);
			String substring2 = phoneNumber.substring(7, phoneNumber.length());
			return substring + " " + substring1 +" " +substring2;
		}else {
			return phoneNumber;
		}

	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getOnlineTime() {
		return onlineTime;
	}

	public void setOnlineTime(String onlineTime) {
		this.onlineTime = onlineTime;
	}

	public boolean isCheck() {
		return check;
	}

	public AroundaHlyEntity setCheck(boolean check) {
		this.check = check;
		return this;
	}

	public List<Double> getLocation() {
		return location;
	}

	public AroundaHlyEntity setLocation(List<Double> location) {
		this.location = location;
		return this;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
