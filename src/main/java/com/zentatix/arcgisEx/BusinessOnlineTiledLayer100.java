/*
 * Serves map tiles to ArcGIS Runtime by downloading PNGs over HTTP from a cache laid out as
 * _alllayers/L../R......../C.........png under the schema's data source. The constructor decodes
 * the URL and moves a bracketed, comma-separated server list into mServers, leaving a {q} token in
 * the URL. getUrl then fills {q} round-robin on each request. A failed download returns a blank
 * 256x256 PNG built once at construction.
 */
package com.zentatix.arcgisEx;

import android.graphics.Bitmap;
import android.util.Log;

import com.zentatix.pandaForestFire.common.utils.DLog;
import com.esri.arcgisruntime.data.TileKey;
import com.esri.arcgisruntime.layers.ImageTiledLayer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BusinessOnlineTiledLayer100 extends ImageTiledLayer {
    private String mUrl;
    private String [] mServers;
    /**
     * The rotation position is shared by all tile requests on this layer.
     */
    private int mServerIndex = 0;
    private TiledLayerSchema mSchema;
    public BusinessOnlineTiledLayer100(TiledLayerSchema schema){
        super(schema.getTiledInfo(),schema.getFullExtent100());
        if(schema.equals(null))
            return;
        mSchema = schema;
        mUrl = mSchema.getDataSource();
        mUrl =    URLDecoder.decode(mUrl);
        mServers = getServerParams(mUrl);
        init();
    }
    private void init(){
        mNoDataImage = getNoDataImage();
    }
    private byte[] mNoDataImage;

    private byte[] getNoDataImage(){
        Bitmap nobitmap = Bitmap.createBitmap(256,256, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        nobitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] nodata = stream.toByteArray();
        return nodata;
    }
    @Override
    protected byte[] getTile(TileKey tileKey) {
        byte[] data = null;
        int level = tileKey.getLevel();
        int col = tileKey.getColumn();
        int row = tileKey.getRow();
        HttpURLConnection con = null;
        BufferedInputStream is = null;
        try{
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            URL url = new URL(getUrl(level,col,row));

            //　URLからByteデータをインターネットから取得
            //　Readと言っても少しずつ（1024byteずつ）読むみこんで、それをoutputStreamに書き込む処理
            byte[] buff = new byte[1024];
            int len;
            con = (HttpURLConnection) url.openConnection();
            con.connect();
            is = new BufferedInputStream(con.getInputStream());
            //　inputStreamのバイトデータがなくなるまで書き込む処理
            while ((len = is.read(buff)) > 0){
                outputStream.write(buff, 0 , len);
            }
            is.close();
            con.disconnect();
            //　CacheにつかうByteデータを取得
            data = outputStream.toByteArray();
        }catch (Exception e){
            Log.w("BusinessOnlineTiledLayer", "tile fetch failed", e);
        }finally{
            if(is != null){
                try{
                    is.close();
                }catch (IOException ignored){
                }
            }
            if(con != null){
                con.disconnect();
            }
        }
        if(data == null){
            data = mNoDataImage;
        }
        return data;
    }

    private String getUrl(int level,int col,int row){
        String url = "";
        url = mUrl+"/_alllayers";
        // Level 5 becomes L05, row 26 (hex 1a) becomes R0000001a, and column 300 (hex 12c) becomes
        // C0000012c.
        String L = "L" +autoGenericCode(Integer.toString(level), 2);
        String R = "R" +autoGenericCode(Integer.toHexString(row), 8);
        String C = "C" +autoGenericCode(Integer.toHexString(col), 8);
        url = url+"/"+L+"/"+R+"/"+C+".png";
        // With servers a, b and c, successive calls use a, b, c, a.
        if(mServers != null && mServers.length > 0){
            int i = mServerIndex;
            mServerIndex = (i + 1) % mServers.length;
            url = url.replace("{q}", mServers[i]);
        }
        DLog.i("mapurl",url);
        return url;
    }
    /**
     * Left-pads with zeros to num characters; a code that is already that long or longer is
     * returned unchanged because the loop runs zero times.
     */
    private String autoGenericCode(String code, int num) {
        String result = "";

        // 前面补充0，直到长度为num

        result= code.length()>=num ? code:code;

        for (int i=0;i<num-code.length();i++){
            result="0"+result;
        }

        return result;
    }

    /**
     * If several bracket groups exist, only the last one's list is kept. A source containing [a,b]
     * yields {"a","b"} and that text becomes {q}; with no brackets the method returns null and
     * getUrl skips the replacement.
     */
    private String[] getServerParams(String url){
        Pattern pattern = Pattern.compile("\\[([^\\[\\]]+)\\]");
        Matcher matcher = pattern.matcher(url);
        String regex = "";
        String[] matchArr = null;
        while (matcher.find()) {
            regex = matcher.group(1);
            matchArr = regex.split(",");
        }
        mUrl = mUrl.replace("["+regex+"]","{q}");
        return matchArr;
    }
}
