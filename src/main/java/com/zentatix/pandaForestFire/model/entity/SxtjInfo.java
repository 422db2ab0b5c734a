/*
 * Serializable wrapper around two lists of SxtjEntity, one for county and one for city. Both are
 * null until set. The setters keep the list passed in and the getters hand back that same list, so
 * changes made through it show up in this object.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;
import java.util.List;

public class SxtjInfo implements Serializable{
	
	private static final long serialVersionUID = 1L;

	private List<SxtjEntity> countyOnlineStatistics;

	private List<SxtjEntity> cityOnlineStatistics;

	public List<SxtjEntity> getCityOnlineStatistics() {
		return cityOnlineStatistics;
	}

	public void setCityOnlineStatistics(
			List<SxtjEntity> cityOnlineStatistics) {
		this.cityOnlineStatistics = cityOnlineStatistics;
	}

	public List<SxtjEntity> getCountyOnlineStatistics() {
		return countyOnlineStatistics;
	}

	public void setCountyOnlineStatistics(
			List<SxtjEntity> countyOnlineStatistics) {
		this.countyOnlineStatistics = countyOnlineStatistics;
	}
}
