/*
 * Shows today's patrol time and distance, computed from stored GPS points, and keeps the running
 * totals in SharedPreferences under a key built from the current user id. A start event on
 * EventBus first checks off the main thread that the cached last point still exists.
 * updatePatrolInfo then either sums all of today's good points from zero or adds only the newer
 * points to the cached totals. The totals live in the static patrolInfo shared by all instances,
 * and cacheTag names the user they belong to; getPatrolInfo reloads or drops them when the user or
 * day changes or they are empty. A stop event writes them back, and test posts timestamped log
 * lines as events.
 */
package com.zentatix.pandaForestFire.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.db.userDb.dao.GPSInfoDao;
import com.zentatix.pandaForestFire.model.entity.GPSInfoEntity_hly;
import com.zentatix.pandaForestFire.model.entity.MessageEvent;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatrolInfoView extends FrameLayout {
    /**
     * Shows patrol time as hours:minutes; clicking it toggles the logging mode.
     */
    private TextView tv1;
    /**
     * Shows distance in kilometres with two decimals.
     */
    private TextView tv2;
    /**
     * Static final, so the user id is read once at class load; the current user's key comes from
     * spTag().
     */
    private static final String SP_TAG="SP_Patrol_Cache"+ UserCacheImpl.getInstance().getUserCache().getUserId();
    /**
     * Key of the user whose totals are held in patrolInfo.
     */
    private static String cacheTag;
    /**
     * Recomputed on each call, so a user switch after class load yields a new key, which
     * getPatrolInfo compares with cacheTag.
     */
    private static String spTag(){
        return "SP_Patrol_Cache"+ UserCacheImpl.getInstance().getUserCache().getUserId();
    }

    /**
     * Null means there is no usable cache, and updatePatrolInfo then recomputes from all of
     * today's points.
     */
    private static PatrolInfo patrolInfo;
    /**
     * When true, updatePatrolInfo also logs point counts and computed totals through test.
     */
    boolean isTest=false;

    public PatrolInfoView(Context context) {
        super(context);
    }

    public PatrolInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PatrolInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context){
        // onDetachedFromWindow unregisters, so onAttachedToWindow registers again for a
        // re-attached view.
        EventBus.getDefault().register(this);
        LayoutInflater inflater=LayoutInflater.from(context);
        View mContentView= inflater.inflate(R.layout.view_patrol_info, this, true);
        tv1= mContentView.findViewById(R.id.tv_time);
        tv2= mContentView.findViewById(R.id.tv_distance);
        test("初始化成功");
        tv1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning logging on also posts the start event, so the totals are recomputed with
                // logs at once; every click posts the show-test-view event.
                isTest=!isTest;
                if (isTest){
                    ToastUtils.showShort("开启日志");
                    EventBus.getDefault().post("bus_UpdatePatrolInfoTask_start");
                }
                EventBus.getDefault().post(new MessageEvent("BUS_SHOW_TEST_VIEW"));
            }
        });
    }



    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // tv1 is non-null only after init, so a view built with the one-argument constructor never
        // registers. The isRegistered check avoids a second registration after init's own call,
        // which EventBus rejects.
        if (tv1!=null&&!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if (event.equals("bus_UpdatePatrolInfoTask_start")){
            // When autoXh is off, nothing is computed or shown.
            if (!UserCacheImpl.getInstance().autoXh){
                return;
            }
            // Snapshot of the shared totals, so onSuccess clears the cache only if patrolInfo is
            // still this same object, and totals replaced meanwhile are kept.
            final PatrolInfo cached=patrolInfo;
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<GPSInfoEntity_hly>>() {
                @Override
                public List<GPSInfoEntity_hly> doInBackground() {
                    // A non-null return means the cached last point is gone; onSuccess clears the
                    // cache on the main thread before it refreshes.
                    if (cached==null)return null;
                    GPSInfoEntity_hly gpsInfoEntity = GPSInfoDao.getInstance().findById(cached.getLocationId());
                    //缓存的最后定位点已不在数据库中时清空缓存
                    if (gpsInfoEntity==null){
                        return new ArrayList<>();
                    }
                    return null;
                }

                @Override
                public void onSuccess(List<GPSInfoEntity_hly> result) {
                    if (result!=null&&patrolInfo==cached){
                        // An empty JSON object reads back in getPatrolInfo as no cache, because
                        // its updateTime is null.
                        SPUtils.getInstance().put(cacheTag,"{}");
                        patrolInfo=null;
                    }
                    // Runs whether or not the cache was cleared, so each start event refreshes the
                    // display.
                    updatePatrolInfo();
                }
            });
        }else if (event.equals("bus_UpdatePatrolInfoTask_stop")){
            if (patrolInfo!=null){
                // Saves the in-memory totals, including ones built up by incremental updates, so
                // the next start can resume from them.
                SPUtils.getInstance().put(cacheTag,new Gson().toJson(patrolInfo));
            }
        }
    }

    /**
     * Loads the checked cache through getPatrolInfo, optionally logs diagnostics, then fills the
     * views. It is called from onSuccess on the main thread, and its own callbacks set patrolInfo
     * and the views there.
     */
    private void updatePatrolInfo(){
        patrolInfo=getPatrolInfo();
        test("更新信息开始版本正式1.4  3.1.0"
                +UserCacheImpl.getInstance().getUserCache().getYkphone());
        /*
            打印日志1
         */
        if (isTest){
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<GPSInfoEntity_hly>>() {
                @Override
                public List<GPSInfoEntity_hly> doInBackground() {
                    GPSInfoDao instance = GPSInfoDao.getInstance();
                    // The first ten characters of getNowString are the date part; they serve both
                    // as the day filter for the query and as a prefix match on collectTime.
                    String nowStringToday = TimeUtils.getNowString().substring(0, 10);
                    List<GPSInfoEntity_hly> allList = instance.findAll();
                    List<GPSInfoEntity_hly> gpsInfoEntitys = instance.queryTrackGoodGPSInfo(
                            nowStringToday);
                    if (gpsInfoEntitys!=null&&gpsInfoEntitys.size()!=0){
                        test("强制计算所有定位点:" + gpsInfoEntitys.size());
                        test("强制计算所有定位点:" + new Gson().toJson(
                                getResult(gpsInfoEntitys,0L,0)));
                    }else {
                        test("强制计算所有定位点:" + 0);
                    }
                    if (allList==null){
                        test("更新信息所有定位点:" + 0);
                    }
                    else {
                        test("更新信息所有定位点:" + allList.size());
                        List<GPSInfoEntity_hly> todayList=new ArrayList<>();
                        for (GPSInfoEntity_hly gpsInfoEntity_hly : allList) {
                            if (gpsInfoEntity_hly.getCollectTime().startsWith(nowStringToday)){
                                todayList.add(gpsInfoEntity_hly);
                            }
                        }
                        test("更新信息今日定位点:" + todayList.size());

                        List<GPSInfoEntity_hly> validList=new ArrayList<>();
                        for (GPSInfoEntity_hly gpsInfoEntity_hly : todayList) {
                            if (gpsInfoEntity_hly.getIsValid().equals("1")){
                                validList.add(gpsInfoEntity_hly);
                            }
                        }
                        test("更新信息今日有效点:" + validList.size());
                        List<GPSInfoEntity_hly> list=new ArrayList<>();
                        for (GPSInfoEntity_hly gpsInfoEntity_hly : validList) {
                            // Drops network-provider points with accuracy over 30. These lists
                            // only produce counts for the log and do not feed the totals.
                            if (!(gpsInfoEntity_hly.getAccuracy()>30&&gpsInfoEntity_hly.getProvider().equals("NETWORK"))){
                                list.add(gpsInfoEntity_hly);
                            }
                        }
                        test("更新信息今日有效过滤点:" + list.size());
                    }
                    return null;
                }

                @Override
                public void onSuccess(List<GPSInfoEntity_hly> result) {

                }
            });
        }
        /*
            计算展示
         */
        if (patrolInfo==null){
            // No cache: all of today's good points are summed from zero, and the result is saved
            // under cacheTag at once so later calls can add to it.
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<GPSInfoEntity_hly>>() {
                @Override
                public List<GPSInfoEntity_hly> doInBackground() {
                    List<GPSInfoEntity_hly> gpsInfoEntitys = GPSInfoDao.getInstance().queryTrackGoodGPSInfo(
                            TimeUtils.getNowString().substring(0,10));

                    return gpsInfoEntitys;
                }

                @Override
                public void onSuccess(List<GPSInfoEntity_hly> result) {
                    if (result!=null&&result.size()>0){
                        test("更新信息1获取数据"+result.size());
                        patrolInfo=getResult(result,0L,0);
                        SPUtils.getInstance().put(cacheTag,new Gson().toJson(patrolInfo));
                        if (isTest)test("1 "+new Gson().toJson(patrolInfo));
                        uiTime(patrolInfo.getTime());
                        uiLength(((long) patrolInfo.getLength()));
                    }else {
                        test("更新信息1未获取到数据");
                        uiTime(0L);
                        uiLength(0L);
                    }

                }
            });
        }else {
            // Cache present: only points from the cached last point's collect time onward are
            // fetched and added to the cached time and length. The new totals stay in memory until
            // a stop event saves them.
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<GPSInfoEntity_hly>>() {
                @Override
                public List<GPSInfoEntity_hly> doInBackground() {
                    GPSInfoDao instance = GPSInfoDao.getInstance();
                    // If the cached last point was deleted, null is returned and the cached totals
                    // are shown unchanged.
                    GPSInfoEntity_hly gpsInfoEntity = instance.findById(patrolInfo.getLocationId());
                    //缓存的最后定位点已不在数据库中时不再增量计算
                    if (gpsInfoEntity==null)
                        return null;
                    return instance.queryTrackGoodGPSInfoByDataTime(gpsInfoEntity.getCollectTime());
                }

                @Override
                public void onSuccess(List<GPSInfoEntity_hly> result) {
                    if (result!=null&&result.size()>0){
                        test("更新信息2获取数据"+result.size());
                        patrolInfo=getResult(result, patrolInfo.getTime(), patrolInfo.getLength());
                        if (isTest)test("2 "+new Gson().toJson(patrolInfo));
                        uiTime(patrolInfo.getTime());
                        uiLength(((long) patrolInfo.getLength()));
                    }else {
                        test("更新信息2显示缓存数据");
                        if (isTest)test("22 "+new Gson().toJson(patrolInfo));
                        uiTime(patrolInfo.getTime());
                        uiLength(((long) patrolInfo.getLength()));
                    }
                }
            });
        }
    }
    /**
     * Walks the points in list order, taken as time order. It adds the distance between each
     * neighbouring pair on the same route id, and adds to the time the span from the first to the
     * last point of each run of equal route ids, so gaps between routes count toward neither.
     * Callers pass a non-empty list. Example: A and B on route 1 at 0 s and 60 s, then C and D on
     * route 2 at 100 s and 130 s, give 60 + 30 = 90 s added and distance AB + CD.
     */
    private PatrolInfo getResult(List<GPSInfoEntity_hly> result,Long lastTime,double lastDistance){

        //计算时间 计算总里程
        String lineId=result.get(0).getRouteId();
        long timeStamp_point= TimeUtils.string2Millis(result.get(0).getCollectTime());
        PatrolInfo info=new PatrolInfo();
        for (int i = 0; i < result.size(); i++) {
            GPSInfoEntity_hly gpsInfoEntity_hly = result.get(i);
            if (i+1==result.size()){
                lastTime+=(TimeUtils.string2Millis(gpsInfoEntity_hly.getCollectTime())-timeStamp_point);
                continue;
            }
            GPSInfoEntity_hly gpsInfoEntity_hly2 = result.get(i+1);
            if (gpsInfoEntity_hly2.getRouteId().equals(lineId)){
                lastDistance+=getDis(gpsInfoEntity_hly,gpsInfoEntity_hly2);
            }else {
                lastTime+=(TimeUtils.string2Millis(gpsInfoEntity_hly.getCollectTime())-timeStamp_point);
                lineId=gpsInfoEntity_hly2.getRouteId();
                timeStamp_point=TimeUtils.string2Millis(gpsInfoEntity_hly2.getCollectTime());
            }
        }
        info.setLength(lastDistance);
        info.setTime(lastTime);
        info.setLineId(lineId);
        info.setUpdateTime(System.currentTimeMillis());
        // The id of the last point counted becomes the starting point of the next incremental
        // query.
        info.setLocationId(result.get(result.size()-1).getId());
        return info;
    }
    private void uiTime(Long time){
        test("更新UI时间");
            if (tv1==null)return;
            // time is in milliseconds, and hours are not wrapped at 24; for example, 5,400,000 ms
            // shows 01:30.
            long min = time/1000/60%60;
            long hour = time/1000/3600;
            tv1.setText(String.format("%02d:%02d",hour,min));
            // The view becomes visible the first time any time is shown, even zero.
            if (getVisibility()!=VISIBLE){
                setVisibility(VISIBLE);
            }

    }
    private void uiLength(Long length){
        if (tv2==null)return;
        // length is in metres, already truncated to whole metres by the callers' cast, so 1234
        // shows 1.23.
        double d=length/1000d;
        tv2.setText(String.format("%.2f",d));
    }
    /**
     * Returns the current user's totals only if they were updated today and are not effectively
     * empty, reading them from SharedPreferences when memory holds none. Otherwise it clears both
     * memory and the stored copy and returns null.
     */
    public static PatrolInfo getPatrolInfo(){
        /*
           若本地数据早于当前
         */
        String tag=spTag();
        // A new user id drops the previous user's in-memory totals and switches cacheTag, so the
        // next read and all later writes use the new key.
        if (!tag.equals(cacheTag)){
            patrolInfo=null;
            cacheTag=tag;
        }
        if (patrolInfo==null){
            String info = SPUtils.getInstance().getString(cacheTag, "{}");
            // Missing data defaults to "{}", which parses to a PatrolInfo whose updateTime is null
            // and is treated as no cache.
            patrolInfo = new Gson().fromJson(info, PatrolInfo.class);
            //如果为空 清空数据
            if (patrolInfo.getUpdateTime()==null){
                patrolInfo=null;
                return null;
            }
        }

        // Discards totals from an earlier day, and totals of at most 1 ms with under 0.0001 m, by
        // writing an empty object over the stored copy.
        if (patrolInfo==null||patrolInfo.getUpdateTime()==null
                ||!TimeUtils.isToday(patrolInfo.getUpdateTime())
                ||(patrolInfo.getTime()!=null&&patrolInfo.getTime()<=1L&&patrolInfo.getLength()<=0.0001)){
            SPUtils.getInstance().put(cacheTag,"{}");
            patrolInfo=null;
        }
        return patrolInfo;
    }
    public static void test(String test){
        // Posts the time-of-day part of getNowString, from index 10 on, followed by the text.
        MessageEvent event = new MessageEvent("bus_test");
        event.setsData(TimeUtils.getNowString().substring(10)+"  "+test);
        EventBus.getDefault().post(event);
    }
    /**
     * Approximates the distance in metres on a flat projection. Degree differences become arc
     * lengths on a sphere of radius 6371229 m, the longitude part is scaled by the cosine of the
     * mean latitude, and the two parts are combined by hypot. Example: 0.001° of latitude gives
     * π·6371229·0.001/180 ≈ 111 m.
     */
    public double getDis(GPSInfoEntity_hly gpsInfo1,GPSInfoEntity_hly gpsInfo2){
        double r=6371229;
        double lat=((gpsInfo1.getLatitude())+(gpsInfo2.getLatitude()))/2;
        double disx=Math.PI*r*((gpsInfo2.getLongitude())-(gpsInfo1.getLongitude()))/180*Math.cos(lat*Math.PI/180);
        double disy=Math.PI*r*((gpsInfo2.getLatitude())-(gpsInfo1.getLatitude()))/180;
        return Math.hypot(disx,disy);
    }

    /**
     * Totals stored as JSON by Gson: time in milliseconds, length in metres, updateTime as epoch
     * milliseconds for the same-day check, and locationId as the id of the last point counted.
     */
    public class PatrolInfo{
        private String lineId;
        private String locationId;
        private Long time;
        private double length;
        private Long updateTime;

        public String getLineId() {
            return lineId;
        }

        public PatrolInfo setLineId(String lineId) {
            this.lineId = lineId;
            return this;
        }

        public String getLocationId() {
            return locationId;
        }

        public PatrolInfo setLocationId(String locationId) {
            this.locationId = locationId;
            return this;
        }

        public Long getTime() {
            return time;
        }

        public PatrolInfo setTime(Long time) {
            this.time = time;
            return this;
        }

        public double getLength() {
            return length;
        }

        public PatrolInfo setLength(double length) {
            this.length = length;
            return this;
        }

        public Long getUpdateTime() {
            return updateTime;
        }

        public PatrolInfo setUpdateTime(Long updateTime) {
            this.updateTime = updateTime;
            return this;
        }
    }
}
