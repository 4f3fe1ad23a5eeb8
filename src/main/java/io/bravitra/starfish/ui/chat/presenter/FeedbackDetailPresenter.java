package io.bravitra.starfish.ui.chat.presenter;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.StringUtils;
import com.elteVia.common.util.task.DataThreadPool;
import com.elteVia.common.util.task.Job;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.manager.server.MessageManager;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroup;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.message.conversation.FeedbackChatMessage;
import io.bravitra.starfish.logic.model.pool.ConversationMessagePool;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;
import io.bravitra.starfish.logic.model.pool.GroupPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import io.bravitra.starfish.logic.model.pool.UserPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Loads the read receipts of one message and splits the recipients into read and unread lists for
 * the main, title, read and unread views.
 */
public class FeedbackDetailPresenter {
    private IFeedbackMainViewListener mainViewListener;
    private IFeedbackTitleViewListener titleViewListener;
    private IFeedbackReadViewListener readViewListener;
    private IFeedbackUnreadViewListener unreadViewListener;

    private List<ReadFeedbackWrapper> mReadFeedbackList = new ArrayList<>();
    private List<Long> mUnreadUsers = new ArrayList<>();
    private String conversationKey;
    private long srcId;
    private long messageId;

    public static class ReadFeedbackWrapper {
        public long userId;
        public long readTime;

        public ReadFeedbackWrapper(long userId, long readTime) {
            this.userId = userId;
            this.readTime = readTime;
        }
    }

    public interface IFeedbackMainViewListener {
        void showLoadingView();

        void hideLoadingView();

        void onInitCompleted();

        void onError(int errCode);

        void onMsgMissing();

        void updateHeaderView(ConversationMessage message);

        void updateUnreadView(User user);

        void updateReadView(ReadFeedbackWrapper read);
    }

    public interface IFeedbackTitleViewListener {
        void showReadAndUnreadTitle(int readCount, int unreadCount);

        void updateTab();
    }


    public interface IFeedbackReadViewListener {
        void showDataLayout(List<ReadFeedbackWrapper> readList);
    }

    public interface IFeedbackUnreadViewListener {
        void showDataLayout(List<Long> unreadList);
    }

    public FeedbackDetailPresenter(String conversationKey, long srcId, long messageId) {
        this.conversationKey = conversationKey;
        this.srcId = srcId;
        this.messageId = messageId;
    }

    public void setMainViewListener(IFeedbackMainViewListener viewListener) {
        this.mainViewListener = viewListener;
    }


    public void setTitleViewListener(IFeedbackTitleViewListener viewListener) {
        this.titleViewListener = viewListener;
    }

    public void setReadViewListener(IFeedbackReadViewListener viewListener) {
        this.readViewListener = viewListener;
    }

    public void setUnreadViewListener(IFeedbackUnreadViewListener viewListener) {
        this.unreadViewListener = viewListener;
    }

    /**
     * The loading view is shown from inside the data job, and the server callback fills
     * mReadFeedbackList and mUnreadUsers before onInitCompleted or onMsgMissing is reported.
     */
    public void initMessageDetail() {
        Job job = new Job() {
            @Override
            protected void run() {
                if (mainViewListener != null) {
                    mainViewListener.showLoadingView();
                }
                MessageManager.getReadFeedbackMessage(OrgPool.getInstance().getCurrentOrgID(), messageId, new AsyncCallback() {
                    @Override
                    public void onSuccess(String strJsonData) {
                        ConversationMessage message = ConversationMessagePool.getInstance().getConversationMessageById(messageId);
                        if (mainViewListener != null) {
                            mainViewListener.updateHeaderView(message);
                        }

                        // The header view is updated before parsing, so it may receive a null
                        // message; the missing or revoked case is only reported afterwards.
                        mReadFeedbackList = parseReadFeedbackResult(strJsonData);
                        // Unread users are derived by removing read users, so this must follow the
                        // parse.
                        updateUnreadUsers();  //必须read信息准备完毕后才能生成unread列表

                        if (mainViewListener != null) {
                            // A null or revoked message reports onMsgMissing even though both
                            // lists were already rebuilt.
                            if (message == null || message.getIsRevoked()) {
                                mainViewListener.onMsgMissing();
                            } else {
                                mainViewListener.onInitCompleted();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (mainViewListener != null) {
                            mainViewListener.onError(errorCode);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (mainViewListener != null) {
                            mainViewListener.hideLoadingView();
                        }
                    }
                });
            }
        };
        DataThreadPool.submit(job);
    }

    /**
     * 解析已读回执接口返回数据的特殊字符串
     * 结构为：
     * <用户ID>,<已读时间>,<用户ID>,<已读时间>
     */
    private List<ReadFeedbackWrapper> parseReadFeedbackResult(String strJsonData) {
        // Returns an empty list for empty input or an odd number of values, so a malformed reply
        // means nobody has read.
        List<ReadFeedbackWrapper> result = new ArrayList<>();
        if (CommonUtil.isValid(strJsonData)) {
            List<Long> longList = StringUtils.getLongArrayFromSplit(strJsonData, ",");
            if (CommonUtil.isValid(longList) && longList.size() % 2 == 0) {
                // Values are taken in pairs: for "5,100,7,90" this yields user 5 at time 100 and
                // user 7 at time 90.
                for (int i = 0; i < longList.size(); i += 2) {
                    ReadFeedbackWrapper readFeedbackWrapper = new ReadFeedbackWrapper(longList.get(i), longList.get(i + 1));
                    result.add(readFeedbackWrapper);
                }
            }
        }

        // Sorted by read time ascending, so the example becomes user 7 then user 5 and index 0 is
        // the earliest reader.
        if (result.size() > 1) {
            Collections.sort(result, new Comparator<ReadFeedbackWrapper>() {
                @Override
                public int compare(ReadFeedbackWrapper lhs, ReadFeedbackWrapper rhs) {
                    return Long.compare(lhs.readTime, rhs.readTime);
                }
            });
        }
        return result;
    }

    /**
     * With at least one reader the earliest one is shown; otherwise the conversation peer is
     * looked up and shown as unread.
     */
    public void updateMainLayout() {
        Conversation conversation = ConversationPool.getInstance().getConversationByKey(this.conversationKey);
        if (CommonUtil.isValid(mReadFeedbackList)) {
            if (mainViewListener != null) {
                mainViewListener.updateReadView(mReadFeedbackList.get(0));
            }
        } else {
            User user = UserPool.getInstance().getUserById(conversation.getPeerId());
            if (mainViewListener != null) {
                mainViewListener.updateUnreadView(user);
            }
        }
    }


    /**
     * Counts come from the lists built by initMessageDetail, so calling this earlier shows zero
     * read and zero unread.
     */
    public void updateTitleLayout() {
        Job job = new Job() {
            @Override
            protected void run() {
                if (titleViewListener != null) {
                    titleViewListener.showReadAndUnreadTitle(mReadFeedbackList.size(), mUnreadUsers.size());
                    titleViewListener.updateTab();
                }
            }
        };
        DataThreadPool.submit(job);
    }

    /**
     * Prefers the receipt members stored on the message; falls back to the conversation's current
     * members when that set is empty.
     */
    private void updateUnreadUsers() {
        List<Long> readMemberList = new ArrayList<>();
        for (int i = 0; i < mReadFeedbackList.size(); ++i) {
            readMemberList.add(mReadFeedbackList.get(i).userId);
        }

        // The message found by messageId is cast to FeedbackChatMessage, so this path expects a
        // feedback message.
        FeedbackChatMessage message = (FeedbackChatMessage) ConversationMessagePool.getInstance().getConversationMessageById(this.messageId);
        Set<Long> readReceiptMemberSet = message.getReadReceiptMembers();
        if (CommonUtil.isValid(readReceiptMemberSet)) {
            mUnreadUsers = new ArrayList<>(readReceiptMemberSet);
            mUnreadUsers.removeAll(readMemberList);
            // The sender is removed from the unread list; remove(Object) is used because srcId is
            // boxed to Long here.
            mUnreadUsers.remove(srcId);
        } else {
            updateUnreadUsersFromCurrent(readMemberList);
        }
    }

    /**
     * The member list comes from the peer: a single member, the members of a discussion group, or
     * the sub-members of a department with 0 passed as the second argument.
     */
    private void updateUnreadUsersFromCurrent(List<Long> readMemberList) {
        Conversation conversation = ConversationPool.getInstance().getConversationByKey(this.conversationKey);
        Contact peerContact = conversation.getPeerContact();
        List<Member> totalMembers = null;
        if (peerContact instanceof Member) {
            totalMembers = new ArrayList<>();
            totalMembers.add((Member) peerContact);
        } else if (peerContact instanceof DiscussionGroup) {
            totalMembers = GroupPool.getInstance().getGroupMember(peerContact.getId());
        } else if (peerContact instanceof Department) {
            totalMembers = DepartmentPool.getInstance().getSubMembers(peerContact.getId(), 0);
        }

        // With any other peer type mUnreadUsers keeps its earlier value.
        if (totalMembers != null) {
            List<Long> totalMemberList = new ArrayList<>();
            for (int i = 0; i < totalMembers.size(); ++i) {
                totalMemberList.add(totalMembers.get(i).getId());
            }

            mUnreadUsers = new ArrayList<>(totalMemberList);
            mUnreadUsers.removeAll(readMemberList);
            mUnreadUsers.remove(srcId);
        }
    }

    public void updateReadFeedbackLayout() {
        if (readViewListener != null) {
            readViewListener.showDataLayout(mReadFeedbackList);
        }
    }

    public void updateUnreadFeedbackLayout() {
        if (unreadViewListener != null) {
            unreadViewListener.showDataLayout(mUnreadUsers);
        }
    }


    /**
     * Dropping the listeners makes callbacks that arrive later do nothing.
     */
    public void onDestroy() {
        mainViewListener = null;
        titleViewListener = null;
        readViewListener = null;
        unreadViewListener = null;
    }

}
