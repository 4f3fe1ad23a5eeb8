package com.zalterix.sdk.live.pull.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.zalterix.sdk.live.chat.controller.GiftBoardManager;
import com.zalterix.sdk.live.chat.model.GiftModel;
import com.zalterix.sdk.live.chat.ui.widget.InputPanel;
import com.zalterix.sdk.live.lib.action.LivePullAction;
import com.zalterix.sdk.live.lib.business.bean.LiveUser;
import com.zalterix.sdk.live.lib.business.bean.UserBindInfo;
import com.zalterix.sdk.live.lib.business.ui.activity.LiveProfileActivity;
import com.zalterix.sdk.live.lib.eventbus.base.EventDelegate;
import com.zalterix.sdk.live.lib.eventbus.ui.UIActionEvent;
import com.zalterix.sdk.live.lib.http.AsyncCallback;
import com.zalterix.sdk.live.lib.log.LiveLog;
import com.zalterix.sdk.live.lib.utils.DisplayUtil;
import com.zalterix.sdk.live.lib.utils.GSONUtil;
import com.zalterix.sdk.live.lib.utils.LiveToastUtil;
import com.zalterix.sdk.live.lib.utils.LogUploader;
import com.zalterix.sdk.live.lib.utils.ViewHelper;
import com.zalterix.sdk.live.pull.LivePullManager;
import com.zalterix.sdk.live.pull.R;
import com.zalterix.sdk.live.pull.bean.GiftEntity;
import com.zalterix.sdk.live.pull.http.HttpAPI;
import com.zalterix.sdk.live.pull.manager.LiveInfoManager;
import com.zalterix.sdk.live.pull.manager.LiveStreamUrlManager;
import com.zalterix.sdk.live.pull.manager.LiveTipManager;
import com.zalterix.sdk.live.pull.ui.activity.LivePullActivity;
import com.zalterix.sdk.live.pull.ui.adapter.MenuTextItem;
import com.zalterix.sdk.live.pull.ui.adapter.MenuTextItemAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBottomView extends FrameLayout {

    /**
     * Maximum comment length applied to the input panel.
     */
    private static final int MAX_LENGTH = 50;

    protected ViewGroup bottomLayout;

    protected InputPanel inputPanel;

    protected ImageView commentView;

    protected ImageView tipView;

    protected ImageView giftView;

    protected ImageView rateView;

    protected ImageView settingView;

    protected ImageView closeView;

    protected boolean isSendCommentEnable = true;

    /**
     * 菜单外边距高度
     */
    private static final int MENU_MARGIN_HEIGHT = 10;

    /**
     * 菜单外边距宽度
     */
    private static final int MENU_MARGIN_WIDTH = 10;

    private static final int TYPE_LINE_A = 0;

    private static final int TYPE_LINE_B = 1;

    private static final int TYPE_LINE_LAN = 2;

    private static final int TYPE_PROFILE = 3;

    private static final int TYPE_AUDIO = 4;

    private PopupWindow settingMenu;

    private boolean currentIsAudioMode = false;

    private ListView menuListView;

    private List<MenuTextItem> menuItemList;

    private MenuTextItemAdapter menuAdapter;

    private Rect menuListViewRect;

    private static final int[] menuLineItems = new int[]{TYPE_LINE_A, TYPE_LINE_B, TYPE_LINE_LAN};

    public BaseBottomView(Context context) {
        this(context, null);
    }

    public BaseBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView runs from the superclass constructor, before any subclass field initializers.
        // It must assign bottomLayout, commentView, tipView, giftView, settingView and closeView,
        // because initListener dereferences them right after. inputPanel may stay null; only the
        // guarded calls here allow that.
        init();
    }

    private void init() {
        initView();
        initListener();
        initSettingMenu();
        if (inputPanel != null) {
            inputPanel.setInputMaxLength(MAX_LENGTH);
            inputPanel.setQuestionViewVisibility(true);
        }
    }

    protected void initListener() {
        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCommentClick();
            }
        });
        // Tip visibility is decided once at setup and is not re-checked later.
        if (LiveTipManager.isShowTipView()) {
            tipView.setVisibility(VISIBLE);
        } else {
            tipView.setVisibility(GONE);
        }
        tipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onTipClick();
            }
        });
        giftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onGiftClick();
                LogUploader.logInfoUp(LivePullAction.GIFT_BOARD_OPEN);
            }
        });
        settingView.setOnClickListener((view) -> showSettingMenu());
        closeView.setOnClickListener((view) -> onCloseClick());
    }

    /**
     * 聊天按钮点击响应
     */
    private void onCommentClick() {
        // When silenced, a tap shows a hint instead of opening the input panel.
        if (isSendCommentEnable) {
            bottomLayout.setVisibility(GONE);
            inputPanel.setVisibility(VISIBLE);
            inputPanel.showSoftInput();
        } else {
            LiveToastUtil.showToast(getContext(), R.string.live_base_silentHint, Toast.LENGTH_SHORT);
        }
    }

    private void onTipClick() {
        if (LiveTipManager.getTipListener() != null) {
            LiveTipManager.getTipListener().onTipClick(getContext());
        }
    }

    private void initSettingMenu() {
        // settingMenu is still null on the first call, and dismissSettingMenu checks for that.
        dismissSettingMenu();
        View contentView = LayoutInflater.from(getContext())
                .inflate(R.layout.menu_setting_layout_live_pull_yxtsdk, null);
        menuListView = contentView.findViewById(R.id.menu_text_item_list);
        menuAdapter = new MenuTextItemAdapter(getContext(), R.layout.menu_setting_text_item);
        menuListView.setAdapter(menuAdapter);
        menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The menu closes before the action runs, so actions that start an activity do not
                // leave it showing.
                dismissSettingMenu();
                // position indexes menuItemList directly, so the adapter must be showing that same
                // list in the same order.
                MenuTextItem item = menuItemList.get(position);
                switch (item.getType()) {
                    case TYPE_LINE_A:
                    case TYPE_LINE_B:
                    case TYPE_LINE_LAN:
                        onLineClick(item);
                        break;
                    case TYPE_AUDIO:
                        onAudioClick();
                        break;
                    case TYPE_PROFILE:
                        onProfileClick();
                        break;
                }
            }
        });
        settingMenu = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT
                , WindowManager.LayoutParams.WRAP_CONTENT);
        settingMenu.setOutsideTouchable(true);
        settingMenu.setFocusable(true);
        // Given a background, outside touches and the back key dismiss the popup on older platform
        // versions. The default ColorDrawable draws nothing.
        settingMenu.setBackgroundDrawable(new ColorDrawable());
        // Clears settingView's selected state however the popup closes: item click, outside touch
        // or back.
        settingMenu.setOnDismissListener(() -> settingView.setSelected(false));
    }

    private void onLineClick(MenuTextItem item) {
        int currentLine = LiveStreamUrlManager.INSTANCE.getCurrentLine();
        // Line items store their own type constant as data (see createLineItem), so TYPE_LINE_*
        // doubles as the line index passed to LiveStreamUrlManager.
        int lineChecked = (int) item.getData();
        // Picking the line already playing sends no event and changes nothing.
        if (currentLine == lineChecked) {
            return;
        }
        sendLineEvent(lineChecked);
        MenuTextItem lastSelectedItem = getSelectedLineItem();
        if (lastSelectedItem != null) {
            lastSelectedItem.setSelected(false);
        }
        item.setSelected(true);
        // The audio item exists only while the chosen line offers audio. It is appended at the end
        // when it becomes available and removed otherwise.
        adaptAudioItem(lineChecked);
        switch (lineChecked) {
            case TYPE_LINE_A:
                LogUploader.logInfoUp(LivePullAction.LINE_SWITCH_A);
                break;
            case TYPE_LINE_B:
                LogUploader.logInfoUp(LivePullAction.LINE_SWITCH_B);
                break;
            default:
                break;
        }
    }

    private void sendLineEvent(int lineChecked) {
        UIActionEvent uiActionEvent = new UIActionEvent("line_change", lineChecked);
        EventDelegate.sendUIEvent(uiActionEvent);
    }

    /**
     * 适配音频播放菜单项
     *
     * @param lineChecked 线路索引
     */
    private void adaptAudioItem(int lineChecked) {
        if (LiveStreamUrlManager.INSTANCE.isLineAudioAvailable(lineChecked)) {
            MenuTextItem audioItem = getMenuItemByType(TYPE_AUDIO);
            if (audioItem == null) {
                audioItem = new MenuTextItem(R.string.live_pull_line_audio, TYPE_AUDIO);
                menuItemList.add(audioItem);
                refreshListView();
            }
        } else {
            MenuTextItem audioItem = getMenuItemByType(TYPE_AUDIO);
            if (audioItem != null) {
                menuItemList.remove(audioItem);
                refreshListView();
            }
        }
    }

    private void onAudioClick() {
        // Toggles the local flag before broadcasting; switchAudioMode sets it from outside without
        // sending an event. Only entering audio mode is logged.
        currentIsAudioMode = !currentIsAudioMode;
        sendAudioEvent(currentIsAudioMode);
        updateAudioText();
        if (currentIsAudioMode) {
            LogUploader.logInfoUp(LivePullAction.AUDIO_SWITCH_IN);
        }
    }

    private void sendAudioEvent(boolean isAudioMode) {
        UIActionEvent uiActionEvent = new UIActionEvent("audio_change", isAudioMode);
        EventDelegate.sendUIEvent(uiActionEvent);
    }

    /**
     * 构建设置菜单项
     */
    private List<MenuTextItem> buildSettingMenuItems() {
        List<MenuTextItem> menuItems = new ArrayList<>();
        if (LiveStreamUrlManager.INSTANCE.hasMultiLine()) {
            // 多线路创建
            createLineItem(menuItems);
        }
        MenuTextItem profileItem = new MenuTextItem(R.string.live_base_personalSetting, TYPE_PROFILE);
        menuItems.add(profileItem);
        if (LiveStreamUrlManager.INSTANCE.isCurrentAudioAvailable()) {
            MenuTextItem audioItem = new MenuTextItem(R.string.live_pull_line_audio, TYPE_AUDIO);
            // The audio item's text is not set here; updateAudioText switches it to match
            // currentIsAudioMode.
            audioItem.setData(currentIsAudioMode);
            menuItems.add(audioItem);
        }
        return menuItems;
    }

    private void createLineItem(List<MenuTextItem> menuItems) {
        final boolean isLineAEnable = LiveStreamUrlManager.INSTANCE.getLineStatus(TYPE_LINE_A);
        final boolean isLineBEnable = LiveStreamUrlManager.INSTANCE.getLineStatus(TYPE_LINE_B);
        final boolean isLineLanEnable = LiveStreamUrlManager.INSTANCE.getLineStatus(TYPE_LINE_LAN);
        int currentLine = LiveStreamUrlManager.INSTANCE.getCurrentLine();
        if (isLineAEnable) {
            MenuTextItem lineAItem = new MenuTextItem(R.string.live_pull_line_A, TYPE_LINE_A);
            lineAItem.setData(TYPE_LINE_A);
            lineAItem.setSelected(currentLine == TYPE_LINE_A);
            menuItems.add(lineAItem);
        }
        if (isLineBEnable) {
            MenuTextItem lineBItem = new MenuTextItem(R.string.live_pull_line_B, TYPE_LINE_B);
            lineBItem.setData(TYPE_LINE_B);
            lineBItem.setSelected(currentLine == TYPE_LINE_B);
            menuItems.add(lineBItem);
        }
        if (isLineLanEnable) {
            MenuTextItem lineLanItem = new MenuTextItem(R.string.line_lan_live, TYPE_LINE_LAN);
            lineLanItem.setData(TYPE_LINE_LAN);
            lineLanItem.setSelected(currentLine == TYPE_LINE_LAN);
            menuItems.add(lineLanItem);
        }
    }

    private void onProfileClick() {
        dismissSettingMenu();
        Intent intent = new Intent(getContext(), LiveProfileActivity.class);
        // The name is editable only for users who came from registration. The logout button is
        // offered only outside SDK mode.
        intent.putExtra("INTENT_KEY_CAN_EDIT_NAME", LiveInfoManager.getInstance().getLiveUser().isFromRegister());
        if (!LivePullManager.isSDK()) {
            intent.putExtra("INTENT_KEY_IS_SHOW_LOGOUT_BTN", true);
        }
        getContext().startActivity(intent);
    }

    /**
     * 初始化底部栏view（外部需要手动调用）
     */
    public void initBottomView() {
        updateSettingMenu();
    }

    public void updateSettingMenu() {
        menuItemList = buildSettingMenuItems();
        menuAdapter.setData(menuItemList);
        refreshListView();
    }

    /**
     * The popup is WRAP_CONTENT, so its size is unknown before it is shown. This measures the list
     * from its current items and pins that size, so showSettingMenu can offset by it. Call it
     * after every add or remove of a menu item.
     */
    private void refreshListView() {
        menuListViewRect = ViewHelper.getRectOfListView(menuListView);
        ViewHelper.updateViewParams(menuListView, menuListViewRect.width(), menuListViewRect.height());
        LiveLog.d("ui", "updateSettingMenu: menuListView width: " + menuListViewRect.width());
        LiveLog.d("ui", "updateSettingMenu: menuListView height: " + menuListViewRect.height());
    }

    /**
     * 关闭设置菜单
     */
    public void dismissPopWindow() {
        dismissSettingMenu();
    }

    public void dismissSettingMenu() {
        if (settingMenu != null && settingMenu.isShowing()) {
            settingMenu.dismiss();
        }
    }

    /**
     * Requires updateSettingMenu (via initBottomView) to have run first, since menuListViewRect is
     * only set in refreshListView. The popup is placed with its right edge 10dp left of
     * settingView's right edge and its bottom 10dp above settingView's top. Example at 3x density:
     * settingView at x=1000, width 100, menu width 300 gives x = 1000+100-300-30 = 770; top 1800
     * and menu height 400 give y = 1800-400-30 = 1370.
     */
    private void showSettingMenu() {
        int[] location = new int[2];
        settingView.getLocationOnScreen(location);
        int x = location[0] + settingView.getWidth() - menuListViewRect.width()
                - DisplayUtil.dp2px(getContext(),MENU_MARGIN_HEIGHT);
        int y = location[1] - menuListViewRect.height() - DisplayUtil.dp2px(getContext(), MENU_MARGIN_WIDTH);
        settingMenu.showAtLocation(settingView, Gravity.NO_GRAVITY, x, y);
    }

    public void switchAudioMode(boolean isAudioMode) {
        this.currentIsAudioMode = isAudioMode;
        updateAudioText();
    }

    private void updateAudioText() {
        MenuTextItem audioItem = getMenuItemByType(TYPE_AUDIO);
        if (audioItem == null) {
            return;
        }

        if (currentIsAudioMode) {
            audioItem.setTextResId(R.string.live_pull_lineAudio_backToWatch);
        } else {
            audioItem.setTextResId(R.string.live_pull_line_audio);
        }
    }

    /**
     * menuItemList is null until updateSettingMenu runs, so any lookup before initBottomView
     * fails.
     */
    private MenuTextItem getMenuItemByType(int type) {
        for (MenuTextItem item : menuItemList) {
            if (item.getType() == type) {
                return item;
            }
        }
        return null;
    }

    private MenuTextItem getSelectedLineItem() {
        // Scans A, B, LAN in that order and returns the first selected item. onLineClick keeps at
        // most one line selected.
        for (int lineItemType : menuLineItems) {
            MenuTextItem item = getMenuItemByType(lineItemType);
            if (item != null && item.isSelected()) {
                return item;
            }
        }
        return null;
    }

    /**
     * 礼物点击
     */
    private void onGiftClick() {

        // The gift list is fetched only until it has been cached once.
        if (GiftBoardManager.getInstance().hasData()) {
            getBindData();
        } else {
            HttpAPI.getInstance().getGiftList(new AsyncCallback() {
                @Override
                public void onFailure(int code, String message) {
                    LiveToastUtil.showToast(getContext(), R.string.gift_list_empty_tip_live_pull_yxtsdk, Toast.LENGTH_SHORT);
                }

                @Override
                public void onSuccess(String data) {
                    GiftEntity giftResult = GSONUtil.getResponse(data, GiftEntity.class);
                    // A null result or null list closes silently without a toast or the board. An
                    // empty list shows a toast and is not cached, so the next click fetches again.
                    if (giftResult == null || giftResult.getDatas() == null) {
                        return;
                    }
                    List<GiftModel> giftModels = giftResult.getDatas();
                    if (giftModels == null || giftModels.isEmpty()) {
                        LiveToastUtil.showToast(getContext(), R.string.gift_list_empty_tip_live_pull_yxtsdk, Toast.LENGTH_SHORT);
                        return;
                    }
                    GiftBoardManager.getInstance().setData(giftModels);
                    getBindData();
                }
            });
        }
    }

    /**
     * 判断是否一键绑定
     */
    private void getBindData() {
        if (!LivePullManager.isShowBindTip()) {
            GiftBoardManager.getInstance().openBoard();
            return;
        }

        if (!GiftBoardManager.getInstance().canShowWechat() && !GiftBoardManager.getInstance().canShowPhone()) {
            GiftBoardManager.getInstance().openBoard();
            return;
        }
        LiveUser liveUser = LiveInfoManager.getInstance().getLiveUser();
        final String userId = liveUser.getUserId();
        final String thirdUniqueId;
        final int type = liveUser.getUserType();
        // Only user type 2 sends the WeChat union id; every other type sends null.
        if (type == 2) {
            thirdUniqueId = liveUser.getWxLoginInfo().getUnionId();
        } else {
            thirdUniqueId = null;
        }
        HttpAPI.getInstance().getUserBindStatus(userId, thirdUniqueId, new AsyncCallback() {
            @Override
            public void onFailure(int code, String message) {
                GiftBoardManager.getInstance().setBindData(0, 0);
                GiftBoardManager.getInstance().openBoard();
            }

            @Override
            public void onSuccess(String data) {
                UserBindInfo userBindInfo = GSONUtil.getResponse(data, UserBindInfo.class);
                // On an unparsable response the earlier bind data is left as it was. The board
                // still opens on every path of this request.
                if (userBindInfo != null) {
                    // Type 2 is never offered WeChat binding and type 3 is never offered phone
                    // binding. WeChat wins when both apply. setBindData gets 1 or 2 with the
                    // matching bonus points, or 0, 0 for no prompt.
                    boolean showBindWeChat = (type != 2 && userBindInfo.getIsBindingWeixin() == 0);

                    boolean showBindPhone = (type != 3 && userBindInfo.getIsBindingMobile() == 0);
                    if (showBindWeChat && GiftBoardManager.getInstance().canShowWechat()) {
                        GiftBoardManager.getInstance().setBindData(1, userBindInfo.getLargessPointWx());
                    } else if (showBindPhone && GiftBoardManager.getInstance().canShowPhone()) {
                        GiftBoardManager.getInstance().setBindData(2, userBindInfo.getLargessPointMobile());
                    } else {
                        GiftBoardManager.getInstance().setBindData(0, 0);
                    }
                }
                GiftBoardManager.getInstance().openBoard();
            }
        });

    }

    /**
     * 关闭按钮点击
     */
    private void onCloseClick() {
        // Only acts when the context is the LivePullActivity itself; in any other host the close
        // button does nothing.
        if (getContext() instanceof LivePullActivity) {
            ((LivePullActivity) getContext()).showTwoButtonQuitDialog(R.string.live_pull_alert_msg_confirmExit);
        }
    }

    public boolean onBackAction() {
        // The panel's own back handling always runs first. The back press counts as consumed only
        // if the input panel was visible and is now swapped back for the bottom bar.
        inputPanel.onBackAction();
        if (inputPanel.getVisibility() == VISIBLE) {
            inputPanel.setVisibility(GONE);
            bottomLayout.setVisibility(VISIBLE);
            return true;
        }
        return false;
    }

    public void setSendCommentEnable(boolean enable) {
        isSendCommentEnable = enable;
    }

    public void setInputPanelListener(InputPanel.InputPanelListener listener) {
        if (inputPanel != null) {
            inputPanel.setPanelListener(listener);
        }
    }

    /**
     * 设置底部菜单状态
     *
     * @param visibility view状态
     */
    public void setBottomMenuVisibility(int visibility) {
        bottomLayout.setVisibility(visibility);
    }

    public View getRateView() {
        return rateView;
    }

    public abstract void initView();

    public abstract void onLivePrepared();

    public abstract void onLivePaused();

    public abstract void onLiveFailed();

    public abstract void onLiveCompleted();

    public void onOfflineMode() {
        dismissPopWindow();
    }

    /**
     * 禁言后隐藏键盘
     */
    public void onSilent() {
        isSendCommentEnable = false;
        // Reuses onBackAction to close an open input panel. commentView's selected state marks the
        // silenced look.
        onBackAction();
        commentView.setSelected(true);
    }

    /**
     * 解除禁言状态
     */
    public void onRelieveSilent() {
        isSendCommentEnable = true;
        commentView.setSelected(false);
    }
}
