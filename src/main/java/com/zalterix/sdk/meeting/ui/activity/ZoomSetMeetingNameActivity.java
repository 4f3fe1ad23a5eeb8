package com.zalterix.sdk.meeting.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.log.bean.ActivityTarget;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.model.PrivateMeetingPrase;
import com.zalterix.sdk.meeting.urlconfig.ConstantsZoomData;
import com.zalterix.sdk.meeting.urlconfig.UrlZoom;
import com.zalterix.sdk.meeting.util.HttpJsonZoomParser;
import com.zalterix.sdk.meeting.util.MeetingLogActionEnum;
import com.zalterix.sdk.meeting.util.UtilsCommon;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 修改会议室名称，或设置我的会议号
 */
@ActivityTarget(activityName = "ACCESS会议室管理", description = "list", logcontent = "会议室管理页面", positionid = "031003003", referstr1 = "YXTMeetingSDK-Android-v3.9")
public class ZoomSetMeetingNameActivity extends BaseZoomActivity {
    public NBSTraceUnit _nbs_trace;
    private final String TAG = ZoomSetMeetingNameActivity.class.getSimpleName();
    private EditText et_input_meetingname;
    /**
     * Used as the last path segment of the meetingrooms PUT.
     */
    private String roomId = null;
    private String name = null;
    private int viewType = 0;//1 查看我的会议号
    private Button btn_quire_modify_meeting;
    protected EditText et_input_meetingid;
    private ImageView im_meeting_use_mymeetingid_sel;
    private PrivateMeetingPrase privateMeetingPrase = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Extras are read on every creation, including recreation from saved state, so roomId,
        // name and viewType keep the values the caller passed.
        if (getIntent() != null) {
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            if (bundle.containsKey("roomId")) {
                roomId = bundle.getString("roomId");
            }
            if (bundle.containsKey("name")) {
                name = bundle.getString("name");
            }
            if (bundle.containsKey("viewType")) {
                viewType = bundle.getInt("viewType", 0);
            }
        }
        et_input_meetingname = (EditText) findViewById(R.id.et_input_meetingname);
        UtilsCommon.setEditTextInhibitInputSpeChat(this, et_input_meetingname);
        et_input_meetingid = (EditText) findViewById(R.id.et_input_meetingid);
        im_meeting_use_mymeetingid_sel = (ImageView) findViewById(R.id.im_meeting_use_mymeetingid_sel);

        btn_quire_modify_meeting = (Button) findViewById(R.id.btn_quire_modify_meeting);
        btn_quire_modify_meeting.setOnClickListener(this);
        im_meeting_use_mymeetingid_sel.setOnClickListener(this);
        setTitle(getResources().getString(R.string.meeting_roomseeting_label_setting));
        // viewType 1 shows the meeting-number section and loads name, number and flag from the
        // server; any other value edits only the room name from the extra.
        if (viewType == 1) {
            findViewById(R.id.linear_set_name).setVisibility(View.VISIBLE);
            getMypmi();
        } else {
            findViewById(R.id.linear_set_name).setVisibility(View.GONE);
            // Appending "" turns a missing name into the text "null" in the field.
            et_input_meetingname.setText(name + "");
        }
        et_input_meetingname.setSelection(et_input_meetingname.getText().toString().length());
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * viewType 1 saves name, number and flag through mypmi; otherwise only the room name is saved
     * under roomId.
     */
    private void dealValidRoomName(String roomName) {
        if (viewType == 1) {
            String pmi = et_input_meetingid.getText().toString();
            Pattern pattern = Pattern.compile("^\\d{9,11}$");
            Matcher isNum = pattern.matcher(pmi);
            // Only exactly 11 digits pass: the pattern allows 9 to 11 digits, but the length test
            // narrows it, so "123456789" is rejected with the tip22 toast.
            if (isNum.matches() && pmi.length() == 11) {
                // The flag is inverted: a selected icon sends usepmi 0 and an unselected one sends
                // 1, matching how getMypmi reads usepmi back into the icon.
                modifyMypmi(roomName, pmi, im_meeting_use_mymeetingid_sel.isSelected() ? 0 : 1);
            } else {
                Toast.makeText(ZoomSetMeetingNameActivity.this, getResources().getString(R.string.meeting_tips_toast_tip22), Toast.LENGTH_LONG).show();
            }
        } else {
            modifyRoomName(roomName);
        }
    }

    /**
     * Returns true only when the name is non-null and keeps at least one non-whitespace character.
     */
    private boolean checkRoomName(String name) {
        String reName = "";
        if (name == null) {
            return false;
        } else {
            if (name != null) {
                // Strips every whitespace character, so a name of only spaces, tabs or newlines,
                // e.g. "  \t ", becomes "" and is rejected.
                Pattern p = Pattern.compile("\\s*|\t|\r|\n");
                Matcher m = p.matcher(name);
                reName = m.replaceAll("");
                return !(reName == null || "".equals(reName));
            } else {
                return false;
            }
        }

    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        String roomName = et_input_meetingname.getText().toString();
        if (v.getId() == R.id.btn_quire_modify_meeting) {
            UtilsCommon.logInfoUp(this, MeetingLogActionEnum.modify_meeting_room.positionid, MeetingLogActionEnum.modify_meeting_room.positionid, "", MeetingLogActionEnum.modify_meeting_room.method, MeetingLogActionEnum.modify_meeting_room.logtitle, MeetingLogActionEnum.modify_meeting_room.logcontent, MeetingLogActionEnum.modify_meeting_room.description);
            if (!checkRoomName(roomName)) {
                Toast.makeText(ZoomSetMeetingNameActivity.this, getString(R.string.meeting_tips_toast_tip19), Toast.LENGTH_LONG).show();
            } else {
                // Runs only after the blank check, so an emoji name gets the tip29 toast and no
                // request is sent.
                if (UtilsCommon.containsEmoji(roomName)) {
                    Toast.makeText(ZoomSetMeetingNameActivity.this, getString(R.string.meeting_tips_toast_tip29), Toast.LENGTH_LONG).show();
                    NBSActionInstrumentation.onClickEventExit();
                    // This early return must close the click trace itself, because it skips the
                    // exit call at the end of onClick.
                    return;
                }
                dealValidRoomName(roomName);
            }
        } else if (v.getId() == R.id.im_meeting_use_mymeetingid_sel) {
            // Flips the icon's selected state; this state alone decides usepmi when saving.
            if (!im_meeting_use_mymeetingid_sel.isSelected()) {
                im_meeting_use_mymeetingid_sel.setSelected(true);
            } else {
                im_meeting_use_mymeetingid_sel.setSelected(false);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSuccessCommon() {
        try {
            // Marks shared data for reload and sets RESULT_OK before finish(), so the caller sees
            // the change when this screen closes.
            ConstantsZoomData.getIns().setNeedRefresh(true);
            setResult(RESULT_OK);//加这个标识
            finish();
        } catch (Exception e) {
            Log.e(TAG, "onSuccess-", e);
        }
    }

    /**
     * 修改会议室名称
     *
     * @param roomName
     */
    private void modifyRoomName(final String roomName) {
        loadingDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", roomName);
        OKHttpUtil.getInstance().put(instance, UrlZoom.getIns().getDEFAULT_BASE_API_MALL(this) + "meetingrooms/" + roomId, params, new TextHttpResponseHandler() {//继承textHttpResponseHandler
            @Override
            public void onFailure(int statusCode, HttpInfo httpInfo, String responseString, Throwable throwable) {
                Log.e("TAG", "getRoomList--AC_NativeZoom-onFailure-statusCode:responseString--: " + statusCode + ":" + responseString);
                Toast.makeText(ZoomSetMeetingNameActivity.this.instance, getResources().getString(R.string.meeting_tips_toast_tip1), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo httpInfo, String response, String responseString) {
                Log.e("TAG", "getRoomList----AC_NativeZoom-onSuccess-statusCode:responseString--: " + statusCode + ":" + response);
                // Only 204 counts as saved; 500 shows the same tip29 text as the emoji check, and
                // any other status shows nothing here.
                if (statusCode == 204) {
                    onSuccessCommon();
                } else if (statusCode == 500) {
                    Toast.makeText(ZoomSetMeetingNameActivity.this, getString(R.string.meeting_tips_toast_tip29), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFinish() {
                Log.e("onFinish", "getRoomList--AC_NativeZoom");
                super.onFinish();
                // onFinish closes the loading dialog on both the success and failure paths.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Back finishes without setResult, so the caller receives RESULT_CANCELED and no reload
        // flag is set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_meeting_set_meetingname;
    }

    /**
     * 修改会议号
     */
    private void modifyMypmi(String roomName, String pmi, final int usepmi) {
        loadingDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("pmi", pmi);
        params.put("roomName", roomName);
        params.put("usepmi", usepmi);
        OKHttpUtil.getInstance().put(instance, UrlZoom.getIns().getDEFAULT_BASE_API_MALL(this) + "hhUsers/accounts/mypmi", params, new TextHttpResponseHandler() {//继承textHttpResponseHandler
            @Override
            public void onFailure(int statusCode, HttpInfo httpInfo, String responseString, Throwable throwable) {
                Log.e("TAG", "getRoomList--AC_NativeZoom-onFailure-statusCode:responseString--: " + statusCode + ":" + responseString);
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo httpInfo, String response, String responseString) {
                Log.e("TAG", "getRoomList--AC_NativeZoom-onSuccess-statusCode:responseString--: " + statusCode + ":" + response);
                if (statusCode == 204) {
                    onSuccessCommon();
                } else if (statusCode == 400) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String error_key = jsonObject.getJSONObject("error").getString("key");
                        // Keys are matched by substring, so "apis.zoom.errno.3001" also takes the
                        // errno.300 branch; the first matching branch wins.
                        if (error_key.contains("apis.meeting.validation.meetingid.existed")) {
                            Toast.makeText(ZoomSetMeetingNameActivity.this.instance, getResources().getString(R.string.meeting_tips_toast_tip3), Toast.LENGTH_LONG).show();
                        } else if (error_key.contains("apis.hhpmi.validation.pmi.Size")) {
                            Toast.makeText(ZoomSetMeetingNameActivity.this.instance, getResources().getString(R.string.meeting_tips_toast_tip2), Toast.LENGTH_LONG).show();
                        } else if (error_key.contains("apis.zoom.errno.300") || error_key.contains("apis.zoom.errno.3015")) {
                            Toast.makeText(ZoomSetMeetingNameActivity.this.instance, ZoomSetMeetingNameActivity.this.getResources().getString(R.string.meeting_tips_alert_tip25), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(ZoomSetMeetingNameActivity.this.instance, getResources().getString(R.string.meeting_tips_toast_tip1), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "statusCode == 400-", e);
                    }
                } else {
                    Toast.makeText(ZoomSetMeetingNameActivity.this.instance, getResources().getString(R.string.meeting_tips_toast_tip1), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFinish() {
                Log.e("onFinish", "getRoomList--AC_NativeZoom");
                super.onFinish();
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 获取我的会议号
     */
    private void getMypmi() {
        // Called from onCreate, so the dialog is checked for null here before use.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        OKHttpUtil.getInstance().get(instance, UrlZoom.getIns().getDEFAULT_BASE_API_MALL(this) + "hhUsers/accounts/mypmi", null, new TextHttpResponseHandler() {//继承textHttpResponseHandler
            @Override
            public void onFailure(int statusCode, HttpInfo httpInfo, String responseString, Throwable throwable) {
                Log.e("TAG", "getMypmi--AC_NativeZoom-onFailure-statusCode:responseString--: " + statusCode + ":" + responseString);
                // The dialog may be closed here and again in onFinish; the isShowing check keeps
                // the second call harmless.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo httpInfo, String response, String responseString) {
                Log.e("TAG", "getMypmi--AC_NativeZoom-onSuccess-statusCode:responseString--: " + statusCode + ":" + response);
                if (statusCode == 200) {
                    try {
                        if (viewType == 1) {
                            privateMeetingPrase = HttpJsonZoomParser.getResponse(response, PrivateMeetingPrase.class);
                            String roomName = privateMeetingPrase.getRoomName();
                            // A null room name from the server is shown as an empty field, and the
                            // cursor is moved to its end.
                            et_input_meetingname.setText(roomName == null ? "" : roomName);
                            et_input_meetingname.setSelection(et_input_meetingname.getText().toString().length());

                            // With no number on the server, the icon is selected and the field is
                            // cleared, so saving fails the 11-digit check until a number is typed.
                            if (TextUtils.isEmpty(privateMeetingPrase.getPmi())) {
                                im_meeting_use_mymeetingid_sel.setSelected(true);
                                et_input_meetingid.setText("");
                            } else {
                                // usepmi 1 leaves the icon unselected and any other value selects
                                // it, the same inverse mapping that modifyMypmi sends.
                                im_meeting_use_mymeetingid_sel.setSelected(privateMeetingPrase.getUsepmi() == 1 ? false : true);
                                et_input_meetingid.setText(privateMeetingPrase.getPmi() + "");
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "onSuccess-", e);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
