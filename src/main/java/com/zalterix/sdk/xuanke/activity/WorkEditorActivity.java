/*
 * Runs a single-screen work editor whose subclasses supply the work type, bar title, contents
 * object and optional cover. onCreate binds the views and the back and save buttons, copies the
 * workId and title extras, then calls requestPermit. The WORK_CREATE answer is stored in wpb and
 * may fill the title and text fields when they are empty. publish reuses that same permit result
 * as the WORK_PUSH body after overwriting its id, title, text, type, module, contents, cover,
 * token and source, so a permit must have arrived first. Both requests depend on token(), which
 * reads the shared AppContext.loginBean.
 */
package com.zalterix.sdk.xuanke.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.bean.LogMoudleType;
import com.zalterix.sdk.xuanke.bean.WorkPermitBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.data.ConstURL;
import com.zalterix.sdk.xuanke.utils.CommonUtil;
import com.zalterix.sdk.xuanke.utils.Utils;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * What the xuanke editors of one work type share (AddNewTextActivity, VoiceBroadcastActivity,
 * VideoCourseActivity): on opening, a work permit from WORK_CREATE (for the "workId" extra, or a
 * new work when it is empty); the title, the text and what the work is made of; "publish" sends
 * the permit's work with them to WORK_PUSH, as ChangeWorkCoverActivity does, and closes on success.
 * Extras: "workId", "title" (a draft's title), "module", "videoSource" as in AddNewVoiceActivity.
 */
public abstract class WorkEditorActivity extends BaseActivity {

    /**
     * Stays "" unless the intent carries a non-null workId. Empty means a new work, and publish
     * then takes the id from the permit.
     */
    protected String workId = "";
    /**
     * Null until a WORK_CREATE answer with status 200 is parsed. publish edits its result in place
     * and sends it, so a second publish resends the same object with the new field values.
     */
    protected WorkPermitBean wpb;
    protected EditText titleView;
    protected EditText textView;
    protected TextView mediaView;

    /** The work type code sent to the service ("004", "006", "007"). */
    protected abstract String workType();

    /** The title of the bar. */
    protected abstract int barTitle();

    /** The work's contents, sent as canChangeInfo (JSON). */
    protected abstract Object contents(String text);

    /** The cover picture of the work, or "" when it has none. */
    protected String thumbnail() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_editor_xk_yxtsdk);
        findViewById(R.id.title_bar).setBackgroundColor(AppContext.title_bar_color);
        ((TextView) findViewById(R.id.work_editor_bar_title)).setText(barTitle());
        titleView = (EditText) findViewById(R.id.work_editor_title);
        textView = (EditText) findViewById(R.id.work_editor_text);
        mediaView = (TextView) findViewById(R.id.work_editor_media);
        findViewById(R.id.work_editor_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.work_editor_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        // The title extra is read before the permit request, and the permit answer only writes
        // into an empty title field, so a draft's title is kept.
        if (getIntent().getStringExtra("workId") != null) {
            workId = getIntent().getStringExtra("workId");
        }
        if (getIntent().hasExtra("title")) {
            titleView.setText(getIntent().getStringExtra("title"));
        }
        requestPermit();
    }

    /** The signed-in user's token, or null when nobody is signed in. */
    protected static String token() {
        // A missing loginBean, data or result counts as signed out, so callers get null instead of
        // an exception.
        if (AppContext.loginBean == null || AppContext.loginBean.getData() == null
                || AppContext.loginBean.getData().getResult() == null) {
            return null;
        }
        return AppContext.loginBean.getData().getResult().getToken();
    }

    private String module() {
        // Precedence runs from the default, to the module extra, to "008" whenever the videoSource
        // extra equals AppContext.videoSource. The last wins even over an explicit module extra:
        // module "X" with a matching videoSource gives "008".
        String module = LogMoudleType.YXTMoudle;
        if (getIntent().hasExtra("module")) {
            module = getIntent().getStringExtra("module");
        }
        if (getIntent().hasExtra("videoSource") && AppContext.videoSource.equals(getIntent().getStringExtra("videoSource"))) {
            module = "008";
        }
        return module;
    }

    /** Asks WORK_CREATE for the permit of this work; without a signed-in user nothing is sent. */
    protected void requestPermit() {
        String token = token();
        // Without a token no request is made and wpb stays null. A later publish then stops at its
        // own token check with the no-login toast.
        if (token == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The workId key is left out of the params rather than sent empty.
        if (!TextUtils.isEmpty(workId)) {
            params.put("workId", workId);
        }
        params.put("token", token);
        // A fresh number from 0 to 999998, drawn from SecureRandom on every request.
        params.put("tmp", String.valueOf(new SecureRandom().nextInt(999999)));
        params.put("source", AppContext.hearder_source);
        params.put("workType", workType());
        params.put("module", module());
        OKHttpUtil.getInstance().post(this, ConstURL.WORK_CREATE, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String response) {
                super.onSuccess(statusCode, info, responseString, response);
                try {
                    JSONObject obj = new JSONObject(responseString);
                    // getString accepts a status sent as a number or as a string. Any status but
                    // 200 returns silently and leaves wpb as it was, and a missing or non-numeric
                    // status throws into the catch below.
                    if (200 != Integer.parseInt(obj.getString("status"))) {
                        return;
                    }
                    // wpb is assigned before its result is read. If data or result is missing, the
                    // next line throws and wpb keeps the incomplete answer, which publish's null
                    // check then rejects.
                    wpb = (WorkPermitBean) HttpJsonCommonParser.getResponse(responseString, WorkPermitBean.class);
                    WorkPermitBean.OneData.TwoData result = wpb.getData().getResult();
                    // The server title fills the field only for an existing work and only when the
                    // field is still empty. The description fills an empty text field for new and
                    // existing works alike.
                    if (TextUtils.isEmpty(titleView.getText()) && !TextUtils.isEmpty(workId)
                            && !TextUtils.isEmpty(result.getTitle())) {
                        titleView.setText(result.getTitle());
                    }
                    if (TextUtils.isEmpty(textView.getText()) && !TextUtils.isEmpty(result.getDesc())) {
                        textView.setText(result.getDesc());
                    }
                } catch (Exception e) {
                    // Parse failures are only printed: the editor shows nothing here, and publish
                    // reports the failure later.
                    e.printStackTrace();
                }
            }
        });
    }

    /** Sends the work to WORK_PUSH; closes the editor when the service takes it. */
    protected void publish() {
        String token = token();
        // The checks run in the order token, network, permit, each ending with its own toast, so
        // the first one that fails decides the message.
        if (token == null) {
            Utils.showXuanKeToast(this, getString(R.string.work_editor_no_login_xk));
            return;
        }
        if (!CommonUtil.isNetWork(this)) {
            Utils.showXuanKeToast(this, getString(R.string.network_off_xk));
            return;
        }
        // A missing permit triggers a new request but not a retry of publish, so the user has to
        // press save again once it arrives.
        if (wpb == null || wpb.getData() == null || wpb.getData().getResult() == null) {
            Utils.showXuanKeToast(this, getString(R.string.work_editor_failed_xk));
            requestPermit();
            return;
        }
        String text = textView.getText().toString();
        WorkPermitBean.OneData.TwoData data = wpb.getData().getResult();
        // For a new work workId is empty, so the permit's own id becomes the work id. An existing
        // work keeps the id from the intent.
        data.setWorkId(TextUtils.isEmpty(workId) ? data.getId() : workId);
        // Only the title is trimmed. The text goes to desc and to contents exactly as typed.
        data.setTitle(titleView.getText().toString().trim());
        data.setDesc(text);
        data.setWorkType(workType());
        data.setModule(module());
        // canChangeInfo carries the subclass's contents object as a JSON string nested inside the
        // JSON body.
        data.setCanChangeInfo(HttpJsonCommonParser.getGson().toJson(contents(text)));
        // thumbnail() is called up to three times. With an empty cover, the permit's own thumbnail
        // fields are sent unchanged.
        if (!TextUtils.isEmpty(thumbnail())) {
            data.setThumbnailUrl(thumbnail());
            data.setSmallThumbnailUrl(thumbnail());
        }
        data.setToken(token);
        data.setSource(AppContext.hearder_source);
        // The edited permit result is sent as a JSON string, unlike the parameter map used for
        // WORK_CREATE.
        OKHttpUtil.getInstance().post(this, ConstURL.WORK_PUSH, HttpJsonCommonParser.getGson().toJson(data), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String response) {
                super.onSuccess(statusCode, info, responseString, response);
                try {
                    // Only status 200 sets AppContext.flag to 1 and closes the editor. Any other
                    // status, or a parse error, falls through to the failure toast below.
                    if (200 == Integer.parseInt(new JSONObject(responseString).getString("status"))) {
                        AppContext.flag = 1;
                        finish();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.showXuanKeToast(WorkEditorActivity.this, getString(R.string.work_editor_failed_xk));
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String msg, Throwable t) {
                super.onFailure(statusCode, info, msg, t);
                // Transport failures show the same toast and leave the editor open with what was
                // typed.
                Utils.showXuanKeToast(WorkEditorActivity.this, getString(R.string.work_editor_failed_xk));
            }
        });
    }
}
