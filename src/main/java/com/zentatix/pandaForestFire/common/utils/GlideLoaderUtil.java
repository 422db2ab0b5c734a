/*
 * Loads images from a local file or a URL string into an ImageView through Glide, each method
 * building its own RequestOptions for scale mode, error drawable and sometimes a placeholder. File
 * loads use DiskCacheStrategy.NONE, so nothing is written to Glide's disk cache, while URL loads
 * use DiskCacheStrategy.ALL. The two "Auto" variants attach a listener that, once the image is
 * ready, switches the view to FIT_XY and sets its height so the image keeps its aspect ratio at
 * the view's current width.
 */
package com.zentatix.pandaForestFire.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * Static helpers around Glide. Each method applies its options to its own request only, so they do
 * not carry over to later loads made through the RequestManager for that context.
 */
public class GlideLoaderUtil {

    /**
     * Center-crops with only an error drawable and no placeholder; thumbnail(0.1f) runs a parallel
     * request at 10% of the target size, which is shown first if it finishes before the full
     * image.
     */
    public static void doLoadImageByFileWithoutDiscCache(Context context, File file, ImageView imageView, int imageResId) {

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(imageResId)
                .centerCrop();
        Glide.with(context)
                .load(file) // 图片地址
                .apply(options)
                .thumbnail(0.1f)
                .into(imageView);
    }

    /**
     * Uses the same resource as placeholder and error drawable and scales with fitCenter; the
     * thumbnail is at half the target size.
     */
    public static void doLoadImageByFileWithoutDisCacheAndFitCenter(Context context, File file, ImageView imageView, int imageResId) {

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(imageResId)
                .error(imageResId)
                .fitCenter();
        Glide.with(context)
                .load(file) // 图片地址
                .apply(options)
                .thumbnail(0.5f)
                .into(imageView);
    }

    /**
     * The resize in the listener relies on the view already having a measured width, because the
     * new height is derived from getWidth().
     */
    public static void doLoadImageByFileWithoutDisCacheAndFitCenterAuto(final Context context, File file, final ImageView imageView, int imageResId) {

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(imageResId)
                .fitCenter();
        Glide.with(context)
                .load(file) // 图片地址
                .apply(options)
                .thumbnail(0.5f)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource
                            dataSource, boolean isFirstResource) {

                        if (null == imageView) {
                            return false;
                        }

                        // FIT_XY stretches the drawable to fill the view exactly, which is correct
                        // only because the height set below matches the drawable's aspect ratio.
                        if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }

                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        // Example: a view 1080 px wide with 20 px left and right padding gives vw
                        // = 1040; a 520x300 drawable gives scale 2.0 and vh 600, so the layout
                        // height becomes 600 plus the top and bottom padding.
                        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                        float scale = (float) vw / (float) resource.getIntrinsicWidth();
                        int vh = Math.round(resource.getIntrinsicHeight() * scale);
                        params.height = vh + imageView.getPaddingTop() + imageView.getPaddingBottom();
                        imageView.setLayoutParams(params);

                        // Returning false lets Glide go on to put the drawable into the ImageView;
                        // returning true would tell Glide the listener had handled the target, and
                        // the image would not be shown.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // False lets Glide apply the error drawable as usual.
                        return false;
                    }
                })
                .into(imageView);
    }


    /**
     * DiskCacheStrategy.ALL caches both the downloaded data and the transformed result, so repeat
     * loads of the same URL can skip the network.
     */
    public static void doLoadImageByUrlCenterCropWithDisCache(Context context, String uri, ImageView imageView, int imageResId) {

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(imageResId)
                .error(imageResId)
                .centerCrop();

        Glide.with(context)
                .load(uri) // 图片地址
                .apply(options)
                .thumbnail(0.5f)
                .into(imageView);

    }

    /**
     * Applies fitCenter and passes the caller's raw listener straight to Glide, so the listener's
     * return values decide whether Glide sets the image or the error drawable itself.
     */
    public static void doLoadImageByUrlfitCenterCropWithDisCache(Context context, String uri, ImageView imageView, int imageResId, RequestListener requestListener) {


        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(imageResId)
                .error(imageResId)
                .fitCenter();

        Glide.with(context)
                .load(uri) // 图片地址
                .apply(options)
                .thumbnail(0.5f)
                .listener(requestListener)
                .into(imageView);
    }

    /**
     * Same options as the file loader above but with no thumbnail request.
     */
    public static void doLoadVideoByLocalFile(Context context, File file, ImageView imageView, int drawableResId) {

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(drawableResId)
                .centerCrop();

        Glide.with(context)
                .load(file) // 图片地址
                .apply(options)
                .into(imageView);

    }

    /**
     * Center-crops without disk caching and attaches the same height-fitting listener used by the
     * fit-center "Auto" loader.
     */
    public static void doLoadVideoByLocalFileAuto(final Context context, File file, final ImageView imageView, int drawableResId) {

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(drawableResId)
                .centerCrop();

        Glide.with(context)
                .load(file)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource
                            dataSource, boolean isFirstResource) {

                        if (null == imageView) {
                            return false;
                        }

                        if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }

                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                        float scale = (float) vw / (float) resource.getIntrinsicWidth();
                        int vh = Math.round(resource.getIntrinsicHeight() * scale);
                        params.height = vh + imageView.getPaddingTop() + imageView.getPaddingBottom();
                        imageView.setLayoutParams(params);

                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);
    }
}
