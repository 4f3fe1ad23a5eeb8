package com.elteVia.ui.login;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;

/**
 * Tells a screen whether the Hyphenate connection is up: onConnect or onDisconnect as the
 * connection changes, and on refresh the current state. onDestroy stops listening.
 */
public class ConnectPresenter {

    public interface IViewListener {
        void onConnect();

        void onDisconnect();
    }

    private IViewListener viewListener;

    private final EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
            if (viewListener != null) {
                viewListener.onConnect();
            }
        }

        @Override
        public void onDisconnected(int errorCode) {
            if (viewListener != null) {
                viewListener.onDisconnect();
            }
        }
    };

    public ConnectPresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    /** Reports the state the connection is in now. */
    public void refresh() {
        if (viewListener == null) {
            return;
        }
        if (EMClient.getInstance().isConnected()) {
            viewListener.onConnect();
        } else {
            viewListener.onDisconnect();
        }
    }

    public void onDestroy() {
        EMClient.getInstance().removeConnectionListener(connectionListener);
        viewListener = null;
    }
}
