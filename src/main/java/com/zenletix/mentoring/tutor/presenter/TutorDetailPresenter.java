/*
 * Loads one student's plan for the tutor and routes a tap on a task to the screen for that task
 * type. loadSchemeDetail must run first. It stores the plan id that the exam request and every
 * launched screen receive, and on success it caches the bean that isAllTaskFinished scans.
 * Knowledge tasks open through an EventBus event. Exams fetch their result first and hand it to
 * the view. All other types start an Activity, with the signed-in user passed as the teacher.
 */
package com.zenletix.mentoring.tutor.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenletix.mentoring.comment.CommentDetailActivity;
import com.zenletix.mentoring.homework.activity.HomeworkActivity;
import com.zenletix.mentoring.homework.bean.TaskDetails;
import com.zenletix.mentoring.offlinecourse.activity.OfflineCourseActivity;
import com.zenletix.mentoring.operation.activity.OperationActivity;
import com.zenletix.mentoring.tutor.bean.TutorDetailBean;
import com.zenletix.mentoring.tutor.contract.TutorDetailContract;
import com.zalterix.base.frame.bean.event.OpenKnowledgeEvent;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.alert.Alert;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Presenter of the tutor's view of one student's plan: loads the plan and opens its tasks in the
 * tutor's role (the tutor is the signed-in user).
 */
public class TutorDetailPresenter implements TutorDetailContract.Presenter {

    private final TutorDetailContract.View tutorView;
    private final Context context;
    /**
     * Set at the start of loadSchemeDetail, before the request returns. getExamDetail and
     * openSchemeItem read it, so they carry null if no plan has been loaded.
     */
    private String mapId;
    /**
     * Replaced only on a successful parse. A later failed load keeps the previous plan, so
     * isAllTaskFinished keeps answering for that plan.
     */
    private TutorDetailBean tutorDetailBean;

    public TutorDetailPresenter(TutorDetailContract.View tutorView, Context context) {
        this.tutorView = tutorView;
        this.context = context;
        this.tutorView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadSchemeDetail(String mapId, int state) {
        this.mapId = mapId;
        HttpUtil.get(String.format(ApiSuffix.MENTORING_TUTOR_SCHEME_DETAIL, mapId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // A null result means the response could not be turned into a TutorDetailBean. It
                // is reported to the view the same way as a network failure.
                TutorDetailBean bean = JsonToBean.getBean(String.valueOf(response), TutorDetailBean.class);
                if (bean == null) {
                    tutorView.loadSchemeDetailFailure();
                } else {
                    tutorDetailBean = bean;
                    tutorView.loadSchemeDetailSuccess(bean);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorResponse) {
                super.onFailure(statusCode, errorResponse);
                tutorView.loadSchemeDetailFailure();
            }
        });
    }

    /** True when every task of every period is done (status 2) or done late (status 3). */
    @Override
    public boolean isAllTaskFinished() {
        // Nothing loaded yet counts as not finished.
        if (tutorDetailBean == null || tutorDetailBean.getPeriods() == null) {
            return false;
        }
        for (TutorDetailBean.PeriodsBean period : tutorDetailBean.getPeriods()) {
            // A period without a task list is skipped, so it never blocks the result. A plan whose
            // periods all lack tasks returns true, and so does an empty period list.
            if (period.getTasks() == null) {
                continue;
            }
            for (TutorDetailBean.PeriodsBean.TasksBean task : period.getTasks()) {
                // One task with any other status, such as 0 or 4, ends the scan with false at
                // once.
                if (task.getStatus() != 2 && task.getStatus() != 3) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void getExamDetail(String taskId, String studentId) {
        // The request is built from the stored mapId and the taskId.
        HttpUtil.get(String.format(ApiSuffix.MENTORING_TASK_RESULT, mapId, taskId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // The response is parsed with HttpUtil's Gson and passed to the view without a
                // null check.
                tutorView.getExamDetail(HttpUtil.getGson().fromJson(String.valueOf(response), TaskDetails.class));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hides the loading dialog that openSchemeItem shows just before calling this
                // method.
                Alert.getInstance().hideDialog();
            }
        });
    }

    /** tab: 0 while the plan runs, 1 when it has ended (the tutor may then only look). */
    @Override
    public void openSchemeItem(TutorDetailBean.PeriodsBean.TasksBean tasksBean, TutorDetailBean bean, String periodId, int tab) {
        // With no task or no plan there is nothing to open, so the tap is ignored.
        if (tasksBean == null || bean == null) return;
        // The signed-in user is sent as teacherId because this screen is the tutor's side.
        String teacherId = ZenletixDbUtils.getInstance().getUserId();
        String studentId = bean.getStudentId();
        String projectId = bean.getProjectId();
        String taskId = tasksBean.getId();
        Intent intent = new Intent();
        // Type codes: 0 knowledge, 2 comment, 3 exam, 4 homework, 5 reflection, 6 practice, 8
        // face-to-face. Types 1, 7 and any other code reach default and open nothing.
        switch (tasksBean.getType()) {
            case 0://知识
                String type = openType(tasksBean.getKnowledgeType(), tasksBean.getFileType());
                // Knowledge opens through an EventBus event rather than an Intent. Its JSON text
                // carries the target id, the project id and the mapped type, and the type is also
                // passed on its own.
                EventBus.getDefault().post(new OpenKnowledgeEvent("{\"id\":\"" + tasksBean.getTargetId() + "\",\"pid\":\"" + projectId
                        + "\",\"t\":\"5\",\"cid\":\"\",\"type\":\"" + type + "\"}", type, "", true));
                break;
            case 2://评论
                intent.setClass(context, CommentDetailActivity.class);
                intent.putExtra("taskId", taskId);
                intent.putExtra("mapId", mapId);
                intent.putExtra("teacherId", teacherId);
                intent.putExtra("studentId", studentId);
                intent.putExtra("type", 1);
                // Once the plan has ended (tab 1), the comment screen hides its write box, so the
                // tutor can only read.
                intent.putExtra("hideWrite", tab != 0);
                context.startActivity(intent);
                break;
            case 3://考试
                Alert.getInstance().showDialog();
                getExamDetail(taskId, studentId);
                break;
            case 4://作业
            case 5://心得
                intent.setClass(context, HomeworkActivity.class);
                // Homework and reflection share one screen. Type 4 selects MASTER_HOMEWORK and
                // type 5 selects MASTER_EXPERIENCE.
                intent.putExtra("type", tasksBean.getType() == 4 ? HomeworkActivity.Type.MASTER_HOMEWORK.getType() : HomeworkActivity.Type.MASTER_EXPERIENCE.getType());
                intent.putExtra("teacherId", teacherId);
                intent.putExtra("studentId", studentId);
                intent.putExtra("taskId", taskId);
                intent.putExtra("mapId", mapId);
                intent.putExtra("projectId", projectId);
                intent.putExtra("projectFinished", tab != 0);
                context.startActivity(intent);
                break;
            case 6://实操
                intent.setClass(context, OperationActivity.class);
                intent.putExtra("teacherId", teacherId);
                intent.putExtra("studentId", studentId);
                intent.putExtra("taskId", taskId);
                intent.putExtra("mapId", mapId);
                intent.putExtra("projectId", projectId);
                intent.putExtra("title", tasksBean.getName());
                // The raw tab value is passed as the completion status, while isCompleted is
                // derived from the task's own status: 2, 3 or 4 count as done.
                intent.putExtra(OperationActivity.OPERATION_COMPLETE_STATUS, tab);
                intent.putExtra(OperationActivity.OPERATION_TYPE, OperationActivity.OPERATION_TUTOR);
                intent.putExtra("isCompleted", tasksBean.getStatus() == 2 || tasksBean.getStatus() == 3 || tasksBean.getStatus() == 4);
                context.startActivity(intent);
                break;
            case 8://面授
                intent.setClass(context, OfflineCourseActivity.class);
                // This screen takes its arguments in one Bundle under "extra_params" rather than
                // as separate extras. periodId is passed only here.
                Bundle bundle = new Bundle();
                bundle.putInt("role_type", 0);
                bundle.putString("periodId", periodId);
                bundle.putString("projectId", projectId);
                bundle.putString("taskId", taskId);
                bundle.putString("studentId", studentId);
                bundle.putString("teacherId", teacherId);
                bundle.putString("mapId", mapId);
                intent.putExtra("extra_params", bundle);
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }
    /** The knowledge screen's type for a knowledge task (the same mapping as the student's side). */
    private static String openType(String knowledgeType, String fileType) {
        // Maps a knowledge task to the type name the knowledge screen opens with. A null knowledge
        // type gives "doc". Comparing with fileType on the literal side means a null fileType just
        // falls through. For example, ("CourseKnowledge", "EBookCourse") gives "xuanyes",
        // ("CourseKnowledge", null) gives "doc", and ("DocumentKnowledge", "Image") gives "photo".
        if (knowledgeType == null) return "doc";
        switch (knowledgeType) {
            case "OteExam":
                return "exam";
            case "CourseKnowledge":
                if ("CoursePackage".equals(fileType)) return "package";
                if ("EBookCourse".equals(fileType)) return "xuanyes";
                if ("RecordingCourse".equals(fileType)) return "video";
                if ("ScormCourse".equals(fileType)) return "scormcourse";
                return "doc";
            case "XuanYes":
                return "xuanyes";
            case "VideoKnowledge":
                return "video";
            case "ArticleKnowledge":
                return "article";
            case "DocumentKnowledge":
                return "Image".equals(fileType) ? "photo" : "doc";
            default:
                return "doc";
        }
    }
}
