/*
 * Feeds a list of advice attachments to an adapter view. Each row shows a thumbnail, the file
 * name, a play badge for video types and an optional delete button. A row with a local path is
 * drawn from that file. Otherwise the file is looked up in the app cache; if it is absent,
 * downloadFile fetches it, writes it through a temporary file and refreshes the list so the next
 * getView finds it. The downloading set ties these together: getView may run many times for one
 * row, and the set keeps at most one download per cache path until that download ends.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.network.gly.GlyHttpApi;
import com.zentatix.pandaForestFire.network.gly.gly.HlyHttpApi;
import com.zentatix.pandaForestFire.view.activity.advice.AdviceFile;
import com.zentatix.pandaForestFire.view.popupwindow.ChooseTwoPopupWindow;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

public class AdviceFileAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Used directly, not copied: setData swaps in the caller's list, so later changes by the
     * caller show after a refresh.
     */
    private List<AdviceFile> data = new ArrayList<>();
    /**
     * When false, each row's delete button is hidden.
     */
    boolean showClose = true;
    // 定义一个Set集合用于存储图片扩展名
    private static final Set<String> IMAGE_EXTENSIONS = new HashSet<>();
    // 定义一个Set集合用于存储视频扩展名
    private static final Set<String> VIDEO_EXTENSIONS = new HashSet<>();
    // Cache paths whose download is still running
    private final Set<String> downloading = new HashSet<>();

    // 静态代码块，在类加载时初始化Set集合
    static {
        // Entries are lowercase because every check lowercases the extension before looking it up.
        String[] imageExtensions = {"jpg", "jpeg", "png", "gif", "bmp"};
        String[] videoExtensions = {"mp4", "avi", "mkv", "mov", "flv", "wmv", "3gp", "webm"};

        for (String extension : imageExtensions) {
            IMAGE_EXTENSIONS.add(extension);
        }

        for (String extension : videoExtensions) {
            VIDEO_EXTENSIONS.add(extension);
        }
    }

    public AdviceFileAdapter(Context context) {
        super();
        mContext = context;
    }

    public List<AdviceFile> getData() {
        return data;
    }

    /**
     * Returns this for chaining and does not refresh, so it takes effect on the next getView.
     */
    public AdviceFileAdapter setShowClose(boolean showClose) {
        this.showClose = showClose;
        return this;
    }

    public void setData(List<AdviceFile> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so no row is asked for.
        if (data == null || data.size() <= 0) return 0;
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        // A new row caches its views in a ViewHolder stored as the view's tag; recycled rows read
        // it back instead of calling findViewById again.
        ViewHolder holder;
        //判断View是否从null开始
        if (v == null) {
            holder = new ViewHolder();
            v = LayoutInflater.from(mContext).inflate(R.layout.item_advice_file, null);
            holder.iv_play = (ImageView) v.findViewById(R.id.iv_play);
            holder.iv = (ImageView) v.findViewById(R.id.iv);
            holder.tv_title = (TextView) v.findViewById(R.id.tv_title);
            holder.iv_close = (ImageView) v.findViewById(R.id.iv_close);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        AdviceFile item = data.get(i);
        File cacheFile = getCacheFile(item);
        // A local path takes priority. Its own extension decides the play badge and whether Glide
        // draws the file itself as the thumbnail or the generic file icon.
        if (item.getLocalPath() != null) {
            if (isVideoFile(item.getLocalPath())) {
                holder.iv_play.setVisibility(View.VISIBLE);

            } else {
                holder.iv_play.setVisibility(View.GONE);
            }
            holder.tv_title.setText(new File(item.getLocalPath()).getName());
            if (isImageFile(item.getLocalPath()) || isVideoFile(item.getLocalPath())) {
                Glide.with(mContext).load(new File(item.getLocalPath())).into(holder.iv);
            } else {
                Glide.with(mContext).load(R.drawable.iv_file1).into(holder.iv);
            }
        } else if (cacheFile != null && cacheFile.exists()) {
            // For cached and remote files, the type comes from getExtension, a bare extension, not
            // from the file name.
            holder.iv_play.setVisibility(extIsVideo(item.getExtension())?View.VISIBLE:View.GONE);
            holder.tv_title.setText(item.getFileName());
            if (extIsVideoImage(item.getExtension())) {
                Glide.with(mContext).load(cacheFile).into(holder.iv);
            } else {
                Glide.with(mContext).load(R.drawable.iv_file1).into(holder.iv);
            }
        } else {
            holder.iv_play.setVisibility(extIsVideo(item.getExtension())?View.VISIBLE:View.GONE);
            holder.tv_title.setText(item.getFileName());
            // Starts a download while the cache file is absent, unless one is already running for
            // it. The loading image stays until the write finishes and a refresh rebinds the row.
            downloadFile(item);
            if (extIsVideoImage(item.getExtension())) {
                Glide.with(mContext).load(R.drawable.loading).into(holder.iv);
            } else {
                Glide.with(mContext).load(R.drawable.iv_file1).into(holder.iv);
            }
        }
        if (showClose) {
            holder.iv_close.setOnClickListener(view -> {
                //删除文件
                new ChooseTwoPopupWindow(mContext, "提示", "是否删除该附件？", view1 -> {
                    // Removes by the position captured when this row was bound; the refresh
                    // rebinds every row, so each listener then holds its new position.
                    data.remove(i);
                    notifyDataSetChanged();
                }).showPopupWindow();
            });
        } else {
            holder.iv_close.setVisibility(View.GONE);
        }

        return v;
    }

    /**
     * Appends and refreshes; needs a non-null list, so it throws after setData(null).
     */
    public void addData(AdviceFile adviceFile) {
        data.add(adviceFile);
        notifyDataSetChanged();
    }


    private class ViewHolder {
        ImageView iv;
        ImageView iv_play;
        TextView tv_title;
        ImageView iv_close;
    }

    /**
     * Resolves adviceCache/<id>/<fileName> under the app cache directory; for example, id 7 and
     * a.jpg give <cache>/adviceCache/7/a.jpg. Returns null when the canonical path lands outside
     * adviceCache, as a fileName of "../../x" would, or when canonicalisation throws.
     */
    private File getCacheFile(AdviceFile file) {
        File baseDir = new File(mContext.getCacheDir(), "adviceCache");
        File cacheFile = new File(baseDir, file.getId() + "/" + file.getFileName());
        try {
            // The trailing separator keeps a sibling directory such as adviceCacheOld from passing
            // the prefix test.
            String basePath = baseDir.getCanonicalPath() + File.separator;
            if (!cacheFile.getCanonicalPath().startsWith(basePath)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return cacheFile;
    }

    private void downloadFile(AdviceFile file) {
        File cacheFile = getCacheFile(file);
        // Set.add returns false for a path already present, so a row rebound while its file
        // downloads does not start a second request. The API used depends on the cached user's
        // isYkOrHly flag: HlyHttpApi when true, GlyHttpApi otherwise.
        if (cacheFile == null || !downloading.add(cacheFile.getPath())) {
            return;
        }

        (UserCacheImpl.getInstance().getUserCache().isYkOrHly() ?
                HlyHttpApi.getApi().downloadFile(file.getId())
                :
                GlyHttpApi.getApi().downloadFile(file.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Reading the body blocks, so the write runs on an IO thread, and the task
                        // callbacks below do the bookkeeping.
                        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
                            @Override
                            public Boolean doInBackground() {
                                // Writing to a .tmp sibling and renaming keeps a half-written file
                                // from ever sitting at the cache path, where getView would treat
                                // its mere existence as a finished download. On a failed write or
                                // rename, the temp file is deleted.
                                File tmpFile = new File(cacheFile.getPath() + ".tmp");
                                if (FileIOUtils.writeFileFromIS(tmpFile, responseBody.byteStream())
                                        && tmpFile.renameTo(cacheFile)) {
                                    return true;
                                }
                                tmpFile.delete();
                                return false;
                            }

                            @Override
                            public void onSuccess(Boolean result) {
                                // The path leaves the set on every outcome so a later bind can
                                // retry. Only a successful write refreshes, because refreshing
                                // after a failure would rebind the row, find no file and download
                                // again in a loop.
                                downloading.remove(cacheFile.getPath());
                                // refresh on the main thread once the file is written
                                if (Boolean.TRUE.equals(result)) {
                                    notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onFail(Throwable t) {
                                downloading.remove(cacheFile.getPath());
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request error clears the path with no refresh; the row keeps its
                        // loading image until some other refresh rebinds it and retries.
                        downloading.remove(cacheFile.getPath());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 检查文件扩展名是否为图片类型
     *
     * @param fileName 文件名
     * @return 如果是图片类型返回true，否则返回false
     */
    public boolean isImageFile(String fileName) {
        return isFileOfType(fileName, IMAGE_EXTENSIONS);
    }

    /**
     * 检查文件扩展名是否为视频类型
     *
     * @param fileName 文件名
     * @return 如果是视频类型返回true，否则返回false
     */
    public boolean isVideoFile(String fileName) {
        return isFileOfType(fileName, VIDEO_EXTENSIONS);
    }

    /**
     * 检查文件扩展名是否属于指定类型
     *
     * @param fileName   文件名
     * @param extensions 扩展名集合
     * @return 如果属于指定类型返回true，否则返回false
     */
    private boolean isFileOfType(String fileName, Set<String> extensions) {
        // The extension is the text after the last dot, lowercased: "clip.MP4" gives "mp4" and
        // counts as video, while "a.tar.gz" gives "gz". A null name or one without a dot is
        // neither type.
        if (fileName != null && fileName.contains(".")) {
            String extension = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
            return extensions.contains(extension);
        }
        return false;
    }

    /**
     * Takes a bare extension: "JPG" matches, while ".jpg" does not because the dot is kept.
     */
    public boolean extIsVideoImage(String extName) {
        if (extName == null) return false;

        String extension = extName.toLowerCase();
        return IMAGE_EXTENSIONS.contains(extension) || VIDEO_EXTENSIONS.contains(extension);
    }

    /**
     * Same lookup as extIsVideoImage but against video extensions only; null gives false.
     */
    public boolean extIsVideo(String extName) {
        if (extName == null) return false;

        String extension = extName.toLowerCase();
        return VIDEO_EXTENSIONS.contains(extension);
    }


}
