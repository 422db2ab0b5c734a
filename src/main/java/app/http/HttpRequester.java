/*
 * Sends HTTP requests through one shared, lazily created instance whose public fields (tag,
 * method, params, url, debug) describe the request. The caller sets those fields, then calls
 * execute with a callback. POST sends the params as a sorted, form-encoded UTF-8 body and runs
 * synchronously on the calling thread. GET appends the params to url and hands the instance to
 * GetRequestTask on a new thread. Both paths report results with the same negative failure codes.
 */
package app.http;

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
import java.util.Map;

import app.auth.AuthManager;
import app.security.SecurityUtils;
import app.util.LogUtil2;
import app.callback.HttpCallback;

public class HttpRequester {

    /**
     * volatile makes the fully built instance visible to threads that take the unsynchronized
     * first null check in getInstance.
     */
    public volatile static HttpRequester instance = null;
    public String tag = "";
    public HttpCallback callback;
    /**
     * Only "POST" and "GET" are acted on; any other value makes execute store the callback and
     * return without sending anything.
     */
    public String method = "POST";
    /**
     * execute requires at least one entry here. A null value is sent as the text "null" because
     * String.valueOf is applied to each value.
     */
    public Map<String, String> params = new HashMap<>();
    public String url = "";
    public boolean debug = true;

    /**
     * Every caller gets the same object, so fields set by one caller are the ones the next execute
     * uses.
     */
    public static HttpRequester getInstance() {
        //双重判断
        if (instance == null) {
            synchronized (HttpRequester.class) {
                if (instance == null) {
                    //线程安全，同一时刻只能有一个线程对其访问
                    instance = new HttpRequester();
                }
            }
        }
        return instance;
    }

    /**
     * A null callback throws before any field is read. Otherwise the callback is stored on the
     * instance, where GetRequestTask later reads it.
     */
    public void execute(HttpCallback callback) {
        if(callback != null){
            this.callback = callback;
            if(method.equals("POST")) {
                if(this.debug){
                    Log.d("XHttp", this.tag + " ------>> Post_Request");
                    Log.d("XHttp", this.tag + " ------>> url:" + this.url);
                    Log.d("XHttp", this.tag + " ------>> params:" + this.params.toString());
                }

                //验证网络请求参数与网址
                if(url == null || url.length() <= 0 ){
                    // Bad input is thrown to the caller of execute instead of being passed to the
                    // callback, and this happens before any connection is opened.
                    throw new NullPointerException("Request url is a null object");
                }
                if(params == null || params.isEmpty()){
                    throw new NullPointerException("Request params is a null object");
                }

                BufferedReader bin = null;
                InputStreamReader ins = null;
                InputStream in = null;
                try {

                    // This runs on the caller's thread, so execute blocks until the response is
                    // read. On the Android main thread, the network call throws and is reported as
                    // -300.
                    URL conn_url = new URL(url);
                    //打开连接
                    HttpURLConnection conn = (HttpURLConnection)conn_url.openConnection();
                    conn.setRequestMethod("POST");                                        //请求方式post
                    conn.setConnectTimeout(AuthManager.getInstance().connectTimeout * 1000);  //请求超时
                    conn.setReadTimeout(AuthManager.getInstance().connectTimeout * 1000);     //响应超时
                    // Output must be enabled before connect() so that getOutputStream can send the
                    // form body.
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setUseCaches(false);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn.connect();                                 //建立连接

                    //写参数 写入网络请求参数
                    OutputStream out = conn.getOutputStream();                            //请求参数写入connection
                    // The UTF-8 writer matches the UTF-8 percent-encoding done by encodeParams, so
                    // multibyte characters are read back correctly.
                    OutputStreamWriter writer = new OutputStreamWriter(out, "UTF-8");
                    writer.write(encodeParams(params));
                    writer.flush();

                    // getResponseCode comes after flush, so the body is sent before the status is
                    // read.
                    int responseCode = conn.getResponseCode();                            //获取返回状态码
                    if(this.debug){
                        Log.d("XHttp", this.tag + " ------>> ResponseCode:" + responseCode);
                    }
                    if(responseCode == 200){
                        in = conn.getInputStream();
                        ins = new InputStreamReader(in);
                        bin = new BufferedReader(ins);
                        String data = "";
                        String line;
                        // Lines are joined without separators because readLine removes the
                        // terminators.
                        while ((line = bin.readLine()) != null) {
                            data += line;
                        }

                        // An empty body after a 200 status is reported as -100 rather than passed
                        // to onSuccess.
                        if(!data.equals("") && data.length() > 0){
                            if(this.debug) Log.d("XHttp", this.tag + " ------>> Response: " + data);
                            this.callback.onSuccess(data);
                        }else{
                            if(this.debug) Log.d("XHttp", this.tag + " ------>> error:Response data is a null object,data = " + data);
                            this.callback.onFailure(-100,"Result data is a null object");
                        }

                    }else{
                        if(this.debug) Log.e("XHttp", this.tag + " ------>> ResponseError_code : " + responseCode);
                        this.callback.onFailure(-200,"ResponseError_code: " + responseCode);
                    }


                } catch (Exception e) {
                    // Any exception in the POST path, including timeouts and a malformed URL,
                    // becomes -300 with its message.
                    if(this.debug) Log.e("XHttp", this.tag + " ------>> error: HTTP Connection Error: " + e.getMessage());
                    this.callback.onFailure(-300,"Http Connection Error: "+e.getMessage());
                }finally{
                    // The close step runs after success too, so a close failure can follow an
                    // onSuccess with onFailure(-400).
                    try {
                        if(bin != null) bin.close();
                        if(ins != null) ins.close();
                        if(in != null) in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        if(this.debug) LogUtil2.logError(e, new StringBuilder().append(this.tag).append(" ------>>Stream Error: "), "XHttp");
                        this.callback.onFailure(-400,SecurityUtils.newStringBuilder("Stream Error: ").append(e.getMessage()).toString());
                    }
                }
            }
            else if(method.equals("GET")) {
                if(this.debug){
                    Log.d("XHttp", this.tag + " ------>> Get_Request");
                    Log.d("XHttp", this.tag + " ------>> url:" + this.url);
                    Log.d("XHttp", this.tag + " ------>> params:" + this.params.toString());
                }

                //验证网络请求参数与网址
                if(url == null || url.length() <= 0 ){
                    throw new NullPointerException("Request url is a null object");
                }
                // GET also requires at least one param, so the loop below always produces a query
                // that starts with "?".
                if(params == null || params.isEmpty()){
                    throw new NullPointerException("Request params is a null object");
                }

                // Builds "?k=v&k=v" in HashMap iteration order, with keys appended as given and
                // values URL-encoded.
                String data = "";
                if (null != params && !params.isEmpty()) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        if (data.length() < 1) {
                            // Values are URL-encoded, so a param q with value "a b" becomes
                            // "?q=a+b".
                            data = SecurityUtils.newStringBuilder("?").append(entry.getKey()).append("=").append(formEncode(String.valueOf(entry.getValue()))).toString();
                        } else {
                            data += "&" + entry.getKey() + "=" + formEncode(String.valueOf(entry.getValue()));
                        }
                    }
                }
                if (data.length() > 0) {
                    // The query is written back into the shared url field, which is the value
                    // GetRequestTask opens.
                    url = LogUtil2.concat(new StringBuilder(), url, data);
                }
                // execute returns right away here, and the callback is invoked later on this new
                // worker thread, not on the caller's thread.
                new Thread(new GetRequestTask(this)).start();
            }
        }else{
            throw new NullPointerException("CallbackHttp is a null object");
        }
    }

    /**
     * Builds the POST body with keys and values percent-encoded and keys in sorted order. For
     * example, {b:"2", a:"x y"} becomes "a=x+y&b=2", and an empty map gives "".
     */
    public final String encodeParams(Map<String, String> params){
        ArrayList<String> keyset = new ArrayList<>(params.keySet());
        // Sorting makes the body order independent of HashMap iteration order.
        Collections.sort(keyset);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keyset.size(); i++) {
            String key = keyset.get(i);
            String value = params.get(key);
            // The last pair gets no trailing "&", so one entry yields just "key=value".
            if (i == keyset.size() - 1) {
                sb.append(formEncode(key)).append("=").append(formEncode(String.valueOf(value)));
            } else {
                sb.append(formEncode(key)).append("=").append(formEncode(String.valueOf(value))).append("&");
            }
        }
        return  sb.toString();
    }

    private static String formEncode(String s) {
        try {
            // URLEncoder turns a space into "+" and other non-alphanumerics into %XX bytes of
            // their UTF-8 form. UTF-8 is always supported, so the fallback that returns s
            // unchanged is not reached in practice.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
