/*
 * Common RecyclerView.ViewHolder superclass for the tree list rows; it only hands the item view
 * upward.
 */
package com.zentatix.pandaForestFire.adapter.treeViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
