package com.zenletix.presenter.accountManagement;

import com.elteVia.common.util.CommonUtil;
import com.zenletix.module.accountManagement.bean.DepSelBean;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Presenter for searching departments by keyword. Only the first page is loaded, and loadMore
 * always reports that nothing more is left.
 */
public class DepartmentSearchPresenter {

    private IViewListener viewListener;
    /**
     * Sent as the isQueryAll request parameter. Its default is 0 until setIsQueryAll changes it.
     */
    private int isQueryAll = 0;
    private String keyword = "";

    public DepartmentSearchPresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void onDestroy() {
        this.viewListener = null;
    }

    public void setIsQueryAll(int isQueryAll) {
        this.isQueryAll = isQueryAll;
    }

    private void loadUserFromServer() {
        Map<String, Object> params = new HashMap<>();
        params.put("isQueryAll", isQueryAll);
        final String requestKeyword = keyword;
        params.put("keyword", requestKeyword);
        String url = ApiSuffix.SEL_USER_DEPARTMENT;
        HttpUtil.post(url, HttpUtil.getGson().toJson(params), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // A null response is treated as having no more data, not as a failure.
                if (response == null) {
                    if (viewListener != null) {
                        viewListener.loadMoreEnd();
                    }
                } else {
                    DepSelBean depSelBean = HttpUtil.getGson().fromJson(response.toString(), DepSelBean.class);
                    if (viewListener != null) {
                        // The keyword is passed along with the results so the view can match them
                        // to the search that produced them.
                        viewListener.updateUsers(requestKeyword, depSelBean.getDatas());
                        viewListener.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                if (viewListener != null) {
                    viewListener.updateFail();
                }
            }
        });
    }

    public void doSearch(String key) {
        // Keys that CommonUtil rejects are ignored, and the previous keyword and results are kept.
        if (!CommonUtil.isValid(key)) {
            return;
        }
        // The keyword is stored before the request is made, because loadUserFromServer reads it
        // from this field.
        this.keyword = key;
        loadUserFromServer();
    }

    public void loadMore() {
        // Unlike the other callbacks, this call has no null check, so it must not be made after
        // onDestroy.
        viewListener.loadMoreEnd();
    }

    public interface IViewListener {

        void updateHistory(List<DepSelBean.DatasBean> result);

        void updateUsers(String keyword, List<DepSelBean.DatasBean> result);

        void loadMoreEnd();

        void loadMoreComplete();

        void loadMoreFail();

        void addUsers(String keyword, List<DepSelBean.DatasBean> result);

        void updateFail();
    }
}
