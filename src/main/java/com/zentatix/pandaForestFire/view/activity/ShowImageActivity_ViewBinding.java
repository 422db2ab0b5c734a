/*
 * Connects ShowImageActivity's annotated pager and counter fields to views found under a source
 * view, and sends back-icon clicks to iv_back. The one-argument constructor searches the window's
 * decor view. unbind clears the fields and the listener; because it nulls target first, a second
 * call throws IllegalStateException.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;

public class ShowImageActivity_ViewBinding implements Unbinder {
    private ShowImageActivity target;

    private View viewIvBack;

    public ShowImageActivity_ViewBinding(ShowImageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShowImageActivity_ViewBinding(final ShowImageActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is absent or the view has another type; the quoted
        // text names the member in that error.
        target.vp_open_image = Utils.findRequiredViewAsType(source, R.id.vp_open_image, "field 'vp_open_image'", ViewPager.class);
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
        viewIvBack = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before calling
        // iv_back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_back();
            }
        });
    }

    @Override
    public void unbind() {
        ShowImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp_open_image = null;
        target.tv_tag = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
