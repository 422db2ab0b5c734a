/*
 * Callback pair for expanding or collapsing the children of an ItemData entry.
 */
package com.zentatix.pandaForestFire.common.listener;

import com.zentatix.pandaForestFire.model.entity.ItemData;

public interface ItemDataClickListener {
    void onExpandChildren(ItemData entity);

    void onHideChildren(ItemData entity);
}
