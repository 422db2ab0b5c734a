/*
 * Lists the attachment files of an advice record and lets the user view or open each one. Every
 * row is either local, when localPath is set, or remote, when it is fetched by its id. Each bind
 * and each click first looks for a cached copy at adviceCache/<id>/<fileName> under the app cache
 * directory and adopts it as localPath, so a finished download turns a remote row into a local
 * one. Binding a remote row starts a background download that refreshes the row when written.
 * Clicking a remote non-image downloads with a progress indicator and then opens the file.
 * Lowercase extension sets choose between the image viewer, the video player and FileHelper.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.FileHelper;
import com.zentatix.pandaForestFire.network.gly.GlyHttpApi;
import com.zentatix.pandaForestFire.network.gly.gly.HlyHttpApi;
import com.zentatix.pandaForestFire.view.activity.BaseActivity;
import com.zentatix.pandaForestFire.view.activity.PlayVideoActivity;
import com.zentatix.pandaForestFire.view.activity.advice.AdviceFile;
import com.zentatix.pandaForestFire.view.activity.alarm.SelectImageActivity;
import com.zentatix.pandaForestFire.view.customview.pullView.BaseQAdapter;
import com.zentatix.pandaForestFire.view.popupwindow.ChooseTwoPopupWindow;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import okhttp3.ResponseBody;

public class AdviceFileRvAdapter extends BaseQAdapter<AdviceFile, BaseViewHolder> {
    /**
     * Lowercase extensions without the dot, filled once by the static block. isFileOfType uses
     * them for local paths, and the ext* checks use them for the server-supplied extension.
     */
    private static final Set<String> IMAGE_EXTENSIONS = new HashSet<>();
    private static final Set<String> VIDEO_EXTENSIONS = new HashSet<>();
    /**
     * Read at bind time by convert. When true, the close icon gets a confirm-then-remove listener;
     * when false, the icon is hidden.
     */
    boolean showClose = false;

    public boolean isShowClose() {
        return showClose;
    }

    /**
     * Returns this so the flag can be chained onto the constructor. Rows already bound keep their
     * close icon state until they are rebound.
     */
    public AdviceFileRvAdapter setShowClose(boolean showClose) {
        this.showClose = showClose;
        return this;
    }

    static {
        // 添加常见的图片后缀名
        String[] imageArray = {"jpg", "jpeg", "png", "gif", "bmp"};
        for (String s : imageArray) {
            IMAGE_EXTENSIONS.add(s);
        }

        String[] videoArray = {"mp4", "avi", "mkv", "mov", "flv", "wmv", "3gp", "webm"};
        for (String s : videoArray) {
            VIDEO_EXTENSIONS.add(s);
        }

    }

    /**
     * Starts with an empty list; the rows are supplied later through the base adapter's data
     * methods.
     */
    public AdviceFileRvAdapter() {
        super(R.layout.item_advice_file, new ArrayList<>());
        openLoadAnimation();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // A LinearLayout with no children serves as the empty view, so an empty list shows a blank
        // area.
        LinearLayout linearLayout = new LinearLayout(mContext);
        //设置空布局

        setEmptyView(linearLayout);

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The cache is checked before deciding. A file written by an earlier bind-time
                // download or click then opens from disk without a new request.
                AdviceFile dto = getData().get(position);


                File file = adviceCacheFile(dto);
                if(file != null && file.exists()){
                    dto.setLocalPath(file.getPath());
                }

                // Example: a localPath ending in "site.JPG" gives "jpg" and opens the image
                // viewer, ".mov" opens the video player, and ".pdf" falls through to
                // FileHelper.openFile.
                if (dto.getLocalPath() != null) {
                    //点击上传的图片
                    if (isImageFile(dto.getLocalPath())) {
                        Intent intent = new Intent();
                        intent.putExtra("imagePath", dto.getLocalPath());
                        intent.setClass(mContext, SelectImageActivity.class);
                        mContext.startActivity(intent);
                    } else if (isVideoFile(dto.getLocalPath())) {
                        Intent intent = new Intent();
                        intent.putExtra("videoPath", dto.getLocalPath());
                        intent.setClass(mContext, PlayVideoActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        FileHelper.openFile(mContext, new File(dto.getLocalPath()));
                    }
                } else {
                    //点击下载的图片
                    if (extIsImage(dto.getExtension())) {
                        Intent intent = new Intent();
                        intent.putExtra("imagePath", ConfigSettings.getUrl() + "/question/DownloadFile?fileId=" + dto.getId());
                        intent.setClass(mContext, SelectImageActivity.class);
                        mContext.startActivity(intent);
                        return;
                    }
                    downloadFileAndOpen(dto);
                }


            }
        });

    }

    @Override
    protected void convert(BaseViewHolder holder, AdviceFile item) {

        // This is the same cache lookup as the click handler. When downloadFile finishes and calls
        // notifyItemChanged, this rebind finds the file and takes the local branch.
        File file = adviceCacheFile(item);
        if(file != null && file.exists()){
            item.setLocalPath(file.getPath());
        }

        if (item.getLocalPath() != null) {
            //展示本地文件
            if (isVideoFile(item.getLocalPath())) {
                holder.getView(R.id.iv_play).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.iv_play).setVisibility(View.GONE);
            }
            // For a cached file this equals the item's fileName, because adviceCacheFile ends the
            // path with it.
            holder.setText(R.id.tv_title, new File(item.getLocalPath()).getName());
            if (isImageFile(item.getLocalPath()) || isVideoFile(item.getLocalPath())) {
                // Glide gets a File for both images and videos. For a local video it can decode a
                // still frame, so videos show a thumbnail too.
                Glide.with(mContext).load(new File(item.getLocalPath())).into((ImageView) holder.getView(R.id.iv));
            } else {
                Glide.with(mContext).load(R.drawable.iv_file).into((ImageView) holder.getView(R.id.iv));
            }
        } else {
            //展示远程文件
            holder.setText(R.id.tv_title, item.getFileName());

            if (extIsVideo(item.getExtension())) {
                holder.getView(R.id.iv_play).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.iv_play).setVisibility(View.GONE);
            }

            // Starts a background fetch into the cache each time a remote row is bound. Until it
            // finishes, the row shows the loading drawable for image and video extensions and the
            // generic file icon otherwise.
            downloadFile(item);

            if (extIsVideoImage(item.getExtension())) {
                Glide.with(mContext).load(R.drawable.loading).into((ImageView) holder.getView(R.id.iv));
            } else {
                Glide.with(mContext).load(R.drawable.iv_file1).into((ImageView) holder.getView(R.id.iv));
            }
        }

        //判断是不是有删除按钮
        if (showClose) {
            // The position is read when the user confirms, not when the row is bound. A removal of
            // an earlier row in the meantime therefore does not make this one delete the wrong
            // item.
            holder.getView(R.id.iv_close).setOnClickListener((v) -> new ChooseTwoPopupWindow(mContext, "提示", "是否删除该附件？", (v1 -> {
                this.remove(holder.getAdapterPosition());
            })).showPopupWindow());
        } else {
            holder.getView(R.id.iv_close).setVisibility(View.GONE);
        }

    }


    /**
     * Returns the cache location for an item, or null if it cannot be used. The path is built from
     * the item's id and fileName, so its canonical form must stay strictly inside adviceCache.
     * Example: id 42 and "a.pdf" give <cache>/adviceCache/42/a.pdf, which is returned. A fileName
     * such as "../../x" resolves outside and yields null, and so does an IOException. On null,
     * both download methods return without a request.
     */
    private File adviceCacheFile(AdviceFile dto) {
        File base = new File(mContext.getCacheDir(), "adviceCache");
        File file = new File(mContext.getCacheDir() + "/adviceCache/" + dto.getId() + "/" + dto.getFileName());
        try {
            // Adding the separator stops a sibling directory such as "adviceCache2" from passing
            // the prefix test. It also rejects the adviceCache directory itself.
            if (file.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator)) {
                return file;
            }
        } catch (IOException ignored) {
        }
        return null;
    }


    private void downloadFileAndOpen(AdviceFile dto) {
        File file = adviceCacheFile(dto);
        if (file == null) {
            return;
        }


        // The progress indicator goes on whatever activity is on top, which must be a BaseActivity
        // for the cast to succeed. The same reference hides it on both the success path and the
        // error path.
        BaseActivity activity = (BaseActivity) ActivityUtils.getTopActivity();

        activity.showProgress();


        Observable<ResponseBody> call;

        // The user cache decides which API client serves the download; both are called with the
        // same file id.
        if(UserCacheImpl.getInstance().getUserCache().isYkOrHly()){
            call =   HlyHttpApi.getApi().downloadFile(dto.getId());
        }else{
             call =   GlyHttpApi.getApi().downloadFile(dto.getId());
        }



        // The request runs on the RxJava io scheduler and its callbacks on the main thread. The
        // body is then copied on a separate IO task so that the stream write does not block the
        // UI.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                            @Override
                            public Object doInBackground() {


                                return writeCacheFile(file, responseBody);
                            }

                            @Override
                            public void onSuccess(Object result) {
                                activity.hideProgress();
                                // If the write failed, the progress indicator is hidden and
                                // nothing else happens; localPath stays unset, so the next click
                                // tries again.
                                if (!Boolean.TRUE.equals(result)) {
                                    return;
                                }
                                dto.setLocalPath(file.getPath());
                                // The row is found by the item object, not by a stored position,
                                // because rows may have moved or been removed during the download.
                                notifyItemChanged(getData().indexOf(dto));

                                //如果是图片，则直接查看图片
                                if (AppUtils.isAppForeground()) {
                                    if (extIsImage(dto.getExtension())) {
                                        Intent intent = new Intent();
                                        intent.putExtra("imagePath", file.getPath());
                                        intent.setClass(mContext, SelectImageActivity.class);
                                        mContext.startActivity(intent);
                                        return;
                                    }
                                    //如果video
                                    if (extIsVideo(dto.getExtension())) {
                                        Intent intent = new Intent();
                                        intent.putExtra("videoPath", file.getPath());
                                        intent.setClass(mContext, PlayVideoActivity.class);
                                        mContext.startActivity(intent);
                                        return;
                                    }

                                    // Files that are neither images nor videos go to
                                    // FileHelper.openFile, using the localPath set just above.
                                    FileHelper.openFile(mContext, new File(dto.getLocalPath()));

                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the indicator is hidden with no message, and no cache
                        // file is written.
                        activity.hideProgress();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Makes the same request as downloadFileAndOpen, but without a progress indicator and without
     * opening the file. A successful write only refreshes the row, so that convert picks up the
     * cached copy.
     */
    private void downloadFile(AdviceFile dto) {
        File file = adviceCacheFile(dto);
        if (file == null) {
            return;
        }


        Observable<ResponseBody> call;

        if(UserCacheImpl.getInstance().getUserCache().isYkOrHly()){
            call =   HlyHttpApi.getApi().downloadFile(dto.getId());
        }else{
            call =   GlyHttpApi.getApi().downloadFile(dto.getId());
        }

        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                            @Override
                            public Object doInBackground() {


                                return writeCacheFile(file, responseBody);
                            }

                            @Override
                            public void onSuccess(Object result) {
                                if (Boolean.TRUE.equals(result)) {
                                    notifyItemChanged(getData().indexOf(dto));
                                }

                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Writes the body to a temporary file beside the cache file and moves it into place only when
     * the whole body was written, so the cache path never holds a partial file.
     */
    private static boolean writeCacheFile(File file, ResponseBody responseBody) {
        // The nanoTime suffix gives each write its own temporary name, so two concurrent downloads
        // of the same item do not interleave in one part file. If either the write or the rename
        // fails, the part file is deleted and the callers see false.
        File part = new File(file.getPath() + "." + System.nanoTime() + ".part");
        if (FileIOUtils.writeFileFromIS(part, responseBody.byteStream()) && part.renameTo(file)) {
            return true;
        }
        part.delete();
        return false;
    }


    //图片后缀
    public boolean isImageFile(String fileName) {
        return isFileOfType(fileName, IMAGE_EXTENSIONS);
    }

    public boolean isVideoFile(String fileName) {
        return isFileOfType(fileName, VIDEO_EXTENSIONS);
    }


    private boolean isFileOfType(String fileName, Set<String> extensions) {
        if (fileName != null && fileName.contains(".")) {
            // Example: "clip.final.MP4" takes the text after the last dot, "MP4", lowercases it to
            // "mp4" and matches a video. A name ending in "." yields "", which matches nothing.
            String extension = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
            return extensions.contains(extension);
        }
        return false;
    }


    //判断后缀是否为图片或视频
    public boolean extIsVideoImage(String extension) {
        // Takes a bare extension, not a file name. "PNG" becomes "png" and returns true, but
        // ".png" with its dot returns false.
        if (extension == null) return false;
        extension = extension.toLowerCase();
        return IMAGE_EXTENSIONS.contains(extension) || VIDEO_EXTENSIONS.contains(extension);
    }

    //如果是video
    public boolean extIsVideo(String extension) {
        if (extension == null) return false;
        extension = extension.toLowerCase();
        return VIDEO_EXTENSIONS.contains(extension);
    }


    //如果是图片
    public boolean extIsImage(String extension) {
        if (extension == null) return false;
        extension = extension.toLowerCase();
        return IMAGE_EXTENSIONS.contains(extension);
    }

}
