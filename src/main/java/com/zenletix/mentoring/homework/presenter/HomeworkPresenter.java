package com.zenletix.mentoring.homework.presenter;

import android.content.Context;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.homework.bean.TaskAttachement;
import com.zenletix.mentoring.homework.bean.TaskDetails;
import com.zenletix.mentoring.homework.contract.HomeworkContract;
import com.zalterix.base.frame.bean.event.EventOpenDocByImageList;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.alert.Alert;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The OJT homework (and experience) of one task: its details, the tutor's score or send-back,
 * sending the task to the learner's e-mail to write on a computer, and opening an attachment.
 * The review addresses are the practice ones (OperationPresenter) with work type "0", homework.
 */
public class HomeworkPresenter implements HomeworkContract.Presenter {

    /** The work-type segment of the review addresses: 0 homework (1 is practice). */
    private static final String WORK_TYPE_HOMEWORK = "0";

    private final HomeworkContract.View view;
    private final Context context;

    public HomeworkPresenter(HomeworkContract.View view, Context context) {
        this.view = view;
        this.context = context;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getHomeworkDetail(String mapId, String taskId) {
        HttpUtil.get(String.format(ApiSuffix.MENTORING_TASK_RESULT, mapId, taskId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                TaskDetails details = JsonToBean.getBean(response.toString(), TaskDetails.class);
                if (details != null) {
                    view.showHomeworkDetails(details);
                }
            }
        });
    }

    @Override
    public void submitScore(String score, String comments, int qualified, String taskId, String mapId) {
        Map<String, Object> param = new HashMap<>();
        param.put("score", score);
        param.put("comments", comments);
        param.put("qualified", qualified);
        HttpUtil.put(String.format(ApiSuffix.SCOREWORK, taskId, mapId, WORK_TYPE_HOMEWORK), param, reviewHandler());
    }

    @Override
    public void reWork(String backReason, String taskId, String mapId) {
        Map<String, Object> param = new HashMap<>();
        // Work status 4 is "sent back".
        param.put("status", "4");
        param.put("comments", backReason);
        HttpUtil.put(String.format(ApiSuffix.BACKWORK, taskId, mapId, WORK_TYPE_HOMEWORK), param, reviewHandler());
    }

    /** Either answer shape of a review counts as done; the screen then loads the task again. */
    private JsonHttpHandler reviewHandler() {
        return new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                Alert.getInstance().hideDialog();
                view.reviewAndReturnSuccess();
            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Alert.getInstance().hideDialog();
                view.reviewAndReturnSuccess();
            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                Alert.getInstance().hideDialog();
            }
        };
    }

    @Override
    public void writeInPc(String mapId, String taskId, String email) {
        Map<String, Object> param = new HashMap<>();
        param.put("email", email);
        HttpUtil.post(String.format(ApiSuffix.MENTORING_WRITE_IN_PC, mapId, taskId), param, new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                Alert.getInstance().showToast(context.getString(R.string.ojt_homework_sentmail));
            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Alert.getInstance().showToast(context.getString(R.string.ojt_homework_sentmail));
            }
        });
    }

    /** As HomeWorkPresenter.openAttach: a transcoded document opens as its page images. */
    @Override
    public void openAttach(final TaskAttachement attachement) {
        if (attachement.getStatus() == 0) {
            Alert.getInstance().showToast(context.getString(R.string.ojt_homework_referencetranscoding));
            return;
        }
        if (attachement.getStatus() == 2) {
            Alert.getInstance().showToast(context.getString(R.string.ojt_homework_referencetranscodingfail));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("fileId", attachement.getFileId());
        map.put("fileUrl", "");
        map.put("originType", "50");
        map.put("clientIP", ConstantsData.clientip);
        Alert.getInstance().showDialog();
        HttpUtil.get(ApiSuffix.COMMON_GET_KNOWLEDGE_DETAIL, map, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                JSONObject item = response.optJSONObject("newPlayListItem");
                JSONArray images = item == null ? null : item.optJSONArray("imageList");
                if (images == null) {
                    Alert.getInstance().hideDialog();
                    return;
                }
                String name = attachement.getName();
                int dot = name.indexOf(".");
                EventBus.getDefault().post(new EventOpenDocByImageList(images.toString(), dot >= 0 ? name.substring(0, dot) : name));
            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                Alert.getInstance().hideDialog();
            }
        });
    }
}
