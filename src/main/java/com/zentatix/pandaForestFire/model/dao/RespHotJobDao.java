/*
 * Saves and reads response job entities through one eagerly created instance and the dbManager
 * inherited from BaseDao, looking them up by notice_id.
 */
package com.zentatix.pandaForestFire.model.dao;

import com.zentatix.pandaForestFire.common.db.BaseDao;
import com.zentatix.pandaForestFire.model.entity.RespHotJobEntity;

import org.xutils.ex.DbException;

public class RespHotJobDao extends BaseDao<RespHotJobEntity> {

    private static RespHotJobDao mDB = new RespHotJobDao();

    public static RespHotJobDao getInstance() {
        return mDB;
    }

    private RespHotJobDao() {

    }

    public void saveFriendMsg(RespHotJobEntity entity) {
        try {
            // Saves one entity, and a DbException is only printed.
            dbManager.save(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /*
     * 获取应急指挥基本信息
     */
    public RespHotJobEntity getRespEntityByNoticeId(String noticeId) {
        RespHotJobEntity entity = null;
        try {
            // Takes the first entity whose notice_id matches, or returns null when there is none
            // or the query throws.
            entity = dbManager.selector(RespHotJobEntity.class)
                    .where("notice_id", "=", noticeId).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }


}
