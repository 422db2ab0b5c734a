/*
 * Carries the fields of a verification request: name, phone number, device type and imei. All four
 * are plain strings that default to null. Each setter returns the instance so the four values can
 * be set in one chain. The class does not implement Serializable.
 */
package com.zentatix.pandaForestFire.model.entity;

public class VerificationEntity {
    private String name;
    private String phoneNumber;
    private String deviceType;

    public String getName() {
        return name;
    }

    public VerificationEntity setName(String name) {
        this.name = name;
        return this;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public VerificationEntity setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public VerificationEntity setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public String getImei() {
        return imei;
    }

    public VerificationEntity setImei(String imei) {
        this.imei = imei;
        return this;
    }

    private String imei;
}
