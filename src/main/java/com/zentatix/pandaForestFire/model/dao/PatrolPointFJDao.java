/*
 * Looks up PatrolPoindFJEntity rows by their patrolid column through one eagerly created instance,
 * and returns null if the query throws.
 */
package com.zentatix.pandaForestFire.model.dao;

import com.zentatix.pandaForestFire.common.db.BaseDao;
import com.zentatix.pandaForestFire.model.entity.PatrolPoindFJEntity;

import java.util.List;

import org.xutils.ex.DbException;

public class PatrolPointFJDao extends BaseDao<PatrolPoindFJEntity> {

    private static PatrolPointFJDao mDB = new PatrolPointFJDao();

    public static PatrolPointFJDao getInstance() {
        return mDB;
    }

    private PatrolPointFJDao() {

    }

    public List<PatrolPoindFJEntity> queryPatrolPointFJ(String patrolId) {
        List<PatrolPoindFJEntity> list = null;
        try {
            list = dbManager.selector(entityClass).where("patrolid", "=", patrolId).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

}
