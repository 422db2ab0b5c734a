/*
 * Shows one advice question with its details, attachments and replies, and lets the user post a
 * reply with up to three attached files. getData fetches the question by the "id" intent extra and
 * rebuilds the header texts, the attachment grid and the reply list. It runs on create and again
 * after each successful reply. A reply starts in tv_reply, which either uploads the picked files
 * through commitFile and passes the returned ids to commit, or calls commit directly. Picked files
 * arrive in onActivityResult and stay in the shared adapter until a reply succeeds. Every request
 * picks the Hly or Gly API by getUserInfo().isYkOrHly(), and finish hands the reply count and id
 * back to the caller.
 */
package com.zentatix.pandaForestFire.view.activity.advice;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.UriUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.AdviceFileRvAdapter;
import com.zentatix.pandaForestFire.network.NetCallback;
import com.zentatix.pandaForestFire.network.gly.GlyHttpApi;
import com.zentatix.pandaForestFire.network.gly.gly.HlyHttpApi;
import com.zentatix.pandaForestFire.view.activity.BaseActivity;
import com.hbisoft.pickit.PickiT;
import com.hbisoft.pickit.PickiTCallbacks;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AdviceDetailActivity extends BaseActivity {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv22)
    TextView tv22;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_add)
    RecyclerView rv_add;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.ll_reply)
    LinearLayout ll_reply;

    /**
     * Reply count as text, set on each successful load; it stays null if the screen closes before
     * the first load finishes, and finish returns it to the caller either way.
     */
    String replyCount = null;
    /**
     * Holds the files picked for the next reply, shown in rv_add with close buttons; tv_reply uses
     * its size to decide whether to upload first, and ll1, ll2 and ll3 use its item count to cap
     * picks at three.
     */
    AdviceFileRvAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_detail);
        adapter = new AdviceFileRvAdapter();
        adapter.setShowClose(true);
        // The bound view fields are null until this call, so rv_add can only be set up after it.
        ButterKnife.bind(this);
        rv_add.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv_add.setAdapter(adapter);
        getData();
    }

    /**
     * The question id comes from the launching intent's "id" string extra; the progress shown here
     * is hidden only in onComplete.
     */
    private void getData() {
        String id = getIntent().getStringExtra("id");
        showProgress();
        Observable<com.zentatix.pandaForestFire.model.entity.ApiBean<AdviceDto>> observable;
        // Both branches call the same endpoint name on two API objects, chosen by the user's role
        // flag.
        if (getUserInfo().isYkOrHly()) {
            observable = HlyHttpApi.getApi().getQuestionInfo(id);
        } else {
            observable = GlyHttpApi.getApi().getQuestionInfo(id);
        }
        // The request runs on the io scheduler and results come back on the main thread, so
        // success can touch the views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetCallback<AdviceDto>() {
                    @Override
                    public void success(AdviceDto adviceDto) {
                        tv1.setText(adviceDto.getUserName());
                        tv2.setText(adviceDto.getDepartmentFullName());
                        tv22.setText(adviceDto.getCreateTime());
                        tv3.setText(adviceDto.getTitle());
                        tv4.setText(adviceDto.getContent());
                        // Old reply widgets are cleared first so a reload after posting does not
                        // show them twice.
                        ll_reply.removeAllViews();
                        // A null feedback list counts as zero; for example, three feedback items
                        // give "3".
                        replyCount = "" + (adviceDto.getFeedbackList() == null ? 0 : adviceDto.getFeedbackList().size());
                        // This grid gets its own new three-column adapter on every load and shows
                        // the question's files; it is separate from the adapter that holds files
                        // picked for a reply.
                        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                        AdviceFileRvAdapter adviceFileRvAdapter = new AdviceFileRvAdapter();
                        rv.setAdapter(adviceFileRvAdapter);
                        adviceFileRvAdapter.setNewData(adviceDto.getFiles());
                        if (adviceDto.getFeedbackList() != null && adviceDto.getFeedbackList().size() > 0) {
                            for (AdviceDto sub : adviceDto.getFeedbackList()) {
                                AdviceReplyWidget adviceReplyWidget = new AdviceReplyWidget(getActivity());
                                adviceReplyWidget.setData(sub);
                                ll_reply.addView(adviceReplyWidget);
                            }
                        } else {
                            // With no replies, a placeholder layout takes the list's place.
                            ll_reply.addView(LayoutInflater.from(getActivity()).inflate(R.layout.none, null));
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    /**
     * Toggles the attachment picker panel between visible and gone.
     */
    @OnClick(R.id.iv_add)
    public void iv_add() {
        if (ll_add.getVisibility() == View.VISIBLE) {
            ll_add.setVisibility(View.GONE);
        } else {
            ll_add.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty text blocks sending even when files are picked; with picked files the upload runs
     * first, otherwise only the text is posted, with null file ids.
     */
    @OnClick(R.id.tv_reply)
    public void tv_reply() {
        String s = et.getText().toString();
        if (s.isEmpty()) {
            showToast("请输入回复内容");
            return;
        }
        if (adapter != null && adapter.getData().size() > 0) {
            commitFile();
        } else {
            commit(null);
        }
    }

    /**
     * Builds one multipart part named "files" for each picked file still on disk and keeps
     * uploaded in the same order as parts, so the i-th returned id maps to the i-th file. Missing
     * files are skipped; if none remain, a toast is shown and no reply is posted.
     */
    private void commitFile() {
        List<MultipartBody.Part> parts = new ArrayList<>();
        List<AdviceFile> uploaded = new ArrayList<>();
        for (AdviceFile adviceFile : adapter.getData()) {
            File file = new File(adviceFile.getLocalPath());
            if (file.exists()) {
                // A null media type sends the body without a content type.
                RequestBody requestFile = RequestBody.create(null, file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), requestFile);
                parts.add(part);
                uploaded.add(adviceFile);
            }
        }
        if (!parts.isEmpty()) {
            showProgress();
            Observable<com.zentatix.pandaForestFire.model.entity.ApiBean<List<String>>> observable = null;
            if (getUserInfo().isYkOrHly()) {
                observable = HlyHttpApi.getApi().uploadAdviceFiles(parts);
            } else {
                observable = GlyHttpApi.getApi().uploadAdviceFiles(parts);
            }
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetCallback<List<String>>() {
                        @Override
                        public void success(List<String> s) {
                            try {
                                for (int i = 0; i < s.size(); i++) {
                                    AdviceFile adviceFile = uploaded.get(i);
                                    FileUtils.copy(adviceFile.getLocalPath(), getActivity().getCacheDir() + "/adviceCache/" + s.get(i) + "/" + new File(adviceFile.getLocalPath()).getName());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The reply is posted whether or not the caching succeeded.
                            commit(s);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // If the upload fails, progress is hidden and no reply is posted; the
                            // typed text and picked files are kept for another try.
                            super.onError(e);
                            hideProgress();
                        }
                    });
        } else {
            showToast("没有文件需要上传");
        }
    }

    /**
     * Posts questionId and content, and adds fileIds only when the list is non-empty.
     */
    private void commit(List<String> s) {
        String id = getIntent().getStringExtra("id");
        showProgress();
        Observable<com.zentatix.pandaForestFire.model.entity.ApiBean<String>> observable = null;
        Map<String, Object> map = new HashMap<>();
        map.put("questionId", id);
        map.put("content", et.getText().toString());
        if (s != null && s.size() > 0) {
            map.put("fileIds", s);
        }
        if (getUserInfo().isYkOrHly()) {
            observable = HlyHttpApi.getApi().addFeedback(map);
        } else {
            observable = GlyHttpApi.getApi().addFeedback(map);
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void success(String s) {
                        // On success the form is reset: it scrolls to the top, clears the text,
                        // closes the panel, drops the picked files and hides the keyboard, then
                        // reloads so the new reply shows.
                        showToast("回复成功");
                        nsv.scrollTo(0, 0);
                        et.setText("");
                        if (ll_add.getVisibility() == View.VISIBLE) {
                            ll_add.setVisibility(View.GONE);
                        }
                        adapter.setNewData(new ArrayList<>());
                        KeyboardUtils.hideSoftInput(getActivity());
                        getData();
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    /**
     * Every way of leaving the screen, including back, returns RESULT_OK with replyCount and the
     * question id, so the caller can update its list.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("replyCount", replyCount);
        intent.putExtra("id", getIntent().getStringExtra("id"));
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * Request codes 1, 2 and 3 match those sent by ll1, ll2 and ll3; cancelled results are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
//相册
            File picked = UriUtils.uri2File(data.getData());
            if (picked != null) {
                adapter.addData(new AdviceFile(picked.getPath()));
            }
        } else if (requestCode == 2) {
//视频
            File picked = UriUtils.uri2File(data.getData());
            if (picked != null) {
                adapter.addData(new AdviceFile(picked.getPath()));
            }
        } else if (requestCode == 3) {
//其他文件
            PickiT pickiT1 = new PickiT(this, new PickiTCallbacks() {
                @Override
                public void PickiTonUriReturned() {

                }

                @Override
                public void PickiTonStartListener() {

                }

                @Override
                public void PickiTonProgressUpdate(int percent) {

                }

                @Override
                public void PickiTonCompleteListener(String path, boolean wasDriveFile, boolean wasSuccessful, boolean wasUnknownProvider, String reason) {
                    if (path != null) {
                        adapter.addData(new AdviceFile(path));
                    }
                }

                @Override
                public void PickiTonMultipleCompleteListener(ArrayList<String> paths, boolean wasSuccessful, String reason) {

                }
            }, this);

            // Starts the path lookup; the result arrives in PickiTonCompleteListener.
            pickiT1.getPath(data.getData(), Build.VERSION.SDK_INT);
        }
    }

    /**
     * The cap counts files already picked; at three or more, a toast says at most three
     * attachments are allowed. Otherwise it opens the image gallery with request code 1.
     */
    @OnClick(R.id.ll1)
    public void ll1() {
        if (adapter.getItemCount() >= 3) {
            showToast("最多上传3个附件");
        } else {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(photoPickerIntent, 1);
        }
    }

    /**
     * Same three-file cap; opens the video gallery with request code 2.
     */
    @OnClick(R.id.ll2)
    public void ll2() {
        if (adapter.getItemCount() >= 3) {
            showToast("最多上传3个附件");
        } else {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(photoPickerIntent, 2);
        }
    }

    /**
     * Same three-file cap; opens a picker for any file type with request code 3.
     */
    @OnClick(R.id.ll3)
    public void ll3() {
        if (adapter.getItemCount() >= 3) {
            showToast("最多上传3个附件");
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");//无类型限制
            startActivityForResult(intent, 3);
        }
    }


}
