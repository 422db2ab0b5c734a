/*
 * Downloads a file from a URL into the app cache directory on a background thread and then opens
 * it, showing a progress dialog for the duration. onPreExecute shows the dialog. doInBackground
 * returns a status message, and onPostExecute uses that message to decide whether to open the file
 * through FileHelper or show it as a toast, then closes the dialog.
 */
package com.zentatix.pandaForestFire.helper.download;

import android.content.Context;
import android.os.AsyncTask;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.apache.commons.io.FileUtils;

public class DownloaderTasks extends AsyncTask<String, Integer, String> {

    private Context ctx;
    private String fileUrl;
    private int type;
    private boolean isApproval;
    private String fileRoot;
    private String pdfName;
    private String fileName;

    /**
     * The target path is fixed here as the cache directory plus pFileName; the arguments passed to
     * execute are not read.
     */
    public DownloaderTasks(Context ctx, String fileUrl, String pFileName, String pPdfName, int type, boolean isApproval) {
        this.ctx = ctx;
        this.fileUrl = fileUrl;
        this.type = type;
        this.isApproval = isApproval;
        this.pdfName = pPdfName;
        this.fileName = pFileName;
        fileRoot = ctx.getCacheDir().getPath();
    }

    @Override
    protected String doInBackground(String... strings) {

        File docsFolder = new File(fileRoot);
        File realFile = new File(docsFolder, fileName);
        // A file that already exists under the same name is reused without downloading, so an old
        // copy is opened as it is.
        if (realFile.exists()) {
            return "文件已经存在";
        }
        try {
            fileUrl.split("/");
            URL url = new URL(fileUrl);
            FileUtils.copyURLToFile(url, realFile);
            return "下载完成";
        } catch (IOException e) {
            e.printStackTrace();
            // A failed download deletes any partial file, so the existence check on the next
            // attempt does not mistake it for a finished one.
            FileUtils.deleteQuietly(realFile);
            return "文件不存在";
        }
    }

    @Override
    protected void onPostExecute(String pS) {
        super.onPostExecute(pS);
        // Success is recognised by matching the exact strings returned from doInBackground, so
        // those messages must stay in step with each other; any other result is shown as a toast.
        if (pS.equals("下载完成") || pS.equals("文件已经存在")) {

            FileHelper.openFile(ctx, new File(fileRoot + "/" + fileName));
        } else {
            ToastUtils.showShort(pS);
        }
        // The dialog is closed on both the success path and the failure path.
        ProgressTools.closeProgressDialog();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        ProgressTools.showProgressDialog(ActivityUtils.getTopActivity(), "下载文件中");
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }
}
