/*
 * Loads pictures into ImageView widgets through the xUtils image module and produces video and
 * image thumbnails as Bitmaps. initImageLoader fills the shared static ImageOptions used by
 * loadNetImage and loadLocalScaleImage, so it must run first, or those calls pass null options.
 * Thumbnails come either from the MediaStore database, looked up by file path, or from a frame
 * decoded with MediaMetadataRetriever. The methods that take a width and height end by
 * center-cropping to that size with ThumbnailUtils.extractThumbnail.
 */
package com.zentatix.pandaForestFire.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MyImageLoader {

    /**
     * Shared by every load that passes options; stays null until initImageLoader runs.
     */
    private static ImageOptions imageOptions = null;
    /**
     * ImageLoader 初始化
     */
    public static void initImageLoader(){
        // Crops to the view with CENTER_CROP and keeps decoded images in the xUtils memory cache.
        imageOptions = new ImageOptions.Builder()
                .setCrop(true)// 裁剪图片
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setUseMemCache(true)
                .build();
    }

    /**
     * 为ImageView 加载字符串所代表的内容
     * @param iv  加载的imageview
     * @param url  图片网络地址
     */
    public static void loadNetImage(ImageView iv,String url){
        try {
            // The callback ignores success, errors and cancellation; only exceptions thrown
            // synchronously by bind are printed.
            x.image().bind(iv, url, imageOptions, new Callback.CommonCallback<Drawable>() {
                @Override
                public void onSuccess(Drawable drawable) {

                }

                @Override
                public void onError(Throwable throwable, boolean b) {

                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public static void loadLocalImage(ImageView imageView,String filePath){
        // Binds without the shared ImageOptions, unlike loadLocalScaleImage.
        x.image().bind(imageView, filePath);
    }

    public static void loadLocalScaleImage(ImageView imageView,String filePath){
        x.image().bind(imageView, filePath,imageOptions);
    }

    /**
     * 得到视频缩略图
     *
     * @param videoPath
     * @param width
     * @param height
     * @param kind
     * @return
     */
    public static Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        // Tries the platform thumbnail decoder first and falls back to the frame at 1 microsecond.
        // The result is then center-cropped to width by height, and OPTIONS_RECYCLE_INPUT recycles
        // the intermediate bitmap.
        Bitmap bitmap = null;
        // 获取视频的缩略图
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if(bitmap == null){
            bitmap = createVideoThumbnail(videoPath, kind,1L);
        }
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    /**
     *  根据微秒  得到缩略图
     * @param filePath
     * @param kind
     * @param timeUs
     * @return
     */
    public static Bitmap createVideoThumbnail(String filePath, int kind, Long timeUs) {
        Bitmap bitmap = null;
        // The retriever is released in finally whether or not decoding succeeds; a corrupt file
        // leaves bitmap null, so the method returns null.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            bitmap = retriever.getFrameAtTime(timeUs); // 取得指定时间的帧图像
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
            }
        }
        if (bitmap == null)
            return null;

        // MINI_KIND scales the longest side down to 512 and keeps the aspect ratio, so 1920 by
        // 1080 becomes 512 by 288; smaller frames stay as they are. MICRO_KIND crops to a 96-pixel
        // square, and any other kind returns the frame unscaled.
        if (kind == MediaStore.Images.Thumbnails.MINI_KIND) {
            // Scale down the bitmap if it's too large.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int max = Math.max(width, height);
            if (max > 512) {
                float scale = 512f / max;
                int w = Math.round(scale * width);
                int h = Math.round(scale * height);
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
        } else if (kind == MediaStore.Images.Thumbnails.MICRO_KIND) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap,
                    TARGET_SIZE_MICRO_THUMBNAIL, TARGET_SIZE_MICRO_THUMBNAIL,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

    /**
     * Side length in pixels of the square MICRO_KIND thumbnail.
     */
    public static final int TARGET_SIZE_MICRO_THUMBNAIL = 96;

    public static Bitmap getVideoThumbnailByGallery(Context context,String path,int width,int height){
        // Media type 1 selects the video table; if the gallery lookup returns null, the frame is
        // decoded from the file instead.
        Bitmap bitmap = getThumbnailByGallery(1,context,path,width,height);
        if(bitmap == null){
            bitmap = getVideoThumbnail(path,width,height,MediaStore.Video.Thumbnails.MICRO_KIND);
        }
        return bitmap;
    }

    public static Bitmap getImageThumbnailByGallery(Context context,String path,int width,int height){
        // Type 2 selects the image table, with no decoding fallback.
        return getThumbnailByGallery(2,context,path,width,height);
    }

    /**
     * 通过系统相册数据库的缩略图
     * @param mediaType 1 视频 2 照片
     * @param context
     * @param path
     * @param width
     * @param height
     * @return
     */
    public static Bitmap getThumbnailByGallery(int mediaType,Context context,String path,int width,int height){
        // The Video column constants serve both tables, since they name the shared _data and _id
        // columns. The path is passed as a selection argument, and a null cursor or zero rows
        // returns null.
        ContentResolver resolver = context.getContentResolver();
        String[] projection = new String[]{
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media._ID
        };
        String selection = MediaStore.Video.VideoColumns.DATA+" = ?";
        Cursor cursor = resolver.query(
                mediaType == 1 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection,
                new String[]{String.valueOf(path)}, null);
        if(cursor == null || cursor.getCount() == 0) {
            if (cursor != null) cursor.close();
            return null;
        }
        int id = 0;
        if (cursor.moveToFirst()) {
            int idIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID);
            int dataIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
            // When several rows share the path, the loop leaves id at the last row's _ID; each row
            // is also printed to standard output.
            do {
                id = cursor.getInt(idIndex);
                String dat = cursor.getString(dataIndex);
                System.out.println(id + " " + dat);
            } while (cursor.moveToNext());
        }
        cursor.close();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        // ARGB_4444 uses two bytes per pixel instead of the four of ARGB_8888 for the decoded
        // thumbnail.
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;

        Bitmap bitmap = null;
        // Both media types fetch the MICRO_KIND thumbnail by id, then crop it to width by height.
        if(mediaType == 1){
            bitmap = MediaStore.Video.Thumbnails.getThumbnail(resolver,
                    id,
                    MediaStore.Video.Thumbnails.MICRO_KIND,
                    options);
        }else {
            bitmap = MediaStore.Images.Thumbnails.getThumbnail(resolver,
                    id,
                    MediaStore.Images.Thumbnails.MICRO_KIND,
                    options);
        }
        bitmap = ThumbnailUtils.extractThumbnail(bitmap,width,height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }


    /**
     * 这里是通过系统相册数据库的获取缩略图
     * @param path
     * @param width
     * @param height
     * @return
     */
    public static Bitmap getVideoThumbnail(Context context,String path,int width,int height){
        // Looks up the video's _ID by path, then checks the video_thumbnails table for that id
        // before asking MediaStore for the MICRO_KIND thumbnail. If either query finds nothing,
        // the method returns null.
        ContentResolver resolver = context.getContentResolver();
        String where=MediaStore.Video.VideoColumns.DATA+" = ?";
        String[] projection = new String[]{
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media._ID
        };

        ///1.在video表中通过path查询video的id
        Cursor cursor = resolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, where,
                new String[]{String.valueOf(path)}, null);
        if(cursor == null || cursor.getCount() == 0) {
            if (cursor != null) cursor.close();
            return null;
        }
        int id = -1;
        if (cursor.moveToFirst()) {
            do {
                //video表的_id即video_thumbnails中的video_id
                id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
            } while (cursor.moveToNext());
        }
        cursor.close();
        ///2.在video_thumbnails中通过video_id查询缩略图文件path
        projection = new String[]{
                MediaStore.Video.Thumbnails.DATA,
                MediaStore.Video.Thumbnails.VIDEO_ID
        };
        where=MediaStore.Video.Thumbnails.VIDEO_ID+" = '" + id +"'";
        // A video with no row in the thumbnails table returns null here, even when the video table
        // has it.
        cursor = resolver.query(
                MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection, where, null, null);
        if(cursor == null || cursor.getCount() == 0) {
            if (cursor != null) cursor.close();
            return null;
        }
        id = 0;
        if (cursor.moveToFirst()) {
            do {
                // The video_id read back equals the id that was queried, so id ends as the same
                // video id.
                id = cursor.getInt(cursor.getColumnIndex("video_id"));
            } while (cursor.moveToNext());
        }
        cursor.close();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;

        Bitmap bitmap =  MediaStore.Video.Thumbnails.getThumbnail(resolver,
                id,
                MediaStore.Video.Thumbnails.MICRO_KIND,
                options);

        bitmap = ThumbnailUtils.extractThumbnail(bitmap,width,height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }
}
