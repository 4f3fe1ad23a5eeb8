/*
 * Does one-time startup wiring for the messaging SDK. It enables Stetho debugging, shares the
 * context with both application holders, and boots the SDK. It sets the network base URLs and
 * registers restart, sign-out, notification-activity and incoming-message callbacks. It then
 * initialises emoji, skin and default avatar resources. The application's onCreate calls init, and
 * the SDK gets its context before its own onCreate is invoked.
 */
package com.privalio.logic;

import android.content.Context;
import android.widget.Toast;

import com.facebook.stetho.Stetho;
import com.privalio.R;
import com.privalio.StarfishApplication;
import com.privalio.common.emoji.EmotionUtil;
import com.privalio.common.util.DialogUtil;
import com.privalio.common.util.ToastUtil;
import com.privalio.ui.customize.notification.CommonNotification;
import com.privalio.ui.notification.NotificationActivity;

import io.bravitra.starfish.StarfishSDKApplication;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.config.ErrorConfig;
import io.bravitra.starfish.logic.config.NetConfig;
import io.bravitra.starfish.logic.manager.ActivityManager;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.pool.ConversationMessagePool;
import com.elteVia.ui.util.UiThreadUtil;

public class StarfishSDKManager {

  private StarfishSDKManager() {

  }

  public static void init(Context context) {
    Logger.v("AppAccountMsgBaseView", "========================================= StarfishSDKManager init() =========================================");
    Stetho.initializeWithDefaults(context);

    // Repeats what the application's onCreate already did, so the static context is set even if
    // init is called from elsewhere.
    StarfishApplication.setContext(context);

    StarfishSDKApplication.setContext(context);
    StarfishSDKApplication.getInstance().onCreate(true);

    // Login and all other requests use the same base URL.
    NetConfig.setLoginUrl("https://api.service.example/v1/");
    NetConfig.setDomain("https://api.service.example/v1/");

    StarfishSDKApplication.registerRestartCallback(() -> {

    });

    StarfishSDKApplication.registerSignOutCallback(new MySignOutCallback());
    StarfishSDKApplication.registerNotificationActivity(NotificationActivity.class);

    // Every message delivered by the pool is passed straight on to the notification builder.
    ConversationMessagePool.getInstance().registerMessageListener(
        (ConversationMessage message) -> CommonNotification.addConversationMessage(message));


    EmotionUtil.getInstance().init();

    SkinProperties.getInstance().init();

    // Default avatar icons for Member, Dept and Group
    ImageLoaderUtil.setMemberDefaultAvatarIconId(R.drawable.member_info_default_icon);
    ImageLoaderUtil.setDepartmentDefaultAvatarIconId(R.drawable.department_avatar_default_icon);
    ImageLoaderUtil.setGroupDefaultAvatarIconId(R.drawable.group_avatar_default_icon);
  }

  /**
   * Shows a loading dialog on the top activity while sign-out runs and dismisses it at the end;
   * both dialog calls are posted through UiThreadUtil rather than run inline in the callback.
   */
  static class MySignOutCallback implements StarfishSDKApplication.ISignOutCallback {
    private MySignOutCallback() {
    }

    @Override public void onSignOutProcessing() {
      UiThreadUtil.post(() -> DialogUtil.showLoadingDialog(ActivityManager.getTopActivity(), R.string.logout_waiting));
    }

    @Override public void onSignOutEnd(int errorCode) {
      UiThreadUtil.post(() -> DialogUtil.dismissLoadingDialog());

      // Only the connect-interrupt and kicked-out-of-organisation codes add a long toast; any
      // other code only dismisses the dialog.
      if (errorCode == ErrorConfig.ErrorMessage.EC_CLIENT_CONNECT_INTERRUPT.getErrorCode()) {
        ToastUtil.showToast("和服务器连接中断，请重新登录", Toast.LENGTH_LONG);
      } else if (errorCode == ErrorConfig.ErrorMessage.EC_CLIENT_KICK_OUT_ORG.getErrorCode()) {
        ToastUtil.showToast("您已退出或者被迫退出当前组织", Toast.LENGTH_LONG);
      }
    }
  }

}
