/*
 * Collects the app's shared constants in one interface: storage folders built from the SD-card
 * base path, attachment file extensions, status and category codes with their display labels, and
 * server routes. Interface fields are implicitly public static final, so callers read them as
 * Const.NAME or get unqualified access by implementing the interface. Fields set to a plain
 * literal are compile-time constants copied into each class that uses them. The five folder paths
 * instead run code and are fixed when the interface is first initialized. Routes are relative
 * paths with no host part, and all codes are strings, so compare them with equals.
 */
package com.zentatix.pandaForestFire.common;

import com.zentatix.arcgisEx.SDCard;
import com.zentatix.pandaForestFire.app.Application;

/**
 * Declares no methods, so implementing it adds no behavior, only unqualified access to every field
 * below.
 */
public interface Const {

	/*
	 * 本地文件存放路径
	 */
	static final String ATTACHMENTPATH = SDCard.getBasePath(Application
			.getmAppContext()) + "/hlyManeger/Attachment/";
	/**
	 * Like the other folder paths, this is computed once during interface initialization by
	 * calling SDCard.getBasePath with the application context, so Application.getmAppContext()
	 * must already be usable before any code first reads one of these paths; the value then stays
	 * fixed for the life of the process.
	 */
	static final String MAPATH = SDCard.getBasePath(Application
			.getmAppContext()) + "/hlyManeger/BaseMap/";

	/**
	 * Ends with a slash like its sibling paths, so a file name is appended directly, e.g. Voice +
	 * "a.aac" gives the base path + "/hlyManeger/Voice/a.aac".
	 */
	static final String Voice = SDCard.getBasePath(Application
			.getmAppContext()) + "/hlyManeger/Voice/";
	/**
	 * Appending APK_NAME gives the base path + "/hlyManeger/App/HLYMangerApp.APK" as a full file
	 * path.
	 */
	static final String APPPATH = SDCard.getBasePath(Application
			.getmAppContext()) + "/hlyManeger/App/";
	/**
	 * Sits directly under the base path rather than inside the hlyManeger folder, so anything done
	 * to that folder as a whole does not reach this cache.
	 */
	static final String MAPCACHEPATH = SDCard.getBasePath(Application
			.getmAppContext()) + "/MapCache/";
	/**
	 * A literal, so it is a compile-time constant copied into each class that reads it; after
	 * changing it, recompile those classes too. Its extension is upper case, and String comparison
	 * is case sensitive.
	 */
	static final String APK_NAME = "HLYMangerApp.APK";
	/*
	 * 附件类型：文件类型
	 */
	static final String TYPE_ATTACHMENT_PNG = ".png";
	/**
	 * The .jpg extension is kept apart from TYPE_ATTACHMENT_JPEG, so recognizing images by
	 * extension means testing this, .jpeg and .png one by one.
	 */
	static final String TYPE_ATTACHMENT_PIC = ".jpg";
	static final String TYPE_ATTACHMENT_JPEG = ".jpeg";
	static final String TYPE_ATTACHMENT_VOICE = ".aac";
	/**
	 * Two video extensions exist, .3gp here and .mp4 below, so a check for video has to accept
	 * both.
	 */
	static final String TYPE_ATTACHMENT_VIDEO = ".3gp";
	/**
	 * Holds no leading dot, unlike its siblings, so building a file name from it needs the dot
	 * added, e.g. "app" + "." + TYPE_ATTACHMENT_APK.
	 */
	static final String TYPE_ATTACHMENT_APK = "apk";
	static final String TYPE_ATTACHMENT_MP4 = ".mp4";
	/*
	 * SP中，默认存放登录信息的文件名
	 */
	static final String SP_LOGIN_USER_FILE = "sp_login_user_file";
	/*
	 * 状态码返回：成功
	 */
	static final String STATUSCODE_SUCCESS = "1000";
	/*
	 * 状态码返回：失败
	 */
	static final String STATUSCODE_ERROR = "1010";
	/*
	 * 状态码返回：Token无效
	 */
	static final String STATUSCODE_TOKEN = "1009";
	/*
	 * 状态码返回：未知状态
	 */
	static final String STATUSCODE_UNKNOWN_ERROR = "9999";

	/*
	 * 巡护员工作状态：巡护
	 */
	static final String PATROL_STATUS_ON_WORK = "1";
	/*
	 * 巡护员工作吧状态：后勤
	 */
	static final String PATROL_STATUS_LEAVE_WORK = "2";
	/*
	 * 巡护员巡护状态: 巡护状态
	 */
	static final String PARTOL_STATUS_ON_PATROL = "巡护";
	/*
	 * 巡护员巡护状态: 离线状态
	 */
	static final String PARTOL_STATUS_NOT_PATROL = "3";
	/*
	 * 单聊视频聊天类型
	 */
	static final String SINGLE_CHAT_CALL_TYPE_VIDEO = "SINGLE_CHAT_CALL_TYPE_VIDEO";
	/*
	 * 单聊语音聊天类型
	 */
	static final String SINGLE_CHAT_CALL_TYPE_VOICE = "SINGLE_CHAT_CALL_TYPE_VOICE";

	// ////////////////////////////////////////////////////////HLY用户名///////////////////////////////////////////////////////////////
	/*
	 * 用户登录
	 */
	String USERLOGIN = "/Account/SysUserLogin";
	/*
	 * 用户修改密码
	 */
	String CHANGEPASSWORD = "/Account/ChangePassword";
	/*
	 * 切换部门
	 */
	String ChangeDepartment = "/Account/ChangeDepartment";
	/*
	 * 获取部门列表
	 */
	String Getdepartmentlist = "/Account/GetDepartmentlist";
	/*
	 * app判断是否有新版本
	 */
	String APP_JUDGEAPKUPDATE = "/App/JudgeApkUpdate";
	/*
	 * 批量判断更新
	 */
	String APP_JudgeBatchApkUpdate = "/App/JudgeBatchApkUpdate";
	/*
	 * 判断全部apk是否有更新
	 */
	String APP_JUDGEALLAPKUPDATE = "/App/JudgeAllApkUpdate";

	/*
	 * 下载APK软件
	 */
	String APP_DOWNLOADAPKFILE = "/App/DownloadApkFile";
	/*
	 * 提交反馈apk
	 */
	String APP_COMMITAPPFEEDBACK = "/App/CommitAppFeedback";
	/*
	 * 台账巡护
	 */
	String JOURNAL_GETJOURNAL = "/Journal/GetJournal";
	/*
	 * 获取考勤
	 */
	String ATTENDANCE_GETATTENDANCE = "/Attendance/GetAttendance";
	/*
	 * 获取巡工单
	 */
	String TASK_GETTASKS = "/Task/GetTasks";
	/*
	 * 获取任务详情
	 */
	String TASK_GETTASKDETAIL = "/Task/GetTaskDetail";
	/*
	 * 提交巡护工单
	 */
	String TASK_COMMITTASK = "/Task/CommitTask";
	/*
	 * 获取24小时巡护数量
	 */
	String TASK_GET24HFEEDBACKCOUNT = "/Task/Get24HFeedBackCount";
	/*
	 * 请假
	 */
	String LEAVE_GETLEAVEDETAIL = "/Leave/GetLeaveDetail";
	/**
	 * The list and approval routes share the /Leave prefix with the detail route above and, like
	 * the other routes, carry no host.
	 */
	String LEAVE_GETLEAVELIST = "/Leave/GetLeaveList";
	String LEAVE_APPROVELEAVE = "/Leave/ApproveLeave";
	// ////////////////////////////////////////////////////////巡护员工作状态/////////////////////////////////////////////////////////////////
	/*
	 * 获取巡护员当前位置
	 */
	String SYSHLY_GETHLYLOCATION = "/SysHLY/GetHLYLocation";
	/*
	 * 获取在线巡护员位置
	 */
	String SYSHLY_GETONLINEHLYLOCATION = "/SysHLY/GetOnlineHLYLocation";
	/*
	 * 获取巡护员数量
	 */
	String SYSHLY_GETHLYCOUNT = "/SysHLY/GetHLYCount";
	/*
	 * 获取保护地内活动的巡护员
	 */
	String SYSHLY_GETORGANIZATIONONLINEDUSERLISTBYRANGERTYPE = "/SysHLY/GetOrganizationOnlinedUserListByRangerType";
	/*
	 * 保护地请求用户在线列表 根据用户坐标和保护地类型
	 */
	String SYSHLY_GETORGANIZATIONUSERLIST = "/SysHLY/GetOrganizationUserListByRangerType";

	/*
	 * 根据字段名或关键字，用户ID，半径，带WKT多边形的查询参数，要求返回数量
	 */
	String SYSHLY_GETHLYUSER = "/SysHLY/GetHLYUser";

	/*
	 * 根据字段名或关键字，用户Idlist，半径，带WKT多边形的查询参数，要求返回数量
	 */
	String SYSHLY_GETHLYUSERBYIDLIST = "/SysHLY/GetHLYUserByIdList";

	/*
	 * 根据字段名或关键字，用户ID，半径，带WKT多边形的查询参数，要求返回数量
	 */
	String SYSHLY_GETHLYUSERBYID = "/SysHLY/GetHLYUserById";
	/*
	 * 获取当前用户所属部门完整Wkt
	 */
	String SYSHLY_GETCURRENTDEPARTMENTWKT = "/SysHLY/GetCurrentDepartmentWkt";
	/*
	 * 获取当前保护地机构名称列表
	 */
	String SYSHLY_GETORGANIZATIONLIST = "/SysHLY/GetOrganizationList";
	/*
	 * 告警已处理接口
	 */
	String ALARM_HANDLE_ALARM = "/Alarm/handlealarm";

	/*
	 * 解除预警
	 */
	String ALARM_RELEASE_ALARM = "/naturaldisaster/release";
	/*
	 * 关闭告警
	 */
	String ALARM_CLOSE_ALARM = "/Alarm/CloseAlarm";
	/*
	 * 关闭灾害预警
	 */
	String ALARM_CLOSE_DISASTER_ALARM = "/naturaldisaster/close";

	// ////////////////////////////////////////////////////////巡护员工作状态//////////////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////通知公告/////////////////////////////////////////////////////////////////
	/*
	 * 通知公告列表
	 */
	String NOTICE_GETNOTICELIST = "/Notice/GetNoticeList";

	/**
	 * Sibling of the notice list route under the same /Notice prefix.
	 */
	String NOTICE_GETNOTICECOUNT = "/Notice/GetNoticeCount";
	/*
	 * 提交通知公告
	 */
	String NOTICE_COMMITNOTICE = "/Notice/CommitNotice";

	// ////////////////////////////////////////////////////////通知公告/////////////////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////短信/////////////////////////////////////////////////////////////////
	/*
	 * 单独发送短信
	 */
	String Sms = "SMS/SendSMS";
	// ////////////////////////////////////////////////////////短信/////////////////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////点火报警/////////////////////////////////////////////////////////////////
	/*
	 * 点火报警反馈
	 */
	String HOTSPOT_GETHOTSPOTFEEDBACK = "/Hotspot/GetHotspotFeedBack";

	/*
	 * 通过告警ID获取告警信息
	 */
	String HOTSPOT_GetHotspotAndFeeBack = "/Hotspot/GetHotspotAndFeeBack";
	/*
	 * 点火报警列表
	 */
	String HOTSPOT_GETHOTSPOTLIST = "/Hotspot/GetHotspotList";

	/**
	 * Declared among the hotspot routes but lives under the /SysHLY prefix, like the ranger routes
	 * earlier.
	 */
	String SYSADMIN_GetAdminAndWorkers = "/SysHLY/GetAdminAndWorkers";
	// ////////////////////////////////////////////////////////点火报警///////////////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////用户&注册///////////////////////////////////////////////////////////////
	/*
	 * 用户进入应用
	 */
	String ENTERAPP = "/Account/EnterApp";
	/**
	 * Shares the /Account prefix with the login and enter-app routes.
	 */
	String UserOnline = "/Account/UserOnline";
	// ////////////////////////////////////////////////////////用户&注册///////////////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////轨迹///////////////////////////////////////////////////////////////
	/*
	 * 获取最新轨迹
	 */
	String XMXQTracknewest = "/XMXQTrack/newest";
	/*
	 * 获取轨迹
	 */
	String XMXQTracktrack = "/XMXQTrack/track";

	/*
	 * 监测点位查询
	 */

	String MonitoringPointAll = "/MonitoringPoint/all";
	/*
	 * 获取最新轨迹,加载全部
	 */
	String XMXQTracknewestall = "/XMXQTrack/newest/all";

	// ////////////////////////////////////////////////////////轨迹///////////////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////请假管理///////////////////////////////////////////////////////////////
	/*
	 * 请假类型
	 */
	String TYPE_LEAVE_SHIJIA = "事假";
	/**
	 * Leave types are stored as Chinese display text rather than codes, so a match needs the exact
	 * characters; the five values are distinct.
	 */
	String TYPE_LEAVE_BINGJIA = "病假";
	String TYPE_LEAVE_CHANJIA = "产假";
	String TYPE_LEAVE_NIANJIA = "年假";
	String TYPE_LEAVE_HUNJIA = "婚假";
	/*
	 * 请假状态
	 */
	String LEAVE_STATUS_NOT_APPROVAL = "0";
	/**
	 * Unlike leave types, leave statuses are digit strings, one per constant from "0" to "3".
	 */
	String LEAVE_STATUS_HAS_APPROVE = "1";
	String LEAVE_STATUS_NOT_APPROVE = "2";
	String LEAVE_STATUS_NOT_ALL = "3";

	// ////////////////////////////////////////////////////////请假管理///////////////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////反馈信息///////////////////////////////////////////////////////////////
	String ALARM_GET_FEEDBACK = "/Alarm/GetFeedbackType";

	// ////////////////////////////////////////////////////////反馈信息///////////////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////统计信息///////////////////////////////////////////////////////////////
	/*
	 * 返回时间段内保护地内巡护员和巡护区域在线情况的统计结果(前台对时间进行分级展示）
	 */
	String STATISTICS_GETHLYANDPATROLSTATISTICS = "/Statistics/GetHlyAndPatrolStatistics";
	/*
	 * 返回时间段内所有巡护员的统计结果
	 */
	String STATISTICS_GETSTATISTICSINFO = "/Statistics/GetStatisticsInfo";
	/*
	 * 返回时间段内所有巡护区域的在线统计结果(坐标有巡护员就视为该区域在线)
	 */
	String STATISTICS_GETPATROLAREAPERHLYSTATISTICS = "/Statistics/GetPatrolAreaPerHlyStatistics";

	/*
	 * 返回时间段内保护地内巡护员在线情况的统计结果
	 */
	String GetDepartmentOnlineStatistics = "/Statistics/GetDepartmentOnlineStatistics";

	/*
	 * 返回时间段内保护地内巡护员在线情况的统计结果 移动端，下拉框满足一个机构恰好有一个统计结果
	 */
	String GetUnitUserOnlineStatistics = "/Statistics/GetUnitUserOnlineStatistics";

	/*
	 * 移动端工作人员在线统计
	 */
	String GetMobileWorkerOnlineStatistics = "/Statistics/GetMobileWorkerOnlineStatistics";

	/*
	 * 返回时间段内保护地内巡护员在线情况的统计结果
	 */
	String GetMapDepartmentOnlineStatistics = "/Statistics/GetMapDepartmentOnlineStatistics";
	// ////////////////////////////////////////////////////////统计信息///////////////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////面积///////////////////////////////////////////////////////////////
	/*
	 * 获取巡护区域
	 */
	String PATROLAREA_GETRANGERPATROLAREA = "/PatrolArea/GetRangerPatrolArea";
	// ////////////////////////////////////////////////////////面积///////////////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////巡护轨迹///////////////////////////////////////////////////////////////
	/*
	 * 查询rangerId当年的所有巡护日期
	 */
	String RANGERROUTE_GETDAYSINMONTH = "/RangerRoute/GetDaysInMonth";
	/*
	 * 根据分组Id查询并返回该人当天的巡护轨迹
	 */
	String RANGERROUTE_GETROUTESBYDAY = "/RangerRoute/GetRoutesByDay";
	// ////////////////////////////////////////////////////////巡护轨迹///////////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////告警///////////////////////////////////////////////////////////
	/*
	 * 获取24小时告警
	 */
	String ALARM_GET24HALARMCOUNT = "/Alarm/Get24HAlarmCount";

	/*
	 * 获取24条告警
	 */
	String ALARM_GET24HALARMLIST = "/Alarm/Get24HAlarmList";

	/*
	 * 获取请假个数
	 */
	String GetLeaveCount = "/Leave/GetLeaveCount";
	/*
	 * 获取24小时点火告警
	 */
	String HOTSPOT_GET24HHOTSPOTCOUNT = "/Hotspot/Get24HHotspotCount";

	/*
	 * 获取24条点火告警
	 */
	String HOTSPOT_GET24HHOTSPOTLIST = "/Hotspot/Get24HHotspotList";
	/*
	 * 获取告警列表
	 */
	String ALARM_GETALARMLIST = "/Alarm/GetAlarmList";

	/*
	 * 24条告警统计
	 */
	String ALARM_GETALARMSTATISTICS = "/Alarm/GetAlarmStatistics";
	/*
	 * 推送点火告警车载
	 */
	String ALARM_PUSHALARM = "/Alarm/PushAlarm";
	/*
	 * 推送告警车载
	 */
	String ALARM_PUSH_ALARM_NEW = "/Alarm/PushAlarmNew";
	/*
	 * 获取无坐标告警分页列表
	 */
	String HOTSPOT_GetAlarmHospot = "/Alarm/GetAlarmHospotPagedResult";

	/*
	 * 获取热点标签
	 */
	String HOTSPOT_GetSubject = "/Alarm/GetSubject";

	/*
	 * 搜索附近巡护员
	 */
	String HOTSPOT_GetNearestRangers = "/Ranger/GetNearestRangers";

	/*
	 * 首页下方滚动告警列表2
	 */
	String HOTSPOT_HOMEBOTTOM_ALARM = "/Alarm/GetAlarmPageResult";
	/**
	 * Tourist alarms have their own list route under /Alarm, apart from the paged alarm list
	 * above.
	 */
	String HOTSPOT_GetTouristAlarmList = "/Alarm/GetTouristAlarmList";

	/*
	 * 获取近24小时热点列表
	 */
	String HOTSPOT_HOME_BOTTOM = "/Alarm/GetAlarmHotsoptList";
	/*
	 * 单位月度考核报表
	 */
	String GetMonthlyAssessmentForUnitReport="/Statistics/GetMonthlyAssessmentForUnitReport";

	// //////////////////////////////////////////////////告警///////////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////消息推送///////////////////////////////////////////////////////////////
	String DESTROY_FORESTRY = "3";// 破坏林业设施
	/**
	 * Each alarm category is a digit code paired with a _str label; the seven codes run from "0"
	 * to "6" but are declared out of numeric order, e.g. FIRE_STATUE is "2" and its label is
	 * FIRE_STATUE_str.
	 */
	String DESTROY_FORESTRY_str = "破坏林业设施";
	String WORM_HARMFUL = "5";// 病虫害
	String WORM_HARMFUL_str = "病虫害";
	/**
	 * Deforestation takes "1", the lowest code after the one-key alarm's "0".
	 */
	String DEFORESTATION = "1";// 毁林案件
	String DEFORESTATION_str = "毁林案件";
	String FIRE_STATUE = "2";// 火情火灾
	String FIRE_STATUE_str = "火情火灾";
	/**
	 * The one-key alarm takes "0", the start of the code range.
	 */
	String A_KEY_ALARM = "0";// 一键报警
	String A_KEY_ALARM_str = "一键报警";
	String ANIMAL_AND_PLANT = "4";// 野生动植物
	String ANIMAL_AND_PLANT_str = "野生动植物";
	/**
	 * OTHER takes "6", the highest code, closing the range of seven categories.
	 */
	String OTHER = "6";// 其他
	String OTHER_str = "其他";
	/**
	 * Has no code counterpart, unlike the seven pairs above.
	 */
	String ALL_str = "全部";
	/*
	 * 告警处理状态
	 */
	String Fire_Alarm = "待处理";
	/**
	 * Alarm handling states exist only as Chinese display labels with no digit codes, so matching
	 * depends on exact text; the five values are distinct.
	 */
	String Fire_Inspect = "核查中";
	String Fire_NOFeedback = "待核查";
	String Fire_Nofire = "非火情";
	/**
	 * Fire_Nofire is Fire_Normal with one character in front, so a contains-based test for
	 * Fire_Normal also matches Fire_Nofire; use equals to tell them apart.
	 */
	String Fire_Normal = "火情";
	// ////////////////////////////////////////////////////////反馈///////////////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////上传文件///////////////////////////////////////////////////////////////
	/*
	 * 上传单个文件
	 */
	String FILE_UPLOADFILE = "/File/UploadFile";
	/*
	 * 上传多个文件
	 */
	String FILE_UPLOADFILES = "/File/UploadFiles";
	/*
	 * 下载文件
	 */
	String FILE_DOWNLOADFILE = "/File/DownloadFile";
	/**
	 * Separate route from APP_DOWNLOADAPKFILE under the same /App prefix.
	 */
	String APP_DOWNLOADLATESTAPPFILE = "/App/DownloadLatestAppFile";

	// ////////////////////////////////////////////////////////上传文件///////////////////////////////////////////////////////////////

	/*
	 * 易搏摄像头
	 */
	String YeboCamera_Getanimalnames = "/YeboCamera/animalnames";
	/**
	 * The camera routes share the /YeboCamera prefix but not one naming style, e.g. animalnames
	 * next to GetYeboCameraList; each string is used as written, so keep every spelling exactly.
	 */
	String YeboCamera_Photos = "/YeboCamera/Photos";
	String YeboCamera_GetYeboCameraList = "/YeboCamera/GetYeboCameraList";
	String YeboCamera_GetInfraredPhoto = "/YeboCamera/GetInfraredPhoto";
	/*
	 * 雷电监测
	 */
	String Thunder_GetCGThunders = "/Thunder/GetCGThunders";
	/**
	 * IC and CG thunder routes sit under the same /Thunder prefix.
	 */
	String GetICThunders = "/Thunder/GetICThunders";
	/**
	 * Holds the same value as Thunder_GetCGThunders; the two are independent constants, so editing
	 * one leaves the other unchanged.
	 */
	String GetCGThunders = "/Thunder/GetCGThunders";
	/*
	 * 热点比例
	 */
	String GetHotspotProportions = "/Hotspot/GetHotspotProportions";
	/*
	 * 火情火灾热点预估比例
	 */
	String GetHotspotProportionsByFireType = "/Hotspot/GetHotspotProportionsByFireType";

	/*
	 * 告警统计
	 */
	String GetFireStatistics = "/Alarm/GetAlarmStatistics";

	/*
	 * 每日在线巡护员
	 */
	String GetDailyOnlineRangers = "/Statistics/GetDailyOnlineRangers";

	/*
	 * 移动端查询部门未在线巡护员
	 */

	String QueryDepartmentNotOnlineRangersForMobile = "/Statistics/QueryDepartmentNotOnlineRangersForMobile";
	/*
	 * 用户管理，分页获取用户
	 */
	String GetHLYUserByRangeType = "/SysHLY/GetHLYUserByRangerType";

	/*
	 * 用户管理，分页获取用户,在线用户
	 */
	String GetHLYOnlinedUserByRangerType = "/SysHLY/GetHLYOnlinedUserByRangerType";
	// /////////////////////////////////////////////////

	String GetAuthenticationUrl="/getAuthenticationUrl";
	/**
	 * Multiple-login route, a sibling of USERLOGIN under /Account.
	 */
	String SysUserLoginMultiple="/Account/SysUserLoginMultiple";
	/**
	 * Keyword user search route beside the other /SysHLY user queries.
	 */
	String GetHLYUserByKeyWords="/SysHLY/GetHLYUserByKeyWords";

	/*
	 * 三维地图 地图点位最新数据显示
	 */
	String ThreeDimensionalMap_GetAllMapDot="/ThreeDimensionalMap/GetAllMapDot";

	//监控视频
	String VideoSurveillance_GetAllVideo="/VideoSurveillance/GetAllVideo";
	//监控视频
	String VideoSurveillance_GetAllVideo_ForPage="/VideoSurveillance/GetAllVideoForPage";
	/**
	 * This route is spelled with /VideoSurveillance, while the lock, unlock, play and PTZ routes
	 * below use /videoSurveillance; each string is used as written.
	 */
	String VideoSurveillance_GetAllVideoByLocation="/VideoSurveillance/GetVideoByLocation";
	//视频详情api
	String VideoSurveillance_GetVideoDetail="/VideoSurveillance/GetVideoDetail";
	//根据标注名，视频画面是否锁定
	String VideoSurveillance_GetVideoLock="/videoSurveillance/GetVideoLock";

	//小车视频锁定
	String VideoSurveillance_SetVideoLock="/videoSurveillance/SetVideoLock";
	//小车视频解锁
	String VideoSurveillance_SetVideoUnLock="/videoSurveillance/SetVideoUnLock";

	//视频转发
		String VideoSurveillance_webStartPlay="/videoSurveillance/webStartPlay";
	//H5 获取专网监控视频
	String VideoSurveillance_GetSpecialDetail="/VideoSurveillance/GetSpecialDetail";

	//PTZ控制
	String VideoSurveillance_ptzControl="/videoSurveillance/ptzControl";
	//获取灾害列表
	String Disaster="/NaturalDisaster";
	//获取灾害列表
	String DisasterList="/NaturalDisaster/paged";
 //灾害详情
	String DisasterDetail="/NaturalDisaster/earthquake/extrainfo";

	/**
	 * Map layer link route under /SysHLY.
	 */
	String SYSHLY_GetMapLayerLinks="/SysHLY/GetMapLayerLinks";



	/**
	 * The path asks for patrolling rangers by a list of codes.
	 */
	String SYSHLY_GETPARTOLINGRANGERS="/SysHLY/GetPatrolingRangesByCodeList";
	/**
	 * Marker type tags hold their own names as values, so they stay distinct while the names do;
	 * they are tags to compare with equals, not server routes.
	 */
	String TYPE_MARKER_ONLINERANGER = "TYPE_MARKER_ONLINERANGER";
	String TYPE_MARKER_OFFLINERANGER = "TYPE_MARKER_OFFLINERANGER";
	String TYPE_MARKER_ALARMINFO = "TYPE_MARKER_ALARMINFO";
	String TYPE_MARKER_HOTSPOTINFO = "TYPE_MARKER_HOTSPOTINFO";
	String TYPE_MARKER_SHIPIN = "TYPE_MARKER_SHIPIN";
	String TYPE_MARKER_YDS = "TYPE_MARKER_YDS";

	//无人机
	String Uav_GetHistoryTaskTyDate="/Uav/GetHistoryTaskTyDate";
	/**
	 * Drone routes share the /Uav prefix: task history by date, task video and live video.
	 */
	String Uav_GetTaskVideo="/Uav/GetTaskVideo";
	String Uav_GetLiveVideo="/Uav/GetLiveVideo";
	

}
