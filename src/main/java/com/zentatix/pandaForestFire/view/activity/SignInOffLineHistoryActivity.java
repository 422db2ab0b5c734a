/*
 * Lists offline sign-in records stored in the local database and uploads them, either one at a
 * time when the user taps a row or in bulk through the static check(), which runs at most once per
 * 30 seconds. When a record has attachment entries but no file IDs yet, the files are sent first
 * and the returned IDs go with the record; otherwise the record is posted directly. The static
 * adapter and data list are shared between the screen and the static upload methods. The isShow
 * flag decides whether progress dialogs and toasts appear. A successful upload marks the record
 * uploaded, saves it, refreshes the adapter if the screen is open and posts an EventBus message.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.SignInOffLineHistoryAdapter;
import com.zentatix.pandaForestFire.app.Application;
import com.zentatix.pandaForestFire.common.db.dao.SigninOfflineDao;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.model.entity.MessageEvent;
import com.zentatix.pandaForestFire.model.entity.alarm.AlarmAttachmentInfoEntity;
import com.zentatix.pandaForestFire.model.entity.alarm.SignInEntity;
import com.zentatix.pandaForestFire.network.HttpUtils;
import com.zentatix.pandaForestFire.network.IHttpCommonCallBack;
import com.zentatix.pandaForestFire.network.INetWorkUploadFileCallBack;
import com.zentatix.pandaForestFire.view.popupwindow.ChooseTwoPopupWindow;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignInOffLineHistoryActivity extends FragmentActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Static so the static upload callbacks can refresh the list; it is set in onCreate and
     * cleared in onDestroy, so it is null whenever the screen is not open.
     */
    private static SignInOffLineHistoryAdapter mAdapter;
    /**
     * Holds whichever list was loaded last: all records from getList() in onCreate, or the result
     * of getOfflineList() once check() gets past its throttle.
     */
    private static List<SignInEntity> datas;
    /**
     * Time in milliseconds of the last check() pass that got past the throttle; it starts at 0, so
     * the first call always runs.
     */
    public static long newCheckTime;
    private Map<String, List<String>> trackTagDate = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_offline_history);
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SignInOffLineHistoryAdapter(R.layout.item_sign_in_offline_history, this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SignInEntity entity = mAdapter.getData().get(position);
                if (view.getId() == R.id.tv_delete) {

                    new ChooseTwoPopupWindow(SignInOffLineHistoryActivity.this, "提示", "是否删除？", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // After the user confirms, the record is deleted from storage first,
                            // then removed from the list.
                            entity.delete();
                            // The index is looked up again instead of reusing position, because
                            // other removals can shift rows between the tap and the confirmation;
                            // -1 means the record is already gone and nothing is removed.
                            int index = mAdapter.getData().indexOf(entity);
                            if (index >= 0)
                                mAdapter.remove(index);
                        }
                    }).showPopupWindow();
                } else if (view.getId() == R.id.tv_upload) {
                    List<String> attachmentFileIdList = entity.getAttachmentFileIdList();
                    List<AlarmAttachmentInfoEntity> entities = entity.getEntities();
                    // Attachments go first only when there are attachment entries and no stored
                    // file IDs; a record that already holds IDs from an earlier attachment upload
                    // goes straight to the data post.
                    if (entities != null && entities.size() > 0 && (attachmentFileIdList == null || attachmentFileIdList.size() == 0)) {
                        //上传附件之后再上传数据
                        UploadAttachment(entity, entities, true);
                    } else {
                        //直接上传数据
                        UploadData(entity, null, new ArrayList<>(), true);
                    }
                }
            }
        });
        mAdapter.openLoadAnimation();
        recyclerView.setAdapter(mAdapter);
        View noneView = LayoutInflater.from(this).inflate(R.layout.none_top, null);
        TextView tv_none = noneView.findViewById(R.id.tv_none);
        tv_none.setText("无数据");
        mAdapter.setEmptyView(noneView);
        // The empty view is set before the data so an empty result shows the placeholder; a null
        // result from the DAO becomes an empty list.
        datas = new SigninOfflineDao().getList();
        if (datas == null)
            datas = new ArrayList<>();
        mAdapter.setNewData(datas);
    }


    public static void check() {

        // Only acts when more than 30 000 ms have passed since the last pass, e.g. last run at 100
        // 000 ms, a call at 125 000 ms returns at once and a call at 131 000 ms runs.
        if (System.currentTimeMillis() - newCheckTime > 30 * 1000) {
            try {
                // The timestamp is taken before the query, so a pass that finds nothing or throws
                // still waits the full interval before the next one.
                newCheckTime = System.currentTimeMillis();
                datas = new SigninOfflineDao().getOfflineList();
                if (datas == null || datas.size() == 0)
                    return;
                for (SignInEntity entity : datas) {
                    List<String> attachmentFileIdList = entity.getAttachmentFileIdList();
                    List<AlarmAttachmentInfoEntity> entities = entity.getEntities();
                    // Same attachment-first rule as the row's upload button, but with isShow false
                    // so no dialogs or toasts appear; the loop starts one upload per record and
                    // does not look at the outcome.
                    if (entities != null && entities.size() > 0 && (attachmentFileIdList == null || attachmentFileIdList.size() == 0)) {
                        //上传附件之后再上传数据
                        UploadAttachment(entity, entities, false);
                    } else {
                        //直接上传数据
                        UploadData(entity, null, new ArrayList<>(), false);
                    }
                }
            } catch (Exception e) {
                // Any exception ends the whole pass, so the remaining records wait for a later
                // check() call.
                e.printStackTrace();

            }
        }

    }

    /**
     * 上传打卡附件
     *
     * @param mAttachmentEntityList
     * @param isShow
     */
    public static void UploadAttachment(SignInEntity entity, List<AlarmAttachmentInfoEntity> mAttachmentEntityList, boolean isShow) {
        if (isShow)
            ProgressTools.showProgressDialog(Application.getmAppContext(), "正在上传附件...");
        Map<String, Object> params = new HashMap<>();
        // A null attachment list counts as zero files, so the request still goes out with an empty
        // files list.
        int fileAmount = mAttachmentEntityList == null ? 0 : mAttachmentEntityList.size();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < fileAmount; i++) {
            files.add(new File(mAttachmentEntityList.get(i).getFilePath()));
        }
        // All files go in one request under the "files" key; the reply's "data" field is expected
        // to list their new IDs.
        params.put("files", files);

        HttpUtils.UpLoadFile(AppConstant.UPLOADFILES, params, null, new INetWorkUploadFileCallBack() {
            @Override
            public void success(String code, String message, JSONObject result) {
                if (isShow)
                    ProgressTools.closeProgressDialog();


                // "1000" is the success code; any other code ends the chain and, in interactive
                // mode, shows the server's message.
                if (code.equals("1000")) {
                    try {
                        // The "data" field is read as a string and parsed a second time as a JSON
                        // array, one file ID per element.
                        String json = result.getString("data");
                        JSONArray jsonArray = new JSONArray(json);
                        // The record is posted only when at least one ID came back; an empty array
                        // stops here with no message and the record is not marked uploaded.
                        if (jsonArray.length() > 0) {
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add((String) jsonArray.get(i));
                            }
                            // The progress dialog closed above is replaced by the one UploadData
                            // opens when isShow is true.
                            UploadData(entity, list, mAttachmentEntityList, isShow);
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only logged, and the record stays not uploaded.
                        e.printStackTrace();
                    }

                } else {
                    if (isShow)
                        ToastUtils.showToastSafe(Application.getmAppContext(), message);

                }
            }


            @Override
            public void failed(Throwable ex) {
                // Background uploads fail silently and leave the record unchanged.
                if (isShow) {
                    ProgressTools.closeProgressDialog();
                    ToastUtils.showToastSafe(Application.getmAppContext(), "附件上传失败");
                }

            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }
        }, true);
    }

    /**
     * 上传打卡数据
     *
     * @param entity 打卡信息
     * @param ids    附件ID集合
     */
    public static void UploadData(SignInEntity entity, List<String> ids, List<AlarmAttachmentInfoEntity> mAttachmentEntityList, boolean isShow) {
        if (isShow)
            ProgressTools.showProgressDialog(Application.getmAppContext(), "正在上传打卡信息...");
        // Only a non-empty list overwrites the record's IDs, so null or an empty list keeps any
        // IDs saved earlier.
        if (ids != null && ids.size() > 0) {
            entity.setAttachmentFileIdList(ids);
        }
        // The flag travels in the request body, since the whole entity is serialized with Gson
        // just below.
        entity.isOffline = true;
        Gson gson = new Gson();
        String json = gson.toJson(entity);
        HttpUtils.post(AppConstant.KEYPOINTSIGNIN, json, new IHttpCommonCallBack() {
            @Override
            public void finished() {
            }

            @Override
            public void failed(Throwable e) {
                if (isShow) {
                    ToastUtils.showToastSafe(Application.getmAppContext(), "上传失败，请稍后再试。");
                    ProgressTools.closeProgressDialog();
                }
            }

            @Override
            public void success(String code, String message, JSONObject result) {
                if (isShow)
                    ProgressTools.closeProgressDialog();

                try {
                    if (code.equals("1000")) {
                        //标记为已上传并更新界面
                        if (isShow)
                            ToastUtils.showToastSafe(Application.getmAppContext(), "上传成功");
                        // The uploaded state is saved before the UI is touched, so it is kept even
                        // when no screen is open.
                        entity.setUpload(true);
                        entity.save();
                        // 后台检查时列表页可能从未打开过
                        if (mAdapter != null)
                            mAdapter.notifyDataSetChanged();
                        // The "offlineSigninUpload" event lets other screens react without holding
                        // a reference to this one.
                        EventBus.getDefault().post(new MessageEvent("offlineSigninUpload"));

                    } else {
                        if (isShow)
                            ToastUtils.showToastSafe(Application.getmAppContext(), message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the static adapter cleared, later upload callbacks skip the refresh instead of
        // touching the list of a destroyed screen.
        mAdapter = null;
    }

    @OnClick(R.id.iv_back)
    public void close() {
        finish();

    }
}
