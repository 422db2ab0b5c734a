package app.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.auth.AuthManager;
import app.callback.HttpCallback;
import app.security.SecurityUtils;
import app.util.LogUtil2;

/**
 * One shared instance carries all request state: url, params, method, tag and callback. Configure
 * it with setUrl and then call send; each setUrl resets the previous request.
 */
public class XHttpClient {

  public static volatile XHttpClient instance;
  public String url = "";

  /**
   * This double-checked locking depends on instance being volatile.
   */
  public static XHttpClient getInstance() {
    if (instance == null) {
      synchronized (XHttpClient.class) {
        if (instance == null) {
          instance = new XHttpClient();
        }
      }
    }
    return instance;
  }

  public HttpCallback callback;

  /** 发送，开放接口 */
  public void send(HttpCallback callback) {
    if (callback != null) {
      this.callback = callback;
    } else {
      throw new NullPointerException("CallbackHttp is a null object");
    }

    if (method.equals("POST")) {
      doPost();
    } else if (method.equals("GET")) {
      if (debug) {
        Log.d(TAG, tag + " ------>> Get_Request");
        Log.d(TAG, tag + " ------>> url:" + url);
        Log.d(TAG, tag + " ------>> params:" + params.toString());
      }
      // These checks run on the caller's thread, so they throw to the caller and never reach the
      // callback.
      if (url == null || url.length() <= 0) {
        throw new NullPointerException("Request url is a null object");
      }
      if (params == null || params.isEmpty()) {
        throw new NullPointerException("Request params is a null object");
      }

      // The query follows HashMap order, and values are URL-encoded. For example, {a=1} gives
      // "?a=1".
      String parameters = "";
      if (params != null && !params.isEmpty()) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
          if (parameters.length() < 1) {
            parameters = SecurityUtils.newStringBuilder("?").append(entry.getKey()).append("=").append(formEncode(String.valueOf(entry.getValue()))).toString();
          } else {
            parameters = parameters + "&" + entry.getKey() + "=" + formEncode(String.valueOf(entry.getValue()));
          }
        }
      }
      if (parameters.length() > 0) {
        // url itself is overwritten. A second send without setUrl would append the query again.
        url = LogUtil2.concat(new StringBuilder(), url, parameters);
      }
      new Thread(new HttpGetTask(this)).start();
    }
  }

    /** Post表单 */
    public final void doPost() {
      if (debug) {
        Log.d(TAG, tag + " ------>> Post_Request");
        Log.d(TAG, tag + " ------>> url:" + url);
        Log.d(TAG, tag + " ------>> params:" + params.toString());
      }
      if (url == null || url.length() <= 0) {
        throw new NullPointerException("Request url is a null object");
      }
      if (params == null || params.isEmpty()) {
        throw new NullPointerException("Request params is a null object");
      }

      // The thread uses url, params and callback as they are when doPost is called. A later
      // setUrl or send does not change this request.
      final String url = this.url;
      final Map<String, String> params = new HashMap<>(this.params);
      final HttpCallback callback = this.callback;
      new Thread(
          () -> {
          BufferedReader reader = null;
          InputStreamReader inputReader = null;
          InputStream inputStream = null;
          HttpURLConnection conn = null;

          try {
            conn =
                (HttpURLConnection) new URL(url).openConnection();

            conn.setRequestMethod("POST");
            conn.setConnectTimeout(AuthManager.getInstance().connectTimeout * 1000); // 请求连接超时时间
            conn.setReadTimeout(AuthManager.getInstance().connectTimeout * 1000); // 请求读取数据超时时间
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);

            conn.setRequestProperty(
                "Content-Type", "application/x-www-form-urlencoded");
            conn.connect();

            // The body is written after connect. It is the sorted query from buildQuery, with
            // values URL-encoded.
            OutputStream ops = conn.getOutputStream();
            OutputStreamWriter writer = new OutputStreamWriter(ops, "UTF-8");
            writer.write(buildQuery(params));
            writer.flush();
            writer.close();

            // Reading the response code completes the request.
            int resultCode = conn.getResponseCode();

            if (debug) Log.d(TAG, tag + " ------>> ResponseCode:" + resultCode);

            if (resultCode != HttpURLConnection.HTTP_OK) {
              if (debug)
                Log.e(
                    TAG,
                    tag
                        + " ------>> ResponseError_code : "
                        + resultCode);
              MainThreadPoster.runOnMain(
                  () ->
                      callback.onFailure(
                          -200,
                          "ResponseError_code: " + resultCode));
              return;
            }

            inputStream = conn.getInputStream();
            inputReader = new InputStreamReader(inputStream);
            reader = new BufferedReader(inputReader);
            String line;
            String data = "";
            while ((line = reader.readLine()) != null) {
              data += line;
            }

            if (!data.equals("") && data.length() > 0) {
              if (debug) Log.d(TAG, tag + " ------>> Response: " + data);

              String finalData = data;
              MainThreadPoster.runOnMain(() -> callback.onSuccess(finalData));
            } else {
              if (debug)
                Log.d(
                    TAG,
                    tag
                        + " ------>> error:Response data is a null object,data = "
                        + data);
              MainThreadPoster.runOnMain(
                  () -> callback.onFailure(-100, "Result data is a null object"));
            }
          } catch (Exception e) {
            if (debug)
              Log.e(
                  TAG,
                  tag
                      + " ------>> error: HTTP Connection Error: "
                      + e.getMessage());
            MainThreadPoster.runOnMain(
                () ->
                    callback.onFailure(
                        -300,
                        SecurityUtils.newStringBuilder("Http Connection Error: ").append(e.getMessage()).toString()));
          } finally {
            try {
              if (reader != null) reader.close();
              if (inputReader != null) inputReader.close();
              if (inputStream != null) inputStream.close();
            } catch (IOException e) {
              e.printStackTrace();
              if (debug)
                LogUtil2.logException(
                    e, new StringBuilder().append(tag).append(" ------>>Stream Error: "), TAG);
              MainThreadPoster.runOnMain(
                  () -> callback.onFailure(-400, SecurityUtils.newStringBuilder("Stream Error: ").append(e.getMessage()).toString()));
            }
            if (conn != null) conn.disconnect();
          }
    }).start();
  }

  /** 将map转换为按键排序的参数串 */
  public final String buildQuery(Map<String, String> params) {
    List<String> keys = new ArrayList<>(params.keySet());
    Collections.sort(keys);
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < keys.size(); i++) {
      String key = keys.get(i);
      String value = formEncode(String.valueOf(params.get(key)));
      if (i == keys.size() - 1) {
        builder.append(key).append("=").append(value);
      } else {
        builder.append(key).append("=").append(value).append("&");
      }
    }
    return builder.toString();
  }

  private static String formEncode(String s) {
    try {
      return URLEncoder.encode(s, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      return s;
    }
  }

  /** 配置 */
  public String tag = "", method = "POST";
  static final String TAG = "XHttp";
  public Map<String, String> params = new HashMap<>();
  public boolean debug = true;

  /** 配置url */
  public XHttpClient setUrl(String url) {
    // The previous request is reset before the new url is checked. A null or empty url still
    // leaves method POST and params cleared.
    this.url = "";
    this.method = "POST";
    this.params.clear();
    this.tag = "";
    // debug follows AuthManager.debugLog for each new request.
    this.debug = AuthManager.getInstance().debugLog;

    if (url != null && url.length() > 0) {
      this.url = url;
    } else {
      throw new NullPointerException("Request url is a null object");
    }
    // Returns this client.
    return this;
  }

  public static class MainThreadPoster {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runOnMain(Runnable runnable) {
      // On the main thread the runnable runs before this returns; on other threads it runs later
      // on the main looper.
      if (Looper.myLooper() == Looper.getMainLooper()) {
        // 已在主线程，直接运行
        runnable.run();
      } else {
        // 在子线程，通过 Handler 发送到主线程执行
        mainHandler.post(runnable);
      }
    }
  }
}
