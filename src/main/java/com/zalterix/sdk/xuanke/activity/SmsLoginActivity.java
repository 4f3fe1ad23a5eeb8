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

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.log.LogEntity;
import com.zalterix.sdk.log.LogUtils;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.bean.BaseBean;
import com.zalterix.sdk.xuanke.bean.LogMoudleType;
import com.zalterix.sdk.xuanke.bean.LoginBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.data.ConstURL;
import com.zalterix.sdk.xuanke.utils.CommonUtil;
import com.zalterix.sdk.xuanke.utils.SIMCardInfo;
import com.zalterix.sdk.xuanke.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 手机验证
 */
public class SmsLoginActivity extends BaseActivity{
    public NBSTraceUnit _nbs_trace;
    private String verifynum = "";// 验证码
    private String passnum = "";// 注册密码
    private String captcha = "";// 短信验证码
    private String phonenum;// 手机号
    private boolean isNextEnable = false;

    // 定时器
    private static final int GET_CODE = 0;
    private static final int COUNT_DOWN = 1;

    private boolean isGetBtnEnalbe = true;// 获取短信验证码按钮是否可以点击
    /**
     * The extra 1000 ms covers the first tick, which fires with no delay and subtracts one unit at
     * once. The button therefore first shows 60, not 61.
     */
    private long total_time = 60 * 1000 + 1000;// 倒计时时间,假设为60s
    private long time_unit = 1000;// 时间单位为1s
    private InputMethodManager inputMethodManager;

    private static final String TAG = "RegistActivity";

    private EditText phone;
    private EditText et_code;
    private Animation anim;

    private Button btn_getcode;
    private Button btn_next;

    /**
     * Left empty: a new intent is ignored, and getIntent keeps returning the one that created this
     * activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_login_xk_yxtsdk);
        findViewById(R.id.title_bar).setBackgroundColor(AppContext.title_bar_color);
        init();
        setupUI(findViewById(R.id.sms_login_layout));
        //App访问短信登陆页面
        Utils.logInfoUpData("991997", "ACCESS短信登录页面", "短信登录页面", "Single", "", "", "");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Returns the last run of digits or dots that is exactly 6 characters long, or "" if there is
     * none. For example, "code 123456, valid 10 min" gives "123456". Dots are part of the pattern,
     * so "12.345" also matches.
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

    private void getExtras() {// 从输入框获得手机号

        String s = phone.getText().toString();
        if (TextUtils.isEmpty(s)) {
            Utils.showXuanKeToast(this, "手机号为空，请重新填写");


        } else {
            phonenum = s;
        }

    }


    @Override
    public void onBackPressed() {
        this.finish();
    }

    private void init() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        et_code = (EditText) findViewById(R.id.input_editText1);

        phone = (EditText) findViewById(R.id.tip);

        btn_getcode = (Button) findViewById(R.id.get);
        btn_next = (Button) findViewById(R.id.inputNext);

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

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });


    }

    //获取短信验证码
    private void getCode() {
        if (!CommonUtil.isNetWork(this)) {
            Utils.showXuanKeToast(this, getString(R.string.network_off_xk));
            return;
        }
        if (!isGetBtnEnalbe) {
            return;
        }

        // Result 0 means empty and 1 means invalid. Any other result goes on to the request. The
        // network and button-state checks come first, so a tap while offline or during the
        // countdown shows no validation message.
        if (Utils.isPhoneNumValid(phone.getText().toString()) == 0) {
            Utils.showXuanKeToast(this, "输入号码不能为空");
            return;
        } else if (Utils.isPhoneNumValid(phone.getText().toString()) == 1) {
            Log.e(TAG, phone.getText().toString()+"--");
            Utils.showXuanKeToast(this, "输入号码无效");
            return;
        }
        getExtras();
        Map<String, String> parmes = new HashMap<>();
        parmes.put("phoneNumber", phone.getText().toString());
        parmes.put("type", "31");
        OKHttpUtil.getInstance().get(this, ConstURL.REGISTER_CODE, parmes, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String headers) {
                super.onSuccess(statusCode, info, responseString, headers);
                try {
                    // The response JSON's "msg" is shown
                    // whatever the status is. If "msg" is missing or the status is not numeric,
                    // the exception is caught, so no toast appears and no countdown starts.
                    JSONObject jsonObject = new JSONObject(responseString);
                    Utils.showXuanKeToast(SmsLoginActivity.this, jsonObject.getString("msg"));
                    BaseBean bean = (BaseBean) HttpJsonCommonParser.getResponse(responseString, BaseBean.class);
                    int status = Integer.parseInt(bean.getStatus());
                    if (200 == status) {
                        //ACTION执行获取登录短信验证码操作
                        Utils.logInfoUpData("991997", "ACTION执行获取登录短信验证码操作",
                                "获取" + phone.getText().toString() + "的登陆短信验证码成功", "Single",
                                LogMoudleType.YXTXKMethodSmsLogin, "", "");
                        // The countdown starts and the button is disabled only after a 200 status.
                        // Until then, every tap sends a new request.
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
            public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                super.onFailure(statusCode, info, responseString, throwable);
                //ACTION执行获取登录短信验证码操作
                Utils.logInfoUpData("991997", "ACTION执行获取登录短信验证码操作",
                        "获取" + phone.getText().toString() + "的登陆短信验证码失败", "Single",
                        LogMoudleType.YXTXKMethodSmsLogin, "", "");
            }
        });

    }

    private void gotoNext2() {
        // These assignments also store phonenum and verifynum, which goToRegist sends. That is why
        // this method must run before goToRegist.
        if (TextUtils.isEmpty(phonenum = phone.getText().toString())) {
            Utils.showXuanKeToast(this, getString(R.string.login_account_sms_xk));
            return;
        }
        if (TextUtils.isEmpty(verifynum = et_code.getText().toString())) {
            Utils.showXuanKeToast(this, getString(R.string.regist_inputMessageCode));
            return;
        }
        goToRegist();

    }

    private void goToRegist() {
        Map<String, String> parames = new HashMap<>();
        parames.put("phoneNumber", phonenum);
        parames.put("smsCode", verifynum);
        parames.put("from", "k");
        OKHttpUtil.getInstance().get(this, ConstURL.SMS_LOGIN, parames, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String headers) {
                super.onSuccess(statusCode, info, responseString, headers);
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    Utils.showXuanKeToast(SmsLoginActivity.this, jsonObject.getString("msg"));
                    LoginBean bean = (LoginBean) HttpJsonCommonParser.getResponse(responseString, LoginBean.class);

                    int status = Integer.parseInt(bean.getStatus());
                    if (200 == status) {
                        //执行验证码登录操作
                        Utils.logInfoUpData("991997", "ACTION执行验证码登录操作",
                                "获取" + phone.getText().toString() + "的登陆成功", "Single",
                                LogMoudleType.YXTXKMethodLogin, "", "");

                        AppContext.loginBean = bean;
                        boolean hasChecked = true;
                        System.out.println("isChecked:" + hasChecked);
                        // The token is set as a static request header before getUserType runs, so
                        // that call and later requests carry the new session.
                        OKHttpUtil.getInstance().setHeaderStatic("token", bean.getData().getResult().getToken());

                        AppContext.token = bean.getData().getResult().getToken();
                        LoginActivity.getUserType(SmsLoginActivity.this, bean.getData().getResult().getToken());
                        AppContext.flag = 1;
                        List<String> deviceList = null;
                        Map<String, String> headerPars = null; //请求头参数
                        Map<String, String> extumPars = null; //扩展参数
                        // If reading device info throws, or the list has fewer than two entries,
                        // the error is caught. headerPars and extumPars may then be null or only
                        // partly filled, and the log entity below is still initialised with them.
                        try {
                            deviceList = SIMCardInfo.getMobileDeviceOS(SmsLoginActivity.this);


                            headerPars = new HashMap<>();
                            extumPars = new HashMap<>();
                            headerPars.put("yxtapp", AppContext.versionCode);
                            headerPars.put("galleren", AppContext.versionName);
                            headerPars.put("token", AppContext.token);
                            extumPars.put("token", AppContext.token);
                            headerPars.put("clienttoken", AppContext.getDeviceId(SmsLoginActivity.this));
                            headerPars.put("deviceid", AppContext.getDeviceId(SmsLoginActivity.this));
                            extumPars.put("deviceid", AppContext.getDeviceId(SmsLoginActivity.this));
                            headerPars.put("yxtdevice", deviceList.get(0));
                            extumPars.put("yxtdevice", deviceList.get(0));
                            headerPars.put("yxtos", deviceList.get(1));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LogEntity entity = new LogEntity();
                        entity.setSource(AppContext.hearder_source);
                        entity.setOrgid(AppContext.orgId);
                        entity.setOrgname(AppContext.orgName);
                        entity.setUserid(bean.getData().getResult().getId());
                        entity.setUsername(bean.getData().getResult().getUserName());
                        entity.setUseragent(Utils.getUserAgent(headerPars));
                        entity.setUsercnname(bean.getData().getResult().getNickName());
                        entity.setClientip(AppContext.clientip);
                        entity.setOuid(AppContext.versionCode);
                        entity.setSex(Utils.getUserAgent(extumPars));
                        LogUtils.getInstance().init(AppContext.domain, entity);

                        //执行登录操作
                        Utils.logInfoUpData("991997", "ACTION执行登录操作",
                                phonenum + "登陆成功", "Single",
                                LogMoudleType.YXTXKMethodLogin, "", "");
                        // The page closes only on a 200 status. On any other status, or on a parse
                        // error, the user stays here with only the server message shown.
                        SmsLoginActivity.this.finish();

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

            }
        });
    }

    /**
     * Cancels any earlier timer before starting a new one, so only one countdown ever posts to the
     * handler. The flag is cleared here so taps during the countdown are ignored.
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

    private void stopTimer() {
        if (timer != null)
            timer.cancel();
        isGetBtnEnalbe = true;
    }

    private void initTimerStatus() {
        total_time = 60 * 1000 + 1000;
    }

    Timer timer;
    MyTimerTask timerTask;

    /**
     * Runs on the Timer thread once per time_unit. It never touches views directly; it posts
     * GET_CODE or COUNT_DOWN to mHandler, which updates the button on the main thread.
     */
    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            total_time -= time_unit;
            // The exact equality test needs total_time to be a whole multiple of time_unit. With
            // 61000 and 1000, the ticks run 60000 ("60"), then 59000, down to 1000 ("1"), then 0
            // ends the countdown. With a non-multiple start, total_time would step past zero and
            // the task would never cancel itself.
            if (total_time == 0) {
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
     * 通过handler机制更新获取验证码按钮上的文字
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
                    String str = getString(R.string.regist_get_msgCode_again) + "(" + total_time / 1000 + ")";
                    btn_getcode.setText(str);
                    break;
                default:
                    break;
            }
        }
    };

    class SmsContent extends ContentObserver {
        private Cursor cursor = null;

        public SmsContent(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            // 读取收件箱中指定号码的未读短信
            cursor = managedQuery(Uri.parse("content://sms/inbox"), new String[]{"_id", "address", "read", "body"},
                    " address=? and read=?", new String[]{"106900101309409", "0"}, "_id desc");// 按id排序

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    ContentValues values = new ContentValues();
                    values.put("read", "1");
                    cursor.moveToNext();
                    int smsbodyColumn = cursor.getColumnIndex("body");

                    String smsBody = cursor.getString(smsbodyColumn);
                    Log.d(TAG, "smsBody = " + smsBody);
                    et_code.setText(getDynamicPassword(smsBody));
                    mHandler.sendEmptyMessage(GET_CODE);
                    stopTimer();
                }
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                cursor.close();
            }
        }
    }

    private void hideSoftKeyboard() {
        // With no focused view or no window token there is no keyboard to hide from, so nothing is
        // done.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Walks the whole view tree recursively. Every view except an EditText gets a touch listener
     * that hides the keyboard. This replaces any touch listener those views already had.
     */
    public void setupUI(View view) {

        if (!(view instanceof EditText)) {

            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard();
                    // Returning false leaves the touch unconsumed, so clicks and scrolling still
                    // work after the keyboard hides.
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
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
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
        // Cancels the timer so the Timer thread stops posting countdown messages after the
        // activity is gone.
        stopTimer();

    }
}
