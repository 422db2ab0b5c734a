package com.zentatix.pandaForestFire.service.internetService.Impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zentatix.pandaForestFire.common.Const;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.listener.OnDownloadListener;
import com.zentatix.pandaForestFire.common.utils.FileUtil;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.service.internetService.IOkhttpService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp实现的网络请求服务。
 * 各方法的布尔参数（cache / noToken）表示请求是否带登录令牌：登录与版本检查传 false，其余传 true，
 * 带令牌时加请求头 Authorization: Bearer 管理员令牌（UserInfo.accessToken）。
 * 异步方法都在 io 线程执行请求，HTTP 状态码非 2xx 或网络失败时以 onError 结束。
 */
public class OkhttpServiceImpl implements IOkhttpService {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static volatile OkhttpServiceImpl instance = null;

    private final OkHttpClient mClient;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private OkhttpServiceImpl() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static OkhttpServiceImpl getInstance() {
        if (instance == null) {
            synchronized (OkhttpServiceImpl.class) {
                if (instance == null) {
                    instance = new OkhttpServiceImpl();
                }
            }
        }
        return instance;
    }

    /**
     * 新建请求，withToken 为 true 且已登录时带上管理员令牌
     */
    private Request.Builder newRequest(String url, boolean withToken) {
        Request.Builder builder = new Request.Builder().url(url);
        if (withToken) {
            UserInfo userInfo = UserCacheImpl.getInstance().getUserCache();
            String token = userInfo == null ? null : userInfo.getAccessToken();
            if (!TextUtils.isEmpty(token)) {
                builder.header("Authorization", "Bearer " + token);
            }
        }
        return builder;
    }

    /**
     * 把参数拼到url的查询串上；集合参数按同名参数重复拼接
     */
    private String buildGetUrl(String url, Map<String, ?> params) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("url无效: " + url);
        }
        if (params == null || params.isEmpty()) {
            return httpUrl.toString();
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Iterable) {
                for (Object item : (Iterable<?>) value) {
                    builder.addQueryParameter(entry.getKey(), String.valueOf(item));
                }
            } else {
                builder.addQueryParameter(entry.getKey(), value == null ? "" : String.valueOf(value));
            }
        }
        return builder.build().toString();
    }

    private RequestBody formBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return builder.build();
    }

    /**
     * 同步执行请求，返回响应体文本
     */
    private String execute(Request request) throws IOException {
        try (Response response = mClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + request.url());
            }
            ResponseBody body = response.body();
            return body == null ? "" : body.string();
        }
    }

    /**
     * 在订阅时构造请求，构造失败（如url无效）也以 onError 结束
     */
    private interface RequestFactory {
        Request create();
    }

    /**
     * 在io线程执行请求并发出响应体文本；取消订阅时取消请求，除非 cancelable 为 false
     */
    private Observable<String> request(final RequestFactory factory, final boolean cancelable) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                final Request request = factory.create();
                final Call call = mClient.newCall(request);
                if (cancelable) {
                    emitter.setCancellable(new Cancellable() {
                        @Override
                        public void cancel() throws Exception {
                            call.cancel();
                        }
                    });
                }
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + request.url());
                    }
                    ResponseBody body = response.body();
                    String result = body == null ? "" : body.string();
                    if (!emitter.isDisposed()) {
                        emitter.onNext(result);
                        emitter.onComplete();
                    }
                } catch (IOException e) {
                    emitter.tryOnError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public String syncGetByUrl(String url, Map<String, Object> param) {
        try {
            return execute(newRequest(buildGetUrl(url, param), true).get().build());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String syncPostByUrl(String url, Map<String, String> param) {
        try {
            return execute(newRequest(url, true).post(formBody(param)).build());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Observable<String> asynGetByURL(final String url, final boolean cache) {
        return request(new RequestFactory() {
            @Override
            public Request create() {
                return newRequest(url, cache).get().build();
            }
        }, true);
    }

    @Override
    public Observable<String> asynGetByURLAndMap(final String url, final Map<String, ?> map, final boolean noToken) {
        return request(new RequestFactory() {
            @Override
            public Request create() {
                return newRequest(buildGetUrl(url, map), noToken).get().build();
            }
        }, true);
    }

    @Override
    public Observable<String> asynPostByURLAndJson(final String url, final String json, final boolean cache) {
        return request(new RequestFactory() {
            @Override
            public Request create() {
                return newRequest(url, cache).post(RequestBody.create(JSON, json == null ? "" : json)).build();
            }
        }, true);
    }

    /**
     * noCanLock 为 true 时请求不可中断：取消订阅不会取消已发出的请求
     */
    @Override
    public Observable<String> asynPostByURLAndJsonAccount(final String url, final String json, final boolean cache, boolean noCanLock) {
        return request(new RequestFactory() {
            @Override
            public Request create() {
                return newRequest(url, cache).post(RequestBody.create(JSON, json == null ? "" : json)).build();
            }
        }, !noCanLock);
    }

    /**
     * 表单参数与文件一起以multipart上传，文件的字段名都是 files
     */
    @Override
    public Observable<String> uploadParamsAndFiles(final String url, final Map<String, String> params, final List<File> files) {
        return request(new RequestFactory() {
            @Override
            public Request create() {
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                    }
                }
                if (files != null) {
                    for (File file : files) {
                        builder.addFormDataPart("files", file.getName(),
                                RequestBody.create(MediaType.parse("application/octet-stream"), file));
                    }
                }
                return newRequest(url, true).post(builder.build()).build();
            }
        }, true);
    }

    @Override
    public Observable<String> asynPostByURLAndMap(final String url, final Map<String, String> params) {
        return request(new RequestFactory() {
            @Override
            public Request create() {
                return newRequest(url, true).post(formBody(params)).build();
            }
        }, true);
    }

    /**
     * 按附件类型取本地文件后缀：voice→.aac，video→.3gp，pic→.jpg，其它类型为 "." + 类型（mp4、jpeg、png）
     */
    private static String suffixOf(String extansion) {
        if (TextUtils.isEmpty(extansion)) {
            return "";
        }
        switch (extansion) {
            case "voice":
                return Const.TYPE_ATTACHMENT_VOICE;
            case "video":
                return Const.TYPE_ATTACHMENT_VIDEO;
            case "pic":
                return Const.TYPE_ATTACHMENT_PIC;
            default:
                return extansion.startsWith(".") ? extansion : "." + extansion;
        }
    }

    /**
     * 把响应体写入目标文件：先写临时文件，完成后改名，失败时不留下半个文件
     */
    private static boolean saveToFile(ResponseBody body, File destFile) throws IOException {
        File dir = destFile.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // 每次下载写自己的临时文件：同一附件可能同时在下（列表自动下载与点击打开）
        File tmp = File.createTempFile(destFile.getName(), ".tmp", dir);
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            tmp.delete();
            throw e;
        }
        // rename 直接替换已有文件，其间不会出现文件不存在的空档
        return tmp.renameTo(destFile);
    }

    /**
     * 下载到 destFile 目录，文件名为 FileUtil.getFileNameByUrlWithEncode(url + fileName) 加类型后缀，
     * 与调用方查找本地缓存文件的规则一致
     */
    @Override
    public Observable<Boolean> downLoadFileToDestFile(final String url, final Map<String, ?> params, final String destFile, final String fileName, final String extansion) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                File target = new File(destFile, FileUtil.getFileNameByUrlWithEncode(url + fileName) + suffixOf(extansion));
                Request request = newRequest(buildGetUrl(url, params), true).get().build();
                try (Response response = mClient.newCall(request).execute()) {
                    ResponseBody body = response.body();
                    boolean ok = response.isSuccessful() && body != null && saveToFile(body, target);
                    emitter.onNext(ok);
                    emitter.onComplete();
                } catch (IOException e) {
                    emitter.tryOnError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 以POST方式请求文件，发出响应体的输入流，由订阅方读取
     */
    @Override
    public Observable<InputStream> downloadFileByPost(final String url) {
        return Observable.create(new ObservableOnSubscribe<InputStream>() {
            @Override
            public void subscribe(ObservableEmitter<InputStream> emitter) throws Exception {
                Request request = newRequest(url, true).post(RequestBody.create(null, new byte[0])).build();
                try {
                    Response response = mClient.newCall(request).execute();
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        response.close();
                        throw new IOException("HTTP " + response.code() + " " + url);
                    }
                    emitter.onNext(body.byteStream());
                    emitter.onComplete();
                } catch (IOException e) {
                    emitter.tryOnError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 下载安装包到 destFileDir/Const.APK_NAME，进度与结果在主线程回调
     */
    @Override
    public void updateDownload(Context context, String FileUrl, final String destFileDir, final OnDownloadListener listener) {
        Request request;
        try {
            request = newRequest(FileUrl, true).get().build();
        } catch (IllegalArgumentException e) {
            postFailed(listener);
            return;
        }
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailed(listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    ResponseBody body = r.body();
                    if (!r.isSuccessful() || body == null) {
                        postFailed(listener);
                        return;
                    }
                    File dir = new File(destFileDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File file = new File(dir, Const.APK_NAME);
                    long total = body.contentLength();
                    long sum = 0;
                    int lastProgress = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            sum += len;
                            if (total > 0) {
                                final int progress = (int) (sum * 100 / total);
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    mMainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onDownloading(progress);
                                        }
                                    });
                                }
                            }
                        }
                    }
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess();
                        }
                    });
                } catch (IOException e) {
                    postFailed(listener);
                }
            }
        });
    }

    private void postFailed(final OnDownloadListener listener) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed();
            }
        });
    }

    /**
     * 按地址下载附件到指定文件，文件名不再编码
     */
    @Override
    public Observable<Boolean> downloadFileToDestiFileWithoutNameEncrypt(final String fileName, final File destFile) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                Request request = newRequest(fileName, true).get().build();
                try (Response response = mClient.newCall(request).execute()) {
                    ResponseBody body = response.body();
                    boolean ok = response.isSuccessful() && body != null && saveToFile(body, destFile);
                    emitter.onNext(ok);
                    emitter.onComplete();
                } catch (IOException e) {
                    emitter.tryOnError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }
}
