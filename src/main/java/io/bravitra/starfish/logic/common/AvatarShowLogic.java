package io.bravitra.starfish.logic.common;

import android.widget.ImageView;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.StringUtils;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import com.elteVia.common.util.task.DataThreadPool;
import com.elteVia.common.util.task.Job;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.manager.server.MemberManager;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.UserPool;
import com.elteVia.ui.util.UiThreadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 显示头像
 * 显示联系人的头像时需要获得联系人的信息然后加载联系人的头像,不同的联系人类型,
 * 其信息的存储地点可能不同,有的在本地数据库,有的在服务端,所以针对头像的处理
 * 可以统一进行处理
 */
public class AvatarShowLogic {

    private static final String TAG = AvatarShowLogic.class.getSimpleName();
    /**
     * Delay in milliseconds before a batch fetch, so views bound within the same second share one
     * request.
     */
    private static final int UPDATE_TIME_INTERVAL = 1000;

    private static AvatarShowLogic instance;

    /**
     * Guarded by pendingLock. One id may hold several views, one per bind.
     */
    private HashMap<Long, ArrayList<Content>> pendingUsers = new HashMap<Long, ArrayList<Content>>();
    private Timer updateTimer;
    private Lock pendingLock = new ReentrantLock();

    public static AvatarShowLogic getInstance() {
        if (instance == null) {
            instance = new AvatarShowLogic();
        }
        return instance;
    }

    public void addContact(final Contact contact, final ImageView imageView, final int defaultPic) {
        Job job = new Job() {
            @Override
            protected void run() {
                if (imageView == null) {
                    return;
                }
                // The tag records which contact the view was last bound to. Results arriving after
                // a recycled view was rebound to another contact are dropped by comparing this
                // tag.
                imageView.setTag(contact.getContactKey());
                if (contact instanceof Member) {
                    pendingLock.lock();
                    try {
                        if (!pendingUsers.containsKey(contact.getId())) {
                            pendingUsers.put(contact.getId(), new ArrayList<Content>());
                        }
                        pendingUsers.get(contact.getId()).add(new Content(imageView, defaultPic));
                    } finally {
                        pendingLock.unlock();
                    }

                    // Also called outside the lock here, unlike in addUser.
                    startUpdateTimer();
                } else {
                    contact.updateFromServer(new AsyncCallback() {
                        @Override
                        public void onSuccess(String strJsonData) {
                            String contactKey = (String) imageView.getTag();
                            if (CommonUtil.isValid(contactKey) && contactKey.equalsIgnoreCase(contact.getContactKey())) {
                                UiThreadUtil.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ImageLoaderUtil.disPlay(contact.getAvatarPathSmall(), imageView, defaultPic);
                                    }
                                });
                            }
                        }
                    });
                }
            }
        };
        DataThreadPool.submit(job);
    }

    public void addUser(final User user, final ImageView imageView, final int defaultPic) {
        Job job = new Job() {
            @Override
            protected void run() {
                if (imageView == null) {
                    return;
                }
                // Same key format as the member check in doUpdateFromServer: "<id>_<member type
                // ordinal>".
                imageView.setTag(user.getId() + "_" + Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal());
                pendingLock.lock();
                try {
                    if (!pendingUsers.containsKey(user.getId())) {
                        pendingUsers.put(user.getId(), new ArrayList<Content>());
                    }
                    pendingUsers.get(user.getId()).add(new Content(imageView, defaultPic));

                    startUpdateTimer();
                } finally {
                    pendingLock.unlock();
                }
            }
        };
        DataThreadPool.submit(job);
    }

    private void startUpdateTimer() {
        // At most one timer is pending at a time. doUpdateFromServer clears updateTimer so a later
        // add can schedule the next batch.
        if (updateTimer == null && pendingUsers.size() > 0) {
            updateTimer = new Timer();
            updateTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    doUpdateFromServer();
                }
            }, UPDATE_TIME_INTERVAL);
        }
    }

    private void doUpdateFromServer() {
        pendingLock.lock();
        try {
            if (pendingUsers.size() > 0) {
                // The id list is captured now. Ids added after this point stay pending for the
                // next batch, because only ids in this list are removed on success.
                final String idList = StringUtils.join(pendingUsers.keySet(), ',');
                MemberManager.fetchUserInfoList(idList, new AsyncCallback() {
                    @Override
                    public void onSuccess(String strJsonData) {
                        ArrayList<Long> ids = StringUtils.getLongArrayFromSplit(idList, ",");
                        pendingLock.lock();
                        try {
                            for (final long id : ids) {
                                ArrayList<Content> contents = pendingUsers.get(id);
                                // Removes every view waiting on this id, including views whose tag
                                // has since changed. Those views are simply skipped.
                                pendingUsers.remove(id);
                                if (CommonUtil.isValid(contents)) {
                                    for (final Content content : contents) {
                                        if (content.imageView == null) {
                                            continue;
                                        }
                                        String contactKey = (String) content.imageView.getTag();
                                        if (CommonUtil.isValid(contactKey) && contactKey.equalsIgnoreCase(id + "_" + Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal())) {
                                            UiThreadUtil.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    User user = UserPool.getInstance().getUserById(id);
                                                    // Reads the user from UserPool after the fetch and
                                                    // assumes it is present for every id returned.
                                                    ImageLoaderUtil.disPlay(user.getAvatarPathSmall(), content.imageView, content.defaultPic);
                                                }
                                            });
                                        }
                                    }
                                    contents.clear();
                                }
                            }
                        } finally {
                            pendingLock.unlock();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        Logger.w(TAG, "fetch user info error:" + errorCode);
                        // On failure the pending entries are kept and another attempt is scheduled
                        // one interval later.
                        startUpdateTimer();
                    }
                });
            }
        } finally {
            // Cleared in finally so a new timer can be scheduled even if the request could not be
            // sent.
            updateTimer = null;
            pendingLock.unlock();
        }
    }


    /**
     * One view waiting for an avatar, with the placeholder shown while loading or when no image is
     * available.
     */
    class Content {
        ImageView imageView;
        int defaultPic;

        public Content(ImageView imageView, int defaultPic) {
            this.imageView = imageView;
            this.defaultPic = defaultPic;
        }
    }
}
