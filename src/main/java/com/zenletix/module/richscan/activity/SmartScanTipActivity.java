package com.zenletix.module.richscan.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenletix.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.sdk.ui.layout.CButton;

import skin.support.content.res.SkinCompatResources;

/**
 * 智能扫描的使用帮助页面
 */

public class SmartScanTipActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.text_tip_1)
    TextView tip1Tv;
    @BindView(R.id.text_tip_2)
    TextView tip2Tv;

    @BindView(R.id.try_right_now)
    CButton tryBtnTv;

    /**
     * These phrases are shown in the highlight color, in Simplified Chinese, Traditional Chinese
     * and English, so each tip language finds its own. Each is used as a regular expression and
     * must not occur in the inserted font markup, or a later pass would rewrite that markup.
     */
    private String[] markTexts = {"正面", "清晰光线适中", "完整无遮拦", "清晰光線適中", "完整無遮攔", "Front", "the picture clear light moderate", "Identify the integrity of the main body"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_scan_tip);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        setToolbarTitle(getString(R.string.scan_usinghelp));
        hideMoreBtn();
        hideMoreImg();
        showBackImg();

        //部分文字需要分色显示
        String tip1Text = markText(tip1Tv.getText().toString());
        // Html.fromHtml turns the inserted font tags into colored spans. Text without keywords
        // passes through unchanged.
        tip1Tv.setText(Html.fromHtml(tip1Text));
        String tip2Text = markText(tip2Tv.getText().toString());
        tip2Tv.setText(Html.fromHtml(tip2Text));

        tryBtnTv.setOnClickListener(this);
    }

    private String markText(String originText) {
        String resultText = originText;
        // The color is read from the current skin on each call, so the highlight follows the
        // active skin.
        int color = SkinCompatResources.getColor(this, R.color.skin_char_high_light_color);
        for (String keyword : markTexts) {
            resultText = resultText.replaceAll(keyword, "<font color=\"" + Utils.changeColor(color) + "\">" + keyword + "</font>");
        }
        return resultText;
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_SCAN_PHOTO_HELP);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.try_right_now:
                // The try button only closes the help page, which returns to the screen that
                // opened it.
                finish();
                break;
            default:
                super.onClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
