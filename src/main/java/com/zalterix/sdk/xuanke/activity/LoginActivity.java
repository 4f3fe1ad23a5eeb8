/*
 * Shows an account-and-password login screen and signs the user in against ConstURL.LOGIN, and can
 * also submit saved credentials automatically. onCreate builds the views and listeners through
 * init, then every onResume calls readSp. readSp refills the form from the "login" preferences and
 * calls login2 when the keep flag is set. A successful login2 response fills shared static state
 * in AppContext, UrlData and the OKHttpUtil header, saves the credentials and token, starts
 * getUserType to fetch the profile, initialises LogUtils and closes the screen. The lifecycle
 * overrides wrap the normal callbacks in instrumentation begin and end calls.
 */
package com.zalterix.sdk.xuanke.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.chat.common.UrlData;
import com.zalterix.sdk.chat.ui.RecyclerViewChatActivity;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.log.LogEntity;
import com.zalterix.sdk.log.LogUtils;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.bean.LogMoudleType;
import com.zalterix.sdk.xuanke.bean.LoginBean;
import com.zalterix.sdk.xuanke.bean.UserInfoBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.data.ConstURL;
import com.zalterix.sdk.xuanke.data.SharedpreferenceLocal;
import com.zalterix.sdk.xuanke.utils.CommonUtil;
import com.zalterix.sdk.xuanke.utils.CryptoUtils;
import com.zalterix.sdk.xuanke.utils.SIMCardInfo;
import com.zalterix.sdk.xuanke.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
	private static final String TAG = LoginActivity.class.getSimpleName();
	public NBSTraceUnit _nbs_trace;
	private Button login;// 登录
	private TextView register;// 注册账号
	private TextView login_tv_backpwd;// 忘记密码
	private TextView login_sms;// 短信登录
	private LinearLayout ll_forget_pwd;// 去找回密码操作

	private EditText accountEt;// 帐号
	private EditText passwordEt;// 密码

	private CheckBox cb_login;// 选中表示保留用户名和密码

	// 通过账户名和密码写入参数
	private static final String KEY_USERNAME = "username";
	private static final String KEY_PASSWORD = "password";
	/**
	 * readSp refills and auto-submits only while this boolean is true; writeSp either sets it
	 * together with both credentials or clears the whole file.
	 */
	private static final String KEY_CB_CHECKED = "cb_checked";// 是否保持登录

	/**
	 * After a successful login this same file also receives the "token" string, next to the
	 * credentials written by writeSp.
	 */
	public static final String SP_LOGIN = "login";// 登录信息的SharedPreferences文件名

	private SharedPreferences sp;
	private ProgressDialog pd;

	private Animation anim;

	private InputMethodManager inputMethodManager;// 输入法控制器

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Tracing starts before super.onCreate and activityCreateEndIns is the last call, so the
		// traced span covers layout inflation, init and setupUI.
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_xk_yxtsdk);
		// The colour comes from a static field in AppContext, so every screen reading it shows the
		// same title bar colour.
		findViewById(R.id.title_bar).setBackgroundColor(AppContext.title_bar_color);
		init();
		//点击空白处隐藏键盘
		setupUI(findViewById(R.id.login_layout));
		Utils.logInfoUpData(
				"991995",
				"ACCESS登录页面",
				"登录页面",
				"Single",
				"",
				"",
				""
				);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		// This runs on every resume, not only the first, so coming back from RegistActivity or
		// GetPasswordAgainActivity with the flag set sends another automatic login request.
		readSp(); //读取SP值
		NBSAppInstrumentation.activityResumeEndIns();
	}

	/**
	 * This must run before readSp because it assigns sp, accountEt, passwordEt and cb_login, which
	 * readSp dereferences; onCreate calls it, and onResume always follows onCreate.
	 */
	private void init() {
		// 获得输入法控制器
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		ll_forget_pwd = (LinearLayout) findViewById(R.id.ll_forget_pwd);
		ll_forget_pwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSActionInstrumentation.onClickEventEnter(view, this);
				startActivity(new Intent(LoginActivity.this, GetPasswordAgainActivity.class));//跳转到找回密码页
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		accountEt = ((EditText) findViewById(R.id.account));
		passwordEt = ((EditText) findViewById(R.id.password));
		cb_login = (CheckBox) findViewById(R.id.login_cb_keep);
		login_tv_backpwd = (TextView) findViewById(R.id.login_tv_backpwd);
		login_tv_backpwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSActionInstrumentation.onClickEventEnter(view, this);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		//获得SharedPreferences
		sp = this.getSharedPreferences(SP_LOGIN, MODE_PRIVATE);
		// 保存的登录信息在onResume中通过readSp读取

		passwordEt.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);// 设置隐藏密码
		login = ((Button) findViewById(R.id.login_btn_login));
		// 登录按钮点击事件
		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSActionInstrumentation.onClickEventEnter(view, this);
				if(!CommonUtil.isNetWork(LoginActivity.this)){
					Utils.showXuanKeToast(LoginActivity.this,getString(R.string.network_off_xk));
				}
				final String account = accountEt.getText().toString();
				final String password = passwordEt.getText().toString();
				// The account is checked before the password, so only one toast appears; each
				// early return still calls onClickEventExit to keep the instrumentation enter and
				// exit calls paired.
				if (TextUtils.isEmpty(account)) {
					Utils.showXuanKeToast(LoginActivity.this, getString(R.string.login_account_empty_xk));
					NBSActionInstrumentation.onClickEventExit();
					return;
				} else if (TextUtils.isEmpty(password)) {
					Utils.showXuanKeToast(LoginActivity.this, getString(R.string.login_password_empty_xk));
					NBSActionInstrumentation.onClickEventExit();
					return;
				}
				//调用登录网络请求
				login2(account,password,"name");
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		// 注册按钮点击事件
		register = ((TextView) findViewById(R.id.login_btn_register));
		register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSActionInstrumentation.onClickEventEnter(view, this);
				startActivity(new Intent(LoginActivity.this,
						RegistActivity.class));
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		// 短信登录
		login_sms = (TextView) findViewById(R.id.login_sms);
		login_sms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSActionInstrumentation.onClickEventEnter(view, this);
				startActivity(new Intent(LoginActivity.this,SmsLoginActivity.class));
				// The screen closes after starting SMS login, so pressing back there does not
				// return here; the register and forgot-password buttons keep this screen open
				// underneath.
				finish();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		// 回退按钮点击事件
		(findViewById(R.id.btn_back))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						NBSActionInstrumentation.onClickEventEnter(view, this);
						finish();
						NBSActionInstrumentation.onClickEventExit();
					}
				});
	}

	/**
	 * 读取SharedPreference的值
	 */
	private void readSp() {
		// The default of false means a fresh install shows empty fields and makes no automatic
		// request.
		boolean isChecked = sp.getBoolean(KEY_CB_CHECKED, false);
		cb_login.setChecked(isChecked);
		// isChecked == true，将字段名为username/password所对应的值取出来
		if (isChecked) {
			String usernameContent = sp.getString(KEY_USERNAME, "");
			String passwordContent = sp.getString(KEY_PASSWORD, "");
			accountEt.setText(usernameContent);
			passwordEt.setText(passwordContent);
			if (TextUtils.isEmpty(usernameContent)) {
				Utils.showXuanKeToast(this, getString(R.string.login_account_empty_xk));
				return;
			}
			if (TextUtils.isEmpty(passwordContent)) {
				Utils.showXuanKeToast(this, getString(R.string.login_password_empty_xk));
				return;
			}
			// The mobile-number pattern is applied only on this auto-login path; the login button
			// sends any non-empty account.
			if (!isMobileNO(usernameContent)) {
				Utils.showXuanKeToast(this,getString(R.string.login_mobile_exist_xk));
				return;
			}
			//调用登录网络请求
			login2(usernameContent,passwordContent,"name");
		}
	}

	/**
	 * 将isChecked对应的值、字段名用户名或密码对应的文本写入到本地文件中（参数化），用于表单的自动填充
	 * 
	 * @param isChecked
	 *            是否保留字段名
	 * @param username
	 *            与KEY_USERNAME字段名所对应的值，即用户名
	 * @param password
	 *            与KEY_PASSWORD字段名所对应的值，即密码
	 */
	private void writeSp(boolean isChecked, String username,
			String password) {
		// 获得SharedPreference编辑器
		if (isChecked) {
			System.out.println("isChecked:" + isChecked + username);
			// commit writes synchronously, so the values are on disk before finish runs below.
			sp.edit()
					.putBoolean(KEY_CB_CHECKED, isChecked)
					.putString(KEY_USERNAME, username)
					.putString(KEY_PASSWORD, password)
					.commit();
		} else {
			System.out.println("isChecked:" + isChecked + username);
			// clear removes every key in the file, including any token stored by an earlier login.
			sp.edit().clear().commit();
		}
		// finish runs on both branches, so any call to writeSp closes the screen; login2 later
		// calls finish again on a screen that is already finishing.
		finish();
	}

	//密码验证登录网络请求
	private void login2(final String uname,String password,final String loginType) {
		Map<String, String> params = new HashMap<>();
		params.put("userName", uname);
		// The password is passed through encryptMd5 before it is sent, while the user name is sent
		// exactly as entered.
		params.put("passWord", com.zalterix.sdk.xuanke.utils.CryptoUtils.encryptMd5(password));
		OKHttpUtil.getInstance().get(this, ConstURL.LOGIN, params, new TextHttpResponseHandler() {

			// httpInfo：一些的头信息，如code，msg。
			// responseString：拿下来的JSON串，需要根据status的值判断是否返回正常数据
			@Override
			public void onSuccess(int statusCode, HttpInfo httpInfo, String responseString, String httpMessage) {
				super.onSuccess(statusCode, httpInfo, responseString, httpMessage);
				try {
					JSONObject jsonObject = new JSONObject(responseString);
					// The server's msg is shown for every response that parses, before the status
					// is checked, so failure messages reach the user too.
					Utils.showXuanKeToast(LoginActivity.this, jsonObject.getString("msg"));
					// The status arrives as a string and is parsed here; a missing or non-numeric
					// status throws into the catch at the end, and none of the following steps
					// run.
					if (200 == Integer.parseInt(jsonObject.getString("status"))) {
						AppContext.loginBean = (LoginBean) HttpJsonCommonParser.getResponse(responseString, LoginBean.class);
						if (AppContext.loginBean != null
								&& AppContext.loginBean.getData() != null
								&& AppContext.loginBean.getData().getResult() != null) {
							// LOCALXUANKE is updated only when the whole chain loginBean, data and
							// result is non-null; otherwise it keeps its previous value.
							SharedpreferenceLocal.LOCALXUANKE = AppContext.loginBean.getData().getResult().getId();
						}
						boolean isChecked = true;//是否保持登录，无论是否记住密码，此处都设置为true，便于记录登录状态
						System.out.println("isChecked:" + isChecked);
						// The form is read again instead of using uname, so the saved values are
						// whatever the fields hold when the response arrives.
						final String account = accountEt.getText().toString();
						final String password = passwordEt.getText().toString();
						writeSp(isChecked, account, password);
						// This runs after writeSp has already committed, so the token is added to
						// the credentials instead of being removed by a clear.
						sp.edit().putString("token", AppContext.loginBean.getData().getResult().getToken()).commit();
						UrlData.TOKEN = AppContext.loginBean.getData().getResult().getToken();
						UrlData.headUrl = AppContext.loginBean.getData().getResult().getLogoURL();
						AppContext.token = AppContext.loginBean.getData().getResult().getToken();
						// 登录成功添加请求头
						OKHttpUtil.getInstance().setHeaderStatic("token", AppContext.loginBean.getData().getResult().getToken());
						// getUserType is not awaited; its result fills AppContext.userInfoBean
						// later, possibly after this screen has closed.
						getUserType(LoginActivity.this, AppContext.loginBean.getData().getResult().getToken());
						// Only the presence of the extra matters here; its value is never read.
						if (getIntent().hasExtra("isItemLogin")) {
							AppContext.isItemLogin = 1;
						}
						// Both maps start as null. If getMobileDeviceOS throws, they stay null. If
						// the list has one entry, get(0) succeeds and get(1) throws, so yxtdevice
						// is already in both maps but yxtos is missing.
						Map<String, String> headerMap = null;
						Map<String, String> bodyMap = null;
						try {
							// 发送log到日志平台需要使用的字段
							List<String> deviceList = SIMCardInfo.getMobileDeviceOS(LoginActivity.this);
							headerMap = new HashMap<>();
							bodyMap = new HashMap<String, String>();
							headerMap.put("yxtapp", AppContext.versionCode);
							headerMap.put("galleren", AppContext.versionName); // 当前APP版本号
							headerMap.put("token", AppContext.token); // 登录返回的票据
							bodyMap.put("token", AppContext.token);
							headerMap.put("clienttoken", AppContext.getDeviceId(LoginActivity.this)); // 设备标识
							headerMap.put("deviceid", AppContext.getDeviceId(LoginActivity.this)); //设备ID
							bodyMap.put("deviceid", AppContext.getDeviceId(LoginActivity.this));
							headerMap.put("yxtdevice", deviceList.get(0)); // 设备名称
							bodyMap.put("yxtdevice", deviceList.get(0));
							headerMap.put("yxtos", deviceList.get(1)); // 手机系统
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The entity is filled from AppContext statics and the login result, and
						// it must be complete before it is handed to LogUtils.init.
						LogEntity logEntity = new LogEntity();
						logEntity.setSource(AppContext.hearder_source);
						logEntity.setOrgid(AppContext.orgId);
						logEntity.setOrgname(AppContext.orgName);
						logEntity.setUserid(AppContext.loginBean.getData().getResult().getId()); // 登录返回信息中获取
						logEntity.setUsername(AppContext.loginBean.getData().getResult().getUserName());
						logEntity.setUseragent(Utils.getUserAgent(headerMap));
						logEntity.setUsercnname(AppContext.loginBean.getData().getResult().getNickName());
						logEntity.setClientip(AppContext.clientip);
						logEntity.setOuid(AppContext.versionCode);
						logEntity.setSex(Utils.getUserAgent(bodyMap));
						LogUtils.getInstance().init(AppContext.domain,logEntity);
						// The success event is recorded only after LogUtils.init has received the
						// entity.
						Utils.logInfoUpData(
								"991995",
								"ACTION登录操作",
								account+"登陆成功",
								"Single",
								LogMoudleType.YXTXKMethodLogin,
								"",
								""
						);
						// finish only schedules the close, so the chat screen below still starts
						// when the isFaq extra is present.
						finish();
						if (getIntent().hasExtra("isFaq")) {
							startActivity(new Intent(LoginActivity.this, RecyclerViewChatActivity.class));
						}
					} else {
						// For a non-200 status only the msg toast appears; nothing is saved and
						// the screen stays open for another try.
						return;
					}

				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}

			// 不论什么都执行
			@Override
			public void onFinish() {
				super.onFinish();
				// AppContext.flag is set to 1 whenever the handler reports that a login request
				// has finished.
				AppContext.flag = 1;
			}

			// 网络错误，操作失败
			@Override
			public void onFailure(int statusCode, HttpInfo httpInfo, String responseString, Throwable throwable) {
				super.onFailure(statusCode, httpInfo, responseString, throwable);

				// This uses the captured uname because the failure path does not read the form
				// fields.
				Utils.logInfoUpData(
						"991995",
						"ACTION执行登录操作",
						uname+"登陆失败",
						"Single",
						LogMoudleType.YXTXKMethodLogin,
						"",
						""
				);
			}
		});
	}

	//调用接口获取个人信息
	public static void getUserType(final Context context,final String ticket) {
		// The method is static and uses only the given Context, so it runs without any activity
		// state.
		Map<String, String> params = new HashMap<String, String>();
		// 根据token换取用户信息
		long datetime = System.currentTimeMillis();
		params.put("token", ticket);
		params.put("datetime", String.valueOf(datetime));
		// The signed text is the fixed prefix followed by the token and then the millisecond
		// timestamp; for example, token "abc" at time 1000 gives the prefix plus "abc1000". The
		// same datetime value is sent as a parameter so the server can rebuild the text.
		String signature = CryptoUtils.encryptSHA_256(
				"YOUR_API_KEY" + ticket + String.valueOf(datetime));
		params.put("signature", signature);
		OKHttpUtil.getInstance().get(context, ConstURL.TOKENLOGIN, params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, HttpInfo httpInfo, String responseString, String httpMessage) {
				super.onSuccess(statusCode, httpInfo, responseString, httpMessage);
				try {
					JSONObject jsonObject = new JSONObject(responseString);
					// A non-200 status or a parse error leaves AppContext.userInfoBean and
					// kuserInfo unchanged.
					if (200 == Integer.parseInt(jsonObject.getString("status"))) {
						AppContext.userInfoBean = (UserInfoBean) HttpJsonCommonParser.getResponse(responseString, UserInfoBean.class);
						// Both static fields refer to the same parsed object.
						AppContext.kuserInfo = AppContext.userInfoBean;
					}
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onFailure(int statusCode, HttpInfo httpInfo, String responseString, Throwable throwable) {
				super.onFailure(statusCode, httpInfo, responseString, throwable);
			}
		});
	}


	//判断手机号的合法性
	private boolean isMobileNO(String mobiles) {
		// The number must be 11 digits: a 13x, 14x, 15x, 17x or 18x prefix followed by eight more
		// digits. "13812345678" matches; "16612345678" fails on its prefix; "1381234567" fails
		// with only ten digits.
		Pattern p = Pattern.compile("^((13[0-9])|(14[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}


	// 隐藏软键盘
	private void hideSoftKeyboard() {
		// When no view has focus, getCurrentFocus returns null and nothing is hidden.
		if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 点击其他地方关闭键盘
	 */
	public void setupUI(View view) {
		// Set up touch listener for non-text box views to hide keyboard.
		if (!(view instanceof EditText)) {
			// This replaces any touch listener already set on the view. It returns false so the
			// touch still reaches the view's own handling, and buttons still receive clicks.
			view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					hideSoftKeyboard();
					return false;
				}
			});
		}

		//If a layout container, iterate over children and seed recursion.
		if (view instanceof ViewGroup) {
			// Recursion walks the whole tree from login_layout, so every non-EditText view at any
			// depth hides the keyboard when touched.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View innerView = ((ViewGroup) view).getChildAt(i);
				setupUI(innerView);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key press is reported to instrumentation before normal handling, and the result of
		// super is returned unchanged.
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
		// activityStarted is reported before super.onStart and activityStartEndIns after it, so
		// the two calls bracket the start.
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		// The stop is reported before the superclass handles it.
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}
}
