/*
 * Shows a community web page in a web view and turns the page's protocol messages into native
 * actions. BaseMainOnProxyCallBack receives each message and hands it to a private helper. When
 * the answer comes later, the message is kept in `protocol` and answered through callBackJs. Photo
 * uploads go through the presenter and return in uploadImageSuccess and then getPic. Audio
 * recording runs in NewRecordFragment, whose listener posts to mHandler; that starts the upload,
 * which returns in uploadSuccess. Flags set by the page decide what back does, and EventBus
 * registration lasts from onCreate to onDestroy.
 */
package com.ixranix.community.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ixranix.community.R;
import com.ixranix.community.common.CommunityConfigManager;
import com.ixranix.community.common.CommunityConstantsData;
import com.ixranix.community.entity.CommunityCommonPlate;
import com.ixranix.community.entity.CommunityExpert;
import com.ixranix.community.entity.CommunityExpertFiled;
import com.ixranix.community.entity.CommunityUploadModule;
import com.ixranix.community.entity.PostModule;
import com.ixranix.community.entity.UploadModule;
import com.ixranix.community.event.PlateEvent;
import com.ixranix.community.event.PraiseEvent;
import com.ixranix.community.event.ReLoadWebView;
import com.ixranix.community.iView.ICommunityCommonPresent;
import com.ixranix.community.presenter.CommunityCommonPresent;
import com.ixranix.community.utils.CommunityUtils;
import com.ixranix.http.asynchttp.GsonTools;
import com.ixranix.community.utils.SharedPreferencesUtil;
import com.ixranix.community.utils.Utils;
import com.ixranix.community.utils.Utils_Dialog;
import com.ixranix.community.utils.Utils_String;
import com.ixranix.http.asynchttp.Header;
import com.ixranix.http.asynchttp.HttpUtil;
import com.ixranix.http.asynchttp.TextHttpResponseHandler;
import com.zalterix.record.fragment.NewRecordFragment;
import com.zalterix.record.listener.RecordListener;
import com.zalterix.record.utils.Constants;
import com.zalterix.sdk.ksyun.FirstEvent;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;
import com.zalterix.sdk.permission.impl.OnPermissionsDeniedListener;
import com.zalterix.sdk.permission.impl.OnPermissionsGrantedListener;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;
import com.zalterix.sdk.ui.pickerview.bean.LinkifyEnum;
import com.zalterix.sdk.ui.pickerview.listener.CallBackListener;
import com.zalterix.sdk.ui.util.ConfirmDialogUtil;
import com.zalterix.sdk.webview.YXTX5WebView;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.sdk.webview.proxy.OnProxyCallBack;
import com.zalterix.sdk.xuanke.activity.VideoCourseActivity;
import com.zalterix.sdk.xuanke.data.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunityWebViewActivity extends BaseActivity
		implements ICommunityCommonPresent {
	private static final String TAG = CommunityWebViewActivity.class.getSimpleName();
	public NBSTraceUnit _nbs_trace;
	/**
	 * The message that a pending result will answer. Starting a recording, stopping one, uploading
	 * and setting the right toolbar item all overwrite it, so a newer request takes the place of
	 * an older one still waiting.
	 */
	protected ProtocolModel protocol;
	protected YXTX5WebView community_webView;

	/**
	 * Read from the "COMMUNITY_WEBVIEW_URL" extra in onCreate and again in onNewIntent.
	 */
	private String webViewUrl;

	private CommunityCommonPresent communityCommonPresent;

	/**
	 * Filled by getPic with one slot per uploaded photo, kept in selection order.
	 */
	private String[] imageStringArray;

	/**
	 * Always the same object as this once onCreate has run; anonymous listeners use it as their
	 * Context.
	 */
	private CommunityWebViewActivity instance = null;

	/**
	 * The "max" parameter of the upload message, passed to the picker as its selection limit.
	 */
	private int maxPhotoNum;

	protected SharedPreferencesUtil spf;

	/**
	 * Created when photos are picked and then replaced by the list the presenter returns, which
	 * carries the published URLs.
	 */
	private List<UploadModule> uploadModuleList;

	/**
	 * The "id" parameter of the latest start-record message.
	 */
	private String answerId = "";

	private ClipboardManager clipboardManager;

	private ImageView imageView_loading;

	/**
	 * Set by the "touchMove" message and reset to false at each start-record.
	 * device_audio_stoprecord reads it to choose between cancelling and hiding the recorder.
	 */
	private boolean isSmoothCancel = false;

	/**
	 * Recording length from recordFinish, in milliseconds. uploadSuccess turns it into whole
	 * seconds.
	 */
	private long recodeTime;

	/**
	 * Set by the "confirmLeave" message. While true and isBackClose is false, back shows a confirm
	 * dialog first.
	 */
	private boolean isTranshipBack = false;

	/**
	 * Set by the "closeWindow" message. When true, back finishes the activity at once.
	 */
	private boolean isBackClose = false;

	/**
	 * Points at the live activity. onCreate sets it, and onDestroy clears it only while it still
	 * points at the instance being destroyed.
	 */
	private static CommunityWebViewActivity communityWebViewActivity = null; //单例

	/**
	 * Synchronized on the class, like the blocks in onCreate and onDestroy, so the null check and
	 * the assignment cannot interleave with them.
	 */
	private static synchronized void syncInit() {
		if (communityWebViewActivity == null) {
			communityWebViewActivity = new CommunityWebViewActivity();
		}
	}

	/**
	 * After onCreate has run, this returns the activity stored there.
	 */
	public static CommunityWebViewActivity getInstance() {
		syncInit();
		return communityWebViewActivity;
	}

	public YXTX5WebView getWebView() {
		return community_webView;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Loads the new URL without the "source" and "token" headers that initView sends, then
		// runs a script that makes the page reload itself.
		if (intent != null) {
			webViewUrl = intent.getStringExtra("COMMUNITY_WEBVIEW_URL");
			community_webView.loadUrl(webViewUrl);
			community_webView.loadUrl("javascript:window.location.reload(true)");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Tracing starts before super.onCreate so that the whole creation is measured.
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_community_webview);

		// Must be set before spf and initView, since both use instance as their Context.
		instance = this;
		// Taken under the class lock so it cannot race with getInstance or onDestroy.
		synchronized (CommunityWebViewActivity.class) {
			communityWebViewActivity = this;
		}

		// 初始化presenter
		communityCommonPresent = new CommunityCommonPresent(getApplicationContext(), this);

		spf = new SharedPreferencesUtil(instance);

		// Read before initView, because initView loads this URL right away.
		webViewUrl = getIntent().getStringExtra("COMMUNITY_WEBVIEW_URL");

		initView();

		// EventBus refuses a second registration of the same subscriber, so the check keeps a
		// repeated onCreate path from throwing.
		if (!EventBus.getDefault().isRegistered(this)) {
			//订阅事件
			EventBus.getDefault().register(this);
		}
		NBSAppInstrumentation.activityCreateEndIns();
	}

	/**
	 * Wires the back icon to goBack, applies the shared web view settings, installs the clients
	 * and the protocol bridge, and then loads the first page.
	 */
	private void initView() {
		showToolbarLeftIcon();
		setToolbarLeftIcon(R.drawable.skin_nav_back_icon);
		setToolbarLeftIconListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v,this);
				goBack();
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		community_webView = (YXTX5WebView) findViewById(R.id.community_webView);

		imageView_loading = (ImageView) findViewById(R.id.img_community_webview_loading);

		initImageLoading(imageView_loading);

		//WebView setting
		CommunityUtils.getYXTX5WebViewSetting(instance, community_webView);
		// Navigation and error callbacks come to ReaderWebViewClient, and page protocol messages
		// come to BaseMainOnProxyCallBack.
		community_webView.setWebViewClient(new ReaderWebViewClient());
		community_webView.registerProtocolCallBack(new BaseMainOnProxyCallBack());
		community_webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView webView, String title) {
				super.onReceivedTitle(webView, title);
			}

			// These are legacy chooser entry points with no @Override. Each one only opens the
			// generic picker from openFileChooseProcess.
			@SuppressWarnings("unused")
			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				// The callback is not kept; uploadFile stays unchanged
				uploadFile = uploadFile;
				openFileChooseProcess();
			}

			@SuppressWarnings("unused")
			public void openFileChooser(
					ValueCallback<Uri> uploadMsg, String acceptType) {
				uploadFile = uploadFile;
				openFileChooseProcess();
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg,
										String acceptType, String capture) {
				uploadFile = uploadFile;
				openFileChooseProcess();
			}

			@Override
			public void onProgressChanged(WebView paramWebView, int paramInt) {
				// Any progress value below 100 shows the loading overlay and its animation again,
				// and 100 hides them. A new navigation therefore brings the overlay back.
				Log.e("加载进度", paramInt + "");
				if (paramInt == 100) {
					findViewById(R.id.rel_community_loading).setVisibility(View.GONE);
					stopImageLoading();
				} else {
					findViewById(R.id.rel_community_loading).setVisibility(View.VISIBLE);
					startImageLoading();
				}
				super.onProgressChanged(paramWebView, paramInt);
			}

			@Override
			public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
									  JsPromptResult result) {
				// Every prompt is cancelled and true is returned, so no prompt dialog ever appears
				// and the page gets the cancelled result.
				Log.e(TAG, "url = " + url);

				result.cancel();
				return true;
			}


			@Override
			public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				// A chooser request that is still waiting gets a null answer first, so the earlier
				// page request is released before the new callback takes its place.
				if (mUploadMessage5 != null) {
					mUploadMessage5.onReceiveValue(null);
					mUploadMessage5 = null;
				}
				mUploadMessage5 = filePathCallback;

				Intent intent = fileChooserParams.createIntent();
				try {
					// The result comes back in onActivityResult under
					// FILECHOOSER_RESULTCODE_FOR_ANDROID_5. If no app can handle the intent, the
					// callback is dropped and false is returned, so the web view deals with the
					// request itself.
					startActivityForResult(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
				} catch (ActivityNotFoundException e) {
					mUploadMessage5 = null;
					return false;
				}
				return true;
			}
		});


		Map<String, String> headMap = new HashMap<String, String>();

		headMap.put("source", "503");
		headMap.put("token", CommunityConstantsData.BBS_TOKEN);
		// The first load sends the "source" and "token" headers. Later navigations inside the page
		// are not given these headers by this class.
		community_webView.loadUrl(webViewUrl, headMap);
	}


	com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile;
	private ValueCallback<Uri> mUploadMessage;
	/**
	 * These request codes select the branches of onActivityResult.
	 */
	public static final int FILECHOOSER_RESULTCODE = 5173;
	public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5174;
	/**
	 * Holds the page's file-chooser callback from onShowFileChooser until onActivityResult answers
	 * it.
	 */
	private ValueCallback<Uri[]> mUploadMessage5;

	/**
	 * Opens a system chooser for any openable content type.
	 */
	private void openFileChooseProcess() {
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("*/*");
		startActivityForResult(Intent.createChooser(i, "test"), 0);
	}

	/**
	 * Each branch answers its stored callback exactly once and then clears it. A cancelled or
	 * empty result reaches the page as null, and parseResult returns null unless resultCode is
	 * RESULT_OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == FILECHOOSER_RESULTCODE) {
			if (null == mUploadMessage) {
				return;
			}
			Uri result = null;
			if (data != null && resultCode == RESULT_OK) {
				result = data.getData();
			}
			mUploadMessage.onReceiveValue(result);
			mUploadMessage = null;

		} else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
			if (null == mUploadMessage5) {
				return;
			}
			mUploadMessage5.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
			mUploadMessage5 = null;


		}
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	/**
	 * Only logs errors and page events. Returning false from shouldOverrideUrlLoading keeps every
	 * navigation inside this web view.
	 */
	class ReaderWebViewClient extends WebViewClient {
		@Override
		public void onReceivedError(WebView webView, WebResourceRequest req, WebResourceError rerr) {
			Log.e(TAG, "加载错误信息：" + rerr.getDescription() + "---" + rerr.getErrorCode());
		}

		@Override
		public void onReceivedHttpError(WebView webView, WebResourceRequest req, WebResourceResponse rerr) {
			super.onReceivedHttpError(webView, req, rerr);
			Log.e(TAG, "onReceivedHttpError加载错误信息：" + "---" + rerr.toString());
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.e("shouldOverrideUrlLoading" + "----------", url + "---");
			return false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Log.e("Base页面加载后", url);
			// Focus moves to the web view so that key and input events reach the loaded page.
			view.requestFocus();
			// If automatic image loading is off when a page finishes, it is turned on so the
			// page's images get loaded.
			if (!view.getSettings().getLoadsImagesAutomatically()) {
				view.getSettings().setLoadsImagesAutomatically(true);
			}
		}


		@Override
		public void onPageStarted(WebView webView, String url, Bitmap favicon) {
			super.onPageStarted(webView, url, favicon);
			Log.e(TAG, "页面加载开始。。。");
		}

	}

	/**
	 * Maps each page protocol name to one action. The handler for uploadimageplus only logs.
	 */
	class BaseMainOnProxyCallBack extends OnProxyCallBack {
		@Override
		public void biz_util_open(View view, ProtocolModel protocolModel) throws JSONException {
			Log.e(TAG, "biz_util_open" + "----" + "protocolModel:" + protocolModel.getParam());
			managerNative(protocolModel);
		}

		@Override
		public void biz_util_openlink(View view, ProtocolModel protocolModel) throws JSONException {
			Log.e(TAG, "biz_util_openlink" + "---" + "protocolModel:" + protocolModel.getParam());
			openLink(protocolModel);
		}

		@Override
		public void ui_navigation_setright(View view, ProtocolModel protocolModel) throws JSONException {
			Log.e(TAG, "ui_navigation_setright" + "-----" + "protocolModel:" + protocolModel.getParam());
			managerRightItem(protocolModel);
		}

		@Override
		public void biz_util_previewimage(View view, ProtocolModel protocolModel) throws JSONException {
			Log.e(TAG, "biz_util_previewimage" + "-----" + "protocolModel:" + protocolModel.getParam());
			previewImage(protocolModel);
		}

		@Override
		public void biz_util_uploadimage(View view, ProtocolModel protocolModel) throws JSONException {
			Log.e(TAG, "biz_util_uploadimage" + "----" + "protocolModel:" + protocolModel.getParam());
			uploadPhoto(protocolModel);
		}

		@Override
		public void biz_util_uploadimageplus(View view, ProtocolModel protocolModel) throws JSONException {
			Log.e(TAG, "biz_util_uploadimageplus" + "----" + "protocolModel:" + protocolModel.getParam());
		}

		@Override
		public void ui_navigation_settitle(View view, ProtocolModel protocolModel) throws JSONException {
			Log.e(TAG, "ui_navigation_settitle" + "----" + "protocolModel:" + protocolModel.getParam());
			setWebViewTitle(protocolModel);
		}

		@Override
		public void ui_navigation_back(View view, ProtocolModel protocolModel) throws JSONException {
			// Closes the activity straight away. The isBackClose and isTranshipBack flags that
			// goBack honours are not checked here.
			super.ui_navigation_back(view, protocolModel);
			finish();
		}

		@Override
		public void ui_navigation_close(View view, ProtocolModel protocolModel) throws JSONException {
			super.ui_navigation_close(view, protocolModel);
			finish();
		}

		@Override
		public void device_audio_startrecord(View view, ProtocolModel protocolModel) throws JSONException {
			// Checks the microphone permission first, then resets the cancel flag and stores the
			// message and its "id", because showRecord and the record listener answer this message
			// later.
			int result = ContextCompat.checkSelfPermission(instance, "android.permission.RECORD_AUDIO");
			Log.e(TAG, "device_audio_startrecord" + "----" + "protocolModel:"
					+ protocolModel.getParam() + "----" + result);

			isSmoothCancel = false;
			protocol = protocolModel;
			answerId = CommunityUtils.getProtoPrm(protocol.getParam()).optString("id");
			if (result != PackageManager.PERMISSION_GRANTED) {
				// On grant, the listener only sends the page an empty success object. The recorder
				// opens on a later start-record message that arrives while the permission is held.
				requestRecordPermission(answerId, protocol);
			} else {
				showRecord(answerId, protocol);
			}
		}

		@Override
		public void device_audio_stoprecord(View view, ProtocolModel protocolModel) throws JSONException {
			Log.e(TAG, "device_audio_stoprecord" + "----" + "protocolModel:" + protocolModel.getParam());
			protocol = protocolModel;
			// The page is answered with an empty object before the recorder is told to stop. A
			// finger that moved out of the button cancels the recording, and any other case goes
			// through hideRecord.
			community_webView.callBackJs(true, protocolModel, new JSONObject().toString());
			if (!isSmoothCancel) {
				hideRecord();
			} else {
				mRecordFragment.recordCancel();
			}
		}

		@Override
		public void biz_util_share(View view, ProtocolModel protocolModel) throws JSONException {
			Log.e(TAG, "biz_util_share" + "----" + "protocolModel:" + protocolModel.getParam());
			// When the host app has registered no share handler, the message is ignored without a
			// reply.
			if (CommunityConfigManager.getInstance().getiCommunitySharePost()!=null) {
				CommunityConfigManager.getInstance().getiCommunitySharePost().sharePost(protocolModel, instance);
			}
		}

		@Override
		public void ui_message_post(View view, ProtocolModel protocolModel) throws JSONException {
			Log.e(TAG, "ui_message_post" + "----" + "protocolModel:" + protocolModel.getParam());
			managerSelfProtocolModel(protocolModel);
		}

		@Override
		public void biz_player_open(View view, ProtocolModel protocolModel) throws JSONException {
			Log.e(TAG, "biz_player_open" + "----" + "protocolModel:" + protocolModel.getParam());
			// Reads the "url" parameter and hands it to the host's player. As with share, nothing
			// happens when no handler is configured.
			String playUrl = CommunityUtils.getProtoPrm(protocolModel.getParam()).optString("url");
			if (CommunityConfigManager.getInstance().getiCommunitySharePost()!=null) {
				CommunityConfigManager.getInstance().getiCommunitySharePost().playVideo(playUrl, instance);
			}
		}
	}


	/**
	 * A missing "title" gives an empty string from optString, so the toolbar title becomes blank.
	 */
	private void setWebViewTitle(ProtocolModel protocolModel) {
		String title = CommunityUtils.getProtoPrm(protocolModel.getParam()).optString("title");
		setToolbarTitle(title);
	}

	private void openLink(ProtocolModel protocolModel) {
		String url = CommunityUtils.getProtoPrm(protocolModel.getParam(), "url");
		String title = CommunityUtils.getProtoPrm(protocolModel.getParam(), "title");
		// Opens the link in a separate out-link activity instead of this web view, passing its url
		// and title as extras.
		startActivity(new Intent(instance, CommunityOutLinkWebViewActivity.class).putExtra("COMMUNITY_WEBVIEW_URL", url).putExtra("title", title));
	}

	/**
	 * Dispatches on the "name" parameter, and names it does not know are ignored. The clipboard
	 * manager is fetched on every call, though only "paste" uses it.
	 */
	private void managerSelfProtocolModel(ProtocolModel protocolModel) {
		clipboardManager = (ClipboardManager) getApplicationContext()
				.getSystemService(Context.CLIPBOARD_SERVICE);

		String id = CommunityUtils.getProtoPrm(protocolModel.getParam(), "name");
		boolean confirm = CommunityUtils.getProtoPrm(protocolModel.getParam()).optBoolean("confirm");
		boolean close = CommunityUtils.getProtoPrm(protocolModel.getParam()).optBoolean("close");

		switch (id) {
			case "closeWindow":
				// When close is true, back finishes at once and the leave confirmation is switched
				// off. When close is false, only isBackClose is cleared.
				isBackClose = close;
				if (close) {
					isTranshipBack = false;
				}
				break;
			case "confirmLeave":
				isTranshipBack = confirm;
				break;
			case "touchMove":
				// Keeps the cancel state for device_audio_stoprecord and tells the recorder
				// whether the finger is outside the button.
				isSmoothCancel = CommunityUtils.getProtoPrm(protocolModel.getParam()).optBoolean("cancel");
				if (isSmoothCancel) {
					mRecordFragment.handMoveOut();
				} else {
					mRecordFragment.handMoveInside();
				}
				break;
			case "paste":
				ClipData clipData = clipboardManager.getPrimaryClip();
				// Only the first clip item is used. A non-text item becomes "", and an empty
				// clipboard sends no reply at all.
				if (clipData != null && clipData.getItemCount() > 0) {
					ClipData.Item item = clipData.getItemAt(0);
					CharSequence cs = item.getText();

					Map<String, Object> pasteMap = new HashMap<>();
					pasteMap.put("text", cs != null ? cs.toString() : "");
					// The param is replaced with {"text": ...} so the reply carries the clipboard
					// text back to the page.
					protocolModel.setParam(GsonTools.createGsonString(pasteMap));

					community_webView.callBackJs(true, protocolModel);
				}
				break;

			case "yxt_app_praised":
				// Tells EventBus subscribers elsewhere in the app that a praise happened.
				EventBus.getDefault().post(new PraiseEvent());
				break;
		}
	}

	/**
	 * Accepts "urls" either as a JSON array or as one string split on ";". "current" is the index
	 * to show first and is 0 when it is missing.
	 */
	private void previewImage(ProtocolModel protocolModel) {
		int current = CommunityUtils.getProtoPrm(protocolModel.getParam()).optInt("current");
		JSONArray jsArray = CommunityUtils.getProtoPrm(protocolModel.getParam()).optJSONArray("urls");
		if (jsArray != null) {
			try {
				ArrayList<String> imgUrls = new ArrayList<String>();
				for (int i = 0; i < jsArray.length(); i++) {
					imgUrls.add(jsArray.get(i).toString());
				}
				PhotoViewerUtils.openPrewiewPic(instance, imgUrls, current);
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
			}
		} else {
			String imgUrls = CommunityUtils.getProtoPrm(protocolModel.getParam(), "urls");
			if (!Utils_String.isEmpty(imgUrls)) {
				// For example, "a.jpg;b.jpg" becomes a list of two entries. An empty string opens
				// nothing.
				String[] imgurlList = imgUrls.split(";");
				ArrayList<String> imgList = new ArrayList<>();
				for (String str : imgurlList) {
					imgList.add(str);
				}
				PhotoViewerUtils.openPrewiewPic(instance, imgList, current);
			}
		}
	}

	/**
	 * Stores the message and the photo limit and clears the "KEY_UPLOAD_FAILED" flag before the
	 * picker opens. If selection fails, nothing is sent back to the page.
	 */
	private void uploadPhoto(ProtocolModel protocolModel) {
		protocol = protocolModel;
		maxPhotoNum = CommunityUtils.getProtoPrm(protocol.getParam()).optInt("max");
		spf.putBoolean("KEY_UPLOAD_FAILED", false);
		String functionname = CommunityUtils.getProtoPrm(protocol.getParam()).optString("functionname");
		String modulename = CommunityUtils.getProtoPrm(protocol.getParam()).optString("modulename");
		String imageFrom = CommunityUtils.getProtoPrm(protocol.getParam()).optString("imageFrom");
		PhotoViewerUtils.openMultSelct(true, true, 400, maxPhotoNum, new ArrayList<PhotoInfo>(), new GalleryFinal.OnHanlderResultCallback() {
			@Override
			public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
				// The progress dialog stays up until getPic dismisses it after the presenter
				// reports success.
				Utils_Dialog.showCommitProgressDialog(instance, getString(R.string.common_uploadtips), false);
				uploadModuleList = new ArrayList<>();
				for (int i = 0; i < resultList.size(); i++) {
					UploadModule uploadModule = new UploadModule();
					// pid is the selection index, which ties each upload result back to its place
					// in the order.
					uploadModule.setPid(i);
					uploadModule.setFilePath(resultList.get(i).getPhotoPath());
					uploadModuleList.add(uploadModule);
				}
				// The presenter reports back through uploadImageSuccess, and that leads to getPic.
				communityCommonPresent.uploadImage(uploadModuleList);
			}

			@Override
			public void onHanlderFailure(int requestCode, String errorMsg) {
			}
		});
	}

	private void getPic() {
		// The array always has one slot per module. A module with an empty publish URL leaves its
		// slot null, so the positions still match the selection order.
		imageStringArray = new String[uploadModuleList.size()];
		for (int i = 0; i < uploadModuleList.size(); i++) {
			String imgPath = uploadModuleList.get(i).getPublishUrl();
			if (!Utils_String.isEmpty(imgPath)) {
				imageStringArray[i] = imgPath;
			}
		}
		callBackJsUpLoadImage(imageStringArray);
		Utils_Dialog.dissmisCommitProgressDialog();
	}

	private void callBackJsUpLoadImage(String[] imgs) {
		// The message param is replaced by the JSON array of URLs, and the stored upload message
		// is answered with it.
		protocol.setParam(GsonTools.createGsonString(imgs));
		community_webView.callBackJs(true, protocol);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
		// super.onKeyDown is never called, so goBack alone decides what the back key does. Other
		// keys are reported as not handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
		}
		return false;
	}

	/**
	 * Checks in order: a visible recorder is hidden and nothing else happens, then isBackClose
	 * finishes, then isTranshipBack asks for confirmation, and otherwise the web history steps
	 * back or the activity finishes when there is no history.
	 */
	private void goBack() {
		if (mRecordFragment != null && mRecordFragment.getVisibility() == View.VISIBLE) {
			mRecordFragment.setVisibility(View.GONE);
			hideRecord();
			return;
		}

		if (isBackClose) {
			finish();
		} else if (isTranshipBack) {
			// onSuccess keeps the user on the page. onFailure clears isTranshipBack, so the next
			// back skips the dialog, and then steps back in history or finishes.
			ConfirmDialogUtil.getInstance(instance).showConfirm(getString(R.string.common_exit), "", new String[]{getString(R.string.common_ok), getString(R.string.common_cancel)}, true, LinkifyEnum.WEB_URLS, new CallBackListener() {
				@Override
				public void onSuccess() {
					super.onSuccess();
				}

				@Override
				public void onFailure() {
					isTranshipBack = false;
					if (community_webView.canGoBack()) {
						community_webView.goBack();
					} else {
						finish();
					}
				}
			});
		} else {
			if (community_webView.canGoBack()) {
				community_webView.goBack();
			} else {
				finish();
			}
		}
	}


	/**
	 * Stays null until showRecord finds or creates the fragment. The back, stop and touchMove
	 * paths all read it.
	 */
	private NewRecordFragment mRecordFragment;

	// 1: recording started, 2: recording stopped, 3: recording finished (upload the file)
	private Handler mHandler = new Handler(new Handler.Callback() {
		// The handler is created with the activity on its main thread, so record listener events
		// are handled there whatever thread sends them.
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					Utils_Dialog.setDialogText(getString(R.string.community_string_recordcomplete));
					Utils_Dialog.showDialog();
					break;
				case 2:
					Utils_Dialog.hideDialog();
					Utils_Dialog.setDialogText("");
					try {
						// When recording ends, the page gets a failure reply carrying an empty
						// object. The upload result is sent separately through uploadSuccess.
						community_webView.callBackJs(false, protocol, new JSONObject().toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 3:
					String filePath = msg.getData().getString("filePath");
					String fileName = msg.getData().getString("fileName");
					// The length is kept because uploadSuccess runs later and reports it as the
					// file duration.
					recodeTime = msg.getData().getLong("recordTime");

					Utils_Dialog.setDialogText(getString(R.string.community_string_recordupload));
					Utils_Dialog.showDialog();
					// The presenter's upload reply arrives in uploadSuccess, which answers the
					// message stored in protocol.
					communityCommonPresent.uploadRecordAndVideo(filePath, true);

					break;
			}
			return false;
		}
	});

	private void managerNative(ProtocolModel protocolModel) throws JSONException {
		// Every action waits for this catalog request, because its "canPublish" flag decides
		// whether the publish and edit screens may open. When the request fails, nothing happens.
		HttpUtil.getAndHeaders(CommunityConstantsData.Base_Community_Api_Url + "bbs/catalogs/userCatalogs?needStatistics=1&type=1", new TextHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
			}

			@Override
			public void onSuccessJSONObject(int statusCode, JSONObject response) {
				super.onSuccessJSONObject(statusCode, response);
				Log.e(TAG, "getPlateList ---- " + "onSuccessJSONObject : statusCode : " + statusCode + "-----response" + response.toString());
				try {

					// A missing flag reads as false, so publishing and editing show the
					// no-permission toast.
					boolean canPublish = response.optBoolean("canPublish");

					String id = CommunityUtils.getProtoPrm(protocolModel.getParam(), "name");
					String boardName = CommunityUtils.getProtoPrm(protocolModel.getParam(), "boardName");
					String boardId = CommunityUtils.getProtoPrm(protocolModel.getParam(), "boardId");
					String expert = CommunityUtils.getProtoPrm(protocolModel.getParam(), "expert");
					String topic = CommunityUtils.getProtoPrm(protocolModel.getParam(),"topic");
					CommunityCommonPlate.DatasBean plate = new CommunityCommonPlate.DatasBean();
					plate.setCatalogName(boardName);
					plate.setCatalogId(boardId);
					plate.setTopic(topic);
					PlateEvent plateEvent = new PlateEvent();
					plateEvent.setCommunityPlate(plate);

					String messageId = CommunityUtils.getProtoPrm(protocolModel.getParam(), "id");
					int typeid = CommunityUtils.getProtoPrm(protocolModel.getParam()).optInt("type");
					String title = CommunityUtils.getProtoPrm(protocolModel.getParam(), "catalogName");
					String content = CommunityUtils.getProtoPrm(protocolModel.getParam(), "content");
					String description = CommunityUtils.getProtoPrm(protocolModel.getParam(), "description");
					String catalogId = CommunityUtils.getProtoPrm(protocolModel.getParam(), "catalogId");
					int shareSetting = CommunityUtils.getProtoPrm(protocolModel.getParam()).optInt("shareSetting");
					int isAnonymous = CommunityUtils.getProtoPrm(protocolModel.getParam()).optInt("isAnonymous");
					int videoLength = CommunityUtils.getProtoPrm(protocolModel.getParam()).optInt("videoLength");
					String linkUrl = CommunityUtils.getProtoPrm(protocolModel.getParam(), "linkUrl");
					JSONArray imageArray = CommunityUtils.getProtoPrm(protocolModel.getParam()).optJSONArray("images");
					String imageWidthHeight = CommunityUtils.getProtoPrm(protocolModel.getParam(), "imageSize");
					// The images are joined with ";" and no trailing separator. For example,
					// ["a","b","c"] gives "a;b;c".
					StringBuilder imageStringBuilder = new StringBuilder();
					if (imageArray != null) {
						int imageArrayLength = imageArray.length();
						for (int i = 0; i < imageArrayLength; i++) {
							if (i == imageArrayLength - 1) {
								imageStringBuilder.append(imageArray.get(i));
							} else {
								imageStringBuilder.append(imageArray.get(i) + ";");
							}
						}
					}
					int rewardPoint = CommunityUtils.getProtoPrm(protocolModel.getParam()).optInt("rewardPoint");
					// The post module carries linkUrl and videoLength, while the question module
					// uses rewardPoint in their place.
					PostModule postModule = new PostModule(messageId, typeid, title, content, description, catalogId, shareSetting, imageStringBuilder.toString(), imageWidthHeight, linkUrl, isAnonymous, videoLength);
					// This runs after postModule is built, so it only affects the question module.
					// For example, catalogId "12" with an empty title becomes "".
					catalogId = !Utils.isEmpty(catalogId) && !Utils.isEmpty(title) ? catalogId : "";
					PostModule questionPostModule = new PostModule(messageId, typeid, title, content, description, catalogId, shareSetting, imageStringBuilder.toString(), imageWidthHeight, rewardPoint, isAnonymous);


					switch (id) {
						case "bbs_publish_image":
						case "bbs_publish_word":
						case "bbs_publish_video":
							if (isCanPublish(canPublish)) {
								startActivity(new Intent(instance, CommunityPublishWordAndPicActivity.class).putExtra("KEY_PLATE_H5", plate));
							}
							break;
						case "bbs_publish_article":
							if (isCanPublish(canPublish)) {
								startActivity(new Intent(instance, CommunityPublishArticleActivity.class).putExtra("KEY_PLATE_H5", plate));
							}
							break;
						case "bbs_publish_question":
							if (isCanPublish(canPublish)) {
								startActivity(new Intent(instance, CommunityPublishAskActivity.class).putExtra("KEY_PLATE_H5", plate));
							}
							break;

						case "bbs_edit_video":
						case "bbs_edit_word":
							if (isCanPublish(canPublish)) {
								// Edits first fetch the full post with isEdit=1 and then copy its
								// content and description into the module. The editor opens only
								// when that fetch succeeds.
								String newUrl = "bbs/posts/" + messageId+ "?isEdit=1";
								HttpUtil.getAndHeaders(CommunityConstantsData.Base_Community_Api_Url + newUrl, new TextHttpResponseHandler() {
									@Override
									public void onSuccessJSONObject(int statusCode, JSONObject response) {
										super.onSuccessJSONObject(statusCode, response);
										try {
											String content = response.optString("content");
											String description = response.optString("description");

											postModule.setContent(content);
											postModule.setDescription(description);
											startActivity(new Intent(instance, CommunityPublishWordAndPicActivity.class).putExtra("KEY_EDIT_MODULE", postModule));
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});
							}
							break;
						case "bbs_edit_article":
							if (isCanPublish(canPublish)) {
								String newUrl = "bbs/posts/" + messageId + "?isEdit=1";
								HttpUtil.getAndHeaders(CommunityConstantsData.Base_Community_Api_Url + newUrl, new TextHttpResponseHandler() {
									@Override
									public void onSuccessJSONObject(int statusCode, JSONObject response) {
										super.onSuccessJSONObject(statusCode, response);
										try {
											String content = response.optString("content");
											String description = response.optString("description");
											postModule.setContent(content);
											postModule.setDescription(description);
											startActivity(new Intent(instance, CommunityPublishArticleActivity.class).putExtra("KEY_EDIT_MODULE", postModule));
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});
							}
							break;
						case "bbs_edit_question":
							if (isCanPublish(canPublish)) {
								// Questions are fetched from the questions path and edited in the
								// ask screen, using questionPostModule.
								String newUrl = "bbs/questions/" + messageId + "?isEdit=1";
								HttpUtil.getAndHeaders(CommunityConstantsData.Base_Community_Api_Url + newUrl, new TextHttpResponseHandler() {
									@Override
									public void onSuccessJSONObject(int statusCode, JSONObject response) {
										super.onSuccessJSONObject(statusCode, response);
										try {
											String content = response.optString("content");
											String description = response.optString("description");
											questionPostModule.setContent(content);
											questionPostModule.setDescription(description);
											startActivity(new Intent(instance, CommunityPublishAskActivity.class).putExtra("KEY_EDIT_MODULE", questionPostModule));
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});
							}
							break;
						case "bbs_short_link":
						// Both names open the same host handler with linkUrl. As with share,
						// nothing happens when no handler is configured.
						case "bbs_knowledge_play":
							if (CommunityConfigManager.getInstance().getiCommunitySharePost()!=null) {
								CommunityConfigManager.getInstance().getiCommunitySharePost().playShareKng(instance,linkUrl);
							}
							break;
						case "screen_orientation":
							setOrientation(protocolModel);
							break;
						default:
							break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * @param canPublish true 表示可以发帖 false 不可以发帖
	 */
	private boolean isCanPublish(boolean canPublish) {
		if (canPublish) {
			return true;
		} else {
			Toast.makeText(this, R.string.community_all_section_no_permission, Toast.LENGTH_LONG).show();
			return false;
		}
	}

	/**
	 * Reads a JSON string under "passparams". Both flags true allows user rotation, only portrait
	 * locks to portrait, only landscape locks to landscape, and any other pair falls back to
	 * portrait. A missing key throws, and the exception is logged while the orientation stays as
	 * it was.
	 */
	private void setOrientation(ProtocolModel protocolModel) {
		try {
			JSONObject obj = new JSONObject(protocolModel.getParam());
			JSONObject params = new JSONObject(obj.getString("passparams"));
			if ("true".equals(params.getString("landscape")) && "true".equals(params.getString("portrait"))) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
			} else if ("false".equals(params.getString("landscape")) && "true".equals(params.getString("portrait"))) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else if ("true".equals(params.getString("landscape")) && "false".equals(params.getString("portrait"))) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	@Subscribe
	public void onEventMainThread(FirstEvent event) {
		// Only the "community_h5" message is handled. It sets the shared video source and then
		// opens the course player.
		if ("community_h5".equals(event.getMsg())) {
			AppContext.videoSource = "community_h5";
			VideoCourseActivity.startActivity(instance,event);
		}
	}

	@Subscribe
	public void ReLoadWebView(ReLoadWebView event) {
		// Reloads the current page when another screen posts a "reload" event.
		if ("reload".equals(event.getMsg())) {
			community_webView.reload();
		}
	}

	/**
	 * Type "1" shows an icon, and any other type shows a text button. The "more" icon answers the
	 * message when tapped, and other icons send their clicks to this activity's onClick.
	 */
	private void managerRightItem(ProtocolModel protocolModel) {
		String title = CommunityUtils.getProtoPrm(protocolModel.getParam(), "text");
		String disable = CommunityUtils.getProtoPrm(protocolModel.getParam(), "disable");
		if (CommunityUtils.getProtoPrm(protocolModel.getParam(), "type").equals("1")) {
			if ("more".equals(title)) {
				hideToolbarRightTextView();
				showToolbarRightIcon();
				setToolbarRightIconTag("TAG_RIGHT_MORE");
				setToolbarRightIcon(R.drawable.img_community_right_more);
				setToolbarRightIconListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSActionInstrumentation.onClickEventEnter(v,this);
						community_webView.callBackJs(true, protocolModel);
						NBSActionInstrumentation.onClickEventExit();
					}
				});
			} else {
				hideToolbarRightTextView();
				showToolbarRightIcon();
				setToolbarRightIcon(R.drawable.img_community_right);
				setToolbarRightIconListener(this);
			}
		} else {
			hideToolbarRightIcon();
			showToolbarRightTextView();
			setToolbarRightTextString(title);
			// A disable value of "1" greys out the text and removes its listener, so taps do
			// nothing until the page sets the item again.
			if ("1".equals(disable)) {
				setToolbarRightTextViewColor(R.color.community_color_unselected);
				setToolbarRightTextViewListener(null);
			} else {
				setToolbarRightTextViewSelectedColor(R.color.skin_nav_normal_color);
				setToolbarRightTextViewListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSActionInstrumentation.onClickEventEnter(v,this);
						community_webView.callBackJs(true, protocolModel);
						NBSActionInstrumentation.onClickEventExit();
					}
				});
			}
		}
	}

	/**
	 * super handles the base toolbar clicks first. A tap on the right text view answers whatever
	 * message is stored in protocol at that moment.
	 */
	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v,this);
		super.onClick(v);
		if (v.getId() == R.id.right_textview) {
			community_webView.callBackJs(true, protocol);
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	/**
	 * The rationale text is used once the user has chosen never to be asked again. A denial does
	 * nothing and the page gets no reply.
	 */
	private void requestRecordPermission(final String answerId, final ProtocolModel protocolModel) {
		permissionsBuilder = new YXTPermissionsBuilder.Builder(instance)
				.setOnGrantedListener(new OnPermissionsGrantedListener() {
					@Override
					public void onPermissionsGranted(int requestCode, List<String> perms) {
						community_webView.callBackJs(true, protocolModel, new JSONObject().toString());
					}
				})
				.setOnDeniedListener(new OnPermissionsDeniedListener() {
					@Override
					public void onPermissionsDenied(int requestCode, List<String> perms) {

					}
				})
				.setRationale4NeverAskAgain(String.format(getString(R.string.permission_tips),
						getString(R.string.community_community),
						getString(R.string.common_microphone),
						getString(R.string.community_community)))
				.setRequestCode(CommunityConstantsData.GET_RECORD).build();

		permissionsBuilder.requestPermissions("android.permission.RECORD_AUDIO");
	}

	/**
	 * Reuses the fragment found by tag. A new one is created only when none exists and
	 * Constants.isRecordInited is false. The pending transactions are run at once so the fragment
	 * is attached before the listener is set and its visibility changed.
	 */
	public void showRecord(String answerId, ProtocolModel protocolModel) {
		FragmentManager fm = getSupportFragmentManager();
		mRecordFragment = (NewRecordFragment) fm.findFragmentByTag("NewRecordFragment");
		if (mRecordFragment == null && !Constants.isRecordInited) {
			mRecordFragment = new NewRecordFragment();
			mRecordFragment.setIdentify(false);
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.com_fragment_record_root, mRecordFragment, "NewRecordFragment");
			ft.commitAllowingStateLoss();
			fm.executePendingTransactions();

			findViewById(R.id.com_fragment_record_root).setVisibility(View.VISIBLE);

			mRecordFragment.setRecordListener(new RecordListener() {
				@Override
				public void insideFinish(String recordPath) {
					Log.e(TAG, "insideFinish");
				}

				@Override
				public void recordStartFinish() {
					Log.e(TAG, "recordStartFinish");
					mHandler.sendEmptyMessage(1);
				}

				@Override
				public void recordEndFinish(boolean isCancel) {
					Log.e(TAG, "recordEndFinish");
					mHandler.sendEmptyMessage(2);
				}

				@Override
				public void recordCancel() {
					Log.e(TAG, "recordCancel");
				}

				/**
				 *  录音完毕
				 * @param path  录音地址
				 * @param name 录音名字(唯一)
				 * @param len 录音的时长
				 */
				@Override
				public void recordFinish(String path, String name, long len) {
					Log.e(TAG, "recordFinish");
					// Hides the recorder container and passes the path, name and length to
					// mHandler as message 3, which starts the upload.
					findViewById(R.id.com_fragment_record_root).setVisibility(View.GONE);
					Message msg = new Message();
					msg.what = 3;
					Bundle b = new Bundle();
					b.putString("filePath", path);
					b.putString("fileName", name);
					b.putLong("recordTime", len);
					msg.setData(b);
					mHandler.sendMessage(msg);
				}
			});
		}

		// mRecordFragment can still be null here when none was found and recording is already
		// marked as set up. In that case nothing is shown and the message is not stored.
		if (mRecordFragment != null) {
			this.answerId = answerId;
			protocol = protocolModel;
			findViewById(R.id.com_fragment_record_root).setVisibility(View.VISIBLE);
			mRecordFragment.setVisibility(View.VISIBLE);
			mRecordFragment.handInside(false);
		}
	}

	public void hideRecord() {
		// Does nothing when the recorder is already gone, so handOutside runs at most once per
		// showing.
		if (mRecordFragment != null && mRecordFragment.getVisibility() != View.GONE) {
			mRecordFragment.setVisibility(View.GONE);
			mRecordFragment.handOutside();
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The web view is destroyed, EventBus is unregistered, and the static reference is cleared
		// only when it still points here, so a newer instance already stored there stays in place.
		if (community_webView != null) {
			community_webView.destroy();
		}

		//销毁事件
		EventBus.getDefault().unregister(this);
		synchronized (CommunityWebViewActivity.class) {
			if (communityWebViewActivity == this) {
				communityWebViewActivity = null;
			}
		}
	}

	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}

	/**
	 * These presenter callbacks are left empty because this screen does not request that data.
	 */
	@Override
	public void getPlateList(List<CommunityCommonPlate.DatasBean> plateDatasBeanList) {

	}

	@Override
	public void getHotExpertList(List<CommunityExpert.DatasBean> hotExpertDatasList) {

	}

	@Override
	public void getHotExpertFiledList(List<CommunityExpertFiled.DatasBean> datasBeanList) {

	}

	@Override
	public void publishSuc() {

	}

	@Override
	public void uploadSuccess(CommunityUploadModule spec) {
		Map<String, Object> audioMap = new HashMap<>();
		// Milliseconds are rounded to whole seconds. For example, 2600 gives 3 and 2400 gives 2.
		audioMap.put("fileDuration", Math.round(recodeTime / 1000.0));
		audioMap.put("type", 1);
		// The file URL is the domain and the key joined with no separator.
		audioMap.put("fileUrl", spec.getFileDomain() + spec.getFileKey());
		audioMap.put("fileId", spec.getFileId());
		getWebView().callBackJs(true, protocol, GsonTools.createGsonString(audioMap));
		Utils_Dialog.hideDialog();
		Utils_Dialog.setDialogText("");
	}

	@Override
	public void uploadImageSuccess(List<UploadModule> uploadModuleList) {
		// The presenter's list carries the published URLs, and getPic turns them into the reply to
		// the stored upload message.
		this.uploadModuleList = uploadModuleList;
		getPic();
	}

}
