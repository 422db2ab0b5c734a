package com.zentatix.pandaForestFire.service.dataService;

import com.zentatix.pandaForestFire.model.entity.AlarmInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * Alarm queries as RxJava Observables. The 24-hour count arrives as a String, not a number. The
 * date arguments are plain strings passed through as given.
 */
public interface IGetAlarmDataService {
    /**
     * 获取24小时报警数量
     *
     * @return
     */
    Observable<String> get24HAlarmCount();

    /**
     * 获取24小时报警列表
     *
     * @return
     */
    Observable<List<AlarmInfo>> get24HAlarmList();

    /**
     * 根据坐标获取报警点位信息
     *
     * @param x
     * @param y
     * @return
     */
    Observable<AlarmInfo> getAlarmInfoByPosition(double x, double y);

    /**
     * 根据条件和始末日期获取报警信息
     *
     * @param beginDate
     * @param endDate
     * @param departments
     * @param condition
     * @return
     */
    Observable<List<AlarmInfo>> getAlarmDatasByDateAndName(String beginDate, String endDate, List<String> departments, String condition);
}
