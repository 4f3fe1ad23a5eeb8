package com.zenletix.mentoring.operation.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.homework.bean.PracticeContent;
import com.zenletix.mentoring.homework.bean.TaskDetails;
import com.zenletix.mentoring.homework.bean.WorkDetails;
import com.zenletix.mentoring.operation.bean.MixOperationBean;
import com.zenletix.mentoring.operation.bean.OperationEvent;
import com.zenletix.mentoring.operation.contract.OperationContract;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Turns server responses for practice tasks into view calls. Most callbacks check view for null
 * before using it.
 */
public class OperationPresenter implements OperationContract.Presenter {


    private OperationContract.View view;
    private Context context;

    public OperationPresenter(OperationContract.View view, Context context) {
        this.view = view;
        this.context = context;
        // Registers this presenter with the view, so the two reference each other from
        // construction on.
        view.setPresenter(this);
    }

    @Override
    public void mixOperationBack(String taskId) {

        // The dialog is hidden in onFinish, so it closes whether the request succeeds or fails.
        Alert.getInstance().showDialog();

        Map<String, Object> mMap = new HashMap<>();
        mMap.put("status", 0);
        String address = String.format(ApiSuffix.MIX_OPERATION_BACK, taskId, ZenletixDbUtils.getInstance().getUserId());

        // Both success overrides notify the view, so the view hears about success whichever one
        // the handler invokes.
        HttpUtil.post(address, HttpUtil.getGson().toJson(mMap), new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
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
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                if (view != null) {
                    view.showOperationDetailFailure();
                }
            }
        });
    }

    @Override
    public void getOperationMixDetail(String projectId, String userId, int position) {

        // The zero-based position is sent as its decimal string.
        String address = String.format(ApiSuffix.MIX_OPERATION_LIST, projectId, userId, position + "");

        HttpUtil.get(address, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);

                MixOperationBean mixOperationBean = JsonToBean.getBean(response.toString(), MixOperationBean.class);
                if (mixOperationBean == null) {
                    if (view != null) {
                        view.showOperationDetailFailure();
                    }
                    return;
                }

                // A member status of 2 posts an OperationEvent and closes the screen instead of
                // showing details. The cast requires context to be an Activity, or it throws
                // ClassCastException.
                if (mixOperationBean.getMemberStatus() == 2) {

                    EventBus.getDefault().post(new OperationEvent(mixOperationBean.getProjectId()));

                    ((Activity) context).finish();

                } else {

                    TaskDetails taskDetails = new TaskDetails();

                    taskDetails.setPracticeContents(mixOperationBean.getPracticeContents());
                    List<MixOperationBean.WorkDetailsBean> workDetailsBeens = mixOperationBean.getWorkDetails();
                    if (workDetailsBeens == null || workDetailsBeens.isEmpty()) {
                        if (view != null) {
                            view.showOperationDetailFailure();
                        }
                        return;
                    }
                    // Only the first work detail is used, and an empty or missing list shows the
                    // failure instead.
                    MixOperationBean.WorkDetailsBean workDetailsBean = workDetailsBeens.get(0);

                    WorkDetails workDetails = new WorkDetails();

                    workDetails.setSubmitDate(workDetailsBean.getSubmitDate());
                    workDetails.setStatus(workDetailsBean.getStatus());
                    workDetails.setScore(workDetailsBean.getScore());
                    workDetails.setComments(workDetailsBean.getComments());
                    workDetails.setTeacherFullName(workDetailsBean.getInstructorCnName());
                    workDetails.setMarkDate(workDetailsBean.getMarkDate());
                    workDetails.setReplayStatus(workDetailsBean.getReplyStatus());
                    workDetails.setQualified(workDetailsBean.getQualified());
                    // Converting through Double and intValue truncates toward zero, so a total of
                    // 89.9 becomes 89. The pass score below is handled the same way.
                    taskDetails.setTotalScore(Double.valueOf(workDetailsBean.getTotalScore()).intValue());
                    taskDetails.setQualifiedScore(Double.valueOf(workDetailsBean.getPassScore()).intValue());
                    taskDetails.setScoreType(workDetailsBean.getScoreType());
                    taskDetails.setQuestionnaireId(workDetailsBean.getQuestionnaireId());
                    taskDetails.setIsMultipleRate(workDetailsBean.getIsMultipleRate());
                    taskDetails.setDescription(mixOperationBean.getDescription());

                    List<WorkDetails> workDetailsList = new ArrayList<>();
                    workDetailsList.add(workDetails);

                    taskDetails.setWorkDetails(workDetailsList);

                    // The review flag is true only for status 2 or 3 with reply status 0. This is
                    // the same case that operationStatus treats as waiting to be checked.
                    boolean isReview = false;
                    if (workDetailsBean.getStatus() == 2 || workDetailsBean.getStatus() == 3) {
                        if (workDetailsBean.getReplyStatus() == 0) {
                            isReview = true;
                        }
                    }

                    if (view != null) {

                        view.showOperationDetail(taskDetails);
                        // Concatenating with "" turns these values into strings, and a null
                        // becomes the text "null".
                        view.showMixOperationTitle(workDetailsBean.getTaskName() + "", isReview, workDetailsBean.getTaskResultId() + "", workDetailsBean.getIsRead());
                        view.showMixReviewKey(workDetailsBean.getTaskResultId(), workDetailsBean.getUserId());
                    }

                }

            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                if (view != null) {
                    view.showOperationDetailFailure();
                }
            }
        });
    }

    @Override
    public void getOperationDetail(String taskId, String userId) {
        String address = String.format(ApiSuffix.MENTORING_TASK_RESULT, userId, taskId);
        // The query string is appended directly, so the formatted address must not already contain
        // a "?".
        address = address + "?sourcetype=1";

        HttpUtil.get(address, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                TaskDetails bean = JsonToBean.getBean(response.toString(), TaskDetails.class);
                if (bean != null) {
                    if (view != null) {
                        // The first work detail's practice contents are copied to the top level
                        // only when present and non-empty. An empty list never overwrites what the
                        // response already put there.
                        if (bean.getWorkDetails() != null && bean.getWorkDetails().size() > 0
                                && bean.getWorkDetails().get(0) != null
                                && bean.getWorkDetails().get(0).getPracticeContents() != null) {
                            List<PracticeContent> items = bean.getWorkDetails().get(0).getPracticeContents();
                            if (items.size() > 0) {
                                bean.setPracticeContents(items);
                            }
                        }
                        view.showOperationDetail(bean);
                    }
                } else {
                    if (view != null) {
                        view.showOperationDetailFailure();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                if (view != null) {
                    view.showOperationDetailFailure();
                }
            }
        });
    }

    /**
     * Sets the first status-0 item and a fill state on the view. The second argument is 0 when
     * every item has status 0, -1 when none has, and 1 when some have. An empty list yields (-1,
     * 0) because the all-items test runs first. For example, statuses [1, 0, 0] give pos 1 and
     * count 2, so the view gets (1, 1). The view is not null-checked here.
     */
    @Override
    public void quickStart(List<PracticeContent> practiceContent) {
        // 状态为0的实操数量
        int completeNumber = 0;
        boolean isHas = false;
        int pos = -1;
        for (int i = 0; i < practiceContent.size(); i++) {
            PracticeContent content = practiceContent.get(i);
            if (content.getStatus() == 0) {
                completeNumber = completeNumber + 1;
                if (!isHas) {
                    pos = i;
                    isHas = true;
                }
            }
        }
        if (completeNumber == practiceContent.size()) {
            view.setFirstUnCompletePosition(pos, 0);
        } else if (completeNumber == 0) {
            view.setFirstUnCompletePosition(pos, -1);
        } else {
            view.setFirstUnCompletePosition(pos, 1);
        }
    }


    @Override
    public void createOperation(String mentoringId, String taskId, PracticeContent practiceContent, int practiceType) {
        Intent intent = new Intent();
        // Practice type 2 uses module "100", and every other type uses "029".
        intent.putExtra("module", practiceType == 2 ? "100" : "029");
        // A null or empty work id is sent as "".
        intent.putExtra("workId", Utils.isEmpty(practiceContent.getWorkId()) ? "" : practiceContent.getWorkId());
        intent.putExtra("title", practiceContent.getName());
        intent.putExtra("navigationTitle", practiceContent.getName());
        intent.putExtra("desc", practiceContent.getDescription());//作业详情
        intent.putExtra("isTitleEdit", false);
        // The source id is mentoringId;practiceId, with ;taskId added only when a task id is
        // given, for example "m1;p7" or "m1;p7;t3".
        intent.putExtra("sourceId", mentoringId + ";" + practiceContent.getId() +
                (Utils.isEmpty(taskId) ? "" : ";" + taskId));

        //还原ItemActivity 一些标志位
        initXuanKeButton();
        // Status 0 starts a new piece of work, and status 1 opens the existing one by its work id.
        // Any other status does nothing.
        if (practiceContent.getStatus() == 0) {
            createItem(intent, practiceContent);
        } else if (practiceContent.getStatus() == 1) {
            //查看作业
            WorkDetailUtil.getInstance().getWorkDetail(context, practiceContent.getWorkId(), "mine", "2", false);
        }

    }

    @Override
    public void operationStatus(List<WorkDetails> workDetails) {
        // Only the first work detail decides the state. A null or empty list returns without
        // touching the view.
        if (workDetails == null || workDetails.size() <= 0) {
            return;
        }
        WorkDetails workDetail = workDetails.get(0);
        if (view == null) {
            return;
        }
        // Status 2 or 3 maps to waiting when the reply status is 0 and to completed when it is 1.
        // Other reply values show nothing. Status 4 means sent back, and any other status is
        // ignored.
        switch (workDetail.getStatus()) {
            case 2:
            case 3:
                if (workDetail.getReplayStatus() == 0) {
                    view.operationWaitToCheck(workDetail);
                } else if (workDetail.getReplayStatus() == 1) {
                    view.operationCompleted(workDetail);
                }
                break;
            case 4:
                view.operationBack(workDetail);
                break;
        }

    }


    //判断跳转到语音还是图文
    private void createItem(Intent intent, PracticeContent practiceContent) {
        // Types 0 and 1 go through photo selection first. Type 2 opens the broadcast screen
        // directly, and type 4 needs API level 19 or higher. Any other type does nothing.
        switch (practiceContent.getType()) {
            case 0://图文
                //图文添加
                jumpWhichToOpen(0, intent);
                break;
            case 1://语音
                //语音添加
                jumpWhichToOpen(1, intent);
                break;
            case 2://投屏
                intent.setClass(context, VoiceBroadcastActivity.class);
                intent.putExtra("new", "0");
                context.startActivity(intent);
                break;
            case 4:  //快视球
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    new PicMainActivity("OperationActivity").startPictureConfig(context);
                } else {
                    Alert.getInstance().showToast(context.getString(R.string.common_featureunsupport));
                }
                break;
        }
    }

    /**
     * The intent is final because the callback fills it in and starts it later. When no photo is
     * chosen, a toast is shown and nothing is started. Failures are ignored.
     */
    private void jumpWhichToOpen(final int classType, final Intent intent) {
        PhotoViewerUtils.openMultSelct(true, 150, 20, null,
                new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> photoList) {
                        if (photoList.size() > 0) {
                            // The cast requires the runtime list object to implement Serializable,
                            // or it throws ClassCastException.
                            intent.putExtra("photo_list", (Serializable) photoList);
                            intent.putExtra("new", "0");
                            if (classType == 0) {
                                //图文添加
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

    @Override
    public void getOperationAddress(String courseId, String itemId, String contentId, String taskId, String status) {
        String addressUrl = String.format(ApiSuffix.PRACTICE_URL, courseId, contentId, itemId, taskId, status);
        HttpUtil.get(addressUrl, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // optString returns "" for a missing key, so the view may get empty strings.
                String signUrl = response.optString("signUrl");
                String contentName = response.optString("contentName");

                view.operationView(signUrl, contentName);

            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                Alert.getInstance().hideDialog();
            }
        });

    }

    @Override
    public void getOperationMixAddress(String courseId, String taskId, String status, final String contentName) {
        String addressUrl = String.format(ApiSuffix.MIX_OPERATION_URL, courseId, taskId, status);
        HttpUtil.get(addressUrl, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                String signUrl = response.optString("signUrl");

                view.operationView(signUrl, contentName);
            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                Alert.getInstance().hideDialog();
            }
        });

    }

    @Override
    public void submitOperation(String taskId, final String userId) {
        // In this handler, the dialog is hidden only on failure.
        Alert.getInstance().showDialog();
        String url = String.format(ApiSuffix.SUBMIT_PRACTICE, taskId, userId);
        HttpUtil.post(url, "", new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                if (view != null) {
                    view.submitSuccess();
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                Alert.getInstance().hideDialog();
            }
        });
    }

    @Override
    public void submitMixOperation(final String taskId) {
        Alert.getInstance().showDialog();

        String url = String.format(ApiSuffix.MIX_OPERATION_SUBMIT, taskId);
        HttpUtil.put(url, "", new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                if (view != null) {
                    view.submitSuccess();
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                Alert.getInstance().hideDialog();
            }
        });

    }

    @Override
    public void operationReWork(String backReason, String taskResultId, String userId) {
        Map<String, Object> param = new HashMap<>();
        // Status "4" is sent as a string. When the server reports a work status of 4,
        // operationStatus calls operationBack.
        param.put("status", "4");
        param.put("comments", backReason);
        String address = String.format(ApiSuffix.BACKWORK, taskResultId, userId, "1");
        HttpUtil.put(address, param, new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                if (view != null) {
                    view.tutorReWorkSuccess();
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);

                Alert.getInstance().hideDialog();
            }
        });

    }

    @Override
    public void operationComment(String taskResultId, String userId, String comment, String score, int qualified) {
        Map<String, Object> param = new HashMap<>();
        param.put("score", score);
        param.put("comments", comment);
        // Score is sent as a string and qualified as an int, as the caller passes them.
        param.put("qualified", qualified);
        String address = String.format(ApiSuffix.SCOREWORK, taskResultId, userId, "1");
        HttpUtil.put(address, param, new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                if (view != null) {
                    view.tutorCommitSuccess();
                }
            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                if (view != null) {
                    view.tutorCommitSuccess();
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                Alert.getInstance().hideDialog();
            }
        });
    }

    /**
     * Passes an empty button list and a callback that ignores every choice to the shared
     * ItemActivity instance. createOperation calls this before opening any editor.
     */
    private void initXuanKeButton() {
        List<ButtonBean> list = new ArrayList<>();
        ItemActivity.getInstance().addButton(list, new DaXueItemInterface() {
            @Override
            public void itemChoice(int position) {

            }

            @Override
            public void itemChoice(int position, Activity activity, WorkResBean workResBean) {

            }

            @Override
            public void itemChoice(ButtonBean buttonBean, Activity activity, WorkResBean workResBean) {

            }

            @Override
            public void viewList(List<View> viewImages) {

            }
        });
    }

    @Override
    public void start() {

    }


}
