/*
 * Edits one line of text for a voice broadcast title. The caller passes the current text in the
 * "edit" extra; onCreate loads it into the field with the cursor at its end, and onResume raises
 * the keyboard. The confirm button checks the text with compareToStr and, unless it is only
 * spaces, returns it in the "res" extra with result code 1. The back button and the back key hide
 * the keyboard and finish with no result set. NBS calls wrap each lifecycle and click callback in
 * begin/end pairs.
 */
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
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.utils.Utils;

/**
 * 类描述:语音连播编辑页面
 */
public class VoiceBroadcastEditActivity extends BaseFragmentActivity {

    public NBSTraceUnit _nbs_trace;
    private EditText editText;
    private String title = "";
    private ImageView back;
    private TextView sure;
    private TextView personal_name_textview;
    /**
     * Text passed in by the caller; it stays null when the "edit" extra is absent, and then the
     * field is left as the layout defines it.
     */
    private String originalText = "";//原始待编辑内容

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_voice_xk_yxtsdk);
        findViewById(R.id.edit_rl_v).setBackgroundColor(AppContext.title_bar_color);
        // Resizes the window's content when the keyboard opens, instead of letting the keyboard
        // overlap it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        editText = (EditText) findViewById(R.id.edit_ac);
        originalText = getIntent().getStringExtra("edit");
        if (originalText != null) {
            editText.setText(originalText);
            // Moves the cursor to the end of the preloaded text; an empty string is skipped.
            if (!"".equals(originalText)) editText.setSelection(originalText.length());
        }
        back = (ImageView) findViewById(R.id.back_v);
        back.setOnClickListener(this);
        sure = (TextView) findViewById(R.id.sure_v);
        sure.setOnClickListener(this);
        personal_name_textview = (TextView) findViewById(R.id.personal_name_textview);
        Utils.logInfoUpData("991969", "ACCESS语音连播标题修改页面", "语音连播标题修改页面", "Single", "", "", "");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Raises the keyboard on every resume, not only the first, so returning to this page
        // brings it back up.
        Utils.showSystemKeyBoard(VoiceBroadcastEditActivity.this, editText);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // The keyboard is hidden before finish, while the focused view still has a window token;
        // other keys return false without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideSoftKeyboard();
            finish();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        if (v.getId() == R.id.back_v) {
            hideSoftKeyboard();
            finish();
            // The early return skips the exit call at the bottom, so this path needs its own.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (v.getId() == R.id.sure_v) {
            String res = editText.getText().toString();
            // True only for a non-empty string made wholly of spaces; an empty field gives false
            // and is returned to the caller as an empty title.
            boolean isEmpt = compareToStr(res);
            if (isEmpt) {
                Utils.showXuanKeToast(this, "标题不能为空字符");
            } else {
                hideSoftKeyboard();
                Intent intent = getIntent();
                // The extra added after setResult still reaches the caller, because the same
                // Intent object is the result and it is delivered when finish runs.
                setResult(1, intent);
                intent.putExtra("res", res);
                finish();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    //判断非空字符串是否全为空格
    private boolean compareToStr(String compare) {
        // Builds a string of spaces as long as the input and compares the two: "   " (length 3)
        // matches and gives true, while " a" or a tab gives false.
        String nullStr = "";
        int num = compare.length();
        if (num == 0) return false;
        for (int i = 0; i < num; i++) {
            nullStr += " ";
        }
        if (compare.equals(nullStr)) {
            return true;
        }
        return false;
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both the focused view and its window token are checked, since with no focus there is no
        // window to close the keyboard from; HIDE_NOT_ALWAYS leaves a keyboard that was opened
        // with SHOW_FORCED.
        if (null != this.getCurrentFocus() && null != this.getCurrentFocus().getWindowToken()) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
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
