/*
 * Resolves app storage folders from the app-specific external file directories, taking the second
 * entry when one is present and non-null, and builds the map, map config and database paths on
 * that base. getVolumPaths separately lists storage volume paths by calling StorageManager's
 * getVolumePaths method through reflection.
 */
package com.zentatix.arcgisEx;

import android.content.Context;
import android.os.storage.StorageManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SDCard {
    public static String getMapPath(Context context){
        return getBasePath(context)+"/map";
    }
    public static  String getMapConfigPath(Context context)
    {
        // Nests a second map folder, giving base/map/map/MapConfig.json.
        return getMapPath(context)+"/map/MapConfig.json";
    }
    public static String getBasePath(Context context)
    {
        // getParent steps up from each volume's files folder to the package folder on that volume.
        File[] sds= context.getExternalFilesDirs("");
        // 默认存在于内部存储，使用第二个sd卡
        if(sds.length==1|| (sds.length==2&&sds[1]==null))//sds[0]为内存目录，sds[1]为外存目录
           return sds[0].getParent();
        else
            return  sds[1].getParent();
    }

    /*
    数据库存储路径
     */
    public static String getDBPath(Context context)
    {
      return getBasePath(context)+"/db";
    }

    public static String[] getVolumPaths(Context context)
    {
        // Stays null when reflection fails, since each exception is only printed.
        String[] paths = null;
        StorageManager sManager = (StorageManager)context.getSystemService(Context.STORAGE_SERVICE);
        try {
            Method getVolumePathsMethod = sManager.getClass().getMethod("getVolumePaths");
            paths = (String[]) getVolumePathsMethod.invoke(sManager);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return paths;
    }
}
