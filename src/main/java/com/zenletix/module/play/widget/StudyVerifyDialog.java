/*
 * Phone verification dialog that gates a study action behind an SMS code. Tapping the countdown
 * text opens a picture captcha, and a passed captcha is checked by the server in verifyPicCode. On
 * approval the dialog starts the countdown, makes a six-digit code in smsCode and asks the server
 * to text it to phoneNum. Confirm stays disabled until the input is non-blank, and submitVerify
 * compares the trimmed input with smsCode, calling studyVerifyCallBack only on a match. The
 * countdown timer is shared state: disMissDialog cancels and nulls it and showDialog recreates it,
 * so open and close the dialog through these two methods.
 */
package com.zenletix.module.play.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenletix.R;
import com.zenletix.common.utils.ShapeUtils;
import com.zenletix.module.play.captcha.PicCaptcha;
import com.zenletix.module.play.captcha.PicCaptchaBean;
import com.zenletix.module.play.captcha.PicCaptchaListener;
import com.zenletix.module.play.utils.CountDownTimerUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StudyVerifyDialog extends Dialog implements View.OnClickListener {

    private String phoneNum;
    private TextView tvPhoneNum;
    private EditText etVerifyCode;
    private TextView tvVerifyCode;
    private TextView tvConfirm;
    private Context context;
    private RelativeLayout relContainer,relVerifyCode;
    /**
     * Holds the code last made by getSixNum. It stays null until a captcha is approved, so
     * submitVerify rejects every input before that.
     */
    private String smsCode;
    private CountDownTimerUtils countDownTimerUtils=null;

    /**
     * The callback is stored before initDialog runs, and it must be non-null by the time a correct
     * code is confirmed.
     */
    public StudyVerifyDialog(Context context, String phoneNum,StudyVerifyCallBack studyVerifyCallBack) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.study_verify_dialog_layout);
        this.context = context;
        this.phoneNum = phoneNum;
        this.studyVerifyCallBack=studyVerifyCallBack;
        initDialog();
    }

    /**
     * Re-runs the whole setup: the views are looked up again, the click and text listeners are
     * attached again, and a fresh countdown timer replaces the field.
     */
    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
        initDialog();
    }

    private void initDialog() {
        relContainer = (RelativeLayout) findViewById(R.id.rel_container);
        relVerifyCode = (RelativeLayout) findViewById(R.id.rel_verify_code);
        tvPhoneNum = (TextView) findViewById(R.id.verify_num);
        etVerifyCode = (EditText) findViewById(R.id.verify_code);
        tvVerifyCode = (TextView) findViewById(R.id.verify_countdown);
        tvConfirm = (TextView) findViewById(R.id.verify_confirm);

        tvPhoneNum.setText(phoneNum);
        setComponentBackGround();

        tvVerifyCode.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // Confirm starts disabled, and the watcher below turns it on only when the trimmed input
        // has characters. For example, "  " keeps it off, while " 1" turns it on.
        tvConfirm.setEnabled(false);
        setCancelable(false);  // 设置点击空白不消失
        setCanceledOnTouchOutside(false);

        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!Utils.isEmpty(etVerifyCode.getText().toString().trim())) {
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setEnabled(false);
                }
            }
        });
        // 60 000 ms in total with 1 000 ms ticks. The timer is only created here and is started
        // later, after the server approves the captcha.
        countDownTimerUtils=new CountDownTimerUtils(tvVerifyCode,60*1000,1000);
    }

    private void setComponentBackGround() {
        relContainer.setBackground(ShapeUtils.getDrawableList(0, 12,
                0, Color.WHITE));
        tvPhoneNum.setBackground(ShapeUtils.getDrawableList(1, 12,
                Color.parseColor("#D9D9D9"), Color.parseColor("#f5f5f5")));
        relVerifyCode.setBackground(ShapeUtils.getDrawableList(1, 12,
                Color.parseColor("#D9D9D9"), Color.WHITE));
        tvConfirm.setBackground(ShapeUtils.getDrawableList(0, 12,
                0, context.getResources().getColor(R.color.skin_main_color)));
    }


    public void showDialog() {
        if (!isShowing()) {
            show();
        }
        // Covers reopening after disMissDialog has nulled the timer, so that a later captcha
        // approval has a timer to start.
        if (countDownTimerUtils == null) {
            countDownTimerUtils=new CountDownTimerUtils(tvVerifyCode,60*1000,1000);
        }
    }

    public void disMissDialog() {
        if (isShowing()) {
            dismiss();
        }
        if (countDownTimerUtils!=null){
            countDownTimerUtils.cancel();
            countDownTimerUtils=null;
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Dispatches by view id: the countdown text starts the captcha-then-SMS path and the
        // confirm button checks the typed code. The instrumentation calls bracket the handling.
        if (v.getId() == R.id.verify_countdown) {
            showCaptcha();
        } else if (v.getId() == R.id.verify_confirm) {
            submitVerify();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void submitVerify() {
        // On a match the callback runs first, then the toast, then disMissDialog, which also
        // cancels the countdown.
        if (etVerifyCode.getText().toString().trim().equals(smsCode)) {
            //验证成功
            studyVerifyCallBack.verifySuccess();
            Toast.makeText(context, context.getString(R.string.knowledge_video_verify_success), Toast.LENGTH_SHORT).show();
            disMissDialog();
        } else {
            Toast.makeText(context, context.getString(R.string.account_msg_change_phone_code_error), Toast.LENGTH_SHORT).show();
        }
    }

    private void showCaptcha(){
        PicCaptcha.show(context, new PicCaptchaListener() {
            @Override
            public void onVerifyCallback(PicCaptchaBean picCaptchaBean) {
                // Logs every field of the captcha result. Only a successful result moves on to the
                // server check, together with the client IP from ConstantsData.
                Log.e("info:" + picCaptchaBean.getInfo() + "----randstr:" + picCaptchaBean.getRandstr() + "----ticket:" + picCaptchaBean.getTicket()
                        + "----ret:" + picCaptchaBean.getRet());
                if (picCaptchaBean.isSuccess()) {
                    verifyPicCode(picCaptchaBean.getRandstr(),picCaptchaBean.getTicket(), ConstantsData.clientip);
                }
            }
        });
    }

    private void verifyPicCode(String randstr, String ticket, String clientip) {
        final Map<String, Object> params = new HashMap<>();
        params.put("randstr",randstr);
        params.put("ticket",ticket);
        params.put("userIp",clientip);
        HttpUtil.post(ApiDomainUtils.getInstance().getApiDomain().getCaptchaApiDomain() + "checkCaptcha", params, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
                // optInt gives 0 when the key is missing, so only an explicit 1 counts as
                // approval.
                int captchaCode = response.optInt("captchaCode");
                String captchaMsg = response.optString("captchaMsg");
                if (captchaCode == 1) {
                    // Order matters here: getSixNum must run before sendSms, because the request
                    // URL embeds smsCode.
                    countDownTimerUtils.start();
                    getSixNum();
                    sendSms(phoneNum);
                } else {
                    // optString returns an empty string for a missing key, which falls back to the
                    // fixed message.
                    Toast.makeText(context, Utils.isEmpty(captchaMsg)?"图形验证失败":captchaMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts the number with "elSms019" as smsNo and appends the current code as the captcha query
     * parameter. The handler adds nothing beyond the base success handling.
     */
    private void sendSms(String phoneNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phoneNum);
        params.put("smsNo", "elSms019");
        HttpUtil.post(ApiDomainUtils.getInstance().getApiDomain().getCommonApiDomain() + "sms/send?captcha=" + smsCode, params, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
            }
        });
    }

    /**
     * Draws six characters from the ten digits, each index coming from nextInt(10) in 0..9, so
     * leading zeros are kept, for example "042917". The builder grows past its initial capacity as
     * needed.
     */
    private void getSixNum() {
        String num = "0123456789";
        StringBuilder sb = new StringBuilder(4);
        for (int i = 0; i < 6; i++) {
            char ch = num.charAt(new SecureRandom().nextInt(num.length()));
            sb.append(ch);
        }

        smsCode = sb.toString();
        Log.e("生成6位随机数");
    }


    private StudyVerifyCallBack studyVerifyCallBack;

    /**
     * 验证回调
     */
    public interface StudyVerifyCallBack {
        /**
         * Called once for each correct confirmation, before the success toast and the dismissal.
         */
        void verifySuccess();
    }

    public StudyVerifyCallBack getStudyVerifyCallBack() {
        return studyVerifyCallBack;
    }

    public void setStudyVerifyCallBack(StudyVerifyCallBack studyVerifyCallBack) {
        this.studyVerifyCallBack = studyVerifyCallBack;
    }
}
