package com.privalio.ui.organization.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.privalio.R;
import com.privalio.common.util.DialogUtil;
import com.privalio.common.util.ToastUtil;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.customize.CommonDialog;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.config.ErrorConfig;
import io.bravitra.starfish.logic.manager.server.DepartmentManager;
import io.bravitra.starfish.logic.manager.server.GroupManager;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroup;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.AdminPool;
import io.bravitra.starfish.logic.model.pool.DepartmentAdminPool;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;
import io.bravitra.starfish.logic.model.pool.GroupPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import com.elteVia.ui.util.UiThreadUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

@NBSInstrumented
public class AnnouncementDetailActivity extends ParentActivity implements TraceFieldInterface {

    private static String TAG = AnnouncementDetailActivity.class.getSimpleName();
    private Long contactId;
    private boolean isDepartment;
    private boolean isAdmin;
    private Department mDepartment;
    private DiscussionGroup mDiscussionGroup;
    private LinearLayout mEditAnnouncementLayout;
    private TextView mUpdateTimeView;
    private TextView mShowAnnouncementView;
    private EditText mEditAnnouncementView;
    private TextView mWordNumberView;
    private Button mClearAnnouncementButton;
    private boolean isEditMode;
    private String mAnnouncementString;
    private static int MAXLINES = 10;// 最大行数
    private String currentEditText;
    private static int MAXLENGTH = 100;

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        setContentView(R.layout.im_announcement_detail);
        // -1 is the fallback id when the extra is missing.
        contactId = getIntent().getLongExtra("extra_contact_id", -1);
        int contactTypeId = getIntent().getIntExtra("extra_contact_type_id", -1);
        // The contact type passed in selects the source. Only departments and groups have
        // announcements, and any other type ends the activity right away.
        if (Contact.getContactTypeByPeerType(contactTypeId) == Contact.CONTACT_TYPE.CONTACT_DEPARTMENT) {
            mDepartment = DepartmentPool.getInstance().getDepartmentById(contactId);
            // An invalid announcement is normalised to "", so later isEmpty and equals checks
            // never see null.
            mAnnouncementString = mDepartment.getAnnouncement();
            if (!CommonUtil.isValid(mAnnouncementString)) {
                mAnnouncementString = "";
            }
            isDepartment = true;
        } else if (Contact.getContactTypeByPeerType(contactTypeId) == Contact.CONTACT_TYPE.CONTACT_GROUP) {
            mDiscussionGroup = GroupPool.getInstance().getGroupById(contactId);
            mAnnouncementString = mDiscussionGroup.getAnnouncement();
            if (!CommonUtil.isValid(mAnnouncementString)) {
                mAnnouncementString = "";
            }
        } else {
            Logger.w(TAG, "Not suitable for contact type, it only can be used for Department or Group");
            showToast(ErrorConfig.ErrorMessage.EC_CLIENT_CONTACT_TYPE_ERROR.getErrorCode());
            finish();
            return;
        }
        if (isDepartment) {
            long ownerID = Owner.getInstance().getId();
            // Department editing is allowed for an org admin or for an admin of this specific
            // department. For groups, only the creator may edit.
            isAdmin = AdminPool.getInstance().isAdmin(ownerID) || DepartmentAdminPool.getInstance().isUserDepartmentAdmin(contactId, ownerID);
        } else {
            isAdmin = mDiscussionGroup.isCreator();
        }
        if (isDepartment) {
            setTitle(R.string.im_announcement_department_name);
        } else {
            setTitle(R.string.im_announcement_group_name);
        }
        // When there is no announcement and the user cannot edit, there is nothing to show, so
        // only the no-permission dialog appears and the views are never set up.
        if (TextUtils.isEmpty(mAnnouncementString) && !isAdmin) {
            showPermissionDialog();
        } else {
            initView();
        }

    }

    private void initView() {
        mUpdateTimeView = (TextView) findViewById(R.id.update_time);
        mShowAnnouncementView = (TextView) findViewById(R.id.show_announcement);
        mEditAnnouncementLayout = (LinearLayout) findViewById(R.id.edit_announcement_layout);
        mEditAnnouncementView = (EditText) findViewById(R.id.edit_announcement);
        mWordNumberView = (TextView) findViewById(R.id.announcement_word_number);
        mClearAnnouncementButton = (Button) findViewById(R.id.clear_announcement);

        if (isAdmin) { //如果是管理员，则显示编辑按钮
            showRightTextBtn(true);
            setRightTextContent(R.string.im_announcement_edit);
            setRightTextListener(v -> switchEditMode());
            mClearAnnouncementButton.setVisibility(View.VISIBLE);
        }
        // When the announcement is empty, an admin goes straight into edit mode. Non-admins never
        // reach this point, because onCreate stops them first.
        if (TextUtils.isEmpty(mAnnouncementString)) {
            switchEditMode();
        } else {
            mShowAnnouncementView.setText(mAnnouncementString);
            setUpdateTime();
            // The clear listener is set only when there is text to clear. The button itself is
            // visible only for admins.
            mClearAnnouncementButton.setOnClickListener(v -> clearAnnouncement());
        }
    }

    private void switchEditMode() {
        isEditMode = true;
        setLeftTextContent(R.string.im_announcement_cancel);
        showLeftTextBtn(true);
        setRightTextContent(R.string.im_announcement_done);
        mUpdateTimeView.setVisibility(View.GONE); // 隐藏更新时间
        mShowAnnouncementView.setVisibility(View.GONE);
        mEditAnnouncementLayout.setVisibility(View.VISIBLE); // 显示输入框
        currentEditText = mAnnouncementString;
        mEditAnnouncementView.setText(currentEditText);
        setCurrentWordNumber(mAnnouncementString);
        mClearAnnouncementButton.setVisibility(View.GONE);

        // Each call adds one more watcher to the same EditText, and none is ever removed. Calling
        // this more than once runs onTextChanged once per watcher.
        mEditAnnouncementView.addTextChangedListener(new EditTextWatcher());
        setLeftTextListener(v -> cancelAnnouncement());
        setRightTextListener(v -> {
            // When the text is unchanged from the loaded announcement, this just closes without a
            // request. When it is blank or only whitespace, the flow goes through the clear
            // confirmation, which sends "" instead of the spaces.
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
        long updateTime;
        if (isDepartment) {
            updateTime = mDepartment.getUpdatedAt();
        } else {
            updateTime = mDiscussionGroup.getUpdatedAt();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getString(R.string.im_announcement_update_time_pattern));
        // updateTime is taken as seconds and multiplied into milliseconds, so 1000 becomes 1000000
        // ms. A value of 0 is treated as unknown and hides the label.
        Date date = new Date(updateTime * 1000);
        if (updateTime == 0 || TextUtils.isEmpty(mAnnouncementString)) {
            mUpdateTimeView.setVisibility(View.GONE);
        } else {
            mUpdateTimeView.setVisibility(View.VISIBLE);
            mUpdateTimeView.setText(String.format(getString(R.string.im_announcement_update_time_tip), simpleDateFormat.format(date)));
        }
    }

    private class EditTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int lines = mEditAnnouncementView.getLineCount();
            // Once a change pushes the text past MAXLINES, the text is reset to the last accepted
            // value and the cursor goes to its end. The setText call fires this watcher again, and
            // since that text fits, it is taken again as currentEditText.
            if (lines > MAXLINES) //设置最大行数
            { // 超出最大行数，则恢复输入框内容为上次的currentEditText
                mEditAnnouncementView.setText(currentEditText);
                mEditAnnouncementView.setSelection(currentEditText.length());
            } else { //将此次的内容设置为currentEditText
                // A change is only recorded as the accepted text while the line count stays at
                // MAXLINES or below, so currentEditText is always the last text that fit.
                currentEditText = s != null ? s.toString() : "";
            }
            float add = mEditAnnouncementView.getLineSpacingExtra();
            float mul = mEditAnnouncementView.getLineSpacingMultiplier();
            // Toggling spacing to zero and then back to the saved values forces the EditText to
            // re-measure, so the layout follows the line count after a revert. Setting the same
            // values again with no change in between would not trigger a relayout.
            mEditAnnouncementView.setLineSpacing(0f, 1);
            mEditAnnouncementView.setLineSpacing(add, mul);
            setCurrentWordNumber(currentEditText);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * This shows the current length against MAXLENGTH, for example "37/100". The limit is only
     * displayed, and nothing here enforces it.
     */
    private void setCurrentWordNumber(String words) {
        int length = words.length();
        String countText = length + "/" + MAXLENGTH;
        mWordNumberView.setText(countText);
    }

    /**
     * Clearing is confirmed first and then sends an empty string as the new announcement.
     */
    private void clearAnnouncement() {
        DialogUtil.showTwoBtnDialog(this, getString(R.string.im_announcement_clear_notification),
                getString(R.string.im_announcement_clear_cancel), getString(R.string.im_announcement_clear_ok), new CommonDialog.IDialogTwoClick() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        dialog.dismiss();
                        updateAnnouncement("");
                    }
                });
    }

    private void cancelAnnouncement() {
        // getText() returns an Editable, so TextUtils.equals compares contents here, not
        // references. Unchanged text leaves at once with no prompt.
        if (TextUtils.equals(mAnnouncementString, mEditAnnouncementView.getText())) {
            finish();
        } else {
            DialogUtil.showTwoBtnDialog(this, getString(R.string.im_announcement_edit_exit_notification),
                    getString(R.string.im_announcement_edit_continue), getString(R.string.im_announcement_edit_exit_ok), new CommonDialog.IDialogTwoClick() {
                        @Override
                        public void onLeftClick(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onRightClick(Dialog dialog) {
                            finish();
                        }
                    });
        }
    }

    /**
     * Publishing sends the raw editor text, including any leading or trailing whitespace.
     */
    public void publishAnnouncement() {
        DialogUtil.showTwoBtnDialog(this,
                getString(isDepartment ? R.string.im_announcement_publish_department_notification : R.string.im_announcement_publish_group_notification),
                getString(R.string.im_announcement_publish_cancel), getString(R.string.im_announcement_publish_ok), new CommonDialog.IDialogTwoClick() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        dialog.dismiss();
                        updateAnnouncement(mEditAnnouncementView.getText().toString());
                    }
                });
    }

    /**
     * The loading dialog is dismissed only in onFinish. In onFailure an error toast is shown and
     * the activity stays open.
     */
    private void updateAnnouncement(String announcement) {
        DialogUtil.showLoadingDialog(this, R.string.IM_TIP_PROCESSING);
        if (isDepartment) {
            DepartmentManager.updateDepartmentAnnouncement(OrgPool.getInstance().getCurrentOrgID(), contactId, announcement, new AsyncCallback() {
                @Override
                public void onFinish() {
                    DialogUtil.dismissLoadingDialog();
                    // finish is posted to the UI thread because the callback thread is not known
                    // here.
                    UiThreadUtil.post(() -> finish());
                }

                @Override
                public void onFailure(int errorCode) {
                    ToastUtil.showErrorToast(errorCode);
                }
            });
        } else {
            GroupManager.updateGroupAnnouncement(OrgPool.getInstance().getCurrentOrgID(), contactId, announcement, new AsyncCallback() {
                @Override
                public void onFailure(int errorCode) {
                    ToastUtil.showErrorToast(errorCode);
                }

                @Override
                public void onFinish() {
                    DialogUtil.dismissLoadingDialog();
                    UiThreadUtil.post(() -> finish());
                }
            });
        }

    }

    private void showPermissionDialog() {
        DialogUtil.showOneButtonDialog(this,
                isDepartment ? getString(R.string.im_announcement_department_no_permission_tip) : getString(R.string.im_announcement_group_no_permission_tip),
                getString(R.string.im_announcement_alert_know), dialog -> {
                    dialog.dismiss();
                    finish();
                });
    }

    @Override
    public void onBackPressed() {
        // In edit mode, the back key goes through the same unsaved-changes prompt as the cancel
        // button.
        if (isEditMode) {
            cancelAnnouncement();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tracing starts after super.onCreate, which presumably calls initOnCreateObject.
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
