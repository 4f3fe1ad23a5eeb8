package com.zenletix.module.im;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.util.EasyUtils;
import io.bravitra.starfish.common.log.Logger;
import com.elteVia.manager.ActivityManager;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.bean.event.EventSign;
import com.zenletix.module.main.activity.FestivalActivity;
import com.zenletix.module.main.activity.NewMainActivity;
import com.zenletix.module.my.activity.BirthdayShareActivity;
import com.zenletix.module.my.activity.My2018Activity;
import com.zenletix.module.my.activity.SignInTipActivity;
import com.zenletix.module.upgrade.activity.UpgradeActivity;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.Date;

/**
 * Description: 签到监听
 */

public class SignInManager {

    private static final String TAG = SignInManager.class.getSimpleName();

    private static volatile SignInManager instance = null;

    /**
     * Every key below gets the user id appended, so each account keeps its own sign-in state.
     */
    private static final String LAST_SIGN_IN_TIME = "LAST_SIGN_IN_TIME_";

    private static final String LAST_SIGN_IN_PUSH_MSG_TIME = "LAST_SIGN_IN_PUSH_MSG_TIME_";

    private static final String LAST_SIGN_IN_MSG_APNS = "LAST_SIGN_IN_MSG_APNS_";

    /**
     * True from creation to destruction of NewMainActivity. Foreground sign-in only goes ahead
     * while it is true.
     */
    private boolean isMainActivityAlive = false;

    public static SignInManager getInstance() {
        if (instance == null) {
            synchronized (SignInManager.class) {
                if (instance == null) {
                    instance = new SignInManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null application is ignored. Creating the main activity triggers a check, so a pending
     * sign-in runs when the home screen appears.
     */
    public void init(Application application) {
        if (application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof NewMainActivity) {
                    isMainActivityAlive = true;
                    check();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity instanceof NewMainActivity) {
                    isMainActivityAlive = false;
                }
            }
        });
    }

    /**
     * Decides whether to sign in now, post a notice, or do nothing. Returns early when there is no
     * user, storage or context, when no sign-in push was ever recorded, or when the last sign-in
     * falls on or after the day of the last push.
     */
    public void check() {
        Context context = AppManager.getAppManager().getAppContext();
        String userID = ZenletixDbUtils.getInstance().getUserId();
        LocalDataTool localDataTool = LocalDataTool.getInstance();
        if (userID == null || localDataTool == null || context == null) {
            Logger.v(TAG, "userID:" + userID + ", localDataTool:" + localDataTool + ", context:" + context);
            return;
        }
        long lastSignInTime = localDataTool.getLong(LAST_SIGN_IN_TIME + userID, 0);
        long lastSignInPushMsgTime = localDataTool.getLong(LAST_SIGN_IN_PUSH_MSG_TIME + userID, 0);
        String lastSignMsgApns = localDataTool.getString(LAST_SIGN_IN_MSG_APNS + userID, "");
        Logger.v(TAG, "lastSignInTime:" + lastSignInTime + ", lastSignInPushMsgTime:" + lastSignInPushMsgTime
                + ", lastSignMsgApns:" + lastSignMsgApns + ", isMainActivity alive:" + isMainActivityAlive);
        if (lastSignInPushMsgTime <= 0) {
            // 没有收到过消息
            return;
        }
        // 精确到天，抹去小时，分、秒
        if (lastSignInTime > 0) {
            // Each time is cut back to 00:00 local time of its day. Days are therefore compared on
            // local boundaries.
            Date lastSignPushMsgDate = toLocalDayStart(lastSignInPushMsgTime);
            Date signInDate = toLocalDayStart(lastSignInTime);
            Logger.v(TAG, "lastSignInTime:" + signInDate.getYear() + "/" + signInDate.getMonth() + "/" + signInDate.getDate()
                    + ", lastSignPushMsgDate:" + lastSignPushMsgDate.getYear() + "/" + lastSignPushMsgDate.getMonth() + "/" + lastSignPushMsgDate.getDate()
                    + ", signInDate.compareTo(pushMsgDate):" + signInDate.compareTo(lastSignPushMsgDate));
            if (signInDate.compareTo(lastSignPushMsgDate) >= 0) {
                // 当天发了通知，还签到过了，那么不重复签到了
                return;
            }
        }
        // In the foreground, sign-in waits for the main activity. In the background, the user gets
        // a notice carrying the stored push text.
        if (EasyUtils.isAppRunningForeground(context)) {
            // APP在前台运行，需要在通过首页进入
            if (!isMainActivityAlive) {
                return;
            }
            signIn();
        } else {
            // APP是后台，需要在通过通知栏进入
            NotifyUIController.sendNotify(context, lastSignMsgApns, NotifyUIController.TYPE_SIGN_IN);
        }
    }

    private static Date toLocalDayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private void signIn() {
        // Posts to the sign endpoint with org and user id and an empty body. The request is
        // started from the UI thread.
        UiThreadUtil.post(() -> HttpUtil.post(String.format(ApiSuffix.USER_SIGN, ZenletixDbUtils.getInstance().getOrgId(), ZenletixDbUtils.getInstance().getUserId()), "", new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int i, JSONObject jsonObject) {
                super.onSuccessJSONObject(i, jsonObject);
                int yunDou = jsonObject.optInt("yundouCount");
                // When any of these activities is started, or the org code equals wantong, no tip,
                // event or time update happens. The sign-in time then stays unsaved, and a later
                // check can sign in again.
                if (AppManager.getAppManager().isStartActivity(UpgradeActivity.class)) {
                    return;
                }
                if (AppManager.getAppManager().isStartActivity(My2018Activity.class)) {
                    return;
                }
                if (AppManager.getAppManager().isStartActivity(BirthdayShareActivity.class)) {
                    return;
                }
                if (AppManager.getAppManager().isStartActivity(FestivalActivity.class)) {
                    return;
                }
                if (ConstantsData.wantong.equals(ZenletixDbUtils.getInstance().getLocalOrgCode())) {
                    return;
                }
                Activity activity = ActivityManager.getTopActivity();
                if (null != activity) {
                    Intent intent = new Intent();
                    intent.setClass(activity, SignInTipActivity.class);
                    intent.putExtra("extra_yun_dou", yunDou);
                    activity.startActivity(intent);
                }
                // The sign-in time is saved only on this full path, after the tip and the event.
                EventBus.getDefault().post(new EventSign());
                updateSignInTime();
            }
        }));
    }

    /**
     * 签到成功,更新时间
     */
    final void updateSignInTime() {
        String userID = ZenletixDbUtils.getInstance().getUserId();
        LocalDataTool localDataTool = LocalDataTool.getInstance();
        if (localDataTool != null && userID != null) {
            localDataTool.putLong(LAST_SIGN_IN_TIME + userID, System.currentTimeMillis());
        }
    }

    /**
     * Birthday pushes go straight to a notice. Nothing is stored and foreground state is not
     * checked.
     */
    public void updateBirthdayPushMsg(EMMessage message) {
        NotifyUIController.sendNotify(
                AppManager.getAppManager().getAppContext(),
                EaseUI.getInstance().getNotifier().getApnsInfo(message),
                NotifyUIController.TYPE_BIRTHDAY);
    }

    /**
     * Records the push time and text for the current user, then runs check at once. The text is
     * what a background notice shows later.
     */
    public void updateSignInPushMsgTime(EMMessage message) {
        String apns = EaseUI.getInstance().getNotifier().getApnsInfo(message);
        String userID = ZenletixDbUtils.getInstance().getUserId();
        LocalDataTool localDataTool = LocalDataTool.getInstance();
        if (localDataTool != null && userID != null) {
            localDataTool.putLong(LAST_SIGN_IN_PUSH_MSG_TIME + userID, System.currentTimeMillis());
            localDataTool.putString(LAST_SIGN_IN_MSG_APNS + userID, apns);
        }
        check();
    }
}
