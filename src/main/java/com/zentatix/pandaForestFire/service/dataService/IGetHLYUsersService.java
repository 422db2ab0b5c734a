package com.zentatix.pandaForestFire.service.dataService;

import com.zentatix.pandaForestFire.model.entity.AdminUser;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.model.entity.HlyNumber;
import com.zentatix.pandaForestFire.model.entity.ItemData;
import com.zentatix.pandaForestFire.model.entity.ItemOnlineData;
import com.zentatix.pandaForestFire.model.entity.LastedPositonInfo;
import com.zentatix.pandaForestFire.model.entity.NewsEntity;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.model.entity.Page2;
import com.zentatix.pandaForestFire.view.activity.OfflineDetailActivity;
import com.zentatix.pandaForestFire.view.widget.AdminSearchView;
import com.zentatix.pandaForestFire.view.widget.HlySearchView;

import io.reactivex.Observable;

import java.util.List;

/**
 * Ranger and user queries. doGetAllForestRangers has three overloads: with orgInfo, with a date
 * range plus orgInfo, and with a date range only. Pick the overload by argument list.
 * getHlyNumByDepartmentId is the only method that returns its value directly rather than through
 * an Observable.
 */
public interface IGetHLYUsersService {
    /***
     * 获取指定组织机构根据护林员 当前在线状态离线近采样时长来排序
     * @param orgInId
     * @param orgInfo
     * @return
     */
    Observable<List<HLYUser>> doGetAllForestRangers(String orgInId, String orgInfo);

    /**
     * Takes a department code and a user ID together.
     */
    Observable<HlyNumber> getHlyNumberByDepartmentCode(String departmentCode, String userId);


    /***
     * 获取指定组织机构指定日期范围内护林员 当前在线状态离线近采样时长来排序
     * @param orgInId
     * @param orgInfo
     * @return
     */
    Observable<List<HLYUser>> doGetAllForestRangers(String startDate, String endDate, String orgInId, String orgInfo);

    /***
     * 获取指定组织机构指定日期范围内护林员 当前在线状态离线近采样时长来排序
     * @param startDate
     * @param endDate
     * @param orgInId
     * @return
     */
    Observable<List<HLYUser>> doGetAllForestRangersNoDate(String startDate, String endDate, String orgInId);

    /**
     * Same argument list as doGetAllForestRangersNoDate and the three-argument
     * doGetAllForestRangers.
     */
    Observable<List<HLYUser>> doGetAllForestRangersOnlineNoDate(String startDate, String endDate, String orgInId);
    /***
     * 获取指定组织机构指定日期范围内护林员 当前在线状态离线近采样时长来排序
     * @param startDate
     * @param endDate
     * @param orgInId
     * @return
     */
    Observable<List<HLYUser>> doGetAllForestRangers(String startDate, String endDate, String orgInId);

    /***
     * 根据关键字搜索人员
     * @param startDate
     * @param endDate
     * @param orgInId
     * @return
     */
    Observable<HlySearchView.HlySearchResult> GetHLYUserByKeyWords(String startDate, String endDate, String orgInId, int page, int startIndex);

    /***
     * 根据关键字搜索人员
     * @param startDate
     * @param endDate
     * @param orgInId
     * @return
     */
    Observable<OfflineDetailActivity.OfflineHlySearchResult> GetOffLineHly(String startDate, String endDate, String orgInId, int page, int startIndex);

    /**
     * 根据用户Id获取单个用户信息
     * @param userId
     * @return
     */
    Observable<HLYUser> getOneHLYuserByUserId(String userId);

    /**
     * 根据用户Id列表获取用户信息
     * @param userId    多个用户Id，多个用";"分割
     * @return
     */
    Observable<List<HLYUser>> getOneHLYuserByUserIdList(String userId);

    /**
     * 获取当前用户所在单位的WKT
     *
     * @param code
     * @return
     */
    Observable<String> getCurrentDepartmentWkt(String code);

    /**
     * 获取新闻列表
     * @param size
     * @param page
     * @return
     */
    Observable<Page2<NewsEntity>> getNewsData(String size, String page);

    /**
     * 根据departmentId获取护林员数量
     * @param departmentId
     * @return
     */
    int getHlyNumByDepartmentId(String departmentId, String type);

    /**
     * 加载当前登录用户管理节点下的所有护林员ID
     *
     * @param organization
     * @return
     */
    Observable<List<String>> getAllHlyUserIdsUnderSelectedOrz(Organization organization);

    /**
     * 加载当前登录用户管理节点下的所有在线护林员ID
     *
     * @param organization
     * @return
     */
    Observable<List<String>> getAllOnlineRangerIdsUnderSelectedOrz(Organization organization);

    /**
     * 通过人员ID，拿到人员所在经纬度
     *
     * @return
     */
    Observable<List<LastedPositonInfo>> doGetLastedPositionInfo(List<String> hlyIds);

    /**
     * 加载在该部门下的在线护林员信息
     *
     * @param startTime
     * @param departmentId
     * @return
     */
    Observable<List<ItemOnlineData>> doGetOnlineRangers(String startTime, String departmentId);

    /**
     * 通过护林员编码拿到经纬度和所属部门列表
     * @param codeStr
     * @return
     */
    Observable<List<ItemOnlineData>> getPatrolingRangesByCodeList(List<String> codeStr);

    /**
     * 加载所有护林员信息
     * @return
     */
    Observable<List<ItemData>> doGetAllForestRangersBySqlite();

    /**
     * Paged like GetHLYUserByKeyWords, but the last argument is named pageindex here instead of
     * startIndex.
     */
    Observable<AdminSearchView.AdminSearchResult> getAdminAndWorkersByKeyWords(String startDate, String endDate, String orgInId, int page, int pageindex);

    Observable<List<AdminUser>> getAdminAndWorkers(String starttime, String testsql);
}
