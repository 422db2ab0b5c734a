/*
 * Three URL strings named hls, http and rtmp, each with a plain getter and setter; none is built
 * or validated here, and an unset one reads as null.
 */
package com.zentatix.pandaForestFire.model.entity;

public class YTMrtsUrl {
    private String hls;
    private String http;
    private String rtmp;

    public void setHls(String hls){
        this.hls = hls;
    }
    public String getHls(){
        return this.hls;
    }
    public void setHttp(String http){
        this.http = http;
    }
    public String getHttp(){
        return this.http;
    }
    public void setRtmp(String rtmp){
        this.rtmp = rtmp;
    }
    public String getRtmp(){
        return this.rtmp;
    }
}
