package com.zenletix.mentoring.projectsummarize.contract;

import com.zenletix.mentoring.projectsummarize.bean.ProjectSummarizeBean;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

/**
 * Pairs a view that shows and reloads a project summary with a presenter that fetches the detail
 * and submits appraisals.
 */
public interface ProjectSummarizeContract {
    interface View extends BaseView<ProjectSummarizeContract.Presenter>{
        void loadDataSuccess(ProjectSummarizeBean projectSummarizeBean);
        void refreshProjectSummarize();
    }

    interface Presenter extends BasePresenter{
        void getProjectDetail();
        void submitAppraise(int type,int score2Teacher,String scoreLevel,boolean submitFromRemind);
        String getMapId();
    }
}
