/*
 * Serializable news item whose only constructor requires a title and a publish date. The remaining
 * fields are filled through setters that return the same instance, so calls can be chained, e.g.
 * new NewsEntity(t, d).setId(i).setUrl(u).
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

public class NewsEntity implements Serializable{

    private static final long serialVersionUID = 1L;

    private String id;

    private String title;

    private String url;

    /**
     * Kept as a raw string; no date parsing or format check is done here.
     */
    private String publishDate;

    private String image;

    /**
     * id, url and image stay null until their setters are called.
     */
    public NewsEntity(String title,String publishDate){
        this.title = title;
        this.publishDate = publishDate;
    }

    public String getId() {
        return id;
    }

    public NewsEntity setId(String id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public NewsEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public NewsEntity setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public NewsEntity setPublishDate(String publishDate) {
        this.publishDate = publishDate;
        return this;
    }

    public String getImage() {
        return image;
    }

    public NewsEntity setImage(String image) {
        this.image = image;
        return this;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
