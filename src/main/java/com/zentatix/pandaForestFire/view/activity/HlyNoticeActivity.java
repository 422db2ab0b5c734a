/*
 * Shows a paged list of notices with pull-to-load-more and refresh, and opens a notice's detail on
 * tap. page holds the last requested page number. getData fetches one page, parses the nested
 * data.data array into NoticeEntity objects and passes them with their page number to
 * setRvAdapter. restorePage rolls page back when a request fails. A loaded first page also moves
 * the read marker in MessageHelper. A tapped notice without content has its detail fetched before
 * DetailNoticeActivity opens.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.NoticeSendAdapter;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.listener.OnRecyclerViewItemClickListener;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.model.entity.NoticeAttachmentEntity;
import com.zentatix.pandaForestFire.model.entity.NoticeEntity;
import com.zentatix.pandaForestFire.network.HttpUtils;
import com.zentatix.pandaForestFire.network.IHttpCommonCallBack;
import com.zentatix.pandaForestFire.task.MessageHelper;
import com.zentatix.pandaForestFire.view.customview.RecycleViewDivider;
import com.zentatix.pandaForestFire.view.customview.refresh.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HlyNoticeActivity extends BaseActivity {
    @BindView(R.id.rv_notice_send)
    RecyclerView rvNoticeSend;
    private NoticeSendAdapter mNoticeSendAdapter;
    /**
     * Request code used when starting AddNoticeActivity from the add_notice menu item.
     */
    private final int REQUEST_CODE_FOR_SEND_NOTICE = 2001;
    /**
     * Incremented before each load-more, reset to 1 on refresh, and decremented by restorePage
     * when a later page fails.
     */
    private int page = 1;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_hly);
        ButterKnife.bind(this);
        initView();
    }
    private void initTooBar() {
        toolbar.setOnMenuItemClickListener(new MyMenuItemClick());

    }
    /**
     * Handles toolbar menu clicks: add_notice opens AddNoticeActivity for a result and home
     * finishes the activity. It returns true for every item, including ones it does not match.
     */
    private class MyMenuItemClick implements RtlToolbar.OnMenuItemClickListener {

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            int id = item.getItemId();
            switch (id) {

                case R.id.add_notice:

                    Intent intent=new Intent(getActivity(), AddNoticeActivity.class);
                    startActivityForResult(intent,REQUEST_CODE_FOR_SEND_NOTICE);
                    break;
                case android.R.id.home:
                    getActivity().finish();
                    break;

            }

            return true;
        }
    }
    private void initView() {
        initTooBar();
        // Creates the adapter with an empty list before any data arrives, so every later
        // setRvAdapter call goes through reSetData.
        setRvAdapter(null,0);
        getData(page);
        mSwipeLayout.setColor(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeLayout.setMode(SwipeRefreshLayout.Mode.PULL_FROM_END);
        mSwipeLayout.setLoadNoFull(false);
        mSwipeLayout.setOnLoadListener(new SwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                page++;
                getData(page);
                // The loading state is reset right after getData is called, not inside its
                // callback.
                mSwipeLayout.setLoading(false);
            }
        });
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts again from page 1.
                page = 1;
                getData(page);
            }

        });
    }
    private void getData(int pageNumber) {
        ProgressTools.showProgressDialog(getActivity(), "正在加载，请稍等...");
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("pageNumber", pageNumber);
        HttpUtils.get(AppConstant.GETNOTICELIST, requestMap, new IHttpCommonCallBack() {

            @Override
            public void failed(Throwable throwable) {
                DLog.e(throwable);
                // The failure callback restores the page counter and closes the dialog.
                restorePage(pageNumber);
                ProgressTools.closeProgressDialog();
            }

            @Override
            public void success(String code, String attach, JSONObject resultJSON) {

                ProgressTools.closeProgressDialog();
                try {
                    // The response's data must hold a "data" array, and each item must have id,
                    // title, publishDepartmentName and publishTime. A missing field throws, and
                    // the catch below restores the page.
                    if (code.equals("1000")) {
                        String data = resultJSON.getString("data");
                        JSONObject dataJO=new JSONObject(data);
                        String dataDataStr=dataJO.getString("data");
                        JSONArray dataDataArray = new JSONArray(dataDataStr);
                        List<NoticeEntity> list = new ArrayList<>();
                        if(dataDataArray.length()>0){
                            for(int i=0;i<dataDataArray.length();i++){
                                JSONObject object=dataDataArray.getJSONObject(i);
                                NoticeEntity noticeEntity=new NoticeEntity();
                                noticeEntity.setId(object.getString("id"));
                                noticeEntity.setTitle(object.getString("title"));
                                noticeEntity.setPublisherDepartmentName(object.getString("publishDepartmentName"));
                                noticeEntity.setPublishTime(object.getString("publishTime"));
                                list.add(noticeEntity);
                            }

                        }
                        if(list.size()>0){
                            // Only a non-empty first page moves the read marker. If the first
                            // item's publishTime parses to T milliseconds, setRead receives T +
                            // 1000.
                            if(pageNumber==1){
                                long time = TimeUtils.string2Millis(list.get(0).getPublishTime());
                                MessageHelper.setRead(time + 1000);
                            }
                        }else {
                            list = new ArrayList<>();
                        }


                        // An empty page still reaches the adapter, together with its page number.
                        setRvAdapter(list,pageNumber);
                    } else {
                        // Any code other than "1000" counts as a failure and rolls the page back.
                        restorePage(pageNumber);
                    }

                } catch (Exception e) {
                    restorePage(pageNumber);
                }


            }

            @Override
            public void finished() {
                ProgressTools.closeProgressDialog();

            }


        });


    }


    /**
     * Rolls back only pages above 1, and only while page still equals the failed number. Example:
     * load-more of page 3 fails while page is 3, so page becomes 2 and the next load-more asks for
     * 3 again. If a refresh had already set page to 1, it stays 1.
     */
    private void restorePage(int pageNumber) {
        if (pageNumber > 1 && page == pageNumber) {
            page = pageNumber - 1;
        }
    }

    /**
     * The first call builds the adapter, layout manager, divider and item listener. Later calls
     * hand the list and page number to reSetData. A null list is replaced by an empty one.
     */
    public void setRvAdapter(List<NoticeEntity> recordInfoEntity,int pageNumber) {
        if (recordInfoEntity == null) {
            recordInfoEntity = new ArrayList<>();
        }


        if (mNoticeSendAdapter == null) {
            mNoticeSendAdapter = new NoticeSendAdapter(getActivity(), recordInfoEntity);
            rvNoticeSend.setLayoutManager(new LinearLayoutManager(getActivity()));
            RecycleViewDivider recycleViewDivider = new RecycleViewDivider(
                    getActivity(), LinearLayoutManager.HORIZONTAL, 2, getActivity().getResources().getColor(R.color.divider_gray));
            rvNoticeSend.addItemDecoration(recycleViewDivider);
            rvNoticeSend.setAdapter(mNoticeSendAdapter);
            // Attached once, when the adapter is created. The tapped entity is looked up from the
            // adapter by position.
            mNoticeSendAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    NoticeEntity noticeEntity = mNoticeSendAdapter.getNoticeEntityByPosition(position);

                    doSeeDetailNoticeAction(noticeEntity);


                }
            });
        } else {
            mNoticeSendAdapter.reSetData(recordInfoEntity,pageNumber);
        }
    }

    /**
     * Entities built in getData never get content, so they go through getNoticeDetailData first.
     * That method sets content on the same object it was given, so a later call with that object
     * opens the detail screen directly.
     */
    public void doSeeDetailNoticeAction(NoticeEntity noticeEntity) {
        if (TextUtils.isEmpty(noticeEntity.getContent())) {
            getNoticeDetailData(noticeEntity);
        } else {
            Intent intent = new Intent(getActivity(), DetailNoticeActivity.class);
            intent.putExtra("NoticeEntity", noticeEntity);
            startActivity(intent);
        }
    }

    private void getNoticeDetailData(NoticeEntity noticeEntity) {
        ProgressTools.showProgressDialog(getActivity(), "正在加载，请稍等...");
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("id", noticeEntity.getId());
        HttpUtils.get(AppConstant.GETNOTICEDETAIL, requestMap, new IHttpCommonCallBack() {

            @Override
            public void failed(Throwable throwable) {
                showToast("获取数据失败");
                ProgressTools.closeProgressDialog();

            }

            @Override
            public void success(String code, String attach, JSONObject resultJSON) {
                try {
                    // The dialog is closed first, so it is gone on both the success path and the
                    // error path.
                    ProgressTools.closeProgressDialog();
                    String data = resultJSON.getString("data");
                    JSONObject dataJO = new JSONObject(data);
                    noticeEntity.setContent(dataJO.getString("content"));
                    String attachmentFiles = dataJO.getString("attachmentFiles");
                    JSONArray attachmentFilesJA = new JSONArray(attachmentFiles);

                    // Attachments are set only when the array has entries. An empty array leaves
                    // the entity's attachment field untouched.
                    if (attachmentFilesJA.length() > 0) {
                        List<NoticeAttachmentEntity> noticeAttachmentList =new ArrayList<>();
                        for (int j = 0; j < attachmentFilesJA.length(); j++) {
                            JSONObject attachmentFilesJO = attachmentFilesJA.getJSONObject(j);
                            NoticeAttachmentEntity noticeAttachmentEntity=new NoticeAttachmentEntity();
                            noticeAttachmentEntity.setId(attachmentFilesJO.getString("id"));
                            noticeAttachmentEntity.setFilename(attachmentFilesJO.getString("fileName"));
                            noticeAttachmentEntity.setFileExtent(attachmentFilesJO.getString("fileExtent"));
                            noticeAttachmentList.add(noticeAttachmentEntity);

                        }
                        noticeEntity.setNoticeAttachment(noticeAttachmentList);
                    }

                    // Opens the detail screen now that content is filled in.
                    Intent intent = new Intent(getActivity(), DetailNoticeActivity.class);
                    intent.putExtra("NoticeEntity", noticeEntity);
                    startActivity(intent);

                } catch (JSONException e) {
                    // Only JSONException is caught, for example when content or attachmentFiles is
                    // missing. In that case the user gets the failure toast and no screen opens.
                    e.printStackTrace();
                    showToast("获取数据失败");
                }


            }

            @Override
            public void finished() {
                // Closes the dialog again after either callback has run.
                ProgressTools.closeProgressDialog();

            }


        });


    }

}
