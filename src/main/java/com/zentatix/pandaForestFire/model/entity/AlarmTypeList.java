/*
 * Describes one alarm subtype by id, number, name and description, with an image given as a URL
 * and as Base64 text; every setter returns this so fields can be set in one chain.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

public class AlarmTypeList implements Serializable {

    private String id;
    private String number;
    private String description;
    private String name;
    private String imgUrl;
    /**
     * Kept beside imgUrl; nothing in this class chooses between the two or keeps them consistent.
     */
    private String imgBase64String;

    public String getId() {
        return id;
    }

    public AlarmTypeList setId(String id) {
        this.id = id;
        return this;
    }

    public String getNumber() {
        return number;
    }

    public AlarmTypeList setNumber(String number) {
        this.number = number;
        return this;
    }

    /**
     * AlarmTypeEntity matches children on this value with equals, so leaving it null makes those
     * lookups throw.
     */
    public String getName() {
        return name;
    }

    public AlarmTypeList setName(String name) {
        this.name = name;
        return this;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public AlarmTypeList setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public String getImgBase64String() {
        return imgBase64String;
    }

    public AlarmTypeList setImgBase64String(String imgBase64String) {
        this.imgBase64String = imgBase64String;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public AlarmTypeList setDescription(String description) {
        this.description = description;
        return this;
    }
}
