package com.zenletix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.zenletix.R;
import com.zenletix.bean.CurrentPageType;
import com.zenletix.bean.EventMeetingFinish;
import com.zalterix.base.utils.Utils;
import com.zalterix.log.Log;

import java.util.Map;

import org.json.JSONObject;

public class CommonMeetingActivity extends BaseWebViewActivity {

    private CommonMeetingActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the top margin and the top padding are set to 150dp, so the content sits lower by
        // their sum.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getmPulltoRefresh().getLayoutParams();
        layoutParams.topMargin = Utils.dip2px(this, 150);
        getmPulltoRefresh().setPadding(0,Utils.dip2px(this, 150),0,0);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideActionBar();
        showToolBarLeftIcon(true);
        showToolBarRightIcon();
        setToolBarRightIconTag("more");
        setToolBarLeftIconListener(this);
    }

    private void initData() {
        // Kept so dealBackEvent can pass this activity to finishActivity.
        this.instance = this;
        setCurrentPageType(CurrentPageType.OTHER);
        setUrl(getIntent().getStringExtra("url"));
        getWebView().loadUrl(getUrl());
    }

    @Override
    public void onError(WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public boolean OverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void PageFinished(WebView view, String url) {
        setCurrentPageType(CurrentPageType.OTHER);
        showToolBarLeftIcon(true);
    }

    @Override
    public void PageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void JsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Only a "_blank" target opens a new window; other targets are ignored, and a bad or
        // missing parameter is logged, not thrown.
        if (url.startsWith("yxtapp:ntv_util:open_h5")) {// 打开一个新窗口
            try {
                Map<String, String> map = Utils.URLParseParam3(url);
                JSONObject jsonInfo = new JSONObject(map.get("param"));
                String openUrl = jsonInfo.getString("url");
                String target = jsonInfo.getString("target");
                if ("_blank".equals(target)) {
                    Intent intent = new Intent(this, CommonStatfishActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", openUrl);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } catch (Exception e) {
                Log.e(e.getMessage(), true);
                e.printStackTrace();
            }
        } else if (url.startsWith("yxtapp:ntv_util:open_native")) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                dealBackEvent();
                break;
            default:
                break;
        }
        // After back handling the event still goes to super.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 处理返回事件
     */
    private void dealBackEvent() {
        if (getWebView().canGoBack()) {
            getWebView().goBack();
        } else {
            finishActivity(this.instance);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity, one not taken by a view, closes the page.
        finish();
        return super.onTouchEvent(event);
    }

    @Override
    public void finish() {
        // Every close path goes through here, so the push-up animation plays however the page is
        // finished.
        super.finish();
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_relative_layout:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventBase(Object eventObj) {
        // A meeting-finish event from elsewhere closes this page; other events are ignored.
        if (eventObj instanceof EventMeetingFinish) {
            finish();
        }
    }
}
