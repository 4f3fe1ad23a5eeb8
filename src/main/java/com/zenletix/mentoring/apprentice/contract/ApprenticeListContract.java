package com.zenletix.mentoring.apprentice.contract;

import com.zenletix.mentoring.apprentice.bean.ApprenticeListBean;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

import java.util.List;

public interface ApprenticeListContract {
    interface View extends BaseView<Presenter> {

        void loadDataFailure();

        void loadApprenticeDataSuccess(List<ApprenticeListBean> datas);

        void loadApprenticeCompletedDataSuccess(List<ApprenticeListBean> datas);
    }

    interface Presenter extends BasePresenter {
        /**
         * Type is the selected list index: 0 is the current tutors list, any other value the
         * history list.
         */
        int getCurrentType();

        void setCurrentType(int type);
    }

}
