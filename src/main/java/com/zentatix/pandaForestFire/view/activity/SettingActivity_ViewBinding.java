/*
 * Binds SettingActivity's toolbar field and sends taps on ll_back to its setting method through a
 * debouncing listener. The tapped view is kept here so unbind can detach the listener after
 * clearing the field.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view7f090268;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    // This view is bound only for its click; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'setting'");
    view7f090268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f090268.setOnClickListener(null);
    view7f090268 = null;
  }
}
