package com.zenletix.ui.mixtrain.presenter;

import android.app.Activity;
import android.content.Intent;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenletix.module.main.bean.NativeKnowledgeWrapperBean;
import com.zenletix.module.exams.bean.ExamBean;
import com.zenletix.mentoring.operation.activity.OperationActivity;
import com.zenletix.ui.mixtrain.bean.MixTrainDetailBean;
import com.zenletix.ui.mixtrain.bean.MixTrainDetailPeriodItem;
import com.zenletix.module.mixtrain.bean.MixTrainTaskBean;
import com.zenletix.ui.mixtrain.contract.MixTrainDetailContract;
import com.zenletix.utils.OpenMedia;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the mixed-training detail screen; it registers itself with the view on
 * construction, and every callback checks the view for null before using it.
 */
public class MixTrainDetailPresenter implements MixTrainDetailContract.Presenter {
    private MixTrainDetailContract.View view;

    public MixTrainDetailPresenter(MixTrainDetailContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getMixTrainDetail(String projectId, int type) {
        // The request URL is built from the project id and the current user's id; the type
        // argument is not used in this request.
        HttpUtil.get(String.format(ApiSuffix.MIX_TRAIN_DETAIL, projectId, ZenletixDbUtils.getInstance().getUserId()), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                if (Utils.isEmpty(response)) {
                    if (view != null) {
                        view.getMixTrainDetailFailure();
                    }
                } else {
                    JSONArray data = response.optJSONArray("datas");
                    // The "datas" array becomes the list of period beans; an empty or unparsed
                    // list is reported as a failure, the same as an empty response.
                    List<MixTrainDetailBean> mixTrainDetailBeans = data == null ? null : JsonToBean.getBeans(data.toString(), MixTrainDetailBean.class);
                    if (mixTrainDetailBeans != null && mixTrainDetailBeans.size() > 0) {
                        if (view != null) {
                            view.getMixTrainDetailSuccess(mixTrainDetailBeans);
                        }
                    } else {
                        if (view != null) {
                            view.getMixTrainDetailFailure();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                // The error body is parsed for its "key"; if it is not JSON, the exception is
                // caught and the failure is still passed on to the view below.
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    String key = jsonObject.getJSONObject("error").optString("key");
                    // Close the page when the user is no longer a member or the task is out of range
                    if ("apis.mt.group.member.student.NotExisted".equals(key)||"apis.mt.task.outRange".equals(key)) {
                        // This closes whichever activity is currently in front, which is not
                        // necessarily the one that started the request.
                        Activity nowContext = (Activity) AppManager.getAppManager().getNowContext();
                        nowContext.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (view != null) {
                    view.getMixTrainDetailFailure();
                }
            }
        });

    }

    /**
     * Sums completed and total counts over period items only; other entries in the list are
     * skipped.
     */
    @Override
    public void taskCompleteStatus(ArrayList<MultiItemEntity> res) {
        if (view != null) {
            int completeCount = 0;
            int totalCount = 0;
            for (MultiItemEntity itemEntity : res) {
                if (itemEntity instanceof MixTrainDetailPeriodItem) {
                    MixTrainDetailPeriodItem detailPeriodItem = (MixTrainDetailPeriodItem) itemEntity;
                    MixTrainDetailBean detailBean = detailPeriodItem.getMixTrainDetailBean();
                    completeCount += detailBean.getCompletedcount();
                    totalCount += detailBean.getTotalcount();
                }
            }
            // Zero completed shows "start" even if the total is also zero; all completed hides the
            // button; anything else shows "continue".
            if (completeCount == 0) {
                view.showStartButton();
            } else if (completeCount == totalCount) {
                view.hideButton();
            } else {
                view.showContinueButton();
            }
        }
    }

    /**
     * Dispatches on the task type. Types 0 to 8 open a native page, an inner web page or an
     * activity; any other type does nothing.
     */
    @Override
    public void openTask(MixTrainDetailBean.TasksBean bean) {
        switch (bean.getType()) {
            case 0:
                // Type 0 first fetches the task detail and only then opens the knowledge item.
                this.openTask(bean.getId());
                break;
            case 1:
                String url1 = "#/app/mixedtraining/mixtrainingarticle/table/" + bean.getId();
                OpenMedia.loadInner(url1,true);
                break;
            case 2:
                StringBuilder url2 = new StringBuilder();
                url2.append("o/#/app/question/");
                // Statuses 2 and 3 open the read-only detail page; any other status opens the page
                // where the task is filled in.
                if (bean.getStatus() == 2 || bean.getStatus() == 3) {
                    url2.append("evaluationdetail/").append(bean.getTargetId());
                } else {
                    url2.append("evaluating/").append(bean.getTargetId());
                }
                url2.append("?masterId=").append(bean.getId()).append("&masterType=MixedTraining");
                // The group-platform flag is added only when the task carries an org group id.
                if (!Utils.isEmpty(bean.getOrgGroupId())) {
                    url2.append("&isGroupPlat=1");
                }
                OpenMedia.loadInner(url2.toString(),true);
                break;
            case 3:
                NativeKnowledgeWrapperBean nativeKnowledgeWrapperBean = new NativeKnowledgeWrapperBean();
                KnowDetailFromH5 KnowDetailFromH5 = new KnowDetailFromH5();
                ExamBean knowledge = new ExamBean();
                // The exam is opened by target id with the project id as master id; the other ids
                // are deliberately left null.
                knowledge.setAid(bean.getTargetId());
                knowledge.setExamid(null);
                knowledge.setUserexammapid(null);
                knowledge.setParentplanid(null);
                knowledge.setMasterid(bean.getProjectId());
                knowledge.setCid(null);
                knowledge.setType("exam");
                knowledge.setT(bean.getType());
                nativeKnowledgeWrapperBean.setKnowledgeType("OteExam");
                nativeKnowledgeWrapperBean.setKnowDetailFromH5(KnowDetailFromH5);
                nativeKnowledgeWrapperBean.setExamBean(knowledge);
                OpenMedia.openNativeKnowledge(nativeKnowledgeWrapperBean);
                break;
            case 4:
                String url4 = "#/app/mixedtraining/mixedworkdetail/" + bean.getId();
                OpenMedia.loadInner(url4,true);
                break;
            case 5:
                String url5 = "#/app/mixedtraining/mixedexperience/" + bean.getId();
                OpenMedia.loadInner(url5,true);
                break;
            case 6:
                Intent intent = new Intent(AppManager.getAppManager().getNowContext(), OperationActivity.class);
                // Opens the operation screen with the current user passed as teacherId and the
                // task id as taskId.
                intent.putExtra("OPERATION_APPRENTICE", OperationActivity.OPERATION_MIX);
                intent.putExtra("taskId", bean.getId());
                intent.putExtra("teacherId", ZenletixDbUtils.getInstance().getUserId());
                AppManager.getAppManager().getNowContext().startActivity(intent);
                break;
            case 7:
                StringBuilder url7 = new StringBuilder();
                url7.append("o/#/app/question/");
                if (bean.getStatus() == 2 || bean.getStatus() == 3) {
                    url7.append("surveydetail/").append(bean.getTargetId());
                } else {
                    url7.append("surveying/").append(bean.getTargetId());
                }
                // isLook equal to 1 adds vr=1 to the survey URL; the rest of the query string is
                // the same as the evaluation case.
                if (bean.getIsLook() == 1) {
                    url7.append("?masterId=").append(bean.getId()).append("&masterType=MixedTraining&vr=1");
                } else {
                    url7.append("?masterId=").append(bean.getId()).append("&masterType=MixedTraining");
                }
                if (!Utils.isEmpty(bean.getOrgGroupId())) {
                    url7.append("&isGroupPlat=1");
                }
                OpenMedia.loadInner(url7.toString(),true);
                break;
            case 8:
                String url8 = "#/app/mixedtraining/trainingscore/" + bean.getId();
                OpenMedia.loadInner(url8,true);
                break;
        }
    }

    /**
     * Shows the first task, in period order then task order, whose status is 0, 1 or 4, and stops
     * there; if none matches, the view is not called.
     */
    @Override
    public void getQuickStartItem(List<MixTrainDetailBean> mixTrainDetailBeans) {
        for (MixTrainDetailBean mixTrainDetailBean : mixTrainDetailBeans) {
            for (MixTrainDetailBean.TasksBean tasksBean : mixTrainDetailBean.getTasks()) {
                if (tasksBean.getStatus() == 0 || tasksBean.getStatus() == 1 || tasksBean.getStatus() == 4) {
                    if (view != null) {
                        view.showQuickStartItem(tasksBean);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Fetches the task detail and opens it as native knowledge; the request has no failure
     * handler, so an error shows nothing.
     */
    private void openTask(String taskId) {
        HttpUtil.get(String.format(ApiSuffix.MIX_TRAIN_DETAIL_TASK, taskId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                MixTrainTaskBean bean = JsonToBean.getBean(response.toString(), MixTrainTaskBean.class);

                NativeKnowledgeWrapperBean nativeKnowledgeWrapperBean = new NativeKnowledgeWrapperBean();
                nativeKnowledgeWrapperBean.setFileType(bean.getFileType());
                nativeKnowledgeWrapperBean.setKnowledgeType(bean.getKnowledgeType());
                // Only isSupportApp equal to 1 counts as supported.
                nativeKnowledgeWrapperBean.setSupportApp(bean.getIsSupportApp() == 1);
                KnowDetailFromH5 KnowDetailFromH5 = new KnowDetailFromH5();
                KnowDetailFromH5.setId(bean.getKnowledgeID());
                KnowDetailFromH5.setOrgGroupId(bean.getOrgGroupId());
                KnowDetailFromH5.setT("3");
                nativeKnowledgeWrapperBean.setKnowDetailFromH5(KnowDetailFromH5);
                OpenMedia.openNativeKnowledge(nativeKnowledgeWrapperBean);
            }
        });
    }

    /**
     * Returns the task name with a type label in front, for example type 3 gives "(考试)" followed
     * by the name; an unknown type returns the bare name.
     */
    @Override
    public String taskTypeName(MixTrainDetailBean.TasksBean tasksBean) {
        String tipUrl = "";
        switch (tasksBean.getType()) {
            case 0:
                tipUrl = "(线上课)";
                break;
            case 1:
                tipUrl = "(线下课)";
                break;
            case 2:
                tipUrl = "(评价)";
                break;
            case 3:
                tipUrl = "(考试)";
                break;
            case 4:
                tipUrl = "(作业)";
                break;
            case 5:
                tipUrl = "(心得)";
                break;
            case 6:
                tipUrl = "(实操)";
                break;
            case 7:
                tipUrl = "(调查)";
                break;
            case 8:
                tipUrl = "(线下成绩)";
                break;
            default:
                break;
        }
        tipUrl = tipUrl + tasksBean.getName();
        return tipUrl;
    }
}
