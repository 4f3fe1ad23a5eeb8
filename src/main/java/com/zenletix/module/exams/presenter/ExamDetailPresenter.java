package com.zenletix.module.exams.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.zenletix.common.utils.DateUtils;
import com.zenletix.module.coursepackage.bean.CourseRefresh;
import com.zenletix.module.exams.bean.ExamDetailBean;
import com.zenletix.module.exams.bean.ExamHistoryBean;
import com.zenletix.module.exams.widget.ExamWebViewActivity;
import com.zenletix.module.main.bean.NativeKnowledgeWrapperBean;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads an exam arrangement's preview and history, reports the results to IViewListener, and opens
 * the web exam page.
 */
public class ExamDetailPresenter {
    public static final String EXTRA_ARRANGE_ID = "arrangeid";
    public static final String EXTRA_EXAM_ID = "examid";
    public static final String EXTRA_USER_EXAM_MAP_ID = "userexammapid";
    public static final String EXTRA_CID = "cid";
    public static final String EXTRA_PARENT_PLAN_ID = "parentPlanId";
    public static final String EXTRA_EXAM_TYPE = "examtype";
    public static final String EXTRA_MASTER_ID = "masterid";
    public static final String EXTRA_MASTER_TYPE = "mastertype";
    public static final String EXTRA_PARAMS = "extra_params";
    public static final String EXAM_INFO_JSON = "examInfoJson";
    public static final String EXTRA_T="t";

    private Context context;
    private String arrangeID;
    private String userExamMapId;
    private String cid;
    private String parentPlanId;
    private String examType;
    private String examID;
    /**
     * Only these two and examType start as "". The other ID fields stay null until initState reads
     * a bundle.
     */
    private String masterID = "";
    private String mastertype = "";
    private String examJson;   //线上考试详情
    private String t;
    private IViewListener viewListener;

    public ExamDetailPresenter(Context context, IViewListener viewListener) {
        examType = "";
        this.context = context;
        this.viewListener = viewListener;
    }

    /**
     * Does nothing when there is no bundle or no EXTRA_PARAMS. Missing keys become "". Without
     * exam JSON it stops after copying the IDs, so the last-studied record below is written only
     * when the JSON has a knowledge detail with a package ID.
     */
    public void initState(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        Bundle bunExtra = bundle.getBundle(EXTRA_PARAMS);
        if (bunExtra != null) {
            arrangeID = bunExtra.getString(EXTRA_ARRANGE_ID, "");
            examID = bunExtra.getString(EXTRA_EXAM_ID, "");
            userExamMapId = bunExtra.getString(EXTRA_USER_EXAM_MAP_ID, "");
            cid = bunExtra.getString(EXTRA_CID, "");
            parentPlanId = bunExtra.getString(EXTRA_PARENT_PLAN_ID, "");
            examType = bunExtra.getString(EXTRA_EXAM_TYPE, "");
            masterID = bunExtra.getString(EXTRA_MASTER_ID, "");
            mastertype = bunExtra.getString(EXTRA_MASTER_TYPE, "");
            t = bunExtra.getString(EXTRA_T, "");
            if(!Utils.isEmpty(bunExtra.getString(EXAM_INFO_JSON,""))){
                examJson = bunExtra.getString(EXAM_INFO_JSON, "");
            }else{
                return;
            }
            NativeKnowledgeWrapperBean bean = new NativeKnowledgeWrapperBean();
            bean = HttpUtil.getGson().fromJson(examJson, NativeKnowledgeWrapperBean.class);
            if(Utils.isEmpty(bean.getKnowDetailFromH5())){
                return;
            }
            if(Utils.isEmpty(bean.getKnowDetailFromH5().getPackageId())){
                return;
            }
            // The key joins the package ID and the user ID, so "p1" and "u9" give "p1u9". The
            // title key adds a fixed prefix in front.
            LocalDataTool.getInstance().putString(bean.getKnowDetailFromH5().getPackageId()+ZenletixDbUtils.getInstance().getUserId(), bean.getKnowDetailFromH5().getId());//最后学的ID存入
            LocalDataTool.getInstance().putString("lastCourseknowledgeTitle"+bean.getKnowDetailFromH5().getPackageId()+ZenletixDbUtils.getInstance().getUserId(), bean.getKnowDetailFromH5().getTitle());//最后学的名称存入
            // Tells course package screens to reload after the last-studied record has changed.
            EventBus.getDefault().post(new CourseRefresh());
        }
    }


    /**
     * A numeric "t" from 1 to 5 picks the exam type sent to the server. Any other value, including
     * an empty or non-numeric one, falls back to the stored examType.
     */
    public void doRefresh() {
        Map<String, String> params = new HashMap<>();
        String url = String.format(ApiSuffix.GET_EXAM_PREVIEW_INFO, arrangeID);

        params.put("userExamMapId", userExamMapId);
        params.put("masterType", mastertype);
        params.put("masterId", masterID);
        params.put("packageId", cid);
        int type = parseInt(t);
        if (type == 1) {
            params.put("examType", "Plan");
        } else if (type == 2) {
            params.put("examType", "Position");
        } else if (type == 3) {
            params.put("examType", "Mentoring");
        } else if (type == 4) {
            params.put("examType", "PostStudy");
        } else if(type == 5){
            params.put("examType","OptTraining");
        } else {
            params.put("examType", examType);
        }
        HttpUtil.get(url, params, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                ExamDetailBean detailBean = HttpUtil.getGson().fromJson(response.toString(), ExamDetailBean.class);
                // The IDs returned by the server replace the local ones, so startExam and later
                // refreshes use them.
                arrangeID = detailBean.getArrangeId();
                userExamMapId = detailBean.getUserExamMapId();
                if (viewListener != null) {
                    viewListener.updateExamInfo(detailBean);
                    //考试倒计时
                    if (detailBean.getStartDate()!=null && (detailBean.getIsControlDate() == 1) && (!"".equals(detailBean.getStartDate()))) {
                        DateUtils dateUtils = new DateUtils();
                        long diff = dateUtils.getTimeFromStr(detailBean.getStartDate()).getTime() - dateUtils.getTimeFromStr(detailBean.getCurrentSystemTime()).getTime();
                        if (diff > 0 && (!"EndTest".equals(detailBean.getArrangeStatus()))) {
                            viewListener.showNotStartView(diff, detailBean.getIsResit());
                        } else {
                            viewListener.hideNotStartView();
                        }
                    }
                }
                // History is requested even when the listener has been cleared.
                loadHistoryInfo(detailBean);
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                // errorKey stays "" when the body is not JSON or has no "error" object. In that
                // case the exception is logged and the failure is still reported.
                String errorKey = "";
                try {
                    JSONObject errorJson = new JSONObject(responseString);
                    errorKey = errorJson.getJSONObject("error").optString("key");
                } catch (Exception e) {
                    Log.e(e.getMessage());
                }
                if (viewListener != null) {
                    // This reports the stored examType, not the one derived from "t".
                    viewListener.updateFailed(errorKey, examType);
                }
            }
        });
    }


    /**
     * Switches to the resit attempt. The next doRefresh or startExam uses these IDs.
     */
    public void updateResitId(String newResitUserMapId, String newResitArrangeId) {
        userExamMapId = newResitUserMapId;
        arrangeID = newResitArrangeId;
    }

    /**
     * Returns -1 for null, empty or non-numeric input, which matches no exam type in doRefresh.
     */
    private int parseInt(String srt) {
        try {
            return Integer.parseInt(srt);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Uses the IDs from the detail response, with type "0". History is shown only when it is
     * non-empty and isShowScore is 1. updateSubmitTime is called in either case.
     */
    private void loadHistoryInfo(final ExamDetailBean detailBean) {
        String url = String.format(ApiSuffix.GET_EXAM_NEW_HISTORY, detailBean.getArrangeId());
        Map<String, String> params = new HashMap<>();
        params.put("userExamMapId", detailBean.getUserExamMapId());
        params.put("type", "0");
        HttpUtil.get(url, params, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONArray(int statusCode, JSONArray response) {
                super.onSuccessJSONArray(statusCode, response);
                Type type = new TypeToken<LinkedList<ExamHistoryBean>>() {
                }.getType();
                LinkedList<ExamHistoryBean> beans = HttpUtil.getGson().fromJson(response.toString(), type);
                if (beans.size() > 0 && detailBean.getIsShowScore() == 1) {
                    if (viewListener != null) {
                        viewListener.showHistoryView(beans, detailBean.getIsShowPass(), detailBean.getIsShowExamScore());
                    }
                } else {
                    if (viewListener != null) {
                        viewListener.hideHistoryView();
                    }
                }

                if(viewListener != null){
                    viewListener.updateSubmitTime(detailBean, beans);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                // A failed history request leaves the history views unchanged.
                super.onFailure(statusCode, responseString);
            }
        });
    }

    public interface IViewListener {
        void updateExamInfo(ExamDetailBean detailBean);

        void showHistoryView(List<ExamHistoryBean> historyBeen, int isShowPass, int isShowExamScore);

        void hideHistoryView();

        void showOutTimeView();

        void updateSubmitTime(ExamDetailBean detailBean, List<ExamHistoryBean> beans);

        void showNotStartView(long diff, int isResit);

        void hideNotStartView();

        void updateFailed(String errorKey, String examType);
    }

    public void startExam(int faceCode, ExamDetailBean detailBean){
        // arrangeID appears both in the path and in the query. A null field is written into the
        // URL as the text "null".
        String url = ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "e/#/app/exams/" + arrangeID + "/evaluating?examarrangeid=" + arrangeID + "&userexammapid=" + userExamMapId + "&parentPlanId=" + parentPlanId;

        Intent intent = new Intent();
        intent.setClass(context, ExamWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isfacecode", faceCode);
        intent.putExtra("examDetailBean",detailBean);
        // This needs the context, so it must not be called after onDestroy.
        context.startActivity(intent);
    }

    /**
     * Drops the references. Callbacks that arrive later check viewListener and skip UI updates.
     */
    public void onDestroy() {
        this.viewListener = null;
        this.context = null;
    }
}
