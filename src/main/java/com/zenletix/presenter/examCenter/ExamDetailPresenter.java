package com.zenletix.presenter.examCenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenletix.module.exams.bean.ExamDetailBean;
import com.zenletix.module.exams.bean.ExamHistoryBean;
import com.zenletix.module.exams.widget.ExamWebViewActivity;
import com.zenletix.common.utils.DateUtils;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Presenter for one exam's detail screen. It holds the ids that identify the exam, loads its
 * preview and history, and opens the exam page. Listener callbacks are dropped after onDestroy.
 */
public class ExamDetailPresenter {
    public static final String EXTRA_CID = "cid";
    public static final String EXTRA_PARAMS = "extra_params";
    public static final String EXTRA_ARRANGE_ID = "arrangeid";
    public static final String EXTRA_EXAM_ID = "examid";
    public static final String EXTRA_PARENT_PLAN_ID = "parentPlanId";
    public static final String EXTRA_USER_EXAM_MAP_ID = "userexammapid";
    public static final String EXTRA_EXAM_TYPE = "examtype";
    public static final String EXTRA_MASTER_ID = "masterid";
    public static final String EXTRA_T = "t";
    private String masterID = "";
    private String cid;
    private String arrangeID;
    private String userExamMapId;
    private String parentPlanId;
    private String examID;
    private String examType = "";
    private String t;
    private Context context;

    public ExamDetailPresenter(Context context, IViewListener viewListener) {
        this.context = context;
        this.viewListener = viewListener;
    }

    /**
     * Restores ids only from the nested EXTRA_PARAMS bundle. Any id whose key is absent becomes
     * "", and when the bundle or its params are null every field keeps its prior value.
     */
    public void initState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            Bundle params = savedInstanceState.getBundle(EXTRA_PARAMS);
            if (params != null) {
                arrangeID = params.getString(EXTRA_ARRANGE_ID, "");
                examID = params.getString(EXTRA_EXAM_ID, "");
                userExamMapId = params.getString(EXTRA_USER_EXAM_MAP_ID, "");
                cid = params.getString(EXTRA_CID, "");
                parentPlanId = params.getString(EXTRA_PARENT_PLAN_ID, "");
                examType = params.getString(EXTRA_EXAM_TYPE, "");
                masterID = params.getString(EXTRA_MASTER_ID, "");
                t = params.getString(EXTRA_T, "");
            }
        }
    }
    public interface IViewListener {

        void updateExamInfo(ExamDetailBean data);

        void updateFailed(String errorCode);

        void showHistoryView(final List<ExamHistoryBean> list);

        void hideHistoryView();

        void showNotStartView(long temp, int isResit);

        void hideNotStartView();

        void updateSubmitTime(ExamDetailBean mData, List<ExamHistoryBean> historyBeans);

        void showOutTimeView();
    }

    private IViewListener viewListener;

    /**
     * Fetches the preview for the current arrangeID. On success the history request follows, so
     * each refresh can trigger two view updates.
     */
    public void doRefresh() {
        String url = String.format(ApiSuffix.GET_EXAM_PREVIEW_INFO, arrangeID);
        Map<String, String> mParams = new HashMap<>();
        mParams.put("userExamMapId", userExamMapId);
        mParams.put("masterType", ""); //项目ID
        mParams.put("masterId", masterID); //计划ID
        mParams.put("packageId", cid);
        // A missing or non-numeric t parses to -1, which falls through to the stored examType.
        int i = parseInt(t);
        // t 1 表示场景学习，2表示角色学习
        if (i == 1) {
            mParams.put("examType", "Plan");
        } else if (i == 2) {
            mParams.put("examType", "Position");
        } else {
            mParams.put("examType", examType);
        }
        HttpUtil.get(url, mParams, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Gson gson = HttpUtil.getGson();
                ExamDetailBean examDetailBean = gson.fromJson(response.toString(), ExamDetailBean.class);
                // Later requests and startExam use the ids the server returns rather than the ones
                // passed in, so a retake started by the server is followed.
                arrangeID = examDetailBean.getArrangeId();//更新arrangeID
                userExamMapId = examDetailBean.getUserExamMapId();//更新userExamMapId
                if (viewListener != null) {
                    viewListener.updateExamInfo(examDetailBean);
                    // The countdown is only considered when the date is controlled and a start
                    // date is present. With no start date, or with no date control, neither
                    // showNotStartView nor hideNotStartView is called.
                    if (examDetailBean.getStartDate() != null && examDetailBean.getIsControlDate() == 1 && !("".equals(examDetailBean.getStartDate()))) {
                        DateUtils dateUtils = new DateUtils();
                        // Gives the milliseconds left until the start. For example, a start ten
                        // minutes ahead gives 600000, which shows the not-started view; zero or a
                        // negative value hides it.
                        long temp = dateUtils.getTimeFromStr(examDetailBean.getStartDate()).getTime() - System.currentTimeMillis();
                        if (temp > 0) {
                            viewListener.showNotStartView(temp, examDetailBean.getIsResit());
                        } else {
                            viewListener.hideNotStartView();
                        }
                    }
                }
                // History is loaded even when the listener is gone, because it only reads the
                // parsed bean.
                loadHistoryInfo(examDetailBean);
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                // If the body is not JSON or has no "error" object, the view gets "" as the error
                // key.
                String key = "";
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("error");
                    key = jsonObject1.optString("key");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (viewListener != null) {
                    viewListener.updateFailed(key);
                }
            }
        });
    }

    /**
     * Replaces the ids used by the next refresh and by startExam. The stored parentPlanId and the
     * other fields are left unchanged.
     */
    public void updateResitId(String useId, String arrangeId) {
        this.userExamMapId = useId;
        this.arrangeID = arrangeId;
    }

    /**
     * Any parse failure, including null, yields -1, which matches neither 1 nor 2 in doRefresh.
     */
    private int parseInt(String t) {
        int t1;
        try {
            t1 = Integer.parseInt(t);
        } catch (Exception e) {
            t1 = -1;
        }
        return t1;
    }

    /**
     * Uses the ids from the freshly loaded bean, not the fields, so this request matches the
     * detail it came from.
     */
    private void loadHistoryInfo(final ExamDetailBean mData) {
        String url = String.format(ApiSuffix.GET_EXAM_NEW_HISTORY, mData.getArrangeId());
        Map<String, String> mParams = new HashMap<>();
        mParams.put("userExamMapId", mData.getUserExamMapId());
        mParams.put("type", "0");
        HttpUtil.get(url, mParams, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONArray(int statusCode, JSONArray response) {
                super.onSuccessJSONArray(statusCode, response);

                TypeToken<LinkedList<ExamHistoryBean>> listType
                        = new TypeToken<LinkedList<ExamHistoryBean>>() {
                };
                Gson gson = HttpUtil.getGson();
                LinkedList<ExamHistoryBean> list = gson.fromJson(response.toString(), listType.getType());
                // The list is shown only when it is non-empty and the exam allows showing scores.
                // In every case updateSubmitTime still receives the full list.
                if (list.size() > 0 && mData.getIsShowScore() == 1) {//判断是否显示考试历史列表
                    if (viewListener != null)
                        viewListener.showHistoryView(list);
                } else {
                    if (viewListener != null)
                        viewListener.hideHistoryView();
                }
                if (viewListener != null) {
                    viewListener.updateSubmitTime(mData, list);//更新考试时间
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
            }
        });
    }

    /**
     * The same arrangeID fills both the path segment and the query parameter. Nothing is encoded,
     * so the ids are inserted into the URL as they are.
     */
    public void startExam() {
        String path = ConstantsData.DEFAULT_BASE_WEB + "e/#/app/exams/" + arrangeID + "/evaluating?examarrangeid=" + arrangeID + "&userexammapid=" + userExamMapId + "&parentPlanId=" + parentPlanId;
        if (context != null) {
            Intent intent = new Intent();
            intent.setClass(context, ExamWebViewActivity.class);//这里需要使用webview实现，这里只是跳转
            intent.putExtra("url",path);
            context.startActivity(intent);
        }
    }

    /**
     * Clearing the listener and the context makes pending HTTP callbacks and startExam do nothing.
     */
    public void onDestroy() {
        viewListener = null;
        context = null;
    }
}
