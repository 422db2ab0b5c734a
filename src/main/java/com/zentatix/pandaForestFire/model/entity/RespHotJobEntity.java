/*
 * Carries one record that both Gson and the xUtils database layer read. @Expose marks the six
 * fields that take part in JSON, and each @Column maps a field to a table column, with id as the
 * primary key. isUpload has a column but no @Expose, so it is stored locally yet skipped by a Gson
 * instance built to exclude unexposed fields.
 */
package com.zentatix.pandaForestFire.model.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class RespHotJobEntity implements Serializable {
	@Expose
	@org.xutils.db.annotation.Column(name = "notice_id")
	private String notice_id;
	@Expose
	@org.xutils.db.annotation.Column(name = "content")
	private String content;
	@Expose
	@org.xutils.db.annotation.Column(name = "collecttime")
	private String collecttime;
	@Expose
	@org.xutils.db.annotation.Column(name = "id", isId = true)
	private String id;
	/**
	 * By default Gson keys this field by its own name, Longitude with a capital L, while the
	 * column is the lowercase longitude; Latitude works the same way. It starts at 0.0, but as a
	 * boxed Double the setter can still make it null.
	 */
	@Expose
	@org.xutils.db.annotation.Column(name = "longitude")
	private Double Longitude = 0.0;
	@Expose
	@org.xutils.db.annotation.Column(name = "latitude")
	private Double Latitude = 0.0;
	/**
	 * Starts false for each new object and is never sent through JSON.
	 */
	@org.xutils.db.annotation.Column(name = "isUpload")
	private boolean isUpload = false;

	private static final long serialVersionUID = 1681394346957497177L;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNotice_id() {
		return notice_id;
	}

	public void setNotice_id(String notice_id) {
		this.notice_id = notice_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCollecttime() {
		return collecttime;
	}

	public void setCollecttime(String collecttime) {
		this.collecttime = collecttime;
	}

	public Double getLongitude() {
		return Longitude;
	}

	public void setLongitude(Double longitude) {
		Longitude = longitude;
	}

	public Double getLatitude() {
		return Latitude;
	}

	public void setLatitude(Double latitude) {
		Latitude = latitude;
	}

	public boolean isUpload() {
		return isUpload;
	}

	public void setUpload(boolean isUpload) {
		this.isUpload = isUpload;
	}

	/**
	 * Prints id first, although it is declared fourth.
	 */
	@Override
	public String toString() {
		return "RespHotJobEntity [id=" + id + ", notice_id=" + notice_id
				+ ", content=" + content + ", collecttime=" + collecttime
				+ ", Longitude=" + Longitude + ", Latitude=" + Latitude
				+ ", isUpload=" + isUpload + "]";
	}
}
