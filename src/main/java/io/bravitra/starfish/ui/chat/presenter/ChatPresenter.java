package io.bravitra.starfish.ui.chat.presenter;

import android.graphics.BitmapFactory;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.R;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.BitmapUtil;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.FileUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.UIThreadPool;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.config.ErrorConfig;
import io.bravitra.starfish.logic.config.PrefConfig;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.file.EventUploadImage;
import io.bravitra.starfish.logic.eventbus.message.EventConversationMessagesDelete;
import io.bravitra.starfish.logic.eventbus.message.EventForbiddenMessage;
import io.bravitra.starfish.logic.eventbus.message.EventMessagePush;
import io.bravitra.starfish.logic.eventbus.message.EventMessageRevoke;
import io.bravitra.starfish.logic.eventbus.message.EventMessageStateChange;
import io.bravitra.starfish.logic.eventbus.org.EventGroupUpdate;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.manager.chat.ChatManager;
import io.bravitra.starfish.logic.manager.server.ConversationManager;
import io.bravitra.starfish.logic.manager.server.MessageManager;
import io.bravitra.starfish.logic.model.greendao.AppAccount;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroup;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.message.conversation.AnnouncementMessage;
import io.bravitra.starfish.logic.model.message.conversation.ChatMessage;
import io.bravitra.starfish.logic.model.message.conversation.FeedbackChatMessage;
import io.bravitra.starfish.logic.model.message.conversation.LocationShareMessage;
import io.bravitra.starfish.logic.model.message.conversation.MediaMessage;
import io.bravitra.starfish.logic.model.message.conversation.WebPageMessage;
import io.bravitra.starfish.logic.model.pool.AdminPool;
import io.bravitra.starfish.logic.model.pool.ConversationMessagePool;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.DepartmentAdminPool;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;
import io.bravitra.starfish.logic.model.pool.MemberPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@NBSInstrumented
public class ChatPresenter {

    private static final String TAG = ChatPresenter.class.getSimpleName();

    //每次取历史消息的条数
    private final static int PAGE_NUM = 15;

    private HashSet<Long> completeSendMsgID;                                //完成发送的旧的消息ID
    private Lock historyMessageLock;                                        //消息的锁
    private HashMap<Long, ConversationMessage> historyMessageMap;            //键为id的历史消息map，id可能发生变化，变化后需重新设置key
    private LinkedList<ConversationMessage> messagesList;                   //历史消息显示的链表
    private Conversation curConversation;                                   //当前conversation
    private String conversationKey;                                         //会话键值
    private Contact peerContact;                                            //对方联系人，可能是成员群组或者部门
    private long lastOldMsgID;                      //用户没有看过的最早的一条消息的ID，用以决定未读消息显示
    private int unreadNum = 0;                      //该组的未读消息条数
    private int memberNum = 0;                      //成员数量
    private boolean isDoingMessage = false;         //正在进行推送消息的处理

    private IViewListener viewListener;

    public interface IViewListener {
        void updateTitle(String title, int memberNum);
        void showPermissionView(boolean permission);
        void updateView();
        void showBottomInputLayout(boolean isShow);
        void showForbiddenTip(boolean isForbidden, int contactType);

        void showUnreadMessage(int unreadCount);

        void updateMessageList(List<ConversationMessage> messages, int position, boolean focusPosition);

        void hideLoadingHistoryMessage();

        void hideClickUnreadWaiting();

        void showImageUpProgress(long num, long msgID, boolean isEnd);

        void setInputField(CharSequence charSequence);

        void showErrorToast(int errorCode);

        void hideUnreadButton();

        void stopAudioPlay(long msgID);

        boolean isReadingHistory();

        void showAnnouncementDialog(boolean isDepartment, String announcement);

        void showPeerNullError();
    }

    public ChatPresenter(IViewListener viewListener, String conversationKey) {
        this.viewListener = viewListener;
        this.conversationKey = conversationKey;
        curConversation = ConversationPool.getInstance().getConversationByKey(conversationKey);
        peerContact = DataStore.getContactByKey(conversationKey);
        historyMessageMap = new HashMap<Long, ConversationMessage>();
        messagesList = new LinkedList<ConversationMessage>();
        historyMessageLock = new ReentrantLock();
        completeSendMsgID = new HashSet<Long>();
        if (curConversation != null) {
            // Opening a hidden conversation unhides it both locally and on the server.
            if (curConversation.getIsHidden()) {
                curConversation.setIsHidden(false);
                ConversationPool.getInstance().updateConversation(curConversation);
                ConversationManager.changeConversationHidden(OrgPool.getInstance().getCurrentOrgID(),
                        curConversation.getKey(), false, null);
            }
        }

    }

    public void onCreate() {
        EventDelegate.register(this);
    }

    public void onPause() {
        if (null != curConversation) {
            curConversation.clearUnreadCount();
            // Leaving the screen clears the unread count and syncs the last read message with the
            // server.
            ConversationManager.updateConversationLastMsgID(OrgPool.getInstance().getCurrentOrgID(), curConversation.getKey(), null);
        }
    }

    public void onDestroy() {
        EventDelegate.unregister(this);
    }

    public Contact getPeerContact() {
        return peerContact;
    }

    public Conversation getCurConversation() {
        return curConversation;
    }

    public boolean isChatMyself() {
        Contact contact = getPeerContact();
        if (contact != null && contact.getType() == Contact.CONTACT_TYPE.CONTACT_MEMBER
                && contact.getId() == Owner.getInstance().getId()) {
            return true;
        }
        return false;
    }

    /**
     * 点击聊天的时候，首先，获取本地的联系人信息
     * 如果没有，显示错误信息，并删除此会话conversion
     * 如果有，判断是否需要更新联系人信息，需要则从服务器更新，而是否能进入聊天，在获取回复后再确定
     */
    public void initPeerContactData() {
        Job job = new Job() {
            @Override
            protected void run() {
                if (null == peerContact) {//本地无此联系人，显示错误
                    // A missing peer means the conversation cannot be opened, so it is deleted
                    // locally before the error is shown.
                    ConversationPool.getInstance().deleteByCvsKey(conversationKey);
                    if (null != viewListener) {
                        viewListener.showPeerNullError();
                    }
                } else {
                    if (null == curConversation) {//本地没有conversation，创建一个
                        Logger.i(TAG, "[ChatPresenter.initPeerContactData] null == curConversation");
                        curConversation = Conversation.createBaseConversation(peerContact.getContactKey());
                        Logger.i(TAG, "[ChatPresenter.initPeerContactData] curConversation.getkey" + curConversation.getKey());
                    }
                    if (null != viewListener && null != peerContact) {
                        viewListener.updateTitle(peerContact.getName(), 0);
                    }
                    if (!isNeedUpdate()) {//当前联系人信息无需更新，直接更新界面
                        checkPermission();
                        if (null != viewListener) {
                            viewListener.updateView();
                        }

                    } else {//当前联系人信息需要更新，则先更新页面，再获取更新信息之后再验证权限，判断是否需要禁止发消息等等
                        if (null != viewListener) {
                            viewListener.updateView();
                        }
                        peerContact.updateFromServer(new AsyncCallback() {
                            @Override
                            public void onSuccess(String strJsonData) {
                                // The contact is read again from the store so the updated object
                                // is used, not the stale reference.
                                peerContact = DataStore.getContactByKey(peerContact.getContactKey());
                                checkPermission();
                                getTitleInfo();
                            }

                            @Override
                            public void onFailure(int errorCode) {
                                Logger.v(TAG, "获取联系人详细信息失败,errorCode:" + errorCode);
                                // Only permission-denied hides input. Other errors are treated as
                                // unrestricted.
                                if (errorCode == ErrorConfig.ErrorMessage.EC_PERMISSION_DENIED.getErrorCode()) {//权限不足，提示权限不足，不显示输入框
                                    if (null != viewListener) {
                                        viewListener.showPermissionView(true);
                                    }
                                } else {//其他错误，按照不受限制处理
                                    checkPermission();
                                }
                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                    }
                }
            }
        };
        UIThreadPool.submit(job);
    }


    private boolean isNeedUpdate() {
        boolean needUpdate = true;
        if (null != peerContact) {
            if (peerContact instanceof DiscussionGroup) {//讨论组
                if (peerContact.isUpdate()) {
                    // A disbanded group with fresh data still counts as needing an update. Only
                    // the full flag is reset.
                    if (peerContact.getIsDisbanded()) {//已解散，重置满员标记
                        ((DiscussionGroup) peerContact).setIsFull(false);
                    } else {//没有解散，已有成员数时不需要更新
                        int num = ((DiscussionGroup) peerContact).getMemberCount();
                        // A group that is up to date skips the server refresh only when it already
                        // has a member count. A count of 0 still triggers an update.
                        if (num > 0) {
                            needUpdate = false;
                        }
                    }
                }
            } else {//其他（部门、用户）
                if (peerContact.isUpdate()) {
                    needUpdate = false;
                } else {
                    needUpdate = true;
                }
            }
        } else {
            // With no contact there is nothing to refresh. initPeerContactData handles that case
            // separately.
            needUpdate = false;
        }
        return needUpdate;
    }

    private void checkPermission() {
        Job job = new Job() {
            @Override
            protected void run() {
                boolean permissionDenied = false;
                // Disbanded, left, or app-account peers lose the input. This check runs first so
                // the department membership scan is skipped for them.
                if (peerContact.getIsDisbanded()) {
                    permissionDenied = true;
                } else if (peerContact instanceof DiscussionGroup && ((DiscussionGroup) peerContact).getIsLeft()) {//讨论组
                    permissionDenied = true;
                } else if ((peerContact instanceof Department && ((Department) peerContact).getIsLeft())) {//部门
                    permissionDenied = true;
                } else if (peerContact instanceof AppAccount) {
                    permissionDenied = true;
                }

                if (!permissionDenied && peerContact instanceof Department) {
                    // For departments, the owner must appear among the sub-members, which come
                    // from the call with 0 as its second argument. Otherwise sending is denied.
                    ArrayList<Member> memberList = DepartmentPool.getInstance().getSubMembers(peerContact.getId(), 0);
                    boolean isMember = false;
                    for (Member member : memberList) {
                        if (member.getId() == Owner.getInstance().getId()) {
                            isMember = true;
                            break;
                        }
                    }
                    if (!isMember) {
                        permissionDenied = true;
                    }

                }

                if (null != viewListener) {
                    viewListener.showPermissionView(permissionDenied);
                }

                if (!permissionDenied) {
                    boolean isMessageForbidden = false;
                    boolean isAdmin = false;
                    // Peers that are neither a group nor a department are reported with the member
                    // type.
                    int type = Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal();
                    if (peerContact instanceof DiscussionGroup) {
                        DiscussionGroup group = (DiscussionGroup) peerContact;
                        isMessageForbidden = group.getIsMessageForbidden();
                        isAdmin = group.isCreator();
                        type = Contact.CONTACT_TYPE.CONTACT_GROUP.ordinal();
                    } else if (peerContact instanceof Department) {
                        Department department = (Department) peerContact;
                        long userID = Owner.getInstance().getId();
                        isMessageForbidden = department.getIsMessageForbidden();
                        if (AdminPool.getInstance().isAdmin(userID) ||
                                DepartmentAdminPool.getInstance().isUserDepartmentAdmin(peerContact.getId(), userID)) {
                            isAdmin = true;
                        }
                        type = Contact.CONTACT_TYPE.CONTACT_DEPARTMENT.ordinal();
                    }
                    boolean isShow = true;
                    // When messages are forbidden, only admins keep the input. For groups the
                    // admin is the creator. For departments it is an org admin or a department
                    // admin.
                    if(isMessageForbidden && !isAdmin){
                        isShow = false;
                    }
                    if (null != viewListener) {
                        viewListener.showBottomInputLayout(isShow);
                        viewListener.showForbiddenTip(isMessageForbidden,type);
                    }
                }
            }
        };
        UIThreadPool.submit(job);
    }

    /*
        获取人数，更新title头部
     */
    public void getTitleInfo() {
        Job job = new Job() {
            @Override
            protected void run() {
                String title = peerContact.getName();
                if (null != peerContact) {
                    if (peerContact instanceof DiscussionGroup) {//讨论组
                        memberNum = ((DiscussionGroup) peerContact).getMemberCount();
                    } else if (peerContact instanceof Department) {//部门
                        ArrayList<Member> memberList = DepartmentPool.getInstance().getSubMembers(peerContact.getId(), 0);
                        if (CommonUtil.isValid(memberList)) {
                            memberNum = memberList.size();
                        }

                    } else if (peerContact instanceof Member) {//成员
                        Member member = (Member) peerContact;
                        if (member.getIsDisbanded()) {//已经删除的成员
                            title += IMLibManager.getContext().getString(R.string.IM_CHAT_ORG_DELETE);
                        }
                    }
                }
                if (null != viewListener) {
                    viewListener.updateTitle(title, memberNum);
                }
            }
        };
        UIThreadPool.submit(job);
    }

    /**
     * 取conversation的未读消息数并显示，有未读消息时同步会话的最后已读消息
     */
    public void getUnreadCount() {
        Job job = new Job() {
            @Override
            protected void run() {
                if (null != curConversation) {
                    unreadNum = curConversation.getUnreadCount();
                    lastOldMsgID = curConversation.getLastOldMessageId();
                }
                if (null != viewListener) {
                    viewListener.showUnreadMessage(unreadNum);
                    if (unreadNum > 0 && null != curConversation) {
                        // Once unread messages are shown, the last read message is synced right
                        // away.
                        ConversationManager.updateConversationLastMsgID(OrgPool.getInstance().getCurrentOrgID(), curConversation.getKey(), null);
                    }
                }
            }
        };
        UIThreadPool.submit(job);
    }

    /*
    滑动定位到未读消息的标题旁
    */
    public void checkUnreadMessageByMsgID(long lastMsgID) {
        // The button also hides when the given id equals the oldest unread id.
        if (lastMsgID == lastOldMsgID && null != viewListener) {
            viewListener.hideUnreadButton();
        }
    }

    public void checkUnreadMessageByPosition(int firstPosition) {
        // The unread button hides once the rows below the first visible one cover the unread
        // count. Example: 40 messages, first row 25, 15 unread gives 40 - 25 = 15, which is at
        // least 15, so it hides.
        if (CommonUtil.isValid(messagesList) && (messagesList.size() - firstPosition >= unreadNum)) {
            if (null != viewListener) {
                viewListener.hideUnreadButton();
            }
        }
    }

    public void showAnnounementIfExist(final long oldLastMsgID) {
        Job job = new Job() {
            @Override
            protected void run() {
                boolean isDepartment = peerContact instanceof Department;
                boolean isGroup = peerContact instanceof DiscussionGroup;
                if (isDepartment || isGroup) {
                    LinkedList<ConversationMessage> tempMessagesList = ConversationMessagePool.getInstance().getMessageListAfter(conversationKey, oldLastMsgID);
                    if (hasAnnouncementInUnreadMessage(tempMessagesList, oldLastMsgID)) {
                        if (isDepartment) {
                            Department department = (Department) peerContact;
                            if (CommonUtil.isValid(department.getAnnouncement())) {
                                viewListener.showAnnouncementDialog(true, department.getAnnouncement());
                            }
                        } else {
                            DiscussionGroup discussionGroup = (DiscussionGroup) peerContact;
                            if (CommonUtil.isValid(discussionGroup.getAnnouncement())) {
                                viewListener.showAnnouncementDialog(false, discussionGroup.getAnnouncement());
                            }
                        }
                    }
                }
            }
        };
        UIThreadPool.submit(job);
    }

    private boolean hasAnnouncementInUnreadMessage(LinkedList<ConversationMessage> tempMessagesList, long lastOldMsgID) {
        boolean isHave = false;
        int lowestIndex = 0;
        // lastOldMsgID of -1 means no read marker exists, so every returned message is checked.
        // Otherwise index 0 is skipped, since getMessageListAfter seems to include the marker
        // message, which was already read.
        if (lastOldMsgID == -1) {
            lowestIndex = 0;
        } else {
            lowestIndex = 1;
        }
        // The scan runs from newest to oldest and stops at the first announcement.
        for (int i = tempMessagesList.size() - 1; i >= lowestIndex; i--) {
            if (tempMessagesList.get(i) instanceof AnnouncementMessage) {
                isHave = true;
                break;
            }
        }
        return isHave;
    }


    /**
     * 点击未读消息的时候，如果当前聊天没有这个消息，就从数据库里取出消息，显示这一个定位
     */
    public void focusUnread() {
        Job job = new Job() {
            @Override
            protected void run() {
                //获取未读消息之后，加入列表，然后显示
                int msgPosition = 0;
                if (!historyMessageMap.containsKey(lastOldMsgID) && null != curConversation) {//map里没有该未读消息的lastMsgID
                    LinkedList<ConversationMessage> tempMessagesList = ConversationMessagePool.getInstance().getMessageListAfter(curConversation.getKey(), lastOldMsgID);
                    historyMessageLock.lock();
                    try {
                        for (ConversationMessage conversationMessage : tempMessagesList) {
                            if (null != conversationMessage) {
                                //更新map和链表
                                if (!historyMessageMap.containsKey(conversationMessage.getId())) {//在原先的map中不存在才执行处理
                                    historyMessageMap.put(conversationMessage.getId(), conversationMessage);
                                    messagesList.add(conversationMessage);
                                }
                            }
                        }
                    } finally {
                        historyMessageLock.unlock();
                    }

                    //按时间排序
                    Collections.sort(messagesList, new Comparator<Message>() {
                        @Override
                        public int compare(Message lhs, Message rhs) {
                            // Create times are whole seconds stored as int, so subtracting them
                            // gives the sort order. Messages in the same second keep their
                            // previous relative order, because Collections.sort is stable.
                            return lhs.getCreateAt() - rhs.getCreateAt();
                        }
                    });
                }
                //调整位置，需要由id索引得到位置，因为可能会动态更改id
                if (historyMessageMap.containsKey(lastOldMsgID)) {
                    // The position is found through the map, not by id, because a message's id can
                    // change after sending. The map always holds the current object.
                    msgPosition = messagesList.indexOf(historyMessageMap.get(lastOldMsgID));
                    // One is added for the message itself and one more below, so a missing id
                    // gives position 1. Example: index 4 gives position 6.
                    msgPosition = msgPosition + 1;
                }
                msgPosition = msgPosition + 1;
                if (null != viewListener) {
                    viewListener.hideClickUnreadWaiting();
                    viewListener.updateMessageList(messagesList, msgPosition, true);
                }
            }
        };
        UIThreadPool.submit(job);

    }

    /**
     * 当前数据库无该conversation时，去服务器拉取
     */
    public void updateConversation() {
        if (null == curConversation) {
            ConversationManager.inquireConversation(OrgPool.getInstance().getCurrentOrgID(), conversationKey, new AsyncCallback() {
                @Override
                public void onSuccess(String strJsonData) {
                    // An empty JSON object means the server has no such conversation, so the field
                    // is left null.
                    if (CommonUtil.isValid(strJsonData) && !strJsonData.equalsIgnoreCase("{}")) {
                        Conversation conversation = ConversationPool.getInstance().getConversationByKey(conversationKey);
                        if (null != conversation) {
                            curConversation = conversation;
                        }
                    }
                }
            });
        }
    }

    /**
     * 取历史消息，每次从现在链表中的第一条消息开始往前取
     */
    public void fetchHistoryMessages() {
        long historyMessageTime = -1;
        if (CommonUtil.isValid(messagesList)) {
            // Paging starts from the id of the oldest loaded message. The value -1 means the list
            // is empty and the newest page is fetched.
            historyMessageTime = messagesList.getFirst().getId();
        }
        final long finalStartMsgID = historyMessageTime;//起始消息的ID
        MessageManager.fetchHistoryMessages(OrgPool.getInstance().getCurrentOrgID(), conversationKey, historyMessageTime, PAGE_NUM, new AsyncCallback() {
            @Override
            public void onSuccess(String strJsonData) {
                if (null != curConversation) {
                    // The server result is not parsed. After the fetch, the page is read back from
                    // the local pool, which the fetch is expected to fill.
                    LinkedList<ConversationMessage> tempMessagesList = ConversationMessagePool.getInstance().getMessageListBefore(curConversation.getKey(), finalStartMsgID, PAGE_NUM);
                    int addMessageNum = 0;
                    historyMessageLock.lock();
                    try {
                        for (ConversationMessage conversationMessage : tempMessagesList) {
                            if (null != conversationMessage) {
                                //更新map和链表
                                if (!historyMessageMap.containsKey(conversationMessage.getId())) {//在原先的map中不存在才执行处理
                                    historyMessageMap.put(conversationMessage.getId(), conversationMessage);
                                    messagesList.add(conversationMessage);
                                    addMessageNum++;
                                }

                            }
                        }
                    } finally {
                        historyMessageLock.unlock();
                    }

                    if (addMessageNum > 0) {//本地数据返回了合法的消息
                        //按时间排序
                        Collections.sort(messagesList, new Comparator<Message>() {
                            @Override
                            public int compare(Message lhs, Message rhs) {
                                return lhs.getCreateAt() - rhs.getCreateAt();
                            }
                        });

                        //设置conversation中的时间和最后一条消息
                        if (CommonUtil.isValid(messagesList)) {
                            curConversation.setLastUpdatedAt(messagesList.getLast().getCreateAt());
                            curConversation.setLastMessage(messagesList.getLast());
                        }
                    }
                    //调整定位
                    if (addMessageNum > 0) {
                        // The extra 1 offsets the scroll target past the newly prepended page.
                        // Example: 15 new messages give position 16. When nothing was added, it
                        // stays 0.
                        addMessageNum = addMessageNum + 1;
                    }
                    if (null != viewListener) {
                        viewListener.hideLoadingHistoryMessage();
                        viewListener.updateMessageList(messagesList, addMessageNum, false);
                    }
                } else {
                    if (null != viewListener) {
                        viewListener.hideLoadingHistoryMessage();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (null != curConversation) {
                    // On failure the same local read runs, so history already cached still shows
                    // when offline.
                    LinkedList<ConversationMessage> tempMessagesList = ConversationMessagePool.getInstance().getMessageListBefore(curConversation.getKey(), finalStartMsgID, PAGE_NUM);
                    int addMessageNum = 0;
                    historyMessageLock.lock();
                    try {
                        for (ConversationMessage conversationMessage : tempMessagesList) {
                            if (null != conversationMessage) {
                                //更新map和链表
                                if (!historyMessageMap.containsKey(conversationMessage.getId())) {//在原先的map中不存在才执行处理
                                    historyMessageMap.put(conversationMessage.getId(), conversationMessage);
                                    messagesList.add(conversationMessage);
                                    addMessageNum++;
                                }

                            }
                        }
                    } finally {
                        historyMessageLock.unlock();
                    }

                    if (addMessageNum > 0) {//本地数据返回了合法的消息
                        //按时间排序
                        Collections.sort(messagesList, new Comparator<Message>() {
                            @Override
                            public int compare(Message lhs, Message rhs) {
                                return lhs.getCreateAt() - rhs.getCreateAt();
                            }
                        });
                        //设置conversation中的时间和最后一条消息
                        if (CommonUtil.isValid(messagesList)) {
                            curConversation.setLastUpdatedAt(messagesList.getLast().getCreateAt());
                            curConversation.setLastMessage(messagesList.getLast());
                        }
                    }
                    //调整定位
                    if (addMessageNum > 0) {
                        addMessageNum = addMessageNum + 1;
                    }

                    if (null != viewListener) {
                        viewListener.hideLoadingHistoryMessage();
                        viewListener.updateMessageList(messagesList, addMessageNum, false);
                    }
                } else {
                    if (null != viewListener) {
                        viewListener.hideLoadingHistoryMessage();
                    }
                }
            }
        });

    }

    private ConversationMessage createMessage(int msgType, String content, MediaMessage.MEDIA_TYPE mediaType) {
        ConversationMessage conversationMessage = null;
        switch (msgType) {
            case Message.MESSAGE_TYPE_TEXT_CHAT_CREATED:
                conversationMessage = new ChatMessage(null);
                break;
            case Message.MESSAGE_TYPE_MULTIMEDIA_CHAT_CREATED:
                conversationMessage = new MediaMessage(null);
                ((MediaMessage) conversationMessage).setMimeType(mediaType);
                break;
            case Message.MESSAGE_TYPE_WEB_PAGE_CREATED:
                conversationMessage = new WebPageMessage(null);
                break;
            case Message.MESSAGE_TYPE_READ_RECEIPT_SEQ:
                conversationMessage = new FeedbackChatMessage(null);
                break;
            case Message.MESSAGE_TYPE_LOCATION_SHARE:
                conversationMessage = new LocationShareMessage(null);
                ((MediaMessage) conversationMessage).setMimeType(mediaType);
                break;
            default:
        }
        if (null != conversationMessage) {
            conversationMessage.setType(msgType);
            conversationMessage.setContentType(msgType);
            conversationMessage.setMessageType(msgType);
            if (null != peerContact) {
                conversationMessage.setPeerKey(peerContact.getContactKey());
            }

            conversationMessage.setDestContact(peerContact);
            conversationMessage.setScopeOrgId(OrgPool.getInstance().getCurrentOrgID());
            Member member = MemberPool.getInstance().getMemberByID(Owner.getInstance().getId());
            conversationMessage.setSrcContact(member);
            conversationMessage.setContentForConversation(content);
            conversationMessage.setPrivacyData(content);
            conversationMessage.setCreateAt((int) (System.currentTimeMillis() / 1000));
            //本地消息ID取负值，避免与服务器消息ID冲突
            long newMsgID = PrefConfig.getLong("last_message_id", 1L);
            newMsgID++;
            PrefConfig.setLong("last_message_id", newMsgID);
            // Local ids are negated so they never collide with positive server ids. Example:
            // stored counter 41 becomes 42, is saved back, and the message gets id -42. The
            // counter is persisted before use, so the next message gets -43 even after a restart.
            conversationMessage.setId(-newMsgID);
        }
        return conversationMessage;
    }

    private void sendMessage(final ConversationMessage message) {
        if (null != message) {
            if (message.getType() == Message.MESSAGE_TYPE_TEXT_CHAT_CREATED || message.getType() == Message.MESSAGE_TYPE_READ_RECEIPT_SEQ) {//文本消息或特殊反馈消息
                if (null != viewListener) {
                    viewListener.setInputField("");//发消息清空输入框
                }

            }
            //发送消息
            final long oldMsgID = message.getId();
            ChatManager.sendMessage(conversationKey, message, new AsyncCallback() {
                @Override
                public void onSuccess(String strJsonData) {
                    historyMessageLock.lock();
                    try {
                        // Recording the old id here keeps the push handler from adding this
                        // message again once the pool stores it.
                        completeSendMsgID.add(oldMsgID);
                        if (historyMessageMap.containsKey(oldMsgID)) {
                            ConversationMessage conversationMessage = historyMessageMap.get(oldMsgID);
                            // This sets the id to its own value, so the key removed and put back
                            // below is the same oldMsgID. Only the state changes here.
                            conversationMessage.setId(conversationMessage.getId());
                            conversationMessage.setMessageState(ConversationMessage.ConversationMessageState.NORMAL.ordinal());
                            //清理map里旧的key（因为key是不可以更改的，更改的话就是新的key） 重新设置
                            historyMessageMap.remove(oldMsgID);
                            historyMessageMap.put(conversationMessage.getId(), conversationMessage);
                        }
                    } finally {
                        historyMessageLock.unlock();
                    }

                    //发送消息后，强制再排序一次
                    Collections.sort(messagesList, new Comparator<Message>() {
                        @Override
                        public int compare(Message lhs, Message rhs) {
                            return lhs.getCreateAt() - rhs.getCreateAt();
                        }
                    });
                    long postedMessageID = messagesList.getLast().getId();
                    if (null != curConversation && postedMessageID > curConversation.getLastOldMessageId()) {//如果这个得到最后的消息，则更新会话
                        curConversation.setLastOldMessageId(postedMessageID);
                        curConversation.setLastMessage(messagesList.getLast());
                        ConversationPool.getInstance().updateConversation(curConversation);
                    }

                }

                @Override
                public void onFailure(int errorCode) {
                    viewListener.showErrorToast(errorCode);
                }

                @Override
                public void onFinish() {
                    if (null != viewListener) {
                        // A position of -1 refreshes the list without moving its scroll position.
                        viewListener.updateMessageList(messagesList, -1, false);
                    }
                }
            });

            //添加到列表进行显示
            //已存在则先移除，再添加到链表尾部
            historyMessageLock.lock();
            try {
                // A resent message is already in the map and list. It is removed first and then
                // appended at the tail, so it appears once at the bottom.
                if (historyMessageMap.containsKey(message.getId())) {
                    int indexPosition = 0;
                    for (ConversationMessage iMessage : messagesList) {
                        if (iMessage.getId() == message.getId()) {
                            break;
                        }
                        indexPosition++;
                    }
                    // If no list element has this id, the loop ends with indexPosition == size.
                    // The range check then skips the remove, and only the map entry is dropped.
                    if (indexPosition >= 0 && indexPosition < messagesList.size()) {
                        messagesList.remove(indexPosition);
                    }
                    historyMessageMap.remove(message.getId());
                }

                //put到map中，以id为key，保证唯一性
                historyMessageMap.put(message.getId(), message);
                //将消息add到链表尾部，这样就能保证尽可能少的排序
                messagesList.add(message);
                Logger.v(TAG, "sendMessage begin, move message to last:" + message.getId());
            } finally {
                historyMessageLock.unlock();
            }
            if (null != viewListener) {//移动列表到底部
                // Passing size as the position scrolls the list to the newest message.
                viewListener.updateMessageList(messagesList, messagesList.size(), false);
            }
        }
    }


    /**
     * 发送文本消息
     *
     * @param chatText
     */
    public void sendTextMessage(final String chatText) {
        final String feedbackHead = IMLibManager.getContext().getString(R.string.FEEDBACK_MSG_HEAD);
        // The feedback path needs the feedback prefix, a member count of 500 or less, and a peer
        // that is not the owner's own member key. The prefix is stripped, and an empty remainder
        // sends nothing.
        if (chatText.startsWith(feedbackHead) && memberNum <= 500
                && !conversationKey.equals(Contact.getContactKey(Owner.getInstance().getId(), Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal()))) {
            String feedbackText = chatText.replace(feedbackHead, "");
            if (CommonUtil.isValid(feedbackText)) {
                FeedbackChatMessage feedbackChatMessage = (FeedbackChatMessage) createMessage(Message.MESSAGE_TYPE_READ_RECEIPT_SEQ, feedbackText, null);
                feedbackChatMessage.setMessageState(ConversationMessage.ConversationMessageState.IS_SENDING.ordinal());
                sendMessage(feedbackChatMessage);
            }
        } else {
            ChatMessage textMessage = (ChatMessage) createMessage(Message.MESSAGE_TYPE_TEXT_CHAT_CREATED, chatText, null);
            textMessage.setMessageState(ConversationMessage.ConversationMessageState.IS_SENDING.ordinal());
            sendMessage(textMessage);
        }
    }

    /**
     * 发送照片消息
     *
     * @param filepath
     */
    public void sendImageMessage(final String filepath, int[] wh, boolean isSendOriginal) {
        //图片旋转90或270度时交换宽高
        int imgRotate = BitmapUtil.getPicRotate(filepath);
        if (imgRotate == 90 || imgRotate == 270) {
            // With 90 or 270 degrees of rotation the stored pixels are sideways, so width and
            // height are swapped before scaling.
            wh = new int[]{wh[1], wh[0]};
        }
        MediaMessage mediaMessage = (MediaMessage) createMessage(Message.MESSAGE_TYPE_MULTIMEDIA_CHAT_CREATED, filepath, MediaMessage.MEDIA_TYPE.IMAGE);
        mediaMessage.setMessageState(ConversationMessage.ConversationMessageState.IS_SENDING.ordinal());
        mediaMessage.setPrivacyData(filepath);
        //按最长边缩放宽高
        wh = resizeWidthAndHeight(wh);
        mediaMessage.setWidth(wh[0]);
        mediaMessage.setHeight(wh[1]);
        mediaMessage.setIsSendOriginal(isSendOriginal);
        sendMessage(mediaMessage);
    }

    /**
     * 发送位置分享消息
     *
     * @param filepath
     */
    public void sendLocationShareMessage(String title, String address, double latitude, double longitude, final String filepath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the image size, without loading pixels.
        opts.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(filepath, opts);
        int[] wh = new int[]{opts.outWidth, opts.outHeight};
        //图片旋转90或270度时交换宽高
        int imgRotate = BitmapUtil.getPicRotate(filepath);
        if (imgRotate == 90 || imgRotate == 270) {
            wh = new int[]{wh[1], wh[0]};
        }
        LocationShareMessage locationSharePathMessage = (LocationShareMessage) createMessage(Message.MESSAGE_TYPE_LOCATION_SHARE, filepath, MediaMessage.MEDIA_TYPE.IMAGE);
        locationSharePathMessage.setMessageState(ConversationMessage.ConversationMessageState.IS_SENDING.ordinal());
        locationSharePathMessage.setPrivacyData(filepath);
        //按最长边缩放宽高
        wh = resizeWidthAndHeight(wh);
        locationSharePathMessage.setWidth(wh[0]);
        locationSharePathMessage.setHeight(wh[1]);
        locationSharePathMessage.setIsSendOriginal(true);//地址图默认不用压缩
        locationSharePathMessage.setTitle(title);
        locationSharePathMessage.setAddress(address);
        locationSharePathMessage.setLatitude(latitude);
        locationSharePathMessage.setLongitude(longitude);
        sendMessage(locationSharePathMessage);
    }

    /**
     * 发送网页分享消息
     *
     * @param paperUrl
     * @param title
     * @param summary
     * @param imgUrl
     */
    public void sendWebPageMessage(String paperUrl, String title, String summary, String imgUrl) {
        WebPageMessage webPageMessage = (WebPageMessage) createMessage(Message.MESSAGE_TYPE_WEB_PAGE_CREATED, title, null);
        webPageMessage.setMessageState(ConversationMessage.ConversationMessageState.IS_SENDING.ordinal());
        webPageMessage.setPaperUrl(paperUrl);
        webPageMessage.setTitle(title);
        webPageMessage.setSummary(summary);
        webPageMessage.setImgUrl(imgUrl);
        sendMessage(webPageMessage);
    }


    //计算最长边不超过400的宽、高大小
    private int[] resizeWidthAndHeight(int[] wh) {
        int[] temp = new int[2];
        if (null != wh && wh.length == 2) {
            int oldWidth = wh[0];
            int oldHeight = wh[1];
            // Images under 400 on both sides keep their size. Otherwise the longest side is scaled
            // to 400. Example: 1200x800 has ratio 1/3 and becomes 400x266.
            if (oldWidth < 400 && oldHeight < 400) {
                temp = wh;
            } else if (oldWidth >= 400 || oldHeight >= 400) {
                int sMax = 400;
                double ratio = Math.min(sMax / (double) oldWidth, sMax / (double) oldHeight);
                temp[0] = (int) (oldWidth * ratio);
                temp[1] = (int) (oldHeight * ratio);
            }
        }
        // Input that is null or not two values yields {0, 0}.
        return temp;
    }


    /**
     * 发送音频消息
     *
     * @param filepath
     * @param text
     */
    public void sendAudioMessage(String filepath, String text, long recordTime) {
        MediaMessage mediaAudioMessage = (MediaMessage) createMessage(Message.MESSAGE_TYPE_MULTIMEDIA_CHAT_CREATED, filepath, MediaMessage.MEDIA_TYPE.AUDIO);
        mediaAudioMessage.setName(text);
        mediaAudioMessage.setPrivacyData(filepath);
        // Milliseconds are rounded up to whole seconds. Example: 1200 ms becomes 2.
        int recordSecondTime = (int) Math.ceil(recordTime / 1000.0);//这里的时间是按秒
        mediaAudioMessage.setLength(recordSecondTime);
        mediaAudioMessage.setMessageState(ConversationMessage.ConversationMessageState.IS_SENDING.ordinal());
        sendMessage(mediaAudioMessage);
    }

    /**
     * 发送文件消息
     *
     * @param filepath
     */
    public void sendFileMessage(String filepath) {
        MediaMessage mediaFileMessage = (MediaMessage) createMessage(Message.MESSAGE_TYPE_MULTIMEDIA_CHAT_CREATED, filepath, MediaMessage.MEDIA_TYPE.FILE);
        mediaFileMessage.setPrivacyData(filepath);
        mediaFileMessage.setMessageState(ConversationMessage.ConversationMessageState.IS_SENDING.ordinal());
        String fileName = FileUtil.getFileName(filepath);
        mediaFileMessage.setName(fileName);
        long size = FileUtil.getFileSize(filepath);
        // The file size is cast to int, so sizes above Integer.MAX_VALUE wrap.
        mediaFileMessage.setSize((int) size);
        sendMessage(mediaFileMessage);
    }

    /**
     * 发送失败的消息，重新发送
     *
     * @param message
     */
    public void sendMessageAgain(final ConversationMessage message) {
        Job job = new Job() {
            @Override
            protected void run() {
                message.setMessageState(ConversationMessage.ConversationMessageState.IS_SENDING.ordinal());
                // A resend gets a fresh timestamp, so it sorts to the bottom of the list.
                message.setCreateAt((int) (System.currentTimeMillis() / 1000));
                sendMessage(message);
            }
        };
        UIThreadPool.submit(job);
    }

    public String getSelectMemberContent(String inputContent, int selectionStart, Member member) {
        String content = "";

        if (null == member || null == inputContent) {
            return content;
        }

        // 单聊
        if (peerContact instanceof Member) {
            // In one-to-one chats only the name is inserted, with a leading space when the input
            // is empty.
            if(inputContent.length() == 0) {
                content = " ";
            } else {
                content = "";
            }
            content = content  + member.getName();
            return content;
        }

        // 群聊
        String temp = inputContent.substring(0, selectionStart);
        String pattern = "[^A-Z0-9a-z]$";
        Pattern pt = Pattern.compile(pattern);
        Matcher m = pt.matcher(temp);

        // An @mention needs a leading space only when the character before the cursor is a letter
        // or digit. At the start of the text no space is added.
        if (m.find() || temp.length() == 0) {
            content = "@" + member.getName() + " ";
        } else {
            content = " @" + member.getName() + " ";
        }
        return content;
    }

    public void onEvent(final EventMessagePush event) {
        // 这里只从本地取出新消息，做UI部分的消息更新展示
        if (!isDoingMessage) {
            Job job = new Job() {
                @Override
                protected void run() {
                    isDoingMessage = true;
                    if (event.orgID == OrgPool.getInstance().getCurrentOrgID()) {
                        if (null != curConversation && event.getCvsKey().contains(curConversation.getKey())) {
                            long msgID = lastOldMsgID;
                            if (CommonUtil.isValid(messagesList)) {
                                msgID = messagesList.getLast().getId();
                            }
                            LinkedList<ConversationMessage> tempMessagesList = ConversationMessagePool.getInstance().getMessageListAfter(curConversation.getKey(), msgID);
                            historyMessageLock.lock();
                            try {
                                for (ConversationMessage conversationMessage : tempMessagesList) {
                                    // Only positive ids are merged here, so locally created
                                    // messages (negative ids) are never added twice from the pool
                                    // while they are still sending.
                                    if (null != conversationMessage && conversationMessage.getId() > 0) {
                                        //更新map和链表
                                        if (!historyMessageMap.containsKey(conversationMessage.getId()) && !completeSendMsgID.contains(conversationMessage.getId())) {//在原先的map中不存在才执行处理
                                            historyMessageMap.put(conversationMessage.getId(), conversationMessage);
                                            messagesList.add(conversationMessage);
                                            Logger.v(TAG, "EventMessagePush, add message to last:" + conversationMessage.getId());
                                        }
                                    }
                                }
                            } finally {
                                historyMessageLock.unlock();
                            }

                            //按时间排序
                            Collections.sort(messagesList, new Comparator<Message>() {
                                @Override
                                public int compare(Message lhs, Message rhs) {
                                    return lhs.getCreateAt() - rhs.getCreateAt();
                                }
                            });
                            long postedMessageID = messagesList.getLast().getId();
                            if (null != curConversation && postedMessageID > curConversation.getLastOldMessageId()) {//如果这个得到最后的消息，则更新会话
                                curConversation.setLastOldMessageId(postedMessageID);
                                curConversation.setLastMessage(messagesList.getLast());
                                ConversationPool.getInstance().updateConversation(curConversation);
                            }
                            Logger.v(TAG, "EventMessagePush, message size:" + messagesList.size());
                            //更新Listview和当前activity位置
                            if (null != viewListener && CommonUtil.isValid(tempMessagesList)) {
                                if (viewListener.isReadingHistory()) {//如果是想看历史消息
                                    viewListener.updateMessageList(messagesList, -1, false);
                                } else {
                                    viewListener.updateMessageList(messagesList, messagesList.size(), false);
                                }
                            }
                        }
                    }
                    isDoingMessage = false;
                }
            };
            UIThreadPool.submit(job);
        }
    }

    public void onEvent(EventUploadImage event) {
        long num = event.num;
        long id = event.msgID;
        boolean isEnd = event.isEnd;
        if (null != viewListener) {
            viewListener.showImageUpProgress(num, id, isEnd);
        }
    }

    public void onEvent(final EventMessageStateChange event) {
        //消息状态发生变化
        Logger.v(TAG, "event message state change: last id:" + event.localMessageId + ", new id:"
                + event.newMessageId + ", state:" + event.messageState);
        historyMessageLock.lock();
        try {
            // The local id is recorded before the map lookup, so later push events skip it even
            // when the message is not in this screen's map.
            completeSendMsgID.add(event.localMessageId);
            //先判断是否存在这个消息
            if (historyMessageMap.containsKey(event.localMessageId)) {
                ConversationMessage conversationMessage = historyMessageMap.get(event.localMessageId);
                // The map key must follow the id change. The entry is removed under the old local
                // id and put back under the server id, because a HashMap key cannot be changed in
                // place.
                conversationMessage.setId(event.newMessageId);
                conversationMessage.setMessageState(event.messageState);
                //清理map里旧的key（因为key是不可以更改的，更改的话就是新的key） 重新设置
                historyMessageMap.remove(event.localMessageId);
                historyMessageMap.put(event.newMessageId, conversationMessage);
                //更新聊天信息
                if (null != viewListener) {
                    viewListener.updateMessageList(messagesList, -1, false);
                }
            }
        } finally {
            historyMessageLock.unlock();
        }
    }

    public void onEvent(EventMessageRevoke event) {
        // The event key contains this conversation's key. All matching messages are marked
        // revoked, and any audio playing for them is stopped.
        if (event.getCvsKey().contains(conversationKey)) {
            for (ConversationMessage message : messagesList) {
                if (event.getMessageId().contains(message.getId())) {
                    message.setIsRevoked(true);
                    if (message instanceof MediaMessage && ((MediaMessage) message).isAudioMessage()) {
                        if (null != viewListener) {
                            viewListener.stopAudioPlay(message.getId());
                        }
                    }
                }
            }
            if (null != viewListener) {
                viewListener.updateMessageList(messagesList, -1, false);
            }
        }
    }

    public void onEvent(EventForbiddenMessage event) {
        if (CommonUtil.isValid(event.getPeerKey()) && event.getPeerKey().equals(conversationKey)) {
            checkPermission();
        }
    }

    public void onEvent(EventGroupUpdate event) {
        if (null != peerContact && peerContact instanceof DiscussionGroup) {
            if (event.groupID == peerContact.getId()) {
                checkPermission();
            }
        }
    }

    public void onEvent(EventConversationMessagesDelete event) {
        viewListener.updateMessageList(null, -1, false);
    }
}
