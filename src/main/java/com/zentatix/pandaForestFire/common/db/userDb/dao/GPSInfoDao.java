/*
 * Queries and prunes GPS track points in the logged-in user's database through one lazily created
 * instance. It lists up to 1000 unuploaded points, and the good-accuracy, valid points of one day
 * or from a given time onward. It also deletes points at or before a timestamp and then compacts
 * the file. deleteOldData runs that deletion on a background AsyncTask for everything older than
 * three months. destroy clears the instance, so the next getInstance opens the database of the
 * user logged in then; this also needs DBUserConfigManage to be reset.
 */
package com.zentatix.pandaForestFire.common.db.userDb.dao;

import android.os.AsyncTask;

import com.zentatix.pandaForestFire.common.db.userDb.UserBaseDao;
import com.zentatix.pandaForestFire.model.entity.GPSInfoEntity_hly;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * 用户数据库中的轨迹点数据访问类
 */
public class GPSInfoDao extends UserBaseDao<GPSInfoEntity_hly> {
    private static GPSInfoDao mDB = null;
    private GPSInfoDao(){

    }
    public  static  GPSInfoDao getInstance(){
        if(mDB == null){
            synchronized (GPSInfoDao.class){
                if(mDB == null)
                    mDB = new GPSInfoDao();
            }
        }
        return mDB;
    }

    public  List<GPSInfoEntity_hly> getNotUploadList() {
        List<GPSInfoEntity_hly> list = new ArrayList<>();
        try {
            // true means descending, so this returns the newest 1000 rows with isupload 0.
            list = dbManager.selector(GPSInfoEntity_hly.class).where("isupload", "=", 0).orderBy("collecttime", true).limit(1000).findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * 根据指定日期查询对应的GPS数据（只取精度良好数据）
     */
    public List<GPSInfoEntity_hly> queryTrackGoodGPSInfo(String date){
        List<GPSInfoEntity_hly> result = null;
        try {
            // 精度大于30时只排除NETWORK定位数据
            // 转义单引号，防止拼接SQL注入
            String safeDate = String.valueOf(date).replace("'", "''");
            WhereBuilder whereBuilder1 = WhereBuilder.b().expr(" substr(collecttime,1,10)='" + safeDate + "'");
            WhereBuilder whereBuilder2 = WhereBuilder.b().expr(" accuracy <= 30 or  provider != 'NETWORK'");
            // Only rows whose isvalid equals 1 are returned.
            WhereBuilder whereBuilder3 = WhereBuilder.b().expr("isvalid = '1'");
            result = dbManager.selector(entityClass).where(whereBuilder1).and(whereBuilder2).and(whereBuilder3).orderBy("collecttime",false).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * 查询指定时间之后的GPS数据（只取精度良好数据）
     */
    public List<GPSInfoEntity_hly> queryTrackGoodGPSInfoByDataTime(String date){
        List<GPSInfoEntity_hly> result = null;
        try {
            // 转义单引号，防止拼接SQL注入
            String safeDate = String.valueOf(date).replace("'", "''");
            WhereBuilder whereBuilder1 = WhereBuilder.b().expr("collecttime>='"+safeDate+"'");
            WhereBuilder whereBuilder2 = WhereBuilder.b().expr(" accuracy <= 30 or  provider != 'NETWORK'");
            WhereBuilder whereBuilder3 = WhereBuilder.b().expr("isvalid = '1'");
            result = dbManager.selector(entityClass).where(whereBuilder1).and(whereBuilder2).and(whereBuilder3).orderBy("collecttime",false).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * 删除某时间之前所有轨迹点
     */
    public void deleteGPSInfo(String time){
        try {
           //先删除，再清理
            dbManager.delete(entityClass, WhereBuilder.b("collecttime", "<=", time));
            //清理出空间
             dbManager.execNonQuery("VACUUM");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保留3个月，删除之前的数据
     */
    public void deleteOldData() {
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                //删除三个月前的数据
                Calendar now = Calendar.getInstance();
                // Calendar moves back three calendar months and clamps the day when the earlier
                // month is shorter.
                now.add(Calendar.MONTH,-3);
                // This layout is fixed-width, so deleteGPSInfo's string comparison against
                // collecttime follows time order when collecttime uses the same layout.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String deleteTime = df.format(now.getTime());
                // Goes through getInstance, so it runs against whatever instance exists when the
                // task executes.
                GPSInfoDao.getInstance().deleteGPSInfo(deleteTime);
                return null;
            }
        }.execute();
    }

    public void destroy() {
        mDB = null;
    }
}
