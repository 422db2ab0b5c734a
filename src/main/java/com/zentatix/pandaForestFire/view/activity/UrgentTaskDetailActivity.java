/*
 * Shows an urgent task passed in through the launching Intent, lets the user reply to it, and
 * opens files attached to an earlier reply. onCreate reads the task summary, requests the full
 * detail by task id and builds the views from the summary fields. The detail response is parsed by
 * hand into a task detail entity and passed to initData, which fills the addresses, switches
 * between the replied and unreplied layouts and sorts reply attachments into picture, video and
 * audio grids. Tapping an attachment opens a local copy if one exists, or downloads it, records
 * its path and then opens it.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.RespTaskAttachAdatper;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.ToastInfoTip;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.common.widget.LoadingView;
import com.zentatix.pandaForestFire.model.dao.RespHotJobAttachDao;
import com.zentatix.pandaForestFire.model.entity.RespHotJobAttachEntity;
import com.zentatix.pandaForestFire.model.entity.TaskDetailEntity;
import com.zentatix.pandaForestFire.model.entity.TaskPointEntity;
import com.zentatix.pandaForestFire.model.entity.UrgentTaskEntity;
import com.zentatix.pandaForestFire.network.HttpUtils;
import com.zentatix.pandaForestFire.network.IHttpCommonCallBack;
import com.zentatix.pandaForestFire.network.INetWorkDownloadFileCallBack;
import com.zentatix.pandaForestFire.view.activity.alarm.SelectImageActivity;
import com.zentatix.pandaForestFire.view.customview.MyGridView;
import com.zentatix.pandaForestFire.view.customview.RoundImageView;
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
 * Most view fields are assigned in initLayout and then read by initData, the grid listeners and
 * the download callback, so none of them may be used before setContentView has run.
 */
public class UrgentTaskDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Task summary taken from the "noticeEntity" extra; its id keys both the detail request and
     * the reply screen, and a null value stops onCreate before anything else runs.
     */
    private UrgentTaskEntity noticeEntity;
    private TextView pushName;
    private TextView pushTime;
    private TextView tv_content;
    private TextView tv_task_address;
    private TextView pushtitle;
    private Button bt_response;
    private RoundImageView iv_position_hotJob;
    /**
     * The view with id check serves as the reply status label; it gets the replied text in blue
     * once the task is known to be replied.
     */
    private TextView back;
    private String eventType;
    private LinearLayout ll_resp_content;
    private TextView tv_respname;
    private TextView tv_resptime;
    private MyGridView gv_show_pic;
    private MyGridView gv_show_voice;
    private MyGridView gv_show_video;
    private LinearLayout ll_pic_group;
    private LinearLayout ll_video_group;
    private LinearLayout ll_voice_group;
    /**
     * Adapters are kept as fields so a finished download can refresh them; each stays null until
     * initData finds at least one attachment for its grid.
     */
    private RespTaskAttachAdatper picAttachAdapter;
    private RespTaskAttachAdatper voiceAttachAdapter;
    private RespTaskAttachAdatper videoAttachAdapter;
    private TextView tv_description_resp;
    /**
     * Looks up a previously downloaded attachment by file name to find its recorded local path.
     */
    private RespHotJobAttachDao respHotJobAttachDao;
    private TextView textView14;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init can call finish() and leave noticeEntity null, but finish() does not end this
        // method, so the null check below is what stops the request and layout setup.
        init();     //取出数据
        if (noticeEntity == null) {
            return;
        }
        // The request starts before initLayout, while initData writes to views that initLayout
        // assigns, so this order relies on the response arriving only after initLayout has run.
        GetTaskDetailData();      //获取详情数据
        initLayout();       //初始化控件
    }

    /**
     * 获取任务详情数据
     */
    private TaskDetailEntity taskDetailEntity;

    private void GetTaskDetailData() {
        final HashMap<String,Object> params=new HashMap<>();
        params.put("taskId",noticeEntity.getId());
        HttpUtils.get(AppConstant.TASK_DETAIL, params, new IHttpCommonCallBack() {
            @Override
            public void success(String apiName, String url, JSONObject response) {
                try {
                    // The "data" value is read as text and parsed again, so it must hold a JSON
                    // object; a missing key anywhere below throws JSONException, which is caught
                    // and leaves only the summary fields on screen.
                    String datas= response.getString("data");
                    JSONObject dataObj=new JSONObject(datas);
                    taskDetailEntity=new TaskDetailEntity();
                    // An empty data object skips all parsing and hands a freshly constructed
                    // entity to initData.
                    if(dataObj.length()>0){
                        // Gson fills whatever fields match by name; the explicit setters that
                        // follow then overwrite those fields, so the hand-read values win.
                        taskDetailEntity=new Gson().fromJson(datas, TaskDetailEntity.class);
                        taskDetailEntity.setTitle(dataObj.getString("title"));
                        taskDetailEntity.setContent(dataObj.getString("content"));
                        String pointsStr=dataObj.getString("taskPoints");
                        JSONArray pointArray=new JSONArray(pointsStr);
                        List<TaskPointEntity> pEntities=new ArrayList<>();
                        // Each point must carry id, index, name, longitude and latitude or parsing
                        // aborts; only address is optional, and optString gives an empty string
                        // when it is missing.
                        if(pointArray.length()>0){
                            for(int i=0;i<pointArray.length();i++){
                                JSONObject pointObj=pointArray.getJSONObject(i);
                                TaskPointEntity pointEntity=new TaskPointEntity();
                                pointEntity.setId(pointObj.getString("id"));
                                pointEntity.setIndex(pointObj.getInt("index"));
                                pointEntity.setName(pointObj.getString("name"));
                                pointEntity.setAddress(pointObj.optString("address"));
                                pointEntity.setLongitude(pointObj.getDouble("longitude"));
                                pointEntity.setLatitude(pointObj.getDouble("latitude"));
                                pEntities.add(pointEntity);
                            }
                        }
                        taskDetailEntity.setTaskPoints(pEntities);
                        taskDetailEntity.setPublishTime(dataObj.getString("publishTime"));
                        taskDetailEntity.setPublisherName(dataObj.getString("publisherName"));
                        taskDetailEntity.setReply(dataObj.getBoolean("isReply"));
                        taskDetailEntity.setReplyContent(dataObj.getString("replyContent"));
                        taskDetailEntity.setReplyTime(dataObj.getString("replyTime"));
                        String attachmentStr=dataObj.getString("replyAttachments");
                        List<RespHotJobAttachEntity> respattachList=new ArrayList<>();
                        // getString turns a JSON null into the text "null", so that text and an
                        // empty string both leave the attachment list empty instead of failing to
                        // parse.
                        if(null!=attachmentStr && attachmentStr.length()>0&&!attachmentStr.equals("null")){
                            JSONArray attachArray=new JSONArray(attachmentStr);
                            if(attachArray.length()>0){
                                for(int i=0;i<attachArray.length();i++){
                                    JSONObject attachObj=attachArray.getJSONObject(i);
                                    RespHotJobAttachEntity attachEntity=new RespHotJobAttachEntity();
                                    attachEntity.setId(attachObj.getString("id"));
                                    attachEntity.setFileName(attachObj.getString("fileName"));
                                    attachEntity.setFileExtent(attachObj.getString("fileExtent"));
                                    attachEntity.setFileSize(attachObj.getString("fileSize"));
                                    respattachList.add(attachEntity);
                                }
                            }
                        }
                        // The list is set even when empty, so initData can rely on an empty list
                        // meaning no reply attachments.
                        taskDetailEntity.setReplyAttachemntId(respattachList);
                    }

                    // Runs only when every required key parsed without an exception.
                    initData(taskDetailEntity);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(Throwable throwable) {
                // On a request failure a connection-failure toast is shown and the screen keeps
                // the summary fields set by initLayout.
                ToastInfoTip.show(UrgentTaskDetailActivity.this,"连接服务器失败");
            }

            @Override
            public void finished() {

            }
        });
    }

    /**
     * 取出数据
     */
    private void init() {

        try {
            Intent intent = getIntent();
            // A missing or wrong-typed extra leaves noticeEntity null; the generic catch also
            // swallows a failed cast, which likewise leaves it null.
            noticeEntity = (UrgentTaskEntity) intent.getSerializableExtra("noticeEntity");
            if(null==noticeEntity){
                this.finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化控件
     */

    private void initLayout() {
        // The DAO must be in place before any attachment grid can be tapped.
        respHotJobAttachDao=RespHotJobAttachDao.getInstance();
        eventType = noticeEntity.getEventType();
        // The layout is inflated only here, after the detail request was issued, so every
        // findViewById below depends on this call coming first.
        setContentView(R.layout.notice_detail_hotjob);
        pushName = (TextView) findViewById(R.id.tv_pushname);
        RtlToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setOnMenuItemClickListener(new RtlToolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the home item closes the screen, yet every item is reported as handled.
                if (item.getItemId() == android.R.id.home)
                    finish();
                return true;
            }
        });
        pushTime = (TextView) findViewById(R.id.tv_pushtime);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_task_address = (TextView) findViewById(R.id.tv_task_address);
        pushtitle = (TextView) findViewById(R.id.tv_hotspot_no);
        tv_respname = findViewById(R.id.tv_respname);
        tv_resptime = findViewById(R.id.tv_resptime);
        iv_position_hotJob = (RoundImageView) findViewById(R.id.iv_position_hotJob);
        bt_response = (Button) findViewById(R.id.bt_response);
        ll_resp_content = findViewById(R.id.ll_resp_content);
        ll_pic_group = (LinearLayout) findViewById(R.id.ll_pic_group);
        ll_video_group = (LinearLayout) findViewById(R.id.ll_video_group);
        ll_voice_group = (LinearLayout) findViewById(R.id.ll_voice_group);
        gv_show_pic = (MyGridView) findViewById(R.id.gv_show_pic);
        gv_show_video = (MyGridView) findViewById(R.id.gv_show_video);
        gv_show_voice = (MyGridView) findViewById(R.id.gv_show_voice);
        tv_description_resp=(TextView) findViewById(R.id.tv_description_resp);
        textView14=(TextView) findViewById(R.id.textView14);
        bt_response.setOnClickListener(this);
        iv_position_hotJob.setOnClickListener(this);
        back = (TextView) findViewById(R.id.check);
        //已回复
        if (noticeEntity.isReply()) {
            back.setText("已回复");
            back.setTextColor(Color.BLUE);
            bt_response.setVisibility(View.GONE);
            ll_resp_content.setVisibility(View.VISIBLE);
        } else {
            bt_response.setVisibility(View.VISIBLE);
            ll_resp_content.setVisibility(View.GONE);
        }

        // Summary text is shown at once so the screen is not blank while the detail request is
        // pending.
        pushtitle.setText(noticeEntity.getTitle());
        pushName.setText(noticeEntity.getPublisherName());
        pushTime.setText(noticeEntity.getPublishTime());
        tv_content.setText(noticeEntity.getContent());
    }

    /**
     * 给各个控件初始化数据
     * @param taskDetailEntity
     */
    private void initData(TaskDetailEntity taskDetailEntity) {
        // Addresses are joined with newlines; points with addresses A and B give "A\nB", and no
        // points give an empty string.
        List<TaskPointEntity> taskPoints=taskDetailEntity.getTaskPoints();
        String address="";
        if(null!=taskPoints&&taskPoints.size()>0) {
            for (int i = 0; i < taskPoints.size(); i++) {
                if (i == 0) {
                    address += taskPoints.get(i).getAddress();
                } else {
                    address += "\n" + taskPoints.get(i).getAddress();
                }
            }
        }
        tv_task_address.setText(address);
        //判断是否已回复
        if (taskDetailEntity.isReply()) {
            final String id = taskDetailEntity.getId();
            back.setText("已回复");
            back.setTextColor(Color.BLUE);
            bt_response.setVisibility(View.GONE);
            textView14.setVisibility(View.GONE);
            ll_resp_content.setVisibility(View.VISIBLE);
            // The replier shown is the currently cached user, not a name from the response.
            tv_respname.setText(UserCacheImpl.getInstance().getUserCache().getUserName());
            tv_resptime.setText(taskDetailEntity.getReplyTime());
            tv_description_resp.setText(taskDetailEntity.getReplyContent());
            final List<RespHotJobAttachEntity> attachEntitiesT = taskDetailEntity.getReplyAttachemntId();
            List<RespHotJobAttachEntity> attachEntitiesPic = new ArrayList<>();
            List<RespHotJobAttachEntity> attachEntitiesVideo = new ArrayList<>();
            List<RespHotJobAttachEntity> attachEntitiesVoice = new ArrayList<>();
            // The outer picture group is shown whenever any attachment exists, even if none of
            // them is a picture.
            if (null != attachEntitiesT && attachEntitiesT.size() > 0) {
                ll_pic_group.setVisibility(View.VISIBLE);
                for (int i = 0; i < attachEntitiesT.size(); i++) {
                    RespHotJobAttachEntity attachEntity = attachEntitiesT.get(i);
                    String fileExtent = attachEntity.getFileExtent();
                    // Extensions are compared exactly, including the dot and case, so ".JPG" or
                    // ".wav" match no branch and that attachment appears in no grid.
                    if (fileExtent.equals(".jpg") || fileExtent.equals(".png") || fileExtent.equals(".jpeg")) {
                        attachEntitiesPic.add(attachEntity);
                    } else if (fileExtent.equals(".3gp") || fileExtent.equals(".mp4")) {
                        attachEntitiesVideo.add(attachEntity);
                    } else if (fileExtent.equals(".aac") || fileExtent.equals(".mp3")) {
                        attachEntitiesVoice.add(attachEntity);
                    }
                }
                if (attachEntitiesPic.size() > 0) {
                    gv_show_pic.setVisibility(View.VISIBLE);
                    // Tapping a picture opens the local copy when it is recorded and still on
                    // disk, and downloads it otherwise.
                    picAttachAdapter = new RespTaskAttachAdatper(UrgentTaskDetailActivity.this, attachEntitiesPic);
                    gv_show_pic.setAdapter(picAttachAdapter);
                    gv_show_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            //打开查看图片
                            RespHotJobAttachEntity attachEntity = (RespHotJobAttachEntity) parent.getAdapter().getItem(position);
                            //判断数据库中是否存在该路径
                            RespHotJobAttachEntity respHotJobEntity = respHotJobAttachDao.getRespEntityByFileName(attachEntity.getFileName());
                            // Both a DAO record and an existing file are needed to skip the
                            // download; a deleted file with a stale record is fetched again.
                            if (respHotJobEntity != null) {
                                File file = new File(respHotJobEntity.getFilePath());
                                //判断文件是否存在
                                if (!file.exists()) {
                                    //下载文件
                                    GetUrgentTaskAttach(attachEntity);
                                } else {
                                    //打开文件
                                    OpenAttach(file);
                                }
                            } else {
                                //下载文件
                                GetUrgentTaskAttach(attachEntity);
                            }
                        }
                    });
                } else {
                    gv_show_pic.setVisibility(View.GONE);
                }
                if (attachEntitiesVideo.size() > 0) {
                    ll_voice_group.setVisibility(View.VISIBLE);
                    voiceAttachAdapter = new RespTaskAttachAdatper(UrgentTaskDetailActivity.this, attachEntitiesVideo);
                    // This grid follows the same open-or-download flow as the picture grid, using
                    // the recorded file path.
                    gv_show_voice.setAdapter(voiceAttachAdapter);
                    gv_show_voice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            RespHotJobAttachEntity attachEntity = (RespHotJobAttachEntity) parent.getAdapter().getItem(position);
                            //判断数据库中是否存在该路径
                            RespHotJobAttachEntity respHotJobEntity = respHotJobAttachDao.getRespEntityByFileName(attachEntity.getFileName());
                            if (respHotJobEntity != null) {
                                File file = new File(respHotJobEntity.getFilePath());
                                //判断文件是否存在
                                if (!file.exists()) {
                                    //下载文件
                                    GetUrgentTaskAttach(attachEntity);
                                } else {
                                    //打开文件
                                    OpenAttach(file);
                                }
                            } else {
                                //下载文件
                                GetUrgentTaskAttach(attachEntity);
                            }
                        }
                    });
                } else {
                    ll_voice_group.setVisibility(View.GONE);
                }
                if (attachEntitiesVoice.size() > 0) {
                    ll_video_group.setVisibility(View.VISIBLE);
                    videoAttachAdapter = new RespTaskAttachAdatper(UrgentTaskDetailActivity.this, attachEntitiesVoice);
                    gv_show_video.setAdapter(videoAttachAdapter);
                    gv_show_video.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            RespHotJobAttachEntity attachEntity = (RespHotJobAttachEntity) parent.getAdapter().getItem(position);
                            //判断数据库中是否存在该路径
                            RespHotJobAttachEntity respHotJobEntity = respHotJobAttachDao.getRespEntityByFileName(attachEntity.getFileName());
                            if (respHotJobEntity != null) {
                                // Here the path is built from the attachment directory and the
                                // file name, so the DAO record only decides whether the disk is
                                // checked at all.
                                File file = new File(AppConstant.ATTACHMENTPATH + attachEntity.getFileName());
                                //判断文件是否存在
                                if (!file.exists()) {
                                    //下载文件
                                    GetUrgentTaskAttach(attachEntity);
                                } else {
                                    //打开文件
                                    OpenAttach(file);
                                }
                            } else {
                                //下载文件
                                GetUrgentTaskAttach(attachEntity);
                            }
                        }
                    });
                } else {
                    ll_video_group.setVisibility(View.GONE);
                }
            } else {
                // With no attachments the whole picture group is hidden and the other groups keep
                // their layout defaults.
                ll_pic_group.setVisibility(View.GONE);
            }
        } else {
            //未回复
            bt_response.setVisibility(View.VISIBLE);
            // The unreplied branch shows only the reply button and hides the reply content block.
            ll_resp_content.setVisibility(View.GONE);
        }
    }

    /**
     * 下载附件
     */
    private ProgressDialog dialog;

    private void GetUrgentTaskAttach(final RespHotJobAttachEntity attachEntity) {
        // A new dialog is made for each download; it is created before the name check, so an early
        // return leaves it never shown.
        dialog = new ProgressDialog(UrgentTaskDetailActivity.this);
        final String id = attachEntity.getId();
        final String fileName = attachEntity.getFileName();
        // Null names and names that resolve outside the attachment directory are rejected before
        // any request is sent.
        if (fileName == null || !isInAttachmentDir(fileName)) {
            ToastInfoTip.show(UrgentTaskDetailActivity.this, "文件不存在");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The file is requested by attachment id and written to the attachment directory under its
        // own file name.
        HttpUtils.DownloadFile(AppConstant.DOWNLOADFILE, params, AppConstant.ATTACHMENTPATH + fileName, new INetWorkDownloadFileCallBack() {
            @Override
            public void onStarted() {
                // The dialog is shown and then given a custom layout of a loading image and a wait
                // message; it cannot be cancelled, so only success or failed removes it.
                dialog.show();
                LinearLayout layout = new LinearLayout(UrgentTaskDetailActivity.this);
                layout.setGravity(Gravity.CENTER);
                LoadingView loadingView = new LoadingView(UrgentTaskDetailActivity.this);
                loadingView.setDrawableResId(R.drawable.loading);
                layout.addView(loadingView);
                TextView tv_messge = new TextView(UrgentTaskDetailActivity.this);
                tv_messge.setText("请等待...");
                layout.addView(tv_messge);
                dialog.setContentView(layout);
                dialog.setCancelable(false);
            }

            @Override
            public void success(File file) {
                dialog.dismiss();
                // A rename is tried only when the returned file sits at another path; if the
                // rename fails the returned file is still opened when it exists.
                if (!file.getAbsolutePath().equals(AppConstant.ATTACHMENTPATH + fileName)
                        && file.renameTo(new File(AppConstant.ATTACHMENTPATH + fileName))) {
                    file = new File(AppConstant.ATTACHMENTPATH + fileName);
                }
                // The recorded path is always the target path, even when the rename failed, so a
                // later tap checks that path.
                attachEntity.setFilePath(AppConstant.ATTACHMENTPATH + fileName);
                //保存下载文件的id
                respHotJobAttachDao.save(attachEntity);
                //判断是否存在
                if (file.exists()) {
                    //打开文件
                    OpenAttach(file);
                } else {
                    ToastInfoTip.show(UrgentTaskDetailActivity.this, "文件不存在");
                }
                // All adapters that exist are refreshed so the grids can reflect the newly
                // downloaded file.
                if (picAttachAdapter != null) {
                    picAttachAdapter.notifyDataSetChanged();
                }
                if (voiceAttachAdapter != null) {
                    voiceAttachAdapter.notifyDataSetChanged();
                }
                if (videoAttachAdapter != null) {
                    videoAttachAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void failed(Throwable throwable) {
                // Failure dismisses the dialog and shows a connection error; nothing is saved to
                // the DAO.
                dialog.dismiss();
                ToastInfoTip.show(UrgentTaskDetailActivity.this, "连接异常");
            }
        }, true);
    }

    /**
     * Both paths are made canonical so ".." and links are resolved; with base /d, a target
     * resolving to /d/a.jpg passes while ../x.jpg resolving to /x.jpg fails.
     */
    private static boolean isInAttachmentDir(String fileName) {
        try {
            File base = new File(AppConstant.ATTACHMENTPATH).getCanonicalFile();
            File target = new File(AppConstant.ATTACHMENTPATH + fileName).getCanonicalFile();
            // The added separator requires a strict child: a target equal to the base, or a
            // sibling such as /d2 that shares the prefix /d, fails.
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            // If canonical resolution fails, the name is treated as outside the directory.
            return false;
        }
    }

    /**
     * 打开附件
     *
     * @param file
     */
    private void OpenAttach(File file) {

        String fileName = file.getName();
        // The extension is taken from the last dot on, dot included, so clip.final.mp4 gives
        // ".mp4", which is compared against the same lists initData uses.
        String fileExtent = fileName.substring(fileName.lastIndexOf("."), fileName.length());    //得到后缀名
        String filePath = file.getAbsolutePath();
        File f = new File(filePath);
        //判断文件是否存在
        if (f.exists()) {
            // An existing file with any other extension falls through and nothing
            // opens.
            if (fileExtent.equals(".jpg") || fileExtent.equals(".png") || fileExtent.equals(".jpeg")) {
                //打开图片
                Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // The image viewer gets the path under "imagePath"; setClass makes the Intent
                // explicit, so the scanner action does not pick the target.
                intent1.putExtra("imagePath", filePath);
                intent1.setClass(UrgentTaskDetailActivity.this, SelectImageActivity.class);
                startActivity(intent1);
            } else if (fileExtent.equals(".3gp") || fileExtent.equals(".mp4")) {
                //视频
                PlayVideo(new File(filePath));
            } else if (fileExtent.equals(".aac") || fileExtent.equals(".mp3")) {
                //音频
                PlayRecorder(new File(filePath));
            }
        } else {
            ToastInfoTip.show(UrgentTaskDetailActivity.this, "文件不存在");
        }
    }

    /**
     * 播放音频文件
     */
    private void PlayRecorder(File file) {
        Uri uri;
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // From API 24 a content URI from FileProvider with a temporary read grant is used; earlier
        // versions pass a plain file URI.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //第二个参数：保存在mainfest中的provider中的authorities
            uri = FileProvider.getUriForFile(getActivity(), "com.zentatix.pandaForestFire.fileProvider", file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // The audio MIME wildcard lets any installed player handle it; startActivity throws
        // ActivityNotFoundException if none exists.
        intent.setDataAndType(uri, "audio/*");
        startActivity(intent);
    }

    /**
     * 播放视频
     *
     * @param file
     */
    private void PlayVideo(File file) {
        Intent intent = new Intent();
        // The player screen reads the absolute path from the "videoPath" extra.
        intent.putExtra("videoPath", file.getAbsolutePath());
        intent.setClass(this, PlayVideoActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_response:
                Intent intent = new Intent(UrgentTaskDetailActivity.this, ResponseTaskActivity.class);
                // The reply screen gets the task id and the trimmed publisher name, and its result
                // is matched by the request code below.
                intent.putExtra("noticeId", noticeEntity.getId());
                intent.putExtra("name",pushName.getText().toString().trim());
                startActivityForResult(intent,REQUEST_CODE_FOR_RESPONSE_HOTJOB);
                break;
            case R.id.iv_position_hotJob:
                //取出经纬度数据
                try {
                    // Before the detail has loaded taskDetailEntity is null; the exception is
                    // caught here, so the tap does nothing.
                    List<TaskPointEntity> taskPoints=taskDetailEntity.getTaskPoints();
                    if (taskPoints!=null&&taskPoints.size()>0) {
                        List<String> posData = new ArrayList<>();
                        for(int i=0;i<taskPoints.size();i++){
                            String name =taskPoints.get(i).getName();
                            // An empty name or the text "null" becomes "1", so latitude 30.5,
                            // longitude 104.1 and no name give "30.5,104.1,1".
                            if (name==null||name.length()<=0||name.equals("null")){
                                name="1";
                            }
                           double laititude=taskPoints.get(i).getLatitude();
                           double longtitude= taskPoints.get(i).getLongitude();
                            String posStr=laititude+","+longtitude+","+name;
                            posData.add(posStr);
                        }
                    } else {
                        ToastInfoTip.show(UrgentTaskDetailActivity.this, "经纬度数据不存在");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Request code shared by the reply launch and onActivityResult; both must use the same value.
     */
    private final int REQUEST_CODE_FOR_RESPONSE_HOTJOB=11000;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the reply screen reloads the detail, which then shows the replied
        // layout; a cancelled reply leaves the screen unchanged.
        if(requestCode==REQUEST_CODE_FOR_RESPONSE_HOTJOB){
            if(resultCode==RESULT_OK){
                GetTaskDetailData();
            }
        }
    }

}
