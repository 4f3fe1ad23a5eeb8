package com.privalio.common.util;

import android.widget.ImageView;

import com.privalio.R;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.StringUtils;
import com.elteVia.common.util.task.DataThreadPool;
import com.elteVia.common.util.task.Job;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.common.AvatarShowLogic;
import io.bravitra.starfish.logic.manager.server.MemberManager;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.UserPool;
import com.elteVia.ui.util.UiThreadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Batches online-state lookups: image views are queued per member ID, and one server fetch covers
 * every ID queued during the timer delay.
 */
public class OnlineStateShowUtil {
    private static final String TAG = AvatarShowLogic.class.getSimpleName();
    private static final int UPDATE_TIME_INTERVAL = 1000;

    private volatile static OnlineStateShowUtil instance;

    private Timer updateTimer;
    private Map<Long, ArrayList<Content>> pendingUsers;
    private Lock pendingLock;

    public OnlineStateShowUtil() {
        this.pendingUsers = new HashMap<>();
        this.pendingLock = new ReentrantLock();
    }

    public static OnlineStateShowUtil getInstance() {
        if (instance == null) {
            instance = new OnlineStateShowUtil();
        }
        return instance;
    }

    /**
     * The view is tagged and queued on the data thread pool, not on the caller's thread.
     */
    public void addUser(long userID, ImageView imageView) {
        Job job = new MyAddUserJob(imageView, userID);
        DataThreadPool.submit(job);
    }

    private void startUpdateTimer() {
        // At most one timer is pending; it is created only while some ID is queued, so later
        // additions join the same batch.
        if (updateTimer == null && CommonUtil.isValid(pendingUsers.size())) {
            updateTimer = new Timer();
            updateTimer.schedule(new MyUpdateTimerTask(), UPDATE_TIME_INTERVAL);
        }
    }

    /**
     * Runs on the timer thread. Clearing updateTimer in finally lets the next addition or a
     * failure schedule a fresh timer even when nothing was sent.
     */
    private void doUpdateFromServer() {
        pendingLock.lock();
        try {
            if (CommonUtil.isValid(pendingUsers.size())) {
                // IDs are sent comma-joined, e.g. queued 12 and 34 give "12,34"; the callback
                // keeps this string to know which entries to resolve.
                String idList = StringUtils.join(pendingUsers.keySet(), ',');
                MemberManager.getAgentInfo(idList, new MyGetAgentInfoCallback(idList));
            }
        } finally {
            updateTimer = null;
            pendingLock.unlock();
        }
    }

    /**
     * A recycled view may have been re-tagged for another member since it was queued, so the tag
     * is compared with this ID's key.
     */
    private void updateContents(List<Content> contents, long id) {
        for (Content content : contents) {
            if (content.imageView != null) {
                // only update views whose tag still belongs to this member
                String contactKey = (String) content.imageView.getTag();
                if (CommonUtil.isValid(contactKey) &&
                        contactKey.equalsIgnoreCase(id + "_"
                                + Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal())) {
                    setOnlineStatus(id, content);
                }
            }
        }
    }

    /**
     * The status is read from UserPool when the UI post runs, not from the response string.
     */
    private void setOnlineStatus(final long userID,final Content targetContent) {
        UiThreadUtil.post(()-> {
            User user = UserPool.getInstance().getUserById(userID);
            if (user.getOnline()) {
                targetContent.imageView.setImageResource(R.drawable.im_online_status_icon);
            } else {
                targetContent.imageView.setImageResource(R.drawable.im_no_online_icon);
            }
        });
    }

    private class MyGetAgentInfoCallback extends AsyncCallback {

        private final String idList;
        public MyGetAgentInfoCallback(String idList) {
            this.idList = idList;
        }

        @Override
        public void onSuccess(String strJsonData) {
            // Only IDs from this request are removed, so IDs queued after the request was sent
            // stay pending for a later batch.
            List<Long> id_l = StringUtils.getLongArrayFromSplit(idList, ",");

            pendingLock.lock();
            try {
                for (long id : id_l) {
                    List<Content> contents = pendingUsers.get(id);
                    pendingUsers.remove(id);
                    if (CommonUtil.isValid(contents)) {
                        updateContents(contents, id);
                        contents.clear();
                    }
                }
            } finally {
                pendingLock.unlock();
            }
        }

        @Override
        public void onFailure(int errorCode) {
            // On failure the entries stay queued and a new timer retries them all after the same
            // delay.
            Logger.w(TAG, "fetch user info error:" + errorCode);
            startUpdateTimer();
        }
    }

    private class MyUpdateTimerTask extends TimerTask {
        @Override
        public void run() {
            doUpdateFromServer();
        }
    }

    private class MyAddUserJob extends Job {
        private final ImageView imageView;
        private final long userID;

        public MyAddUserJob(ImageView imageView, long userID) {
            this.imageView = imageView;
            this.userID = userID;
        }

        @Override
        protected void run() {
            // The tag is set before queueing; updateContents later matches it as "<userID>_<member
            // type ordinal>".
            if (imageView != null) {
                imageView.setTag(userID + "_" + Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal());
                pendingLock.lock();
                try {
                    // Repeated additions for one ID share one list, so a single response refreshes
                    // every view showing that member.
                    if (!pendingUsers.containsKey(userID)) {
                        pendingUsers.put(userID, new ArrayList<Content>());
                    }
                    pendingUsers.get(userID).add(new Content(imageView));

                    startUpdateTimer();
                } finally {
                    pendingLock.unlock();
                }
            }
        }
    }

    class Content {
        private ImageView imageView;

        public Content(ImageView imageView) {
            this.imageView = imageView;
        }
    }
}
