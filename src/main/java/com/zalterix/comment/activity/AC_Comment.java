package com.zalterix.comment.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalterix.base.utils.Utils;
import com.zalterix.base.utils.constants.Urls;
import com.zalterix.comment.R;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;
import com.zalterix.webview.MyWebView;
import com.zalterix.webview.RefreshWebView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论列表
 */

public class AC_Comment extends FragmentActivity {
    private RelativeLayout toolBarLeftIcon;
    private TextView toolBarCenterText;

    private MyWebView mWebView;
    private RefreshWebView mRefreshWebView;

    protected boolean isCommunity;

    private String Base_Agent_Url;
    private String knowledgeId;
    private String pid;
    private String cid;

    private RelativeLayout comment_parent;//跟容器
    private EditText mEtComment;
    private RelativeLayout mRlCommentReply;

    //评论参数
    public String KEY_MASTER_ID = "masterId";
    public String KEY_COMMENT_CONTENT = "commentContent";
    public String KEY_KNOWLEDGE_ID = "KnowledgeID";
    public String KEY_SOURCE_TYPE = "sourceType";
    private String masterId;

    public String KEY_PID = "pid";
    public String KEY_CID = "cid";
    private int sourceType;
    private String commentId;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.layout_comment_list);
        initView();
        initWebview();
        // initData must run before loadCommentPage, because the URL is built from the intent
        // extras.
        initData();
        loadCommentPage();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The custom toolbar is inflated again on every resume and replaces the previous custom
        // view.
        initToolBar();

        mWebView.resumeTimers();
    }


    private void initWebview() {
        mRefreshWebView = (RefreshWebView) findViewById(R.id.pulltorefreshview);
        mRefreshWebView.setRefreshing(true);

        mWebView = mRefreshWebView.getRefreshableView();
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch on the page hides the reply box, and false lets the WebView still
                // handle the touch.
                mRlCommentReply.setVisibility(View.GONE);
                return false;
            }
        });
    }

    // 初始化toolbar
    public void initToolBar() {
        ActionBar actionBar = getValidActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayUseLogoEnabled(false);

            View toolbar = LayoutInflater.from(this).inflate(
                    R.layout.layout_comment_toolbar, null);
            toolBarLeftIcon = (RelativeLayout) toolbar
                    .findViewById(R.id.back_relative_layout_comment);
            toolBarCenterText = (TextView) toolbar
                    .findViewById(R.id.actionbar_title_comment);

            actionBar.setCustomView(toolbar, new ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.show();
            toolBarCenterText.setVisibility(View.VISIBLE);
            toolBarCenterText.setText(getString(R.string.comment_title_comment));

            toolBarLeftIcon.setVisibility(View.VISIBLE);
            toolBarLeftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goBack();
                }
            });
        }
    }

    public ActionBar getValidActionBar() {
        ActionBar actionBar = null;
        // When this activity is hosted inside a parent activity, the parent's action bar is the
        // one on screen.
        if (getParent() != null) {
            actionBar = getParent().getActionBar();
        } else {
            actionBar = getActionBar();
        }
        return actionBar;
    }

    private void goBack() {
        // Back goes through the WebView history first and only closes the activity when there is
        // no page to go back to.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            this.finish();
        }
    }

    // 按下返回键时，交给H5页面处理相应事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                goBack();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            if (newProgress == 100) {
                mRefreshWebView.onRefreshComplete();
            }
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {

            Log.w(URLDecoder.decode(message));
            // Only prompts that start with this scheme prefix are treated as native commands; any
            // other prompt text is logged and then swallowed.
            if (message.startsWith("yxtapp:ntv_util:open_native")) {
                jumpWhichToOpen(message);
            }
            // The prompt is cancelled and true is returned, so the page never shows its own prompt
            // dialog and the script receives no value back.
            if (result != null)
                result.cancel();
            return true;
        }

    }

    private void loadCommentPage() {
        // Two page layouts are used. Knowledge comments pass pid, cid and sourceType as query
        // parameters, while community history needs only knowledgeId.
        if (!isCommunity) {
            mWebView.loadUrl(Base_Agent_Url + "#/knowledges/" + knowledgeId + "/" +
                    "commentapp?" + KEY_PID + "=" + pid + "&" + KEY_CID + "=" + cid + "&t=" + sourceType);
            Log.e(Base_Agent_Url + "#/knowledges/" + knowledgeId + "/" + "commentapp?" + KEY_PID + "=" + pid + "&" + KEY_CID + "=" + cid + "&t=" + sourceType);
        } else
            mWebView.loadUrl(Base_Agent_Url + "c/#/commenthistory/"
                    + knowledgeId);
    }


    private void initData() {
        Intent intent = getIntent();
        cid = intent.getStringExtra(KEY_CID);
        pid = intent.getStringExtra(KEY_PID);

        knowledgeId = intent.getStringExtra(KEY_KNOWLEDGE_ID);
        isCommunity = intent.getBooleanExtra("isCommunity", false);
        Base_Agent_Url = intent.getStringExtra("Base_Agent_Url");
        // Reads the same extra keys that loadCommentPage puts into the URL. A missing extra
        // becomes the text "null" in that URL.
        sourceType = intent.getIntExtra(KEY_SOURCE_TYPE, 0);
    }


    @Override
    public void onDestroy() {
        // 避免因webview在内存中造成的内存泄漏
        if (mWebView != null) {
            // The WebView is detached from its parent before destroy() so the view tree no longer
            // holds it.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }


    private void initView() {
        mEtComment = (EditText) findViewById(R.id.second_et_comment);
        mRlCommentReply = (RelativeLayout) findViewById(R.id.rl_comment_reply);
    }

    public void submit(View v) {
        String comment = mEtComment.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            Alert.getInstance().showToast(
                    getString(R.string.comment_msg_cotentnotnull));
        } else {
            Map<String, Object> params = new HashMap<String, Object>();
            // masterId, type and commentId come from the last open_native prompt handled in
            // jumpWhichToOpen. If no prompt has been handled yet, they are still null, 0 and null.
            params.put(KEY_MASTER_ID, masterId);
            params.put(KEY_COMMENT_CONTENT, comment.trim());
            params.put("type", type);
            params.put("parentId", commentId);

            HttpUtil.post(Urls.BaseHostUrl + "newcomments", HttpUtil.getGson().toJson(params),
                    new JsonHttpHandler() {

                        @Override
                        public void onSuccessJSONObject(int statusCode,
                                                        JSONObject response) {
                            super.onSuccessJSONObject(statusCode, response);
                            Log.w(response.toString());
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();

                            //隐藏键盘
                            Utils.hideSystemKeyBoard(AC_Comment.this, mEtComment);
                        }

                    });

            // The input is cleared and the reply box hidden as soon as the request is sent,
            // without waiting for it to succeed, so a failed post loses the typed text.
            if (mEtComment != null) {
                mEtComment.setText("");
                mRlCommentReply.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 根据url跳转到对应的页面，例如预览图片
     *
     * @param url
     */
    private void jumpWhichToOpen(String url) {
        Map<String, String> map = null;
        try {
            map = Utils.URLParseParam3(url);

            // The "param" query value must be a JSON object; if it is absent or not valid JSON, a
            // JSONException is caught below and masterId, commentId and type keep their previous
            // values.
            JSONObject jsonInfo = new JSONObject(map.get("param"));
            String images = jsonInfo.optString("imgList", "");
            masterId = jsonInfo.optString("masterId", "");
            commentId = jsonInfo.optString("commentId", "");
            int imagesIndex = jsonInfo.optInt("index", 0);
            // When the page sends no type, 2 is used. This value is later sent as "type" when the
            // reply is submitted.
            type = jsonInfo.optInt("type", 2);

            // A non-empty imgList means image preview, and the reply box is then left alone. Only
            // an empty imgList with a non-empty masterId opens the reply box.
            if (!images.isEmpty()) {
                //打开图片预览
                ArrayList<String> arrayList = new ArrayList<String>();
                // Images are separated by ';'. For "a.jpg;b.jpg" with index 1, the preview opens
                // on b.jpg.
                for (String s : images.split(";"))
                    arrayList.add(s);
                PhotoViewerUtils.openPrewiewPic(AC_Comment.this, arrayList, imagesIndex);
            } else {
                //不是打开图片预览，而是打开评论框
                if (!masterId.isEmpty() && mRlCommentReply != null)
                    mRlCommentReply.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
