/*
 * Finds the fragment's views by resource id in a root view, stores them in the fragment's fields,
 * and sends clicks on nine of those views to the fragment's handler methods through ButterKnife.
 * All binding happens once, in the constructor, and every lookup is required: a missing id or a
 * view of the wrong type stops construction with an IllegalStateException. unbind() reverses the
 * work by clearing the fragment's view fields and detaching each click listener from the views
 * kept here, and it may run only once. The map view bound here is the AMap MapView.
 */
package com.zentatix.pandaForestFire.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zentatix.pandaForestFire.R;

public class NewBaiduHlyMapFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind() clears it and uses a null value to tell that the bindings are
     * already gone.
     */
    private NewBaiduHlyMapFragment target;

    /**
     * Each view that gets a click listener is kept in its own field so that unbind() can detach
     * the listener. This covers views such as tv_urgent_task and iv_location_action, which have no
     * field on the fragment.
     */
    private View ivNoticeView;
    private View tvDkView;
    private View tvBjView;
    private View tvQjView;
    private View llChangeView;
    private View ivRefreshView;
    private View ivTouristNoticeView;
    private View tvUrgentTaskView;
    private View ivLocationActionView;

    /**
     * The lookup strings name the field and/or method being bound. They appear only in the
     * exception message if a view is missing or has the wrong type, so they do not affect a
     * successful bind.
     */
    public NewBaiduHlyMapFragment_ViewBinding(NewBaiduHlyMapFragment target, View source) {
        this.target = target;

        View view;
        target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
        target.main_title = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'main_title'", TextView.class);
        target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
        target.tv_xhz = Utils.findRequiredViewAsType(source, R.id.tv_xhz, "field 'tv_xhz'", TextView.class);
        target.tv_kqxh = Utils.findRequiredViewAsType(source, R.id.tv_kqxh, "field 'tv_kqxh'", TextView.class);
        // A view that is both a field and a click target is looked up once as a plain View. It is
        // then cast for the field and kept uncast for listener removal, so one lookup serves both
        // uses.
        view = Utils.findRequiredView(source, R.id.iv_notice, "field 'iv_notice' and method 'iv_notice'");
        target.iv_notice = Utils.castView(view, R.id.iv_notice, "field 'iv_notice'", ImageView.class);
        ivNoticeView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
        // clicks after the previous one. Because its enabled flag is shared by all of these
        // listeners, a fast double tap runs only one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This uses the constructor parameter, not this.target, so the listener keeps
                // calling the fragment after unbind() clears the field until the listener itself
                // is removed.
                target.iv_notice(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dk, "field 'tv_dk' and method 'tv_dk'");
        target.tv_dk = Utils.castView(view, R.id.tv_dk, "field 'tv_dk'", TextView.class);
        tvDkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_dk(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bj, "field 'tv_bj' and method 'tv_bj'");
        target.tv_bj = Utils.castView(view, R.id.tv_bj, "field 'tv_bj'", TextView.class);
        tvBjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_bj(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qj, "field 'tv_qj' and method 'tv_qj'");
        target.tv_qj = Utils.castView(view, R.id.tv_qj, "field 'tv_qj'", TextView.class);
        tvQjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_qj(p0);
            }
        });
        target.sc_hot = Utils.findRequiredViewAsType(source, R.id.sc_hot, "field 'sc_hot'", Switch.class);
        target.ll_btns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'll_btns'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_change, "field 'll_change' and method 'll_change'");
        target.ll_change = Utils.castView(view, R.id.ll_change, "field 'll_change'", LinearLayout.class);
        llChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_change(p0);
            }
        });
        target.tv_tag_dzkd = Utils.findRequiredViewAsType(source, R.id.tv_tag_dzkd, "field 'tv_tag_dzkd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh' and method 'iv_refresh'");
        target.iv_refresh = Utils.castView(view, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
        ivRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_refresh(p0);
            }
        });
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.iv_tourist_notice, "field 'iv_tourist_notice' and method 'iv_tourist_notice'");
        target.iv_tourist_notice = Utils.castView(view, R.id.iv_tourist_notice, "field 'iv_tourist_notice'", ImageView.class);
        ivTouristNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_tourist_notice(p0);
            }
        });
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_urgent_task_num = Utils.findRequiredViewAsType(source, R.id.tv_urgent_task_num, "field 'tv_urgent_task_num'", TextView.class);
        // Bound for its click only. The description names just the method, and the fragment gets
        // no reference to this view.
        view = Utils.findRequiredView(source, R.id.tv_urgent_task, "method 'tv_urgent_task'");
        tvUrgentTaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_urgent_task(p0);
            }
        });
        // The listener method's name, showLocation, differs from the view id, so a rename on
        // either side must keep this mapping in step.
        view = Utils.findRequiredView(source, R.id.iv_location_action, "method 'showLocation'");
        ivLocationActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showLocation(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local variable before the field is cleared so that the
        // fragment's fields can still be reached below.
        NewBaiduHlyMapFragment target = this.target;
        // A second call to unbind() fails here instead of running setOnClickListener on view
        // fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these lets the fragment drop its view references, for example after its view
        // hierarchy is destroyed. Any later use of them in the fragment will hit null.
        target.mapview = null;
        target.main_title = null;
        target.rl_main = null;
        target.tv_xhz = null;
        target.tv_kqxh = null;
        target.iv_notice = null;
        target.tv_dk = null;
        target.tv_bj = null;
        target.tv_qj = null;
        target.sc_hot = null;
        target.ll_btns = null;
        target.ll_change = null;
        target.tv_tag_dzkd = null;
        target.iv_refresh = null;
        target.progressbar = null;
        target.iv_tourist_notice = null;
        target.tv_num = null;
        target.tv_urgent_task_num = null;

        // Detaching each listener is what stops clicks from reaching the fragment, because the
        // listeners hold the fragment directly.
        ivNoticeView.setOnClickListener(null);
        ivNoticeView = null;
        tvDkView.setOnClickListener(null);
        tvDkView = null;
        tvBjView.setOnClickListener(null);
        tvBjView = null;
        tvQjView.setOnClickListener(null);
        tvQjView = null;
        llChangeView.setOnClickListener(null);
        llChangeView = null;
        ivRefreshView.setOnClickListener(null);
        ivRefreshView = null;
        ivTouristNoticeView.setOnClickListener(null);
        ivTouristNoticeView = null;
        tvUrgentTaskView.setOnClickListener(null);
        tvUrgentTaskView = null;
        ivLocationActionView.setOnClickListener(null);
        ivLocationActionView = null;
    }
}
