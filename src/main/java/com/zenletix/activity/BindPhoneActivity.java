package com.zenletix.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenletix.R;
import com.zalterix.log.Log;
import com.zenletix.util.TimeUtils;
import com.zenletix.util.UtilCommon;
import com.zalterix.base.utils.constants.Urls;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity implements TextWatcher
{
    private EditText et_bind_phone,et_bind_phone_code;
    private Button bt_get_bind_phone_code;
    private TextView tv_jump_bind,tv_bind;
    private boolean isRightPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bind_phone);
        setTitle(getString(R.string.common_title_bindphone));
        initView();
        initEvent();
    }

    private void initView()
    {
        // Every view looked up here is used by initEvent, so this must run after setContentView
        // and before initEvent.
        et_bind_phone = (EditText) findViewById(R.id.et_bind_phone);
        et_bind_phone_code = (EditText) findViewById(R.id.et_bind_phone_code);
        bt_get_bind_phone_code = (Button) findViewById(R.id.bt_get_bind_phone_code);
        tv_jump_bind = (TextView) findViewById(R.id.tv_jump_bind);
        tv_bind = (TextView) findViewById(R.id.tv_bind);
    }

    private void initEvent()
    {
        // Only the phone field is watched, so isRightPhone follows that field alone and stays
        // false until its text first changes.
        et_bind_phone.addTextChangedListener(this);
        tv_jump_bind.setOnClickListener(this);
        tv_bind.setOnClickListener(this);
        bt_get_bind_phone_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.bt_get_bind_phone_code:
                String phone = et_bind_phone.getText().toString().trim();
                // An empty field gets its own message; any other text must have passed the pattern
                // check in afterTextChanged before a code is requested.
                if (phone.isEmpty())
                    showToast(getString(R.string.common_msg_inputphone));
                else if(isRightPhone)
                    getPhoneCode(phone);
                else
                {
                    showToast(getString(R.string.common_msg_inputrightphone));
                }
                break;
            case R.id.tv_jump_bind:
                // Skipping binding still goes to the main page and closes this screen.
                UtilCommon.gotoMainPage(this, false, null, null);
                finish();
                break;
            case R.id.tv_bind:
                bindPhone();
                break;
        }
    }

    private void bindPhone()
    {
        String phone = et_bind_phone.getText().toString().trim();
        String captcha = et_bind_phone_code.getText().toString().trim();
        if (phone.isEmpty())
            showToast(getString(R.string.common_msg_inputphone));
        else if(captcha.isEmpty())
            showToast(getString(R.string.common_msg_inputverification));
        else
        {
            // The loading dialog is dismissed only on failure; on success the activity finishes
            // instead.
            getLoadingDialog().show();
            Map<String,String> map = new HashMap<>();
            map.put("mobile",phone);
            map.put("captcha",captcha);
            // The body is a JSON object with the keys "mobile" and "captcha", both trimmed
            // strings.
            HttpUtil.put(Urls.BaseHostUrl+"self/mobile", HttpUtil.getGson().toJson(map),new JsonHttpHandler()
            {
                @Override
                public void onSuccess(int statuCode, String responseString)
                {
                    super.onSuccess(statuCode, responseString);
                    UtilCommon.gotoMainPage(BindPhoneActivity.this, false, null, null);
                    finish();
                }

                @Override
                public void onFailure(int statuCode, String responseString)
                {
                    super.onFailure(statuCode, responseString);
                    getLoadingDialog().dismiss();
                }
            });
        }

    }

    private void getPhoneCode(String phone)
    {
        // The organisation id and test flag come from stored preferences, not from this screen.
        String orgId = getSp().getString("ORGID");
        boolean isTest = getSp().getBoolean("isTest");
        String url;
        // In test mode an extra captcha parameter is added to the request; the other parameters
        // are the same.
        if(isTest)
            url = "orgs/" + orgId + "/captchas/" + phone + "?type=2&captcha=AAAA";
        else
            url = "orgs/" + orgId + "/captchas/" + phone + "?type=2";

        HttpUtil.get(Urls.BaseHostUrl + url,new JsonHttpHandler()
        {
            @Override
            public void onSuccessJSONObject(int statuCode,JSONObject response)
            {
                super.onSuccessJSONObject(statuCode, response);
                // The countdown on the button starts only after the request succeeds, so a failed
                // request leaves the button as it was.
                new TimeUtils(60500, 1000, bt_get_bind_phone_code,getString(R.string.common_label_getverification)).start();
                Log.e("success" + response.toString());
                // In test mode the code returned in the response is filled in, so it need not be
                // typed; the flag is read again here, not reused from getPhoneCode.
                if(getSp().getBoolean("isTest"))
                    et_bind_phone_code.setText(response.optString("captcha"));
            }
        });
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent)
    {
        // Every key is reported as unhandled and super is not called, so the base class key
        // handling never runs on this screen.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        String phone = et_bind_phone.getText().toString().trim();
        // A valid number is "1" followed by exactly ten digits, eleven in all; for example,
        // 13800000000 matches, while 2380000000 or a twelve-digit number does not.
        Pattern p = Pattern.compile("^[1][0-9]{10}$"); // 验证手机号
        Matcher m = p.matcher(phone);
        isRightPhone = m.matches();
    }
}
