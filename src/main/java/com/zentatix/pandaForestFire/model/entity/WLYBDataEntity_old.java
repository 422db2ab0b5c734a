/*
 * Serializable record of one capture from a named camera: shooting time, species, animal count,
 * object type, point number and picture and video URLs. getFileInfos turns the two URLs into an
 * attachment list on first read and stores it in fileInfos. The class has no setter for that list,
 * so it reflects the URLs as they were at the first call.
 */
package com.zentatix.pandaForestFire.model.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WLYBDataEntity_old implements Serializable {


    private static final long serialVersionUID = 1L;

    private String cameraName;
    private String shootingAt;
    private String speciesName;
    private String pointNo;
    private int animalNumber;
    private String objectType;
    private String videoUrl;
    private String picUrl;
    private List<FileInfo> fileInfos;


    public String getShootingAt() {
        return shootingAt;
    }

    public void setShootingAt(String shootingAt) {
        this.shootingAt = shootingAt;
    }

    public String getPointNo() {
        return pointNo;
    }

    public void setPointNo(String pointNo) {
        this.pointNo = pointNo;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getSpeciesName() {
        return speciesName;
    }

    public void setSpeciesName(String speciesName) {
        this.speciesName = speciesName;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public int getAnimalNumber() {
        return animalNumber;
    }

    public void setAnimalNumber(int animalNumber) {
        this.animalNumber = animalNumber;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public List<FileInfo> getFileInfos(){
        if(fileInfos != null) {
            return fileInfos;
        }


        // Stored before filling; when both URLs are empty the stored list stays empty on every
        // later call.
        fileInfos = new ArrayList<>();
        // Picture entry is added first, so with both URLs the picture sits at index 0 and the
        // video at index 1.
        if(!TextUtils.isEmpty(getPicUrl())){
            FileInfo fileInfo = new FileInfo();
            // Extension is the text after the last dot, e.g. clip.mp4 gives .mp4; the whole URL
            // becomes the file name and the id is an empty string.
            String[] lastném = getPicUrl().split("\\.");
            fileInfo.setFileName(getPicUrl());
            fileInfo.setFileExtent("." + lastném[lastném.length-1]);
            fileInfo.setId("");
            fileInfos.add(fileInfo);
        }


        // Same steps as for the picture; either URL may be empty, giving zero, one or two entries.
        if(!TextUtils.isEmpty(getVideoUrl())){
            FileInfo fileInfo = new FileInfo();
            String[] lastném = getVideoUrl().split("\\.");
            fileInfo.setFileName(getVideoUrl());
            fileInfo.setFileExtent("." + lastném[lastném.length-1]);
            fileInfo.setId("");
            fileInfos.add(fileInfo);
        }

        return fileInfos;
    }
}
