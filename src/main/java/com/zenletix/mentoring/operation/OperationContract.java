package com.zenletix.mentoring.operation;

import com.zenletix.mentoring.homework.bean.PracticeContent;
import com.zenletix.mentoring.homework.bean.TaskDetails;
import com.zenletix.mentoring.homework.bean.WorkDetails;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

import java.util.List;

/**
 * Contract between the operation (homework) screen and its presenter.
 */
public interface OperationContract {
    /**
     * Requests issued by the screen. Results come back through the View methods.
     */
    interface Presenter extends BasePresenter {

        void getOperationDetail(String organizationId, String taskId, String practiceId, String flowId, String status);

        /**
         * Here status is an int, while getOperationDetail takes it as a String.
         */
        void getOperationMixDetail(String organizationId, String accountId, int status);

        void getOperationAddress(String flowId, String practiceId, String type, String organizationId, String userId);

        void getOperationMixAddress(String flowId, String homeWorkId, String attemptId, String organizationId);

        void operationReWork(String taskId, String workId, String userPracticeId);

        void operationComment(String taskId, String flowId, String practiceId, String comment);

        /**
         * Derives the state from the given work details; the View is then told back, completed or
         * waiting to check.
         */
        void operationStatus(List<WorkDetails> workDetails);

        void submitOperation(String flowId, String username);

        /**
         * 加入专家练习
         *
         * @param flowId
         * @param taskId
         * @param practiceContent
         */
        void createOperation(String flowId, String taskId, PracticeContent practiceContent);


        /**
         * 混合式作业提交
         *
         * @param homeWorkId
         */
        void submitMixOperation(String homeWorkId);

        /**
         * 混合式作业返工
         *
         * @param homeWorkId
         */
        void mixOperationBack(String homeWorkId);

        /**
         * 指派作业快速练一练 --匹配 相对应类型的 作业
         *
         * @param mWorkDetailsMixs
         */
        void quickStart(List<PracticeContent> mWorkDetailsMixs);
    }

    /**
     * Callbacks the presenter uses to update the screen.
     */
    interface View extends BaseView<Presenter> {

        void operationView(String url, String title);

        void operationBack(WorkDetails workDetails);

        void operationCompleted(WorkDetails workDetails);

        void operationWaitToCheck(WorkDetails workDetails);

        void showOperationDetailFailure();

        void tutorReWorkSuccess();

        void tutorCommitSuccess();

        void submitSuccess();

        /**
         * 混合式作业标题展示
         */
        void showMixOperationTitle(String title, boolean enableSubmitBtn, String finishCount, int status);

        /**
         * 混合式作业 评分展示
         *
         * @param totalMark
         * @param status
         */
        void showMixReviewKey(String totalMark, String status);

        void mixOperationBackSuccess();

        void showOperationDetail(TaskDetails taskDetails);

        /**
         * 第一个未完成作业的位置
         *
         * @param groupPostion
         * @param position
         */
        void setFirstUnCompletePosition(int groupPostion, int position);
    }
}
