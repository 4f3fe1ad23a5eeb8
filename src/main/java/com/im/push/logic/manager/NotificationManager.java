/*
 * Builds and updates a single status-bar notification that sums up incoming conversation messages
 * while the app is in the background or the screen is locked. addConversationMessage filters and
 * deduplicates messages, records them in static collections, then calls showNotification.
 * showNotification counts messages per peer and either shows the notification or, when in the
 * foreground, resets that bookkeeping. clearNotification resets the same state and cancels the
 * notification; it runs on view resume and on dismissal. Icon, sound and vibrate choices are read
 * from preferences for each notification.
 */
package com.im.push.logic.manager;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import com.im.push.R;
import com.im.push.logic.config.ImPushPrefConfig;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.receiver.ImPCStateReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class NotificationManager {

    private static final String TAG = NotificationManager.class.getSimpleName();

    public static final String EXTRA_FROM_NOTIFICATION = "extra_from_notification";
    private static final String NOTIFICATION_DELETED_ACTION = "com.impush.intent.DELETE";
    /**
     * Activity opened when the notification is tapped; it must be registered before a notification
     * is shown, because the tap intent is built from it.
     */
    private static Class<?> notificationActivity;
    /**
     * Every notification uses this one ID, so each notify replaces the previous one instead of
     * stacking.
     */
    private static final int notificationId = 1;
    /**
     * Quiet window in ms: notifications within 5 s of the last audible one get no sound and no
     * vibration.
     */
    private static final int MIN_RING_DURATION = 1000 * 5;
    /**
     * Message count per peer contact key since the last reset; its size tells one peer from many.
     */
    private static final Map<String, Integer> idKeySet = new HashMap<>();
    private static final List<ConversationMessage> conversationMsgList = new ArrayList<>();
    /**
     * Keyed by message ID, so a message delivered twice is counted and notified only once; the
     * list holds the same messages, and its size is the total shown.
     */
    private static final Map<Long, ConversationMessage> conversationMsgMap = new HashMap<>();

    /**
     * Time of the last notification that was allowed to ring; -1 makes the first one always ring.
     */
    private static long lastNotifyTime = -1;

    private NotificationManager() {

    }

    public static void registerNotificationActivity(Class<?> clz) {
        NotificationManager.notificationActivity = clz;
    }

    public static Class<?> getNotificationActivity() {
        return notificationActivity;
    }

    public static void setNotificationSmallIcon(int resId) {
        ImPushPrefConfig.setInt(ImPushPrefConfig.NOTIFICATION_SMALL_ICON, resId);
    }

    private static int getNotificationSmallIcon() {
        // -1 marks an unset preference, in which case the app's own icon is used.
        int resId = ImPushPrefConfig.getInt(ImPushPrefConfig.NOTIFICATION_SMALL_ICON, -1);
        if (resId == -1) {
            resId = CommonUtil.getAppIconId();
        }
        return resId;
    }

    public static void setNotificationLargeIcon(int resId) {
        ImPushPrefConfig.setInt(ImPushPrefConfig.NOTIFICATION_LARGE_ICON, resId);
    }

    private static int getNotificationLargeIcon() {
        int resId = ImPushPrefConfig.getInt(ImPushPrefConfig.NOTIFICATION_LARGE_ICON, -1);
        if (resId == -1) {
            resId = CommonUtil.getAppIconId();
        }
        return resId;
    }

    public static boolean getSoundState() {
        return ImPushPrefConfig.getBoolean(ImPushPrefConfig.PLAY_SOUND, true);
    }

    public static boolean getVibrateState() {
        return ImPushPrefConfig.getBoolean(ImPushPrefConfig.PLAY_VIBRATE, true);
    }

    public static void setSoundState(boolean bSound) {
        ImPushPrefConfig.setBoolean(ImPushPrefConfig.PLAY_SOUND, bSound);
    }

    public static void setVibrateState(boolean bVibrate) {
        ImPushPrefConfig.setBoolean(ImPushPrefConfig.PLAY_VIBRATE, bVibrate);
    }

    public static void addConversationMessage(ConversationMessage msg) {
        if (msg != null) {
            // The message is dropped entirely when a PC session is signed in and the owner's
            // switch-off preference, keyed by owner ID, is true.
            if (ImPCStateReceiver.getInstance().isPCLogin() && ImPushPrefConfig.getBoolean(Owner.getInstance().getId() + "_message_notify_switch_off", false)) {
                return;
            }
            if (msg.isShowNotification()) {
                Contact peerContact;
                // For a direct message addressed to the owner the peer is the sender; otherwise,
                // for example a group or an outgoing message, the peer is the destination.
                if (msg.getDestType() == Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal() && msg.getDestId() == Owner.getInstance().getId()) {
                    peerContact = msg.getSrcContact();
                } else {
                    peerContact = msg.getDestContact();
                }
                String tip = msg.getNotificationString();
                if (!conversationMsgMap.containsKey(msg.getId())) {
                    conversationMsgMap.put(msg.getId(), msg);
                    conversationMsgList.add(msg);
                    showNotification(peerContact.getContactKey(), peerContact.getName(), tip);
                }
            }
        }
    }

    private static void showNotification(String peerKey, String peerName, String content) {
        Context context = IMLibManager.getContext();
        // No context, app in the background or screen locked all count as background; only then,
        // with non-empty content and a signed-in owner, is a notification shown.
        boolean bBackground = (context == null || CommonUtil.isBackground() || CommonUtil.isScreenLocked(context));
        Logger.v(TAG, "showNotification, context:" + context + ", isBackground:" + bBackground);
        if (context != null && CommonUtil.isValid(content) && bBackground && Owner.getInstance().getId() > 0) {
            android.app.NotificationManager nm = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
            //1.set small icon for notification
            notificationBuilder.setSmallIcon(getNotificationSmallIcon());

            //2.set large icon for notification
            Bitmap b = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), getNotificationLargeIcon());
            // Scales the large icon to 60% of the system size, truncating: a 64 px slot gives 38
            // px.
            int width = (int) (context.getResources().getDimensionPixelOffset(android.R.dimen.notification_large_icon_width) * 0.6);
            int height = (int) (context.getResources().getDimension(android.R.dimen.notification_large_icon_height) * 0.6);
            notificationBuilder.setLargeIcon(Bitmap.createScaledBitmap(b, width, height, false));
            //3.set sound
            Uri sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.im_bubble);
            //4.set status panel
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setOnlyAlertOnce(false);
            notificationBuilder.setLights(0xFF00FF00, 300, 1000);
            //5. set sound
            if (System.currentTimeMillis() - lastNotifyTime <= MIN_RING_DURATION) {
                notificationBuilder.setSound(null);
            } else {
                lastNotifyTime = System.currentTimeMillis();
                if (getSoundState()) {
                    notificationBuilder.setSound(sound);
                }
                //6.set vibrate
                if (getVibrateState()) {
                    notificationBuilder.setVibrate(new long[]{0, 100, 200, 300});
                }
            }
            notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
            // Counts per peer; only the map's size is read below, not the counts.
            if (!idKeySet.containsKey(peerKey)) {
                idKeySet.put(peerKey, 1);
            } else {
                idKeySet.put(peerKey, idKeySet.get(peerKey) + 1);
            }
            int total = conversationMsgList.size();
            // With one peer, the title is the peer name plus the total when above 1, such as
            // name(3). With several peers, the title is the app name and the text is a tip
            // formatted with the peer count and message total, such as 2 and 5.
            if (idKeySet.size() == 1) {
                notificationBuilder.setContentTitle(peerName + (total > 1 ? String.format("(%d)", total) : ""));
                notificationBuilder.setContentText(Html.fromHtml(content));
            } else {
                notificationBuilder.setContentTitle(CommonUtil.getAppName());
                String strTip = String.format(context.getString(R.string.IM_NOTIFICATION_MULTI_TIP), idKeySet.size(), total);
                notificationBuilder.setContentText(strTip);
            }
            notificationBuilder.setTicker(peerName + ":" + content);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            }
            //7.set from activity type
            Intent selectIntent = new Intent(context, getNotificationActivity());
            selectIntent.putExtra(EXTRA_FROM_NOTIFICATION, true);
            // FLAG_CANCEL_CURRENT replaces any earlier pending intent, so the tap carries fresh
            // extras.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, selectIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            notificationBuilder.setContentIntent(contentIntent);
            // Broadcast sent when the user dismisses the notification, so the counts can be reset.
            Intent delIntent = new Intent(NOTIFICATION_DELETED_ACTION);
            PendingIntent pendingDeleteIntent = PendingIntent.getBroadcast(context, 0, delIntent, 0);
            notificationBuilder.setDeleteIntent(pendingDeleteIntent);
            Notification notification = notificationBuilder.build();
            nm.notify(notificationId, notification);
        } else {
            // When no notification is shown, for example with the app in the foreground, the
            // counts reset so a later background notification counts from this point.
            if (CommonUtil.isValid(idKeySet)) {
                idKeySet.clear();
                conversationMsgList.clear();
                conversationMsgMap.clear();
            }
        }
    }

    /**
     * Called on view resume and on dismissal; it cancels the notification only when there is
     * tracked state to clear.
     */
    public static void clearNotification(Context context) {
        if (CommonUtil.isValid(idKeySet)) {
            idKeySet.clear();
            conversationMsgList.clear();
            conversationMsgMap.clear();
            ((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
        }
    }
}
