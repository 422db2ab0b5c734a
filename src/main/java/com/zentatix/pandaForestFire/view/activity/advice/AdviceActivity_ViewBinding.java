/*
 * Binds AdviceActivity's top bar, search box and list fields to their views by id, and clears them
 * again on unbind. The one-argument constructor delegates to the two-argument one.
 */
package com.zentatix.pandaForestFire.view.activity.advice;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.view.customview.TopView;
import com.zentatix.pandaForestFire.view.customview.pullView.PullView;

public class AdviceActivity_ViewBinding implements Unbinder {

    private AdviceActivity target;

    public AdviceActivity_ViewBinding(AdviceActivity target) {
        // Without an explicit root, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AdviceActivity_ViewBinding(AdviceActivity target, View likeId) {
        this.target = target;
        target.topView = Utils.findRequiredViewAsType(likeId,R.id.topView, "field 'topView'", TopView.class);
        target.et = Utils.findRequiredViewAsType(likeId,R.id.et_search, "field 'et'", EditText.class);
        target.pv = Utils.findRequiredViewAsType(likeId,R.id.pv, "field 'pv'", PullView.class);
    }

    @Override
    public void unbind() {
        AdviceActivity target = this.target;
        // unbind can succeed only once. A later call throws because target was already set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.topView = null;
        target.et = null;
        target.pv = null;
    }

}
