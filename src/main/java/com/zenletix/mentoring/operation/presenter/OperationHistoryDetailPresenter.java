/*
 * Each public method sends one GET request and reports through the view: a TaskDetails or
 * getOperationDetailFailure for the round, and a signed address or operationViewFailure for a
 * content. The mixed-training answer is mapped into TaskDetails and WorkDetails, so the screen
 * handles both kinds the same way. Beyond the view no state is kept between calls, and results
 * arrive in the handler callbacks, not as return values.
 */
package com.zenletix.mentoring.operation.presenter;

import android.content.Context;

import com.zenletix.mentoring.homework.bean.TaskDetails;
import com.zenletix.mentoring.homework.bean.WorkDetails;
import com.zenletix.mentoring.operation.bean.MixOperationBean;
import com.zenletix.mentoring.operation.contract.OperationHistoryDetailContract;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Loads one earlier round of a practice, OJT or mixed training, and the address of a content in
 * it, the way OperationPresenter does for the current round.
 */
public class OperationHistoryDetailPresenter implements OperationHistoryDetailContract.Presenter {

    /**
     * The only state; every result goes back to this view.
     */
    private final OperationHistoryDetailContract.View view;

    public OperationHistoryDetailPresenter(OperationHistoryDetailContract.View view, Context context) {
        this.view = view;
        // Registering here means that constructing the presenter is enough to connect it to the
        // screen.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getOjtOperationHistoryDetail(String id, String taskId, String mapId) {
        // The address takes mapId, taskId and id in that order, unlike the parameter order.
        HttpUtil.get(String.format(ApiSuffix.GET_OJT_OPERATION_HISTORY_DETAIL, mapId, taskId, id), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                TaskDetails bean = JsonToBean.getBean(response.toString(), TaskDetails.class);
                // A null result from JsonToBean is reported as a failed load.
                if (bean == null) {
                    view.getOperationDetailFailure();
                    return;
                }
                // As for the current round: the contents of the first work record, when it has
                // any, are the ones shown.
                List<WorkDetails> works = bean.getWorkDetails();
                // Each step is null-checked, so a missing or empty first record, or empty
                // contents, keeps the task's own list.
                if (works != null && works.size() > 0 && works.get(0) != null
                        && works.get(0).getPracticeContents() != null && works.get(0).getPracticeContents().size() > 0) {
                    bean.setPracticeContents(works.get(0).getPracticeContents());
                }
                view.getOperationDetailSuccess(bean);
            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                view.getOperationDetailFailure();
            }
        });
    }

    @Override
    public void getMixTrainOperationHistoryDetail(String taskResultId, String taskId, String userId, int status) {
        // status is turned into a string for the address, e.g. 1 becomes "1".
        HttpUtil.get(String.format(ApiSuffix.GET_MIX_OPERATION_HISTORY_DETAIL, taskResultId, taskId, userId, status + ""), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                MixOperationBean mix = JsonToBean.getBean(response.toString(), MixOperationBean.class);
                if (mix == null) {
                    view.getOperationDetailFailure();
                    return;
                }
                // A new TaskDetails is built, so the view gets the same type as for an OJT round.
                TaskDetails taskDetails = new TaskDetails();
                taskDetails.setPracticeContents(mix.getPracticeContents());
                taskDetails.setDescription(mix.getDescription());
                List<WorkDetails> works = new ArrayList<>();
                // Only the first work record is carried over; with none, the list stays empty
                // rather than null.
                if (mix.getWorkDetails() != null && mix.getWorkDetails().size() > 0) {
                    MixOperationBean.WorkDetailsBean bean = mix.getWorkDetails().get(0);
                    WorkDetails work = new WorkDetails();
                    work.setSubmitDate(bean.getSubmitDate());
                    work.setStatus(bean.getStatus());
                    work.setScore(bean.getScore());
                    work.setQualified(bean.getQualified());
                    work.setComments(bean.getComments());
                    // Names differ between the beans: instructorCnName becomes teacherFullName,
                    // and replyStatus below becomes replayStatus.
                    work.setTeacherFullName(bean.getInstructorCnName());
                    work.setMarkDate(bean.getMarkDate());
                    work.setReplayStatus(bean.getReplyStatus());
                    works.add(work);
                }
                taskDetails.setWorkDetails(works);
                view.getOperationDetailSuccess(taskDetails);
            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                view.getOperationDetailFailure();
            }
        });
    }

    @Override
    public void getOperationAddress(String workId, String contentId, String taskId, String teacherId, String studentId) {
        // The same address as OperationPresenter.getOperationAddress builds for these values.
        HttpUtil.get(String.format(ApiSuffix.PRACTICE_URL, workId, taskId, contentId, teacherId, studentId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // optString never returns null, so operationView gets strings even when a key is
                // missing.
                view.operationView(response.optString("signUrl"), response.optString("contentName"));
            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                // Any failure of the request goes to operationViewFailure.
                view.operationViewFailure();
            }
        });
    }

    @Override
    public void getOperationMixAddress(String workId, String taskId, String contentId, final String contentName) {
        HttpUtil.get(String.format(ApiSuffix.MIX_OPERATION_URL, workId, taskId, contentId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                view.operationView(response.optString("signUrl"), contentName);
            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                view.operationViewFailure();
            }
        });
    }
}
