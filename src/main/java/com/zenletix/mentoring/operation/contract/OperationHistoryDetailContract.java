/*
 * Only declarations; each presenter call answers through the View, with a detail or an address on
 * success and a failure callback otherwise.
 */
package com.zenletix.mentoring.operation.contract;

import com.zenletix.mentoring.homework.bean.TaskDetails;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

/**
 * Contract of one earlier round of a practice (OperationHistoryCheckActivity): its contents and
 * review, and the address of a content.
 */
public interface OperationHistoryDetailContract {

    interface Presenter extends BasePresenter {

        void getOjtOperationHistoryDetail(String id, String taskId, String mapId);

        /** status: 0 the learner's own round, 1 a round the user reviewed. */
        void getMixTrainOperationHistoryDetail(String taskResultId, String taskId, String userId, int status);

        /**
         * The OJT address needs the teacher and student ids; the mixed-training one below needs
         * only work, task and content ids, and takes the content name to show.
         */
        void getOperationAddress(String workId, String contentId, String taskId, String teacherId, String studentId);

        void getOperationMixAddress(String workId, String taskId, String contentId, String contentName);
    }

    interface View extends BaseView<Presenter> {

        void getOperationDetailSuccess(TaskDetails bean);

        void getOperationDetailFailure();

        /**
         * desc is the content name shown with the address.
         */
        void operationView(String address, String desc);

        void operationViewFailure();
    }
}
