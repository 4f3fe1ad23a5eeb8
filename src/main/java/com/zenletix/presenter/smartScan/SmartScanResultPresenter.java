package com.zenletix.presenter.smartScan;

import android.os.Bundle;

import com.google.gson.Gson;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.module.enterpriseKnowledge.bean.EnterpriseKnowledgeBean;
import com.zenletix.module.richscan.bean.BaiduImageSearchBean;
import com.zenletix.manager.ImageSearchManager;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Searches by image first, then pages through knowledge entries whose image signatures matched,
 * filtered by knowledge type.
 */
@NBSInstrumented
public class SmartScanResultPresenter {

    public static final String EXTRA_IMAGE_PATH = "extra_image_path";

    private static final int PAGE_SIZE = 10;

    private int currentPageIndex = 0, pageCount = Integer.MAX_VALUE;

    private IViewListener viewListener;

    private static final int TYPE_ALL = 0;
    private static final int TYPE_WEI_KE = 1;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_DOC = 3;
    private static final int TYPE_COURSE = 4;

    /**
     * One of the TYPE_ constants; any other value maps to an empty knowledgeType, the same as
     * TYPE_ALL.
     */
    private int currentType = TYPE_ALL;

    private String originImgPath = "";

    public SmartScanResultPresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public int getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public String getOriginImgPath() {
        return originImgPath;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    private String imgPath = "";

    private static final int STATE_IDLE = 0;
    private static final int STATE_SEARCHING = 1;
    private static final int STATE_SUCCESS = 2;

    /**
     * STATE_IDLE triggers an image search on refresh, STATE_SEARCHING ignores refreshes, and
     * STATE_SUCCESS pages through the server list.
     */
    private int searchImgState = STATE_IDLE;

    public void initState(Bundle bundle) {
        if (null != bundle) {
            imgPath = bundle.getString(EXTRA_IMAGE_PATH, "");
            // originImgPath keeps the path from the Bundle, while imgPath can later be replaced
            // through setImgPath.
            originImgPath = imgPath;
        }
    }

    public void onDestroy() {
        viewListener = null;
    }

    /**
     * Signatures of image matches kept after filtering; they form the POST body for the knowledge
     * query.
     */
    private ArrayList<String> contSigns = new ArrayList<>();

    private String getKnowledgeTypeStr() {
        String knowledgeTypeStr = "";
        switch (currentType) {
            case TYPE_ALL:
                knowledgeTypeStr = "";
                break;
            case TYPE_WEI_KE:
                knowledgeTypeStr = "XuanYes";
                break;
            case TYPE_VIDEO:
                knowledgeTypeStr = "VideoKnowledge";
                break;
            case TYPE_DOC:
                knowledgeTypeStr = "DocumentKnowledge";
                break;
            case TYPE_COURSE:
                knowledgeTypeStr = "CourseKnowledge";
                break;
        }
        return knowledgeTypeStr;
    }

    private void loadFromServer() {
        if (contSigns.size() > 0) {
            // Query parameters are appended to the URL in HashMap iteration order without
            // encoding; an empty knowledgeType is sent as "knowledgeType=".
            String url = ApiSuffix.KNOWLEDGES_IMAGE_SEARCH + "?";
            Map<String, String> params = new HashMap<>();
            params.put("offset", "" + currentPageIndex * PAGE_SIZE);
            params.put("limit", "" + PAGE_SIZE);
            params.put("knowledgeType", getKnowledgeTypeStr());
            boolean isFirst = true;
            for (String key : params.keySet()) {
                if (isFirst) {
                    url += key + "=" + params.get(key);
                } else {
                    url += "&" + key + "=" + params.get(key);
                }
                isFirst = false;
            }
            JSONObject postObj = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                for (String sign : contSigns) {
                    jsonArray.put(sign);
                }
                postObj.put("lottie_resources/images", jsonArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
            HttpUtil.post(url, postObj.toString(), new JsonHttpHandler() {

                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                    super.onSuccessJSONObject(statusCode, response);
                    if (response == null) {
                        if (viewListener != null) {
                            viewListener.loadMoreEnd();
                        }
                    } else {
                        Gson gson = HttpUtil.getGson();
                        EnterpriseKnowledgeBean bean = gson.fromJson(
                                response.toString(), EnterpriseKnowledgeBean.class);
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
                }

                @Override
                public void onFailure(int statusCode, String responseString) {
                    super.onFailure(statusCode, responseString);
                    if (viewListener != null) {
                        if (currentPageIndex == 0) {
                            viewListener.updateFail();
                        } else {
                            currentPageIndex--;
                            viewListener.loadMoreFail();
                        }
                    }
                }
            });
        } else {
            // With no signatures no request is made and the view gets a null list.
            if (viewListener != null) {
                viewListener.updateKnowledgeList(null);
            }
        }
    }

    /**
     * Forces the next doRefresh to run a new image search, e.g. after imgPath changes.
     */
    public void resetState() {
        searchImgState = STATE_IDLE;
    }

    public void doRefresh() {
        switch (searchImgState) {
            case STATE_IDLE:
                searchImgState = STATE_SEARCHING;
                searchInBaidu();
                break;
            case STATE_SUCCESS:
                currentPageIndex = 0;
                pageCount = Integer.MAX_VALUE;
                loadFromServer();
                break;
            case STATE_SEARCHING:
                break;
        }
    }

    private void searchInBaidu() {
        ImageSearchManager.getInstance().search(imgPath, new ImageSearchManager.ISearchCallback() {

            @Override
            public void onFailed() {
                if (null != viewListener) {
                    viewListener.updateFail();
                }
                // Returning to idle lets the next refresh retry the image search.
                searchImgState = STATE_IDLE;
            }

            @Override
            public void onSuccess(JSONObject resObj) {
                // Set before parsing, so an empty match also counts as success and a later refresh
                // only pages the server list.
                searchImgState = STATE_SUCCESS;
                if (resObj == null) {
                    matchEmpty();
                } else {
                    Gson gson = HttpUtil.getGson();
                    BaiduImageSearchBean bean = gson.fromJson(
                            resObj.toString(), BaiduImageSearchBean.class);
                    if (null != bean && bean.getResult_num() > 0
                            && null != bean.getResult() && bean.getResult().size() > 0) {
                        // Earlier signatures are dropped here, and by matchEmpty for an empty
                        // result.
                        contSigns.clear();
                        String orgId = ZenletixDbUtils.getInstance().getOrgId();
                        for (BaiduImageSearchBean.ResultItem item : bean.getResult()) {
                            Gson briefGson = HttpUtil.getGson();
                            BaiduImageSearchBean.Brief briefBean = briefGson.fromJson(
                                    item.getBrief(), BaiduImageSearchBean.Brief.class);
                            // keep only matches of the current organization with a score of at least 0.5
                            if (orgId != null && orgId.equalsIgnoreCase(briefBean.getOrgID())
                                    && item.getScore() >= 0.5) {
                                contSigns.add(item.getCont_sign());
                            }
                        }
                        if (contSigns.size() <= 0) {
                            matchEmpty();
                        } else {
                            // Posted to the UI thread because this callback may run elsewhere and
                            // loadFromServer touches paging state and the view.
                            currentPageIndex = 0;
                            pageCount = Integer.MAX_VALUE;
                            UiThreadUtil.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadFromServer();
                                }
                            });
                        }
                    } else {
                        matchEmpty();
                    }
                }
            }

            private void matchEmpty() {
                contSigns.clear();
                if (viewListener != null) {
                    viewListener.updateKnowledgeList(null);
                }
            }
        });
    }

    public void loadMore() {
        // The same zero-based page check as the discovery list, applied to the image-search
        // results.
        if (currentPageIndex + 1 < pageCount) {
            currentPageIndex++;
            loadFromServer();
        } else {
            if (viewListener != null) {
                viewListener.loadMoreEnd();
            }
        }
    }

    public interface IViewListener {

        void updateKnowledgeList(List<EnterpriseKnowledgeBean.DatasBean> list);

        void addKnowledgeList(List<EnterpriseKnowledgeBean.DatasBean> list);

        void updateFail();

        void loadMoreFail();

        void loadMoreComplete();

        void loadMoreEnd();
    }
}
