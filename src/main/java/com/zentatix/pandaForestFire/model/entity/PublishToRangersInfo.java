/*
 * Holds one person's record as a flat, serializable set of fields: nineteen strings and three
 * booleans, each with a getter and a setter, plus a toString that prints them all. No field is
 * checked, parsed or converted here, so times, device lists and event data stay as whatever text
 * the caller stores. A new instance starts with every string null and every boolean false.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

public class PublishToRangersInfo implements Serializable{
	/**
	 * Java serialization compares this value when reading an object back, so changing it makes
	 * instances serialized before the change fail to load.
	 */
	private static final long serialVersionUID = 1L;
	private String userName;
	private String cardId;
	private String nation;
	private String educational;
	private String political;
	private String entryTime;
	private String address;
	/**
	 * Starts false. The accessors are isLocked() and setLocked(), so JavaBeans-style tools see a
	 * property named locked, not isLocked.
	 */
	private boolean isLocked;
	private String registerTime;
	private String latestModifyTime;
	/**
	 * Kept as one string rather than a collection; any list structure inside it is up to whoever
	 * writes and reads it.
	 */
	private String patrolDeviceList;
	private String department;
	private String rootDepartment;
	private String departmentsPathProfile;
	private String phoneNumber;
	/**
	 * Same naming pattern as isLocked: the accessors are isDeleted() and setDeleted(), so the bean
	 * property is deleted.
	 */
	private boolean isDeleted;
	/**
	 * Bean property fullTime; starts false.
	 */
	private boolean isFullTime;
	/**
	 * Free text like the other strings; nothing here reads any structure out of it or out of
	 * eventsData.
	 */
	private String rangerOnlineInfo;
	private String userType;
	private String eventsData;
	private String createTime;
	/**
	 * Nothing here generates or checks it, and equals and hashCode are not overridden, so two
	 * instances with the same id still compare unequal.
	 */
	private String id;
	
	

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getEducational() {
		return educational;
	}

	public void setEducational(String educational) {
		this.educational = educational;
	}

	public String getPolitical() {
		return political;
	}

	public void setPolitical(String political) {
		this.political = political;
	}

	public String getEntryTime() {
		return entryTime;
	}

	public void setEntryTime(String entryTime) {
		this.entryTime = entryTime;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public boolean isLocked() {
		return isLocked;
	}

	public void setLocked(boolean isLocked) {
		this.isLocked = isLocked;
	}

	public String getRegisterTime() {
		return registerTime;
	}

	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}

	public String getLatestModifyTime() {
		return latestModifyTime;
	}

	public void setLatestModifyTime(String latestModifyTime) {
		this.latestModifyTime = latestModifyTime;
	}

	public String getPatrolDeviceList() {
		return patrolDeviceList;
	}

	public void setPatrolDeviceList(String patrolDeviceList) {
		this.patrolDeviceList = patrolDeviceList;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getRootDepartment() {
		return rootDepartment;
	}

	public void setRootDepartment(String rootDepartment) {
		this.rootDepartment = rootDepartment;
	}

	public String getDepartmentsPathProfile() {
		return departmentsPathProfile;
	}

	public void setDepartmentsPathProfile(String departmentsPathProfile) {
		this.departmentsPathProfile = departmentsPathProfile;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public boolean isFullTime() {
		return isFullTime;
	}

	public void setFullTime(boolean isFullTime) {
		this.isFullTime = isFullTime;
	}

	public String getRangerOnlineInfo() {
		return rangerOnlineInfo;
	}

	public void setRangerOnlineInfo(String rangerOnlineInfo) {
		this.rangerOnlineInfo = rangerOnlineInfo;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getEventsData() {
		return eventsData;
	}

	public void setEventsData(String eventsData) {
		this.eventsData = eventsData;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		// Prints every field in declaration order. Strings are wrapped in single quotes and
		// booleans are not, so an untouched object shows userName='null' and isLocked=false.
		return "PublishToRangersInfo{" +
				"userName='" + userName + '\'' +
				", cardId='" + cardId + '\'' +
				", nation='" + nation + '\'' +
				", educational='" + educational + '\'' +
				", political='" + political + '\'' +
				", entryTime='" + entryTime + '\'' +
				", address='" + address + '\'' +
				", isLocked=" + isLocked +
				", registerTime='" + registerTime + '\'' +
				", latestModifyTime='" + latestModifyTime + '\'' +
				", patrolDeviceList='" + patrolDeviceList + '\'' +
				", department='" + department + '\'' +
				", rootDepartment='" + rootDepartment + '\'' +
				", departmentsPathProfile='" + departmentsPathProfile + '\'' +
				", phoneNumber='" + phoneNumber + '\'' +
				", isDeleted=" + isDeleted +
				", isFullTime=" + isFullTime +
				", rangerOnlineInfo='" + rangerOnlineInfo + '\'' +
				", userType='" + userType + '\'' +
				", eventsData='" + eventsData + '\'' +
				", createTime='" + createTime + '\'' +
				", id='" + id + '\'' +
				'}';
	}
}
