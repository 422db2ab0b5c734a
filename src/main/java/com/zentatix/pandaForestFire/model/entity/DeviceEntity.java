/*
 * Serializable device entry with a flag, title, image and url, whose setters return this so an
 * entry can be built in one chain.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

public class DeviceEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Integer, so the flag is null until set, and unboxing it into an int before then throws
     * NullPointerException.
     */
    private Integer flag;
    private String title;
    private String image;
    private String url;

    public String getUrl() {
        return url;
    }

    public DeviceEntity setUrl(String url) {
        this.url = url;
        return this;
    }

    public Integer getFlag() {
        return flag;
    }

    public DeviceEntity setFlag(Integer flag) {
        this.flag = flag;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public DeviceEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getImage() {
        return image;
    }

    public DeviceEntity setImage(String image) {
        this.image = image;
        return this;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
