package com.zentatix.pandaForestFire.model.dao;

import android.content.ContentValues;

import com.zentatix.pandaForestFire.model.entity.NoticeEntity;

// 已发送通知的数据存储操作
public class NoticeSqlManager extends AbsSqlManager {

    private static volatile NoticeSqlManager instance;

    public static NoticeSqlManager getInstance() {
        if (instance == null) {
            synchronized (NoticeSqlManager.class) {
                if (instance == null) {
                    instance = new NoticeSqlManager();
                }
            }
        }
        return instance;
    }

    /**
     * 保存一条已发送的通知
     *
     * @return 新插入行的行号；出错（如内容重复）时返回 -1L
     */
    public static long insertNotice(NoticeEntity notice) {
        if (notice == null) {
            return -1L;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(NoticeColum.ID, notice.getId());
            values.put(NoticeColum.TITLE, notice.getTitle());
            values.put(NoticeColum.CONTENT, notice.getContent());
            values.put(NoticeColum.NOTICEUSER, notice.getNoticeUser());
            values.put(NoticeColum.PUBLISHTIME, notice.getPublishTime());
            return getInstance().sqliteDB().insert(DatabaseHelper.TABLES_NAME_NOTICESEND, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1L;
    }
}
