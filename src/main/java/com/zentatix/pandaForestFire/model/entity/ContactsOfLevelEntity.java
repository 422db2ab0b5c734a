/*
 * Serializable record of contact names and phone numbers at several administrative levels for one
 * patrol area, every field a String with a plain getter and setter.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

public class ContactsOfLevelEntity implements Serializable {
	/**
	 * Fixed at 1 for Java serialization of this class.
	 */
	private static final long serialVersionUID = 1L;
	/** 巡护区域Id */
	private String patrolAreaId;

	/** 区县巡护员姓名 */
	private String sname;
	/** 区县巡护员电话 */
	private String sdutyphone;
	/** 乡镇联络员姓名 */
	private String towncontact;
	/**乡镇联络员电话 */
	private String towncontactphone;
	/**村联络员姓名 */
	private String villagecontact;
	/** 村联络员电话*/
	private String villagecontactphone;
	/** 行政区联络员 */
	private String xname;
	/** 行政区联络员电话 */
	private String xdutyphone;
	/**
	 * All contact fields are stored alongside patrolAreaId, and none is checked or formatted.
	 */
	public String getPatrolAreaId() {
		return patrolAreaId;
	}
	public void setPatrolAreaId(String patrolAreaId) {
		this.patrolAreaId = patrolAreaId;
	}
	/**
	 * Names and phones pair by field name only: sname with sdutyphone, towncontact with
	 * towncontactphone, villagecontact with villagecontactphone, xname with xdutyphone; nothing
	 * here checks that both of a pair are set.
	 */
	public String getSdutyphone() {
		return sdutyphone;
	}
	public void setSdutyphone(String sdutyphone) {
		this.sdutyphone = sdutyphone;
	}
	public String getSname() {
		return sname;
	}
	public void setSname(String sname) {
		this.sname = sname;
	}
	public String getTowncontact() {
		return towncontact;
	}
	public void setTowncontact(String towncontact) {
		this.towncontact = towncontact;
	}
	public String getTowncontactphone() {
		return towncontactphone;
	}
	public void setTowncontactphone(String towncontactphone) {
		this.towncontactphone = towncontactphone;
	}
	public String getVillagecontact() {
		return villagecontact;
	}
	public void setVillagecontact(String villagecontact) {
		this.villagecontact = villagecontact;
	}
	public String getVillagecontactphone() {
		return villagecontactphone;
	}
	public void setVillagecontactphone(String villagecontactphone) {
		this.villagecontactphone = villagecontactphone;
	}
	public String getXdutyphone() {
		return xdutyphone;
	}
	public void setXdutyphone(String xdutyphone) {
		this.xdutyphone = xdutyphone;
	}
	public String getXname() {
		return xname;
	}
	public void setXname(String xname) {
		this.xname = xname;
	}


	
}
