package com.zenletix.presenter.examCenter;

import android.os.Bundle;

import com.google.gson.Gson;
import com.privalio.common.util.BundleUtil;
import com.zenletix.module.exams.bean.ExamListBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Pages through the exam list 20 entries at a time. Page 0 replaces the list and later pages
 * append to it.
 */
public class ExamPresenter {

    public static final int TYPE_EXAM_CENTER = 0;

    private static final String EXTRA_KEY_LIST_TYPE = "extra_list_type";

    private int currentType;
    private int currentPageIndex = 0;
    /**
     * Stays at MAX_VALUE until the first response arrives, so loadMore never stops before the page
     * count is known.
     */
    private int pageCount = Integer.MAX_VALUE;

    private static final int PAGE_SIZE = 20;

    public interface IViewListener {

        void updateExamList(List<ExamListBean.DatasBean> list);

        void addExamList(List<ExamListBean.DatasBean> list);

        void updateFail();

        void route(Bundle bundle);

        void loadMoreFail();

        void loadMoreEnd();

        void loadMoreComplete();

        void showAlert(String message);

        void showProcessingDialog(boolean show);
    }

    private IViewListener viewListener;

    public ExamPresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void onDestroy() {
        viewListener = null;
    }

    /**
     * Only the list type survives recreation. Paging starts again from doRefresh.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentType = BundleUtil.getInt(EXTRA_KEY_LIST_TYPE, TYPE_EXAM_CENTER, savedInstanceState);
        }
    }

    public void saveState(Bundle outState) {
        outState.putInt(EXTRA_KEY_LIST_TYPE, currentType);
    }

    public int getCurrentType() {
        return currentType;
    }

    /** The list shown from the next doRefresh: an index of ExamTypeSelectView's states. */
    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    private void loadFromServer() {
        String url = ApiSuffix.GET_EXAM_LIST_INFO;
        Map<String, String> mParams = new HashMap<>();
        mParams.put("orgId", ZenletixDbUtils.getInstance().getOrgId());
        // offset is page index times PAGE_SIZE, so page 2 gives offset 40 and limit 20.
        mParams.put("offset", currentPageIndex * PAGE_SIZE + "");
        mParams.put("limit", PAGE_SIZE + "");
        mParams.put("type", currentType + "");
        HttpUtil.get(url, mParams, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // A null body is treated as the end of the list, even on page 0.
                if(response == null){
                    if(viewListener != null){
                        viewListener.loadMoreEnd();
                    }
                    return;
                }
                Gson gson = HttpUtil.getGson();
                ExamListBean examListBean = gson.fromJson(response.toString(), ExamListBean.class);
                // The page count comes from the server on every response and bounds later loadMore
                // calls.
                pageCount = examListBean.getPaging().getPages() ;
                if(viewListener != null){
                    if (currentPageIndex == 0)
                        viewListener.updateExamList(examListBean.getDatas());
                    else
                        viewListener.addExamList(examListBean.getDatas());
                    viewListener.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                if(viewListener != null){
                    // Failure callbacks are routed by page index: page 0 is a refresh failure,
                    // later pages are load-more failures. A failed load-more rolls currentPageIndex
                    // back, so a retry after a failure asks for the same page again.
                    if(currentPageIndex == 0){
                        viewListener.updateFail();
                    }else{
                        currentPageIndex--;
                        viewListener.loadMoreFail();
                    }
                }
            }
        });
    }

    public void doRefresh() {
        currentPageIndex = 0;                                           // 设置当前页码为0，开始加载
        pageCount = Integer.MAX_VALUE;
        loadFromServer();
    }

    public void loadMore() {
        // With 3 pages, indexes 0 to 2 load, and a call made while at index 2 reports the end
        // instead of loading.
        if (currentPageIndex + 1 >= pageCount) {                        // 完成全部的页码加载
            if (viewListener != null) {
                viewListener.loadMoreEnd();
            }
        } else {                                                        // 页码还未加载到头
            currentPageIndex++;
            loadFromServer();
        }
    }

    /**
     * The bundle is built flat with ExamDetailPresenter's keys. Any nesting under EXTRA_PARAMS
     * that ExamDetailPresenter.initState expects is left to the route receiver.
     */
    public void showPreview(ExamListBean.DatasBean item) {
        Map<String, String> params = new HashMap<>();
        if (viewListener != null) {
            params.put(ExamDetailPresenter.EXTRA_ARRANGE_ID, item.getArrangeId());
            params.put(ExamDetailPresenter.EXTRA_EXAM_ID, item.getExamId());
            params.put(ExamDetailPresenter.EXTRA_USER_EXAM_MAP_ID, item.getUserExamMapId());
            viewListener.route(getBundleFromMap(params));
        }
    }

    /**
     * A null map gives an empty bundle, and each null value is stored as a null string.
     */
    private Bundle getBundleFromMap(Map<String, String> map) {
        Bundle bundle = new Bundle();
        if (map != null) {
            for (String key : map.keySet()) {
                bundle.putString(key, map.get(key));
            }
        }
        return bundle;
    }
}
