package com.zentatix.pandaForestFire.common.utils;

import com.zentatix.pandaForestFire.model.dao.OnlineRangerSqlManager;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.model.entity.ItemData;

import java.util.Comparator;

/**
 * Returns -1 when o1's ranger is online and o2's is not, and 1 when o2's ranger is online and
 * o1's is not. All other pairs, including those with a null user, return 0.
 */
public class ItemDataCompatator implements Comparator<ItemData> {

    @Override
    public int compare(ItemData o1, ItemData o2) {
        HLYUser user1 = o1.getHlyUser();
        HLYUser user2 = o2.getHlyUser();

        // Both online lookups are evaluated whenever both users are present.
        boolean both = user1 != null && user2 != null;
        boolean online1 = both && OnlineRangerSqlManager.isHasOnlineRanger(user1.getRangerId());
        boolean online2 = both && OnlineRangerSqlManager.isHasOnlineRanger(user2.getRangerId());
        boolean b = online1 & !online2;

        int i = b ? -1 : (!online1 & online2 ? 1 : 0);

        return i;
    }
}
