package com.zenletix.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.tencent.smtt.sdk.WebView;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.RealmUtils;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.sdk.course.download.DownloadManager;
import com.zalterix.sdk.course.download.ui.DownLoadActivity;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.zalterix.sdk.webview.model.ProtocolModel;

/**
 * "My" page web fragment. It handles the download-study native call and always shows a black
 * title.
 */
public class MyInfoWebViewFragment extends BaseWebViewFragmentMain {
    public static MyInfoWebViewFragment newInstance() {
        MyInfoWebViewFragment baseWebViewTopFragment = new MyInfoWebViewFragment();
        baseWebViewTopFragment.setArguments(null);
        return baseWebViewTopFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The page loads only on the first view creation, so recreating the view keeps the current
        // page instead of reloading.
        if (isFirst()) {
            loadingUrl(ConstantsData.DEFAULT_BASE_WEB+"#/my?hv=1");
            setFirst(false);
            hideToolbar();
        }
        return getBaseView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after the parent's onResume, so the black title replaces any bgcolor the page set.
        changeTitleColor(Color.BLACK, false);
    }

    public boolean caGoBack() {
        return getMyWebView().canGoBack();
    }

    public void goWebViewBack() {
        getMyWebView().goBack();
    }

    @Override
    public void onWebViewFinished(WebView view, String url, boolean isFailured) {
        super.onWebViewFinished(view, url, isFailured);
        // The cache is cleared only after a failed load, so a broken cached copy is not served
        // again.
        if (isFailured) {
            UtilsMain.clearWebViewCache(getMyWebView(), mbContext);
        }
    }

    @Override
    public void openNat(ProtocolModel protocolModel) {
        String name = UtilsMain.getProtoPrm(protocolModel.getParam(),"name");
        // Switching on a null name throws. Names other than the download entry are ignored.
        switch (name){
            case "yxt_app_myindex_downloadstudy":
                // The 4 is passed through unchanged to DownloadManager.getInstance.
                DownloadManager downloadManager = DownloadManager.getInstance(mbContext, RealmUtils.getInstance().getUserId(), 4);
                //判断网络状态
                if ((NetWorkUtils.getInstance(com.zalterix.log.AppManager.getAppManager().getNowContext()).nowNetStatus(mbContext) == CommitteeNetworkStatus.OUTAGE) || (NetWorkUtils.getInstance(com.zalterix.log.AppManager.getAppManager().getNowContext()).nowNetStatus(mbContext) == CommitteeNetworkStatus.NO_NETWORK)) {
                    downloadManager.initDownloadTask();
                    intoActivity();
                } else {
                    if (downloadManager.isDownloadManagerRunning()) {
                        if (downloadManager.containsDownloadingTask()) {
                            isCanDownload(downloadManager);
                        } else {
                            intoActivity();
                        }
                    } else {
                        // Tasks are initialised only when the manager is not already running, to
                        // avoid duplicate setup before checking for active downloads.
                        downloadManager.initDownloadTask();
                        if (downloadManager.containsDownloadingTask()) {
                            isCanDownload(downloadManager);
                        } else {
                            intoActivity();
                        }
                    }
                }
                break;
        }
    }

    private void isCanDownload(final DownloadManager downloadManager) {
        // The dialog appears only on mobile data. Both buttons still open the download list.
        if (NetWorkUtils.getInstance(com.zalterix.log.AppManager.getAppManager().getNowContext()).nowNetStatus(mbContext) == CommitteeNetworkStatus.MOBILE) {
            Alert.getInstance().showTwo(getString(R.string.common_label_netstatus), getString(R.string.common_label_tip), getString(R.string.common_btn_continuedownload), getString(R.string.common_btn_cancel), new AlertBackLinstenerImpl() {
                @Override
                public void rightBtn() {
                    // One button stops all tasks before the list opens. The other opens it with
                    // downloads still running.
                    downloadManager.stopAllTasks();
                    intoActivity();
                }

                @Override
                public void leftBtn() {
                    intoActivity();
                }
            });
        } else {
            intoActivity();
        }
    }

    private void intoActivity() {
        Intent intent = new Intent();
        intent.setClass(mbContext, DownLoadActivity.class);
        startActivity(intent);
    }
}
