package com.zenletix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zenletix.R;
import com.zenletix.bean.CurrentPageType;
import com.zalterix.base.utils.Utils;
import com.zalterix.base.utils.constants.ConstantsData;
import com.zalterix.base.utils.constants.Urls;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.NetUtils;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstener;
import com.zalterix.sdk.course.download.DownloadManager;
import com.zalterix.sdk.course.download.ui.DownLoadActivity;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;
import com.zalterix.sdk.photoviewer.widget.ActionSheet;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Hosts the "mine" web page in a pull-to-refresh WebView and serves its native requests: opening
 * downloads, taking a head photo and uploading it.
 */
public class MyInfoActivity extends BaseWebViewActivity implements PullToRefreshBase.OnRefreshListener2{
	private MyInfoPageType myInfoPageType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData(savedInstanceState);
		getmPulltoRefresh().setOnRefreshListener(this);
		initView();
	}

	private void initView() {
		setTitle(getRes().getString(R.string.common_menu_mine));
		if (!getSp().getBoolean("ISLOGIN", false)) {
			gotoLoginPage();
		}else {
			loadFirstPage(MainActivity.mainActivity!=null?MainActivity.mainActivity.getH5VerMy():"1");
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.back_relative_layout) {
			if(actionSheet != null && !actionSheet.ismDismissed()){
				actionSheet.dismiss();
			}else {
				super.onClick(v);
			}
		}else {
			super.onClick(v);
		}
	}
	
	/**
	 * The saved head image path is restored before anything else reads it, so a recreated activity
	 * keeps the photo path chosen before recreation.
	 */
	private void initData(Bundle savedInstanceState) {
		if(savedInstanceState != null){
			filePath = savedInstanceState.getString("headImagePath");
		}
		getSp().putBoolean("isMobileValidatedShow", false);
		setCurrentPageType(CurrentPageType.MY);
		myInfoPageType = MyInfoPageType.HOME;
	}

	@Override
	public void onError(WebView view, int errorCode, String description,
			String failingUrl) {
		Log.i("");
	}

	@Override
	public boolean OverrideUrlLoading(WebView view, String url) {
		return false;
	}

	@Override
	public void PageFinished(WebView view, String url) {
		Log.i("--> PageFinished() url = " + url);
		getWebView().setVisibility(View.VISIBLE);
		setCurrentPageType(CurrentPageType.OTHER);
		myInfoPageType = MyInfoPageType.OTHER;
		// Only a URL containing "my?hv" counts as the home page; every other page shows the back
		// icon, hides the main tabs and marks the page type OTHER, which makes the back key
		// navigate inside the WebView.
		if (url.contains("my?hv")) {
			hideToolBarLeftIcon();
			setTitle(getRes().getString(R.string.common_menu_mine));
			MainActivity.showTab();
			setCurrentPageType(CurrentPageType.MY);
			myInfoPageType = MyInfoPageType.HOME;
		}else{
			showToolBarLeftIcon();
			MainActivity.hideTab();
		}
	}

	@Override
	public void PageStarted(WebView view, String url, Bitmap favicon) {
		Log.w("");
	}

	@Override
	public void JsPrompt(WebView view, String url, String message,
			String defaultValue, JsPromptResult result) {
		// The native request is read from the url argument by prefix; the prompt message and
		// default value are not used, and the result is never confirmed here.
		if (!TextUtils.isEmpty(url)) {
			if (url.startsWith("yxtapp:ntv_util:open_download")) {
				gotoDownloadPage();
			}else if (url.startsWith("yxtapp:ntv_util:user_takephoto")) {
				showPictureSourceChoice();
			}
		}

	}

	private ActionSheet actionSheet;
	private String filePath;
	private void showPictureSourceChoice() {
		// Single-photo picker cropped to 500 by 500; only the first returned photo is uploaded,
		// and an empty result list uploads nothing.
		actionSheet = PhotoViewerUtils.openSingleSelectPopupWindow(MyInfoActivity.this, true, true, 500, 500, new GalleryFinal.OnHanlderResultCallback() {
        	@Override
        	public void onHanlderSuccess(int reqeust_code,List<PhotoInfo> resultList) {
        		if(resultList.size() > 0){
        			uploadHeadImage(resultList.get(0).getPhotoPath());
        		}
        	}
        	@Override
        	public void onHanlderFailure(int requestCode, String errorMsg){
        	}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		showActionBar();
		// The ISMYINFOLASTTOKEN flag forces a one-time reload of the home page and is cleared
		// right after, so later resumes do not reload again.
		if(getSp().getBoolean("ISMYINFOLASTTOKEN", false)){
			loadFirstPage(MainActivity.mainActivity!=null?MainActivity.mainActivity.getH5VerMy():"1");
			getSp().putBoolean("ISMYINFOLASTTOKEN", false);
		}
		// Collection pages are reloaded on every resume so changes made in other screens show up.
		if (getWebView() != null && getWebView().getUrl() != null && getWebView().getUrl().contains("my/collection")) {
			getWebView().reload();
		}
		
	}
	
	public void loadFirstPage(String ver){
		// The version goes after "#/my?hv=", which also produces the "my?hv" marker that
		// PageFinished uses to detect the home page.
		getWebView().loadUrl(Urls.Base_Agent_Url+"#/my?hv=" + ver);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only on non-home pages; on the home page it returns false, so the key
		// is not handled here.
		boolean b = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && myInfoPageType.getValue() == MyInfoPageType.OTHER.getValue() ) {
			if(actionSheet != null && !actionSheet.ismDismissed()){
				actionSheet.dismiss();
			}else {
				dealWebViewBack();
			}
			b = true;
		}
		return b;
	}
	
	/**
	 * Opens the download page, first starting the download service if needed; if the service is
	 * stopped while unfinished tasks exist and the network is up, the user is asked before
	 * continuing, with a mobile-data note when not on Wi-Fi.
	 */
	private void gotoDownloadPage() {
		final DownloadManager downloadManager = DownloadManager.getInstance(getMbContext(), getSp().getString("USERID", ""), 4);
		if (!downloadManager.isDownloadManagerRunning()) {
			if (NetUtils.isNetworkConnected(getApplicationContext()) && downloadManager.containsDownloadingTask()) {
				Alert.getInstance().showTwo(getString(R.string.common_label_taskisgoon) + (NetUtils.isWifiConnected(getApplicationContext()) ? "" : getString(R.string.common_label_netstatus)), getString(R.string.common_label_tip), getString(R.string.common_btn_continuedownload), getString(R.string.common_btn_cancel),new AlertBackLinstener() {
					@Override
					public void rightBtn() {
						// The right button starts the service only so that stopAllTasks has
						// something to stop, leaving the pending tasks paused.
						if (!downloadManager.isDownloadManagerRunning()) {
							downloadManager.initDownloadTask();
						}
						downloadManager.stopAllTasks();
					}
					@Override
					public void rightBtn(String btnText) { 
					}
					@Override
					public void oneBtn() {
					}
					@Override
					public void middleBtn() {
					}
					@Override
					public void leftBtn() {
						if (!downloadManager.isDownloadManagerRunning()) {
							// 开启下载服务
							downloadManager.initDownloadTask();
						}
						showToast(getString(R.string.common_msg_goondownload));

						Intent intent = new Intent();
						// The intent is started from the parent activity, so this activity is
						// expected to run inside a host activity.
						intent.setClass(getParent(),DownLoadActivity.class);
						gotoActivity(getParent(), intent, null);
					}
					@Override
					public void leftBtn(String btnText) {
					}
				});
			}else {
				if (!downloadManager.isDownloadManagerRunning()) {
					// 开启下载服务
					downloadManager.initDownloadTask();
				}
				Intent intent = new Intent();
				intent.setClass(getParent(),DownLoadActivity.class);
				gotoActivity(getParent(), intent, null);
			}
		}else {
			Intent intent = new Intent();
			intent.setClass(getParent(),DownLoadActivity.class);
			gotoActivity(getParent(), intent, null);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString("headImagePath", filePath);
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * 获取token
	 * @param croppedHeadImagePath
	 */
	private void uploadHeadImage(final String croppedHeadImagePath) {
		getLoadingDialog().setText(getString(R.string.common_label_headupload));
		getLoadingDialog().show();
		Log.w(croppedHeadImagePath);
		HttpUtil.get(ConstantsData.DEFAULT_BASE_UPLOAD_QINIU  + "qiniu/userPhoto/token?isPrivate=0",
				new JsonHttpHandler() {
					private boolean uploadStarted;
					@Override
					public void onSuccessJSONObject(int statusCode, JSONObject response) {
						//返回的JSON对象token值
						uploadStarted = true;
						uploadQiNiu(croppedHeadImagePath,response);
					}

					@Override
					public void onFinish() {
						if (!uploadStarted) {
							getLoadingDialog().dismiss();
						}
					}

				});
	}

	/**
	 * 七牛上传头像
	 * @param croppedHeadImagePath
	 * @param response
	 */
	private void uploadQiNiu(String croppedHeadImagePath, JSONObject response){
		 // The token and the target filePath both come from the token response; if a key is
		 // missing optString yields an empty string instead of failing.
		 HttpUtil.uploadFileByFQiNiuProgress(response.optString("token"), croppedHeadImagePath, response.optString("filePath"), new JsonHttpHandler() {
			@Override
			public void onSuccess(int statusCode,String responseString) {
				super.onSuccess(statusCode,responseString);
				getLoadingDialog().dismiss();
				reportUrl2Server(responseString);
			}
			
			@Override
			public void onProgress(double bytesWritten, double totalSize, double percent) {
				super.onProgress(bytesWritten, totalSize, percent);
				// The percent value is truncated to an int for the dialog, so 99.7 shows as 99.
				getLoadingDialog().setProgress((int) percent);
			}

			@Override
			public void onFinish() {
				getLoadingDialog().dismiss();
			}
		});
	}
	
	private void reportUrl2Server(final String headPictureUrl){
		HashMap<String, Object> paramsEntity = new HashMap<String, Object>();
		paramsEntity.put("headPictureUrl", headPictureUrl);
		// The upload response string itself is sent as headPictureUrl.
		HttpUtil.put(Urls.BaseHostUrl + "users/" + getSp().getString("USERID") + "/uploadPhoto", HttpUtil.getGson().toJson(paramsEntity), new JsonHttpHandler() {
			@Override
			public void onSuccess(int statusCode, String responseString) {
				// Only 204 pushes the new photo to the page and shows the success toast.
				if (statusCode == 204) {
						showToast(getString(R.string.common_label_headuploaded),true);
						try {
							callBackJsRereshAfterChangeHeadImage(headPictureUrl);
						} catch (Exception e) {
							Log.e(e.getMessage(), true);
							e.printStackTrace();
						}
				}
			}

		});
	}
	
	/**
	 * 个人中心callback返回js
	 */
	private void callBackJsRereshAfterChangeHeadImage(String pictureUrl) {
		String p = "";
		try {
			// The JSON payload is URL-encoded so that quotes in it cannot break the single-quoted
			// JavaScript argument; the URL is inserted without JSON escaping.
			p = URLEncoder.encode(String.format("{\"pluginname\":\"%s\",\"tagname\":\"%s\",\"param\":{\"photoUrl\":\"%s\"}}" , "cb", "",pictureUrl),"UTF-8");
			getWebView().loadUrl("javascript:window.y_bridge_public.ntvCB(" + "'" + p + "'"+")");
			Log.e("javascript:window.y_bridge_public.ntvCB(" + "'" + p + "'"+")");
			// The reload runs right after the callback call is queued.
			getWebView().reload();
		} catch (UnsupportedEncodingException e) {
			Log.e(e.getMessage(), true);
			e.printStackTrace();
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		String url = getWebView().getUrl();
		
		// Loading blank content first, then clearing cache and history, makes the reload of the
		// saved URL start from a fresh page.
		getWebView().loadDataWithBaseURL(null,"", "text/html",
				"utf-8", null);// 加载空内容
		
		getWebView().clearFormData();
		getWebView().clearCache(true);
		getWebView().clearHistory();
		getWebView().destroyDrawingCache();
		
		getWebView().loadUrl(url);
		
		// Cached .jpg files are deleted recursively under the WebView cache folder; listFiles
		// returns null for a missing folder, and getFile then does nothing.
		getFile(new File(ConstantsData.DEFAULT_WEBVIEW_CACHE_FOLDER).listFiles());
	}
	
	private void getFile(File[] tempList){
		if(tempList!=null){
			for (int i = 0; i < tempList.length; i++) {
				if (tempList[i].isFile()) {
					File f = tempList[i];
					if (f != null) {//再判断是否存在
						// The match is on ".jpg" anywhere in the file name, not only as the
						// extension.
						if (f.exists()&&f.getName().contains(".jpg")) {
							String fn = f.getAbsolutePath();
							long ls = f.length();
							boolean s = f.delete();// 如果是文件，就删除
							Log.w("文件："+fn+"("+Utils.convertFileSize(ls)+") 删除"+(s?"成功":"失败"));
						}
					}
				}else{//文件夹
					getFile(tempList[i].listFiles());
				}
			}
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		Log.w("");
	}
	
	public MyInfoPageType getMyInfoPageType() {
		return myInfoPageType;
	}

	public void setMyInfoPageType(MyInfoPageType myInfoPageType) {
		this.myInfoPageType = myInfoPageType;
	}

	/**
	 * The int value is what onKeyDown compares; setValue changes it for every user of the
	 * constant.
	 */
	public static enum MyInfoPageType{
		
		HOME(0), OTHER(1);
		
		private int value;
		
		private MyInfoPageType(int value) {
			this.setValue(value);
		}
		
		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}
	}
}
