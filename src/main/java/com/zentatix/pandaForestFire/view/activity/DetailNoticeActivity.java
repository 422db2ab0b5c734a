/*
 * Shows one notice passed in the launching Intent as a Serializable under the key "NoticeEntity":
 * its title, content, send time, publisher, a receivers line and a list of attachments. onCreate
 * reads the entity first and stops without setting a layout if it is missing; only after that are
 * the layout and bound views created and filled. The receivers text is measured with the view's
 * own paint, and a one-time layout listener compares that width with the view's real width to
 * decide whether the expand arrow appears. Tapping the receivers row switches that line between
 * one ellipsized line and full wrapping. Tapping an attachment starts a download whose open mode
 * depends on the file extension.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.NoticeDetailAttachmentAdapter;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.helper.download.DownloaderTasks;
import com.zentatix.pandaForestFire.model.entity.NoticeAttachmentEntity;
import com.zentatix.pandaForestFire.model.entity.NoticeEntity;
import com.zentatix.pandaForestFire.model.entity.PublishToRangersInfo;
import com.zentatix.pandaForestFire.presenter.activityPresenter.DetailNoticePrestener;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知公告详情页
 */

public class DetailNoticeActivity extends BaseActivity{
    @BindView(R.id.tv_receivers_notice)
    TextView tvReceiversNotice;
    @BindView(R.id.iv_open_contacts)
    ImageView ivOpenContacts;
    @BindView(R.id.tv_sendTime_notice)
    TextView tvSendTimeNotice;
    @BindView(R.id.tv_title_notice)
    TextView tvTitleNotice;
    @BindView(R.id.tv_content_notice)
    TextView tvContentNotice;
    @BindView(R.id.ll_open_receivers)
    LinearLayout ll_open_receivers;
    @BindView(R.id.ll_publish_name)
    LinearLayout ll_publish_name;
    @BindView(R.id.tv_publish_name)
    TextView tv_publish_name;
    @BindView(R.id.tv_publish_org)
    TextView tv_publish_org;
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.lv)
    ListView lv;

    /**
     * Whether the receivers line is currently expanded; it starts false, so the first tap on the
     * row expands it.
     */
    private boolean isOpenContacts = false;

    private DetailNoticePrestener mDetailNoticePresenter;
    private NoticeEntity entity;
    /**
     * Pixel width of the receivers text as measured in setUIDatas; it stays 0 when no receivers
     * text was set, which keeps the arrow hidden.
     */
    private float mTextViewWidth;
    /**
     * Names of the individual receivers, filled only when the notice lists at least one ranger.
     */
    private List<String> rangernames;
    /**
     * Laid-out width of the receivers view, read once in the global layout callback.
     */
    private int width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // finish() only schedules closing and does not stop onCreate, so this return keeps the
        // code below from touching views that were never bound.
        if (entity == null) {
            return;
        }
        initView();
        initData();

        // View widths are known only after layout, so the comparison waits for the first global
        // layout pass.
        tvReceiversNotice.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the check runs a single time rather than on every later
                // layout.
                tvReceiversNotice.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                width = tvReceiversNotice.getWidth();
                // Example: text measuring 540 px in a 400 px view shows the arrow, while 300 px
                // hides it.
                if (mTextViewWidth > width)
                    ivOpenContacts.setVisibility(View.VISIBLE);
                else {
                    ivOpenContacts.setVisibility(View.GONE);
                }
            }

        });

    }

    /**
     * A missing extras Bundle throws inside the try and lands in the catch, so both a null Bundle
     * and a null entity end in finish() with entity left null.
     */
    private void init() {
        try {
            Bundle bundle = getIntent().getExtras();
            entity = (NoticeEntity) bundle.getSerializable("NoticeEntity");
            if (entity == null)
                finish();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void initView() {
        setContentView(R.layout.activity_detail_notice);
        ButterKnife.bind(this);
    }

    /**
     * Uses the bound views, so it must run after initView.
     */
    private void initData() {
        toolbar.setOnMenuItemClickListener(new MyOnMenuItemClick());
        mDetailNoticePresenter = new DetailNoticePrestener(this);

        setUIDatas();

        setAttachmentUI();
    }

    /**
     * Builds the receivers line from the rangers' user names and the department names. Each list
     * is serialized with GsonUtil and stripped of square brackets, and people come first, joined
     * to departments by a comma.
     */
    private void setUIDatas() {

        List<PublishToRangersInfo> publishToRangers = entity.getPublishToRangers();
        List<String> DepartmentNameList = GsonUtil.GsonToList(entity.getDepartmentNameList(), String.class);

        // Uses the view's own paint at its current text size, so the measured width matches what
        // the view will draw.
        TextPaint paint = tvReceiversNotice.getPaint();
        paint.setTextSize(tvReceiversNotice.getTextSize());

        if (publishToRangers != null && publishToRangers.size() > 0) {//有选中的个人
            rangernames = new ArrayList<String>();
            for (int i = 0; i < publishToRangers.size(); i++) {
                String userName = publishToRangers.get(i).getUserName();
                rangernames.add(userName);
            }
            String rangernamesJson = GsonUtil.GsonString(rangernames);

            if (DepartmentNameList != null && DepartmentNameList.size() > 0) {//有部门也有个人
                String DepartmentNameListJson = GsonUtil.GsonString(DepartmentNameList);
                if (rangernamesJson != null && DepartmentNameListJson != null) {
                    String replaceRangernamesJson = rangernamesJson.replace("[", "").replace("]", "");
                    String replaceDepartmentNameListJson = DepartmentNameListJson.replace("[", "").replace("]", "");
                    tvReceiversNotice.setText(replaceRangernamesJson + "," + replaceDepartmentNameListJson);

                    mTextViewWidth = paint.measureText(replaceRangernamesJson + "," + replaceDepartmentNameListJson);
                }

            } else {//只有个人
                if (rangernamesJson != null) {
                    String replaceRangernamesJson = rangernamesJson.replace("[", "").replace("]", "");
                    tvReceiversNotice.setText(replaceRangernamesJson);

                    mTextViewWidth = paint.measureText(replaceRangernamesJson);

                }
            }
        } else if (publishToRangers != null && publishToRangers.size() == 0) {//无选中的个人
            if (DepartmentNameList != null && DepartmentNameList.size() > 0) {//有选中的部门
                String DepartmentNameListJson = GsonUtil.GsonString(DepartmentNameList);
                if (DepartmentNameListJson != null) {
                    String replaceDepartmentNameListJson = DepartmentNameListJson.replace("[", "").replace("]", "");
                    tvReceiversNotice.setText(replaceDepartmentNameListJson);

                    mTextViewWidth = paint.measureText(replaceDepartmentNameListJson);

                }
            }
        } else if (publishToRangers == null) {
            if (DepartmentNameList != null && DepartmentNameList.size() > 0) {//有选中的部门
                String DepartmentNameListJson = GsonUtil.GsonString(DepartmentNameList);
                if (DepartmentNameListJson != null) {
                    String replaceDepartmentNameListJson = DepartmentNameListJson.replace("[", "").replace("]", "");
                    tvReceiversNotice.setText(replaceDepartmentNameListJson);

                    mTextViewWidth = paint.measureText(replaceDepartmentNameListJson);

                }
            }else {
                ll_open_receivers.setVisibility(View.GONE);
            }
        }

        tvTitleNotice.setText(entity.getTitle());
        tvContentNotice.setText(entity.getContent());
        tvSendTimeNotice.setText(entity.getPublishTime());
        tv_publish_name.setText(entity.getPublishUserName());
        // TextUtils.isEmpty is true for null as well as "", so a missing publisher name also hides
        // its row.
        if (TextUtils.isEmpty(entity.getPublishUserName())) {
            ll_publish_name.setVisibility(View.GONE);
        }
        tv_publish_org.setText(entity.getPublisherDepartmentName());
    }

    /**
     * The attachment list is made visible only when at least one attachment exists; otherwise its
     * visibility stays as the layout sets it.
     */
    private void setAttachmentUI() {
        List<NoticeAttachmentEntity> noticeAttachment = entity.getNoticeAttachment();
        if (noticeAttachment != null && noticeAttachment.size() != 0) {
            lv.setVisibility(View.VISIBLE);
            lv.setAdapter(new NoticeDetailAttachmentAdapter(getActivity(), entity.getNoticeAttachment()));

            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item is read back from the adapter, so the tapped position maps to the
                    // entry that is shown.
                    NoticeAttachmentEntity item = (NoticeAttachmentEntity) parent.getAdapter().getItem(position);
                    String fileExtent = item.getFileExtent();

                    // openType goes to DownloaderTasks. It stays 0 (the PDF value) for any
                    // extension not listed. The extension includes the leading dot. All
                    // extensions are matched case-insensitively.
                    int openType = 0;

                    // For example ".DOCX" gives 1, ".mp4" gives 4 and ".zip" keeps 0.
                    if (fileExtent.equalsIgnoreCase(".txt")) {
                        openType = 2;
                    } else if (fileExtent.equalsIgnoreCase(".pdf")) {
                        openType = 0;
                    } else if (fileExtent.equalsIgnoreCase(".doc")
                            || fileExtent.equalsIgnoreCase(".docx")
                            || fileExtent.equalsIgnoreCase(".xlsx")
                            || fileExtent.equalsIgnoreCase(".xls")
                            || fileExtent.equalsIgnoreCase(".ppt")
                            || fileExtent.equalsIgnoreCase(".pptx")) {

                        openType = 1;
                    } else if (fileExtent.equalsIgnoreCase(".jpg")
                            || fileExtent.equalsIgnoreCase(".bmp")
                            || fileExtent.equalsIgnoreCase(".png")
                            || fileExtent.equalsIgnoreCase(".jpeg")) {
                        openType = 3;
                    } else if (fileExtent.equalsIgnoreCase(".avi") || fileExtent.equalsIgnoreCase(".3gp") || fileExtent.equalsIgnoreCase(".mp4")) {
                        openType = 4;
                    }

                    new DownloaderTasks(getActivity(), item.getUrl(), item.getFilename(), "", openType, false).execute();
                }
            });
        }
    }

    /**
     * Called through the binding class on clicks of the receivers row.
     */
    @OnClick(R.id.ll_open_receivers)
    public void doOnOpenContactsAll(View v) {
        isOpenContacts = !isOpenContacts;
        // When expanded there is no ellipsis and wrapping is allowed; when collapsed the text is
        // one line cut at the end. Each state shows its matching arrow image.
        if (isOpenContacts) {
            tvReceiversNotice.setEllipsize(null);
            tvReceiversNotice.setSingleLine(false);
            ivOpenContacts.setImageResource(R.drawable.arrow_open);
        } else {
            tvReceiversNotice.setEllipsize(TextUtils.TruncateAt.END);
            tvReceiversNotice.setSingleLine(true);
            ivOpenContacts.setImageResource(R.drawable.arrow_close);
        }
    }

    /**
     * Handles toolbar taps: the home item closes the screen through the presenter, and every item
     * is reported as handled.
     */
    private class MyOnMenuItemClick implements RtlToolbar.OnMenuItemClickListener {

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (item.getItemId() == android.R.id.home) {
                mDetailNoticePresenter.doFinishActivity();
            }
            return true;
        }
    }
}
