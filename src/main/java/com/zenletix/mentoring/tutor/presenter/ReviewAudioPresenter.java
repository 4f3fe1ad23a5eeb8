package com.zenletix.mentoring.tutor.presenter;

import android.content.Context;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.homework.bean.event.RefreshEvent;
import com.zenletix.mentoring.tutor.bean.ReviewAudioBean;
import com.zenletix.mentoring.tutor.bean.ReviewCommentBean;
import com.zenletix.mentoring.tutor.contract.ReviewAudioContract;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import java.util.HashMap;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.record.listener.RecordUploadListener;
import com.zalterix.record.upload.UploadFileBean;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Presenter for batch review, send-back and audio-comment requests; every server reply is routed
 * back to the view it was built with.
 */
public class ReviewAudioPresenter implements ReviewAudioContract.Presenter {
    private ReviewAudioContract.View view;
    private Context context;

    public ReviewAudioPresenter(ReviewAudioContract.View view, Context context) {
        this.view = view;
        this.context = context;
        // Registers itself on the view during construction, so the view must already be non-null
        // here.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void batchOjtReview(final String taskId, final String batchId, final int type, String comments, String score, int status) {
        Map<String, Object> para = new HashMap<>();
        para.put("comments", comments);
        para.put("score", score);
        // The status argument is sent under the key "qualified", and type also goes into the URL.
        para.put("qualified", status);
        HttpUtil.put(String.format(ApiSuffix.MENTORING_REVIEW_BATCH, taskId, batchId, type), para, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int status, JSONObject response) {
                super.onSuccessJSONObject(status, response);
                // A missing "count" also reads as 0 here. The return keeps the toast and the
                // next-item request from running once the page is closed.
                if (response.optInt("count") == 0) {
                    //TODO 回调给后就将消失页面，直接关闭
                    view.cancelPage(type);
                    return;
                }
                Alert.getInstance().showToast(String.format(context.getString(R.string.ojt_review_reviewedtip), response.optInt("count") + ""));
                getNextOjtReviewInfo(taskId, type);
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                Alert.getInstance().hideDialog();
            }


        });
    }

    @Override
    public void batchOjtBack(final String taskId, String batchId, final int type, String comments) {
        Map<String, Object> para = new HashMap<>();
        para.put("comments", comments);
        // The send-back request always sends status 4, whatever the caller passes.
        para.put("status", 4);
        HttpUtil.put(String.format(ApiSuffix.MENTORING_BACK_BATCH, taskId, batchId, type), para, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int status, JSONObject response) {
                super.onSuccessJSONObject(status, response);
                if (response.optInt("count") == 0) {
                    view.cancelPage(type);
                    return;
                }
                Alert.getInstance().showToast(String.format(context.getString(R.string.ojt_review_reviewedtip), response.optInt("count") + ""));
                getNextOjtReviewInfo(taskId, type);
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                Alert.getInstance().hideDialog();
            }


        });
    }


    private void getNextOjtReviewInfo(String taskId, final int type) {
        // Only success reaches the view. With no failure override here, a failed request gives the
        // view no callback.
        HttpUtil.get(String.format(ApiSuffix.MENTORING_REVIEW_BATCH_NEXT, taskId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int status, JSONObject response) {
                super.onSuccessJSONObject(status, response);
                view.ojtReviewSuccess(response, type);
            }
        });
    }

    @Override
    public void batchMixHomeWorkReview(String taskId, String batchId, final int type, String comments, String score, int isQualified) {//作业 提交批量审阅
        Map<String, Object> map = new HashMap<>();
        map.put("comments", comments);
        map.put("score", score);
        map.put("isQualified", isQualified);
        HttpUtil.post(String.format(ApiSuffix.MIX_HOMEWORK_BATCH_REVIEW, taskId, batchId), map, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int status, JSONObject response) {
                super.onSuccessJSONObject(status, response);
                // Passes count (0 if absent) to the view with true, marking this as a review. The
                // send-back handler passes false.
                view.callNextToJs(taskId, response.optInt("count"), true);

            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                Alert.getInstance().hideDialog();
            }
        });

    }

    @Override
    public void batchMixHomeWorkBack(String taskId, String batchId, final int type, String comments) {      //作业 退回批量审阅
        Map<String, Object> map = new HashMap<>();
        map.put("comments", comments);
        // Sends only the comments, with no score or qualified flag, unlike the review call.
        HttpUtil.put(String.format(ApiSuffix.MIX_HOMEWORK_BATCH_BACK, taskId, batchId), map, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int status, JSONObject response) {
                super.onSuccessJSONObject(status, response);
                view.callNextToJs(taskId, response.optInt("count"), false);

            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                Alert.getInstance().hideDialog();
            }
        });

    }

    @Override
    public void batchMixOperationReviewAndBack(String taskId, String batchId, final int type, String comments, String score, int status, final String taskClassId, final int countClear, int isQualified) {
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("score", score);
        params.put("comments", comments);
        params.put("isQualified", isQualified);
        HttpUtil.post(String.format(ApiSuffix.MIX_OPERATION_BATCH_BACK_REVIEW, taskId, batchId), params, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // Closes the page when nothing is left (count 0, or "count" missing, since optInt
                // then returns 0) or when countClear is 1, even if the server still reports items.
                // Only otherwise does it toast the count and load the next item.
                if (response.optInt("count") != 0 && countClear != 1) {
                    Alert.getInstance().showToast(String.format(context.getString(R.string.ojt_review_reviewedtip), response.optInt("count") + ""));
                    // Loads the next item by taskClassId, not by the taskId used for the submit
                    // URL.
                    getNextMixOperationReviewInfo(taskClassId);
                } else {
                    view.cancelPage(type);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                Alert.getInstance().hideDialog();
            }
        });
    }

    private void getNextMixOperationReviewInfo(String taskId) {
        HttpUtil.get(String.format(ApiSuffix.MIX_HOMEWORK_BATCH_NEXT, taskId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int status, JSONObject response) {
                super.onSuccessJSONObject(status, response);
                view.mixOperationReviewSuccess(response);
            }
        });
    }

    @Override
    public void uploadRecordToCommon(final String path, final String fileName, final long duration, final RecordUploadListener recordUploadListener) {
        //上传到通用服务器
        Log.w(fileName + "--------" + path + "-------" + duration);
        HttpUtil.uploadFileToBaiduProgress(path, ApiSuffix.COMMON_UPLOAD_IMAGE + "/" + ZenletixDbUtils.getInstance().getOrgCode() + "/community/question?filename=" +
                fileName + "&configkey=AudioConfigKey&buckettype=1&isneedconvert=0&AppId=shequ", path, ZenletixDbUtils.getInstance().getToken(), "503", new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int status, JSONObject response) {
                super.onSuccessJSONObject(status, response);
                UploadFileBean uploadResBean = HttpUtil.getGson().fromJson(response.toString(), UploadFileBean.class);

                ReviewAudioBean fileReviewModel = new ReviewAudioBean();
                // The id is the current millisecond, so two uploads finishing in the same
                // millisecond get the same id.
                fileReviewModel.setId(System.currentTimeMillis());
                fileReviewModel.setFileId(uploadResBean.getFileId());
                // Widened to double before dividing so fractions survive, e.g. 4500 ms gives 4.5
                // instead of 4.
                double sec = duration;
                fileReviewModel.setPageSize(sec / 1000);
                fileReviewModel.setName(fileName);
                fileReviewModel.setPath(path);
                // Url and viewUrl are both domain and key joined with no separator added.
                fileReviewModel.setUrl(uploadResBean.getFileDomain() + uploadResBean.getFileKey());
                fileReviewModel.setViewUrl(uploadResBean.getFileDomain() + uploadResBean.getFileKey());
                fileReviewModel.setPlaying(false);
                fileReviewModel.setFileType("audio");
                fileReviewModel.setStatus(0);
                fileReviewModel.setOrderIndex(0);
                // The listener is only called on success; this handler has no failure override, so
                // it never learns of a failed upload.
                recordUploadListener.uploadSuccess(fileReviewModel);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Alert.getInstance().hideDialog();
                Alert.getInstance().setDialogText("");
            }
        });
    }

    @Override
    public void batchMixSubmitReview(ReviewCommentBean reviewCommentBean) {
        // The body is the bean serialized by Gson. The view is only told when the reply parses as
        // a JSON object; the plain-string success path does nothing extra.
        HttpUtil.post(ApiSuffix.MIX_CREATE_COMMENT, HttpUtil.getGson().toJson(reviewCommentBean), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int status, JSONObject response) {
                super.onSuccessJSONObject(status, response);
                view.mixSubmitReview();
            }

            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                // The dialog is only hidden on failure in this overload.
                Alert.getInstance().hideDialog();
            }
        });
    }

    @Override
    public void batchMixSubmitReview(Map<String, Object> map) {
        HttpUtil.post(ApiSuffix.MIX_CREATE_COMMENT, map, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int status, JSONObject response) {
                super.onSuccessJSONObject(status, response);
                // Both success paths notify the view and post RefreshEvent(1), so a reply is
                // handled whether or not it parses as a JSON object.
                view.mixSubmitReview();
                EventBus.getDefault().post(new RefreshEvent(1));
            }

            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                view.mixSubmitReview();
                EventBus.getDefault().post(new RefreshEvent(1));
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Alert.getInstance().hideDialog();
            }
        });
    }

}
