package com.zenletix.module.my.presenter;

import com.zenletix.module.my.bean.StudyHistoryBean;
import com.zenletix.module.my.contract.StudyHistoryContract;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Pages through study history 20 entries at a time. pageCount starts at Integer.MAX_VALUE until
 * the first reply replaces it.
 */
public class StudyHistoryPresenter implements StudyHistoryContract.Presenter {
    private StudyHistoryContract.View view;

    private int currentPageIndex = 0;

    private static final int PAGE_SIZE = 20;

    private int pageCount = Integer.MAX_VALUE;
    /**
     * The last argument to HttpUtil.get is passed as !isLoadMore. That makes it true for start and
     * doRefresh and false for loadMore.
     */
    private boolean isLoadMore = false;

    public StudyHistoryPresenter(StudyHistoryContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        loadFromServer();
    }

    private void loadFromServer() {

        Map<String, String> params = new HashMap<>();
        params.put("limit", ""+PAGE_SIZE);
        // Offset is page index times PAGE_SIZE, so page 3 gives offset 60.
        params.put("offset", ""+ (currentPageIndex * PAGE_SIZE));
        params.put("orgId", ZenletixDbUtils.getInstance().getOrgId());
        final int requestedPageIndex = currentPageIndex;
        HttpUtil.get(ApiSuffix.GET_STUDY_HISTORY, params,
                new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        if (response == null) {
                            if (view != null) {
                                view.loadMoreEnd();
                            }
                            return;
                        }
                        StudyHistoryBean studyHistoryBean = JsonToBean.getBean(response.toString(),
                                StudyHistoryBean.class);
                        // Each successful reply overwrites pageCount, and loadMore checks against
                        // that value.
                        pageCount = studyHistoryBean.getPaging().getPages();
                        if (null != view) {
                            if (currentPageIndex == 0) {
                                //第一页
                                view.updateStudyHistoryList(studyHistoryBean.getDatas());
                            } else {
                                view.addStudyHistoryList(studyHistoryBean.getDatas());
                            }

                            view.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        super.onFailure(statusCode, responseString);
                        if (requestedPageIndex > 0 && currentPageIndex == requestedPageIndex) {
                            currentPageIndex = requestedPageIndex - 1;
                        }
                        if (null != view) {
                            view.loadFail();
                        }
                    }
                }, !isLoadMore, "");
    }

    @Override
    public void doRefresh() {
        // The flag and the index are reset before the request, so the reply is treated as page 0
        // and replaces the list.
        this.isLoadMore = false;
        currentPageIndex = 0;
        pageCount = Integer.MAX_VALUE;
        loadFromServer();
    }

    @Override
    public void loadMore() {
        // With 4 pages, indexes 0 to 3 can load. At index 3, loadMoreEnd is sent and no request is
        // made.
        if (currentPageIndex + 1 < pageCount) {
            this.isLoadMore = true;
            currentPageIndex = currentPageIndex + 1;
            loadFromServer();
        } else {
            if (view != null) {
                view.loadMoreEnd();
            }
        }
    }
}
