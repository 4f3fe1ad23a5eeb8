/*
 * Runs a reset-password screen. The user enters a phone number and requests an SMS verification
 * code, then enters that code and a new password twice, and the screen sends a reset request and
 * closes when it succeeds. getCode checks the number and sends a GET request. If the response
 * reports success, it starts a Timer that takes one second off total_time on each tick and posts
 * messages to mHandler, which rewrites the button label on the main thread. isGetBtnEnalbe blocks
 * repeat requests until the countdown ends or stopTimer runs. gotoNext2 checks each field in order
 * and hands off to refreshPassword, which sends MD5 hashes of both passwords. An inner
 * ContentObserver can fill the code field from an unread inbox SMS.
 */
package com.zalterix.sdk.xuanke.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.ui.util.ToastUtil;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.bean.BaseBean;
import com.zalterix.sdk.xuanke.bean.LogMoudleType;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.data.ConstURL;
import com.zalterix.sdk.xuanke.utils.CommonUtil;
import com.zalterix.sdk.xuanke.utils.CryptoUtils;
import com.zalterix.sdk.xuanke.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class GetPasswordAgainActivity extends BaseActivity {
    private static final String TAG = "GetPasswordAgain";
    public NBSTraceUnit _nbs_trace;
    private EditText phone, et_code, password, ensurepwd;
    private Button btn_getcode, btn_next;
    /**
     * Field values copied from the inputs by gotoNext2 just before refreshPassword reads them;
     * they stay empty until the first submit.
     */
    private String verifynum = "";
    private String passnum = "";
    private String ensurepwdnum = "";
    private String phonenum;
    private String captcha = "";

    private Animation anim;

    private InputMethodManager inputMethodManager;

    private boolean isNextEnable = false;

    /**
     * Message codes for mHandler: GET_CODE restores the default button label, and COUNT_DOWN shows
     * the seconds left.
     */
    private final static int GET_CODE = 0;
    private final static int COUNT_DOWN = 1;

    private Timer timer;
    private MyTimerTask timerTask;

    /**
     * Gate for getCode, which returns silently while it is false; it is cleared on a successful
     * request and set again when the countdown reaches zero or stopTimer runs.
     */
    private boolean isGetBtnEnalbe = true;
    // 倒计时时间
    private long time_unit = 1000;
    /**
     * Countdown time left in milliseconds, shared by the UI thread and the Timer thread; it is
     * reset to 61000 before every countdown.
     */
    private long total_time = 61000;
    /**
     * Built during construction on the main thread, so handleMessage runs there; the Timer thread
     * can only post message codes and never touches views itself.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_CODE:
                    btn_getcode.setText(getResources().getString(R.string.regist_get_msgCode));
                    break;
                case COUNT_DOWN:
                    // The label shows whole seconds; for example, total_time 45000 gives "(45)"
                    // after the again-text.
                    String str = getString(R.string.regist_get_msgCode_again) + "(" + total_time / 1000 + ")";
                    btn_getcode.setText(str);
                    break;
            }
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing is started before super.onCreate so creation is measured; activityCreateEndIns
        // at the end closes that span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getpwd_xk_yxtsdk);

        findViewById(R.id.title_bar).setBackgroundColor(AppContext.title_bar_color);

        init();

        // Must run after setContentView, because it walks the inflated view tree under
        // getpwd_layout.
        setupUI(findViewById(R.id.getpwd_layout));

        Utils.logInfoUpData("991996", "ACCESS找回密码页面", "找回密码页面", "Single", "", "", "");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending ticks so MyTimerTask stops posting messages once the screen is
        // destroyed.
        stopTimer();
    }

    /**
     * Scans for runs of digits and dots and keeps the last run exactly six characters long. For
     * example, "code 123456, valid 5 min" gives runs "123456" and "5", so it returns "123456". A
     * seven-digit run is never cut down to six. It returns "" when no run fits.
     */
    public static String getDynamicPassword(String str) {
        Pattern continuousNumberPattern = Pattern.compile("[0-9\\.]+");
        Matcher m = continuousNumberPattern.matcher(str);
        String dynamicPassword = "";
        while (m.find()) {
            if (m.group().length() == 6) {
                System.out.print(m.group());
                dynamicPassword = m.group();
            }
        }
        return dynamicPassword;
    }

    /**
     * Copies the phone field into phonenum only when it is non-empty; otherwise it shows a toast
     * and leaves phonenum as it was.
     */
    private void getExtras() {
        String phoneStr = phone.getText().toString();
        if (TextUtils.isEmpty(phoneStr)) {
            Utils.showXuanKeToast(this, "手机号为空，请重新填写");
            return;
        } else {
            phonenum = phoneStr;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void init() {
        // Kept for hideSoftKeyboard, which setupUI's touch listeners call.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        this.ensurepwd = (EditText) findViewById(R.id.ensurepwd);

        et_code = (EditText) findViewById(R.id.input_editText1);
        phone = (EditText) findViewById(R.id.tip);
        password = (EditText) findViewById(R.id.password);

        btn_getcode = (Button) findViewById(R.id.get);
        btn_getcode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                getCode();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        btn_next = (Button) findViewById(R.id.inputNext);
        btn_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                gotoNext2();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });


    }

    /**
     * Checks run in order: network, the countdown gate, then isPhoneNumValid results 0 and 1. Each
     * failed check returns before any request is sent, and any other result goes ahead.
     */
    private void getCode() {
        if (!CommonUtil.isNetWork(this)) {
            Utils.showXuanKeToast(this, getString(R.string.network_off_xk));
            return;
        }
        if (!isGetBtnEnalbe) {
            return;
        }
        if (Utils.isPhoneNumValid(phone.getText().toString()) == 0) {
            Utils.showXuanKeToast(this, "输入号码不能为空!");
            return;
        }
        if (Utils.isPhoneNumValid(phone.getText().toString()) == 1) {
            Log.e(TAG, phone.getText().toString() + "--");
            Utils.showXuanKeToast(this, "输入号码无效!");
            return;
        }
        getExtras();

        Map<String, String> params = new HashMap<String, String>();
        params.put("phoneNumber", phone.getText().toString());
        params.put("type", "2");
        OKHttpUtil.getInstance().get(this, ConstURL.REGISTER_CODE, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String headers) {
                super.onSuccess(statusCode, info, responseString, headers);
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // The server's msg is shown for every parsable response, including refusals,
                    // before the status is checked.
                    ToastUtil.showToast(getApplicationContext(), jsonObject.getString("msg"), Gravity.CENTER, 2000);
                    BaseBean getCodeBean = (BaseBean) HttpJsonCommonParser.getResponse(responseString, BaseBean.class);
                    // Only status 200 with result "true" starts the countdown. A parse failure, a
                    // missing field or a non-numeric status ends in the catch block, which leaves
                    // the button enabled for another try.
                    if (200 == Integer.parseInt(getCodeBean.getStatus())) {
                        if ("true".equals(getCodeBean.getData().getResult())) {
                            Utils.logInfoUpData("991996", "ACTION执行获取找回密码短信验证码操作", "获取" + phone.getText().toString() + "的找回密码短信验证码成功", "Single", LogMoudleType.YXTXKMethodSmsLogin, "", "");

                            // The label is set right away so the button changes without waiting
                            // for the first handler message.
                            startTimer();
                            String str = getString(R.string.regist_get_msgCode_again) + "(" + total_time / 1000 + ")";
                            btn_getcode.setText(str);
                            isGetBtnEnalbe = false;

                        }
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
            public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable error) {
                super.onFailure(statusCode, info, responseString, error);
                // A failed request is only logged; the gate stays open, so the user can request
                // again at once.
                Utils.logInfoUpData("991996", "ACTION执行获取找回密码短信验证码操作", "获取" + phone.getText().toString() + "的找回密码短信验证码失败", "Single", LogMoudleType.YXTXKMethodSmsLogin, "", "");
            }
        });

    }

    /**
     * Fields are checked in the order phone, code, password, confirmation, and the method stops at
     * the first empty one with its own toast. A mismatch clears both password fields so they are
     * typed again together.
     */
    private void gotoNext2() {
        phonenum = phone.getText().toString();
        if (TextUtils.isEmpty(phonenum)) {
            Utils.showXuanKeToast(GetPasswordAgainActivity.this, getString(R.string.regist_inputPhone));
            return;
        }
        verifynum = et_code.getText().toString();
        if (TextUtils.isEmpty(verifynum)) {
            Utils.showXuanKeToast(GetPasswordAgainActivity.this, getString(R.string.regist_inputMessageCode));
            return;
        }

        passnum = password.getText().toString();
        if (TextUtils.isEmpty(passnum)) {
            Utils.showXuanKeToast(GetPasswordAgainActivity.this, getString(R.string.regist_inputPass));
            return;
        }

        ensurepwdnum = ensurepwd.getText().toString();
        if (TextUtils.isEmpty(ensurepwdnum)) {
            Utils.showXuanKeToast(GetPasswordAgainActivity.this, getString(R.string.ensure_inputPass));
            return;
        }
        if (!passnum.equals(ensurepwdnum)) {
            password.setText("");
            ensurepwd.setText("");
            Utils.showXuanKeToast(GetPasswordAgainActivity.this, getString(R.string.login_twice_password_xk));
            return;
        }

        refreshPassword();
    }


    /**
     * Both password fields are hashed with CryptoUtils.encryptMd5 before being added to the
     * request parameters, next to the raw phone number and SMS code.
     */
    private void refreshPassword() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("phoneNumber", phonenum);
        params.put("smsCode", verifynum);
        params.put("passWord", CryptoUtils.encryptMd5(passnum));
        params.put("repassWord", CryptoUtils.encryptMd5(ensurepwdnum));
        OKHttpUtil.getInstance().get(this, ConstURL.RESETPASSWD, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String headers) {
                super.onSuccess(statusCode, info, responseString, headers);
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    ToastUtil.showToast(GetPasswordAgainActivity.this, jsonObject.getString("msg"), Gravity.CENTER, 2000);
                    BaseBean resetPswBean = (BaseBean) HttpJsonCommonParser.getResponse(responseString, BaseBean.class);
                    // The screen closes only on status 200 with result "true"; otherwise the toast
                    // with the server msg is the only feedback and the inputs stay for correction.
                    if (200 == Integer.parseInt(resetPswBean.getStatus())) {
                        if ("true".equals(resetPswBean.getData().getResult())) {
                            Utils.logInfoUpData("991991", "ACTION执行重设密码操作", phonenum + "重设密码成功", "Single", LogMoudleType.YXTXKMethodModifyPassword, "", "");
                            GetPasswordAgainActivity.this.finish();
                        }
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
            public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable error) {
                super.onFailure(statusCode, info, responseString, error);
                // Failure is only logged; the activity stays open with its inputs intact.
                Utils.logInfoUpData("991991", "ACTION执行重设密码操作", phonenum + "重设密码失败", "Single", LogMoudleType.YXTXKMethodModifyPassword, "", "");
            }
        });
    }

    /**
     * Any earlier Timer is cancelled first, so two tasks never take time off the shared total_time
     * together. A delay of 0 makes the first tick run immediately, and each later one follows
     * time_unit apart.
     */
    private void startTimer() {
        isGetBtnEnalbe = false;

        initTimerStatus();
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new MyTimerTask();
        timer.scheduleAtFixedRate(timerTask, 0, time_unit);
    }

    /**
     * Reopens the gate but does not reset total_time or the label; onDestroy and the SMS observer
     * call it.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
        isGetBtnEnalbe = true;
    }

    private void initTimerStatus() {
        total_time = 61000;
    }

    /**
     * Runs on the Timer's background thread. Starting from 61000, the first tick leaves 60000 and
     * shows 60. The 61st tick, about 60 s later, reaches 0, stops the task, resets the time and
     * restores the default label.
     */
    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            total_time -= time_unit;
            if (total_time == 0) {
                // This cancels only this task, not the Timer itself; initTimerStatus then prepares
                // total_time for the next request.
                cancel();
                initTimerStatus();
                mHandler.sendEmptyMessage(GET_CODE);
                isGetBtnEnalbe = true;
            } else {
                mHandler.sendEmptyMessage(COUNT_DOWN);
            }
        }
    }

    /**
     * 监听短信数据库
     */
    class SmsContent extends ContentObserver {
        private Cursor cursor = null;

        /**
         * The handler passed in decides which thread receives onChange; the query reads unread
         * inbox messages from one fixed sender address, newest first.
         */
        public SmsContent(Handler handler) {
            super(handler);
        }

        @SuppressLint("NewApi")
        @SuppressWarnings("deprecation")
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // 读取收件箱中指定号码的未读短信
            cursor = managedQuery(
                    Uri.parse("content://sms/inbox"),
                    new String[]{"_id", "address", "read", "body"},
                    " address=? and read=?",
                    new String[]{"10690000000000", "0"},
                    "_id desc");
            Log.d(TAG, "cursor.isBeforeFirst() " + cursor.isBeforeFirst() + " cursor.getCount()  " + cursor.getCount());
            // Only the newest matching message is read. Its six-character code goes into et_code,
            // then the label is restored and the countdown stopped, so a new code can be
            // requested.
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    ContentValues values = new ContentValues();
                    values.put("read", "1");
                    // A fresh cursor sits before the first row, so one moveToNext lands on the
                    // newest message because of the "_id desc" order.
                    cursor.moveToNext(); // 游标移动到第一条
                    int index_Body = cursor.getColumnIndex("body"); // 取出短信内容
                    String smsBody = cursor.getString(index_Body);
                    Log.d(TAG, "smsBody = " + smsBody);
                    et_code.setText(getDynamicPassword(smsBody));
                    mHandler.sendEmptyMessage(GET_CODE);

                    stopTimer();
                }
            }
            // 仅在 API 14 以下手动关闭游标
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                cursor.close();
            }
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftKeyboard() {
        // Does nothing unless some view has focus and is attached to a window, since hiding needs
        // that window's token.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 当用户点击窗口的其他部分时，强制软键盘隐藏。
     */
    public void setupUI(View view) {
        // Walks the tree recursively and gives every view except EditText a listener that hides
        // the keyboard. EditTexts are skipped so tapping a field keeps the keyboard open. Any
        // touch listener already set on those views is replaced.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard();
                    // Returning false lets the touch go on to normal handling, so buttons still
                    // get their clicks.
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The key press is reported first, then default handling runs unchanged, so back and other
        // keys behave as usual.
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());

        return super.onKeyDown(keyCode, event);

    }

}
