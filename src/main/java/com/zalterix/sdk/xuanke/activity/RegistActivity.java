/*
 * Drives a phone-number registration screen. The get-code button checks the number and asks
 * ConstURL.REGISTER_CODE for an SMS code; on a 200 status it starts a one-second Timer whose task
 * counts the button label down through mHandler. The next button checks that phone, code and
 * password are all filled, then sends them to ConstURL.REGISTER with the password as an MD5
 * digest. A successful result sets up LogUtils with device details, records the event and closes
 * the screen. isGetBtnEnalbe and total_time are shared by the click handlers, the timer thread and
 * the SMS observer, which can fill the code field and end the countdown.
 */
package com.zalterix.sdk.xuanke.activity;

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
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.log.LogUtils;
import com.zalterix.sdk.ui.util.ToastUtil;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.bean.BaseBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.data.ConstURL;
import com.zalterix.sdk.xuanke.utils.CommonUtil;
import com.zalterix.sdk.xuanke.utils.CryptoUtils;
import com.zalterix.sdk.xuanke.utils.SIMCardInfo;
import com.zalterix.sdk.xuanke.utils.Utils;
import com.zalterix.sdk.xuanke.view.MyEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class RegistActivity extends BaseActivity {

    private final static String TAG = "RegistActivity";
    /**
     * Message codes for mHandler: GET_CODE puts back the plain get-code label, and COUNT_DOWN
     * shows the seconds left in total_time.
     */
    private final static int GET_CODE = 0, COUNT_DOWN = 1;
    public NBSTraceUnit _nbs_trace;
    private Button btn_next, btn_getcode;
    private MyEditText phone, et_code, password;
    private InputMethodManager inputMethodManager;
    private String verifynum = "", passnum = "", captcha = "";
    /**
     * isGetBtnEnalbe is false while a countdown runs, so getCode returns early. It becomes true
     * again when the countdown reaches zero or stopTimer runs.
     */
    private boolean isNextEnable = false, isGetBtnEnalbe = true;
    private String phonenum;
    private Animation anim;
    private RelativeLayout register_proto;
    /**
     * total_time starts at 61 seconds because the first tick fires at once and subtracts one unit.
     * That first tick makes the label show 60, and each later tick removes another time_unit until
     * it reaches zero.
     */
    private long time_unit = 1000, total_time = 61 * 1000;
    Timer timer;
    MyTimerTask timerTask;


    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. This
     * lets the timer thread post messages here instead of touching the button itself.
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
                    // total_time is read when the message is handled, not when it was sent, so the
                    // label shows whatever value the timer has reached by then.
                    String str = getString(R.string.regist_get_msgCode_again) + "(" + total_time / 1000 + ")";
                    btn_getcode.setText(str);
                    break;
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_xk_yxtsdk);
        findViewById(R.id.title_bar).setBackgroundColor(AppContext.title_bar_color);
        init();
        setupUI(findViewById(R.id.regist_login_layout));

        Utils.logInfoUpData("991992", "ACCESS用户注册页面", "用户注册页面", "Single", "", "", "");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its thread stops posting label updates after the screen is
        // destroyed.
        stopTimer();
    }

    /**
     * 获得动态密码
     */
    public static String getDynamicPassword(String str) {
        // Keeps the last run of digits and dots that is exactly six characters long. For a body
        // such as "code 123456, valid 5 min" it returns 123456; with no such run it returns the
        // empty string.
        Pattern p = Pattern.compile("[0-9\\.]+");
        Matcher m = p.matcher(str);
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
     * Copies the phone field into phonenum only when it is non-empty. Otherwise it only shows a
     * toast, and the caller carries on either way.
     */
    private void getExtras() {
        String str = phone.getText().toString();
        if (TextUtils.isEmpty(str)) {
            Utils.showXuanKeToast(this, "手机号为空，请重新填写");
        } else {
            phonenum = str;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void init() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        et_code = (MyEditText) findViewById(R.id.input_editText1);
        phone = (MyEditText) findViewById(R.id.tip);
        password = (MyEditText) findViewById(R.id.password);
        btn_getcode = (Button) findViewById(R.id.get);
        btn_next = (Button) findViewById(R.id.inputNext);
        register_proto = (RelativeLayout)findViewById(R.id.register_proto);

        btn_getcode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                getCode();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                gotoNext2();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        register_proto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(RegistActivity.this,WebActivity.class);
                intent.putExtra("title","示例平台用户协议");
                intent.putExtra("type","register");
                startActivity(intent);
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

    private void getCode() {

        // Checks run in this order: network, the countdown gate, then Utils.isPhoneNumValid. A
        // result of 0 is treated as empty and 1 as invalid; any other value lets the request go
        // ahead.
        if (!CommonUtil.isNetWork(this)){
            Utils.showXuanKeToast(this,"当前网络不可用");
            return;
        }

        if (!isGetBtnEnalbe) return;

        if (Utils.isPhoneNumValid(phone.getText().toString()) == 0) {
            Utils.showXuanKeToast(this, "输入号码不能为空");
            return;
        }

        if( Utils.isPhoneNumValid(phone.getText().toString()) == 1) {
            Log.e(TAG, phone.getText().toString() + "--");
            Utils.showXuanKeToast(this, "输入号码无效");
            return;
        }

        getExtras();

        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", phone.getText().toString());
        map.put("type", "1");

        OKHttpUtil.getInstance().get(this, ConstURL.REGISTER_CODE, map, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String response, String reponseString) {
                super.onSuccess(statusCode, info, response, reponseString);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The server's msg is shown before the status is checked, so the user sees it
                    // on success and failure alike. A missing msg key throws, the catch below
                    // swallows it, and the timer is never started.
                    ToastUtil.showToast(getApplicationContext(), jsonObject.getString("msg"), 17, 2000);
                    BaseBean bean = (BaseBean) HttpJsonCommonParser.getResponse(response, BaseBean.class);
                    // Only status 200 starts the countdown and locks the button. A non-numeric
                    // status throws NumberFormatException, which the catch below absorbs.
                    if (200 == Integer.parseInt(bean.getStatus())) {
                        startTimer();
                        String str = getString(R.string.regist_get_msgCode_again) + "(" + total_time / 1000 + ")";
                        btn_getcode.setText(str);
                        isGetBtnEnalbe = false;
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
            public void onFailure(int statusCode, HttpInfo info, String response, Throwable throwable) {
                super.onFailure(statusCode, info, response, throwable);
            }

        });
    }

    private void gotoNext2() {
        // Stops at the first empty field and shows that field's own toast. goToRegist runs only
        // when phone, code and password are all filled.
        phonenum = phone.getText().toString();
        if (TextUtils.isEmpty(phonenum)) {
            Utils.showXuanKeToast(this, getString(R.string.login_account_sms_xk));
        } else {
            verifynum = et_code.getText().toString();
            if (TextUtils.isEmpty(verifynum)) {
                Utils.showXuanKeToast(this, getString(R.string.regist_inputMessageCode));
            } else {
                passnum = password.getText().toString();
                if (TextUtils.isEmpty(passnum)) {
                    Utils.showXuanKeToast(this, getString(R.string.regist_inputPassFirst));
                } else {
                    goToRegist();
                }
            }

        }
    }

    private void goToRegist() {
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", phonenum);
        map.put("smsCode", verifynum);
        // The password is sent as CryptoUtils.encryptMd5 of the typed text, not the text itself.
        map.put("passWord", CryptoUtils.encryptMd5(passnum));
        map.put("registerType", "1");
        map.put("from","xkapp");
        OKHttpUtil.getInstance().get(this, ConstURL.REGISTER, map, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String response, String reponseString) {
                super.onSuccess(statusCode, info, response, reponseString);
                try {
                    BaseBean bean = (BaseBean) HttpJsonCommonParser.getResponse(response, BaseBean.class);
                    JSONObject jsonObject = new JSONObject(response);
                    ToastUtil.showToast(getApplicationContext(), jsonObject.getString("msg"), 17, 2000);

                    // Registration counts as done only when status is 200 and data.result is the
                    // string "true". Otherwise the toast is the only effect and the screen stays
                    // open.
                    if (200 == Integer.parseInt(bean.getStatus()) && "true".equals(bean.getData().getResult())) {
                        // This inner try keeps a failure in the device lookup or logging from
                        // skipping the finish() call below.
                        try {
                            List<String> mobileList = SIMCardInfo.getMobileDeviceOS(RegistActivity.this);
                            Map<String, String> yxtmap = new HashMap<>();
                            yxtmap.put("yxtapp", AppContext.versionCode + "");
                            yxtmap.put("galleren", AppContext.versionName);
                            yxtmap.put("token", "");
                            yxtmap.put("clienttoken", AppContext.getDeviceId(RegistActivity.this));
                            yxtmap.put("deviceid", AppContext.getDeviceId(RegistActivity.this));
                            // Index 0 is read as the device and index 1 as the OS. A list shorter
                            // than two throws; the inner catch then skips the logging, but the
                            // screen still finishes.
                            yxtmap.put("yxtdevice", mobileList.get(0));
                            yxtmap.put("yxtos", mobileList.get(1));
                            // phonenum fills both user positions in the LogUtils setup, so later
                            // logs carry the new number.
                            LogUtils.getInstance().init(AppContext.domain, AppContext.hearder_source, AppContext.orgId, AppContext.orgName, "", phonenum, Utils.getUserAgent(yxtmap), phonenum, AppContext.clientip);

                            Utils.logInfoRegistXuanKe(RegistActivity.this, "993999", phonenum);
                            Utils.logInfoUpData("991992", "ACTION执行用户注册操作", phonenum + "注册成功", "Single", "034", "", "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finish();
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
            public void onFailure(int statusCode, HttpInfo info, String response, Throwable throwable) {
                super.onFailure(statusCode, info, response, throwable);

                // Only requests that reach onFailure are logged as failed registrations. A
                // response handled in onSuccess with a non-200 status or a false result is not
                // logged here.
                Utils.logInfoUpData("991992", "ACTION执行用户注册操作", phonenum + "注册失败", "Single", "034", "", "");
            }
        });
    }

    /**
     * 验证码倒计时，每个时间单位更新一次按钮
     */
    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer's background thread. Starting from 61000, the ticks show 60, 59
            // and so on down to 1, and the 61st tick reaches zero.
            total_time -= time_unit;
            // Exact equality holds because total_time is always reset to 61000 and each tick
            // lowers it by 1000.
            if (total_time == 0) {
                cancel();
                // Resetting total_time before GET_CODE means the next countdown starts from 61
                // seconds again, and the handler no longer depends on this value.
                initTimerStatus();
                mHandler.sendEmptyMessage(GET_CODE);
                isGetBtnEnalbe = true;
            } else {
                mHandler.sendEmptyMessage(COUNT_DOWN);
            }
        }

    }

    /**
     * Resets the count and cancels any earlier Timer, so two tasks never lower total_time at once.
     * The first tick runs at once, then one runs every time_unit milliseconds.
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
     * Cancels without resetting total_time; startTimer resets it before the next countdown.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
        isGetBtnEnalbe = true;
    }

    private void initTimerStatus() {
        total_time = 61 * 1000;
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftKeyboard() {
        // With no focused view, or one not attached to a window, there is no keyboard to hide, so
        // nothing happens.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 监听短信收件箱变化，自动填入验证码
     */
    class SmsContent extends ContentObserver {
        private Cursor cursor = null;

        /**
         * The given handler decides which thread onChange runs on.
         */
        public SmsContent(Handler handler) {
            super(handler);
        }

        // 当短信信息表发生变化是回调
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // 查询短信库中对应的未读短信
            cursor = managedQuery(Uri.parse("content://sms/inbox"),
                    new String[]{"_id", "address", "read", "body"},
                    " address=? and read=?", new String[]{"106900000000000", "0"},
                    "_id desc");

            // 如果在短信库中查询到对应的数据就会把 cursor 数据转到首位
            if (cursor != null && cursor.getCount() > 0) {
                ContentValues values = new ContentValues();
                values.put("read", "1");
                // The cursor starts before the first row, so moveToNext lands on the newest
                // matching message.
                cursor.moveToNext();
                int smsBodyColumn = cursor.getColumnIndex("body");
                String smsBody = cursor.getString(smsBodyColumn);
                // 解析应有的验证关键字, 然后填充在验证码框中
                Log.d(TAG, "smsBody = " + smsBody);
                // If the body holds no six-character run, the code field is set to empty.
                String code = RegistActivity.getDynamicPassword(smsBody);
                et_code.setText(code);
                // Puts back the plain label and, through stopTimer, cancels the countdown and
                // reopens the get-code button.
                mHandler.sendEmptyMessage(GET_CODE);
                stopTimer();
            }

            // 如果当前系统版本小于ice cream sandwich(14) 则需要关闭当游标
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                cursor.close();
            }
        }
    }

    /**
     * 设置点击空白处隐藏软键盘
     */
    public void setupUI(View view) {
        // Every view that is not an EditText gets a touch listener that hides the keyboard. The
        // listener returns false so the touch still reaches the view's normal handling. The
        // recursion below applies this to all descendants, so tapping outside a text field closes
        // the keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard();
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
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 忽略新的 Intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
