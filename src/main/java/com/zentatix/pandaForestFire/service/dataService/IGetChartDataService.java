package com.zentatix.pandaForestFire.service.dataService;

import com.zentatix.pandaForestFire.model.entity.AlarmInfoChartEntity;
import com.zentatix.pandaForestFire.model.entity.BaseInfoChartEntity;
import com.zentatix.pandaForestFire.model.entity.DailyOnlineDepartMentViewModel;
import com.zentatix.pandaForestFire.model.entity.DailyOnlineGlyOrganModel;
import com.zentatix.pandaForestFire.model.entity.DailyOnlineRangerUnitStaticViewModel;
import com.zentatix.pandaForestFire.model.entity.DailyOnlineWorkerOrganModel;
import com.zentatix.pandaForestFire.model.entity.FireInfoChartEntity;
import com.zentatix.pandaForestFire.model.entity.FireStatisticsEntity;
import com.zentatix.pandaForestFire.model.entity.MonthCheckEntity;
import com.zentatix.pandaForestFire.model.entity.PatrolInfoChartEntity;

import io.reactivex.Observable;

import java.util.List;

/**
 * Chart and statistics queries, mostly keyed by organisation ID. Date ranges travel as strings in
 * whatever format the caller supplies. getMonthlyAssessmentForUnitReport takes only a date range
 * and no orgId. GetFireStatistics takes year and month as strings, with sub choosing whether child
 * nodes are counted.
 */
public interface IGetChartDataService {
    /**
     * 获取基本数据
     */
    Observable<List<BaseInfoChartEntity>> getBaseInfoChartData(String orgId);

    /**
     * 获取巡护数据
     */
    Observable<List<PatrolInfoChartEntity>> getPatrolInfoChartData(String orgId);

    /**
     * 获取报警数据
     * @param orgId
     * @return
     */
    Observable<List<FireInfoChartEntity>> getFireInfoChartDataByIdAndData(String orgId, String startDate, String endDate);

    /**
     * 历史火场判读数据上报到样张对比的次数
     *
     * @param orgId
     * @param startDate
     * @param endDate
     * @return
     */
    Observable<List<AlarmInfoChartEntity>> getAlarmInfoChartDataByIdAndData(String orgId, String startDate, String endDate);

    /**
     * 按火情类型获取火情数据
     * @param orgId 单位ID
     * @return
     */
    Observable<List<FireInfoChartEntity>> getFireInfoChartDataByIdAndDataByFireType(String orgId, String startDate, String endDate);

    /**
     * 在线时长
     *
     * @param orgId
     * @return
     */
    Observable<List<DailyOnlineRangerUnitStaticViewModel>> getDailyOnlineRangers(String orgId);

    /**
     * 截止今日单位职工人数
     *
     * @param orgId
     * @return
     */
    Observable<List<DailyOnlineWorkerOrganModel>> getDailyOnlineWorkerRangers(String orgId);

    /**
     * 截止今日单位护林人数
     *
     * @param orgId
     * @return
     */
    Observable<List<DailyOnlineGlyOrganModel>> getDailyOnlineGlyRangers(String orgId);

    /**
     * 月度考核结果
     *
     * @param beginDate
     * @param endDate
     * @return
     */
    Observable<List<MonthCheckEntity>> getMonthlyAssessmentForUnitReport(String beginDate, String endDate);

    /**
     * 护林员分类别每日在线统计
     * @param orgId
     * @return
     */
    Observable<List<DailyOnlineDepartMentViewModel>> GetDepartmentOnlineStatistics(String orgId, String date);

    /**
     * 防火统计
     * @param year 年份
     * @param month 月份
     * @param orgId 组织机构Id
     * @param sub   是否包含子节点
     * @return
     */
    Observable<List<FireStatisticsEntity>> GetFireStatistics(String year, String month, String orgId, boolean sub);
}
