/*
 * Holds an identifier string that defaults to a random UUID and hands it out lower-cased.
 */
package com.zentatix.pandaForestFire.common.utils;

import java.util.UUID;

public class GuidUtils {

    private String guidStr;

    public GuidUtils() {
        guidStr = UUID.randomUUID().toString();
    }

    public GuidUtils(String guidStr){
        this.guidStr = UUID.randomUUID().toString();
        this.guidStr = guidStr;
    }

    public String getGuidStr() {
        return guidStr.toLowerCase();
    }

    public void setGuidStr(String guidStr) {
        this.guidStr = guidStr;
    }

    @Override
    public String toString() {
        // Unlike getGuidStr, also trims surrounding whitespace.
        return guidStr.trim().toLowerCase();
    }
}
