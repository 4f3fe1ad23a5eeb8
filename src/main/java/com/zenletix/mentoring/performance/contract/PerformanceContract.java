package com.zenletix.mentoring.performance.contract;

import com.zenletix.mentoring.performance.bean.PerformanceBean;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

/**
 * Pairs the offline performance screen with its presenter.
 */
public interface PerformanceContract {
    interface Presenter extends BasePresenter {
        void getPerformanceDetail();
        /**
         * The fragment sends is_qualified as 1 when the score reaches the pass mark, otherwise 0.
         */
        void modifyPerformanceAppraise(int score,int is_qualified,String content);
        void submitPerformanceAppraise(int score,int is_qualified,String content);
    }

    interface View extends BaseView<PerformanceContract.Presenter> {
        void loadDataSuccess(PerformanceBean bean);
        void refreshPerformanceSummarize();
    }
}
