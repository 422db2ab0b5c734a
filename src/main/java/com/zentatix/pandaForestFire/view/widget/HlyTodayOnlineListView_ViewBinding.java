/*
 * Binds the list, the area row and the area label into HlyTodayOnlineListView, routes clicks on
 * the area row to its ll_chose_area method, and clears all of this again in unbind.
 */
package com.zentatix.pandaForestFire.view.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;

public class HlyTodayOnlineListView_ViewBinding implements Unbinder {
    private HlyTodayOnlineListView target;
    private View ll_chose_areaView;

    public HlyTodayOnlineListView_ViewBinding(HlyTodayOnlineListView target) {
        // Uses the target itself as the view tree to search, so the layout must already be
        // inflated into it.
        this(target, target);
    }

    public HlyTodayOnlineListView_ViewBinding(final HlyTodayOnlineListView target, View source) {
        this.target = target;

        target.rv_hly_list = Utils.findRequiredViewAsType(source, R.id.rv_hly_list, "field 'rv_hly_list'", RecyclerView.class);
        // This view is kept both as the field and as the click source, so unbind can detach the
        // listener later.
        View view = Utils.findRequiredView(source, R.id.ll_chose_area, "field 'll_chose_area' and method 'll_chose_area'");
        target.ll_chose_area = Utils.castView(view, R.id.ll_chose_area, "field 'll_chose_area'", LinearLayout.class);
        this.ll_chose_areaView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so the chooser is not
        // opened twice from one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.ll_chose_area(clicked);
            }
        });
        target.tv_chose_area = Utils.findRequiredViewAsType(source, R.id.tv_chose_area, "field 'tv_chose_area'", TextView.class);
    }

    @Override
    public void unbind() {
        HlyTodayOnlineListView target = this.target;
        // A second unbind throws, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_hly_list = null;
        target.ll_chose_area = null;
        target.tv_chose_area = null;

        // Removing the listener stops the view from holding a reference back to the target after
        // unbinding.
        this.ll_chose_areaView.setOnClickListener(null);
        this.ll_chose_areaView = null;
    }
}
