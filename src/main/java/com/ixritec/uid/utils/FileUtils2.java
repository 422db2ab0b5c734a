/*
 * Static file, stream, hashing and zlib helpers that report failures as PluginException, mostly
 * with a "code,context" message. Reads drain a stream or file into memory; writes either replace a
 * file's content or append to it. The hash helpers stream bytes into a MessageDigest and render
 * the digest as lowercase hex through toHexString. saveErrorLog turns a PluginException into a
 * JSON record and appends it, Base64-encoded, to a log file under the app's files directory, with
 * "&" between records. closeQuietly is the shared cleanup used by the readers, writers and
 * ShellUtils.
 */
package com.ixritec.uid.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.util.Log;

import app.security.SecurityUtils;

import com.ixritec.uid.constants.FilePaths;
import com.ixritec.uid.config.ParamsConfig;
import com.ixritec.uid.jni.android.PluginException;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUtils2 {
    /**
     * A missing file becomes a PluginException whose message is built from name; once opened, the
     * stream is closed by readStreamToString.
     */
    public static String readFileToString(File file, String name) throws PluginException {
        try {
            return readStreamToString(new FileInputStream(file), name);
        } catch (FileNotFoundException e) {
            throw new PluginException(SecurityUtils.concatStrings("", name));
        }
    }

    /**
     * 以追加方式写入字符串
     */
    public static void writeFileString(File file, String context) throws PluginException {
        // Bytes come from the platform default charset. appendFileBytes only prints its I/O
        // errors, so this call never throws in practice.
        appendFileBytes(file, context.getBytes());
    }

    /**
     * Streams the installed package file from getPackageCodePath through the digest in 2048-byte
     * chunks and returns the hex digest. Failures map to 5503 for a missing file, 5405 for an
     * unavailable algorithm and 5501 for a read error.
     */
    public static String getAppHash(Context context) throws PluginException {
        // 获取应用包信息
        File apkPakFile = new File(context.getPackageCodePath());
        try {
            FileInputStream fileInputStream = new FileInputStream(apkPakFile);
            MessageDigest md = MessageDigest.getInstance("");
            byte[] buffer = new byte[2048];
            int len = -1;
            while ((len = fileInputStream.read(buffer)) != -1) {
                md.update(buffer, 0, len);
            }
            byte[] b = md.digest();

            closeQuietly(fileInputStream);
            return toHexString(b);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new PluginException("5503,appInfo_hash");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            throw new PluginException("5405,appInfo_hash");
        } catch (IOException e) {
            e.printStackTrace();
            throw new PluginException("5501,appInfo_hash");
        }
    }

    /**
     * Copies the stream in 1024-byte chunks and decodes the result with the default charset. An
     * empty stream gives "". Both streams are closed in finally, whether or not a read fails.
     */
    public static String readStreamToString(InputStream inputStream, String name) throws PluginException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // 将流写入到输出流
        int len;
        byte[] bytes = new byte[1024];
        try {
            while ((len = inputStream.read(bytes)) != -1) {
                bos.write(bytes, 0, len);
            }
            return bos.toString();
        } catch (IOException e) {
            throw new PluginException("5501," + name);
        } finally {
            closeQuietly(bos, inputStream);
        }
    }

    /**
     * The buffer is sized from file.length() cast to int and filled by one read call. An empty
     * file gives a zero-length array.
     */
    public static byte[] readFileBytes(File file) throws PluginException {
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            byte[] b = new byte[(int) file.length()];
            fileInputStream.read(b);

            closeQuietly(fileInputStream);
            return b;
        } catch (FileNotFoundException e) {
            throw new PluginException("5503,initPlugin_readBytes");
        } catch (IOException e) {
            throw new PluginException("5501,initPlugin_readBytes");
        }
    }

    /**
     * 2进制数的16进制表示
     */
    public static String toHexString(byte[] stringBytes) {
        // Masking with 0xff maps a signed byte to 0..255 before conversion. For example, byte -1
        // becomes 255 and then "ff", and byte 10 becomes "a" and is padded to "0a", so the output
        // is always twice as long as the input.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < stringBytes.length; i++) {
            String hexString = Integer.toHexString(stringBytes[i] & 0xff);
            if (hexString.length() == 1) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hexString);
        }
        return stringBuilder.toString();
    }

    /**
     * Opens without the append flag, so any existing content is replaced by b.
     */
    public static void writeFileBytes(File file, byte[] b, String name) throws PluginException {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(b);

            closeQuietly(fileOutputStream);
        } catch (FileNotFoundException e) {
            throw new PluginException(SecurityUtils.concatStrings("", name));
        } catch (IOException e) {
            e.printStackTrace();
            throw new PluginException(SecurityUtils.concatStrings("", name));
        }
    }

    /**
     * Replaces the file's content with text encoded in the default charset; either failure becomes
     * a PluginException built from name.
     */
    public static void writeFileText(File file, String text, String name) throws PluginException {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(text.getBytes());

            closeQuietly(fileOutputStream);
        } catch (FileNotFoundException e) {
            throw new PluginException(SecurityUtils.concatStrings("", name));
        } catch (IOException e) {
            throw new PluginException(SecurityUtils.concatStrings("", name));
        }
    }

    /**
     * Append mode creates the file if it is absent. I/O errors are printed and swallowed, so
     * callers get no failure signal.
     */
    public static void appendFileBytes(File file, byte[] b) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file, true);
            fileOutputStream.write(b);
            fileOutputStream.flush();

            closeQuietly(fileOutputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Never throws. JSON and write errors are only printed, so it can be called from error paths
     * without raising a new exception.
     */
    public static void saveErrorLog(ParamsConfig paramsConfig, String value, PluginException pluginException) {
        // Plain string concatenation joins the files directory and FilePaths.LogFile.path, so any
        // separator between them comes from that constant.
        String errorLogAbsolutePath = paramsConfig.getContext().getFilesDir().getPath() + FilePaths.LogFile.path;
        File errorLogFile = new File(errorLogAbsolutePath);
        File errorLogFileParent = errorLogFile.getParentFile();
        // The parent directories are created first so that the append stream can create the log
        // file itself.
        if (!errorLogFileParent.exists()) {
            errorLogFileParent.mkdirs();
        }

        try {
            JSONObject JSONparams = new JSONObject();
            JSONObject errorInfoJson = new JSONObject();
            // Local time at second precision, for example "2020-01-31 14:05:09".
            errorInfoJson.put("oTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
            errorInfoJson.put("errorInfo", pluginException.getJniErrorInfo());
            errorInfoJson.put("errorType", "3");    // 错误归类
            errorInfoJson.put("errorLog", pluginException.getErrorCode() + ":" + pluginException.getMessage() + "\n" + Log.getStackTraceString(pluginException));

            JSONparams.put("", value);
            JSONparams.put("errInfo", errorInfoJson.toString());

            // The file holds Base64 records joined by "&", with no leading or trailing separator.
            // NO_WRAP keeps line breaks out of each record, and "&" is not a Base64 character, so
            // splitting on "&" recovers every record.
            if (errorLogFile.length() > 0) {
                writeFileString(errorLogFile, "&");
                appendFileBytes(errorLogFile, Base64.encode(JSONparams.toString().getBytes(), Base64.NO_WRAP));
            } else {
                appendFileBytes(errorLogFile, Base64.encode(JSONparams.toString().getBytes(), Base64.NO_WRAP));
            }

        } catch (JSONException | PluginException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null array or null entries are skipped. A close failure is printed, and the remaining
     * entries are still closed.
     */
    public static void closeQuietly(Closeable... closeable) {
        if (closeable == null) {
            return;
        }
        for (Closeable closeable1 : closeable) {
            if (closeable1 == null) {
                continue;
            }
            try {
                closeable1.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Decompresses zlib data fully into memory. The output buffer starts at the input length and
     * grows as needed.
     */
    public static byte[] inflateBytes(byte[] bts) throws PluginException {
        try {
            // 解压缩
            Inflater inflater = new Inflater();
            inflater.setInput(bts);
            // 创建一个写入流的字节数组
            ByteArrayOutputStream bos = new ByteArrayOutputStream(bts.length);
            byte[] buf = new byte[1024];
            while (!inflater.finished()) {
                int count = inflater.inflate(buf);
                // Nothing more comes from input that is cut short or needs a preset dictionary.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new DataFormatException("incomplete input");
                }
                // An inflate call that returns 0 bytes without hitting the check above writes
                // nothing, and the loop tries again.
                bos.write(buf, 0, count);
            }

            closeQuietly(bos);
            // Releases the Inflater's native memory; this is reached only on success.
            inflater.end();
            return bos.toByteArray();
        } catch (DataFormatException e) {
            e.printStackTrace();
            // Malformed or truncated input is reported as 5602.
            throw new PluginException("5602,initPlugin_inflate");
        }
    }

    /**
     * Hashes the first signing certificate returned with GET_SIGNATURES using the "SHA" digest and
     * returns it as hex. Both failure kinds map to the same 5406 code.
     */
    public static String getSignatureHash(Context context) throws PluginException {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] signature = packageInfo.signatures[0].toByteArray();
            MessageDigest md5 = MessageDigest.getInstance("SHA");
            md5.update(signature);

            return toHexString(md5.digest());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            throw new PluginException("5406,appInfo_sign");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            throw new PluginException("5406,appInfo_sign");
        }
    }

    /**
     * A path that does not exist returns "" rather than throwing. Otherwise the file is hashed in
     * 4096-byte chunks, and failures map to 5503, 5405 or 5502.
     */
    public static String getFileHash(String pluginFilePath) throws PluginException {
        File pluginFile = new File(pluginFilePath);
        if (!pluginFile.exists()) {
            return "";
        }

        try {
            FileInputStream fileInputStream = new FileInputStream(pluginFile);
            MessageDigest md = MessageDigest.getInstance("");
            byte[] buffer = new byte[4096];
            int len = -1;
            while ((len = fileInputStream.read(buffer)) != -1) {
                md.update(buffer, 0, len);
            }
            byte[] b = md.digest();

            closeQuietly(fileInputStream);
            return toHexString(b);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new PluginException("5503,pluginInfo_hash");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            throw new PluginException("5405,pluginInfo_hash");
        } catch (IOException e) {
            e.printStackTrace();
            throw new PluginException("5502,pluginInfo_hash");
        }
    }

    /**
     * Turns null into "" so callers can concatenate or compare without a null check.
     */
    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }
}
