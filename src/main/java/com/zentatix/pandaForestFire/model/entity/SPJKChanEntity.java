/*
 * Serializable holder for a channel code, a device name, a device id and a play flag, with plain
 * getters and setters and no checks.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

public class SPJKChanEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String chanCode;
	private String deviceName;
	private String deviceId;
	/**
	 * Starts false. The accessors are isPlay() and setPlay(), so bean tools name the property
	 * play.
	 */
	private boolean isPlay; // 当前通道视频是否正在播放

	public boolean isPlay() {
		return isPlay;
	}

	public void setPlay(boolean isPlay) {
		this.isPlay = isPlay;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getChanCode() {
		return chanCode;
	}

	public void setChanCode(String chanCode) {
		this.chanCode = chanCode;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
}
