package app.http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import app.auth.AuthManager;
import app.http.XHttpClient.MainThreadPoster;
import app.security.SecurityUtils;
import app.util.LogUtil2;

/**
 * Runs off the main thread and reports through MainThreadPoster. The codes are -200 for a status
 * other than 200, -100 for an empty body, -300 for any exception, and -400 when closing fails.
 */
public class HttpGetTask implements Runnable {
    public final XHttpClient client;

    public HttpGetTask(XHttpClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        BufferedReader reader = null;
        InputStreamReader inputReader = null;
        InputStream inputStream = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(client.url);

            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:26.0) Gecko/20100101 Firefox/26.0");
            conn.setRequestProperty("Content-Type", "plain/text; charset=UTF-8");
            conn.setRequestMethod("GET");

            // connectTimeout is in seconds, so 10 becomes 10000 ms.
            conn.setConnectTimeout(AuthManager.getInstance().connectTimeout * 1000);// 请求连接超时时间
            conn.setReadTimeout(AuthManager.getInstance().connectTimeout * 1000);// 请求读取数据超时时间

            conn.connect();
            int resultCode = conn.getResponseCode();

            if (resultCode != HttpURLConnection.HTTP_OK) {
                if (client.debug) Log.e(XHttpClient.TAG, client.tag + " ------>> ResponseError_code : " + resultCode);
                MainThreadPoster.runOnMain(() -> client.callback.onFailure(-200, "ResponseError_code: " + resultCode));
                return;
            }

            // The body is read from the response of conn.
            inputStream = conn.getInputStream();
            inputReader = new InputStreamReader(inputStream);
            reader = new BufferedReader(inputReader);

            String data = "";
            String line;
            // readLine drops line ends, so a body with several lines arrives joined without
            // separators.
            while ((line = reader.readLine()) != null) {
                data += line;
            }

            if (data.length() > 0) {
                if (client.debug) {
                    Log.d(XHttpClient.TAG, client.tag + " ------>> result：" + data);
                }
                String finalData = data;
                MainThreadPoster.runOnMain(() -> client.callback.onSuccess(finalData));
            } else {

                if (client.debug) Log.e(XHttpClient.TAG, client.tag + " ------>> error: data = " + data);
                MainThreadPoster.runOnMain(() -> client.callback.onFailure(-100, "Result data is a null object"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (client.debug)
                Log.e(XHttpClient.TAG, client.tag + " ------>> error: " + e.getMessage());
            MainThreadPoster.runOnMain(() -> client.callback.onFailure(-300, SecurityUtils.newStringBuilder("Http Connection Error: ").append(e.getMessage()).toString()));
        } finally {
            // A close failure posts -400 even after success or failure was posted. The callback
            // can then see two results.
            try {
                if (reader != null)
                    reader.close();
                if (inputReader != null)
                    inputReader.close();
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                if (client.debug)
                    LogUtil2.logException(e, new StringBuilder().append(client.tag).append(" ------>>Stream Error: "), XHttpClient.TAG);
                MainThreadPoster.runOnMain(() -> client.callback.onFailure(-400, SecurityUtils.newStringBuilder("Stream Error: ").append(e.getMessage()).toString()));
            }
            if (conn != null)
                conn.disconnect();
        }
    }
}
