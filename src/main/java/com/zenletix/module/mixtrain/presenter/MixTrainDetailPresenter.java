package com.zenletix.module.mixtrain.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.Gravity;
import android.view.View;

import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.mentoring.homework.activity.DoHomeworkRequestActivity;
import com.zenletix.mentoring.homework.activity.HomeworkActivity;
import com.zenletix.mentoring.homework.bean.HomeWork;
import com.zenletix.mentoring.operation.activity.OperationActivity;
import com.zenletix.module.exams.bean.ExamBean;
import com.zenletix.module.main.bean.NativeKnowledgeWrapperBean;
import com.zenletix.module.mixtrain.bean.MixTrainDetailBean;
import com.zenletix.module.mixtrain.bean.MixTrainTaskBean;
import com.zenletix.module.mixtrain.contract.MixTrainDetailContract;
import com.zenletix.module.mixtrain.util.MixTrainUtils;
import com.zenletix.module.mixtrain.view.SummaryPopup;
import com.zenletix.offline.utils.OfflineUtils;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.bean.PhotoInfoSelect;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MixTrainDetailPresenter implements MixTrainDetailContract.Presenter {

    private MixTrainDetailContract.View view;
    private Context context;

    /**
     * Registers itself with the view as soon as it is constructed.
     */
    public MixTrainDetailPresenter(Context mContext, MixTrainDetailContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        this.context = mContext;
    }

    @Override
    public void start() {

    }

    @Override
    public void getMixTrainDetail(String projectId, int projectType) {

        HttpUtil.get(String.format(ApiSuffix.MIX_TRAIN_DETAIL, projectId, ZenletixDbUtils.getInstance().getUserId()), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
                // An empty response and an empty or unparsable "datas" list are both reported as
                // failure, so the view gets exactly one callback per success response.
                if (Utils.isEmpty(response)) {
                    if (view != null) {
                        view.getMixTrainDetailFailure();
                    }
                    return;
                }
                JSONArray datas = response.optJSONArray("datas");
                List<MixTrainDetailBean> detailBeans = datas == null ? null : JsonToBean.getBeans(datas.toString(), MixTrainDetailBean.class);
                if (detailBeans != null && detailBeans.size() > 0) {
                    if (view != null) {
                        view.getMixTrainDetailSuccess(detailBeans);
                    }
                } else {
                    if (view != null) {
                        view.getMixTrainDetailFailure();
                    }
                }
            }

            @Override
            public void onFailure(int code, String e) {
                super.onFailure(code, e);
                try {
                    JSONObject jsonObject = new JSONObject(e);
                    JSONObject json = jsonObject.getJSONObject("error");
                    String errorKey = json.optString("key");
                    // These two error keys close whatever activity AppManager reports as current,
                    // which is not necessarily this view's screen. The failure callback below
                    // still runs afterwards.
                    if ("apis.mt.group.member.student.NotExisted".equals(errorKey) || "apis.mt.task.outRange".equals(errorKey)) {
                        Activity currentActivity = (Activity) AppManager.getAppManager().getNowContext();
                        currentActivity.finish();

                    }
                } catch (JSONException e1) {
                    // A failure body that is not JSON, or has no "error" object, is only logged.
                    // The view is still told about the failure.
                    Log.e(e1.getMessage());
                }
                if (view != null) {
                    view.getMixTrainDetailFailure();
                }

            }
        });
    }

    @Override
    public void showDescDialog(Intent intent, View parent) {
        SummaryPopup summaryPopup = SummaryPopup.create(context, intent);
        summaryPopup.setAnimationStyle(R.style.BottomPopAnim)
                .apply()
                .showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Chooses the action button from totals over all stages. A view of null skips all work.
     */
    @Override
    public void taskCompleteStatus(List<MixTrainDetailBean> data, boolean taskDoneSkipped) {
        if (view == null) {
            return;
        }
        int progress = 0; //总完成数量
        int allProgress = 0;//总数量
        int currentProgress = 0; //到目前为止的进度
        for (MixTrainDetailBean datum : data) {
            progress += datum.getCompletedcount(); //总完成数量
            allProgress += datum.getTotalcount(); //总数量
            currentProgress += MixTrainUtils.currentProgress(datum, datum.getTaskDoneSkipped(),taskDoneSkipped);
        }
        // Check order matters. Zero completed is tested before completed == total, so an empty
        // list (0 == 0) shows Start rather than hiding the button. Example: stages at 2/5 and 0/3
        // give progress 2 of 8, which shows Continue; 8 of 8 hides the button.
        if (progress == 0) {
            // With nothing completed, a nonzero summed currentProgress still means some stage has
            // begun, so Continue is shown instead of Start.
            if (currentProgress == 0) {
                view.showStartButton();
            } else {
                view.showContinueButton();
            }
        } else if (progress == allProgress) {
            view.hideButton();
        } else {
            view.showContinueButton();
        }
    }

    /**
     * Dispatches on the task type code. Codes with no case here do nothing. taskTypeName uses the
     * same codes 0 to 8 for its labels.
     */
    @Override
    public void openTask(MixTrainDetailBean.TasksBean item) {
        String param = "";
        switch (item.getType()) {
            case 0:
                // Type 0 is opened only after its detail has been fetched (see the private
                // openTask), so nothing opens if that request fails.
                openTask(item.getId());
                break;
            case 1:
                // For the new offline training, the choices are tried in order: an enabled H5
                // module wins, then a pending module upgrade, then the local app-training flag
                // picks the native course or the web page. If H5 is enabled but its URL is empty,
                // nothing opens.
                if (item.getIsNewOffline() == 1) {
                    if(UtilsMain.isOpenH5("train")){
                        if (!Utils.isEmpty(UtilsMain.getH5Url("train"))) {
                            OpenMedia.loadInner("o/#/app/trainingmine/in/c/"+item.getTargetId(), true);
                        }
                    }else if(UtilsMain.isNeedUpgrade("train")){
                        UtilsMain.checkUpdate(context,true,true);
                    }else{
                        if(LocalDataTool.getInstance().isApptrainenabled()){
                            OfflineUtils.INSTANCE.openCourseDetail(item.getTargetId(),1);
                        }else{
                            OpenMedia.loadInner("o/#/app/trainingmine/in/c/"+item.getTargetId(), true);
                        }
                    }

                    break;
                }
                OpenMedia.loadInner("#/app/mixedtraining/mixtrainingarticle/table/"+item.getId(),true);
                break;
            case 2:
                // isGroupPlat=1 is appended only when the task belongs to an org group. param is
                // shared with case 7 and is set again there.
                param = Utils.isEmpty(item.getOrgGroupId())?"":"&isGroupPlat=1";
                OpenMedia.loadInner("#/app/mixedtraining/newevaluationdetail/" + item.getId() + "?qid=" + item.getTargetId()+param, true);
                break;
            case 3:
                NativeKnowledgeWrapperBean nativeKnowledgeWrapperBean  = new NativeKnowledgeWrapperBean();
                KnowDetailFromH5 bean  = new KnowDetailFromH5();
                ExamBean exambean  = new ExamBean();
                exambean.setAid(item.getTargetId());
                exambean.setExamid(null);
                exambean.setUserexammapid(null);
                exambean.setParentplanid(null);
                exambean.setMasterid(item.getProjectId());
                exambean.setCid(null);
                exambean.setType("exam");
                exambean.setT(item.getType());
                nativeKnowledgeWrapperBean.setKnowledgeType("OteExam");
                nativeKnowledgeWrapperBean.setKnowDetailFromH5(bean);
                nativeKnowledgeWrapperBean.setExamBean(exambean);
                OpenMedia.openNativeKnowledge(nativeKnowledgeWrapperBean);
                break;
            case 4:
                // Status 2 or 3 opens the read-only web detail. Every other status goes to the
                // native homework editor with any saved answer.
                if (2 == item.getStatus() || 3 == item.getStatus()) {
                    OpenMedia.loadInner("#/app/mixedtraining/mixedworkdetail/" + item.getId(), true);
                } else {
                    openDirectMixHomeWork(item.getId());
                }
                break;
            case 5:
                OpenMedia.loadInner("#/app/mixedtraining/mixedexperience/" + item.getId(), true);
                break;
            case 6:
                // Started from AppManager's current context, not the stored one, so the current
                // screen is the one that launches the activity.
                Intent intent = new Intent(AppManager.getAppManager().getNowContext(), OperationActivity.class);
                intent.putExtra("OPERATION_APPRENTICE", 2);
                intent.putExtra("taskId", item.getId());
                intent.putExtra("teacherId", ZenletixDbUtils.getInstance().getUserId());
                AppManager.getAppManager().getNowContext().startActivity(intent);
                break;
            case 7:
                param = Utils.isEmpty(item.getOrgGroupId())?"":"&isGroupPlat=1";
                OpenMedia.loadInner("#/app/mixedtraining/newsurveydetail/" + item.getId() + "?qid=" + item.getTargetId()+param, true);
                break;
            case 8:
                OpenMedia.loadInner("#/app/mixedtraining/trainingscore/" + item.getId(), true);
                break;
            case 9:
                OpenMedia.loadInner("mit/#/app/mixedtraining/mixedothertask/" + item.getId(), true);
                break;
        }
    }


    /**
     * Shows the first task, in stage and task order, whose status is 0, 1 or 4. The search stops
     * there even if the view is null. If no task matches, nothing is shown.
     */
    @Override
    public void getQuickStartItem(List<MixTrainDetailBean> data) {
        for (MixTrainDetailBean datum : data) {
            List<MixTrainDetailBean.TasksBean> tasks = datum.getTasks();
            for (MixTrainDetailBean.TasksBean task : tasks) {
                if (task.getStatus() == 0 || task.getStatus() == 1 || task.getStatus() == 4) {
                    if (this.view != null) {
                        this.view.showQuickStartItem(task);
                    }

                    return;
                }
            }
        }
    }


    /**
     * Fetches the knowledge task and opens it natively. The t value "3" and the project id are
     * passed along with the knowledge id.
     */
    private void openTask(final String taskId) {
        HttpUtil.get(String.format(ApiSuffix.MIX_TRAIN_DETAIL_TASK, taskId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);

                MixTrainTaskBean bean = JsonToBean.getBean(response.toString(), MixTrainTaskBean.class);
                NativeKnowledgeWrapperBean nativeKnowledgeWrapperBean  = new NativeKnowledgeWrapperBean();

                nativeKnowledgeWrapperBean.setFileType(bean.getFileType());
                nativeKnowledgeWrapperBean.setKnowledgeType(bean.getKnowledgeType());
                // isSupportApp arrives as an int, and only 1 counts as supported.
                nativeKnowledgeWrapperBean.setSupportApp(bean.getIsSupportApp() == 1);


                KnowDetailFromH5 bean2  = new KnowDetailFromH5();
                bean2.setId(bean.getKnowledgeID());
                bean2.setFileType(bean.getFileType());
                bean2.setOrgGroupId(bean.getOrgGroupId());
                bean2.setT("3");
                bean2.setPid(bean.getProjectId());
                nativeKnowledgeWrapperBean.setKnowDetailFromH5(bean2);
                OpenMedia.openNativeKnowledge(nativeKnowledgeWrapperBean);
            }
        });
    }

    private void putKnowledgeFirst(String knowledgeID) {
        HttpUtil.put(String.format(ApiSuffix.MIX_KNOWLEDGE_FIRST, knowledgeID), "", new JsonHttpHandler() {
            @Override
            public void onSuccess(int code, String response) {
                super.onSuccess(code, response);
            }

            @Override
            public void onFailure(int code, String e) {
                super.onFailure(code, e);
            }
        });
    }

    @Override
    public String taskTypeName(MixTrainDetailBean.TasksBean item) {
        // A server-supplied type name is joined to the task name without brackets. Otherwise the
        // local label is wrapped, for example "(" + exam label + ")" + name for type 3. Type 9 and
        // unknown codes get "()" + name.
        if (!Utils.isEmpty(item.getTypeName())) {
            return item.getTypeName() + item.getName();
        }
        int type = item.getType();
        String typeName = "";
        switch (type) {
            case 0:
                typeName = context.getString(R.string.lexue_list_atl);
                break;
            case 1:
                typeName = context.getString(R.string.lexue_list_btl);
                break;
            case 2:
                typeName = context.getString(R.string.common_evaluation);
                break;
            case 3:
                typeName = context.getString(R.string.common_exam);
                break;
            case 4:
                typeName = context.getString(R.string.common_homework);
                break;
            case 5:
                typeName = context.getString(R.string.common_experience);
                break;
            case 6:
                typeName = context.getString(R.string.common_operation);
                break;
            case 7:
                typeName = context.getString(R.string.common_survey);
                break;
            case 8:
                typeName = context.getString(R.string.common_score);
                break;
        }
        return "(" + typeName + ")" + item.getName();
    }

    /**
     * Returns true when an ordering rule holds the task back, and false when it may open. A null
     * list never blocks. Matching goes on after a hit, so an id found in more than one stage is
     * checked once per stage.
     */
    @Override
    public boolean isNeedOrderStudyWithAllPeriod(List<MixTrainDetailBean> datas, int taskSort,
                                                 MixTrainDetailBean.TasksBean item,boolean isTipShow, boolean taskDoneSkipped, boolean isOldVersion) {
        if (datas == null) {
            return false;
        }
        // Type 1 tasks are never held back by this method. A match only reports its stage
        // position, and only when isTipShow is set.
        if (item.getType() == 1) {
            for (int i = 0; i < datas.size(); i++) {
                MixTrainDetailBean data = datas.get(i);
                for (int j = 0; j < data.getTasks().size(); j++) {
                    if (data.getTasks().get(j).getId().equals(item.getId()) && isTipShow) {
                        view.currentOpenTaskPosition(i);
                    }
                }
            }
        } else {
            for (int i = 0; i < datas.size(); i++) {
                MixTrainDetailBean data = datas.get(i);
                for (int j = 0; j < data.getTasks().size(); j++) {
                    if (data.getTasks().get(j).getId().equals(item.getId())) {
                        if (isTipShow) {
                            view.currentOpenTaskPosition(i);
                        }
                        //分阶段学习
                        boolean isAllOrder = false;
                        boolean isOrderStudyTipShow = true;
                        // Stage order applies only when taskSort is 1 and the task is not in the
                        // first stage. Earlier stages are scanned from the nearest one backwards.
                        if (i > 0 && taskSort == 1) {//分阶段学习
                            for (int j1 = i - 1; j1 >= 0; j1--) {
                                //首先搜索当前任务上一个阶段任务，若上一个阶段任务半完成
                                //有一个任务对未完成，即不可以开启弹出提示窗，否则可以开启任务
                                int currentProgress = MixTrainUtils.currentProgress(datas.get(j1), datas.get(j1).getTaskDoneSkipped(),taskDoneSkipped);
                                // The first earlier stage whose progress is 0, 1 or 3 decides the
                                // result and stops the scan. 0 and 1 give the plain stage-study
                                // toast, and 3 gives the stricter stage message. Any other value
                                // keeps scanning, and if every earlier stage gives another value,
                                // both flags end false and the in-stage check below decides.
                                if (currentProgress == 0) {
                                    isOrderStudyTipShow = true;
                                    isAllOrder = false;
                                    break;
                                } else if (currentProgress == 1) {
                                    isOrderStudyTipShow = true;
                                    isAllOrder = false;
                                    break;
                                } else if (currentProgress == 3) {
                                    isAllOrder = true;
                                    isOrderStudyTipShow = false;
                                    break;
                                } else {
                                    isOrderStudyTipShow = false;
                                    isAllOrder = false;
                                }
                            }
                            if (isAllOrder) {
                                if (isTipShow) {
                                    if (Utils.isEmpty(item.getOrgGroupId())) {
                                        Alert.getInstance().showToast(context.getString(R.string.mix_detail_orderstageall));
                                    } else {
                                        Alert.getInstance().showToast(context.getString(R.string.mix_detail_orderstagegroupproject));
                                    }

                                }
                                return true;
                            } else if (isOrderStudyTipShow) {
                                if (isTipShow) {
                                    Alert.getInstance().showToast(context.getString(R.string.common_stagestudy));
                                }
                                return true;
                            }
                        }

                        //顺序学习
                        if (j > 0 && data.getTaskSkipped()==1) {//单阶段内 顺序学习
                            for (int k = j - 1; k >= 0; k--) {
                                //有未完成的则不可以开启任务
                                MixTrainDetailBean.TasksBean tasksBean = data.getTasks().get(k);
                                // On the old-version path, in a stage marked complete, an earlier
                                // task whose actualStatus is 0 or 1 blocks the task with no toast,
                                // even when isTipShow is set.
                                if (isOldVersion && taskDoneSkipped && data.getIsComplete()==1){
                                    int actualStatus = tasksBean.getActualStatus();
                                    if (actualStatus==0 || actualStatus ==1){
                                        return true;
                                    }
                                }
                                int status = tasksBean.getStatus();
                                if (status == 0 || status == 1 ) {
                                    if (isTipShow) {
                                        Alert.getInstance().showToast(context.getString(R.string.common_orderstudy));
                                    }
                                    return true;
                                } else if (data.getTaskDoneSkipped() == 1) {
                                    //判断对应 任务(考试/作业/操作任务/评分)是否合格
                                    if ((tasksBean.getType() == 3 || tasksBean.getType() == 4 || tasksBean.getType() == 6 || tasksBean.getType() == 8) && tasksBean.getIsQualified() != 1) {
                                        if (isTipShow) {
                                            if (Utils.isEmpty(item.getOrgGroupId())) {
                                                Alert.getInstance().showToast(context.getString(R.string.mix_detail_orderstageall));
                                            } else {
                                                Alert.getInstance().showToast(context.getString(R.string.mix_detail_orderstagegroupproject));
                                            }

                                        }
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Opens the homework editor. The server's answer is preferred, and the locally saved draft is
     * the fallback.
     */
    public void openDirectMixHomeWork(final String taskId) {
        final Intent intent = new Intent(context, DoHomeworkRequestActivity.class);
        final int type = HomeworkActivity.Type.MIX_HOMEWORK.getType();
        HttpUtil.get(String.format(ApiSuffix.MIX_TASKS_WORK, taskId,ZenletixDbUtils.getInstance().getUserId()), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONArray(int code, JSONArray response) {
                super.onSuccessJSONArray(code, response);
                if (Utils.isEmpty(response)) {
                    return;
                }
                if (response.length() > 0) {
                    try {
                        // Only the last element of the returned array is used.
                        JSONObject jsonObject = response.getJSONObject(response.length() - 1);
                        String answerContent = jsonObject.optString("answerContent");
                        JSONArray attachments = jsonObject.optJSONArray("attachments");
                        HomeWork homeWork = null;
                        intent.putExtra("taskId", taskId);
                        if (!Utils.isEmpty(answerContent)) {
                            homeWork = new HomeWork();
                            homeWork.setContext(answerContent);
                            // The id is taskId + userId + type, the same key the local lookups
                            // below use, so a server-built answer and a saved draft share one
                            // identity.
                            homeWork.setId(taskId + ZenletixDbUtils.getInstance().getUserId() + type);
                            List<PhotoInfoSelect> photoInfoSelects = new ArrayList<>();
                            for (int i = 0; attachments != null && i < attachments.length(); i++) {
                                try {
                                    PhotoInfoSelect photoInfoSelect = new PhotoInfoSelect();
                                    JSONObject jsonattach = attachments.getJSONObject(i);
                                    photoInfoSelect.setFileName(jsonattach.optString("name"));
                                    photoInfoSelect.setFileType(jsonattach.optString("fileType"));
                                    boolean isVideo = Utils.isVideo(jsonattach.optString("fileType"));
                                    // For video attachments, viewUrl is the preview image and url
                                    // is the video. For other files the two are swapped.
                                    if (isVideo) {
                                        photoInfoSelect.setPhotoPath(jsonattach.optString("viewUrl"));
                                        photoInfoSelect.setVideoPath(jsonattach.optString("url"));
                                    } else {
                                        photoInfoSelect.setPhotoPath(jsonattach.optString("url"));
                                        photoInfoSelect.setVideoPath(jsonattach.optString("viewUrl"));
                                    }
                                    photoInfoSelect.setFileId(jsonattach.optString("fileId"));
                                    // imgIndex keeps the array position, so an attachment skipped
                                    // by a JSONException leaves a gap in the indices.
                                    photoInfoSelect.setImgIndex(i);
                                    photoInfoSelect.setStatus(jsonattach.optInt("status"));
                                    photoInfoSelects.add(photoInfoSelect);
                                } catch (JSONException e) {
                                    Log.e(e.getMessage());
                                }
                            }
                            homeWork.setImgs(photoInfoSelects);
                        } else {
                            // The key is escaped and quoted by sqlEscapeString before it is put
                            // into the where clause. homeWork may stay null, and the editor is
                            // then opened with no saved answer.
                            homeWork = ZenletixDbUtils.getInstance().queryFrist(HomeWork.class, "id=" + DatabaseUtils.sqlEscapeString(taskId + ZenletixDbUtils.getInstance().getUserId() + type)); //查询本地数据
                            if (homeWork != null) {
                                homeWork.setImgs(ZenletixDbUtils.getInstance().query(PhotoInfoSelect.class, "tagId=" + DatabaseUtils.sqlEscapeString(String.valueOf(homeWork.getId()))));
                            }
                        }
                        intent.putExtra("homeWork", homeWork);
                        intent.putExtra("type", type);
                        context.startActivity(intent);
                    } catch (JSONException e) {
                        Log.e(e.getMessage());
                    }
                } else {
                    // An empty array falls back to the local draft, the same way as a missing
                    // answerContent.
                    HomeWork homeWork = ZenletixDbUtils.getInstance().queryFrist(HomeWork.class, "id=" + DatabaseUtils.sqlEscapeString(taskId + ZenletixDbUtils.getInstance().getUserId() + type)); //查询本地数据
                    if (homeWork != null) {
                        homeWork.setImgs(ZenletixDbUtils.getInstance().query(PhotoInfoSelect.class, "tagId=" + DatabaseUtils.sqlEscapeString(String.valueOf(homeWork.getId()))));
                    }
                    intent.putExtra("taskId", taskId);
                    intent.putExtra("homeWork", homeWork);
                    intent.putExtra("type", type);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onFailure(int code, String e) {
                super.onFailure(code, e);
                // Same error-key handling as the detail request, but no view callback follows
                // here.
                try {
                    JSONObject jsonObject = new JSONObject(e);
                    JSONObject json = jsonObject.getJSONObject("error");
                    String errorKey = json.optString("key");
                    if ("apis.mt.group.member.student.NotExisted".equals(errorKey) || "apis.mt.task.outRange".equals(errorKey)) {
                        Activity currentActivity = (Activity) AppManager.getAppManager().getNowContext();
                        currentActivity.finish();

                    }
                } catch (JSONException e1) {
                    Log.e(e1.getMessage());
                }
            }
        });
    }

    @Override
    public void getHonorSetting() {

        // A null response still gives the view a callback with "", so the setting has a defined
        // value either way. The two getters below follow the same rule with their own parameter
        // keys.
        HttpUtil.get(String.format(ApiSuffix.GET_PARAMETER_URL,ZenletixDbUtils.getInstance().getOrgId(),"HideTheHonorList"), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
                if(response!=null){
                    String setting = response.optString("data");
                    view.currentHonorSetting(setting);
                }else{
                    view.currentHonorSetting("");
                }
            }
        });
    }

    @Override
    public void getPeriodTaskSetting() {

        HttpUtil.get(String.format(ApiSuffix.GET_PARAMETER_URL,ZenletixDbUtils.getInstance().getOrgId(),"IsSetMtCompleteNum"), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
                if(response!=null){
                    String setting = response.optString("data");
                    view.currentPeriodTaskSetting(setting);
                }else{
                    view.currentPeriodTaskSetting("");
                }
            }
        });
    }

    @Override
    public void getIntroductionSetting() {
        HttpUtil.get(String.format(ApiSuffix.GET_PARAMETER_URL,ZenletixDbUtils.getInstance().getOrgId(),"HideProjectDesc"), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
                if(response!=null){
                    String setting = response.optString("data");
                    view.currentIntroductionSetting(setting);
                }else{
                    view.currentIntroductionSetting("");
                }
            }
        });
    }

    @Override
    public void getNextTask(String taskId,String projectId) {

        Map<String,String> params = new HashMap<>();
        params.put("taskId",taskId);
        params.put("projectId",projectId);

        // A success with a null body gives no callback. A failure always reports that there is no
        // next task, with an empty id and name.
        HttpUtil.post(ApiSuffix.GET_NEXT_TASK,HttpUtil.getGson().toJson(params), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
                if(response!=null){
                    boolean hasNextTask = response.optBoolean("result");
                    String nextId = response.optString("taskId");
                    String nextName = response.optString("taskName");
                    view.currentNextTask(hasNextTask,nextId,nextName);
                }
            }

            @Override
            public void onFailure(int code, String e) {
                super.onFailure(code, e);
                view.currentNextTask(false,"","");
            }
        });
    }

    @Override
    public void getNextTaskInfo(String taskId) {


        Map<String,String> params = new HashMap<>();
        params.put("taskId",taskId);

        HttpUtil.post(ApiSuffix.GET_NEXT_TASK_INFO,HttpUtil.getGson().toJson(params), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
                if(response!=null){
                    // The task is opened before the view is told its id.
                    MixTrainDetailBean.TasksBean tasksBean = JsonToBean.getBean(response.toString(), MixTrainDetailBean.TasksBean.class);
                    openTask(tasksBean);
                    view.currentNextTaskInfo(tasksBean.getId());
                }
            }
        });
    }
}
