/*
 * Binds an AddOneNoticeActivity's views to its fields and sends clicks on the send and cancel
 * buttons to doSendNotice and doCancelNotice. Each view is looked up in the given root and must
 * exist with the expected type, or construction throws. The two clickable views are kept so that
 * unbind can remove their listeners after nulling the activity's fields. unbind may run only once.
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

public class AddOneNoticeActivity_ViewBinding implements Unbinder {
  private AddOneNoticeActivity target;

  private View view7f0900c2;

  private View view7f0900b2;

  public AddOneNoticeActivity_ViewBinding(AddOneNoticeActivity target) {
    // The default root is the window's decor view, so the content view must be set first;
    // AddOneNoticeActivity calls setContentView before it binds.
    this(target, target.getWindow().getDecorView());
  }

  public AddOneNoticeActivity_ViewBinding(final AddOneNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    target.tvReceiversNotice = Utils.findRequiredViewAsType(source, R.id.tv_receivers_notice, "field 'tvReceiversNotice'", TextView.class);
    target.ivOpenContacts = Utils.findRequiredViewAsType(source, R.id.iv_open_contacts, "field 'ivOpenContacts'", ImageView.class);
    target.etTitleNotice = Utils.findRequiredViewAsType(source, R.id.et_title_notice, "field 'etTitleNotice'", EditText.class);
    target.etContentNotice = Utils.findRequiredViewAsType(source, R.id.et_content_notice, "field 'etContentNotice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_send_notice, "field 'btSendNotice' and method 'doSendNotice'");
    target.btSendNotice = Utils.castView(view, R.id.bt_send_notice, "field 'btSendNotice'", Button.class);
    view7f0900c2 = view;
    // The debounced listener ignores another tap until the main thread re-enables clicks, so a
    // fast double tap sends only once.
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
    // The receiver row is bound as a plain field with no click handler, unlike in
    // AddNoticeActivity_ViewBinding, because this activity has no contacts-list handler.
    target.llContentReceiver = Utils.findRequiredViewAsType(source, R.id.ll_content_receiver, "field 'llContentReceiver'", LinearLayout.class);
    target.activityAddNotice = Utils.findRequiredViewAsType(source, R.id.activity_add_notice, "field 'activityAddNotice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddOneNoticeActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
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

    // Removing the listeners drops the activity reference that each anonymous listener holds, so
    // the views no longer keep the activity reachable.
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
  }
}
