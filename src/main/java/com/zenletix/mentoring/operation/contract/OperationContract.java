/*
 * Only declarations: the presenter loads practice data and sends the tutor's actions, and the view
 * gets one callback per outcome.
 */
package com.zenletix.mentoring.operation.contract;

import com.zenletix.mentoring.homework.bean.PracticeContent;
import com.zenletix.mentoring.homework.bean.TaskDetails;
import com.zenletix.mentoring.homework.bean.WorkDetails;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

import java.util.List;

/**
 * Contract between the practice (operation) screen and its presenter, as OperationActivity and
 * OperationPresenter of this package use it.
 */
public interface OperationContract {

    /**
     * Every method returns void; each load or action answers through the View's callbacks below.
     */
    interface Presenter extends BasePresenter {

        /** Loads an OJT task's practice result: mapId and taskId fill the address. */
        void getOperationDetail(String taskId, String mapId);

        /** Loads a mixed-training practice; status 0 for the learner, 1 for a review. */
        void getOperationMixDetail(String taskId, String userId, int status);

        void getOperationAddress(String courseId, String itemId, String contentId, String taskId, String status);

        void getOperationMixAddress(String courseId, String taskId, String status, String contentName);

        /**
         * taskResultId and userId select the work to send back, and backReason goes with it.
         */
        void operationReWork(String backReason, String taskResultId, String userId);

        /**
         * score is passed as a string and qualified as an int.
         */
        void operationComment(String taskResultId, String userId, String comment, String score, int qualified);

        /** Tells the view whether the work was sent back, passed, or waits to be checked. */
        void operationStatus(List<WorkDetails> workDetails);

        void submitOperation(String taskId, String userId);

        /** Opens the recording screen of one practice content (or its existing work). */
        void createOperation(String mentoringId, String taskId, PracticeContent practiceContent, int practiceType);

        /**
         * Needs only the task id, unlike submitOperation, which also takes the user id.
         */
        void submitMixOperation(String taskId);

        void mixOperationBack(String taskResultId);

        /** Finds the first practice content not yet started and tells the view. */
        void quickStart(List<PracticeContent> practiceContents);
    }

    /**
     * BaseView supplies setPresenter, through which a presenter hands itself to the screen.
     */
    interface View extends BaseView<Presenter> {

        void operationView(String infoId, String title);

        /**
         * These three are the outcomes operationStatus chooses between, each handed the work
         * record it judged.
         */
        void operationBack(WorkDetails workDetails);

        void operationCompleted(WorkDetails workDetails);

        void operationWaitToCheck(WorkDetails workDetails);

        void showOperationDetailFailure();

        void tutorReWorkSuccess();

        void tutorCommitSuccess();

        void submitSuccess();

        void showMixOperationTitle(String title, boolean isRead, String taskResultId, int mIsRead);

        void showMixReviewKey(String taskResultId, String userId);

        void mixOperationBackSuccess();

        void showOperationDetail(TaskDetails taskDetails);

        /** position: first content not started (-1 when none); status: -1 submit, 0 start, 1 resume. */
        void setFirstUnCompletePosition(int position, int status);
    }
}
