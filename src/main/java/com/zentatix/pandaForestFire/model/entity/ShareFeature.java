/*
 * Plain holder for a start and an end time as text and seven int settings: timeLimit, rtv, talk,
 * volice, hp, ptz and alarm. Nothing here checks ranges or how the two times relate, and each int
 * reads 0 until it is set. It does not implement Serializable.
 */
package com.zentatix.pandaForestFire.model.entity;

public class ShareFeature {
	private String startTime;
	private String endTime;
	private int timeLimit;
	private int rtv;
	private int talk;
	private int volice;
	private int hp;
	private int ptz;
	private int alarm;

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setTimeLimit(int timeLimit) {
		this.timeLimit = timeLimit;
	}

	public int getTimeLimit() {
		return timeLimit;
	}

	public void setRtv(int rtv) {
		this.rtv = rtv;
	}

	public int getRtv() {
		return rtv;
	}

	public void setTalk(int talk) {
		this.talk = talk;
	}

	public int getTalk() {
		return talk;
	}

	public void setVolice(int volice) {
		this.volice = volice;
	}

	public int getVolice() {
		return volice;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public int getHp() {
		return hp;
	}

	public void setPtz(int ptz) {
		this.ptz = ptz;
	}

	public int getPtz() {
		return ptz;
	}

	public void setAlarm(int alarm) {
		this.alarm = alarm;
	}

	public int getAlarm() {
		return alarm;
	}
}
