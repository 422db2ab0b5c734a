/*
 * Records a video clip from the camera in a full-screen activity and hands the saved file path
 * back to the activity that started it. The surface callbacks open the camera and start its
 * preview, and the toggle button starts and stops a MediaRecorder. A Handler task ticks once a
 * second to show elapsed time and stops recording on its own at 60 seconds. Stopping by button,
 * timer or onPause ends in saveFilm, which sets RESULT_OK with a "filmPath" extra and finishes.
 * The flags recording, isStopRecord and isTiming are shared by these paths and decide whether each
 * one still has to stop the recorder. A wake lock is acquired in onCreate and released in
 * onDestroy.
 */
package com.zentatix.pandaForestFire.view.activity.alarm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.utils.DialogFactory;
import com.zentatix.pandaForestFire.common.utils.FileUtils;
import com.zentatix.pandaForestFire.common.utils.GuidUtils;
import com.zentatix.pandaForestFire.common.widget.AppConstant;

import java.io.IOException;
import java.util.List;

public class VideoActivity extends Activity implements SurfaceHolder.Callback{
    /**
     * Set to true only after recorder.start() succeeds and back to false when the recorder stops;
     * initCamera and the Back key both check it.
     */
    private boolean recording=false;
    /**
     * Elapsed-time counters for the timer task; stopVideoRecording resets all three to zero.
     */
    private int hour = 0, minute = 0, second = 0;
    private MediaRecorder recorder;
    private Camera mCamera;
    private SurfaceHolder surfaceHolder;
    private SurfaceView surfaceView1;
    private ToggleButton btn_camera;
    private TextView tvtime;
    private Camera.Parameters parameters;
    private PowerManager.WakeLock mWakeLock;// 保持屏幕唤醒
    public static final int FLAG_HOMEKEY_DISPATCHED = 0x80000000; //flag to intercept HOME key
    //创建FileTools对象对录制的视频文件进行操作
    private FileUtils mFileTools = null;
    /**
     * Set to true once stopVideoRecording has released the recorder; back() and onStop() only stop
     * and release the recorder themselves while this is false.
     */
    private boolean isStopRecord;
    private String filmPath = null;//保存视频文件存储路径
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(FLAG_HOMEKEY_DISPATCHED, FLAG_HOMEKEY_DISPATCHED); // intercept HOME key
        //隐藏标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //加载布局文件
        setContentView(R.layout.video);
        findView();
        setListener();
        // init() reads tvtime, so it must run after findView().
        init();
        // The wake lock is created once and held until onDestroy releases it.
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,"Video");
        }
        mWakeLock.acquire(); // 设置保持唤醒
    }
    private void findView() {
        btn_camera = (ToggleButton) findViewById(R.id.btn_camera);
        tvtime = (TextView) findViewById(R.id.TextViewTime);
    }
    private void setListener() {
        btn_camera.setOnCheckedChangeListener(camera);
    }
    private void init() {
        tvtime.setVisibility(View.GONE);
        mFileTools = new FileUtils();
        surfaceView1 = (SurfaceView) findViewById(R.id.SurfaceView);
        surfaceHolder = surfaceView1.getHolder();
        surfaceHolder.addCallback(this);
        // Push buffers are required for a camera preview surface on old Android versions; newer
        // versions ignore this setting.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.setKeepScreenOn(true);
        surfaceView1.setFocusable(true);
        surfaceView1.setBackgroundColor(40);
        // 给所监控的视频一个文件名
        GuidUtils guidUtils = new GuidUtils ();
        String fileName = guidUtils.toString()+".3gp";
        filmPath = AppConstant.ATTACHMENTPATH + fileName;
    }
   //获取相机预览分辨率
   private Point getBestCameraResolution(Camera.Parameters parameters, Point screenResolution) {
       float tmp = 0f;
       float mindiff = 100f;
       float x_d_y = (float) screenResolution.x / (float) screenResolution.y;

       Camera.Size best = null;

       List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
       if (parameters.getPreviewSize() != null) {
           Camera.Size size = parameters.getPreviewSize();
           int x = size.width;
           int y = size.height;
           return new Point ( x, y );
       }
       for (Camera.Size s : supportedPreviewSizes) {
           // The size is compared as height over width because the preview is rotated 90 degrees
           // relative to the screen.
           tmp = Math.abs((float) s.height / (float) s.width - x_d_y);
           if (tmp < mindiff) {
               int x = s.width;
               int y = s.height;
               return new Point ( x, y );
           }
       }

       int x = best.width;
       int y = best.height;
       return new Point ( x, y );
   }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // Runs autofocus on every surface change and, once focus succeeds, sets up the preview
        // again. It relies on surfaceCreated having already opened mCamera.
        mCamera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                // 自动对焦完成时回调
                if (success) {
                    initCamera ();// 实现相机的参数初始化
                    camera.cancelAutoFocus ();
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mCamera == null) {
            // Opens the default (first back-facing) camera only when none is held, then starts the
            // preview on this surface.
            mCamera = Camera.open ();
            initCamera ();
        }

    }
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releasing the camera lets other apps use it, and clearing the field lets surfaceCreated
        // open it again when the surface comes back.
        if (mCamera != null) {
            mCamera.stopPreview ();
            mCamera.release ();
            mCamera = null;
        }
    }
    protected void onPause() {
        // Leaving the screen while recording stops the recorder and then finishes with RESULT_OK,
        // so the partial clip is still returned.
        if(recorder!=null){
            stopVideoRecording();
            saveFilm();
        }
        super.onPause();
    }
    protected void onStop() {
        if (mCamera != null) {
            mCamera.stopPreview ();
            mCamera.release ();
            mCamera = null;
        }
        // This only runs while a recorder is still active and stopVideoRecording has not already
        // stopped it.
        if (recorder != null&&isStopRecord==false) {
            recorder.stop();
            recorder.release();
            recording=false;
        }
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        mWakeLock.release();
        super.onDestroy();
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. While recording it does nothing, so a recording can only
        // end through the button, the timer or onPause.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(!recording){				//录像结束
                // If a file already exists at filmPath, the user is asked whether to delete it;
                // otherwise the activity returns RESULT_CANCELED.
                if (mFileTools.isFileExists(filmPath)) {
                    deleteDialog(filmPath);
                }else {
                    backilm();
                }

            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    //打开摄像头，并进行相关的初始化
    public void initCamera() {
        // Skipped while recording, because the camera is then unlocked and owned by the
        // MediaRecorder.
        if(mCamera != null&&recording==false){
            try{
                parameters = mCamera.getParameters();
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
                mCamera.setPreviewDisplay(surfaceHolder);
                // Rotates the preview for a portrait screen; the recorder applies a matching
                // 90-degree hint to the saved file.
                mCamera.setDisplayOrientation(90); // 预览旋转90°
                mCamera.startPreview();//开始预览
                mCamera.cancelAutoFocus();
                DisplayMetrics dm=new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenWidth=dm.widthPixels;
                int screenHeight=dm.heightPixels;
                // 获取最佳分辨率
                Point point = getBestCameraResolution(parameters, new Point ( screenWidth, screenHeight ));
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surfaceView1.getLayoutParams();
                // The preview's width maps to the view's height because of the rotation. For
                // example, a 1920x1080 preview on a 1080-pixel-wide screen gives a height of
                // 1920*1080/1080 = 1920.
                params.height =  point.x * screenWidth /point.y;
                params.width = screenWidth;
                surfaceView1.setLayoutParams(params);
            }catch(IOException e){
                e.printStackTrace();
            }

        }
    }
    /**
     * Uses an exact width/height match when the camera supports one. Otherwise it picks the size
     * at least 1024 wide with the closest width/height ratio. Asking for 1280x720 (ratio 1.778)
     * with only 1920x1080 (gap 0) and 1440x1080 (gap 0.444) available picks 1920x1080. If no size
     * qualifies, the preview size is left unchanged.
     */
    protected void changePreviewSize(Camera camera, int width, int height) {
        if (camera == null)
            return;

        Camera.Parameters params = camera.getParameters();

        Camera.Size originSize = null;
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        for (Camera.Size size : sizes) {
            // The loop has no break, so the last exact match in the list is the one kept.
            if (size.width == width && size.height == height) {
                originSize = size;
            }
        }
        if (originSize != null) {
            params.setPreviewSize(originSize.width, originSize.height);
            camera.setParameters(params);
            return;
        }

        // 没有完全匹配的尺寸时，选宽度不小于1024且宽高比最接近的尺寸
        double ratio = width * 1.0f / height;
        float lastRatioGap = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (size.width < 1024) {
                continue;
            }
            float sizeRatio = size.width * 1.0f / size.height;
            float ratioGap = (float) Math.abs(ratio - sizeRatio);
            if (ratioGap < lastRatioGap) {
                originSize = size;
                lastRatioGap = ratioGap;
            }
        }
        if (originSize != null) {
            params.setPreviewSize(originSize.width, originSize.height);
            camera.setParameters(params);
        }
    }

    //开始录制视频
    public void startVideoRecording() {
        // unlock() hands the camera over to MediaRecorder and has to happen before setCamera.
        mCamera.unlock();
        try {
            if (mCamera != null) {
                mCamera.stopPreview();
            }
            isTiming = true;
            // MediaRecorder needs this order: sources first, then the output format, then size,
            // rate and encoders, then the output file, prepare() and start().
            recorder = new MediaRecorder();
            recorder.setCamera(mCamera);
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);//声音
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);//视图
            recorder.setPreviewDisplay(surfaceHolder.getSurface());
            recorder.setOrientationHint (90); // 保存视频时rotate 90°
            // 设置被录制的视频格式在这里，3gp、mp4
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);// 视频文件的输出格式3gp
            Camera.Size videoSize = getSupportedVideoSize ();// 视频大小
            recorder.setVideoSize(videoSize.width, videoSize.height);// 设置视频大小
            // Uses the first frame rate listed in the parameters saved by the last initCamera
            // call.
            List<Integer> supportedPreviewFrameRates = parameters.getSupportedPreviewFrameRates();
            recorder.setVideoFrameRate(supportedPreviewFrameRates.get(0));
            // 1024 * 1024 = 1,048,576 bits per second.
            recorder.setVideoEncodingBitRate(1024 * 1024);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);// 视频录制格式
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(filmPath);
            recorder.prepare();
            recorder.start();
            tvtime.setVisibility(View.VISIBLE);
            handler.postDelayed(task, 1000);
            recording=true;
            isStopRecord=false;
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the recorder is released, the camera is locked back to this app and its
            // preview restarted. The toggle is then reset with its listener detached, so
            // setChecked(false) does not trigger stopVideoRecording and saveFilm.
            isTiming = false;
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            if (mCamera != null) {
                mCamera.lock();
                initCamera();
            }
            btn_camera.setOnCheckedChangeListener(null);
            btn_camera.setChecked(false);
            btn_camera.setBackgroundResource(R.drawable.open);
            btn_camera.setOnCheckedChangeListener(camera);
        }
    }
    /**
     * Returns the first supported video size, or the first preview size when the camera reports no
     * separate video sizes (null). Which size comes first depends on the device.
     */
    public Camera.Size getSupportedVideoSize () {
        List<Camera.Size> videoSupportedSizes = parameters.getSupportedVideoSizes();
        if(videoSupportedSizes == null){
            videoSupportedSizes = parameters.getSupportedPreviewSizes();
        }
        return videoSupportedSizes.get(0);
    }
    //停止拍摄视频
    public void stopVideoRecording() {

        if (recorder != null) {
            try {
                // stop() can throw, for instance when no data was recorded; the exception is
                // swallowed so that release and the state reset still run.
                recorder.stop();// 停止
            } catch (Exception e) {

            }
            tvtime.setVisibility(View.GONE);
            isTiming = false;
            second = 0;
            minute = 0;
            hour = 0;
            recorder.release();
            recording=false;
            recorder = null;
            isStopRecord=true;
        }
    }
    //设置button的点击事件，拍摄完成后，返回到录像界面
    private CompoundButton.OnCheckedChangeListener camera = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton view, boolean ischecked) {

            btn_camera.setChecked( ischecked );
            if (ischecked) {
                // Checked means start recording; unchecked means stop, hide the button and return
                // the clip through saveFilm.
                btn_camera.setBackgroundResource(R.drawable.stop);
                startVideoRecording();
            } else if(!ischecked){
                stopVideoRecording();
                btn_camera.setVisibility(View.GONE);
                btn_camera.setBackgroundResource(R.drawable.open);
                saveFilm();
            }
        }
    };
    /**
     * Stops the recorder only if stopVideoRecording has not already done so, then finishes the
     * activity with whatever result was set before the call.
     */
    public void back(){
        if (recorder != null&&isStopRecord==false){
            recording=false;
            recorder.stop();
            recorder.release();
        }
        VideoActivity.this.finish();;
    }
    // 拍摄视频计数
    private boolean isTiming = false;
    String  time = "00:00:00";
    private Handler handler = new Handler();
    /**
     * Each run posts itself again one second later while isTiming is true, adds one to second, and
     * formats the total as HH:MM:SS. For example, second = 75 gives minute 1 and 15 left over, so
     * the text is "00:01:15".
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            if (isTiming) {
                handler.postDelayed(this, 1000);
                second ++;
                if (second < 60) {
                    time = "00:00:" + format(second);
                } else if(second< 3600){
                    minute = second / 60;
                    int betweenSecond = second % 60;
                    time = ("00:" + format(minute) + ":" + format(betweenSecond));
                }else{
                    hour = second /3600;
                    minute = (second % 3600) / 60;
                    int betweenSecond = second % 3600 % 60;
                    time = (format(hour) + ":" + format(minute) + ":" + format(betweenSecond));
                }
                tvtime.setText(time);
                // Recording is capped at 60 seconds: on that tick the clip is stopped and returned
                // just as if the button had been pressed.
                if(second == 60){
                    stopVideoRecording();
                    btn_camera.setVisibility(View.GONE);
                    saveFilm();
                }
            }
        }
    };
    /**
     * Pads single digits with a leading zero, so 5 becomes "05"; longer numbers are left
     * unchanged.
     */
    public String format(int i) {
        String s = i + "";
        if (s.length() == 1) {
            s = "0" + s;
        }
        return s;
    }
    private void saveFilm(){
        Intent intent = new Intent(VideoActivity.this,
                ForestAlarmActivity.class);
        //传递filmPath给ForestAlarmActivity
        intent.putExtra("filmPath", filmPath);
        // The starting activity receives the clip's path under the key "filmPath" together with
        // RESULT_OK.
        setResult(RESULT_OK, intent);
        back();
    }
    private void backilm() {		//不回传视频路径并返回
        Intent intent = new Intent();
        intent.setClass(VideoActivity.this, ForestAlarmActivity.class);
        setResult(RESULT_CANCELED, intent);
        back();
    }
    /**
     * Adds buttons to a dialog
     */
    public static void addDialogButtons(final Dialog dialog, final int[] which, final int[] text,
                                        android.content.DialogInterface.OnClickListener listener) {
        if (which == null) {
            return;
        }

        for (int i = 0; i < text.length; i++) {
            ((AlertDialog) dialog).setButton(which[i], getString(dialog.getContext(), text[i]), listener);
        }
    }

    /**
     * Returns a string from the resources.
     */
    public static String getString(final Context context, final int id) {
        return context.getResources().getString(id);
    }
    /**
     * Confirms leaving when an unsent clip exists. The positive button deletes the file and
     * returns RESULT_CANCELED, while the negative button only closes the dialog. The buttons are
     * added with DialogFactory's helper and plain string labels.
     */
    public void deleteDialog (final String path) {
        String[] strings = { "确定", "取消" };
        int[] which = { Dialog.BUTTON_POSITIVE, Dialog.BUTTON_NEGATIVE };
        final Dialog dialog = DialogFactory.creatDialog(VideoActivity.this, "提示","数据未上传，是否退出？");
        DialogInterface.OnClickListener listener1 = new DialogInterface.OnClickListener () {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == Dialog.BUTTON_POSITIVE) {
                    // 删除视频文件并返回
                    mFileTools.deleteFile(filmPath);
                    backilm();
                }
            }
        };
        DialogFactory.addDialogButtons(dialog, which, strings, listener1);
        dialog.show();
    }
}
