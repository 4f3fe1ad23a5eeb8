package com.zenletix.presenter.findKnowledge;

import android.os.Bundle;

import com.google.gson.Gson;
import com.elteVia.common.util.CommonUtil;
import com.zenletix.module.enterpriseKnowledge.bean.ApiKnowledgeBean;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Presenter for a three-level knowledge directory tree: root, second and third levels, with
 * fetched child lists cached in dirMap by parent id.
 */
public class FindKnowledgePresenter {

    private static final String ROOT_ID = "root";

    private IViewListener viewListener;

    /**
     * Cache keyed by directory id; a present key means that level was fetched, even when its value
     * is null or empty.
     */
    private HashMap<String, List<ApiKnowledgeBean.DatasBean>> dirMap;

    public FindKnowledgePresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
        this.dirMap = new HashMap<>();
    }

    public static final String EXTRA_PRESET_DIR_ID = "extra_preset_dir_id";

    /**
     * -1 means no root directory is preselected; set only when the preset id matches a returned
     * root entry.
     */
    private int rootDirSelectIndex = -1;

    /**
     * Null when no Bundle was given; an empty string when the Bundle lacks the key, and neither
     * matches any root id.
     */
    private String presetDirID = null;

    public void initState(Bundle bundle) {
        if (bundle != null) {
            presetDirID = bundle.getString(EXTRA_PRESET_DIR_ID, "");
        }
    }

    public void onDestroy() {
        viewListener = null;
    }

    public int getRootDirSelectIndex() {
        return rootDirSelectIndex;
    }

    public void setRootDirSelectIndex(int rootDirSelectIndex) {
        this.rootDirSelectIndex = rootDirSelectIndex;
    }

    public void loadRootDir() {
        HttpUtil.get(ApiSuffix.MYCATALOGS_DEFAULT, new JsonHttpHandler() {

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Gson gson = HttpUtil.getGson();
                ApiKnowledgeBean bean = gson.fromJson(response.toString(), ApiKnowledgeBean.class);
                // A valid list is not cached under ROOT_ID; only the invalid result is stored, and
                // the view then receives null instead of that list.
                if (CommonUtil.isValid(bean.getDatas())) {
                    handleSuccess(bean.getDatas());
                } else {
                    dirMap.put(ROOT_ID, bean.getDatas());
                    handleSuccess(null);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                handleFailure();
            }

            private void handleFailure() {
                if (null != viewListener) {
                    viewListener.updateFailed();
                }
            }

            private void handleSuccess(List<ApiKnowledgeBean.DatasBean> datasBeanList) {
                // Matching ignores case; the first matching root entry wins, and without a match
                // the previous selection index is kept.
                if (CommonUtil.isValid(datasBeanList) && CommonUtil.isValid(presetDirID)) {
                    int selectIndex = -1;
                    int curIndex = 0;
                    for (ApiKnowledgeBean.DatasBean bean : datasBeanList) {
                        if (bean.getId().equalsIgnoreCase(presetDirID)) {
                            selectIndex = curIndex;
                            break;
                        }
                        curIndex++;
                    }
                    if (selectIndex >= 0) {
                        setRootDirSelectIndex(selectIndex);
                    }
                }
                if (null != viewListener) {
                    viewListener.showRootDirs(datasBeanList);
                }
            }
        });
    }

    /**
     * Uses the cached children when present, and either way goes on to fetch or show the third
     * level for every child.
     */
    public void loadSecDir(final String id) {
        if (dirMap.containsKey(id)) {
            if (null != viewListener) {
                viewListener.showSecDirs(id, dirMap.get(id));
            }
            loadThirdDir(dirMap.get(id));
        } else {
            // Logged only when the second level is actually requested from the server, not on a
            // cache hit.
            LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_CATALOGUE_SELECT);
            // No failure override, so a failed request neither caches nor notifies the view and a
            // later call retries.
            HttpUtil.get(ApiSuffix.MYSUBCATALOGS_DEFAULT + id, new JsonHttpHandler() {

                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                    super.onSuccessJSONObject(statusCode, response);
                    Gson gson = HttpUtil.getGson();
                    ApiKnowledgeBean bean = gson.fromJson(response.toString(), ApiKnowledgeBean.class);
                    dirMap.put(id, bean.getDatas());
                    if (null != viewListener) {
                        viewListener.showSecDirs(id, dirMap.get(id));
                    }
                    loadThirdDir(bean.getDatas());
                }
            });
        }
    }

    /**
     * Issues one request per uncached child, so a level with n uncached children starts n requests
     * at once; results arrive in any order.
     */
    private void loadThirdDir(List<ApiKnowledgeBean.DatasBean> datasBeanList) {
        if (CommonUtil.isValid(datasBeanList)) {
            for (final ApiKnowledgeBean.DatasBean bean : datasBeanList) {
                if (dirMap.containsKey(bean.getId())) {
                    if (null != viewListener) {
                        viewListener.showThirdDirs(bean.getId(), dirMap.get(bean.getId()));
                    }
                } else {
                    final String id = bean.getId();
                    HttpUtil.get(ApiSuffix.MYSUBCATALOGS_DEFAULT + id, new JsonHttpHandler() {

                        @Override
                        public void onSuccessJSONObject(int statusCode, JSONObject response) {
                            super.onSuccessJSONObject(statusCode, response);
                            Gson gson = HttpUtil.getGson();
                            ApiKnowledgeBean result = gson.fromJson(response.toString(), ApiKnowledgeBean.class);
                            dirMap.put(id, result.getDatas());
                            if (null != viewListener) {
                                viewListener.showThirdDirs(bean.getId(), dirMap.get(bean.getId()));
                            }
                        }
                    });
                }
            }
        }
    }

    public interface IViewListener {

        void updateFailed();

        void showRootDirs(List<ApiKnowledgeBean.DatasBean> datasBeanList);

        void showSecDirs(String id, List<ApiKnowledgeBean.DatasBean> datasBeanList);

        void showThirdDirs(String id, List<ApiKnowledgeBean.DatasBean> datasBeanList);
    }
}
