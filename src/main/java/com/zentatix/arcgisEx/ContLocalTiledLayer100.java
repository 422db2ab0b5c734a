/*
 * Serves map tiles to the ArcGIS runtime from a local cache in which tiles are grouped 128 by 128,
 * each group having an index file and a data file under an _alllayers folder. The constructor
 * takes tiling info and extent from the schema, decodes its data source into mUrl and turns a
 * bracketed server list in it into a {q} placeholder. For each requested tile, getTile works out
 * the group file names from level, row and column, reads a 5-byte offset from the index file and
 * then a length-prefixed image from the data file. Read failures yield a blank 256×256 PNG instead
 * of an error. Methods that download tiles from a templated URL and save them to disk are also
 * kept here.
 */
package com.zentatix.arcgisEx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.esri.arcgisruntime.data.TileKey;
import com.esri.arcgisruntime.layers.ImageTiledLayer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 该类用于读取本地预缓存后新格式的切片(每128×128个切片一组索引文件和数据文件)的切片文件
 * 切片文件要求放置在一级目录为_alllayers的目录下
 * 使用方式是：
 * 1，构建切片图层的schema对象(TiledLayerSchema)
 * 2，根据读取的layer配置文件内容赋值给schema，再通过初始化该类读取schema中内容动态生成图层展示
 */
public class ContLocalTiledLayer100 extends ImageTiledLayer {
    private TiledLayerSchema mSchema;
    /**
     * Server names taken from the bracketed part of the data source; null when it has none.
     */
    private String[] mServers;
    private String mUrl;
    /**
     * Blank PNG built once in init and returned by getTileOnline when a download fails.
     */
    private byte[] mNoDataImage;
    /**
     * Index of the next server for the {q} placeholder, cycled by getUrl.
     */
    private int mServerIndex = 0;

    /**
     * 初始化该类
     *
     * @param schema 切片图层的schema
     */
    public ContLocalTiledLayer100(TiledLayerSchema schema) {
        super(schema.getTiledInfo(), schema.getFullExtent100());
        if (schema.equals(null)) {
            return;
        }
        mSchema = schema;
        mUrl = mSchema.getDataSource();
        mUrl = URLDecoder.decode(mUrl);
        // getServerParams also rewrites mUrl, so mUrl must already hold the decoded source at this
        // point.
        mServers = getServerParams(mUrl);
        init();
    }

    private void init() {
        mNoDataImage = getNoDataImage();
    }

    /**
     * Encodes a new 256×256 ARGB bitmap as PNG; PNG is lossless, so the quality value 100 has no
     * effect.
     */
    private byte[] getNoDataImage() {
        Bitmap bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] imageNoData = baos.toByteArray();
        return imageNoData;
    }

    @Override
    protected byte[] getTile(TileKey tileKey) {
        int level = tileKey.getLevel();
        int col = tileKey.getColumn();
        int row = tileKey.getRow();
        String baseDirBlock = this.mUrl + "/_alllayers";
        // Level is zero-padded to two decimal digits, e.g. level 3 gives L03.
        String levelBlock = "L" + autoGenericCode(Integer.toString(level), 2);
        // Row and column are rounded down to the first index of their 128-wide group and written
        // as four hex digits: row 300 gives 256, hex 100, so R0100; column 130 gives 128, hex 80,
        // so C0080.
        int startRowInt = (row / 128) * 128;
        String startRow = "R" + autoGenericCode(Integer.toHexString(startRowInt), 4);
        int startColInt = (col / 128) * 128;
        String startCol = "C" + autoGenericCode(Integer.toHexString(startColInt), 4);
        String indexDataBlock = baseDirBlock + "/" + levelBlock + "/" + startRow + startCol;
        String indexDataFilePath = indexDataBlock + ".Conti";
        String dataFilePath = indexDataBlock + ".Contd";
        // Index entries are ordered by column, then row, inside the group: for row 300, column 130
        // this is (130-128)*128 + (300-256) = 300.
        int indexRead = (col - startColInt) * 128 + (row - startRowInt);
        FileInputStream indexDataFile = null;
        FileInputStream dataFile = null;
        byte[] result;
        try {
            indexDataFile = new FileInputStream(indexDataFilePath);
            // Each entry takes 5 bytes after a 20-byte header, so entry 300 starts at byte 20 +
            // 300*5 = 1520.
            indexDataFile.skip(20 + (long) indexRead * 5l);
            byte[] offset = new byte[5];
            indexDataFile.read(offset, 0, offset.length);
            // The offset is a 5-byte little-endian unsigned number, so it can address data files
            // beyond 4 GB.
            long tileOffset = (long) (offset[0] & 0xFF) + (long) (offset[1] & 0xFF) * 256l + (long) (offset[2] & 0xFF) * 65536l + (long) (offset[3] & 0xFF) * 16777216l + (long) (offset[4] & 0xFF) * 4294967296l;
            dataFile = new FileInputStream(dataFilePath);
            dataFile.skip(tileOffset);
            byte[] lengthAry = new byte[4];
            dataFile.read(lengthAry, 0, lengthAry.length);
            // At that offset the data file holds a 4-byte little-endian length followed by that
            // many image bytes.
            int length = (lengthAry[0] & 0xFF) + (lengthAry[1] & 0xFF) * 256 + (lengthAry[2] & 0xFF) * 65536 + (lengthAry[3] & 0xFF) * 16777216;
            byte[] data = new byte[length];
            dataFile.read(data, 0, length);
            result = data;
        } catch (FileNotFoundException e) {
            result = getNoDataImage();
            e.printStackTrace();
        } catch (IOException e2) {
            result = getNoDataImage();
            e2.printStackTrace();
        } finally {
            // Both streams are closed whatever happened; a failure while closing replaces even a
            // successfully read tile with the blank image.
            try {
                if (dataFile != null) {
                    dataFile.close();
                }
                if (indexDataFile != null) {
                    indexDataFile.close();
                }
            } catch (IOException e) {
                result = getNoDataImage();
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Left-pads code with zeros up to num characters; longer values come back unchanged, e.g.
     * ("100", 4) gives "0100".
     */
    private String autoGenericCode(String code, int num) {
        String result = code;
        if (result.length() >= num) {
            return result;
        }
        int minus = num - result.length();
        for (int i = 0; i < minus; i++) {
            result = "0" + result;
        }
        return result;
    }

    /**
     * 读取文件
     */
    private byte[] readFile(FileInputStream fis) throws IOException {
        //读取缓冲区
        byte[] buffer = new byte[1024];
        //内容长度，每次读取到的byte数组的长度
        int length = -1;
        //输出流，主要把输入流中内容读取到字节数组中
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        //一次读取一个字节数组，每次返回读取到的长度
        while ((length = fis.read(buffer)) != -1) {
            bos.write(buffer, 0, length);
        }
        byte[] result = bos.toByteArray();
        bos.close();
        return result;
    }

    /**
     * Downloads the tile, creates the parent folders of file, then decodes the bytes and
     * re-encodes them as PNG into file; the downloaded bytes are returned as they came, not the
     * re-encoded ones.
     */
    private byte[] writeFile(int level, int col, int row, File file) {
        byte[] data = getTileOnline(level, col, row);
        if (data != null) {
            file.getParentFile().mkdirs();
            FileOutputStream fos = null;
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            try {
                fos = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            try {
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Reads the whole HTTP response into memory in 1 KB chunks; any exception, including a bad URL
     * or a failed connection, is swallowed and the cached blank image is returned, so the result
     * is not null once init has run.
     */
    private byte[] getTileOnline(int level, int col, int row) {
        byte[] result = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            URL url = new URL(getUrl(level, col, row));
            byte[] data = new byte[1024];
            int len = 0;
            //打开连接
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            //获取相应的输入流对象
            BufferedInputStream bis = new BufferedInputStream(
                    urlConnection.getInputStream());
            while ((len = bis.read(data)) > 0) {
                baos.write(data, 0, len);
            }
            bis.close();
            //断开连接
            urlConnection.disconnect();
            result = baos.toByteArray();
        } catch (Exception e) {
        }
        if (result == null) {
            result = mNoDataImage;
        }
        return result;
    }

    /**
     * Fills the template: {q} gets the current server index rather than a server name, and the
     * index then advances and wraps, so with three servers successive calls use 0, 1, 2, 0; {x},
     * {y} and {z} get column, row and level.
     */
    private String getUrl(int level, int col, int row) {
        String url = mUrl;
        if (mServers != null) {
            url = url.replace("{q}", "" + mServerIndex);
            mServerIndex++;
            if (mServerIndex > (mServers.length - 1)) {
                mServerIndex = 0;
            }
        }
        url = url.replace("{x}", col + "");
        url = url.replace("{y}", row + "");
        url = url.replace("{z}", level + "");
        return url;
    }

    /**
     * Finds each bracketed, comma-separated group in url but keeps only the last match, e.g.
     * "[a,b,c]" yields {a, b, c}, and that bracketed text in mUrl becomes {q}. Returns null when
     * there is no such group.
     */
    private String[] getServerParams(String url) {
        Pattern pattern = Pattern.compile("\\[([^\\[\\]]+)\\]");
        Matcher matcher = pattern.matcher(url);
        String serverStr = "";
        String[] results = null;
        while (matcher.find()) {
            serverStr = matcher.group(1);
            results = serverStr.split(",");
        }
        mUrl = mUrl.replace("[" + serverStr + "]", "{q}");
        return results;
    }

    /**
     * Reports available() of a freshly opened stream as the file size; the stream is closed before
     * returning.
     */
    private long getFileSize(File file) throws Exception {
        long size = 0;
        FileInputStream fis = null;
        fis = new FileInputStream(file);
        size = fis.available();
        fis.close();
        return size;
    }

}
