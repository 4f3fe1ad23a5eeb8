package com.zenletix.manager;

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
import com.zenletix.activity.MainActivity;
import com.zenletix.bean.event.EventSign;
import com.zenletix.ui.my.activity.BirthdayShareActivity;
import com.zenletix.module.my.activity.SignInTipActivity;
import com.zenletix.ui.notify.NotifyUIController;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SignInManager {
    private static volatile SignInManager instance = null;
    private static final String TAG = SignInManager.class.getSimpleName();
    /**
     * These prefixes are followed by the user id, keeping sign-in state separate per account.
     */
    private static final String LAST_SIGN_IN_TIME = "LAST_SIGN_IN_TIME_";
    private static final String LAST_SIGN_IN_PUSH_MSG_TIME = "LAST_SIGN_IN_PUSH_MSG_TIME_";
    private static final String LAST_SIGN_IN_MSG_APNS = "LAST_SIGN_IN_MSG_APNS_";

    // 记录是否MainActivity是存活的
    private static boolean isMainActivityAlive = false;

    public static SignInManager getInstance(){
        if(instance == null){
            synchronized (SignInManager.class) {
                if (instance == null) {
                    instance = new SignInManager();
                }
            }
        }
        return instance;
    }

    public void init(Application application){
        if(application!=null){
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                    if(activity instanceof MainActivity){
                        isMainActivityAlive = true;
                        // Creating MainActivity triggers a check, so a pending sign-in happens
                        // when the main screen opens.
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
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if(activity instanceof MainActivity){
                        isMainActivityAlive = false;
                    }
                }
            });
        }
    }

    /**
     * Signs in at most once per sign-in push: nothing happens until a push time is stored, and
     * nothing when the last sign-in is on or after the push's day.
     */
    public static void check(){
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
        Logger.v(TAG, "lastSignInTime:" + lastSignInTime
                + ", lastSignInPushMsgTime:" + lastSignInPushMsgTime
                + ", lastSignMsgApns:" + lastSignMsgApns
                + ", isMainActivity alive:" + isMainActivityAlive);
        if(lastSignInPushMsgTime<=0){
            // 收到最新一天的签到push消息之前，不进行签到
            return;
        }
        if(lastSignInTime>0) {
            // 将时间戳转换为日期
            // Both times are cut back to 00:00 local time of their day, so the local calendar
            // dates are compared.
            Date lastSignPushMsgDate = toLocalDayStart(lastSignInPushMsgTime);
            Date signInDate = toLocalDayStart(lastSignInTime);
            Logger.v(TAG, "lastSignInTime:" + signInDate.getYear() + "/" + signInDate.getMonth() + "/" + signInDate.getDate()
                    + ", lastSignPushMsgDate:" + lastSignPushMsgDate.getYear() + "/" + lastSignPushMsgDate.getMonth() + "/" + lastSignPushMsgDate.getDate()
                    + ", signInDate.compareTo(pushMsgDate):" + signInDate.compareTo(lastSignPushMsgDate));

            if (signInDate.compareTo(lastSignPushMsgDate) >= 0) {
                // 最后一次签到不早于最近的签到push消息,不再签到
                return;
            }
        }
        // In the foreground, sign-in needs MainActivity alive; in the background only a
        // notification with the stored push text is shown, and the sign-in time is not updated.
        if (EasyUtils.isAppRunningForeground(context)) {
            // app处于前台,并且MainActivity正在运行, 则直接进行签到
            if(isMainActivityAlive) {
                SignInManager.signIn();
            }
        } else {
            // App处于后台,发送一条通知栏消息,提示用户进行签到
            NotifyUIController.sendNotify(context, lastSignMsgApns, 1);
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

    private static void signIn() {

        // Posted to the UI thread because the success handler starts an activity.
        UiThreadUtil.post(() -> {
            String requestUrl = String.format(ApiSuffix.USER_SIGN, ZenletixDbUtils.getInstance().getOrgId(), ZenletixDbUtils
                    .getInstance().getUserId());

            HttpUtil.post(requestUrl, "", new JsonHttpHandler() {
                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                    super.onSuccessJSONObject(statusCode, response);
                    // The response is dereferenced without a null check.
                    int yunDouNumber = response.optInt("yundouCount");
                    // While the birthday share screen is open, the tip, event and stored sign-in
                    // time are all skipped, so a later check can sign in again.
                    if (!AppManager.getAppManager().isStartActivity(BirthdayShareActivity.class)) {
                        Activity activity = ActivityManager.getTopActivity();
                        if (activity != null) {
                            Intent intent = new Intent();
                            intent.setClass(activity, SignInTipActivity.class);
                            intent.putExtra("extra_yun_dou", yunDouNumber);
                            activity.startActivity(intent);
                        }
                        // Posted even when there is no top activity to show the tip on.
                        EventBus.getDefault().post(new EventSign());
                        // 更新最后一次签到时间戳
                        updateSignInTime();
                    }
                }
            });
        });

    }

    private static void updateSignInTime(){
        String userID = ZenletixDbUtils.getInstance().getUserId();
        LocalDataTool localDataTool = LocalDataTool.getInstance();
        if(localDataTool!=null && userID != null) {
            localDataTool.putLong(LAST_SIGN_IN_TIME + userID, System.currentTimeMillis());
        }
    }

    /**
     * 收到生日快乐push消息的时候调用
     */
    public static void updateBirthdayPushMsg(EMMessage message){
        Context context = AppManager.getAppManager().getAppContext();
        String apns = EaseUI.getInstance().getNotifier().getApnsInfo(message);
        // Both branches send the same type 2 notification regardless of foreground state.
        if (EasyUtils.isAppRunningForeground(context)) {
            NotifyUIController.sendNotify(context, apns, 2);
        } else {
            NotifyUIController.sendNotify(context, apns, 2);
        }
    }

    /**
     * 收到签到push消息的时候调用
     */
    public static void updateSignInPushMsgTime(EMMessage message){
        String apnsInfo = EaseUI.getInstance().getNotifier().getApnsInfo(message);
        String userID = ZenletixDbUtils.getInstance().getUserId();

        LocalDataTool localDataTool = LocalDataTool.getInstance();
        if(localDataTool!=null && userID != null) {
            // The push time is stored before check() so the new push makes a sign-in due for
            // today.
            localDataTool.putLong(LAST_SIGN_IN_PUSH_MSG_TIME + userID, System.currentTimeMillis());
            localDataTool.putString(LAST_SIGN_IN_MSG_APNS + userID, apnsInfo);
        }

        check();
    }
}
