// Stand-in for PickiT (com.hbisoft.pickit), written from the app's calls.
// getPath(uri, sdk) resolves a picked Uri to a file path and reports it to
// PickiTonCompleteListener(path, wasDriveFile, wasUnknownProvider, wasSuccessful, reason):
// a file:// Uri gives its path; a content:// Uri whose provider names a readable file (_data
// column) gives that file; any other content is copied on a background thread into
// <cache>/Temp/<display name> (PickiTonUriReturned, PickiTonStartListener, progress updates),
// and the copy's path is reported on the main thread.
package com.hbisoft.pickit;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PickiT {

    private final Context mContext;
    private final PickiTCallbacks mListener;
    private final Activity mActivity;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public PickiT(Context context, PickiTCallbacks listener, Activity activity) {
        mContext = context;
        mListener = listener;
        mActivity = activity;
    }

    public void getPath(Uri uri, int apiLevel) {
        if (uri == null) {
            mListener.PickiTonCompleteListener(null, false, false, false, "Uri is null");
            return;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            String path = uri.getPath();
            boolean ok = path != null && new File(path).exists();
            mListener.PickiTonCompleteListener(path, false, false, ok, ok ? "" : "File not found");
            return;
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            mListener.PickiTonCompleteListener(null, false, true, false, "Unsupported scheme: " + scheme);
            return;
        }
        String dataPath = queryString(uri, MediaStore.MediaColumns.DATA);
        if (dataPath != null && new File(dataPath).canRead()) {
            mListener.PickiTonCompleteListener(dataPath, false, false, true, "");
            return;
        }
        copyToCache(uri);
    }

    private String queryString(Uri uri, String column) {
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(uri, new String[]{column}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception ignored) {
            // the provider has no such column
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private long querySize(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (index >= 0 && !cursor.isNull(index)) {
                    return cursor.getLong(index);
                }
            }
        } catch (Exception ignored) {
            // size unknown
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    private void copyToCache(final Uri uri) {
        final String authority = uri.getAuthority();
        final boolean wasDriveFile = authority != null && authority.contains("com.google.android.apps.docs");
        String name = queryString(uri, OpenableColumns.DISPLAY_NAME);
        if (name == null || name.trim().isEmpty()) {
            name = uri.getLastPathSegment();
        }
        if (name == null || name.trim().isEmpty()) {
            name = "file_" + System.currentTimeMillis();
        }
        name = name.replace('/', '_');
        File dir = new File(mContext.getCacheDir(), "Temp");
        dir.mkdirs();
        final File target = new File(dir, name);
        final long size = querySize(uri);
        mListener.PickiTonUriReturned();
        mListener.PickiTonStartListener();
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream in = null;
                OutputStream out = null;
                String reason = "";
                boolean ok = false;
                try {
                    in = mContext.getContentResolver().openInputStream(uri);
                    if (in == null) {
                        throw new java.io.IOException("Cannot open " + uri);
                    }
                    out = new FileOutputStream(target);
                    byte[] buffer = new byte[8192];
                    long copied = 0;
                    int lastPercent = -1;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        copied += n;
                        if (size > 0) {
                            final int percent = (int) (copied * 100 / size);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mListener.PickiTonProgressUpdate(Math.min(100, percent));
                                    }
                                });
                            }
                        }
                    }
                    ok = true;
                } catch (Exception e) {
                    reason = e.getMessage() == null ? e.toString() : e.getMessage();
                } finally {
                    closeQuietly(in);
                    closeQuietly(out);
                }
                final boolean success = ok;
                final String why = reason;
                post(new Runnable() {
                    @Override
                    public void run() {
                        mListener.PickiTonCompleteListener(success ? target.getAbsolutePath() : null,
                                wasDriveFile, true, success, why);
                    }
                });
            }
        }, "PickiT-copy").start();
    }

    private void post(Runnable runnable) {
        if (mActivity != null) {
            mActivity.runOnUiThread(runnable);
        } else {
            mMainHandler.post(runnable);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (java.io.IOException ignored) {
                // nothing to do
            }
        }
    }
}
