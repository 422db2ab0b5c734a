/*
 * Binds ChangePasswordActivity's views and its click handler by looking up ids in a source view,
 * and clears them again in unbind. The one-argument constructor uses the window's decor view as
 * that source, so the activity's layout must already be set. The done button gets a
 * DebouncingOnClickListener that calls target.bt_done(), and the button is kept in btDoneView so
 * unbind can remove that listener.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Kept only so unbind can detach the click listener from the button.
   */
  private View btDoneView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field description goes into that exception's message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    target.et_password_newagain = Utils.findRequiredViewAsType(source, R.id.et_password_newagain, "field 'et_password_newagain'", EditText.class);
    target.et_password_new = Utils.findRequiredViewAsType(source, R.id.et_password_new, "field 'et_password_new'", EditText.class);
    target.et_password_old = Utils.findRequiredViewAsType(source, R.id.et_password_old, "field 'et_password_old'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_done, "field 'bt_done' and method 'bt_done'");
    target.bt_done = Utils.castView(view, R.id.bt_done, "field 'bt_done'", Button.class);
    btDoneView = view;
    // The debouncing listener ignores further clicks in quick succession, so a double tap submits
    // the form once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_done();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A null target marks bindings already cleared, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.et_password_newagain = null;
    target.et_password_new = null;
    target.et_password_old = null;
    target.bt_done = null;

    // Removing the listener stops the button from keeping a path to the activity through
    // target.bt_done().
    btDoneView.setOnClickListener(null);
    btDoneView = null;
  }
}
