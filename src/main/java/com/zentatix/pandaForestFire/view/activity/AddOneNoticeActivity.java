/*
 * Lets the user write a notice to the single user whose id arrives in the "userid" extra, then
 * builds a NoticeEntity and passes it to AddOneNoticePresenter for sending. onCreate inflates and
 * binds the layout first, then reads the extra and creates the presenter. The click handlers and
 * onDestroy depend on that presenter already existing. selectedHLYUserIds stays null unless the
 * extra is present. Cancel, the toolbar home item and onDestroy all go through the presenter to
 * close its dialog or leave the screen.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.utils.DateTools;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.StringUtil;
import com.zentatix.pandaForestFire.model.dao.HLYUserSqlManager;
import com.zentatix.pandaForestFire.model.entity.NoticeEntity;
import com.zentatix.pandaForestFire.presenter.activityPresenter.AddOneNoticePresenter;

import java.util.ArrayList;
import java.util.List;

public class AddOneNoticeActivity extends BaseActivity{
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.tv_receivers_notice)
    TextView tvReceiversNotice;
    @BindView(R.id.iv_open_contacts)
    ImageView ivOpenContacts;
    @BindView(R.id.et_title_notice)
    EditText etTitleNotice;
    @BindView(R.id.et_content_notice)
    EditText etContentNotice;
    @BindView(R.id.bt_send_notice)
    Button btSendNotice;
    @BindView(R.id.bt_cancel_notice)
    Button btCancelNotice;
    @BindView(R.id.ll_content_receiver)
    LinearLayout llContentReceiver;
    @BindView(R.id.activity_add_notice)
    LinearLayout activityAddNotice;
    private AddOneNoticePresenter mAddNoticePresenter;
    /**
     * Holds the one receiver id when it was supplied; null means no receiver, and doSendNotice
     * reports that as an error.
     */
    private List<String> selectedHLYUserIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound before initData, because initData writes to tvReceiversNotice
        // and toolbar.
        intView();
        initData();
    }

    private void intView(){
        try {
            setContentView(R.layout.activity_add_notice);
            ButterKnife.bind(this);
            // This screen has one fixed receiver, so the contacts icon is hidden.
            ivOpenContacts.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData(){
        Bundle bundleExtra = getIntent().getExtras();
        if (bundleExtra != null){

            String userId = bundleExtra.getString("userid");
            if (userId != null) {
                selectedHLYUserIds = new ArrayList<>();
                selectedHLYUserIds.add(userId);
                // The receiver's name is read from the local user table and shown wrapped in
                // double quotes.
                String userName = HLYUserSqlManager.getForestRangerById(userId).getUserName();
                tvReceiversNotice.setText("\""+userName+"\"" );
            }
        }
        toolbar.setOnMenuItemClickListener(new MyOnMenuItemClick());
        mAddNoticePresenter = new AddOneNoticePresenter(this);
    }

    @OnClick(R.id.bt_send_notice)
    public void doSendNotice(View view) {
        // Checks run in the order receiver, title, content. The first failure sets an error on its
        // field and returns, so each tap shows at most one error.
        if (selectedHLYUserIds == null){
            tvReceiversNotice.setError(getResources().getString(R.string.error_receiver_not_null));
            return;
        }
        String title = etTitleNotice.getText().toString();
        String content = etContentNotice.getText().toString();

        // TextUtils.isEmpty rejects only null or zero-length text, so a title made only of spaces
        // passes this check.
        if (TextUtils.isEmpty(title)){
            etTitleNotice.setError(getResources().getString(R.string.error_title_not_null));
            return;
        }

        if (TextUtils.isEmpty(content)){
            etContentNotice.setError(getResources().getString(R.string.error_content_not_null));
            return;
        }
        // The receiver list is turned into a single string by GsonUtil and stored as the notice's
        // user field.
        String noticeUser = GsonUtil.GsonString(selectedHLYUserIds);
        NoticeEntity notice = new NoticeEntity();
        // The notice gets an id from StringUtil.getUUID and the current time, formatted by
        // DateTools, as its publish time.
        notice.setId(StringUtil.getUUID());
        notice.setNoticeUser(noticeUser);
        notice.setPublishTime(DateTools.getStringDate2(System.currentTimeMillis()));
        notice.setTitle(title);
        notice.setContent(content);
        this.mAddNoticePresenter.doSendNoticeAction(notice);
    }
    @OnClick(R.id.bt_cancel_notice)
    public void doCancelNotice(View view) {
        // The presenter's dialog is closed before leaving, so it is not left attached to a
        // finishing activity.
        this.mAddNoticePresenter.closeDialog();
        this.mAddNoticePresenter.doExitActivity();
    }

    private class MyOnMenuItemClick implements  RtlToolbar.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Only the home item acts, but the method returns true for every item, so all menu
            // clicks count as handled.
            if (item.getItemId() == android.R.id.home){
                mAddNoticePresenter.doExitActivity();
                hideKeyboard();
            }
            return true;
        }

    }

    @Override
    protected void onDestroy() {
        // The dialog is closed and the keyboard hidden before super.onDestroy runs, while the
        // window still exists.
        this.mAddNoticePresenter.closeDialog();
        this.hideKeyboard();
        super.onDestroy();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // getCurrentFocus is null when no view has focus, and a view that is not attached has no
        // window token; in either case the keyboard is left alone.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
