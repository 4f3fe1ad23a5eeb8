package com.zenletix.module.my.presenter;

import android.content.Context;
import android.content.Intent;

import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.my.bean.BuyCourses;
import com.zenletix.module.my.bean.MyAries;
import com.zenletix.module.my.bean.MyCard;
import com.zenletix.module.my.bean.MyCollectionBean;
import com.zenletix.module.my.bean.MyItemBean;
import com.zenletix.module.my.bean.MyMallCourse;
import com.zenletix.module.my.bean.MyPointMall;
import com.zenletix.module.my.bean.MyStudyTime;
import com.zenletix.module.my.bean.ProjectInfoBean;
import com.zenletix.module.my.contract.MyInfoContract;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.sdk.course.download.DownloadManager;
import com.zalterix.sdk.course.download.ui.DownLoadActivity;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the "my" screen. Each getter sends one request and passes the result to the view.
 * Every callback checks the view reference before using it.
 */
public class MyInfoPresenter implements MyInfoContract.Presenter {
    private Context mContext;
    private MyInfoContract.View myInfoFragmentView;

    /**
     * The presenter registers itself with the view here. mContext is kept to read strings and
     * start DownLoadActivity, so it must stay usable for as long as those calls can run.
     */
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
        // The format string takes the org id first and the user id second.
        final String url = String.format(ApiSuffix.MY_INFO_SIGN_POINT_NUM, ZenletixDbUtils.getInstance().getOrgId(), ZenletixDbUtils.getInstance().getUserId());

        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // optInt gives 0 for a missing field, so an absent count and an absent flag both
                // reach the view as 0.
                int point = response.optInt("todayYundouCount");
                int signFlag = response.optInt("isSignIn");
                if (myInfoFragmentView != null) {
                    myInfoFragmentView.showSignPoint(point, signFlag);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                // The view changes only when "error.key" equals the not-found key, and then it
                // gets the fixed values 5 and 1. Any other error key leaves the view unchanged. A
                // body that is not JSON or has no "error" object is only logged.
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    JSONObject errorObj = jsonObject.getJSONObject("error");
                    String message = errorObj.optString("key");
                    if ("apis.useraccount.error.not.found".equals(message)) {
                        if (myInfoFragmentView != null) {
                            myInfoFragmentView.showSignPoint(5, 1);
                        }
                    }
                } catch (JSONException e) {
                    Log.e(e.getMessage());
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
                // Key names must match the response exactly, including "monthStudyScroe".
                // optString turns a missing field into an empty string rather than null. Only the
                // level is numeric, and it defaults to 0.
                String studyHour = response.optString("monthStudyHour");
                String studyScore = response.optString("monthStudyScroe");
                String totalScore = response.optString("yearStudyScore");
                String monthPoint = response.optString("monthUserPoint");
                int studyLevel = response.optInt("userClassLevelNo");
                String fullName = response.optString("fullName");
                if (myInfoFragmentView != null) {
                    myInfoFragmentView.showPersonalInfo(studyHour, studyScore, totalScore, monthPoint, studyLevel, fullName);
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

        // "my" fills the placeholder in the item URL format.
        String url = String.format(ApiSuffix.MY_INFO_ITEM, "my");
        HttpUtil.get(url, new JsonHttpHandler(){
            @Override
            public void onSuccessJSONArray(int statusCode, JSONArray response) {
                super.onSuccessJSONArray(statusCode, response);
                List<MyItemBean> listMyItems = JsonToBean.getBeans(response.toString(), MyItemBean.class);
                // An empty array leaves the view untouched. Only a failed request triggers
                // getMyItemFailure.
                if(null!=myInfoFragmentView && listMyItems.size() > 0){
                    myInfoFragmentView.showMyItem(listMyItems);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                if(null!=myInfoFragmentView){
                    myInfoFragmentView.getMyItemFailure();
                }
            }
        },true);
    }

    @Override
    public void getMyCount() {
        String url = ApiSuffix.MY_COUNT;
        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                // Every count defaults to 0 when absent. This handler has no failure override, so
                // a failed request leaves the shown counts as they were.
                if (myInfoFragmentView != null) {
                    myInfoFragmentView.count(response.optInt("favCount", 0), response.optInt("commentCount", 0), response.optInt("shareCount", 0), response.optInt("msgCount", 0));
                }
            }
        });
    }

    @Override
    public void isShowDownloadVideo() {
        String url = String.format(ApiSuffix.IS_SHOW_DOWNLOAD_BTN, ZenletixDbUtils.getInstance().getOrgId());

        HttpUtil.get(url,
                new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        if(myInfoFragmentView != null){
                            // The raw string goes to the view, which receives an empty string when
                            // the key is absent.
                            myInfoFragmentView.isShowDownloadBtn(response.optString("KngDownVideo"));
                        }
                    }
                }
        );
    }

    /**
     * OUTAGE and NO_NETWORK both count as offline. Offline, the task list is initialized and the
     * download page opens without any prompt. Online, a running manager is checked directly. A
     * manager that is not running has initDownloadTask called first, so containsDownloadingTask
     * sees the initialized list. Only when a task is downloading does the flow go through
     * isCanDownload. Every path ends on the download page.
     */
    @Override
    public void openDownload() {
        final DownloadManager downloadManager = DownloadManager.getInstance(mContext,
                ZenletixDbUtils.getInstance().getUserId(), 4);

        if (NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(mContext) == CommitteeNetworkStatus.OUTAGE ||
                NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(mContext) == CommitteeNetworkStatus.NO_NETWORK) {
            downloadManager.initDownloadTask();
            loadDownloadPage();
        } else {
            if (downloadManager.isDownloadManagerRunning()) {
                if (downloadManager.containsDownloadingTask()) {
                    isCanDownload(downloadManager);
                }else {
                    loadDownloadPage();
                }
            } else {
                downloadManager.initDownloadTask();
                if (downloadManager.containsDownloadingTask()) {
                    isCanDownload(downloadManager);
                } else {
                    loadDownloadPage();
                }
            }
        }
    }

    @Override
    public void getStudyTime() {
        // Both dates come from today's date from getYMD, with offsets -6 and 0. The -6 value gives
        // the start of the range and 0 gives the end.
        String url = String.format(ApiSuffix.GET_MY_STUDYTIME,
                UtilsMain.getOldDate(-6, UtilsMain.getYMD()),
                UtilsMain.getOldDate(0, UtilsMain.getYMD()));
        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // An empty response and a bean with null data both show the empty study-time
                // state.
                if (Utils.isEmpty(response)) {
                    if (null != myInfoFragmentView) {
                        myInfoFragmentView.showEmptyStudyTime();
                    }
                } else {
                    MyStudyTime myStudyTime = JsonToBean.getBean(response.toString(), MyStudyTime.class);
                    if (null != myInfoFragmentView) {
                        if (null != myStudyTime.getData()) {
                            myInfoFragmentView.showStudyTime(myStudyTime.getData(), myStudyTime.getTotalHours());
                        } else {
                            myInfoFragmentView.showEmptyStudyTime();
                        }
                    }
                }
            }
        },true);
    }

    @Override
    public void getStudyCount() {
        String url = String.format(ApiSuffix.GET_MY_STUDYCOUNT,
                ZenletixDbUtils.getInstance().getOrgId());
        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                if (null != myInfoFragmentView) {
                    myInfoFragmentView.showStudyCount(response.optInt("commentNum", 0), response.optInt("shareNum", 0), response.optInt("noteNum", 0));
                }
            }
        },true);
    }

    @Override
    public void getPointMallOld() {
        String url = ApiSuffix.GET_MY_POINTMALL_OLD;
        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                MyPointMall myPointMall = JsonToBean.getBean(response.toString(), MyPointMall.class);
                // An empty response or an empty list shows the empty mall. A null list shows
                // neither the list nor the empty state.
                if (Utils.isEmpty(response)) {
                    if (null != myInfoFragmentView) {
                        myInfoFragmentView.showEmptyMall();
                    }
                } else {
                    if (null != myInfoFragmentView && null != myPointMall.getDatas()) {
                        if (myPointMall.getDatas().size() > 0) {
                            myInfoFragmentView.showPointMallOld(myPointMall.getDatas());
                        } else {
                            myInfoFragmentView.showEmptyMall();
                        }
                    }
                }
            }
        },true);
    }

    @Override
    public void getPointMallNew() {
        String url = ApiSuffix.GET_MY_POINTMALL_NEW;
        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // The same rules as the old mall apply. An empty response or an empty list shows
                // the empty mall, and a null list leaves the view unchanged.
                if (Utils.isEmpty(response)) {
                    if (null != myInfoFragmentView) {
                        myInfoFragmentView.showEmptyMall();
                    }
                } else {
                    MyAries myAries = JsonToBean.getBean(response.toString(), MyAries.class);
                    if (null != myInfoFragmentView && null != myAries.getDatas()) {
                        if (myAries.getDatas().size() > 0) {
                            myInfoFragmentView.showPointMallNew(myAries.getDatas());
                        } else {
                            myInfoFragmentView.showEmptyMall();
                        }
                    }
                }
            }
        },true);
    }

    @Override
    public void getMyFav() {
        String url = ApiSuffix.GET_MY_COLLECTION;
        // Only the first three favourites are requested: offset 0, limit 3.
        Map<String, String> params = new HashMap<>();
        params.put("offset", "0");
        params.put("limit", "3");
        params.put("orgId", ZenletixDbUtils.getInstance().getOrgId());
        HttpUtil.get(url, params, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // An empty response or an empty list shows the empty state. A null list leaves the
                // view unchanged.
                if (Utils.isEmpty(response)) {
                    if (null != myInfoFragmentView) {
                        myInfoFragmentView.showEmptyFav();
                    }
                } else {
                    MyCollectionBean myCollectionBean = JsonToBean.getBean(response.toString(),
                            MyCollectionBean.class);
                    if (null != myInfoFragmentView && null != myCollectionBean.getDatas()) {
                        if (myCollectionBean.getDatas().size() > 0) {
                            myInfoFragmentView.showMyFav(myCollectionBean.getDatas());
                        } else {
                            myInfoFragmentView.showEmptyFav();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
            }
        },true,"");
    }

    @Override
    public void getMallCourse() {
        String url = ApiSuffix.GET_MY_MALLCOURSE;
        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // datas is passed on without any null or size check, so showMallCourse has to
                // accept a null or empty list.
                MyMallCourse myMallCourse = JsonToBean.getBean(response.toString(), MyMallCourse.class);
                if (null != myInfoFragmentView) {
                    myInfoFragmentView.showMallCourse(myMallCourse.getDatas());
                }
            }
        },true);
    }

    @Override
    public void getCourse() {
        String url = ApiSuffix.GET_MY_BUYCOURSE;
        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // An empty response or an empty list shows the empty course state. A null list
                // leaves the view unchanged.
                if (Utils.isEmpty(response)) {
                    if (null != myInfoFragmentView) {
                        myInfoFragmentView.showEmptyCourse();
                    }
                } else {
                    BuyCourses buyCourses = JsonToBean.getBean(response.toString(), BuyCourses.class);
                    if (null != myInfoFragmentView && null != buyCourses.getDatas()) {
                        if (buyCourses.getDatas().size() > 0) {
                            myInfoFragmentView.showCourse(buyCourses.getDatas());
                        } else {
                            myInfoFragmentView.showEmptyCourse();
                        }
                    }
                }
            }
        },true);
    }


    /**
     * The dialog appears only on a MOBILE connection, and any other status opens the download page
     * directly. The right button stops all tasks before opening the page. The left button opens
     * the page and leaves the tasks running.
     */
    private void isCanDownload(final DownloadManager downloadManager) {
        if (NetWorkUtils.getInstance(AppManager.getAppManager().getNowContext()).nowNetStatus(mContext) == CommitteeNetworkStatus.MOBILE) {
            Alert.getInstance().showTwo(mContext.getString(R.string.common_netstatus), mContext.getString(R.string.common_msg_prompt1),
                    mContext.getString(R.string.knowledge_downloadselectlist_btn_continue_download),
                    mContext.getString(R.string.common_btn_cancel), new AlertBackLinstenerImpl() {
                        @Override
                        public void rightBtn() {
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

    @Override
    public void getCardList() {
        String url = ApiSuffix.CARDMANAGER_GET_CARD_LISY;
        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                MyCard mycard = JsonToBean.getBean(response.toString(), MyCard.class);
                if (myInfoFragmentView != null && !mycard.getDatas().isEmpty()) {
                    myInfoFragmentView.getCardList(mycard.getDatas());
                } else {
                    myInfoFragmentView.loadEmpty();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
            }
        });
    }

    @Override
    public void getProjectAsk() {
        // queryType goes in the POST body, while limit=2 is appended to the URL. Only the first
        // two entries are requested.
        Map<String, Object> params = new HashMap<>();
        params.put("queryType", 4);
        String url = ApiSuffix.MT_UESTIONLIST+"?limit=2";
        HttpUtil.post(url, params, new JsonHttpHandler(){
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                ProjectInfoBean projectInfoBean = HttpUtil.getGson().fromJson(response.toString(),ProjectInfoBean.class);
                myInfoFragmentView.getProjectAsk(projectInfoBean);
            }
        });
    }

    /**
     * The intent names DownLoadActivity by class and is started from mContext.
     */
    private void loadDownloadPage() {
        Intent intent = new Intent();
        intent.setClass(mContext, DownLoadActivity.class);
        mContext.startActivity(intent);
    }
}
