package com.zenletix.mentoring.apprentice.presenter;

import com.zenletix.mentoring.apprentice.bean.ApprenticeListBean;
import com.zenletix.mentoring.apprentice.contract.ApprenticeListContract;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import java.util.List;

import org.json.JSONArray;

/**
 * Presenter for the tutor's apprentice list. type chooses which list start() loads.
 */
public class ApprenticeListPresenter implements ApprenticeListContract.Presenter {

    public final static int APPRENTICE_TASK_PROCESSING = 0;

    public final static int APPRENTICE_TASK_COMPLETED = 1;

    private ApprenticeListContract.View apprenticeView;

    /**
     * Starts at APPRENTICE_TASK_PROCESSING. Call setCurrentType before start() to switch lists.
     */
    private int type = 0;

    public ApprenticeListPresenter(ApprenticeListContract.View apprenticeView) {
        this.apprenticeView = apprenticeView;
        this.apprenticeView.setPresenter(this);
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
    public void start() {

        // Any value other than the two constants makes start() do nothing.
        switch (type) {
            case APPRENTICE_TASK_PROCESSING: {//学习中
                HttpUtil.get(ApiSuffix.MENTORING_TUTOR_LIST, new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONArray(int statusCode, JSONArray response) {
                        super.onSuccessJSONArray(statusCode, response);

                        List<ApprenticeListBean> apprenticeListBeanList = JsonToBean.getBeans(String.valueOf(response), ApprenticeListBean.class);

                        // An empty array is treated as failure, like a parse failure or an HTTP
                        // error. The view cannot tell "no apprentices" from an error.
                        if (apprenticeListBeanList == null || apprenticeListBeanList.size() <= 0) {
                            apprenticeView.loadDataFailure();
                        } else {
                            apprenticeView.loadApprenticeDataSuccess(apprenticeListBeanList);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorResponse) {
                        super.onFailure(statusCode, errorResponse);
                        apprenticeView.loadDataFailure();
                    }
                });
                break;
            }

            case APPRENTICE_TASK_COMPLETED: {//已结束
                HttpUtil.get(ApiSuffix.MENTORING_TUTOR_COMPLETED, new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONArray(int statusCode, JSONArray response) {
                        super.onSuccessJSONArray(statusCode, response);

                        List<ApprenticeListBean> apprenticeListBeanList = JsonToBean.getBeans(String.valueOf(response), ApprenticeListBean.class);

                        if (apprenticeListBeanList == null || apprenticeListBeanList.size() <= 0) {
                            apprenticeView.loadDataFailure();
                        } else {
                            // Finished lists go to a separate view method from in-progress ones.
                            apprenticeView.loadApprenticeCompletedDataSuccess(apprenticeListBeanList);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorResponse) {
                        super.onFailure(statusCode, errorResponse);
                        apprenticeView.loadDataFailure();
                    }
                });
                break;
            }
        }
    }


}
