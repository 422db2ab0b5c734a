/*
 * Defines the local SQLite schema and owns the one database connection that every DAO subclass
 * shares. The nested column classes hold column-name constants, and DatabaseHelper turns them into
 * CREATE TABLE statements on first open and ALTER TABLE steps on upgrade. Constructing any
 * subclass gets the fixed file name, then creates the helper and writable database once and stores
 * both in static fields, so every subclass instance reads and writes through the same
 * SQLiteDatabase. Subclasses reach it through sqliteDB(), which reopens lazily after a close, and
 * publish data changes through a per-instance observable.
 */
package com.zentatix.pandaForestFire.model.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.zentatix.pandaForestFire.app.Application;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.observer.IObserver;
import com.zentatix.pandaForestFire.observer.observableImpl.DaoDataObservable;

/**
 * Title:数据库管理
 */
public class AbsSqlManager {
    /**
     * Created once per manager object, unlike the helper and connection below, which are static
     * and shared by every subclass.
     */
    private final DaoDataObservable daoDataObservable = new DaoDataObservable();
    /**
     * Static, so there is one helper per process however many managers are built; set by
     * openDatabase and cleared by destroy, release and closeDataBase.
     */
    private static DatabaseHelper databaseHelper;
    /**
     * Cached file name: null until getDataBaseName first runs, and set back to null by
     * closeDataBase.
     */
    private static String database_name;
    /**
     * The single connection that subclasses use through sqliteDB(); null means closed, and open()
     * recreates it on demand.
     */
    private static SQLiteDatabase sqliteDB;

    /**
     * OnlineRanger: 在线队员表
     */
    public class OnlineRangerColum extends BaseColum {
        public static final String USERID = "userId";
        public static final String COLLECTTIME = "collecttime";
        public static final String ISVALID = "isValid";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";

        /**
         * Only the online-ranger table has this column; the latest-position table built from
         * LastedPositionColum has none.
         */
        public static final String DEPARTMENT_ID = "department_id";

    }

    /**
     * 用户信息表
     */
    public class HLYUserColum extends BaseColum {
        /**
         * Server-side user id; the user table declares it UNIQUE ON CONFLICT ABORT, so a second
         * insert with the same id fails instead of replacing the row.
         */
        public static final String ID = "id";
        public static final String USERNAME = "userName";
        public static final String PHONE_NUM = "phone_num";
        public static final String ADDRESS = "address";

        public static final String DEPARTMENT_ID = "department_id";
        public static final String DEPARTMENT_NAME = "department_name";

        public static final String ISDELETED = "IsDeleted";
        public static final String ISLOCKED = "IsLocked";


        public static final String CONTACTSOFLEVELS = "ContactsOfLevels";

        public static final String SDUTYPHONE = "sdutyphone";
        public static final String SNAME = "sname";

        public static final String TOWNCONTACT = "towncontact";
        public static final String TOWNCONTACTPHONE = "towncontactphone";

        public static final String VILLAGECONTACT = "villagecontact";
        public static final String VILLAGECONTACTPHONE = "villagecontactphone";

        public static final String XDUTYPHONE = "xdutyphone";
        public static final String XNAME = "xname";

    }

    /**
     * 警情信息表
     */
    public class AlarmInfoColum extends BaseColum {
        /**
         * Business key of the alarm table, declared UNIQUE, separate from the autoincrement _ID
         * key.
         */
        public static final String ID = "id";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String ALTITUDE = "altitude";
        public static final String UPLOADTIME = "uploadtime";
        public static final String DESCRIPTION = "description";
        public static final String USER_ID = "user_id";
        public static final String ALARMTIME = "alarmtime";
        public static final String ALARMTYPE = "alarmtype";
        public static final String IS24ALARM = "is24Alarm";
        public static final String JPGCOUNT = "jpgCount";
        public static final String VOICECOUNT = "voiceCount";
        public static final String VIDEOCOUNT = "videoCount";
        /**
         * The three *IdsArr columns are TEXT and hold each media type's attachment ids as one
         * string, while the matching count columns are INTEGER.
         */
        public static final String JPGIDSARR = "jpgIdsArr";
        public static final String VOICEIDSARR = "voiceIdsArr";
        public static final String VIDEOIDSARR = "videoIdsArr";
        public static final String GEOMETRYCOUNT = "geometryCound";
        public static final String GEOMETRYIDSARR = "geometryIdsArr";
    }

    /**
     * 通讯录中的用户部门信息表
     */
    public class DepartmentColum extends BaseColum {
        public static final String DEPARTMENTID = "departmentId";
        public static final String DEPARTMENTNAME = "departmentName";
        public static final String PARENTDEPARTMENTID = "parentDepartmentId";
    }

    /**
     * 通讯录中在线部门信息表
     */
    public class OnlineDepartmentColum extends BaseColum {
        /**
         * Same names as in DepartmentColum, but used for a separate table,
         * tables_name_onlineDepartment.
         */
        public static final String DEPARTMENTID = "departmentId";
        public static final String DEPARTMENTNAME = "departmentName";
        public static final String PARENTDEPARTMENTID = "parentDepartmentId";
    }

    /**
     * 通讯录中的单位表
     */
    public class OrganizationColum extends BaseColum {
        /**
         * Existing installs gain this column through updateTable2 when upgrading from version 1 or
         * 2; fresh installs get it directly in createTableForOrganization.
         */
        public static final String DISTRICT_CODE = "district_code";
        public static final String ORGAN_ID = "organ_id";
        public static final String ORGAN_CODE = "organ_code";
        public static final String ORGAN_LEVEL = "organ_level";
        public static final String ORGAN_NAME = "organ_name";
        /**
         * Existing installs gain this column through updateTable, which runs only when upgrading
         * from version 1.
         */
        public static final String ORGAN_ORDER = "organ_order";
        public static final String PARENT_ID = "parent_id";
    }

    /**
     * 最新获取的用户位置的表
     */
    public class LastedPositionColum extends BaseColum {
        /**
         * This table has no _ID key and no UNIQUE column, so the schema does not stop several rows
         * for the same userId.
         */
        public static final String USERID = "userId";
        public static final String COLLECTTIME = "collecttime";
        public static final String ISVALID = "isValid";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";

    }

    public class AlarmAttachmentColum extends BaseColum{
        /**
         * Attachment file id, UNIQUE in its table; AlarmAttachmentSqlManager fills file_type with
         * the entity's file extension.
         */
        public static final String ID = "id";
        public static final String FILE_TYPE = "file_type";
        public static final String FILE_NAME = "file_name";
    }

    public class NoticeReplyAttachmentColum extends BaseColum{
        public static final String ID = "id";
        public static final String FILE_TYPE = "file_type";
        public static final String FILE_NAME = "file_name";
    }

    /**
     * 疑似火场要素表
     */
    public class FireGroundColum extends BaseColum {
        public static final String ID = "id";
        public static final String GEOMETRY = "geometry";

    }

    /**
     * 通知回复查看状态表
     */
    public class NoticeReplyColum extends BaseColum{
        /**
         * id is the UNIQUE key; noticeId refers to a notice and isRead is stored as TEXT.
         */
        public static final String ID = "id";
        public static final String NOTICEID = "noticeId";
        public static final String ISREAD = "isRead";
    }

    /**
     * 请假
     */
    public class LeaveColum extends BaseColum {
        public static final String ID = "id";//请假条ID
        public static final String USER_ID = "user_id";
        public static final String USERNAME = "username";
        public static final String APPLYTIME = "applytime";
        public static final String STARTTIME = "starttime";
        public static final String ENDTIME = "endtime";
        public static final String UPLOADTIME = "uploadtime";
        /**
         * Stored as TEXT like the time columns, so any arithmetic on it needs parsing first.
         */
        public static final String DAYSUM = "daysum";
        public static final String REASON = "reason"; // 请假原因/外出原因
        public static final String STATE = "state"; // 状态
        public static final String TYPE = "type";//  请假类型
        public static final String APPROVALCONTENT = "approvalcontent";
        public static final String APPROVALNAME = "approvalname"; // 批示人姓名
        public static final String APPROVALTIME = "approvaltime";
    }

    /**
     * 通知
     */
    public class NoticeColum extends BaseColum{
        public static final String ID = "id";
        public static final String NOTICEUSER = "noticeUser";
        public static final String TITLE = "title";
        public static final String CONTENT = "content";
        public static final String PUBLISHTIME = "publish_time";
    }

    /**
     * 缓存过期表
     */
    public class ExpireCacheColum extends BaseColum {
        /**
         * The key is UNIQUE ON CONFLICT ABORT; expireEndTime is the table's only INTEGER data
         * column.
         */
        public static final String EXPIRECACHEKEY_ID = "expireCacheKeyId";
        public static final String EXPIRE_ENDTIME = "expireEndTime";
    }

    /**
     * Gives the autoincrement primary-key column name used by every table except the
     * latest-position table.
     */
    class BaseColum{
        public static final String _ID = "_ID";
    }

    /**
     * Static nested helper: onCreate builds every table on a new file, and onUpgrade adds columns
     * based on the version stored in the file.
     */
    static class DatabaseHelper extends SQLiteOpenHelper {
        // 用户表
        static final String TABLES_NAME_HLYUSER = "tables_name_hlyuser";
        // 请假条
        static final String TABLES_NAME_LEAVE_DATA = "table_leaveData";
        // 通知
        static final String TABLES_NAME_NOTICESEND = "table_noticeSend";
        //缓存过期表
        static final String TABLES_NAME_EXPIRECACHE = "table_expireCache";
        // 队员实时位置信息
        static final String TABLES_NAME_ONLINERANGER = "tables_name_onlineranger";
        // 警情信息
        static final String TABLES_NAME_ALARM_INFO = "tables_name_alarm_info";
        // 通讯录中的用户部门表
        static final String TABLES_NAME_DEPARTMENT = "tables_name_department";
        // 通讯录中的在线部门表
        static final String TABLES_NAME_ONLINEDEPARTMENT = "tables_name_onlineDepartment";
        //通讯录中的单位表
        static final String TABLES_NAME_ORGANIZATION = "tables_name_organization";

        // 存储最新位置的表
        static final String TABLES_NAME_LASTEDPISITONINFO = "tables_name_lastedpositoninfo";

        //警情信息附件
        static final String TABLES_NAME_ALARMATTACHMENT = "tables_name_alarmattachment";

        //疑似火场要素表
        static final String TABLES_NAME_FIREGROUND = "tables_name_fireground";

        //通知回复查看状态表
        static final String TABLES_NAME_NOTICEREPLY = "tables_name_noticereply";
        /**
         * Records the name passed to the four-argument constructor; closeDataBase sets it to null.
         */
        private static String DATABASE_NAME = "";

        /**
         * The manager that created this helper, passed in by openDatabase.
         */
        private AbsSqlManager mAbsSqlManager;

        /**
         * The argument order differs from the other constructor: the name comes before the manager
         * here.
         */
        public DatabaseHelper(Context context, String name, AbsSqlManager absSqlManager, int version) {
            this(context, absSqlManager, name, null, version);
            // Runs after the delegate constructor, so the static name is recorded only when this
            // overload is used.
            DatabaseHelper.DATABASE_NAME = name;
        }

        public DatabaseHelper(Context context, AbsSqlManager absSqlManager, String name, SQLiteDatabase.CursorFactory factory, int version) {
            // SQLiteOpenHelper does not open the file until getWritableDatabase or
            // getReadableDatabase is called, and onCreate or onUpgrade runs at that point.
            super(context, name, factory, version);
            this.mAbsSqlManager = absSqlManager;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // SQLiteOpenHelper calls this only when the file has no schema version yet, that is,
            // on a fresh install.
            createTables(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            // oldVersion is the version stored in the file, and the manager opens with version 3.
            // From 1, both column additions run in order; from 2, only district_code is added.
            // Example: a version-2 file runs updateTable2 once and is then marked version 3.
            if(oldVersion ==1){
                updateTable(db);
                updateTable2(db);
            }
            if(oldVersion==2){
                updateTable2(db);
            }

        }

        /**
         *  建立所有表格
         */
        private void createTables(SQLiteDatabase db) {
            // Every statement uses IF NOT EXISTS and no table depends on another, so the order of
            // these calls does not matter and a rerun does not fail on tables that already exist.
            createTableForExpireCache(db);
            //用户信息表
            createTableForHLYUser(db);
            //通知表
            createTableForNoticeSended(db);
            //请假或外出表
            createTableForLeaveData(db);

            //警情信息表
            createTableForAlarmInfo(db);
            //在线队员表
            createTableForOnlineRanger(db);
            //通讯录中的用户部门信息表
            createTablesForDepartment(db);
            //通讯录中的在线部门信息表
            createTalbesForOnlineDepartment(db);
            //警情信息附件
            createTalbesForAlarmAttachment(db);
            //通知回复附件
            createTalbesForNoticeReplyAttachment(db);
            //最后位置信息表
            createTableForLastedPositionInfo(db);
            //所属部门，所属中队，所属支队，对应单位表
            createTableForOrganization(db);
            //通知回复查看状态表
            createTableForNoticeReplay(db);
            //疑似火场要素表
            createTableForFireGround(db);
        }


        /**
         * 单位表增加排序列
         */
        private void updateTable(SQLiteDatabase db) {
            // Exceptions are logged, not rethrown, so a failing ALTER (for example, when the
            // column already exists) does not abort onUpgrade, and the file's version is still
            // raised afterwards.
            try {
                db.execSQL("ALTER TABLE tables_name_organization ADD " + "organ_order INTEGER");
            } catch (Exception e) {
                DLog.e("error", e.getLocalizedMessage());
            }
        }


        /**
         * 单位表增加行政区划代码列
         */
        private void updateTable2(SQLiteDatabase db) {
            // Failures are handled the same way as in updateTable: logged, and the upgrade
            // continues.
            try {
                db.execSQL("ALTER TABLE tables_name_organization ADD " + "district_code INTEGER");
            } catch (Exception e) {
                DLog.e("error", e.getLocalizedMessage());
            }
        }

        /**
         * 建立疑似火场要素表
         */
        private void createTableForFireGround(SQLiteDatabase db) {
            // UNIQUE ON CONFLICT ABORT on id: inserting an id that already exists fails that
            // statement instead of replacing the row.
            String sql = "CREATE TABLE IF NOT EXISTS " + DatabaseHelper.TABLES_NAME_FIREGROUND
                    + " (" + BaseColum._ID + " INTEGER PRIMARY KEY AUTOINCREMENT"
                    + ", " + FireGroundColum.ID + " TEXT UNIQUE ON CONFLICT ABORT"
                    + ", " + FireGroundColum.GEOMETRY + " TEXT)";
            db.execSQL(sql);
        }

        /**
         * 建立通知回复查看状态表
         */
        private void createTableForNoticeReplay(SQLiteDatabase db) {
            String sql = "CREATE TABLE IF NOT EXISTS " + DatabaseHelper.TABLES_NAME_NOTICEREPLY
                    + " (" + BaseColum._ID + " INTEGER PRIMARY KEY AUTOINCREMENT"
                    + ", " + NoticeReplyColum.ID + " TEXT UNIQUE ON CONFLICT ABORT"
                    + ", " + NoticeReplyColum.NOTICEID + " TEXT"
                    + ", " + NoticeReplyColum.ISREAD + " TEXT"
                    + " )";
            db.execSQL(sql);
        }

        /**
         * 建立单位表
         */
        private void createTableForOrganization(SQLiteDatabase db) {
            // organ_order and district_code are created here, so a fresh install at version 3
            // never runs the ALTER steps in onUpgrade.
            String sql = "CREATE TABLE IF NOT EXISTS " + DatabaseHelper.TABLES_NAME_ORGANIZATION
                    + " (" + BaseColum._ID + " INTEGER PRIMARY KEY AUTOINCREMENT"
                    + ", " + OrganizationColum.ORGAN_ID + " TEXT UNIQUE ON CONFLICT ABORT"
                    + ", " + OrganizationColum.ORGAN_CODE + " TEXT"
                    + ", " + OrganizationColum.ORGAN_LEVEL + " INTEGER"
                    + ", " + OrganizationColum.ORGAN_NAME + " INTEGER"
                    + ", " + OrganizationColum.ORGAN_ORDER + " INTEGER"
                    + ", " + OrganizationColum.PARENT_ID + " TEXT"
                    + "," + OrganizationColum.DISTRICT_CODE + " TEXT"
                    + ")";
            db.execSQL(sql);
        }

        /***
         * 建立最后所在位置信息表
         */
        private void createTableForLastedPositionInfo(SQLiteDatabase db) {
            // Unlike the other tables, this one has no _ID primary key and no UNIQUE column.
            String sql = "CREATE TABLE IF NOT EXISTS " + DatabaseHelper.TABLES_NAME_LASTEDPISITONINFO
                    + " (" + LastedPositionColum.USERID + " TEXT"
                    + ", " + LastedPositionColum.COLLECTTIME + " TEXT"
                    + ", " + LastedPositionColum.ISVALID + " TEXT"
                    + ", " + LastedPositionColum.LATITUDE + " TEXT"
                    + ", " + LastedPositionColum.LONGITUDE + " TEXT"
            + ")";
            db.execSQL(sql);
        }

        /**
         * 警情信息附件建表
         * @param db
         */
        private void createTalbesForAlarmAttachment(SQLiteDatabase db){
            final String sql = "CREATE TABLE IF NOT EXISTS " + DatabaseHelper.TABLES_NAME_ALARMATTACHMENT
                    + " (" + BaseColum._ID + " INTEGER PRIMARY KEY AUTOINCREMENT"
                    + ", " + AlarmAttachmentColum.ID + " TEXT UNIQUE ON CONFLICT ABORT"//文件id
                    + ", " + AlarmAttachmentColum.FILE_TYPE + " TEXT"
                    + ", " + AlarmAttachmentColum.FILE_NAME + " TEXT"
                    + ")";
            db.execSQL(sql);
        }

        /**
         * 通知回复附件表
         */
        private void createTalbesForNoticeReplyAttachment(SQLiteDatabase db){
            String sql = "CREATE TABLE IF NOT EXISTS " + DatabaseHelper.TABLES_NAME_ALARMATTACHMENT
                    + " (" + BaseColum._ID + " INTEGER PRIMARY KEY AUTOINCREMENT"
                    + ", " + NoticeReplyAttachmentColum.ID + " TEXT UNIQUE ON CONFLICT ABORT"//文件id
                    + ", " + NoticeReplyAttachmentColum.FILE_TYPE + " TEXT"
                    + ", " + NoticeReplyAttachmentColum.FILE_NAME + " TEXT"
                    + ")";
            db.execSQL(sql);
        }

        /**
         * 建立通讯录中的在线部门信息表
         */
        private void createTalbesForOnlineDepartment(SQLiteDatabase db) {
            String sql = "CREATE TABLE IF NOT EXISTS " + DatabaseHelper.TABLES_NAME_ONLINEDEPARTMENT
                    + " (" + BaseColum._ID + " INTEGER PRIMARY KEY AUTOINCREMENT"
                    + ", " + OnlineDepartmentColum.DEPARTMENTID + " TEXT UNIQUE ON CONFLICT ABORT"//部门id
                    + ", " + OnlineDepartmentColum.DEPARTMENTNAME + " TEXT"
                    + ", " + OnlineDepartmentColum.PARENTDEPARTMENTID + " TEXT"
                    + ")";
            db.execSQL(sql);
        }

        /**
         * 建立通讯录中的用户部门信息表
         */
        private void createTablesForDepartment(SQLiteDatabase db) {

            // SQLite keywords are case-insensitive, so the lower-case form here behaves like the
            // upper-case statements elsewhere.
            String sql = "create table if not exists " + DatabaseHelper.TABLES_NAME_DEPARTMENT
                    + " (" + BaseColum._ID + " integer primary key autoincrement"
                    + ", " + DepartmentColum.DEPARTMENTID + " TEXT UNIQUE ON CONFLICT ABORT"//部门id
                    + ", " + DepartmentColum.DEPARTMENTNAME + " text"
                    + ", " + DepartmentColum.PARENTDEPARTMENTID + " text"
                    + ")";
            db.execSQL(sql);
        }

        /***
         * 建立在线队员信息表
         */
        private void createTableForOnlineRanger(SQLiteDatabase db) {
            // userId is UNIQUE, so each ranger has at most one row here; moving a ranger's
            // position means updating that row, since a second insert aborts.
            String sql = "CREATE TABLE IF NOT EXISTS " + DatabaseHelper.TABLES_NAME_ONLINERANGER
                    + " (" + BaseColum._ID + " INTEGER PRIMARY KEY AUTOINCREMENT"
                    + ", " + OnlineRangerColum.USERID + " TEXT UNIQUE ON CONFLICT ABORT"
                    + ", " + OnlineRangerColum.COLLECTTIME + " TEXT"
                    + ", " + OnlineRangerColum.ISVALID + " TEXT"
                    + ", " + OnlineRangerColum.LATITUDE + " TEXT"
                    + ", " + OnlineRangerColum.LONGITUDE + " TEXT"
                    + ", " + OnlineRangerColum.DEPARTMENT_ID + " TEXT"
                    + ")";
            db.execSQL(sql);
        }

        /***
         * 建立警情信息表
         */
        private void createTableForAlarmInfo(SQLiteDatabase db) {
            // Coordinates and times are stored as TEXT; only the three media counts are INTEGER.
            String sql = "CREATE TABLE IF NOT EXISTS " + DatabaseHelper.TABLES_NAME_ALARM_INFO
                    + " (" + BaseColum._ID + " INTEGER PRIMARY KEY AUTOINCREMENT"
                    + ", " + AlarmInfoColum.ID + " TEXT UNIQUE ON CONFLICT ABORT"
                    + ", " + AlarmInfoColum.LATITUDE + " TEXT"//纬度
                    + ", " + AlarmInfoColum.LONGITUDE + " TEXT"//经度
                    + ", " + AlarmInfoColum.ALTITUDE + " TEXT"//高度
                    + ", " + AlarmInfoColum.UPLOADTIME + " TEXT"//上传时间 到服务器上的上传时间
                    + ", " + AlarmInfoColum.USER_ID + " TEXT"
                    + ", " + AlarmInfoColum.ALARMTIME + " TEXT"//发现警情的时间
                    + ", " + AlarmInfoColum.ALARMTYPE + " TEXT"
                    + ", " + AlarmInfoColum.DESCRIPTION + " TEXT"
                    + ", " + AlarmInfoColum.IS24ALARM + " TEXT"
                    + ", " + AlarmInfoColum.JPGCOUNT + " INTEGER"
                    + ", " + AlarmInfoColum.VOICECOUNT + " INTEGER"
                    + ", " + AlarmInfoColum.VIDEOCOUNT + " INTEGER"
                    + ", " + AlarmInfoColum.JPGIDSARR + " TEXT"
                    + ", " + AlarmInfoColum.VOICEIDSARR + " TEXT"
                    + ", " + AlarmInfoColum.VIDEOIDSARR + " TEXT"
                    + ", " + AlarmInfoColum.GEOMETRYCOUNT + " TEXT"
                    + ", " + AlarmInfoColum.GEOMETRYIDSARR + " TEXT"
                    + ")";
            db.execSQL(sql);
        }

        /***
         * 建立请假条表
         */
        private void createTableForLeaveData(SQLiteDatabase db) {
            String sql = "CREATE TABLE IF NOT EXISTS " + DatabaseHelper.TABLES_NAME_LEAVE_DATA
                    + " (" + BaseColum._ID + " INTEGER PRIMARY KEY AUTOINCREMENT"
                    + ", " + LeaveColum.ID + " TEXT UNIQUE ON CONFLICT ABORT"
                    + ", " + LeaveColum.USER_ID + " TEXT"
                    + ", " + LeaveColum.USERNAME + " TEXT"
                    + ", " + LeaveColum.APPLYTIME + " TEXT"//提交请假时间
                    + ", " + LeaveColum.STARTTIME + " TEXT"
                    + ", " + LeaveColum.ENDTIME + " TEXT"
                    + ", " + LeaveColum.UPLOADTIME + " TEXT"
                    + ", " + LeaveColum.DAYSUM + " TEXT"
                    + ", " + LeaveColum.REASON + " TEXT"
                    + ", " + LeaveColum.STATE + " TEXT"
                    + ", " + LeaveColum.TYPE + " TEXT"
                    + ", " + LeaveColum.APPROVALCONTENT + " TEXT"
                    + ", " + LeaveColum.APPROVALNAME + " TEXT"
                    + ", " + LeaveColum.APPROVALTIME + " TEXT"
                    + ")";
            db.execSQL(sql);
        }

        /**
         * 建立通知表
         * @param db
         */
        private void createTableForNoticeSended(SQLiteDatabase db) {
            // Here the UNIQUE constraint is on content, not on id, so two notices with identical
            // content cannot both be inserted, while a repeated id is accepted.
            String sql = "CREATE TABLE IF NOT EXISTS " + DatabaseHelper.TABLES_NAME_NOTICESEND
                    + " (" + BaseColum._ID + " INTEGER PRIMARY KEY AUTOINCREMENT"
                    + ", " + NoticeColum.CONTENT + " TEXT UNIQUE ON CONFLICT ABORT"
                    + ", " + NoticeColum.ID + " TEXT"
                    + ", " + NoticeColum.NOTICEUSER + " TEXT"
                    + ", " + NoticeColum.PUBLISHTIME + " TEXT"
                    + ", " + NoticeColum.TITLE + " TEXT"
                    + ")";
            db.execSQL(sql);
        }

        /**
         * 建立用户信息表
         * @param db
         */
        private void createTableForHLYUser(SQLiteDatabase db) {
            String sql = "CREATE TABLE IF NOT EXISTS " + DatabaseHelper.TABLES_NAME_HLYUSER
                    + " (" + BaseColum._ID + " INTEGER PRIMARY KEY AUTOINCREMENT"
                    + ", " + HLYUserColum.ID + " TEXT UNIQUE ON CONFLICT ABORT"
                    + ", " + HLYUserColum.USERNAME + " TEXT"
                    + ", " + HLYUserColum.PHONE_NUM + " TEXT"
                    + ", " + HLYUserColum.ADDRESS + " TEXT"
                    + ", " + HLYUserColum.DEPARTMENT_ID + " TEXT"
                    + ", " + HLYUserColum.DEPARTMENT_NAME + " TEXT"
                    + ", " + HLYUserColum.ISDELETED + " TEXT"//表示是否被删除
                    + ", " + HLYUserColum.ISLOCKED + " TEXT"//表示用户是否被锁定
                    + ", " + HLYUserColum.CONTACTSOFLEVELS + " TEXT"
                    + ", " + HLYUserColum.SDUTYPHONE + " TEXT"
                    + ", " + HLYUserColum.SNAME + " TEXT"
                    + ", " + HLYUserColum.TOWNCONTACT + " TEXT"
                    + ", " + HLYUserColum.TOWNCONTACTPHONE + " TEXT"
                    + ", " + HLYUserColum.VILLAGECONTACT + " TEXT"
                    + ", " + HLYUserColum.VILLAGECONTACTPHONE + " TEXT"
                    + ", " + HLYUserColum.XDUTYPHONE + " TEXT"
                    + ", " + HLYUserColum.XNAME + " TEXT"
                    + ")";
            db.execSQL(sql);
        }

        /**
         * 建立缓存表
         * @param db
         */
        private void createTableForExpireCache(SQLiteDatabase db) {
            String sql = "CREATE TABLE IF NOT EXISTS " + TABLES_NAME_EXPIRECACHE
                    + " (" + BaseColum._ID + " INTEGER PRIMARY KEY AUTOINCREMENT"
                    + ", " + ExpireCacheColum.EXPIRECACHEKEY_ID + " TEXT UNIQUE ON CONFLICT ABORT"
                    + ", " + ExpireCacheColum.EXPIRE_ENDTIME + " INTEGER"
                    + ")";
            db.execSQL(sql);
        }
    }

    /**
     * Every subclass construction passes through here, but only the first one, or the first after
     * a close, creates the helper and opens the file, because openDatabase checks the static
     * fields.
     */
    public AbsSqlManager() {
        String name = getDataBaseName();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // Version 3 is the current schema; files at version 1 or 2 are migrated by onUpgrade on
        // open.
        openDatabase(Application.getmAppContext(), name, 3);
    }

    /**
     * Synchronized on the class. It returns the cached name or sets the fixed file name, so after
     * closeDataBase the next call restores the same name.
     */
    private static synchronized String getDataBaseName() {
        if (database_name != null) {
            return database_name;
        }
            database_name = "HLYManager20.db";

        return database_name;
    }

    private void openDatabase(Context context, String name, int version) {

        // Checked again under the class lock, so only one thread creates the helper when several
        // managers are constructed at the same time.
        if (databaseHelper == null) {
            synchronized (AbsSqlManager.class) {
                if (databaseHelper == null) {
                    databaseHelper = new DatabaseHelper(context, name, this, version);
                }
            }
        }
        if (sqliteDB == null) {
            synchronized (AbsSqlManager.class) {
                if (sqliteDB == null) {
                    // Opening writable here runs onCreate or onUpgrade when needed, so the schema
                    // is ready before any subclass query.
                    sqliteDB = databaseHelper.getWritableDatabase();
                }
            }
        }
    }

    /**
     * Closes the shared helper and connection for every subclass, not just this instance;
     * exceptions are printed and swallowed.
     */
    public void destroy() {
        try {
            if (databaseHelper != null) {
                databaseHelper.close();
                databaseHelper = null;
            }
            closeDB();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when no connection is held, and relies on databaseHelper having been set by
     * openDatabase; sqliteDB() and reopen always pass false.
     */
    private void open(boolean readOnly) {
        if (sqliteDB == null) {
            if (readOnly) {
                sqliteDB = databaseHelper.getReadableDatabase();
            } else {
                sqliteDB = databaseHelper.getWritableDatabase();
            }
        }
    }

    /**
     * Forces a fresh writable connection by closing the current one first.
     */
    public final void reopen() {
        closeDB();
        open(false);
    }

    /**
     * Setting the field to null is what lets open() create a new connection later.
     */
    private void closeDB() {
        if (sqliteDB != null) {
            sqliteDB.close();
            sqliteDB = null;
        }
    }

    /**
     * The entry point for subclass queries; it reopens a writable connection if the old one was
     * closed, so callers should not keep the returned object across a close.
     */
    protected final SQLiteDatabase sqliteDB() {
        open(false);
        return sqliteDB;
    }

    /**
     * Registration affects only this manager object's observable.
     */
    protected void registerObserver(IObserver observer) {
        daoDataObservable.registerObserver(observer);
    }

    protected void unRegisterObserver(IObserver observer) {
        daoDataObservable.unRegisterObserver(observer);
    }

    /**
     * Forwards to the observable; dataKey, type and data are passed on unchanged.
     */
    protected void notifyChanged(String dataKey, String type, Object data) {
        daoDataObservable.notifyChanged(dataKey, type, data);
    }

    /**
     * destroy already closes and clears both shared objects, so the closeDB call and the null
     * assignment that follow find nothing left to do.
     */
    protected void release() {
        this.destroy();
        this.closeDB();
        databaseHelper = null;
    }

    /**
     * Static shutdown that also clears both cached names; the next manager constructed gets the
     * name again and reopens the database.
     */
    public static synchronized void closeDataBase() {
        if (databaseHelper != null) {
            databaseHelper.close();
            databaseHelper = null;
        }
        if (sqliteDB != null) {
            sqliteDB.close();
            sqliteDB = null;
        }
        DatabaseHelper.DATABASE_NAME = null;
        database_name = null;
    }

}
