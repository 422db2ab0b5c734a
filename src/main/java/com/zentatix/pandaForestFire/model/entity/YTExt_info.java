/*
 * Extra device information: a ShareFeature, a YTFeature_cms set of int fields, an image string, a
 * feature string and a video stream count, each with a plain getter and setter.
 */
package com.zentatix.pandaForestFire.model.entity;

public class YTExt_info {
    private ShareFeature shareFeature;
    private YTFeature_cms Feature_cms;
    private String dev_img;
    /**
     * Feature text and the Feature_cms object are separate fields; setting one does not update the
     * other.
     */
    private String Feature;
    /**
     * Reads 0 when never set.
     */
    private int video_streams;

    public void setShareFeature(ShareFeature shareFeature){
        this.shareFeature = shareFeature;
    }
    public ShareFeature getShareFeature(){
        return this.shareFeature;
    }
    public void setFeature_cms(YTFeature_cms Feature_cms){
        this.Feature_cms = Feature_cms;
    }
    public YTFeature_cms getFeature_cms(){
        return this.Feature_cms;
    }
    public void setDev_img(String dev_img){
        this.dev_img = dev_img;
    }
    public String getDev_img(){
        return this.dev_img;
    }
    public void setFeature(String Feature){
        this.Feature = Feature;
    }
    public String getFeature(){
        return this.Feature;
    }
    public void setVideo_streams(int video_streams){
        this.video_streams = video_streams;
    }
    public int getVideo_streams(){
        return this.video_streams;
    }
}
