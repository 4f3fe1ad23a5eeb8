/*
 * Runs a two-step password reset for an account given as a phone number or an email. As the user
 * types, afterTextChanged sorts the account into isRight. Focusing the image-code field fetches a
 * picture captcha. The next step posts the account plus that captcha, or the account plus a
 * domain, to get orgId and send a code, then swaps ll_forget_layout1 for ll_forget_layout2. The
 * second layout collects the received code and a new password, which resetOk sends with orgId and
 * account. The fields account, code, orgId and isRight carry state between steps, so forgetNext
 * must succeed before the resend or reset requests have an orgId.
 */
package com.zenletix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.util.TimeUtils;
import com.zenletix.util.UtilCommon;
import com.zalterix.base.utils.constants.Urls;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 */
public class PwdForgetActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener {

    // Package-private: PwdForgetActivity_ViewBinding assigns these views by their names.
    LinearLayout ll_forget_layout1;
    LinearLayout ll_forget_layout2;
    RelativeLayout relative_modify_pwd_input_domain;
    EditText et_forget_pwd_phone_email;
    ImageView iv_get_image_code;
    EditText et_forget_pwd_input_image_code;
    TextView tv_forget_pwd_next;
    EditText et_modify_pwd_input_domain;
    TextView tv_modify_pwd_domain_ok;
    TextView tv_reset_tips;
    TextView tv_show_phone_number;
    EditText et_reset_input_phone_code;
    EditText et_new_pwd_number;
    TextView tv_reset_ok;
    Button bt_reget_phone_code;

    /**
     * Organisation id read from the captchas4password and phone-resend responses; null until one
     * of them succeeds, then sent in the reset body, the email resend body and the phone resend
     * URL.
     */
    private String orgId;
    /**
     * Picture captcha text captured by next() and sent by forgetNext only when no domain is
     * entered.
     */
    private String code;
    /**
     * Trimmed account captured by next(); later masked for display and sent as userName by every
     * request except getPicCode, which rereads the input field.
     */
    private String account;
    /**
     * Values: 1 for a phone match, 2 for an email match, 0 otherwise; recomputed by
     * afterTextChanged on every edit.
     */
    private int isRight;    // 验证是否是合法的邮箱或手机号码
    /**
     * Becomes true once focus has fetched the first picture captcha; until then tapping the image
     * does nothing.
     */
    private boolean picVerification;


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        // The layout must be set before initView looks up views, and initView must run before
        // initEvent attaches listeners to them.
        super.onCreate( savedInstanceState );
        setContentView( R.layout.layout_pwd_forget );
        setTitle( getRes().getString( R.string.common_title_forgetpwd ) );
        initView();
        initEvent();
    }

    private void initView() {
        ll_forget_layout1 = (LinearLayout) findViewById( R.id.ll_forget_layout1 );
        ll_forget_layout2 = (LinearLayout) findViewById( R.id.ll_forget_layout2 );
        relative_modify_pwd_input_domain = (RelativeLayout) findViewById( R.id.relative_modify_pwd_input_domain );
        et_forget_pwd_phone_email = (EditText) findViewById( R.id.et_forget_pwd_phone_email );
        et_forget_pwd_input_image_code = (EditText) findViewById( R.id.et_forget_pwd_input_image_code );
        iv_get_image_code = (ImageView) findViewById( R.id.iv_get_image_code );
        tv_forget_pwd_next = (TextView) findViewById( R.id.tv_forget_pwd_next );
        et_modify_pwd_input_domain = (EditText) findViewById( R.id.et_modify_pwd_input_domain );
        tv_modify_pwd_domain_ok = (TextView) findViewById( R.id.tv_modify_pwd_domain_ok );
        tv_reset_tips = (TextView) findViewById( R.id.tv_reset_tips );
        tv_show_phone_number = (TextView) findViewById( R.id.tv_show_phone_number );
        et_reset_input_phone_code = (EditText) findViewById( R.id.et_reset_input_phone_code );
        et_new_pwd_number = (EditText) findViewById( R.id.et_new_pwd_number );
        tv_reset_ok = (TextView) findViewById( R.id.tv_reset_ok );
        bt_reget_phone_code = (Button) findViewById( R.id.bt_reget_phone_code );

    }

    private void initEvent() {
        // The activity handles clicks for every button, text changes only for the account field,
        // and focus only for the picture captcha field, where the first captcha load is triggered.
        et_forget_pwd_phone_email.addTextChangedListener( this );
        iv_get_image_code.setOnClickListener( this );
        tv_forget_pwd_next.setOnClickListener( this );
        bt_reget_phone_code.setOnClickListener( this );
        tv_reset_ok.setOnClickListener( this );
        tv_modify_pwd_domain_ok.setOnClickListener( this );
        et_forget_pwd_input_image_code.setOnFocusChangeListener( this );
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The toolbar back icon is wired on every resume; its clicks arrive in onClick as
        // back_relative_layout.
        showToolBarLeftIcon();
        setToolBarLeftIconTag( "back" );
        setToolBarLeftIconListener( this );
    }

    @Override
    public void onClick( View v ) {
        // super.onClick runs first so BaseActivity's own click handling is kept before the cases
        // below.
        super.onClick( v );
        switch (v.getId()) {
            case R.id.iv_get_image_code:  // 获取图片验证码
                if (picVerification) {
                    getPicCode();
                }
                break;
            case R.id.tv_forget_pwd_next: // 忘记密码的下一步
                next();
                break;
            case R.id.tv_modify_pwd_domain_ok: // 输入企业域名
                // Only a non-empty domain reaches forgetNext, which then sends domainName instead
                // of the picture captcha.
                String domain = et_modify_pwd_input_domain.getText().toString().trim();

                if (domain.isEmpty()) {
                    showToast( getString( R.string.common_msg_inputdomain ) );
                } else {
                    forgetNext();
                }
                break;
            case R.id.bt_reget_phone_code: // 重新获取验证码
                reGetCode();

                break;
            case R.id.tv_reset_ok:  // 重置密码 最后一步修改密码
                resetOk();
                break;
            case R.id.back_relative_layout:  // 点击返回
                finishActivity( this );
                break;
        }
    }

    private void reGetCode() {
        if (isRight == 1) {
            getPhoneCode();
            tv_reset_tips.setText( getString( R.string.common_label_phonecode ) );
            tv_show_phone_number.setText( account.substring( 0, 3 ) + "******" + account.subSequence( account.length() - 2, account.length() ) );
        } else if (isRight == 2) {
            getEmailCode();
            tv_reset_tips.setText( getString( R.string.common_label_emailcode ) );
            tv_show_phone_number.setText( account.substring( 0, 3 ) + "******" + account.subSequence( account.length() - 3, account.length() ) );
        }
    }

    private void resetOk() {
        String captcha = et_reset_input_phone_code.getText().toString().trim();
        String newPwd = et_new_pwd_number.getText().toString().trim();
        // Base64 of an empty string is empty, so the emptiness check below still works after
        // encoding.
        newPwd = new String( Base64.encode( newPwd.getBytes(), Base64.NO_WRAP ) );
        if (captcha.isEmpty()) {
            showToast( getString( R.string.common_msg_inputverification ) );
        } else if (newPwd.isEmpty()) {
            showToast( getString( R.string.common_msg_inputnewpwd ) );
        } else {
            getLoadingDialog().show();
            Map< String, String > map = new HashMap< String, String >();
            map.put( "captcha", captcha );
            map.put( "orgId", orgId );
            map.put( "password", newPwd );
            map.put( "nb", "1" );
            map.put( "userName", account );
            // On success the user is sent to NativeLoginActivity and this screen finishes; on
            // failure only the loading dialog is closed, so the form stays available for another
            // try.
            HttpUtil.put( Urls.BaseHostUrl + "passwordwithcaptcha", HttpUtil.getGson().toJson( map ), new JsonHttpHandler() {
                @Override
                public void onSuccess( int statusCode, String response ) {
                    super.onSuccess( statusCode, response );
                    Intent intent = new Intent();
                    intent.setClass( getMbContext(), NativeLoginActivity.class );
                    showToast( getString( R.string.common_msg_pwdsavesuccess ) );
                    gotoActivity( PwdForgetActivity.this, intent, null );
                    finish();
                }

                @Override
                public void onFailure( int statusCode, String responseString ) {
                    super.onFailure( statusCode, responseString );
                    getLoadingDialog().dismiss();
                }
            } );
        }

    }

    private void next() {
        // Checks run in order: empty account, invalid format, empty captcha; only when all pass
        // does forgetNext run. account and code are stored in fields so later steps reuse exactly
        // what was submitted here.
        account = et_forget_pwd_phone_email.getText().toString().trim();
        code = et_forget_pwd_input_image_code.getText().toString().trim();
        if (account.isEmpty()) {
            showToast( getString( R.string.common_msg_inputphoneemail ) );
        } else if (isRight == 0) {
            showToast( getString( R.string.common_msg_inputrightphoneemail ) );
        } else if (code.isEmpty()) {
            showToast( getString( R.string.common_msg_inputverification ) );
        } else if (isRight != 0) {
            forgetNext();
        } else {
            showToast( getString( R.string.common_msg_inputrightphoneemail ) );
        }
    }

    private void forgetNext() {
        // The body depends on the domain field: when it is non-empty it sends domainName plus
        // userName, otherwise userName plus the picture captcha.
        final String domain = et_modify_pwd_input_domain.getText().toString().trim();
        Map< String, String > map = new HashMap< String, String >();
        if (!domain.isEmpty()) {
            map.put( "domainName", "" + domain );
            map.put( "userName", account );
        } else {
            map.put( "userName", account );
            map.put( "captcha", code );
        }
        HttpUtil.post( Urls.BaseHostUrl + "captchas4password", HttpUtil.getGson().toJson( map ), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject( int statusCode, JSONObject response ) {
                super.onSuccessJSONObject( statusCode, response );
                // The orgId set here is needed by getPhoneCode, getEmailCode and resetOk.
                orgId = response.optString( "orgId" );
                if (isRight == 1) {
                    tv_reset_tips.setText( getString( R.string.common_label_phonecode ) );
                    tv_show_phone_number.setText( account.substring( 0, 3 ) + "******" + account.subSequence( account.length() - 2, account.length() ) );
                } else if (isRight == 2) {
                    tv_reset_tips.setText( getString( R.string.common_label_emailcode ) );
                    tv_show_phone_number.setText( account.substring( 0, 3 ) + "******" + account.subSequence( account.length() - 3, account.length() ) );
                }

                // 快速获取验证码用于测试用
                if (getSp().getBoolean( "isTest" )) {
                    et_reset_input_phone_code.setText( response.optString( "captcha" ) );
                }
                // Starts the countdown on the resend button as soon as the first code is issued.
                new TimeUtils( 60500, 1000, bt_reget_phone_code, getString( R.string.common_label_requirecode ) ).start();
                UtilCommon.hideSystemKeyBoard( getMbContext(), tv_forget_pwd_next );
                // Hiding the first layout and showing the second moves the user on to the
                // code-and-new-password step.
                ll_forget_layout1.setVisibility( View.GONE );
                ll_forget_layout2.setVisibility( View.VISIBLE );
            }

            @Override
            public void onFailure( int statusCode, String responseString ) {
                super.onFailure( statusCode, responseString );
                // apis.user.error.notregistered 该手机号未注册
                try {

                    // The error body is read as an object with an "error" object holding "key"; a
                    // body that is not JSON or lacks "error" throws and is only logged in the
                    // catch, while a missing key gives "" and matches no branch.
                    String key = new JSONObject( responseString ).getJSONObject( "error" ).optString( "key" );
                    if (key.equals( "apis.captcha.validation.invalidCaptcha" )) {
                        // A rejected picture captcha reloads the image so the user can try a fresh
                        // one.
                        getPicCode();
                    } else if (key.equals( "apis.user.error.notregistered" ) && isRight == 1) {

                        showToast( getString( R.string.common_msg_phonenoteregister ) );
                    } else if (key.equals( "apis.user.mobile.not.bind" ) && isRight == 1) {
                        showToast( getString( R.string.common_msg_phonenotbind ) );
                    } else if (key.equals( "apis.user.error.notregistered" ) && isRight == 2) {
                        showToast( getString( R.string.common_msg_emailnotregister ) );
                    } else if (key.equals( "apis.user.mobile.not.bind" ) && isRight == 2) {
                        showToast( getString( R.string.common_msg_emailnotbind ) );
                    }
                } catch (JSONException e) {
                    Log.e( e.getMessage(), true );
                    e.printStackTrace();
                }
            }
        } );
    }

    /**
     * 获取邮箱验证验证码
     * 用户名为邮箱登录时调用获取邮箱验证验证码接口
     */
    private void getEmailCode() {
        // The email resend puts orgId in the body, unlike getPhoneCode, which places it in the URL
        // path.
        Map< String, String > map = new HashMap< String, String >();
        map.put( "userName", account );
        map.put( "orgId", orgId );
        HttpUtil.post( Urls.BaseHostUrl + "mail4password", HttpUtil.getGson().toJson( map ), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject( int statusCode, JSONObject response ) {
                super.onSuccessJSONObject( statusCode, response );
                new TimeUtils( 60500, 1000, bt_reget_phone_code, getString( R.string.common_label_requirecode ) ).start();
                // 快速获取验证码用于测试用
                if (getSp().getBoolean( "isTest" )) {
                    et_reset_input_phone_code.setText( response.optString( "captcha" ) );
                }
            }
        } );

    }

    /**
     * 获取手机验证验证码
     * 用户名为手机号时调用获取手机验证验证码接口
     */
    private void getPhoneCode() {
        Map< String, String > map = new HashMap< String, String >();
        map.put( "userName", account );
        // orgId from forgetNext goes into the path here, and the orgId in the response then
        // overwrites the field that resetOk sends.
        HttpUtil.post( Urls.BaseHostUrl + "orgs/" + orgId + "/captchas4password", HttpUtil.getGson().toJson( map ), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject( int statusCode, JSONObject response ) {
                super.onSuccessJSONObject( statusCode, response );
                new TimeUtils( 60500, 1000, bt_reget_phone_code, getString( R.string.common_label_requirecode ) ).start();
                orgId = response.optString( "orgId" );
                // 快速获取验证码用于测试用
                if (getSp().getBoolean( "isTest" )) {
                    et_reset_input_phone_code.setText( response.optString( "captcha" ) );
                }
            }
        } );
    }

    @Override
    public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

    }

    @Override
    public void onTextChanged( CharSequence s, int start, int before, int count ) {

    }

    @Override
    public void afterTextChanged( Editable s ) {
        // Classification runs on every edit, so isRight always reflects the text now in the field,
        // not necessarily the account stored by next().
        String account = et_forget_pwd_phone_email.getText().toString().trim();
        // reg1 is a 1 followed by exactly ten digits: 13812345678 gives isRight 1, while
        // 2381234567 fails.
        String reg1 = "^[1][0-9]{10}$";
        String reg2 = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";

        Pattern p1 = Pattern.compile( reg1 );
        Matcher m1 = p1.matcher( account );
        boolean isPhone = m1.matches();
        if (isPhone) {
            isRight = 1;
        } else {
            Pattern p2 = Pattern.compile( reg2 );
            Matcher m2 = p2.matcher( account );
            boolean isEmail = m2.matches();
            if (isEmail) {
                isRight = 2;
            } else {
                isRight = 0;
            }
        }
    }


    @Override
    public void onFocusChange( View v, boolean hasFocus ) {
        // Each time the field gains focus with a valid account, a new picture captcha is loaded
        // and tapping the image is enabled for refreshing; an empty or invalid account only shows
        // a toast.
        if (hasFocus) {   // 此处为获得焦点时
            String account = et_forget_pwd_phone_email.getText().toString().trim();
            if (account.isEmpty() || "".equals( account )) {
                showToast( getString( R.string.common_msg_inputphoneemail ) );
            } else {
                if (isRight != 0) {
                    getPicCode();
                    picVerification = true;
                } else {
                    showToast( getString( R.string.common_msg_inputrightphoneemail ) );
                }
            }

        }
    }

    /**
     * 获取图片验证码
     * 忘记密码获取图片验证码接口
     */
    private void getPicCode() {
        Map< String, String > map = new HashMap< String, String >();
        // Reads the input field directly rather than the account field, so the captcha is
        // requested for whatever is typed right now.
        map.put( "userName", et_forget_pwd_phone_email.getText().toString().trim() );
        HttpUtil.post( Urls.BaseHostUrl + "smscaptchas", HttpUtil.getGson().toJson( map ), new JsonHttpHandler() {

            @Override
            public void onSuccessJSONObject( int statusCode, JSONObject response ) {
                super.onSuccessJSONObject( statusCode, response );
                // The "content" string is turned into a Bitmap by UtilCommon.base64ToBitmap and
                // shown in the captcha image view.
                String content = response.optString( "content" );
                Bitmap bitmap = UtilCommon.base64ToBitmap( content );
                iv_get_image_code.setImageBitmap( bitmap );
            }
        } );
    }

}
