/*
 * Backs the hot-job info screen: it shows an attachment image, opens an attachment in the
 * attachment viewer, and closes the screen with a read flag. The image is fetched by file id.
 * Loading first checks a cache file in the attachment directory and downloads only when that file
 * is missing. The download runs on the IO scheduler, and its results are handled on the main
 * thread. There the error and completion callbacks hide the progress shown at the start.
 */
package com.zentatix.pandaForestFire.presenter.activityPresenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.Const;
import com.zentatix.pandaForestFire.common.utils.FileUtil;
import com.zentatix.pandaForestFire.common.utils.GlideLoaderUtil;
import com.zentatix.pandaForestFire.model.entity.AlarmAttachment;
import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;
import com.zentatix.pandaForestFire.view.activity.ShowHotjobInfoActivity;
import com.zentatix.pandaForestFire.view.activity.ShowNoticeAttachmentActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ShowHotjobPresenter extends RxPresenter<ShowHotjobInfoActivity> {
    /*
     * 构造函数
     * */
    public ShowHotjobPresenter(ShowHotjobInfoActivity view) {
        super(view);
    }

    /**
     * 提交通知回复（空实现）
     * */
    public void getCommitNoticeReply(){
    }

    /**
     *获取要展示的激活附件的图片
     **/
    public void getCutPicture(String fileID) {
        getView().showProgress();
        // A single download endpoint serves every file; the id parameter alone picks which one is
        // returned.
        String reqURL = ConfigSettings.getUrl() + "/File/DownloadFile";
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", fileID);

        // The image view is made visible before the cache check, so it is shown whether the
        // picture comes from disk or from the network.
        getView().getImgForPic().setVisibility(View.VISIBLE);//将图片显示的控件设置为可见

            // The cache name is what FileUtil derives from the endpoint URL with the id appended,
            // so the same id always maps to the same file; no extension is added here.
            final File filePicDest =
                    new File(Const.ATTACHMENTPATH, FileUtil.getFileNameByUrlWithEncode(reqURL + fileID));
            //判断文件是否存在
            if (filePicDest.exists()) {
                // Cache hit: no asynchronous work follows, so the progress can be hidden at once.
                getView().hideProgress();
                // The picture is decoded straight from the cache file with fit-center scaling,
                // passing the default picture icon as the fallback drawable.
                GlideLoaderUtil.doLoadImageByFileWithoutDisCacheAndFitCenter(getView(), filePicDest, getView().getImgForPic(), R.drawable.default_pic_icon);
            } else {
                //网络请求加载数据
                OkhttpServiceImpl.getInstance().downLoadFileToDestFile(reqURL, paramsMap, Const.ATTACHMENTPATH, fileID, "pic")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean success) throws Exception {
                                // A true result draws the cache file and leaves hiding the
                                // progress to the completion action. A false result only hides the
                                // progress, leaving the visible image view without a new picture.
                                if (success) {
                                    GlideLoaderUtil.doLoadImageByFileWithoutDisCacheAndFitCenter(getView(), filePicDest, getView().getImgForPic(), R.drawable.default_pic_icon);
                                } else {
                                    getView().hideProgress();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            // Any download error just hides the progress; no message is shown.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                getView().hideProgress();
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {
                                getView().hideProgress();
                            }
                        });
            }


    }

    /*
     * 关闭Activity
     * */
    public void doExtit(boolean isread){
        // The caller gets RESULT_OK plus the boolean under the key isread in its onActivityResult
        // before this screen closes.
        Intent myintent = new Intent();
        myintent.putExtra("isread",isread);
        getView().setResult(Activity.RESULT_OK, myintent);
        getView().finish();
    }


    /**
     * 打开对应的激活附件
     *
     * @param noticeAlarmAttachment 激活附件实体
     */
    public void doStartOpenAttachment(AlarmAttachment noticeAlarmAttachment,int resultCode) {
        // The attachment is sent as an extra under noticereplyattachment, so AlarmAttachment must
        // be Serializable or Parcelable. The resultCode argument is used as the request code that
        // comes back to this activity.
        Intent openAttachmentIntent = new Intent(getView(), ShowNoticeAttachmentActivity.class);
        openAttachmentIntent.putExtra("noticereplyattachment", noticeAlarmAttachment);
        getView().startActivityForResult(openAttachmentIntent,resultCode);
    }

}
