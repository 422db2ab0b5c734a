/*
 * A process-wide client whose public fields callers fill in (method, url, params, tag, debug)
 * before calling send with a callback. For POST, send validates the fields and starts a thread
 * that writes the parameters as a sorted, form-encoded body. For GET, it appends them to the url
 * as a query and hands the request to GetRequestTask. Each worker reports its outcome through
 * MainThread, so callbacks run on the main thread.
 */
package app.http2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.login.LoginManager2;

import app.util.LogUtil2;
import app.callback.HttpCallback;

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

/**
 * Singleton HTTP client that sends GET or POST requests and reports the result to an {@link HttpCallback}.
 * <p>
 * Error codes passed to the callback:
 * -200 the response code is not 200,
 * -100 the response data is empty,
 * -300 the connection failed,
 * -400 closing the streams failed.
 */
public class HttpRequest {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    public static volatile HttpRequest instance;      //lazy loading ( singletone )
    /**
     * Every caller shares these fields. A started request's thread keeps the url, params and
     * callback it was sent with, so refilling them for the next request leaves it alone.
     */
    public HttpCallback callback;

    public String tag = "";
    /**
     * Only "POST" and "GET", matched case-sensitively, start a request. With any other value, send
     * stores the callback and does nothing else.
     */
    public String method = "POST";
    public String url = "";
    public Map<String, String> params = new HashMap<>();
    public boolean debug = true;

    public static HttpRequest getInstance() {
        if (instance == null) {
            synchronized (HttpRequest.class) {
                // The second null check, inside the lock, stops two threads that both saw null
                // from creating two instances.
                if (instance == null) {
                    instance = new HttpRequest();
                }
            }
        }
        return instance;
    }

    public void send(HttpCallback httpCallback) {
        // A null callback, an empty url, or null or empty params throw before any thread starts,
        // so these errors reach the caller and not the callback.
        if (httpCallback == null) throw new NullPointerException("CallbackHttp is a null object");
        else callback = httpCallback;

        if (method.equals("POST")) sendPost();
        else if (method.equals("GET")) {
            if (debug) {
                Log.d("XHttp", tag + " ------>> Get_Request");
                Log.d("XHttp", tag + " ------>> url:" + url);
                Log.d("XHttp", tag + " ------>> params:" + params.toString());
            }

            //check Request params
            if (url == null || url.length() <= 0) throw new NullPointerException("Request url is a null object");
            if (params == null || params.isEmpty()) throw new NullPointerException("Request params is a null object");

            String result = "";
            if (params != null && !params.isEmpty()) {
                // Keys follow the HashMap's iteration order, unlike the sorted POST body. For
                // example, {a=1, b=x y} gives "?a=1&b=x+y", with the pairs in either order.
                for (Map.Entry<String, String> entry : params.entrySet()) {

                    if(result.length() < 1) {
                        result = LogUtil2.startMessage("?").append(encode(entry.getKey())).append("=").append(encode(entry.getValue())).toString();

                    } else {
                        result += "&"+encode(entry.getKey()) + "=" + encode(entry.getValue());
                    }
                }
            }

            if(result.length() > 0) {
                // The shared url field is replaced by the url with the query attached, and
                // GetRequestTask reads it from that field.
                url = LogUtil2.concat(new StringBuilder(), url, result);
            }

            // HttpRequest.this is the shared instance. The task copies the url and callback in its
            // constructor, before the thread starts.
            new Thread(new GetRequestTask(HttpRequest.this)).start();
        }
    }

    public final void sendPost() {
        if (debug) {
            Log.d("XHttp", tag + " ------>> Post_Request");
            Log.d("XHttp", tag + " ------>> url:" + url);
            Log.d("XHttp", tag + " ------>> params:" + params.toString());
        }

        //check Request params
        if (url == null || url.length() <= 0) throw new NullPointerException("Request url is a null object");
        if (params == null || params.isEmpty()) throw new NullPointerException("Request params is a null object");

        // The thread sends this request's url, params and callback, not the shared fields that the
        // next send() refills (its caller clears the old params map first).
        final String requestUrl = url;
        final Map<String, String> params = new HashMap<>(this.params);
        final HttpCallback callback = this.callback;
        // The thread still reads debug and tag from the shared fields, so it logs with whatever
        // values they hold at that moment.
        new Thread(() -> {
            URL url;
            HttpURLConnection urlConnection;
            InputStream in = null;
            InputStreamReader isr = null;
            BufferedReader br = null;

            // ***** Post_Request *****//
            try {
                url = new URL(requestUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                // This uses the same timeout rule as the GET path: a maxRetryTimes of 5 means 5000
                // ms for connecting and 5000 ms for reading.
                urlConnection.setConnectTimeout(LoginManager2.getInstance().maxRetryTimes * 1000); //milliseconds
                urlConnection.setReadTimeout(LoginManager2.getInstance().maxRetryTimes * 1000);
                urlConnection.setDoOutput(true);
                urlConnection.setDoInput(true);
                urlConnection.setUseCaches(false);

                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // The body is written after connect(), and getResponseCode then completes the
                // exchange and returns the status.
                urlConnection.connect();

                OutputStream outputStream = urlConnection.getOutputStream();
                OutputStreamWriter writer = new OutputStreamWriter(outputStream, "UTF-8");
                // The body is built from the copied map, so changes made to the shared params
                // after send returns do not reach it.
                writer.write(buildQuery(params));
                writer.flush();

                //get the response of the http
                int code = urlConnection.getResponseCode();
                if (debug) Log.d("XHttp", tag + " ------>> ResponseCode:" + code);

                //if responseCode is not 200 response.
                if (code != HttpURLConnection.HTTP_OK) {
                    if (debug) Log.e("XHttp", tag + " ------>> ResponseError_code : " + code);
                    MainThread.runOnMain(() -> callback.onError(-200, "ResponseError_code: " + code));
                    return;
                    //(!=200) = ResponseError...........
                }

                //if code - 200 continue
                in = urlConnection.getInputStream();
                isr = new InputStreamReader(in);
                br = new BufferedReader(isr);

                String data = "";
                String oneLine;

                while ((oneLine = br.readLine()) != null) {
                    data += oneLine;
                }

                // An empty body after a 200 is reported as -100, not as a success.
                if (!data.equals("") && data.length() > 0) {
                    if (debug) Log.d("XHttp", tag + " ------>> Response: " + data);
                    final String result = data;
                    MainThread.runOnMain(() -> callback.onSuccess(result));
                } else {
                    if (debug) Log.d("XHttp", tag + " ------>> error:Response data is a null object,data = " + data);
                    MainThread.runOnMain(() -> callback.onError(-100, "Result data is a null object"));
                }
            } catch (Exception e) {
                if (debug) Log.e("XHttp", tag + " ------>> error: HTTP Connection Error: " + e.getMessage());
                MainThread.runOnMain(() -> callback.onError(-300, LogUtil2.startMessage("HTTP Connection Error: ").append(e.getMessage()).toString()));
            } finally {
                // A close failure reports -400 even after onSuccess or onError was already queued,
                // so the callback can be called twice for one request.
                try {
                    if (br != null) br.close();
                    if (isr != null) isr.close();
                    if (in != null) in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (debug) LogUtil2.logError(e, new StringBuilder().append(tag).append(" ------>> error: Stream Error: "), "XHttp");
                    MainThread.runOnMain(() -> callback.onError(-400, LogUtil2.startMessage("Stream Error: ").append(e.getMessage()).toString()));
                }
            }
        }).start();
    }

    /**
     * Keys are sorted in natural String order and each pair is joined with "&", with none after
     * the last, so {b=2, a=1} gives "a=1&b=2". An empty map yields "".
     */
    public final String buildQuery(Map<String, String> params) {
        List<String> keysList = new ArrayList<>(params.keySet());
        Collections.sort(keysList);

        StringBuilder builder = new StringBuilder();
        String key, value;

        for (int i = 0; i < keysList.size(); i++) {
            key = keysList.get(i);
            value = params.get(key);
            if (i == keysList.size() - 1) {
                builder.append(encode(key)).append("=").append(encode(value));
            } else {
                builder.append(encode(key)).append("=").append(encode(value)).append("&");
            }
        }

        return builder.toString();
    }

    /**
     * String.valueOf turns a null value into "null". URLEncoder encodes a space as "+" and "&" as
     * "%26", so "a b&c" becomes "a+b%26c". Every Java platform must support UTF-8, so the catch is
     * not expected to run.
     */
    private static String encode(String s) {
        try {
            return URLEncoder.encode(String.valueOf(s), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static class MainThread {
        /**
         * The handler is bound to the main looper once, when the class loads.
         */
        public static final Handler handler = new Handler(Looper.getMainLooper());
        public static void runOnMain(Runnable runnable) {
            // On the main thread the runnable runs at once, inside this call. From any other
            // thread it is queued and runs later on the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                handler.post(runnable);
            }
        }
    }


}
