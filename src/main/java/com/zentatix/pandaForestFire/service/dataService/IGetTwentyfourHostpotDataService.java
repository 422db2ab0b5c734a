package com.zentatix.pandaForestFire.service.dataService;

import com.zentatix.pandaForestFire.model.entity.AlarmDetailInfo;
import com.zentatix.pandaForestFire.model.entity.AlarmHotspotInfo;
import com.zentatix.pandaForestFire.model.entity.AroundaHlyEntity;
import com.zentatix.pandaForestFire.model.entity.DisasterEarthquakeEntity;
import com.zentatix.pandaForestFire.model.entity.DisasterEntity;
import com.zentatix.pandaForestFire.model.entity.DroneEntity;
import com.zentatix.pandaForestFire.model.entity.DroneUrlEntity;
import com.zentatix.pandaForestFire.model.entity.HomeBottom;
import com.zentatix.pandaForestFire.model.entity.HotDetailInfo;
import com.zentatix.pandaForestFire.model.entity.HotspotFeedBackInfo;
import com.zentatix.pandaForestFire.model.entity.HotspotInfo;
import com.zentatix.pandaForestFire.model.entity.MonitorPointEntity;
import com.zentatix.pandaForestFire.model.entity.SPJKDetailEntity;
import com.zentatix.pandaForestFire.model.entity.SPJKEntity;
import com.zentatix.pandaForestFire.model.entity.SPJKLoginEntity;
import com.zentatix.pandaForestFire.model.entity.SPJKPlayEntity;
import com.zentatix.pandaForestFire.model.entity.SxtjInfo;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.model.entity.UserListEntity;
import com.zentatix.pandaForestFire.model.entity.WLYBDataEntity;
import com.zentatix.pandaForestFire.model.entity.WLYBDataEntity_old;
import com.zentatix.pandaForestFire.model.entity.WLYBEntity;
import com.zentatix.pandaForestFire.model.entity.XMGJEntity;
import com.zentatix.pandaForestFire.model.entity.YSspotInfo;
import com.zentatix.pandaForestFire.model.entity.ZRFGEntity;
import com.esri.arcgisruntime.geometry.Point;

import io.reactivex.Observable;

import java.util.List;

/**
 * Hotspot, alarm, camera, drone and disaster queries. GetSubject accepts type 0, 1 or 2 only.
 * ptzControl accepts type 1 to 6 as listed. Counts from getTwentyfourHostpotCount come back as a
 * String.
 */
public interface IGetTwentyfourHostpotDataService {
    /**
     * 获取指定时间内火点数量
     *
     * @param startTime
     * @param endTime
     * @return
     */
    Observable<List<HotspotInfo>> getTwentyfourHostpotCountByTime(String startTime, String endTime);

    /**
     * 获取火点警情专题信息
     * @param id
     * @param type  0表示火点 1表示巡护警情 2表示报警点
     */
    Observable<AlarmDetailInfo> GetSubject(String id, int type);

    /**
     * 获取火点反馈信息
     * @param id
     * @return
     */
    Observable<List<HotspotFeedBackInfo>> getHotspotFeedBack(String id);

    /**
     * 获取二十四小时内的火点数量
     *
     * @return
     */
    Observable<String> getTwentyfourHostpotCount();

    /**
     * 获取二十四小时内火点数据
     *
     * @return
     */
    Observable<List<HotspotInfo>> getTwentyfourHostpotData();

    /**
     * 获取护林点List
     *
     * @return
     */
    Observable<List<MonitorPointEntity>> getMonitoringPointAll();

    /**
     * 获取近期的预测数据
     * @return
     */
    Observable<List<YSspotInfo>> getRecentYDSData();

    /**
     * 获取二十四小时内的预警数据
     * @return
     */
    Observable<List<YSspotInfo>> getTwentyfourYDSData();

    /**
     * 获取最近二十四小时预警列表
     * @return
     */
    Observable<List<YSspotInfo>> getTwentyfourYJSData();

    /**
     * 根据经纬度搜索周边护林员
     * @param longitude
     * @param latitude
     * @return
     */
    Observable<List<AroundaHlyEntity>> GetAroundHlys(double longitude, double latitude);

    /**
     * 根据经纬度搜索周边护林员
     * @param longitude
     * @param latitude
     * @return
     */
    Observable<List<AroundaHlyEntity>> GetAroundHlys(double longitude, double latitude, boolean online);

    /**
     * 获取火点详情及反馈信息
     * @param hotspotID
     * @return
     */
    Observable<HotDetailInfo> GetHotspotAndFeeBack(String hotspotID);

    /***
     * 获取护林点下最近一条报警点的火点列表
     * @param trackId
     * @return
     */
    Observable<List<AlarmHotspotInfo>> getAlarmHospot(String trackId);

    /***
     * 获取景区的最近一条报警点的火点列表
     * @param departId
     * @return
     */
    Observable<List<AlarmHotspotInfo>> getTouristAlarmList(String departId);

    /**
     * 获取单位图标对象，对3D地图增加图标
     * @param userId
     * @return
     */
    Observable<UserInfo> changedepartment(UserListEntity userId);

    /**
     * 获取单位名称列表
     * @return
     */
    Observable<List<UserListEntity>> getdepartmentlist();

    /**
     * 获取3D地图下的火情和巡护信息
     * @return
     */
    Observable<List<ZRFGEntity>> ThreeDimensionalMap_GetAllMapDot();

    /***
     * 获取SIP认证对摄像头操作的Url
     * @return
     */
    Observable<String> getAuthenticationUrl();

    /**
     * 根据点位获取点位附近的视频
     * @param pointStr
     * @return
     */
    Observable<List<SPJKEntity>> getAllVideoByLocation(Point pointStr);
    /**
     * 登录摄像头
     */
    Observable<SPJKLoginEntity> LoginVideo();

    /**
     * web端播放，返回视频地址
     * @param cameraId 摄像头ID
     * @return
     */
    Observable<SPJKPlayEntity> webStartPlay(String cameraId);

    /**
     * 获取该区下的所有摄像机
     * @param districtId 地区id
     * @return
     */
    Observable<List<SPJKEntity>> getVideoByDistrict(String districtId);

    /**
     * 获取野波摄像机列表
     * @return
     */
    Observable<List<WLYBEntity>> getYeboCameraList();

    /**
     * 通知护林员检查视频接口
     * @param hlyId 护林员编码
     * @param cancftitle 标题
     * @param cancfcontent 内容
     * @return
     */
    Observable<String> SendMessage(String hlyId, String cancftitle, String cancfcontent);

    /**
     * 获取单个视频的详情
     * @param location 点位
     * @return
     */
    Observable<SPJKDetailEntity> getSpecialDetail(String location);

    /**
     * 获取无人机投放的视频列表
     * @return
     */
    Observable<List<DroneEntity>> getAllDrone();

    /**
     * 获取某个无人机视频的详细信息
     * @param id 任务id
     * @return
     */
    Observable<List<DroneUrlEntity>> getTaskVideo(String id);

    /**
     * 搜索视频实时监控
     * @param starttime 开始时间
     * @param endtime 结束时间
     * @param type 类型
     * @param npmc1 园区名即siteId 非必传
     * @param ccmc 摄像头名称为查询条件 非必传
     * @return
     */
    Observable<List<DroneEntity>> getTaskVideoList(String starttime, String endtime, String type, String npmc1, String ccmc);

    /**
     * 获取当前页面的护林员图标（驻守线的大头针底部图标）
     * @param sqlWhere
     * @return
     */
    Observable<List<HomeBottom>> getHomeBottom(String sqlWhere);

    /**
     * 获取当前页面的护林员图标（护林员当日告警的大头针底部图标）
     * @return
     */
    Observable<List<HomeBottom>> getHomeAlarmBottom(String beginDate, String endDate, String sqlWhere, String likeStr, String fintersectst, int pageId, int size);

    /**
     * 获取灾害点列表
     *
     * @param start     开始时间
     * @param end       结束时间
     * @param sqlWhere  条件
     * @param type      灾害类型
     * @param pageSize  页面尺寸
     * @param pageIndex 页码
     * @return
     */
    Observable<List<DisasterEntity>> getDisasterList(String start, String end, String sqlWhere, String type, int pageSize, int pageIndex);

    /**
     * 获取灾害点详情
     *
     * @param disaster
     * @return
     */
    Observable<List<DisasterEarthquakeEntity>> getDisasterDetail(DisasterEntity disaster);

    Observable<List<XMGJEntity>> getXMGJList();

    /**
     * Takes the whole XMGJEntity although the parameter is named id.
     */
    Observable<XMGJEntity> getXMGJDetail(XMGJEntity id);

    /**
     * Takes the whole XMGJEntity, like getXMGJDetail, but returns a list.
     */
    Observable<List<XMGJEntity>> getXMGJDetailList(XMGJEntity id);

    /**
     * Coordinates are passed as float here, unlike the double pairs elsewhere in this interface.
     */
    Observable<List<String>> getYeboCameraAnimalNames(String sqlWhere, String idfk, String date, String bfromstay, float ax, float ay);

    /**
     * This overload filters by page, year, camera, start date and float coordinates, and returns
     * WLYBDataEntity.
     */
    Observable<List<WLYBDataEntity>> GetInfraredPhoto(int pageIndex, int year, String recoFlag, String orgInId, String sqlWhere, String cameraId, String startDate, float longitude, float latitude);

    /**
     * This overload takes an oldNo and newNo pair and returns the WLYBDataEntity_old type.
     */
    Observable<List<WLYBDataEntity_old>> GetInfraredPhoto(int oldNo, int newNo, String orgInId, String sqlWhere);

    /**
     * type is a String here, as in getDisasterList.
     */
    Observable<DisasterEntity> getDisaster(String id, String type);

    /**
     * Online statistics for the map, keyed by orgId.
     */
    Observable<SxtjInfo> getMapDepartmentOnlineStatistics(String orgId);

    /**
     * 控制摄像机
     * @param cameraId  摄像机ID
     * @param type  控制方式 1左 2右 3上 4下 5放大 6缩小
     * @param speed 控制的速度
     * @return
     */
    Observable<Boolean> ptzControl(String cameraId, int type, int speed);
}
