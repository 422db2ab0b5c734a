/*
 * Connects ChooseHlyActivity to its layout. The constructor looks up the RecyclerView and CheckBox
 * by id, assigns them to the activity's fields, and routes clicks on the back, row and OK views to
 * close, checkClick and confirm. It keeps each clicked view so unbind can detach the listeners and
 * drop every reference, after which the binder can't be used again.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;

public class ChooseHlyActivity_ViewBinding implements Unbinder {
  private ChooseHlyActivity target;

  private View view7f090206;

  private View view7f090254;

  private View view7f0905ba;

  public ChooseHlyActivity_ViewBinding(ChooseHlyActivity target) {
    // With no explicit root, the lookup starts from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseHlyActivity_ViewBinding(final ChooseHlyActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the id is missing or the view has another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'close'");
    view7f090206 = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on one already handled, so
    // a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll, "method 'checkClick'");
    view7f090254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'confirm'");
    view7f0905ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseHlyActivity target = this.target;
    // A second unbind fails here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.cb = null;

    view7f090206.setOnClickListener(null);
    view7f090206 = null;
    view7f090254.setOnClickListener(null);
    view7f090254 = null;
    view7f0905ba.setOnClickListener(null);
    view7f0905ba = null;
  }
}
