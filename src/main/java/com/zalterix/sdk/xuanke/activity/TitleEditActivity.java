package com.zalterix.sdk.xuanke.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.bean.ScreenManager;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.utils.Utils;

/**
 * 标题修改页面
 */
public class TitleEditActivity extends BaseFragmentActivity {

    public NBSTraceUnit _nbs_trace;
    private EditText editText;
    private ImageView back;
    private TextView back_tv;
    private TextView sure;
    private String title = "";
    private String originalText = "";
    private TextView personal_name_textview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_title_xk_yxtsdk);
        findViewById(R.id.edit_rl_v).setBackgroundColor(AppContext.title_bar_color);
        // The window resizes when the keyboard opens, so the title bar and field stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        editText = (EditText) this.findViewById(R.id.edit_title);
        if (getIntent().hasExtra("edit")) {
            originalText = getIntent().getStringExtra("edit");
        }
        editText.setText(originalText);

        // The cursor is moved to the end of the text only when there is text to place it after.
        if (!"".equals(originalText)) {
            editText.setSelection(originalText.length());
        }

        back = (ImageView) findViewById(R.id.back_title);
        back.setOnClickListener(this);
        back_tv = (TextView) findViewById(R.id.back_tv);
        back_tv.setOnClickListener(this);
        sure = (TextView) findViewById(R.id.sure_title);
        sure.setOnClickListener(this);

        personal_name_textview = (TextView) findViewById(R.id.personal_name_textview);
        ScreenManager.getScreenManager().pushActivity(this);
        //ACCESS标题修改页面
        Utils.logInfoUpData("991970", "ACCESS标题修改页面", "标题修改页面", "Single", "", "", "");
        NBSAppInstrumentation.activityCreateEndIns();

    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // The keyboard is shown on every resume, so returning to this page reopens it over the
        // title field.
        Utils.showSystemKeyBoard(this, editText);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // The back key hides the keyboard and closes the page. Other keys return false without
        // calling super, so they get no default handling here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideSoftKeyboard();
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        if (v.getId() == R.id.back_title) {//返回
            hideSoftKeyboard();
            finish();
        } else if (v.getId() == R.id.back_tv) {//返回
            hideSoftKeyboard();
            finish();
        } else if (v.getId() == R.id.sure_title) {//确定
            if (compareToStr(editText.getText().toString())) {
                Utils.showXuanKeToast(this, "标题不能为空字符");
                // The exit call is made before the early return so that every onClickEventEnter is
                // paired with an exit.
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            hideSoftKeyboard();
            Intent intent = getIntent();
            intent.putExtra("res", editText.getText().toString());
            // Sends the edited text back as "res" on the launching intent, with result code 1. The
            // back buttons finish without setting a result.
            setResult(1, intent);
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 修改标题不能为空格
     */
    private boolean compareToStr(String str) {
        int strlenth = str.length();
        if (strlenth == 0) {
            return false;
        }
        String strspace = "";
        for (int i = 0; i < strlenth; i++) {
            strspace += " ";
        }
        if (str.equals(strspace)) {
            return true;
        }
        return false;
    }

    private void hideSoftKeyboard() {// 隐藏键盘
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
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
