package com.privalio.logic;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.privalio.R;
import com.privalio.common.emoji.EmotionUtil;
import com.privalio.common.util.DialogUtil;
import com.privalio.common.util.ToastUtil;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.UIThreadPool;
import io.bravitra.starfish.logic.config.ErrorConfig;
import io.bravitra.starfish.logic.manager.ActivityManager;
import com.elteVia.ui.util.UiThreadUtil;

/**
 * Entry point that wires the UI kit onto IMLibManager at application start.
 */
public class IMKitManager {

    private static final String TAG = IMKitManager.class.getSimpleName();

    private IMKitManager() {
    }

    public static void init(Context context) {
        // The context is stored synchronously so it is available before the queued setup job runs.
        IMLibManager.setContext(context);

        // Setup runs as a job on the UI thread pool; the library is initialised before the
        // sign-out callback is registered and the emoji and skin data load.
        Job job = new Job() {
            @Override
            protected void run() {
                String processName = CommonUtil.getProcessName(context, android.os.Process.myPid());
                Log.d(TAG, "processName: " + processName);

                IMLibManager.getInstance().init(true);

                IMLibManager.registerSignOutCallback(new MySignOutCallback());
                EmotionUtil.getInstance().init();
                SkinProperties.getInstance().init();

                // Default avatar icons used by the image loader for members, departments and
                // groups.
                ImageLoaderUtil.setMemberDefaultAvatarIconId(R.drawable.im_member_info_default_icon);
                ImageLoaderUtil.setDepartmentDefaultAvatarIconId(R.drawable.im_department_avatar_default_icon);
                ImageLoaderUtil.setGroupDefaultAvatarIconId(R.drawable.im_group_avatar_default_icon);
            }
        };
        UIThreadPool.submit(job);
    }

    /**
     * Shows a blocking loading dialog while sign-out runs and removes it when sign-out ends.
     */
    static class MySignOutCallback implements IMLibManager.ISignOutCallback {
        private MySignOutCallback() {
        }

        @Override
        public void onSignOutProcessing() {
            UiThreadUtil.post(() -> {
                // The dialog is attached to whatever activity is on top when the post runs.
                DialogUtil.showLoadingDialog(ActivityManager.getTopActivity(), R.string.im_logout_waiting);
            });
        }

        @Override
        public void onSignOutEnd(int errorCode) {
            UiThreadUtil.post(()-> {
                DialogUtil.dismissLoadingDialog();
            });

            // Only a connection interruption or removal from the organisation shows a long toast;
            // every other code ends silently.
            if (errorCode == ErrorConfig.ErrorMessage.EC_CLIENT_CONNECT_INTERRUPT.getErrorCode()) {
                ToastUtil.showToast(ErrorConfig.ErrorMessage.EC_CLIENT_CONNECT_INTERRUPT.getErrorString(), Toast.LENGTH_LONG);
            } else if (errorCode == ErrorConfig.ErrorMessage.EC_CLIENT_KICK_OUT_ORG.getErrorCode()) {
                ToastUtil.showToast(ErrorConfig.ErrorMessage.EC_CLIENT_KICK_OUT_ORG.getErrorString(), Toast.LENGTH_LONG);
            }
        }
    }
}
