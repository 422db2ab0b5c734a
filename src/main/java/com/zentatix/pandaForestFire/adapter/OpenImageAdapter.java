/*
 * Pages through a list of FileInfo attachments in a ViewPager, building each page from scratch in
 * instantiateItem and tearing it down in destroyItem. The file extension picks the page mode:
 * image extensions load the URL held in getFileName into a zoomable PhotoView, with a progress bar
 * shown until Glide reports success or failure. Video extensions hand the same URL to the JzvdStd
 * player with the IJK media class and start it. destroyItem resets that player before removing the
 * page from the container.
 */
package com.zentatix.pandaForestFire.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import cn.jzvd.JzvdStd;

import com.bm.library.PhotoView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.CustomMedia.JZMediaIjk;
import com.zentatix.pandaForestFire.common.utils.GlideLoaderUtil;
import com.zentatix.pandaForestFire.model.entity.FileInfo;

import java.util.List;

public class OpenImageAdapter extends PagerAdapter {
    private Activity mContext;
    private List<FileInfo> mData;

    public OpenImageAdapter(List<FileInfo> mData, Activity mContext) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is inflated for every page; pages are not recycled.
        View view = View.inflate(mContext, R.layout.item_vp_show_image, null);
        final PhotoView imageView = view.findViewById(R.id.div_image);
        imageView.enable();
        JzvdStd jzvdStd = view.findViewById(R.id.playVideo);
        final ProgressBar tv_download = view.findViewById(R.id.tv_download);
        tv_download.setVisibility(View.GONE);
        FileInfo fileInfo = mData.get(position);
        String FileExtent = fileInfo.getFileExtent();
        String path = fileInfo.getFileName();
        String downLoadPath = fileInfo.getId();
        // Matching is exact and case-sensitive: '.JPG' or '.gif' leaves model at -1, and '.aac'
        // maps to 5, which the second switch also has no case for, so neither view is configured.
        // A null extension throws from the string switch.
        int model = -1;
        switch (FileExtent) {
            case ".jpg":
                model = 0;
                break;
            case ".jpeg":
                model = 1;
                break;
            case ".png":
                model = 2;
                break;
            case ".3gp":
                model = 3;
                break;
            case ".mp4":
                model = 4;
                break;
            case ".aac":
                model = 5;
                break;
        }
        switch (model) {
            case 0:
            case 1:
            case 2:
                jzvdStd.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                jzvdStd.reset();

                // Shown just before the load starts; both callbacks hide it. Returning false lets
                // Glide continue with its default handling of the result or error.
                tv_download.setVisibility(View.VISIBLE);
                GlideLoaderUtil.doLoadImageByUrlfitCenterCropWithDisCache(mContext,
                        fileInfo.getFileName(), imageView, 0, new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e,
                                                        Object model, Target<Drawable> target,
                                                        boolean isFirstResource) {
                                tv_download.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model,
                                                           Target<Drawable> target, DataSource dataSource,
                                                           boolean isFirstResource) {
                                tv_download.setVisibility(View.GONE);
                                return false;
                            }
                        });

                break;
            case 3:
            case 4:
                jzvdStd.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                String url = fileInfo.getFileName();
                // The player is reset before setUp so a fresh page starts from a cleared state.
                jzvdStd.reset();
                jzvdStd.setUp(url, "");
                jzvdStd.setMediaInterface(JZMediaIjk.class);
                jzvdStd.startVideoAfterPreloading();
                break;
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Looks up the player inside the page view that instantiateItem returned as the page key.
        JzvdStd jzvdStd = ((View) object).findViewById(R.id.playVideo);
        if (jzvdStd != null) {
            jzvdStd.reset();
        }
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The view itself is the page key, since instantiateItem returns the inflated view.
        return view == object;
    }
}
