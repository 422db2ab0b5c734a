/*
 * Wraps a list of device model strings in a Serializable holder; the setter keeps the given list
 * itself and returns this.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;
import java.util.List;

public class ErrorDeviceEntity implements Serializable {

    private List<String> deviceModelList;

    public List<String> getDeviceModelList() {
        return deviceModelList;
    }

    public ErrorDeviceEntity setDeviceModelList(List<String> deviceModelList) {
        this.deviceModelList = deviceModelList;
        return this;
    }

}
