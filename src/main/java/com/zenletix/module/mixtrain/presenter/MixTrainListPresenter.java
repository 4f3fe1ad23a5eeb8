package com.zenletix.module.mixtrain.presenter;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privalio.common.util.BundleUtil;
import com.zenletix.module.mixtrain.bean.MixTrainListBean;
import com.zenletix.module.mixtrain.contract.MixTrainListContract;
import com.zenletix.module.mixtrain.util.MixTrainUtils;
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
 * Presenter for the paged mix-train list. It tracks which tab is shown (processing or completed)
 * and how far paging has got. The public keys are intent extra names that MixTrainUtils also uses
 * when opening a project.
 */
public class MixTrainListPresenter implements MixTrainListContract.Presenter {

    public static final String MIX_TRAIN_TASK_ID = "taskId";
    public static final String MIX_TRAIN_TASK_NAME = "taskName";
    public static final String MIX_TRAIN_TASK_PRINCIPAL = "principals";
    public static final String MIX_TRAIN_TASK_PERIOD_ORDER = "periodSkipped";
    public static final String MIX_TRAIN_TASK_TIME = "startTime";
    public static final String MIX_TRAIN_TASK_TIME_END = "endTime";
    public static final String MIX_TRAIN_TASK_GROUP_ID = "groupId";
    public static final String MIX_TRAIN_TASK_SCENE_TYPE = "sceneType";
    public static final String MIX_TRAIN_TASK_SCENE_ICON = "sceneIco";
    public static final String MIX_TRAIN_TASK_DESC = "description";
    public static final String MIX_TRAIN_TASK_STATUS = "taskStatus";
    public static final String MIX_TRAIN_TASK_CHAT_ID = "chatId";
    /**
     * Holds the same string as MIX_TRAIN_TASK_SCENE_TYPE, so both names read and write one extra.
     */
    public static final String MIX_TRAIN_TASK_SCENETYPE = "sceneType";
    public static final int TYPE_MIXTRAIN_PROCESSING = 0;
    public static final int TYPE_MIX_TRAIN_COMPLETED = 1;
    private static final int PAGE_SIZE = 10;
    private static final String CURRENT_KEY_LIST_TYPE = "current_list_type";
    private MixTrainListContract.View view;
    private int currentType = TYPE_MIXTRAIN_PROCESSING;

    private int currentPageIndex = 0;
    /**
     * Stays at Integer.MAX_VALUE until the first response reports the real page count, so loadMore
     * never refuses before then.
     */
    private int pageCount = Integer.MAX_VALUE;

    public MixTrainListPresenter(MixTrainListContract.View view) {
        this.view = view;
        this.view.setPresenter(this);

    }

    @Override
    public void start() {
        // Going back to page 0 makes the next success replace the list instead of appending to it.
        currentPageIndex = 0;
        pageCount = Integer.MAX_VALUE;
        loadFromServer();
    }

    private void loadFromServer() {
        Map<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(PAGE_SIZE));
        // The page index is zero-based, so the offset is page times page size, e.g. page 2 gives
        // offset 20.
        params.put("offset", currentPageIndex * PAGE_SIZE + "");
        params.put("orgId", ZenletixDbUtils.getInstance().getOrgId());
        // Type 0 asks for status 1 and type 1 for status 2; any other type sends no status filter.
        if (currentType == TYPE_MIXTRAIN_PROCESSING) {
            params.put("status", "1");
        } else if (currentType == TYPE_MIX_TRAIN_COMPLETED) {
            params.put("status", "2");
        }
        HttpUtil.get(ApiSuffix.MIX_TRAIN_LIST, params, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject jsonObject) {
                super.onSuccessJSONObject(statusCode, jsonObject);
                if (jsonObject == null) {
                    if (view != null) {
                        view.loadMoreEnd();
                    }
                    return;
                }
                MixTrainListBean bean = JsonToBean.getBean(jsonObject.toString(), MixTrainListBean.class);
                pageCount = bean.getPaging().getPages();
                if (view != null) {
                    // Page 0 replaces the shown list; later pages are appended to it.
                    if (currentPageIndex == 0) {
                        view.updateMixTrainList(bean.getDatas());
                    } else {
                        view.addMixTrainList(bean.getDatas());
                    }
                    view.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                if (currentPageIndex > 0) {
                    currentPageIndex--;
                }
                if (view != null) {
                    view.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void restoreState(Bundle state) {
        if (state == null)
            return;
        // A missing key falls back to the processing tab.
        currentType = BundleUtil.getInt(CURRENT_KEY_LIST_TYPE, TYPE_MIXTRAIN_PROCESSING, state);
    }

    @Override
    public void saveState(Bundle outState) {
        outState.putInt(CURRENT_KEY_LIST_TYPE, currentType);
    }

    @Override
    public int getCurrentType() {
        return currentType;
    }

    @Override
    public void loadMore() {
        // Example: with pageCount 3 and index 2, 3 < 3 is false, so loadMoreEnd is called and no
        // request is sent.
        if (currentPageIndex + 1 < pageCount) {
            currentPageIndex++;
            loadFromServer();
        } else {
            if (view != null) {
                view.loadMoreEnd();
            }
        }

    }

    @Override
    public void setCurrentType(int currentType) {
        // Only stores the type; paging is not reset and nothing reloads until start() runs.
        this.currentType = currentType;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<MixTrainListBean.DatasBean> itemList = adapter.getData();
        String id = itemList.get(position).getId();
        MixTrainUtils.openMixDetail(id);
    }

    @Override
    public void getHonorSetting() {
        // Reads the org parameter "HideTheHonorList". The raw "data" string goes to the view, or
        // an empty string when the response has no JSON body.
        HttpUtil.get(String.format(ApiSuffix.GET_PARAMETER_URL, ZenletixDbUtils.getInstance().getOrgId(), "HideTheHonorList"), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject responseJO) {
                super.onSuccessJSONObject(statusCode, responseJO);
                if (responseJO != null) {
                    String setting = responseJO.optString("data");
                    view.currentHonorSetting(setting);
                } else {
                    view.currentHonorSetting("");
                }
            }
        });
    }
}
