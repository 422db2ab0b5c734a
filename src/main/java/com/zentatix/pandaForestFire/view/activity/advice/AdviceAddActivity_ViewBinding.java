/*
 * Wires AdviceAddActivity's fields and its three picker buttons to views by id, and removes those
 * links on unbind. The constructor looks up each required view, keeps the three clickable views in
 * fields and attaches debouncing listeners that forward to ll1, ll2 and ll3. unbind must run after
 * construction and only once. It nulls the activity's fields, detaches the listeners and drops the
 * stored views.
 */
package com.zentatix.pandaForestFire.view.activity.advice;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.view.customview.TopView;

public class AdviceAddActivity_ViewBinding implements Unbinder {

    private AdviceAddActivity target;

    private View pickImageView;
    private View pickVideoView;
    private View pickFileView;

    public AdviceAddActivity_ViewBinding(AdviceAddActivity target) {
        // Without an explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public AdviceAddActivity_ViewBinding(AdviceAddActivity target, View likeId) {
        this.target = target;
        target.topView = Utils.findRequiredViewAsType(likeId,R.id.topView, "field 'topView'", TopView.class);
        target.gv = Utils.findRequiredViewAsType(likeId,R.id.gv, "field 'gv'", RecyclerView.class);
        target.et1 = Utils.findRequiredViewAsType(likeId,R.id.et1, "field 'et1'", EditText.class);
        target.et2 = Utils.findRequiredViewAsType(likeId,R.id.et2, "field 'et2'", EditText.class);

        // The clickable views are kept in fields so that unbind can detach their listeners later.
        pickImageView= Utils.findRequiredView(likeId,R.id.ll1, "method 'll1'");
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive too soon after one it
        // has just handled, so a quick double tap opens only one picker.
        pickImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll1();
            }
        });

        pickVideoView =Utils.findRequiredView(likeId,R.id.ll2, "method 'll2'");
        pickVideoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll2();
            }
        });

        pickFileView =Utils.findRequiredView(likeId,R.id.ll3, "method 'll3'");
        pickFileView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll3();
            }
        });
    }

    @Override
    public void unbind() {
        AdviceAddActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.topView = null;
        target.gv = null;
        target.et1 = null;
        target.et2 = null;

        // Detaching the listeners removes each view's reference to its anonymous listener, and
        // that listener holds target.
        pickImageView.setOnClickListener(null);
        pickImageView=null;
        pickVideoView.setOnClickListener(null);
        pickVideoView=null;
        pickFileView.setOnClickListener(null);
        pickFileView=null;
    }

}
