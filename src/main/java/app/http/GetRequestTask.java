/*
 * Runs the GET half of HttpRequester off the caller's thread. When run() executes, it reads the
 * requester's url, tag, debug flag and callback, then opens the connection and collects the
 * response body. It reports the body through onSuccess, or a negative code through onFailure: -100
 * for an empty body, -200 for a non-200 status, -300 for any exception and -400 for a failure
 * while closing streams.
 */
package app.http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import app.auth.AuthManager;
import app.security.SecurityUtils;
import app.util.LogUtil2;

public class GetRequestTask implements Runnable {

    /**
     * The task holds a reference to the shared requester, not a snapshot, so url, tag and callback
     * are read at run time on the worker thread.
     */
    public final HttpRequester requester;

    public GetRequestTask(HttpRequester requester) {
        this.requester = requester;
    }

    @Override
    public void run() {


        // These are declared outside try so finally can close whatever was opened; they stay null
        // when the status is not 200.
        BufferedReader bin = null;
        InputStreamReader ins = null;
        InputStream in = null;
        HttpURLConnection conn = null;
        try {

            URL url = new URL(requester.url);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:26.0) Gecko/20100101 Firefox/26.0");
            conn.setRequestProperty("Content-Type", "plain/text; charset=UTF-8");
            conn.setRequestMethod("GET");
            // connectTimeout is treated as seconds because the setters take milliseconds, so a
            // value of 15 gives 15000 ms. The same limit applies to both connecting and reading.
            conn.setConnectTimeout(AuthManager.getInstance().connectTimeout * 1000);
            conn.setReadTimeout(AuthManager.getInstance().connectTimeout * 1000);
            conn.connect();

            int responseCode = conn.getResponseCode();
            // Only an exact 200 counts as success, so a 204 or a redirect status ends in
            // onFailure(-200).
            if (responseCode == 200) {
                in = conn.getInputStream();
                ins = new InputStreamReader(in);
                bin = new BufferedReader(ins);
                String data = "";
                String line;
                // readLine strips line terminators, so a body of "a\nb" arrives at the callback as
                // "ab".
                while ((line = bin.readLine()) != null) {
                    data += line;
                }

                // A 200 response with no body or only blank lines leaves data empty and is
                // reported as -100.
                if (data.length() > 0) {
                    if (requester.debug) Log.d("XHttp", requester.tag + " ------>> result：" + data);
                    requester.callback.onSuccess(data);
                } else {
                    if (requester.debug) Log.e("XHttp", requester.tag + " ------>> error: data = " + data);
                    requester.callback.onFailure(-100, "Result data is a null object");
                }
            } else {
                if (requester.debug) Log.e("XHttp", requester.tag + " ------>> ResponseError_code : " + responseCode);
                requester.callback.onFailure(-200, "ResponseError_code: " + responseCode);
            }

        } catch (Exception ex) {
            // A malformed URL, a timeout and any I/O error all end here as -300 carrying the
            // exception message.
            ex.printStackTrace();
            if (requester.debug) Log.e("XHttp", requester.tag + " ------>> error: " + ex.getMessage());
            requester.callback.onFailure(-300, "Http Connection Error: " + ex.getMessage());
        } finally {
            // The close step runs after every outcome above, so a close failure sends
            // onFailure(-400) in addition to whichever callback already ran.
            try {
                if (bin != null) bin.close();
                if (ins != null) ins.close();
                if (in != null) in.close();
            } catch (IOException e) {
                e.printStackTrace();
                if (requester.debug) LogUtil2.logError(e, new StringBuilder().append(requester.tag).append(" ------>>Stream Error: "), "XHttp");
                requester.callback.onFailure(-400, SecurityUtils.newStringBuilder("Stream Error: ").append(e.getMessage()).toString());
            }
            // Disconnecting in finally releases the connection on every path, including
            // exceptions.
            if (conn != null) conn.disconnect();
        }

    }

}
