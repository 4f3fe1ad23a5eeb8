package com.zenletix.mentoring.projectsummarize.contract;

import android.content.Intent;

import com.zenletix.mentoring.projectsummarize.bean.ProjectSummarizeBean;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

/**
 * Separate from ProjectSummarizeContract. This presenter takes its input from an Intent and
 * renders student comments and tutor or leader comments through their own loaders, each given the
 * loaded bean.
 */
public interface ProjectSummaryContract {

    interface View extends BaseView<ProjectSummaryContract.Presenter>{

        /**
         * 获取项目总结详细数据
         * @param bean
         */
        void getProjectDetailSuccess(ProjectSummarizeBean bean);

    }

    interface Presenter extends BasePresenter{

        /**
         *  获取intent 传递data
         * @param intent
         */
        void initData(Intent intent);

        void setActionLog();

        /**
         *  获取项目信息
         */
        void getProjectDetail();


        /**
         * 加载学员评论内容
         */
        void loadStudentComment(ProjectSummarizeBean bean);

        /**
         *  加载导师
         * @param bean
         * @param type
         */
        void loadTutorLeaderComment(ProjectSummarizeBean bean, int type );
    }
}
