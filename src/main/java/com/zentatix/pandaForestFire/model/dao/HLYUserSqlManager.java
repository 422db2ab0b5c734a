package com.zentatix.pandaForestFire.model.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentatix.pandaForestFire.model.entity.ContactsOfLevelEntity;
import com.zentatix.pandaForestFire.model.entity.HLYUser;

import java.util.ArrayList;
import java.util.List;

// 护林员（用户）对象的数据存储操作
public class HLYUserSqlManager extends AbsSqlManager {

    private static volatile HLYUserSqlManager instance;

    private static final String[] columns = {HLYUserColum.ID, HLYUserColum.USERNAME, HLYUserColum.PHONE_NUM,
            HLYUserColum.ADDRESS, HLYUserColum.DEPARTMENT_ID, HLYUserColum.DEPARTMENT_NAME,
            HLYUserColum.ISDELETED, HLYUserColum.ISLOCKED, HLYUserColum.CONTACTSOFLEVELS};

    /**
     * 搜索条件：姓名、电话或地址中包含关键字
     */
    private static final String SEARCH_WHERE = "(" + HLYUserColum.USERNAME + " LIKE ? OR "
            + HLYUserColum.PHONE_NUM + " LIKE ? OR " + HLYUserColum.ADDRESS + " LIKE ?)";

    public static HLYUserSqlManager getInstance() {
        if (instance == null) {
            synchronized (HLYUserSqlManager.class) {
                if (instance == null) {
                    instance = new HLYUserSqlManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加一个护林员到数据库，已存在（同id）则修改。
     *
     * @return 新插入行的行号；修改已有记录或出错时返回 -1L
     */
    public static long insertHLYUser(HLYUser hlyUser) {
        if (hlyUser == null || TextUtils.isEmpty(hlyUser.getRangerId())) {
            return -1L;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(HLYUserColum.ID, hlyUser.getRangerId());
            values.put(HLYUserColum.USERNAME, hlyUser.getUserName());
            values.put(HLYUserColum.PHONE_NUM, hlyUser.getPhone_num());
            values.put(HLYUserColum.ADDRESS, hlyUser.getAddress());
            values.put(HLYUserColum.DEPARTMENT_ID, hlyUser.getDepartmentId());
            values.put(HLYUserColum.DEPARTMENT_NAME, hlyUser.getDepartmentName());
            values.put(HLYUserColum.ISDELETED, String.valueOf(hlyUser.isDeleted()));
            values.put(HLYUserColum.ISLOCKED, String.valueOf(hlyUser.isLocked()));
            if (hlyUser.getContactsOfLevels() != null) {
                values.put(HLYUserColum.CONTACTSOFLEVELS, new Gson().toJson(hlyUser.getContactsOfLevels()));
            }
            if (!isHasHLYUser(hlyUser.getRangerId())) {
                return getInstance().sqliteDB().insert(DatabaseHelper.TABLES_NAME_HLYUSER, null, values);
            } else {
                getInstance().sqliteDB().update(DatabaseHelper.TABLES_NAME_HLYUSER, values,
                        HLYUserColum.ID + " = ?", new String[]{hlyUser.getRangerId()});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1L;
    }

    private static boolean isHasHLYUser(String id) {
        boolean has = false;
        try {
            Cursor cursor = getInstance().sqliteDB().rawQuery("select " + HLYUserColum.ID + " from "
                    + DatabaseHelper.TABLES_NAME_HLYUSER + " where " + HLYUserColum.ID + " = ?", new String[]{id});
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
     * 批量插入护林员，以事务方式执行
     */
    public static List<Long> insertHLYUsers(List<HLYUser> list) {
        ArrayList<Long> result = new ArrayList<>();
        try {
            getInstance().sqliteDB().beginTransaction();
            for (HLYUser hlyUser : list) {
                result.add(insertHLYUser(hlyUser));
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
     * 根据id查询护林员
     *
     * @return 有则返回护林员；否则返回 null。
     */
    public static HLYUser getForestRangerById(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        List<HLYUser> list = queryHLYUsers(HLYUserColum.ID + " = ?", new String[]{id});
        return list.size() > 0 ? list.get(0) : null;
    }

    /**
     * 获取某单位下的所有护林员
     */
    public static List<HLYUser> getHLYUsersByDepartmentId(String departmentId) {
        return queryHLYUsers(HLYUserColum.DEPARTMENT_ID + " = ?", new String[]{departmentId});
    }

    /**
     * 获取所有护林员
     */
    public static List<HLYUser> getAllHLYUsers() {
        return queryHLYUsers(null, null);
    }

    /**
     * 按姓名、电话或地址模糊查询护林员
     */
    public static List<HLYUser> getHLYUsersBySearch(String key) {
        String like = "%" + (key == null ? "" : key) + "%";
        return queryHLYUsers(SEARCH_WHERE, new String[]{like, like, like});
    }

    /**
     * 某单位下姓名、电话或地址包含关键字的护林员id
     */
    public static List<String> getHLYUsersIdByDepartmentIdWithFilter(String filter, String departmentId) {
        List<String> ids = new ArrayList<>();
        String like = "%" + (filter == null ? "" : filter) + "%";
        try {
            Cursor cursor = getInstance().sqliteDB().query(DatabaseHelper.TABLES_NAME_HLYUSER, new String[]{HLYUserColum.ID},
                    HLYUserColum.DEPARTMENT_ID + " = ? AND " + SEARCH_WHERE,
                    new String[]{departmentId, like, like, like}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ids.add(cursor.getString(0));
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ids;
    }

    /**
     * 某单位下的护林员人数
     */
    public static int getHlyUsersCountByDepartmentId(String departmentId) {
        return count(HLYUserColum.DEPARTMENT_ID + " = ?", new String[]{departmentId});
    }

    /**
     * 某单位下姓名、电话或地址包含关键字的护林员人数
     */
    public static int getHlyUsersCountByDepartmentIdWithFilter(String filter, String departmentId) {
        String like = "%" + (filter == null ? "" : filter) + "%";
        return count(HLYUserColum.DEPARTMENT_ID + " = ? AND " + SEARCH_WHERE, new String[]{departmentId, like, like, like});
    }

    /**
     * 删除所有护林员
     */
    public static void deletAllHLYUsers() {
        try {
            getInstance().sqliteDB().delete(DatabaseHelper.TABLES_NAME_HLYUSER, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除某单位下的所有护林员
     */
    public static void deleteHlyUsersByDepartmentId(String departmentId) {
        try {
            getInstance().sqliteDB().delete(DatabaseHelper.TABLES_NAME_HLYUSER, HLYUserColum.DEPARTMENT_ID + " = ?",
                    new String[]{departmentId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 批量删除护林员（按id），以事务方式执行
     */
    public static void deleteHLYUsers(List<HLYUser> list) {
        try {
            getInstance().sqliteDB().beginTransaction();
            for (HLYUser hlyUser : list) {
                if (hlyUser != null && !TextUtils.isEmpty(hlyUser.getRangerId())) {
                    getInstance().sqliteDB().delete(DatabaseHelper.TABLES_NAME_HLYUSER, HLYUserColum.ID + " = ?",
                            new String[]{hlyUser.getRangerId()});
                }
            }
            getInstance().sqliteDB().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            getInstance().sqliteDB().endTransaction();
        }
    }

    private static int count(String selection, String[] selectionArgs) {
        int count = 0;
        try {
            Cursor cursor = getInstance().sqliteDB().query(DatabaseHelper.TABLES_NAME_HLYUSER, new String[]{"count(*)"},
                    selection, selectionArgs, null, null, null);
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
     * 查询护林员，没有数据或出错时返回空列表
     */
    private static List<HLYUser> queryHLYUsers(String selection, String[] selectionArgs) {
        List<HLYUser> users = new ArrayList<>();
        try {
            Cursor cursor = getInstance().sqliteDB().query(DatabaseHelper.TABLES_NAME_HLYUSER, columns,
                    selection, selectionArgs, null, null, BaseColum._ID);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    users.add(getHLYUserByCursor(cursor));
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return users;
    }

    /**
     * 将cursor转换为护林员对象
     */
    private static HLYUser getHLYUserByCursor(Cursor cursor) {
        HLYUser hlyUser = new HLYUser();
        hlyUser.setRangerId(cursor.getString(cursor.getColumnIndex(HLYUserColum.ID)));
        hlyUser.setUserName(cursor.getString(cursor.getColumnIndex(HLYUserColum.USERNAME)));
        hlyUser.setPhone_num(cursor.getString(cursor.getColumnIndex(HLYUserColum.PHONE_NUM)));
        hlyUser.setAddress(cursor.getString(cursor.getColumnIndex(HLYUserColum.ADDRESS)));
        hlyUser.setDepartmentId(cursor.getString(cursor.getColumnIndex(HLYUserColum.DEPARTMENT_ID)));
        hlyUser.setDepartmentName(cursor.getString(cursor.getColumnIndex(HLYUserColum.DEPARTMENT_NAME)));
        hlyUser.setDeleted(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(HLYUserColum.ISDELETED))));
        hlyUser.setLocked(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(HLYUserColum.ISLOCKED))));
        String contacts = cursor.getString(cursor.getColumnIndex(HLYUserColum.CONTACTSOFLEVELS));
        if (!TextUtils.isEmpty(contacts)) {
            List<ContactsOfLevelEntity> contactsOfLevels = new Gson().fromJson(contacts,
                    new TypeToken<List<ContactsOfLevelEntity>>() {
                    }.getType());
            hlyUser.setContactsOfLevels(contactsOfLevels);
        }
        return hlyUser;
    }
}
