/*
 * Connects AddHotjobActivity's annotated fields to their views and sends clicks on the ranger
 * picker row, the send button and the cancel button to its onViewClicked. The constructor looks up
 * each view by id and fails at once if a view is missing or of the wrong type. It keeps the three
 * clickable views so unbind can detach their listeners. unbind nulls every field and listener and
 * may run only once, since the first call clears the target.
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

import com.amap.api.maps.MapView;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

public class AddHotjobActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private AddHotjobActivity target;

    /**
     * Kept separately because the target's fields are nulled before the listeners are removed.
     */
    private View llChoseHlyView;
    private View btSendHotjobView;
    private View btCancelHotjobView;

    public AddHotjobActivity_ViewBinding(AddHotjobActivity target) {
        // Searches from the window's decor view, so setContentView must already have run, as
        // initView does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public AddHotjobActivity_ViewBinding(final AddHotjobActivity target,
                                         View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
        target.edHotjobTitle = Utils.findRequiredViewAsType(source, R.id.ed_hotjob_title, "field 'edHotjobTitle'", EditText.class);
        target.tvHotJobHly = Utils.findRequiredViewAsType(source, R.id.tv_hot_job_hly, "field 'tvHotJobHly'", TextView.class);
        // Looked up as a plain View first so the same reference can take the listener and also be
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.ll_open_hly, "field 'llChoseHly' and method 'onViewClicked'");
        target.llChoseHly = Utils.castView(view, R.id.ll_open_hly, "field 'llChoseHly'", LinearLayout.class);
        llChoseHlyView = view;
        // Debouncing ignores a repeat click that arrives before the previous one has been handled,
        // so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etContentNotice = Utils.findRequiredViewAsType(source, R.id.et_content_notice, "field 'etContentNotice'", EditText.class);
        target.aMapview = Utils.findRequiredViewAsType(source, R.id.aMapview, "field 'aMapview'", MapView.class);
        view = Utils.findRequiredView(source, R.id.bt_send_hotjob, "field 'btSendHotjob' and method 'onViewClicked'");
        target.btSendHotjob = Utils.castView(view, R.id.bt_send_hotjob, "field 'btSendHotjob'", Button.class);
        btSendHotjobView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_cancel_hotjob, "field 'btCancelHotjob' and method 'onViewClicked'");
        target.btCancelHotjob = Utils.castView(view, R.id.bt_cancel_hotjob, "field 'btCancelHotjob'", Button.class);
        btCancelHotjobView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AddHotjobActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.edHotjobTitle = null;
        target.tvHotJobHly = null;
        target.llChoseHly = null;
        target.etContentNotice = null;
        target.aMapview = null;
        target.btSendHotjob = null;
        target.btCancelHotjob = null;

        // Listeners are cleared so the views stop calling into an activity whose bindings are
        // gone.
        llChoseHlyView.setOnClickListener(null);
        llChoseHlyView = null;
        btSendHotjobView.setOnClickListener(null);
        btSendHotjobView = null;
        btCancelHotjobView.setOnClickListener(null);
        btCancelHotjobView = null;
    }
}
