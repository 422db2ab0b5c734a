/*
 * Holds one snapshot of dashboard statistics as plain mutable fields: alarm and hotspot counts,
 * both overall and for the month, ranger and staff headcounts, online counts with their ratios,
 * patrol area figures and team totals. Each value is set from outside and read back unchanged. No
 * method computes a rate, average or total from other fields, so callers must keep related figures
 * consistent themselves. Unset numbers stay 0 and unset names stay null. Most setters return void,
 * but three return the instance so calls can be chained.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

/**
 * Implements Serializable so an instance can be passed whole. Every field is a primitive or a
 * String, so the object serializes without extra handling.
 */
public class TotalInfoEntity implements Serializable {

    /**
     * The three overall counts and the three month counts are independent ints. Nothing checks
     * that a month figure stays at or below its overall figure, or that an effective count stays
     * at or below its alarm count.
     */
    private int alarmCount;//预警数
    private int alarmFireCount;//预警有效数
    private int hotspotCount;//热点数
    private int monthAlarmCount;//月预警数
    private int monthAlarmFireCount;//月预警有效数
    private int monthHotspotCount;//月热点数


    /**
     * Stored as given, with no scale fixed here, so 0.85 and 85 are both accepted. The two name
     * fields beside it are free text and are not checked against this rate.
     */
    private double attendancerRate;
    private String maxAttendancerRateName;
    private String minAttendancerRateName;

    /**
     * Held as a long, like fulltimeRangerCount and totalNumEcological, while the other headcounts
     * are ints. Nothing makes this value equal the sum of the full-time, part-time or other
     * headcounts.
     */
    private long rangerCount;//护林员

    public void setRangerCount(long rangerCount) {
        this.rangerCount = rangerCount;
    }

    public long getRangerCount() {
        return rangerCount;
    }

    private int workerNum;//职工干部（含驻村）

    public void setWorkerNum(int workerNum) {
        this.workerNum = workerNum;
    }

    public int getWorkerNum() {
        return workerNum;
    }

    /**
     * Kept apart from onlineRangerRate. For example, 40 online out of 200 rangers becomes 0.2 only
     * if the caller stores that rate as well.
     */
    private int onlineRangerNum;//在线护林员


    public void setOnlineRangerNum(int onlineRangerNum) {
        this.onlineRangerNum = onlineRangerNum;
    }

    public int getOnlineRangerNum() {
        return onlineRangerNum;
    }

    private int onlineTouristNum;//在线游客

    public void setOnlineTouristNum(int onlineTouristNum) {
        this.onlineTouristNum = onlineTouristNum;
    }

    public int getOnlineTouristNum() {
        return onlineTouristNum;
    }

    /**
     * A plain count with no matching rate field; it defaults to 0 when never set.
     */
    private int todayUseHlyAppNum;


    public void setTodayUseHlyAppNum(int todayUseHlyAppNum) {
        this.todayUseHlyAppNum = todayUseHlyAppNum;
    }

    public int getTodayUseHlyAppNum() {
        return todayUseHlyAppNum;
    }

    private long fulltimeRangerCount;//专业护林员

    public void setFulltimeRangerCount(long fulltimeRangerCount) {
        this.fulltimeRangerCount = fulltimeRangerCount;
    }

    public long getFulltimeRangerCount() {
        return fulltimeRangerCount;
    }

    /**
     * An int, while fulltimeRangerCount is a long. Adding the two widens the int, so the sum is a
     * long and stays exact even for very large full-time counts.
     */
    private int parttimeRangerCount;

    public void setParttimeRangerCount(int parttimeRangerCount) {
        this.parttimeRangerCount = parttimeRangerCount;
    }

    public int getParttimeRangerCount() {
        return parttimeRangerCount;
    }

    private double patrolAreaCount;//巡护面积

    public void setPatrolAreaCount(double patrolAreaCount) {
        this.patrolAreaCount = patrolAreaCount;
    }

    public double getPatrolAreaCount() {
        return patrolAreaCount;
    }

    /**
     * An int count, kept separate from the double area in patrolAreaCount.
     */
    private int patrolAreaSum;//巡护小班数

    public void setPatrolAreaSum(int patrolAreaSum) {
        this.patrolAreaSum = patrolAreaSum;
    }

    public int getPatrolAreaSum() {
        return patrolAreaSum;
    }

    /**
     * Stored, not computed. For a patrolAreaCount of 1200.0 and a rangerCount of 400, a caller
     * would set 3.0 here, but the entity never divides and never checks for a zero divisor.
     */
    private double patrolAreaPerHly;//户均面积

    public void setPatrolAreaPerHly(double patrolAreaPerHly) {
        this.patrolAreaPerHly = patrolAreaPerHly;
    }

    public double getPatrolAreaPerHly() {
        return patrolAreaPerHly;
    }

    public void setMonthAlarmCount(int monthAlarmCount) {
        this.monthAlarmCount = monthAlarmCount;
    }

    public int getMonthAlarmCount() {
        return monthAlarmCount;
    }

    public void setMonthAlarmFireCount(int monthAlarmFireCount) {
        this.monthAlarmFireCount = monthAlarmFireCount;
    }

    public int getMonthAlarmFireCount() {
        return monthAlarmFireCount;
    }

    public void setMonthHotspotCount(int monthHotspotCount) {
        this.monthHotspotCount = monthHotspotCount;
    }

    public int getMonthHotspotCount() {
        return monthHotspotCount;
    }

    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
    }

    public int getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmFireCount(int alarmFireCount) {
        this.alarmFireCount = alarmFireCount;
    }

    public int getAlarmFireCount() {
        return alarmFireCount;
    }

    public void setHotspotCount(int hotspotCount) {
        this.hotspotCount = hotspotCount;
    }

    public int getHotspotCount() {
        return hotspotCount;
    }

    public void setAttendancerRate(double attendancerRate) {
        this.attendancerRate = attendancerRate;
    }

    public double getAttendancerRate() {
        return attendancerRate;
    }

    public void setMaxAttendancerRateName(String maxAttendancerRateName) {
        this.maxAttendancerRateName = maxAttendancerRateName;
    }

    public String getMaxAttendancerRateName() {
        return maxAttendancerRateName;
    }

    public void setMinAttendancerRateName(String minAttendancerRateName) {
        this.minAttendancerRateName = minAttendancerRateName;
    }

    public String getMinAttendancerRateName() {
        return minAttendancerRateName;
    }

    public int getTotalNumForestGrass() {
        return totalNumForestGrass;
    }

    /**
     * Returns the instance so it can be chained, as in
     * setTotalNumForestGrass(3).setTotalNumOther(2). The chain ends at any void setter, such as
     * setCityRate.
     */
    public TotalInfoEntity setTotalNumForestGrass(int totalNumForestGrass) {
        this.totalNumForestGrass = totalNumForestGrass;
        return this;
    }

    public int getTotalNumOther() {
        return totalNumOther;
    }

    public TotalInfoEntity setTotalNumOther(int totalNumOther) {
        this.totalNumOther = totalNumOther;
        return this;
    }

    public long getTotalNumEcological() {
        return totalNumEcological;
    }

    public TotalInfoEntity setTotalNumEcological(long totalNumEcological) {
        this.totalNumEcological = totalNumEcological;
        return this;
    }

    /**
     * Each rate setter from here on stores its double unchanged. None clamps the value to a range
     * or checks it against the matching count.
     */
    public void setOnlineRangerRate(double onlineRangerRate) {
        this.onlineRangerRate = onlineRangerRate;
    }

    public double getOnlineRangerRate() {
        return onlineRangerRate;
    }

    public void setCityRate(double cityRate) {
        this.cityRate = cityRate;
    }

    public double getCityRate() {
        return cityRate;
    }

    public void setHighRiskCountryRate(double highRiskCountryRate) {
        this.highRiskCountryRate = highRiskCountryRate;
    }

    public double getHighRiskCountryRate() {
        return highRiskCountryRate;
    }

    public void setNormalCountryRate(double normalCountryRate) {
        this.normalCountryRate = normalCountryRate;
    }

    public double getNormalCountryRate() {
        return normalCountryRate;
    }

    public void setOnlineProfessionRate(double onlineProfessionRate) {
        this.onlineProfessionRate = onlineProfessionRate;
    }

    public double getOnlineProfessionRate() {
        return onlineProfessionRate;
    }

    public void setOnlineSemiProfessionRate(double onlineSemiProfessionRate) {
        this.onlineSemiProfessionRate = onlineSemiProfessionRate;
    }

    public double getOnlineSemiProfessionRate() {
        return onlineSemiProfessionRate;
    }

    public void setOnlineForestRangerRate(double onlineForestRangerRate) {
        this.onlineForestRangerRate = onlineForestRangerRate;
    }

    public double getOnlineForestRangerRate() {
        return onlineForestRangerRate;
    }

    public void setOnlineWorkerRate(double onlineWorkerRate) {
        this.onlineWorkerRate = onlineWorkerRate;
    }

    public double getOnlineWorkerRate() {
        return onlineWorkerRate;
    }

    /**
     * Not linked to userNum. For example, 50 online users out of a userNum of 200 gives 0.25 only
     * if the producer writes that value here.
     */
    private double onlineUserRate;//人员上线占比
    private int onlineUserNum;//人员上线

    /**
     * Reads a field declared further down, which Java allows anywhere in a class body.
     */
    public int getOnlineWorkerNum() {
        return onlineWorkerNum;
    }

    public void setOnlineWorkerNum(int onlineWorkerNum) {
        this.onlineWorkerNum = onlineWorkerNum;
    }

    private int onlineWorkerNum;

    public double getOnlineUserRate() {
        return onlineUserRate;
    }

    public void setOnlineUserRate(double onlineUserRate) {
        this.onlineUserRate = onlineUserRate;
    }

    public int getOnlineUserNum() {
        return onlineUserNum;
    }

    public void setOnlineUserNum(int onlineUserNum) {
        this.onlineUserNum = onlineUserNum;
    }

    /**
     * A long, unlike the int totals declared next to it. Mixing it with them in arithmetic
     * produces a long.
     */
    private long totalNumEcological;//生态护林员

    private int totalNumForestGrass;//林草总管员工

    private int totalNumOther;//其他

    private double onlineRangerRate;//在线护林员比例

    private double cityRate;//在泸比例

    private double highRiskCountryRate;//重点乡镇比例

    private double normalCountryRate;//一般乡镇比例

    private double onlineProfessionRate;//在岗专业护林员比例

    private double onlineSemiProfessionRate;//在岗半专业护林员比例

    private double onlineForestRangerRate;//在岗社会护林员比例

    private double onlineWorkerRate;//在岗职工干部占比


    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    private int userNum;//用户数

    /**
     * Set and read like the other counts, and defaults to 0.
     */
    private int totalEarlyFireDisposalTeam;//早期处置队伍

    public int getTotalEarlyFireDisposalTeam() {
        return totalEarlyFireDisposalTeam;
    }

    public void setTotalEarlyFireDisposalTeam(int totalEarlyFireDisposalTeam) {
        this.totalEarlyFireDisposalTeam = totalEarlyFireDisposalTeam;
    }
}
