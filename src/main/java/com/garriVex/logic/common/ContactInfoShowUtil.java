package com.garriVex.logic.common;

import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.garriVex.R;
import com.elteVia.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.CommonUtil;
import io.bravitra.starfish.common.util.StringUtils;
import com.elteVia.common.util.imageloader.ImageLoaderUtil;
import com.elteVia.common.util.task.DataThreadPool;
import com.elteVia.common.util.task.Job;
import com.elteVia.logic.client.model.AsyncCallback;
import com.elteVia.logic.config.Constants;
import com.elteVia.manager.server.UserManager;
import com.elteVia.model.common.Contact;
import com.elteVia.model.greendao.User;
import com.elteVia.model.pool.UserPool;
import com.elteVia.ui.util.UiThreadUtil;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 用于对联系人的头像，昵称等显示
 */

public class ContactInfoShowUtil {
    private static final String TAG = ContactInfoShowUtil.class.getSimpleName();

    /**
     * At most 998 regular ids and 998 system ids go into one request. The other ids stay in
     * pendingUsers.
     */
    private static final int LIMIT_UPDATE_COUNT = 998;
    /**
     * A one-second delay, so show calls made within it share one fetch.
     */
    private static final int UPDATE_TIME_INTERVAL = 1 * 1000;// 定时器更新ui

    private static volatile ContactInfoShowUtil instance;

    /**
     * Maps a user id to the views waiting for it. Always accessed under pendingLock.
     */
    private Map<String, ArrayList<Content>> pendingUsers = new HashMap<>();
    private Lock pendingLock = new ReentrantLock();
    /**
     * Non-null while a batch is scheduled. It is reset in doUpdateFromServer so the next add
     * schedules a new batch.
     */
    private Timer updateTimer;

    public static ContactInfoShowUtil getInstance() {
        if (instance == null) {
            instance = new ContactInfoShowUtil();
        }
        return instance;
    }

    private ContactInfoShowUtil() {

    }

    /**
     * 显示群聊的名称
     *
     * @param groupID  群聊线程id
     * @param nameView 选中的view
     */
    public void showGroupName(String groupID, TextView nameView) {
        if (CommonUtil.isValid(groupID) && null != nameView) {
            // The tag is set before any lookup. A late server result then applies only if this
            // view still shows the same group, since list rows get reused.
            nameView.setTag(Constants.VIEW_TAG_KEY, groupID);
            EMGroup emGroup = EMClient.getInstance().groupManager().getGroup(groupID);
            if (emGroup != null) {
                nameView.setText(emGroup.getGroupName());
            } else {
                // The soft reference lets the view be collected while the request runs.
                final SoftReference<TextView> viewRef = new SoftReference<>(nameView);
                // Cleared so a reused view does not keep showing the previous group's name.
                nameView.setText("");
                DataThreadPool.submit(new Job() {
                    EMGroup emGroup;
                    @Override
                    protected void run() {
                        try {
                            // On an exception emGroup stays null, and the view shows the
                            // left-or-dismissed text.
                            emGroup = EMClient.getInstance().groupManager().getGroupFromServer(groupID);
                        } catch (Exception e) {
                            Logger.logException(e);
                        }
                    }

                    @Override
                    protected void onPostRun() {
                        TextView nameView = viewRef.get();
                        if (nameView != null && nameView.getTag(Constants.VIEW_TAG_KEY) != null
                                && nameView.getTag(Constants.VIEW_TAG_KEY).equals(groupID)) {
                            if (emGroup != null) {
                                nameView.setText(emGroup.getGroupName());
                            } else {
                                nameView.setText(R.string.im_group_leave_or_dismiss);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 显示用户头像信息
     *
     * @param userID    用户id
     * @param imageView 需要赋值头像的view
     */
    public void showUserAvatar(String userID, ImageView imageView) {
        if (CommonUtil.isValid(userID) && null != imageView) {
            // The same user is already bound to this view, so nothing is reloaded.
            if (imageView.getTag(Constants.VIEW_TAG_KEY) != null && imageView.getTag(Constants.VIEW_TAG_KEY).equals(userID)) {
                return;
            } else {
                User user = UserPool.getInstance().getUserById(userID);
                imageView.setTag(Constants.VIEW_TAG_KEY, userID);
                if (user != null && CommonUtil.isValid(user.getAvatarUrl())) {
                    ImageLoaderUtil.disPlay(user.getAvatarUrl(), imageView,
                            ImageLoaderUtil.getUserDefaultAvatarIconId());
                    // A user updated after the library start time counts as fresh and is not
                    // fetched again. Older or missing data is queued for a server refresh.
                    if (user.getUpdateAt() > IMLibManager.getStartTime()) {
                        return;
                    }
                } else {
                    ImageLoaderUtil.disPlay(ImageLoaderUtil.getUserDefaultAvatarIconUrl(), imageView,
                            ImageLoaderUtil.getUserDefaultAvatarIconId());
                }
                DataThreadPool.submit(new MyAddUserJob(imageView, null, userID));
            }
        }
    }

    /**
     * 显示用户信息
     *
     * @param userID   用户id
     * @param nameView 需要赋值名称的view
     */
    public void showUserName(String userID, TextView nameView) {
        if (CommonUtil.isValid(userID) && null != nameView) {
            nameView.setTag(Constants.VIEW_TAG_KEY, userID);
            User user = UserPool.getInstance().getUserById(userID);
            if (user != null && CommonUtil.isValid(user.getName())) {
                String name = user.getName();
                // Assistant names stored in Chinese are replaced with localized resource strings.
                if (Contact.isSystemUser(userID)) {
                    if ("会议助手".equals(name)) {
                        name = nameView.getContext().getResources().getString(R.string.im_label_meetingassistance);
                    } else if ("学习助手".equals(name)) {
                        name = nameView.getContext().getResources().getString(R.string.im_label_learningassistance);
                    }
                }
                nameView.setText(name);
                if (user.getUpdateAt() > IMLibManager.getStartTime()) {
                    return;
                }
            } else {
                // Cleared so a reused view shows no stale name while the fetch runs.
                nameView.setText("");
            }
            DataThreadPool.submit(new MyAddUserJob(null, nameView, userID));
        }
    }

    /**
     * Called with pendingLock held. At most one timer is pending, and adds made during its delay
     * join the same batch.
     */
    private void startUpdateTimer() {
        if (updateTimer == null) {
            if (CommonUtil.isValid(pendingUsers.size())) {
                updateTimer = new Timer();
                // A one-shot run, not a repeating one.
                updateTimer.schedule(new MyUpdateTimerTask(), UPDATE_TIME_INTERVAL);
            }
        }
    }

    /**
     * Runs on the Timer thread. System ids and regular ids go to separate fetches. System ids over
     * the limit spill into the regular list: with 1000 system ids, 998 go to the system fetch and
     * 2 to the regular one.
     */
    private void doUpdateFromServer() {
        pendingLock.lock();
        try {
            if (CommonUtil.isValid(pendingUsers.size())) {
                ArrayList<String> ids = new ArrayList<>();
                ArrayList<String> systemIds = new ArrayList<>();
                for (String userid : pendingUsers.keySet()) {
                    if (Contact.isSystemUser(userid)) {
                        if (systemIds.size() < LIMIT_UPDATE_COUNT) {
                            systemIds.add(userid);
                        } else {
                            if (ids.size() < LIMIT_UPDATE_COUNT) {
                                ids.add(userid);
                            }
                        }
                    } else {
                        if (ids.size() < LIMIT_UPDATE_COUNT) {
                            ids.add(userid);
                        }
                    }
                }
                String idsStr = StringUtils.joinArrayString(ids, ",");
                if (CommonUtil.isValid(idsStr)) {
                    UserManager.fetchCommonUserBaseInfoFromNet(idsStr, new MyGetUserInfoCallback(idsStr));
                }
                idsStr = StringUtils.joinArrayString(systemIds, ",");
                if (CommonUtil.isValid(idsStr)) {
                    UserManager.fetchSystemUserBaseInfoFromNet(idsStr, new MyGetUserInfoCallback(idsStr));
                }
            }
        } finally {
            // Placed in finally so the timer is released even if building a request throws.
            updateTimer = null;
            pendingLock.unlock();
        }
    }

    private class MyUpdateTimerTask extends TimerTask {
        @Override
        public void run() {
            doUpdateFromServer();
        }
    }

    /**
     * Carries the comma-joined ids of one request. They are split back to find the waiting views.
     */
    private class MyGetUserInfoCallback extends AsyncCallback {

        private final String idList;

        MyGetUserInfoCallback(String idList) {
            this.idList = idList;
        }

        @Override
        public void onSuccess(Object obj) {
            List<String> ids = StringUtils.getStringListFromSplit(idList, ",");
            pendingLock.lock();
            try {
                for (String userID : ids) {
                    List<Content> views = pendingUsers.get(userID);
                    if (CommonUtil.isValid(views)) {
                        updateContents(views, userID);
                        // The views list is emptied once updated. Its map entry is removed in
                        // onFinish.
                        views.clear();
                    }
                }
            } finally {
                pendingLock.unlock();
            }
        }

        @Override
        public void onFailure(int result) {
            Logger.w(TAG, "fetch user info error:" + result + ", idList:" + idList);
        }

        @Override
        public void onFinish() {
            // The requested ids leave pendingUsers here. A later show call queues them again.
            List<String> ids = StringUtils.getStringListFromSplit(idList, ",");
            pendingLock.lock();
            try {
                for (String id : ids) {
                    pendingUsers.remove(id);
                }
            } finally {
                pendingLock.unlock();
            }
        }
    }

    /**
     * Only views whose tag still matches userID are updated. Rows rebound to another user are
     * skipped.
     */
    private void updateContents(List<ContactInfoShowUtil.Content> views, String userID) {
        for (ContactInfoShowUtil.Content content : views) {
            if (content.imageView != null && content.imageView.get() != null) {
                String tag = (String) content.imageView.get().getTag(Constants.VIEW_TAG_KEY);
                if (CommonUtil.isValid(tag) && tag.equalsIgnoreCase(userID)) {
                    updateAvatar(content, userID);
                }
            }

            if (content.nameView != null && content.nameView.get() != null) {
                String tag = (String) content.nameView.get().getTag(Constants.VIEW_TAG_KEY);
                if (CommonUtil.isValid(tag) && tag.equalsIgnoreCase(userID)) {
                    updateName(content,  userID);
                }
            }
        }
    }

    /**
     * Reads the user from UserPool again after the fetch and posts the change to the UI thread.
     */
    private void updateAvatar(ContactInfoShowUtil.Content content, String userId) {
        User user = UserPool.getInstance().getUserById(userId);
        if (user != null && CommonUtil.isValid(user.getAvatarUrl())) {
            UiThreadUtil.post(() -> {
                if (content.imageView != null && content.imageView.get() != null) {
                    ImageView imageView = content.imageView.get();
                    String tag = (String) imageView.getTag(Constants.VIEW_TAG_KEY);
                    // The tag is checked again inside the post, because the view may be rebound
                    // between posting and running.
                    if (CommonUtil.isValid(tag) && tag.equals(user.getId())) {
                        ImageLoaderUtil.disPlay(user.getAvatarUrl(), imageView,
                                ImageLoaderUtil.getUserDefaultAvatarIconId());
                    }
                }
            });
        }
    }

    private void updateName(ContactInfoShowUtil.Content content, String userId) {
        User user = UserPool.getInstance().getUserById(userId);
        if (user != null && CommonUtil.isValid(user.getName())) {
            UiThreadUtil.post(() -> {
                if (content.nameView != null && content.nameView.get() != null) {
                    TextView nameView = content.nameView.get();
                    String userName = user.getName();
                    if (Contact.isSystemUser(userId)) {
                        if ("会议助手".equals(userName)) {
                            userName = nameView.getContext().getResources().getString(R.string.im_label_meetingassistance);
                        } else if ("学习助手".equals(userName)) {
                            userName = nameView.getContext().getResources().getString(R.string.im_label_learningassistance);
                        }
                    }
                    String tag = (String) nameView.getTag(Constants.VIEW_TAG_KEY);
                    if (CommonUtil.isValid(tag) && tag.equals(user.getId())) {
                        nameView.setText(userName);
                    }
                }
            });
        }
    }

    /**
     * Runs on DataThreadPool. If both views are already collected, nothing is queued.
     */
    private class MyAddUserJob extends Job {
        private final String userID;
        private final WeakReference<ImageView> imageView;
        private final WeakReference<TextView> nameView;

        MyAddUserJob(ImageView imageView, TextView nameView, String userID) {
            this.imageView = new WeakReference<>(imageView);
            this.nameView = new WeakReference<>(nameView);
            this.userID = userID;
        }

        @Override
        protected void run() {
            if (imageView.get() == null && nameView.get() == null) {
                return;
            }
            pendingLock.lock();
            try {
                if (!pendingUsers.containsKey(userID)) {
                    pendingUsers.put(userID, new ArrayList<ContactInfoShowUtil.Content>());
                }
                // One Content per show call. The reference for the view kind that was not passed
                // holds null.
                pendingUsers.get(userID).add(new ContactInfoShowUtil.Content(imageView.get(), nameView.get()));
                startUpdateTimer();
            } finally {
                pendingLock.unlock();
            }
        }
    }

    /**
     * Weak references so queued entries do not keep views alive.
     */
    private class Content {
        private WeakReference<ImageView> imageView;
        private WeakReference<TextView> nameView;

        Content(ImageView imageView, TextView nameView) {
            this.imageView = new WeakReference<>(imageView);
            this.nameView = new WeakReference<>(nameView);
        }
    }
}
