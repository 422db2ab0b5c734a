/*
 * Plain holder for one channel of a device: its code, numeric id and status, names and alias,
 * address, coordinates, device and owner details, a node id, scenic area fields and a monitoring
 * point. It doesn't implement Serializable and its setters return void. Coordinates are strings,
 * so they need parsing before use, while the int and boolean fields read 0 and false when never
 * set.
 */
package com.zentatix.pandaForestFire.model.entity;

public class YTChanDetail {
    private String chanCode;
    private String deviceId;
    private int chanId;
    private String chanName;
    /**
     * Status is a raw int; this class gives its values no meaning, and an unset status reads as 0.
     */
    private int chanStatus;
    private String chanAlias;
    private String address;
    /**
     * Longitude and latitude are text, so a missing value is null rather than 0 and must be
     * checked before a call such as Double.parseDouble.
     */
    private String longitude;
    private String latitude;
    private String devName;
    private String devType;
    private String ownerId;
    private String ownerName;
    /**
     * Reads false when never set, the same as an explicit false.
     */
    private boolean enableSecLib;
    private String dev_p_code;
    private String nodeId;
    private String scenic_area;
    private String scenic_area_id;
    private String monitoring_point;

    public void setChanCode(String chanCode){
        this.chanCode = chanCode;
    }
    public String getChanCode(){
        return this.chanCode;
    }
    public void setDeviceId(String deviceId){
        this.deviceId = deviceId;
    }
    public String getDeviceId(){
        return this.deviceId;
    }
    public void setChanId(int chanId){
        this.chanId = chanId;
    }
    public int getChanId(){
        return this.chanId;
    }
    public void setChanName(String chanName){
        this.chanName = chanName;
    }
    public String getChanName(){
        return this.chanName;
    }
    public void setChanStatus(int chanStatus){
        this.chanStatus = chanStatus;
    }
    public int getChanStatus(){
        return this.chanStatus;
    }
    public void setChanAlias(String chanAlias){
        this.chanAlias = chanAlias;
    }
    public String getChanAlias(){
        return this.chanAlias;
    }
    public void setAddress(String address){
        this.address = address;
    }
    public String getAddress(){
        return this.address;
    }
    public void setLongitude(String longitude){
        this.longitude = longitude;
    }
    public String getLongitude(){
        return this.longitude;
    }
    public void setLatitude(String latitude){
        this.latitude = latitude;
    }
    public String getLatitude(){
        return this.latitude;
    }
    public void setDevName(String devName){
        this.devName = devName;
    }
    public String getDevName(){
        return this.devName;
    }
    public void setDevType(String devType){
        this.devType = devType;
    }
    public String getDevType(){
        return this.devType;
    }
    public void setOwnerId(String ownerId){
        this.ownerId = ownerId;
    }
    public String getOwnerId(){
        return this.ownerId;
    }
    public void setOwnerName(String ownerName){
        this.ownerName = ownerName;
    }
    public String getOwnerName(){
        return this.ownerName;
    }
    public void setEnableSecLib(boolean enableSecLib){
        this.enableSecLib = enableSecLib;
    }
    /**
     * Boolean getter uses the get prefix rather than is.
     */
    public boolean getEnableSecLib(){
        return this.enableSecLib;
    }
    public void setDev_p_code(String dev_p_code){
        this.dev_p_code = dev_p_code;
    }
    public String getDev_p_code(){
        return this.dev_p_code;
    }

    /**
     * nodeId through monitoring_point are independent; scenic_area and scenic_area_id are not
     * checked against each other and can disagree if set apart.
     */
    public void setNodeId(String nodeId){
        this.nodeId = nodeId;
    }

    public String getNodeId(){
        return this.nodeId;
    }

    public void setScenic_area(String scenic_area){
        this.scenic_area = scenic_area;
    }

    public String getScenic_area(){
        return this.scenic_area;
    }

    public void setScenic_area_id(String scenic_area_id){
        this.scenic_area_id = scenic_area_id;
    }

    public String getScenic_area_id(){
        return this.scenic_area_id;
    }

    public void setMonitoring_point(String monitoring_point){
        this.monitoring_point = monitoring_point;
    }

    public String getMonitoring_point(){
        return this.monitoring_point;
    }
}
