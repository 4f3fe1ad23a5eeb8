/*
 * Shows a web page from the "url" extra in a YXTX5WebView padded down from the top, with caching
 * disabled and the same user-agent parameters as the purchase screen. When the page sends
 * "biz_util_openlink", it opens BuyMeetingRoomActivity for the link's URL under request code 14
 * and uploads a post_order log entry. When that child returns RESULT_OK, this activity also
 * returns RESULT_OK and finishes, so a close from the purchase page unwinds both screens.
 * onDestroy clears, detaches and destroys the WebView.
 */
package com.zalterix.sdk.meeting.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.log.bean.ActivityTarget;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.urlconfig.ConstantsZoomData;
import com.zalterix.sdk.meeting.util.MeetingLogActionEnum;
import com.zalterix.sdk.meeting.util.UtilsCommon;
import com.zalterix.sdk.webview.YXTX5WebView;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.sdk.webview.proxy.OnProxyCallBack;

import java.util.LinkedHashMap;

import org.json.JSONException;

@ActivityTarget(activityName = "ACCESS购买会议室", description = "single", logcontent = "会议室购买页面", positionid = "031003003", referstr1 = "YXTMeetingSDK-Android-v3.9")
public class MyHalfMeetingActivity extends BaseZoomActivity {

    public NBSTraceUnit _nbs_trace;

    YXTX5WebView yxt_webview_half;

    private MyHalfMeetingActivity instance;

    /**
     * Holds null rather than the empty default if the intent has no "url" extra.
     */
    String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        // The layout is set here explicitly and matches the one getLayout returns.
        setContentView(R.layout.activity_ly_half_meeting);
        yxt_webview_half = findViewById(R.id.yxt_webview_half);
        View Ll = findViewById(R.id.yxt_sdk_webview_half);
        // Top padding of dip2px(150) pushes the web content down inside its container, leaving the
        // top of the screen uncovered.
        Ll.setPadding(0, UtilsCommon.dip2px(MyHalfMeetingActivity.this, 150), 0, 0);
        //设置进度条的高度dp
        yxt_webview_half.setProgressHeight(3);
//设置进度条颜色
        yxt_webview_half.setProgressColor(R.color.webview_pbar);
        yxt_webview_half.getSettings().setDomStorageEnabled(true);
        yxt_webview_half.getSettings().setDatabaseEnabled(true);
        // The cache is cleared and LOAD_NO_CACHE is set, so each visit fetches the page from the
        // network and never reuses an earlier copy.
        yxt_webview_half.clearCache(true);
        yxt_webview_half.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        LinkedHashMap<String, String> userAgentParams = new LinkedHashMap<>();
        userAgentParams.put("yxtapp", "0");//native必传0：非云学堂app，1：云学堂app
        userAgentParams.put("galleren", "1");
        userAgentParams.put("orgid", ConstantsZoomData.getIns().getORGID());
        userAgentParams.put("token", ConstantsZoomData.getIns().getTOKEN());
        yxt_webview_half.setUserAgent(userAgentParams);
        yxt_webview_half.registerProtocolCallBack(new OnProxyCallBack() {
            @Override
            public void proxyCallBack(View view, ProtocolModel protocolModel) throws JSONException {
                super.proxyCallBack(view, protocolModel);
                Log.e("Tag", "--proxyCallBack--: " + protocolModel.toString());
            }

            @Override
            public void biz_util_open(View view, ProtocolModel protocolModel) throws JSONException {
                super.biz_util_open(view, protocolModel);
                Log.e("Tag", "--biz_util_open--: " + protocolModel.toString());
            }

            @Override
            public void biz_util_openlink(View view, ProtocolModel protocolModel) throws JSONException {
                super.biz_util_openlink(view, protocolModel);
                Log.e("Tag", "--biz_util_openlink--: " + protocolModel.toString());
                // The target URL is the "url" key of the message's JSON param. No "title" extra is
                // passed, so BuyMeetingRoomActivity's title will be null.
                String Url = UtilsCommon.getJsonValue(protocolModel.getParam(), "url");
                Intent intent;
                intent = new Intent(MyHalfMeetingActivity.this, BuyMeetingRoomActivity.class);
                intent.putExtra("url", Url);
                // onActivityResult ignores the request code and looks only at the result code.
                startActivityForResult(intent, 14);
                UtilsCommon.logInfoUp(MyHalfMeetingActivity.this, MeetingLogActionEnum.post_order.positionid, MeetingLogActionEnum.post_order.positionid, "", MeetingLogActionEnum.post_order.method, MeetingLogActionEnum.post_order.logtitle, MeetingLogActionEnum.post_order.logcontent, MeetingLogActionEnum.post_order.description);
            }
        });
        yxt_webview_half.loadUrl(url);
        Log.e("CommonHlf","url:"+url);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("result","---resultcode:"+resultCode);
        // Only RESULT_OK propagates. A back press from the child usually yields RESULT_CANCELED
        // and leaves this screen open.
        if (resultCode==RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and the final null assignment make the teardown run at most once.
        if (yxt_webview_half != null) {
            yxt_webview_half.clearCache(true);
            // Loading an empty page first stops the current content. The view is then removed from
            // its parent before destroy, because a WebView still attached to the layout should not
            // be destroyed.
            yxt_webview_half.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            yxt_webview_half.clearHistory();
            ((ViewGroup) yxt_webview_half.getParent()).removeView(yxt_webview_half);
            yxt_webview_half.destroy();
            yxt_webview_half = null;
        }
    }

    /**
     * Returns the same layout passed to setContentView in onCreate.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_ly_half_meeting;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is recorded before super handles it, so consumed keys are still traced.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end calls bracket super so only its work is timed.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        // Same bracketing as onRestart, around super.onResume.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The start is reported to the state monitor before super; the end call follows it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The stop is reported before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
