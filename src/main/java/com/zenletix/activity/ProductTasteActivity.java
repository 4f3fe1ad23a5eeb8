/*
 * Creates a trial account from a phone number and SMS code. afterTextChanged keeps isRightPhone
 * current as the number is typed. The get-code button requests a captcha for the fixed orgId and
 * then starts a 60-second TimeUtils countdown on the button; in test mode the URL carries a fixed
 * captcha and the reply's captcha fills the code field. Tapping tv_taste checks the inputs and
 * posts them to "tuser" with a trial name, org name and device id. On success the user info is
 * saved and an off-screen MyWebViewYS loads the agent local-storage route, whose loginFinish opens
 * the main page. The direct-login row switches to NativeLoginActivity.
 */
package com.zenletix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.listener.NativeLoginWebViewClient;
import com.zenletix.util.TimeUtils;
import com.zenletix.util.UtilCommon;
import com.zalterix.base.utils.Utils;
import com.zalterix.base.utils.constants.Urls;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.webview.MyWebViewYS;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ProductTasteActivity extends BaseActivity implements TextWatcher {

    private EditText et_taste_phone;
    private EditText et_taste_phone_code;
    private Button bt_get_taste_phone_code;
    private LinearLayout linear_product_taste_login_direct;
    private TextView tv_taste;
    /**
     * Same object as this, passed where base helpers take an Activity.
     */
    private Activity instance;
    /**
     * Written only by afterTextChanged. It starts false, so getCode and startTaste both refuse
     * until the phone field has been edited into a valid number.
     */
    private boolean isRightPhone;
    /**
     * One org id serves both the captcha URL and the tuser body, so codes are issued and checked
     * under the same org.
     */
    private static final String orgId = "37018457-0fd7-402a-b34a-5ef7af3e6a24";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_product_taste);
        setTitle(getString(R.string.common_title_producttaste));

        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Toolbar is set on every resume, with this activity as the left icon's listener.
        showToolBarLeftIcon();
        setToolBarLeftIconTag("back");
        setToolBarLeftIconListener(this);
    }

    private void initView() {
        et_taste_phone = (EditText) findViewById(R.id.et_taste_phone);
        et_taste_phone_code = (EditText) findViewById(R.id.et_taste_phone_code);
        bt_get_taste_phone_code = (Button) findViewById(R.id.bt_get_taste_phone_code);
        linear_product_taste_login_direct = (LinearLayout) findViewById(R.id.linear_product_taste_login_direct);
        tv_taste = (TextView) findViewById(R.id.tv_taste);
    }

    private void initEvent() {
        instance = this;
        et_taste_phone.addTextChangedListener(this);
        et_taste_phone_code.setOnClickListener(this);
        bt_get_taste_phone_code.setOnClickListener(this);
        linear_product_taste_login_direct.setOnClickListener(this);
        tv_taste.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_get_taste_phone_code:
                // An empty or whitespace-only number shows the input-phone toast and sends no
                // request.
                if (et_taste_phone.getText().toString().trim().equals("") || et_taste_phone.getText().toString().trim().isEmpty()) {
                    showToast(getString(R.string.common_msg_inputphone));
                    return;
                }
                if (isRightPhone) {
                    getCode();
                } else {
                    showToast(getString(R.string.common_msg_inputrightphone));
                }
                break;
            case R.id.tv_taste:
                startTaste();
                break;
            case R.id.linear_product_taste_login_direct:
                // Opens native login and finishes, so back does not return to this trial screen.
                Intent intent = new Intent();
                intent.setClass(instance, NativeLoginActivity.class);
                gotoActivity(instance, intent, null);
                finish();
                break;
            case R.id.back_relative_layout:
                finishActivity(this);
                break;
            default:
                break;
        }
    }

    private void getCode() {
        // The raw field text, untrimmed, goes into the URL path.
        String phone = et_taste_phone.getText().toString();
        boolean isTest = getSp().getBoolean("isTest");
        String url;
        // isTest is read from shared preferences. When true, the request asks for a fixed captcha,
        // and the success callback re-reads the flag.
        if (isTest) {
            url = "orgs/" + orgId + "/captchas/" + phone + "?type=4&captcha=AAAA";
        } else {
            url = "orgs/" + orgId + "/captchas/" + phone + "?type=4";
        }
        HttpUtil.get(Urls.BaseHostUrl + url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // The countdown starts only after a successful reply: 60500 ms total with 1000 ms
                // ticks, with the button and its get-code label handed to TimeUtils. A failed
                // request starts no countdown.
                TimeUtils timer = new TimeUtils(60500, 1000, bt_get_taste_phone_code, getString(R.string.common_label_getverification));
                timer.start();
                if (getSp().getBoolean("isTest")){
                    // optString yields an empty string when the reply has no captcha.
                    et_taste_phone_code.setText(response.optString("captcha"));
                }
            }
        });
    }

    private void startTaste() {

        String phoneNum = et_taste_phone.getText().toString().trim();
        String verifyCode = et_taste_phone_code.getText().toString().trim();
        // Checks run in order: phone present, phone valid, code present. The first failure shows
        // its toast and stops.
        if(phoneNum.isEmpty()){
            showToast(getString(R.string.common_msg_inputphone));
            return;
        }
        if(!isRightPhone){
            showToast(getString(R.string.common_msg_inputrightphone));
            return;
        }
        if(verifyCode.isEmpty()){
            showToast(getString(R.string.common_msg_inputverification));
            return;
        }

        // Only onFailure dismisses this dialog; on success the activity finishes inside
        // loginFinish.
        getLoadingDialog().show();
        String cnName = getMbContext().getString(R.string.common_label_tastename);
        String orgName = getMbContext().getString(R.string.common_label_tasteorgname);
        String deviceId = Utils.getUUId(getMbContext());
        Map<String,String> map = new HashMap<>();
        map.put("cnName", cnName);
        map.put("deviceId", deviceId);
        map.put("orgId",orgId);
        map.put("orgName", orgName);
        map.put("phoneNum", phoneNum);
        // The code is sent as typed and trimmed, and the server decides whether it matches.
        map.put("verifyCode", verifyCode);

        String url = "tuser";
        HttpUtil.post(Urls.BaseHostUrl + url, HttpUtil.getGson().toJson(map), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // The same Utils.getUUId value sent as deviceId is stored as DEVICEID.
                getSp().putString("DEVICEID", Utils.getUUId(ProductTasteActivity.this));
                UtilCommon.nativeSaveUserInfo(response);

                // This WebView is never attached to a layout. It exists to run the local-storage
                // route, and its client gets the tuser response.
                MyWebViewYS webView = new MyWebViewYS(getMbContext());
                webView.setWebViewClient(new NativeLoginWebViewClient(ProductTasteActivity.this,response) {
                    @Override
                    public void loginFinish() {
                        UtilCommon.gotoMainPage(ProductTasteActivity.this,false,null,null);
                        finish();
                    }
                });
                webView.loadUrl(Urls.Base_Agent_Url + "#/appwritelocalstorage");
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                getLoadingDialog().dismiss();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String phone = et_taste_phone.getText().toString().trim();
        // Accepts exactly eleven digits starting with 1. Example: "13800000000" matches, while the
        // ten-digit "1380000000" and "23800000000" do not. It runs after every edit, so
        // isRightPhone always reflects the current trimmed text.
        Pattern p = Pattern.compile("^[1][0-9]{10}$");
        Matcher m = p.matcher(phone);
        isRightPhone = m.matches();
    }
}
