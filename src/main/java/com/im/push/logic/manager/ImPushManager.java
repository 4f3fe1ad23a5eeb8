/*
 * Starts the push service and ties it to the signed-in account and to local notifications. init
 * stores the context and registers this object for events. It then queues a job that starts the
 * push SDK, resumes push if it was stopped, sets the push alias to the owner's ID now and after
 * each sign-in, and forwards every incoming conversation message to NotificationManager. onEvent
 * clears the shown notification when a view resumes. init must run first, or onEvent and setAlias
 * have no context to use.
 */
package com.im.push.logic.manager;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.TimerUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.UIThreadPool;
import io.bravitra.starfish.logic.eventbus.common.EventViewResume;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.pool.ConversationMessagePool;

import java.util.Set;
import java.util.TimerTask;

public class ImPushManager {

    private static final String TAG = ImPushManager.class.getSimpleName();
    private Context context;

    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile ImPushManager instance = null;

    public static ImPushManager getInstance() {
        if (instance == null) {
            synchronized (ImPushManager.class) {
                if (instance == null) {
                    instance = new ImPushManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        EventDelegate.register(this);
        Job job = new Job() {
            @Override
            protected void run() {
                JPushInterface.setDebugMode(true);
                JPushInterface.init(ImPushManager.this.context);
                if (JPushInterface.isPushStopped(ImPushManager.this.context)) {
                    JPushInterface.resumePush(ImPushManager.this.context);
                }
                // An ID of 0 or less means no one is signed in yet; the sign-in callback below
                // sets the alias later.
                if (Owner.getInstance().getId() > 0) {
                    setAlias(Owner.getInstance().getId());
                }
                IMLibManager.addSignInCallback(new IMLibManager.ISignInCallback() {

                    @Override
                    public void onSignIn() {
                        Logger.v(TAG, "onSignIn:" + Owner.getInstance().getId());
                        setAlias(Owner.getInstance().getId());
                    }
                });

                ConversationMessagePool.getInstance().registerMessageListener(new ConversationMessagePool.IMessageListener() {
                    @Override
                    public void onReceiverMessage(ConversationMessage msg) {
                        NotificationManager.addConversationMessage(msg);
                    }
                });
            }
        };
        UIThreadPool.submit(job);
    }

    private void setAlias(final long uid) {
        // The alias is the user ID as a decimal string, so 1234 becomes "1234" and pushes can be
        // addressed to that account.
        JPushInterface.setAlias(context, "" + uid, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                switch (i) {
                    case 0:
                        Logger.v(TAG, "setAlias success: " + s);
                        break;
                    // Result 6002 schedules the same call again after 30 000 ms; each retry can
                    // schedule another, so it repeats until a different code comes back.
                    case 6002:
                        // retry later
                        TimerUtil.addTask(new TimerTask() {
                            @Override
                            public void run() {
                                setAlias(uid);
                            }
                        }, 30 * 1000L);
                        break;
                    default:
                        Logger.e(TAG, "setAlias error:" + i);
                        break;
                }
            }
        });
    }

    /**
     * Called through EventDelegate once init has registered this object; it does nothing while
     * context is still null.
     */
    public void onEvent(EventViewResume event) {
        if (context != null) {
            NotificationManager.clearNotification(context);
        }
    }
}
