/*
 * Connects LeaveManagerDetailActivity's annotated fields to views by id and routes clicks on the
 * two action buttons to its button_sure and button_cancel methods. The one-argument constructor
 * searches the activity's whole window. unbind reverses everything: it nulls the fields and
 * removes the two click listeners, using the views kept in view2131296483 and view2131296479.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

public class LeaveManagerDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is nulled in unbind, so a second call can be detected.
     */
    private LeaveManagerDetailActivity target;
    /**
     * The button_sure view, kept so unbind can detach its listener.
     */
    private View view2131296483;
    /**
     * The button_cancel view, kept for the same reason.
     */
    private View view2131296479;

    public LeaveManagerDetailActivity_ViewBinding(LeaveManagerDetailActivity target) {
        // Uses the decor view as the root, so every id is looked up across the full window.
        this(target, target.getWindow().getDecorView());
    }

    public LeaveManagerDetailActivity_ViewBinding(LeaveManagerDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the message
        // names the field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
        target.tv_leave_title = Utils.findRequiredViewAsType(source, R.id.tv_leave_title, "field 'tv_leave_title'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
        target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
        target.tv_ap_time = Utils.findRequiredViewAsType(source, R.id.tv_ap_time, "field 'tv_ap_time'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.ll_sp = Utils.findRequiredViewAsType(source, R.id.ll_sp, "field 'll_sp'", LinearLayout.class);
        target.ll_sp_detail = Utils.findRequiredViewAsType(source, R.id.ll_sp_detail, "field 'll_sp_detail'", LinearLayout.class);
        target.tv_reply_people = Utils.findRequiredViewAsType(source, R.id.tv_reply_people, "field 'tv_reply_people'", TextView.class);
        target.tv_reply_time = Utils.findRequiredViewAsType(source, R.id.tv_reply_time, "field 'tv_reply_time'", TextView.class);
        target.tv_reply_content = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tv_reply_content'", TextView.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        View view;
        // One lookup serves both the field and the click binding, so the cast and the listener
        // refer to the same view.
        view = Utils.findRequiredView(source, R.id.button_sure, "field 'button_sure' and method 'button_sure'");
        target.button_sure = Utils.castView(view, R.id.button_sure, "field 'button_sure'", Button.class);
        view2131296483 = view;
        // The debouncing listener drops a rapid repeat tap, so a double tap reaches button_sure
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.button_sure(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_cancel, "field 'button_cancel' and method 'button_cancel'");
        target.button_cancel = Utils.castView(view, R.id.button_cancel, "field 'button_cancel'", Button.class);
        view2131296479 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.button_cancel(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LeaveManagerDetailActivity target = this.target;
        // A second unbind fails here instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tv_leave_title = null;
        target.tv_status = null;
        target.tv_start = null;
        target.tv_end = null;
        target.tv_ap_time = null;
        target.tv_type = null;
        target.tv_content = null;
        target.ll_sp = null;
        target.ll_sp_detail = null;
        target.tv_reply_people = null;
        target.tv_reply_time = null;
        target.tv_reply_content = null;
        target.et_content = null;
        target.button_sure = null;
        target.button_cancel = null;

        // Removing the listener stops the button from keeping a reference to the activity after
        // unbinding.
        view2131296483.setOnClickListener(null);
        view2131296483 = null;
        view2131296479.setOnClickListener(null);
        view2131296479 = null;
    }
}
