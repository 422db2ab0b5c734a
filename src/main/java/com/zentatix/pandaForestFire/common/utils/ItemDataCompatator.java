package com.zentatix.pandaForestFire.common.utils;

import com.zentatix.pandaForestFire.model.dao.OnlineRangerSqlManager;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.model.entity.ItemData;

import java.util.Comparator;

/**
 * Returns -1 only when o1's ranger is online and o2's is not. All other pairs, including those
 * with a null user, return 0.
 */
public class ItemDataCompatator implements Comparator<ItemData> {

    @Override
    public int compare(ItemData o1, ItemData o2) {
        HLYUser user1 = o1.getHlyUser();
        HLYUser user2 = o2.getHlyUser();

        // The single & evaluates both online lookups every time.
        boolean b = user1 != null && user2 != null
                && (OnlineRangerSqlManager.isHasOnlineRanger(user1.getRangerId()) & !OnlineRangerSqlManager.isHasOnlineRanger(user2.getRangerId()));

        int i = b ? -1 : 0;

        return i;
    }
}
