/*
 * Holds three lists of Double lists under left, center and right, with void setters. It has the
 * same shape as ThreeLineEntity but is not Serializable and its setters cannot be chained.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.util.List;

public class SateliteListModel {
	//左延长线
	private List<List<Double>> left;
	//中线
	private List<List<Double>> center;
	//右延长线
	private List<List<Double>> right;

	public void setLeft(List<List<Double>> left) {
		this.left = left;
	}

	public List<List<Double>> getLeft() {
		return left;
	}

	public void setCenter(List<List<Double>> center) {
		this.center = center;
	}

	public List<List<Double>> getCenter() {
		return center;
	}

	public void setRight(List<List<Double>> right) {
		this.right = right;
	}

	public List<List<Double>> getRight() {
		return right;
	}

}
