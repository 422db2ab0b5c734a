/*
 * Connects the activity's annotated view fields and the area-row click handler to views found
 * under a root view, and undoes this on unbind. The one-argument constructor searches the window's
 * decor view, while the two-argument form accepts any root. Each required lookup fails with an
 * error naming the field if the view is missing or has the wrong type.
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

public class OnlineGLYDetailActivity_ViewBinding implements Unbinder {
    private OnlineGLYDetailActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view it was attached to.
     */
    private View llChoseAreaView;

    public OnlineGLYDetailActivity_ViewBinding(OnlineGLYDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OnlineGLYDetailActivity_ViewBinding(final OnlineGLYDetailActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
        target.online_list = Utils.findRequiredViewAsType(source, R.id.online_list, "field 'online_list'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.ll_chose_area, "field 'll_chose_area' and method 'll_chose_area'");
        target.ll_chose_area = Utils.castView(view, R.id.ll_chose_area, "field 'll_chose_area'", LinearLayout.class);
        llChoseAreaView = view;
        // ButterKnife's debouncing listener forwards accepted clicks to the activity's
        // ll_chose_area handler, which creates or reuses the department picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_chose_area(p0);
            }
        });
        target.tv_chose_area = Utils.findRequiredViewAsType(source, R.id.tv_chose_area, "field 'tv_chose_area'", TextView.class);
    }

    @Override
    public void unbind() {
        OnlineGLYDetailActivity target = this.target;
        // unbind may run only once, because a second call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity's views be released after unbinding.
        target.toolbar = null;
        target.online_list = null;
        target.ll_chose_area = null;
        target.tv_chose_area = null;

        llChoseAreaView.setOnClickListener(null);
        llChoseAreaView = null;
    }
}
