/*
 * Stores and reads alarm attachment metadata (file id, extension and file name) in the shared
 * attachments table through a lazily created singleton. Inserts check for an existing id first and
 * update that row instead, batch inserts run inside one transaction, and lookups map cursor rows
 * back to AlarmAttachment objects. reset releases the shared database and drops the singleton, so
 * the next call reopens it.
 */
package com.zentatix.pandaForestFire.model.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zentatix.pandaForestFire.model.entity.AlarmAttachment;

import java.util.ArrayList;
import java.util.List;

/**
 * 警情信息附件
 */
public class AlarmAttachmentSqlManager extends AbsSqlManager {

    /**
     * The projection for getAlarmAttachmentById; the _ID key column is not read.
     */
    private static final String[] columns = {AlarmAttachmentColum.ID,
            AlarmAttachmentColum.FILE_TYPE,
            AlarmAttachmentColum.FILE_NAME};

    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built manager;
     * release sets it back to null.
     */
    private static volatile AlarmAttachmentSqlManager instance;

    public static AlarmAttachmentSqlManager getInstance() {
        if (instance == null) {
            synchronized (AlarmAttachmentSqlManager.class) {
                if (instance == null) {
                    instance = new AlarmAttachmentSqlManager();
                }
            }
        }

        return instance;
    }

    /**
     * 插入警情信息附件，已存在时更新
     * @param att
     * @return 插入的行号，返回-1说明未插入新行
     */
    public static long insertAlarmAttachement(AlarmAttachment att) {
        // Returns the new row id only when a row is inserted. Null input, an empty id, the update
        // path and any exception all return -1, so -1 alone does not mean failure.
        if (att == null)
            return -1;
        if (TextUtils.isEmpty(att.getId()))
            return -1;

        try {
            ContentValues cv = new ContentValues();
            cv.put(AlarmAttachmentColum.ID, att.getId());
            cv.put(AlarmAttachmentColum.FILE_TYPE, att.getFileExtent());
            cv.put(AlarmAttachmentColum.FILE_NAME, att.getFileName());

            // This check is needed because id is UNIQUE ON CONFLICT ABORT, so a plain insert of an
            // existing id would fail instead of updating the row.
            if(!isHasAlarmAttachment(att.getId())){
                return getInstance().sqliteDB().insert(DatabaseHelper.TABLES_NAME_ALARMATTACHMENT, null, cv);
            }else{
                //更新
                String whereClause = AlarmAttachmentColum.ID + " = ?";
                getInstance().sqliteDB().update(DatabaseHelper.TABLES_NAME_ALARMATTACHMENT, cv, whereClause, new String[]{att.getId()});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    private static boolean isHasAlarmAttachment(String id){
        String sql = "select " + AlarmAttachmentColum.ID
                + " from " + DatabaseHelper.TABLES_NAME_ALARMATTACHMENT
                + " where " + AlarmAttachmentColum.ID + " = ?";
        // Only the row count matters here; the cursor is closed before returning.
        Cursor cursor = AlarmAttachmentSqlManager.getInstance().sqliteDB().rawQuery(sql, new String[]{id});
        boolean ishas = false;
        if(cursor !=null){
            if(cursor.getCount() > 0){
                ishas = true;
            }
            cursor.close();
        }
        return ishas;
    }

    /**
     * 批量插入警情信息附件
     *
     * @param elements
     */
    public static List<Long> insertAlarmAttachments(List<AlarmAttachment> elements) {
        List<Long> result = new ArrayList<Long>();
        try {
            // Every call uses the one static connection, so all inserts commit together. Each
            // insertAlarmAttachement catches its own errors, so a failing element only yields -1
            // and does not roll back the rest. Example: [new A, existing B] gives [A's row id,
            // -1]. A null list throws inside the try, and the transaction ends without being
            // marked successful.
            getInstance().sqliteDB().beginTransaction();
            for (AlarmAttachment element : elements) {
                Long index = insertAlarmAttachement(element);
                result.add(index);
            }
            getInstance().sqliteDB().setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            getInstance().sqliteDB().endTransaction();
        }
        return result;
    }

    /**
     * 根据id查找文件信息
     *
     * @param id
     * @return
     */
    public static AlarmAttachment getAlarmAttachmentById(String id) {
        AlarmAttachment result = null;
        try {
            // Only the first matching row is read; the result is null when no row matches or when
            // an error occurs.
            Cursor mCursor  = getInstance().sqliteDB().query(DatabaseHelper.TABLES_NAME_ALARMATTACHMENT, columns
                    , AlarmAttachmentColum.ID + " = ?", new String[]{id},
                    null, null, null);
            if(mCursor!=null){
                if(mCursor.getCount() > 0 && mCursor.moveToNext()){
                    result = new AlarmAttachment();
                    String attId = mCursor.getString(mCursor.getColumnIndex(AlarmAttachmentColum.ID));
                    String fileType = mCursor.getString(mCursor.getColumnIndex(AlarmAttachmentColum.FILE_TYPE));
                    String fileName = mCursor.getString(mCursor.getColumnIndex(AlarmAttachmentColum.FILE_NAME));
                    result.setId(attId);
                    result.setFileExtent(fileType);
                    result.setFileName(fileName);
                }
            }
            if(mCursor!=null){
                mCursor.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据id批量查找警情信息附件
     *
     * @param ids
     * @return
     */
    public static List<AlarmAttachment> getAlarmAttachmentsByIds(List<String> ids) {
        if (ids == null)
            return null;
        List<AlarmAttachment> result = null;
        try {
            result = new ArrayList<AlarmAttachment>();
            // Ids with no row are skipped, so the result can be shorter than ids and its positions
            // need not line up with them.
            for (String id : ids) {
                AlarmAttachment attachment = getAlarmAttachmentById(id);
                if (attachment != null) {
                    result.add(attachment);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    public static void deleteAllDatas(){
        try {
            // A null where clause deletes every row in the table.
            getInstance().sqliteDB().delete(DatabaseHelper.TABLES_NAME_ALARMATTACHMENT, null, null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void reset() {
        // release closes the database that every manager shares, not only this one.
        getInstance().release();
    }

    @Override
    protected void release() {
        // Clearing instance after closing makes the next getInstance build a new manager, whose
        // constructor reopens the database.
        super.release();
        instance = null;
    }
}
