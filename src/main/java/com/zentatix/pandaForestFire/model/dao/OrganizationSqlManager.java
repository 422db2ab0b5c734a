/*
 * Keeps organization records in the SQLite table tables_name_organization through a lazily created
 * shared instance whose sqliteDB() supplies the database. insertOrganization filters and then
 * inserts or updates one record, and insertOrganizations runs it for a whole list inside one
 * transaction. The query methods map rows to Organization objects through getOrganizationByCursor
 * and return null rather than an empty list when nothing matches. reset drops the shared instance,
 * so the next getInstance call builds a fresh one.
 */
package com.zentatix.pandaForestFire.model.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zentatix.pandaForestFire.model.entity.Organization;

import java.util.ArrayList;
import java.util.List;

// 单位对象的数据存储操作
public class OrganizationSqlManager extends AbsSqlManager {

    /**
     * Volatile so that the double-checked creation in getInstance never hands another thread a
     * partly built object; release sets it back to null.
     */
    private static volatile OrganizationSqlManager instance;

    /**
     * All seven columns that getOrganizationByCursor reads by name, so every query whose rows go
     * through that method must request this array.
     */
    private static final String[] columns = {"organ_id", "organ_code", "organ_level", "organ_order", "organ_name", "parent_id", "district_code"};

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the outer test from creating two instances.
     */
    public static OrganizationSqlManager getInstance() {
        if (instance == null) {
            synchronized (OnlineRangerSqlManager.class) {
                if (instance == null) {
                    instance = new OrganizationSqlManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加一个单位信息到数据库，如果已存在则会修改。
     *
     * @param organization 单位对象
     * @return 新插入行的行号；忽略该单位、修改已有单位或出错时返回 -1L
     */
    public static long insertOrganization(Organization organization) {
        // An organization is stored only when it is non-null, has a non-empty id and name, and its
        // name matches none of the four listed names; anything else falls through to the -1L
        // return.
        if (organization != null && !TextUtils.isEmpty(organization.getDepartmentId()) && !
                TextUtils.isEmpty
                        (organization.getDepartmentName()) && !organization.getDepartmentName().equals("生态护林护草员")
                && !organization.getDepartmentName().equals("各类林草经营单位巡护员") && !organization.getDepartmentName().equals("其他巡护员") && !organization
                .getDepartmentName().equals("火情早期处理队伍")) {
            try {
                ContentValues values = new ContentValues();
                values.put("organ_id", organization.getDepartmentId());
                values.put("organ_code", organization.getDepartmentCode());
                values.put("organ_level", organization.getDepartmentLevel());
                values.put("organ_name", organization.getDepartmentName());
                values.put("organ_order", organization.getOrder());
                values.put("parent_id", organization.getParentId());
                values.put("district_code", organization.getDistrictCode());

                // The existence check decides between insert and update, so saving the same
                // organ_id twice refreshes the row instead of adding a second one; only the insert
                // path returns a row number.
                if (!isHasOrganization(organization.getDepartmentId())) {
                    return getInstance().sqliteDB().insert("tables_name_organization", null, values);
                } else {
                    getInstance().sqliteDB().update("tables_name_organization", values, "organ_id = ?",
                            new String[]{organization.getDepartmentId()});
                }
            } catch (Exception e) {
                // Exceptions are swallowed here, so a failed insert or update gives the same -1L
                // result as a skipped organization.
                e.printStackTrace();
            }
        }
        return -1L;
    }

    private static boolean isHasOrganization(String organId) {
        boolean hasOrz = false;
        try {
            String sql = "select organ_id from tables_name_organization where organ_id = ?";
            Cursor cursor = getInstance().sqliteDB().rawQuery(sql, new String[]{organId});
            if (cursor != null) {
                // Only the row count matters, so any matching row counts as present; a query error
                // leaves the result false, which sends the caller down the insert path.
                if (cursor.getCount() > 0) {
                    hasOrz = true;
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasOrz;

    }

    /**
     * 批量插入数据操作。 该操作以事务方式执行，保证插入数据的完整性
     *
     * @param list 需要批量插入的列表。
     * @return 插入操作返回结果
     */
    public static List<Long> insertOrganizations(List<Organization> list) {
        ArrayList<Long> result = new ArrayList<>();
        try {
            // All inserts share one transaction, so either they all commit together or none do.
            // Because insertOrganization catches its own exceptions, a failing item only adds -1L
            // to the result and does not stop the commit.
            getInstance().sqliteDB().beginTransaction();
            for (Organization organization : list) {
                result.add(insertOrganization(organization));
            }
            // A null list throws before this line, so the transaction is ended without being
            // marked successful and an empty result list is returned.
            getInstance().sqliteDB().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // endTransaction runs in finally so the transaction is always closed; it commits only
            // if setTransactionSuccessful was reached.
            getInstance().sqliteDB().endTransaction();
        }
        return result;
    }

    public static List<String> getAllOrzIds() {
        List<String> allOrzId = null;
        try {
            Cursor cursor = getInstance().sqliteDB().query("tables_name_organization", new String[]{"organ_id"},
                    null, null, null, null, null);
            // The list is created only when at least one row exists, so an empty table returns
            // null, not an empty list.
            if (cursor != null && cursor.getCount() > 0) {
                allOrzId = new ArrayList<>();
                while (cursor.moveToNext()) {
                    String orzId = cursor.getString(cursor.getColumnIndex("organ_id"));
                    allOrzId.add(orzId);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allOrzId;
    }

    /**
     * 获取所有的单位信息
     *
     * @return 所有含有单位信息的列表
     */
    public static List<Organization> getAllOrzs() {
        List<Organization> allOrzs = null;
        try {
            Cursor cursor = getInstance().sqliteDB().query("tables_name_organization", columns, null, null,
                    null, null, "organ_order");
            if (cursor != null && cursor.getCount() > 0) {
                allOrzs = new ArrayList<>();
                while (cursor.moveToNext()) {
                    Organization organization = getOrganizationByCursor(cursor);
                    allOrzs.add(organization);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allOrzs;
    }


    /**
     * 查询指定Id的单位对象
     *
     * @return 有则返回单位对象；否则返回 null。
     */
    public static Organization getOrganizationById(String organId) {
        Organization organization = null;
        try {
            Cursor cursor = getInstance().sqliteDB().query("tables_name_organization", columns,
                    "organ_id = ?", new String[]{organId}, null,
                    null, null);
            if (cursor != null && cursor.getCount() > 0) {
                // Only the first matching row is mapped; if organ_id is duplicated, any other
                // matches are ignored.
                if (cursor.moveToNext()) {
                    organization = getOrganizationByCursor(cursor);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return organization;
    }

    /**
     * 将cursor转换为单位对象
     */
    private static Organization getOrganizationByCursor(Cursor cursor) {
        Organization organization = new Organization();
        // Columns are looked up by name, not by position, so the order of the columns array does
        // not matter, but a missing column makes the lookup fail.
        String organId = cursor.getString(cursor.getColumnIndex("organ_id"));
        String organCode = cursor.getString(cursor.getColumnIndex("organ_code"));
        int organLevel = cursor.getInt(cursor.getColumnIndex("organ_level"));
        String organName = cursor.getString(cursor.getColumnIndex("organ_name"));
        int order = cursor.getInt(cursor.getColumnIndex("organ_order"));
        String parentId = cursor.getString(cursor.getColumnIndex("parent_id"));
        String districtCode = cursor.getString(cursor.getColumnIndex("district_code"));

        organization.setDepartmentId(organId);
        organization.setDepartmentCode(organCode);
        organization.setDepartmentLevel(organLevel);
        organization.setDepartmentName(organName);
        organization.setOrder(order);
        organization.setParentId(parentId);
        organization.setDistrictCode(districtCode);
        return organization;
    }

    /**
     * 根据父级单位Id（parentId）获取该级单位下所有下级单位
     *
     * @param parentId 父级单位Id
     * @return 如果存在下级单位则返回下级单位信息，不存在则返回null。
     */
    public static List<Organization> getOrganizationsByParentId(String parentId) {
        List<Organization> organizations = null;
        try {
            Cursor cursor = getInstance().sqliteDB().query("tables_name_organization", columns,
                    "parent_id = ?", new String[]{parentId}, null,
                    null, "organ_order");
            if (cursor != null && cursor.getCount() > 0) {

                organizations = new ArrayList<>();
                while (cursor.moveToNext()) {
                    Organization organization = getOrganizationByCursor(cursor);
                    organizations.add(organization);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return organizations;
    }

    /**
     * 删除指定父级单位的所有子级单位信息。
     *
     * @param parentId 父级单位Id
     */
    public static void deleteOrzByParentOrzId(String parentId) {
        try {
            // Removes only direct children, rows whose parent_id equals the argument; deeper
            // descendants and the parent row stay.
            getInstance().sqliteDB().delete("tables_name_organization", "parent_id = ?",
                    new String[]{parentId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除所有与单位信息相关的数据。
     */
    public static void deleteAllDatas() {
        try {
            getInstance().sqliteDB().delete("tables_name_organization", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reset() {
        getInstance().release();
    }

    @Override
    protected void release() {
        super.release();
        // Clearing the static reference after the superclass releases its resources makes the next
        // getInstance build a new manager instead of reusing the released one.
        instance = null;
    }
}
