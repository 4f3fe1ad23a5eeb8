package com.zenletix.presenter.enterpriseKnowledge;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.elteVia.common.util.CommonUtil;
import com.zenletix.module.enterpriseKnowledge.bean.ApiKnowledgeBean;
import com.zenletix.module.enterpriseKnowledge.bean.EnterpriseKnowledgeBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Drives a paged knowledge list for one catalog path, with a document-type filter and a sort
 * order. Results and failures go back through IViewListener.
 */
public class EnterpriseKnowledgePresenter {

    public interface IViewListener {
        void updateKnowledgeList(List<EnterpriseKnowledgeBean.DatasBean> datas);
        void addKnowledgeList(List<EnterpriseKnowledgeBean.DatasBean> datas);
        void updateFail();

        void loadMoreComplete();
        void loadMoreFail();
        void loadMoreEnd();

        void updatePresetPath(String catalogName);
    }

    private static final int PAGE_SIZE = 10;

    private static final int ORDER_TYPE_DATE = 0;
    private static final int ORDER_TYPE_STUDY_COUNT = 1;
    private static final int ORDER_TYPE_RECOMMEND_COUNT = 2;

    private static final int FILTER_TYPE_ALL = 0;
    private static final int FILTER_TYPE_VIDEO = 1;
    private static final int FILTER_TYPE_DOCUMENT = 2;
    private static final int FILTER_TYPE_XUANKE = 3;
    private static final int FILTER_TYPE_COURSE = 4;

    private int docType = FILTER_TYPE_ALL;
    private int orderType = ORDER_TYPE_DATE;

    private IViewListener viewListener;
    private boolean firstLoad = true;

    /**
     * Zero-based. Page 0 replaces the list and any later page appends to it, in both success and
     * failure handling.
     */
    private int currentPageIndex = 0;
    /**
     * Holds MAX_VALUE until the first response reports the real page count, so loadMore is never
     * blocked before anything has loaded.
     */
    private int pageCount = Integer.MAX_VALUE;
    private ArrayList<String> selectPaths;
    private ArrayList<String> presetPaths;
    private String presetPathName;


    /**
     * selectPaths starts empty, so before init or restoreState the request is sent with an empty
     * catalogid.
     */
    public EnterpriseKnowledgePresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
        this.selectPaths = new ArrayList<>();
    }

    public void onDestroy() {
        viewListener = null;
    }

    /**
     * path is a comma-separated list of catalog ids, outermost first. If path is invalid, the
     * existing selection is left as it is and only the display name is stored.
     */
    public void init(String path, String pathName) {
        if (CommonUtil.isValid(path)) {

            String[] pathArray = path.split(",");

            presetPaths = new ArrayList<>();

            if (pathArray.length > 0) {

                Collections.addAll(presetPaths, pathArray);
            }

            selectPaths.clear();
            if (CommonUtil.isValid(presetPaths)) {
                selectPaths.addAll(presetPaths);
                // The last path is repeated so that node itself counts as selected
                selectPaths.add(presetPaths.get(presetPaths.size() - 1));
            }
        }
        // A non-empty name here makes doRefresh skip the catalog lookup and show this name
        // directly.
        presetPathName = pathName;
    }

    private static final String KEY_PATH = "key_path";

    private static final String KEY_FILTER_TYPE = "key_filter_type";
    private static final String KEY_ORDER_TYPE = "key_order_type";

    /**
     * Order and filter fall back to 0 when their keys are missing. The path list is replaced only
     * when one was saved.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(KEY_PATH)) {
                // This may set selectPaths to null. getCurrentPath allows for that, but init would
                // then fail on clear().
                selectPaths = savedInstanceState.getStringArrayList(KEY_PATH);
            }
            docType = savedInstanceState.getInt(KEY_FILTER_TYPE, FILTER_TYPE_ALL);
            orderType = savedInstanceState.getInt(KEY_ORDER_TYPE, ORDER_TYPE_DATE);
        }
    }

    public void saveState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // A Bundle created here is never returned, so writes to it are lost. State survives
            // only when the caller passes a Bundle.
            savedInstanceState = new Bundle();
        }
        if (CommonUtil.isValid(selectPaths)) {
            savedInstanceState.putStringArrayList(KEY_PATH, selectPaths);
        }
        savedInstanceState.putInt(KEY_FILTER_TYPE, docType);
        savedInstanceState.putInt(KEY_ORDER_TYPE, orderType);
    }


    public int getCurrentOrderTypeIndex() {
        return orderType;
    }

    public void setCurrentOrderTypeIndex(int orderTypeIndex) {

        this.orderType = orderTypeIndex;
    }

    public int getCurrentDocTypeIndex() {

        return docType;
    }

    public void setCurrentDocTypeIndex(int docTypeIndex) {

        this.docType = docTypeIndex;
    }

    public ArrayList<String> getSelectPaths() {
        return selectPaths;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it affect requests.
     */
    public void setSelectPaths(ArrayList<String> selectPaths) {
        this.selectPaths = selectPaths;
    }

    private String getOrderTypeStr(int orderType) {
        String orderTypeStr;
        switch (orderType) {
            case ORDER_TYPE_DATE:
                orderTypeStr = "updateDate";
                break;
            case ORDER_TYPE_STUDY_COUNT:
                orderTypeStr = "studypersoncount";
                break;
            case ORDER_TYPE_RECOMMEND_COUNT:
                orderTypeStr = "recommendlevel";
                break;
            default:
                // Unknown order indexes fall back to date order.
                orderTypeStr = "updateDate";
                break;
        }
        return orderTypeStr;
    }

    private String getDocTypeStr(int docType) {

        String docTypeStr;
        switch (docType) {
            case FILTER_TYPE_ALL:
                // An empty string means no knowledgeType parameter is sent, so the request is not
                // filtered by type.
                docTypeStr = "";
                break;
            case FILTER_TYPE_VIDEO:
                docTypeStr = "VideoKnowledge";
                break;
            case FILTER_TYPE_DOCUMENT:
                docTypeStr = "DocumentKnowledge";
                break;
            case FILTER_TYPE_XUANKE:
                docTypeStr = "XuanYes";
                break;
            case FILTER_TYPE_COURSE:
                docTypeStr = "CourseKnowledge";
                break;
            default:
                docTypeStr = "";
                break;
        }
        return docTypeStr;
    }

    /**
     * The deepest selected catalog, which is the last entry, is the one queried.
     */
    private String getCurrentPath() {
        if (selectPaths != null && selectPaths.size() > 0) {
            return selectPaths.get(selectPaths.size() - 1);
        }
        return "";
    }

    private void loadFromServer() {

        final Map<String, String> params = new HashMap<>();
        params.put("orgId", ZenletixDbUtils.getInstance().getOrgId());
        // Offset counts items, not pages. For example, page 2 with PAGE_SIZE 10 gives offset 20.
        params.put("offset", "" + currentPageIndex * PAGE_SIZE);
        params.put("limit", PAGE_SIZE + "");
        params.put("orderby", getOrderTypeStr(orderType));
        if (!TextUtils.isEmpty(getCurrentPath())) {
            params.put("catalogid", getCurrentPath());
        }else{
            // catalogid is always sent, even when empty.
            params.put("catalogid", "");
        }
        String docTypeStr = getDocTypeStr(docType);
        if (!TextUtils.isEmpty(docTypeStr)) {
            params.put("knowledgeType", docTypeStr);
        }

        LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_LIST_SELECT);
        HttpUtil.get(ApiSuffix.MYKNOWLEDGES, params, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // A null body is treated as the end of the list, whichever page was requested.
                if (response == null) {
                    if (viewListener != null) {
                        viewListener.loadMoreEnd();
                    }
                    return;
                }
                Gson gson = HttpUtil.getGson();
                EnterpriseKnowledgeBean enterpriseKnowledgeBean = gson.fromJson(response.toString(), EnterpriseKnowledgeBean.class);
                // The page count is taken from every response, so loadMore stops at the latest
                // total the server reports.
                pageCount = enterpriseKnowledgeBean.getPaging().getPages();

                if (viewListener != null) {
                    if (currentPageIndex == 0) {
                        viewListener.updateKnowledgeList(enterpriseKnowledgeBean.getDatas());
                    } else {
                        viewListener.addKnowledgeList(enterpriseKnowledgeBean.getDatas());
                    }
                    viewListener.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                if (viewListener != null) {
                    if (currentPageIndex == 0) {
                        viewListener.updateFail();
                    } else {
                        currentPageIndex -= 1;
                        viewListener.loadMoreFail();
                    }
                }
            }
        });
    }

    /**
     * Resets paging before any request, so the first response replaces the list.
     */
    public void doRefresh() {
        currentPageIndex = 0;
        pageCount = Integer.MAX_VALUE;

        // The preset path is resolved only once per presenter. Later refreshes reload directly.
        if (firstLoad && CommonUtil.isValid(presetPaths)) {
            firstLoad = false;

            // A single preset id with no name is looked up among the top-level catalogs to find
            // its display name. If it is missing there, the selection is dropped.
            if (presetPaths.size() == 1 && !CommonUtil.isValid(presetPathName)) {

                HttpUtil.get(ApiSuffix.MYCATALOGS_DEFAULT, new JsonHttpHandler() {

                    private void handleFailure() {
                        // Clearing falls back to an unfiltered, top-level load rather than
                        // querying an unknown catalog.
                        selectPaths.clear();
                        loadFromServer();
                    }

                    private void handleSuccess() {
                        loadFromServer();
                    }

                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        Gson gson = HttpUtil.getGson();

                        String json = response.toString();
                        ApiKnowledgeBean pathNodeBean = gson.fromJson(json, ApiKnowledgeBean.class);
                        if (!CommonUtil.isValid(pathNodeBean.getDatas())) {
                            handleFailure();
                            return;
                        }

                        boolean getPresentPath = false;
                        for (ApiKnowledgeBean.DatasBean bean : pathNodeBean.getDatas()) {
                            if (presetPaths.get(0).equals(bean.getId())) {
                                getPresentPath = true;
                                if (viewListener != null) {
                                    viewListener.updatePresetPath(bean.getCatalogname());
                                }
                                break;
                            }
                        }

                        if (getPresentPath) {
                            handleSuccess();
                        } else {
                            handleFailure();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        super.onFailure(statusCode, responseString);
                        handleFailure();
                    }
                });
            } else if (CommonUtil.isValid(presetPathName)) {
                if (viewListener != null) {
                    viewListener.updatePresetPath(presetPathName);
                }
                loadFromServer();
            } else {
                loadFromServer();
            }
        } else {
            loadFromServer();
        }
    }

    public void loadMore() {
        // Example: with pageCount 3, pages 0, 1 and 2 load, and the next call reports the end.
        if (currentPageIndex + 1 < pageCount) {
            currentPageIndex += 1;
            loadFromServer();
        } else {
            if (viewListener != null) {
                viewListener.loadMoreEnd();
            }
        }
    }

}
