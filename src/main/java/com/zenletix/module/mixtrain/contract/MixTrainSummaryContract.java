package com.zenletix.module.mixtrain.contract;

import com.zenletix.module.mixtrain.bean.MixTrainHonorBean;
import com.zenletix.module.mixtrain.bean.MixTrainSummaryBean;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

import java.util.List;

/**
 * Summary screen contract. Both requests take teamId, and results come back as summary and honor
 * bean types.
 */
public interface MixTrainSummaryContract {
    interface Presenter extends BasePresenter {

        void getProjectSummaryDetail(String trainId, String teamId);

        void getTeamHonor(String teamId);
    }

    interface View extends BaseView<Presenter> {

        void showSummaryDetail(MixTrainSummaryBean mixTrainSummaryBean);

        void showHonorMedals(List<MixTrainHonorBean> honors);

    }
}
