/*
 * Reads stored GPS records through the inherited dbManager, sorted on collecttime and capped at
 * 1000 rows; a query exception is printed and the empty starting list is returned instead.
 */
package com.zentatix.pandaForestFire.common.db.dao;

import com.zentatix.pandaForestFire.common.db.BusinessBaseDao;
import com.zentatix.pandaForestFire.model.entity.GPSInfoEntity_hly;

import java.util.ArrayList;
import java.util.List;

public class GPSInfoDao extends BusinessBaseDao<GPSInfoEntity_hly> {

    /**
     * 获取GPS信息列表（按采集时间排序，最多1000条）
     *
     * @return GPS信息列表
     */
    public List<GPSInfoEntity_hly> getList() {
        List<GPSInfoEntity_hly> result = new ArrayList<>();
        try {
            result = dbManager.selector(GPSInfoEntity_hly.class).orderBy("collecttime", true).limit(1000).findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
