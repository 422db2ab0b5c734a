/*
 * Wraps a single YTMrtsUrl under the name urls; getUrls returns null until setUrls is called.
 */
package com.zentatix.pandaForestFire.model.entity;

public class YTMrtsUrls {
    private YTMrtsUrl urls;

    public void setUrls(YTMrtsUrl urls){
        this.urls = urls;
    }
    public YTMrtsUrl getUrls(){
        return this.urls;
    }
}
