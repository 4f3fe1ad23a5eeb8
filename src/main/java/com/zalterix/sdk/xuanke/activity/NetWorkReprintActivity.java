package com.zalterix.sdk.xuanke.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.ui.dialog.PopwindowDialog;
import com.zalterix.sdk.ui.util.ToastUtil;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.bean.LogMoudleType;
import com.zalterix.sdk.xuanke.bean.NetWorkReprintBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.data.ConstURL;
import com.zalterix.sdk.xuanke.utils.PlayerTimerTask;
import com.zalterix.sdk.xuanke.utils.Utils;
import com.zalterix.sdk.xuanke.utils.WorkDetailUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网文转载
 */

public class NetWorkReprintActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;
    private ImageView backButton;
    private TextView networkUrlSubmit;
    private EditText content_tv;
    private String url = "";
    private MaterialDialog dialog = null;
    private NetWorkReprintBean nwrb = null;
    private String workId = "";
    private PlayerTimerTask playerTimerTask;
    private String sourceId = "023";
    private static final int COUNT_DOWN = 0X001;
    /**
     * time_unit is both the timer period in milliseconds and the step added to total_time on each
     * tick.
     */
    private long time_unit = 1000;
    private long total_time = 0;
    /**
     * 定时器任务
     */
    MyTimerTask timerTask;
    /**
     * 定时器
     */
    Timer timer;
    private String lastUrl = "";
    private int index = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Tracing starts before super.onCreate and ends with activityCreateEndIns at the end, so
        // all setup falls between the two calls. New setup belongs between them.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_reprint_xk_yxtsdk);
        findViewById(R.id.nickname_title_bar).setBackgroundColor(AppContext.title_bar_color);
        playerTimerTask = new PlayerTimerTask();

        // sourceId keeps "023" unless the intent carries the extra. It is only forwarded to
        // WorkDetailUtil when a work completes.
        if (getIntent().hasExtra("sourceId")) {
            sourceId = getIntent().getStringExtra("sourceId");
        }

        content_tv = findViewById(R.id.content_tv);
        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click handler is wrapped in an enter/exit pair. Added code should stay
                // between them so that exit always follows enter.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        content_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onClickTextView();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        findViewById(R.id.copy_address_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                startActivity(new Intent(NetWorkReprintActivity.this, NetWorkReprintAssistActivity.class));
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        networkUrlSubmit = findViewById(R.id.network_url_submit);
        networkUrlSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onSubmitUrl();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        Utils.logInfoUpData("991985", "ACCESS\u7f51\u6587\u8f6c\u8f7d\u4f5c\u54c1\u7f16\u8f91\u9875\u9762",
                "\u7f51\u6587\u8f6c\u8f7d\u4f5c\u54c1\u7f16\u8f91\u9875\u9762", "Single", "", "", "011");
        NBSAppInstrumentation.activityCreateEndIns();

    }


    /**
     * Tapping the field pastes the decoded clipboard text. An empty clipboard does nothing, and
     * text that decodes to more than 500 characters shows the failure toast instead.
     */
    private void onClickTextView() {
        ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // clip.getText() may return null. TextUtils.isEmpty accepts null, and the ||
        // short-circuits before toString() is called.
        if (TextUtils.isEmpty(clip.getText()) || TextUtils.isEmpty(clip.getText().toString())) {
            return;
        }
        if (EncodeUtils.urlDecode(clip.getText().toString()).length() > 500) {
            Utils.showXuanKeToast(NetWorkReprintActivity.this, getString(R.string.yxtsdk_network_reprint_fail));
            return;
        }

        url = EncodeUtils.urlDecode(clip.getText().toString());
        content_tv.setText(url);
    }

    private void onSubmitUrl() {

        // url first holds the raw text. Every path that reaches getUploadWork overwrites it first,
        // because getUploadWork reads this field.
        url = content_tv.getText().toString();

        if (TextUtils.isEmpty(content_tv.getText().toString())) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.yxtsdk_xk_url_empty), 17, 3000);
            return;
        }
        // The 500-character limit applies to the decoded text. A percent-encoded link longer than
        // 500 raw characters can still pass, since "%20" (3 characters) decodes to 1.
        if (EncodeUtils.urlDecode(content_tv.getText().toString()).length() > 500) {
            Utils.showXuanKeToast(NetWorkReprintActivity.this, getString(R.string.yxtsdk_network_reprint_fail));
            return;
        }
        // Text that already begins with "http" is decoded and sent as it is. It skips
        // getContentUrl, the trailing slash and isUrlValid. Any other text must yield a link
        // through Utils.getContentUrl.
        if (content_tv.getText().toString().startsWith("http")) {
            url = EncodeUtils.urlDecode(content_tv.getText().toString());
            getUploadWork();
        } else {
            url = EncodeUtils.urlDecode(Utils.getContentUrl(content_tv.getText().toString()));
            if (TextUtils.isEmpty(url)) {
                if (!TextUtils.isEmpty(content_tv.getText().toString())) {
                    if (content_tv.getText().toString().startsWith("http")) {
                        url = content_tv.getText().toString();
                    } else {
                        Utils.showXuanKeToast(NetWorkReprintActivity.this, getString(R.string.yxtsdk_network_reprint_fail));
                        return;
                    }
                } else {
                    Utils.showXuanKeToast(NetWorkReprintActivity.this, getString(R.string.yxtsdk_network_reprint_fail));
                    return;
                }
            }
            if (!url.startsWith("http")) {
                Utils.showXuanKeToast(NetWorkReprintActivity.this, getString(R.string.yxtsdk_network_reprint_fail));
                return;
            }

            // The replace calls strip the scheme markers wherever they occur. If no '/' is left,
            // the link has only a host, so '/' is appended before validation.
            if (!url.replace("http://", "").replace("https://", "").contains("/")) {
                url = url + "/";
            }
            if (Utils.isUrlValid(url)) {
                getUploadWork();
            } else {

                Utils.logInfoUpData("991985", "ACTION\u6b64\u94fe\u63a5\u4e0d\u5408\u6cd5",
                        "\u6b64\u94fe\u63a5\u4e0d\u5408\u6cd5", "Single", "126", workId, "011");

                dialog = new MaterialDialog.Builder(NetWorkReprintActivity.this)
                        .title(getResources().getString(R.string.yxtsdk_network_reprint_fail))
                        .titleColor(getResources().getColor(R.color.version_coloar))
                        .positiveText(getResources().getString(R.string.yxtsdk_network_reprint_know))
                        .positiveColor(getResources().getColor(R.color.bottom_bar_text_color))
                        .dividerColor(getResources().getColor(R.color.yxtsdk_xk_d2d3d5))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                content_tv.setText("");
                            }
                        }).build();
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }

    /**
     * This applies the same checks as onSubmitUrl, but it reads the clipboard and copies the
     * resulting link into content_tv. It is reached only from the popup's confirm action.
     */
    private void onSubmitTextView() {
        ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (TextUtils.isEmpty(clip.getText()) || TextUtils.isEmpty(clip.getText().toString())) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.yxtsdk_xk_url_empty), 17, 3000);
            return;
        }
        if (EncodeUtils.urlDecode(clip.getText().toString()).length() > 500) {
            Utils.showXuanKeToast(NetWorkReprintActivity.this, getString(R.string.yxtsdk_network_reprint_fail));
            return;
        }
        if (clip.getText().toString().startsWith("http")) {
            url = EncodeUtils.urlDecode(clip.getText().toString());
            content_tv.setText(url);
            getUploadWork();
        } else {

            url = EncodeUtils.urlDecode(Utils.getContentUrl(clip.getText().toString()));
            if (TextUtils.isEmpty(url)) {

                if (!TextUtils.isEmpty(clip.getText().toString())) {
                    if (clip.getText().toString().startsWith("http")) {
                        url = clip.getText().toString();
                    } else {
                        Utils.showXuanKeToast(NetWorkReprintActivity.this, getString(R.string.yxtsdk_network_reprint_fail));
                        return;
                    }
                } else {
                    Utils.showXuanKeToast(NetWorkReprintActivity.this, getString(R.string.yxtsdk_network_reprint_fail));
                    return;
                }
            }

            if (!url.startsWith("http")) {
                Utils.showXuanKeToast(NetWorkReprintActivity.this, getString(R.string.yxtsdk_network_reprint_fail));
                return;
            }

            if (!url.replace("http://", "").replace("https://", "").contains("/")) {
                url = url + "/";
            }

            // The field is filled before validation, so an invalid link stays visible until the
            // dialog's button clears it.
            content_tv.setText(url);
            if (Utils.isUrlValid(url)) {
                getUploadWork();
            } else {

                Utils.logInfoUpData("991985", "ACTION\u6b64\u94fe\u63a5\u4e0d\u5408\u6cd5",
                        "\u6b64\u94fe\u63a5\u4e0d\u5408\u6cd5", "Single", "126", workId, "011");
                dialog = new MaterialDialog.Builder(NetWorkReprintActivity.this)
                        .title(getResources().getString(R.string.yxtsdk_network_reprint_fail))
                        .titleColor(getResources().getColor(R.color.version_coloar))
                        .positiveText(getResources().getString(R.string.yxtsdk_network_reprint_know))
                        .positiveColor(getResources().getColor(R.color.bottom_bar_text_color))
                        .dividerColor(getResources().getColor(R.color.yxtsdk_xk_d2d3d5))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                content_tv.setText("");
                            }
                        }).build();
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }

    /**
     * Sends the current url field for conversion. On a 200 response, the returned workId is stored
     * for getWorkStatus and for the log calls.
     */
    private void getUploadWork() {

        Map<String, Object> map = new HashMap<>();
        map.put("linkUrl", url);
        map.put("module", LogMoudleType.YXTMoudle);
        map.put("toProduct", "allow");
        OKHttpUtil.getInstance().post(this, ConstURL.WORK_REPRINT, map, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int responseCode, HttpInfo info, String response, Throwable error) {
                // An upload failure is only logged. No toast is shown and the field keeps its
                // text.
                super.onFailure(responseCode, info, response, error);
                //开始转载失败

                Utils.logInfoUpData("991985", "ACTION\u7f51\u6587\u8f6c\u8f7d\u5f00\u59cb\u8f6c\u8f7d\u5931\u8d25",
                        "\u7f51\u6587\u8f6c\u8f7d\u5f00\u59cb\u8f6c\u8f7d\u5931\u8d25", "Single", "127", "", "011");

            }

            @Override
            public void onSuccess(int responseCode, HttpInfo info, String response, String body) {
                try {

                    // The outer status is read with plain JSON before bean parsing. Any other
                    // status goes to showMsgToast, which uses the "msg" field.
                    JSONObject status = new JSONObject(response);
                    int codes = status.getInt("status");
                    if (codes == 200) {
                        nwrb = (NetWorkReprintBean) HttpJsonCommonParser.getResponse(response, NetWorkReprintBean.class);
                        workId = nwrb.getData().getResult().getWorkId();
                        // showToast runs for every 200 response before the branch below. A known
                        // errMsg therefore shows a toast and clears the field even when the wait
                        // dialog then opens.
                        showToast(nwrb);
                        // A result status of 7 here ends the flow with a notice that cannot be
                        // cancelled. Any other value opens the wait dialog and starts polling.
                        if (nwrb.getData().getResult().getStatus() == 7) {

                            Utils.logInfoUpData("991985", "ACTION\u4e0d\u652f\u6301\u6b64\u5916\u94fe\u8f6c\u6362",
                                    "\u4e0d\u652f\u6301\u6b64\u5916\u94fe\u8f6c\u6362", "Single", "126", workId, "011");

                            dialog = new MaterialDialog.Builder(NetWorkReprintActivity.this)
                                    .title(getResources().getString(R.string.yxtsdk_network_reprint_no))
                                    .titleColor(getResources().getColor(R.color.version_coloar))
                                    .positiveText(getResources().getString(R.string.yxtsdk_network_reprint_know))
                                    .positiveColor(getResources().getColor(R.color.bottom_bar_text_color))
                                    .dividerColor(getResources().getColor(R.color.yxtsdk_xk_d2d3d5))
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            content_tv.setText("");
                                        }
                                    }).build();
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {

                            Utils.logInfoUpData("991985", "ACTION\u7f51\u6587\u8f6c\u8f7d\u5f00\u59cb\u8f6c\u8f7d\u6210\u529f",
                                    "\u7f51\u6587\u8f6c\u8f7d\u5f00\u59cb\u8f6c\u8f7d\u6210\u529f", "Single", "126", workId, "011");

                            // The title starts at "0s" and is rewritten by the counter. The
                            // content shows the server's waitTime. The dialog can only be closed
                            // through its positive button.
                            dialog = new MaterialDialog.Builder(NetWorkReprintActivity.this)
                                    .dividerColor(getResources().getColor(R.color.white))
                                    .maxIconSize(SizeUtils.dp2px(96))
                                    .iconRes(R.drawable.yxtsdk_xk_work_dialog_bg)
                                    .title("0s")
                                    .titleColor(getResources().getColor(R.color.bottom_bar_text_color))
                                    .content(getResources().getString(R.string.yxtsdk_network_reprint_time) + ": " + nwrb.getData().getResult().getWaitTime() + "s")
                                    .positiveText(getResources().getString(R.string.cancle))
                                    .positiveColor(getResources().getColor(R.color.bottom_bar_text_color))
                                    .dividerColor(getResources().getColor(R.color.yxtsdk_xk_d2d3d5))
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            content_tv.setText("");
                                            // Cancelling clears the field and stops both the
                                            // polling task and the seconds counter.
                                            if (playerTimerTask != null) {
                                                playerTimerTask.stop();
                                                stopTimer();
                                            }
                                        }
                                    }).build();
                            dialog.setCancelable(false);
                            dialog.show();

                            // The counter starts after show() because the handler writes into this
                            // dialog's title view.
                            startTimer();
                            playerTimerTask.startTimerTask(new PlayerTimerTask.OnPlayerTimerTaskCallBack() {
                                @Override
                                public void onTimerTaskCallBack() {
                                    getWorkStatus();
                                }
                            });
                        }
                    } else {
                        showMsgToast(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {

                super.onFinish();
            }
        });
    }


    /**
     * Each call makes one status request. Another request is scheduled only when errCode is "1". A
     * status of 200 with result status 6 or 7 completes the flow. Any other answer dismisses the
     * dialog, clears the field and goes through showToast.
     */
    private void getWorkStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("workId", workId);
        OKHttpUtil.getInstance().post(this, ConstURL.WORK_REPRINTSTATUS, map, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int responseCode, HttpInfo info, String response, Throwable error) {
                // A failed poll is only logged, and no further poll is scheduled from this
                // callback.
                super.onFailure(responseCode, info, response, error);
                //获取转载结果失败

                Utils.logInfoUpData("991985",
                        "ACTION\u7f51\u6587\u8f6c\u8f7d\u83b7\u53d6\u8f6c\u8f7d\u7ed3\u679c\u5931\u8d25",
                        "\u7f51\u6587\u8f6c\u8f7d\u83b7\u53d6\u8f6c\u8f7d\u7ed3\u679c\u5931\u8d25", "Single", "127", "",
                        "011");
            }

            @Override
            public void onSuccess(int responseCode, HttpInfo info, String response, String body) {
                try {

                    NetWorkReprintBean resultBean = (NetWorkReprintBean) HttpJsonCommonParser.getResponse(response, NetWorkReprintBean.class);
                    if (resultBean.getStatus() == 200 && (resultBean.getData().getResult().getStatus() == 7 || resultBean.getData().getResult().getStatus() == 6)) {
                        AppContext.flag = 1;
                        dialog.dismiss();

                        //获取转载结果成功

                        Utils.logInfoUpData("991985",
                                "ACTION\u7f51\u6587\u8f6c\u8f7d\u83b7\u53d6\u8f6c\u8f7d\u7ed3\u679c\u6210\u529f",
                                "\u7f51\u6587\u8f6c\u8f7d\u83b7\u53d6\u8f6c\u8f7d\u7ed3\u679c\u6210\u529f", "Single",
                                "126", "", "011");

                        // This uses the workId from the status response rather than the stored
                        // field. finish() follows, so this screen closes once the detail request
                        // is made.
                        WorkDetailUtil.getInstance().getData(NetWorkReprintActivity.this, resultBean.getData().getResult().getWorkId(), "mine", "1", sourceId);
                        finish();
                    } else if ("1".equals(resultBean.getData().getResult().getErrCode())) {

                        Utils.logInfoUpData("991985",
                                "ACTION\u7f51\u6587\u8f6c\u8f7d\u83b7\u53d6\u8f6c\u8f7d\u6b63\u5728\u8fdb\u884c\u4e2d",
                                "\u7f51\u6587\u8f6c\u8f7d\u83b7\u53d6\u8f6c\u8f7d\u6b63\u5728\u8fdb\u884c\u4e2d",
                                "Single", "126", "", "011");

                        // Polling continues only through this call. Each in-progress answer arms
                        // exactly one further poll.
                        playerTimerTask.startTimerTask(new PlayerTimerTask.OnPlayerTimerTaskCallBack() {
                            @Override
                            public void onTimerTaskCallBack() {
                                getWorkStatus();
                            }
                        });
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        content_tv.setText("");
                        showToast(resultBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    /**
     * Maps errMsg "001" to "007" to messages. Any other value, null included, shows nothing and
     * leaves the field untouched.
     */
    private void showToast(NetWorkReprintBean nwrb) {

        String toastMsg = "";

        if ("001".equals(nwrb.getData().getResult().getErrMsg())) {
            toastMsg = getString(R.string.yxtsdk_network_reprint_001);
        } else if ("002".equals(nwrb.getData().getResult().getErrMsg())) {
            toastMsg = getString(R.string.yxtsdk_network_reprint_002);
        } else if ("003".equals(nwrb.getData().getResult().getErrMsg())) {
            toastMsg = getString(R.string.yxtsdk_network_reprint_003);
        } else if ("004".equals(nwrb.getData().getResult().getErrMsg())) {
            toastMsg = getString(R.string.yxtsdk_network_reprint_004);
        } else if ("005".equals(nwrb.getData().getResult().getErrMsg())) {
            toastMsg = getString(R.string.yxtsdk_network_reprint_005);
        } else if ("006".equals(nwrb.getData().getResult().getErrMsg())) {
            toastMsg = getString(R.string.yxtsdk_network_reprint_006);
        } else if ("007".equals(nwrb.getData().getResult().getErrMsg())) {
            toastMsg = getString(R.string.yxtsdk_network_reprint_007);
        }

        if (!TextUtils.isEmpty(toastMsg)) {
            Utils.showXuanKeToast(NetWorkReprintActivity.this, toastMsg);
            content_tv.setText("");
        }
    }


    /**
     * An unparseable body or a missing "msg" leaves errorMsg empty, which falls through to the 007
     * message. This method therefore always shows a toast and clears the field.
     */
    private void showMsgToast(String result) {

        String errorMsg = "";
        try {
            JSONObject jsonObject = new JSONObject(result);
            errorMsg = jsonObject.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String toastMsg = "";

        if ("001".equals(errorMsg)) {
            toastMsg = getString(R.string.yxtsdk_network_reprint_001);
        } else if ("002".equals(errorMsg)) {
            toastMsg = getString(R.string.yxtsdk_network_reprint_002);
        } else if ("003".equals(errorMsg)) {
            toastMsg = getString(R.string.yxtsdk_network_reprint_003);
        } else if ("004".equals(errorMsg)) {
            toastMsg = getString(R.string.yxtsdk_network_reprint_004);
        } else if ("005".equals(errorMsg)) {
            toastMsg = getString(R.string.yxtsdk_network_reprint_005);
        } else if ("006".equals(errorMsg)) {
            toastMsg = getString(R.string.yxtsdk_network_reprint_006);
        } else if ("007".equals(errorMsg)) {
            toastMsg = getString(R.string.yxtsdk_network_reprint_007);
        } else {
            toastMsg = getString(R.string.yxtsdk_network_reprint_007);
        }

        if (!TextUtils.isEmpty(toastMsg)) {
            Utils.showXuanKeToast(NetWorkReprintActivity.this, toastMsg);
            content_tv.setText("");
        }
    }

    private void startTimer() {
        //初始化计数状态
        initTimerStatus();

        // Only one counter may run at a time. A cancelled Timer cannot schedule again, so a new
        // Timer and task are built on each start.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new MyTimerTask();
        // A delay of 0 makes the first tick run at once, so the "0s" title set at dialog creation
        // becomes "1s" almost immediately. Later ticks run every time_unit ms at a fixed rate.
        timer.scheduleAtFixedRate(timerTask, 0, time_unit);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    private void initTimerStatus() {
        total_time = 0;
    }

    /*计数handler*/
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COUNT_DOWN:
                    if (dialog != null) {
                        // This runs on the thread that created mHandler, not the Timer thread, so
                        // the dialog view is written from the activity's thread. Integer division
                        // shows whole seconds: total_time 5000 gives "5s".
                        dialog.getTitleView().setText(total_time / 1000 + "s");

                    }
                    break;
                default:
                    break;
            }
        }
    };

    /*自定义计数定时器任务*/
    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            total_time += time_unit;
            // The counter stops after 1000 ticks: 1000 × time_unit (1000 ms) makes total_time
            // exactly 1000000, so the last title shown is "999s". The equality test only hits if
            // time_unit divides 1000000. cancel() ends only this task, and the Timer thread stays
            // until stopTimer(). The reset puts total_time back to 0.
            if (total_time == 1000000) {
                cancel();
                initTimerStatus();
            } else {
                mHandler.sendEmptyMessage(COUNT_DOWN);
            }
        }
    }


    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // The submit button is hidden on every resume. Only the clipboard check below or
        // cancelling the popup shows it again.
        networkUrlSubmit.setVisibility(View.GONE);
        // The clipboard read is posted to the decor view's queue, so it runs after onResume has
        // returned rather than during it.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (!TextUtils.isEmpty(clip.getText()) && !TextUtils.isEmpty(clip.getText().toString())) {
                    // lastUrl keeps the popup from reappearing for clipboard text it has already
                    // offered. The same text on a later resume only shows the submit button. An
                    // empty clipboard leaves the button hidden.
                    if (!lastUrl.equals(clip.getText().toString())) {
                        lastUrl = clip.getText().toString();
                        new PopwindowDialog(NetWorkReprintActivity.this)
                                .builder()
                                .setUrl(clip.getText().toString())
                                .setOnSheetItemClickListener(new PopwindowDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void confirmAction() {
                                        onSubmitTextView();
                                    }

                                    @Override
                                    public void cancelAction() {
                                        networkUrlSubmit.setVisibility(View.VISIBLE);
                                    }
                                }).show();
                    } else {
                        networkUrlSubmit.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        //权限弹框显示
        if (index == 0) {
            index++;
            Utils mUtils = new Utils();
            boolean statusLayer = mUtils.getLayerStatus(this);
            if (!statusLayer) {
                mUtils.showLayerDialog(this);
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the seconds counter's Timer thread when the screen is destroyed.
        stopTimer();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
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
}
