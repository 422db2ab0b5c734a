/*
 * Derives a 16-hex-character device identifier by MD5-hashing device data, choosing the data by
 * Android version.
 */
package com.zentatix.pandaForestFire.app;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.DeviceUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceIdUtil {

    public static String getUniqueIdentificationCode(Context context){

        String uniqueIdentificationCode = null;

        // On API 29 and above, the library's unique device id is hashed directly. On 26–28 the
        // android_id setting, serial, brand and model are joined, and the serial falls back to
        // Build.UNKNOWN when reading it is refused.
        if (Build.VERSION.SDK_INT >= 29){  //适配android10
            return toMD5(DeviceUtils.getUniqueDeviceId());
        }else if(Build.VERSION.SDK_INT >= 26){
            //android 8 ~ 9
            String serial;
            try {
                serial = Build.getSerial();
            } catch (SecurityException e) {
                serial = Build.UNKNOWN;
            }
            uniqueIdentificationCode = toMD5(Settings.System.getString(context.getContentResolver(), "android_id") + serial + Build.BRAND + Build.MODEL);
        }else {
            // android < 8
            //android_ID+设备的序列号+BRAND+MODEL
            uniqueIdentificationCode = toMD5(Settings.System.getString(context.getContentResolver(), "android_id") + Build.SERIAL + Build.BRAND + Build.MODEL);
        }

        return uniqueIdentificationCode;
    }

    public static String toMD5(String str) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Each digest byte is masked to 0–255 and written as two lowercase hex digits; single
        // digits are padded, so 0x0a becomes "0a". The result is 32 characters.
        byte[] bs = md5.digest(str.getBytes());
        StringBuilder sb = new StringBuilder();
        for (byte b : bs) {
            int i = b & 0xff;
            String hexString = Integer.toHexString(i);
            if (hexString.length() < 2) {
                sb.append(0);
            }
            sb.append(hexString);
        }
        // Only characters 8 through 23 of the 32-character hex string are returned, which are the
        // middle 8 bytes of the digest.
        return  sb.toString().substring(8,24);
    }

}
