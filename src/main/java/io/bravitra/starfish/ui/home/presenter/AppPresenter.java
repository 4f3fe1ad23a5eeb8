package io.bravitra.starfish.ui.home.presenter;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.org.EventAppStatueUpdate;
import io.bravitra.starfish.logic.manager.server.OrgManager;
import io.bravitra.starfish.logic.model.pool.AppPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

public class AppPresenter {

    private IViewListener viewListener;


    public AppPresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
        // Must be matched by onDestroy, or the event bus keeps this presenter and its view alive.
        EventDelegate.register(this);
    }

    /**
     * Shows the empty layout first, then either loads from the server or switches to the app list
     * if the pool is already up to date.
     */
    public void updateFragment() {

        if (viewListener != null) {
            viewListener.showEmptyLayout();
            if (!AppPool.getInstance().isUpdate()) {
                viewListener.showLoadingDialog();
                updateFromServer();
            } else {
                viewListener.showAppLayout();
            }
        }
    }

    public void updateFromServer() {

        OrgManager.getAppList(OrgPool.getInstance().getCurrentOrgID(), new AsyncCallback() {
            @Override
            public void onSuccess(String strJsonData) {
                if (viewListener != null) {

                    // Decides between the app layout and the empty layout from AppPool contents
                    // after the fetch, not from the response string.
                    if (CommonUtil.isValid(AppPool.getInstance().getAppIds())) {
                        viewListener.showAppLayout();
                    } else {
                        viewListener.showEmptyLayout();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (viewListener != null) {
                    viewListener.showErrorLayout();
                }
            }

            @Override
            public void onFinish() {
                if (viewListener != null) {
                    viewListener.hideLoadingDialog();
                }
            }

        });
    }

    public void onDestroy(){
        EventDelegate.unregister(this);
    }

    public void onEvent(EventAppStatueUpdate event){
        if(viewListener!=null){
            viewListener.updateAPPStatus();
        }
    }

    public interface IViewListener {

        void showEmptyLayout();

        void showAppLayout();

        void showErrorLayout();

        void showLoadingDialog();

        void hideLoadingDialog();

        void updateAPPStatus();

    }

}
