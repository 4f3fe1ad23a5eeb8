package com.elteVia.ui.login;

import com.elteVia.logic.client.model.AsyncCallback;
import com.elteVia.manager.huanxin.EMManager;
import com.elteVia.manager.server.LoginManager;
import com.elteVia.model.greendao.Owner;

import io.bravitra.starfish.common.log.Logger;

/**
 * Signs the user in to the IM service for a screen that needs it: with a remembered sign-in
 * onLogin comes at once; otherwise the backend token kept by Owner is exchanged for the
 * Hyphenate account (LoginManager.signInWithToken) and onLogin follows its success.
 */
public class LoginPresenter {

    private static final String TAG = LoginPresenter.class.getSimpleName();

    public interface IViewListener {
        void onLogin();
    }

    private IViewListener viewListener;
    private boolean isLoggingIn;

    public LoginPresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void login() {
        if (EMManager.hasLogin()) {
            if (viewListener != null) {
                viewListener.onLogin();
            }
            return;
        }
        if (isLoggingIn) {
            return;
        }
        isLoggingIn = true;
        LoginManager.signInWithToken(Owner.getInstance().getToken(), new AsyncCallback() {
            @Override
            public void onSuccess(Object data) {
                if (viewListener != null && EMManager.hasLogin()) {
                    viewListener.onLogin();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                Logger.w(TAG, "IM login failed, code:" + errorCode);
            }

            @Override
            public void onFinish() {
                isLoggingIn = false;
            }
        });
    }

    public void onDestroy() {
        viewListener = null;
    }
}
