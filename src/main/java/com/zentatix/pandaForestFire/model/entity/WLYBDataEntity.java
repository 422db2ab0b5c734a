/*
 * Serializable record of one point: point number, coordinates, area and place text, shooting time,
 * an image URL, an attachment list and a list of detail entries. getFileInfos builds the
 * attachment list from the image URL on first read when none was set, then stores it in fileInfos.
 * Later setImgUrl calls don't change that stored list. isShouqi is a display flag that starts
 * true.
 */
package com.zentatix.pandaForestFire.model.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WLYBDataEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String pointNo;
    private double lng;
    private double lat;
    private String area;
    private String smallPlace;
    private String shootAtTime;
    private String imgUrl;
    private List<FileInfo> fileInfos;
    private List<WLYBDataDetailEntity> distinguishes;
    private boolean isShouqi = true;    //第一次默认是收起的


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPointNo() {
        return pointNo;
    }

    public void setPointNo(String pointNo) {
        this.pointNo = pointNo;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getSmallPlace() {
        return smallPlace;
    }

    public void setSmallPlace(String smallPlace) {
        this.smallPlace = smallPlace;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShootAtTime() {
        return shootAtTime;
    }

    public void setShootAtTime(String shootAtTime) {
        this.shootAtTime = shootAtTime;
    }

    public List<WLYBDataDetailEntity> getDistinguishes() {
        return distinguishes;
    }

    public void setDistinguishes(List<WLYBDataDetailEntity> distinguishes) {
        this.distinguishes = distinguishes;
    }

    public void setFileInfos(List<FileInfo> fileInfos) {
        this.fileInfos = fileInfos;
    }

    public void setShouqi(boolean shouqi) {
        isShouqi = shouqi;
    }

    public boolean isShouqi() {
        return isShouqi;
    }

    public List<FileInfo> getFileInfos(){
        // A list passed to setFileInfos, even an empty one, is returned as it is and the image URL
        // is not looked at.
        if(fileInfos != null) {
            return fileInfos;
        }


        // Assigned before filling, so the built list is kept; with no image URL an empty list is
        // kept and returned on every later call.
        fileInfos = new ArrayList<>();
        if(!TextUtils.isEmpty(getImgUrl())){
            FileInfo fileInfo = new FileInfo();
            // Splits on literal dots and takes the last piece as the extension, e.g. a/b/pic.jpg
            // gives .jpg; a URL with no dot makes the whole URL the extension.
            String[] lastném = getImgUrl().split("\\.");
            // The full URL is stored as the file name, not just its last path segment.
            fileInfo.setFileName(getImgUrl());
            fileInfo.setFileExtent("." + lastném[lastném.length-1]);
            // Id is set to an empty string rather than left null.
            fileInfo.setId("");
            fileInfos.add(fileInfo);
        }


        return fileInfos;
    }

}
