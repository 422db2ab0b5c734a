/*
 * Fills the activity's annotated view fields from a root view and sends clicks on both chooser
 * layouts to onViewClicked, which switches on the view id. The two chooser views are kept in
 * fields so that unbind can detach their listeners. unbind clears every field and may run only
 * once per binder.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

public class MonthCheckActivity_ViewBinding implements Unbinder {
    private MonthCheckActivity target;

    private View view7f090275;
    private View view7f090276;

    /**
     * Uses the window's decor view as the root, so the content view must already be set; initView
     * calls setContentView before ButterKnife.bind.
     */
    public MonthCheckActivity_ViewBinding(MonthCheckActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MonthCheckActivity_ViewBinding(final MonthCheckActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception naming the field if the id is missing or the
        // view is of the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
        view = Utils.findRequiredView(source, R.id.ll_chose_area, "field 'll_chose_area' and method 'onViewClicked'");
        target.ll_chose_area = Utils.castView(view, R.id.ll_chose_area, "field 'll_chose_area'", LinearLayout.class);
        // The view is kept here because unbind must detach its listener after the target's field
        // has been nulled.
        view7f090275 = view;
        // The debouncing listener ignores rapid repeated clicks, so one tap opens a single dialog
        // or picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_chose_time, "field 'll_chose_time' and method 'onViewClicked'");
        target.ll_chose_time = Utils.castView(view, R.id.ll_chose_time, "field 'll_chose_time'", LinearLayout.class);
        view7f090276 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tv_chose_area = Utils.findRequiredViewAsType(source, R.id.tv_chose_area, "field 'tv_chose_area'", TextView.class);
        target.tv_chose_time = Utils.findRequiredViewAsType(source, R.id.tv_chose_time, "field 'tv_chose_time'", TextView.class);
        target.check_list = Utils.findRequiredViewAsType(source, R.id.check_list, "field 'check_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MonthCheckActivity target = this.target;
        // A second call throws, because target is nulled on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.ll_chose_area = null;
        target.ll_chose_time = null;
        target.tv_chose_area = null;
        target.tv_chose_time = null;
        target.check_list = null;

        // The listeners are removed through the stored views, since the target's fields are
        // already null by this point.
        view7f090275.setOnClickListener(null);
        view7f090275 = null;
        view7f090276.setOnClickListener(null);
        view7f090276 = null;
    }
}
