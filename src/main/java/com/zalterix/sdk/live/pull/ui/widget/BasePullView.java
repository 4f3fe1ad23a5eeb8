package com.zalterix.sdk.live.pull.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.zalterix.sdk.live.chat.LiveKit;
import com.zalterix.sdk.live.chat.controller.ChatListAdapter;
import com.zalterix.sdk.live.chat.controller.GiftBoardManager;
import com.zalterix.sdk.live.chat.model.NoticeInfo;
import com.zalterix.sdk.live.chat.ui.widget.ChatListView;
import com.zalterix.sdk.live.chat.ui.widget.GiftBoard;
import com.zalterix.sdk.live.chat.ui.widget.InputPanel;
import com.zalterix.sdk.live.chat.ui.widget.LiveNoticeView;
import com.zalterix.sdk.live.chat.util.LiveSendMessageHelper;
import com.zalterix.sdk.live.lib.business.bean.LiveUser;
import com.zalterix.sdk.live.lib.ui.LiveAnchorView;
import com.zalterix.sdk.live.lib.ui.LiveAvatarView;
import com.zalterix.sdk.live.lib.ui.LiveInfoView;
import com.zalterix.sdk.live.lib.utils.LiveStringUtil;
import com.zalterix.sdk.live.pull.R;
import com.zalterix.sdk.live.pull.bean.LiveUserInfo;
import com.zalterix.sdk.live.pull.manager.LiveInfoManager;
import com.zalterix.sdk.live.pull.manager.LiveMessageHandler;
import com.zalterix.sdk.live.pull.manager.LiveMessageManager;
import com.zalterix.sdk.live.pull.model.LivePullModel;
import com.zalterix.sdk.live.pull.presenter.IRoomListener;
import com.zalterix.sdk.live.pull.presenter.LiveRoomPresenter;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

/**
 * 拉流布局
 */
public abstract class BasePullView extends LinearLayout
        implements LiveMessageHandler.LiveMessageHandlerCallBack, IRoomListener {
    /**
     * Default for avatarViewCount, the number of avatars passed to refreshAvatar; subclasses may
     * overwrite the field.
     */
    private static final int USER_AVATAR_COUNT = 7;
    /**
     * 上下文
     */
    protected Context context;

    private LiveRoomPresenter liveRoomPresenter;

    //聊天消息显示的adapter
    protected ChatListAdapter chatListAdapter;
    protected ChatListView chatListView;

    protected BaseBottomView bottomPanel;
    //头部信息
    protected LiveNoticeView liveNoticeView;
    protected LiveInfoView liveInfoView;
    protected LiveAvatarView liveAvatarView;
    protected LiveAnchorView liveAnchorView;
    //礼物弹窗
    protected GiftBoard giftBoard;
    protected int avatarViewCount = USER_AVATAR_COUNT;
    //消息处理类
    private LiveMessageHandler liveMessageHandler;

    public BasePullView(Context context) {
        this(context, null);
    }

    public BasePullView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePullView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The adapter is created before initBasePullView so that subclass initView and
        // initListViewAdapter can already use it.
        chatListAdapter = new ChatListAdapter();
        initBasePullView(context);
    }

    /**
     * initConfig and initView are called from the constructor, so subclass field initializers have
     * not run yet when they execute. initView must assign bottomPanel and chatListView, because
     * initListener uses both right after it.
     */
    private void initBasePullView(Context context) {
        this.context = context;
        // Handler and presenter are built before the subclass hooks so those hooks can rely on
        // them.
        liveMessageHandler = new LiveMessageHandler(this);
        liveRoomPresenter = new LiveRoomPresenter(this);
        initConfig();
        initView();
        initListener();
    }

    public BaseBottomView getBottomPanel() {
        return bottomPanel;
    }

    /**
     * 初始化点击事件
     */
    private void initListener() {
        bottomPanel.setInputPanelListener(new InputPanel.InputPanelListener() {
            @Override
            public void onSendClick(String content) {
                if (LiveStringUtil.isStrictValid(content)) {
                    LiveSendMessageHelper.INSTANCE.sendTextMessage(content);
                    afterSendMessage();
                }
            }

            @Override
            public void onSendQuestionClick(String question) {
                // A question goes out both as a chat message and through the presenter; blank or
                // invalid text sends nothing.
                if (LiveStringUtil.isStrictValid(question)) {
                    LiveSendMessageHelper.INSTANCE.sendQuestionMessage(question);
                    liveRoomPresenter.sendQuestion(question);
                    afterSendMessage();
                }
            }
        });

        // Returning false leaves the touch to the list, so scrolling still works; the hook only
        // observes it.
        chatListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                afterTouchListView();
                return false;
            }
        });
    }

    /**
     * 初始化view
     */
    public abstract void initView();

    /**
     * 初始化配置信息
     */
    public abstract void initConfig();

    /**
     * 点击发送消息之后确定逻辑
     */
    public void afterSendMessage() {

    }

    /**
     * 点击聊天区域的逻辑
     */
    public void afterTouchListView() {

    }

    /**
     * 初始化PullView
     */
    public void initPullView() {
        // The handler is registered before the presenter fetches anything. The current LiveUser is
        // dereferenced without a check, so it must already be set.
        initListViewAdapter();
        registerChatHandler();
        LiveUser liveUser = LiveInfoManager.getInstance().getLiveUser();
        initGiftData(liveUser.getUserName(), liveUser.getUserPoints());

        initSilentStatus();
        liveRoomPresenter.fetchAnchorInfo();
        liveRoomPresenter.fetchLatestNotice();
    }

    /**
     * 初始化聊天消息列表
     */
    public abstract void initListViewAdapter();

    /**
     * 注册消息处理类
     */
    public void registerChatHandler() {
        LiveKit.addEventHandler(liveMessageHandler);
    }

    /**
     * 反注册消息处理类
     */
    public void unregisterChatHandler() {
        LiveKit.removeEventHandler(liveMessageHandler);
    }

    @Override
    public void setNoticeInfo(NoticeInfo noticeInfo) {
        liveNoticeView.setNoticeInfo(noticeInfo);
    }

    //设置礼物弹窗的visibility
    public void setGiftBoardVisibility(int visibility) {
        if (giftBoard == null) {
            return;
        }
        // Only GONE and VISIBLE act; INVISIBLE and any other value are ignored.
        if (visibility == View.GONE) {
            giftBoard.closeBoard();
        } else if (visibility == View.VISIBLE) {
            giftBoard.openBoard();
        }
    }

    public void onLivePrepared() {

    }

    public void onLivePaused() {
        GiftBoardManager.getInstance().closeBoard();
    }

    public void onLiveFailed() {

    }

    public void onLiveCompleted() {
        GiftBoardManager.getInstance().closeBoard();
    }


    public abstract void initGiftData(String userName, int userPoints);

    /**
     * 进入全屏
     */
    public void onFullScreen() {

    }

    /**
     * 退出全屏
     */
    public void onSmallScreen() {

    }

    /**
     * 退出聊天室，销毁聊天室
     */
    public void destroyChatRoom() {
        // The exit message is sent while still in the room, before quitChatRoom unregisters the
        // handler and leaves.
        LiveSendMessageHelper.INSTANCE.sendExitRoomMessage();
        quitChatRoom();
        liveRoomPresenter.stopRefreshRoom();
        liveRoomPresenter.leaveRoom();
    }

    public void quitChatRoom() {
        // Unregistering first stops incoming messages from reaching this view during teardown.
        unregisterChatHandler();
        LiveKit.quitChatRoom(new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // Logout runs on success and on error alike, so a failed quit still ends the
                // session.
                LiveKit.logout();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LiveKit.logout();
            }
        });
    }

    @Override
    public void setAnchorView(String anchorName, String headerUrl) {
        if (liveAnchorView != null) {
            liveAnchorView.setAnchorName(anchorName);
            liveAnchorView.setAnchorHeader(headerUrl);
        }
    }

    public void setSessionName(String sessionName) {
        // An empty name keeps the current text instead of blanking it.
        if (liveInfoView == null || TextUtils.isEmpty(sessionName)) {
            return;
        }
        liveInfoView.setLiveName(sessionName);
    }

    @Override
    public void setSilentStatus(boolean isSilent) {
        if (isSilent) {
            bottomPanel.onSilent();
        } else {
            bottomPanel.onRelieveSilent();
        }
    }

    private void initSilentStatus() {
        // If the user is privately silenced, the input is silenced at once. Either way the global
        // status is fetched, with the flag equal to the negation of the private state.
        if (LivePullModel.INSTANCE.isSilentByPrivate()) {
            setSilentStatus(true);
            liveRoomPresenter.fetchGlobalSilentStatus(false);
        } else {
            liveRoomPresenter.fetchGlobalSilentStatus(true);
        }
    }

    @Override
    public void updateMemberCount(int count) {
        // The shown count adds a base count to the live one, e.g. base 100 plus 5 gives 105. That
        // total selects the plural form and fills its placeholder.
        int memberCount = LivePullModel.INSTANCE.getBaseMemberCount() + count;

        String membersText = getResources().getQuantityString(R.plurals.chat_room_members_live_pull_yxtsdk,
                memberCount, memberCount);
        liveInfoView.setLiveMembers(membersText);
    }

    @Override
    public void updateMemberAvatar(List<String> headers) {
        liveAvatarView.refreshAvatar(headers, avatarViewCount);
    }

    public void onChatRoomInit() {
        liveRoomPresenter.startRefreshRoom();
    }

    public boolean onBackAction() {
        return bottomPanel.onBackAction();
    }

    @Override
    public void addUiMessage(Message message) {
        // The message is shown in the list and also kept in LiveMessageManager.
        chatListAdapter.addMessage(message);
        chatListAdapter.notifyDataSetChanged();
        LiveMessageManager.getInstance().addMessage(message);
    }

    @Override
    public void updateNoticeView(NoticeInfo noticeInfo) {
        setNoticeInfo(noticeInfo);
    }

    @Override
    public void updateLiveHeaderView(LiveUserInfo userInfo, boolean isJoin) {
        liveRoomPresenter.handleJoinOrExitUser(userInfo, isJoin);
    }
}
