package com.zenletix.ui.my.presenter;

import android.content.Context;
import android.content.Intent;

import com.zenletix.R;
import com.zenletix.module.my.bean.MyItemBean;
import com.zenletix.ui.my.contract.MyInfoContract;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.sdk.course.download.DownloadManager;
import com.zalterix.sdk.course.download.ui.DownLoadActivity;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the "my" tab. The view is null-checked before each callback in case it has been
 * released before the response arrives.
 */
public class MyInfoPresenter implements MyInfoContract.Presenter {
    private MyInfoContract.View myInfoFragmentView;
    private Context mContext;

    public MyInfoPresenter(MyInfoContract.View myInfoFragmentView, Context context) {
        this.myInfoFragmentView = myInfoFragmentView;
        this.mContext = context;
        myInfoFragmentView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getSignPoint() {
        String url = String.format(ApiSuffix.MY_INFO_SIGN_POINT_NUM, ZenletixDbUtils.getInstance().getOrgId(),
                ZenletixDbUtils.getInstance().getUserId());
        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // Missing fields read as 0 through optInt.
                int point = response.optInt("todayYundouCount");
                int isSignIn = response.optInt("isSignIn");
                if (myInfoFragmentView != null) {
                    myInfoFragmentView.showSignPoint(point, isSignIn);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                try {
                    // The fallback applies only when the error body names this account-not-found
                    // key. The view then gets 5 points and signed-in status 1. Any other failure,
                    // or a body that is not JSON, shows nothing.
                    if ("apis.useraccount.error.not.found".equals(NBSJSONObjectInstrumentation.init(responseString).getJSONObject("error").optString("key"))) {
                        if (myInfoFragmentView != null) {
                            myInfoFragmentView.showSignPoint(5,1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getPersonalStudyInfo() {
        String url = String.format(ApiSuffix.MY_INFO_PERSONAL, ZenletixDbUtils.getInstance().getUserId());
        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                String monthStudyHour = response.optString("monthStudyHour");
                String monthStudyScroe = response.optString("monthStudyScroe");
                String yearStudyScore = response.optString("yearStudyScore");
                String monthUserPoint = response.optString("monthUserPoint");
                if (myInfoFragmentView != null) {
                    myInfoFragmentView.showPersonalInfo(monthStudyHour, monthStudyScroe, yearStudyScore, monthUserPoint);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
            }
        });
    }

    @Override
    public void getMyItemDetails() {
        HttpUtil.get(String.format(ApiSuffix.MY_INFO_ITEM, "my"), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONArray(int statusCode, JSONArray response) {
                super.onSuccessJSONArray(statusCode, response);
                List<MyItemBean> myItemBeanList = JsonToBean.getBeans(!(response instanceof JSONArray) ? response.toString()
						: NBSJSONArrayInstrumentation.toString(response), MyItemBean.class);
                // myItemBeanList is not null-checked here, unlike in the bench presenter, so a
                // null from getBeans would throw.
                if (myInfoFragmentView != null && myItemBeanList.size() > 0) {
                    myInfoFragmentView.showMyItem(myItemBeanList);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                if (myInfoFragmentView != null) {
                    myInfoFragmentView.getMyItemFailure();
                }
            }
        }, true);
    }

    @Override
    public void getMyCount() {
        HttpUtil.get(ApiSuffix.MY_COUNT, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                // This callback does not call super, unlike the others; missing counts default to
                // 0.
                if (myInfoFragmentView != null) {
                    myInfoFragmentView.count(
                            response.optInt("favCount", 0),      //收藏数
                            response.optInt("commentCount", 0),      //评论数
                            response.optInt("shareCount", 0),      //分享数
                            response.optInt("msgCount", 0));      //消息数
                }
            }
        });
    }

    @Override
    public void isShowDownloadVideo() {
        String url = String.format(ApiSuffix.IS_SHOW_DOWNLOAD_BTN, ZenletixDbUtils.getInstance().getOrgId());
        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                if (myInfoFragmentView != null) {
                    myInfoFragmentView.isShowDownloadBtn(response.optString("KngDownVideo"));
                }
            }
        });
    }

    @Override
    public void openDownload() {
        // The manager is tied to the current user id; the argument 4 is passed through as given.
        final DownloadManager downloadManager = DownloadManager.getInstance(mContext, ZenletixDbUtils.getInstance().getUserId(), 4);
        // With no network, the task list is only initialised and the download page opens, since
        // there is nothing to continue over the network.
        if (NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(mContext) == CommitteeNetworkStatus.OUTAGE
                || NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(mContext) == CommitteeNetworkStatus.NO_NETWORK) {
            downloadManager.initDownloadTask();
            loadDownloadPage();
        } else {
            // A running manager with active tasks goes through the mobile-data check. A stopped
            // manager is initialised first, and then checked only if its restored tasks include
            // downloads in progress. A running manager with no active task opens the page
            // directly.
            if (downloadManager.isDownloadManagerRunning() && downloadManager.containsDownloadingTask()) {
                isCanDownload(downloadManager);
            } else if (!downloadManager.isDownloadManagerRunning()) {
                downloadManager.initDownloadTask();
                if (downloadManager.containsDownloadingTask()) {
                    isCanDownload(downloadManager);
                } else {
                    loadDownloadPage();
                }
            } else {
                loadDownloadPage();
            }
        }
    }

    private void isCanDownload(final DownloadManager downloadManager) {
        // The user is asked only on mobile data; on other networks downloads continue without a
        // prompt.
        if (NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(mContext) == CommitteeNetworkStatus.MOBILE) {
            Alert.getInstance().showTwo(mContext.getString(R.string.common_label_netstatus),
                    mContext.getString(R.string.common_label_tip),
                    mContext.getString(R.string.common_btn_continuedownload),
                    mContext.getString(R.string.common_btn_cancel), new AlertBackLinstenerImpl() {

                        @Override
                        public void leftBtn() {
                            loadDownloadPage();
                        }

                        @Override
                        public void rightBtn() {
                            downloadManager.stopAllTasks();
                            loadDownloadPage();
                        }
                    });
        } else {
            loadDownloadPage();
        }
    }

    private void loadDownloadPage() {
        // Started from mContext; if that is not an Activity, startActivity would need
        // FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent();
        intent.setClass(mContext, DownLoadActivity.class);
        mContext.startActivity(intent);
    }
}
