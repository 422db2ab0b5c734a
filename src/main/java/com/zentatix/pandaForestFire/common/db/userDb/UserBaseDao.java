/*
 * Switches the DAO to the per-user database. If no user is logged in, the failure is printed and
 * dbManager stays on the shared database opened by BaseDao.
 */
package com.zentatix.pandaForestFire.common.db.userDb;

import com.zentatix.pandaForestFire.common.db.BaseDao;

import org.xutils.x;

public class UserBaseDao<T> extends BaseDao<T> {

    public UserBaseDao() {
        super();
        try {
            dbManager = x.getDb(DBUserConfigManage.getIns().getDaoConfig());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
