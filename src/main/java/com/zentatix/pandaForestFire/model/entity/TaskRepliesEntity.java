/*
 * Holds one reply to a task: its time, id, content, replier name, a list of AlarmAttachment
 * objects and a geometryList string. Every field is set and read directly with no checks, and the
 * attachment list is kept by reference, not copied.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;
import java.util.List;

public class TaskRepliesEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	private String replyTime;   //回复时间
	private String id;
	private List<AlarmAttachment> replyAttachemntList; // 回复附件
	private String replyContent;  //回复内容
	private String rangerName;//回复人名称
	/**
	 * Stored as a single string; this class does no parsing of it.
	 */
	private String geometryList;

	public String getGeometryList() {
		return geometryList;
	}

	public void setGeometryList(String geometryList) {
		this.geometryList = geometryList;
	}

	public String getReplyTime() {
		return replyTime;
	}

	public void setReplyTime(String replyTime) {
		this.replyTime = replyTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<AlarmAttachment> getReplyAttachemntList() {
		return replyAttachemntList;
	}

	public void setReplyAttachemntList(List<AlarmAttachment> replyAttachemntList) {
		this.replyAttachemntList = replyAttachemntList;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public String getRangerName() {
		return rangerName;
	}

	public void setRangerName(String rangerName) {
		this.rangerName = rangerName;
	}

	/**
	 * Prints replyTime, id, the attachment list, replyContent and rangerName, with strings in
	 * single quotes. The list is printed through its own toString, so each element appears as
	 * AlarmAttachment renders itself.
	 */
	@Override
	public String toString() {
		return "TaskRepliesEntity{" +
				"replyTime='" + replyTime + '\'' +
				", id='" + id + '\'' +
				", replyAttachemntList=" + replyAttachemntList +
				", replyContent='" + replyContent + '\'' +
				", rangerName='" + rangerName + '\'' +
				'}';
	}
}
