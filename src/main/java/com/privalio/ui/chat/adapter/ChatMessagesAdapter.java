package com.privalio.ui.chat.adapter;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.im.map.location.LocationInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.privalio.R;
import com.privalio.common.audio.AudioPlayManager;
import com.privalio.common.audio.IAudioPlayListener;
import com.privalio.common.emoji.EmotionUtil;
import com.privalio.common.util.DisplayUtil;
import com.privalio.common.util.FileIconUtil;
import com.privalio.common.util.GestureUtil;
import com.privalio.common.util.ToastUtil;
import com.privalio.common.util.link.LinkUtil;
import com.privalio.common.widget.LinkableSpannable;
import com.privalio.ui.base.adapter.AdapterBase;
import com.privalio.ui.chat.activity.FeedbackDetailActivity;
import com.privalio.ui.chat.activity.FilePreviewActivity;
import com.privalio.ui.chat.activity.LocationPreviewActivity;
import com.privalio.ui.chat.activity.ShowImageActivity;
import com.privalio.ui.chat.view.AppAccountMsgBaseView;
import com.privalio.ui.chat.view.ChatMessagePopView;
import com.privalio.ui.chat.view.WebPageView;
import com.privalio.ui.customize.CircleImageView;
import com.privalio.ui.organization.activity.MemberDetailActivity;

import io.bravitra.bfs.client.BfsDownloader;
import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.FileUtil;
import io.bravitra.starfish.common.util.StringUtils;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.common.util.permission.PermissionUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.config.FileSystem;
import io.bravitra.starfish.logic.downloader.DownLoadManager;
import io.bravitra.starfish.logic.manager.server.MessageManager;
import io.bravitra.starfish.logic.model.greendao.AppAccount;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroup;
import io.bravitra.starfish.logic.model.greendao.FeedbackMsg;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.json.FileBody;
import io.bravitra.starfish.logic.model.message.conversation.AnnouncementMessage;
import io.bravitra.starfish.logic.model.message.conversation.AppAccountChatMessage;
import io.bravitra.starfish.logic.model.message.conversation.AppAccountChatMessageV2;
import io.bravitra.starfish.logic.model.message.conversation.ChatMessage;
import io.bravitra.starfish.logic.model.message.conversation.DepartmentDisBandedMessage;
import io.bravitra.starfish.logic.model.message.conversation.FeedbackChatMessage;
import io.bravitra.starfish.logic.model.message.conversation.GroupDisbandedMessage;
import io.bravitra.starfish.logic.model.message.conversation.LocationShareMessage;
import io.bravitra.starfish.logic.model.message.conversation.MediaMessage;
import io.bravitra.starfish.logic.model.message.conversation.ReadReceiptAckMessage;
import io.bravitra.starfish.logic.model.message.conversation.WebPageMessage;
import io.bravitra.starfish.logic.model.message.group.GroupMemberJoinMessage;
import io.bravitra.starfish.logic.model.pool.FeedbackPool;
import io.bravitra.starfish.logic.model.pool.MemberPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import io.bravitra.starfish.logic.model.pool.UserPool;
import com.elteVia.ui.util.UiThreadUtil;
import io.bravitra.starfish.ui.chat.presenter.ChatPresenter;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;

public class ChatMessagesAdapter extends AdapterBase {
    private Context context;
    private LayoutInflater inflater = null;
    private List<ConversationMessage> conversationMessageList = null;
    private ReentrantLock messageLock = new ReentrantLock();

    private long ownerId = -1;

    private Conversation curConversation = null;
    private Map<Long, SoftReference<View>> viewHashMap = new HashMap<>();
    private LinkableSpannable clickSpan;
    private long lastAudioPlayMsgID = -1;
    private ViewHolder lastAudioPlayHolder = null;
    private IAudioPlayListener audioPlayListener = null;
    private Animation loadingAnim;
    private ChatInterface listener;
    private ChatPresenter chatPresenter;
    private int currentMemberCount;
    private boolean isSearchHistory;

    private static final String TAG = ChatMessagesAdapter.class.getSimpleName();

    public ChatMessagesAdapter(Context context, ChatInterface listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        ownerId = Owner.getInstance().getId();
        loadingAnim = AnimationUtils.loadAnimation(this.context, R.anim.im_loading_anim);
    }

    public void setChatPresenter(ChatPresenter chatPresenter) {
        this.chatPresenter = chatPresenter;
    }

    public void setCurConversation(Conversation conversation) {
        curConversation = conversation;
    }

    public void setIsHistory(boolean isSearch) {
        isSearchHistory = isSearch;
    }

    /**
     * The incoming list is copied into a fresh list under the lock, so later changes to the
     * caller's list do not affect the adapter. A null or empty argument leaves the adapter with an
     * empty list.
     */
    public void setMessages(List<ConversationMessage> conversation) {
        messageLock.lock();
        try {
            this.conversationMessageList = new LinkedList<>();

            if (CommonUtil.isValid(conversation)) {
                conversationMessageList.addAll(conversation);
            }
        } finally {
            messageLock.unlock();
        }
    }

    public void setCurrentMemberCount(int memberCount) {
        this.currentMemberCount = memberCount;
    }

    public String getCvsKey() {
        return curConversation != null ? curConversation.getKey() : "";
    }

    @Override
    public int getCount() {
        messageLock.lock();
        try {
            if (conversationMessageList == null) {
                return 0;
            }
            return conversationMessageList.size();
        } finally {
            messageLock.unlock();
        }
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public Object getItem(int position) {
        messageLock.lock();
        try {
            // Out-of-range positions and an unset list return null here, and getItemId returns -1
            // for them, instead of throwing.
            if (conversationMessageList == null || position < 0 || position >= conversationMessageList.size()) {
                return null;
            }

            return conversationMessageList.get(position);
        } finally {
            messageLock.unlock();
        }
    }

    @Override
    public long getItemId(int position) {
        messageLock.lock();

        try {
            if (conversationMessageList == null || position < 0 || position >= conversationMessageList.size()) {
                return -1;
            }

            return conversationMessageList.get(position).getId();
        } finally {
            messageLock.unlock();
        }
    }

    /*****************************LEFT*******************************/
    //对方的文字消息
    private static final int MSG_TYPE_LEFT_TEXT = 1;

    //对方的图片消息
    private static final int MSG_TYPE_LEFT_MEDIA_IMAGE = 2;

    //对方的语音消息
    private static final int MSG_TYPE_LEFT_MEDIA_AUDIO = 3;

    //对方的文件消息
    private static final int MSG_TYPE_LEFT_MEDIA_FILE = 4;

    //app接入消息的 type1
    private static final int MSG_TYPE_LEFT_APP_ACCOUNT1 = 5;

    //app接入消息的 type2
    private static final int MSG_TYPE_LEFT_APP_ACCOUNT2 = 6;

    //app接入消息的 type3
    private static final int MSG_TYPE_LEFT_APP_ACCOUNT3 = 7;

    //webpage 消息
    private static final int MSG_TYPE_LEFT_WEB_PAGE = 8;

    //对方的文字反馈消息
    private static final int MSG_TYPE_LEFT_RECEIPT_TEXT = 9;

    //对方的位置分享消息
    private static final int MSG_TYPE_LEFT_LOCATION_SHARE = 10;

    /*****************************RIGHT******************************/
    //自己的文字消息
    private static final int MSG_TYPE_RIGHT_TEXT = 11;

    //自己的图片消息
    private static final int MSG_TYPE_RIGHT_MEDIA_IMAGE = 12;

    //自己的语音消息
    private static final int MSG_TYPE_RIGHT_MEDIA_AUDIO = 13;

    //自己的文件消息
    private static final int MSG_TYPE_RIGHT_MEDIA_FILE = 14;

    //app接入消息的 type1
    private static final int MSG_TYPE_RIGHT_APP_ACCOUNT1 = 15;

    //app接入消息的 type2
    private static final int MSG_TYPE_RIGHT_APP_ACCOUNT2 = 16;

    //app接入消息的 type3
    private static final int MSG_TYPE_RIGHT_APP_ACCOUNT3 = 17;

    //webpage 消息
    private static final int MSG_TYPE_RIGHT_WEB_PAGE = 18;

    //自己的文字反馈消息
    private static final int MSG_TYPE_RIGHT_FEEDBACK_TEXT = 19;

    //自己的位置分享消息
    private static final int MSG_TYPE_RIGHT_LOCATION_SHARE = 20;

    /*****************************MIDDLE******************************/
    // app 中间态消息
    private static final int MSG_TYPE_MIDDLE_APP_ACCOUNT3_SUB3 = 21;

    // 提示消息，也用于未知消息
    private static final int MSG_TYPE_TIP = 0;


    /**
     * These are the upper bounds of the left range (1 to 10) and the right range (11 to 20).
     * LEFT_DIVIDER is also the offset that turns a left type into its right type.
     */
    private static final int LEFT_DIVIDER = 10;
    private static final int RIGHT_DIVIDER = 20;


    /**
     * The view types run from 0 (MSG_TYPE_TIP) to 21 (MSG_TYPE_MIDDLE_APP_ACCOUNT3_SUB3), which
     * makes 22 in all. ListView needs every returned type to be below this count, so a new type
     * added after 21 must raise it.
     */
    private static final int VIEW_TYPE_COUNT = MSG_TYPE_MIDDLE_APP_ACCOUNT3_SUB3 + 1;

    private boolean isTipMessage(ConversationMessage message) {
        boolean isGroupDisbandedMessage = message instanceof GroupMemberJoinMessage ||
                message instanceof GroupDisbandedMessage ||
                message instanceof DepartmentDisBandedMessage;
        boolean isRevokedMessage = message.getIsRevoked();

        boolean isFeedbackAckMessage = message instanceof ReadReceiptAckMessage ? true : false;

        boolean isTipMessage = isGroupDisbandedMessage || isRevokedMessage || isFeedbackAckMessage;

        return isTipMessage;
    }

    @Override
    public int getItemViewType(int position) {
        ConversationMessage message;
        messageLock.lock();
        try {
            // Unlike getItem, this assumes the list is set and the position is in range.
            message = conversationMessageList.get(position);
        } finally {
            messageLock.unlock();
        }

        // 自己的消息类型 = 对方的消息类型 + LEFT_DIVIDER
        int dividerLeftOrRight = ownerId == message.getSrcId() ? LEFT_DIVIDER : 0;
        int type = MSG_TYPE_TIP;

        // Tip-like messages are checked first, so a revoked image or text still renders as a
        // one-line tip rather than as its own bubble.
        if (isTipMessage(message)) {
            type = MSG_TYPE_TIP;
        } else if (message instanceof LocationShareMessage) {
            type = dividerLeftOrRight + MSG_TYPE_LEFT_LOCATION_SHARE;

        } else if (message instanceof MediaMessage) {
            type = getMediaMessageType(dividerLeftOrRight, message);
        } else if (message instanceof AppAccountChatMessage) {
            type = getAppAccountMessageType(dividerLeftOrRight, message);
        } else if (message instanceof AppAccountChatMessageV2) {
            type = getAppAccountMessageV2Type(dividerLeftOrRight, message);
        } else if (message instanceof WebPageMessage) {
            type = dividerLeftOrRight + MSG_TYPE_LEFT_WEB_PAGE;
        } else if (message instanceof AnnouncementMessage) {
            type = dividerLeftOrRight + MSG_TYPE_LEFT_TEXT;
        } else if (message instanceof FeedbackChatMessage && ((FeedbackChatMessage) message)
                .isShowAsFeedback(Owner.getInstance().getId())) {
            type = dividerLeftOrRight + MSG_TYPE_LEFT_RECEIPT_TEXT;
        } else if (message instanceof ChatMessage) {
            type = dividerLeftOrRight + MSG_TYPE_LEFT_TEXT;
        } else {
            message.setIsUnknown(true);
        }

        return type;
    }

    private int getMediaMessageType(int dividerLeftOrRight, ConversationMessage message) {
        if (((MediaMessage) message).isImageMessage()) {
            return dividerLeftOrRight + MSG_TYPE_LEFT_MEDIA_IMAGE;
        } else if (((MediaMessage) message).isAudioMessage()) {
            return dividerLeftOrRight + MSG_TYPE_LEFT_MEDIA_AUDIO;
        } else {
            return dividerLeftOrRight + MSG_TYPE_LEFT_MEDIA_FILE;
        }
    }

    private int getAppAccountMessageType(int dividerLeftOrRight, ConversationMessage message) {
        int type;
        AppAccountChatMessage appAccountChatMessage = (AppAccountChatMessage) message;
        // Only app account types 0, 1 and 2 are rendered. Type 2 gets its own layout, 0 and 1
        // share the type1 layout, and anything else becomes an unknown tip.
        if (appAccountChatMessage.getAppAccountMsgType() > 2 ||
                appAccountChatMessage.getAppAccountMsgType() < 0) {
            message.setIsUnknown(true);
            type = MSG_TYPE_TIP;
        } else if (appAccountChatMessage.getAppAccountMsgType() == 2) {
            type = dividerLeftOrRight + MSG_TYPE_LEFT_APP_ACCOUNT2;
        } else {
            type = dividerLeftOrRight + MSG_TYPE_LEFT_APP_ACCOUNT1;
        }
        return type;
    }

    private int getAppAccountMessageV2Type(int dividerLeftOrRight, ConversationMessage message) {
        int type;
        AppAccountChatMessageV2 appAccountChatMessageV2 = (AppAccountChatMessageV2) message;
        // Template types 0 to 7 are accepted. Type 7 is always centred with the middle layout
        // whatever the sender, so dividerLeftOrRight is ignored for it, and types 0 to 6 use the
        // type3 bubble on the sender's side.
        if (appAccountChatMessageV2.getAppAccountTemplateType() > 7
                || appAccountChatMessageV2.getAppAccountTemplateType() < 0) {
            message.setIsUnknown(true);
            type = MSG_TYPE_TIP;
        } else if (((AppAccountChatMessageV2) message).getAppAccountTemplateType() == 7) {
            type = MSG_TYPE_MIDDLE_APP_ACCOUNT3_SUB3;
        } else {
            type = dividerLeftOrRight + MSG_TYPE_LEFT_APP_ACCOUNT3;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    // 判断当前的ViewHolder是否是同一种类型，viewHolder.type == type
    private boolean typeMatch(int type, View convertView) {
        // A recycled row is reused only when its holder was built for the same type. This assumes
        // every inflated row carries a ViewHolder as its tag, which getView sets.
        boolean isMatchMsgType = (convertView != null) && (((ViewHolder) convertView.getTag()).type == type);
        return isMatchMsgType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        ConversationMessage message;
        messageLock.lock();
        try {
            message = conversationMessageList.get(position);
        } finally {
            messageLock.unlock();
        }

        // The message is checked against the unread tracking each time its row is bound, before
        // the view itself is prepared.
        if (chatPresenter != null) {
            chatPresenter.checkUnreadMessageByMsgID(message.getId());
        }

        int type = getItemViewType(position);

        if (view == null || !typeMatch(type, view)) {
            view = createItemView(type);
            viewHolder = new ViewHolder(type, view);
            if (view != null) {
                view.setTag(viewHolder);
            }
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Middle rows skip the click listener, the bottom divider, the soft view cache and read
        // marking. Only the time divider and the app account view are bound for them.
        if (viewHolder.isMiddle()) {
            displayMiddleMsg(position, message, viewHolder);
        } else {
            if (type == MSG_TYPE_TIP) {
                displayMsgTip(position, message, viewHolder);
            } else {
                Contact srcMember = message.getSrcContact();
                displayMsg(position, message, viewHolder, srcMember);
            }

            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMessageItemClick();
                        }
                    }
                });

                // Only the final row shows the bottom divider. getCount takes the lock again,
                // which is allowed because ReentrantLock lets the same thread re-enter.
                View viewBottom = view.findViewById(R.id.chat_tip_divider_bottom);
                if (position == (getCount() - 1)) {
                    viewBottom.setVisibility(View.VISIBLE);
                } else {
                    viewBottom.setVisibility(View.GONE);
                }

                // A soft reference to the row is kept by message id so that showImageUpProgress
                // can update the upload percentage without rebinding the list. Entries may be
                // cleared by the GC, and stale ids are never removed.
                viewHashMap.put(message.getId(), new SoftReference<>(view));
            }
            boolean isAudioMessage = message instanceof MediaMessage && ((MediaMessage) message).isAudioMessage();
            // A row being on screen marks the message read, except in history search, for local
            // messages not yet given a server id (id <= 0), and for audio. Audio is only marked
            // read when it is played in displayMsgMediaAudio.
            if (!isSearchHistory && message.getId() > 0 && !message.getIsRead() && !isAudioMessage) {
                message.setIsRead(true);
                message.saveToDBNow();
            }
        }

        return view;
    }

    private View createItemView(int type) {
        View view = null;
        switch (type) {
            case MSG_TYPE_TIP:
                view = inflater.inflate(R.layout.im_chat_item_tip, null);
                break;
            case MSG_TYPE_LEFT_TEXT:
                view = inflater.inflate(R.layout.im_chat_item_left_text, null);
                break;
            case MSG_TYPE_LEFT_MEDIA_IMAGE:
                view = inflater.inflate(R.layout.im_chat_item_left_media_image, null);
                break;
            case MSG_TYPE_LEFT_MEDIA_AUDIO:
                view = inflater.inflate(R.layout.im_chat_item_left_media_audio, null);
                break;
            case MSG_TYPE_LEFT_MEDIA_FILE:
                view = inflater.inflate(R.layout.im_chat_item_left_media_file, null);
                break;
            case MSG_TYPE_LEFT_APP_ACCOUNT1:
                view = inflater.inflate(R.layout.im_chat_item_left_app_account_type1, null);
                break;
            case MSG_TYPE_LEFT_APP_ACCOUNT2:
                view = inflater.inflate(R.layout.im_chat_item_left_app_account_type2, null);
                break;
            case MSG_TYPE_LEFT_APP_ACCOUNT3:
                view = inflater.inflate(R.layout.im_chat_item_left_app_account_type3, null);
                break;
            case MSG_TYPE_LEFT_WEB_PAGE:
                view = inflater.inflate(R.layout.im_chat_item_left_web_page, null);
                break;
            case MSG_TYPE_LEFT_RECEIPT_TEXT:
                view = inflater.inflate(R.layout.im_chat_item_left_feedback_text, null);
                break;
            case MSG_TYPE_LEFT_LOCATION_SHARE:
                view = inflater.inflate(R.layout.im_chat_item_left_location_share, null);
                break;
            case MSG_TYPE_RIGHT_TEXT:
                view = inflater.inflate(R.layout.im_chat_item_right_text, null);
                break;
            case MSG_TYPE_RIGHT_MEDIA_IMAGE:
                view = inflater.inflate(R.layout.im_chat_item_right_media_image, null);
                break;
            case MSG_TYPE_RIGHT_MEDIA_AUDIO:
                view = inflater.inflate(R.layout.im_chat_item_right_media_audio, null);
                break;
            case MSG_TYPE_RIGHT_MEDIA_FILE:
                view = inflater.inflate(R.layout.im_chat_item_right_media_file, null);
                break;
            case MSG_TYPE_RIGHT_APP_ACCOUNT1:
                view = inflater.inflate(R.layout.im_chat_item_right_app_account_type1, null);
                break;
            case MSG_TYPE_RIGHT_APP_ACCOUNT2:
                view = inflater.inflate(R.layout.im_chat_item_right_app_account_type2, null);
                break;
            case MSG_TYPE_RIGHT_APP_ACCOUNT3:
                view = inflater.inflate(R.layout.im_chat_item_right_app_account_type3, null);
                break;
            case MSG_TYPE_RIGHT_WEB_PAGE:
                view = inflater.inflate(R.layout.im_chat_item_right_web_page, null);
                break;
            case MSG_TYPE_RIGHT_FEEDBACK_TEXT:
                view = inflater.inflate(R.layout.im_chat_item_right_feedback_text, null);
                break;
            case MSG_TYPE_RIGHT_LOCATION_SHARE:
                view = inflater.inflate(R.layout.im_chat_item_right_location_share, null);
                break;
            case MSG_TYPE_MIDDLE_APP_ACCOUNT3_SUB3:
                view = inflater.inflate(R.layout.im_chat_item_middle_app_account_type3_sub3, null);
                break;

            default:
                Logger.w(TAG, "undefined value of switch/case, type :" + type);
        }
        return view;
    }

    private void displayMiddleMsg(int position, ConversationMessage message, ViewHolder baseHoldView) {
        if (baseHoldView.type == MSG_TYPE_MIDDLE_APP_ACCOUNT3_SUB3) {
            displayMsgAppAccountMessageV3Sub3(position, (AppAccountChatMessageV2) message, baseHoldView);
        }
    }

    private void displayMsgAppAccountMessageV3Sub3(int position, AppAccountChatMessageV2 message, ViewHolder baseHoldView) {
        showItemDividerTime(position, message, baseHoldView.itemMsgTime);
        baseHoldView.appAccountMsgLayout.updateView(message);
    }

    private void displayMsg(int position, final ConversationMessage message, final ViewHolder baseHoldView, final Contact srcContact) {
        if (srcContact != null) {
            ImageLoaderUtil.displayContactAvatar(srcContact, baseHoldView.itemPhotoAvatar,
                    R.drawable.im_member_info_default_icon);
            baseHoldView.itemPhotoAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // App account avatars do not open a member detail page.
                    if (!(srcContact instanceof AppAccount)) {
                        goMemberDetailActivity(srcContact);
                    }
                }
            });

            baseHoldView.itemPhotoAvatar.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    boolean isConsumed = false;

                    // Long-pressing passes the member to the host, but only for a member other
                    // than the owner. Otherwise the event is not consumed.
                    if (srcContact instanceof Member && srcContact.getId() != Owner.getInstance().getId()) {
                        if (listener != null) {
                            listener.selectMember((Member) srcContact);
                        }
                        isConsumed = true;
                    }

                    return isConsumed;
                }
            });
        } else {
            ImageLoaderUtil.disPlay(null, baseHoldView.itemPhotoAvatar,
                    R.drawable.im_member_info_default_icon);
        }

        showItemDividerTime(position, message, baseHoldView.itemMsgTime);

        if (baseHoldView.isRight()) {
            // The retry icon shows only for SEND_FAILED, and tapping it asks the host to resend.
            if (message.getMessageState() == ConversationMessage.ConversationMessageState.SEND_FAILED.ordinal()) {
                baseHoldView.sendFailImageView.setVisibility(View.VISIBLE);
            } else {
                baseHoldView.sendFailImageView.setVisibility(View.GONE);
            }

            baseHoldView.sendFailImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.sendMsgAgain(message);
                    }
                }
            });

            showSendState(message, baseHoldView.itemSendProgressBar, baseHoldView.sendFailImageView);
        } else if (curConversation != null &&
                curConversation.getPeerContact() != null &&
                curConversation.getPeerContact().getType() != Contact.CONTACT_TYPE.CONTACT_MEMBER
                && ownerId != message.getSrcId()) {
            if (srcContact != null) {
                baseHoldView.itemUserName.setText(srcContact.getName());
            }
            baseHoldView.itemUserName.setVisibility(View.VISIBLE);

        } else {
            baseHoldView.itemUserName.setVisibility(View.GONE);
        }

        displayMsgByType(message, baseHoldView);
    }

    private void displayMsgByType(ConversationMessage message, ViewHolder baseHoldView) {
        if (message instanceof LocationShareMessage) {
            displayLocationShare((LocationShareMessage) message, baseHoldView);

        } else if (message instanceof MediaMessage) {
            if (((MediaMessage) message).isImageMessage()) {
                displayMsgMediaImage((MediaMessage) message, baseHoldView);
            } else if (((MediaMessage) message).isAudioMessage()) {
                displayMsgMediaAudio((MediaMessage) message, baseHoldView);
            } else {
                displayMsgMediaFile((MediaMessage) message, baseHoldView);
            }
        } else if (message instanceof AppAccountChatMessage) {
            displayMsgAppAccountMessage(message, baseHoldView);
        } else if (message instanceof AppAccountChatMessageV2) {
            displayMsgAppAccountMessage(message, baseHoldView);
        } else if (message instanceof WebPageMessage) {
            displayWebPageMsg((WebPageMessage) message, baseHoldView);
        } else if (message instanceof AnnouncementMessage) {
            displayAnnouncementText((AnnouncementMessage) message, baseHoldView);
        } else if (message instanceof FeedbackChatMessage && ((FeedbackChatMessage) message).isShowAsFeedback(Owner.getInstance().getId())) {
            displayFeedbackMsg((FeedbackChatMessage) message, baseHoldView);
        } else {
            // ensure type is ChatMessage
            displayMsgText(message, baseHoldView);
        }
    }

    private void displayLocationShare(final LocationShareMessage message, final ViewHolder holder) {
        float originalW = message.getWidth();
        float originalH = message.getHeight();
        // The image keeps the source aspect ratio at a width of 240 dp. For example, a 400x200
        // source gives a height of 240 * 200 / 400 = 120 dp in pixels. When either size is not
        // positive, the layout height is left unchanged.
        if (originalW > 0 && originalH > 0) {
            ViewGroup.LayoutParams params = holder.itemImageView.getLayoutParams();
            params.height = (int) (DisplayUtil.dip2px(context, 240) * originalH / originalW);
            holder.itemImageView.setLayoutParams(params);
        }

        String fileUrl = message.getCompressUrl();
        // A local copy at privacyData is preferred over the compressed remote URL. The "" + prefix
        // turns a null URL into the string "null" rather than passing null.
        if (CommonUtil.isValid(message.getPrivacyData()) &&
                FileUtil.isFileExist(message.getPrivacyData())) {
            String filepath = "file://" + message.getPrivacyData();
            ImageLoaderUtil.disPlay(filepath, holder.itemImageView,
                    R.drawable.im_blank_image);
        } else {
            ImageLoaderUtil.disPlay("" + fileUrl, holder.itemImageView,
                    R.drawable.im_blank_image);
        }

        GestureUtil.setOnDoubleAndSingleClick(holder.itemChatImageLayout, new GestureUtil.OnDoubleAndSingleClickListener() {
            @Override
            public void onDoubleClick() {

            }

            @Override
            public void onLongPress(MotionEvent e) {
                ChatMessagePopView.showMsgActionPopWindow(context, ChatMessagesAdapter.this, holder.itemChatImageLayout,
                        e.getY(), message, false, true, false, true);
            }

            @Override
            public void onSingleClick() {
                LocationInfo locationInfo = new LocationInfo(message.getTitle(), message.getAddress(), message.getLatitude(), message.getLongitude());

                // The preview only opens when both the phone-state and coarse-location permissions
                // are already granted. Otherwise the request is issued and this tap does nothing.
                String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION};
                boolean readPhoneStateGranted = PermissionUtil.requestPermissions((Object) context, permissions);

                if (readPhoneStateGranted) {
                    Intent intent = new Intent(context, LocationPreviewActivity.class);
                    intent.putExtra("extra_location_info", locationInfo);
                    context.startActivity(intent);
                }
            }
        });

        holder.itemLocationTitle.setText(message.getTitle());
        holder.itemLocationAddress.setText(message.getAddress());
    }

    private void displayMsgMediaImage(final MediaMessage mediaMessage, final ViewHolder baseHoldView) {
        setViewWidthAndHeight(mediaMessage, baseHoldView.itemImageView);
        if (baseHoldView.isRight()) {
            setViewWidthAndHeight(mediaMessage, baseHoldView.itemUpLoadImage);
            // On the sender's side, the upload overlay shows while the message has no server id
            // (id < 0) and has not failed.
            if (mediaMessage.getId() < 0 && mediaMessage.getMessageState() !=
                    ConversationMessage.ConversationMessageState.SEND_FAILED.ordinal()) {
                baseHoldView.itemUpLoadImage.setVisibility(View.VISIBLE);
            } else {
                baseHoldView.itemUpLoadImage.setVisibility(View.GONE);
            }
        }

        String fileUrl = mediaMessage.getCompressUrl();
        if (CommonUtil.isValid(mediaMessage.getPrivacyData()) &&
                FileUtil.isFileExist(mediaMessage.getPrivacyData())) {
            String filepath = "file://" + mediaMessage.getPrivacyData();
            ImageLoaderUtil.disPlay(filepath, baseHoldView.itemImageView,
                    R.drawable.im_blank_image);
        } else {
            ImageLoaderUtil.disPlay("" + fileUrl, baseHoldView.itemImageView,
                    R.drawable.im_blank_image);
        }

        GestureUtil.setOnDoubleAndSingleClick(baseHoldView.itemChatImageLayout, new GestureUtil.OnDoubleAndSingleClickListener() {
            @Override
            public void onDoubleClick() {

            }

            @Override
            public void onLongPress(MotionEvent e) {
                ChatMessagePopView.showMsgActionPopWindow(context, ChatMessagesAdapter.this, baseHoldView.itemChatImageLayout,
                        e.getY(), mediaMessage, false, true, false, true);
            }

            @Override
            public void onSingleClick() {
                List<MediaMessage> imageMessages = new ArrayList<>();
                messageLock.lock();
                try {
                    // The viewer receives every non-revoked image in the conversation, in list
                    // order, and opens at the tapped one. The list is copied under the lock, so
                    // later list changes do not affect it.
                    for (ConversationMessage message : conversationMessageList) {
                        if (message != null && message instanceof MediaMessage && ((MediaMessage) message).isImageMessage() && !message.getIsRevoked()) {
                            imageMessages.add((MediaMessage) message);
                        }
                    }
                } finally {
                    messageLock.unlock();
                }
                int position = imageMessages.indexOf(mediaMessage);
                ShowImageActivity.setImageMsgList(imageMessages);
                Intent intent = new Intent(context, ShowImageActivity.class);

                intent.putExtra("extra_cvs_key", curConversation.getKey());
                intent.putExtra("extra_image_position", position);
                context.startActivity(intent);
            }
        });
    }

    private void displayMsgMediaAudio(final MediaMessage mediaMessage, final ViewHolder baseHoldView) {
        showAudioLength(mediaMessage, baseHoldView.itemAudioTime);
        // Download is only attempted when the message has not failed and is not yet marked
        // downloaded. An own recording found under its plain name, or a file under the MD5
        // download name, counts as already present.
        if (mediaMessage.getMessageState() != ConversationMessage.ConversationMessageState.SEND_FAILED.ordinal()
                && !mediaMessage.isDownload()) {
            String downloadFile = BfsDownloader.
                    getMD5FileName(mediaMessage.getUrl(), FileSystem.getAudioPath() + mediaMessage.getName());
            String localFile = FileSystem.getAudioPath() + mediaMessage.getName();

            if (mediaMessage.getSrcId() == Owner.getInstance().getId() && FileUtil.isFileExist(localFile)) {
                mediaMessage.setIsDownload(true);
            } else if (FileUtil.isFileExist(downloadFile)) {
                mediaMessage.setIsDownload(true);
            } else {
                loadAudioItem(mediaMessage, baseHoldView.itemSendProgressBar, baseHoldView.itemAudioTime);
            }
        }

        // The play animation is restored from lastAudioPlayMsgID when a recycled row is bound,
        // because the holder that started playing may now show another message.
        if (mediaMessage.getId() == lastAudioPlayMsgID) {
            showAudioPlayIcon(baseHoldView);
        } else {
            hideAudioPlayIcon(baseHoldView);
        }

        GestureUtil.setOnDoubleAndSingleClick(baseHoldView.itemTextContentLayout, new GestureUtil.OnDoubleAndSingleClickListener() {
            @Override
            public void onDoubleClick() {

            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The popup is offered only for the owner's own audio, sent as a member and in
                // NORMAL state.
                if (mediaMessage.getMessageState() == ConversationMessage.ConversationMessageState.NORMAL.ordinal()
                        && mediaMessage.getSrcId() == Owner.getInstance().getId()
                        && mediaMessage.getSrcType() == Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal()) {
                    ChatMessagePopView.showMsgActionPopWindow(context, ChatMessagesAdapter.this,
                            baseHoldView.itemTextContentLayout, e.getY(), mediaMessage, false, false, false, false);
                }
            }

            @Override
            public void onSingleClick() {
                // Only received unread audio with a server id is marked read on play, both locally
                // and on the server, and its unread dot fades out over one second.
                if (baseHoldView.isLeft() && mediaMessage.getId() > 0 && !mediaMessage.getIsRead()) {
                    // 只是未读的时候修改界面状态
                    mediaMessage.setIsRead(true);

                    mediaMessage.saveToDBNow();

                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(baseHoldView.itemUnreadMark, "alpha", 1f, .4f, 0f);
                    alphaAnimator.setDuration(1000);
                    alphaAnimator.start();

                    //发送语音已读到 后台服务
                    MessageManager.markReadMessage(OrgPool.getInstance().getCurrentOrgID(), mediaMessage.getId(), null);
                }

                playOrStopAudio(mediaMessage, baseHoldView);
            }
        });

        if (baseHoldView.isLeft() && baseHoldView.itemUnreadMark != null) {
            if (mediaMessage.getIsRead()) {
                baseHoldView.itemUnreadMark.setVisibility(View.INVISIBLE);
            } else {
                baseHoldView.itemUnreadMark.setVisibility(View.VISIBLE);
            }
        }
    }

    private void displayMsgMediaFile(final MediaMessage mediaMessage, final ViewHolder baseHoldView) {
        baseHoldView.itemFileIcon.setImageResource(FileIconUtil.getFileIconByMimeType(mediaMessage.getMimeType()));
        baseHoldView.itemFileName.setText(mediaMessage.getName());
        baseHoldView.itemFileSize.setText(FileUtils.byteCountToDisplaySize(mediaMessage.getSize()));

        GestureUtil.setOnDoubleAndSingleClick(baseHoldView.itemFileLayout, new GestureUtil.OnDoubleAndSingleClickListener() {
            @Override
            public void onDoubleClick() {

            }

            @Override
            public void onSingleClick() {
                // CommonUtil.clickValid is checked first, and a tap it rejects opens no preview.
                if (!CommonUtil.clickValid()) {
                    return;
                }

                starFilePreViewActivity(mediaMessage);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                ChatMessagePopView.showMsgActionPopWindow(context, ChatMessagesAdapter.this,
                        baseHoldView.itemFileLayout, e.getY(), mediaMessage, false, true, false, false);
            }
        });
    }

    private void displayMsgAppAccountMessage(final ConversationMessage chatMessage, final ViewHolder baseHoldView) {
        baseHoldView.appAccountMsgLayout.updateView(chatMessage);

        GestureUtil.setOnDoubleAndSingleClick(baseHoldView.appAccountWholeLayout, new GestureUtil.OnDoubleAndSingleClickListener() {
            @Override
            public void onDoubleClick() {

            }

            @Override
            public void onSingleClick() {
                try {
                    JSONObject msgBody = null;
                    if (chatMessage instanceof AppAccountChatMessage) {
                        msgBody = ((AppAccountChatMessage) chatMessage).getMsgBodyJson();
                    } else if (chatMessage instanceof AppAccountChatMessageV2) {
                        msgBody = ((AppAccountChatMessageV2) chatMessage).getMsgBodyJson();
                    }

                    // Messages without a JSON body do not open a detail page. Errors thrown while
                    // building or opening it are logged and do not reach the list.
                    if (chatMessage != null && msgBody != null && baseHoldView.appAccountMsgLayout != null) {
                        baseHoldView.appAccountMsgLayout.gotoDetail(msgBody);
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }

            @Override
            public void onLongPress(MotionEvent e) {
                boolean isCanCopy = false;
                if (chatMessage instanceof AppAccountChatMessage) {
                    isCanCopy = ((AppAccountChatMessage) chatMessage).isCanCopy();
                } else if (chatMessage instanceof AppAccountChatMessageV2) {
                    isCanCopy = ((AppAccountChatMessageV2) chatMessage).isCanCopy();
                }
                ChatMessagePopView.showMsgActionPopWindow(context, ChatMessagesAdapter.this, baseHoldView.appAccountWholeLayout,
                        e.getY(), chatMessage, isCanCopy, true, false, false);
            }
        });
    }

    private void displayWebPageMsg(final WebPageMessage webPageMessage, final ViewHolder baseHoldView) {
        baseHoldView.webPageView.updateView(webPageMessage);

        GestureUtil.setOnDoubleAndSingleClick(baseHoldView.webPageWholeLayout, new GestureUtil.OnDoubleAndSingleClickListener() {
            @Override
            public void onDoubleClick() {

            }

            @Override
            public void onSingleClick() {
                try {
                    // Web page messages without a valid paper URL do not open.
                    if (webPageMessage != null && CommonUtil.isValid(webPageMessage.getPaperUrl())
                            && baseHoldView.webPageView != null) {
                        baseHoldView.webPageView.gotoDetail(curConversation.getKey(), webPageMessage);
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }

            @Override
            public void onLongPress(MotionEvent e) {
                ChatMessagePopView.showMsgActionPopWindow(context, ChatMessagesAdapter.this, baseHoldView.webPageWholeLayout,
                        e.getY(), webPageMessage, webPageMessage.isCanCopy(), true, false, false);
            }
        });
    }

    private void displayAnnouncementText(AnnouncementMessage announcementMessage, ViewHolder baseHoldView) {
        // Nothing is bound without a presenter. For peers other than a department or a group, the
        // name text is left as it was.
        if (chatPresenter != null) {
            Contact peerContact = chatPresenter.getPeerContact();
            if (peerContact instanceof Department) {
                baseHoldView.itemUserName.setText(R.string.im_announcement_department_name);
            } else if (peerContact instanceof DiscussionGroup) {
                baseHoldView.itemUserName.setText(R.string.im_announcement_group_name);
            }

            ImageLoaderUtil.disPlay("http://files.example/systemfiles/announcement.png", baseHoldView.itemPhotoAvatar, R.drawable.im_announcement_icon);

            baseHoldView.itemTextContent.setText(announcementMessage.getContentForConversation());
        }
    }

    private void displayMsgText(final ConversationMessage message, final ViewHolder baseHoldView) {
        final ChatMessage chatMessage = (ChatMessage) message;
        // The emoji and link spans are built once and cached on the message, so rebinding a
        // recycled row does not parse the text again.
        if (chatMessage.getSpannableContent() == null) {
            SpannableStringBuilder spannableString = EmotionUtil.getInstance().getExpressionString(context, chatMessage.getContentForConversation());
            spannableString = LinkUtil.getLinkString(spannableString, context.getResources().getColor(R.color.im_40a6e7_color));
            chatMessage.setSpannableContent(spannableString);
        }
        baseHoldView.itemTextContent.setText(chatMessage.getSpannableContent());
        // This only records which link span lies under the touch point and returns false, so the
        // row gesture handler still receives the event. onSingleClick then opens clickSpan, or
        // does nothing when the touch was not on a link.
        baseHoldView.itemTextContent.setMovementMethod(new LinkMovementMethod() {
            @Override
            public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // The touch point is moved into layout coordinates by removing the padding and
                // adding the scroll offset before the line and character offset are looked up.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                LinkableSpannable[] link = buffer.getSpans(off, off, LinkableSpannable.class);
                if (link.length == 0) {
                    ChatMessagesAdapter.this.clickSpan = null;
                } else {
                    ChatMessagesAdapter.this.clickSpan = link[0];
                }
                return false;
            }
        });

        GestureUtil.setOnDoubleAndSingleClick(baseHoldView.itemTextContentLayout, new GestureUtil.OnDoubleAndSingleClickListener() {
            @Override
            public void onDoubleClick() {

            }

            @Override
            public void onSingleClick() {
                if (clickSpan != null) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    String url = clickSpan.getUrl();
                    Uri contentUrl = Uri.parse(url);
                    if (!CommonUtil.isValid(contentUrl.getScheme())) {
                        url = "http://" + url;
                        contentUrl = Uri.parse(url);
                    }
                    intent.setData(contentUrl);
                    ChatMessagesAdapter.this.context.startActivity
                            (Intent.createChooser(intent, context.getResources().getString(R.string.im_choose_a_web_browser)));
                }
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Feedback text uses the ten-argument popup overload, unlike plain text, which
                // uses the nine-argument one.
                if (chatMessage instanceof FeedbackChatMessage) {
                    ChatMessagePopView.showMsgActionPopWindow(context, ChatMessagesAdapter.this,
                            baseHoldView.itemTextContentLayout, e.getY(), chatMessage, true, false, false, false, false);
                } else {
                    ChatMessagePopView.showMsgActionPopWindow(context, ChatMessagesAdapter.this,
                            baseHoldView.itemTextContentLayout, e.getY(), chatMessage, true, true, false, false);
                }
            }
        });
    }

    private void displayFeedbackMsg(final FeedbackChatMessage message, final ViewHolder baseHoldView) {
        displayMsgText(message, baseHoldView);

        if (message.getMessageState() == ConversationMessage.ConversationMessageState.NORMAL.ordinal()) {

            baseHoldView.itemFeedbackReadStatus.setVisibility(View.VISIBLE);
            baseHoldView.itemFeedbackReadStatus.setTextColor(context.getResources().getColor(R.color.im_feedback_text_color));

            if (message.getSrcId() == Owner.getInstance().getId()) {

                //自己发送的反馈消息，刷新已读人数
                FeedbackMsg feedbackMsg = FeedbackPool.getInstance().getFeedbackMsgByID(message.getId());
                // When the pool already holds the read list, the cached count is used. Otherwise
                // the list is fetched, and the count is read back from the pool on the UI thread
                // after the fetch succeeds.
                if (feedbackMsg != null && feedbackMsg.getIsInitial()) {
                    //已初始化时直接使用缓存中的已读数
                    updateFeedbackReadCount(baseHoldView, message, FeedbackPool.getInstance().getReadFeedbackCount(message.getId()));
                } else {
                    MessageManager.getReadFeedbackMessage(OrgPool.getInstance().getCurrentOrgID(), message.getId(),
                            new AsyncCallback() {
                                @Override
                                public void onSuccess(String strJsonData) {
                                    // The callback may arrive off the main thread, so the view
                                    // update is posted to the UI thread. By then baseHoldView may
                                    // have been recycled for another row.
                                    UiThreadUtil.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            updateFeedbackReadCount(baseHoldView, message,
                                                    FeedbackPool.getInstance().getReadFeedbackCount(message.getId()));
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(int errorCode) {
                                    ToastUtil.showToast(errorCode);
                                    Logger.e(TAG, "getReadFeedbackMessage error: " + errorCode);
                                }
                            });
                }
            } else {

                // 其他人发送的反馈，本人未读时发出ack
                baseHoldView.itemFeedbackReadStatus.setText(R.string.im_feedback_check_text);
                // An ack is only considered while the local message is still unread. The server
                // list is checked first so that a read already recorded on the server is not acked
                // again.
                if (!message.getIsRead()) {

                    MessageManager.getReadFeedbackMessage(OrgPool.getInstance().getCurrentOrgID(), message.getId(),
                            new AsyncCallback() {
                                @Override
                                public void onSuccess(String result) {
                                    boolean hasRead = false;

                                    if (CommonUtil.isValid(result)) {
                                        ArrayList<Long> idAndTimes = StringUtils.getLongArrayFromSplit(result, ",");

                                        int index = idAndTimes.indexOf(Owner.getInstance().getId());

                                        //返回值每两位为一个人的id和时间戳，本人id位于偶数位置即为已读
                                        if (index % 2 == 0) {
                                            hasRead = true;
                                        }
                                    }

                                    if (!hasRead) {
                                        MessageManager.ackFeedbackMessage(OrgPool.getInstance().getCurrentOrgID(), message.getId(), null);
                                    }
                                }
                            });
                }
            }

            baseHoldView.itemFeedbackReadStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FeedbackDetailActivity.class);
                    intent.putExtra(FeedbackDetailActivity.EXTRA_CONVERSATION_KEY, curConversation.getKey());
                    intent.putExtra(FeedbackDetailActivity.EXTRA_MESSAGE_ID, message.getId());
                    intent.putExtra(FeedbackDetailActivity.EXTRA_SRC_ID, (message).getSrcId());
                    context.startActivity(intent);
                }
            });
        } else {
            baseHoldView.itemFeedbackReadStatus.setVisibility(View.GONE);
        }
    }

    private void updateFeedbackReadCount(ViewHolder baseHoldView, FeedbackChatMessage message, int readCount) {
        if (curConversation.getPeerType() == Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal()) {

            // In a one-to-one conversation the only possible reader is the peer, so a count of
            // exactly 1 means read.
            if (readCount == 1) {
                baseHoldView.itemFeedbackReadStatus.setText(R.string.im_feedback_member_read_text);
            } else {
                baseHoldView.itemFeedbackReadStatus.setText(R.string.im_feedback_member_unread_text);
            }
        } else {

            // For groups, the target count is the explicit receipt member list. When that list is
            // empty, the target is currentMemberCount minus one. For example, with 8 members and
            // no list, 7 reads show "all read" and 6 show the numbered text.
            int readReceiptMemberCount = message.getReadReceiptMembers().size();
            if (readReceiptMemberCount == 0) {
                readReceiptMemberCount = currentMemberCount - 1;
            }
            if (readCount == readReceiptMemberCount) {
                baseHoldView.itemFeedbackReadStatus.setText(R.string.im_feedback_all_read_text);
            } else {
                baseHoldView.itemFeedbackReadStatus.setText(
                        String.format(context.getString(R.string.im_feedback_read_title), readCount));
            }
        }
    }

    private void displayMsgTip(int position, ConversationMessage message, ViewHolder holdViewTip) {
        messageLock.lock();
        try {
            // Consecutive tips hide the top divider so that a run of tips shows one separator.
            // getItemViewType locks messageLock again inside this held lock, which works only
            // because the lock is reentrant.
            if (position > 0 && (position - 1) < conversationMessageList.size()) {
                int preViewType = getItemViewType(position - 1);

                if (preViewType == MSG_TYPE_TIP) {
                    holdViewTip.itemTipDivider.setVisibility(View.GONE);
                } else {
                    holdViewTip.itemTipDivider.setVisibility(View.VISIBLE);
                }
            } else {
                holdViewTip.itemTipDivider.setVisibility(View.VISIBLE);
            }
        } finally {
            messageLock.unlock();
        }

        showItemDividerTime(position, message, holdViewTip.itemMsgTime);

        // The unknown flag comes first because getItemViewType sets it for messages it could not
        // classify.
        if (message.getIsUnknown()) {
            holdViewTip.itemTip.setText(R.string.im_chat_message_unknown);
        } else if (message.getIsRevoked()) {
            // A revoke by the owner uses the owner text. A revoke by anyone else needs the member
            // in MemberPool and a context, and the tip is left empty otherwise.
            if (message.getSrcId() == Owner.getInstance().getId() &&
                    message.getSrcType() == Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal()) {
                holdViewTip.itemTip.setText(R.string.im_chat_message_revoke_by_owner);
            } else {
                Member member = MemberPool.getInstance().getMemberByID(message.getSrcId());

                if (context != null && member != null) {

                    holdViewTip.itemTip.setText(member.getName() + context.getString(R.string.im_chat_message_revoke_by_other));
                } else {
                    holdViewTip.itemTip.setText("");
                }
            }
        } else if (message instanceof ReadReceiptAckMessage) {
            displayFeedbackAckTip((ReadReceiptAckMessage) message, holdViewTip);
        } else {
            holdViewTip.itemTip.setText(message.getContentForConversation());
        }
    }

    private void displayFeedbackAckTip(final ReadReceiptAckMessage message, ViewHolder holder) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FeedbackDetailActivity.class);
                intent.putExtra(FeedbackDetailActivity.EXTRA_CONVERSATION_KEY, curConversation.getKey());
                intent.putExtra(FeedbackDetailActivity.EXTRA_SRC_ID, message.getFeedbackSrcId());
                intent.putExtra(FeedbackDetailActivity.EXTRA_MESSAGE_ID, message.getFeedbackMsgID());
                context.startActivity(intent);
            }
        };

        // When the owner sent the ack, the tip names the feedback's original sender. Otherwise it
        // names the user who sent the ack. No text is set when that user is not in UserPool.
        if (message.getSrcId() == Owner.getInstance().getId()) {
            long feedbackSrcId = message.getFeedbackSrcId();
            User srcUser = UserPool.getInstance().getUserById(feedbackSrcId);
            if (srcUser != null) {
                String feedbackTip = String.format(context.getString(R.string.im_feedback_chat_right_read_text_tips), srcUser.getName());
                holder.itemTip.setText(getFeedbackAckStringBuilder(feedbackTip, listener));
                // LinkMovementMethod is needed for the ClickableSpan in the tip to receive taps.
                holder.itemTip.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            long srcId = message.getSrcId();
            User srcUser = UserPool.getInstance().getUserById(srcId);
            if (srcUser != null) {
                String feedbackTip = String.format(context.getString(R.string.im_feedback_chat_left_read_text_tips), srcUser.getName());
                holder.itemTip.setText(getFeedbackAckStringBuilder(feedbackTip, listener));
                holder.itemTip.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    private SpannableString getFeedbackAckStringBuilder(String prefix, View.OnClickListener listener) {
        int length = prefix.length();
        String feedbackText = context.getString(R.string.im_feedback_text);

        SpannableString spannableString = new SpannableString(prefix + " " + feedbackText);
        int textColor = context.getResources().getColor(R.color.im_feedback_text_color);
        // The span starts at length + 1 to skip the joining space, so only feedbackText is
        // clickable. For a prefix of 5 characters the span covers index 6 to the end.
        spannableString.setSpan(new Clickable(textColor, listener), length + 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    @NBSInstrumented
    public static class Clickable extends ClickableSpan implements View.OnClickListener {
        private int textColor;

        private final View.OnClickListener mListener;

        public Clickable(int textColor, View.OnClickListener l) {
            this.textColor = textColor;
            mListener = l;
        }

        /**
         * <p>Performs the click action associated with this span.</p>
         */
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            mListener.onClick(v);
            NBSEventTraceEngine.onClickEventExit();
        }

        //修改默认的下划线
        @Override
        public void updateDrawState(TextPaint ds) {
            // The super call sets the default link colour and underline, and the next two lines
            // override both. Keep this order.
            super.updateDrawState(ds);
            //会修改之前的颜色,修改为这个颜色
            ds.setColor(textColor);
            //去掉下划线
            ds.setUnderlineText(false);
        }
    }

    private void setViewWidthAndHeight(MediaMessage mediaMessage, View imageView) {
        float original_W = mediaMessage.getWidth();
        float original_H = mediaMessage.getHeight();
        // When the width or height is missing or not positive, DisplayUtil's maximum is used
        // instead, so the size computation never receives zero.
        if (original_H <= 0) {
            original_H = DisplayUtil.MAX_H;
        }
        if (original_W <= 0) {
            original_W = DisplayUtil.MAX_W;
        }
        int[] imageWidthAndHeight = DisplayUtil.getImageViewWidthAndHeight(original_W, original_H);

        imageView.getLayoutParams().width = imageWidthAndHeight[0];
        imageView.getLayoutParams().height = imageWidthAndHeight[1];
    }

    private void playOrStopAudio(MediaMessage message, ViewHolder viewHolder) {
        String downloadFile = BfsDownloader.getMD5FileName(message.getUrl(), FileSystem.getAudioPath() + message.getName());
        String selfFile = FileSystem.getAudioPath() + message.getName();

        // The MD5-named download is preferred, with the sender's own recording as the fallback.
        // Nothing happens when neither file exists.
        String audioFile = FileUtil.isFileExist(downloadFile) ? downloadFile : selfFile;

        if (FileUtil.isFileExist(audioFile)) {
            // Tapping the playing message stops it, and the listener's onStop then resets
            // lastAudioPlayMsgID to -1. Tapping another message moves the animation to that
            // message's holder before playing.
            if (lastAudioPlayMsgID == message.getId()) {
                AudioPlayManager.getInstance().stopPlay();
            } else {
                if (lastAudioPlayMsgID >= 0) {
                    hideAudioPlayIcon(lastAudioPlayHolder);
                }

                lastAudioPlayMsgID = message.getId();
                lastAudioPlayHolder = viewHolder;
                // One listener is created and reused. It always refers to the current
                // lastAudioPlayHolder, not the holder from the tap that created it.
                if (audioPlayListener == null) {
                    audioPlayListener = new IAudioPlayListener() {
                        @Override
                        public void onStart(Uri uri) {
                            showAudioPlayIcon(lastAudioPlayHolder);
                        }

                        @Override
                        public void onStop(Uri uri) {
                            hideAudioPlayIcon(lastAudioPlayHolder);
                            lastAudioPlayMsgID = -1;
                        }

                        @Override
                        public void onComplete(Uri uri) {
                            hideAudioPlayIcon(lastAudioPlayHolder);
                            lastAudioPlayMsgID = -1;
                        }
                    };
                }
                AudioPlayManager.getInstance().setPlayListener(audioPlayListener);
                AudioPlayManager.getInstance().startPlay(context, Uri.fromFile(new File(audioFile)));

            }
        }
    }

    public void stopAudioPlay(long msgID) {
        // Playback is stopped only when msgID is the message currently playing. A negative id
        // means nothing is playing.
        if (lastAudioPlayMsgID >= 0 && lastAudioPlayMsgID == msgID) {
            AudioPlayManager.getInstance().stopPlay();
        }
    }

    private void showSendState(ConversationMessage message, ImageView progressBar, ImageView sendFailImageView) {
        if (message.getMessageState() == ConversationMessage.ConversationMessageState.IS_SENDING.ordinal()) {
            // A message still marked sending but created before IMLibManager's recorded start time
            // cannot complete, so it is turned into SEND_FAILED and saved.
            if (message.getCreateAt() < IMLibManager.getStartTime()) {
                // 后台服务已经被重启过
                message.setMessageState(ConversationMessage.ConversationMessageState.SEND_FAILED.ordinal());
                message.saveToDBNow();
                sendFailImageView.setVisibility(View.VISIBLE);
                progressBar.clearAnimation();
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.startAnimation(loadingAnim);
            }
        } else {
            progressBar.clearAnimation();
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Five minutes in milliseconds (300000). Consecutive messages closer than this share one time
     * label.
     */
    private static final int TIME_INTERVAL_TIME = 5 * 60 * 1000; //时间间隔5分钟

    private void showItemDividerTime(int position, ConversationMessage message, TextView itemTime) {
        messageLock.lock();
        try {
            // createAt is in seconds, so both values are scaled to milliseconds before comparing
            // with TIME_INTERVAL_TIME. For example, messages 300 s apart differ by 300000 ms,
            // which is <= 300000, so the time is hidden; at 301 s it is shown. The first row
            // always shows its time.
            if (0 != position && (message.getCreateAt() * 1000L - conversationMessageList.get(position - 1).getCreateAt() * 1000L <=
                    TIME_INTERVAL_TIME)) {
                itemTime.setVisibility(View.GONE);
            } else {
                itemTime.setVisibility(View.VISIBLE);
                itemTime.setText(CommonUtil.getTimeFormatString(new Date(message.getCreateAt() * 1000L)));
            }
        } finally {
            messageLock.unlock();
        }
    }

    private void loadAudioItem(final MediaMessage message, final ImageView progressBar, final TextView itemAudioLong) {
        final String filename = FileSystem.getAudioPath() + message.getName();
        // The callbacks update the views captured at bind time. The row may be showing a different
        // message by then.
        DownLoadManager.getInstance().asyncLoadingAudioFile(message, new DownLoadManager.OnLoaderListener() {
            @Override
            public void onStartLoader() {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.startAnimation(loadingAnim);
                showAudioLength(message, itemAudioLong);
            }

            @Override
            public void onSuccess() {
                progressBar.clearAnimation();
                progressBar.setVisibility(View.GONE);
                Logger.i(TAG, filename);
                showAudioLength(message, itemAudioLong);
                message.setIsDownload(true);
            }

            @Override
            public void onProgressUpdated(double v) {

            }

            @Override
            public void onFailure() {
                progressBar.clearAnimation();
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void showAudioLength(MediaMessage message, TextView itemAudioTime) {
        int time = message.getLength();
        int timeBeUsing;
        // The displayed length is clamped to 1 to 60 seconds, and the bubble width grows 3 dp per
        // second from a 15 dp base. For example, 10 s gives 45 dp, and 60 s or longer gives 195
        // dp.
        if (time > 60) {
            timeBeUsing = 60;
        } else if (time > 1) {
            timeBeUsing = time;
        } else {
            timeBeUsing = 1;
        }
        itemAudioTime.setText(timeBeUsing + "”");

        ViewGroup.LayoutParams params = itemAudioTime.getLayoutParams();
        params.width = DisplayUtil.dip2px(context, (15 + timeBeUsing * 3));
        itemAudioTime.setLayoutParams(params);
    }

    //显示播放音频的动画
    private void showAudioPlayIcon(ViewHolder viewHolder) {
        if (viewHolder != null && viewHolder.itemAudioImage != null) {
            if (viewHolder.isLeft()) {
                viewHolder.itemAudioImage.setImageResource(R.drawable.im_voice_animation_left);
            } else {
                viewHolder.itemAudioImage.setImageResource(R.drawable.im_voice_animation_right);
            }

            // This cast relies on both voice animation resources being AnimationDrawables.
            AnimationDrawable voiceAnimation = (AnimationDrawable) viewHolder.itemAudioImage.getDrawable();
            voiceAnimation.start();
        }
    }

    //隐藏播放音频的动画
    private void hideAudioPlayIcon(ViewHolder viewHolder) {
        if (viewHolder != null && viewHolder.itemAudioImage != null) {
            // The running animation is stopped before the static icon replaces it.
            if (viewHolder.itemAudioImage.getDrawable() instanceof AnimationDrawable) {
                AnimationDrawable voiceAnimation = (AnimationDrawable) viewHolder.itemAudioImage.getDrawable();
                voiceAnimation.stop();
            }
            if (viewHolder.isLeft()) {
                viewHolder.itemAudioImage.setImageResource(R.drawable.im_other_dialogue_voice_icon);
            } else {
                viewHolder.itemAudioImage.setImageResource(R.drawable.im_self_dialogue_voice_icon);
            }
        }
    }

    /**
     * The holder caches the child views of one row type. Fields not used by that type stay null,
     * so callers check isLeft, isRight or isMiddle, or test for null, before touching them.
     */
    static class ViewHolder {
        private int type;

        private TextView itemMsgTime;
        private CircleImageView itemPhotoAvatar;
        //MSG_TYPE_TIP
        private TextView itemTip;
        private View itemTipDivider;

        //LEFT_MSG
        private TextView itemUserName;
        private TextView itemAudioTime;
        private ImageView itemAudioImage;
        private ImageView itemUnreadMark;
        private TextView itemFileName;
        private TextView itemFileSize;
        private ImageView itemFileIcon;

        //RIGHT_MSG
        private TextView itemUpLoadImage;
        private ImageView sendFailImageView;
        private ImageView itemSendProgressBar;

        // MSG_TYPE_LEFT_TEXT and MSG_TYPE_RIGHT_TEXT
        private View itemTextContentLayout;
        private TextView itemTextContent;
        // feedback text
        private TextView itemFeedbackReadStatus;

        //MSG_TYPE_LEFT_MEDIA_IMAGE and MSG_TYPE_RIGHT_MEDIA_IMAGE
        //MSG_TYPE_LEFT_LOCATION_SHARE and MSG_TYPE_RIGHT_LOCATION_SHARE
        private RelativeLayout itemChatImageLayout;
        private ImageView itemImageView;
        //MSG_TYPE_LEFT_MEDIA_FILE and MSG_TYPE_RIGHT_MEDIA_FILE
        private View itemFileLayout;

        //MSG_TYPE_LEFT_APP_ACCOUNT and MSG_TYPE_RIGHT_APP_ACCOUNT
        //MSG_TYPE_MIDDLE_APP_ACCOUNT3_SUB3
        private View appAccountWholeLayout;
        private AppAccountMsgBaseView appAccountMsgLayout;

        //MSG_TYPE_LEFT_WEB_PAGE and MSG_TYPE_RIGHT_WEB_PAGE
        private View webPageWholeLayout;
        private WebPageView webPageView;

        //MSG_TYPE_LEFT_LOCATION_SHARE and MSG_TYPE_RIGHT_LOCATION_SHARE
        private TextView itemLocationTitle;
        private TextView itemLocationAddress;

        public ViewHolder(int type, View convertView) {
            this.type = type;
            initView(type, convertView);

            itemMsgTime = (TextView) convertView.findViewById(R.id.chat_msg_time);

            // Tip and middle rows have no avatar, so itemPhotoAvatar stays null for them.
            if (!isMiddle() && type != MSG_TYPE_TIP) {
                itemPhotoAvatar = (CircleImageView) convertView.findViewById(R.id.chat_item_photo);
            }

            if (isLeft()) {
                // Only received audio rows have an unread mark.
                if (type == MSG_TYPE_LEFT_MEDIA_AUDIO) {
                    itemUnreadMark = (ImageView) convertView.findViewById(R.id.chat_item_unread_mark);
                }
                itemUserName = (TextView) convertView.findViewById(R.id.chat_item_name);
            } else if (isRight()) {
                sendFailImageView = (ImageView) convertView.findViewById(R.id.chat_item_msg_fail);
                itemSendProgressBar = (ImageView) convertView.findViewById(R.id.chat_item_send_progress);
            }
        }

        private void initView(int type, View convertView) {
            switch (type) {
                case MSG_TYPE_TIP:
                    itemTip = (TextView) convertView.findViewById(R.id.chat_item_tip_tv);
                    itemTipDivider = convertView.findViewById(R.id.chat_tip_divider_top);
                    break;
                case MSG_TYPE_LEFT_TEXT:
                case MSG_TYPE_RIGHT_TEXT:
                    itemTextContentLayout = convertView.findViewById(R.id.chat_item_text_content_layout);
                    itemTextContent = (TextView) convertView.findViewById(R.id.chat_item_content);
                    break;
                case MSG_TYPE_LEFT_MEDIA_IMAGE:
                case MSG_TYPE_RIGHT_MEDIA_IMAGE:
                    initMediaImage(type, convertView);
                    break;
                case MSG_TYPE_LEFT_LOCATION_SHARE:
                case MSG_TYPE_RIGHT_LOCATION_SHARE:
                    initMediaImage(type, convertView);
                    itemLocationTitle = (TextView) convertView.findViewById(R.id.location_title);
                    itemLocationAddress = (TextView) convertView.findViewById(R.id.location_address);
                    break;
                case MSG_TYPE_LEFT_MEDIA_AUDIO:
                case MSG_TYPE_RIGHT_MEDIA_AUDIO:
                    initMediaAudio(convertView);
                    break;
                case MSG_TYPE_LEFT_MEDIA_FILE:
                case MSG_TYPE_RIGHT_MEDIA_FILE:
                    initMediaFile(convertView);
                    break;
                case MSG_TYPE_LEFT_APP_ACCOUNT1:
                case MSG_TYPE_LEFT_APP_ACCOUNT2:
                case MSG_TYPE_LEFT_APP_ACCOUNT3:
                case MSG_TYPE_RIGHT_APP_ACCOUNT1:
                case MSG_TYPE_RIGHT_APP_ACCOUNT2:
                case MSG_TYPE_RIGHT_APP_ACCOUNT3:
                case MSG_TYPE_MIDDLE_APP_ACCOUNT3_SUB3:
                    appAccountMsgLayout = (AppAccountMsgBaseView) convertView.findViewById(R.id.app_account_msg_layout);
                    appAccountMsgLayout.initView();
                    appAccountWholeLayout = appAccountMsgLayout.findViewById(R.id.whole_layout);
                    break;
                case MSG_TYPE_LEFT_WEB_PAGE:
                case MSG_TYPE_RIGHT_WEB_PAGE:
                    webPageView = (WebPageView) convertView.findViewById(R.id.web_page_msg_layout);
                    webPageView.initView();
                    webPageWholeLayout = webPageView.findViewById(R.id.whole_layout);
                    break;
                case MSG_TYPE_LEFT_RECEIPT_TEXT:
                case MSG_TYPE_RIGHT_FEEDBACK_TEXT:
                    itemTextContentLayout = convertView.findViewById(R.id.chat_item_text_content_layout);
                    itemTextContent = (TextView) convertView.findViewById(R.id.chat_item_content);
                    itemFeedbackReadStatus = (TextView) convertView.findViewById(R.id.read_status);
                    break;
            }
        }

        private void initMediaImage(int type, View convertView) {
            itemChatImageLayout = (RelativeLayout) convertView.findViewById(R.id.chat_item_image_layout);
            itemImageView = (ImageView) convertView.findViewById(R.id.chat_item_content_image);
            // Only the right image layout has an upload percentage view. Location rows never set
            // itemUpLoadImage.
            if (type == MSG_TYPE_RIGHT_MEDIA_IMAGE) {
                itemUpLoadImage = (TextView) convertView.findViewById(R.id.loading_progress);
            }
        }

        private void initMediaAudio(View convertView) {
            // Audio rows of both sides use itemSendProgressBar as the download spinner.
            itemSendProgressBar = (ImageView) convertView.findViewById(R.id.chat_item_send_progress);
            itemTextContentLayout = convertView.findViewById(R.id.chat_item_text_content_layout);
            itemAudioTime = (TextView) convertView.findViewById(R.id.chat_item_audio_time);
            itemAudioImage = (ImageView) convertView.findViewById(R.id.chat_item_audio_image);
        }

        private void initMediaFile(View convertView) {
            itemFileLayout = convertView.findViewById(R.id.chat_item_file_layout);
            itemFileIcon = (ImageView) convertView.findViewById(R.id.chat_item_file_icon);
            itemFileName = (TextView) convertView.findViewById(R.id.chat_item_file_name);
            itemFileSize = (TextView) convertView.findViewById(R.id.chat_item_file_size);
        }

        /**
         * Left types are 1 to 10, right types 11 to 20 and middle types above 20. MSG_TYPE_TIP (0)
         * falls in none of these ranges, so a tip holder is neither left, right nor middle.
         */
        public boolean isLeft() {
            return type >= MSG_TYPE_LEFT_TEXT && type <= LEFT_DIVIDER;
        }

        public boolean isRight() {
            return type > LEFT_DIVIDER && type <= RIGHT_DIVIDER;
        }

        public boolean isMiddle() {
            return type > RIGHT_DIVIDER;
        }
    }

    /**
     * These are the callbacks to the hosting screen: avatar long-press on another member, retrying
     * a failed send, and a tap on a row's background.
     */
    public interface ChatInterface {
        void selectMember(Member member);

        void sendMsgAgain(ConversationMessage message);

        void onMessageItemClick();
    }

    public void showImageUpProgress(long num, long messageId, boolean isSuccess) {
        // Only percentages from 0 to 100 are applied. On success the overlay is hidden, and
        // otherwise the percentage is shown. Nothing happens when the row's view has been
        // collected or was never cached.
        if (0 <= num && num <= 100) {
            SoftReference<View> viewRef = viewHashMap.get(messageId);
            View view = viewRef != null ? viewRef.get() : null;
            if (view != null) {
                ViewHolder holdViewRight = (ViewHolder) view.getTag();
                if (holdViewRight != null && holdViewRight.itemUpLoadImage != null) {
                    if (isSuccess) {
                        holdViewRight.itemUpLoadImage.setVisibility(View.GONE);
                    } else {
                        holdViewRight.itemUpLoadImage.setVisibility(View.VISIBLE);
                        holdViewRight.itemUpLoadImage.setText(num + "%");
                    }
                }
            }
        }
    }

    private void goMemberDetailActivity(Contact contact) {
        Intent intent = new Intent(context, MemberDetailActivity.class);
        intent.putExtra("extra_contact_id", contact.getId());
        intent.putExtra("is_from_chat", true);
        context.startActivity(intent);
    }

    private void starFilePreViewActivity(MediaMessage mediaMessage) {
        FileBody fileBody = new FileBody();
        fileBody.url = mediaMessage.getUrl();
        fileBody.name = mediaMessage.getName();
        fileBody.mimeType = mediaMessage.getMimeType();
        fileBody.fileId = mediaMessage.getFileId();
        fileBody.size = mediaMessage.getSize();
        Intent intent = new Intent(context, FilePreviewActivity.class);
        intent.putExtra("extra_file_body", fileBody);
        context.startActivity(intent);
    }
}
