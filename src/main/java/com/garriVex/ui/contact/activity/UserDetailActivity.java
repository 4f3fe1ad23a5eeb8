package com.garriVex.ui.contact.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privalio.ui.customize.CircleImageView;
import com.garriVex.R;
import com.privalio.common.util.BundleUtil;
import com.garriVex.common.util.ToastUtil;
import com.garriVex.logic.common.ContactInfoShowUtil;
import com.garriVex.ui.base.activity.ParentActivity;
import com.garriVex.ui.chat.activity.ChatActivity;
import com.garriVex.ui.contact.view.MemberDepartmentItemView;
import com.privalio.ui.customize.CustomErrorView;
import com.privalio.ui.customize.CommonItemView;
import com.elteVia.common.log.IMLogBehaviorConstant;
import com.elteVia.common.log.IMLogUploader;
import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.logic.client.model.AsyncCallback;
import com.elteVia.manager.server.UserManager;
import com.elteVia.model.common.Contact;
import com.elteVia.model.greendao.Owner;
import com.elteVia.model.greendao.User;
import com.elteVia.model.pool.UserPool;
import com.elteVia.ui.skin.IMSkinRes;
import com.elteVia.ui.util.UiThreadUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * Shows one user's profile. Cached data is drawn first, then the profile is refetched from the
 * network each time the screen starts.
 */
public class UserDetailActivity extends ParentActivity {
    private final String TAG = UserDetailActivity.class.getSimpleName();
    public static final String EXTRA_USER_ID = "extra_user_id";
    public static final String EXTRA_UUID = "extra_uuid";
    public NBSTraceUnit _nbs_trace;

    private String userID;
    private CircleImageView avatarImage = null;
    private TextView nameTextView = null;
    private RelativeLayout sendChatButton = null;

    private RelativeLayout loadingLayout = null;
    private CustomErrorView errorLayout = null;
    private ImageView loadingView = null;
    private Animation loadingAnimation = null;
    private User curUser = null;
    private View detailLayout = null;

    private CommonItemView nameItem = null;
    private CommonItemView genderItem = null;
    private CommonItemView emailItem = null;
    private CommonItemView positionItem = null;
    private MemberDepartmentItemView departmentItem = null;
    private CommonItemView phoneItem = null;
    private CommonItemView introItem = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_user_detail);

        userID = BundleUtil.getString(EXTRA_USER_ID, "", getIntent().getExtras());
        String uuid = BundleUtil.getString(EXTRA_UUID, "", getIntent().getExtras());
        // A uuid extra, when present, overrides the user id extra and is converted with
        // Contact.getHuanxinID.
        if (CommonUtil.isValid(uuid)) {
            userID = Contact.getHuanxinID(uuid);
        }
        // 从UserPool中获取用户
        curUser = UserPool.getInstance().getUserById(userID);
        // Falls back to a placeholder User built from the id, so onStart() and the click handlers
        // have an object to read before the fetch completes.
        if (curUser == null) {
            curUser = new User(userID);
        }

        initView();

        IMLogUploader.logInfoUp(IMLogBehaviorConstant.ACCESS_MEMBER_DETAIL);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (departmentItem != null) {
            departmentItem.onDestroy();
        }
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        // onStart runs on every return to the foreground, so each return repeats the loading view
        // and the network fetch.
        if (curUser != null) {
            nameTextView.setText(curUser.getName());
            ContactInfoShowUtil.getInstance().showUserAvatar(userID, avatarImage);
            refresh();
        }
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Shows the loading view first. If the pooled user is already updated, it is drawn at once,
     * and the fetch result redraws later.
     */
    private void refresh() {
        showLoading();
        if (curUser != null && curUser.isUpdate()) {
            //先用本地数据更新界面
            updateView();
        }
        // Success and failure both reread the pool and redraw. A failed fetch still shows whatever
        // the pool holds rather than the error view.
        UserManager.fetchCommonUserDetailInfoFromNet(userID, new AsyncCallback() {
            @Override
            public void onSuccess(Object result) {
                curUser = UserPool.getInstance().getUserById(userID);
                // The redraw is posted to the UI thread, because views must not be touched from
                // the callback's thread.
                UiThreadUtil.post(() -> updateView());
            }

            @Override
            public void onFailure(int errorCode) {
                User pooled = UserPool.getInstance().getUserById(userID);
                if (pooled != null) {
                    curUser = pooled;
                }
                UiThreadUtil.post(() -> updateView());
            }
        });
    }

    private void initView() {
        // 下半部分
        sendChatButton = (RelativeLayout) findViewById(R.id.member_detail_send_message);

        // 上半部分
        avatarImage = (CircleImageView) findViewById(R.id.member_detail_head_image);
        nameTextView = (TextView) findViewById(R.id.member_detail_text_name);
        detailLayout = findViewById(R.id.detail_layout);

        // 详细界面
        nameItem = (CommonItemView) findViewById(R.id.member_item_name);
        genderItem = (CommonItemView) findViewById(R.id.member_item_sex);
        phoneItem = (CommonItemView) findViewById(R.id.member_item_phone);
        emailItem = (CommonItemView) findViewById(R.id.member_item_email);
        departmentItem = (MemberDepartmentItemView) findViewById(R.id.member_item_department);
        positionItem = (CommonItemView) findViewById(R.id.member_item_position);
        introItem = (CommonItemView) findViewById(R.id.member_item_introduction);

        // 加载界面
        loadingView = (ImageView) findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.im_loading_anim);
        loadingLayout = (RelativeLayout) findViewById(R.id.page_loading_layout);
        loadingLayout.setVisibility(View.GONE);
        //错误界面
        errorLayout = (CustomErrorView) findViewById(R.id.error_layout);
        errorLayout.init();
        // Retry from the error view reruns the whole refresh, loading view included.
        errorLayout.setViewListener(() -> refresh());

        ImageView backIcon = findViewById(R.id.back_icon);
        backIcon.setOnClickListener(v -> finish());
        IMSkinRes.setImageRes(backIcon, IMSkinRes.SKIN_NAV_BAR_BACK_ICON);

        ImageView navBg = findViewById(R.id.user_detail_nav_bg);
        IMSkinRes.setImageRes(navBg, IMSkinRes.SKIN_NAV_USER_DETAIL_BG_ICON);

        nameItem.setSingleLine(true);
        genderItem.setSingleLine(true);
        phoneItem.setSingleLine(true);
        emailItem.setSingleLine(true);
        positionItem.setSingleLine(true);
        introItem.setSingleLine(false);
        introItem.setMaxLength(300);
        emailItem.setValueColor(getResources().getColor(R.color.im_color_1a81d1));
        phoneItem.setValueColor(getResources().getColor(R.color.im_color_1a81d1));

        ImageView sendMsgIcon = findViewById(R.id.send_msg_icon);
        IMSkinRes.setImageRes(sendMsgIcon, IMSkinRes.SKIN_SEND_MSG_TIP_ICON);

        TextView sendMsgTip = findViewById(R.id.member_detail_send_message_tip);
        IMSkinRes.setTextColor(sendMsgTip, IMSkinRes.SKIN_MAIN_COLOR);

        // Reads the phone from curUser at click time, so it uses the latest fetched data. A null
        // phone does nothing. ACTION_DIAL only opens the dialer with the number filled in.
        phoneItem.setOnClickListener(v -> {
            String mobile = curUser.getPhone();
            Logger.v(TAG, "MemberDetailActivity callPhone" + mobile);
            if (mobile != null) {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(
                        Context.TELEPHONY_SERVICE);

                //sim卡状态为ready时才能拨号
                if (telephonyManager != null && TelephonyManager.SIM_STATE_READY == telephonyManager.getSimState()) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                    startActivity(intent);
                    overridePendingTransition(R.anim.im_bottom_come_in, 0);
                } else {
                    showToast(getString(R.string.im_tip_client_dial_not_support));
                }
            }
        });
        // Copies the text shown in the row, not curUser's field. Returning true consumes the long
        // press, so the click handler does not also dial.
        phoneItem.setOnLongClickListener(v -> {
            String phone = phoneItem.getValueText();
            if (CommonUtil.isValid(phone)) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(getString(R.string.im_tip_copy_to_clipboard), phone);

                cmb.setPrimaryClip(clip);
                ToastUtil.showToast(getString(R.string.im_tip_copy_to_clipboard));
            }
            return true;
        });
        emailItem.setOnLongClickListener(v -> {
            String mail = emailItem.getValueText();
            if (CommonUtil.isValid(mail)) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(getString(R.string.im_tip_copy_to_clipboard), mail);

                cmb.setPrimaryClip(clip);
                ToastUtil.showToast(getString(R.string.im_tip_copy_to_clipboard));
            }
            return true;
        });

        // 发消息事件
        sendChatButton.setOnClickListener(v -> {
            Logger.v(TAG, "goChatActivity, userID:" + curUser.getId());
            Intent intent = new Intent(UserDetailActivity.this, ChatActivity.class);
            intent.putExtra("userId", userID);
            intent.putExtra("chatType", 1);
            startActivity(intent);
        });
    }

    /**
     * 刷新用户信息显示
     */
    private void updateView() {
        // showDataLayout() then sets the final state: the button is shown only when userID is not
        // the owner's id.
        sendChatButton.setVisibility(View.GONE);
        showDataLayout();
        if (curUser != null) {
            // 顶部用户信息和头像刷新
            nameTextView.setText(curUser.getName());
            ContactInfoShowUtil.getInstance().showUserAvatar(curUser.getId(), avatarImage);

            // 详细信息刷新
            nameItem.setText(getString(R.string.im_name), curUser.getName());
            genderItem.setText(getString(R.string.im_gender), CommonUtil.getGenderString(this, curUser.getGender()));
            phoneItem.setText(getString(R.string.im_member_general_phone), curUser.getPhone());
            emailItem.setText(getString(R.string.common_email), curUser.getEmail());
            positionItem.setText(getString(R.string.im_org_general_position), curUser.getPosition());

            if (CommonUtil.isValid(curUser.getName())) {
                nameItem.setVisibility(View.VISIBLE);
            } else {
                nameItem.setVisibility(View.GONE);
            }
            // Only gender values 0 and 1 show the row. Any other value hides it.
            if (curUser.getGender() == 0 || curUser.getGender() == 1) {
                genderItem.setVisibility(View.VISIBLE);
            } else {
                genderItem.setVisibility(View.GONE);
            }
            if (!CommonUtil.isValid(curUser.getEmail())) {
                emailItem.setVisibility(View.GONE);
            } else {
                emailItem.setVisibility(View.VISIBLE);
            }

            // Hidden when the user's flag disallows it, when the value is empty, or when it is the
            // literal "[]".
            if (curUser.showDepartment() && CommonUtil.isValid(curUser.getDepartment()) && !curUser.getDepartment().equals("[]")) {
                departmentItem.setVisibility(View.VISIBLE);
                departmentItem.setDeptsStr(curUser.getDepartment());
                departmentItem.update();
            } else {
                departmentItem.setVisibility(View.GONE);
            }

            // The phone row needs both the user's showPhone flag and a non-empty number. The
            // position row below follows the same rule.
            if (curUser.showPhone()) {
                if (CommonUtil.isValid(curUser.getPhone())) {
                    phoneItem.setVisibility(View.VISIBLE);
                } else {
                    phoneItem.setVisibility(View.GONE);
                }
            } else {
                phoneItem.setVisibility(View.GONE);
            }
            if (curUser.showPosition()) {
                if (CommonUtil.isValid(curUser.getPosition())) {
                    positionItem.setVisibility(View.VISIBLE);
                } else {
                    positionItem.setVisibility(View.GONE);
                }
            } else {
                positionItem.setVisibility(View.GONE);
            }

            // The text is also cleared when the row is hidden, so an introduction from an earlier
            // redraw cannot remain in the view.
            if (!CommonUtil.isValid(curUser.getIntroduction())) {
                introItem.setVisibility(View.GONE);
                introItem.setText(getString(R.string.im_general_introduction), "");
            } else {
                introItem.setVisibility(View.VISIBLE);
                introItem.setText(getString(R.string.im_general_introduction), curUser.getIntroduction());
            }
        }
    }

    private void showDataLayout() {
        detailLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        // Compares the id the screen was opened with, not curUser's id, against the owner. A user
        // cannot start a chat with themselves.
        if (!userID.equals(Owner.getInstance().getId())) {
            sendChatButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the detail, error and send views while loading. The animation restarts on every call.
     */
    private void showLoading() {
        detailLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.startAnimation(loadingAnimation);
        errorLayout.setVisibility(View.GONE);
        sendChatButton.setVisibility(View.GONE);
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
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
