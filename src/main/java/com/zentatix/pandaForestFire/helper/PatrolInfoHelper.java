/*
 * Tracks location-fix health during a patrol session and reports it as a state code and a label. A
 * session counts as active while a start time is stored under SP_xhTime, and setXhTime starts or
 * ends it while clearing the recorded fixes and success times. The setters ignore calls outside a
 * session and save the in-memory fields as one Gson JSON blob at most every three minutes; a new
 * instance reloads that blob. getState combines the start time, the last success time and the
 * newest recorded fix into 0, 1 or 2.
 */
package com.zentatix.pandaForestFire.helper;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.zentatix.pandaForestFire.model.entity.LocGetInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PatrolInfoHelper {
    /**
     * Volatile so the double-checked locking in getInstance sees a fully constructed helper.
     */
    private volatile static PatrolInfoHelper instance;
    public static PatrolInfoHelper getInstance(){
        if(instance == null){
            synchronized (PatrolInfoHelper.class){
                if(instance == null){
                    instance = new PatrolInfoHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Default-SharedPreferences key for the session start time; the time is kept apart from the
     * JSON blob, whose xhTime is never filled in.
     */
    private final String SP_xhTime = "SP_xhTime";
    private final String SP_PATROL_DATA_SAVE = "SP_PATROL_DATA_SAVE";

    // 0正常
    // 1获取中
    // 2异常
    public int getState(){
        if(!isXh()){
            return 0;
        }
        long curTime = System.currentTimeMillis();
        //最近五分钟内有成功的获取点的方式
        if(getLocGetSucTime() != null && System.currentTimeMillis() - getLocGetSucTime() < 1000 * 60 * 5)
        {
            return 0;
        }
        //巡护开始五分钟内视为获取中
        else if(curTime - getXhTime() < 1000 * 60 * 5)
        {
            return 1;
        }
        else if(curTime - getXhTime() > 1000 * 60 * 1 && (getLocGetList() == null || getLocGetList().size() == 0 || curTime - getLocGetList().get(0).getLocGetTime() > 1000 * 60 * 2))
        {
            return 1;
        }
        else
        {
            // Reached only when the session is at least five minutes old, no success falls within
            // five minutes, and the newest fix at index 0 is at most two minutes old; by then the
            // one-minute test always holds.
            return 2;
        }
    }
    /**
     * Calls getState once or twice, and each call reads the clock again.
     */
    public String getStateStr(){
        if(getState() == 0){
            return "正常";
        } else if(getState() == 1){
            return "获取中";
        } else {
            return "异常";
        }
    }

    //保存数据
    public List<LocGetInfo> locGetList = null;
    public Long locGetSucTime = null;
    public Long netGetTime = null;
    public Long netGetSucTime = null;
    /**
     * Time of the last throttled save; starting at 0 lets the first cacheSave write immediately.
     */
    private Long cacheTime = (long) 0;
    /**
     * Restores four fields from the saved blob; with no blob they stay null, and getLocGetList
     * later replaces a null list with an empty one.
     */
    public PatrolInfoHelper(){
        String patrolInfoSaveJsonStr = SPUtils.getInstance().getString(SP_PATROL_DATA_SAVE, "");
        if(TextUtils.isEmpty(patrolInfoSaveJsonStr)){
            return;
        }

        PatrolInfoSave patrolInfoSave = new Gson().fromJson(patrolInfoSaveJsonStr, PatrolInfoSave.class);
        if(patrolInfoSave == null){
            return;
        }

        locGetList = patrolInfoSave.locGetList;
        locGetSucTime = patrolInfoSave.locGetSucTime;
        netGetTime = patrolInfoSave.netGetTime;
        netGetSucTime = patrolInfoSave.netGetSucTime;
    }

    /**
     * Formats the time elapsed since time. For example, 45 seconds gives "45秒前", and 3725 seconds
     * gives temfen 62 and temshi 1, so "1小时2分前".
     */
    private String getTimeStr(Long time){
        if(time == null){
            return "未成功";
        }
        long curTime = System.currentTimeMillis();
        long temmiao = (curTime - time) / 1000;
        long temfen = temmiao / 60;
        if(temfen == 0) {
            long ttmiao = temmiao % 60;
            return ttmiao+"秒前";
        } else {
            long temshi = temfen / 60;
            if (temshi == 0) {
                long ttfen = temfen % 60;
                return ttfen+"分钟前";
            } else {
                long ttshi = temshi;
                long ttfen = temfen % 60;
                return ttshi+"小时"+ttfen+"分前";
            }
        }
    }

    public boolean isXh(){
        // Relies on SPUtils.getLong returning -1 when SP_xhTime is absent.
        return getXhTime() != -1;
    }
    public Long getXhTime(){
        return SPUtils.getInstance().getLong(SP_xhTime);
    }
    /**
     * Both branches clear the fix data, and saveData runs directly rather than through cacheSave,
     * so the cleared state is stored at once regardless of the three-minute throttle.
     */
    public PatrolInfoHelper setXhTime(Long xhTime){
        if(xhTime == null){
            SPUtils.getInstance().remove(SP_xhTime);
            locGetList = null;
            locGetSucTime = null;
            netGetTime = null;
            netGetSucTime = null;
        } else {
            SPUtils.getInstance().put(SP_xhTime, xhTime.longValue());
            locGetList = null;
            locGetSucTime = null;
            netGetTime = null;
            netGetSucTime = null;
        }

        saveData();
        return this;
    }

    public List<LocGetInfo> getLocGetList(){
        if(locGetList == null){
            locGetList = new ArrayList<>();
        }
        return locGetList;
    }
    public PatrolInfoHelper setLocGetTime(Long locGetTime, int loctype){
        if(!isXh()){
            return this;
        }

        // Locks on the class object, the same monitor getInstance uses.
        synchronized (PatrolInfoHelper.class){
            if(locGetList == null){
                locGetList = new ArrayList<>();
            }
            //插入
            locGetList.add(0,new LocGetInfo(locGetTime, loctype));

            //删除
            int maxCount = 5;
            if(locGetList.size() > maxCount){
                // Removing from the tail keeps the five newest entries; e.g. with six entries only
                // index 5, the oldest, is removed.
                for(int i = locGetList.size() - 1; i >= maxCount; i--){
                    locGetList.remove(i);
                }
            }
        }

        // Saved through the throttle, so a fix recorded within three minutes of the last save
        // stays in memory until a later save.
        cacheSave();
        return this;
    }
    public Long getLocGetSucTime(){
        return locGetSucTime;
    }
    public PatrolInfoHelper setLocGetSucTime(Long locGetSucTime){
        if(!isXh()){
            return this;
        }

        this.locGetSucTime = locGetSucTime;
        cacheSave();
        return this;
    }
    public Long getNetGetTime(){
        return netGetTime;
    }
    public PatrolInfoHelper setNetGetTime(Long netGetTime){
        if(!isXh()){
            return this;
        }

        this.netGetTime = netGetTime;
        cacheSave();
        return this;
    }
    public Long getNetGetSucTime(){
        return netGetSucTime;
    }
    public PatrolInfoHelper setNetGetSucTime(Long netGetSucTime){
        if(!isXh()){
            return this;
        }

        this.netGetSucTime = netGetSucTime;
        cacheSave();
        return this;
    }

    /**
     * xhTime is left unset on the blob, so the start time lives only under SP_xhTime.
     */
    private void saveData(){
        //需要保存
        PatrolInfoSave patrolInfoSave = new PatrolInfoSave();
        patrolInfoSave.setLocGetList(locGetList);
        patrolInfoSave.setLocGetSucTime(locGetSucTime);
        patrolInfoSave.setNetGetTime(netGetTime);
        patrolInfoSave.setNetGetSucTime(netGetSucTime);

        SPUtils.getInstance().put(SP_PATROL_DATA_SAVE, new Gson().toJson(patrolInfoSave));
    }
    private void cacheSave(){
        if(cacheTime == null){
            cacheTime = (long) 0;
        }
        // 180000 ms; writes that fall inside the window are skipped, not queued.
        if(System.currentTimeMillis() - cacheTime > 1000 * 60 * 3){
            //保存时间
            cacheTime = System.currentTimeMillis();
            saveData();
        }
    }

    /**
     * Gson shape of the saved blob; the constructor reads back every field except xhTime.
     */
    private class PatrolInfoSave {
        public Long xhTime = null;
        public List<LocGetInfo> locGetList = null;
        public Long locGetSucTime = null;
        public Long netGetTime = null;
        public Long netGetSucTime = null;

        public Long getXhTime() {
            return xhTime;
        }
        public PatrolInfoSave setXhTime(Long xhTime) {
            this.xhTime = xhTime;
            return this;
        }

        public List<LocGetInfo> getLocGetList() {
            return locGetList;
        }
        public PatrolInfoSave setLocGetList(List<LocGetInfo> locGetList) {
            this.locGetList = locGetList;
            return this;
        }

        public Long getLocGetSucTime() {
            return locGetSucTime;
        }
        public PatrolInfoSave setLocGetSucTime(Long locGetSucTime) {
            this.locGetSucTime = locGetSucTime;
            return this;
        }

        public Long getNetGetTime() {
            return netGetTime;
        }
        public PatrolInfoSave setNetGetTime(Long netGetTime) {
            this.netGetTime = netGetTime;
            return this;
        }

        public Long getNetGetSucTime() {
            return netGetSucTime;
        }
        public PatrolInfoSave setNetGetSucTime(Long netGetSucTime) {
            this.netGetSucTime = netGetSucTime;
            return this;
        }
    }
}
