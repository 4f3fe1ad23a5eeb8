package com.garriVex.logic.manager.huanxin;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMError;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMMultiDeviceListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMucSharedFile;
import com.hyphenate.easeui.controller.EaseUI;
import com.garriVex.logic.notification.InnerNotifyManager;
import com.elteVia.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.common.util.JSONUtil;
import com.elteVia.common.util.task.DataThreadPool;
import com.elteVia.common.util.task.Job;
import com.elteVia.eventbus.common.EventHxConnected;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import com.elteVia.eventbus.group.EventGroupAnnouncementUpdate;
import com.elteVia.eventbus.message.EventMessageReceive;
import com.elteVia.logic.client.model.AsyncCallback;
import com.elteVia.logic.config.ErrorConfig;
import io.bravitra.starfish.logic.config.PrefConfig;
import com.elteVia.manager.GroupDisturbManager;
import com.elteVia.manager.huanxin.EMErrorConstant;
import com.elteVia.manager.server.MessageManager;
import com.elteVia.manager.server.UserManager;
import com.elteVia.model.greendao.Owner;
import com.elteVia.model.greendao.User;
import com.elteVia.model.pool.UserPool;
import com.elteVia.ui.chat.HistoryMsgPresenter;
import com.elteVia.ui.chat.SystemUserInitialPresenter;

import java.util.List;

import org.json.JSONObject;

/**
 * Holds the SDK listeners as static instances shared across the whole process. Each is
 * package-private, so only code in this package can reach them.
 */
public class EMGlobalListener {
    private static final String TAG = "EMGlobalListener";

    static EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onDisconnected(int errorCode) {
            Logger.v(TAG, "onDisconnect, error code: " + errorCode + ", error:" + EMErrorConstant.getErrorMsg(errorCode));
            // Only these two codes sign the user out, each with its own logout code. Every other
            // disconnect code is just logged.
            if(errorCode == EMError.USER_REMOVED){
                Logger.v(TAG, "onDisconnect, USER_REMOVED");
                IMLibManager.getInstance().signOut(ErrorConfig.ErrorMessage.EC_LOGOUT_BY_EM_USER_REMOVE.getErrorCode());
            }else if (errorCode == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                Logger.v(TAG, "onDisconnect, USER_LOGIN_ANOTHER_DEVICE");
                // 帐号在其他设备登录，退出登录
                IMLibManager.getInstance().signOut(ErrorConfig.ErrorMessage.EC_LOGOUT_BY_EM_LOGIN_ANOTHER_DEVICE.getErrorCode());
            }
        }
        @Override
        public void onConnected() {
            Logger.v(TAG, "onConnected");
            // 刷新群列表和会话列表
            EMClient.getInstance().groupManager().loadAllGroups();
            EMClient.getInstance().chatManager().loadAllConversations();
            // 发送环信已经连接的事件
            EventDelegate.sendEventMsg(new EventHxConnected());
            // 更新当前用户环信昵称，用于推送提醒
            if (UserPool.getInstance().getUserById(Owner.getInstance().getId()) == null) {
                UserManager.fetchCommonUserBaseInfoFromNet(Owner.getInstance().getId(), new AsyncCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        DataThreadPool.submit(new Job(){
                            @Override
                            protected void run() {
                                // The pool is re-read here rather than using the callback's data.
                                // If the owner still isn't there, the nickname update is skipped
                                // without a log.
                                User owner = UserPool.getInstance().getUserById(Owner.getInstance().getId());
                                if(owner != null) {
                                    // updatePushNickname returns its result directly, which is why
                                    // it runs as a pool job instead of on the network callback
                                    // thread.
                                    boolean result = EMClient.getInstance().pushManager().updatePushNickname(owner.getName());
                                    Logger.v(TAG, "update user nick name:" + owner.getName() + (result ? " success" : " failed"));
                                }
                            }
                        });
                    }
                });
            }
            // 如果没安装过app，获取历史消息
            if (!PrefConfig.getBoolean("is_install_before_" + Owner.getInstance().getId(), false)) {
                HistoryMsgPresenter.getInstance().begin(Owner.getInstance().getId());
            }
            //如果没获取过系统账号，初始化系统账号
            if (!PrefConfig.getBoolean("is_get_system_user_before_" + Owner.getInstance().getId(), false)) {
                SystemUserInitialPresenter.getInstance().begin(Owner.getInstance().getId());
            }
        }
    };

    static EMContactListener contactListener = new EMContactListener() {
        @Override
        public void onContactAdded(String username) {
            Logger.v(TAG, "onContactAdded");
            // The pool entry is built from the username alone; no other profile data is filled in
            // here. Deleting a contact does not remove it from the pool.
            User newFriend = new User(username);
            UserPool.getInstance().addUser(newFriend);
        }

        @Override
        public void onContactDeleted(String username) {
            Logger.v(TAG, "onContactDeleted");
        }

        @Override
        public void onContactInvited(String username, String reason) {
            Logger.v(TAG, "onContactInvited");
        }

        @Override
        public void onFriendRequestAccepted(String username) {
            Logger.v(TAG, "onFriendRequestAccepted");
        }

        @Override
        public void onFriendRequestDeclined(String username) {
            Logger.v(TAG, "onFriendRequestDeclined");
        }
    };

    static EMGroupChangeListener groupChangeListener = new EMGroupChangeListener() {
        @Override
        public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
            Logger.v(TAG, "onInvitationReceived, groupID:" + groupId + ", groupName:" + groupName +
                    ", inviter:" + inviter + ", reason:" + reason);
        }

        @Override
        public void onInvitationAccepted(String groupId, String invitee, String reason) {
            Logger.v(TAG, "onInvitationAccepted, groupID:" + groupId + ", invitee:" + invitee +", reason:" + reason);
        }

        @Override
        public void onInvitationDeclined(String groupId, String invitee, String reason) {
            Logger.v(TAG, "onInvitationDeclined, groupID:" + groupId + ", invitee:" + invitee +", reason:" + reason);
        }

        @Override
        public void onUserRemoved(String groupId, String groupName) {
            Logger.v(TAG, "onUserRemoved, groupID:" + groupId + ", groupName:" + groupName);
        }

        @Override
        public void onGroupDestroyed(String groupId, String groupName) {
            Logger.v(TAG, "onGroupDestroyed, groupID:" + groupId + ", groupName:" + groupName);
        }

        @Override
        public void onRequestToJoinReceived(String groupId, String groupName, String applyer, String reason) {
            Logger.v(TAG, "onRequestToJoinReceived, groupID:" + groupId + ", groupName:" + groupName + ","
                    + "applyer:" + applyer + ", reason:" + reason);
        }

        @Override
        public void onRequestToJoinAccepted(String groupId, String groupName, String accepter) {
            Logger.v(TAG, "onRequestToJoinAccepted, groupID:" + groupId + ", groupName:" + groupName + ","
                    + "accepter:" + accepter);
        }

        @Override
        public void onRequestToJoinDeclined(String groupId, String groupName, String decliner, String reason) {
            Logger.v(TAG, "onRequestToJoinDeclined, groupID:" + groupId + ", groupName:" + groupName + ","
                    + "decliner:" + decliner + ", reason:" + reason);
        }

        @Override
        public void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage) {
            Logger.v(TAG, "onAutoAcceptInvitationFromGroup, groupID:" + groupId + ", inviter:" + inviter + ","
                    + "inviteMessage:" + inviteMessage);
        }

        @Override
        public void onMuteListAdded(String groupId, List<String> mutes, long muteExpire) {
            Logger.v(TAG, "onMuteListAdded, groupID:" + groupId + ", mutes:" + mutes + ","
                    + "muteExpire:" + muteExpire);
        }

        @Override
        public void onMuteListRemoved(String groupId, List<String> mutes) {
            Logger.v(TAG, "onMuteListRemoved, groupID:" + groupId + ", mutes:" + mutes);
        }

        @Override
        public void onAdminAdded(String groupId, String administrator) {
            Logger.v(TAG, "onAdminAdded, groupID:" + groupId + ", administrator:" + administrator);
        }

        @Override
        public void onAdminRemoved(String groupId, String administrator) {
            Logger.v(TAG, "onAdminRemoved, groupID:" + groupId + ", administrator:" + administrator);
        }

        @Override
        public void onOwnerChanged(String groupId, String newOwner, String oldOwner) {
            Logger.v(TAG, "onOwnerChanged, groupID:" + groupId + ", newOwner:" + newOwner + ", oldOwner:" + oldOwner);
        }

        @Override
        public void onMemberJoined(String groupId, String member) {
            Logger.v(TAG, "onMemberJoined, groupID:" + groupId + ", member:" + member);
        }

        @Override
        public void onMemberExited(String groupId, String member) {
            Logger.v(TAG, "onMemberExited, groupID:" + groupId + ", member:" + member);
        }

        @Override
        public void onAnnouncementChanged(String groupId, String announcement) {
            Logger.v(TAG, "onAnnouncementChanged, groupID:" + groupId + ", announcement:" + announcement);
            // The announcement is expected to be JSON carrying an "announcement" field. Only when
            // that field is empty or missing are the cached copy and the update event touched; a
            // non-empty announcement changes nothing here. Text that does not parse is logged and
            // ignored.
            if(CommonUtil.isValid(announcement)) {
                try {
                    JSONObject json = new JSONObject(announcement);
                    String announcementText = JSONUtil.getString(json, "announcement");
                    if(!CommonUtil.isValid(announcementText)) {
                        // The cached copy is removed before the event is sent, so subscribers
                        // reading the preference already see it gone.
                        PrefConfig.remove("announcement_" + groupId);
                        EventDelegate.sendEventMsg(new EventGroupAnnouncementUpdate(groupId));
                    }
                } catch (Exception e) {
                  Logger.logException(e);
                }
            }
        }

        @Override
        public void onSharedFileAdded(String groupId, EMMucSharedFile sharedFile) {
            Logger.v(TAG, "onSharedFileAdded, groupID:" + groupId + ", sharedFile:" + sharedFile);
        }

        @Override
        public void onSharedFileDeleted(String groupId, String fileId) {
            Logger.v(TAG, "onSharedFileDeleted, groupID:" + groupId + ", fileId:" + fileId);
        }
    };

    /**
     * Events synced from the account's other devices are only logged. No local state changes on
     * any of them.
     */
    static EMMultiDeviceListener multiDeviceListener = new EMMultiDeviceListener(){

        @Override
        public void onContactEvent(int event,  String target,  String ext){

            switch(event) {

                case EMMultiDeviceListener.CONTACT_REMOVE:
                    Logger.v(TAG, "EMMultiDeviceListener.CONTACT_REMOVE, target:" + target);
                    //好友移除
                    break;
                case EMMultiDeviceListener.CONTACT_ACCEPT:
                    //好友申请通过
                    Logger.v(TAG, "EMMultiDeviceListener.CONTACT_ACCEPT, target:" + target);
                    break;
                case EMMultiDeviceListener.CONTACT_DECLINE:
                    //好友申请被拒绝
                    Logger.v(TAG, "EMMultiDeviceListener.CONTACT_DECLINE, target:" + target);
                    break;
                case EMMultiDeviceListener.CONTACT_BAN:
                    //好友被加入黑名单
                    Logger.v(TAG, "EMMultiDeviceListener.CONTACT_BAN, target:" + target);
                    break;
                case EMMultiDeviceListener.CONTACT_ALLOW:
                    //好友从黑名单中移除
                    Logger.v(TAG, "EMMultiDeviceListener.CONTACT_ALLOW, target:" + target);
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onGroupEvent( int event,  String target, List<String> usernames){

            switch(event) {

                case EMMultiDeviceListener.GROUP_CREATE:
                    //多设备端创建群组
                    Logger.v(TAG, "EMMultiDeviceListener.onGroupEvent, target:" + target);
                    break;
                case EMMultiDeviceListener.GROUP_DESTROY:
                    //多设备端销毁群组
                    Logger.v(TAG, "EMMultiDeviceListener.GROUP_DESTROY, target:" + target);
                    break;
                case EMMultiDeviceListener.GROUP_JOIN:
                    //多设备申请加群
                    Logger.v(TAG, "EMMultiDeviceListener.GROUP_JOIN, target:" + target);
                    break;
                case EMMultiDeviceListener.GROUP_LEAVE:
                    //多设备端退群
                    Logger.v(TAG, "EMMultiDeviceListener.GROUP_LEAVE, target:" + target);break;
                case EMMultiDeviceListener.GROUP_APPLY:
                    //多设备收到加群申请
                    Logger.v(TAG, "EMMultiDeviceListener.GROUP_APPLY, target:" + target);break;
                case EMMultiDeviceListener.GROUP_APPLY_ACCEPT:
                    //多设备同意加群申请
                    Logger.v(TAG, "EMMultiDeviceListener.GROUP_APPLY_ACCEPT, target:" + target);break;
                case EMMultiDeviceListener.GROUP_APPLY_DECLINE:
                    //多设备拒绝加群申请
                    Logger.v(TAG, "EMMultiDeviceListener.GROUP_APPLY_DECLINE, target:" + target);break;
                case EMMultiDeviceListener.GROUP_INVITE:
                    //多设备邀请群成员
                    Logger.v(TAG, "EMMultiDeviceListener.GROUP_INVITE, target:" + target);break;
                case EMMultiDeviceListener.GROUP_INVITE_ACCEPT:
                    //多设备接受加群邀请
                    Logger.v(TAG, "EMMultiDeviceListener.GROUP_INVITE_ACCEPT, target:" + target);break;
                case EMMultiDeviceListener.GROUP_INVITE_DECLINE:
                    //多设备拒绝加群邀请
                    Logger.v(TAG, "EMMultiDeviceListener.GROUP_INVITE_DECLINE, target:" + target);break;
                case EMMultiDeviceListener.GROUP_KICK:
                    //多设备被踢出群
                    Logger.v(TAG, "EMMultiDeviceListener.GROUP_KICK, target:" + target);break;
                case EMMultiDeviceListener.GROUP_BAN:
                    //多设备群成员加入群黑名单
                    Logger.v(TAG, "EMMultiDeviceListener.GROUP_BAN, target:" + target);break;
                case EMMultiDeviceListener.GROUP_ALLOW:
                    //多设备群成员从群黑名单移除
                    Logger.v(TAG, "EMMultiDeviceListener.GROUP_ALLOW, target:" + target);break;
                case EMMultiDeviceListener.GROUP_BLOCK:
                    //多设备屏蔽群消息
                    Logger.v(TAG, "EMMultiDeviceListener.GROUP_BLOCK, target:" + target);break;
                case EMMultiDeviceListener.GROUP_UNBLOCK:
                    //多设备取消屏蔽群消息
                    Logger.v(TAG, "EMMultiDeviceListener.GROUP_UNBLOCK, target:" + target);break;
                case EMMultiDeviceListener.GROUP_ASSIGN_OWNER:
                    //多设备授权群主
                    Logger.v(TAG, "EMMultiDeviceListener.GROUP_ASSIGN_OWNER, target:" + target);break;
                case EMMultiDeviceListener.GROUP_ADD_ADMIN:
                    //多设备添加群管理员
                    Logger.v(TAG, "EMMultiDeviceListener.GROUP_ADD_ADMIN, target:" + target);break;
                case EMMultiDeviceListener.GROUP_REMOVE_ADMIN:
                    //多设备移除群管理员
                    Logger.v(TAG, "EMMultiDeviceListener.GROUP_REMOVE_ADMIN, target:" + target);break;
                case EMMultiDeviceListener.GROUP_ADD_MUTE:
                    //多设备禁群成员发言
                    Logger.v(TAG, "EMMultiDeviceListener.GROUP_ADD_MUTE, target:" + target);break;
                case EMMultiDeviceListener.GROUP_REMOVE_MUTE:
                    //多设备取消禁言群成员
                    Logger.v(TAG, "EMMultiDeviceListener.GROUP_REMOVE_MUTE, target:" + target);break;
                default:
                    break;
            }

        }
    };

    static EMMessageListener messageListener = new EMMessageListener() {

        // Hands the SDK's batch list to the registered receiver on a DataThreadPool job, so the
        // receiver's work never runs on the SDK callback thread. The receiver gets the same list
        // instance the SDK passed in.
        private void onReceivePushMsg(final List<EMMessage> messages) {
            DataThreadPool.submit(new Job(){
                @Override
                protected void run() {
                    // The callback is read when the job runs on the pool thread, not when the
                    // batch arrives. If no receiver is registered at that moment, the batch is
                    // silently dropped for this path.
                    if (pushMsgCallback != null) {
                        pushMsgCallback.onReceive(messages);
                    }
                }
            });
        }

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                Logger.v(TAG, "onMessageReceived id : " + message.getMsgId() + ", msg:" + message.toString());
                // The try covers only the custom-attribute logging. A failure there is logged, and
                // the message still goes on to notification and receiveCommonMsg.
                try {
                    int msgType = message.getIntAttribute("yxt_msg_type", -1);
                    // Only a positive type counts as a custom message. A missing attribute reads
                    // as -1, and zero or negative values are treated the same way.
                    if(msgType > 0) {
                        Logger.v(TAG, "custom msg type:" + message.getIntAttribute("yxt_msg_type", -1) + "\n"
                                + "custom msg body:" + message.getStringAttribute("yxt_msg_body", ""));
                    }
                } catch (Exception e) {
                   Logger.logException(e);
                }
                // A system notification is raised only while the app is in the background and the
                // recipient id is not in the do-not-disturb list. In the foreground, nothing is
                // shown from here.
                if (CommonUtil.isBackground() && !GroupDisturbManager.getInstance().isGroupDisturb(message.getTo())) {
                    EaseUI.getInstance().getNotifier().onNewMsg(message);
                }
                MessageManager.receiveCommonMsg(message);
            }
            // Empty batches never reach the push callback. The inner notification and the receive
            // event below still fire even for an empty list.
            if(messages.size() > 0) {
                onReceivePushMsg(messages);
            }
            InnerNotifyManager.getInstance().receiveMsg(messages);
            // One event is posted per batch, however many messages it held, so subscribers must
            // not count on one event per message.
            EventDelegate.sendEventMsg(new EventMessageReceive(1));
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                Logger.v(TAG, "onCmdMessageReceived id : " + message.getMsgId() + ", msg:" + message.toString());
                try {
                    int msgType = message.getIntAttribute("yxt_msg_type", -1);
                    // Only command messages with a positive custom type reach receiveCmdMsg; the
                    // rest are just logged. Because the call is inside the try, an exception from
                    // receiveCmdMsg is logged and the loop moves on to the next message.
                    if(msgType > 0) {
                        Logger.v(TAG, "custom msg type:" + message.getIntAttribute("yxt_msg_type", -1) + "\n"
                                + "custom msg body:" + message.getStringAttribute("yxt_msg_body", ""));
                        MessageManager.receiveCmdMsg(message);
                    }
                } catch (Exception e) {
                   Logger.logException(e);
                }
            }
            // All command messages in the batch, including those skipped above, are still handed
            // to the push callback.
            if(messages.size() > 0) {
                onReceivePushMsg(messages);
            }
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                Logger.v(TAG, "onMessageRead id : " + message.getMsgId());
            }
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                Logger.v(TAG, "onMessageDelivered id : " + message.getMsgId() + ", msg:" + message.toString());
            }
        }

        @Override
        public void onMessageChanged(EMMessage msgId, Object change) {
            Logger.v(TAG, "onMessageChanged id : " + msgId.getMsgId() + ", msg:" + msgId.toString());
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                Logger.v(TAG, "onMessageRecalled id : " + message.getMsgId() + ", msg:" + message.toString());
            }
        }
    };

    /**
     * Receives every non-empty batch of normal and command messages, on a pool thread.
     */
    public interface IPushMsgCallback {
        void onReceive(List<EMMessage> imMsgList);
    }

    private static IPushMsgCallback pushMsgCallback;
    /**
     * A later call replaces the earlier receiver, and passing null stops further delivery. Only
     * one receiver is held at a time.
     */
    public static void registerReceiverPushMsgCallback(IPushMsgCallback receiver) {
        pushMsgCallback = receiver;
    }
}
