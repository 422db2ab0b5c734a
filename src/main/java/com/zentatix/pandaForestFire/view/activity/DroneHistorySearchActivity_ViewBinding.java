/*
 * Connects DroneHistorySearchActivity's view fields and click handlers to the inflated layout. The
 * constructor looks up each id under source and assigns the View to the activity's field with the
 * expected type. For clickable ids it also installs a DebouncingOnClickListener that forwards to
 * ll_district, onClickView or close. Each clickable View is kept in a field here so unbind can
 * remove its listener. unbind clears the activity's fields and these references, and may run only
 * once.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;

public class DroneHistorySearchActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private DroneHistorySearchActivity target;

    /**
     * Clickable views are kept only so unbind can detach their listeners.
     */
    private View view7f09027f;

    private View view7f0902d9;

    private View view7f0902c9;

    private View view7f09060b;

    private View view7f09054b;

    private View view7f090148;

    private View view7f090149;

    private View view7f09014a;

    private View view7f09020a;

    /**
     * Uses the window's decor view as the root, so the content view must already be set. The
     * activity calls ButterKnife.bind(this) right after setContentView.
     */
    public DroneHistorySearchActivity_ViewBinding(DroneHistorySearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DroneHistorySearchActivity_ViewBinding(final DroneHistorySearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception with this description when the id is absent from
        // source, so the layout and these bindings must stay in step.
        view = Utils.findRequiredView(source, R.id.ll_district, "field 'll_district' and method 'll_district'");
        target.ll_district = Utils.castView(view, R.id.ll_district, "field 'll_district'", LinearLayout.class);
        view7f09027f = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not run the
        // handler twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_district(p0);
            }
        });
        // ll_type, ll_search, tv_start, tv_end and the three chips all forward to onClickView,
        // which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'onClickView'");
        target.ll_type = Utils.castView(view, R.id.ll_type, "field 'll_type'", LinearLayout.class);
        view7f0902d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClickView'");
        target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        view7f0902c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // tv_district, tv_type and et are only read and written, never clicked, so no View
        // reference is kept for them.
        target.tv_district = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tv_district'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_start, "field 'tv_start' and method 'onClickView'");
        target.tv_start = Utils.castView(view, R.id.tv_start, "field 'tv_start'", TextView.class);
        view7f09060b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end, "field 'tv_end' and method 'onClickView'");
        target.tv_end = Utils.castView(view, R.id.tv_end, "field 'tv_end'", TextView.class);
        view7f09054b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ct_time_3, "field 'ct_time_3' and method 'onClickView'");
        target.ct_time_3 = Utils.castView(view, R.id.ct_time_3, "field 'ct_time_3'", CheckedTextView.class);
        view7f090148 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ct_time_7, "field 'ct_time_7' and method 'onClickView'");
        target.ct_time_7 = Utils.castView(view, R.id.ct_time_7, "field 'ct_time_7'", CheckedTextView.class);
        view7f090149 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ct_time_custom, "field 'ct_time_custom' and method 'onClickView'");
        target.ct_time_custom = Utils.castView(view, R.id.ct_time_custom, "field 'ct_time_custom'", CheckedTextView.class);
        view7f09014a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // iv_close has no field in the activity; only its listener is bound, and its View is kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
        view7f09020a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DroneHistorySearchActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_district = null;
        target.ll_type = null;
        target.ll_search = null;
        target.tv_district = null;
        target.tv_type = null;
        target.tv_start = null;
        target.tv_end = null;
        target.et = null;
        target.ct_time_3 = null;
        target.ct_time_7 = null;
        target.ct_time_custom = null;

        // Removing each listener ensures no later click on these views reaches the activity's
        // handlers.
        view7f09027f.setOnClickListener(null);
        view7f09027f = null;
        view7f0902d9.setOnClickListener(null);
        view7f0902d9 = null;
        view7f0902c9.setOnClickListener(null);
        view7f0902c9 = null;
        view7f09060b.setOnClickListener(null);
        view7f09060b = null;
        view7f09054b.setOnClickListener(null);
        view7f09054b = null;
        view7f090148.setOnClickListener(null);
        view7f090148 = null;
        view7f090149.setOnClickListener(null);
        view7f090149 = null;
        view7f09014a.setOnClickListener(null);
        view7f09014a = null;
        view7f09020a.setOnClickListener(null);
        view7f09020a = null;
    }
}
