package com.zenletix.mentoring.tutor.presenter;

import android.content.Context;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.tutor.contract.ReviewContract;
import java.util.HashMap;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.alert.Alert;

import java.util.Map;

import org.json.JSONObject;

/**
 * Presenter for batch review and send-back. It mirrors the matching methods of
 * ReviewAudioPresenter but has no audio upload or comment submit.
 */
public class ReviewPresenter implements ReviewContract.Presenter {
    private ReviewContract.View view;
    private Context context;

    public ReviewPresenter(ReviewContract.View view, Context context) {
        this.view = view;
        this.context = context;
        // The view gets this presenter during construction, so it must be non-null.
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
        // The status argument travels under the key "qualified".
        para.put("qualified", status);
        HttpUtil.put(String.format(ApiSuffix.MENTORING_REVIEW_BATCH, taskId, batchId, type), para, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int status, JSONObject response) {
                super.onSuccessJSONObject(status, response);
                // A missing "count" also yields 0 and closes the page. The return skips the toast
                // and the next-item request.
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
        // Send-back always sends status 4.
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
        // Only success is forwarded. A failure here leaves the view without a callback.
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
                // A count of 0 is also what the view receives when "count" is absent. True marks a
                // review, false a send-back.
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
                // Closes the page when count is 0 or countClear is 1. Only otherwise does it toast
                // the count and fetch the next item.
                if (response.optInt("count") != 0 && countClear != 1) {
                    Alert.getInstance().showToast(String.format(context.getString(R.string.ojt_review_reviewedtip), response.optInt("count") + ""));
                    // The next item is looked up by taskClassId, not taskId.
                    getNextMixOperationReviewInfo(taskClassId);
                } else {
                    view.cancelPage(type);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                // Failure only hides the dialog; the page stays open.
                Alert.getInstance().hideDialog();
            }
        });
    }

    /**
     * The parameter receives taskClassId from its only caller, despite its name.
     */
    private void getNextMixOperationReviewInfo(String taskId) {
        HttpUtil.get(String.format(ApiSuffix.MIX_HOMEWORK_BATCH_NEXT, taskId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int status, JSONObject response) {
                super.onSuccessJSONObject(status, response);
                view.mixOperationReviewSuccess(response);
            }
        });
    }

}
