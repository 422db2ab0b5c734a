/*
 * Serializable pair of a department name and a per-ranger patrol area value, with a toString that
 * prints both.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

/**
 * 巡护信息汇总实体类
 */
public class PatrolInfoChartEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String departmentName;
	/**
	 * Primitive double, so a value that was never set reads as 0.0 rather than null.
	 */
	private double patrolAreaPerRanger;

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public double getPatrolAreaPerRanger() {
		return patrolAreaPerRanger;
	}

	public void setPatrolAreaPerRanger(double patrolAreaPerRanger) {
		this.patrolAreaPerRanger = patrolAreaPerRanger;
	}

	@Override
	public String toString() {
		return "PatrolInfoChartEntity{" +
				"departmentName='" + departmentName + '\'' +
				", patrolAreaPerRanger=" + patrolAreaPerRanger +
				'}';
	}
}
