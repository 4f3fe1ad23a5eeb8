/*
 * Loads the tutor's student list for either the in-plan or the graduated tab, in the chosen order.
 * The tab is stored by setCurrentType and the order by setOptionType. start builds the URL from
 * both and routes the parsed rows to the view method for the tab that was active when the request
 * was sent.
 */
package com.zenletix.mentoring.tutor.presenter;

import com.zenletix.mentoring.tutor.bean.TutorListBean;
import com.zenletix.mentoring.tutor.contract.TutorListContract;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import org.json.JSONArray;

import java.util.List;

/**
 * Presenter of the tutor's student list. Type 0 loads the students in a plan, type 1 the graduated
 * ones; the option orders the list (0: by time, 1: by progress).
 */
public class TutorListPresenter implements TutorListContract.Presenter {

    public static final int TUTOR_STUDENT_PROCESSING = 0;
    public static final int TUTOR_STUDENT_COMPLETED = 1;

    private final TutorListContract.View tutorView;
    /**
     * Starts on the in-plan tab. The view changes it with setCurrentType.
     */
    private int type = TUTOR_STUDENT_PROCESSING;
    private int optionType = 0;

    public TutorListPresenter(TutorListContract.View tutorView) {
        this.tutorView = tutorView;
        this.tutorView.setPresenter(this);
    }

    @Override
    public int getCurrentType() {
        return type;
    }

    @Override
    public void setCurrentType(int currentType) {
        this.type = currentType;
    }

    @Override
    public void setOptionType(int position) {
        this.optionType = position;
        // Changing the order reloads at once for the current tab.
        start();
    }

    @Override
    public void start() {
        // Captured before the request so that a tab switch while it is in flight does not send the
        // rows to the other tab's method.
        final int loadType = type;
        String url = (loadType == TUTOR_STUDENT_COMPLETED ? ApiSuffix.MENTORING_STUDENT_COMPLETED : ApiSuffix.MENTORING_STUDENT_LIST)
                + "?orderType=" + optionType;
        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONArray(int statusCode, JSONArray response) {
                super.onSuccessJSONArray(statusCode, response);
                List<TutorListBean> beans = JsonToBean.getBeans(String.valueOf(response), TutorListBean.class);
                // An empty list is reported as a failure, the same as a failed request, so the
                // view cannot tell "no students" from an error.
                if (beans == null || beans.isEmpty()) {
                    tutorView.loadDataFailure();
                } else if (loadType == TUTOR_STUDENT_COMPLETED) {
                    tutorView.loadApprenticeshipDataSuccess(beans);
                } else {
                    tutorView.loadApprenticeDataSuccess(beans);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorResponse) {
                super.onFailure(statusCode, errorResponse);
                tutorView.loadDataFailure();
            }
        });
    }
}
