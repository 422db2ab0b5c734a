/*
 * Queries GPS track points in the shared database, which is used without a logged-in user. One
 * eagerly created instance serves all callers. It lists up to 1000 points not yet uploaded, or the
 * points of one day or from a given time onward, leaving out network fixes with accuracy above 30.
 */
package com.zentatix.pandaForestFire.common.db.dao;

import com.zentatix.pandaForestFire.common.db.BusinessBaseDao;
import com.zentatix.pandaForestFire.model.entity.GPSInfoEntity_hly;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * 公共数据库中的轨迹点数据访问类
 */
public class UnLoginGPSInfoDao extends BusinessBaseDao<GPSInfoEntity_hly> {
    /**
     * Created when the class loads, so the shared database configuration and the application
     * context must already be available then.
     */
    private static UnLoginGPSInfoDao mDB = new UnLoginGPSInfoDao();
    private UnLoginGPSInfoDao(){}
    public static  UnLoginGPSInfoDao getInstance(){return mDB;}
    public  List<GPSInfoEntity_hly> getNotUploadList() {
        List<GPSInfoEntity_hly> list = new ArrayList<>();
        try {
            // orderBy's true requests descending order, so this returns the newest 1000 rows with
            // isupload 0. An exception leaves the empty list.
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
            // 转义单引号，防止拼接SQL注入
            String safeDate = String.valueOf(date).replace("'", "''");
            // Compares the first 10 characters of collecttime with the given date, so the date
            // must match that prefix exactly. A quote in the input, as in O'x, becomes O''x.
            WhereBuilder whereBuilder1 = WhereBuilder.b().expr(" substr(collecttime,1,10)='" + safeDate + "'");
            // Keeps a row only when the parenthesised test is false, so only network fixes with
            // accuracy above 30 are dropped.
            WhereBuilder whereBuilder2 = WhereBuilder.b().expr("(accuracy > 30 and provider = 'NETWORK') = false");
            result = dbManager.selector(entityClass).where(whereBuilder1).and(whereBuilder2).orderBy("collecttime",false).findAll();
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
            // Plain string comparison, so it follows time order only when both sides use the same
            // fixed-width timestamp layout.
            WhereBuilder whereBuilder1 = WhereBuilder.b().expr("collecttime>='"+safeDate+"'");
            WhereBuilder whereBuilder2 = WhereBuilder.b().expr("(accuracy > 30 and provider = 'NETWORK') = false");
            result = dbManager.selector(entityClass).where(whereBuilder1).and(whereBuilder2).orderBy("collecttime",false).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

}
