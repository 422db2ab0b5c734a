/*
 * Connects DetailNoticeActivity's annotated fields to the views of its layout and wires the
 * receivers row's click to doOnOpenContactsAll. The constructor looks up each view by id and fails
 * with a message naming the field if a view is missing or has the wrong type. unbind later nulls
 * those fields and detaches the click listener, and it may run only once.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

public class DetailNoticeActivity_ViewBinding implements Unbinder {
    private DetailNoticeActivity target;

    /**
     * Kept so unbind can remove the click listener set on the receivers row.
     */
    private View viewOpenReceivers;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * when this runs.
     */
    public DetailNoticeActivity_ViewBinding(DetailNoticeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DetailNoticeActivity_ViewBinding(final DetailNoticeActivity target, View source) {
        this.target = target;

        View view;
        target.tvReceiversNotice = Utils.findRequiredViewAsType(source, R.id.tv_receivers_notice, "field 'tvReceiversNotice'", TextView.class);
        target.ivOpenContacts = Utils.findRequiredViewAsType(source, R.id.iv_open_contacts, "field 'ivOpenContacts'", ImageView.class);
        target.tvSendTimeNotice = Utils.findRequiredViewAsType(source, R.id.tv_sendTime_notice, "field 'tvSendTimeNotice'", TextView.class);
        target.tvTitleNotice = Utils.findRequiredViewAsType(source, R.id.tv_title_notice, "field 'tvTitleNotice'", TextView.class);
        target.tvContentNotice = Utils.findRequiredViewAsType(source, R.id.tv_content_notice, "field 'tvContentNotice'", TextView.class);
        // This view is both a field and a click target, so it is found once, cast, stored for
        // unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.ll_open_receivers, "field 'll_open_receivers' and method 'doOnOpenContactsAll'");
        target.ll_open_receivers = Utils.castView(view, R.id.ll_open_receivers, "field 'll_open_receivers'", LinearLayout.class);
        viewOpenReceivers = view;
        // DebouncingOnClickListener ignores extra taps that arrive before the main thread has
        // handled the first, so a quick double tap toggles the receivers line once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doOnOpenContactsAll(p0);
            }
        });
        target.ll_publish_name = Utils.findRequiredViewAsType(source, R.id.ll_publish_name, "field 'll_publish_name'", LinearLayout.class);
        target.tv_publish_name = Utils.findRequiredViewAsType(source, R.id.tv_publish_name, "field 'tv_publish_name'", TextView.class);
        target.tv_publish_org = Utils.findRequiredViewAsType(source, R.id.tv_publish_org, "field 'tv_publish_org'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    }

    @Override
    public void unbind() {
        DetailNoticeActivity target = this.target;
        // target is nulled on the first call, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvReceiversNotice = null;
        target.ivOpenContacts = null;
        target.tvSendTimeNotice = null;
        target.tvTitleNotice = null;
        target.tvContentNotice = null;
        target.ll_open_receivers = null;
        target.ll_publish_name = null;
        target.tv_publish_name = null;
        target.tv_publish_org = null;
        target.toolbar = null;
        target.lv = null;

        viewOpenReceivers.setOnClickListener(null);
        viewOpenReceivers = null;
    }
}
