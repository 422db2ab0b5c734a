/*
 * Links AAAActivity's toolbar field to the view with the toolbar id and unlinks it again in
 * unbind. A second unbind throws, because the first one clears the target.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

public class AAAActivity_ViewBinding implements Unbinder {
    private AAAActivity target;

    public AAAActivity_ViewBinding(AAAActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public AAAActivity_ViewBinding(AAAActivity target, View source) {
        this.target = target;

        // Throws if no view has this id or if that view is not an RtlToolbar.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    }

    @Override
    public void unbind() {
        AAAActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
