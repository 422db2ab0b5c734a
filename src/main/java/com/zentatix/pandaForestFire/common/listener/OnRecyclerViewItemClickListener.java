/*
 * Reports a tapped item view together with its position in the list.
 */
package com.zentatix.pandaForestFire.common.listener;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    void onItemClick(View v, int position);
}
