package com.zentatix.pandaForestFire.model.entity;

/**
 * 火险预警区域
 */
public class FireWraningEntity {
    private String districtCode;
    private String geom;
    private String departmentlevelString;

    public String getDistrictCode() {
        return districtCode;
    }

    public String getGeom() {
        return geom;
    }

    public String getDepartmentlevelString() {
        return departmentlevelString;
    }
}
