package com.zenletix.module.simpleKnowledge.presenter;

import android.os.Bundle;

import com.privalio.common.util.BundleUtil;
import com.zenletix.module.simpleKnowledge.bean.CatalogListBean;
import com.zenletix.module.simpleKnowledge.bean.KnowledgePresenterBean;
import com.zenletix.module.simpleKnowledge.bean.SimpleKnowledgeListBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Drives the paged knowledge list and catalog requests and reports results through
 * ISimpleKnowledgeListener. Every callback checks viewListener for null because onDestroy clears
 * it while requests may still be in flight.
 */
public class SimpleKnowledgePresenter {

    private ISimpleKnowledgeListener viewListener;
    /**
     * Zero-based page index. Responses read it to choose between replacing and appending, so it
     * must hold the page that was requested.
     */
    private int currentPageIndex = 0;
    /**
     * Starts at Integer.MAX_VALUE so loadMore is allowed before any response has reported the real
     * page count.
     */
    private int pageCount = Integer.MAX_VALUE;
    private boolean isLoadMore = false;

    private static final String EXTRA_KEY_LIST_TYPE = "extra_list_type";

    public static final int TYPE_EXAM_CENTER = 0;

    private int currentType;

    private static final int ORDER_TYPE_PUBLISH_DATE = 0;
    private static final int ORDER_TYPE_RECOMMEND_COUNT = 1;
    private static final int ORDER_TYPE_STUDY_COUNT = 2;
    private static final int ORDER_TYPE_NAME = 3;
    private static final int ORDER_TYPE_DATE = 4;


    /**
     * Offset is PAGE_SIZE * currentPageIndex, e.g. page 2 requests offset 40 with limit 20.
     */
    private static final int PAGE_SIZE = 20;

    public SimpleKnowledgePresenter(ISimpleKnowledgeListener view) {
        this.viewListener = view;
    }

    /**
     * Late HTTP callbacks see a null listener and skip the view.
     */
    public void onDestroy() {
        viewListener = null;
    }


    /**
     * A null bundle leaves currentType unchanged. A bundle without the key yields
     * TYPE_EXAM_CENTER.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        currentType = BundleUtil.getInt(EXTRA_KEY_LIST_TYPE, TYPE_EXAM_CENTER, savedInstanceState);
    }

    public void saveState(Bundle outState) {
        if (outState == null) return;
        outState.putInt(EXTRA_KEY_LIST_TYPE, currentType);
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public int getCurrentType() {
        return currentType;
    }

    public interface ISimpleKnowledgeListener {
        void getDatas(List<CatalogListBean.DatasBean> data);

        void getDefaultOrderType(int orderType);

        void updateKnowledgeList(List<SimpleKnowledgeListBean.DatasBean> data);

        void addKnowledgeList(List<SimpleKnowledgeListBean.DatasBean> mDataList);

        void loadMoreComplete();

        void loadMoreEnd();

        void loadMoreFail();

        void showAlert(String info);

        void showProcessingDialog(boolean show);

        void route(Bundle bundle);

        void updateFail(int statusCode);
    }

    /**
     * Same paging and callbacks as the map-based overload, but every filter comes from the bean
     * and sortType is passed through unchanged.
     */
    private void loadFromServer(KnowledgePresenterBean beanDatas) {

        String url = ApiSuffix.SIMPLE_KNOWLEDGE_LIST_DATA + "?sort=" + beanDatas.getSort() + "&sortType=" + beanDatas.getSortType() + "&limit=" + PAGE_SIZE + "&offset=" + (PAGE_SIZE * (currentPageIndex));
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orgId", ZenletixDbUtils.getInstance().getOrgId());
        paramsMap.put("title", beanDatas.getTitle());//标题
        paramsMap.put("knowledgeCatalogId", beanDatas.getKnowledgeCatalogId());//目录id
        paramsMap.put("knowledgeType", beanDatas.getKnowledgeType());
        paramsMap.put("selectOther", beanDatas.getSelectOther());
        paramsMap.put("isOnlyNowCatalog", beanDatas.getIsOnlyNowCatalog());
        paramsMap.put("isShowHide", beanDatas.getIsShowHide());
        paramsMap.put("pmType", beanDatas.getPmType());
        paramsMap.put("needCollection", beanDatas.getNeedCollection());
        paramsMap.put("fileType", beanDatas.getFileType());
        paramsMap.put("isSearch", "1");

        HttpUtil.post(url, paramsMap, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject responseJson) {
                super.onSuccessJSONObject(statusCode, responseJson);
                // An empty response is treated as the end of the list, not as a failure.
                if (responseJson == null) {
                    if (viewListener != null)
                        viewListener.loadMoreEnd();
                    return;
                }
                SimpleKnowledgeListBean bean = HttpUtil.getGson().fromJson(responseJson.toString(), SimpleKnowledgeListBean.class);
                // pageCount is refreshed before the view is notified, so the next loadMore checks
                // against the server's count.
                pageCount = bean.getPaging().getPages();
                if (viewListener != null) {
                    // Page 0 replaces the list and later pages append. loadMoreComplete follows
                    // either way.
                    if (currentPageIndex == 0) {
                        viewListener.updateKnowledgeList(bean.getDatas());
                    } else {
                        viewListener.addKnowledgeList(bean.getDatas());
                    }
                    viewListener.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                super.onFailure(statusCode, error_msg);
                if (viewListener != null) {
                    // A failed first page is reported with its status code. A failed later page
                    // only stops the load-more footer.
                    if (currentPageIndex == 0) {
                        viewListener.updateFail(statusCode);
                    } else {
                        viewListener.loadMoreFail();
                    }
                }
            }
        });
    }

    /**
     * orgId and isSearch are written into the caller's map, so the map passed to doRefresh and
     * loadMore keeps carrying them.
     */
    private void loadFromServer(String order, String sortType, Map<String, Object> paramsMap) {
        String url;
        // order must be non-null. Sorting by "title" always uses "asc", whatever sortType says.
        url = ApiSuffix.SIMPLE_KNOWLEDGE_LIST_DATA + "?sort=" + order + "&sortType=" + (order.equals("title") ? "asc" : sortType) + "&limit=" + PAGE_SIZE + "&offset=" + (PAGE_SIZE * (currentPageIndex));
        paramsMap.put("orgId", ZenletixDbUtils.getInstance().getOrgId());
        paramsMap.put("isSearch", "1");

        HttpUtil.post(url, paramsMap, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject responseJson) {
                super.onSuccessJSONObject(statusCode, responseJson);
                if (responseJson == null) {
                    if (viewListener != null)
                        viewListener.loadMoreEnd();
                    return;
                }
                SimpleKnowledgeListBean bean = HttpUtil.getGson().fromJson(responseJson.toString(), SimpleKnowledgeListBean.class);
                pageCount = bean.getPaging().getPages();
                if (viewListener != null) {
                    if (currentPageIndex == 0) {
                        viewListener.updateKnowledgeList(bean.getDatas());
                    } else {
                        viewListener.addKnowledgeList(bean.getDatas());
                    }
                    viewListener.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                super.onFailure(statusCode, error_msg);
                if (viewListener != null) {
                    if (currentPageIndex == 0) {
                        viewListener.updateFail(statusCode);
                    } else {
                        currentPageIndex--;
                        viewListener.loadMoreFail();
                    }
                }
            }
        });
    }

    // 获取目录
    public void getSimpleKnowledgeCatalog(String catalogId) {

        String url = ApiSuffix.SIMPLE_KNOWLEDGE_CATALOG_DATA;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orgId", ZenletixDbUtils.getInstance().getOrgId());
        paramsMap.put("catalogId", catalogId);//目录id

        HttpUtil.post(url, paramsMap, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject responseJson) {
                // An empty response gives no callback at all, so the view receives neither data
                // nor failure.
                super.onSuccessJSONObject(statusCode, responseJson);
                if (responseJson == null) {
                    return;
                }
                CatalogListBean bean = HttpUtil.getGson().fromJson(responseJson.toString(), CatalogListBean.class);
                List<CatalogListBean.DatasBean> dataList = bean.getDatas();
                if (viewListener != null) {
                    viewListener.getDatas(dataList);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                super.onFailure(statusCode, error_msg);
                if (viewListener != null) {
                    viewListener.updateFail(statusCode);
                }
            }
        });
    }

    // 获取目录默认排序
    public void getCatalogDefaultOrderType(final String catalogId) {
        // catalogId is appended directly to the URL path.
        String url = ApiSuffix.SIMPLE_KNOWLEDGE_CATALOG_ORDER_TYPE + catalogId;
        HttpUtil.get(url, new JsonHttpHandler() {

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject responseJson) {
                super.onSuccessJSONObject(statusCode, responseJson);
                if (responseJson == null) {
                    return;
                }
                // -1 falls back to ORDER_TYPE_NAME. A missing key makes optInt return 0, which is
                // ORDER_TYPE_PUBLISH_DATE.
                int orderType = responseJson.optInt("orderType") == -1 ? ORDER_TYPE_NAME : responseJson.optInt("orderType");
                if (viewListener != null) {
                    viewListener.getDefaultOrderType(orderType);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                super.onFailure(statusCode, error_msg);
                if (viewListener != null) {
                    viewListener.updateFail(statusCode);
                }
            }
        });
    }

    // 获取新知列表数据
    public void doRefresh(String order, String sortType, Map<String, Object> datas) {
        // Paging is reset before the request so its response takes the page-0 branch and replaces
        // the list.
        isLoadMore = false;
        currentPageIndex = 0;
        pageCount = Integer.MAX_VALUE;
        loadFromServer(order, sortType, datas);
    }

    // 加载更多
    public void loadMore(String order, String sortType, Map<String, Object> datas) {
        // Example: with pageCount 3 and index 2, 3 < 3 is false and loadMoreEnd is sent. The index
        // is incremented before the request so the offset and the append branch use the new page.
        if (currentPageIndex + 1 < pageCount) {
            isLoadMore = true;
            currentPageIndex++;
            loadFromServer(order, sortType, datas);
        } else {
            if (viewListener != null)
                viewListener.loadMoreEnd();
        }
    }

    public void showPreview(SimpleKnowledgeListBean.DatasBean knowledge) {

        HashMap<String, String> map = new HashMap<>();

    }

    /**
     * A null map gives an empty Bundle. Every value is stored as a String under its own key.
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

    /**
     * Maps the ORDER_TYPE_* values to the sort field sent in the URL. Unknown values fall back to
     * "title", which also forces ascending order.
     */
    public String getOrderTypeStr(int orderType) {
        switch (orderType) {
            case ORDER_TYPE_PUBLISH_DATE:
                return "uploadDate";
            case ORDER_TYPE_RECOMMEND_COUNT:
                return "recommendlevel";
            case ORDER_TYPE_STUDY_COUNT:
                return "studypersoncount";
            case ORDER_TYPE_NAME:
                return "title";
            case ORDER_TYPE_DATE:
                return "updatedate";
        }
        return "title";
    }
}
