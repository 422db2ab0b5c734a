/*
 * Image helpers built on Android Bitmap and BitmapFactory: Base64 conversion of image bytes, JPEG
 * recompression toward a 100 KB target, downsampled decoding, saving as JPEG, deleting files,
 * media-scanner registration, and an album folder under the public Pictures directory.
 * getBitmapForImage and getBitmapForPath follow the same pattern. Each decodes only the bounds,
 * derives an integer inSampleSize against a 480x800 box, decodes again with it, and passes the
 * result to compressImage.
 */
package com.zentatix.pandaForestFire.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理工具类
 */
public class PictureUtils {

    /**
     * 将bitmap转换为String
     * @param filePath
     * @return
     */
    public static String bitmapToString(String filePath) {
        // The file's raw bytes are encoded as they are, not a decoded bitmap. Base64.DEFAULT
        // inserts line breaks into the output.
        File file = new File(filePath);
        byte[] bt = getBytesFromFile(file);
        // A file that can't be read gives null, as getBytesFromFile does.
        if (bt == null) {
            return null;
        }
        String encodeString = Base64.encodeToString(bt, Base64.DEFAULT);

        return encodeString;
    }

    /**
     * Returns null for a null file or any read error, and the finally block closes the stream even
     * when reading fails.
     */
    private static byte[] getBytesFromFile(File f) {
        if (f == null) {
            return null;
        }
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(f);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            // Copies in 1 KB chunks until read returns -1.
            while ((n = stream.read(b)) != -1) {
                out.write(b, 0, n);
            }
            stream.close();
            out.close();
            return out.toByteArray();
        } catch (IOException e) {
            Log.e("", e.getMessage());
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;

    }

    /**
     * The returned bitmap is decoded from the final JPEG bytes, so its pixel size matches the
     * input and only the encoded size is bounded.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // The loop stops once length / 1024 is 100 or less, that is, below 103,424 bytes. Quality
        // 100 is tried twice, then 90 down to 0. After quality 0, options is -10 and the loop ends
        // whatever the size.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;// 不断压缩，直到100kb以内
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    public static Bitmap getBitmapForImage(Bitmap originBitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        originBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // A JPEG over 1024 KB at quality 100 is re-encoded once at quality 50 before downsampling.
        if (baos.toByteArray().length / 1024 >1024) {
            baos.reset();
            options = 50;// 这里压缩50%，把压缩后的数据存放到baos中
            originBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options optionsLimit = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight and keeps no
        // pixels.
        optionsLimit.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, optionsLimit);

        optionsLimit.inJustDecodeBounds = false;
        int w = optionsLimit.outWidth;
        int h = optionsLimit.outHeight;
        float hh = 800f;// 这里设置高度为800f
        float ww = 480f;// 这里设置宽度为480f

        int be = 1;
        // The factor is set only when the longer side exceeds its limit. 1920x1080 gives 1920 /
        // 480 = 4, 1080x1920 gives 1920 / 800 = 2 after truncation, and a square image keeps 1.
        if (w > h && w > ww) {
            be = (int) (optionsLimit.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (optionsLimit.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        optionsLimit.inSampleSize = be;

        // A fresh stream is needed because the bounds pass consumed the first one.
        ByteArrayInputStream isBit = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBit, null, optionsLimit);
        return compressImage(bitmap);
    }


    public static Bitmap getBitmapForPath(String path) {
        BitmapFactory.Options optionsLimit = new BitmapFactory.Options();
        optionsLimit.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, optionsLimit);

        optionsLimit.inJustDecodeBounds = false;
        int w = optionsLimit.outWidth;
        int h = optionsLimit.outHeight;
        float hh = 800f;// 这里设置高度为800f
        float ww = 480f;// 这里设置宽度为480f

        int be = 1;
        if (w > h && w > ww) {
            be = (int) (optionsLimit.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (optionsLimit.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        optionsLimit.inSampleSize = be;
        // Decodes the file a second time, now subsampled by the factor from the bounds pass.
        bitmap = BitmapFactory.decodeFile(path, optionsLimit);

        return compressImage(bitmap);
    }

    //保存图片到指定文件夹
    public static boolean saveBitmap2File(Bitmap bitmap, String filepath) {
        FileOutputStream fos = null;
        try {
            // A path that cannot be opened returns false. Otherwise the result is what compress
            // reports at quality 100, and the finally block closes the stream either way.
            fos = new FileOutputStream(filepath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        try {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //删除临时图片
    public static void deleteTempFile(String path) {
        File file = new File(path);
        // A missing file is left alone, and the result of delete is not checked.
        if ( file.exists() ) {
            file.delete();
        }
    }

    public static void galleryAddPic(Context context,String path) {
        // Broadcasting the file URI asks the media scanner to index it so it shows in gallery
        // apps.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(path);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /** 获取图片存取目录 */
    public static File getAlbumDir() {
        // Resolves to the public Pictures directory plus the album name, creating both levels if
        // they are missing.
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getAlbumName());
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        return storageDir;
    }


    /** 获取目录名称 */
    public static String getAlbumName() {
        return "sheguantong";
    }

    /**
     * 从base64位图片转化为图片对象
     * @param st
     * @return
     */
    public static Bitmap convertStringToIcon(String st)
    {
        Bitmap bitmap = null;
        try
        {
            byte[] bitmapArray;
            // Malformed Base64 throws and is caught, returning null. Bytes that are not a
            // decodable image also make decodeByteArray return null.
            bitmapArray = Base64.decode(st, Base64.DEFAULT);
            bitmap =
                    BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            return bitmap;
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
