/*
 * Carries a notice to submit: title, content, an attachment string and recipients given both as
 * DepartmentViewModel objects and as ranger id strings.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;
import java.util.List;

public class CommitNoticeEntity implements Serializable,Comparable<CommitNoticeEntity> {
	private static final long serialVersionUID = 1L;

	private String title;
	private String content;
	/**
	 * Both recipient lists are stored by reference as passed to their setters and are null until
	 * set.
	 */
	private List<DepartmentViewModel> departmentCodeList;
	private String noticeAttachment;
	private List<String> rangerIdList;


	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<DepartmentViewModel> getDepartmentCodeList() {
		return departmentCodeList;
	}

	public void setDepartmentCodeList(List<DepartmentViewModel> departmentCodeList) {
		this.departmentCodeList = departmentCodeList;
	}

	public List<String> getRangerIdList() {
		return rangerIdList;
	}

	public void setRangerIdList(List<String> rangerIdList) {
		this.rangerIdList = rangerIdList;
	}

	public String getNoticeAttachment() {
		return noticeAttachment;
	}

	public void setNoticeAttachment(String noticeAttachment) {
		this.noticeAttachment = noticeAttachment;
	}

	@Override
	public int compareTo(CommitNoticeEntity another) {
		return 0;
	}
}
