package io.bravitra.starfish.ui.chat.presenter;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.manager.server.ConversationManager;
import io.bravitra.starfish.logic.manager.server.GroupManager;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.GroupPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import io.bravitra.starfish.logic.model.pool.UserPool;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings for a one-to-one chat with a single user: pin state and starting a group chat that
 * includes that user.
 */
public class MemberChatSettingPresenter {

    private IViewListener viewListener;
    private long userID;
    private User user;
    private Conversation conversation;

    public interface IViewListener {
        void updateUserLayout(User user);

        void showProcessing();

        void hideProcessing();

        void showError(int errorCode);

        void gotoChatActivity(String conversationKey);

        void updateStuckSwitch(boolean isStuck);
    }

    public MemberChatSettingPresenter(IViewListener viewListener, long userID) {
        this.viewListener = viewListener;
        this.userID = userID;
        this.user = UserPool.getInstance().getUserById(userID);
        // The key is the user id plus "_" and the member contact type ordinal; a base conversation
        // is created when the pool has none, so conversation is not null after construction.
        this.conversation = ConversationPool.getInstance().getConversationByKey(userID + "_" + Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal());
        if (this.conversation == null) {
            this.conversation = Conversation.createBaseConversation(userID + "_" + Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal());
        }

    }


    public void updateWhole() {
        if (viewListener != null) {
            if (this.user != null) {
                viewListener.updateUserLayout(this.user);
            }

            if (this.conversation != null) {
                viewListener.updateStuckSwitch(this.conversation.getIsStuck());
            }
        }
    }

    /**
     * Asks the server for the opposite of the current pin state, then shows whatever state the
     * pool holds after success rather than the requested value.
     */
    public void changeStuckStatus() {
        if (this.conversation != null) {
            boolean stuckStatus = !this.conversation.getIsStuck();
            if (viewListener != null) {
                viewListener.showProcessing();
            }

            ConversationManager.changeConversationStuck(OrgPool.getInstance().getCurrentOrgID(), this.conversation.getPeerKey(), stuckStatus, new AsyncCallback() {

                @Override
                public void onSuccess(String strJsonData) {
                    // Re-reading from the pool replaces the field, so the object fetched here may
                    // be null if the pool lacks the key.
                    conversation = ConversationPool.getInstance().getConversationByKey(conversation.getKey());
                    if (viewListener != null) {
                        viewListener.updateStuckSwitch(conversation.getIsStuck());
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    if (viewListener != null) {
                        viewListener.showError(errorCode);
                    }
                }

                @Override
                public void onFinish() {
                    if (viewListener != null) {
                        viewListener.hideProcessing();
                    }
                }
            });
        }
    }

    /**
     * Builds a group from the selected ids plus the owner and this user, each added once; an empty
     * or null selection does nothing.
     */
    public void createConversation(List<Long> selectMemberIDs) {
        if (CommonUtil.isValid(selectMemberIDs)) {
            List<Long> idList = new ArrayList<>();
            idList.addAll(selectMemberIDs);

            if (!idList.contains(Owner.getInstance().getId())) {
                idList.add(Owner.getInstance().getId());
            }

            if (!idList.contains(userID)) {
                idList.add(userID);
            }

            // Because the owner and userID are always added, the list has at least two entries
            // whenever this point is reached unless the owner is userID and nothing else was
            // selected.
            if (idList.size() >= 2) {
                if (viewListener != null) {
                    viewListener.showProcessing();
                }

                ArrayList<String> contactKeys = new ArrayList<>();
                // The loop variable shadows the userID field; each id becomes a member contact
                // key.
                for (long userID : idList) {
                    contactKeys.add(Contact.getContactKey(userID, Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal()));
                }


                // The group is created with empty strings for the two text arguments.
                GroupManager.addGroup(OrgPool.getInstance().getCurrentOrgID(), "", "", contactKeys,
                        new AsyncCallback() {
                            @Override
                            public void onSuccess(String strGroupId) {
                                // The success payload is parsed as the new group id; a non-numeric
                                // payload throws NumberFormatException here.
                                Long groupId = Long.parseLong(strGroupId);
                                Contact curGroupContact = GroupPool.getInstance().getGroupById(groupId);
                                // Navigation happens only if the group is already in GroupPool;
                                // otherwise the call ends silently after hideProcessing.
                                if (curGroupContact != null) {
                                    if (viewListener != null) {
                                        viewListener.gotoChatActivity(curGroupContact.getContactKey());
                                    }
                                }
                            }

                            @Override
                            public void onFinish() {
                                if (viewListener != null) {
                                    viewListener.hideProcessing();
                                }
                            }

                            @Override
                            public void onFailure(int errorCode) {
                                if (viewListener != null) {
                                    viewListener.showError(errorCode);
                                }
                            }
                        });
            }
        }
    }

}
