/*
 * Connects AdviceDetailActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields, then wires click listeners on iv_add, tv_reply, ll1, ll2
 * and ll3 to the activity methods of the same names. The clicked views are kept in fields so
 * unbind can detach their listeners. unbind nulls every field it set and may run only once.
 */
package com.zentatix.pandaForestFire.view.activity.advice;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;

public class AdviceDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private AdviceDetailActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View view7f0901fd;
    private View view7f0905e9;
    private View view7f090256;
    private View view7f090257;
    private View view7f090258;

    /**
     * Binds against the activity's decor view, so the content view must already be set before this
     * runs.
     */
    public AdviceDetailActivity_ViewBinding(AdviceDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AdviceDetailActivity_ViewBinding(final AdviceDetailActivity target, View source) {
        this.target = target;

        // Lookup fails if no view with this id exists or it has another type; the quoted text
        // names the field in that error.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv22 = Utils.findRequiredViewAsType(source, R.id.tv22, "field 'tv22'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.rv_add = Utils.findRequiredViewAsType(source, R.id.rv_add, "field 'rv_add'", RecyclerView.class);
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
        target.ll_reply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'll_reply'", LinearLayout.class);
        view7f0901fd = Utils.findRequiredView(source, R.id.iv_add, "method 'iv_add'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run
        // the handler twice.
        view7f0901fd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.iv_add();
            }
        });
        view7f0905e9 = Utils.findRequiredView(source, R.id.tv_reply, "method 'tv_reply'");
        view7f0905e9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tv_reply();
            }
        });
        view7f090256 = Utils.findRequiredView(source, R.id.ll1, "method 'll1'");
        view7f090256.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.ll1();
            }
        });
        view7f090257 = Utils.findRequiredView(source, R.id.ll2, "method 'll2'");
        view7f090257.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.ll2();
            }
        });
        view7f090258 = Utils.findRequiredView(source, R.id.ll3, "method 'll3'");
        view7f090258.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.ll3();
            }
        });
    }

    @Override
    public void unbind() {
        AdviceDetailActivity target = this.target;
        // A second call throws, because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv1 = null;
        target.tv2 = null;
        target.tv22 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.et = null;
        target.rv = null;
        target.rv_add = null;
        target.nsv = null;
        target.ll_add = null;
        target.ll_reply = null;

        // Removing the listeners stops these views from holding on to the activity.
        view7f0901fd.setOnClickListener(null);
        view7f0901fd = null;
        view7f0905e9.setOnClickListener(null);
        view7f0905e9 = null;
        view7f090256.setOnClickListener(null);
        view7f090256 = null;
        view7f090257.setOnClickListener(null);
        view7f090257 = null;
        view7f090258.setOnClickListener(null);
        view7f090258 = null;
    }
}
