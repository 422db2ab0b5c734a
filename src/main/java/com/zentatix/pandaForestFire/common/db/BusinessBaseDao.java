/*
 * Base for DAOs on the shared database; it reopens that database from DBConfigManage and prints
 * any failure instead of throwing.
 */
package com.zentatix.pandaForestFire.common.db;

import org.xutils.x;

public class BusinessBaseDao<T> extends BaseDao<T>{

    public BusinessBaseDao() {
        super();
        try {
            dbManager = x.getDb(DBConfigManage.getIns().getDaoConfig());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
