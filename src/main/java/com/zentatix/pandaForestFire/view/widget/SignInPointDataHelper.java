/*
 * Process-wide cache for patrol sign-in points. A lazily created singleton keeps the point list,
 * loaded once from PatrolPointDao, and a map of each point's last sign-in time used to throttle
 * repeated sign-ins.
 */
package com.zentatix.pandaForestFire.view.widget;

import com.blankj.utilcode.util.TimeUtils;
import com.zentatix.pandaForestFire.common.utils.DateUtils;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.model.dao.PatrolPointDao;
import com.zentatix.pandaForestFire.model.dao.PatrolPointRecordDao;
import com.zentatix.pandaForestFire.model.entity.PatrolPointEntity;
import com.zentatix.pandaForestFire.model.entity.PointInfoRecordEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignInPointDataHelper {
    private static SignInPointDataHelper singleton;

    public static SignInPointDataHelper getInstance() {
        if (singleton == null) {
            synchronized (SignInPointDataHelper.class) {
                if (singleton == null) {
                    singleton = new SignInPointDataHelper();
                }
            }
        }
        return singleton;
    }


    /**
     * Loaded from the DAO on first get and kept until replaced; setting null makes the next get
     * reload.
     */
    List<PatrolPointEntity> list;
    Map<String, Long> signTimeMap;


    public List<PatrolPointEntity> getSignInPointList() {
        if (list == null) {
            list = PatrolPointDao.getInstance().findAll();
        }
        return list;
    }

    public void setSignInPointList(List<PatrolPointEntity> list) {
        this.list = list;
    }

    public void sign(String pointId) {
        if (signTimeMap == null) {
            signTimeMap = new HashMap<>();
        }
        // Records now as the point's last sign-in, overriding any time loaded from the records.
        signTimeMap.put(pointId, System.currentTimeMillis());
    }

    public boolean canSignIn(String pointId) {
        if (signTimeMap == null) {
            signTimeMap = new HashMap<>();
        }
        Long oldTime = signTimeMap.get(pointId);
        if (oldTime == null) {
            // 首次查询时从当天的签到记录中取上次签到时间
            PointInfoRecordEntity entity = PatrolPointRecordDao.getInstance().getPatrolPointRecordNew(DateUtils.getDate("yyyy-MM-dd"), pointId);
            if (entity != null) {
                // After the first lookup the cached time is reused, so later sign-ins reach the
                // map only through sign().
                signTimeMap.put(pointId, TimeUtils.string2Millis(entity.getSignInTime()));
            } else {
                signTimeMap.put(pointId, (long) 0);
            }
        }
        // True once more than AppConstant.SINGIN_Time_Interval milliseconds have passed since the
        // cached time. A point with no record today is cached as 0, so the elapsed value is the
        // whole current epoch time.
        return System.currentTimeMillis() - signTimeMap.get(pointId) > AppConstant.SINGIN_Time_Interval;
    }

}
