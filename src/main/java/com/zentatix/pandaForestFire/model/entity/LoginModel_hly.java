package com.zentatix.pandaForestFire.model.entity;

public class LoginModel_hly {
    private String password;
    private String phoneNumber;
    private String imei;
    private String verificationCode;
    private String deviceType;
    private String deviceName;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
