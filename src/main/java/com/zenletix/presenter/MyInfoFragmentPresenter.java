package com.zenletix.presenter;

import android.content.Context;
import android.content.Intent;

import com.zenletix.R;
import com.zenletix.activity.InnerWebViewActivity;
import com.zenletix.activity.OutLinkWebViewActivity;
import com.zenletix.module.my.bean.MyItemBean;
import com.zenletix.view.IMyInfoFragmentView;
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
 * Runs the "my info" page requests and passes the results to the view. The view is checked for
 * null in every callback that uses it.
 */
public class MyInfoFragmentPresenter {

    private IMyInfoFragmentView myInfoFragmentView;
    private Context mContext;

    public MyInfoFragmentPresenter(IMyInfoFragmentView mIMyInfoFragmentView, Context context) {
        myInfoFragmentView = mIMyInfoFragmentView;
        mContext = context;

    }

    public void getSignPoint() {
        // The format string takes the org id first, then the user id.
        String url = String.format(ApiSuffix.MY_INFO_SIGN_POINT_NUM, ZenletixDbUtils.getInstance().getOrgId(), ZenletixDbUtils.getInstance().getUserId());
        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
                int point = response.optInt("todayYundouCount");
                int isSignIn = response.optInt("isSignIn");
                if (myInfoFragmentView != null) {
                    myInfoFragmentView.showSignPoint(point, isSignIn);
                }

            }

            @Override
            public void onFailure(int code, String error) {
                super.onFailure(code, error);
                try {
                    // The failure body is parsed as JSON with an "error.key" field. A body that
                    // isn't JSON is caught below and ignored.
                    String key = NBSJSONObjectInstrumentation.init(error).getJSONObject("error").optString("key");
                    if (("apis.useraccount.error.not.found").equals(key)) {
                        if (myInfoFragmentView != null) {
                            // A "user account not found" error is shown as point 5 and signed in
                            // (1), not as a failure.
                            myInfoFragmentView.showSignPoint(5, 1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*培训信息*/
    public void getPersonalStudyInfo() {
        HttpUtil.get(String.format(ApiSuffix.MY_INFO_PERSONAL, ZenletixDbUtils.getInstance().getUserId()), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
                String monthStudyHour = response.optString("monthStudyHour");
                // "monthStudyScroe" is the field name as read from the response, so it must not be
                // respelled.
                String monthStudyScroe = response.optString("monthStudyScroe");
                String yearStudyScore = response.optString("yearStudyScore");
                String monthUserPoint = response.optString("monthUserPoint");
                if (myInfoFragmentView != null) {
                    myInfoFragmentView.showPersonalInfo(monthStudyHour, monthStudyScroe, yearStudyScore, monthUserPoint);
                }

            }

            @Override
            public void onFailure(int code, String error) {
                super.onFailure(code, error);
            }
        });
    }

    /*更多项*/
    public void getMyItemDetails() {
        HttpUtil.get(ApiSuffix.MY_INFO_ITEM, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONArray(int code, JSONArray response) {
                super.onSuccessJSONArray(code, response);
                // The instanceof test is always true here, so the instrumented toString is the one
                // used.
                List<MyItemBean> myItemBeanList = JsonToBean.getBeans(!(response instanceof JSONArray)
                        ? response.toString() : NBSJSONArrayInstrumentation.toString(response), MyItemBean.class);
                if (myInfoFragmentView != null) {
                    // An empty list leaves the view untouched and does not count as a failure.
                    if (myItemBeanList.size() > 0) {
                        myInfoFragmentView.showMyItem(myItemBeanList);
                    }
                }

            }

            @Override
            public void onFailure(int code, String error) {
                super.onFailure(code, error);

                if (myInfoFragmentView != null){
                    myInfoFragmentView.getMyItemFailure();
                }
            }
        },true);
    }

    /*个人信息: 徽章图片*/
    public void getMyInfo() {
        HttpUtil.get(String.format(ApiSuffix.MY_USERINFO_DETAIL, ZenletixDbUtils.getInstance().getUserId()), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
                if (myInfoFragmentView != null) {
                    myInfoFragmentView.vipPic(response.optString("vipPic"));
                }
            }
        });
    }

    /*是否显示我的课程: the organisation's my menu has a "courses" entry*/
    public void isShowCourseBtn() {
        hasMyItem("courses", true);
    }

    /*是否显示积分商城: the organisation's my menu has a "pointsmall" entry*/
    public void isShowPointsMall() {
        hasMyItem("pointsmall", false);
    }

    private void hasMyItem(final String itemCode, final boolean course) {
        HttpUtil.get(String.format(ApiSuffix.MY_INFO_ITEM, "my"), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONArray(int code, JSONArray response) {
                super.onSuccessJSONArray(code, response);
                boolean isShow = false;
                for (int i = 0; i < response.length(); i++) {
                    JSONObject item = response.optJSONObject(i);
                    if (item != null && itemCode.equals(item.optString("code"))) {
                        isShow = true;
                    }
                }
                if (myInfoFragmentView != null) {
                    if (course) {
                        myInfoFragmentView.showCourseBtn(isShow);
                    } else {
                        myInfoFragmentView.showPointMallBtn(isShow);
                    }
                }
            }
        });
    }

    /*我关注的数量等*/
    public void getMyCount() {
        HttpUtil.get(ApiSuffix.MY_COUNT, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                // Unlike the other handlers this one skips super.onSuccessJSONObject. Missing
                // counts default to 0.
                if (myInfoFragmentView!=null){
                    myInfoFragmentView.count(response.optInt("favCount",0),response.optInt("commentCount",0),
                            response.optInt("shareCount",0),response.optInt("msgCount",0));
                }
            }
        });
    }


    /**
     * 是否显示下载按钮
     */
    public void isShowDownloadVideo() {
        final String url = String.format(ApiSuffix.IS_SHOW_DOWNLOAD_BTN, ZenletixDbUtils.getInstance().getOrgId());
        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
                if (myInfoFragmentView != null) {
                    myInfoFragmentView.isShowDownloadBtn(response.optString("KngDownVideo"));
                }
            }
        });
    }

    //    我的离线界面
    public void openDownload() {
        final DownloadManager downloadManager = DownloadManager.getInstance(mContext, ZenletixDbUtils.getInstance().getUserId(), 4);
        // When there is no network (OUTAGE or NO_NETWORK), tasks are initialised and the page
        // opens with no mobile-data prompt.
        if (NetWorkUtils
                .getInstance(AppManager.getAppManager().getNowContext())
                .nowNetStatus(mContext) == CommitteeNetworkStatus.OUTAGE) {
            downloadManager.initDownloadTask();
            loadDownloadPage();
        } else if (NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(mContext) == CommitteeNetworkStatus.NO_NETWORK) {
            downloadManager.initDownloadTask();
            loadDownloadPage();
        } else {
            // A running manager is not re-initialised. Only a stopped one gets initDownloadTask
            // before the downloading check.
            if (downloadManager.isDownloadManagerRunning()) { //如果后台服务在运行
                if (downloadManager.containsDownloadingTask()) { //如果包含有正在下载的任务
                    isCanDownload(downloadManager);
                } else {
                    loadDownloadPage();
                }
            } else {
                downloadManager.initDownloadTask();
                if (downloadManager.containsDownloadingTask()) {//如果包含有正在下载的任务
                    isCanDownload(downloadManager);
                } else {
                    loadDownloadPage();
                }
            }
        }
    }


    /**
     * 检测是否可下载
     */
    private void isCanDownload(final DownloadManager downloadManager) {
        // Only on mobile data is the user asked first, and the download page opens whichever
        // button is pressed.
        if (NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(mContext) == CommitteeNetworkStatus.MOBILE) {//如果为移动网络,先弹框提示
            Alert.getInstance().showTwo(mContext.getString(R.string.common_label_netstatus), mContext.getString(R.string.common_label_tip), mContext.getString(R.string.common_btn_continuedownload), mContext.getString(R.string.common_btn_cancel),
                    new AlertBackLinstenerImpl() {
                        @Override
                        public void rightBtn() {
                            // Continuing stops all tasks before opening the page.
                            downloadManager.stopAllTasks();
                            loadDownloadPage();
                        }

                        @Override
                        public void leftBtn() {
                            loadDownloadPage();
                        }
                    });
        } else {
            loadDownloadPage();
        }

    }

    /**
     * 启动下载界面
     */
    private void loadDownloadPage() {
        Intent intent = new Intent();
        intent.setClass(mContext, DownLoadActivity.class);
        mContext.startActivity(intent);
    }

    /*跳转到内链地址*/
    public void loadInner(String url) {
        Intent intent = new Intent();
        intent.setClass(mContext, InnerWebViewActivity.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    /*跳转到外链地址*/
    public void loadOut(String url,String title) {
        // An empty id is passed, so the activity always receives an "id" extra.
        loadOut(url,title,"");
    }
    public void loadOut(String url,String title,String id) {
        Intent intent = new Intent();
        intent.setClass(mContext, OutLinkWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

}
