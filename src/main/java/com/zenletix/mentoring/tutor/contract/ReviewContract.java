package com.zenletix.mentoring.tutor.contract;

import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

import org.json.JSONObject;

/**
 * Review and send-back calls shared with ReviewAudioContract, without the voice upload or the
 * combined submit.
 */
public interface ReviewContract {

    interface View extends BaseView<ReviewContract.Presenter>{
        //js交互
        void callNextToJs(String args, int contentType,boolean enable);

        void mixOperationReviewSuccess(JSONObject result);

        void ojtReviewSuccess (JSONObject result,int position);

        void cancelPage(int position);
    }
    interface Presenter extends BasePresenter{

        /**
         * Review and send-back are combined in one call, and the position is carried along for the
         * view callbacks that take it.
         */
        void batchMixOperationReviewAndBack (String studentUserId, String recodeId, int type, String score, String comment, int status, String pic, int contentType,int position);

        void batchMixHomeWorkReview(String studentUserId, String catalogId, int contentType, String score, String comment, int status);

        void batchMixHomeWorkBack(String studentUserId, String catalogId, int contentType, String pic);

        void batchOjtReview (String studentUserId, String taskId, int status, String score, String comment, int contentType);

        void batchOjtBack (String studentUserId, String taskId, int status, String pic);

    }
}
