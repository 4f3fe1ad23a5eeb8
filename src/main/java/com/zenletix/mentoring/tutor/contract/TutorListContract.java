package com.zenletix.mentoring.tutor.contract;

import com.zenletix.mentoring.tutor.bean.TutorListBean;
import com.zalterix.base.frame.base.BasePresenter;
import com.zalterix.base.frame.base.BaseView;

import java.util.List;

public interface TutorListContract {

    interface View extends BaseView<TutorListContract.Presenter> {

        void loadApprenticeDataSuccess(List<TutorListBean> currentDatas);

        void loadApprenticeshipDataSuccess(List<TutorListBean> currentDatas);

        void loadDataFailure();
    }

    interface Presenter extends BasePresenter {

        /**
         * Type 0 is "my students" and any other value is "graduated students", which matches the
         * fragment's title and log choice.
         */
        int getCurrentType();

        void setCurrentType(int currentType);

        /**
         * The position comes from the time-option popup opened by the toolbar's more button.
         */
        void setOptionType(int position);
    }
}
