/*
 * Decodes, downsamples, re-encodes and saves bitmaps as JPEG files. Downsampling reads the image
 * bounds first, then picks an integer inSampleSize from the longer side, and decodes a second
 * time. Size-limited compression lowers JPEG quality in steps of 10 until the output fits. The
 * path-based variants chain a decode step with a store or compress step and can delete the source
 * file afterwards.
 */
package com.zentatix.pandaForestFire.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 封装了对图片操作的通用方法
 */
public class ImageUtil {

    /**
     * 获取显示大图的Bitmap对象
     *
     * @param bigFile 大图地址
     */
    public Bitmap getBitmap(String bigFile) {

        // Decodes at full size (sample size 1) in RGB_565, which uses 2 bytes per pixel and drops
        // the alpha channel.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false; // 不仅仅是解析目标图像尺寸
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        opts.inSampleSize = 1;
        opts.inPreferredConfig = Bitmap.Config.RGB_565; // 使手机存放更多的缩略图

        // BitmapFactory returns null if the path cannot be decoded.
        Bitmap bigBitmap = BitmapFactory.decodeFile(bigFile, opts);

        return bigBitmap;
    }

    /**
     * 将Bitmap对象转换成jpg图片
     *
     * @param bitmap   目标bitmap对象
     * @param jpgPaht  生成的jpg图地址
     * @throws FileNotFoundException
     */
    public void storeImage(Bitmap bitmap, String jpgPaht) throws FileNotFoundException {

        // Throws FileNotFoundException before any encoding if the output cannot be opened; close
        // failures are ignored.
        FileOutputStream foutput = new FileOutputStream(jpgPaht);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, foutput);
        } finally {
            try {
                foutput.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * 根据比例系数压缩目标图像
     *
     * @param bigFile      大图地址
     * @param withFixWidth  压缩后的图片宽
     * @param withFixHeight 压缩后的图片高
     * @return
     */
    public Bitmap ratio(String bigFile, float withFixWidth, float withFixHeight) {

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true; // 仅仅解析图像尺寸
        opts.inPreferredConfig = Bitmap.Config.RGB_565; // 使手机存放更多的缩略图
        // With inJustDecodeBounds this call returns no bitmap and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeFile(bigFile, opts);

        opts.inJustDecodeBounds = false; // 不仅仅是解析目标图像尺寸
        int outw = opts.outWidth;
        int outh = opts.outHeight;

        // Example: a 4000x3000 image with fix width 800 gives be = 5; the decoder rounds sample
        // sizes down to a power of two, so the result is 1000x750. Square images match neither
        // branch and decode at full size.
        int be = 1;//be=1表示不缩放
        if (outw > outh && outw > withFixWidth) { // 如果宽度大的话根据宽度固定大小缩放
            be = (int) (opts.outWidth / withFixWidth);
        } else if (outw < outh && outh > withFixHeight) { // 如果高度高的话根据高度固定大小缩放
            be = (int) (opts.outHeight / withFixHeight);
        }
        opts.inSampleSize = be > 0 ? be : 1;

        Bitmap bigBitmap = BitmapFactory.decodeFile(bigFile, opts);

        return bigBitmap;
    }

    /**
     * 根据比例系数压缩目标图像
     *
     * @param bitmap        大图对应的Bitmap对象
     * @param withFixWidth  压缩后的图片宽
     * @param withFixHeight 压缩后的图片高
     * @return
     */
    public Bitmap ratio(Bitmap bitmap, float withFixWidth, float withFixHeight) {

        ByteArrayOutputStream fout = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout); // 转换成B
        // The check is in whole kilobytes: a JPEG over 1024 KB at quality 100 is re-encoded at
        // quality 50.
        if (fout.toByteArray().length / 1024 > 1024) {//判断bitmap占用空间是否大于允许最大空间，如果大于则压缩体积
            fout.reset();//重置fis
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fout);//这里压缩50%，把压缩后的数据存放到fis中
        }
        ByteArrayInputStream fin = new ByteArrayInputStream(fout.toByteArray()); // 生成图像输入流

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true; // 仅仅解析图像尺寸
        opts.inPreferredConfig = Bitmap.Config.RGB_565; // 使手机存放更多的缩略图
        // Bounds-only pass; this stream is read to its end, which is why a second stream over the
        // same bytes is made below.
        BitmapFactory.decodeStream(fin, null, opts);

        opts.inJustDecodeBounds = false; // 不仅仅是解析目标图像尺寸
        int outw = opts.outWidth;
        int outh = opts.outHeight;

        int be = 1;//be=1表示不缩放
        if (outw > outh && outw > withFixWidth) { // 如果宽度大的话根据宽度固定大小缩放
            be = (int) (opts.outWidth / withFixWidth);
        } else if (outw < outh && outh > withFixHeight) { // 如果高度高的话根据高度固定大小缩放
            be = (int) (opts.outHeight / withFixHeight);
        }
        opts.inSampleSize = be > 0 ? be : 1;

        ByteArrayInputStream isBm = new ByteArrayInputStream(fout.toByteArray());

        Bitmap newBitmap = BitmapFactory.decodeStream(isBm, null, opts);
        return newBitmap;
    }

    /**
     * 压缩大图尺寸到指定的大小
     *
     * @param bitmap     目标大图
     * @param file       压缩后保存到的地址
     * @param SIZE       压缩大小
     * @throws IOException
     */
    public void compressAndGenImage(Bitmap bitmap, String file, int SIZE) throws IOException {

        // The first encode is at quality 100.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, out);

        // Quality drops by 10 until the JPEG is at most SIZE KB (integer division, so 200.9 KB
        // counts as 200) or quality reaches 0; at 0 the last encoding is written even if it is
        // still too large.
        while (out.toByteArray().length / 1024 > SIZE && options > 0) {
            out.reset(); // 重置baos即清空baos
            options -= 10;// 每次都减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, out);

        }

        FileOutputStream fout = new FileOutputStream(file);
        fout.write(out.toByteArray());
        fout.flush();
        fout.close();
    }

    /**
     * 压缩大图尺寸到指定的大小
     *
     * @param bigFile       原文件路径
     * @param outFile       生成的图片路径
     * @param SIZE          压缩的大小
     * @param deleteOriFile 如果为true，则删除原文件以释放磁盘空间
     * @throws IOException
     */
    public void compressAndGenImage(String bigFile, String outFile, int SIZE, boolean deleteOriFile) throws IOException {

        // Full-size decode; a null bitmap is turned into an IOException so nothing is written.
        Bitmap bm = this.getBitmap(bigFile);
        if (bm == null) throw new IOException("Cannot decode image: " + bigFile);
        this.compressAndGenImage(bm, outFile, SIZE);

        // The source is deleted only after the output file is written; the result of delete is not
        // checked.
        if (deleteOriFile) { // 是否删除原文件?
            File file = new File(bigFile);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 按照图片的比例压缩图片并生成缩略图到指定的路径
     *
     * @param bitmap     大图对应的bitmap对象
     * @param file       保存到的路径
     * @param theWidth   固定好的宽度
     * @param theHeight  固定好的高度
     * @throws FileNotFoundException
     */
    public void ratioAndGenThumb(Bitmap bitmap, String file, float theWidth, float theHeight) throws FileNotFoundException {

        // Downsamples the in-memory bitmap, then stores it as a quality-100 JPEG.
        Bitmap ratioBitmap = this.ratio(bitmap, theWidth, theHeight);
        this.storeImage(ratioBitmap, file);
    }

    /**
     * 按照图片的比例压缩图片并生成缩略图到指定的路径
     *
     * @param bigFile       大图对应的地址
     * @param outFile       保存到的路径
     * @param theWidth      固定好的宽度
     * @param theHeight     固定好的高度
     * @param deleteOriFile 如果为true，则删除原文件以释放磁盘空间
     * @throws FileNotFoundException
     */
    public void ratioAndGenThumb(String bigFile, String outFile, float theWidth, float theHeight, boolean deleteOriFile) throws FileNotFoundException {

        Bitmap ratioBitmap = this.ratio(bigFile, theWidth, theHeight);
        // An undecodable source is reported as FileNotFoundException before any output is created.
        if (ratioBitmap == null) throw new FileNotFoundException("Cannot decode image: " + bigFile);
        this.storeImage(ratioBitmap, outFile);

        if (deleteOriFile) { // 是否删除原文件??
            File file = new File(bigFile);
            if (file.exists()) file.delete();
        }
    }
}
