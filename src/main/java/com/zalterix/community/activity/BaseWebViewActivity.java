/*
 * Hosts an H5 community page in a pull-to-refresh web view and bridges it to native screens,
 * comments and voice answers. The page talks to native code through JavaScript prompt() calls,
 * which MyWebChromeClient routes by message prefix to title setup, forced logout or
 * jumpWhichToOpen, and native code answers by loading javascript: URLs that call
 * window.y_bridge_public.ntvCB. Every finished page load resets the answer bar and decides whether
 * the comment fragment is shown. A voice answer goes record, then file upload, then answer post,
 * then callback to the page, with answerId shared along that path.
 */
package com.zalterix.community.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.base.utils.constants.ConstantsData;
import com.zalterix.comment.view.CommentFragment;
import com.zalterix.community.R;
import com.zalterix.community.bean.UploadImgBean;
import com.zalterix.community.event.ResultEvent;
import com.zalterix.community.utils.UserLogoutUtil;
import com.zalterix.community.utils.Utils;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.NetUtils;
import com.zalterix.log.Log;
import com.zalterix.record.activity.RecordFragment;
import com.zalterix.record.listener.RecordListener;
import io.bravitra.starfish.common.util.audio.AudioRecorderUtils;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;
import com.zalterix.webview.MyWebView;
import com.zalterix.webview.RefreshWebView;
import com.zalterix.webview.utils.MyWebViewClient;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must implement jsPrompt, which sees every prompt message before the built-in prefix
 * handling runs.
 */
public  abstract class  BaseWebViewActivity extends BaseActivity {
    private Context mContext;

    private MyWebView mWebView;

    private FrameLayout netFrameLayout;
    private RefreshWebView mRefreshWebView;

    /**
     * Comment-target id used by isShowComment instead of parsing the URL when isNeedShowComment is
     * set.
     */
    private String netArticleId = "";

    /**
     * Set on each page finish: true only while the loaded URL contains "planerror"; exposed to
     * subclasses through isNeedBackToMain().
     */
    private boolean isNeedBackToMain = false;

    private boolean isNeedShowComment = false;
    private CommentFragment commentFragment;

    /**
     * Filled from the page's "allowRefresh" flag in setNavBarTitle and then applied to
     * pull-to-refresh by the prompt handler.
     */
    private boolean isAllowRefresh;

    private RecordFragment mRecordFragment;

    private LinearLayout linear_record;

    private ImageView im_record;
    private ImageView im_keyboard;
    private TextView tv_record;
    private TextView tv_text;

    /**
     * Question id the voice or text answer is posted against; set by openQuestionDetail or
     * setAnswerId and read by uploadRecord and the tv_text click.
     */
    private String answerId;

    /**
     * Message from the last user_logout prompt; if parsing fails it keeps its earlier value.
     */
    private String tip;

    private LinearLayout linear_answer_question_text;

    private LinearLayout linear_answer_question_record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout must be set before initView, and initView before initEvent, because initEvent
        // attaches listeners to views and fragments that initView looks up.
        setContentView(R.layout.fragment_layout);
        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        mContext = getApplicationContext();

        mRefreshWebView = (RefreshWebView) findViewById(R.id.pull_to_refresh_view);
        // The refresh indicator starts on here and is switched off only when page progress reaches
        // 100.
        mRefreshWebView.setRefreshing(true);
        mWebView = mRefreshWebView.getRefreshableView();

        netFrameLayout = (FrameLayout) findViewById(R.id.main_container_no_network);
        commentFragment = (CommentFragment) getSupportFragmentManager()
                .findFragmentById(R.id.layout_comment_webview);
        // Comment and record fragments start hidden; page-finish logic and question-detail
        // handling make them visible when needed.
        commentFragment.setVisibility(View.GONE);

        mRecordFragment = (RecordFragment) getSupportFragmentManager().findFragmentById(R.id
                .fragment_answer_question);
        mRecordFragment.setVisibility(View.GONE);

        linear_answer_question_text = (LinearLayout)findViewById(R.id.linear_answer_question_text);
        linear_answer_question_record = (LinearLayout)findViewById(R.id.linear_answer_question_record);

        linear_record = (LinearLayout) findViewById(R.id.linear_record);


        im_record = (ImageView)findViewById(R.id.im_record);
        im_keyboard = (ImageView)findViewById(R.id.im_keyboard);

        tv_record = (TextView)findViewById(R.id.tv_record);
        tv_text = (TextView)findViewById(R.id.tv_text);
    }

    private void initEvent() {

        im_record.setOnClickListener(this);
        im_keyboard.setOnClickListener(this);
        tv_text.setOnClickListener(this);

        // Returning false leaves the touch unconsumed, so tv_record's own handling and the record
        // fragment's handling of it still run.
        tv_record.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        mRecordFragment.setAudioSend(tv_record);
        mRecordFragment.setRecordListener(new RecordListener() {

            @Override
            public void recordStartFinish() {
                getLoadingDialog().setText(getString(R.string.bbs_msg_recordcomplete));
                getLoadingDialog().show();
            }

            @Override
            public void recordFinish(String path, String createBy, long recoreTime) {
                // Recordings under 1000 ms are dropped with a toast, so any uploaded recording is
                // at least one second long.
                if (recoreTime < 1000) {
                    showToast(getString(R.string.record_msg_timetooshort));
                    getLoadingDialog().dismiss();
                    getLoadingDialog().setText("");
                } else {
                    getLoadingDialog().setText(getString(R.string.bbs_msg_recordupload));
                    getLoadingDialog().show();
                    uploadRecordToCommonApi(path, createBy, recoreTime);
                }

            }

            @Override
            public void recordEndFinish() {
                getLoadingDialog().dismiss();
                getLoadingDialog().setText("");
            }
        });
        AudioRecorderUtils.test();
        // Web content debugging is turned on only on KitKat or later and only in debuggable
        // builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            MyWebView.setWebContentsDebuggingEnabled(true);
        }

        setToolBarLeftIconListener(this);
        netFrameLayout.setOnClickListener(this);

        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new ReaderWebViewClient());

        // Initial network check only; later DNS failures are handled by
        // ReaderWebViewClient.onReceivedError.
        if (!NetUtils.isNetworkConnected(mContext)) {
            findViewById(R.id.main_container_no_network).setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
        } else {
            findViewById(R.id.main_container_no_network).setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses the "param" JSON from an open_native prompt and acts on it. Only the first matching
     * branch of the chain runs, in this order: linkUrl, netArticleURL, ntvName values, then
     * imgList.
     */
    private void jumpWhichToOpen(String message) {

        JSONObject jsonInfo = null;
        try {

            Map<String, String> map = Utils.URLParseParam3(message);
            jsonInfo = new JSONObject(map.get("param"));
            String ntvName = jsonInfo.optString("ntvName");
            String userName = jsonInfo.optString("userName");
            String cName = jsonInfo.optString("cName");
            String netArticleURL = jsonInfo.optString("netArticleURL", "");
            String images = jsonInfo.optString("imgList", "");
            String inShareUrl = jsonInfo.optString("InShareUrl", "");
            String outShareUrl = jsonInfo.optString("OutShareUrl", "");
            String linkUrl = jsonInfo.optString("linkUrl", "");
            String id = jsonInfo.optString("id", "");
            int imagesIndex = jsonInfo.optInt("index", 0);
            Log.w("LinkUrl:" + linkUrl + " -id:" + id);
            // Share URLs are copied only when both are present, so a message carrying just one
            // leaves the fragment's old pair intact.
            if (commentFragment != null) {
                if (!inShareUrl.isEmpty() && !outShareUrl.isEmpty()) {
                    commentFragment.inShareUrl = inShareUrl;
                    commentFragment.outShareUrl = outShareUrl;
                }
            }
            if (!TextUtils.isEmpty(linkUrl)) {
                goNetArticle(id,linkUrl);
            } else if (!netArticleURL.isEmpty()) {
                goNetArticle(jsonInfo.optString("netArticleId",""),netArticleURL);
            } else if (ntvName.equals("newquestion")) {
                Intent intent = new Intent(getMbContext(), AskQuestionActivity.class);
                intent.putExtra("name", userName);
                intent.putExtra("cName", cName);
                startActivity(intent);
            } else if (ntvName.equals("newtext")) {
                startActivity(new Intent(getMbContext(), ArticleActivity.class));
            } else if (ntvName.equals("newphoto")) {
                newPhoto();
            } else if (ntvName.equals("newlink")) {
                startActivity(new Intent(getMbContext(), NetArticleActivity.class));
            } else if (!images.isEmpty()) {
                ArrayList<String> imageList = new ArrayList<String>();
                // imgList is a ";"-separated list; for "a.jpg;b.jpg" with index 1 the viewer opens
                // on b.jpg.
                for (String image : images.split(";")) {
                    imageList.add(image);
                }
                PhotoViewerUtils.openPrewiewPic(this, imageList, imagesIndex);
            }
            // Checked apart from the branch chain above, so a message can both open a native
            // screen and load a question detail.
            String questionDetail = jsonInfo.optString("questionDetail");
            Log.e("questionDetail"+questionDetail);
            if (questionDetail!=null&&!"".equals(questionDetail)){
                openQuestionDetail(questionDetail);
            }

            String open = jsonInfo.optString("isOpen");
            String answerable = jsonInfo.optString("answerable");
            String specialPage = jsonInfo.optString("specialPage");
            String closeBottomMenu = jsonInfo.optString("closeBottomMenu");//是否关闭底部菜单
            // optString gives "" for missing keys, so these comparisons never see null. Any hide
            // condition wins over a show condition; if neither matches, the answer bar keeps its
            // current visibility.
            if (open.equals("false") || answerable.equals("false") || specialPage.equals("answerDetail") || "1".equals(closeBottomMenu)) {
                linear_record.setVisibility(View.GONE);
            } else if (open.equals("true") || answerable.equals("true")) {
                linear_record.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void goNetArticle(String id,String netArticleURL){
        Intent mIntent = new Intent();
        // NEW_TASK is set because the intent is started with the application context stored in
        // mContext.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("url", netArticleURL);
        mIntent.putExtra("id",id);
        mIntent.setClass(mContext, NativeBrowseActivity.class);
        startActivity(mIntent);
    }

    private void newPhoto() {
        ArrayList<PhotoInfo> mSelectedPhotos = new ArrayList<PhotoInfo>();
        // Opens a multi-select picker allowing up to nine photos; an empty selection or a picker
        // failure gives the same toast and opens nothing.
        PhotoViewerUtils.openMultSelct(9, mSelectedPhotos,
                new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                        if (resultList.size() > 0) {
                            Intent intent = new Intent();
                            intent.putExtra("photo_list", (Serializable) resultList);
                            intent.setClass(getMbContext(), AddNewActivity.class);
                            startActivity(intent);
                        } else {
                            showToast(getString(R.string.bbs_msg_pickeepone));
                        }
                    }

                    @Override
                    public void onHanlderFailure(int requestCode, String errorMsg) {
                        showToast(getString(R.string.bbs_msg_pickeepone));
                    }
                });
    }

    /**
     * 开启问题详情，可以进行语音和文字回答
     */
    private void openQuestionDetail(String jsonInfo){
        // Takes the text between "question/" (9 characters) and "/view"; for
        // "c/#/question/42/view" answerId becomes "42". That id then rebuilds the detail URL and
        // the record UI is shown for answering.
        if(jsonInfo!=null&&!jsonInfo.isEmpty()){
            answerId = jsonInfo.substring(jsonInfo
                    .indexOf("question/") + 9, jsonInfo
                    .indexOf("/view"));
            /**打开问题详情**/
            String url = ConstantsData.DEFAULT_BASE_WEB + "c/#/question/" + answerId + "/view";

            getmWebView().loadUrl(url);

            mRecordFragment.setVisibility(View.VISIBLE);

            linear_record.setVisibility(View.VISIBLE);
        }
    }

    //上传语音文件
    private void uploadRecordToCommonApi(String filePath, String fileName, final long recordTime) {
        // Upload URL carries the stored ORGCODE and uses the recorder's createBy value as the
        // filename; the stored TOKEN goes with the request.
        String zzUploadPathUrl = ConstantsData.DEFAULT_COMMON_URL+"/"+Utils.getSharedPreferences().getString("ORGCODE", "")+"/community/question?filename="+fileName+"&configkey=AudioConfigKey&buckettype=2&isneedconvert=1";
        HttpUtil.uploadFileToBaiduProgress(filePath, zzUploadPathUrl, filePath, Utils.getSharedPreferences().getString("TOKEN", ""), "503",
                new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // The upload response is mapped into an UploadImgBean and passed straight on to
                // uploadRecord, so the loading dialog stays up until that post finishes.
                UploadImgBean mUploadImgBean=new UploadImgBean();
                mUploadImgBean.setDomain(response.optString("fileDomain",""));
                mUploadImgBean.setId(response.optString("fileId", ""));
                mUploadImgBean.setPath(response.optString("fileKey", ""));

                mUploadImgBean.setCloud(response.optString("cloudType",""));

                uploadRecord(mUploadImgBean,recordTime);

            }

            @Override
            public void onFailure(int statusCode, String response) {
                super.onFailure(statusCode, response);
                getLoadingDialog().dismiss();
                getLoadingDialog().setText("");
            }
        });
    }

    /**
     * Posts the uploaded audio as an answer to answerId. fileDuration is whole seconds rounded
     * from milliseconds: 2600 ms becomes 2.6 and rounds to 3.
     */
    private void uploadRecord(UploadImgBean mBean ,long recoreTime){
        String apiUrl;
        Map<String, Object> map = new HashMap<>();
        map.put("fileDuration",Math.round(recoreTime/1e3));
        map.put("type",1);
        map.put("fileUrl",mBean.getDomain());
        map.put("fileId",mBean.getId());
        apiUrl = ConstantsData.DEFAULT_BASE_API+"cm/question/"+answerId+"/answer";
        HttpUtil.post(apiUrl, map, new JsonHttpHandler(){
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                String mResponseJson=response.toString();
                if(!mResponseJson.isEmpty()){
                    sendXieYi(mResponseJson);
                }
            }

            @Override
            public void onFinish() {
                // onFinish closes the dialog whether the post succeeded or failed.
                super.onFinish();
                getLoadingDialog().dismiss();
                getLoadingDialog().setText("");
            }

        });
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All activity-level touches are handed to the record fragment, which decides whether they
        // are consumed.
        return mRecordFragment.onTouchCostum(event);
    }

    /**
     * h5回调
     */
    private void sendXieYi(String data) {
        // data is inserted unquoted as the param value, so it must already be JSON text, such as
        // the answer response.
        String sendText = String
                .format("{\"pluginname\":\"%s\",\"tagname\":\"%s\",\"param\":%s}",
                        "shequ_answer",
                        "", data);

        String jsArg = JSONObject.quote(sendText).replace("%", "\\u0025");
        mWebView.loadUrl("javascript:window.y_bridge_public.ntvCB(" + jsArg + ")");

    }

    //通知网页原生录音已经停止
    public void stopAudio() {
        // Tells the page recording stopped, with an empty object as param; the payload is wrapped
        // in single quotes rather than passed through JSONObject.quote.
        String sendText = String.format("{\"pluginname\":\"%s\",\"tagname\":\"%s\",\"param\":%s}", "shequ_stopaudio",
                                        "", "{}");
        mWebView.loadUrl("javascript:window.y_bridge_public.ntvCB('" + sendText + "')");
    }

    @Override
    public void onEventBase(Object event) {
        // Type 5 events forward their result text to the page as an answer callback when it is
        // non-empty; type 4 events only send the stop-audio notice.
        if(event instanceof ResultEvent){
            if (((ResultEvent) event).getType()==5){

                String result = ((ResultEvent) event).getResult();
                if (!result.isEmpty()){
                    sendXieYi(result);
                }
            }else if (((ResultEvent) event).getType()==4){
                stopAudio();
            }
        }
    }


    /**
     * Reads the title and allowRefresh flag from a set_navbar prompt. optBoolean defaults to
     * false, so a message without allowRefresh turns pull-to-refresh off.
     */
    private void setNavBarTitle(String message) {
        JSONObject jsonInfo = null;
        try {
            Map<String, String> mapTemp =  Utils.URLParseParam3(message);
            jsonInfo = new JSONObject(mapTemp.get("param"));
            String titleTmp = jsonInfo.optString("title");
            isAllowRefresh = jsonInfo.optBoolean("allowRefresh");
            String currentUrl  = mWebView.getUrl();
            String backUrl = jsonInfo.optString("backUrl");
            if (!"null".equals(backUrl)
                    && !currentUrl.contains("#/index?hv")
                    && !currentUrl.contains("#/knowledges?hv")
                    ) {

                if (currentUrl.contains("#/my/token")) {
                }
            }
            // An empty title leaves the current toolbar title in place.
            if (!TextUtils.isEmpty(titleTmp)) {
                setTitle(titleTmp);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 被动退出登录的提示语
     */
    private void isOtherDeviceLogin(String message){
        JSONObject jsonInfo = null;
        try {
            Map<String, String> mapTmp =  Utils.URLParseParam3(message);
            jsonInfo = new JSONObject(mapTmp.get("param"));
            tip = jsonInfo.optString("tip");
        }catch (Exception e){
            Log.e(e.getMessage(),true);
            e.printStackTrace();
        }
    }


    private void isShowComment(String url){
        // Hidden first so that any page not matching below ends up without the comment bar.
        commentFragment.setVisibility(View.GONE);
        if (isNeedShowComment ||
                (url!=null && ((url.contains("/photo") && url.contains("/view"))
                ||(url.contains("/netarticle") && url.contains("/view"))
                ||(url.contains("/article") && url.contains("/view"))))){
            String id = null;
            String idurl = "community/posts/";
            // When isNeedShowComment is set, netArticleId is used and the URL is not parsed.
            // Otherwise the id is the text between the type segment and "/view", e.g.
            // ".../photo/7/view" gives "7". "/netarticle" is tested before "/article" because any
            // netarticle URL also contains "/article".
            if (isNeedShowComment){
                id = netArticleId;
            }else {
                if(url.contains("/photo")){
                    id = url.substring(url.indexOf("photo/") + 6, url.indexOf("/view"));
                }else if(url.contains("/netarticle")){
                    id = url.substring(url.indexOf("netarticle/") + 11, url.indexOf("/view"));
                }else if (url.contains("/article")){
                    id = url.substring(url.indexOf("article/") + 8, url.indexOf("/view"));
                }
            }
            commentFragment.hideDownload();
            commentFragment.getData(ConstantsData.DEFAULT_BASE_API,ConstantsData.DEFAULT_BASE_API+idurl,ConstantsData.DEFAULT_BASE_WEB,0,"","",
            id,true, Utils.getSharedPreferences().getString("ORGID", ""),"",2,false,true);
            commentFragment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重置语音/文字回答按钮
     */
    private void resetAnswerLayout(){
        // Run on every page finish, so the answer UI is shown again only when a later prompt or
        // question-detail call asks for it; text mode is the default.
        mRecordFragment.setVisibility(View.GONE);
        linear_record.setVisibility(View.GONE);
        //默认文字回答界面
        linear_answer_question_text.setVisibility(View.VISIBLE);
        linear_answer_question_record.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Toolbar back steps back through web history first and leaves the screen only when none
        // remains, notifying the page to stop audio before finishing.
        if (id == R.id.actionbar_left_icon) {
            if (getmWebView().canGoBack()) {
                getmWebView().goBack();
            } else {
                stopAudio();
                finish();
            }
        } else if (id == R.id.im_record) {
            linear_answer_question_record.setVisibility(View.VISIBLE);
            linear_answer_question_text.setVisibility(View.GONE);
        } else if (id == R.id.im_keyboard) {
            linear_answer_question_record.setVisibility(View.GONE);
            linear_answer_question_text.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_text) {
            Intent intent = new Intent(getMbContext(),EditAnswerActivity.class);
            intent.putExtra("answerId",answerId);
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            // Back key follows the same rule as the toolbar icon and is always consumed by
            // returning true.
            case KeyEvent.KEYCODE_BACK:
                if (getmWebView().canGoBack()) {
                    getmWebView().goBack();
                } else {
                    stopAudio();
                    finish();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class ReaderWebViewClient extends MyWebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.i("--> onReceivedError() failingUrl = " + failingUrl);
            // Only a host lookup failure swaps in the no-network view; any other error keeps the
            // web view shown and the no-network view hidden.
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                mRefreshWebView.setVisibility(View.GONE);
                netFrameLayout.setVisibility(View.VISIBLE);
            } else {
                netFrameLayout.setVisibility(View.GONE);
                mRefreshWebView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.w("社区:"+url);
            // Layout reset comes before isShowComment so each new page starts from hidden answer
            // and comment bars.
            resetAnswerLayout();
            if (url.contains("planerror")) {
                isNeedBackToMain = true;
            } else {
                isNeedBackToMain = false;
            }
            isShowComment(url);
            super.onPageFinished(view, url);
        }
    }

    abstract public void jsPrompt(WebView view, String url, String message, String arg,
            JsPromptResult result);

    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress 100 ends the refresh animation started in initView or by a pull.
            if (newProgress == 100) {
                mRefreshWebView.onRefreshComplete();
            }
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            // The subclass hook runs first, then the built-in prefix handling, so both see every
            // prompt.
            jsPrompt(view, url, message, defaultValue, result);

            Log.e("！！！！！！！！"+ URLDecoder.decode(message));

            if (message.startsWith("yxtapp:ntv_bar:set_navbar")) {// 导航栏
                setNavBarTitle(message);
                mRefreshWebView.setPullToRefreshEnabled(isAllowRefresh);
            } else if (message.startsWith("yxtapp:ntv_util:user_logout")) {
                isOtherDeviceLogin(message);
                if (tip!=null&&!"".equals(tip)){
                    showToast(tip);
                }
                // Forced logout: after the tip toast, the web view loads an empty document and
                // drops form data, cache including disk files, and history before the logout
                // utility runs.
                getLoadingDialog().show();

                //完全清除本webview的缓存数据，达到重新初始化的目的
                mWebView.loadDataWithBaseURL(null,"","text/html", "utf-8",null);
                mWebView.clearFormData();

                mWebView.clearCache(true);
                mWebView.clearHistory();

                UserLogoutUtil.getInstance().userLogout();
            }else if (message.startsWith("yxtapp:ntv_util:open_native")) {//调用原生
                jumpWhichToOpen(message);
            }
            // The prompt is always cancelled and true returned, so no prompt dialog appears and
            // the page's prompt() call gets no entered value.
            if (result!=null){
                result.cancel();
            }
            return true;
        }
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // The web view is detached from its parent and emptied before destroy so it is no
            // longer attached when released.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();//释放资源
        }
        super.onDestroy();
    }

    public MyWebView getmWebView() {
        return mWebView;
    }

    public boolean isNeedBackToMain() {
        return isNeedBackToMain;
    }

    public String getNetArticleId() {
        return netArticleId;
    }

    public void setNetArticleId(String netArticleId) {
        this.netArticleId = netArticleId;
    }

    public boolean isNeedShowComment() {
        return isNeedShowComment;
    }

    public void setNeedShowComment(boolean needShowComment) {
        isNeedShowComment = needShowComment;
    }

    public void setAnswerId(String answerId){
        this.answerId = answerId;
    }

}
