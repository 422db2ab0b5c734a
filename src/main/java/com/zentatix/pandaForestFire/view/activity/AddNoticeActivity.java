/*
 * Screen for composing a notice with a title, content text and receivers; it hands dialogs,
 * sending and exiting to an AddNoticePresenter created with this activity. Receivers are not
 * chosen here: tapping the icon asks the presenter for its contacts dialog, and the public setters
 * store the chosen user ids, department entries and display text. doSendNotice checks receivers,
 * title and content in that order, builds a CommitNoticeEntity and passes it to the presenter.
 * Leaving through cancel, the toolbar home item or destruction closes the presenter's dialog, the
 * soft keyboard, or both.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;
import com.zentatix.pandaForestFire.model.entity.CommitNoticeEntity;
import com.zentatix.pandaForestFire.model.entity.DepartmentViewModel;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.presenter.activityPresenter.AddNoticePresenter;

import java.util.List;

/**
 * 新增通知
 */

public class AddNoticeActivity extends BaseActivity {

    @BindView(R.id.iv_open_contacts)
    ImageView ivOpenContacts;
    @BindView(R.id.bt_cancel_notice)
    Button btCancelNotice;
    @BindView(R.id.bt_send_notice)
    Button btSendNotice;
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.tv_receivers_notice)
    TextView tvReceiversNotice;
    @BindView(R.id.et_title_notice)
    EditText etTitleNotice;
    @BindView(R.id.et_content_notice)
    EditText etContentNotice;
    @BindView(R.id.ll_content_receiver)
    LinearLayout llContentReceiver;
    @BindView(R.id.activity_add_notice)
    LinearLayout activityAddNotice;

    /**
     * Both lists stay null until setSelectedHLYUserIds runs; doSendNotice treats null, not
     * emptiness, as having no receivers.
     */
    private List<String> selectedHLYUserIds;
    private List<DepartmentViewModel> selectedHLYDepartmentCodes;
    private AddNoticePresenter mAddNoticePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intView();
        initData();

        etContentNotice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The toast repeats on every edit while the text is 100 characters or longer; the
                // text itself is not cut here.
                if (AddNoticeActivity.this.etContentNotice.getText().toString().length() >= 100)
                    ToastUtils.showToastSafe(AddNoticeActivity.this, "输入内容不得超过100字");
            }
        });
    }

    /**
     * Any failure while inflating or binding is rethrown unchecked, so onCreate stops before
     * initData touches unbound views.
     */
    private void intView() {
        try {
            setContentView(R.layout.activity_add_notice);
            ButterKnife.bind(this);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void initData() {
        // Must run after binding, because toolbar is a bound field.
        toolbar.setOnMenuItemClickListener(new MyOnMenuItemClick());
        mAddNoticePresenter = new AddNoticePresenter(this);
    }

    /**
     * 添加接收联系人
     */
    @OnClick(R.id.iv_open_contacts)
    public void doOpenContactsListClick(View view) {
        mAddNoticePresenter.showContactsListDialogAction();
    }

    /**
     * 发送通知
     */
    @OnClick(R.id.bt_send_notice)
    public void doSendNotice(View view) {
        // The send is refused only when both lists are null; an empty list that is not null
        // passes.
        if (selectedHLYUserIds == null && selectedHLYDepartmentCodes == null) {
            tvReceiversNotice.setError(getResources().getString(R.string.error_receiver_not_null));
            return;
        }
        // Title and content are sent untrimmed, so text made only of spaces is accepted.
        String title = etTitleNotice.getText().toString();
        String content = etContentNotice.getText().toString();
        // The checks stop at the first empty field, so each tap sets at most one error mark.
        if (TextUtils.isEmpty(title)) {
            etTitleNotice.setError(getResources().getString(R.string.error_title_not_null));
            return;
        }
        if (TextUtils.isEmpty(content)) {
            etContentNotice.setError(getResources().getString(R.string.error_content_not_null));
            return;
        }
        CommitNoticeEntity commitNoticeEntity = new CommitNoticeEntity();
        commitNoticeEntity.setTitle(title);
        commitNoticeEntity.setContent(content);
        // A null list is left unset on the entity rather than replaced with an empty one.
        if (selectedHLYUserIds != null) {
            commitNoticeEntity.setRangerIdList(selectedHLYUserIds);
        }
        if (selectedHLYDepartmentCodes != null) {
            commitNoticeEntity.setDepartmentCodeList(selectedHLYDepartmentCodes);
        }
        mAddNoticePresenter.doSendNoticeAction(commitNoticeEntity);
    }

    /**
     * 关闭通知
     */
    @OnClick(R.id.bt_cancel_notice)
    public void doCancelNotice(View view) {
        // The dialog is closed before the exit is requested.
        mAddNoticePresenter.closeDialog();
        mAddNoticePresenter.doExitActivity();
    }

    /**
     * 设置接收联系人和部门
     */
    public void setSelectedHLYUserIds(List<String> selectedHLYUserIds, List<DepartmentViewModel> selectedHLYDepartmentCodes) {
        // Either argument may be null; a null list is skipped when the notice is built.
        this.selectedHLYUserIds = selectedHLYUserIds;
        this.selectedHLYDepartmentCodes = selectedHLYDepartmentCodes;
    }

    public void setReceiverTextviewContent(String content) {
        // Concatenating with an empty string shows a null argument as the text null.
        tvReceiversNotice.setText("" + content);
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed and the keyboard hidden before super.onDestroy runs.
        mAddNoticePresenter.closeDialog();
        hideKeyboard();
        super.onDestroy();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow needs the focused view's window token, so nothing happens when
        // no view has focus or the view has no token.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private class MyOnMenuItemClick implements RtlToolbar.OnMenuItemClickListener {

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Only the home item does anything, yet every item is reported as handled.
            int i = item.getItemId();
            if (i == android.R.id.home) {
                mAddNoticePresenter.doExitActivity();
                hideKeyboard();

            }
            return true;
        }
    }

    /**
     * 清空接收人显示
     */
    public void cleanTvHly() {
        // Clears only the displayed text; the stored id and department lists keep their values, so
        // a later send still uses them.
        tvReceiversNotice.setText("");
    }

    /**
     * 获取当前用户所属机构
     */
    public Organization getRootOrz() {
        // Looks up the organisation by the department id of the cached current user.
        return OrganizationSqlManager.getOrganizationById(UserCacheImpl.getInstance().getUserCache().getDepartmentId());
    }
}
