/*
 * Serializable department record with id, short and full name, code, parent id and an integer
 * level.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

public class DepartmentViewModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getFullName() {
		return FullName;
	}

	public void setFullName(String fullName) {
		FullName = fullName;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public String getParentId() {
		return ParentId;
	}

	public void setParentId(String parentId) {
		ParentId = parentId;
	}

	/**
	 * Level is a primitive int, so an unset level reads as 0.
	 */
	public int getLevel() {
		return Level;
	}

	public void setLevel(int level) {
		Level = level;
	}

	/**
	 * Fields are declared after the accessors and capitalized, which lets the setters assign them
	 * without this.
	 */
	private String Id;
	private String Name;
	private String FullName;
	private String Code;
	private String ParentId;
	private int Level;

}
