/*
 * Wires the views of an AddNoticeActivity to its fields and sends clicks on the send button, the
 * cancel button and the receiver row to the activity's doSendNotice, doCancelNotice and
 * doOpenContactsListClick handlers. The constructor looks up each view in the given root. It fails
 * at once if a view is missing or has the wrong type. It keeps the three clickable views so that
 * unbind can later detach their listeners. unbind may run only once: it clears the activity's
 * fields and listeners so the binding no longer holds the activity or its views.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

public class AddNoticeActivity_ViewBinding implements Unbinder {
  private AddNoticeActivity target;

  private View view7f0900c2;

  private View view7f0900b2;

  private View view7f090279;

  public AddNoticeActivity_ViewBinding(AddNoticeActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity must call
    // setContentView before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddNoticeActivity_ViewBinding(final AddNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    target.tvReceiversNotice = Utils.findRequiredViewAsType(source, R.id.tv_receivers_notice, "field 'tvReceiversNotice'", TextView.class);
    target.ivOpenContacts = Utils.findRequiredViewAsType(source, R.id.iv_open_contacts, "field 'ivOpenContacts'", ImageView.class);
    target.etTitleNotice = Utils.findRequiredViewAsType(source, R.id.et_title_notice, "field 'etTitleNotice'", EditText.class);
    target.etContentNotice = Utils.findRequiredViewAsType(source, R.id.et_content_notice, "field 'etContentNotice'", EditText.class);
    // Lookup and cast are separate steps here because this view is needed both as a typed field
    // and as a plain View that gets a listener; the description string names both uses in any
    // error message.
    view = Utils.findRequiredView(source, R.id.bt_send_notice, "field 'btSendNotice' and method 'doSendNotice'");
    target.btSendNotice = Utils.castView(view, R.id.bt_send_notice, "field 'btSendNotice'", Button.class);
    view7f0900c2 = view;
    // The debounced listener ignores further clicks on any debounced view until the main thread
    // re-enables them, so a quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSendNotice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel_notice, "field 'btCancelNotice' and method 'doCancelNotice'");
    target.btCancelNotice = Utils.castView(view, R.id.bt_cancel_notice, "field 'btCancelNotice'", Button.class);
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCancelNotice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_content_receiver, "field 'llContentReceiver' and method 'doOpenContactsListClick'");
    target.llContentReceiver = Utils.castView(view, R.id.ll_content_receiver, "field 'llContentReceiver'", LinearLayout.class);
    view7f090279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOpenContactsListClick(p0);
      }
    });
    target.activityAddNotice = Utils.findRequiredViewAsType(source, R.id.activity_add_notice, "field 'activityAddNotice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddNoticeActivity target = this.target;
    // A second call finds target already null and throws, so unbind can be used only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvReceiversNotice = null;
    target.ivOpenContacts = null;
    target.etTitleNotice = null;
    target.etContentNotice = null;
    target.btSendNotice = null;
    target.btCancelNotice = null;
    target.llContentReceiver = null;
    target.activityAddNotice = null;

    // The listeners are removed from the retained views because the anonymous classes capture the
    // activity and would otherwise keep it reachable through those views.
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f090279.setOnClickListener(null);
    view7f090279 = null;
  }
}
