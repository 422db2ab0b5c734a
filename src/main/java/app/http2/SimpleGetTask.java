/*
 * Performs one HTTP GET on whatever thread calls run(), using the url and callback copied from an
 * XHttp object when the task is built. It logs with that object's debug flag and TAG. It reads the
 * whole body into one string and reports success or a numbered error straight to the callback on
 * that same thread, with no hand-off to the main thread. The connection is disconnected at the end
 * whatever the outcome.
 */
package app.http2;

import android.util.Log;

import app.callback.HttpCallback;
import app.login.LoginManager2;
import app.util.LogUtil2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * класс Get запроса Runnable=поток
 * реализует код для Get запроса.
 */
public class SimpleGetTask implements Runnable {
    /**
     * Kept only for debug and TAG, which run() reads while it runs.
     */
    public final XHttp request;

    private final String requestUrl;
    private final HttpCallback callback;

    public SimpleGetTask(XHttp httpRequest) {
        request = httpRequest;
        // This request's url and callback as they were when it was sent: the shared
        // instance may already hold the next request's.
        requestUrl = httpRequest.url;
        callback = httpRequest.callback;
    }

    @Override
    public void run() {
        URL url;
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        InputStreamReader isr = null;
        BufferedReader br = null;

        // ***** Get_Request *****
        try {
            url = new URL(requestUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("User-Agent",
                    "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:26.0) Gecko/20100101 Firefox/26.0");
            urlConnection.setRequestProperty("Content-Type", "plain/text; charset=UTF-8");
            urlConnection.setRequestMethod("GET");
            // maxRetryTimes is used as seconds: a value of 5 gives 5000 ms for connecting and 5000
            // ms for reading.
            urlConnection.setConnectTimeout(LoginManager2.getInstance().maxRetryTimes * 1000); //milliseconds
            urlConnection.setReadTimeout(LoginManager2.getInstance().maxRetryTimes * 1000); //milliseconds

            urlConnection.connect();
            //get the response of the http
            int code = urlConnection.getResponseCode();
            //if responseCode is not 200 response.
            if (code != HttpURLConnection.HTTP_OK) {
                if (request.debug) {
                    Log.e("XHttp", request.TAG + " ------>> ResponseError_code : " + code);
                }
                // The callback runs on the thread that called run(), not on the main thread.
                callback.onError(-200, "ResponseError_code: " + code);
                return;//(!=200) = ResponseError...........
            }

            in = urlConnection.getInputStream();
            isr = new InputStreamReader(in);
            br = new BufferedReader(isr);

            String data = "";
            String oneLine;

            // Lines are joined without their terminators, so a body of "a\nb" becomes "ab".
            while ((oneLine = br.readLine()) != null) {
                data += oneLine;
            }

            // An empty body after a 200 is reported as -100 rather than as an empty success.
            if (data.length() > 0) {
                if (request.debug) {
                    Log.d("XHttp", request.TAG + " ------>> result：" + data);
                }
                callback.onSuccess(data);
            } else {
                if (request.debug) {
                    Log.e("XHttp", request.TAG + " ------>> error: data = " + data);
                }
                callback.onError(-100, "Result data is a null object");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (request.debug) {
                Log.e("XHttp", request.TAG + " ------>> error: " + e.getMessage());
            }
            // Malformed urls, connection failures and timeouts all end here with code -300.
            callback.onError(-300, "Http Connection Error: " + e.getMessage());
        } finally {
            // A close failure sends -400 even after onSuccess or an earlier onError, so the
            // callback can be called twice for one request.
            try {
                if (br != null) br.close();
                if (isr != null) isr.close();
                if (in != null) in.close();
            } catch (IOException e) {
                e.printStackTrace();
                if (request.debug) {
                    LogUtil2.logError(e, new StringBuilder().append(request.TAG).append(" ------>>Stream Error: "), "XHttp");
                }
                callback.onError(-400, LogUtil2.startMessage("Stream Error: ").append(e.getMessage()).toString());
            }
            // This runs on every path, including the early return and exceptions. It sits outside
            // the inner try, so a close failure does not skip it.
            if (urlConnection != null) urlConnection.disconnect();
        }
    }
}
