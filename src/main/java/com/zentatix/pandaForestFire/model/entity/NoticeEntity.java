/*
 * Represents a notice with its attachments and its list of target rangers, and builds these
 * objects from a server JSON array. fromJson walks each array element and copies its scalar
 * fields. It then builds a PublishToRangersInfo list and a NoticeAttachmentEntity list from nested
 * arrays before adding the notice to the result. Missing keys become an empty string through
 * optString and false through optBoolean rather than raising an error. Most setters are void,
 * while a few return this, so only those can be chained.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知公告实体类
 */
public class NoticeEntity implements Serializable, Comparable<NoticeEntity> {
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String content;
	private String publishTime;
	private String departmentCodeList;

	/**
	 * Declared ahead of its field. The setter returns this so it can be chained, while fromJson
	 * calls it without using the result.
	 */
	public String getPublisherDepartmentName() {
		return publisherDepartmentName;
	}

	public NoticeEntity setPublisherDepartmentName(String publisherDepartmentName) {
		this.publisherDepartmentName = publisherDepartmentName;
		return this;
	}

	private String departmentNameList;
	private List<NoticeAttachmentEntity> noticeAttachment;
	private String noticeUser;//通知人类型暂时不用
	private String type;
	/**
	 * Filled from the "publishToRangers" array. It stays null when the key is missing, but becomes
	 * an empty list when the key holds an empty array.
	 */
	private List<PublishToRangersInfo> publishToRangers;
	private String publishUserName;
	private String publisherDepartmentName;

	/**
	 * Returns null, not an empty list, when the array is null or has no elements, so callers must
	 * check for null. Otherwise the result has one entry per array element, in array order.
	 */
	public static List<NoticeEntity> fromJson(JSONArray jsonArray) throws JSONException {
		List<NoticeEntity> noticeEntities = null;
		if (jsonArray != null && jsonArray.length() > 0) {
			noticeEntities = new ArrayList<>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = jsonArray.optJSONObject(i);
				NoticeEntity noticeEntity = new NoticeEntity();
				// Each optString call returns "" for an absent key, so a notice without, say,
				// "content" gets an empty string, not null.
				noticeEntity.setId(object.optString("id"));
				noticeEntity.setTitle(object.optString("title"));
				noticeEntity.setContent(object.optString("content"));
				noticeEntity.setPublishTime(object.optString("publishTime"));
				noticeEntity.setPublisherDepartmentName(object.optString("publisherDepartmentName"));
				noticeEntity.setPublishUserName(object.optString("publishUserName"));
				noticeEntity.setDepartmentCodeList(object.optString("departmentCodeList"));
				//发布人列表
				final JSONArray publishUsersArray = object.optJSONArray("publishToRangers");
				// Unlike the attachment branch below, no length check is made here, so an empty
				// array still produces an empty, non-null ranger list.
				if (publishUsersArray != null) {
					List<PublishToRangersInfo> publishToRangersInfos = new ArrayList<>();
					for (int j = 0; j < publishUsersArray.length(); j++) {
						JSONObject optJSONObject = publishUsersArray.optJSONObject(j);
						PublishToRangersInfo publishToRangersInfo = new PublishToRangersInfo();
						String id = optJSONObject.optString("id");
						publishToRangersInfo.setId(id);
						publishToRangersInfo.setUserName(optJSONObject.optString("userName"));
						publishToRangersInfo.setCardId(optJSONObject.optString("cardId"));
						publishToRangersInfo.setNation(optJSONObject.optString("nation"));
						publishToRangersInfo.setEducational(optJSONObject.optString("educational"));
						publishToRangersInfo.setPolitical(optJSONObject.optString("political"));
						publishToRangersInfo.setEntryTime(optJSONObject.optString("entryTime"));
						publishToRangersInfo.setAddress(optJSONObject.optString("address"));
						// The JSON key "isLocked" feeds setLocked, as "isDeleted" and "isFullTime"
						// feed their setters below; optBoolean gives false when the key is absent.
						publishToRangersInfo.setLocked(optJSONObject.optBoolean("isLocked"));
						publishToRangersInfo.setRegisterTime(optJSONObject.optString("registerTime"));
						publishToRangersInfo.setLatestModifyTime(optJSONObject.optString("latestModifyTime"));
						// Nested values such as the device list, online info and events data are
						// copied as their string form, not parsed into objects.
						publishToRangersInfo.setPatrolDeviceList(optJSONObject.optString("patrolDeviceList"));
						publishToRangersInfo.setDepartment(optJSONObject.optString("department"));
						publishToRangersInfo.setRootDepartment(optJSONObject.optString("rootDepartment"));
						publishToRangersInfo.setDepartmentsPathProfile(optJSONObject.optString("departmentsPathProfile"));
						publishToRangersInfo.setPhoneNumber(optJSONObject.optString("phoneNumber"));
						publishToRangersInfo.setDeleted(optJSONObject.optBoolean("isDeleted"));
						publishToRangersInfo.setFullTime(optJSONObject.optBoolean("isFullTime"));
						publishToRangersInfo.setRangerOnlineInfo(optJSONObject.optString("rangerOnlineInfo"));
						publishToRangersInfo.setUserType(optJSONObject.optString("userType"));
						publishToRangersInfo.setEventsData(optJSONObject.optString("eventsData"));
						publishToRangersInfo.setCreateTime(optJSONObject.optString("createTime"));
						publishToRangersInfos.add(publishToRangersInfo);
					}
					noticeEntity.setPublishToRangers(publishToRangersInfos);
				}
				noticeEntity.setDepartmentNameList(object.optString("departmentNameList"));
				final JSONArray noticeAttachmentArray = object.optJSONArray("noticeAttachment");
				// Attachments are set only when the array exists and is non-empty, so
				// noticeAttachment stays null for a notice with no attachments rather than holding
				// an empty list.
				if (noticeAttachmentArray != null && noticeAttachmentArray.length() > 0) {
					List<NoticeAttachmentEntity> noticeAttachmentEntities = new ArrayList<>();
					for (int j = 0; j < noticeAttachmentArray.length(); j++) {
						// Failures are handled per element: getJSONObject throws for an element
						// that is not an object, the stack trace is printed and the loop goes on.
						// For example, a 3-element array with one such entry yields 2 attachments.
						try {
							JSONObject optJSONObject = noticeAttachmentArray.getJSONObject(j);
							NoticeAttachmentEntity noticeAttachmentEntity = new NoticeAttachmentEntity(optJSONObject.optString("id"),
									optJSONObject.optString("filename"),
									optJSONObject.optString("fileExtent"));
							noticeAttachmentEntities.add(noticeAttachmentEntity);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					noticeEntity.setNoticeAttachment(noticeAttachmentEntities);
				}
				// Added whether or not its nested lists were present, so when the loop completes
				// the output has one notice per input element.
				noticeEntities.add(noticeEntity);
			}
		}
		return noticeEntities;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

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

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public String getDepartmentCodeList() {
		return departmentCodeList;
	}

	public void setDepartmentCodeList(String departmentCodeList) {
		this.departmentCodeList = departmentCodeList;
	}

	public String getDepartmentNameList() {
		return departmentNameList;
	}

	public void setDepartmentNameList(String departmentNameList) {
		this.departmentNameList = departmentNameList;
	}

	public List<NoticeAttachmentEntity> getNoticeAttachment() {
		return noticeAttachment;
	}

	public void setNoticeAttachment(List<NoticeAttachmentEntity> noticeAttachment) {
		this.noticeAttachment = noticeAttachment;
	}

	public String getNoticeUser() {
		return noticeUser;
	}

	public void setNoticeUser(String noticeUser) {
		this.noticeUser = noticeUser;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}


	@Override
	public int compareTo(NoticeEntity o) {
		return 0;
	}

	public List<PublishToRangersInfo> getPublishToRangers() {
		return publishToRangers;
	}

	public void setPublishToRangers(List<PublishToRangersInfo> publishToRangers) {
		this.publishToRangers = publishToRangers;
	}

	public String getPublishUserName() {
		return publishUserName;
	}

	public NoticeEntity setPublishUserName(String publishUserName) {
		this.publishUserName = publishUserName;
		return this;
	}

	/**
	 * Leaves out publishUserName and publisherDepartmentName, and prints the nested lists through
	 * their own toString.
	 */
	@Override
	public String toString() {
		return "NoticeEntity{" +
				"id='" + id + '\'' +
				", title='" + title + '\'' +
				", content='" + content + '\'' +
				", publishTime='" + publishTime + '\'' +
				", departmentCodeList='" + departmentCodeList + '\'' +
				", departmentNameList='" + departmentNameList + '\'' +
				", noticeAttachment=" + noticeAttachment +
				", publishToRangers=" + publishToRangers +
				", noticeUser='" + noticeUser + '\'' +
				", type='" + type + '\'' +
				'}';
	}

}
