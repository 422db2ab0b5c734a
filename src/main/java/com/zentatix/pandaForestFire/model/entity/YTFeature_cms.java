/*
 * Fourteen int fields, each with a plain setter and getter and nothing else. Values are stored as
 * given; nothing checks their range, and every field reads 0 when never set, so an absent field
 * and an explicit 0 look the same to callers.
 */
package com.zentatix.pandaForestFire.model.entity;

public class YTFeature_cms {
    /**
     * Every int here starts at 0, so a test such as getWifi() != 0 treats an unset field the same
     * as a 0.
     */
    private int wifi;
    private int talk;
    private int ptz;
    private int cloud;
    private int p2p;
    private int mdt;
    private int imf;
    private int wdy;
    private int apm;
    private int lm;
    private int sm;
    private int scm;
    private int tdccm;
    /**
     * stream is an int like the rest, not a URL or stream object.
     */
    private int stream;

    public void setWifi(int wifi){
        this.wifi = wifi;
    }
    public int getWifi(){
        return this.wifi;
    }
    public void setTalk(int talk){
        this.talk = talk;
    }
    public int getTalk(){
        return this.talk;
    }
    public void setPtz(int ptz){
        this.ptz = ptz;
    }
    public int getPtz(){
        return this.ptz;
    }
    public void setCloud(int cloud){
        this.cloud = cloud;
    }
    public int getCloud(){
        return this.cloud;
    }
    public void setP2p(int p2p){
        this.p2p = p2p;
    }
    public int getP2p(){
        return this.p2p;
    }
    public void setMdt(int mdt){
        this.mdt = mdt;
    }
    public int getMdt(){
        return this.mdt;
    }
    public void setImf(int imf){
        this.imf = imf;
    }
    public int getImf(){
        return this.imf;
    }
    public void setWdy(int wdy){
        this.wdy = wdy;
    }
    public int getWdy(){
        return this.wdy;
    }
    public void setApm(int apm){
        this.apm = apm;
    }
    public int getApm(){
        return this.apm;
    }
    public void setLm(int lm){
        this.lm = lm;
    }
    public int getLm(){
        return this.lm;
    }
    public void setSm(int sm){
        this.sm = sm;
    }
    public int getSm(){
        return this.sm;
    }
    public void setScm(int scm){
        this.scm = scm;
    }
    public int getScm(){
        return this.scm;
    }
    public void setTdccm(int tdccm){
        this.tdccm = tdccm;
    }
    public int getTdccm(){
        return this.tdccm;
    }
    public void setStream(int stream){
        this.stream = stream;
    }
    public int getStream(){
        return this.stream;
    }
}
