package io.bravitra.starfish.logic.thirdparty.weixin;

import android.graphics.Bitmap;

import io.bravitra.starfish.logic.client.model.AsyncCallback;

public class WXLogic {

    /**
     * Used as-is; the placeholder values must be replaced for real WeChat calls.
     */
    public static final String APP_ID = "YOUR_WEIXIN_APP_ID";
    public static final String AppSECRET = "YOUR_WEIXIN_APP_SECRET";

    public static final String TAG = WXLogic.class.getSimpleName();

    /**
     * Format arguments in order: app ID, secret, authorization code.
     */
    public static final String WX_GET_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";

    public static final String GET_WEI_XIN_TOKEN_CONTENTS = "GET_WEI_XIN_TOKEN_CONTENTS";
    public static final String GET_WEI_XIN_OPENID = "GET_WEI_XIN_OPEN_ID";

    public static final String GET_WEI_XIN_INFO_SUCCESS = "GET_WEI_XIN_INFO_SUCCESS";

    public final static String GET_WEI_XIN_CODE = "GET_WEI_XIN_CODE";
    public final static String GET_WEI_XIN_STATE = "GET_WEI_XIN_STATE";
    public static final String GET_TOKEN_AFTER_BIND = "GET_TOKEN_AFTER_BIND";

    private static WXLogic instance;

    private WXLogic() {

    }

    public static WXLogic getInstance() {
        if (instance == null) {
            instance = new WXLogic();
        }
        return instance;
    }

    public void registerStarfish() {
    }

    /**
     * Always reports WeChat as installed.
     */
    public boolean isWeiChatExist() {
        return true;
    }

    private boolean checkAPIInitialization() {
        return true;
    }

    public void senAuthRequest() {
    }

    private void SendToWXActivity(Bitmap targetBitmap) {
    }

    public void goWeChatInvitation() {
    }

    public static void getWXToken(String url, AsyncCallback callBack) {
    }
}
