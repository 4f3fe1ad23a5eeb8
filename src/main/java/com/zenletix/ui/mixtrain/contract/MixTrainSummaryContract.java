package com.zenletix.ui.mixtrain.contract;

import com.zenletix.ui.mixtrain.bean.MixTrainHonorBean;
import com.zenletix.ui.mixtrain.bean.MixTrainSummaryBean;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

import java.util.List;

/**
 * 阶段总结
 */

public interface MixTrainSummaryContract {
    /**
     * Summary view receives the period summary and the team's honor medals as separate callbacks.
     */
    interface View extends BaseView<Presenter> {
        void showSummaryDetail(MixTrainSummaryBean mixTrainSummaryBean);

        void showHonorMedals(List<MixTrainHonorBean> mixTrainHonorBeanList);
    }

    /**
     * Summary lookups are keyed by project join id plus period id, honors by team id.
     */
    interface Presenter extends BasePresenter{
        void getProjectSummaryDetail(String projectJoinId, String periodId);
        void getTeamHonor(String teamId);
    }
}
