/*
 * Holds the app's shared static values: the server endpoint URLs, response codes, file extensions,
 * attachment-source numbers, push event names, and notification channel settings. Most are final
 * constants. A few are mutable statics that other code sets and reads at run time, such as the
 * alarm list, the map point, the intents, the token and the data dictionary. All URLs are built
 * once, when the class is loaded.
 */
package com.zentatix.pandaForestFire.common.widget;

import android.content.Intent;

import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.Const;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.model.entity.HomeBottom;
import com.esri.arcgisruntime.geometry.Point;

import java.util.List;
import java.util.Map;

/**
 * 应用常量
 */

public class AppConstant {

    /**
     * Stays null until some caller assigns the list.
     */
    public static List<HomeBottom> alarmInfos = null;
    /**
     * An ArcGIS map point shared between screens; null until assigned.
     */
    public static Point mPoint = null;
    public static final String ATTACHMENTPATH = Const.ATTACHMENTPATH;
    /**
     * In milliseconds: 7,200,000 ms is 2 hours.
     */
    public static final Long SINGIN_Time_Interval = 7200000L;
    public static final int SINGIN_DISTANCE = 500;
    /**
     * Read only once, when the class loads: with no cached user it stays an empty string, and a
     * later login changes it only if code reassigns this field.
     */
    public static String TOKEN = UserCacheImpl.getInstance().getUserCache()!=null?UserCacheImpl.getInstance().getUserCache().getHlyaccessToken():"";

    public static final String GET_TYPE = "AlarmType";
    //连接ip
    public static final String IP = ConfigSettings.gethlyUrl();
    public static final String RANGERROUTE_GETDAYSINMONTH = IP + "/RangerRoute/GetDaysInMonth";
    public static final String RANGERROUTE_GETROUTESBYDAY = IP + "/RangerRoute/GetRoutesByDay";

    public static final String KEYPOINTSIGNIN=IP +"/KeyPointSignIn/AppendKeyPointSignIn";
    public static final String GETKEYPOINTSIGNINS=IP +"/KeyPointSignIn/GetKeyPointSignIns";
    /**
     * Same action as RANGERROUTE_GETDAYSINMONTH, but under the KeyPointSignIn path.
     */
    public static final String GETDAYSINMONTH =IP +"/KeyPointSignIn/GetDaysInMonth";
    public static final String UPLOADFILES=IP+"/File/UploadFiles";
    public static final String COMMITALARM=IP+"/Alarm/CommitAlarm";
    public static final String naturaldisaster_feedback=IP+"/NaturalDisaster/Feedback";
    public static final String DeleteAlarm=IP+"/Alarm/DeleteAlarm";
    public static final String ADDLEAVE=IP+"/LeaveOfRanger/AddLeave";
    public static final String GETUNAPPROVEDLEAVES=IP+"/LeaveOfRanger/GetUnApprovedLeaves";
    public static final String GETAPPROVEDLEAVES=IP+"/LeaveOfRanger/GetApprovedLeaves";
    public static final String GETLEAVEDETAIL=IP+"/LeaveOfRanger/GetLeaveDetail";
    public static final String COMMIT_FIRE = IP+"/Hotspot/CommitHotspotFeedback";//巡护员目击火情上报
    public static final String UPLOADGPS = IP+"/GPSInfo/CommitGPSListV2";//上传巡护员GPS
    public static final String REGAIN_VERIFICATION_CODE = IP+"/Token/SendVerificationCode";//重新获取验证码
    public static final String LOGIN = IP+"/Token/RangerLogin";//登录
    public static final String ONLINE = IP+"/RangerEvent/Online";//登录时，通知系统登陆人员在线状态
    public static final String OFFLINE = IP+"/RangerEvent/Offline";//通知系统登陆人员不在线状态
    public static final String YKONLINE = IP+"/Tourist/TouristOnline";//登录时，通知系统游客在线状态
    public static final String STARTPATROL = IP+"/RangerEvent/StartPatrol";//通知系统某个人员开始巡护了
    public static final String STOPPATROL = IP+"/RangerEvent/StopPatrol";//通知系统某个人员巡护结束了
    public static final String GETPATROLAREAS = IP+"/PatrolArea/GetPatrolAreas";//巡护区域获取
    public static final String GET_PATROL_AREA_LIST_BY_DISTRICT_CODE=IP+"/PatrolArea/GetPatrolAreaListByDistrictCode";//按区划代码获取巡护区域
    /**
     * Static and non-final, so it is null until some code stores an intent here.
     */
    public static Intent LOCATION_INTENT; //开始定位的意图
    public static Intent MYJOB_INTENT; //所发布公告点击通知指定的意图
    public static final String GETNOTICELIST =IP+"/Notice/GetPagedNoticeList";//公告列表
    public static final String GETNOTICEDETAIL =IP+"/Notice/GetNoticeDetail";//公告详情

    public static final String TASK_GETPAGERESULT =IP+"/Task/GetPageResult";
    public static final String TASK_COMMIT =IP+"/Task/CommitTaskFeedback";
    public static final String TASK_DETAIL =IP+"/Task/GetTaskDetail";
    public static final String TASK_GETTASKCOUNT =IP+"/Task/GetTaskCount";

    //下载附件
    public static final String DOWNLOADFILE =IP+"/File/DownloadFile";

    //修改登录密码
    public static final String ChangePassword = IP+"/Ranger/ChangePassword";
    //巡护区域版本更新
    public static final String CHECKPATROLAREAVERSION=IP +"/PatrolArea/CheckVersion";

    /**
     * Resolves to the same URL as GETKEYPOINTSIGNINS.
     */
    public static final String GETKEYPOINTSIGNIN=IP +"/KeyPointSignIn/GetKeyPointSignIns";



    //数据字典
    public static Map<String, Map<String, String>> DATA_DICTIONARY;

    /**
     * Codes are strings, so compare them with equals, not ==.
     */
    public static final String UNKNOWN_ERROR = "9999"; //未知错误
    public static final String RESPONSE_SUCCESS = "1000";//请求成功
    public static final String USER_NOT_EXIST = "1001";//用户不存在
    public static final String USER_OR_NAME_ERROR = "1002";//用户名错误
    public static final String PHONENUMBER_NOT_EXIST = "1003";//手机号码未注册
    public static final String USER_DELETE = "1004";//用户已禁用
    public static final String USER_LOCKING = "1005";//用户已锁定
    public static final String PHONEDEVICE_CHANGE = "1006";//设备更换，需要验证
    public static final String SENDMESSAGE_ERROR = "1007";//发送验证码失败
    public static final String VERIFYCODE = "1008";//验证码错误
    public static final String TOKEN_INVALID = "1009";//token失效，需要重新登录
    public static final String TOKEN_OTHERLOGIN = "1010";//用户在其他设备登录
    /**
     * Unlike the numeric codes above, this code is a word.
     */
    public static final String OUTOFDATE_APPVERSION = "OUTOFDATE_APPVERSION";//过期APP版本
    public static final String FEEDBACK_TYPE = "3";

    //类型
    public static final String CAMERA_TYPE = "jpg";//照片
    public static final String CAMERA_TYPE_JPEG = "jpeg";
    public static final String CAMERA_TYPE_PNG = "png";
    public static final String RADIO_TYPE = "aac";//音频
    public static final String RADIO_TYPE_MP3 = "mp3";//音频
    public static final String VIDEO_TYPE = "3gp";//视频
    public static final String VIDEO_TYPE_MP4 = "mp4";//视频

    //文件类型
    public static final String WORLDS_TYPE = "docx";
    public static final String WORLD_TYPE = "doc";
    public static final String EXCELS_TYPE = "xlsx";
    public static final String EXCEL_TYPE = "xls";

    //附件来源
    public static final int FILE_WITH_CAMERA = 1;
    public static final int FILE_WITH_RADIO = 2;
    public static final int FILE_WITH_VIDEO = 3;
    public static final int FILE_WITH_EXPLORER = 4;
    public static final int FILE_WITH_TRACK = 5;

    public static final String FIRE_REASON = "4";//火灾原因

    /**
     * Event names held as plain string constants, each matching its field name except
     * LeaveApprovedChangeEven.
     */
    public final static String SOSRaisedEvent = "SOSRaisedEvent";//发起SOS或巡护员预警事件
    public final static String HotspotAddEvent = "HotspotAddEvent";//添加热点事件
    public final static String OtherEvent = "OtherEvent";//其他事件
    public final static String ForcedOfflineEvent = "ForcedOfflineEvent";//强制下线事件
    public final static String PatrolAreaChangeEvent = "PatrolAreaChangeEvent";//巡护区域发生变化事件
    public final static String DailyPatrolTaskChangeEvent = "DailyPatrolTaskChangeEvent";//每日的巡护路线发生变化事件
    public final static String BulletinSendEvent = "BulletinSendEvent";//发布了公告事件
    public final static String LeaveApprovedChangeEven = "LeaveApprovedChangeEven";//请假记录发生变化事件
    public final static String TaskPublishEvent = "TaskPublishEvent";//巡护任务发布
    public final static String AccountChangedEvent = "AccountChangedEvent";//巡护账号发生变化事件
    /**
     * Written as Unicode escapes; the id below is what the system uses to find the channel.
     */
    public final static String CHANNEL_NAME = "\u62a4\u6797\u5458\u5de1\u62a4";
    public final static String CHANNEL_ID = "HLYChanelID";    // The id of the channel.
    /**
     * HH gives the hour on a 24-hour clock, and the seconds are included.
     */
    public final static String DATE_FORMAT="yyyy-MM-dd HH:mm:ss";


    public final static String CHANNEL_RUNNAME = "\u62a4\u6797\u5458\u8fd0\u884c";

    /**
     * Upload status of a track point: 0 means not yet uploaded, 1 means uploaded.
     */
    public final static int POINT_NO_UPLOAD = 0;//没有上传标志位
    public final static int POINT_YES_UPLOAD = 1;//上传标志位

    /**
     * Not final, so code may change the buffer range at run time.
     */
    public static int TrackBufferDistance = 500;//巡护轨迹查询缓冲区范围

}
