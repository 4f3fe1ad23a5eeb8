package com.zenletix.mentoring.homework.contract;

import com.zenletix.mentoring.homework.bean.TaskAttachement;
import com.zenletix.mentoring.homework.bean.TaskDetails;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

/**
 * Pairs the homework presenter with its view. The presenter loads task details and sends review,
 * redo and online-review requests. The view renders details and is told when such a request has
 * succeeded.
 */
public interface HomeworkContract {

    interface Presenter extends BasePresenter {

        /**
         * 保存作业批阅结果和批改完成
         *
         * @param taskId
         * @param workId
         * @param score
         * @param isPass
         * @param comments
         */
        void submitScore(String taskId, String workId, int score, String isPass, String comments);

        /**
         * PC在线批阅
         *
         * @param subCode
         * @param workId
         * @param taskId
         */
        void writeInPc(String subCode, String workId, String taskId);

        /**
         * 申请重做
         *
         * @param taskId
         * @param workId
         */
        void reWork(String taskId, String workId, String teacherId);


        /**
         * 获取作业信息
         *
         * @param taskId
         * @param isPass
         */
        void getHomeworkDetail(String taskId, String isPass);

        /**
         * 打开批阅照片
         */
        void openAttach(TaskAttachement itemImageList);

    }

    interface View extends BaseView<Presenter> {
        void showHomeworkDetails(TaskDetails details);

        /**
         * Called after a review or redo request has gone through.
         */
        void reviewAndReturnSuccess();

    }


}
