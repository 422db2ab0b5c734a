/*
 * Collects a written response to one task, passed in through the "noticeId" extra, together with
 * attachments (a camera photo, a gallery image, a video returned by VideoActivity, or audio
 * recorded while a button is held), shows them in a grid and sends them to the server. Sending
 * happens in two stages: upLoadAtttachment posts every attachment file, and its success callback
 * passes the returned ids to UploadData, which posts the task id, text and ids as JSON. Without
 * attachments, onClick calls UploadData directly with no ids. The list mAttachmentEntityList is
 * shared by the grid adapter, the file upload and the DAO save, and processFlag blocks a second
 * upload until a failure path sets it back to true. On success the activity returns the submitted
 * entity to its caller and finishes.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.RespAttachAdapter;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.utils.DateUtils;
import com.zentatix.pandaForestFire.common.utils.FileUtils;
import com.zentatix.pandaForestFire.common.utils.GuidUtils;
import com.zentatix.pandaForestFire.common.utils.PictureUtils;
import com.zentatix.pandaForestFire.common.utils.StringUtils;
import com.zentatix.pandaForestFire.common.utils.ToastInfoTip;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.common.widget.CollectGridView;
import com.zentatix.pandaForestFire.common.widget.LoadingView;
import com.zentatix.pandaForestFire.model.dao.RespHotJobAttachDao;
import com.zentatix.pandaForestFire.model.dao.RespHotJobDao;
import com.zentatix.pandaForestFire.model.entity.CommitTaskFeedbackEntity;
import com.zentatix.pandaForestFire.model.entity.RespHotJobAttachEntity;
import com.zentatix.pandaForestFire.model.entity.RespHotJobEntity;
import com.zentatix.pandaForestFire.network.HttpUtils;
import com.zentatix.pandaForestFire.network.IHttpCommonCallBack;
import com.zentatix.pandaForestFire.network.INetWorkUploadFileCallBack;
import com.zentatix.pandaForestFire.view.activity.alarm.SelectImageActivity;
import com.zentatix.pandaForestFire.view.activity.alarm.VideoActivity;
import com.zentatix.pandaForestFire.view.customview.photoview.utils.NetWorkUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the click listener for the description field, the photo, video and upload
 * buttons and the gallery image, so onClick dispatches on the view id.
 */
public class ResponseTaskActivity extends BaseActivity implements View.OnClickListener {


    // =============================
    private String mPhotoPath;
    private ProgressBar mProgressBar;
    private TextView mBtn_upload;
    private Button mBtn_photo;
    private CollectGridView mGridview;
    /**
     * Order matters: files are uploaded in list order, and server id i is later written onto entry
     * i of this same list.
     */
    private List<RespHotJobAttachEntity> mAttachmentEntityList;
    private RespAttachAdapter mAttachAdapter;

    private EditText mEt_descript;
    private Button mBtn_video;
    private PopupWindow mShowimageWindow;
    private TextView tv_pushname;
    private Button mBtn_record;
    private LinearLayout recorderLayout;
    private LinearLayout ll_re_hotjpb;
    private RelativeLayout rl_fj;
    private ImageView deforest_add_iamge;// 新增图片
    /**
     * Request code for the gallery picker. It is set to 1000 in the constructor, and
     * onActivityResult matches it with the literal case 1000.
     */
    private final int addimage;
    /**
     * Created with a fresh GUID in initData and filled in by saveRespEntity each time an upload
     * starts. A retry therefore reuses the same object and id.
     */
    private RespHotJobEntity respEntity;
    private RespHotJobDao mRespHotJobDao;
    private RespHotJobAttachDao mAttachDao;
    private FileUtils mFileTools = null;
    private ProgressDialog dialog;
    private String noticeId;
    private String name;
    /**
     * Start and end of the current recording in milliseconds. StopRecording discards recordings
     * shorter than 1000 ms.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * True when an upload may start. onClick clears it, and each failure path sets it back.
     */
    private boolean processFlag = true;

    public ResponseTaskActivity() {
        addimage = 1000;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run before initLayout because tv_pushname shows the "name" extra. finish()
        // inside init only schedules the close, so the remaining setup steps still run.
        init();
        initLayout();
        setListener();
        initData();// 页面的数据初始化
    }

    /**
     * 页面传参数的获取
     */
    private void init() {

        try {
            Intent intent = getIntent();
            noticeId = intent.getStringExtra("noticeId");
            name = intent.getStringExtra("name");
            if (noticeId == null) {
                finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面布局
     */
    private void initLayout() {
        setContentView(R.layout.activity_response_hot_job);
        ll_re_hotjpb = (LinearLayout) findViewById(R.id.ll_re_hotjpb);
        mBtn_upload = findViewById(R.id.all_title_right);
        mEt_descript = (EditText) findViewById(R.id.et_descript);
        mBtn_photo = (Button) findViewById(R.id.btn_photo);
        mBtn_video = (Button) findViewById(R.id.btn_video);
        mBtn_record = (Button) findViewById(R.id.btn_record);
        mGridview = (CollectGridView) findViewById(R.id.GridView);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        recorderLayout = (LinearLayout) findViewById(R.id.recorderLayout);
        tv_pushname = (TextView) findViewById(R.id.tv_pushname);
        // Shows the name passed by the caller above the form.
        tv_pushname.setText(name);
        final RtlToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setOnMenuItemClickListener(new RtlToolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int id = menuItem.getItemId();

                // Only the home item closes the screen. Every menu click is reported as handled.
                if (id == android.R.id.home) {
                    finish();
                }

                return true;
            }
        });
        // The upload control is a TextView drawn with the upload icon. setHeight and setWidth take
        // pixels, here 20 by 20.
        mBtn_upload.setBackgroundResource(R.drawable.upload);
        mBtn_upload.setHeight(20);
        mBtn_upload.setWidth(20);

        deforest_add_iamge = (ImageView) findViewById(R.id.deforest_add_iamge);
        rl_fj = (RelativeLayout) findViewById(R.id.rl_fj);
    }

    private void setListener() {
        mEt_descript.setOnClickListener(this);
        mGridview.setOnItemClickListener(new GridViewListener());
        mGridview.setOnItemLongClickListener(new GridViewLongListener());
        mBtn_photo.setOnClickListener(this);
        mBtn_video.setOnClickListener(this);
        mBtn_record.setOnTouchListener(new ButtonTouchListener());
        mBtn_record.setOnLongClickListener(new ButtonLongListener());
        mBtn_upload.setOnClickListener(this);
        deforest_add_iamge.setOnClickListener(this);
    }

    /**
     * 数据初始化
     */
    private void initData() {
        mRespHotJobDao = RespHotJobDao.getInstance();
        mAttachDao = RespHotJobAttachDao.getInstance();
        // Both the camera output and the audio recordings are written into this directory, so it
        // is created up front.
        File file = new File(AppConstant.ATTACHMENTPATH);
        // 判断文件路径是否存在
        if (!file.exists()) {
            // 不存在创建文件路径
            file.mkdirs();
        }
        // 定义一个ArrayList 不为null
        if (mAttachmentEntityList == null) {
            mAttachmentEntityList = new ArrayList<>();
        }
        // 实例化adapter
        mAttachAdapter = new RespAttachAdapter(this, mAttachmentEntityList);
        mGridview.setAdapter(mAttachAdapter);
        // 创建反馈对象
        respEntity = new RespHotJobEntity();
        // One GUID per screen session. It identifies the local feedback record.
        respEntity.setId(new GuidUtils().getGuidStr());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_back:
                finish();
                break;
            case R.id.all_title_right:
                // 上传按钮
                if (processFlag) {
                    int attacchmentCount = 0;
                    processFlag = false;
                    keyBoardCancle();
                    // An empty description is rejected even when attachments exist.
                    if (mEt_descript.getText().toString().equals("")) {
                        ToastInfoTip.show(this, "您还没有填写任何信息");
                        processFlag = true;
                        return;
                    }
                    ListAdapter adapter = mGridview.getAdapter();
                    // Reached only with non-empty text, so it fires when the text is whitespace
                    // only and no attachments exist. For example, "  " with 0 attachments shows
                    // the no-data toast, while "  " with 2 attachments goes on to upload.
                    if (StringUtils.toTrim(mEt_descript.getText().toString())
                            .equals("") && (adapter == null || adapter.getCount() <= 0)) {
                        ToastInfoTip.show(this, "没有要上传的数据！");
                        processFlag = true;
                    } else {
                        // 上传数据到服务器
                        ToastInfoTip.show(this, "开始上传，请稍等!");
                        // The entity is filled before the network check, so its fields are current
                        // even when the upload is refused.
                        respEntity = saveRespEntity();
                        boolean isNetWorkOK = NetWorkUtils.isNetWorkConnection(this);
                        if (!isNetWorkOK) {
                            ToastInfoTip.show(this, "网络连接异常");
                            processFlag = true;
                            return;
                        }

                        attacchmentCount = mAttachmentEntityList != null ? mAttachmentEntityList.size() : 0;
                        // With attachments, the files go first and UploadData is called from the
                        // upload callback with the server ids. Otherwise the feedback is sent at
                        // once with a null id list.
                        if (attacchmentCount > 0) {
                            upLoadAtttachment();
                        } else {
                            UploadData(respEntity, null);
                        }
                    }
                }
                break;
            case R.id.deforest_add_iamge:
                // Opens the system image picker. Its result comes back under request code addimage
                // (1000).
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                startActivityForResult(intent, addimage);
                break;
            case R.id.btn_photo:
                StartSystemCamera();
                break;
            case R.id.btn_video:
                Intent intent_video = new Intent();
                intent_video.setClass(this, VideoActivity.class);
                // Request code 3. VideoActivity is expected to return the recorded file path in
                // the "filmPath" extra.
                startActivityForResult(intent_video, 3);
                break;
            default:
                break;
        }

    }

    private void upLoadAtttachment() {

        // A new dialog is made for each upload. It is shown in onStarted and dismissed in both
        // success and failed.
        dialog = new ProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        int sizea = mAttachmentEntityList != null ? mAttachmentEntityList.size() : 0;
        List<File> data = new ArrayList<>();
        for (int a = 0; a < sizea; a++) {
            // One File per attachment, in list order. That order is what ties the returned ids
            // back to list entries.
            data.add(new File(mAttachmentEntityList.get(a).getFilePath()));

        }
        map.put("files", data);
        // The file list is posted under the "files" key to the file-upload endpoint.
        HttpUtils.UpLoadFile(AppConstant.UPLOADFILES, map, null,
                new INetWorkUploadFileCallBack() {

                    @Override
                    public void onStarted() {
                        dialog.show();
                        LinearLayout linearLayout = new LinearLayout(
                                ResponseTaskActivity.this);
                        linearLayout.setGravity(Gravity.CENTER);
                        LoadingView loadingView = new LoadingView(
                                ResponseTaskActivity.this);
                        loadingView.setDrawableResId(R.drawable.loading);
                        linearLayout.addView(loadingView);
                        TextView textView = new TextView(
                                ResponseTaskActivity.this);
                        textView.setText(getResources().getString(
                                R.string.prompt_wait));
                        linearLayout.addView(textView);
                        // The dialog's content is replaced by a spinner and a wait message after
                        // show(). setCancelable(false) keeps the user from dismissing it while
                        // files upload.
                        dialog.setContentView(linearLayout);
                        dialog.setCancelable(false);

                    }

                    @Override
                    public void success(String code, String subCode,
                                        JSONObject object) {
                        if (code.equals("1000")) {// 请求成功
                            try {
                                // "data" holds a JSON array text. Each element is read as one
                                // attachment id, and their order is kept in idLists.
                                String data = object.getString("data");
                                JSONArray dataArray = new JSONArray(data);
                                List<String> idLists = new ArrayList<>();
                                if (dataArray.length() > 0) {
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        String dependentId = (String) dataArray
                                                .get(i);
                                        idLists.add(dependentId);

                                    }

                                }
                                // processFlag stays false here. UploadData's own callbacks decide
                                // when it is released.
                                UploadData(respEntity, idLists);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A malformed response releases the guard without sending the
                                // feedback.
                                processFlag = true;
                            }
                        }

                        // The dialog is dismissed whatever the code is. A code other than "1000"
                        // releases the upload guard, shows no message and does not submit the
                        // feedback.
                        dialog.dismiss();
                        if (!code.equals("1000")) {
                            processFlag = true;
                        }
                    }

                    @Override
                    public void failed(Throwable throwable) {
                        // A transport failure releases the guard so the user can tap upload again.
                        processFlag = true;
                        dialog.dismiss();
                        ToastInfoTip.show(ResponseTaskActivity.this, "连接异常");

                    }

                    @Override
                    public void onLoading(long total, long current,
                                          boolean isLoading) {

                    }
                }, true);

    }

    private void StartSystemCamera() {
        Intent i = new Intent();
        i.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is the GuidUtils object's string form plus ".jpg", and it is placed in the
        // attachment directory.
        String imageName = new GuidUtils().toString();
        imageName = imageName + ".jpg";
        mPhotoPath = AppConstant.ATTACHMENTPATH + imageName;
        File file = new File(mPhotoPath);
        Uri photoUri = null;
        if(Build.VERSION.SDK_INT >= 24) {
            photoUri = FileProvider.getUriForFile(this, "com.zentatix.pandaForestFire.fileProvider", file);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }else{
            photoUri = Uri.fromFile(file);
        }
        i.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Request code 1. The camera app writes the image to photoUri and returns no data of its
        // own.
        startActivityForResult(i, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled camera or picker, add no attachment.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The captured file is decoded into a Bitmap and written back over the same
                    // path before it is listed.
                    Bitmap newmap = PictureUtils.getBitmapForPath(mPhotoPath);
                    PictureUtils.saveBitmap2File(newmap, mPhotoPath);
                    saveAttachmentToList(mPhotoPath);

                    break;
                case 3:
                    String videoPath = null;
                    // The extra is read straight from data, so this case needs VideoActivity to
                    // return an Intent.
                    videoPath = data.getStringExtra("filmPath");
                    saveAttachmentToList(videoPath);
                    break;
                case 1000:
                    // The picked content URI is turned into a file path by querying its DATA
                    // column, because attachments are stored and uploaded by path.
                    Uri uri = data.getData();

                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                    // When the query yields no cursor or no path, no attachment is added.
                    if (cursor == null) {
                        break;
                    }
                    cursor.moveToFirst();

                    int column_index = cursor.getColumnIndex(proj[0]);

                    String imagePath = cursor.getString(column_index);

                    cursor.close();
                    if (imagePath == null) {
                        break;
                    }
                    saveAttachmentToList(imagePath);
                    break;
            }
        }
    }

    public void UploadData(RespHotJobEntity task, List<String> idLists) {
        final CommitTaskFeedbackEntity commitTaskFeedbackEntity = new CommitTaskFeedbackEntity();
        // notice_id was copied from the "noticeId" extra by saveRespEntity, which onClick runs
        // before either upload stage.
        commitTaskFeedbackEntity.setTaskId(task.getNotice_id());
        commitTaskFeedbackEntity.setContent(task.getContent());
        // With no ids the list field is left unset. Gson leaves null fields out of its JSON by
        // default.
        if (idLists != null && idLists.size() > 0) {
            commitTaskFeedbackEntity.setAttachmentFileIdList(idLists);
        }
        Gson gson = new Gson();
        String jsonStr = gson.toJson(commitTaskFeedbackEntity);
        HttpUtils.post(AppConstant.TASK_COMMIT, jsonStr, new IHttpCommonCallBack() {

            @Override
            public void finished() {

            }

            @Override
            public void success(String code, String subCode, JSONObject object) {
                try {
                    if (code.equals("1000")) {
                        task.setUpload(true);
                        if (idLists != null && idLists.size() > 0) {
                            // Replaces each attachment's local GUID with the server id at the same
                            // index before the list is saved.
                            for (int i = 0; i < idLists.size(); i++) {
                                String id = idLists.get(i);
                                mAttachmentEntityList.get(i).setId(id);
                            }
                        }
                        // Runs even when the list is empty, which is the case when no attachments
                        // were sent.
                        mAttachDao.savaAll(mAttachmentEntityList);
                        ToastInfoTip.show(ResponseTaskActivity.this, "数据上传成功");
                        // returnData finishes the activity, so processFlag is left false on
                        // success.
                        returnData(commitTaskFeedbackEntity);
                    } else {
                        // 处理其他问题
                        processFlag = true;
                        // For a non-success code the server's subCode is shown as the message.
                        ToastInfoTip.show(ResponseTaskActivity.this, subCode);

                    }

                } catch (Exception e) {
                    // Exceptions in the success handling are only printed. processFlag keeps
                    // whatever value it had at that point.
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(Throwable throwable) {
                processFlag = true;
                ToastInfoTip.show(ResponseTaskActivity.this, "连接异常");

            }
        });
    }

    /**
     * 将热点数据转化为热点对象
     */
    private RespHotJobEntity saveRespEntity() {
        // Copies the current form state into the shared entity. The point's X is stored as
        // latitude and its Y as longitude, and the location fields are left unset when no point is
        // known.
        respEntity.setNotice_id(noticeId);
        respEntity.setContent(mEt_descript.getText().toString());
        respEntity.setCollecttime(DateUtils.getDate("yyyy-MM-dd HH:mm:ss"));
        if (AppConstant.mPoint != null) {
            respEntity.setLatitude(AppConstant.mPoint.getX());
            respEntity.setLongitude(AppConstant.mPoint.getY());
        }
        return respEntity;
    }

    /**
     * Takes the file name from the text after the last "/" and the extension from the text after
     * the last ".". For example, "/x/y/a.b.jpg" gives the name "a.b.jpg" and the extension "jpg".
     * The extension is later matched case-sensitively by GridViewListener.
     */
    private void saveAttachmentToList(String path) {
        String guid = new GuidUtils().getGuidStr();
        RespHotJobAttachEntity dayJobAttachEntity = new RespHotJobAttachEntity();
        dayJobAttachEntity.setId(guid);
        dayJobAttachEntity.setFilePath(path);
        String[] fileNames = StringUtils.split(path, "/");
        String fileName = fileNames[fileNames.length - 1];
        dayJobAttachEntity.setFileName(fileName);
        String[] exts = StringUtils.split(path, ".");
        String ext = exts[exts.length - 1];
        dayJobAttachEntity.setFileExtent(ext);
        mAttachmentEntityList.add(dayJobAttachEntity);
        // Shows the attachment area once at least one file has been added.
        rl_fj.setVisibility(View.VISIBLE);

        mAttachAdapter.resetData(mAttachmentEntityList);

    }

    /**
     * 隐藏软键盘
     */
    public void keyBoardCancle() {
        // 把软键盘隐藏
        View view = this.getWindow().peekDecorView();
        // peekDecorView returns null if the window has no decor view yet. In that case there is no
        // keyboard to hide.
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    /**
     * Returning true consumes the long press, so no item click follows it and nothing else
     * happens.
     */
    class GridViewLongListener implements AdapterView.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {
            return true;
        }
    }

    /**
     * Holding the record button shows the recording indicator and starts recording into a new
     * file.
     */
    private class ButtonLongListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            recorderLayout.setVisibility(View.VISIBLE);
            ToastInfoTip.show(ResponseTaskActivity.this, "请说话...");
            StartRecording();
            return true;
        }

    }

    /**
     * Returns false so the button still gets the events it needs to detect the long click that
     * starts recording.
     */
    private class ButtonTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Lifting the finger ends a recording that is in progress. StopRecording decides
            // whether the result is kept.
            if (event.getAction() == MotionEvent.ACTION_UP
                    && null != mRecorder) {
                StopRecording();
                recorderLayout.setVisibility(View.INVISIBLE);
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL//添加按钮按下的无效状态ACTION_CANCEL
                    && null != mRecorder) {
                recorderLayout.setVisibility(View.GONE);
                try {
                    mRecorder.stop();
                    mRecorder.release();
                } catch (RuntimeException e) {
                    ToastInfoTip.show(ResponseTaskActivity.this,
                            "请开启录音权限");
                }
                // Cleared even if stop() threw, so later touch events see no active recording.
                mRecorder = null;
                mFileTools.deleteFile(mRecAudioPath.toString());
            }
            return false;
        }

    }

    private class GridViewListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Chooses a viewer from the stored extension: images open in SelectImageActivity, 3gp
            // or mp4 in PlayVideoActivity, and aac or mp3 in an external audio player. Other
            // extensions do nothing.
            RespHotJobAttachEntity dayJobAttachEntity = (RespHotJobAttachEntity) mAttachAdapter
                    .getItem(position);
            String fileExtent = dayJobAttachEntity.getFileExtent();
            String filePath = dayJobAttachEntity.getFilePath();
            // A file deleted since it was attached is reported along with its path instead of
            // being opened.
            if (!new File(filePath).exists()) {
                ToastInfoTip.show(ResponseTaskActivity.this, getString(R.string.no_exists) + filePath);
                return;
            }
            if (fileExtent.equals("jpg") || fileExtent.equals("jpeg")
                    || fileExtent.equals("png")) {
                Intent intent = new Intent();
                intent.putExtra("imagePath", filePath);
                intent.setClass(ResponseTaskActivity.this, SelectImageActivity.class);
                startActivity(intent);
            } else if (fileExtent.equals("3gp") || fileExtent.equals("mp4")) {
                PlayVideo(new File(filePath));
            } else if (fileExtent.equals("aac") || fileExtent.equals("mp3")) {
                PlayRecorder(new File(filePath));
            }
        }

    }

    /**
     * Non-null only between StartRecording and the stop in StopRecording or in the cancel branch.
     * The touch listener tests this field to know whether a recording is active.
     */
    private MediaRecorder mRecorder = null;
    private File mRecAudioPath;

    private void PlayRecorder(File file) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.content.Intent.ACTION_VIEW);
        Uri uri = null;
        if(Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(getActivity(), "com.zentatix.pandaForestFire.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }else{
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "audio/*");
        startActivity(intent);
    }

    private void PlayVideo(File file) {
        Intent intent = new Intent();
        intent.putExtra("videoPath", file.getAbsolutePath());
        intent.setClass(this, PlayVideoActivity.class);
        startActivity(intent);
    }

    /**
     * Keeps the recording only if the file is non-empty and lasted at least 1000 ms. For example,
     * a press of 800 ms shows the too-short toast and deletes the file, while 1500 ms lists it as
     * an attachment.
     */
    private void StopRecording() {
        mEndTime = System.currentTimeMillis();
        if (null != mRecorder) {
            try {
                mRecorder.stop();
                mRecorder.release();
                mRecorder = null;
            } catch (RuntimeException e) {
                ToastInfoTip.show(this, "请开启录音权限");
                mRecorder = null;
                return;
            }
            File file = new File(mRecAudioPath.toString());
            // An empty output file is taken as a sign that recording permission is off. The empty
            // file is left in place.
            if (file.length() == 0) {
                ToastInfoTip.show(this,
                        "请检查是否开启录音权限");
                return;
            }
            if (mEndTime - mStartTime >= 1000) {
                saveAttachmentToList(mRecAudioPath.toString());
            } else {
                try {
                    ToastInfoTip
                            .show(this, "录音时间太短！");
                    mFileTools.deleteFile(mRecAudioPath.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Vibrates for 90 ms as feedback, then creates a uniquely named ".aac" file in the attachment
     * directory through File.createTempFile.
     */
    private void StartRecording() {
        // start record
        mStartTime = System.currentTimeMillis();
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(90);
        try {
            File destDir = new File(AppConstant.ATTACHMENTPATH);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            if (destDir.exists()) {
                mRecAudioPath = File.createTempFile(new GuidUtils()
                        .getGuidStr(), ".aac", destDir);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The setter order follows MediaRecorder's required sequence: source, output format,
        // encoder, output file, then prepare and start. The container is THREE_GPP holding AAC
        // audio, even though the file name ends in ".aac".
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setOutputFile(mRecAudioPath.getAbsolutePath());
        try {
            // Errors from prepare or start are only printed, and mRecorder stays assigned.
            mRecorder.prepare();
            mRecorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the entry from the shared list and refreshes the grid. The file on disk is not
     * touched.
     */
    private void deleteData(RespHotJobAttachEntity entity) {
        mAttachmentEntityList.remove(entity);
        mAttachAdapter.resetData(mAttachmentEntityList);
        ToastInfoTip.show(this, "删除成功");
    }

    /**
     * 返回处理数据的方法
     */
    private void returnData(CommitTaskFeedbackEntity returnForm) {
        Intent intent = new Intent();
        intent.putExtra("commitTaskFeedbackEntity", returnForm);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the image popup if it is showing, and only otherwise goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mShowimageWindow != null && mShowimageWindow.isShowing()) {
                mShowimageWindow.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
