/*
 * Connects LeaveManagerListActivity's toolbar, smart_refresh and rv_leave fields to views by id,
 * searching the whole window when only the activity is given. There are no click bindings, so
 * unbind only nulls the three fields after a guard against being called twice.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LeaveManagerListActivity_ViewBinding implements Unbinder {
    private LeaveManagerListActivity target;

    public LeaveManagerListActivity_ViewBinding(LeaveManagerListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LeaveManagerListActivity_ViewBinding(LeaveManagerListActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
        target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
        target.rv_leave = Utils.findRequiredViewAsType(source, R.id.rv_leave, "field 'rv_leave'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LeaveManagerListActivity target = this.target;
        // Rejects a second unbind, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.smart_refresh = null;
        target.rv_leave = null;
    }
}
