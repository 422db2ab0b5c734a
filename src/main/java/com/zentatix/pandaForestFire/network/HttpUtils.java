/*
 * Wraps the xUtils3 client x.http() in static helpers for asynchronous POST and GET with JSON
 * replies, file download and upload, and blocking POST and GET. Each helper builds a RequestParams
 * from the URL. It then adds a Bearer Authorization header from the shared AppConstant.TOKEN when
 * asked, optionally a "logindevice" header of device details as JSON, and then the map parameters,
 * where File values switch the request to multipart. Async replies are parsed as JSON, and
 * "statusCode" and "message" are handed to the caller's callback; on GET a code of "1009" also
 * logs the user out and opens LoginActivity. mjget uses an SSLContext built around
 * MyX509TrustManager, and building that context also replaces HttpsURLConnection's process-wide
 * default socket factory.
 */
package com.zentatix.pandaForestFire.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.zentatix.pandaForestFire.app.Application;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.DeviceInfoUtils;
import com.zentatix.pandaForestFire.common.utils.NewDeviceIdUtil;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.model.entity.OnlineModel;
import com.zentatix.pandaForestFire.presenter.activityPresenter.FragmentPersonSettingPresenter;
import com.zentatix.pandaForestFire.view.activity.LoginActivity;
import com.google.gson.Gson;

import java.io.File;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.AllowAllHostnameVerifier;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 类描述：请求网络服务类
 */
public class HttpUtils {

	/**
	 * Read timeout in milliseconds (30 * 1000 = 30 s), used by post, get and mjget; UpLoadFile
	 * sets its own and DownloadFile sets none.
	 */
	private static int HTTP_TIMEOUT = 30 * 1000;
	/**
	 * Written by getSSLContext each time it succeeds and read nowhere else in this class.
	 */
	private static SSLContext mSSLContext;

	/**
	 * Map-only overload: no raw body, token header on, no device header.
	 */
	public static void post(String url, Map<String, Object> map, IHttpCommonCallBack back) {
		post(url, map, null, back,true,false);
	}

	/**
	 * Raw-body overload: the string goes out as JSON body content with the token header on and no
	 * device header.
	 */
	public static void post(String url, String content, IHttpCommonCallBack back) {
		post(url, null, content, back,true,false);
	}

	/**
	 * post请求,中间含有多层请求返回拦截判断
	 */
	public static void post(String url, Map<String, Object> params, String body, final IHttpCommonCallBack callBack, boolean token, boolean isAddHead){
		DLog.net(url);

		RequestParams params0 = new RequestParams(url);
		params0.setReadTimeout(HTTP_TIMEOUT);
		// TextUtils.isEmpty treats null as empty, so a null or "" token sends no Authorization
		// header instead of "Bearer null".
		if (token && !TextUtils.isEmpty(AppConstant.TOKEN)){//在设置参数之前添加token
			params0.addHeader("Authorization", "Bearer " + AppConstant.TOKEN);
		}
		if (isAddHead){
			//在设置参数之前获取设备信息
			String versionName;
			try {
				// If the package lookup fails, the version falls back to "unknow" and the request
				// still goes out.
				versionName = Application.getmAppContext().getPackageManager().getPackageInfo(Application.getmAppContext().getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				versionName= "unknow";
				e.printStackTrace();
			}
			// Brand and model are joined with no separator.
			String phoneBrands=Application.getDeviceBrand()+Application.getSystemModel();//手机型号
			String IMEI = DeviceInfoUtils.getUniqueID();//imei 号
			String deviceId = NewDeviceIdUtil.getLocalMac(Application.getmAppContext());//mac地址
			// Takes the first matching flag in the order isGly=1, isZggb=2, isHly=3, isYk=4, and
			// stays 0 when none match; a user with both isZggb and isHly true gets 2.
			int LoginPersonType = 0;
			if (UserCacheImpl.getInstance().getUserCache().isGly()){
				LoginPersonType = 1;
			}else if (UserCacheImpl.getInstance().getUserCache().isZggb()) {
				LoginPersonType = 2;
			}else if (UserCacheImpl.getInstance().getUserCache().isHly()) {
				LoginPersonType = 3;
			}else if (UserCacheImpl.getInstance().getUserCache().isYk()) {
				LoginPersonType = 4;
			}
			// Gson turns this map into the "logindevice" header value; because it is a HashMap,
			// the key order in that JSON is not fixed.
			Map<String,Object> dto = new HashMap<>();
			dto.put("DeviceModel",phoneBrands);
			dto.put("DeviceSystemVersion",versionName);
			dto.put("DeviceSystemType",1);
			dto.put("DeviceIMEI",IMEI);
			dto.put("DeviceMACAddress",deviceId);
			dto.put("LoginPersonType",LoginPersonType);
			OnlineModel model = new OnlineModel();
			model.setDeviceModel(phoneBrands);
			model.setDeviceSystemVersion(versionName);
			model.setDeviceSystemType(1);
			model.setDeviceIMEI(IMEI);
			model.setDeviceMACAddress(deviceId);
			model.setLoginPersonType(LoginPersonType);
			params0.addHeader("logindevice", new Gson().toJson(dto));
		}

		// Any non-null body, even "", is set as JSON content; postSync by contrast skips empty
		// content.
		if (body != null) {
			params0.setAsJsonContent(true);
			params0.setBodyContent(body);
			DLog.net(body);
		}
		// Values are sorted by type: a File becomes a multipart part. A List adds one parameter
		// per element under the same key, with Files as parts and the rest via String.valueOf, so
		// a null element becomes "null". Any other value goes through toString(), which throws
		// NullPointerException on a null value before the request is sent.
		if (params != null && params.size()>0) {
			Iterator it = params.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				Object value = entry.getValue();
				if (value instanceof File) {
					params0.setMultipart(true);
					params0.addBodyParameter((String) entry.getKey(), (File) entry.getValue());
				}else if (entry.getValue() instanceof List){
					List list = (List)entry.getValue();
					for (Object item:list) {
						if (item instanceof File){
							params0.setMultipart(true);
							params0.addBodyParameter((String) entry.getKey(), (File) item);
						}else {
							params0.addBodyParameter((String) entry.getKey(), String.valueOf(item));
							DLog.net((String) entry.getKey() + "    " + String.valueOf(item));
						}
					}
				}else {
					params0.addBodyParameter((String) entry.getKey(), entry.getValue().toString());
					DLog.net((String) entry.getKey() + "    " + entry.getValue().toString());
				}
			}
		}


		// Asynchronous send; the callback methods below are invoked by xUtils and not on the
		// calling stack.
		x.http().post(params0, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					DLog.net(result);
					// A reply that is not a JSON object throws JSONException, which is caught
					// below and reported through callBack.failed.
					JSONObject jsonObject = new JSONObject(result);
					// optString returns "" for a missing key, so a reply without statusCode
					// reaches the default branch with code "".
					String resultCode = jsonObject.optString("statusCode");
					String message = jsonObject.optString("message");
					// Every branch passes the raw code to callBack.success, so the caller decides
					// what each code means; only "1010" shows the server message as a toast first.
					switch (resultCode) {
						case "1000":
						case "1006":
						case "1009":
							callBack.success(resultCode, message, jsonObject);
							break;
						case "1010":
							ToastUtils.showToastSafe(Application.getmAppContext(), message);
							callBack.success(resultCode, message, jsonObject);
							break;
						default:
							callBack.success(resultCode, message, jsonObject);
							break;
					}
				} catch (Exception e) {
					// The try also covers callBack.success itself, so an exception thrown by the
					// caller's success handler is reported again through callBack.failed for the
					// same reply.
					callBack.failed(e);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Transport and HTTP errors go to failed; onFinished still follows, so the caller
				// receives finished after either success or failure.
				callBack.failed(ex);
			}

			// Cancellation calls nothing on the caller's callback here.
			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {
				callBack.finished();
			}
		});
	}


	// GET请求封装
	public static Callback.Cancelable get(String url, Map<String, Object> param, IHttpCommonCallBack back) {
		// Convenience overload with the token header on and no device header; the returned
		// Cancelable lets the caller abort the request.
		return get(url,param,back,true,false);
	}
	public static Callback.Cancelable get(String url, Map<String, Object> params, final IHttpCommonCallBack callBack, boolean token, boolean isAddHead) {
		DLog.net(url);
		RequestParams params0 = new RequestParams(url);
		// Header building up to the map parameters matches post; only the parameter handling and
		// the reply switch differ.
		params0.setReadTimeout(HTTP_TIMEOUT);
		if (token && !TextUtils.isEmpty(AppConstant.TOKEN)){//在设置参数之前添加token
			params0.addHeader("Authorization", "Bearer " + AppConstant.TOKEN);
		}
		if (isAddHead){
			//在设置参数之前获取设备信息
			String versionName;
			try {
				versionName = Application.getmAppContext().getPackageManager().getPackageInfo(Application.getmAppContext().getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				versionName= "unknow";
				e.printStackTrace();
			}
			String phoneBrands=Application.getDeviceBrand()+Application.getSystemModel();//手机型号
			String IMEI = DeviceInfoUtils.getUniqueID();//imei 号
			String deviceId = NewDeviceIdUtil.getLocalMac(Application.getmAppContext());//mac地址
			int LoginPersonType = 0;
			if (UserCacheImpl.getInstance().getUserCache().isGly()){
				LoginPersonType = 1;
			}else if (UserCacheImpl.getInstance().getUserCache().isZggb()) {
				LoginPersonType = 2;
			}else if (UserCacheImpl.getInstance().getUserCache().isHly()) {
				LoginPersonType = 3;
			}else if (UserCacheImpl.getInstance().getUserCache().isYk()) {
				LoginPersonType = 4;
			}
			Map<String,Object> dto = new HashMap<>();
			dto.put("DeviceModel",phoneBrands);
			dto.put("DeviceSystemVersion",versionName);
			dto.put("DeviceSystemType",1);
			dto.put("DeviceIMEI",IMEI);
			dto.put("DeviceMACAddress",deviceId);
			dto.put("LoginPersonType",LoginPersonType);
			OnlineModel model = new OnlineModel();
			model.setDeviceModel(phoneBrands);
			model.setDeviceSystemVersion(versionName);
			model.setDeviceSystemType(1);
			model.setDeviceIMEI(IMEI);
			model.setDeviceMACAddress(deviceId);
			model.setLoginPersonType(LoginPersonType);
			params0.addHeader("logindevice", new Gson().toJson(dto));
		}

		if (params != null && params.size() > 0) {
			Iterator it = params.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				// Values are passed as Object to addParameter, with no File or List split as in
				// post.
				params0.addParameter((String) entry.getKey(), entry.getValue());
				DLog.net((String) entry.getKey() + "     " + entry.getValue());
			}
		}
		return x.http().get(params0, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				DLog.net("--接口返回--  " + result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					String resultCode = jsonObject.optString("statusCode");
					String message = jsonObject.optString("message");
					jsonObject.optString("data");
					// A non-empty "code" or "msg" overrides statusCode and message; for example
					// {"statusCode":"1000","code":"1009"} is handled as 1009 and triggers logout.
					if (!TextUtils.isEmpty(jsonObject.optString("code"))){
						resultCode = jsonObject.optString("code");
					}
					if (!TextUtils.isEmpty(jsonObject.optString("msg"))){
						message = jsonObject.optString("msg");
					}
					{
						// The listed codes and default all call success the same way; only "1009"
						// and "1010" add behaviour.
						switch (resultCode) {
							case "1000":
								callBack.success(resultCode, message, jsonObject);
								break;
							case "1001":
								callBack.success(resultCode, message, jsonObject);
								break;
							case "1002":
								callBack.success(resultCode, message, jsonObject);
								break;
							case "1003":
								callBack.success(resultCode, message, jsonObject);
								break;
							case "1004":
								callBack.success(resultCode, message, jsonObject);
								break;
							case "1005":
								callBack.success(resultCode, message, jsonObject);
								break;
							case "1006":
								callBack.success(resultCode, message, jsonObject);
								break;
							case "1007":
								callBack.success(resultCode, message, jsonObject);
								break;
							case "1008":
								callBack.success(resultCode, message, jsonObject);
								break;
							case "9999":
								callBack.success(resultCode, message, jsonObject);
								break;
							case "1009":
								//账户异常，退出登录
								callBack.success(resultCode, message, jsonObject);
								// success runs before exit, so the caller sees the reply before
								// the activities are torn down; an empty message is replaced by
								// the fixed Chinese text.
								exit(TextUtils.isEmpty(message) ? "您的账户异常，请重新登陆" : message);
								break;
							case "1010":
								// Exact string comparison: the toast is skipped only when the
								// request URL equals AppConstant.OFFLINE.
								if (!url.equals(AppConstant.OFFLINE)) {
									ToastUtils.showToastSafe(Application.getmAppContext(), message);
								}
								callBack.success(resultCode, message, jsonObject);
								break;
							default:
								callBack.success(resultCode, message, jsonObject);
								break;
						}
					}

				} catch (Exception e) {
					// As in post, an exception from callBack.success or from exit is caught here
					// and reported through failed.
					callBack.failed(e);
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				callBack.failed(ex);
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {
				callBack.finished();
			}
		});
	}

	/**
	 * Static synchronized, so two "1009" replies arriving together run this sequence one after the
	 * other, though each still runs it in full. LoginActivity is started before the others are
	 * finished, so a login screen exists once the rest are closed.
	 */
	private synchronized static void exit(String message){
		com.blankj.utilcode.util.ToastUtils.showShort(message);
		FragmentPersonSettingPresenter.exitAccountLogic(ActivityUtils.getTopActivity());
		ActivityUtils.startActivity(LoginActivity.class);
		ActivityUtils.finishOtherActivities(LoginActivity.class);
	}
	/**
	 *
	 * 下载文件
	 *
	 * @param url    下载地址
	 * @param params 请求参数
	 * @param callBack
	 * @param token  是否需要Head添加token
	 */
	public static void DownloadFile(String url, Map<String, Object> params, String fileName,final INetWorkDownloadFileCallBack callBack, boolean token) {
		// fileName is passed as the save path, so the downloaded File given to success is written
		// there.
		RequestParams params0 = new RequestParams(url);
		params0.setSaveFilePath(fileName);
		// Uses equals(""), so with token true and AppConstant.TOKEN null this throws
		// NullPointerException.
		if (token && !AppConstant.TOKEN.equals("")) {
			params0.addHeader("Authorization", "Bearer "+ AppConstant.TOKEN);
		}
		// Only String and File values are added; numbers, lists and other types are dropped
		// without notice.
		if (params != null && params.size()>0) {
			Iterator it = params.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, Object> entry = (Map.Entry) it.next();
				if (entry.getValue() instanceof String) {
					params0.addBodyParameter(entry.getKey(), (String) entry.getValue());
				} else if(entry.getValue() instanceof File) {
					params0.setMultipart(true);
					params0.addBodyParameter(entry.getKey(), (File) entry.getValue());
				}
			}
		}

		// No timeout is set here, so xUtils' defaults apply. Start, progress, success and error
		// reach the callback; onCancelled and onFinished do not.
		x.http().get(params0, new Callback.ProgressCallback<File>() {
			@Override
			public void onWaiting() {

			}

			@Override
			public void onStarted() {
				callBack.onStarted();
			}

			@Override
			public void onLoading(long total, long current, boolean isDownloading) {
				callBack.onLoading(total, current, isDownloading);
			}

			@Override
			public void onSuccess(File result) {
				callBack.success(result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				callBack.failed(ex);
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	public static void UpLoadFile(String url, Map<String, Object> params, String content, final INetWorkUploadFileCallBack callBack, boolean token) {
		RequestParams params0 = new RequestParams(url);
		// 100 * 60 * 1000 = 6,000,000 ms, which is 100 minutes; the connect timeout below gets the
		// same value.
		params0.setReadTimeout(100 * 60 * 1000);
		if (token && !AppConstant.TOKEN.equals("")) {
			params0.addHeader("Authorization", "Bearer "+ AppConstant.TOKEN);
		}
		// A non-null content becomes a JSON body, and the map parameters are added with the same
		// type split as post but without logging.
		if (content != null) {
			params0.setAsJsonContent(true);
			params0.setBodyContent(content);
		}
		if (params != null && params.size()>0) {
			Iterator it = params.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				Object value = entry.getValue();
				if (value instanceof File) {
					params0.setMultipart(true);
					params0.addBodyParameter((String) entry.getKey(), (File) entry.getValue());
				}else if (entry.getValue() instanceof List){
					List list = (List)entry.getValue();
					for (Object item:list) {
						if (item instanceof File){
							params0.setMultipart(true);
							params0.addBodyParameter((String) entry.getKey(), (File) item);
						}else {
							params0.addBodyParameter((String) entry.getKey(), String.valueOf(item));
						}
					}
				}else {
					params0.addBodyParameter((String) entry.getKey(), entry.getValue().toString());
				}
			}
		}

		// Set after the parameters, which is fine as long as it precedes the post call.
		params0.setConnectTimeout(100 * 60 * 1000);
		x.http().post(params0, new Callback.ProgressCallback<String>() {
			@Override
			public void onWaiting() {

			}

			@Override
			public void onStarted() {
				callBack.onStarted();
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				callBack.onLoading(total, current, isUploading);
			}

			@Override
			public void onSuccess(String result) {
				// Parsed like post but with no toast for any code; malformed JSON or an exception
				// from success goes to failed, and no finished callback exists on this path.
				try {
					JSONObject jsonObject = new JSONObject(result);
					String resultCode = jsonObject.optString("statusCode");
					String message = jsonObject.optString("message");
					switch (resultCode) {
						case "1000":
							callBack.success(resultCode, message, jsonObject);
							break;
						case "1001":
							callBack.success(resultCode, message, jsonObject);
							break;
						case "1002":
							callBack.success(resultCode, message, jsonObject);
							break;
						case "1003":
							callBack.success(resultCode, message, jsonObject);
							break;
						case "1004":
							callBack.success(resultCode, message, jsonObject);
							break;
						case "1005":
							callBack.success(resultCode, message, jsonObject);
							break;
						case "1006":
							callBack.success(resultCode, message, jsonObject);
							break;
						case "1008":
							callBack.success(resultCode, message, jsonObject);
							break;
						default:
							callBack.success(resultCode, message, jsonObject);
							break;
					}

				} catch (Exception e) {
					callBack.failed(e);
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				callBack.failed(ex);
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}



	// 同步 (post ）content 为直接数据
	public static String postSync(String url, String content) {
		// Sends content as the body only, as JSON.
		return postSync(url, null, content);
	}

	// 同步 post 请求
	public static String postSync(String url, Map<String, Object> params) {
		// Sends map parameters only, as JSON content type.
		return postSync(url, params, null);
	}

	// 同步 post 请求
	public static String postSync(String url, Map<String, Object> params, String content) {
		// Defaults isJson to true.
		return postSync(url, params, content, true);
	}

	// 同步 post 请求
	public static String postSync(String url, Map<String, Object> params, String content, boolean isJson) {
		// Blocks the calling thread until the reply or an error arrives, and returns the raw body
		// with no status-code parsing.
		RequestParams params0 = new RequestParams(url);
		// The token header is added whenever the token is non-empty; a null AppConstant.TOKEN
		// throws NullPointerException here.
		if (!AppConstant.TOKEN.equals("")) {
			params0.addHeader("Authorization", "Bearer " + AppConstant.TOKEN);
		}
		// With isJson false the body is declared text/plain through an explicit Content-Type
		// header.
		if (isJson) {
			params0.setAsJsonContent(true);
		} else {
			params0.setAsJsonContent(false);
			params0.addHeader("Content-Type", "text/plain");
		}
		// Null or empty content leaves the body unset, so only the map parameters, if any, are
		// sent.
		if (content != null && !content.isEmpty()) {
			params0.setBodyContent(content);
		}
		if (params != null && params.size()>0) {
			Iterator it = params.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				Object value = entry.getValue();
				if (value instanceof File) {
					params0.setMultipart(true);
					params0.addBodyParameter((String) entry.getKey(), (File) entry.getValue());
				}else if (entry.getValue() instanceof List){
					List list = (List)entry.getValue();
					for (Object item:list) {
						if (item instanceof File){
							params0.setMultipart(true);
							params0.addBodyParameter((String) entry.getKey(), (File) item);
						}else {
							params0.addBodyParameter((String) entry.getKey(), String.valueOf(item));
						}
					}
				}else {
					params0.addBodyParameter((String) entry.getKey(), entry.getValue().toString());
				}
			}
		}

		try {
			// Any Throwable, including HTTP error statuses, turns into "", so callers cannot tell
			// a failure from an empty reply.
			return x.http().postSync(params0, String.class);
		} catch (Throwable e) {
			return "";
		}
	}

	// 同步 get 请求
	public static String getSync(String url, Map<String, Object> params) {
		// Same token rule as postSync: a null AppConstant.TOKEN throws NullPointerException.
		RequestParams params0 = new RequestParams(url);
		if (!AppConstant.TOKEN.equals("")) {
			params0.addHeader("Authorization", "Bearer " + AppConstant.TOKEN);
		}
		// Map values go in as body parameters using the same File/List/toString split as postSync.
		if (params != null && params.size()>0) {
			Iterator it = params.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				Object value = entry.getValue();
				if (value instanceof File) {
					params0.setMultipart(true);
					params0.addBodyParameter((String) entry.getKey(), (File) entry.getValue());
				}else if (entry.getValue() instanceof List){
					List list = (List)entry.getValue();
					for (Object item:list) {
						if (item instanceof File){
							params0.setMultipart(true);
							params0.addBodyParameter((String) entry.getKey(), (File) item);
						}else {
							params0.addBodyParameter((String) entry.getKey(), String.valueOf(item));
						}
					}
				}else {
					params0.addBodyParameter((String) entry.getKey(), entry.getValue().toString());
				}			}
		}

		try {
			// Blocks like postSync and returns "" on any Throwable.
			return x.http().getSync(params0, String.class);
		} catch (Throwable e) {
			return "";
		}
	}

	// 使用传入的 Authorization 头的 GET 请求
	public static Callback.Cancelable mjget(String url, Map<String, Object> param, final IHttpCommonCallBack callBack,String authorization) {
		DLog.net(url);
		RequestParams params = new RequestParams(url);
		params.setReadTimeout(HTTP_TIMEOUT);
		// The header is the caller's string verbatim: no "Bearer " prefix and no
		// AppConstant.TOKEN.
		params.addHeader("Authorization", authorization);
		try {
			// Building the context also replaces HttpsURLConnection's default socket factory
			// process-wide; if it throws, the trace is printed and the request goes on with
			// xUtils' default socket factory.
			params.setSslSocketFactory( trustAllHttpsCertificates().getSocketFactory());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Hostnames are checked with the platform's default HttpsURLConnection verifier.
		params.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
		if (param != null && param.size() > 0) {
			Iterator it = param.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				params.addParameter((String) entry.getKey(), entry.getValue());
				DLog.net((String) entry.getKey() + "     " + entry.getValue());
			}
		}
		return x.http().get(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				DLog.net("--接口返回--  " + result);
				try {
					// No code switch: any parsed reply goes to success with statusCode and message
					// as found, or "" when missing.
					JSONObject jsonObject = new JSONObject(result);
					String resultCode = jsonObject.optString("statusCode");
					String message = jsonObject.optString("message");
					jsonObject.optString("data");
					callBack.success(resultCode, message, jsonObject);
				} catch (Exception e) {
					callBack.failed(e);
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				callBack.failed(ex);
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {
				callBack.finished();
			}
		});
	}

	/**
	 * Reads one X.509 certificate from the app assets and stores it in an empty in-memory KeyStore
	 * under alias "trust". It then builds a TLS context whose only trust anchor is that
	 * certificate. Any failure, such as a missing asset or an unparsable certificate, prints the
	 * trace and returns null.
	 */
	private static SSLContext getSSLContext(Context context) {
		try {


			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			InputStream caInput = context.getAssets().open("baidu.cer");  // 加载证书
			Certificate ca;
			try {
				ca = cf.generateCertificate(caInput);
			} finally {
				// The finally block closes the asset stream even when certificate parsing throws.
				caInput.close();
			}

			// Create a KeyStore containing our trusted CAs
			String keyStoreType = KeyStore.getDefaultType();
			KeyStore keyStore = KeyStore.getInstance(keyStoreType);
			// load(null, null) initialises an empty keystore, which must happen before
			// setCertificateEntry can be called.
			keyStore.load(null, null);
			keyStore.setCertificateEntry("trust", ca);

			// Create a TrustManager that trusts the CAs in our KeyStore
			String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
			tmf.init(keyStore);


			// Create an SSLContext that uses our TrustManager
			mSSLContext = SSLContext.getInstance("TLS");
			mSSLContext.init(null, tmf.getTrustManagers(), new SecureRandom());
			return mSSLContext;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}


	/**
	 * Builds a context with MyX509TrustManager as its sole trust manager, no key managers (so no
	 * client certificate), and the provider's default randomness. It also installs that context's
	 * socket factory as HttpsURLConnection's global default, which affects every later
	 * HttpsURLConnection in the process.
	 */
	private static SSLContext trustAllHttpsCertificates() throws Exception {
		TrustManager[] trustAllCerts = new TrustManager[1];
		TrustManager tm = new MyX509TrustManager();
		trustAllCerts[0] = tm;
		SSLContext sc = SSLContext.getInstance("SSL");
		sc.init(null, trustAllCerts, null);
		HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		return sc;
	}

	/**
	 * 证书类
	 */
	static class MyX509TrustManager implements javax.net.ssl.TrustManager, X509TrustManager {
		//证书数据
		private X509Certificate[] certificate = null;

		/**
		 * 获取
		 *
		 * @return certificate 证书数据
		 */

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			// Returns the field, which nothing in this class assigns, so the result is null.
			return certificate;
		}

		/**
		 * 校验客户端证书，不做任何检查
		 */
		@Override
		public void checkClientTrusted(X509Certificate[] certs, String s) throws CertificateException {

		}

		/**
		 * 校验服务器证书，使用系统默认信任库
		 */
		@Override
		public void checkServerTrusted(X509Certificate[] certs, String s) throws CertificateException {
			// Server chains are judged by the platform's default X509TrustManager, so acceptance
			// follows the system trust store; a new TrustManagerFactory is built on every check.
			defaultTrustManager().checkServerTrusted(certs, s);
		}

		private static X509TrustManager defaultTrustManager() throws CertificateException {
			try {
				// init with a null KeyStore selects the system default CA store. The first
				// X509TrustManager found is returned, and any setup failure is wrapped in
				// CertificateException, so the handshake is rejected.
				TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				tmf.init((KeyStore) null);
				for (TrustManager t : tmf.getTrustManagers()) {
					if (t instanceof X509TrustManager) {
						return (X509TrustManager) t;
					}
				}
			} catch (Exception e) {
				throw new CertificateException(e);
			}
			throw new CertificateException("no default X509TrustManager");
		}

		/**
		 * 是否信任所有的客户端证书
		 *
		 * @param certs
		 */
		public boolean isClientTrusted(X509Certificate[] certs) {
			// Returns true for any input, including null.
			return true;
		}


		/**
		 * 是否信任所有的服务器证书
		 *
		 * @param certs
		 */
		public boolean isServerTrusted(X509Certificate[] certs) {
			// Returns true for any input; handshakes through this manager go through
			// checkServerTrusted, not this method.
			return true;
		}
	}
}
