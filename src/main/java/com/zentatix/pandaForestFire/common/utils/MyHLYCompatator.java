/*
 * Orders HLYUser entries so that users whose ranger ID passes
 * OnlineRangerSqlManager.isHasOnlineRanger come before those whose ID does not.
 */
package com.zentatix.pandaForestFire.common.utils;

import com.zentatix.pandaForestFire.model.dao.OnlineRangerSqlManager;
import com.zentatix.pandaForestFire.model.entity.HLYUser;

import java.util.Comparator;

public class MyHLYCompatator implements Comparator<HLYUser> {
    @Override
    public int compare(HLYUser user, HLYUser otherUser) {
        try {
            String id1 = user.getRangerId();
            String id2 = otherUser.getRangerId();
            // Each comparison runs two lookups. Both online, both offline, or any exception gives
            // 0, so a stable sort keeps the existing order within each group.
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
