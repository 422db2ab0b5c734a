/*
 * Connects the activity's views: the required RecyclerView goes into recyclerView and the back
 * icon calls close() through a debouncing click listener. unbind() clears both and works only
 * once; a second call throws IllegalStateException because the target is already null.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;

public class SignInOffLineHistoryActivity_ViewBinding implements Unbinder {
  private SignInOffLineHistoryActivity target;

  private View view7f090206;

  public SignInOffLineHistoryActivity_ViewBinding(SignInOffLineHistoryActivity target) {
    // The one-argument form searches the window's decor view, so lookups cover the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SignInOffLineHistoryActivity_ViewBinding(final SignInOffLineHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'close'");
    view7f090206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    SignInOffLineHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view7f090206.setOnClickListener(null);
    view7f090206 = null;
  }
}
