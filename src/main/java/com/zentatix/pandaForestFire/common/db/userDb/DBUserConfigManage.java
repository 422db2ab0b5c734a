/*
 * Lazily builds the database configuration for the logged-in user's own file, named after the user
 * id, under the app's database directory. Construction fails with a RuntimeException when no user
 * is logged in. destroy drops the instance, so the next getIns builds the config for whoever is
 * logged in then.
 */
package com.zentatix.pandaForestFire.common.db.userDb;

import com.zentatix.arcgisEx.SDCard;
import com.zentatix.pandaForestFire.app.Application;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DLog;

import java.io.File;

import org.xutils.DbManager;

public class DBUserConfigManage {
    private  static DBUserConfigManage ins;
    private DbManager.DaoConfig daoConfig;

    public static DBUserConfigManage getIns(){
        if(ins==null){
            synchronized (DBUserConfigManage.class){
                if(ins==null) {
                    ins = new DBUserConfigManage();
                }
            }
        }
        return ins;
    }
    private DBUserConfigManage(){
        UserCacheImpl userCacheImpl = UserCacheImpl.getInstance();
        if (!userCacheImpl.getUserCache().isLogin()) {
            throw new RuntimeException("用户未登录");
        }
        File file=new File(SDCard.getDBPath(Application.getmAppContext())+ "/"+UserCacheImpl.getInstance().getUserCache().getUserId()+ ".db");
        daoConfig = new DbManager.DaoConfig();
        daoConfig.setDbDir(file.getParentFile());
        daoConfig.setDbName(file.getName());
        daoConfig.setDbVersion(2);
        DLog.e("使用数据库"+file.getPath());

    }

    public DbManager.DaoConfig getDaoConfig() {
        return daoConfig;
    }

    public void destroy() {
        // Clears only the cached config; DAOs already built keep their open DbManager.
        ins = null;
    }
}
