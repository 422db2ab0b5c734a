/*
 * Returns a device identifier that is generated once and then read back from a file on later
 * calls. getDeviceId first tries readDeviceID, and only when that gives null or an empty string
 * does it build a seed from build-property lengths and a random UUID, mix it with the hardware
 * serial into UUID text, and store it with saveDeviceID. Both file methods find the file through
 * getDevicesDir, which also creates its directory. MD5 hex helpers sit alongside.
 */
package com.zentatix.pandaForestFire.common.utils;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * 此类是用于获取Android设备唯一标识码的获取类
 */
public class NewDeviceIdUtil {

    private static final String DEVICES_FILE_NAME = ".DEVICES";//获取设备信息文件实例
    private static final String CACHE_DEVICES_DIR = "com.android.sec/devices";//设设备 缓存目录

    /**
     * 获取设备唯一标志码
     * 优先读取缓存文件中的标志码，没有时重新生成并写入缓存文件
     */
    public static String getDeviceId(Context context) {
        // A missing or unreadable file gives null and an existing empty file gives "", and either
        // one leads to a fresh ID being generated and saved.
        String uuid = readDeviceID(context);
        if (uuid != null && !"".equals(uuid)) {
            return uuid;
        }
        //序列号（sn）
        String sn = "serial";
        // If reading the serial throws, the catch below swallows it and sn keeps the literal
        // "serial".
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                sn = Build.getSerial();
            } else {
                sn = Build.SERIAL;
            }

        } catch(Exception e) {

        }
        // The left operand is a String, so each length % 10 is appended as one digit rather than
        // summed. For example, BRAND "google" (6 letters) adds '6', and the prefix is 15
        // characters.
        String deviceId = "35" +
                (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) +
                (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) +
                (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) +
                (Build.USER.length() % 10); //13 digits

        // The 32 random hex digits make every seed different, so two generations on the same
        // device differ and only the saved file keeps the ID stable.
        deviceId += UUID.randomUUID().toString().replace("-", "");

        //将非空的设备码写入到设备码文件中
        String tempDevId = new UUID(deviceId.hashCode(), sn.hashCode()).toString();
        // tempDevId comes from new UUID, which widens the two 32-bit hash codes into its two
        // 64-bit halves, so the text is in the 36-character UUID form.
        if (tempDevId.length() > 0) {
            saveDeviceID(tempDevId, context);
        }
        return tempDevId;
    }

    /**
     * Ignores context and returns the fixed text "noFeed".
     */
    public static String getLocalMac(Context context) {
        // 本机MAC
        String macAddress = "noFeed";
        return macAddress;
    }

    /**
     * 	读取缓存设备ID
     * 	如果程序中未写入设备唯一码，则返回null
     */
    private static String readDeviceID(Context context) {
        File uuid = getDevicesDir(context);
        StringBuffer sb = new StringBuffer();
        try {
            uuid.getPath();
            // An absent file makes this throw FileNotFoundException, which is an IOException, so
            // the method returns null.
            FileInputStream fis = new FileInputStream(uuid);
            InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
            Reader br = new BufferedReader(isr);
            int ch = 0;
            while((ch = br.read()) > -1) {
                sb.append((char)ch);
            }
            br.close();
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    //获取设备串码
    private static String getIMIEStatus(Context context){
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        return deviceId;
    }

    //将设备码写入到文件中
    private static void saveDeviceID(String uuid, Context context) {
        File uuidFile = getDevicesDir(context);
        FileOutputStream fos = null;
        try {
            // Opening the stream truncates the file, so the new ID replaces any earlier content.
            // Closing the writer flushes it, and the finally block closes fos again if writing
            // failed first.
            fos = new FileOutputStream(uuidFile);
            Writer osw = new OutputStreamWriter(fos, "UTF-8");
            osw.write(uuid);
            osw.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }


    /**
     * 获取MD5加密
     *
     * @param str			进行加密的原始值
     * @param capitalize	是否大写
     * @return
     */
    public static String getMD5(String str, boolean capitalize){
        String key="";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // str.getBytes() uses the default charset. Any exception leaves key as "", so failure
            // returns an empty string rather than null. For example, getMD5("abc", false) gives
            // "900150983cd24fb0d6963f7d28e17f72".
            byte[] digest = messageDigest.digest(str.getBytes());
            key = bytesToHex(digest, capitalize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    //MD5加密帮助类
    private static String bytesToHex(byte[] bytes, boolean capitalize) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成md5字符串
        int digital;

        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            // Java bytes are signed, so -1 becomes 255 and prints "ff". Values below 16 get a
            // leading zero, so 10 prints "0a", keeping two hex digits per byte.
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        if(capitalize){
            return md5str.toString().toUpperCase();
        }else{
            return md5str.toString().toLowerCase();
        }

    }

    private static File getDevicesDir(Context context) {
        File androidSecDir;
        String state = android.os.Environment.getExternalStorageState();

        // Both branches use the same relative path: under the external storage root when it is
        // mounted, and under the app's files directory otherwise. An ID saved under one root is
        // not seen while the other root is in use.
        if (state.equals(android.os.Environment.MEDIA_MOUNTED)) {
            androidSecDir = new File(android.os.Environment.getExternalStorageDirectory(), CACHE_DEVICES_DIR);
            if (!androidSecDir.exists()) {
                androidSecDir.mkdirs();
            }
            return new File(androidSecDir, DEVICES_FILE_NAME);
        } else {
            androidSecDir = new File(context.getFilesDir(), CACHE_DEVICES_DIR);
            if (!androidSecDir.exists()) {
                androidSecDir.mkdirs();
            }
            return new File(androidSecDir, DEVICES_FILE_NAME);
        }

    }
}
