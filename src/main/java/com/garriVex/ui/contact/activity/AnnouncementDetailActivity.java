package com.garriVex.ui.contact.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriVex.R;
import com.privalio.common.util.BundleUtil;
import com.garriVex.common.util.DialogUtil;
import com.garriVex.common.util.ToastUtil;
import com.garriVex.ui.base.activity.ParentActivity;
import com.elteVia.common.log.IMLogBehaviorConstant;
import com.elteVia.common.log.IMLogUploader;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.ui.contact.AnnouncementDetailPresenter;
import com.elteVia.ui.util.UiThreadUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows a group's announcement. The creator can edit, clear or publish it, and others can only
 * read it.
 */
public class AnnouncementDetailActivity extends ParentActivity implements AnnouncementDetailPresenter.IViewListener {
    public static final String EXTRA_GROUP_ID = "extra_group_id";
    private static int MAXLINES = 10;
    private static String TAG = "AnnouncementDetailActivity";
    public NBSTraceUnit _nbs_trace;
    private LinearLayout mEditAnnouncementLayout;
    private EditText mEditAnnouncementView;
    private TextView mShowAnnouncementView;
    private TextView mUpdateTimeView;
    private String mAnnouncementString;
    private boolean isAdmin;
    private TextView mWordNumberView;
    private static int MAXLENGTH = 100;
    private String groupID;
    private String currentEditText;
    private Button mClearAnnouncementButton;
    private boolean isEditMode;
    private AnnouncementDetailPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_announcement_detail);
        initNavBar();
        groupID = BundleUtil.getString(EXTRA_GROUP_ID, "", getIntent().getExtras());
        // Without a group id the screen closes at once. The create trace started above is still
        // ended before returning.
        if (!CommonUtil.isValid(groupID)) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        presenter = new AnnouncementDetailPresenter(this);
        presenter.setGroupID(groupID);

        mAnnouncementString = presenter.getAnnouncement();
        // Normalised to "" so the later length, equals and setText calls never see null.
        if (!CommonUtil.isValid(mAnnouncementString)) {
            mAnnouncementString = "";
        }

        isAdmin = presenter.isCreator();
        setTitle(R.string.im_announcement_group_name);
        // A non-creator with no announcement only gets the dialog. initView never runs and the
        // view fields stay null. isEditMode stays false, so back skips cancelAnnouncement, which
        // reads those views.
        if (TextUtils.isEmpty(mAnnouncementString) && !isAdmin) {
            showPermissionDialog();
        } else {
            initView();
            IMLogUploader.logInfoUp(IMLogBehaviorConstant.ACCESS_GROUP_ANNOUNCE_DETAIL);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is still null when onCreate finished early for a missing group id.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    private void initView() {
        mUpdateTimeView = findViewById(R.id.update_time);
        mShowAnnouncementView = findViewById(R.id.show_announcement);
        mEditAnnouncementLayout = findViewById(R.id.edit_announcement_layout);
        mEditAnnouncementView = findViewById(R.id.edit_announcement);
        mWordNumberView = findViewById(R.id.announcement_word_number);
        mClearAnnouncementButton = findViewById(R.id.clear_announcement);

        if (isAdmin) {
            showRightTextBtn(true);
            setRightTextContent(R.string.common_edit);
            setRightTextListener(view -> switchEditMode());
            mClearAnnouncementButton.setVisibility(View.VISIBLE);
        }

        // Only a creator reaches here with an empty announcement, and opens straight into edit
        // mode.
        if (TextUtils.isEmpty(mAnnouncementString)) {
            switchEditMode();
        } else {
            mShowAnnouncementView.setText(mAnnouncementString);
            setUpdateTime();
            mClearAnnouncementButton.setOnClickListener(view -> clearAnnouncement());
        }
    }

    private void switchEditMode() {
        isEditMode = true;
        setLeftTextContent(R.string.common_cancel);
        showLeftTextBtn(true);
        setRightTextContent(R.string.common_complete);
        mUpdateTimeView.setVisibility(View.GONE);
        mShowAnnouncementView.setVisibility(View.GONE);
        mEditAnnouncementLayout.setVisibility(View.VISIBLE);
        // Editing starts from the saved announcement, which is also the fallback text when a
        // change would exceed the line limit.
        currentEditText = mAnnouncementString;
        mEditAnnouncementView.setText(currentEditText);
        setCurrentWordNumber(mAnnouncementString);
        mClearAnnouncementButton.setVisibility(View.GONE);
        mEditAnnouncementView.addTextChangedListener(new EditTextWatcher());
        setLeftTextListener(view -> cancelAnnouncement());
        setRightTextListener(view -> {
            // Unchanged text finishes without any request. Text that is empty or whitespace-only
            // goes through the clear confirmation, so "" is sent instead of the blanks. Anything
            // else is published as typed, untrimmed.
            if (TextUtils.equals(mAnnouncementString, mEditAnnouncementView.getText().toString())) {
                finish();
            } else if (TextUtils.isEmpty(mEditAnnouncementView.getText().toString().trim())) {
                clearAnnouncement();
            } else {
                publishAnnouncement();
            }
        });
    }

    private void setUpdateTime() {
        long updatetime = presenter.getAnnouncementUpdateTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat(getString(R.string.im_announcement_update_time_pattern));
        // The update time is taken as seconds. For example, 1500 becomes 1,500,000 ms for Date.
        Date updateDate = new Date(updatetime * 1000);

        if (CommonUtil.isValid(updatetime) && !TextUtils.isEmpty(mAnnouncementString)) {
            mUpdateTimeView.setVisibility(View.VISIBLE);
            mUpdateTimeView.setText(String.format(getString(R.string.im_announcement_update_time_tip), dateFormat.format(updateDate)));
        } else {
            mUpdateTimeView.setVisibility(View.GONE);
        }
    }

    private void setCurrentWordNumber(String currentWords) {
        int currWordNumber = currentWords.length();
        // The counter shows the character count against MAXLENGTH. For example, 37 characters
        // shows "37/100".
        String wordNumber = currWordNumber + "/" + MAXLENGTH;
        mWordNumberView.setText(wordNumber);
    }

    private void clearAnnouncement() {
        DialogUtil.showTwoBtnDialog(this, getString(R.string.im_announcement_clear_notification),
                getString(R.string.common_cancel), getString(R.string.im_announcement_clear_ok), null,
                view -> presenter.updateGroupAnnouncement(""));
    }

    private class EditTextWatcher implements TextWatcher {
        public void afterTextChanged(Editable s) {}

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reverting with setText fires this watcher again; that nested pass sees at most
            // MAXLINES (10) lines and stores the same text, so currentEditText always holds the
            // last text that fit.
            if (mEditAnnouncementView.getLineCount() > MAXLINES) {
                mEditAnnouncementView.setText(currentEditText);
                // Puts the cursor at the end of the restored text.
                mEditAnnouncementView.setSelection(currentEditText.length());
            } else {
                currentEditText = (s != null ? s.toString() : "");
            }
            // reset space between lines when text changed
            float spacingAdd = mEditAnnouncementView.getLineSpacingExtra();
            float spacingMulti = mEditAnnouncementView.getLineSpacingMultiplier();
            // setLineSpacing only relayouts when the values differ from the current ones. Setting
            // 0 and 1 first makes restoring the saved values a real change, so the spacing is
            // applied again.
            mEditAnnouncementView.setLineSpacing(0, 1);
            mEditAnnouncementView.setLineSpacing(spacingAdd, spacingMulti);
            setCurrentWordNumber(currentEditText);
        }
    }

    private void cancelAnnouncement() {
        // TextUtils.equals compares characters, so the Editable matches the stored String when the
        // content is the same.
        if (TextUtils.equals(mAnnouncementString, mEditAnnouncementView.getText())) {
            finish();
        } else {
            DialogUtil.showTwoBtnDialog(this, getString(R.string.im_announcement_edit_exit_notification),
                    getString(R.string.im_announcement_edit_continue), getString(R.string.im_announcement_edit_exit_ok),
                    null,view -> finish());
        }
    }

    public void publishAnnouncement() {
        DialogUtil.showTwoBtnDialog(this,getString(R.string.im_announcement_publish_group_notification),
                getString(R.string.common_cancel), getString(R.string.common_publish), null,
                view -> {
                    presenter.updateGroupAnnouncement(mEditAnnouncementView.getText().toString());
                    IMLogUploader.logInfoUp(IMLogBehaviorConstant.ACTION_ANNOUNCEMENT_PUBLISH);
                });
    }

    @Override
    public void showProcessing() {
        // These presenter callbacks are posted to the UI thread before touching dialogs or the
        // activity.
        UiThreadUtil.post(() -> DialogUtil.showLoadingDialog(AnnouncementDetailActivity.this, R.string.im_tip_processing));
    }

    @Override
    public void hideProcessing() {
        UiThreadUtil.post(() -> DialogUtil.dismissLoadingDialog());
    }

    @Override
    public void updateAnnouncementDone() {
        UiThreadUtil.post(() -> {
            // RESULT_OK tells the caller the announcement was changed or cleared.
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public void showErrorCode(int code) {
        ToastUtil.showErrorToast(code);
    }

    private void showPermissionDialog() {
        DialogUtil.showOneButtonDialog(this,getString(R.string.im_announcement_group_no_permission_tip),
                getString(R.string.common_msg_iknow), view -> finish());
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back goes through the same discard check as the cancel button.
        if (isEditMode) {
            cancelAnnouncement();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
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
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
