package com.zenletix.mentoring.apprentice.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.apprentice.adapter.ApprenticeDetailAdapter;
import com.zenletix.mentoring.apprentice.bean.ApprenticeDetailBean;
import com.zenletix.mentoring.apprentice.contract.ApprenticeDetailContract;
import com.zenletix.mentoring.comment.CommentDetailActivity;
import com.zenletix.mentoring.homework.activity.HomeworkActivity;
import com.zenletix.mentoring.homework.bean.TaskDetails;
import com.zenletix.mentoring.offlinecourse.activity.OfflineCourseActivity;
import com.zenletix.mentoring.operation.activity.OperationActivity;
import com.zalterix.base.frame.bean.event.OpenKnowledgeEvent;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.alert.Alert;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.List;

/**
 * Presenter for one scheme's detail. It loads the detail and picks the action button from
 * progress. It finds a quick-start task and opens a task by its type code.
 */
public class ApprenticeDetailPresenter implements ApprenticeDetailContract.Presenter {

    /**
     * The view passed to this presenter. Each presenter keeps its own, so callbacks go to the
     * view that started the request.
     */
    private ApprenticeDetailContract.View apprenticeView;
    private Context context;

    public ApprenticeDetailPresenter(ApprenticeDetailContract.View apprenticeView, Context context) {
        this.apprenticeView = apprenticeView;
        this.context = context;
        // Runs after both fields are set, so the view can call back into the presenter straight
        // away.
        this.apprenticeView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadApprenticeDetail(String requestArguments) {

        // Only success is handled here, so a failed request leaves the view as it was.
        HttpUtil.get(String.format(ApiSuffix.MENTORING_APPRENTICE_SCHEME_DETAIL, requestArguments), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);

                ApprenticeDetailBean apprenticeDetailBean = JsonToBean.getBean(String.valueOf(response), ApprenticeDetailBean.class);

                // A null bean means the body did not map. The view gets loadDataFailure, and no
                // button or quick-start lookup runs.
                if (apprenticeDetailBean == null) {
                    apprenticeView.loadDataFailure();
                } else {
                    apprenticeView.loadApprenticeDetailDataSuccess(apprenticeDetailBean);

                    // intValue truncates toward zero: 0.5 gives 0 (Start), 99.9 gives 99
                    // (Continue), 100.0 gives 100 (Cancel).
                    int progress = Double.valueOf(apprenticeDetailBean.getProgress()).intValue();

                    switch (progress) {
                        case 0: {
                            apprenticeView.showStartButton();
                            break;
                        }

                        case 100: {
                            apprenticeView.showCancelButton(apprenticeDetailBean.getSelfComments());
                            break;
                        }

                        default: {
                            apprenticeView.showContinueButton();
                        }
                    }

                    // Runs after the button is chosen; the search itself happens off the main
                    // thread.
                    getQuickStartStatus(apprenticeDetailBean);
                }

            }
        });
    }

    @Override
    public void getQuickStartStatus(ApprenticeDetailBean apprenticeDetailBean) {
        new AsyncCheckQuickStart().execute(apprenticeDetailBean);
    }

    /**
     * Returns the first open task, in period order then task order. It is an inner class so it
     * reports through the view of the presenter that started it.
     */
    private class AsyncCheckQuickStart extends AsyncTask<ApprenticeDetailBean, Void, ApprenticeDetailBean.PeriodsBean.TasksBean> {

        @Override
        protected ApprenticeDetailBean.PeriodsBean.TasksBean doInBackground(ApprenticeDetailBean... params) {
            List<ApprenticeDetailBean.PeriodsBean> apprenticeDetailBeanList = params[0].getPeriods();
            for (ApprenticeDetailBean.PeriodsBean apprenticeDetailBean :
                    apprenticeDetailBeanList) {
                // Periods the adapter does not open for study are skipped whole.
                if (ApprenticeDetailAdapter.isAllowStudy(apprenticeDetailBean)) {
                    List<ApprenticeDetailBean.PeriodsBean.TasksBean> list = apprenticeDetailBean.getTasks();
                    for (ApprenticeDetailBean.PeriodsBean.TasksBean entity :
                            list) {
                        if (entity.getStatus() == 0 || entity.getStatus() == 1 || entity.getStatus() == 4) {//筛选进行中的
                            if (entity.getType() != 1) {//除开面授
                                // First match wins; later tasks and periods are not checked.
                                return entity;
                            }
                        }
                    }
                }
            }
            // No match: nothing is shown, and any existing quick-start item stays as it was.
            return null;
        }

        @Override
        protected void onPostExecute(ApprenticeDetailBean.PeriodsBean.TasksBean tasksBean) {
            super.onPostExecute(tasksBean);
            if (tasksBean != null) {
                apprenticeView.showQuickStartItem(tasksBean);
            }
        }
    }

    @Override
    public void getExamDetail(String projectId, String tutorId, String apprenticeId, String itemId, String taskMapId) {
        // The URL pattern takes taskMapId then itemId, in that order.
        HttpUtil.get(String.format(ApiSuffix.MENTORING_TASK_RESULT, taskMapId, itemId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                apprenticeView.getExamDetail(HttpUtil.getGson().fromJson(String.valueOf(response), TaskDetails.class));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hides the dialog shown before this call in openSchemeItem, whether the request
                // succeeded or failed.
                Alert.getInstance().hideDialog();
            }
        });
    }

    @Override
    public void openSchemeItem(ApprenticeDetailBean.PeriodsBean.TasksBean tasksBean, ApprenticeDetailBean mBean, String periodId, int completedStatus) {
        if (tasksBean == null) return;
        String taskMapId = mBean.getProjectMapId();
        String projectId = mBean.getProjectId();
        String apprenticeId = mBean.getStudentId();
        String tutorId = mBean.getTeacherId();
        String itemTaskId = tasksBean.getId();

        Intent intent = new Intent();
        // Only the comment task (type 2) reads this. Example: completedStatus 1 with task status 0
        // or 1 gives true.
        boolean hideWrite = completedStatus == 1 && (tasksBean.getStatus() == 1 || tasksBean.getStatus() == 0);//项目完成时，中途结束的任务不允许填写点评意见

        switch (tasksBean.getType()) {
            case 0://知识
                openKnowledge(tasksBean, projectId);
                break;
            case 5://学员心得
                intent.setClass(context, HomeworkActivity.class);
                intent.putExtra("type", HomeworkActivity.Type.STUDENT_EXPERIENCE.getType());
                intent.putExtra("teacherId", tutorId);
                intent.putExtra("studentId", apprenticeId);
                intent.putExtra("taskId", itemTaskId);
                intent.putExtra("mapId", taskMapId);
                intent.putExtra("projectId", projectId);
                intent.putExtra("projectFinished", completedStatus != 0);//学员中途结束项目后，老师学员都不能提交学习任务
                context.startActivity(intent);
                break;
            case 4://作业（在线作业）
                intent.setClass(context, HomeworkActivity.class);
                intent.putExtra("type", HomeworkActivity.Type.STUDENT_HOMEWORK.getType());
                intent.putExtra("teacherId", tutorId);
                intent.putExtra("studentId", apprenticeId);
                intent.putExtra("taskId", itemTaskId);
                intent.putExtra("mapId", taskMapId);
                intent.putExtra("projectId", projectId);
                intent.putExtra("projectFinished", completedStatus != 0);//学员中途结束项目后，老师学员都不能提交学习任务
                context.startActivity(intent);
                break;
            case 3://考试
                // Status 1 is always blocked. Status 0 is blocked once completedStatus is
                // non-zero. Returning here, before showDialog, means no dialog is left open.
                if ((completedStatus != 0 && tasksBean.getStatus() == 0) || tasksBean.getStatus() == 1) {//学员中途结束的项目，且考试未提交，不让查看考试
                    Alert.getInstance().showToast(context.getResources().getString(R.string.ojt_summary_examnotsubmitted));
                    return;
                }
                // Must precede the request; onFinish in getExamDetail hides it.
                Alert.getInstance().showDialog();
                getExamDetail(projectId, tutorId, apprenticeId, itemTaskId, taskMapId);
                break;
            case 2://评论
                intent.setClass(context, CommentDetailActivity.class);
                intent.putExtra("taskId", itemTaskId);
                intent.putExtra("mapId", taskMapId);
                intent.putExtra("teacherId", tutorId);
                intent.putExtra("hideWrite", hideWrite);
                intent.putExtra("studentId", apprenticeId);
                context.startActivity(intent);
                break;
            case 6://操作记录（小组任务）
                intent.setClass(context, OperationActivity.class);
                intent.putExtra("teacherId", tutorId);
                intent.putExtra("studentId", apprenticeId);
                intent.putExtra("taskId", itemTaskId);
                intent.putExtra("mapId", taskMapId);
                intent.putExtra("projectId", projectId);
                intent.putExtra("title", tasksBean.getName());
                intent.putExtra("OPERATION_COMPLETE_STATUS", completedStatus); //项目是否完成
                intent.putExtra("OPERATION_APPRENTICE", OperationActivity.OPERATION_APPRENTICE);//点击后的用户身份
                // Statuses 2, 3 and 4 count as done here. Status 4 also counts as in progress in
                // the quick-start search.
                intent.putExtra("isCompleted", tasksBean.getStatus() == 2 || tasksBean.getStatus() == 3 || tasksBean.getStatus() == 4);//是否完成任务
                context.startActivity(intent);
                break;
            case 8://面授（离线形式）
                intent.setClass(context, OfflineCourseActivity.class);
                // For this type the values travel in a nested bundle under "extra_params", not as
                // top-level extras.
                Bundle bundle = new Bundle();
                bundle.putInt("role_type", 1);
                bundle.putString("periodId", periodId);
                bundle.putString("projectId", projectId);
                bundle.putString("taskId", itemTaskId);
                bundle.putString("studentId", apprenticeId);
                bundle.putString("teacherId", tutorId);
                bundle.putString("mapId", taskMapId);
                intent.putExtra("extra_params", bundle);
                context.startActivity(intent);
                // Type codes not listed here, including 1, do nothing.
                break;
        }
    }

    private void openKnowledge(ApprenticeDetailBean.PeriodsBean.TasksBean tasksBean, String projectId) {
        // "doc" stays for unknown knowledge types. getKnowledgeType must not be null, since
        // switching on a null String throws NullPointerException.
        String type = "doc";
        String fileType = tasksBean.getFileType();
        switch (tasksBean.getKnowledgeType())
        {
            case "OteExam":
                type = "exam";
                break;
            case "CourseKnowledge":
                // The literal is compared first, so a null fileType falls through to "doc".
                if ("CoursePackage".equals(fileType)){//专辑
                    type = "package";
                }else if ("EBookCourse".equals(fileType)){
                    type = "xuanyes";
                }else if ("RecordingCourse".equals(fileType)){
                    type = "video";
                }else if ("ScormCourse".equals(fileType))//个人标准SCORM
                {
                    type = "scormcourse";//新的标准SCORM
                }
                else{//混合型课程类型为doc
                    type = "doc";
                }
                break;
            case "XuanYes":
                type = "xuanyes";
                break;
            case "VideoKnowledge":
                type = "video";//音视频知识
                break;
            case "ArticleKnowledge":
                type = "article";//文章知识
                break;
            case "DocumentKnowledge":
                if("Image".equals(fileType)){
                    type = "photo";
                }else {
                    type = "doc";
                }
                break;

            default:
                break;
        }

        // The ids are inserted without escaping, so they must not contain quotes or backslashes.
        // Example: targetId k1, projectId p9, type video give
        // {"id":"k1","pid":"p9","t":"5","cid":"","type":"video"}.
        OpenKnowledgeEvent mOpenKnowledgeEvent = new OpenKnowledgeEvent("{\"id\":\"" + tasksBean.getTargetId() + "\",\"pid\":\"" + projectId + "\",\"t\":\"5\",\"cid\":\"\",\"type\":\"" + type + "\"}", type, "", true);
        EventBus.getDefault().post(mOpenKnowledgeEvent);
    }

    //请求接口第一次调用知识
    public static void putKnowledgeFirst(String projectId,String knowledgeId){
        // Static, so it can be called without a presenter. Both callbacks only call super, so the
        // outcome is not reported.
        HttpUtil.put(String.format(ApiSuffix.OJT_KNOWLEDGE_FIRST,projectId,knowledgeId), "", new JsonHttpHandler(){
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
            }

            @Override
            public void onFailure(int statusCode, String errorResponse) {
                super.onFailure(statusCode, errorResponse);
            }
        });
    }

}
