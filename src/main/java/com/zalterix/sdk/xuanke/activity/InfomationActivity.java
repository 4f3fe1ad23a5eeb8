/*
 * Shows the signed-in user's profile and saves edits one field at a time. onCreate binds the views
 * and calls showUser, which reads everything from the shared AppContext.userInfoBean. Tapping a
 * row starts TitleEditActivity or GenderActivity for a result, tagged with a request code.
 * onActivityResult turns the code and result into a field name and passes it to save, which sends
 * the token and that one field to USERINFO_UPDATE. Only when the service answers status "200" is
 * the profile object changed and the screen redrawn.
 */
package com.zalterix.sdk.xuanke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.bean.BaseBean;
import com.zalterix.sdk.xuanke.bean.UserInfoBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.data.ConstURL;
import com.zalterix.sdk.xuanke.view.CircleBitmapDisplayer;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's xuanke profile: head, nickname, gender, phone and signature. Nickname and
 * signature are edited in TitleEditActivity, the gender in GenderActivity; each change is saved
 * to the service and, once it accepts, kept in AppContext.userInfoBean.
 */
public class InfomationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * onActivityResult uses these codes to tell which editor answered. Nickname and signature both
     * use TitleEditActivity, so only the code tells them apart.
     */
    static final int REQUEST_NAME = 1;
    static final int REQUEST_GENDER = 2;
    static final int REQUEST_SIGN = 3;

    private ImageView headImageView;
    private TextView nameTextView;
    private TextView genderTextView;
    private TextView phoneTextView;
    private TextView signTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infomation_xk_yxtsdk);
        findViewById(R.id.info_title_bar).setBackgroundColor(AppContext.title_bar_color);
        headImageView = (ImageView) findViewById(R.id.info_head_imageView);
        nameTextView = (TextView) findViewById(R.id.info_name_textView);
        genderTextView = (TextView) findViewById(R.id.info_gender_textView);
        phoneTextView = (TextView) findViewById(R.id.info_phone_textView);
        signTextView = (TextView) findViewById(R.id.info_sign_textView);
        findViewById(R.id.info_back_button).setOnClickListener(this);
        findViewById(R.id.info_name_layout).setOnClickListener(this);
        findViewById(R.id.info_gender_layout).setOnClickListener(this);
        findViewById(R.id.info_sign_layout).setOnClickListener(this);
        showUser();
    }

    /**
     * Walks AppContext.userInfoBean down to its result, returning null when no user or no data is
     * loaded, so every caller can fall back.
     */
    private UserInfoBean.OneData.TwoData user() {
        UserInfoBean bean = AppContext.userInfoBean;
        if (bean == null || bean.getData() == null) {
            return null;
        }
        return bean.getData().getResult();
    }

    private void showUser() {
        UserInfoBean.OneData.TwoData user = user();
        if (user == null) {
            // With no user only the default head is set; the text rows keep what the layout gives
            // them.
            headImageView.setImageResource(R.drawable.yxtsdk_xk_login_off);
            return;
        }
        nameTextView.setText(user.getNickName());
        genderTextView.setText(user.getGender());
        phoneTextView.setText(user.getPhoneNumber());
        // A null or empty signature shows a placeholder string instead.
        signTextView.setText(TextUtils.isEmpty(user.getSelfSign()) ? getString(R.string.login_singure_no_data) : user.getSelfSign());
        // The image loader is used only once it is initialised. Otherwise, or with no logo URL,
        // the default head is shown. A failed download also falls back to that head through
        // showImageOnFail, and the image is drawn round by CircleBitmapDisplayer.
        if (!TextUtils.isEmpty(user.getLogoURL()) && ImageLoader.getInstance().isInited()) {
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                    .showImageOnFail(R.drawable.yxtsdk_xk_login_off).displayer(new CircleBitmapDisplayer()).build();
            ImageLoader.getInstance().displayImage(user.getLogoURL(), headImageView, options);
        } else {
            headImageView.setImageResource(R.drawable.yxtsdk_xk_login_off);
        }
    }

    @Override
    public void onClick(View v) {
        // With no user loaded, each editor opens with an empty value.
        UserInfoBean.OneData.TwoData user = user();
        int id = v.getId();
        if (id == R.id.info_back_button) {
            finish();
        } else if (id == R.id.info_name_layout) {
            Intent intent = new Intent(this, TitleEditActivity.class);
            intent.putExtra("edit", user == null || user.getNickName() == null ? "" : user.getNickName());
            startActivityForResult(intent, REQUEST_NAME);
        } else if (id == R.id.info_gender_layout) {
            Intent intent = new Intent(this, GenderActivity.class);
            intent.putExtra("gender", user == null ? "" : user.getGender());
            startActivityForResult(intent, REQUEST_GENDER);
        } else if (id == R.id.info_sign_layout) {
            Intent intent = new Intent(this, TitleEditActivity.class);
            intent.putExtra("edit", user == null || user.getSelfSign() == null ? "" : user.getSelfSign());
            startActivityForResult(intent, REQUEST_SIGN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent means the editor answered nothing, so no field is saved.
        if (data == null) {
            return;
        }
        // A saved text is expected as result code 1 with the text in "res", and a gender as
        // RESULT_OK with "gender". Any other code and result pairing is ignored.
        if (requestCode == REQUEST_NAME && resultCode == 1) {
            save("nickName", data.getStringExtra("res"));
        } else if (requestCode == REQUEST_SIGN && resultCode == 1) {
            save("selfSign", data.getStringExtra("res"));
        } else if (requestCode == REQUEST_GENDER && resultCode == RESULT_OK) {
            save("gender", data.getStringExtra("gender"));
        }
    }

    /** Sends one changed field; the profile and the screen change once the service accepts it. */
    void save(final String field, final String value) {
        final UserInfoBean.OneData.TwoData user = user();
        // Nothing is sent without a loaded user, a login or a value. loginBean's inner data and
        // result are used without a check, so they must be present.
        if (user == null || AppContext.loginBean == null || value == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.loginBean.getData().getResult().getToken());
        // Only the changed field goes with the token, for example selfSign=hello; the other fields
        // are left out of the request.
        params.put(field, value);
        OKHttpUtil.getInstance().get(this, ConstURL.USERINFO_UPDATE, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String extra) {
                BaseBean bean = null;
                // A response that can't be parsed leaves bean null and ends in the failure toast.
                try {
                    bean = (BaseBean) HttpJsonCommonParser.getResponse(responseString, BaseBean.class);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                if (bean != null && "200".equals(bean.getStatus())) {
                    // Any field other than nickName and selfSign is taken as the gender, which
                    // matches the three names onActivityResult passes.
                    if ("nickName".equals(field)) {
                        user.setNickName(value);
                    } else if ("selfSign".equals(field)) {
                        user.setSelfSign(value);
                    } else {
                        user.setGender(value);
                    }
                    // The new value is set on the shared profile object itself, so showUser
                    // redraws from the updated data.
                    showUser();
                } else {
                    Toast.makeText(InfomationActivity.this, R.string.info_save_fail_xk, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                // On a network failure the profile and the screen stay unchanged.
                Toast.makeText(InfomationActivity.this, R.string.info_save_fail_xk, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
