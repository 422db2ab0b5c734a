/*
 * Carries the device details uploaded when a user goes online or logs in: identifiers, model,
 * system version, and numeric codes for system type and person type, each with a matching getter
 * and setter.
 */
package com.zentatix.pandaForestFire.model.entity;

/**
 * 上线（登陆）上传实体类
 */
public class OnlineModel {
	private static final long serialVersionUID = 1L;
	private String DeviceIMEI;
	private String DeviceMACAddress;
	private String DeviceModel;//设备型号
	private String DeviceSystemVersion;//系统版本
	/**
	 * Primitive ints default to 0 when not set; what each code value means is not defined in this
	 * class.
	 */
	private int DeviceSystemType;//系统类型
	private int LoginPersonType;//人员类型

	public String getDeviceModel() {
		return DeviceModel;
	}

	public void setDeviceModel(String deviceModel) {
		// Setters assign the capitalized fields directly, so parameter and field names differ only
		// in the case of the first letter.
		DeviceModel = deviceModel;
	}

	public String getDeviceSystemVersion() {
		return DeviceSystemVersion;
	}

	public void setDeviceSystemVersion(String deviceSystemVersion) {
		DeviceSystemVersion = deviceSystemVersion;
	}

	public int getDeviceSystemType() {
		return DeviceSystemType;
	}

	public void setDeviceSystemType(int deviceSystemType) {
		DeviceSystemType = deviceSystemType;
	}

	public int getLoginPersonType() {
		return LoginPersonType;
	}

	public void setLoginPersonType(int loginPersonType) {
		LoginPersonType = loginPersonType;
	}

	public String getDeviceIMEI() {
		return DeviceIMEI;
	}

	public void setDeviceIMEI(String deviceIMEI) {
		DeviceIMEI = deviceIMEI;
	}

	public String getDeviceMACAddress() {
		return DeviceMACAddress;
	}

	public void setDeviceMACAddress(String deviceMACAddress) {
		DeviceMACAddress = deviceMACAddress;
	}
}
