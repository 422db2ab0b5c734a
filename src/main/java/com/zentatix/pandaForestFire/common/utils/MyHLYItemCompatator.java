/*
 * Sorts ItemData entries by the online status of their HLYUser, putting entries whose ranger ID
 * passes OnlineRangerSqlManager.isHasOnlineRanger first.
 */
package com.zentatix.pandaForestFire.common.utils;

import com.zentatix.pandaForestFire.model.dao.OnlineRangerSqlManager;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.model.entity.ItemData;

import java.util.Comparator;

/**
 * HlyUser 在线 离线排序
 */
public class MyHLYItemCompatator implements Comparator<ItemData> {

    @Override
    public int compare(ItemData o1, ItemData o2) {
        try {
            // A null HLYUser or any lookup failure is caught and the pair compares equal, as do
            // two online or two offline entries. So -1 and 1 come only from mixed pairs.
            HLYUser user = o1.getHlyUser();
            HLYUser otherUser = o2.getHlyUser();
            String id1 = user.getRangerId();
            String id2 = otherUser.getRangerId();
            boolean s1 = OnlineRangerSqlManager.isHasOnlineRanger(id1);
            boolean s2 = OnlineRangerSqlManager.isHasOnlineRanger(id2);
            if(s1 == true & s2 == false){//判断在线
                return -1;
            }else if (s1 == true & s2 == true) {
                return 0;
            }else if (s1 == false & s2 == true){
                return 1;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return 0;
    }
}
