package com.zalterix.sdk.course.download.netMonitor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.zalterix.sdk.course.download.R;
import com.zalterix.sdk.course.lib.utils.CourseLogUtil;
import com.zalterix.sdk.course.lib.utils.LogActionEnum;
import com.zalterix.sdk.course.lib.utils.LogDetailUtils;
import com.zalterix.sdk.networkstate.listener.CommitteeNetworkListener;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.zalterix.sdk.ui.pickerview.listener.CallBackListener;
import com.zalterix.sdk.ui.util.ConfirmDialogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * Singleton that turns network status changes into stop or resume calls on one registered download
 * listener, and asks the user before downloading over mobile data.
 */
public class NetworkManager {
    private static final String TAG = NetworkManager.class.getSimpleName();
    private static NetworkManager networkManager;
    private Context context;
    private Toast alertNoNetworkToast;
    /**
     * Mobile-data policy: 1 resumes on mobile, 2 stops, and any other value stops and asks the
     * user again.
     */
    private int downloadNetworkType = 0;
    private boolean isShowNetworkToast = true;
    private boolean isInDownloadPage = false;
    private Dialog mAlertDialog;
    /**
     * The network listener is added only here, once per process, so it lives as long as the
     * singleton.
     */
    private NetworkManager(Context context) {
        this.context = context;
        NetWorkUtils.getInstance(context).addNetworkListener(new CommitteeNetworkListener() {
            @Override
            public void statusChanged(CommitteeNetworkStatus status) {
                if(status == null){
                    return;
                }
                status.getValue();
                if(status == CommitteeNetworkStatus.WIFI){
                    onOpenWifi();
                }else if(status == CommitteeNetworkStatus.MOBILE || status == CommitteeNetworkStatus.MOBILE_WAP || status == CommitteeNetworkStatus.MOBILE_2G || status == CommitteeNetworkStatus.MOBILE_3G){
                    onOpenMobileNetwork();
                }else if(status == CommitteeNetworkStatus.OUTAGE || status == CommitteeNetworkStatus.NO_NETWORK){
                    onNetworkDisconnected();
                }
            }
        });
    }

    /**
     * Only the first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static NetworkManager getInstance(Context context) {
        if (networkManager == null) {
            synchronized (NetworkManager.class) {
                if (networkManager == null) {
                    networkManager = new NetworkManager(context);
                }
            }
        }
        return networkManager;
    }

    /**
     * 取消展示的对话框
     */
    private void cancelDialog() {
        //修复【锁屏后界面崩溃】的BUG，先取消之前的dialog
        if(mAlertDialog != null) {
            // The dialog is cancelled only when its owning Activity is finishing and the dialog is
            // still showing; otherwise it is left as it is.
            Context context = mAlertDialog.getContext();
            if (context != null && context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity != null && activity.isFinishing()) {
                    if (mAlertDialog != null) {
                        if (mAlertDialog.isShowing()) {
                            mAlertDialog.cancel();
                        }
                    }
                }
            }
        }
    }

    /**
     * 提示用户是否使用移动网络继续下载
     */
    public void showUserAction() {
        // A dialog left on a finishing Activity is dropped before a new one may be shown.
        cancelDialog();
        Activity activity = getActivity();
        if(activity != null && !(activity instanceof Activity)){
            return;
        }
        // The prompt appears only while the listener reports a task still downloading; with no
        // listener nothing is shown.
        if(networkManagerListener != null){
            boolean isContainsDownloadingTsk = networkManagerListener.isContainsDownloadingTsk();
            if (isContainsDownloadingTsk) {
                showAlertDialog(activity);
            }
        }
    }

    /**
     * 移动网络提示（二次提示）
     */
    private void showAlertDialog(final Context context) {
        // The dialog needs an Activity context; for null or any other context nothing is created
        // and mAlertDialog keeps its old value.
        if (context != null && context instanceof Activity) {
            try {
                mAlertDialog = ConfirmDialogUtil.getInstance(context).showConfirm(
                        context.getString(R.string.common_msg_prompt),
                        context.getString(R.string.course_downloading_msg_currently_continue),
                        new String[]{context.getString(R.string.common_btn_pause), context.getString(R.string.common_btn_continue)},
                        false, new CallBackListener() {
                            @Override
                            public void onSuccess() {
                                if (networkManagerListener != null) {
                                    networkManagerListener.onResumeDownload();
                                }
                                // Remembering 1 lets later switches to mobile data resume without
                                // asking again.
                                downloadNetworkType = 1;
                                LogDetailUtils.logInfoActionUp(LogActionEnum.downloadTwoToastUseMobleFlow);
                            }

                            @Override
                            public void onFailure() {
                                if (mAlertDialog != null) {
                                    mAlertDialog.cancel();
                                }
                                // Resetting to 0 means the next switch to mobile data stops
                                // downloads and asks again.
                                downloadNetworkType = 0;
                                LogDetailUtils.logInfoActionUp(LogActionEnum.downloadTwoToastNotUseMobleFlow);
                            }

                            @Override
                            public void onSuccess(String allowFileNames) {

                            }
                        });
            } catch (Exception e) {
                // Failures while building the dialog are only logged, so this call does not throw
                // them to the caller.
                CourseLogUtil.e(TAG,"showAlertDialog-e: ",e);
            }
        }
    }

    /**
     * 获取当前Activity
     *
     * @return activity
     */
    public static Activity getActivity() {
        // Reads the framework's private activity records by reflection and returns the activity of
        // the first record found that is not paused.
        Activity activity = null;
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(
                    null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = null;
            activities = (Map) activitiesField.get(activityThread);
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (ClassNotFoundException e) {
            CourseLogUtil.e(TAG,"getActivity-e1: ",e);
        } catch (NoSuchMethodException e) {
            CourseLogUtil.e(TAG,"getActivity-e2: ",e);
        } catch (IllegalAccessException e) {
            CourseLogUtil.e(TAG,"getActivity-e3: ",e);
        } catch (InvocationTargetException e) {
            CourseLogUtil.e(TAG,"getActivity-e4: ",e);
        } catch (NoSuchFieldException e) {
            CourseLogUtil.e(TAG,"getActivity-e5: ",e);
        }
        // Reached when every record is paused or one of the caught reflection failures occurs; the
        // result is then null.
        return activity;
    }


    /**
     * 打开了移动流量网络
     */
    private void onOpenMobileNetwork() {
        useMobileNetwork();
    }

    /**
     * 展示使用移动网络的弹框
     */
    private void useMobileNetwork() {

        // With no listener, none of these branches has any effect.
        if (downloadNetworkType == 2) {//不允许流量下载，暂停
            if(networkManagerListener != null){
                networkManagerListener.onStopDownload();
            }
        } else if (downloadNetworkType == 1) {//移动网络下继续下载
            if(networkManagerListener != null){
                networkManagerListener.onResumeDownload();
            }
        } else {

            // Downloads are stopped before the user is asked, so nothing runs on mobile data while
            // the choice is pending.
            if(networkManagerListener != null){
                networkManagerListener.onStopDownload();
            }

            if(networkManagerListener != null){
                networkManagerListener.onShowUserAction();
            }

        }
    }

    /**
     * 打开了WIFI网络
     */
    private void onOpenWifi() {
        useWifiNetwork();
    }

    private void useWifiNetwork() {

        // Wifi always resumes, whatever downloadNetworkType holds.
        if (networkManagerListener != null) {
            networkManagerListener.onResumeDownload();
        }

    }

    /**
     * 没有网络连接
     */
    private void onNetworkDisconnected() {

        if (networkManagerListener != null) {
            networkManagerListener.onStopDownload();
        }
    }

    public void setDownloadNetworkType(int downloadNetworkType) {
        this.downloadNetworkType = downloadNetworkType;
    }

    public int getDownloadNetworkType(){
        return this.downloadNetworkType;
    }
    public void setShowNetworkToast(boolean showNetworkToast) {
        isShowNetworkToast = showNetworkToast;
    }

    public boolean isShowNetworkToast() {
        return isShowNetworkToast;
    }

    /**
     * Only one listener is held; registering replaces the previous one, and every callback is
     * skipped while it is null.
     */
    private NetworkManagerListener networkManagerListener;

    public boolean isInDownloadPage() {
        return isInDownloadPage;
    }

    public void setInDownloadPage(boolean inDownloadPage) {
        isInDownloadPage = inDownloadPage;
    }

    /**
     * 注册网络切换的监听者
     * @param listener
     */
    public void registerNetworkManagerListener(NetworkManagerListener listener){
        this.networkManagerListener = listener;
    }

    /**
     * 注销网络切换的监听者
     */
    public void unregisterNetworkManagerListener(){
        this.networkManagerListener = null;
    }
}
