/*
 * Stores and looks up attachment entities that belong to a response record, using one eagerly
 * created instance and the dbManager inherited from BaseDao. Lookups match on filename, or on
 * respId together with filetype. Failures are printed and turn into a null result.
 */
package com.zentatix.pandaForestFire.model.dao;

import com.zentatix.pandaForestFire.common.db.BaseDao;
import com.zentatix.pandaForestFire.model.entity.RespHotJobAttachEntity;

import java.util.List;

import org.xutils.ex.DbException;

public class RespHotJobAttachDao extends BaseDao<RespHotJobAttachEntity> {

    private static RespHotJobAttachDao mDB = new RespHotJobAttachDao();

    public static RespHotJobAttachDao getInstance() {
        return mDB;
    }

    private RespHotJobAttachDao() {

    }

    /**
     * Saves a single attachment; any DbException is printed and otherwise ignored.
     */
    public void saveFriendMsg(RespHotJobAttachEntity entity) {
        try {
            dbManager.save(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /*********************************************
     * 根据文件名获取附件
     *********************************************/
    public RespHotJobAttachEntity getRespEntityByFileName(String filename) {
        RespHotJobAttachEntity entity = null;
        try {
            // Returns only the first attachment with this file name, or null when none exists or
            // the query fails.
            entity = dbManager.selector(RespHotJobAttachEntity.class).where("filename", "=", filename).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    public void savaAll(List<RespHotJobAttachEntity> entities) {
        try {
            // A null or empty list does nothing. Entities are saved one at a time, so an exception
            // stops the remaining saves while the ones already saved stay stored.
            if (null != entities && entities.size() > 0) {
                for (RespHotJobAttachEntity attach : entities) {
                    dbManager.save(attach);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<RespHotJobAttachEntity> getAllAttachmentByRespIdAndType(
            String respId, String fileType) {
        List<RespHotJobAttachEntity> list = null;
        try {

            // Both conditions must hold: the attachment belongs to respId and its filetype equals
            // fileType.
            list = dbManager.selector(RespHotJobAttachEntity.class).where("respId", "=", respId)
                    .and("filetype", "=", fileType).findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
