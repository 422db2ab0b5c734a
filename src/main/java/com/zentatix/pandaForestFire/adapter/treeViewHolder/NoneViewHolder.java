/*
 * Placeholder row holder. Its bindView accepts the same filter, item and position as the other
 * holders but leaves the view untouched.
 */
package com.zentatix.pandaForestFire.adapter.treeViewHolder;

import android.view.View;

import com.zentatix.pandaForestFire.model.entity.ItemData;

public class NoneViewHolder extends BaseViewHolder {
    private String id;

    public NoneViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Does nothing, so the row shows whatever its layout already contains.
     */
    public void bindView(String filterCon, ItemData childData, final int adapterPosition){
    }
    public interface ChildRightItemClickListener {
        void doChilItemRightClick(View v, String uuid);
    }

    public interface ChildItemLeftClickListener {
        void doChilItemLeftClick(View v, String uuid);
    }
}
