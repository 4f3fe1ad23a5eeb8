package com.zalterix.sdk.xuanke.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.data.ConstURL;
import com.zalterix.sdk.xuanke.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 类和标签编辑页面
 */
public class ClassOrTagActivity extends BaseFragmentActivity {
    public NBSTraceUnit _nbs_trace;
    private TextView sure;
    private ImageView back;
    private TextView back_tv;
    private EditText editText;
    private String title = "";
    private String flag = "";
    private TextView personal_name_textview;
    private Map<String, String> map = null;

    /**
     * Sets up the edit page. The "flag" extra picks the target: "class" adds a class, and any
     * other value or no extra adds a tag. The tracing start here and the create-end call at the
     * bottom bracket the whole setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_title_xk_yxtsdk);
        findViewById(R.id.edit_rl_v).setBackgroundColor(AppContext.title_bar_color);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        editText = (EditText) findViewById(R.id.edit_title);
        // Read only when present, so a missing extra leaves flag as "" and the save goes down the
        // tag path.
        if (getIntent().hasExtra("flag")) {
            flag = getIntent().getStringExtra("flag");
        }

        back = (ImageView) findViewById(R.id.back_title);
        back.setOnClickListener(this);

        sure = (TextView) findViewById(R.id.sure_title);
        sure.setOnClickListener(this);

        back_tv = (TextView) findViewById(R.id.back_tv);
        back_tv.setOnClickListener(this);

        personal_name_textview = (TextView) findViewById(R.id.personal_name_textview);
        Utils.logInfoUpData("991975","ACCESS标签分类操作页面","标签分类页面","Single","","","");
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        //系统自带键盘
        Utils.showSystemKeyBoard(this, editText);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Consumes BACK after hiding the keyboard. Every other key returns false without calling
        // super, so no other key gets the default handling.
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
        // Both back controls behave the same: hide the keyboard, then close without saving.
        if (v.getId() == R.id.back_title) {
            hideSoftKeyboard();
            finish();
        } else if (v.getId() == R.id.back_tv) {
            hideSoftKeyboard();
            finish();
        } else if (v.getId() == R.id.sure_title) {
            hideSoftKeyboard();
            // Rejects an empty name and any name containing a plain space, such as "a b" or " ".
            // The click-exit call before the return keeps the enter and exit trace calls paired.
            if ("".equals(editText.getText().toString()) || editText.getText().toString().contains(" ")) {
                Utils.showXuanKeToast(this, "不能为空或包含空字符！");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if ("class".equals(flag)) {
                addWorkClassOrTag(1);
            } else {
                addWorkClassOrTag(0);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Sends the name as query parameters to the class URL when type is 1, otherwise to the tag
     * URL. "type" is always "2" whichever URL is used. The token chain on the login data must be
     * non-null here.
     */
    private void addWorkClassOrTag(final int type) {
        String url;
        if (type == 1) {
            url = ConstURL.WORK_CLASS_ADD;
        } else {
            url = ConstURL.WORK_TAG_ADD;
        }
        map = new HashMap<>();
        map.put("tagName", editText.getText().toString());
        map.put("type", "2");
        map.put("token", AppContext.loginBean.getData().getResult().getToken());

        Log.e("YuanChuangFragment-----", editText.getText().toString());
        OKHttpUtil.getInstance()
                .get(this, url, map, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, HttpInfo info, String responseString, String originalResponse) {
                        super.onSuccess(statusCode, info, responseString, originalResponse);

                        Log.e("YuanChuangFragment-----", responseString);
                        try {
                            JSONObject obj = new JSONObject(responseString);
                            Utils.showXuanKeToast(ClassOrTagActivity.this, obj.getString("msg"));
                            // The message toast shows for every parsed reply. Only status "200"
                            // closes the page; any other status leaves the text in place for
                            // another try. A bad body or a missing field lands in the catch, and
                            // the page stays open.
                            if (200 == Integer.parseInt(obj.getString("status"))) {
                                ClassOrTagActivity.this.finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }

                    @Override
                    public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, info, responseString, throwable);
                        // Request failed

                    }
                });
    }


    /**
     * Does nothing when no view has focus or the focused view has no window token. HIDE_NOT_ALWAYS
     * leaves a keyboard open if it was shown with SHOW_FORCED.
     */
    private void hideSoftKeyboard() {
        InputMethodManager manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {

            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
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
