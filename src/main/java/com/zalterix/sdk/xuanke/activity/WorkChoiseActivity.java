/*
 * Sends the finished publish form to WORK_PUSH after the user sets the work's class and
 * visibility. onCreate loads the form map and fills in the class text and the public checkbox from
 * the extras. publish adds myWorkClass and isPrivate, posts the map as JSON, and on status 200
 * sets AppContext.flag, informs the host callback and answers RESULT_OK. The callback is held in
 * the static AppContext.daXueWorkInterface, so it must be set before a publish for the host to
 * hear of it.
 */
package com.zalterix.sdk.xuanke.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.bean.DaXueWorkInterface;
import com.zalterix.sdk.xuanke.bean.SerializableMap;
import com.zalterix.sdk.xuanke.bean.WorkResBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.data.ConstURL;
import com.zalterix.sdk.xuanke.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Where the host hooks into the making of works: the callback set here hears of each work the
 * xuanke editors publish (see AppContext.daXueWorkInterface).
 *
 * Started by an editor (AddNewVoiceActivity, request 120) with the publish form ("map", a
 * SerializableMap), the work's class ("text") and whether it is public ("ispublic", 1 public), it
 * is the last step of publishing: the user settles class and visibility, the form goes to
 * WORK_PUSH, and the screen answers "text" and "ispublic".
 */
public class WorkChoiseActivity extends Activity {

    private static WorkChoiseActivity instance;

    private Map<String, Object> map = new HashMap<>();
    private EditText classView;
    private CheckBox publicView;

    public static synchronized WorkChoiseActivity getInstance() {
        if (instance == null) {
            instance = new WorkChoiseActivity();
        }
        return instance;
    }

    /**
     * The callback is stored in AppContext, not on this object, so it applies to every later
     * publish.
     */
    public void setInterface(DaXueWorkInterface daXueWorkInterface) {
        AppContext.daXueWorkInterface = daXueWorkInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_choise_xk_yxtsdk);
        findViewById(R.id.title_bar).setBackgroundColor(AppContext.title_bar_color);
        // Without a form the map stays empty, and only the fields added in publish are sent.
        SerializableMap form = (SerializableMap) getIntent().getSerializableExtra("map");
        if (form != null && form.getMap() != null) {
            map = form.getMap();
        }
        classView = (EditText) findViewById(R.id.work_choise_class);
        publicView = (CheckBox) findViewById(R.id.work_choise_public);
        String text = getIntent().getStringExtra("text");
        classView.setText(text == null ? "" : text);
        // A missing "ispublic" counts as public.
        publicView.setChecked(getIntent().getIntExtra("ispublic", 1) == 1);
        findViewById(R.id.work_choise_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.work_choise_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    private void publish() {
        final String text = classView.getText().toString().trim();
        final int ispublic = publicView.isChecked() ? 1 : 0;
        // An empty class leaves any myWorkClass already in the form unchanged.
        if (!TextUtils.isEmpty(text)) {
            map.put("myWorkClass", text);
        }
        // The service takes the inverse flag as a string: public (1) sends isPrivate "0" and
        // private sends "1".
        map.put("isPrivate", ispublic == 1 ? "0" : "1");
        OKHttpUtil.getInstance().post(this, ConstURL.WORK_PUSH, HttpJsonCommonParser.getGson().toJson(map), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String response, String content) {
                super.onSuccess(statusCode, info, response, content);
                try {
                    // The host gets the raw response before the status is checked, so it also sees
                    // publishes that failed.
                    if (AppContext.daXueWorkInterface != null) {
                        AppContext.daXueWorkInterface.workRes(response);
                    }
                    WorkResBean wb = (WorkResBean) HttpJsonCommonParser.getResponse(response, WorkResBean.class);
                    // A status that isn't numeric throws, is caught below, and ends in the failure
                    // toast.
                    if (wb != null && 200 == Integer.parseInt(wb.getStatus())) {
                        AppContext.flag = 1;
                        String videoSource = getIntent().getStringExtra("videoSource");
                        // workBean is called only when the intent that started this screen carried
                        // "videoSource".
                        if (videoSource != null && AppContext.daXueWorkInterface != null) {
                            AppContext.daXueWorkInterface.workBean(response, wb, videoSource);
                        }
                        Intent data = new Intent();
                        data.putExtra("text", text);
                        data.putExtra("ispublic", ispublic);
                        setResult(RESULT_OK, data);
                        finish();
                        // Returning here means the failure toast below is reached only on a
                        // non-200 status or an exception.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.showXuanKeToast(WorkChoiseActivity.this, getString(R.string.work_editor_failed_xk));
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String msg, Throwable t) {
                super.onFailure(statusCode, info, msg, t);
                // A network failure keeps the screen open with the form as set, so the user can
                // publish again.
                Utils.showXuanKeToast(WorkChoiseActivity.this, getString(R.string.work_editor_failed_xk));
            }
        });
    }
}
