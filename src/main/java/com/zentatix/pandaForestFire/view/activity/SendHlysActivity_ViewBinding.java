/*
 * Connects SendHlysActivity's list, refresh layout and toolbar fields to views under a root view.
 * Taps on tv1 and tv2 go to VideoMeeting and SendMessage through debouncing listeners. Those two
 * views are bound only for clicks, not stored in activity fields, so unbind nulls the three fields
 * and detaches the two listeners.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SendHlysActivity_ViewBinding implements Unbinder {
  private SendHlysActivity target;

  private View view7f0904e7;

  private View view7f0904e8;

  @UiThread
  public SendHlysActivity_ViewBinding(SendHlysActivity target) {
    // The decor view is used as the root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendHlysActivity_ViewBinding(SendHlysActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the layout or the view has another
    // type.
    target.rv_hlys = Utils.findRequiredViewAsType(source, R.id.rv_hlys, "field 'rv_hlys'", RecyclerView.class);
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    // Bound only for its click, so the activity gets no field for this view; the reference is kept
    // here just for unbind.
    view = Utils.findRequiredView(source, R.id.tv1, "method 'VideoMeeting'");
    view7f0904e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.VideoMeeting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "method 'SendMessage'");
    view7f0904e8 = view;
    // Debouncing drops a tap that comes right after another, so one quick double tap opens the
    // picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SendMessage(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendHlysActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_hlys = null;
    target.smart_refresh = null;
    target.toolbar = null;

    // Detaching the listeners stops them from reaching the activity after unbinding.
    view7f0904e7.setOnClickListener(null);
    view7f0904e7 = null;
    view7f0904e8.setOnClickListener(null);
    view7f0904e8 = null;
  }
}
