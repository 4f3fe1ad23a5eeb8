package com.zalterix.webview.basewebview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.zenletix.comment.bean.EventComment;
import com.zenletix.comment.fragment.CommentFragment;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.tencent.smtt.sdk.WebView;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.bean.KnowDetailFromApi;
import com.zalterix.base.frame.utils.RealmUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.record.activity.RecordFragment;
import com.zalterix.record.listener.RecordListener;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.webview.MyWebView;
import com.zalterix.webview.R;
import com.zalterix.webview.RefreshWebViewNew;
import com.zalterix.webview.bean.UploadComponentBean;
import com.zalterix.webview.utils.MyWebChromeClient;
import com.zalterix.webview.utils.MyWebViewClient;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Hosts a refreshable WebView with an optional record panel and comment panel. Record results go
 * through mHandler so that dialog and upload work runs on the thread that created the activity.
 */
public abstract class BaseWebViewActivity extends BaseActivity implements IMyWebView {


    /**
     * Set by showRecord. The upload callbacks read this and protocolModel later, so showRecord
     * must run before a recording finishes, or the answer id stays empty and the JS callback gets
     * a null model.
     */
    private String answerId = "";                               //答案id
    private ProtocolModel protocolModel;                        //currentProtocolModel
    /**
     * Messages 1–3 come from the RecordListener below. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1://录音开始
                    Alert.getInstance().setDialogText(getString(R.string.bbs_msg_recordcomplete));
                    Alert.getInstance().showDialog();
                    break;
                case 2://录音结束
                    Alert.getInstance().hideDialog();
                    Alert.getInstance().setDialogText("");
                    break;
                case 3://上传录音
                    if (message.getData() != null) {
                        String filePath = message.getData().getString("filePath");
                        String fileName = message.getData().getString("fileName");
                        long recordTime = message.getData().getLong("recordTime", 0);
                        // Recordings shorter than one second (recordTime in ms) are dropped. The
                        // dialog is cleared, and the page gets a failure callback with an empty
                        // JSON object "{}".
                        if (recordTime < 1000) {
                            showToast(getString(R.string.record_msg_timetooshort));
                            Alert.getInstance().hideDialog(); //隐藏录音对话框
                            Alert.getInstance().setDialogText("");
                            // The exception is only printed, so a failed JS callback never stops
                            // the dialog from being cleared.
                            try {
                                getMyWebView().callBackJs(false, protocolModel, new JSONObject().toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else { //上传音频文件
                            Alert.getInstance().setDialogText(getString(R.string.bbs_msg_recordupload));
                            Alert.getInstance().showDialog(); //显示录音对话框
                            uploadRecordToCommonApi(filePath, fileName, recordTime);
                        }
                    }
                    break;
            }
            return false;
        }
    });
    private RefreshWebViewNew baseWebViewNew;
    private MyWebView myWebView;
    private MyWebViewPresenter myWebViewPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which looks up the views and fragments by id.
        // hideComment needs layoutComment, so it runs last.
        setContentView(R.layout.activity_base_web_view);
        initView();
        initEvent();
        hideComment();
    }

    private RecordFragment mRecordFragment;
    private CommentFragment layoutComment;
    private KnowDetailFromApi knowDetailFromApi;//评论对象

    private void initView() {


        baseWebViewNew = (RefreshWebViewNew) findViewById(R.id.baseWebViewNew);
        myWebView = baseWebViewNew.getMyWebView();


        layoutComment = (CommentFragment) getSupportFragmentManager().findFragmentById(R.id.course_layout_comment);


        mRecordFragment = (RecordFragment) getSupportFragmentManager().findFragmentById(R.id.mainapp_fragment_record);
        // The record panel starts hidden. showRecord is the only place that makes it visible.
        mRecordFragment.setVisibility(View.GONE);
        mRecordFragment.setRecordListener(new RecordListener() {
            @Override
            public void recordStartFinish() {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void recordEndFinish() {
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void recordFinish(String filePath, String fileName, long recoreTime) {
                // The file data goes into a Bundle so that message 3 can carry the path, name and
                // duration to the handler.
                Message message = new Message();
                message.what = 3;
                Bundle bundle = new Bundle();
                bundle.putString("filePath", filePath);
                bundle.putString("fileName", fileName);
                bundle.putLong("recordTime", recoreTime);
                message.setData(bundle);
                mHandler.sendMessage(message);
                //上报录音上传日志
                LogSubmit.getInstance().setLogBody(LogEnum.COMMUNITY_ASK_RECORD_UPLOAD);
            }
        });

    }


    public void initEvent() {
        myWebViewPresenter = new MyWebViewPresenter(this, getMbContext());
        //webview 配置
        myWebView.setWebChromeClient(new MyWebChromeClient(baseWebViewNew) {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // The network is checked only once loading reaches 100. With no network or an
                // outage, the no-network view replaces the WebView.
                if (i == 100) {
                    if (NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(AppManager.getAppManager().getNowContext()) == CommitteeNetworkStatus.NO_NETWORK ||
                            NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(AppManager.getAppManager().getNowContext()) == CommitteeNetworkStatus.OUTAGE) {
                        (baseWebViewNew).getNoNetwork().setVisibility(View.VISIBLE);
                        myWebView.setVisibility(View.GONE);
                    } else {
                        myWebView.setVisibility(View.VISIBLE);
                        (baseWebViewNew).getNoNetwork().setVisibility(View.GONE);
                    }
                }
            }
        });

        myWebView.setWebViewClient(new MyWebViewClient(getMbContext(), baseWebViewNew.getShimmer_view_container(), baseWebViewNew.getShimmer_layout()) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) { //开始加载网页
                super.onPageStarted(view, url, favicon);
                // Refresh is turned off while a page loads. Subclasses hook in through
                // overPageStarted.
                overPageStarted(view, url, favicon);
                isAllowRefresh(false);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) { //点击链接
                // overWriteUrl runs for every link, including the one below. Returning true for
                // that URL stops the WebView from loading it itself.
                overWriteUrl(view, url);
                if (url.contains("customization/botaoauthorize"))
                    return true;

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                (baseWebViewNew).refreshComplete();
                myWebView.setRefresh(false);
                super.onPageFinished(webView, url);
                overPageFinished(url);
            }


        });
    }

    public void loadingUrl(String url) {
        // These headers go with every load made through this overload. Source "503" matches the
        // value sent on record upload.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("source", "503");
        extraHeaders.put("token", RealmUtils.getInstance().getToken());

        loadingUrl(url, extraHeaders);
    }

    public void loadingUrl(String url, Map<String, String> extraHeaders) {
        myWebView.loadUrl(url, extraHeaders);
    }

    public boolean isCanGoBack() {
        return myWebView.canGoBack();
    }

    public void goBack() {
        myWebView.goBack();
    }

    /** Colours the title bar and the status bar with the colour a page asks for. */
    public void changeTitleColor(int color) {
        changeTitleColor(color, true);
    }

    /** With colored false the page gave no colour: the default white title bar comes back. */
    public void changeTitleColor(int color, boolean colored) {
        if (getToolbar() != null) {
            getToolbar().setBackgroundColor(colored ? color : android.graphics.Color.WHITE);
        }
        getWindow().setStatusBarColor(colored ? color : getResources().getColor(R.color.base_status_bar));
    }

    public MyWebView getMyWebView() {
        return myWebView;
    }

    @Override
    public void backImgClick(String s) {
        // Only "back" is handled. It steps back in WebView history and closes the activity once
        // there is no history left.
        if ("back".equals(s)) {
            if (isCanGoBack()) {
                goBack();
            } else {
                finish();
            }
        }
    }


    public void overWriteUrl(WebView webView, String url) {
        myWebViewPresenter.overWriteUrl(webView, url);
    }

    public void overPageStarted(WebView webView, String url, Bitmap bitmap) {
        myWebViewPresenter.onWebViewStart(webView, url);
    }

    /**
     * Empty hook for subclasses. It runs after every page finishes loading.
     */
    public void overPageFinished(String url) {

    }

    @Override
    protected void onDestroy() {
        if (myWebView != null) {
            // Teardown order matters. The WebView is resumed first, because its timers are shared
            // across the process and a paused state would outlast this view. It is then detached
            // from its parent, and only after that destroyed.
            myWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            myWebView.onResume();
            myWebView.resumeTimers();
            // 从视图树中移除
            ViewGroup parent = (ViewGroup) myWebView.getParent();
            if (parent != null)
                parent.removeView(myWebView);
            myWebView.removeAllViews();
            myWebView.destroy();
        }
        // super.onDestroy runs after the WebView is released.
        super.onDestroy();
    }


    public void isAllowRefresh(boolean allowRefresh) {
        baseWebViewNew.setAllowRefresh(allowRefresh);
    }

    public void showRecord(String answerId, ProtocolModel currentProtocolModel) {
        if (mRecordFragment != null) {
            this.answerId = answerId;
            this.protocolModel = currentProtocolModel;
            mRecordFragment.setVisibility(View.VISIBLE);
            // answerId and the protocol model are only stored when the fragment exists. If it is
            // null, the call does nothing.
            mRecordFragment.handInside();
        }
    }

    public void hideRecord() {
        // The visibility check keeps handOutside from running again on a panel that is already
        // hidden.
        if (mRecordFragment != null && mRecordFragment.getVisibility() != View.GONE) {
            mRecordFragment.setVisibility(View.GONE);
            mRecordFragment.handOutside();
        }
    }

    public RecordFragment getmRecordFragment() {
        return mRecordFragment;
    }

    //上传录音文件
    private void uploadRecordToCommonApi(final String filePath, final String fileName, final long recordTime) {

        // Uploads the audio file first. Only on success is the answer record submitted, in
        // uploadRecord.
        Log.w(fileName + "--------" + filePath + "-------" + recordTime);
        HttpUtil.uploadFileToBaiduProgress(filePath,
                ApiSuffix.COMMON_UPLOAD_IMAGE + "/"
                        + RealmUtils.getInstance().getOrgCode()
                        + "/community/question?filename="
                        + fileName
                        + "&configkey=AudioConfigKey&buckettype=1&isneedconvert=0&AppId=shequ",
                filePath, RealmUtils.getInstance().getToken(), "503", new JsonHttpHandler() {
                    private boolean uploaded;

                    @Override
                    public void onSuccessJSONObject(int arg0, JSONObject arg1) {
                        super.onSuccessJSONObject(arg0, arg1);
                        uploaded = true;
                        //删除录音暂存文件
                        File f = new File(filePath);
                        if (f.exists()) {
                            f.delete();
                        }
                        uploadRecord(HttpUtil.getGson().fromJson(arg1.toString(), UploadComponentBean.class), recordTime);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (!uploaded) {
                            Alert.getInstance().hideDialog(); //隐藏录音对话框
                            Alert.getInstance().setDialogText("");
                            try {
                                getMyWebView().callBackJs(false, protocolModel, new JSONObject().toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    //提交答案文件
    private void uploadRecord(UploadComponentBean uploadComponentBean, long recoreTime) {
        Map<String, Object> map = new HashMap<>();
        //录音时长（秒）
        map.put("fileDuration", Math.round(recoreTime / 1000.0));
        map.put("type", 1);
        // The full file URL is the domain joined directly to the key, with no separator added.
        map.put("fileUrl", uploadComponentBean.getFileDomain() + uploadComponentBean.getFileKey());
        map.put("fileId", uploadComponentBean.getFileId());

        HttpUtil.post(String.format(ApiSuffix.SUBMIT_RECORD_TO_JAVA, answerId), map, new JsonHttpHandler() {

            @Override
            public void onSuccessJSONObject(int arg0, JSONObject arg1) {
                super.onSuccessJSONObject(arg0, arg1);
                String result = arg1.toString();
                // The page is notified only with a non-empty response body.
                if (!result.isEmpty()) {
                    getMyWebView().callBackJs(true, protocolModel, result);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Alert.getInstance().hideDialog(); //隐藏录音对话框
                Alert.getInstance().setDialogText("");
            }
        });

    }


    /**
     * 初始化评论组件
     */
    public void initComment(KnowDetailFromApi knowDetailFromApi) {
        this.knowDetailFromApi = knowDetailFromApi;
        // Stores the object and passes it to the comment fragment. getKnowDetailFromApi returns
        // the same object afterwards.
        layoutComment.initData(knowDetailFromApi);

    }

    public void showComment() {
        layoutComment.setVisibility(View.VISIBLE);
    }

    public void hideComment() {
        if (layoutComment.getVisibility() != View.GONE) {
            layoutComment.setVisibility(View.GONE);
        }
    }

    public KnowDetailFromApi getKnowDetailFromApi() {
        return knowDetailFromApi;
    }

    public void setKnowDetailFromApi(KnowDetailFromApi knowDetailFromApi) {
        this.knowDetailFromApi = knowDetailFromApi;
    }


    @Override
        public void onEventBase(Object event) {
            super.onEventBase(event);
            if (event instanceof EventComment) {//评论跳转后续处理
                EventComment eventComment = ((EventComment) event);
                // Only comment events of the download type are forwarded, to onDownLoadClick.
                if (eventComment.getType() == EventComment.Type.CommentDownload.getIntType()) {//下载附件
                    onDownLoadClick();
                }
            }
        }

        /**
         * Does nothing by default. Subclasses override it to handle attachment downloads started
         * from comments.
         */
        public void onDownLoadClick() {
            return;
        }

    public RefreshWebViewNew getBaseWebViewNew() {
        return baseWebViewNew;
    }


}
