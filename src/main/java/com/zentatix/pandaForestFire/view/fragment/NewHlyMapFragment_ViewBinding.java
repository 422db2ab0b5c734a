/*
 * Binds the fragment's layout views to its fields through ButterKnife. These include an ArcGIS
 * MapView, a tab indicator, a long set of layer Switches and several HlyMainRightView buttons, and
 * fifteen views are wired to send clicks to fragment handler methods. The constructor does every
 * required lookup at once, so a missing id or a mismatched view type fails construction with an
 * IllegalStateException naming the field or method. unbind() must be called exactly once: it
 * clears every bound fragment field, then removes each listener through the views kept in this
 * object. The listeners refer to the fragment captured at construction, so only removing them
 * stops clicks from reaching a released fragment.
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

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.view.customview.HlyMainRightView;
import com.esri.arcgisruntime.mapping.view.MapView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewHlyMapFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind(); a null value marks a binding that has
     * already been undone.
     */
    private NewHlyMapFragment target;

    /**
     * One field per click-bound view, fifteen in all, each needed so unbind() can detach its
     * listener. Four of them (ll_more, tv_urgent_task, iv_location_action, tv_legand) have no
     * fragment field, so this is the only reference to them.
     */
    private View tvDkView;
    private View tvBjView;
    private View tvQjView;
    private View llChangeView;
    private View ctSatelliteView;
    private View ctUavView;
    private View ctTrackView;
    private View ctTucengView;
    private View ivRefreshView;
    private View ivTouristNoticeView;
    private View ivNoticeView;
    private View llMoreView;
    private View urgentTaskView;
    private View ivLocationActionView;
    private View tvLegandView;

    /**
     * Lookups run in order against source. The first required view that is missing throws, and the
     * fragment is then left with only the earlier fields assigned.
     */
    public NewHlyMapFragment_ViewBinding(NewHlyMapFragment target, View source) {
        this.target = target;

        View view;
        // This is the ArcGIS runtime MapView. The fragment field must have a compatible type, or
        // the cast inside the lookup fails at bind time.
        target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
        target.main_title = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'main_title'", TextView.class);
        target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
        target.tv_xhz = Utils.findRequiredViewAsType(source, R.id.tv_xhz, "field 'tv_xhz'", TextView.class);
        target.tv_kqxh = Utils.findRequiredViewAsType(source, R.id.tv_kqxh, "field 'tv_kqxh'", TextView.class);
        // The view is looked up once as a plain View and used both for the typed field and for
        // listener removal.
        view = Utils.findRequiredView(source, R.id.tv_dk, "field 'tv_dk' and method 'tv_dk'");
        // The cast is checked against HlyMainRightView. A layout that puts a different widget
        // under tv_dk makes construction throw.
        target.tv_dk = Utils.castView(view, R.id.tv_dk, "field 'tv_dk'", HlyMainRightView.class);
        tvDkView = view;
        // Clicks are debounced: a click that arrives before the main thread re-enables clicks
        // after the last one is dropped. This also applies across the other debouncing listeners
        // here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the constructor's captured target. After unbind() clears this.target, the
                // call still reaches the fragment until the listener is detached.
                target.tv_dk(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bj, "field 'tv_bj' and method 'tv_bj'");
        // Unlike its neighbours tv_dk and tv_qj, tv_bj is cast only to TextView.
        target.tv_bj = Utils.castView(view, R.id.tv_bj, "field 'tv_bj'", TextView.class);
        tvBjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_bj(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qj, "field 'tv_qj' and method 'tv_qj'");
        target.tv_qj = Utils.castView(view, R.id.tv_qj, "field 'tv_qj'", HlyMainRightView.class);
        tvQjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_qj(p0);
            }
        });
        // MagicIndicator and Switch fields are bound for state only. No listeners are attached
        // here, so any toggle handling has to be set up by the fragment itself.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MagicIndicator.class);
        target.sc_dzkd = Utils.findRequiredViewAsType(source, R.id.sc_dzkd, "field 'sc_dzkd'", Switch.class);
        target.sc_gjhx = Utils.findRequiredViewAsType(source, R.id.sc_gjhx, "field 'sc_gjhx'", Switch.class);
        target.sc_sjyj = Utils.findRequiredViewAsType(source, R.id.sc_sjyj, "field 'sc_sjyj'", Switch.class);
        target.sc_kphx = Utils.findRequiredViewAsType(source, R.id.sc_kphx, "field 'sc_kphx'", Switch.class);
        target.sc_hot = Utils.findRequiredViewAsType(source, R.id.sc_hot, "field 'sc_hot'", Switch.class);
        target.sc_ydt = Utils.findRequiredViewAsType(source, R.id.sc_ydt, "field 'sc_ydt'", Switch.class);
        target.sc_hly = Utils.findRequiredViewAsType(source, R.id.sc_hly, "field 'sc_hly'", Switch.class);
        target.sc_spjk = Utils.findRequiredViewAsType(source, R.id.sc_spjk, "field 'sc_spjk'", Switch.class);
        target.sc_wlyb = Utils.findRequiredViewAsType(source, R.id.sc_wlyb, "field 'sc_wlyb'", Switch.class);
        target.sc_xmxq = Utils.findRequiredViewAsType(source, R.id.sc_xmxq, "field 'sc_xmxq'", Switch.class);
        target.sc_zrfg = Utils.findRequiredViewAsType(source, R.id.sc_zrfg, "field 'sc_zrfg'", Switch.class);
        target.sc_wxy = Utils.findRequiredViewAsType(source, R.id.sc_wxy, "field 'sc_wxy'", Switch.class);
        // The ids for the disaster switches contain an underscore before the digit
        // (sc_disaster_1), but the field names do not. Renaming either side needs both the id and
        // the field updated.
        target.sc_disaster1 = Utils.findRequiredViewAsType(source, R.id.sc_disaster_1, "field 'sc_disaster1'", Switch.class);
        target.sc_disaster2 = Utils.findRequiredViewAsType(source, R.id.sc_disaster_2, "field 'sc_disaster2'", Switch.class);
        target.sc_disaster3 = Utils.findRequiredViewAsType(source, R.id.sc_disaster_3, "field 'sc_disaster3'", Switch.class);
        target.sc_disaster4 = Utils.findRequiredViewAsType(source, R.id.sc_disaster_4, "field 'sc_disaster4'", Switch.class);
        target.sc_disaster5 = Utils.findRequiredViewAsType(source, R.id.sc_disaster_5, "field 'sc_disaster5'", Switch.class);
        target.sc_disaster6 = Utils.findRequiredViewAsType(source, R.id.sc_disaster_6, "field 'sc_disaster6'", Switch.class);
        target.sc_disaster7 = Utils.findRequiredViewAsType(source, R.id.sc_disaster_7, "field 'sc_disaster7'", Switch.class);
        target.sc_yk_hot = Utils.findRequiredViewAsType(source, R.id.sc_yk_hot, "field 'sc_yk_hot'", Switch.class);
        target.sc_xhq = Utils.findRequiredViewAsType(source, R.id.sc_xhq, "field 'sc_xhq'", Switch.class);
        target.ll_btns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'll_btns'", LinearLayout.class);
        // This binds both the ll_change field and its click handler, with the same lookup pattern
        // as tv_dk.
        view = Utils.findRequiredView(source, R.id.ll_change, "field 'll_change' and method 'll_change'");
        target.ll_change = Utils.castView(view, R.id.ll_change, "field 'll_change'", LinearLayout.class);
        llChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_change(p0);
            }
        });
        target.tv_beian = Utils.findRequiredViewAsType(source, R.id.tv_beian, "field 'tv_beian'", TextView.class);
        // The four ct_ views are each cast to HlyMainRightView and each route clicks to a fragment
        // method of the same name.
        view = Utils.findRequiredView(source, R.id.ct_satellite, "field 'ct_satellite' and method 'ct_satellite'");
        target.ct_satellite = Utils.castView(view, R.id.ct_satellite, "field 'ct_satellite'", HlyMainRightView.class);
        ctSatelliteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ct_satellite(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ct_uav, "field 'ct_uav' and method 'ct_uav'");
        target.ct_uav = Utils.castView(view, R.id.ct_uav, "field 'ct_uav'", HlyMainRightView.class);
        ctUavView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ct_uav(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ct_track, "field 'ct_track' and method 'ct_track'");
        target.ct_track = Utils.castView(view, R.id.ct_track, "field 'ct_track'", HlyMainRightView.class);
        ctTrackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ct_track(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ct_tuceng, "field 'ct_tuceng' and method 'ct_tuceng'");
        target.ct_tuceng = Utils.castView(view, R.id.ct_tuceng, "field 'ct_tuceng'", HlyMainRightView.class);
        ctTucengView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ct_tuceng(p0);
            }
        });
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
        // loc_info is bound as a plain View with no cast, so any widget type under that id is
        // accepted.
        target.loc_info = Utils.findRequiredView(source, R.id.loc_info, "field 'loc_info'");
        view = Utils.findRequiredView(source, R.id.iv_notice, "field 'iv_notice' and method 'iv_notice'");
        target.iv_notice = Utils.castView(view, R.id.iv_notice, "field 'iv_notice'", ImageView.class);
        ivNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_notice(p0);
            }
        });
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_urgent_task_num = Utils.findRequiredViewAsType(source, R.id.tv_urgent_task_num, "field 'tv_urgent_task_num'", TextView.class);
        // Bound for its click only. The fragment holds no field for ll_more, and the view is kept
        // solely so unbind() can remove the listener.
        view = Utils.findRequiredView(source, R.id.ll_more, "method 'll_more'");
        llMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_more(p0);
            }
        });
        // The field is named urgentTaskView rather than following the tvXxxView pattern, but it
        // plays the same role as the other click-view fields.
        view = Utils.findRequiredView(source, R.id.tv_urgent_task, "method 'tv_urgent_task'");
        urgentTaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_urgent_task(p0);
            }
        });
        // The id iv_location_action dispatches to showLocation, a method whose name differs from
        // the id.
        view = Utils.findRequiredView(source, R.id.iv_location_action, "method 'showLocation'");
        ivLocationActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showLocation(p0);
            }
        });
        // The id and the method both use the spelling tv_legand. Correcting it in one place only
        // would break the lookup or the call.
        view = Utils.findRequiredView(source, R.id.tv_legand, "method 'tv_legand'");
        tvLegandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_legand(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewHlyMapFragment target = this.target;
        // Guards against a second unbind(). Without it, the listener fields below would already be
        // null and throw a NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before any other work, so even an exception later in this method
        // leaves the binding marked as undone.
        this.target = null;

        // Each field assigned in the constructor is cleared here, which includes loc_info and the
        // nineteen disaster and layer switches. A field added to the constructor must also be
        // added to this list, or the fragment keeps a stale view after unbinding.
        target.mapview = null;
        target.main_title = null;
        target.rl_main = null;
        target.tv_xhz = null;
        target.tv_kqxh = null;
        target.tv_dk = null;
        target.tv_bj = null;
        target.tv_qj = null;
        target.tabLayout = null;
        target.sc_dzkd = null;
        target.sc_gjhx = null;
        target.sc_sjyj = null;
        target.sc_kphx = null;
        target.sc_hot = null;
        target.sc_ydt = null;
        target.sc_hly = null;
        target.sc_spjk = null;
        target.sc_wlyb = null;
        target.sc_xmxq = null;
        target.sc_zrfg = null;
        target.sc_wxy = null;
        target.sc_disaster1 = null;
        target.sc_disaster2 = null;
        target.sc_disaster3 = null;
        target.sc_disaster4 = null;
        target.sc_disaster5 = null;
        target.sc_disaster6 = null;
        target.sc_disaster7 = null;
        target.sc_yk_hot = null;
        target.sc_xhq = null;
        target.ll_btns = null;
        target.ll_change = null;
        target.tv_beian = null;
        target.ct_satellite = null;
        target.ct_uav = null;
        target.ct_track = null;
        target.ct_tuceng = null;
        target.iv_refresh = null;
        target.progressbar = null;
        target.iv_tourist_notice = null;
        target.loc_info = null;
        target.iv_notice = null;
        target.tv_num = null;
        target.tv_urgent_task_num = null;

        // Each click view's listener is removed and its field cleared. This must cover all fifteen
        // views wired in the constructor, since any listener left in place would still call the
        // fragment.
        tvDkView.setOnClickListener(null);
        tvDkView = null;
        tvBjView.setOnClickListener(null);
        tvBjView = null;
        tvQjView.setOnClickListener(null);
        tvQjView = null;
        llChangeView.setOnClickListener(null);
        llChangeView = null;
        ctSatelliteView.setOnClickListener(null);
        ctSatelliteView = null;
        ctUavView.setOnClickListener(null);
        ctUavView = null;
        ctTrackView.setOnClickListener(null);
        ctTrackView = null;
        ctTucengView.setOnClickListener(null);
        ctTucengView = null;
        ivRefreshView.setOnClickListener(null);
        ivRefreshView = null;
        ivTouristNoticeView.setOnClickListener(null);
        ivTouristNoticeView = null;
        ivNoticeView.setOnClickListener(null);
        ivNoticeView = null;
        llMoreView.setOnClickListener(null);
        llMoreView = null;
        urgentTaskView.setOnClickListener(null);
        urgentTaskView = null;
        ivLocationActionView.setOnClickListener(null);
        ivLocationActionView = null;
        // tv_legand is the last listener bound in the constructor and the last one detached here,
        // which keeps the two lists in matching order.
        tvLegandView.setOnClickListener(null);
        tvLegandView = null;
    }
}
