package com.privalio.ui.customize.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import com.privalio.R;

import io.bravitra.starfish.StarfishSDKApplication;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.config.PrefConfig;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.message.conversation.AnnouncementMessage;
import io.bravitra.starfish.logic.model.message.conversation.AppAccountChatMessage;
import io.bravitra.starfish.logic.model.message.conversation.AppAccountChatMessageV2;
import io.bravitra.starfish.logic.model.message.conversation.ChatMessage;
import io.bravitra.starfish.logic.model.message.conversation.MediaMessage;
import io.bravitra.starfish.logic.model.message.conversation.WebPageMessage;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统Notification通知类.
 */

public class CommonNotification {

    /**
     * One notification id is used throughout, so each new message replaces the single shown
     * notification and never stacks a second one.
     */
    private static final int                    notificationId = 1;

    /**
     * Maps each conversation key to its message count. Its size is the number of distinct
     * conversations shown in the merged notification.
     */
    private static final Map<String, Integer>   idKeySet = new HashMap<>();
    private static final List<ConversationMessage> conversationMsgList = new ArrayList<>();
    /**
     * Message ids already notified. A repeated message id is skipped, so it neither changes the
     * count nor rings again.
     */
    private static final Map<Long, ConversationMessage> conversationMsgMap = new HashMap<>();

    /**
     * Time in milliseconds of the last notification that was allowed to ring or vibrate. -1 lets
     * the first notification always alert.
     */
    private static long lastNotifyTime = -1;
    private static final int MIN_RING_DURATION = 5000;

    private static String NOTIFICATION_SMALL_ICON = "notification_small_icon";
    private static String NOTIFICATION_LARGE_ICON = "notification_large_icon";

    private CommonNotification() {
    }

    /**
     * 显示Notification消息
     */
    public static void addConversationMessage(ConversationMessage message) {
        if (message == null) {
            return;
        }
        // The preference key is built per owner id, so each signed-in account has its own switch
        // for muting notifications.
        if (PrefConfig.getBoolean(Owner.getInstance().getId() + "_message_notify_switch_off", false)) {
            return;
        }
        // Only these message types ever produce a notification; all others return here.
        if (!(2 == message.getType() || 3==message.getType() || 4 == message.getType() ||5 == message.getType()
                || 6 == message.getType() || 7 == message.getType() || 216 == message.getType())) {
            return;
        }

        Contact peerContact;

        // In a one-to-one chat addressed to the owner, the peer is the sender. Otherwise the peer
        // is the destination, such as a group.
        if (message.getDestType() == Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal() && message.getDestId() == Owner.getInstance().getId()) {
            peerContact = message.getSrcContact();
        } else {
            peerContact = message.getDestContact();
        }

        boolean isSameOrg = false;
        if (message.getScopeOrgId() == OrgPool.getInstance().getCurrentOrgID()) {
            isSameOrg = true;
        }

        boolean isSelfSend = (message.getSrcId() == Owner.getInstance().getId()) ? true : false;
        boolean isAnnouncementMessage = (message instanceof AnnouncementMessage) ? true : false;
        // The owner's own messages are skipped, except announcements. Messages from an org other
        // than the current one are skipped too.
        if (isSameOrg && (!isSelfSend || isAnnouncementMessage)) {
            String content = getNotificationContent(peerContact, message);

            if (!conversationMsgMap.containsKey(message.getId())) {
                conversationMsgMap.put(message.getId(), message);
                conversationMsgList.add(message);
                showNotification(peerContact.getContactKey(), peerContact.getName(), content);
            }
        }
    }

    private static String getNotificationContent(Contact peerContact, ConversationMessage message){
        String content = null;
        if (message instanceof ChatMessage) {
            // For a member peer the content is shown as is. For any other peer it is prefixed with
            // "sender:".
            boolean isPeer = peerContact instanceof Member;
            if (isPeer) {
                content = message.getContentForConversation();
            } else {
                content = message.getSrcContact().getName() + ":" + message.getContentForConversation();
            }
        } else if (message instanceof MediaMessage) {
            MediaMessage mediaMessage = (MediaMessage) message;

            content = getMediaMessageContent(mediaMessage);
            boolean isPeer = peerContact instanceof Member;
            if (!isPeer) {
                content = message.getSrcContact().getName() + ":" + content;
            }
        } else if (message instanceof AppAccountChatMessage) {
            AppAccountChatMessage appAccountChatMessage = (AppAccountChatMessage) message;

            content = appAccountChatMessage.getNotificationString();
        } else if (message instanceof AppAccountChatMessageV2) {
            AppAccountChatMessageV2 appAccountChatMessageV2 = (AppAccountChatMessageV2) message;

            content = appAccountChatMessageV2.getNotificationString();
        } else if (message instanceof WebPageMessage) {
            content = ((WebPageMessage) message).getNotificationString();
        } else if (message instanceof AnnouncementMessage) {
            content = StarfishSDKApplication.getContext().getString(R.string.announcement_name) + ":" + message.getContentForConversation();
        }
        // Null when no branch matches, and showNotification then posts nothing.
        return content;
    }

    private static String getMediaMessageContent(MediaMessage message){
        return message.isAudioMessage() ?
                StarfishSDKApplication.getContext().getString(R.string.chat_audio) :
                (message.isImageMessage() ? StarfishSDKApplication.getContext().getString(R.string.chat_image) :
                StarfishSDKApplication.getContext().getString(R.string.chat_file));
    }


    /**
     * 设置Notification小图标
     *
     * @param res 要设置的图标资源ID
     */
    public static void setNotificationSmallIcon(int res) {
        PrefConfig.setInt(NOTIFICATION_SMALL_ICON, res);
    }

    /**
     * 获取Notification设置的小图标ID
     */
    private static int getNotificationSmallIcon() {
        // -1 means no icon has been set, so the app's own launcher icon is used.
        int iconId = PrefConfig.getInt(NOTIFICATION_SMALL_ICON, -1);
        if (iconId == -1) {
            iconId = getAppIconId();
        }
        return iconId;
    }

    /**
     * 设置Notification大图标
     *
     * @param res 要设置的图标资源ID
     */
    public static void setNotificationLargeIcon(int res) {
        PrefConfig.setInt(NOTIFICATION_LARGE_ICON, res);
    }

    /**
     * 获取Notification设置的大图标ID
     */
    private static int getNotificationLargeIcon() {
        int iconId = PrefConfig.getInt(NOTIFICATION_LARGE_ICON, -1);
        if (iconId == -1) {
            iconId = getAppIconId();
        }
        return iconId;
    }

    /**
     * 获取APP的图标ID
     */
    private static int getAppIconId() {
        int icon;
        try {
            PackageManager pm = StarfishSDKApplication.getContext().getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(StarfishSDKApplication.getContext().getPackageName(), 0);
            icon = info.icon;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logException(e);
            // Falls back to the bundled icon if the package cannot be looked up.
            icon = R.drawable.starfish_icon;
        }
        return icon;
    }

    private static void showNotification(String key, String name, String content) {
        Context context = StarfishSDKApplication.getContext();

        // Posts only when the app is in the background or the screen is locked. While in the
        // foreground the message is still recorded in the lists and maps, but no notification
        // appears.
        boolean isBackground = CommonUtil.isBackground() || CommonUtil.isScreenLocked(context);
        if (null != content && isBackground) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);

            notificationBuilder.setSmallIcon(getNotificationSmallIcon());


            Bitmap largeBitmap = BitmapFactory.decodeResource(context.getResources(), getNotificationLargeIcon());
            // Both sides are scaled to 60% of the system large icon size. For example, 64px
            // becomes 38px after truncation.
            int size = (int) (context.getResources().getDimensionPixelOffset(android.R.dimen.notification_large_icon_width)*0.6);
            int height = (int) (context.getResources().getDimension(android.R.dimen.notification_large_icon_height)*0.6);
            Bitmap bitmap = Bitmap.createScaledBitmap(largeBitmap, size, height, false);
            notificationBuilder.setLargeIcon(bitmap);

            Intent select = new Intent(context, StarfishSDKApplication.getNotificationActivity());
            select.putExtra("extra_chat_activity_back", true);
            select.putExtra("extra_from_notification", true);
            PendingIntent contentIntent =
                    PendingIntent.getActivity(context, 0, select, PendingIntent.FLAG_CANCEL_CURRENT);

            Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.bubble);

            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setOnlyAlertOnce(false);
            notificationBuilder.setLights(0xff00ff00, 300, 1000);

            // Ring and vibrate at most once within MIN_RING_DURATION
            if (System.currentTimeMillis() - lastNotifyTime <= MIN_RING_DURATION) {
                notificationBuilder.setSound(null);
            } else {
                lastNotifyTime = System.currentTimeMillis();
                if (getSoundState()) {
                    notificationBuilder.setSound(soundUri);
               }
                if (getVibrateState()) {
                    notificationBuilder.setVibrate(new long[]{0, 100, 200, 300});
               }
            }

            notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS);

            if (idKeySet.containsKey(key)) {
                // The count per key is kept, but only the number of keys is read below.
                idKeySet.put(key, idKeySet.get(key)+1);
            } else {
                idKeySet.put(key, 1);
            }

            int messageCount = conversationMsgList.size();
            // With a single conversation the title is its name plus the total message count when
            // above 1. With several conversations a summary of conversation count and message
            // count is shown instead.
            if (idKeySet.size() == 1) {
                notificationBuilder.setContentTitle(name + (messageCount > 1 ? String.format("(%d)", messageCount) : ""));
                notificationBuilder.setContentText(Html.fromHtml(content));
            } else {
                notificationBuilder.setContentTitle(context.getString(R.string.app_name));
                String strTip =  String.format(context.getString(R.string.notification_tip_mult), idKeySet.size(), messageCount);
                notificationBuilder.setContentText(strTip);
            }
            notificationBuilder.setTicker(name + ":" + content);
            notificationBuilder.setContentIntent(contentIntent);

            Notification notification = notificationBuilder.build();
            manager.notify(notificationId, notification);
        }
    }

    /**
     * 清除所有Notification
     */
    public static void clearNotification(Context applicationContext) {
        // Resets all counts and the duplicate check, so later messages start a new summary.
        idKeySet.clear();
        conversationMsgList.clear();
        conversationMsgMap.clear();
        NotificationManager manager = (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(notificationId);
    }

    /**
     * 获取设置的铃声状态
     */
    public static boolean getSoundState() {
        return PrefConfig.getBoolean("play_sound", true);
    }

    /**
     * 获取设置的震动状态
     */
    public static boolean getVibrateState() {
        return PrefConfig.getBoolean("play_vibrate", true);
    }

    /**
     * 设置铃声状态
     */
    public static void setSoundState(boolean playSound) {
        PrefConfig.setBoolean("play_sound", playSound);
    }

    /**
     * 设置震动状态
     */
    public static void setVibrateState(boolean playVibrate) {
        PrefConfig.setBoolean("play_vibrate", playVibrate);
    }

}
