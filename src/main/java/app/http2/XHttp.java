/*
 * Sends form-encoded HTTP requests through one shared instance and reports the outcome to an
 * HttpCallback. Callers set the public fields method, url, params, TAG and debug on that instance,
 * then call request, which reads them. A POST runs on the calling thread: it writes the sorted,
 * URL-encoded parameters as the body, reads the whole response and calls onSuccess with it, or
 * calls onFail with a negative code. A GET appends the encoded parameters to url and hands this
 * instance to a SimpleGetTask on a new thread.
 */
package app.http2;

import android.util.Log;

import app.util.LogUtil2;
import app.callback.HttpCallback;
import app.login.LoginManager2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XHttp {
    /**
     * Volatile so that the double-checked locking in getInstance gives other threads a fully built
     * object.
     */
    public static volatile XHttp instance;
    public String TAG = "";
    public String method = "POST";
    public String url = "";
    public Map<String, String> params = new HashMap<>();
    public HttpCallback callback;
    /**
     * Defaults to true, so every request is logged unless a caller turns it off.
     */
    public boolean debug = true;

    public static XHttp getInstance() {
        if (instance == null) {
            synchronized (XHttp.class) {
                if (instance == null) {
                    instance = new XHttp();
                }
            }
        }
        return instance;
    }


    public void request(HttpCallback callback) {
        // Checks throw before any network work. A null callback, an empty url or empty params
        // raise NullPointerException and never reach onFail.
        if (callback == null) {
            throw new NullPointerException("CallbackHttp is a null object");
        }
        this.callback = callback;
        // The method string is matched case-sensitively. Any value other than exactly "POST" or
        // "GET" makes request return without calling the callback.
        if (method.equals("POST")) {
            if (debug) Log.d("XHttp", TAG + " ------>> Post_Request");
            if (debug) Log.d("XHttp", TAG + " ------>> url:" + url);
            if (debug) Log.d("XHttp", TAG + " ------>> params:" + params.toString());
            //throw validate

            if (url == null || url.length() <= 0) {
                throw new NullPointerException("Request url is a null object");
            }
            if (params == null || params.isEmpty()) {
                throw new NullPointerException("Request params is a null object");
            }

            InputStream is = null;
            InputStreamReader isr = null;
            BufferedReader br = null;
            String data = "";
            HttpURLConnection conn = null;
            try {
                URL urlPath = new URL(url);
                conn = (HttpURLConnection) urlPath.openConnection();
                conn.setRequestMethod("POST");
                // Both timeouts are the login manager's retry count taken as seconds. For example,
                // maxRetryTimes 5 gives 5000 ms for connecting and 5000 ms for reading. A count of
                // 0 gives 0, which HttpURLConnection treats as no timeout.
                int timeout = LoginManager2.getInstance().maxRetryTimes * 1000;
                conn.setConnectTimeout(timeout);
                conn.setReadTimeout(timeout);
                conn.setDoOutput(true);
                conn.setDoInput(true);
                conn.setUseCaches(false);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.connect();
                //write params
                OutputStream os = conn.getOutputStream();
                OutputStreamWriter osw = new OutputStreamWriter(os, "UTF-8");
                // The keys are sorted and the values are URL-encoded. This local variable hides
                // the params field.
                String params = buildQuery(this.params);
                osw.write(params);
                osw.flush();
                osw.close();
                //check response code
                int resCode = conn.getResponseCode();

                if (debug) Log.d("XHttp", TAG + " ------>> ResponseCode:" + resCode);

                // Only 200 counts as success. Any other status, including other 2xx codes, is
                // reported as onFail(-200, ...), and the finally block still disconnects.
                if (resCode == 200) {
                    is = conn.getInputStream();
                } else {//response code is not 200

                    if (debug) Log.e("XHttp", TAG + " ------>> ResponseError_code : " + resCode);
                    callback.onFail(-200, "ResponseError_code: " + resCode);
                    return;
                }


                //check stream
                isr = new InputStreamReader(is);
                br = new BufferedReader(isr);
                String line = "";
                // readLine drops line terminators, so a body of several lines reaches onSuccess
                // joined with no separators.
                while ((line = br.readLine()) != null) {
                    data += line;
                }
                //check result data
                if (data.equals("") || data.length() <= 0) {
                    if (debug)
                        Log.d("XHttp", TAG + " ------>> error:Response data is a null object,data = " + data);
                    callback.onFail(-100, "Result data is a null object");
                    return;
                }
                if (debug) Log.d("XHttp", TAG + " ------>> Response: " + data);

                callback.onSuccess(data);

            } catch (Exception e) {
                // Any exception from URL parsing, connecting, writing or reading is reported as
                // onFail(-300, ...) with the exception's message.
                if (debug)
                    Log.e("XHttp", TAG + " ------>> error: HTTP Connection Error: " + e.getMessage());
                callback.onFail(-300, "Http Connection Error: " + e.getMessage());
            } finally {
                // Closes the buffered reader, the reader it wraps and the stream, then
                // disconnects. An IOException here is logged and reported as onFail(-400, ...).
                try {
                    if (br != null) {
                        br.close();
                    }
                    if (isr != null) {
                        isr.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    if (debug) LogUtil2.logError(e, new StringBuilder().append(TAG).append(" ------>>Stream Error: "), "XHttp");
                    callback.onFail(-400, "Stream Error: " + e.getMessage());
                }
            }
        } else if (method.equals("GET")) {
            if (debug) Log.d("XHttp", TAG + " ------>> Get_Request");
            if (debug) Log.d("XHttp", TAG + " ------>> url:" + url);
            if (debug) Log.d("XHttp", TAG + " ------>> params:" + params.toString());
            //throw validate

            if (url == null || url.length() <= 0) {
                throw new NullPointerException("Request url is a null object");
            }
            if (params == null || params.isEmpty()) {
                throw new NullPointerException("Request params is a null object");
            }
            String paramsStr = "";
            // Unlike buildQuery, this loop follows HashMap iteration order, so GET parameters are
            // not sorted. The first entry gets the leading "?" and each later one gets "&".
            if (params != null && !params.isEmpty()) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (paramsStr.length() < 1) {
                        paramsStr = "?" + entry.getKey() + "=" + encodeValue(entry.getValue());
                        continue;
                    }
                    paramsStr += ("&" + entry.getKey() + "=" + encodeValue(entry.getValue()));
                }
            }
            if (paramsStr.length() > 0) {
                // The query is appended to the url field itself, so the task started next reads
                // the full address through this instance.
                url += paramsStr;
            }
            Thread t = new Thread(new SimpleGetTask(this));
            t.start();
        }
    }

    /**
     * 构造url查询参数
     */
    public final String buildQuery(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        // Keys are sorted in natural String order and joined as key=value with "&" between pairs
        // and no trailing separator. Keys are not encoded, only values. For example, {b="x y",
        // a="1"} yields "a=1&b=x+y".
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = encodeValue(params.get(key));
            if (i == keys.size() - 1) {
                query.append(key).append("=").append(value);
            } else {
                query.append(key).append("=").append(value).append("&");
            }
        }
        return query.toString();
    }

    private static String encodeValue(String value) {
        try {
            // String.valueOf turns a null value into the text "null" before encoding, and
            // URLEncoder writes spaces as "+".
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch only wraps the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }

}
