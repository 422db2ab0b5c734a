/*
 * Collects a subject, a description and up to three attachments, then submits them as a new
 * question. Attachments come from an image picker, a video picker or a generic content picker and
 * are appended to the adapter, which also fills the grid. With no attachments the form is posted
 * directly; otherwise commitFile uploads the existing files first and passes the returned ids to
 * commit. A successful post sets RESULT_OK and finishes, which makes AdviceActivity restart its
 * list. Each request goes to HlyHttpApi or GlyHttpApi depending on the user's role.
 */
package com.zentatix.pandaForestFire.view.activity.advice;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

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
import com.zentatix.pandaForestFire.view.customview.TopView;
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

public class AdviceAddActivity extends BaseActivity {
    @BindView(R.id.gv)
    RecyclerView gv;
    @BindView(R.id.topView)
    TopView topView;
    @BindView(R.id.et1)
    EditText et1;
    @BindView(R.id.et2)
    EditText et2;
    AdviceFileRvAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_add);
        ButterKnife.bind(this);
        adapter = new AdviceFileRvAdapter();
        adapter.setShowClose(true);
        topView.setImageRight(R.drawable.iv_white_add, view -> {
            // Both fields are checked with isEmpty and are not trimmed, so text made only of
            // spaces passes. The first empty field shows its toast and stops the submission.
            if (et1.getText().toString().isEmpty()) {
                showToast("请输入主题");
                return;
            }
            if (et2.getText().toString().isEmpty()) {
                showToast("请输入问题描述");
                return;
            }

            // With no attachments, commit gets null and turns it into an empty fileIds list.
            // Otherwise the upload must finish first so that its ids can be sent.
            if (adapter == null || adapter.getData().size() <= 0) {
                commit(null);
            } else {
                commitFile();
            }
        });

        // The grid has three columns, so the three allowed attachments fit on one row.
        gv.setLayoutManager(new GridLayoutManager(this, 3));
        gv.setAdapter(adapter);
    }

    /**
     * Builds the request body from title, content and fileIds. fileIds is always present and is an
     * empty list when none were given, so commit(null) sends fileIds as [].
     */
    private void commit(List<String> fileIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("title", et1.getText().toString());
        map.put("content", et2.getText().toString());

        if (fileIds != null && fileIds.size() > 0) {
            map.put("fileIds", fileIds);
        } else {
            map.put("fileIds", new ArrayList<>());
        }

        showProgress();
        Observable observable;
        if (getUserInfo().isYkOrHly()) {
            observable = HlyHttpApi.getApi().addQuestion(map);
        } else {
            observable= GlyHttpApi.getApi().addQuestion(map);
        }

        // The request runs on the IO scheduler and its callbacks run on the main thread, because
        // they touch views and finish the activity.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void success(String obj) {
                        KeyboardUtils.hideSoftInput(getActivity());

                        showToast("提交成功");
                        hideProgress();
                        // RESULT_OK tells the caller the question was added. On error the screen
                        // stays open and keeps its input.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable exception) {
                        super.onError(exception);
                        hideProgress();
                    }
                });
    }

    /**
     * Only attachments whose local file still exists are sent, each as a multipart part named
     * files. The uploaded list keeps those items in the same order, so returned ids can be matched
     * to them by position.
     */
    private void commitFile() {
        List<MultipartBody.Part> parts = new ArrayList<>();
        List<AdviceFile> uploaded = new ArrayList<>();
        for (AdviceFile file : adapter.getData()) {
            File file2 = new File(file.getLocalPath());

            if (file2.exists()) {
                getMimeType(file2.getAbsolutePath());
                RequestBody requestFile = RequestBody.create(null, file2);
                parts.add(MultipartBody.Part.createFormData("files", file2.getName(), requestFile));
                uploaded.add(file);
            }
        }

        // If none of the attached files exist, nothing is uploaded or posted and only a toast is
        // shown.
        if (!parts.isEmpty()) {
            showProgress();
            Observable observable;
            if (getUserInfo().isYkOrHly())
                observable = HlyHttpApi.getApi().uploadAdviceFiles(parts);
            else
                observable = GlyHttpApi.getApi().uploadAdviceFiles(parts);

            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetCallback<List<String>>() {
                        @Override
                        public void success(List<String> strings) {
                            try {
                                // The i-th returned id is paired with the i-th uploaded item. Each
                                // file is copied to cacheDir/adviceCache/<id>/<name>, e.g.
                                // cacheDir/adviceCache/<id>/a.jpg.
                                for (int i = 0; i < strings.size(); i++) {
                                    AdviceFile file = uploaded.get(i);
                                    FileUtils.copy(file.getLocalPath(), getActivity().getCacheDir() + "/adviceCache/" + strings.get(i) + "/" + new File(file.getLocalPath()).getName());
                                }
                            } catch (Exception e) {
                                // A failed copy is only printed, including the case of more
                                // returned ids than uploaded items. The ids are still posted by
                                // commit below.
                                e.printStackTrace();
                            }

                            // The progress indicator shown for the upload is not hidden here.
                            // commit shows it again and hides it when the post succeeds or fails.
                            commit(strings);
                        }

                        @Override
                        public void onError(Throwable exception) {
                            super.onError(exception);
                            hideProgress();
                        }
                    });
        } else {
            showToast("没有文件需要上传");
        }
    }

    /**
     * Maps the path's extension to a MIME type. It falls back to application/octet-stream when
     * there is no extension or the extension is unknown; for example, a path ending in .jpg gives
     * image/jpeg.
     */
    private String getMimeType(String url) {
        String parent;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            parent = mime.getMimeTypeFromExtension(extension);
        } else {
            parent = null;
        }

        if (parent == null) {
            parent = "application/octet-stream";
        }

        return parent;
    }

    @OnClick(R.id.ll1)
    public void ll1() {
        // The limit counts items already in the adapter, so with three attached the picker is not
        // opened. The count is checked only before picking, not when a result is added.
        if (adapter.getItemCount() >= 3) {
            showToast("最多上传3个附件");
            return;
        }

        // In onActivityResult, request code 1 marks an image pick, 2 a video pick and 3 a generic
        // file pick.
        startActivityForResult(
                new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
    }

    @OnClick(R.id.ll2)
    public void ll2() {
        if (adapter.getItemCount() >= 3) {
            showToast("最多上传3个附件");
            return;
        }

        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), 2);
    }

    @OnClick(R.id.ll3)
    public void ll3() {
        if (adapter.getItemCount() >= 3) {
            showToast("最多上传3个附件");
            return;
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick returns here before data is read.
        if (resultCode != RESULT_OK)
            return;

        if (requestCode == 1) {
            Uri uri = data.getData();
            // uri2File can yield null for a URI it cannot resolve to a file, and such picks are
            // dropped.
            File picked = UriUtils.uri2File(uri);
            if (picked != null) {
                adapter.addData(new AdviceFile(picked.getPath()));
            }
        } else if (requestCode == 2) {
            Uri uri = data.getData();
            File picked = UriUtils.uri2File(uri);
            if (picked != null) {
                adapter.addData(new AdviceFile(picked.getPath()));
            }
        } else if (requestCode == 3) {
            // Content URIs from the generic picker are resolved by PickiT, which reports the path
            // through its complete callback. Only that callback adds an item, and a null path adds
            // nothing.
            PickiT pickiT = new PickiT(this, new PickiTCallbacks() {
                @Override
                public void PickiTonStartListener() {

                }

                @Override
                public void PickiTonProgressUpdate(int progress) {

                }

                @Override
                public void PickiTonCompleteListener(String path, boolean wasDriveFile, boolean wasUnknownProvider, boolean wasSuccessful, String Reason) {
                    if (path != null) {
                        adapter.addData(new AdviceFile(path));
                    }
                }

                @Override
                public void PickiTonMultipleCompleteListener(ArrayList<String> paths, boolean wasSuccessful, String Reason) {

                }

                @Override
                public void PickiTonUriReturned() {

                }
            }, AdviceAddActivity.this);

            // This starts the resolution; the attachment is added later, when
            // PickiTonCompleteListener runs.
            pickiT.getPath(data.getData(), Build.VERSION.SDK_INT);
        }
    }
}
