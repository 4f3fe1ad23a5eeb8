package com.elteVia.ui.login;

import com.elteVia.logic.client.model.AsyncCallback;
import com.elteVia.manager.huanxin.EMManager;
import com.elteVia.manager.server.LoginManager;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.logic.config.PrefConfig;

/**
 * Signs the user in to the IM service for a screen that needs it: with a remembered sign-in
 * onLogin comes at once; otherwise the backend token that the app keeps for the library
 * (PrefConfig "token", set at sign-in and on a signed-in start) is exchanged for the Hyphenate
 * account (LoginManager.signInWithToken) and onLogin follows its success; the organisation's
 * IM library signs in with it.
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
            signInOrganisation();
            if (viewListener != null) {
                viewListener.onLogin();
            }
            return;
        }
        if (isLoggingIn) {
            return;
        }
        isLoggingIn = true;
        LoginManager.signInWithToken(PrefConfig.getString("token", ""), new AsyncCallback() {
            @Override
            public void onSuccess(Object data) {
                if (EMManager.hasLogin()) {
                    signInOrganisation();
                    if (viewListener != null) {
                        viewListener.onLogin();
                    }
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

    /**
     * The organisation's IM library (starfish: contacts, hierarchy, groups of the tab's "+")
     * signs in with the same domain and token (RESTClient.signIn) while it has no owner, and then
     * loads its organisation where it has none kept, as the old chat tab did (CommunicationActivity).
     */
    private static void signInOrganisation() {
        if (io.bravitra.starfish.logic.model.greendao.Owner.getInstance().getId() <= 0) {
            io.bravitra.starfish.logic.client.RESTClient.getInstance().signIn(true,
                    new io.bravitra.starfish.logic.client.model.AsyncCallback() {
                        @Override
                        public void onSuccess(String data) {
                            loadOrganisation();
                        }
                    });
        } else {
            loadOrganisation();
        }
    }

    /**
     * The old chat tab's InitialView: once the push service connects, InitialPresenter fetches
     * the organisations, the hierarchy's snapshot, the groups and the chats into the store.
     */
    private static void loadOrganisation() {
        if (!io.bravitra.starfish.logic.initial.InitialLogic.hasGlobalInitial(
                io.bravitra.starfish.logic.model.greendao.Owner.getInstance().getId())) {
            io.bravitra.starfish.ui.initial.presenter.InitialPresenter.getInstance().init(null);
            io.bravitra.starfish.ui.initial.presenter.InitialPresenter.getInstance().beginInitial();
        }
    }

    public void onDestroy() {
        viewListener = null;
    }
}
