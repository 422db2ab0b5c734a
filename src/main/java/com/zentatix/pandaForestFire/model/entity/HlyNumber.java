/*
 * Holds the ranger head counts (total, online, offline) as three independent ints that default to
 * 0; nothing here keeps online plus offline equal to the total.
 */
package com.zentatix.pandaForestFire.model.entity;

/**
 * @desc: 护林员人员统计
 */
public class HlyNumber {
    private int allNumber;
    private int onlineNumber;
    private int offlineNumber;

    public int getAllNumber() {
        return allNumber;
    }

    public void setAllNumber(int allNumber) {
        this.allNumber = allNumber;
    }

    public int getOnlineNumber() {
        return onlineNumber;
    }

    public void setOnlineNumber(int onlineNumber) {
        this.onlineNumber = onlineNumber;
    }

    public int getOfflineNumber() {
        return offlineNumber;
    }

    public void setOfflineNumber(int offlineNumber) {
        this.offlineNumber = offlineNumber;
    }
}
