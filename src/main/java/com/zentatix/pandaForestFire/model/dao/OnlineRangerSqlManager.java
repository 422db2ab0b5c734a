package com.zentatix.pandaForestFire.model.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zentatix.pandaForestFire.model.entity.OnlineRanger;

import java.util.ArrayList;
import java.util.List;

// 在线护林员的数据存储操作
public class OnlineRangerSqlManager extends AbsSqlManager {

    private static volatile OnlineRangerSqlManager instance;

    private static final String[] columns = {OnlineRangerColum.USERID, OnlineRangerColum.COLLECTTIME,
            OnlineRangerColum.ISVALID, OnlineRangerColum.LATITUDE, OnlineRangerColum.LONGITUDE,
            OnlineRangerColum.DEPARTMENT_ID};

    public static OnlineRangerSqlManager getInstance() {
        if (instance == null) {
            synchronized (OnlineRangerSqlManager.class) {
                if (instance == null) {
                    instance = new OnlineRangerSqlManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加一个在线护林员，已存在（同userId）则修改。
     *
     * @return 新插入行的行号；修改已有记录或出错时返回 -1L
     */
    public static long insertOnlineRanger(OnlineRanger onlineRanger) {
        if (onlineRanger == null || TextUtils.isEmpty(onlineRanger.getRangerId())) {
            return -1L;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(OnlineRangerColum.USERID, onlineRanger.getRangerId());
            values.put(OnlineRangerColum.COLLECTTIME, onlineRanger.getCollectTime());
            values.put(OnlineRangerColum.ISVALID, String.valueOf(onlineRanger.isValid()));
            values.put(OnlineRangerColum.LATITUDE, String.valueOf(onlineRanger.getLatitude()));
            values.put(OnlineRangerColum.LONGITUDE, String.valueOf(onlineRanger.getLongitude()));
            values.put(OnlineRangerColum.DEPARTMENT_ID, onlineRanger.getDepartment_id());
            if (!isHasOnlineRanger(onlineRanger.getRangerId())) {
                return getInstance().sqliteDB().insert(DatabaseHelper.TABLES_NAME_ONLINERANGER, null, values);
            } else {
                getInstance().sqliteDB().update(DatabaseHelper.TABLES_NAME_ONLINERANGER, values,
                        OnlineRangerColum.USERID + " = ?", new String[]{onlineRanger.getRangerId()});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1L;
    }

    /**
     * 批量插入在线护林员，以事务方式执行
     */
    public static List<Long> insertOnlineRangers(List<OnlineRanger> list) {
        ArrayList<Long> result = new ArrayList<>();
        try {
            getInstance().sqliteDB().beginTransaction();
            for (OnlineRanger onlineRanger : list) {
                result.add(insertOnlineRanger(onlineRanger));
            }
            getInstance().sqliteDB().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            getInstance().sqliteDB().endTransaction();
        }
        return result;
    }

    /**
     * 该护林员是否在线（在线表中有记录）
     */
    public static boolean isHasOnlineRanger(String rangerId) {
        if (TextUtils.isEmpty(rangerId)) {
            return false;
        }
        boolean has = false;
        try {
            Cursor cursor = getInstance().sqliteDB().rawQuery("select " + OnlineRangerColum.USERID + " from "
                    + DatabaseHelper.TABLES_NAME_ONLINERANGER + " where " + OnlineRangerColum.USERID + " = ?",
                    new String[]{rangerId});
            if (cursor != null) {
                has = cursor.getCount() > 0;
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return has;
    }

    /**
     * 根据护林员id获取在线信息
     *
     * @return 有则返回；否则返回 null
     */
    public static OnlineRanger getOnlineRangerByRangerId(String rangerId) {
        List<OnlineRanger> list = queryOnlineRangers(OnlineRangerColum.USERID + " = ?", new String[]{rangerId});
        return list.size() > 0 ? list.get(0) : null;
    }

    /**
     * 获取某单位下的在线护林员
     */
    public static List<OnlineRanger> getOnlineRangersByDepartmentId(String departmentId) {
        return queryOnlineRangers(OnlineRangerColum.DEPARTMENT_ID + " = ?", new String[]{departmentId});
    }

    /**
     * 某单位下的在线人数
     */
    public static int getOnlineCountByDepartmentId(String departmentId) {
        int count = 0;
        try {
            Cursor cursor = getInstance().sqliteDB().query(DatabaseHelper.TABLES_NAME_ONLINERANGER, new String[]{"count(*)"},
                    OnlineRangerColum.DEPARTMENT_ID + " = ?", new String[]{departmentId}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    count = cursor.getInt(0);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 删除所有在线护林员
     */
    public static void deleteAllOnlineRangers() {
        try {
            getInstance().sqliteDB().delete(DatabaseHelper.TABLES_NAME_ONLINERANGER, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static List<OnlineRanger> queryOnlineRangers(String selection, String[] selectionArgs) {
        List<OnlineRanger> list = new ArrayList<>();
        try {
            Cursor cursor = getInstance().sqliteDB().query(DatabaseHelper.TABLES_NAME_ONLINERANGER, columns,
                    selection, selectionArgs, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    OnlineRanger onlineRanger = new OnlineRanger();
                    onlineRanger.setRangerId(cursor.getString(cursor.getColumnIndex(OnlineRangerColum.USERID)));
                    onlineRanger.setCollectTime(cursor.getString(cursor.getColumnIndex(OnlineRangerColum.COLLECTTIME)));
                    onlineRanger.setValid(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(OnlineRangerColum.ISVALID))));
                    onlineRanger.setLatitude(cursor.getDouble(cursor.getColumnIndex(OnlineRangerColum.LATITUDE)));
                    onlineRanger.setLongitude(cursor.getDouble(cursor.getColumnIndex(OnlineRangerColum.LONGITUDE)));
                    onlineRanger.setDepartment_id(cursor.getString(cursor.getColumnIndex(OnlineRangerColum.DEPARTMENT_ID)));
                    list.add(onlineRanger);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
