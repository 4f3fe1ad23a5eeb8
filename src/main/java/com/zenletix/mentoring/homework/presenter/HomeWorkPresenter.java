package com.zenletix.mentoring.homework.presenter;

import android.content.Context;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.homework.bean.TaskAttachement;
import com.zenletix.mentoring.homework.bean.TaskDetails;
import com.zenletix.mentoring.homework.contract.HomeworkContract;
import com.zalterix.base.frame.bean.event.EventOpenDocByImageList;
import com.zenletix.mentoring.homework.view.IHomeWorkView;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.http.utils.OKHttpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads homework details, collects attachment download links, and opens attachment previews.
 * For an OJT homework (or experience) screen (HomeworkContract.View) it also loads one task's
 * details, sends the tutor's score or send-back, and sends the task to the learner's e-mail to
 * write on a computer; the review addresses are the practice ones (OperationPresenter) with work
 * type "0", homework.
 */
public class HomeWorkPresenter implements HomeworkContract.Presenter {
    /** The work-type segment of the review addresses: 0 homework (1 is practice). */
    private static final String WORK_TYPE_HOMEWORK = "0";

    private IHomeWorkView homeWorkView;
    private HomeworkContract.View view;
    private Context mContext;

    public HomeWorkPresenter(IHomeWorkView homeWorkView, Context mContext) {
        this.homeWorkView = homeWorkView;
        this.mContext = mContext;
    }

    public HomeWorkPresenter(HomeworkContract.View view, Context mContext) {
        this.view = view;
        this.mContext = mContext;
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
                Alert.getInstance().showToast(mContext.getString(R.string.ojt_homework_sentmail));
            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Alert.getInstance().showToast(mContext.getString(R.string.ojt_homework_sentmail));
            }
        });
    }

    /**
     * @param projectId
     * @param teacherId
     * @param studentId
     * @param taskId
     * @param mapId
     */
    public void getHomeWork(String projectId, String teacherId, String studentId, String taskId, String mapId) {
        String urlPath = String.format(ApiSuffix.STUDENTTASKRESULT, projectId, teacherId, studentId, taskId);
        urlPath = urlPath + "?mapId=" + mapId;

        // There is no failure handler here, so a failed load leaves the view unchanged.
        HttpUtil.get(urlPath, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                TaskDetails taskDetails = HttpUtil.getGson().fromJson(response.toString(), TaskDetails.class);
                homeWorkView.getHomeWorkDetail(taskDetails);
            }
        });
    }

    //获取附件下载链接
    public void getDownloadUrls(final List<TaskAttachement> taskAttachement) {
        // These headers are set on the shared client, so they apply to every later request made
        // through it.
        OKHttpUtil.getInstance().setHeaderStatic("accesskey", "YOUR_ACCESS_KEY");
        // This is a single-element array so the anonymous handlers can increment a shared count.
        // Responses arrive in any order, so the links in sb may not match the list order.
        final int ded[] = {0};
        final StringBuilder sb = new StringBuilder();

        for (int i = 0; i < taskAttachement.size(); i++) {
            // The timestamp and nonce are renewed for each attachment. The shared headers are
            // overwritten each pass, so a request may go out with a later pass's values.
            long ts = (System.currentTimeMillis() / 1000);
            String nonce = UUID.randomUUID().toString().replace("-", "");
            Log.w(nonce);
            // The signature is the access key, then the secret, then the nonce, then the seconds
            // timestamp, concatenated in that order and then hashed.
            String sign = "YOUR_ACCESS_KEY" + "YOUR_SECRET_KEY" + nonce + ts;
            OKHttpUtil.getInstance().setHeaderStatic("timestamp", ts + "");
            OKHttpUtil.getInstance().setHeaderStatic("nonce", nonce);
            OKHttpUtil.getInstance().setHeaderStatic("signature", Utils.shaEncrypt(sign));
            OKHttpUtil.getInstance().setHeaderStatic("appid", "YOUR_APP_ID");
            final TaskAttachement attachement = taskAttachement.get(i);


            Map<String, String> prem = new HashMap<>();
            prem.put("fileId", attachement.getFileId());
            prem.put("fileUrl", attachement.getUrl());
            HttpUtil.get(ApiSuffix.DOWNLOAD_MIGRATE_SAVEAS, prem, new JsonHttpHandler() {
                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                    super.onSuccessJSONObject(statusCode, response);
                    ded[0]++;
                    String downloadUrl = response.optString("downloadUrl", "");
                    sb.append(downloadUrl + "\n\n");
                    // The clipboard is written once every request has answered; a failed request
                    // adds no link. An empty
                    // list sends nothing and never reaches this point.
                    if (ded[0] == taskAttachement.size()) {
                        Alert.getInstance().hideDialog();
                        Alert.getInstance().showToast(mContext.getResources().getString(R.string.ojt_tip_copydownloadtip));
                        Utils.clipBoard(sb.toString());
                    }

                }

                @Override
                public void onFailure(int statusCode, String content) {
                    super.onFailure(statusCode, content);
                    ded[0]++;
                    if (ded[0] == taskAttachement.size()) {
                        Alert.getInstance().hideDialog();
                        if (sb.length() > 0) {
                            Alert.getInstance().showToast(mContext.getResources().getString(R.string.ojt_tip_copydownloadtip));
                            Utils.clipBoard(sb.toString());
                        }
                    }
                }
            });

        }


    }

    @Override
    public void openAttach(final TaskAttachement attachement) {
        // Status 0 and status 2 stop the preview with a toast, and no request is sent.
        if (attachement.getStatus() == 0) {
            Alert.getInstance().showToast("文件转码中");
            return;
        }

        if (attachement.getStatus() == 2) {
            Alert.getInstance().showToast("文件转码失败");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("fileId", attachement.getFileId());
        map.put("fileUrl", "");
        map.put("originType", "50");
        OKHttpUtil.getInstance().setHeaderStatic("appid", "YOUR_APP_ID");
        map.put("clientIP", ConstantsData.clientip);
        Alert.getInstance().showDialog();
        HttpUtil.get(ApiSuffix.COMMON_GET_KNOWLEDGE_DETAIL, map, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                JSONObject object = response.optJSONObject("newPlayListItem");
                // A response without newPlayListItem or its image list posts nothing.
                JSONArray array = object == null ? null : object.optJSONArray("imageList");
                if (array == null) {
                    Alert.getInstance().hideDialog();
                    return;
                }
                String name = attachement.getName();
                // Strip the extension, if the file name has one
                int dotIndex = name.indexOf(".");
                EventBus.getDefault().post(new EventOpenDocByImageList(array.toString(), dotIndex >= 0 ? name.substring(0, dotIndex) : name));

            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                // The dialog is hidden on failure or a reply without images. On success it is left to whoever handles
                // the posted event.
                Alert.getInstance().hideDialog();
            }
        });


    }
}
