package com.zenletix.module.findKnowledge.presenter;

import android.os.Bundle;

import com.google.gson.Gson;
import com.elteVia.common.util.CommonUtil;
import com.zenletix.module.enterpriseKnowledge.bean.ApiKnowledgeBean;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class FindKnowledgePresenter {
    /**
     * Must equal FindKnowledgeFragment.EXTRA_PRESET_DIR_ID, the key the fragment declares for the
     * same argument.
     */
    public static final String EXTRA_PRESET_DIR_ID = "extra_preset_dir_id";
    private static final String ROOT_ID = "root";

    private IViewListener viewListener;
    private int rootDirSelectIndex = -1; // 第一次默认选中第一项
    private String presetDirID = null;

    /**
     * Child lists keyed by directory ID, filled from responses. loadSecDir and loadThirdDir empty
     * it before they start.
     */
    private HashMap<String, List<ApiKnowledgeBean.DatasBean>> dirMap;

    public interface IViewListener {
        void showRootDirs(List<ApiKnowledgeBean.DatasBean> dirBeans);

        void showSecDirs(String parentID, List<ApiKnowledgeBean.DatasBean> dirBeans);

        void showThirdDirs(String parentID, List<ApiKnowledgeBean.DatasBean> dirBeans);

        void updateFailed();
    }

    public FindKnowledgePresenter(IViewListener listener) {
        viewListener = listener;
        dirMap = new HashMap<>();
    }

    public void initState(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        // Falls back to an empty string when the key is absent. A null bundle leaves presetDirID
        // null.
        presetDirID = bundle.getString(EXTRA_PRESET_DIR_ID, "");
    }

    public void onDestroy() {
        // Requests already in flight still complete, but their callbacks then skip all view
        // updates.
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
            public void onSuccessJSONObject(int webCode, JSONObject jsonObject) {
                super.onSuccessJSONObject(webCode, jsonObject);
                Gson gson = HttpUtil.getGson();
                String json = !(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString(jsonObject);
                ApiKnowledgeBean knowledgeBean = (!(gson instanceof Gson) ? gson.fromJson(json, ApiKnowledgeBean.class) : NBSGsonInstrumentation.fromJson(gson, json, ApiKnowledgeBean.class));
                // A non-empty list is passed on. Otherwise the list is stored under ROOT_ID and
                // null is shown, so the fragment only hides its loading state.
                if (CommonUtil.isValid(knowledgeBean.getDatas())) {
                    handleSuccess(knowledgeBean.getDatas());
                } else {
                    dirMap.put(ROOT_ID, knowledgeBean.getDatas());
                    handleSuccess(null);
                }
            }

            public void onFailure(int webCode, String msg) {
                super.onFailure(webCode, msg);
                handleFailure();
            }

            private void handleFailure() {
                if (viewListener != null) {
                    viewListener.updateFailed();
                }
            }

            private void handleSuccess(final List<ApiKnowledgeBean.DatasBean> dirBeans) {
                // Selects the preset root directory if it is in the list. IDs are compared
                // ignoring case and the first match wins; a match at the third entry sets index 2.
                // Without a match the previous index stays, and at -1 the fragment picks the first
                // entry.
                if (CommonUtil.isValid(dirBeans) && CommonUtil.isValid(presetDirID)) {
                    int index = -1;
                    int tempIndex = 0;
                    for (ApiKnowledgeBean.DatasBean bean : dirBeans) {
                        if (bean.getId().equalsIgnoreCase(presetDirID)) {
                            index = tempIndex;
                            break;
                        }
                        tempIndex++;
                    }
                    if (index >= 0) {
                        setRootDirSelectIndex(index);
                    }
                }
                if (viewListener != null) {
                    viewListener.showRootDirs(dirBeans);
                }
            }

        });
    }

    private void clearDirMap() {
        if (dirMap != null) {
            dirMap.clear();
        }
    }

    public void loadSecDir(final String dirID) {
        clearDirMap();
        if (dirMap.containsKey(dirID)) {
            if (viewListener != null) {
                viewListener.showSecDirs(dirID, dirMap.get(dirID));
            }
            loadThirdDir(dirMap.get(dirID));
        } else {
            // Logs a directory selection before each second-level request.
            LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_CATALOGUE_SELECT);
            HttpUtil.get(ApiSuffix.MYSUBCATALOGS_DEFAULT + dirID, new JsonHttpHandler() {
                public void onSuccessJSONObject(int webCode, JSONObject jsonObject) {
                    super.onSuccessJSONObject(webCode, jsonObject);
                    Gson gson = HttpUtil.getGson();
                    String json = !(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString(jsonObject);
                    ApiKnowledgeBean knowledgeBean = (!(gson instanceof Gson) ? gson.fromJson(json, ApiKnowledgeBean.class) : NBSGsonInstrumentation.fromJson(gson, json, ApiKnowledgeBean.class));
                    // The list is stored and then delivered with its parent ID, so the fragment
                    // can drop stale replies. After that, each child's own children are requested.
                    dirMap.put(dirID, knowledgeBean.getDatas());
                    if (viewListener != null) {
                        viewListener.showSecDirs(dirID, dirMap.get(dirID));
                    }
                    loadThirdDir(knowledgeBean.getDatas());
                }
            });
        }
    }

    /**
     * A null or empty list sends no requests. Otherwise one request goes out per child directory,
     * all in flight at once, and each result is delivered under that child's ID.
     */
    private void loadThirdDir(List<ApiKnowledgeBean.DatasBean> dirBeans) {
        clearDirMap();
        if (CommonUtil.isValid(dirBeans)) {
            for (final ApiKnowledgeBean.DatasBean bean : dirBeans) {
                if (dirMap.containsKey(bean.getId())) {
                    if (viewListener != null) {
                        viewListener.showThirdDirs(bean.getId(), dirMap.get(bean.getId()));
                    }
                } else {
                    final String dirID = bean.getId();
                    HttpUtil.get(ApiSuffix.MYSUBCATALOGS_DEFAULT + dirID, new JsonHttpHandler() {
                        @Override
                        public void onSuccessJSONObject(int webCode, JSONObject jsonObject) {
                            super.onSuccessJSONObject(webCode, jsonObject);
                            Gson gson = HttpUtil.getGson();
                            String json = !(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString(jsonObject);
                            ApiKnowledgeBean knowledgeBean = (!(gson instanceof Gson) ? gson.fromJson(json, ApiKnowledgeBean.class) : NBSGsonInstrumentation.fromJson(gson, json, ApiKnowledgeBean.class));

                            dirMap.put(dirID, knowledgeBean.getDatas());
                            if (viewListener != null) {
                                viewListener.showThirdDirs(bean.getId(), dirMap.get(bean.getId()));
                            }
                        }
                    });
                }
            }
        }

    }

}
