/*
 * Serializable pair of a name and a detail. The only constructor takes both values, so there is no
 * no-argument constructor, and the setters return this for chaining.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

public class SatelliteStaticEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	private String detail;

	public SatelliteStaticEntity(String name, String detail) {
		this.name = name;
		this.detail = detail;
	}

	public String getName() {
		return name;
	}

	public SatelliteStaticEntity setName(String name) {
		this.name = name;
		return this;
	}

	public String getDetail() {
		return detail;
	}

	public SatelliteStaticEntity setDetail(String detail) {
		this.detail = detail;
		return this;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
