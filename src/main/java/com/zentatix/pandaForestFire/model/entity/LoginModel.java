package com.zentatix.pandaForestFire.model.entity;

/**
 * 管理端登录请求（Account/SysUserLogin）
 */
public class LoginModel {
    private String accountName;
    private String password;
    private String imei;
    private String deviceName;

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
