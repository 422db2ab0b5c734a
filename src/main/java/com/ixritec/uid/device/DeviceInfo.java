package com.ixritec.uid.device;

/**
 * 设备标识：IMEI 与序列号。
 */
public class DeviceInfo {

    private String imei;
    private String serialNumber;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
