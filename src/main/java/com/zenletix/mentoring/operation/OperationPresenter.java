package com.zenletix.mentoring.operation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.homework.bean.PracticeContent;
import com.zenletix.mentoring.homework.bean.TaskDetails;
import com.zenletix.mentoring.homework.bean.WorkDetails;
import com.zenletix.mentoring.operation.bean.MixOperationBean;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;
import com.zalterix.sdk.xuanke.activity.AddNewTextActivity;
import com.zalterix.sdk.xuanke.activity.AddNewVoiceActivity;
import com.zalterix.sdk.xuanke.activity.ItemActivity;
import com.zalterix.sdk.xuanke.activity.VoiceBroadcastActivity;
import com.zalterix.sdk.xuanke.bean.ButtonBean;
import com.zalterix.sdk.xuanke.bean.DaXueItemInterface;
import com.zalterix.sdk.xuanke.bean.WorkResBean;
import com.zalterix.sdk.xuanke.ksvs.PicMainActivity;
import com.zalterix.sdk.xuanke.utils.WorkDetailUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Presenter for one task's operation practice: it loads details, submits, withdraws, scores, sends
 * back and opens the create screens. Every network callback checks that view is non-null before it
 * calls back, except getOperationAddress, getOperationMixAddress and quickStart.
 */
public class OperationPresenter implements OperationContract.Presenter {
    private Context context;
    private OperationContract.View view;

    /**
     * The constructor registers itself with the view, so the view holds this presenter from
     * construction on.
     */
    OperationPresenter(OperationContract.View view, Context context) {
        this.view = view;
        this.context = context;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * 混合类型的 撤回提交
     */
    @Override
    public void mixOperationBack(String taskResultId) {
        // The loading dialog is hidden in onFinish, so it closes on success and on failure alike.
        Alert.getInstance().showDialog();
        Map<String, Object> map = new HashMap<>();
        // The body is {"status":0}, which asks the server to withdraw the submission. The task
        // result id and the current user id fill the URL template.
        map.put("status", 0);
        HttpUtil.post(String.format(ApiSuffix.MIX_OPERATION_BACK, taskResultId, ZenletixDbUtils.getInstance().getUserId()),
                HttpUtil.getGson().toJson(map), new JsonHttpHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseString) {
                        // Both success callbacks notify the view. A withdraw is reported through
                        // whichever callback the response shape reaches.
                        super.onSuccess(statusCode, responseString);
                        if (view != null) {
                            view.mixOperationBackSuccess();
                        }
                    }

                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        if (view != null) {
                            view.mixOperationBackSuccess();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Alert.getInstance().hideDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        super.onFailure(statusCode, responseString);
                        if (view != null) {
                            // A failed withdraw reuses the detail-failure callback, so the view
                            // shows the same error for both.
                            view.showOperationDetailFailure();
                        }
                    }
                });
    }

    /**
     * 混合类型的 操作详情
     */
    @Override
    public void getOperationMixDetail(String taskId, String userId, int type) {
        // type is sent as a string in the URL template, because String.format fills every
        // placeholder here with a String.
        HttpUtil.get(String.format(ApiSuffix.MIX_OPERATION_LIST, taskId, userId, type + ""),
                new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        // The mixed response is remapped into the non-mixed
                        // TaskDetails/WorkDetails shape, so showOperationDetail can serve both
                        // kinds of task. Only the first entry of workDetails is used, and an empty
                        // list is reported as a failure.
                        MixOperationBean bean = JsonToBean.getBean(response.toString(), MixOperationBean.class);
                        if (bean == null || bean.getWorkDetails() == null || bean.getWorkDetails().isEmpty()) {
                            if (view != null) {
                                view.showOperationDetailFailure();
                            }
                            return;
                        }
                        TaskDetails taskDetails = new TaskDetails();
                        taskDetails.setPracticeContents(bean.getPracticeContents());
                        MixOperationBean.WorkDetailsBean workDetailsBean = bean.getWorkDetails().get(0);
                        WorkDetails workDetails = new WorkDetails();
                        workDetails.setSubmitDate(workDetailsBean.getSubmitDate());
                        workDetails.setStatus(workDetailsBean.getStatus());
                        workDetails.setScore(workDetailsBean.getScore());
                        workDetails.setComments(workDetailsBean.getComments());
                        // The mixed field names differ from the non-mixed ones: instructorCnName
                        // maps to teacherFullName, and replyStatus maps to replayStatus.
                        workDetails.setTeacherFullName(workDetailsBean.getInstructorCnName());
                        workDetails.setMarkDate(workDetailsBean.getMarkDate());
                        workDetails.setReplayStatus(workDetailsBean.getReplyStatus());
                        workDetails.setQualified(workDetailsBean.getQualified());
                        // Scores may arrive as decimal strings and are truncated toward zero, so
                        // "80.9" becomes 80. A non-numeric value throws NumberFormatException.
                        taskDetails.setTotalScore((int) Double.valueOf(workDetailsBean.getTotalScore()).doubleValue());
                        taskDetails.setQualifiedScore((int) Double.valueOf(workDetailsBean.getPassScore()).doubleValue());
                        List<WorkDetails> workDetailsList = new ArrayList<>();
                        workDetailsList.add(workDetails);
                        taskDetails.setWorkDetails(workDetailsList);
                        boolean operationAgain = false;//是否可撤回

                        // A submission can be withdrawn only when its status is 2 or 3 (submitted)
                        // and its replyStatus is 0 (not yet reviewed). Once it has been reviewed,
                        // withdrawal is off.
                        if (workDetailsBean.getStatus() == 2 || workDetailsBean.getStatus() == 3) {
                            if (workDetailsBean.getReplyStatus() == 0) {
                                operationAgain = true;
                            }
                        }

                        if (view != null) {
                            view.showOperationDetail(taskDetails);
                            // The + "" turns a null name or id into the text "null" rather than
                            // passing null.
                            view.showMixOperationTitle(workDetailsBean.getTaskName() + "", operationAgain, workDetailsBean.getTaskResultId() + "", workDetailsBean.getIsRead());
                            view.showMixReviewKey(workDetailsBean.getTaskResultId(),workDetailsBean.getUserId());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        super.onFailure(statusCode, responseString);
                        if (view != null) {
                            view.showOperationDetailFailure();
                        }
                    }
                });
    }

    /**
     * 非混合类型的 操作详情
     */
    @Override
    public void getOperationDetail(String projectId, String teacherId, String studentId, String taskId, String mapId) {
        // mapId is appended raw as a query parameter without URL encoding. A null mapId is sent as
        // "mapId=null".
        HttpUtil.get(String.format(ApiSuffix.STUDENTTASKRESULT, projectId, teacherId, studentId, taskId) + "?mapId=" + mapId,
                new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        TaskDetails taskDetails = JsonToBean.getBean(response.toString(), TaskDetails.class);
                        // A response that cannot be parsed into TaskDetails is treated like a
                        // network failure.
                        if (taskDetails != null) {
                            if (view != null) {
                                view.showOperationDetail(taskDetails);
                            }
                        } else {
                            if (view != null) {
                                view.showOperationDetailFailure();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        super.onFailure(statusCode, responseString);
                        if (view != null) {
                            view.showOperationDetailFailure();
                        }
                    }
                });
    }

    /**
     * Despite its name, complereSize counts the items with status 0. firstUnCompletePosition is
     * the index of the first status-0 item, or -1 if there is none.
     */
    @Override
    public void quickStart(List<PracticeContent> practiceContents) {
        int complereSize = 0;
        boolean isFirstUnComplete = false;
        int firstUnCompletePosition = -1;
        for (int i = 0; i < practiceContents.size(); i++) {
            if (practiceContents.get(i).getStatus() == 0) {
                complereSize = complereSize + 1;
                if (!isFirstUnComplete) {
                    isFirstUnComplete = true;
                    firstUnCompletePosition = i;
                }
            }
        }

        // The second argument is 0 when every item has status 0, -1 when none has, and 1 when the
        // list is mixed. An empty list counts as "all" (0 == 0) with position -1. This method
        // calls view without a null check.
        if (complereSize == practiceContents.size()) {
            view.setFirstUnCompletePosition(firstUnCompletePosition, 0);
        } else {
            if (complereSize == 0) {
                view.setFirstUnCompletePosition(firstUnCompletePosition, -1);
            } else {
                view.setFirstUnCompletePosition(firstUnCompletePosition, 1);
            }
        }

    }

    @Override
    public void createOperation(String taskId, String mapId, PracticeContent content) {
        Intent intent = new Intent();
        // A null or empty workId is sent as "" so that the extra always holds a string.
        String workId = Utils.isEmpty(content.getWorkId()) ? "" : content.getWorkId();
        intent.putExtra("workId", workId);
        intent.putExtra("title", content.getName());
        intent.putExtra("navigationTitle", content.getName());
        intent.putExtra("desc", content.getDescription());
        intent.putExtra("isTitleEdit", false);
        // sourceId is "taskId;contentId", with ";mapId" added only when mapId is non-empty.
        // Example: "t1;c2;m3", or "t1;c2" without a mapId.
        intent.putExtra("sourceId", taskId + ";" + content.getId() + (Utils.isEmpty(mapId) ? "" : (";" + mapId)));
        // The button setup runs before either branch, even on the status-1 path, which opens an
        // existing work instead of creating one.
        initXuanKeButton();
        // Status 0 starts a new item. Status 1 opens the user's existing work through
        // WorkDetailUtil. Any other status does nothing.
        if (content.getStatus() == 0) {
            createItem(intent, content);
        } else if (content.getStatus() == 1) {
            WorkDetailUtil.getInstance().getWorkDetail(context, content.getWorkId(), "mine", "2", false);
        }
    }

    @Override
    public void operationStatus(List<WorkDetails> workDetailses) {
        // Only the first WorkDetails entry decides the state. A null or empty list does nothing.
        if (workDetailses != null && workDetailses.size() > 0) {
            WorkDetails workDetails = workDetailses.get(0);
            if (view != null) {
                // Status 1 and any status not listed leave the view untouched. For status 2 or 3,
                // a replayStatus other than 0 or 1 also does nothing.
                switch (workDetails.getStatus()) {
                    case 1:
                        break;
                    case 2://已提交
                    case 3://已提交
                        if (workDetails.getReplayStatus() == 0) {//待评阅
                            view.operationWaitToCheck(workDetails);
                        } else if (workDetails.getReplayStatus() == 1) {//已评阅
                            view.operationCompleted(workDetails);
                        }
                        break;
                    case 4://操作被打回
                        view.operationBack(workDetails);
                        break;
                }
            }
        }
    }

    /**
     * Types 0 and 1 pick photos first and then open the text or voice editor. Type 2 opens the
     * voice broadcast screen straight away. Type 4 needs API 19 or higher. Types 3 and above 4 are
     * ignored.
     */
    private void createItem(Intent intent, PracticeContent content) {
        int type = content.getType();
        switch (type) {
            case 0:
                jumpWhichToOpen(0, intent);

                break;
            case 1:
                jumpWhichToOpen(1, intent);
                break;
            case 2:
                intent.setClass(context, VoiceBroadcastActivity.class);
                // "new" = "0" is passed on every create path that starts an activity here.
                intent.putExtra("new", "0");
                context.startActivity(intent);
                break;
            case 4:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    new PicMainActivity("OperationActivity").startPictureConfig(context);
                } else {
                    Alert.getInstance().showToast(context.getString(R.string.common_msg_oslow));
                }
                break;
        }

    }

    private void jumpWhichToOpen(final int classType, final Intent intent) {
        // The intent is final so that it can be filled in later, inside the selection callback,
        // once photos have been chosen.
        PhotoViewerUtils.openMultSelct(true, 150, 20, null, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // An empty selection opens nothing and only shows a toast. A failed selection is
                // silently ignored.
                if (resultList.size() > 0) {
                    // The photo list is passed as Serializable, so the list and its PhotoInfo
                    // items must be serializable.
                    intent.putExtra("photo_list", (Serializable) resultList);
                    intent.putExtra("new", "0");
                    if (classType == 0) {
                        intent.setClass(context, AddNewTextActivity.class);
                    } else {
                        intent.setClass(context, AddNewVoiceActivity.class);
                    }
                    context.startActivity(intent);
                } else {
                    Alert.getInstance().showToast(context.getString(com.zalterix.sdk.xuanke.R.string.must_select_one));
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
            }
        });
    }

    /**
     * 非混合类型的 获取URL
     */
    @Override
    public void getOperationAddress(String workId, String contentId, String taskId, String teacherId, String studentId) {
        // This URL template takes workId, taskId, contentId in that order. The method signature
        // lists contentId before taskId.
        HttpUtil.get(String.format(ApiSuffix.PRACTICE_URL, workId, taskId, contentId, teacherId, studentId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // optString returns "" for a missing key, so the view may get an empty URL or
                // name. No failure handler is set here.
                String signUrl = response.optString("signUrl");
                String contentName = response.optString("contentName");
                view.operationView(signUrl, contentName);
            }
        });
    }

    /**
     * 混合类型的 获取URL
     */
    @Override
    public void getOperationMixAddress(String workId, String taskId, String contentId, String contentName) {
        HttpUtil.get(String.format(ApiSuffix.MIX_OPERATION_URL, workId, taskId, contentId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                String signUrl = response.optString("signUrl");
                // The mixed response carries only the URL. The content name is the one the caller
                // passed in.
                view.operationView(signUrl, contentName);
            }
        });
    }

    /**
     * 非混合 的 提交作业
     */
    @Override
    public void submitOperation(String taskId, String teacherId) {
        Alert.getInstance().showDialog();
        // On success the dialog is not hidden here. Only the failure path hides it, so the view is
        // expected to close it in submitSuccess.
        HttpUtil.post(String.format(ApiSuffix.SUBMIT_PRACTICE, taskId, teacherId), "", new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                if (view != null) {
                    view.submitSuccess();
                }

            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                Alert.getInstance().hideDialog();
            }
        });
    }

    /**
     * 混合 的 提交作业
     */
    @Override
    public void submitMixOperation(String taskId) {
        Alert.getInstance().showDialog();

        // The mixed submit uses PUT with an empty body, while the non-mixed submit uses POST.
        HttpUtil.put(String.format(ApiSuffix.MIX_OPERATION_SUBMIT, taskId), "", new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                if (view != null) {
                    view.submitSuccess();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                Alert.getInstance().hideDialog();
            }
        });
    }

    @Override
    public void operationReWork(String comments, String taskId, String mapId) {
        Map<String, Object> map = new HashMap<>();
        // Status "4" means sent back, the same state operationStatus shows through operationBack.
        // It is sent as a string here, unlike the numeric 0 in the withdraw request.
        map.put("status", "4");
        map.put("comments", comments);
        // The trailing "1" is a fixed argument in both the send-back and the score URL templates.
        // These two calls hide a dialog on failure that they never show themselves.
        HttpUtil.put(String.format(ApiSuffix.BACKWORK, taskId, mapId, "1"), map, new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                if (view != null) {
                    view.tutorReWorkSuccess();
                }

            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                Alert.getInstance().hideDialog();
            }
        });
    }

    @Override
    public void operationComment(String taskId, String mapId, String content, String score) {
        Map<String, Object> map = new HashMap<>();
        // The score is sent exactly as the caller passed it, as a string, with no range check.
        map.put("score", score);
        map.put("comments", content);
        HttpUtil.put(String.format(ApiSuffix.SCOREWORK, taskId, mapId, "1"), map, new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                if (view != null) {
                    view.tutorCommitSuccess();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                Alert.getInstance().hideDialog();
            }
        });
    }

    private void initXuanKeButton() {

        List<ButtonBean> buttons = new ArrayList<>();
        // This registers an empty button list and a callback that does nothing, so the xuanke item
        // screen shows no extra buttons for this flow.
        ItemActivity.getInstance().addButton(buttons, new DaXueItemInterface() {
            @Override
            public void itemChoice(int position) {

            }

            @Override
            public void itemChoice(int position, Activity mActivity, WorkResBean mWorkResBean) {

            }

            @Override
            public void itemChoice(ButtonBean mButtonBean, Activity mActivity, WorkResBean mWorkResBean) {

            }

            @Override
            public void viewList(List<View> mViewList) {

            }
        });
    }
}
