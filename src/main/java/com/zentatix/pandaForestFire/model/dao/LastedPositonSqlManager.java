package com.zentatix.pandaForestFire.model.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zentatix.pandaForestFire.model.entity.LastedPositonInfo;

import java.util.List;

// 护林员最新位置的数据存储操作
public class LastedPositonSqlManager extends AbsSqlManager {

    private static volatile LastedPositonSqlManager instance;

    private static final String[] columns = {LastedPositionColum.USERID, LastedPositionColum.COLLECTTIME,
            LastedPositionColum.ISVALID, LastedPositionColum.LATITUDE, LastedPositionColum.LONGITUDE};

    public static LastedPositonSqlManager getInstance() {
        if (instance == null) {
            synchronized (LastedPositonSqlManager.class) {
                if (instance == null) {
                    instance = new LastedPositonSqlManager();
                }
            }
        }
        return instance;
    }

    /**
     * 批量保存最新位置：每个用户只保留一条，先删除旧记录再插入。以事务方式执行。
     */
    public static void insertLastedPositionInfos(List<LastedPositonInfo> list) {
        try {
            getInstance().sqliteDB().beginTransaction();
            for (LastedPositonInfo info : list) {
                if (info == null || TextUtils.isEmpty(info.getRangerId())) {
                    continue;
                }
                getInstance().sqliteDB().delete(DatabaseHelper.TABLES_NAME_LASTEDPISITONINFO,
                        LastedPositionColum.USERID + " = ?", new String[]{info.getRangerId()});
                ContentValues values = new ContentValues();
                values.put(LastedPositionColum.USERID, info.getRangerId());
                values.put(LastedPositionColum.COLLECTTIME, info.getCollectTime());
                values.put(LastedPositionColum.ISVALID, info.getIsValid());
                values.put(LastedPositionColum.LATITUDE, String.valueOf(info.getLatitude()));
                values.put(LastedPositionColum.LONGITUDE, String.valueOf(info.getLongitude()));
                getInstance().sqliteDB().insert(DatabaseHelper.TABLES_NAME_LASTEDPISITONINFO, null, values);
            }
            getInstance().sqliteDB().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            getInstance().sqliteDB().endTransaction();
        }
    }

    /**
     * 获取某用户的最新位置
     *
     * @return 有则返回；否则返回 null
     */
    public static LastedPositonInfo getLastedPositionInfoByUserId(String userId) {
        LastedPositonInfo info = null;
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        try {
            Cursor cursor = getInstance().sqliteDB().query(DatabaseHelper.TABLES_NAME_LASTEDPISITONINFO, columns,
                    LastedPositionColum.USERID + " = ?", new String[]{userId}, null, null,
                    LastedPositionColum.COLLECTTIME + " DESC");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    info = new LastedPositonInfo();
                    info.setRangerId(cursor.getString(cursor.getColumnIndex(LastedPositionColum.USERID)));
                    info.setCollectTime(cursor.getString(cursor.getColumnIndex(LastedPositionColum.COLLECTTIME)));
                    info.setIsValid(cursor.getString(cursor.getColumnIndex(LastedPositionColum.ISVALID)));
                    info.setLatitude(cursor.getDouble(cursor.getColumnIndex(LastedPositionColum.LATITUDE)));
                    info.setLongitude(cursor.getDouble(cursor.getColumnIndex(LastedPositionColum.LONGITUDE)));
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 删除所有最新位置数据
     */
    public static void doDeleteAllDatas() {
        try {
            getInstance().sqliteDB().delete(DatabaseHelper.TABLES_NAME_LASTEDPISITONINFO, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
