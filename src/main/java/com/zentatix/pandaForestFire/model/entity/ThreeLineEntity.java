/*
 * Holds three lists of Double lists, left, center and right, with setters that return this.
 * SatelliteMoveEntity is Serializable and keeps one of these in a non-transient field, so this
 * class must stay Serializable for that object to serialize.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;
import java.util.List;

public class ThreeLineEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	//左延长线
	private List<List<Double>> left;
	//中线
	private List<List<Double>> center;
	//右延长线
	private List<List<Double>> right;

	public List<List<Double>> getLeft() {
		return left;
	}

	public ThreeLineEntity setLeft(List<List<Double>> left) {
		this.left = left;
		return this;
	}

	public List<List<Double>> getCenter() {
		return center;
	}

	public ThreeLineEntity setCenter(List<List<Double>> center) {
		this.center = center;
		return this;
	}

	public List<List<Double>> getRight() {
		return right;
	}

	public ThreeLineEntity setRight(List<List<Double>> right) {
		this.right = right;
		return this;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
