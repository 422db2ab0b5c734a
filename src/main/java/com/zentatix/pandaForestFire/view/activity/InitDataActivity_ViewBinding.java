/*
 * Fills InitDataActivity's layout, two buttons and text view from the layout and nulls them on
 * unbind.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;

public class InitDataActivity_ViewBinding implements Unbinder {
  private InitDataActivity target;

  public InitDataActivity_ViewBinding(InitDataActivity target) {
    // The decor view is used as the root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public InitDataActivity_ViewBinding(InitDataActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.bt1 = Utils.findRequiredViewAsType(source, R.id.bt1, "field 'bt1'", Button.class);
    target.bt2 = Utils.findRequiredViewAsType(source, R.id.bt2, "field 'bt2'", Button.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    InitDataActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.bt1 = null;
    target.bt2 = null;
    target.tv = null;
  }
}
