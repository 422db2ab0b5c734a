package com.zentatix.pandaForestFire.model.entity;

/**
 * 护林员登录请求（Token/RangerLogin）
 */
public class LoginModel_hly {
    private String phoneNumber;
    private String password;
    private String imei;
    private String verificationCode;
    private String deviceType;
    private String deviceName;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPassword(String password) {
        this.password = password;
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
