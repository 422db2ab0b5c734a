/*
 * Performs blocking HTTP calls. sendPost sends a text body with a bearer token taken from
 * AppConstant.TOKEN, catches every failure and returns whatever response text it has gathered.
 * sendGet reads a UTF-8 response and lets exceptions reach the caller. Both read the body line by
 * line, so sendPost drops line breaks and sendGet turns each one into "\n".
 */
package com.zentatix.pandaForestFire.network;

import com.zentatix.pandaForestFire.common.widget.AppConstant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class HttpUtils2 {

    /**
     * POST 请求
     * @param url 请求url
     * @param param 上传参数
     * @return 响应内容，出现异常时返回已读取的部分
     */
    public static String sendPost(String url, String param) throws IOException {
        // Starts empty, so a failed request returns "" or the lines read before the failure, never
        // null.
        String result = "";

        OutputStreamWriter out = null;
        BufferedReader in = null;

        try {
            URL realUrl = new URL(url);
            // 打开和URL之间的连接
            URLConnection conn = realUrl.openConnection();

            // 设置通用的请求属性
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("Content-Type", "text/plain");
            conn.setRequestProperty("Authorization", "Bearer " + AppConstant.TOKEN);
            // Bounds only the connect phase, at 10000 ms; reading the response uses the
            // connection's own default.
            conn.setConnectTimeout(10000); //设置连接超时时间
            // 发送POST请求必须设置如下两行
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // 获取URLConnection对象对应的输出流
            out = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
            // 发送请求参数
            out.write(param);
            // flush输出流的缓冲
            out.flush();
            // 定义BufferedReader输入流来读取URL的响应
            in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                // Lines are joined with no separator, so a body "a\nb" comes back as "ab".
                result += line;
            }
        } catch (Exception e) {
            System.out.println("发送 POST 请求出现异常！" + e);
            e.printStackTrace();
        } finally {//使用finally块来关闭输出流、输入流
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    public static String sendGet(String path) throws IOException {
        URL url=new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // An error from getInputStream is thrown before the try block, so it reaches the caller
        // directly.
        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(),"utf-8"));
        StringBuilder builder = new StringBuilder();
        try {
            String line;
            while((line = reader.readLine())!=null){
                // Each line gets a trailing "\n", so a body "a\r\nb" is returned as "a\nb\n".
                builder.append(line+"\n");
            }
        } finally {
            reader.close();
        }
        return builder.toString();
    }

}
