/*
 * Static gateway for the app's HTTP traffic: it fills a shared header map, then sends GET, POST,
 * PUT, DELETE, upload and resumable-download requests through NetWorkUtils or its own OkHttp
 * clients, and turns their callbacks into JsonHttpHandler calls. Most entry points run the same
 * steps in order: a Source-header check that restarts the app when it is empty, a request log, an
 * offline check that fails at once with NO_NETWORK, attaching the shared CleanListener, and then
 * the async call. Success goes through onSuccessMy and failure through onFailureMy. onSuccessMy
 * also keeps a per-user local cache of GET responses, read before the network call and written
 * after it. initData must run before any request, and initToken refreshes the headers that depend
 * on the token; a few helpers use HttpURLConnection directly.
 */
package com.zalterix.http;

import android.content.Context;
import android.os.Build;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.zalterix.base.frame.R;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ThreadUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.http.Interface.FileHttpResponseHandler;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.cookie.DefaultCookiesManager;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.CacheType;
import com.zalterix.sdk.http.utils.CountingFileRequestBody;
import com.zalterix.sdk.http.utils.HttpLibUtils;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.http.utils.OkHttpCallBack;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {
	
	/**
	 * Status code handed to JsonHttpHandler.onFailure when the device is offline, and by
	 * postAndroid for URL or I/O errors, so callers can tell these cases apart from real HTTP
	 * codes.
	 */
	public static final int NO_NETWORK = -999;
	public static int timeOut = 20000;
	private static Gson gson;
	/**
	 * Shared by all requests: the JSON entry points attach it to each handler before sending, and
	 * setCleanListener replaces it for later requests only.
	 */
	private static CleanListener cleanListener;
	/**
	 * Created by the first downloadFile call and reused by every later download; cancel(String)
	 * also walks its dispatcher to stop downloads.
	 */
	private static OkHttpClient httpDownloadClient;
	private static long ys = 0;

	public static void initData() {
		initHttpHeaders();
	}

	/**
	 * Puts the fixed app and device identity into OKHttpUtil's static header map, which every
	 * request reads through getHeadermap. The Source value set here is what reatartApp checks, so
	 * a request sent before this runs restarts the app. setHttpUserAgent runs last because it
	 * builds one header from the device id and org id.
	 */
	public static void initHttpHeaders() {
		OKHttpUtil.getInstance().setHeaderStatic("Source", "503");
		OKHttpUtil.getInstance().setHeaderStatic("Sourcetype", "50");
		OKHttpUtil.getInstance().setHeaderStatic("App-Version", Utils.getAppBaseVersion());
		OKHttpUtil.getInstance().setHeaderStatic("Device-Model", Build.MODEL);
		OKHttpUtil.getInstance().setHeaderStatic("Sys-Version", Build.VERSION.RELEASE);
		OKHttpUtil.getInstance().setHeaderStatic("Language", LanguageUtils.getAppCurrentLanguage(false));
		OKHttpUtil.getInstance().setHeaderStatic("UserLoginInfo-Agent", "galleren" + Utils.getAppBaseVersionCode());
		OKHttpUtil.getInstance().setHeaderStatic("deviceId", LocalDataTool.getInstance().getDeviceId());
		setHttpUserAgent();
	}
	/**
	 * Adds or overwrites one entry in the shared header map, so it affects every later request
	 * that reads getHeadermap.
	 */
	public static void setHeader(String key,String value){
		OKHttpUtil.getInstance().setHeaderStatic(key, value);
	}
	/**
	 * Builds a semicolon-separated user-agent of vendor, device name, OS version, device id and
	 * org id, and stores it under the lowercase key "user-agent". It has to be rebuilt whenever
	 * the org id or device id changes.
	 */
	public static void setHttpUserAgent() {
		String devicevendor = Build.BRAND;
		String deviceName = "";
		if (Build.MODEL != null && Build.BRAND != null) {
			// Drops the brand from the model when the model already contains it, ignoring case;
			// only that branch comes out upper-cased. Example: BRAND "abc", MODEL "Abc 5 Pro"
			// gives "5 PRO", while MODEL "Z9" is kept as "Z9".
			deviceName = Build.MODEL.toUpperCase().contains(Build.BRAND.toUpperCase())
					? Build.MODEL.toUpperCase().replace(Build.BRAND.toUpperCase(), "").trim() : Build.MODEL;
		}
		// Prefixes Build.PRODUCT, so the example above becomes PRODUCT + " 5 PRO".
		deviceName = Build.PRODUCT + " " + deviceName;
		String osVersionName = "Android " + Build.VERSION.RELEASE;
		String deviceId = LocalDataTool.getInstance().getDeviceId();
		String orgid = ZenletixDbUtils.getInstance().getOrgId();
		// With no org id yet, a global package reports a fixed marker text and any other package
		// falls back to the locally stored org id.
		if(Utils.isEmpty(orgid)){
			orgid = ZenletixDbUtils.getInstance().isGlobalPackage()?"GlobalPackage no login":ZenletixDbUtils.getInstance()
				.getLocalOrgId();
		}
		
		StringBuffer sb = new StringBuffer();
		sb.append("yxtdevicevendor/").append(devicevendor).append(";").append("yxtdevice/").append(deviceName)
				.append(";").append("yxtos/").append(osVersionName).append(";").append("yxtdeviceid/").append(deviceId)
				.append(";").append("orgid/").append(orgid);
		OKHttpUtil.getInstance().setHeaderStatic("user-agent", sb.toString());
	}
	
	/**
	 * Returns the value now in the shared header map, or null when the key was never set;
	 * reatartApp uses it to test Source.
	 */
	public static Object getHeader(String key){
		return OKHttpUtil.getInstance().getHeadermap().get(key);
	}

	/**
	 * Re-reads language, token and client key from LocalDataTool into the shared headers; it has
	 * to run again each time these stored values change.
	 */
	public static void initToken() {
		OKHttpUtil.getInstance().setHeaderStatic("Language", LanguageUtils.getAppCurrentLanguage(false));
		OKHttpUtil.getInstance().setHeaderStatic("Token", LocalDataTool.getInstance().getToken());
		OKHttpUtil.getInstance().setHeaderStatic("clientKey", LocalDataTool.getInstance().getClient());
		
		// Rebuilds the user-agent so its orgid part matches the current stored org id.
		setHttpUserAgent();
	}

	/**
	 * Lazily creates a single Gson instance on the first call and reuses it afterwards.
	 */
	public static Gson getGson() {
		if (gson == null) {
			gson = new Gson();
		}
		return gson;
	}

	/**
	 * May return null; every offline check below is then skipped and the request is sent anyway.
	 */
	public static Context getContext() {

		return AppManager.getAppManager().getNowContext();
	}

	/**
	 * This overload and the ones below only fill in defaults for the full get: no query params, no
	 * cache and no content hash unless given.
	 */
	public static void get(String url, JsonHttpHandler jHttpHandler) {
		get(url, null, jHttpHandler, false,"");
	}
	
	public static void get(String url, JsonHttpHandler jHttpHandler,boolean useCache) {
		get(url, null, jHttpHandler, useCache,"");
	}

	public static void get(String url, Map<String, String> params, JsonHttpHandler jHttpHandler) {
		get(url, params, jHttpHandler, false,"");
	}

	public static void get(String url, JsonHttpHandler jHttpHandler,String contentMd5) {
		get(url, null, jHttpHandler, false,contentMd5);
	}

	public static void get(String url, JsonHttpHandler jHttpHandler,boolean useCache,String contentMd5) {
		get(url, null, jHttpHandler, useCache,contentMd5);
	}

	public static void get(String url, Map<String, String> params, JsonHttpHandler jsonHttpHandler,String contentMd5) {
		get(url, params, jsonHttpHandler, false,contentMd5);
	}
	/**
	 * Shared across all calls; each GET appends its full URL and a newline, so it grows for as
	 * long as the process lives.
	 */
	private static StringBuffer sb = new StringBuffer();
	/**
	 * Sends a GET with optional local caching. When useCache is set and a fresh entry exists for
	 * this URL and user, the cached body is delivered first (fz true), and the network request is
	 * still sent afterwards. onSuccessMy then delivers the network body only when its MD5 differs
	 * from the cached one. contentMd5 lets a caller that already holds a body skip the cached
	 * delivery when the hashes match. Because onFinish can be called on the cache path and again
	 * by the network call, handlers may see it twice.
	 */
	public static void get(String url, Map<String, String> params, final JsonHttpHandler jsonHttpHandler,final boolean useCache,final String contentMd5) {
		// Every entry point runs this first; when it returns true the app is being restarted and
		// no callback reaches the handler.
		if(reatartApp()){
			return;
		}
		// The URL with params appended is used only for the cache key and logs; the network call
		// below gets the raw url and params separately.
		final String urlStr = HttpLibUtils.appendParams(url, params);
		
		sb.append(urlStr).append("\n");
		
		writeLog(params, urlStr, "GET");
		
		final long t1 = System.currentTimeMillis();
		
		// The handler gets the shared listener before any callback can fire, including the cached
		// delivery below.
		if (jsonHttpHandler != null) {
			jsonHttpHandler.setCleanListener(getCleanListener());

		}
		
		if(useCache){//判断是否要缓存
			String md5 = Utils.makeMD5(urlStr);
			ZenletixDbUtils liteOrm = ZenletixDbUtils.getInstance();
			String orgid = ZenletixDbUtils.getInstance().getUserId();
			// Cache rows are keyed by MD5 of the full URL followed by the current user id, so two
			// users never share an entry for the same URL.
			HttpLocalCache cache = liteOrm.queryFrist(HttpLocalCache.class, "url='" + md5 + orgid + "'");
			
			if (cache != null&&jsonHttpHandler!=null) {
				 // Milliseconds until the entry expires; rows are written with a 7-day lifetime,
				 // and an expired row is ignored here but stays in the table.
				 long jl = cache.getFailureTime()-System.currentTimeMillis();
				boolean boo = jl > 0;
				if(boo){
					//与调用方给出的内容MD5一致时不再返回缓存数据
					String responseString = cache.getContent();
					// Matching hashes mean the caller already holds this body, so only onFinish is
					// called and nothing is delivered.
					if(!Utils.isEmpty(contentMd5) && Utils.makeMD5(responseString).equals(contentMd5)){
						long t2 = System.currentTimeMillis();
						Log.w("缓存比对不需要返回数据,比对时间:"+(t2-t1));
						jsonHttpHandler.onFinish();
					}else{
						long t2 = System.currentTimeMillis();
						Log.w("缓存比对需要返回数据,比对时间:"+(t2-t1));
						onSuccessMy(cache.getStatusCode(), null, responseString, jsonHttpHandler,urlStr,true,true);
					}
				}
			}
		}
		
		// Offline with useCache set, the failure callback is skipped, since any cached copy was
		// already delivered above; the method still returns without touching the network.
		if(getContext()!=null&&!NetUtils.isNetworkConnected(getContext())){
			if(jsonHttpHandler!=null){
				if(!useCache){
				jsonHttpHandler.onFailure(HttpUtil.NO_NETWORK, getContext().getString(R.string.common_net_error));
				jsonHttpHandler.onFinish();
				}
			}
			return;
		}
		Log.w("并发:"+NetWorkUtils.getInstance().mOkHttpClient.dispatcher().getMaxRequests()+" 单域名并发:"+NetWorkUtils.getInstance().mOkHttpClient.dispatcher().getMaxRequestsPerHost()+" url:"+url);
		// CacheType.ONLY_NETWORK keeps NetWorkUtils from using its own caching, so the only cache
		// in this path is the HttpLocalCache table.
		NetWorkUtils.getInstance().get(getContext(),CacheType.ONLY_NETWORK, url, OKHttpUtil.getInstance().getHeadermap(), params,new TextHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, HttpInfo requestInfo, String responseString, String cookies) {
				if(jsonHttpHandler != null) {
					// urlStr and useCache are passed on so onSuccessMy can compare against and
					// update the cache row for this URL.
					onSuccessMy(statusCode, requestInfo, responseString, jsonHttpHandler,urlStr,false,useCache);
				}
			}

			@Override
			public void onFailure(int statusCode, HttpInfo requestInfo, String responseString, Throwable throwable) {
				if(jsonHttpHandler != null) {
					onFailureMy(statusCode, requestInfo, responseString, jsonHttpHandler, false);
				}
			}

			@Override
			public void onFinish() {
				if(jsonHttpHandler != null) {
					jsonHttpHandler.onFinish();
				}
			}
		});
	}
	/**
	 * 判断是否需要重启
	 */
	private static boolean reatartApp(){
		// Source is set only by initHttpHeaders or setHeader, so an empty value means headers were
		// never initialised or have been lost; the app is restarted rather than sending requests
		// without it.
		if(Utils.isEmpty(HttpUtil.getHeader("Source"))){
			Alert.getInstance().showToast("source为空");
			Log.e("source为空", true);
			Utils.restartApplication();
			return true;
		}
		return false;
	}
	/**
	 * Posts params as a form; unlike the other verbs it does not attach the CleanListener, and its
	 * callbacks also run the TextHttpResponseHandler base methods.
	 */
	public static void postForm(String url, final Map<String,String> params, final JsonHttpHandler jsonHttpHandler) {
		if(reatartApp()){
			return;
		}
		writeLog(params, url, "POST");

		if(getContext()!=null&&!NetUtils.isNetworkConnected(getContext())){
			if(jsonHttpHandler!=null){
				jsonHttpHandler.onFailure(HttpUtil.NO_NETWORK, getContext().getString(R.string.common_net_error));
				jsonHttpHandler.onFinish();
			}
			return;
		}
		TextHttpResponseHandler handler = new TextHttpResponseHandler() {
			@Override
			public void onFinish() {
				if(jsonHttpHandler != null) {
					jsonHttpHandler.onFinish();
				}
			}

			@Override
			public void onSuccess(int statusCode, HttpInfo requestInfo, String responseString, String cookies) {
				// The base-class callback runs before the result is forwarded.
				super.onSuccess(statusCode, requestInfo, responseString, cookies);
				if(jsonHttpHandler != null) {
					onSuccessMy(statusCode, requestInfo, responseString, jsonHttpHandler,null,false,false);
				}
			}
			
			@Override
			public void onFailure(int statusCode, HttpInfo requestInfo, String responseString, Throwable throwable) {
				super.onFailure(statusCode, requestInfo, responseString, throwable);
				if(jsonHttpHandler != null) {
					onFailureMy(statusCode, requestInfo, responseString, jsonHttpHandler, false);
				}
			}
		};
		NetWorkUtils.getInstance().postForm(getContext(), url, OKHttpUtil.getInstance().getHeadermap(), params,handler);
	}

	/**
	 * Posts a map body through NetWorkUtils; the body format is chosen there. Success and failure
	 * follow the same onSuccessMy and onFailureMy path as get, without caching.
	 */
	public static void post(String url, final Map<String,Object> params, final JsonHttpHandler jsonHttpHandler) {
		if(reatartApp()){
			return;
		}
		writeLog(params, url, "POST");

		if(getContext()!=null&&!NetUtils.isNetworkConnected(getContext())){
			if(jsonHttpHandler!=null){
				jsonHttpHandler.onFailure(HttpUtil.NO_NETWORK, getContext().getString(R.string.common_net_error));
				jsonHttpHandler.onFinish();
			}
			return;
		}
		// Attached only after the offline check, so an offline failure reaches a handler that has
		// no CleanListener set.
		if(jsonHttpHandler!=null)
		jsonHttpHandler.setCleanListener(getCleanListener());
		
		TextHttpResponseHandler handler = new TextHttpResponseHandler() {
			@Override
			public void onFinish() {
				if(jsonHttpHandler != null) {
					jsonHttpHandler.onFinish();
				}
			}

			@Override
			public void onSuccess(int statusCode, HttpInfo requestInfo, String responseString, String cookies) {
				if(jsonHttpHandler != null) {
					onSuccessMy(statusCode, requestInfo, responseString, jsonHttpHandler,null,false,false);
				}
			}

			@Override
			public void onFailure(int statusCode, HttpInfo requestInfo, String responseString, Throwable throwable) {
				if(jsonHttpHandler != null) {
					onFailureMy(statusCode, requestInfo, responseString, jsonHttpHandler, false);
				}
			}
		};
		Log.w("并发:"+NetWorkUtils.getInstance().mOkHttpClient.dispatcher().getMaxRequests()+" 单域名并发:"+NetWorkUtils.getInstance().mOkHttpClient.dispatcher().getMaxRequestsPerHost()+" url:"+url);
		NetWorkUtils.getInstance().post(getContext(), url, OKHttpUtil.getInstance().getHeadermap(), params, handler);
	}

	/**
	 * Same flow as the map variant, but the body is sent as the given string.
	 */
	public static void post(String url, String params, final JsonHttpHandler jsonHttpHandler) {
		Log.e("submitOffLineNew xxxxx000 url: "+url+" params:"+params, false);
		if(reatartApp()){
			return;
		}
		Log.e("submitOffLineNew xxxxx111 url: "+url+" params:"+params, false);
		writeLog(params, url, "POST");
		if(getContext()!=null&&!NetUtils.isNetworkConnected(getContext())){
			if(jsonHttpHandler!=null){
				jsonHttpHandler.onFailure(HttpUtil.NO_NETWORK, getContext().getString(R.string.common_net_error));
				jsonHttpHandler.onFinish();
			}
			return;
		}
		if(jsonHttpHandler!=null)
		jsonHttpHandler.setCleanListener(getCleanListener());
		
		
		TextHttpResponseHandler handler = new TextHttpResponseHandler() {
			@Override
			public void onFinish() {
				if(jsonHttpHandler != null) {
					jsonHttpHandler.onFinish();
				}
			}

			@Override
			public void onSuccess(int statusCode, HttpInfo requestInfo, String responseString, String cookies) {
				if(jsonHttpHandler != null) {
					onSuccessMy(statusCode, requestInfo, responseString, jsonHttpHandler,null,false,false);
				}
			}

			@Override
			public void onFailure(int statusCode, HttpInfo requestInfo, String responseString, Throwable throwable) {
				if(jsonHttpHandler != null) {
					onFailureMy(statusCode, requestInfo, responseString, jsonHttpHandler, false);
				}
			}
		};
		NetWorkUtils.getInstance().post(getContext(), url, OKHttpUtil.getInstance().getHeadermap(), params,handler);
	}

	/**
	 * PUT with a map body; same guard and callback order as post.
	 */
	public static void put(String url, final Map<String,Object> params, final JsonHttpHandler jsonHttpHandler) {
		if(reatartApp()){
			return;
		}
		writeLog(params, url, "PUT");

		if(getContext()!=null&&!NetUtils.isNetworkConnected(getContext())){
			if(jsonHttpHandler!=null){
				jsonHttpHandler.onFailure(HttpUtil.NO_NETWORK, getContext().getString(R.string.common_net_error));
				jsonHttpHandler.onFinish();
			}
			return;
		}
		if(jsonHttpHandler!=null)
		jsonHttpHandler.setCleanListener(getCleanListener());
		
		TextHttpResponseHandler handler = new TextHttpResponseHandler() {
			@Override
			public void onFinish() {
				if(jsonHttpHandler != null) {
					jsonHttpHandler.onFinish();
				}
			}

			@Override
			public void onSuccess(int statusCode, HttpInfo requestInfo, String responseString, String cookies) {
				if(jsonHttpHandler != null) {
					onSuccessMy(statusCode, requestInfo, responseString, jsonHttpHandler,null,false,false);
				}
			}

			@Override
			public void onFailure(int statusCode, HttpInfo requestInfo, String responseString, Throwable throwable) {
				if(jsonHttpHandler != null) {
					onFailureMy(statusCode, requestInfo, responseString, jsonHttpHandler, false);
				}
			}
		};
		NetWorkUtils.getInstance().put(getContext(), url, OKHttpUtil.getInstance().getHeadermap(), params,handler);
	}

	/**
	 * PUT with a raw string body.
	 */
	public static void put(String url, String params, final JsonHttpHandler jsonHttpHandler) {
		if(reatartApp()){
			return;
		}
		writeLog(params, url, "PUT");
		if(getContext()!=null&&!NetUtils.isNetworkConnected(getContext())){
			if(jsonHttpHandler!=null){
				jsonHttpHandler.onFailure(HttpUtil.NO_NETWORK, getContext().getString(R.string.common_net_error));
				jsonHttpHandler.onFinish();
			}
			return;
		}
		if(jsonHttpHandler!=null)
		jsonHttpHandler.setCleanListener(getCleanListener());
		
		TextHttpResponseHandler handler = new TextHttpResponseHandler() {
			@Override
			public void onFinish() {
				if(jsonHttpHandler != null) {
					jsonHttpHandler.onFinish();
				}
			}

			@Override
			public void onSuccess(int statusCode, HttpInfo requestInfo, String responseString, String cookies) {
				if(jsonHttpHandler != null) {
					onSuccessMy(statusCode, requestInfo, responseString, jsonHttpHandler,null,false,false);
				}
			}

			@Override
			public void onFailure(int statusCode, HttpInfo requestInfo, String responseString, Throwable throwable) {
				if(jsonHttpHandler != null) {
					onFailureMy(statusCode, requestInfo, responseString, jsonHttpHandler, false);
				}
			}
		};
		NetWorkUtils.getInstance().put(getContext(), url, OKHttpUtil.getInstance().getHeadermap(), params,handler);
	}

	/**
	 * DELETE with a map body, sent through NetWorkUtils.delete.
	 */
	public static void delete(String url, final Map<String,Object> params, final JsonHttpHandler jsonHttpHandler) {
		if(reatartApp()){
			return;
		}
		writeLog(params, url, "DELETE");
		if(getContext()!=null&&!NetUtils.isNetworkConnected(getContext())){
			if(jsonHttpHandler!=null){
				jsonHttpHandler.onFailure(HttpUtil.NO_NETWORK, getContext().getString(R.string.common_net_error));
				jsonHttpHandler.onFinish();
			}
			return;
		}
		if(jsonHttpHandler!=null)
		jsonHttpHandler.setCleanListener(getCleanListener());
		
		TextHttpResponseHandler handler = new TextHttpResponseHandler() {
			@Override
			public void onFinish() {
				if(jsonHttpHandler != null) {
					jsonHttpHandler.onFinish();
				}
			}

			@Override
			public void onSuccess(int statusCode, HttpInfo requestInfo, String responseString, String cookies) {
				if(jsonHttpHandler != null) {
					onSuccessMy(statusCode, requestInfo, responseString, jsonHttpHandler,null,false,false);
				}
			}

			@Override
			public void onFailure(int statusCode, HttpInfo requestInfo, String responseString, Throwable throwable) {
				if(jsonHttpHandler != null) {
					onFailureMy(statusCode, requestInfo, responseString, jsonHttpHandler, false);
				}
			}
		};
		NetWorkUtils.getInstance().delete(getContext(), url, OKHttpUtil.getInstance().getHeadermap(), params,handler);
	}

	/**
	 * DELETE with a raw string body.
	 */
	public static void delete(String url,String params, final JsonHttpHandler jsonHttpHandler) {
		if(reatartApp()){
			return;
		}
		writeLog(params, url, "DELETE");
		if(getContext()!=null&&!NetUtils.isNetworkConnected(getContext())){
			if(jsonHttpHandler!=null){
				jsonHttpHandler.onFailure(HttpUtil.NO_NETWORK, getContext().getString(R.string.common_net_error));
				jsonHttpHandler.onFinish();
			}
			return;
		}
		if(jsonHttpHandler!=null)
		jsonHttpHandler.setCleanListener(getCleanListener());
		
		TextHttpResponseHandler handler = new TextHttpResponseHandler() {
			@Override
			public void onFinish() {
				if(jsonHttpHandler != null) {
					jsonHttpHandler.onFinish();
				}
			}

			@Override
			public void onSuccess(int statusCode, HttpInfo requestInfo, String responseString, String cookies) {
				if(jsonHttpHandler != null) {
					onSuccessMy(statusCode, requestInfo, responseString, jsonHttpHandler,null,false,false);
				}
			}

			@Override
			public void onFailure(int statusCode, HttpInfo requestInfo, String responseString, Throwable throwable) {
				if(jsonHttpHandler != null) {
					onFailureMy(statusCode, requestInfo, responseString, jsonHttpHandler, false);
				}
			}
		};
		NetWorkUtils.getInstance().delete(getContext(), url, OKHttpUtil.getInstance().getHeadermap(), params,handler);
	}
	/**
	 * Downloads url into folderPath/filename and resumes from an existing partial file by sending
	 * a Range header. The request is tagged with url, not with the tag argument, so cancel needs
	 * the url to stop it. Progress, finish and failure are posted to the UI thread; onStart and
	 * onFinish are called on the OkHttp callback thread.
	 */
	public static void downloadFile(final String tag,final String url,final String folderPath,final String filename, final JsonHttpHandler jsonHttpHandler) {
		if(reatartApp()){
			return;
		}
		if(getContext()!=null&&!NetUtils.isNetworkConnected(getContext())){
			if(jsonHttpHandler!=null){
				jsonHttpHandler.onFailure(HttpUtil.NO_NETWORK, getContext().getString(R.string.common_net_error));
				jsonHttpHandler.onFinish();
			}
			return;
		}
		if(jsonHttpHandler!=null)
		jsonHttpHandler.setCleanListener(getCleanListener());

		// A builder is chosen on every call, but it only takes effect on the first download,
		// because httpDownloadClient is kept afterwards.
		OkHttpClient.Builder clientTemp = null;

		final JsonHttpHandler postDownload = jsonHttpHandler;
		try {
			// The last 2 digits of a 5-digit version code, or the last 3 otherwise, pick the
			// branch. newStr then has 2 or 3 characters, so the threshold used is 600: code 12345
			// gives "45", below 600, so no Stetho interceptor outside test mode; code 1234650
			// gives "650", which takes the Stetho branch.
			if(Utils.isInteger(Utils.getAppBaseVersionCode()+"")&&Utils.getAppBaseVersionCode() > 100){
				String str = Utils.getAppBaseVersionCode()+"";
				String newStr = str.substring(str.length() - (str.length() == 5 ? 2 : 3));
				//关闭抓包
				if (!ZenletixDbUtils.getInstance().isTest()&&(!Utils.isInteger(newStr) || Integer.parseInt(newStr) < (newStr.length() == 5 ? 60 : 600))) {
					clientTemp = new OkHttpClient.Builder()
							.connectTimeout(20000,TimeUnit.MILLISECONDS)
							.readTimeout(20000,TimeUnit.MILLISECONDS)
							.addInterceptor(new RetryIntercepter(3))
							.protocols(Collections.singletonList(Protocol.HTTP_1_1));
				} else {
					clientTemp = new OkHttpClient.Builder()
							.connectTimeout(20000,TimeUnit.MILLISECONDS)
							.readTimeout(20000,TimeUnit.MILLISECONDS)
							.addNetworkInterceptor(new StethoInterceptor())
							.addInterceptor(new RetryIntercepter(3))
							.protocols(Collections.singletonList(Protocol.HTTP_1_1));
				}
			}else{
				clientTemp = new OkHttpClient.Builder()
						.connectTimeout(20000,TimeUnit.MILLISECONDS)
						.readTimeout(20000,TimeUnit.MILLISECONDS)
						.addInterceptor(new RetryIntercepter(3))
						.protocols(Collections.singletonList(Protocol.HTTP_1_1));
			}

			// Wrapped through NBSOkHttp3Instrumentation so downloads are instrumented like the
			// other clients.
			if (httpDownloadClient == null) {
				httpDownloadClient= NBSOkHttp3Instrumentation.builderInit(clientTemp);
			}

			// Missing parent folders are created so the RandomAccessFile below can open the target
			// path.
			final File file = new File(folderPath, filename);
			File filePath = new File(folderPath);
			if (!filePath.exists()) {
				filePath.mkdirs();
			}

			long downlLength = 0;
			if (file.exists()) {
				downlLength = file.length();
			}
			//断点续传：从已下载长度前2字节处继续
			long rangeStart = downlLength - 2;
			// Example: an existing 1000-byte file sends "bytes=998-"; with no file or a file under
			// 2 bytes the range starts at 0 and the whole file is asked for.
			if (rangeStart < 0) {
				rangeStart = 0;
			}
			Request request = new Request.Builder()
					.headers(HttpLibUtils.TranslateMapToHeaders(OKHttpUtil.getInstance().getHeadermap()))
					.header("RANGE", "bytes=" + rangeStart + "-")
					.url(url).tag(url)
					.build();
			// The length seen before the request, used later as the starting byte count for
			// progress.
			final long finalDownlLength = downlLength;
			httpDownloadClient.newCall(request).enqueue(new okhttp3.Callback() {
				private InputStream inputStream;
				@Override
				public void onFailure(Call call, final IOException e) {

					ThreadUtils.runOnUIThread(new Runnable() {
						@Override
						public void run() {
							//失败后操作
							if (postDownload != null) {
								// A transport failure is reported with status 200 and the
								// exception text as the message.
								onFailureMy(200, null, e.toString(), postDownload, false);
							}
						}
					});
				}

				// Runs on the OkHttp worker thread; the file is written here, and only the UI
				// callbacks are posted to the main thread.
				@Override
				public void onResponse(Call call, Response response) throws IOException {
					//开始之前操作
					if (postDownload != null) {
						postDownload.onStart();
					}
					// A response that is not successful returns before any write and before
					// onFinish, so the handler only sees onStart and onFailure.
					if (!response.isSuccessful()) {
						Log.e("下载文件不存在:" + url);
						ThreadUtils.runOnUIThread(new Runnable() {
							@Override
							public void run() {
								if (postDownload != null) {
									onFailureMy(response.code(), null, response.code() == 404 ? "文件不存在" : response.message(), postDownload, false);
								}
							}
						});
						return;
					}
					inputStream = null;

					byte[] buf = new byte[2048];
					int len;
					RandomAccessFile file = null;
					String filePath = folderPath.endsWith("/") ? folderPath + filename : folderPath + "/" + filename;
					// Mode "rw" creates the file when it does not exist yet.
					file = new RandomAccessFile(filePath, "rw");
					//服务器未按范围返回时从头写入
					final boolean partial = response.code() == 206;
					// Any code other than 206 means the body is the full file, so old content is
					// truncated and writing starts at 0.
					if (!partial) {
						file.setLength(0);
					}
					// On 206 the write starts 2 bytes before the current end, the same offset that
					// was requested: a 1000-byte file is written from offset 998.
					long filePosition = partial && file.length() - 2 >= 0 ? file.length() - 2 : 0;
					file.seek(filePosition);
					try {
						inputStream = response.body().byteStream();
						final long startLength = partial ? finalDownlLength : 0;
						// total is the remaining length plus the pre-download size: 1000 bytes on
						// disk and a Content-Length of 4002 give total 5002, with sum starting at
						// 1000.
						final long total = response.body().contentLength() + startLength;
						long sum = startLength;
						while ((len = inputStream.read(buf)) != -1) {
							file.write(buf, 0, len);
							sum += len;
							final long finalSum = sum;
							// Percent of total as an int: sum 2501 of total 5002 gives 50. A body
							// with unknown length gives contentLength -1, so total comes out one
							// byte short.
							final int progress = (int) (finalSum * 1.0f / total * 100);
							//下载中更新进度条
							ThreadUtils.runOnUIThread(new Runnable() {
								@Override
								public void run() {
									if (postDownload != null) {
										postDownload.onProgress(finalSum, total, progress);
									}
								}
							});
						}
						//下载完成
						ThreadUtils.runOnUIThread(new Runnable() {
							@Override
							public void run() {
								if (postDownload != null) {
									// Reported with status 200 and the computed total whether the
									// body ended at Content-Length or earlier.
									postDownload.onDownLoadedFinsh(200, "", total);
								}
							}
						});
					} catch (final Exception e) {
						Log.e(e.getMessage());
						ThreadUtils.runOnUIThread(new Runnable() {
							@Override
							public void run() {
								//下载失败
								if (postDownload != null) {
									// A read or write error after the response arrived keeps the
									// response code, so this failure can carry a 2xx status.
									onFailureMy(response.code(), null, e.toString(), postDownload, false);
								}
							}
						});
					} finally {
						// Stream and file are closed quietly so a close error cannot hide the
						// outcome already reported.
						try {
							if (null != inputStream) {
								inputStream.close();
							}
						} catch (IOException e) {
						}
						try {
							file.close();
						} catch (IOException e) {
						}
					}
					//下载完成后的操作
					if (postDownload != null) {
						// Called on the callback thread right after the finish or failure runnable
						// is queued, so it may run before that runnable.
						postDownload.onFinish();
					}
				}
			});
		} catch (Exception e) {
			// Errors while building the client or request are only logged; no callback reaches the
			// handler.
			Log.e(e.getMessage());
		}
	}


	/**
	 * Uploads a file through NetWorkUtils.UploadFileProgress using the shared headers, with Token
	 * and Source replaced by the given values; progress is forwarded as current and total.
	 */
	public static void uploadFileToBaiduProgress(final String tag,String url,String filePath,String token,String SOURCE,final JsonHttpHandler jsonHttpHandler) {
		if(reatartApp()){
			return;
		}
		if(getContext()!=null&&!NetUtils.isNetworkConnected(getContext())){
			if(jsonHttpHandler!=null){
				jsonHttpHandler.onFailure(HttpUtil.NO_NETWORK, getContext().getString(R.string.common_net_error));
				jsonHttpHandler.onFinish();
			}
			return;
		}
		if(jsonHttpHandler!=null)
		jsonHttpHandler.setCleanListener(getCleanListener());
		
		File file = new File(filePath);

		// Token and Source are set in this map right before the upload, overriding the values
		// written by initToken and initHttpHeaders.
		Map<String, String> headers = OKHttpUtil.getInstance().getHeadermap();
		headers.put("Token",token);
		headers.put("Source",SOURCE);
		
		try {
			NetWorkUtils.getInstance().UploadFileProgress(getContext(), tag, url, headers, file, new FileHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statusCode, HttpInfo requestInfo, String responseString, String cookies) {
					if(jsonHttpHandler != null) {
						onSuccessMy(statusCode, requestInfo, responseString, jsonHttpHandler,null,false,false);
					}
				}
				
				@Override
				public void onProgress(double current, double total) {
					if(jsonHttpHandler!=null){
						jsonHttpHandler.onProgress(current, total);
					}
				}
				
				@Override
				public void onFinish() {
					if(jsonHttpHandler != null) {
						jsonHttpHandler.onFinish();
					}
				}
				
				@Override
				public void onFailure(int statusCode, HttpInfo requestInfo, String responseString, Throwable throwable) {
					if(jsonHttpHandler != null) {
						onFailureMy(statusCode, requestInfo, responseString, jsonHttpHandler, false);
					}
				}
			});
		} catch (Exception e) {
			Log.e(e.getMessage());
		}
        
	}

	/** The form-upload address of the Qiniu storage that holds uploaded pictures. */
	public static String QINIU_UPLOAD_URL = "https://upload.qiniup.com/";

	/**
	 * Uploads a file to Qiniu storage with an upload token the app server gave out: the file is
	 * stored under the key (the server's file path); progress and the answer go to the handler.
	 */
	public static void uploadFileByFQiNiuProgress(String token, String filePath, String key, final JsonHttpHandler jsonHttpHandler) {
		// Unlike the other uploads this skips reatartApp and the CleanListener; it sends an empty
		// header map, so none of the shared app headers reach the upload host.
		if(getContext()!=null&&!NetUtils.isNetworkConnected(getContext())){
			if(jsonHttpHandler!=null){
				jsonHttpHandler.onFailure(HttpUtil.NO_NETWORK, getContext().getString(R.string.common_net_error));
				jsonHttpHandler.onFinish();
			}
			return;
		}
		// The form fields token and key travel in the multipart body beside the file part.
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("key", key);
		try {
			NetWorkUtils.getInstance().UploadFileByMultipartBodyAndProgress(getContext(), "qiniu", QINIU_UPLOAD_URL, new HashMap<String, String>(), params, new File(filePath), new FileHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, HttpInfo requestInfo, String responseString, String cookies) {
					if(jsonHttpHandler != null) {
						onSuccessMy(statusCode, requestInfo, responseString, jsonHttpHandler,null,false,false);
					}
				}

				@Override
				public void onProgress(double current, double total) {
					if(jsonHttpHandler!=null){
						// Each progress event reaches the handler twice: current 512 of total 2048
						// gives the two-value call, then the same values with percent 25.0.
						jsonHttpHandler.onProgress(current, total);
						// bytes written, total size and percent, as the head-picture upload reads them
						jsonHttpHandler.onProgress(current, total, total > 0 ? current * 100 / total : 0);
					}
				}

				@Override
				public void onFinish() {
					if(jsonHttpHandler != null) {
						jsonHttpHandler.onFinish();
					}
				}

				@Override
				public void onFailure(int statusCode, HttpInfo requestInfo, String responseString, Throwable throwable) {
					if(jsonHttpHandler != null) {
						onFailureMy(statusCode, requestInfo, responseString, jsonHttpHandler, false);
					}
				}
			});
		} catch (Exception e) {
			Log.e(e.getMessage());
		}
	}

	/**
	 * Same upload as the tag variant, but sent on a client built for this call alone, with
	 * hour-long timeouts, three retries, HTTP/1.1 only and a cookie manager; the caller's mContext
	 * goes to the callback wrapper.
	 */
	public static void uploadFileToBaiduProgress(Context mContext,final String tag,String url,String filePath,String token,String SOURCE,final JsonHttpHandler jsonHttpHandler) {
		if(reatartApp()){
			return;
		}
		if(getContext()!=null&&!NetUtils.isNetworkConnected(getContext())){
			if(jsonHttpHandler!=null){
				jsonHttpHandler.onFailure(HttpUtil.NO_NETWORK, getContext().getString(R.string.common_net_error));
				jsonHttpHandler.onFinish();
			}
			return;
		}
		if(jsonHttpHandler!=null)
		jsonHttpHandler.setCleanListener(getCleanListener());

		File file = new File(filePath);

		Map<String, String> headers = OKHttpUtil.getInstance().getHeadermap();
		headers.put("Token",token);
		headers.put("Source",SOURCE);
		OkHttpClient client=null;
		try {
			// 3600*1000 ms is one hour for connect, read and write, so large uploads on slow links
			// are not cut off by the timeout.
			OkHttpClient.Builder builder = new OkHttpClient.Builder()
					.connectTimeout(3600*1000,TimeUnit.MILLISECONDS)
					.readTimeout(3600*1000,TimeUnit.MILLISECONDS)
					.writeTimeout(3600*1000,TimeUnit.MILLISECONDS)
					.addInterceptor(new RetryIntercepter(3))
					.addNetworkInterceptor(new StethoInterceptor())
					.protocols(Collections.singletonList(Protocol.HTTP_1_1));
			builder.cookieJar(new DefaultCookiesManager());
			if(!(builder instanceof OkHttpClient.Builder)){
				client = builder.build();
			}else{
				client=NBSOkHttp3Instrumentation.builderInit(builder);
			}
			FileHttpResponseHandler httpResponse = new FileHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, HttpInfo requestInfo, String responseString, String cookies) {
					if(jsonHttpHandler != null) {
						onSuccessMy(statusCode, requestInfo, responseString, jsonHttpHandler,null,false,false);
					}
				}

				@Override
				public void onProgress(double current, double total) {
					if(jsonHttpHandler!=null){
						jsonHttpHandler.onProgress(current, total);
					}
				}

				@Override
				public void onFinish() {
					if(jsonHttpHandler != null) {
						jsonHttpHandler.onFinish();
					}
				}

				@Override
				public void onFailure(int statusCode, HttpInfo requestInfo, String responseString, Throwable throwable) {
					if(jsonHttpHandler != null) {
						onFailureMy(statusCode, requestInfo, responseString, jsonHttpHandler, false);
					}
				}
			};
			//判断url正确性
			if (HttpLibUtils.isUrlWrong(url, httpResponse)) {
				// When HttpLibUtils.isUrlWrong returns true no request is sent from here.
				return;
			}
			// CountingFileRequestBody reports bytes written to httpResponse, which is what drives
			// onProgress.
			CountingFileRequestBody filebody = new CountingFileRequestBody(file, MediaType.parse("text/x-markdown;charset=utf-8"),httpResponse);
			Request request = new Request.Builder()
					.url(url).tag(tag)
					.headers(HttpLibUtils.TranslateMapToHeaders(headers))
					.post(filebody)
					.build();
			// OkHttpCallBack carries the interceptor from NetWorkUtils together with the client,
			// URL, headers and request, and routes the outcome into httpResponse.
			client.newCall(request)
					.enqueue(new OkHttpCallBack(mContext, client, NetWorkUtils.getInstance().getCallBackInterceptor(), null, url, headers, "", request, httpResponse));
		} catch (Exception e) {
			Log.e(e.getMessage());
		}

	}

	/**
	 * Uploads through NetWorkUtils.UploadFile with the caller's context.
	 */
	public static void uploadFileToApiProgress(Context mContext,final String tag,String url,String filePath,String token,String SOURCE,final JsonHttpHandler jsonHttpHandler) {
		if(reatartApp()){
			return;
		}
		if(getContext()!=null&&!NetUtils.isNetworkConnected(getContext())){
			if(jsonHttpHandler!=null){
				jsonHttpHandler.onFailure(HttpUtil.NO_NETWORK, getContext().getString(R.string.common_net_error));
				jsonHttpHandler.onFinish();
			}
			return;
		}
		if(jsonHttpHandler!=null)
		jsonHttpHandler.setCleanListener(getCleanListener());
		
		File file = new File(filePath);
		// A missing file returns with no callback at all, so the handler never sees onFinish in
		// this case.
		if(!file.exists()){
			return;
		}
		Map<String, String> headers = OKHttpUtil.getInstance().getHeadermap();
		headers.put("Token",token);
		headers.put("Source",SOURCE);
		try {
			NetWorkUtils.getInstance().UploadFile(mContext, tag, url, headers, file, new FileHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statusCode, HttpInfo requestInfo, String responseString, String cookies) {
					if(jsonHttpHandler != null) {
						onSuccessMy(statusCode, requestInfo, responseString, jsonHttpHandler,null,false,false);
					}
				}
				
				@Override
				public void onProgress(double current, double total) {
					if(jsonHttpHandler!=null){
						jsonHttpHandler.onProgress(current, total);
					}
				}
				
				@Override
				public void onFinish() {
					if(jsonHttpHandler != null) {
						jsonHttpHandler.onFinish();
					}
				}
				
				@Override
				public void onFailure(int statusCode, HttpInfo requestInfo, String responseString, Throwable throwable) {
					if(jsonHttpHandler != null) {
						onFailureMy(statusCode, requestInfo, responseString, jsonHttpHandler, false);
					}
				}
			});
		} catch (Exception e) {
			Log.e(e.getMessage());
		}
        
	}
	
	/**
	 * Central success path: 2xx and 416 count as success, and any other code becomes a failure. fz
	 * marks a body served from the local cache. With useCache, a network body whose MD5 equals the
	 * cached body's produces no callbacks, because the cached copy was already delivered.
	 * Exceptions and Errors thrown anywhere, handler code included, are caught and logged here.
	 */
	private static void onSuccessMy(int statusCode, HttpInfo requestInfo, String responseString, JsonHttpHandler jsonHttpHandler,String url,boolean fz,boolean useCache) {
		try {
			// 416 is taken as success so a Range request beyond the end of a file is not reported
			// as an error.
			if((statusCode > 199 && statusCode < 300)||statusCode==416) {
				boolean updata = false;
				// This hash goes to every success callback so callers can pass it back as
				// contentMd5 on a later get.
				String responseMd5 = Utils.makeMD5(responseString);
				if(useCache){//判断是否要缓存
					String md5 = Utils.makeMD5(url);
					ZenletixDbUtils liteOrm = ZenletixDbUtils.getInstance();
					String orgid = ZenletixDbUtils.getInstance().getUserId();
					HttpLocalCache cache = liteOrm.queryFrist(HttpLocalCache.class, "url='" + md5+orgid + "'");
					String cache_content = null;
					if (cache != null) {
						
						cache_content = cache.getContent();
						String cacheMd5 = Utils.makeMD5(cache_content);
						// Equal hashes mean the network body matches what the cache path already
						// delivered.
						if(cacheMd5.equals(responseMd5)){
							updata = false;
						}else{
							updata = true;
						}
					}else{
						updata = true;
					}
				
				}else{
					updata = true;
				}
				// fz forces delivery for cache reads, since the cached body was not compared with
				// anything before.
				if(updata||fz){
					try {
						// parseResponse decides between object, array or other; a null result is
						// delivered as an empty JSONObject.
						Object resp = NetWorkUtils.getInstance().parseResponse(statusCode,responseString);
						if (resp == null) {
							jsonHttpHandler.onSuccessJSONObject(statusCode, new JSONObject(), fz,responseMd5);
						} else {
							if (resp instanceof JSONObject) {
								jsonHttpHandler.onSuccessJSONObject(statusCode, (JSONObject) resp, fz,responseMd5);
							} else if (resp instanceof JSONArray) {
								jsonHttpHandler.onSuccessJSONArray(statusCode, (JSONArray) resp, fz,responseMd5);
							} else {
								jsonHttpHandler.onSuccess(statusCode, responseString, fz,responseMd5);
							}
						}
					} catch (JSONException e) {
						// A body that cannot be parsed as JSON is still delivered, as the raw
						// string.
						jsonHttpHandler.onSuccess(statusCode, responseString, fz,responseMd5);
					}
					//如果成功，不管是否是缓存,都返回最终结果
					jsonHttpHandler.onSuccessForever(statusCode, responseString, fz,responseMd5);
					// Only network results are written back, so delivering a cached body never
					// resets its expiry.
					if(useCache&&!fz){
						//写入或更新本地缓存
						if(url!=null){

							final String url2 = url;
							final String responseString2 = responseString;
							final int statusCode2 = statusCode;

							// The lookup and write run off the calling thread; until they finish,
							// a second get for the same URL still sees the old row.
							ThreadUtils.run(new Runnable() {
								@Override
								public void run() {
									String md5 = Utils.makeMD5(url2);
									ZenletixDbUtils liteOrm = ZenletixDbUtils.getInstance();
									String orgid = ZenletixDbUtils.getInstance().getUserId();
									HttpLocalCache cache = liteOrm.queryFrist(HttpLocalCache.class, "url='" + md5+orgid + "'");
									boolean isHaveCache = true;
									if (cache == null) {
										cache = new HttpLocalCache();
										isHaveCache = false;
									}
									cache.setContent(responseString2);
									cache.setStatusCode(statusCode2);
									// Each write resets the expiry to 7 days from now, measured in
									// milliseconds.
									cache.setFailureTime(System.currentTimeMillis()+TimeUnit.DAYS.toMillis(7));
									cache.setUrl(md5+ZenletixDbUtils.getInstance().getUserId());
									// Updates the row found by the lookup or inserts a new one, so
									// one row is kept per URL and user.
									if(isHaveCache){
										ZenletixDbUtils.getInstance().update(cache);
									}else{
										ZenletixDbUtils.getInstance().insert(cache);
									}
								}
							});
						}
					}
					
				}
			}else{
				//可在测试环境 弹窗 判断
				if(ZenletixDbUtils.getInstance().isTest()&&statusCode==502){
					
						// Alert is initialised with the current context before the toast, so it
						// shows over the visible screen.
						Alert.getInstance().init(AppManager.getAppManager().getNowContext());
						Alert.getInstance().showToast("请确定API是否在发布");
					
				}
				// A non-success code is forwarded as a failure with the raw body, and also for
				// cached rows that hold such a code.
				onFailureMy(statusCode, requestInfo, responseString, jsonHttpHandler, fz);
			}
		} catch (Exception e) {
			// The body is added to the log so a parse or handler error can be matched to the
			// response that caused it.
			Log.e("数据请求失败,请联系管理员\n" + e.getMessage()+"\n"+responseString, true);
			e.printStackTrace();
		}catch (Error e) {
			Log.e("数据请求失败,请联系管理员\n" + e.getMessage()+"\n"+responseString, true);
			e.printStackTrace();
		}
	}

	/**
	 * Only the status and body reach the handler; requestInfo and fz are not used.
	 */
	protected static void onFailureMy(int statusCode, HttpInfo requestInfo, String responseString, JsonHttpHandler jsonHttpHandler,boolean fz) {
		jsonHttpHandler.onFailure(statusCode, responseString);
	}

	public static CleanListener getCleanListener() {
		return cleanListener;
	}

	public static void setCleanListener(CleanListener cleanListener) {
		HttpUtil.cleanListener = cleanListener;
	}
	//打印log 方法
	private static void writeLog(String params, String url, String httpMethod) {
	    	// Logs string bodies; the map overload below logs map bodies; both pass true as the
	    	// fourth writeLog argument.
	    	NetWorkUtils.getInstance().writeLog(null, url, params, true, httpMethod);
	}
	//打印log 方法
	private static void writeLog(Map params, String url, String httpMethod) {
	    	NetWorkUtils.getInstance().writeLog(params, url, null, true, httpMethod);
	}

	/**
	 * Posts params as a URL-encoded form with HttpURLConnection on a ThreadUtils.run worker. The
	 * shared header map is not used, only the fixed headers set below. Callbacks are invoked
	 * directly from the worker thread; only the exception paths call onFinish, and a non-200 reply
	 * only logs the body.
	 */
	public static void postAndroid(String strUrlPath, final Map<String, Object> params, final JsonHttpHandler jsonHttpHandler) {

		//在子线程执行网络请求
		ThreadUtils.run(new Runnable() {
			@Override
			public void run() {
				String result = null;


				// With null params the body stays empty and Content-Length is sent as 0.
				String param = "";
				if (params != null) {
					StringBuffer data = getRequestData(params, "utf-8");
					if (data != null) {
						param = data.toString();
					}
				}
				try {

					NetWorkUtils.getInstance().writeLog(params,strUrlPath,null,true,null);

					URL url = new URL(strUrlPath);
					// The connection is wrapped by NBSInstrumentation so it is instrumented like
					// the OkHttp calls.
					HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
					conn.setRequestMethod("POST");
					// 设置读取超时
					conn.setReadTimeout(5000);
					// 设置连接超时
					conn.setConnectTimeout(5 * 1000);
					// 设置请求报文头Source字段
					conn.setRequestProperty("Source", "503");
					conn.setRequestProperty("Connection", "keep-alive");
					// 设置请求报文头Content-Type字段
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					// 设置请求报文头Content-Length字段
					conn.setRequestProperty("Content-Length", String.valueOf(param.getBytes().length));
					// Content-Length uses the platform default encoding of param, the same bytes
					// written to the stream below.
					conn.setRequestProperty("User-Agent",
							"Mozilla/5.0 (Windows NT 6.3; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
					conn.setDoOutput(true);
					conn.setDoInput(true);

					OutputStream os = conn.getOutputStream();// 得到输出流
					os.write(param.getBytes());// 写参数数据
					os.flush();

					// Only 200 counts as success here; other 2xx codes take the else branch and
					// produce no callback.
					if (conn.getResponseCode() == 200) {
						InputStream is = conn.getInputStream();
						result = dealResponseResult(is);
						Log.i("\r\n" + "http url:" + url + "\r\n" + "http head:" + "\r\n" + "http Result:" + result.replace(",", ",\r\n" + "\t").replace("{", "\r\n{\r\n").replace("}", "\r\n}"));
						if(jsonHttpHandler != null) {
							// Uses the two-argument onSuccess, so none of the JSON parsing or
							// hashing done in onSuccessMy applies.
							jsonHttpHandler.onSuccess(200,result);
						}
					} else {
						Log.i(new String(param.getBytes()));
					}

				} catch (MalformedURLException e) {
					Log.e(e.getMessage());
					if(jsonHttpHandler != null) {
						// URL and I/O errors are both reported as NO_NETWORK with the exception
						// text.
						jsonHttpHandler.onFailure(HttpUtil.NO_NETWORK, e.toString());
						jsonHttpHandler.onFinish();
					}
				} catch (IOException e) {
					Log.e(e.getMessage());
					if(jsonHttpHandler != null) {
						jsonHttpHandler.onFailure(HttpUtil.NO_NETWORK, e.toString());
						jsonHttpHandler.onFinish();
					}
				}
			}
		});
	}

	/**
	 * Joins entries as key=value pairs separated by "&", values URL-encoded with the given
	 * charset, in keySet order: {a=1, b="x y"} gives "a=1&b=x+y".
	 */
	public static StringBuffer getRequestData(Map<String, Object> paramsMap, String encode) {
		StringBuffer stringBuffer = new StringBuffer(); // 存储封装好的请求体信息
		try {
			for (String key : paramsMap.keySet()) {
				stringBuffer.append(key).append("=").append(URLEncoder.encode(String.valueOf(paramsMap.get(key)), encode)).append("&");
			}
			// Removes the trailing "&". For an empty map the removal throws; the catch logs it and
			// the empty buffer is returned.
			stringBuffer.deleteCharAt(stringBuffer.length() - 1);
		} catch (Exception e) {
			Log.e(e.getMessage());
		}

		return stringBuffer;

	}

	/*
	 * Function : 处理服务器的响应结果（将输入流转化成字符串）
	 * 
	 * @param inputStream 服务器的响应输入流
	 *
	 * @ return String 服务器响应信息的字符串
	 */
	public static String dealResponseResult(InputStream inputStream) {
		// Reads the stream in 1024-byte chunks until it ends; on an I/O error the bytes read so
		// far are still returned.
		String resultData = null; // 存储处理结果
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		byte[] data = new byte[1024];
		int len = 0;
		try {
			while ((len = inputStream.read(data)) != -1) {
				byteArrayOutputStream.write(data, 0, len);
			}
		} catch (IOException e) {
			Log.e(e.getMessage());
		}
		// Decoded with the platform default charset, and the stream is not closed here.
		resultData = new String(byteArrayOutputStream.toByteArray());
		return resultData;
	}

	/**
	 * Receives the size found by getServerFileLength, always on the UI thread, with 0 meaning
	 * unknown or failed.
	 */
	public interface ServerFileLengthListener{
		void fileLength(long length);
	}

	/**
	 * Runs synchronously on the caller's thread, so it must not be called on the UI thread.
	 */
	public static void getNetIp() {
		long t1 = System.currentTimeMillis();
		HttpURLConnection urlConnection = null;
		InputStream in = null;
		try {
			URL url = null;
			String url1 = "http://errorlog.example:9903/ErrorMail/errorMail.do?method=getCustomIp";
			url = new URL(url1);
			urlConnection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
			// The whole body is joined line by line with the line breaks removed, so a one-line
			// reply is stored as is.
			if (urlConnection.getResponseCode() == 200) {
				in = urlConnection.getInputStream();
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in, "utf-8"));
				StringBuilder responseStrBuilder = new StringBuilder();

				String inputStr;
				while ((inputStr = bufferedReader.readLine()) != null) {
					responseStrBuilder.append(inputStr);
				}

				// Stores the body as the client IP and clears Utils.isInitLog.
				ConstantsData.clientip=responseStrBuilder + "";
				Utils.isInitLog=false;
				long t2 = System.currentTimeMillis();
				Log.w("获取真实IP:"+ConstantsData.clientip+" 用时:"+(t2-t1));
			}
		} catch (MalformedURLException e) {
			Log.e(e.getMessage());
		} catch (IOException e) {
			Log.e(e.getMessage());
		} finally {
			// in stays null when the response was not 200; the resulting exception is caught by
			// the second catch, so disconnect is skipped then.
			try {
				in.close();
				urlConnection.disconnect();
			} catch (IOException e) {
				Log.e(e.getMessage());
			} catch (Exception e) {
				Log.e(e.getMessage());
			}
		}
	}
	
	/**
	 * Cancels NetWorkUtils requests with this tag, then queued and running download calls whose
	 * tag string equals it. Downloads are tagged with their URL, so a download is matched only
	 * when tag is that URL. Passing null throws once a download call with a tag is met.
	 */
	public static void cancel(String tag){
		NetWorkUtils.getInstance().cancelTag(tag);
		//关闭下载
		if(httpDownloadClient!=null){
			for (Call call : httpDownloadClient.dispatcher().queuedCalls()) {
				Object tagNow = call.request().tag();
				if(tagNow!=null&&tag.equals(tagNow.toString())){
					if (call != null) {
						call.cancel();
					}
				}
			}
			for (Call call : httpDownloadClient.dispatcher().runningCalls()) {
				Object tagNow = call.request().tag();
				if(tagNow!=null&&tag.equals(tagNow.toString())){
					if (call != null) {
						call.cancel();
					}
				}
			}
		}
		// Clears the dialog text after the calls are cancelled.
		Alert.getInstance().setDialogText("");
	}
	/**
	 * Cancels the NetWorkUtils requests tied to this context; downloads are not touched.
	 */
	public static void cancel(Context mContext){
		NetWorkUtils.getInstance().cancelTag(mContext);
	}
	
	/**
	 * Covers only NetWorkUtils requests, not calls on httpDownloadClient or the per-call upload
	 * clients.
	 */
	public static void cancelAll(){
		NetWorkUtils.getInstance().cancelAll();
	}
	
	/**
	 * Sends a custom message as an error report through post, using an empty JsonHttpHandler, so
	 * the outcome is ignored.
	 */
	public static void sendCustomLog(String message) {
		Map<String, Object> params = new HashMap<>();
		// Line breaks are written as <br> around commas and braces so the JSON-like message reads
		// line by line in the HTML report.
		params.put("bug", "Stack trace " + message + " at  " + Utils.getPhoneAndUserInfo(AppManager.getAppManager().getNowContext()).replace("程序崩溃了...", "")+"<br>"
				+message.replace(",", ",<br>").replace("{","<br>{<br>").replace("}","<br>}"));
		params.put("des", message);
		params.put("account", "自定义log");
		params.put("sendto","dev1@mail.example,dev2@mail.example");
		post("http://errorlog.example:9903/ErrorMail/errorMail.do?method=deBug", params, new JsonHttpHandler());

	}
	//异常log上传服务器
	public static void sendErrorLog(String e,String message,String trace) {
		// Builds a report from device and user info, the recent trace and the stack text, logs it
		// in full and posts it unless it contains "logout".
		Log.w("初始化发送崩溃日志");
		String userName = ZenletixDbUtils.getInstance().getUserName();
		// The account label is "(brand)model" plus either the user name or a no-user marker when
		// the name is empty.
		String uid = "("+Build.BRAND+")"+Build.MODEL+" "+(userName.equals("") ? "无用户信息" :"用户:"+userName);
		String content;

		content = Utils.getPhoneAndUserInfo(AppManager.getAppManager().getNowContext());
		content = content+"\n\n"+"最近轨迹:"+trace+"\n\n"+"错误原因:" +
				"\n"+"Stack trace:"+"  \n"+e;
		Log.e("begain~~~~~~~~~\n"+content+"\n~~~~~~~~~end",true);
		// Any content that contains "logout" is only logged, never posted.
		if(!content.contains("logout")) {
			Map<String, Object> params = new HashMap<>();
			// Newlines become <br> so the report keeps its layout as HTML.
			params.put("bug", content.replace("\n", "<br>"));
			params.put("des", message);
			uid=uid.replace("\n", "<br>");
			
			params.put("account", uid);

			params.put("sendto","dev1@mail.example,dev2@mail.example");
			post("http://errorlog.example:9903/ErrorMail/errorMail.do?method=deBug", params, new JsonHttpHandler());
		}
	}
	/**
	 * One "key:value" line per header, in the map's iteration order, for logging or display.
	 */
	public static String getHeadMapString(){
		StringBuffer sb = new StringBuffer();
		Map<String, String> headers = OKHttpUtil.getInstance().getHeadermap();
		Iterator<?> iter = headers.keySet().iterator();
		while (iter.hasNext()) {
			Object key = iter.next();
			sb.append(key.toString() + ":" + headers.get(key) + "\n");
		}
		return sb.toString();
	}


	/**
	 * Probes a URL's size with a GET on a worker thread and reports it on the UI thread. A non-200
	 * reply, an exception, or an unknown or negative length are all reported as 0, so 0 cannot
	 * tell "empty" from "unknown".
	 */
	public static void getServerFileLength(final String url,final ServerFileLengthListener listener){
		ThreadUtils.run(()->{
			try {
				URL httpUrl = new URL(url);
				HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(httpUrl.openConnection());
				conn.setConnectTimeout(6000);
				conn.setRequestMethod("GET");
				conn.setRequestProperty("Accept-Language", "zh-CN");
				conn.setRequestProperty("Referer", url);
				conn.setRequestProperty("Charset", "UTF-8");
				conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows 7; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) " +
						"Chrome/47.0.2526.73 Safari/537.36 YNoteCef/5.8.0.1 (Windows)");
				conn.connect();
				if (conn.getResponseCode() == 200) {
					// getContentLength returns an int, so a size too large for it comes back as -1
					// and is reported as 0.
					long filesize = conn.getContentLength();
					if (filesize <= 0) {
						filesize = 0;
					}
					if(listener!=null) {
						final long finalFilesize = filesize;
						ThreadUtils.runOnUIThread(()->{
							listener.fileLength(finalFilesize);
						});
					}
				}else if(listener!=null){
					ThreadUtils.runOnUIThread(()->{
						listener.fileLength(0);
					});
				}
			} catch (Exception e) {
				if(listener!=null) {
					ThreadUtils.runOnUIThread(()->{
						listener.fileLength(0);
					});
				}
			}
		});
	}



}
