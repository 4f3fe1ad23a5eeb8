package io.bravitra.starfish.ui.base.presenter;

import io.bravitra.maxwell.service.JMaxwellService;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.maxwell.EventMaxwellFailed;
import io.bravitra.starfish.logic.eventbus.maxwell.EventMaxwellOnConnect;
import io.bravitra.starfish.logic.eventbus.maxwell.EventMaxwellOnLoading;
import io.bravitra.starfish.logic.eventbus.maxwell.EventMaxwellUnConnect;

/**
 * Maps the connect state and maxwell state to one of four connection views.
 */
public class MaxwellPresenter {

    private static final String TAG = MaxwellPresenter.class.getSimpleName();

    public interface IViewListener {
        void showUnConnectedView();
        void showConnectingView();
        void showConnectedView();
        void showReceivingView();
    }

    private IViewListener viewListener;

    public MaxwellPresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
        // Registered in the constructor, so onDestroy must be called to stop event delivery.
        EventDelegate.register(this);
    }

    public void onDestroy() {
        EventDelegate.unregister(this);
    }

    /**
     * Synchronized because the four event handlers can call it from different threads, and each
     * state is read fresh on every call.
     */
    public synchronized void update() {
        Logger.v(TAG, "connect state:" + JMaxwellService.getConnectState() + ", maxwell state:" + JMaxwellService.getMaxwellState());
        // connect state: 1 not connected, 2 connecting, 3 connected
        if (JMaxwellService.getConnectState() == JMaxwellService.CONNECT_NOT_CONNECTED) {
            if (viewListener != null) {
                viewListener.showUnConnectedView();
            }
        } else if (JMaxwellService.getConnectState() == JMaxwellService.CONNECT_CONNECTING) {
            if (viewListener != null) {
                viewListener.showConnectingView();
            }
        } else if (JMaxwellService.getConnectState() == JMaxwellService.CONNECT_CONNECTED) {
            // maxwell state 1: still receiving data
            if (JMaxwellService.getMaxwellState() == JMaxwellService.MAXWELL_STATE_SYNC_START) {
                if (viewListener != null) {
                    viewListener.showReceivingView();
                }
            } else {
                if (viewListener != null) {
                    viewListener.showConnectedView();
                }
            }
        }
    }

    /**
     * Every maxwell connection event causes a full re-read of the state instead of using the
     * event's contents.
     */
    public void onEvent(EventMaxwellOnConnect event) {
        update();
    }

    public void onEvent(EventMaxwellUnConnect event) {
        update();
    }

    public void onEvent(EventMaxwellOnLoading event) {
        update();
    }

    public void onEvent(EventMaxwellFailed event) {
        update();
    }
}
