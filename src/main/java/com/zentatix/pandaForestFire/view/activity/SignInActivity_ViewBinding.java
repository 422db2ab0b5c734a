/*
 * Wires SignInActivity to its layout. Ten fields are looked up under a source view, and seven
 * views get debouncing click listeners that call the activity's handlers. tv_btn_4 is both a field
 * and a click target, so it is found once and then cast. Each listener view is kept in its own
 * field so unbind can detach it; unbind nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zentatix.pandaForestFire.R;

public class SignInActivity_ViewBinding implements Unbinder {
    private SignInActivity target;

    private View viewTvBtn4;
    private View viewTvBtn1;
    private View viewTvBtn3;
    private View viewTvBtn2;
    private View viewIvBack;
    private View viewIvHistory;
    private View viewIvLocationAction;

    /**
     * Searches the window's decor view, so the activity's content view must already be set when
     * this runs.
     */
    public SignInActivity_ViewBinding(SignInActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SignInActivity_ViewBinding(final SignInActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type; the quoted
        // string names the member in that error.
        target.aMapview = Utils.findRequiredViewAsType(source, R.id.mapView_detail_map, "field 'aMapview'", MapView.class);
        target.tv_point_address = Utils.findRequiredViewAsType(source, R.id.tv_point_address, "field 'tv_point_address'", TextView.class);
        target.current_time = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'current_time'", TextView.class);
        target.ll_point = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'll_point'", LinearLayout.class);
        target.tv_daka = Utils.findRequiredViewAsType(source, R.id.tv_daka, "field 'tv_daka'", TextView.class);
        target.tv_en = Utils.findRequiredViewAsType(source, R.id.tv_en, "field 'tv_en'", TextView.class);
        // tv_remark is typed as EditText, so the activity can read typed remark text from it.
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", EditText.class);
        target.rv_files = Utils.findRequiredViewAsType(source, R.id.rv_files, "field 'rv_files'", RecyclerView.class);
        // Looked up with findRequiredView and then cast, because the same view fills the tv_btn_4
        // field and triggers the tv_btn_4 handler. The error text names both uses.
        view = Utils.findRequiredView(source, R.id.tv_btn_4, "field 'tv_btn_4' and method 'tv_btn_4'");
        target.tv_btn_4 = Utils.castView(view, R.id.tv_btn_4, "field 'tv_btn_4'", TextView.class);
        viewTvBtn4 = view;
        // Debouncing drops rapid repeat taps, so one press reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_btn_4();
            }
        });
        target.mRecorderLayout = Utils.findRequiredViewAsType(source, R.id.recorderLayout, "field 'mRecorderLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_btn_1, "method 'tv_btn_1'");
        viewTvBtn1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_btn_1();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_3, "method 'tv_btn_3'");
        viewTvBtn3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_btn_3();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_2, "method 'tv_btn_2'");
        viewTvBtn2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_btn_2();
            }
        });
        // The back icon calls close; its handler is not named after its id.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'close'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_history, "method 'iv_history'");
        viewIvHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_history();
            }
        });
        // showLocation is the only handler that receives the clicked view; the others take no
        // arguments.
        view = Utils.findRequiredView(source, R.id.iv_location_action, "method 'showLocation'");
        viewIvLocationAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showLocation(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SignInActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbinding.
        target.aMapview = null;
        target.tv_point_address = null;
        target.current_time = null;
        target.ll_point = null;
        target.tv_daka = null;
        target.tv_en = null;
        target.tv_remark = null;
        target.rv_files = null;
        target.tv_btn_4 = null;
        target.mRecorderLayout = null;

        // Listeners are removed before the saved views are dropped, so the views stop calling into
        // the activity. This relies on the constructor having set all seven views.
        viewTvBtn4.setOnClickListener(null);
        viewTvBtn4 = null;
        viewTvBtn1.setOnClickListener(null);
        viewTvBtn1 = null;
        viewTvBtn3.setOnClickListener(null);
        viewTvBtn3 = null;
        viewTvBtn2.setOnClickListener(null);
        viewTvBtn2 = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvHistory.setOnClickListener(null);
        viewIvHistory = null;
        viewIvLocationAction.setOnClickListener(null);
        viewIvLocationAction = null;
    }
}
