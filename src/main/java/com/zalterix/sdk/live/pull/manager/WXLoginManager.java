/*
 * Keeps at most one pending sign-in in a static field between login and onResp, because WeChat's
 * answer arrives later through another entry point. login sets the field before sending the
 * request. onResp takes and clears it before the server call, and clear drops it.
 */
package com.zalterix.sdk.live.pull.manager;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalterix.sdk.live.lib.business.bean.WXLoginInfo;
import com.zalterix.sdk.live.lib.http.AsyncCallback;
import com.zalterix.sdk.live.lib.utils.GSONUtil;
import com.zalterix.sdk.live.pull.LivePullManager;
import com.zalterix.sdk.live.pull.http.HttpAPI;

import io.bravitra.starfish.logic.thirdparty.weixin.WXLogic;

/**
 * Signing in to a live room with WeChat, through the WeChat open SDK: without WeChat installed
 * the listener hears onGotWXUninstalled; else WeChat is asked to sign in (SendAuth), its answer
 * comes back through the app's WXEntryActivity to {@link #onResp}, and the code WeChat gave signs
 * the viewer in at the live server.
 */
public class WXLoginManager {
    /** The listener of the sign-in waiting for WeChat's answer. */
    private static WXLoginManagerListener waiting;

    private WXLoginManager() {
    }

    public static void login(WXLoginManagerListener listener) {
        // Built from the library's context rather than a screen's, so no activity is held here.
        IWXAPI api = WXAPIFactory.createWXAPI(LivePullManager.getContext(), WXLogic.APP_ID, true);
        if (!api.isWXAppInstalled()) {
            listener.onGotWXUninstalled();
            return;
        }
        // The app is registered with WeChat before any request is sent.
        api.registerApp(WXLogic.APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // Set before sendReq so that a returning answer finds this listener. A second login before
        // an answer replaces the first listener, which then hears nothing.
        waiting = listener;
        // false means WeChat was not reached, so nothing will come to onResp. The wait is
        // cancelled and the caller is told of the failure at once.
        if (!api.sendReq(req)) {
            waiting = null;
            listener.onGotWXLoginInfo(false, null);
        }
    }

    /** WeChat's answer; a sign-in answer goes to the listener waiting for it, if one still waits. */
    public static void onResp(BaseResp resp) {
        // Kept in a local so the server callbacks below still reach this listener after the field
        // is cleared.
        final WXLoginManagerListener listener = waiting;
        // Other kinds of answer leave the wait in place for a later sign-in answer.
        if (listener == null || !(resp instanceof SendAuth.Resp)) {
            return;
        }
        // Cleared before the server call, so a repeated answer finds nothing waiting and is
        // ignored.
        waiting = null;
        // Any WeChat error code, including the user cancelling, is reported as failure with no
        // info.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            listener.onGotWXLoginInfo(false, null);
            return;
        }
        HttpAPI.getInstance().loginByWechat(((SendAuth.Resp) resp).code, new AsyncCallback() {
            @Override
            public void onSuccess(String responseString) {
                WXLoginInfo info = GSONUtil.getResponse(responseString, WXLoginInfo.class);
                // A response that does not parse to WXLoginInfo gives false with null, the same as
                // a failed request.
                listener.onGotWXLoginInfo(info != null, info);
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                listener.onGotWXLoginInfo(false, null);
            }
        });
    }

    /** Forgets a sign-in still waiting for WeChat's answer (the screen that asked is gone). */
    public static void clear() {
        waiting = null;
    }

    public interface WXLoginManagerListener {
        void onGotWXUninstalled();

        void onGotWXLoginInfo(boolean isWXLoginAllowed, WXLoginInfo wxLoginInfo);
    }
}
