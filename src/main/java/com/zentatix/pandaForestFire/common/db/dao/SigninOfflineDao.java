/*
 * Reads offline sign-in records, each holding a SignInEntity as JSON, and turns them back into
 * SignInEntity objects. getOfflineList returns only records not yet uploaded. getList returns all
 * records and also purges uploaded ones older than seven days.
 */
package com.zentatix.pandaForestFire.common.db.dao;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.zentatix.pandaForestFire.common.db.BusinessBaseDao;
import com.zentatix.pandaForestFire.model.entity.SigninOfflineEntity;
import com.zentatix.pandaForestFire.model.entity.alarm.SignInEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SigninOfflineDao extends BusinessBaseDao<SigninOfflineEntity> {
    /**
     * 未上传的数据
     * @return
     */
    public List<SignInEntity> getOfflineList(){
        List<SigninOfflineEntity> allList = findAll();
        List<SignInEntity> result = new ArrayList<>();
        if (allList != null && allList.size() > 0) {
            // Walking from the last index reverses the order returned by findAll. Records whose
            // JSON parses to null are dropped.
            for(int i = allList.size()-1; i >=0; i--){
                SigninOfflineEntity item = allList.get(i);
                //过滤未上传成功的数据
                if(!item.isUpload()){
                    SignInEntity content = GsonUtils.fromJson(item.getContent(), SignInEntity.class);
                    if(content != null ){
                        result.add(content);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 查询数据 包含已上传和未上传的
     * @return
     */
    public List<SignInEntity> getList(){
        List<SigninOfflineEntity> allList = findAll();
        List<SignInEntity> result = new ArrayList<>();
        // 7天前（单位为一天的毫秒数）
        Date selectTime = TimeUtils.getDateByNow(-7L, 86400000);
        if (allList != null && allList.size() > 0) {
            //降序遍历
            for(int i = allList.size()-1; i >=0; i--){
                SigninOfflineEntity item = allList.get(i);

                //删除7天前已上传的数据
                if(item.getTime() < selectTime.getTime() && item.isUpload()){
                    // Deleting the row does not disturb the loop, because it walks the in-memory
                    // list. Old records that are not yet uploaded are kept and returned.
                    Delete(item);
                    continue;
                }

                SignInEntity content = GsonUtils.fromJson(item.getContent(), SignInEntity.class);
                if(content != null ){
                    result.add(content);
                }
            }
        }
        return result;
    }


}
