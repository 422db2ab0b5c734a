/*
 * Connects a TotalActivity to its layout by finding each required view under a root view, storing
 * it in the activity's fields, and routing clicks on twelve of them to matching activity methods.
 * The constructor does all lookups and listener wiring in one pass. unbind() undoes both: it
 * clears the activity's fields, detaches every listener, and drops the stored target. Between
 * construction and unbind the class holds two kinds of state: the target activity and a private
 * reference to each clickable view. A second unbind call fails rather than repeating the cleanup.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

public class TotalActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; set once in the constructor and nulled by unbind(), so a null value marks the
   * bindings as already cleared.
   */
  private TotalActivity target;

  /**
   * Kept apart from target.ll_error because unbind() nulls the activity's field before it detaches
   * the listener, and it needs its own handle to reach this view.
   */
  private View llErrorClickView;

  /**
   * Each of the following click-view fields follows the same pattern as llErrorClickView: the same
   * View object the matching activity field holds, kept here only for unbind().
   */
  private View btZggbsxDetailClickView;

  private View btHlyDetailClickView;

  private View bt21DetailClickView;

  private View bt35DetailClickView;

  private View bt80DetailClickView;

  private View btGbzgonlineDetailClickView;

  private View btTodaybjDetailClickView;

  private View btTodaybjFireDetailClickView;

  private View btMonthbjDetailClickView;

  private View btMonthbjFireDetailClickView;

  private View btGlysxDetailClickView;

  private View btGlyonlineDetailClickView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the activity's content view must already be set or the required lookups below throw.
   */
  public TotalActivity_ViewBinding(TotalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order: each required lookup throws IllegalStateException when the id is
   * absent, and castView throws when the view is not of the expected class. Fields bound before a
   * failure stay set on the target, and no Unbinder is returned to clear them.
   */
  public TotalActivity_ViewBinding(final TotalActivity target, View source) {
    this.target = target;

    // Shared scratch variable, reassigned for each view that is both a field and a click target.
    View view;
    // findRequiredViewAsType combines lookup and cast in one call; it is used for views that only
    // need a field and no listener.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    // For click targets the lookup and cast are split so the raw View can also be stored and given
    // a listener; the description string names both the field and the method so a missing id
    // reports both.
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'll_error' and method 'll_error'");
    target.ll_error = Utils.castView(view, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    // Must be stored before returning, since unbind() relies on this reference being non-null.
    llErrorClickView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click from any such
    // listener is still being handled in the same frame, so rapid taps across these buttons
    // trigger at most one handler at a time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls the activity's no-argument handler; the clicked view is not passed on, so each
        // handler is tied to exactly one view.
        target.ll_error();
      }
    });
    // Plain TextView fields with no listener; unbind() only nulls them.
    target.tv_hly_total = Utils.findRequiredViewAsType(source, R.id.tv_hly_total, "field 'tv_hly_total'", TextView.class);
    target.tv_hly = Utils.findRequiredViewAsType(source, R.id.tv_hly, "field 'tv_hly'", TextView.class);
    target.tv_phd_zy = Utils.findRequiredViewAsType(source, R.id.tv_phd_zy, "field 'tv_phd_zy'", TextView.class);
    target.tv_phd_df = Utils.findRequiredViewAsType(source, R.id.tv_phd_df, "field 'tv_phd_df'", TextView.class);
    target.tv_hqzqczdw = Utils.findRequiredViewAsType(source, R.id.tv_hqzqczdw, "field 'tv_hqzqczdw'", TextView.class);
    target.tv_zglb_all = Utils.findRequiredViewAsType(source, R.id.tv_zglb_all, "field 'tv_zglb_all'", TextView.class);
    target.tv_zglb_sx_all = Utils.findRequiredViewAsType(source, R.id.tv_zglb_sx_all, "field 'tv_zglb_sx_all'", TextView.class);
    target.tv_today_online_hly = Utils.findRequiredViewAsType(source, R.id.tv_today_online_hly, "field 'tv_today_online_hly'", TextView.class);
    target.tv_today_online_hly_percent = Utils.findRequiredViewAsType(source, R.id.tv_today_online_hly_percent, "field 'tv_today_online_hly_percent'", TextView.class);
    target.tv_21_percent = Utils.findRequiredViewAsType(source, R.id.tv_21_percent, "field 'tv_21_percent'", TextView.class);
    target.tv_35_percent = Utils.findRequiredViewAsType(source, R.id.tv_35_percent, "field 'tv_35_percent'", TextView.class);
    target.tv_80_percent = Utils.findRequiredViewAsType(source, R.id.tv_80_percent, "field 'tv_80_percent'", TextView.class);
    target.tv_lczg_percent = Utils.findRequiredViewAsType(source, R.id.tv_lczg_percent, "field 'tv_lczg_percent'", TextView.class);
    target.tv_current_online_hly = Utils.findRequiredViewAsType(source, R.id.tv_current_online_hly, "field 'tv_current_online_hly'", TextView.class);
    target.tv_hly_gz = Utils.findRequiredViewAsType(source, R.id.tv_hly_gz, "field 'tv_hly_gz'", TextView.class);
    target.tv_today_bjfk = Utils.findRequiredViewAsType(source, R.id.tv_today_bjfk, "field 'tv_today_bjfk'", TextView.class);
    target.tv_today_bjfk_fire = Utils.findRequiredViewAsType(source, R.id.tv_today_bjfk_fire, "field 'tv_today_bjfk_fire'", TextView.class);
    target.tv_today_fire_number = Utils.findRequiredViewAsType(source, R.id.tv_today_fire_number, "field 'tv_today_fire_number'", TextView.class);
    target.tv_month_bjfk = Utils.findRequiredViewAsType(source, R.id.tv_month_bjfk, "field 'tv_month_bjfk'", TextView.class);
    target.tv_month_bjfk_fire = Utils.findRequiredViewAsType(source, R.id.tv_month_bjfk_fire, "field 'tv_month_bjfk_fire'", TextView.class);
    target.tv_month_fire_number = Utils.findRequiredViewAsType(source, R.id.tv_month_fire_number, "field 'tv_month_fire_number'", TextView.class);
    // Same split lookup, cast, store and listen sequence as ll_error, repeated for each detail
    // button below; every button gets its own listener instance calling its own handler.
    view = Utils.findRequiredView(source, R.id.bt_zggbsx_detail, "field 'bt_zggbsx_detail' and method 'bt_zggbsx_detailclick'");
    target.bt_zggbsx_detail = Utils.castView(view, R.id.bt_zggbsx_detail, "field 'bt_zggbsx_detail'", TextView.class);
    btZggbsxDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Runs on the UI thread as part of the click dispatch, so a slow handler delays the next
        // frame.
        target.bt_zggbsx_detailclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_hly_detail, "field 'bt_hly_detail' and method 'bt_hly_detailclick'");
    target.bt_hly_detail = Utils.castView(view, R.id.bt_hly_detail, "field 'bt_hly_detail'", TextView.class);
    btHlyDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bt_hly_detailclick();
      }
    });
    // The 21, 35 and 80 buttons follow the same pattern as bt_hly_detail; their numbers only
    // select the id and handler name.
    view = Utils.findRequiredView(source, R.id.bt_21_detail, "field 'bt_21_detail' and method 'bt_21_detailclick'");
    target.bt_21_detail = Utils.castView(view, R.id.bt_21_detail, "field 'bt_21_detail'", TextView.class);
    bt21DetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bt_21_detailclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_35_detail, "field 'bt_35_detail' and method 'bt_35_detailclick'");
    target.bt_35_detail = Utils.castView(view, R.id.bt_35_detail, "field 'bt_35_detail'", TextView.class);
    bt35DetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bt_35_detailclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_80_detail, "field 'bt_80_detail' and method 'bt_80_detailclick'");
    target.bt_80_detail = Utils.castView(view, R.id.bt_80_detail, "field 'bt_80_detail'", TextView.class);
    bt80DetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bt_80_detailclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_gbzgonline_detail, "field 'bt_gbzgonline_detail' and method 'bt_gbzgonline_detailclick'");
    target.bt_gbzgonline_detail = Utils.castView(view, R.id.bt_gbzgonline_detail, "field 'bt_gbzgonline_detail'", TextView.class);
    btGbzgonlineDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bt_gbzgonline_detailclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_todaybj_detail, "field 'bt_todaybj_detail' and method 'bt_todaybj_detailclick'");
    target.bt_todaybj_detail = Utils.castView(view, R.id.bt_todaybj_detail, "field 'bt_todaybj_detail'", TextView.class);
    btTodaybjDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bt_todaybj_detailclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_todaybj_fire_detail, "field 'bt_todaybj_fire_detail' and method 'bt_todaybj_fire_detailclick'");
    target.bt_todaybj_fire_detail = Utils.castView(view, R.id.bt_todaybj_fire_detail, "field 'bt_todaybj_fire_detail'", TextView.class);
    btTodaybjFireDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bt_todaybj_fire_detailclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_monthbj_detail, "field 'bt_monthbj_detail' and method 'bt_monthbj_detailclick'");
    target.bt_monthbj_detail = Utils.castView(view, R.id.bt_monthbj_detail, "field 'bt_monthbj_detail'", TextView.class);
    btMonthbjDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bt_monthbj_detailclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_monthbj_fire_detail, "field 'bt_monthbj_fire_detail' and method 'bt_monthbj_fire_detailclick'");
    target.bt_monthbj_fire_detail = Utils.castView(view, R.id.bt_monthbj_fire_detail, "field 'bt_monthbj_fire_detail'", TextView.class);
    btMonthbjFireDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bt_monthbj_fire_detailclick();
      }
    });
    // Lookups need not follow layout order; ll_main is bound after the buttons inside the sections
    // above, which works because every search starts again from source.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.tv_qshly = Utils.findRequiredViewAsType(source, R.id.tv_qshly, "field 'tv_qshly'", TextView.class);
    target.tv_qsgbzg = Utils.findRequiredViewAsType(source, R.id.tv_qsgbzg, "field 'tv_qsgbzg'", TextView.class);
    target.tv_qsgbzgsxl = Utils.findRequiredViewAsType(source, R.id.tv_qsgbzgsxl, "field 'tv_qsgbzgsxl'", TextView.class);
    target.tv_gly_sx_all = Utils.findRequiredViewAsType(source, R.id.tv_gly_sx_all, "field 'tv_gly_sx_all'", TextView.class);
    // bt_glysx_detail sits between plain text fields, and handling it still means storing its view
    // for unbind().
    view = Utils.findRequiredView(source, R.id.bt_glysx_detail, "field 'bt_glysx_detail' and method 'bt_glysx_detailclick'");
    target.bt_glysx_detail = Utils.castView(view, R.id.bt_glysx_detail, "field 'bt_glysx_detail'", TextView.class);
    btGlysxDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bt_glysx_detailclick();
      }
    });
    target.tv_gly_all = Utils.findRequiredViewAsType(source, R.id.tv_gly_all, "field 'tv_gly_all'", TextView.class);
    target.tv_lcgly_percent = Utils.findRequiredViewAsType(source, R.id.tv_lcgly_percent, "field 'tv_lcgly_percent'", TextView.class);
    // Last click target; after this line all twelve click-view fields are non-null, which unbind()
    // assumes.
    view = Utils.findRequiredView(source, R.id.bt_glyonline_detail, "field 'bt_glyonline_detail' and method 'bt_glyonline_detailclick'");
    target.bt_glyonline_detail = Utils.castView(view, R.id.bt_glyonline_detail, "field 'bt_glyonline_detail'", TextView.class);
    btGlyonlineDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bt_glyonline_detailclick();
      }
    });
  }

  /**
   * Must be called at most once per instance, normally when the activity's views are being torn
   * down.
   */
  @Override
  public void unbind() {
    // Read into a local first so the field can be cleared before the activity's fields are
    // touched.
    TotalActivity target = this.target;
    // Guards against a second call: without it the target fields would be nulled again and each
    // stored click view would be dereferenced after being set to null, failing with a
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so even if a later step throws, a retry reports the
    // cleared state instead of running half the cleanup again.
    this.target = null;

    // Nulls every bound field on the activity so later code sees null instead of a view from a
    // layout that is going away; any activity code reading these fields after unbind must expect
    // null.
    target.toolbar = null;
    target.ll_view = null;
    target.ll_error = null;
    target.tv_hly_total = null;
    target.tv_hly = null;
    target.tv_phd_zy = null;
    target.tv_phd_df = null;
    target.tv_hqzqczdw = null;
    target.tv_zglb_all = null;
    target.tv_zglb_sx_all = null;
    target.tv_today_online_hly = null;
    target.tv_today_online_hly_percent = null;
    target.tv_21_percent = null;
    target.tv_35_percent = null;
    target.tv_80_percent = null;
    target.tv_lczg_percent = null;
    target.tv_current_online_hly = null;
    target.tv_hly_gz = null;
    target.tv_today_bjfk = null;
    target.tv_today_bjfk_fire = null;
    target.tv_today_fire_number = null;
    target.tv_month_bjfk = null;
    target.tv_month_bjfk_fire = null;
    target.tv_month_fire_number = null;
    target.bt_zggbsx_detail = null;
    target.bt_hly_detail = null;
    target.bt_21_detail = null;
    target.bt_35_detail = null;
    target.bt_80_detail = null;
    target.bt_gbzgonline_detail = null;
    target.bt_todaybj_detail = null;
    target.bt_todaybj_fire_detail = null;
    target.bt_monthbj_detail = null;
    target.bt_monthbj_fire_detail = null;
    target.ll_main = null;
    target.tv_qshly = null;
    target.tv_qsgbzg = null;
    target.tv_qsgbzgsxl = null;
    target.tv_gly_sx_all = null;
    target.bt_glysx_detail = null;
    target.tv_gly_all = null;
    target.tv_lcgly_percent = null;
    target.bt_glyonline_detail = null;

    // Removing each listener breaks the reference from the view back to the anonymous listener and
    // through it to the activity, so the view tree no longer keeps the activity reachable; the
    // field is then nulled so this binding drops the view too.
    llErrorClickView.setOnClickListener(null);
    llErrorClickView = null;
    btZggbsxDetailClickView.setOnClickListener(null);
    btZggbsxDetailClickView = null;
    btHlyDetailClickView.setOnClickListener(null);
    btHlyDetailClickView = null;
    bt21DetailClickView.setOnClickListener(null);
    bt21DetailClickView = null;
    bt35DetailClickView.setOnClickListener(null);
    bt35DetailClickView = null;
    bt80DetailClickView.setOnClickListener(null);
    bt80DetailClickView = null;
    btGbzgonlineDetailClickView.setOnClickListener(null);
    btGbzgonlineDetailClickView = null;
    btTodaybjDetailClickView.setOnClickListener(null);
    btTodaybjDetailClickView = null;
    btTodaybjFireDetailClickView.setOnClickListener(null);
    btTodaybjFireDetailClickView = null;
    btMonthbjDetailClickView.setOnClickListener(null);
    btMonthbjDetailClickView = null;
    btMonthbjFireDetailClickView.setOnClickListener(null);
    btMonthbjFireDetailClickView = null;
    btGlysxDetailClickView.setOnClickListener(null);
    btGlysxDetailClickView = null;
    // Last pair; once it runs, the binding holds no views or activity reference, and the instance
    // cannot be bound again.
    btGlyonlineDetailClickView.setOnClickListener(null);
    btGlyonlineDetailClickView = null;
  }
}
