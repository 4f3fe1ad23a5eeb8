package com.zenletix.module.task.presenter;

import android.os.Bundle;

import com.privalio.common.util.BundleUtil;
import com.zenletix.ui.task.bean.TaskListBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 乐才_学习任务列表presenter
 */
public class TaskListPresenter {

    /**
     * List types; they are saved in the bundle and index the entries of the type selector.
     */
    public static final int TYPE_TASK_PROCESSING = 0;
    public static final int TYPE_TASK_COMPLETED = 1;
    public static final int TYPE_TASK_ARCHIVED = 2;

    private static final String CURRENT_KEY_LIST_TYPE = "current_list_type";
    private static final int PAGE_SIZE = 10;
    private int currentType = TYPE_TASK_PROCESSING;
    private int currentPageIndex = 0;
    /**
     * Starts at Integer.MAX_VALUE so load-more is allowed until the first response gives the real
     * page count.
     */
    private int pageCount = Integer.MAX_VALUE;

    private boolean isLoadMore = false;
    /** Bumped by every request so that replies to superseded requests are ignored. */
    private int requestSeq = 0;

    private IViewListener iViewListener;

    public TaskListPresenter(IViewListener listener) {
        iViewListener = listener;
    }

    /**
     * 通过bundle恢复状态
     */
    public void restoreState(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // A missing key restores the processing type.
        currentType = BundleUtil.getInt(CURRENT_KEY_LIST_TYPE, TYPE_TASK_PROCESSING, bundle);
    }

    /**
     * 保存数据
     */
    public void saveState(Bundle outState) {
        // Only the type is saved; paging restarts through doRefresh.
        outState.putInt(CURRENT_KEY_LIST_TYPE, currentType);
    }

    public int getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    /**
     * Resets to the first page, so the response replaces the list instead of being appended.
     */
    public void doRefresh() {
        isLoadMore = false;
        currentPageIndex = 0;
        pageCount = Integer.MAX_VALUE;
        loadFromServer();
    }

    public void loadMore() {
        // currentPageIndex is zero-based and pageCount is a count. With 3 pages, indices 0, 1 and
        // 2 load; then 3 < 3 fails and loadMoreEnd is sent.
        if (currentPageIndex + 1 < pageCount) {
            currentPageIndex++;
            isLoadMore = true;
            loadFromServer();
        } else {
            if (iViewListener != null) {
                iViewListener.loadMoreEnd();
            }
        }
    }

    private void loadFromServer() {
        final int requestId = ++requestSeq;
        Map<String, String> params = new HashMap<>();
        // Must equal PAGE_SIZE, since offset is computed from it: page index 2 gives offset 20.
        params.put("limit", "10");
        params.put("offset", "" + (currentPageIndex*PAGE_SIZE));
        params.put("orgId", ZenletixDbUtils.getInstance().getOrgId());
        // Status codes do not follow the type constants: processing sends 1, archived sends 2,
        // completed sends 3.
        if (currentType == TYPE_TASK_PROCESSING) {
            params.put("status", "1");
        }else if (currentType == TYPE_TASK_ARCHIVED){
            params.put("status", "2");
        }else if (currentType == TYPE_TASK_COMPLETED){
            params.put("status", "3");
        }
        // The flag passed after the handler is true for a refresh and false for a load-more.
        HttpUtil.get(ApiSuffix.STUDY_TASK_LIST, params, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                if (requestId != requestSeq) {
                    return;
                }
                // A null response is treated as the end of the data.
                if (null == response) {
                    if (iViewListener != null) {
                        iViewListener.loadMoreEnd();
                    }
                    return;
                }
                TaskListBean bean = JsonToBean.getBean(
                        response instanceof JSONObject
                                ? NBSJSONObjectInstrumentation.toString(response)
                                : response.toString(), TaskListBean.class);
                pageCount = bean.getPaging().getPages();
                if (iViewListener != null) {
                    // Page 0 replaces the list and later pages are appended; loadMoreComplete
                    // follows in both cases.
                    if (currentPageIndex == 0) {
                        iViewListener.updateTaskList(bean.getDatas());
                    } else {
                        iViewListener.addTaskList(bean.getDatas());
                    }
                    iViewListener.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                super.onFailure(statusCode, error_msg);
                if (requestId != requestSeq) {
                    return;
                }
                if (isLoadMore && currentPageIndex > 0) {
                    currentPageIndex--;
                }
                if (iViewListener != null) {
                    iViewListener.loadMoreFail();
                }
            }
        }, !isLoadMore, "");
    }

    /**
     * 销毁相关数据源
     */
    public void onDestroy() {
        // Callbacks that arrive after this reach no view.
        iViewListener = null;
    }

    public interface IViewListener {
        /**
         * 更新列表内容，隐藏加载框
         */
        void updateTaskList(List<TaskListBean.DatasBean> datas);
        /**
         * 添加新的列表内容
         */
        void addTaskList(List<TaskListBean.DatasBean> datas);

        /**
         * 加载更多完成
         */
        void loadMoreComplete();
        /**
         * 加载更多数据完结
         */
        void loadMoreEnd();

        /**
         * 加载更多错误
         */
        void loadMoreFail();

    }
}
