package com.privalio.ui.organization.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privalio.R;
import com.privalio.common.util.ImageUtil;
import com.privalio.common.util.ToastUtil;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.chat.activity.ChatActivity;
import com.privalio.ui.common.activity.SpaceImageDetailActivity;
import com.privalio.ui.customize.CircleImageView;
import com.privalio.ui.customize.CommonItemView;
import com.privalio.ui.customize.CustomErrorView;
import com.privalio.ui.customize.CustomScrollView;
import com.privalio.ui.organization.view.MemberDepartmentItemView;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.StringUtils;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.user.EventContactInfoChange;
import io.bravitra.starfish.logic.eventbus.user.EventUserOnlineStatus;
import io.bravitra.starfish.logic.manager.server.MemberManager;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.pool.MemberPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import io.bravitra.starfish.logic.model.pool.UserPool;
import com.elteVia.ui.util.UiThreadUtil;

/**
 * 联系人或者组织成员详情页
 */
public class MemberDetailActivity extends ParentActivity implements CustomScrollView.OnScrollInterface {

    private final String TAG = MemberDetailActivity.class.getSimpleName();

    public static final String EXTRA_UUID = "extra_uuid";

    /**
     * 通过uuid来进行查询
     */
    private String contactUuid;

    /**
     * 直接通过id来查询
     */
    private Long contactId;

    private boolean isFromChat;

    private RelativeLayout relAdHeadBackground;
    private CircleImageView avatarImage = null;
    private TextView nameTextView = null;
    private RelativeLayout sendChatButton = null;
    private RelativeLayout headLayout;
    private CommonItemView nameItem;
    private CommonItemView genderItem;
    private CommonItemView phoneItem;
    private CommonItemView emailItem;
    private MemberDepartmentItemView departmentItem;
    private CommonItemView positionItem;
    private CommonItemView introItem;

    private RelativeLayout loadingLayout = null;
    private CustomErrorView errorLayout = null;
    private View detailLayout;
    private ImageView imgUserOnlineStatus;
    private ImageView loadingView = null;
    private Animation loadingAnimation = null;


    Member curMember = null;

    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        setContentView(R.layout.activity_member_detail);

        if (getActionBar() != null) {
            getActionBar().setBackgroundDrawable(null);
        }

        showCustomTitle(false);
        setActionBarLeftIcon(R.drawable.zenletix_title_bar_back_icon_normal_my);
        if (getActionBar().getCustomView() != null) {
            getActionBar().getCustomView().findViewById(R.id.actionbar_title_bottom_line).setVisibility(View.GONE);
        }
        contactUuid = getIntent().getStringExtra(EXTRA_UUID);
        contactId = getIntent().getLongExtra("extra_contact_id", -1);
        isFromChat = getIntent().getBooleanExtra("is_from_chat", false);

        // Saved values take precedence over the intent extras, but only for keys actually present
        // in the bundle.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(EXTRA_UUID)) {
                contactUuid = savedInstanceState.getString(EXTRA_UUID);
            }
            if (savedInstanceState.containsKey("extra_contact_id")) {
                contactId = savedInstanceState.getLong("extra_contact_id");
            }
            if (savedInstanceState.containsKey("is_from_chat")) {
                isFromChat = savedInstanceState.getBoolean("is_from_chat");
            }
        }
        // Lookup is by id first; contactId is -1 when the intent carries no id. The uuid is used
        // only when that lookup finds nothing or yields an id of 0 or less.
        curMember = MemberPool.getInstance().getMemberByID(contactId);
        if (CommonUtil.isValid(contactUuid)) {
            if ((curMember == null || curMember.getId() <= 0)) {
                User user = UserPool.getInstance().getUserByUUId(contactUuid);
                if (user != null) {
                    // contactId is overwritten here so that a later save and restore keeps the
                    // resolved id, not the -1 default.
                    contactId = user.getId();
                    curMember = MemberPool.getInstance().getMemberByID(user.getId());
                }
            }
        }
        // A placeholder Member keeps curMember non-null for the listeners and refresh(), even when
        // neither pool knows the contact.
        if (curMember == null) {
            curMember = new Member(contactId);
        }
        initView();
        // Registration pairs with the unregister in onDestroy; the event handlers below touch
        // views that exist only after initView.
        EventDelegate.register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(EXTRA_UUID, contactUuid);
        outState.putLong("extra_contact_id", contactId);
        outState.putBoolean("is_from_chat", isFromChat);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDelegate.unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart refreshes on every return to the page, not just on the first creation, so edits
        // made elsewhere show up.
        if (curMember != null) {
            nameTextView.setText(curMember.getName());
            ImageLoaderUtil.displayContactAvatar(curMember, avatarImage, R.drawable.member_info_default_icon);
            refresh();
        }
    }

    final void refresh() {
        showLoading();
        // When the member already holds data, it is shown at once; the loading layout set just
        // above is then replaced by the data layout.
        if (curMember != null && curMember.isUpdate()) {//如果需要更新,展示之前数据
            updateView();
        }

        // This is a two-step fetch: member info for the current org first, then user info. Only
        // after both succeed is curMember re-read from the pool. A failure of either step shows
        // the error layout, with its retry, where no data has replaced the loading spinner.
        MemberManager.getMemberListInfoFromServer(OrgPool.getInstance().getCurrentOrgID(), curMember.getId() + "", new AsyncCallback() {
            @Override
            public void onSuccess(String strJsonData) {
                MemberManager.fetchUserInfoListFromNet(curMember.getId() + "", new AsyncCallback() {
                    @Override
                    public void onSuccess(String strJsonData) {
                        Member member = MemberPool.getInstance().getMemberByID(curMember.getId());
                        if (member != null) {
                            curMember = member;
                        }
                        // The callback may not run on the main thread, so the view update is
                        // posted to it.
                        UiThreadUtil.post(() -> updateView());
                    }

                    @Override
                    public void onFailure(int errcode) {
                        UiThreadUtil.post(() -> showErrorLayout());
                    }
                });
            }

            @Override
            public void onFailure(int errcode) {
                UiThreadUtil.post(() -> showErrorLayout());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // action bar overlays the content
        this.requestWindowFeature(9);

        // The window feature request above has to come before any content view is set, so it stays
        // ahead of this call.
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        showRightButton(false);

        CustomScrollView customScrollView = (CustomScrollView) findViewById(R.id.member_detail_scorllview);
        relAdHeadBackground = (RelativeLayout) findViewById(R.id.member_detail_top_ad);
        sendChatButton = (RelativeLayout) findViewById(R.id.member_detail_send_message);
        avatarImage = (CircleImageView) findViewById(R.id.member_detail_head_image);
        headLayout = (RelativeLayout) findViewById(R.id.member_detail_head_layout);
        nameTextView = (TextView) findViewById(R.id.member_detail_text_name);
        imgUserOnlineStatus = (ImageView) findViewById(R.id.member_detail_text_online_status);
        detailLayout = findViewById(R.id.detail_layout);
        nameItem = (CommonItemView) findViewById(R.id.member_item_name);
        genderItem = (CommonItemView) findViewById(R.id.member_item_sex);
        phoneItem = (CommonItemView) findViewById(R.id.member_item_phone);
        emailItem = (CommonItemView) findViewById(R.id.member_item_email);
        departmentItem = (MemberDepartmentItemView) findViewById(R.id.member_item_department);
        positionItem = (CommonItemView) findViewById(R.id.member_item_position);
        introItem = (CommonItemView) findViewById(R.id.member_item_introduction);

        loadingView = (ImageView) findViewById(R.id.loading_icon);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_anim);
        loadingLayout = (RelativeLayout) findViewById(R.id.page_loading_layout);
        loadingLayout.setVisibility(View.GONE);
        errorLayout = (CustomErrorView) findViewById(R.id.error_layout);
        errorLayout.init();
        errorLayout.setViewListener(new CustomErrorView.IViewListener() {
            @Override
            public void onRetry() {
                refresh();
            }
        });

        nameItem.textViewMode();
        genderItem.textViewMode();
        phoneItem.textViewMode();
        emailItem.textViewMode();
        positionItem.textViewMode();
        introItem.textViewMode();
        nameItem.setSingleLine(true);
        genderItem.setSingleLine(true);
        phoneItem.setSingleLine(true);
        emailItem.setSingleLine(true);
        positionItem.setSingleLine(true);

        phoneItem.setValueColor(getResources().getColor(R.color.color_3d9ddb));
        nameItem.disableClickAndFocus();
        genderItem.disableClickAndFocus();
        phoneItem.textViewMode();
        emailItem.disableClickAndFocus();
        introItem.disableClickAndFocus();
        // The introduction is capped at 300 characters.
        introItem.setMaxLength(300);
        customScrollView.setOnScrollViewListener(this);

        // The avatar's screen position and size are passed so the image viewer can start from the
        // same spot. The zero animations suppress the default transition.
        avatarImage.setOnClickListener((view) -> {
            Intent intent = new Intent(MemberDetailActivity.this, SpaceImageDetailActivity.class);
            intent.putExtra("extra_image_url", curMember.getAvatarPathSmall());
            int location[] = new int[2];
            avatarImage.getLocationOnScreen(location);
            intent.putExtra("extra_location_x", location[0]);
            intent.putExtra("extra_location_y", location[1]);
            intent.putExtra("extra_width", avatarImage.getWidth());
            intent.putExtra("extra_height", avatarImage.getHeight());
            startActivity(intent);
            overridePendingTransition(0, 0);
        });


        // A tap dials the member's stored phone. It requires a SIM in the READY state; otherwise a
        // not-supported toast is shown.
        phoneItem.setOnClickListener((view) -> {
            String phone = curMember.getPhone();
            Logger.v(TAG, "MemberDetailActivity callPhone" + phone);

            if (phone != null) {
                TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                if (tm != null && TelephonyManager.SIM_STATE_READY == tm.getSimState()) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                    overridePendingTransition(R.anim.bottom_come_in, 0);
                } else {
                    showToast(getString(R.string.TIP_CLIENT_DIAL_NOT_SUPPORT));
                }
            }
        });

        // A long press copies the displayed value rather than curMember's phone, and consumes the
        // event so the tap action does not also fire.
        phoneItem.setOnLongClickListener((view) -> {
            String phone = phoneItem.getValueText();
            if (CommonUtil.isValid(phone)) {
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText(getString(R.string.TIP_COPY_TO_CLIPBOARD), phone);
                cm.setPrimaryClip(data);
                ToastUtil.showToast(getString(R.string.TIP_COPY_TO_CLIPBOARD));
            }
            return true;
        });

        sendChatButton.setOnClickListener((view) -> {
            Logger.v(TAG, "goChatActivity, conversationKey:" + curMember.getContactKey());
            Intent intent = new Intent(MemberDetailActivity.this, ChatActivity.class);
            intent.putExtra("extra_conversation_key", curMember.getContactKey());
            // CLEAR_TOP reuses a chat screen already on the back stack and closes the activities
            // above it, including this one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
    }

    final void updateView() {

        // The data layout is shown before the null check, so the loading spinner is always
        // dismissed.
        showDataLayout();
        if (curMember != null) {
            nameTextView.setText(curMember.getName());
            ImageLoaderUtil.displayContactAvatar(curMember, avatarImage, R.drawable.member_info_default_icon);
            nameItem.setText(getString(R.string.name), curMember.getName());
            genderItem.setText(getString(R.string.gender), CommonUtil.getGenderString(this, curMember.getGender()));
            phoneItem.setText(getString(R.string.member_general_phone), curMember.getPhone());
            emailItem.setText(getString(R.string.general_email), curMember.getEmail());
            positionItem.setText(getString(R.string.org_general_position), curMember.getPosition());
            if (!CommonUtil.isValid(curMember.getIntro())) {
                introItem.setText(getString(R.string.general_introduction), "");
            } else {
                introItem.setText(getString(R.string.general_introduction), curMember.getIntro());
            }

            if (CommonUtil.isValid(curMember.getName())) {
                nameItem.setVisibility(View.VISIBLE);
            } else {
                nameItem.setVisibility(View.GONE);
            }

            //性别
            if ((curMember.getGender() == 0) || (curMember.getGender() == 1)) {
                genderItem.setVisibility(View.VISIBLE);
            } else {
                genderItem.setVisibility(View.GONE);
            }

            // The phone row needs both the member's showPhone flag and a non-empty number.
            if (curMember.showPhone()) {
                if (CommonUtil.isValid(curMember.getPhone())) {
                    phoneItem.setVisibility(View.VISIBLE);
                } else {
                    phoneItem.setVisibility(View.GONE);
                }
            } else {
                phoneItem.setVisibility(View.GONE);
            }

            if (!CommonUtil.isValid(curMember.getEmail())) {
                emailItem.setVisibility(View.GONE);
            } else {
                emailItem.setVisibility(View.VISIBLE);
            }

            // The department view loads its own data from the member id, so the id is set before
            // update().
            if (curMember.showDepartment()) {
                departmentItem.setVisibility(View.VISIBLE);
                departmentItem.setMemberID(curMember.getId());
                departmentItem.update();
            } else {
                departmentItem.setVisibility(View.GONE);
            }

            // The position row needs both the showPosition flag and a non-empty value.
            if (curMember.showPosition()) {
                if (StringUtils.isNotEmpty(curMember.getPosition())) {
                    positionItem.setVisibility(View.VISIBLE);
                } else {
                    positionItem.setVisibility(View.GONE);
                }
            } else {
                positionItem.setVisibility(View.GONE);
            }

            if (!CommonUtil.isValid(curMember.getIntro())) {
                introItem.setVisibility(View.GONE);
            } else {
                introItem.setVisibility(View.VISIBLE);
            }
            updateOnlineState();
        }
        // This runs even when curMember is null, so the position row is always non-clickable after
        // an update.
        positionItem.disableClickAndFocus();
    }

    private void updateOnlineState() {
        if (curMember != null && imgUserOnlineStatus != null) {
            ImageUtil.displayUserOnline(curMember.getId(), imgUserOnlineStatus);
        }
    }


    /**
     * Presence changes for other ids are ignored; an empty id list does nothing.
     */
    public void onEventMainThread(EventUserOnlineStatus event) {
        if (curMember != null && CommonUtil.isValid(event.ids)) {
            if (event.ids.contains(curMember.getId())) {
                updateOnlineState();
            }
        }
    }

    /**
     * This handler is not the MainThread variant, so the update is posted to the UI thread. Only
     * changes whose contact keys include this member's key trigger a redraw.
     */
    public void onEvent(EventContactInfoChange event) {
        if (CommonUtil.isValid(event.contactKeys) && curMember != null) {
            if (event.contactKeys.contains(curMember.getContactKey())) {
                UiThreadUtil.post(() -> {
                    updateView();
                });
            }
        }
    }


    /**
     * Header scroll state: 0 means the avatar sits below the action bar, 1 means it is fading
     * under the bar, and 2 means it is hidden behind a solid bar. Action bar work runs only when
     * this value changes.
     */
    private int state = 0;

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        int location[] = new int[2];
        avatarImage.getLocationOnScreen(location);
        int location1[] = new int[2];
        relAdHeadBackground.getLocationOnScreen(location1);
        int viewToTop = location[1];
        // In state 0 the avatar's top is at or below the status bar plus action bar, so the header
        // stays fully opaque.
        if (viewToTop >= actionbarAndStatusHeight) {
            if (state != 0) {
                if (getActionBar() != null) {
                    getActionBar().setBackgroundDrawable(null);
                }
                invalidateOptionsMenu();
                headLayout.setAlpha(1);
            }
            state = 0;
        } else if (viewToTop < actionbarAndStatusHeight && viewToTop > (statusHeight - avatarImage.getHeight())) {
            if (state != 1) {
                if (getActionBar() != null) {
                    getActionBar().setBackgroundDrawable(null);
                }
                invalidateOptionsMenu();
            }
            state = 1;
            // Alpha runs from 1 at the top of this band to 0 at its bottom edge. For example, with
            // statusHeight 50, actionbarHeight 100 and avatar height 100: viewToTop 150 gives
            // (150-50+100)/200 = 1, and viewToTop -50 gives 0.
            float alpha = (viewToTop - statusHeight + avatarImage.getHeight()) / (actionbarHeight + avatarImage.getHeight());
            headLayout.setAlpha(alpha);
        } else {
            avatarImage.getLocationOnScreen(location);
            if (state != 2) {
                headLayout.setAlpha(0);
                ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.starfish_blue_normol));
                if (getActionBar() != null) {
                    getActionBar().setBackgroundDrawable(colorDrawable);
                }
                invalidateOptionsMenu();
            }
            state = 2;
        }
        // From here on, the same variable holds the background banner's top position instead of
        // the avatar's.
        viewToTop = location1[1];

        if (viewToTop <= statusHeight && viewToTop >= -(relAdHeadBackground.getHeight() - statusHeight)) {
            // The banner fades as it scrolls past the status bar. With a height of 400 and
            // statusHeight 50, top 50 gives 1 and top -350 gives 0.
            float alpha = ((float) relAdHeadBackground.getHeight() - statusHeight + viewToTop) / (float) relAdHeadBackground.getHeight();
            relAdHeadBackground.setAlpha(alpha);
            // Within 10px plus one action bar height of the fully faded position, the bar turns
            // solid. With the numbers above, that happens at a top of -240 or less.
            if (viewToTop <= -(relAdHeadBackground.getHeight() - statusHeight) + actionbarHeight + 10) {
                ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.starfish_blue_normol));
                getActionBar().setBackgroundDrawable(colorDrawable);
            } else {
                getActionBar().setBackgroundDrawable(null);
            }
        }
        // The menu is redrawn on every scroll so its icons match whatever bar background was just
        // set.
        invalidateOptionsMenu();
    }

    private void showDataLayout() {
        detailLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        sendChatButton.setVisibility(View.VISIBLE);
    }

    private void showErrorLayout() {
        // Data already shown from the cache stays; only a spinner still waiting gives way.
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showLoading() {
        detailLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.startAnimation(loadingAnimation);
        errorLayout.setVisibility(View.GONE);
        sendChatButton.setVisibility(View.GONE);
    }
}
