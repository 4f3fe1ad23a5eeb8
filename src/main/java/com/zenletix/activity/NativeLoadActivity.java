package com.zenletix.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.zenletix.R;
import com.zenletix.download.entity.CourseWareInfo;
import com.zenletix.util.StudyUtils;
import com.zalterix.base.utils.constants.Urls;
import com.zalterix.comment.listener.DownLoadListener;
import com.zalterix.comment.listener.ReturnDataListener;
import com.zalterix.comment.view.CommentFragment;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.Log;
import com.zalterix.sdk.course.download.DownloadManager;
import com.zalterix.sdk.course.download.logic.DownLoadLogic;
import com.zalterix.sdk.course.download.utils.SDCardUtil;
import com.zalterix.webview.MyWebViewYS;

import org.json.JSONObject;

/**
 * Shows a picture, article or "xuanyes" item in a WebView with a comment panel, and submits study
 * time when it is destroyed.
 */
public class NativeLoadActivity extends BaseActivity {
	protected NativeLoadActivity instance;
	/**
	 * 是否通过返回操作退出
	 */
	private boolean isClick = false;
	
	private CommentFragment layout_comment;
	private MyWebViewYS webView;
	private String webUrl;
	private View view;
	private ViewGroup containerView;
	
	private String title;
	private String url;
	private String pid;
	private String cid;
	private String knowledgeId;
	private int sourceType;
	private int studyTime;
	private String content;
	private String tag;
	private String ty = "";
	private DownloadManager downLoadManager;
	
	private long nowTime = 0;
	private long nowTimeTempResume = 0;
	/** 是否可以下载*/
	private int isCanDownLoad;
	/** 是否为本地文件*/
	private boolean isLocal;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		getLoadingDialog().show();
		view = initView();
		iniIntentData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		showToolBarLeftIcon();
		setToolBarLeftIconTag("back");
		setToolBarLeftIconListener(this);
		
		if(!isLocal){
			showToolBarRightIcon();
			setToolBarRightIconListener(this);
			setToolBarRightIconTag("more");
		}
		// Study time is summed in seconds between each resume and the following pause.
		nowTimeTempResume = System.currentTimeMillis();
		
		// tag comes from the intent; if the extra is missing, tag is null and this throws.
		if(webView != null && tag.toLowerCase().equals("yxtapp:ntv_util:play_xuanyes".toLowerCase())){
			webView.onResume();
			webView.resumeTimers();
		}
	}

	/**
	 * 根据tag 添加 view
	 */
	private void addView() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// "image" is matched case-insensitively here, but viewPicAndArticle picks the article
		// loader with an exact equals, so any other case falls to loadPicture.
		if (tag.equalsIgnoreCase("yxtapp:ntv_util:play_picture".toLowerCase()) || tag.equalsIgnoreCase("image".toLowerCase()) || tag.equalsIgnoreCase("yxtapp:ntv_util:play_article".toLowerCase())) {
			viewPicAndArticle(lp);
		}else if(tag.equalsIgnoreCase("yxtapp:ntv_util:play_xuanyes".toLowerCase())){
			addXyView(lp);
		}
		showToolBarLeftIcon();
		setToolBarLeftIconTag("back");
		setToolBarLeftIconListener(this);		
		if(!isLocal){
			showToolBarRightIcon();
			setToolBarRightIconListener(this);
			setToolBarRightIconTag("more");
		}
		setTitle(title);
	}
	
	/*
	 * 玄页view添加
	 */
	private void addXyView(LinearLayout.LayoutParams lp) {
		// Only the xuanyes view follows the sensor orientation, which makes onConfigurationChanged
		// switch between full screen and normal layout.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		
		webView = new MyWebViewYS(this);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				getLoadingDialog().dismiss();
			}
		});
		
		containerView.addView(webView, lp);
		setContentView(view);
		loadXuanYe();
	}
	
	/**
	 * 图片和文本 webView
	 * @param lp
	 */
	private void viewPicAndArticle(LinearLayout.LayoutParams lp) {
		webView = new MyWebViewYS(this);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				getLoadingDialog().dismiss();
			}
		});
		
		containerView.addView(webView, lp);
		setContentView(view);
		if (tag.equals("yxtapp:ntv_util:play_article")) {
			loadArticle();
		} else {
			loadPicture();
		}
	}
	/**
	 * 文章加载
	 */
	private void loadArticle() {
		webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
	}
	
	/**
	 * 玄页加载
	 */
	private void loadXuanYe() {
		webView.loadUrl(url);
	}
	
	/**
	 * 图片加载
	 */
	private void loadPicture() {
		webView.loadUrl(url);
	}
	
	private void iniIntentData() {
		Intent intent=getIntent();
		webUrl=intent.getStringExtra("weburl");
		pid= intent.getStringExtra("pid");
		cid=intent.getStringExtra("cid");
		knowledgeId=intent.getStringExtra("KnowledgeID");
		sourceType =intent.getIntExtra("sourceType",0);
		tag=intent.getStringExtra("whichTag");
		isLocal = intent.getBooleanExtra("isLocal", false);
		
		layout_comment = (CommentFragment) getSupportFragmentManager().findFragmentById(R.id.layout_comment);
		
		// A local image is shown directly from the file path in the intent; every other tag waits
		// for the comment fragment's data before any view is added.
		if("image".equalsIgnoreCase(tag)){
			title = intent.getStringExtra("title");
			url = "file://"+intent.getStringExtra("url");
			layout_comment.setVisibility(View.GONE);
			addView();
			
		}else{
			layout_comment.setReturnDataListener(new ReturnDataListener() {
				@Override
				public void returnData(JSONObject jo) {
					title = jo.optString("title");
					url = jo.optString("knowledgeFileUrl");
					studyTime = jo.optInt("standardStudyHours");
					content = jo.optString("content");
					ty = jo.optString("knowledgeType");
					isCanDownLoad = jo.optInt("kngDownVideo",0);
					// Download is offered only when the server allows it and cid is an empty
					// string; a null cid hides it.
					if(isCanDownLoad != 0 && "".equals(cid)){
						layout_comment.showDownload();
					}else {
						layout_comment.hideDownload();
					}
					addView();
				}
				@Override
				public void videoDetail() {
					Log.i("");
				}
				
				@Override
				public void videoCommentReturn(String comment, int score) {
					Log.i("");
				}
			});
			
			layout_comment.setDownLoadListener(new DownLoadListener() {
				@Override
				public void onClick() {
					if(SDCardUtil.getInstance(getMbContext()) == null){
						return;
					}
					downLoadManager = DownloadManager.getInstance(getApplicationContext(), getSp().getString("USERID"), 4);
					if (!downLoadManager.isDownloadManagerRunning()) {
						// 开启下载服务
						downLoadManager.initDownloadTask();
					}
					// A checkExist result of 2 is treated as already cached or downloaded.
					boolean can = downLoadManager.checkExist("download_default_course_id", null, url) == 2;
					if(can){
						showToast(getString(R.string.common_msg_hadcacheordownload),true);
					} else {
						final CourseWareInfo courseWare = new CourseWareInfo();
						courseWare.setId(knowledgeId);
						courseWare.setCourseId("download_default_course_id");
						courseWare.setSourceId(pid);
						courseWare.setTitle(title);
						courseWare.setFileType("image");
						courseWare.setKnowledgeFileUrl(url);
						courseWare.setCurrentSize(0L);
						courseWare.setTotalSize(0L);
						courseWare.setSourceType(sourceType);
						
						downLoadManager.addProgramTask("download_default_course_id", courseWare.getId(), courseWare.getKnowledgeFileUrl(), 
								null, "本地缓存", courseWare.getTitle(), HttpUtil.getGson().toJson(courseWare), null);
						showToast(getString(R.string.common_msg_addcachequeue));
					}
				}
			});
			
			// For local content no data is requested, so returnData never runs and addView is
			// never called on this path.
			if(!isLocal){
				layout_comment.getData(Urls.BaseHostUrl,Urls.getPlayUrl,Urls.Base_Agent_Url,sourceType,pid,cid,knowledgeId,true,getSp().getString("ORGID"),ty,0,false,false);
			}
		}	
	}
	
	/**
	 * 加载阅读页布局并取得内容容器
	 */
	private View initView() {
		View v = getLayoutInflater().inflate(R.layout.reader_activity, null);
		this.containerView = (ViewGroup) v.findViewById(R.id.reader_container);
		return v;
	}
	
	@Override
	public void onClick(View v) {
		String tag = (String) v.getTag();
		if (v.getId() == R.id.back_relative_layout) {
			if ("back".equals(tag)) {
				goBack();
			}
		}else if (v.getId() == R.id.actionbar_right_icon){
			super.onClick(v);
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			hideActionBar();
			if(layout_comment != null){
				layout_comment.setVisibility(View.GONE);
			}
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}else if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			showActionBar();
			if(layout_comment != null){
				layout_comment.setVisibility(View.VISIBLE);
			}
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
	
	@Override
	public void onItemClick(String itemTextId) {
		goBack();
		super.onItemClick(itemTextId);
	}
	
	private void goBack(){
		isClick = true;
		// Setting isClick first stops onPause from recording a new start time, so onDestroy
		// measures from the last resume.
		finishActivity(instance);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!isClick) {
			long now = System.currentTimeMillis();
			nowTime = nowTime + ((now - nowTimeTempResume) / 1000);
			nowTimeTempResume = now;
		}
		
		if(webView != null && tag.toLowerCase().equals("yxtapp:ntv_util:play_xuanyes".toLowerCase())){
			webView.reload();
			webView.onPause();
			webView.pauseTimers();
		}
	}

	@Override
	public void onDestroy() {
		if(webView != null){
			// The WebView is resumed before being destroyed because onPause may have paused its
			// timers, and pauseTimers affects every WebView in the process.
			webView.onResume();
			webView.resumeTimers();
			ViewGroup parent = (ViewGroup) webView.getParent();  
			if (parent != null) {
				parent.removeView(webView);
			}
			webView.removeAllViews();
			webView.destroy();
		}
		// Adds the time from the last resume up to now, in seconds.
		nowTime = nowTime + ((System.currentTimeMillis() - nowTimeTempResume) / 1000);
		
		if(isLocal){
			// Local content is encrypted again after viewing, using the url and the web URL from
			// the intent.
			DownLoadLogic.getIns().encrypt(url,webUrl);
		}
		
		// Progress is skipped when the standard study time is over 2 and 15 seconds or less were
		// spent; for example studyTime 3 with nowTime 10 submits nothing.
		if (studyTime >2 && nowTime<=15) {
			
		}else {
			StudyUtils.submitStudyProgress(knowledgeId,nowTime,0,0,pid,cid,sourceType,isLocal,1);
		}
		
		super.onDestroy();
	}
}
