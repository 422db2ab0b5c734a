/*
 * Holds two host and port pairs, v_ and a_, each a string address and an int port with plain
 * accessors.
 */
package com.zentatix.pandaForestFire.model.entity;

public class YTMrts {
    private String v_ip;
    /**
     * Ports are ints that read 0 when unset; no range check is made on either one.
     */
    private int v_port;
    private String a_ip;
    private int a_port;

    public void setV_ip(String v_ip){
        this.v_ip = v_ip;
    }
    public String getV_ip(){
        return this.v_ip;
    }
    public void setV_port(int v_port){
        this.v_port = v_port;
    }
    public int getV_port(){
        return this.v_port;
    }
    public void setA_ip(String a_ip){
        this.a_ip = a_ip;
    }
    public String getA_ip(){
        return this.a_ip;
    }
    public void setA_port(int a_port){
        this.a_port = a_port;
    }
    public int getA_port(){
        return this.a_port;
    }
}
