/*
 * Builds the pull page through the static buildPullView, which this view and the landscape view
 * both call to create the header, notice, chat list, gift board and bottom bar in the fields of
 * any BasePullView. fillChatList seeds a view's chat from the messages LiveMessageManager holds.
 * setGiftData points the shared GiftBoardManager at that view's board, so whichever view called it
 * last receives gift updates. Only the portrait view adds the audio cover, inserted just under the
 * header.
 */
package com.zalterix.sdk.live.pull.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zalterix.sdk.live.chat.controller.GiftBoardManager;
import com.zalterix.sdk.live.chat.ui.widget.ChatListView;
import com.zalterix.sdk.live.chat.ui.widget.GiftBoard;
import com.zalterix.sdk.live.chat.ui.widget.LiveNoticeView;
import com.zalterix.sdk.live.lib.ui.LiveAnchorView;
import com.zalterix.sdk.live.lib.ui.LiveAvatarView;
import com.zalterix.sdk.live.lib.ui.LiveInfoView;
import com.zalterix.sdk.live.pull.R;
import com.zalterix.sdk.live.pull.manager.LiveMessageManager;

import io.rong.imlib.model.Message;

/**
 * The portrait push's page over the player: the host, the class name and its viewers at the top,
 * the notice, the chat, the gift board and the bottom bar, and the audio-only cover.
 */
public class LivePullPortraitView extends BasePullView {
    /**
     * Created in initView and null before then, as getLiveAudioView returns it.
     */
    private LiveAudioView liveAudioView;

    public LivePullPortraitView(Context context) {
        super(context);
    }

    public LivePullPortraitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initConfig() {
        setOrientation(VERTICAL);
    }

    @Override
    public void initView() {
        buildPullView(this);
        liveAudioView = new LiveAudioView(getContext());
        liveAudioView.setId(R.id.live_portrait_audio);
        // Index 1 puts the audio cover right after the header, which buildPullView added first,
        // and before the notice.
        addView(liveAudioView, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The views that portrait and landscape pull views share, added to the view in order. */
    static void buildPullView(BasePullView view) {
        Context context = view.getContext();
        // The header row holds the host, the class info and the viewers' avatars side by side,
        // since a LinearLayout is horizontal by default.
        LinearLayout header = new LinearLayout(context);
        view.liveAnchorView = new LiveAnchorView(context);
        view.liveInfoView = new LiveInfoView(context);
        view.liveAvatarView = new LiveAvatarView(context);
        header.addView(view.liveAnchorView);
        header.addView(view.liveInfoView);
        header.addView(view.liveAvatarView);
        view.addView(header);
        view.liveNoticeView = new LiveNoticeView(context);
        view.liveNoticeView.setId(R.id.live_pull_notice);
        view.addView(view.liveNoticeView);
        view.chatListView = new ChatListView(context);
        view.chatListView.setId(R.id.live_pull_chat_list);
        // Zero height with weight 1 gives the chat list all the vertical space the other children
        // leave, which works because both pull views set vertical orientation in initConfig.
        view.addView(view.chatListView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        view.giftBoard = new GiftBoard(context);
        view.giftBoard.setId(R.id.live_pull_gift_board);
        view.addView(view.giftBoard);
        view.bottomPanel = new LivePullBottomView(context);
        view.addView(view.bottomPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The chat shows what the room said before this view took over (as in the other orientation). */
    static void fillChatList(BasePullView view) {
        view.chatListView.setAdapter(view.chatListAdapter);
        // An empty adapter is the sign that the list was never filled, so calling this again, or
        // after messages have arrived, adds no duplicates.
        if (view.chatListAdapter.getCount() == 0) {
            for (Message message : LiveMessageManager.getInstance().getMessages()) {
                view.chatListAdapter.addMessage(message);
            }
            // One notify after the loop redraws the list once instead of once per message.
            view.chatListAdapter.notifyDataSetChanged();
        }
    }

    /** The view now shown takes the gift board's state (the other orientation's board stays closed). */
    static void setGiftData(BasePullView view, String userName, int userPoints) {
        // The manager is a shared singleton; setting its board first makes the name and points
        // below go to this view's board.
        GiftBoardManager.getInstance().setBoard(view.giftBoard);
        GiftBoardManager.getInstance().setUserName(userName);
        GiftBoardManager.getInstance().updatePoints(userPoints);
    }

    @Override
    public void initListViewAdapter() {
        fillChatList(this);
    }

    @Override
    public void initGiftData(String userName, int userPoints) {
        setGiftData(this, userName, userPoints);
    }

    public LiveAudioView getLiveAudioView() {
        return liveAudioView;
    }

    public View getRateView() {
        return bottomPanel.getRateView();
    }
}
