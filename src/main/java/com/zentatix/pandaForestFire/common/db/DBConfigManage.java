/*
 * Lazily creates one process-wide xUtils database configuration for the shared file hly.db under
 * the app's database directory. Every shared-database DAO opens its DbManager from this config.
 */
package com.zentatix.pandaForestFire.common.db;

import com.zentatix.arcgisEx.SDCard;
import com.zentatix.pandaForestFire.app.Application;

import java.io.File;

import org.xutils.DbManager;

public class DBConfigManage {
    private  static DBConfigManage ins;
    private DbManager.DaoConfig daoConfig;
    public static DBConfigManage getIns(){
        if(ins==null){
            synchronized (DBConfigManage.class){
                if(ins==null) {
                    ins = new DBConfigManage();
                }
            }
        }
        return ins;
    }
    private DBConfigManage(){
        File file=new File(SDCard.getDBPath(Application.getmAppContext())+ "/hly.db");
        daoConfig = new DbManager.DaoConfig();
        // The full path is split into directory and file name because DaoConfig takes them
        // separately.
        daoConfig.setDbDir(file.getParentFile());
        daoConfig.setDbName(file.getName());
        daoConfig.setDbVersion(2);
    }

    public DbManager.DaoConfig getDaoConfig() {
        return daoConfig;
    }
}
