package com.zenletix.module.richscan.presenter;

import android.os.Bundle;

import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.module.enterpriseKnowledge.bean.EnterpriseKnowledgeBean;
import com.zenletix.module.richscan.bean.BaiduImageSearchBean;
import com.zenletix.module.richscan.utils.ImageSearchManager;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  结果展示presenter，（结果由知识列表 + baidu搜索图片结果 组成）
 */
public class SmartScanResultPresenter {

    public static final String EXTRA_IMAGE_PATH = "extra_image_path";
    /**
     * 分类类型 0，全部；1，微课；2，视频；3，文档；4，课程
     */
    private static final int TYPE_ALL = 0;
    private static final int TYPE_WEI_KE = 1;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_DOC = 3;
    private static final int TYPE_COURSE = 4;

    private static final int PAGE_SIZE = 10;

    private static final int STATE_IDLE = 0;
    private static final int STATE_SEARCHING = 1;
    private static final int STATE_SUCCESS = 2;

    private IViewListener viewListener;
    private int currentPageIndex = 0;
    private int pageCount = Integer.MAX_VALUE;

    private int currentType = TYPE_ALL;
    private String originImgPath = "";
    private String imgPath = "";
    /**
     * Moves from IDLE to SEARCHING to SUCCESS, and from SEARCHING back to IDLE on failure. The
     * image search runs only from IDLE, and a refresh while SEARCHING does nothing.
     */
    private int searchImgState = STATE_IDLE;
    private ArrayList<String> contSigns = new ArrayList<>();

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

    public void initState(Bundle bundle) {
        // With a null bundle, both paths stay empty.
        if (null == bundle) return;
        imgPath = bundle.getString(EXTRA_IMAGE_PATH, "");
        // originImgPath keeps the path from the bundle, while setImgPath may later change imgPath,
        // which is the one the search uses.
        originImgPath = imgPath;
    }

    public void onDestroy() {
        viewListener = null;
    }

    private String getKnowledgeTypeStr() {
        // TYPE_ALL, or any value outside 1 to 4, sends an empty knowledgeType.
        String type = "";
        switch (currentType) {
            case TYPE_ALL:
                break;
            case TYPE_WEI_KE:
                type = "XuanYes";
                break;
            case TYPE_VIDEO:
                type = "VideoKnowledge";
                break;
            case TYPE_DOC:
                type = "DocumentKnowledge";
                break;
            case TYPE_COURSE:
                type = "CourseKnowledge";
                break;
        }
        return type;
    }

    private void loadFromServer() {
        // With no matched image signs, no request is sent and the view gets a null list, as for an
        // empty match.
        if (this.contSigns.size() <= 0) {
            if (null != viewListener) viewListener.updateKnowledgeList(null);
            return;
        }

        // Query parameters are joined by hand in HashMap iteration order, which is not fixed. The
        // first one follows "?" and the rest follow "&".
        String url = ApiSuffix.KNOWLEDGES_IMAGE_SEARCH + "?";
        Map<String, String> params = new HashMap<>();
        params.put("offset", currentPageIndex * PAGE_SIZE + "");
        params.put("limit", PAGE_SIZE + "");
        params.put("knowledgeType", getKnowledgeTypeStr());

        boolean isFirst = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (isFirst) {
                url = url + key + "=" + value;
                isFirst = false;
            } else {
                url = url + "&" + key + "=" + value;
            }
        }

        // The body has the form {"images": [sign, ...]}, with one entry per matched image sign.
        JSONObject jsBody = new JSONObject();
        JSONArray jsArr = new JSONArray();
        try {
            for (String item : contSigns) {
                jsArr.put(item);
            }
            jsBody.put("images", jsArr);
        } catch (Exception e) {
            Log.e(e.getMessage());
        }

        HttpUtil.post(url, jsBody.toString(), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);

                if (null == response) {
                    if (null != viewListener) {
                        viewListener.loadMoreEnd();
                    }
                    return;
                }

                EnterpriseKnowledgeBean bean = HttpUtil.getGson().fromJson(response.toString(), EnterpriseKnowledgeBean.class);
                // Drives loadMore: the next page is requested only while currentPageIndex + 1 is
                // below this count.
                pageCount = bean.getPaging().getPages();

                if (null != viewListener) {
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
                if (null != viewListener) {
                    if (currentPageIndex == 0) {
                        viewListener.updateFail();
                    } else {
                        --currentPageIndex;
                        viewListener.loadMoreFail();
                    }
                }
            }
        });
    }

    public void resetState() {
        searchImgState = STATE_IDLE;
    }

    public void doRefresh() {
        // Only the first refresh runs the image search. After SUCCESS, refreshes reload page 0 of
        // the knowledge list using the cached contSigns.
        if (searchImgState == STATE_IDLE) {
            searchImgState = STATE_SEARCHING;
            searchInBaidu();
        } else if (searchImgState == STATE_SUCCESS) {
            currentPageIndex = 0;
            pageCount = Integer.MAX_VALUE;
            loadFromServer();
        }
    }

    private void searchInBaidu() {
        ImageSearchManager.getInstance().search(imgPath, new ImageSearchManager.ISearchCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // Set before the result is checked, so even an empty match counts as done and
                // later refreshes skip the image search.
                searchImgState = STATE_SUCCESS;
                if (null == response) {
                    matchEmpty();
                    return;
                }
                BaiduImageSearchBean isBean = HttpUtil.getGson().fromJson(response.toString(), BaiduImageSearchBean.class);
                if (null == isBean || isBean.getResult_num() <= 0 || null == isBean.getResult() || isBean.getResult().size() <= 0) {
                    matchEmpty();
                    return;
                }
                contSigns.clear();
                String orgId = ZenletixDbUtils.getInstance().getOrgId();
                for (BaiduImageSearchBean.ResultItem item : isBean.getResult()) {
                    BaiduImageSearchBean.Brief brief = HttpUtil.getGson().fromJson(item.getBrief(), BaiduImageSearchBean.Brief.class);
                    // Keeps only hits whose brief belongs to the current org and that score at
                    // least 0.5. If orgId is null, nothing is kept.
                    if (null != orgId && orgId.equalsIgnoreCase(brief.getOrgID()) && item.getScore() >= 0.5) {
                        contSigns.add(item.getCont_sign());
                    }
                }
                if (contSigns.size() <= 0) {
                    matchEmpty();
                    return;
                }
                // The knowledge request is posted to the UI thread instead of being started inside
                // the search callback.
                currentPageIndex = 0;
                pageCount = Integer.MAX_VALUE;
                UiThreadUtil.post(() -> loadFromServer());
            }

            @Override
            public void onFailed() {
                if (null != viewListener) viewListener.updateFail();
                // Going back to IDLE lets the next doRefresh run the image search again.
                searchImgState = STATE_IDLE;
            }

            private void matchEmpty() {
                contSigns.clear();
                if (null != viewListener) viewListener.updateKnowledgeList(null);
            }
        });
    }

    public void loadMore() {
        if (currentPageIndex + 1 < pageCount) {
            ++currentPageIndex;
            loadFromServer();
        } else {
            if (null != viewListener) {
                viewListener.loadMoreEnd();
            }
        }
    }

    public interface IViewListener {

        void updateKnowledgeList(List<EnterpriseKnowledgeBean.DatasBean> list);

        void addKnowledgeList(List<EnterpriseKnowledgeBean.DatasBean> list);

        void loadMoreComplete();

        void loadMoreFail();

        void loadMoreEnd();

        void updateFail();
    }
}
