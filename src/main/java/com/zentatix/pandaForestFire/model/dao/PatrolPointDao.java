/*
 * Reads patrol point entities through the xUtils dbManager inherited from BaseDao, using one
 * eagerly created instance. Each query returns the matching rows, or null when the database throws
 * a DbException.
 */
package com.zentatix.pandaForestFire.model.dao;

import com.zentatix.pandaForestFire.common.db.BaseDao;
import com.zentatix.pandaForestFire.model.entity.PatrolPointEntity;

import java.util.List;

import org.xutils.ex.DbException;

public class PatrolPointDao extends BaseDao<PatrolPointEntity> {

    private static PatrolPointDao mDB = new PatrolPointDao();

    public static PatrolPointDao getInstance() {
        return mDB;
    }

    private PatrolPointDao() {

    }

    /**
     * 根据id获取对应的巡护点
     */
    public List<PatrolPointEntity> queryPatrolPointListEntity(String patrolId) {
        List<PatrolPointEntity> list = null;
        try {
            // Matches on the column named id, even though the parameter is called patrolId.
            list = dbManager.selector(entityClass).where("id", "=", patrolId).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<PatrolPointEntity> queryByisdaka(boolean status) {
        List<PatrolPointEntity> list = null;
        try {
            // Filters on the isdaka column by the given boolean flag; the list may be null on
            // error.
            list = dbManager.selector(entityClass).where("isdaka", "=", status).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

}
