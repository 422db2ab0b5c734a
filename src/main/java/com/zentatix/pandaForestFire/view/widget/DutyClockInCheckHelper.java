/*
 * Singleton that decides whether a GPS fix is close enough to a patrol sign-in point to clock in
 * for duty. checkIsDutyPosition runs at most once per five minutes and compares the fix with each
 * point that SignInPointDataHelper allows. It stores the outcome and posts it on EventBus under
 * the "Bus_DutyClockInCheckHelper" tag, adding the point id when one matched. The sign-in success
 * time is also kept here and stored in SharedPreferences through SPUtils.
 */
package com.zentatix.pandaForestFire.view.widget;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.zentatix.pandaForestFire.model.entity.GPSInfoEntity_hly;
import com.zentatix.pandaForestFire.model.entity.MessageEvent;
import com.zentatix.pandaForestFire.model.entity.PatrolPointEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * 巡林打卡位置判断
 */
public class DutyClockInCheckHelper {
    public static DutyClockInCheckHelper singleton = null;

    public static DutyClockInCheckHelper getInstance() {
        if (singleton == null) {
            synchronized (DutyClockInCheckHelper.class) {
                if (singleton == null) {
                    singleton = new DutyClockInCheckHelper();
                }
            }
        }
        return singleton;
    }

    private boolean isDutyClockIn = false;
    private Long isDutyClockInTime = null;
    private Long signSuccessTime = null;

    /**
     * A result counts only on the same day as the last check; any earlier result reads as false.
     */
    public boolean isDutyClockIn(){
        if (isDutyClockInTime != null && TimeUtils.isToday(isDutyClockInTime)){
            return isDutyClockIn;
        }
        return false;
    }

    public void setIsDutyClockInTime(Long isDutyClockInTime) {
        this.isDutyClockInTime = isDutyClockInTime;
    }

    /**
     * 判断当前位置是否在打卡点范围内
     */
    public void checkIsDutyPosition(GPSInfoEntity_hly gpsInfoEntity){
        // Skips fixes within 300000 ms of the last check; a check that found no point also sets
        // the time, so misses are throttled the same way.
        if (isDutyClockInTime != null){
            if (System.currentTimeMillis() - isDutyClockInTime < 1000 * 60 * 5){
                return;
            }
        }
        // With no point list, nothing is stored or posted.
        if (SignInPointDataHelper.getInstance().getSignInPointList() == null){
            return;
        }
        for (PatrolPointEntity patrolPointEntity : SignInPointDataHelper.getInstance().getSignInPointList()) {
            if (SignInPointDataHelper.getInstance().canSignIn(patrolPointEntity.getId())){
                // The first allowed point closer than 500 wins; the loop does not look for the
                // nearest one.
                if (getDistance(gpsInfoEntity.getLongitude(), gpsInfoEntity.getLatitude(), patrolPointEntity.getLongitude(), patrolPointEntity.getLatitude()) < 500){
                    isDutyClockIn = true;
                    isDutyClockInTime = System.currentTimeMillis();
                    EventBus.getDefault().post(new MessageEvent("Bus_DutyClockInCheckHelper").setB(isDutyClockIn).setData(gpsInfoEntity.getAddress()).setsData(patrolPointEntity.getId()));
                    return;
                }
            }
        }
        isDutyClockIn = false;
        isDutyClockInTime = System.currentTimeMillis();
        EventBus.getDefault().post(new MessageEvent("Bus_DutyClockInCheckHelper").setB(isDutyClockIn).setData(gpsInfoEntity.getAddress()));
    }

    public double getDistance(double longitude1, double latitude1,
                              double longitude2, double latitude2) {
        // Flat approximation: a degree difference becomes an arc length with radius 6371229, and
        // longitude is scaled by the cosine of the mean latitude. A 0.001 degree latitude change
        // gives about 111.2, so 500 is about 0.0045 degrees.
        double latDistance = Math.PI * (latitude2 - latitude1) * 6371229 / 180;
        double lngDistance = Math.PI * (longitude2 - longitude1) * 6371229
                * Math.cos(((latitude1 + latitude2) / 2) * Math.PI / 180) / 180;
        return Math.hypot(latDistance, lngDistance);
    }

    /**
     * Read from SPUtils once, then served from the field; the setter updates both.
     */
    public Long getSignSuccessTime() {
        if (signSuccessTime == null){
            signSuccessTime = SPUtils.getInstance().getLong("SP_signSuccessTime");
        }
        return signSuccessTime;
    }

    public void setSignSuccessTime(Long signSuccessTime) {
        SPUtils.getInstance().put("SP_signSuccessTime", signSuccessTime);
        this.signSuccessTime = signSuccessTime;
    }
}
