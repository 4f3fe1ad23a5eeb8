package io.bravitra.starfish.logic.client;

import android.os.Message;

import io.bravitra.maxwell.service.JMaxwellService;
import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.BaseMessageLoop;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.client.model.IClient;
import io.bravitra.starfish.logic.client.model.RequestBody;
import io.bravitra.starfish.logic.config.ErrorConfig;
import io.bravitra.starfish.logic.config.PrefConfig;
import io.bravitra.starfish.logic.eventbus.common.EventLoginSuccess;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.manager.server.LoginManager;

/**
 * 封装和服务器交互的REST请求
 *
 * @see IClient
 */

public class RESTClient extends BaseMessageLoop
{
    private static final String TAG = RESTClient.class.getSimpleName();
    private static RESTClient restClient = null;

    /**
     * This is the only message the loop handles. Every other msg.what is still reported as
     * handled.
     */
    private static final int MSG_SIGN_IN = 1;
    private long lastSignInTime = 0;
    private String lastDomain = "";
    private String lastToken = "";

    private IClient client;

    private RESTClient()
    {
        super(TAG);
        // The message loop starts in the constructor, so the singleton can accept delayed sign-in
        // retries as soon as it exists.
        run();
    }

    @Override
    public boolean recvHandleMessage(Message msg)
    {
        switch (msg.what)
        {
            case MSG_SIGN_IN:
                signIn(true, null);
                break;
        }
        return true;
    }

    public boolean isTokenValid()
    {
        // Token validity is stored in preferences rather than in memory, so it survives a restart
        // of the process.
        return PrefConfig.getBoolean("is_token_valid", false);
    }
    public void setTokenValid(boolean tokenValid)
    {
        PrefConfig.setBoolean("is_token_valid", tokenValid);
    }

    /**
     * Called by StarfishSDKApplication at start: requests go through IMOkHttpClient unless a
     * client was set before.
     */
    public static void setApplicationContext(android.content.Context context)
    {
        if (getInstance().client == null)
        {
            getInstance().setClient(IMOkHttpClient.getInstance());
        }
    }

    public void setClient(IClient value)
    {
        client = value;
    }

    /**
     * 获取单例对象
     */
    public static synchronized RESTClient getInstance()
    {
        if (restClient == null)
        {
            restClient = new RESTClient();
        }
        return restClient;
    }
    
    public void signIn(final boolean isNeedRetry, final AsyncCallback asyncCallback)
    {
    	
        final String domain = PrefConfig.getString("user_domain", "");
        final String remember_token = PrefConfig.getString("remember_token", "");
        
        // 域名和token未变时，30秒内或已连接则不重复登录
        if (domain.equals(lastDomain) && remember_token.equals(lastToken)
            && (System.currentTimeMillis() - lastSignInTime < 30000L || JMaxwellService.getConnectState() == JMaxwellService.CONNECT_CONNECTED))
        {
            return;
        }

        // The attempt is recorded before the request goes out, so concurrent callers inside the
        // window are dropped.
        lastSignInTime = System.currentTimeMillis();
        lastDomain = domain;
        lastToken = remember_token;
        Logger.d(TAG, "RESTClient sign in, isNeedRetry:" + isNeedRetry);
        LoginManager.signInWithToken(domain, remember_token, new AsyncCallback()
        {
            @Override
            public void onSuccess(String strJsonData)
            {
                // Each outcome resets the timestamp to 0, which reopens the 30 second window for
                // the next call.
                lastSignInTime = 0;
                if (asyncCallback != null)
                {
                    asyncCallback.onSuccess("");
                }
                Logger.d(TAG, "RESTClient sign in:" + strJsonData);

                EventDelegate.sendEventMsg(new EventLoginSuccess());
            }

            @Override
            public void onFinish()
            {
                lastSignInTime = 0;
                if (asyncCallback != null)
                {
                    asyncCallback.onFinish();
                }
            }

            @Override
            public void onFailure(int errorCode)
            {
                Logger.w(TAG, "RESTClient sign in failure, errorCode:" + errorCode);
                lastSignInTime = 0;
                if (asyncCallback != null)
                {
                    asyncCallback.onFailure(errorCode);
                }
                // Error codes 25 and 33 end the session immediately. Any pending retry is
                // cancelled first so that no sign-in runs after the sign-out.
                if(errorCode == 25 || errorCode == 33){
                    removeMessages(MSG_SIGN_IN);

                    Logger.w(TAG, "RESTClient sign in failure, so current user has to sign off");
                    IMLibManager.getInstance().onSignOut(ErrorConfig.ErrorMessage.EC_CLIENT_CONNECT_INTERRUPT.getErrorCode());
                }else if(isNeedRetry && (errorCode == ErrorConfig.ErrorMessage.EC_HTTP_TIMEOUT.getErrorCode() || errorCode == ErrorConfig.ErrorMessage.EC_CLIENT_NETWORK_ERROR.getErrorCode()
                        || errorCode == ErrorConfig.ErrorMessage.EC_CLIENT_NETWORK_UNAVAILABLE.getErrorCode() || errorCode == ErrorConfig.ErrorMessage.EC_CLIENT_SYSTEM_BUSY.getErrorCode()
                        || (!IMLibManager.getIsGPRSConnected() && !IMLibManager.getIsWifiConnected()))){
                    Logger.w(TAG, "RESTClient sign in failure, retry after 10 seconds");
                    // Removing pending retries before queueing keeps at most one sign-in message
                    // in the queue.
                    removeMessages(MSG_SIGN_IN);
                    // The retry calls signIn(true, null), so it keeps retrying but has no caller
                    // callback.
                    sendEmptyMessageDelayed(MSG_SIGN_IN, 10000L);
                }else{
                    // Any other failure signs the user out, and this includes transient errors
                    // when no retry was requested.
                    removeMessages(MSG_SIGN_IN);

                    Logger.w(TAG, "RESTClient sign in failure, so current user has to sign off");
                    IMLibManager.getInstance().onSignOut(ErrorConfig.ErrorMessage.EC_CLIENT_CONNECT_INTERRUPT.getErrorCode());
                }
            }
        });
    }

    /**
     * 向服务器发送HTTP请求
     *
     * @param requestBody 请求体，可使用工厂方法
     * @see RequestBody
     */
    public void sendRequest(final RequestBody requestBody)
    {
        // Until setClient is called, requests are dropped without any callback.
        if (client != null)
            client.sendRequest(requestBody);
    }
    
    /**
     * 保存Cookie持久化
     */
    public void saveWebCookies()
    {
        if(client != null)
            client.saveWebCookies();
    } 

    /**
     * The session cookies the HTTP client has stored, as an Apache HttpClient cookie store, for
     * requests made outside the client (the file preview's HEAD request).
     */
    public static org.apache.http.client.CookieStore getCookieStore()
    {
        org.apache.http.impl.client.BasicCookieStore store = new org.apache.http.impl.client.BasicCookieStore();
        for (okhttp3.Cookie cookie : new io.bravitra.starfish.logic.client.okhttp.cookie.store.PersistentCookieStore(
                io.bravitra.starfish.IMLibManager.getContext()).getCookies())
        {
            org.apache.http.impl.cookie.BasicClientCookie copy = new org.apache.http.impl.cookie.BasicClientCookie(cookie.name(), cookie.value());
            copy.setDomain(cookie.domain());
            copy.setPath(cookie.path());
            copy.setSecure(cookie.secure());
            if (cookie.persistent())
                copy.setExpiryDate(new java.util.Date(cookie.expiresAt()));
            store.addCookie(copy);
        }
        return store;
    }
}
