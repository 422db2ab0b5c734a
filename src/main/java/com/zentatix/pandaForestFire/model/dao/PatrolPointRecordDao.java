/*
 * Queries check-in records for patrol points. Every method assumes signInTime is a text value that
 * starts with a yyyy-MM-dd date, because the date prefix is cut out either in Java or with SQL
 * substr. Date filters are built into WhereBuilder expressions, and key point filters use normal
 * column conditions.
 */
package com.zentatix.pandaForestFire.model.dao;

import com.zentatix.pandaForestFire.common.db.BaseDao;
import com.zentatix.pandaForestFire.model.entity.PointInfoRecordEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class PatrolPointRecordDao extends BaseDao<PointInfoRecordEntity> {

    private static PatrolPointRecordDao mDB = new PatrolPointRecordDao();

    public static PatrolPointRecordDao getInstance() {
        return mDB;
    }

    private PatrolPointRecordDao() {

    }

    // 读取指定日期的巡护记录
    public List<PointInfoRecordEntity> getPatrolPoinRecordByeDate(String date) {
        try {
            // Loads every record and filters in memory, comparing the first 10 characters of
            // signInTime with the date; each signInTime must therefore be non-null and at least 10
            // characters long.
            List<PointInfoRecordEntity> all = dbManager.findAll(entityClass);
            List<PointInfoRecordEntity> patrols = new ArrayList<>();
            if (all != null) {
                for (int i = 0; i < all.size(); i++) {
                    if (all.get(i).getSignInTime().substring(0, 10).equals(date)) {
                        patrols.add(all.get(i));
                    }
                }
            }

            // The result is an empty list when nothing matches, and null only when the database
            // throws.
            return patrols;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 统计指定日期、指定巡护点的巡护记录数
    public int getPatrolPoinRecordCount(String signInTime, String keyPointId) {
        try {
            WhereBuilder b = WhereBuilder.b();
            // substr(signInTime,1,10) takes the yyyy-MM-dd part in SQL, and the count comes from
            // the size of the list that is found.
            b.expr("substr(signInTime,1,10)='" + signInTime + "'").and(
                    "keyPointId", "=", keyPointId);

            List<PointInfoRecordEntity> all = dbManager.selector(entityClass).where(b).findAll();

            int count = 0;
            if (null != all) {
                count = all.size();
            }
            return count;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 根据巡护点id获取对应的巡护点记录
     */
    public List<PointInfoRecordEntity> queryTrackPointInfo(String keipointId) {
        List<PointInfoRecordEntity> list = null;
        try {
            list = dbManager.selector(entityClass).where("keyPointId", "=", keipointId).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }

        return list;
    }

    public List<PointInfoRecordEntity> queryPatrolByNoDaka(int isupload) {
        List<PointInfoRecordEntity> list = null;
        try {
            // Selects records whose isupload column equals the given number, whatever the method
            // name says.
            list = dbManager.selector(entityClass).where("isupload", "=", isupload).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }

        return list;
    }


    /**
     * 根据月份获取打卡标记
     *
     * @param year  年
     * @param month 月
     * @return 天的集合
     */
    public List<String> getTrackTagDate(int year, int month) {

        List<String> tagDate = new ArrayList<String>();
        String smonth = String.valueOf(month);
        String signInTime = year + "-";
        // Pads single-digit months with a zero: month 3 gives the prefix year-03, and month 11
        // gives year-11, to match the first 7 characters of signInTime.
        if (smonth.length() == 1) {
            signInTime += "0" + smonth;
        } else {
            signInTime += smonth;
        }

        try {
            WhereBuilder b = WhereBuilder.b();
            b.expr("substr(signInTime,1,7)='" + signInTime + "'");

            List<PointInfoRecordEntity> patrols = dbManager.selector(entityClass).where(b).findAll();

            if (patrols != null && patrols.size() > 0) {
                for (int i = 0; i < patrols.size(); i++) {
                    // 打卡日期标记
                    String oneDateTag = patrols.get(i).getSignInTime()
                            .substring(8, 10);
                    if (!tagDate.contains(oneDateTag)) {
                        tagDate.add(oneDateTag);
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return tagDate;
    }

    /**
     * 从本地数据库获取最新的一条 巡护点打卡记录
     */
    public PointInfoRecordEntity getPatrolPointRecordNew(String date, String patrolPointId) {

        PointInfoRecordEntity record = null;
        try {
            WhereBuilder b = WhereBuilder.b();
            b.expr("substr(signInTime,1,10)='" + date + "'").and(
                    "keyPointId", "=", patrolPointId);

            // Sorted descending on the signInTime text, so the first row is the latest check-in,
            // as long as every value uses the same fixed-width format.
            record = dbManager.selector(entityClass).where(b)
                    .orderBy("signInTime", true)
                    .findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return record;
    }


}
