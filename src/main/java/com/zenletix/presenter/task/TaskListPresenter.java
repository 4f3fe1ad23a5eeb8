package com.zenletix.presenter.task;

import android.os.Bundle;

import com.privalio.common.util.BundleUtil;
import com.zenletix.ui.task.bean.TaskListBean;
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
 * Paged task list for two tabs; the page index is zero-based and pageCount starts unbounded until
 * the first reply sets it.
 */
public class TaskListPresenter {
    private static final String CURRENT_KEY_LIST_TYPE = "current_list_type";
    private static final int PAGE_SIZE = 10;
    public static final int TYPE_TASK_PROCESSING = 0;
    public static final int TYPE_TASK_COMPLETED = 1;

    private IViewListener iViewListener;

    private int currentType = TYPE_TASK_PROCESSING;
    private int currentPageIndex = 0;
    /**
     * Integer.MAX_VALUE means the page count is unknown, so loadMore may always ask for the next
     * page until a reply sets it.
     */
    private int pageCount = Integer.MAX_VALUE;
    /** Bumped by every request so that replies to superseded requests are ignored. */
    private int requestSeq = 0;

    public TaskListPresenter(IViewListener iViewListener) {
        this.iViewListener = iViewListener;
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Only the list type is restored; paging restarts from zero, and a missing key falls
            // back to the processing tab.
            currentType = BundleUtil.getInt(CURRENT_KEY_LIST_TYPE, TYPE_TASK_PROCESSING, savedInstanceState);
        }
    }

    public void saveState(Bundle outState) {
        outState.putInt(CURRENT_KEY_LIST_TYPE, currentType);
    }

    public int getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public void doRefresh() {
        currentPageIndex = 0;
        // Both paging fields must reset together; otherwise a smaller page count from the previous
        // tab could block loadMore.
        pageCount = Integer.MAX_VALUE;
        loadFromServer();
    }

    public void loadMore() {
        // With pageCount 3, pages 0, 1 and 2 load, and a further call when the index is 2 reports
        // loadMoreEnd.
        if (currentPageIndex + 1 < pageCount) {
            currentPageIndex++;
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
        params.put("limit", PAGE_SIZE + "");
        // Offset is a count of items, not pages: page index 2 with size 10 asks for items from
        // offset 20.
        params.put("offset", (PAGE_SIZE * currentPageIndex) + "");
        params.put("orgId", ZenletixDbUtils.getInstance().getOrgId());
        // A type other than the two constants sends no status filter at all.
        if (currentType == TYPE_TASK_PROCESSING) {
            params.put("status", "1");
        } else if (currentType == TYPE_TASK_COMPLETED) {
            params.put("status", "2");
        }
        HttpUtil.get(
                ApiSuffix.STUDY_TASK_LIST,
                params,
                new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        if (requestId != requestSeq) {
                            return;
                        }
                        // A null body is treated as the end of data rather than as a failure.
                        if (response == null) {
                            if (iViewListener != null) {
                                iViewListener.loadMoreEnd();
                            }
                        } else {
                            TaskListBean result = JsonToBean.getBean(
                                    response.toString(),
                                    TaskListBean.class);
                            // pageCount is replaced by every reply, so the server's latest total
                            // governs further loadMore calls.
                            pageCount = result.getPaging().getPages();
                            if (iViewListener != null) {
                                // Page zero replaces the list and later pages append, so doRefresh
                                // must reset the index before loading.
                                if (currentPageIndex == 0) {
                                    iViewListener.updateTaskList(result.getDatas());
                                } else {
                                    iViewListener.addTaskList(result.getDatas());
                                }
                                iViewListener.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        super.onFailure(statusCode, responseString);
                        if (requestId != requestSeq) {
                            return;
                        }
                        if (currentPageIndex > 0) {
                            currentPageIndex--;
                        }
                        if (iViewListener != null) {
                            iViewListener.loadMoreFail();
                        }
                    }
                }
        );
    }

    public void onDestroy() {
        // Clearing the listener makes late network replies do nothing after the view is gone.
        iViewListener = null;
    }

    public interface IViewListener {
        void loadMoreComplete();

        void loadMoreFail();

        void loadMoreEnd();

        void updateTaskList(List<TaskListBean.DatasBean> result);

        void addTaskList(List<TaskListBean.DatasBean> result);
    }
}
