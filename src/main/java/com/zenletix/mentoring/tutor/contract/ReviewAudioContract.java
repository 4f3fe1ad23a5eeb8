package com.zenletix.mentoring.tutor.contract;

import com.zenletix.mentoring.tutor.bean.ReviewCommentBean;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;
import com.zalterix.record.listener.RecordUploadListener;

import java.util.Map;

import org.json.JSONObject;

/**
 * Review contract for screens that also take voice comments. It adds voice upload and a combined
 * submit to the review and send-back calls in ReviewContract.
 */
public interface ReviewAudioContract {

    interface View extends BaseView<ReviewAudioContract.Presenter> {
        //js交互
        void callNextToJs(String args, int contentType,boolean enable);

        void mixOperationReviewSuccess(JSONObject result);

        void mixSubmitReview ();

        void ojtReviewSuccess(JSONObject result,int position);

        void cancelPage(int position);
    }

    interface Presenter extends BasePresenter {

        //上传语音
        void uploadRecordToCommon(String destFilePath, String objectName,long time, RecordUploadListener listener);

        void batchMixOperationReviewAndBack(String studentUserId, String recodeId, int type, String score, String comment, int status, String pic,  int contentType,int position);

        void batchMixHomeWorkReview(String studentUserId, String catalogId, int contentType, String score, String comment, int status);

        void batchMixHomeWorkBack(String studentUserId, String catalogId, int contentType, String pic);

        void batchOjtReview (String studentUserId, String taskId, int status, String score, String comment, int contentType);

        void batchOjtBack (String studentUserId, String taskId, int status, String pic);

        /**
         * There are two overloads: one takes a ReviewCommentBean and the other takes a ready-built
         * parameter map.
         */
        void batchMixSubmitReview(ReviewCommentBean reviewCommentBean);
        void batchMixSubmitReview(Map<String, Object> params);
    }
}
