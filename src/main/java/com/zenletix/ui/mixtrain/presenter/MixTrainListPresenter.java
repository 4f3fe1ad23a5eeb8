package com.zenletix.ui.mixtrain.presenter;

import android.os.Bundle;

import com.privalio.common.util.BundleUtil;
import com.zenletix.module.mixtrain.bean.MixTrainListBean;
import com.zenletix.ui.mixtrain.contract.MixTrainListContract;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Paged list of mixed trainings, filtered by the current type, "processing" or "completed".
 */
public class MixTrainListPresenter implements MixTrainListContract.Presenter {
    private static final String CURRENT_KEY_LIST_TYPE = "current_list_type";
    public static final int TYPE_MIXTRAIN_PROCESSING = 0;
    public static final int TYPE_MIXTRAIN__COMPLETED = 1;

    private static final int PAGE_SIZE = 10;

    private MixTrainListContract.View view;
    private int currentType = TYPE_MIXTRAIN_PROCESSING;
    private int currentPageIndex = 0;
    /**
     * Starts unbounded so the first page can always be requested; it is replaced by the server
     * page count after each success.
     */
    private int pageCount = Integer.MAX_VALUE;

    public MixTrainListPresenter(MixTrainListContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    /**
     * Resets paging to the first page; the view then replaces its list instead of appending to it.
     */
    @Override
    public void start() {
        currentPageIndex = 0;
        pageCount = Integer.MAX_VALUE;
        loadFromServer();
    }

    private void loadFromServer() {

        Map<String, String> params = new HashMap<>();
        params.put("limit", "" + PAGE_SIZE);
        // The offset is counted in items, not pages: page 2 gives offset 20.
        params.put("offset", "" + currentPageIndex * PAGE_SIZE);
        params.put("orgId", ZenletixDbUtils.getInstance().getOrgId());
        // Processing is sent as status 1 and completed as status 2; any other type sends no status
        // filter.
        if (this.currentType == TYPE_MIXTRAIN_PROCESSING) {
            params.put("status", "1");
        } else if (this.currentType == TYPE_MIXTRAIN__COMPLETED) {
            params.put("status", "2");
        }
        HttpUtil.get(ApiSuffix.MIX_TRAIN_LIST, params, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                if (response == null) {
                    if (view != null) {
                        view.loadMoreEnd();
                    }
                } else {
                    MixTrainListBean result = JsonToBean.getBean(response.toString(), MixTrainListBean.class);
                    pageCount = result.getPaging().getPages();
                    if (view != null) {
                        // Page 0 replaces the list and later pages append to it.
                        if (currentPageIndex == 0) {
                            view.updateMixTrainList(result.getDatas());
                        } else {
                            view.addMixTrainList(result.getDatas());
                        }
                        view.loadMoreComplete();
                    }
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

    /**
     * Restores the list type from the bundle, defaulting to processing; paging is not restored and
     * starts again from the next start call.
     */
    @Override
    public void restoreState(Bundle bundle) {
        if (bundle != null) {
            this.currentType = BundleUtil.getInt(CURRENT_KEY_LIST_TYPE, MixTrainListPresenter.TYPE_MIXTRAIN_PROCESSING, bundle);
        }
    }

    @Override
    public void saveState(Bundle bundle) {
        bundle.putInt(CURRENT_KEY_LIST_TYPE, currentType);
    }

    @Override
    public int getCurrentType() {
        return currentType;
    }

    /**
     * Requests the next page only while it is below the page count, for example pages 0 to 2 when
     * the count is 3; otherwise it tells the view that the end has been reached.
     */
    @Override
    public void loadMore() {
        if ((currentPageIndex + 1) < pageCount) {
            currentPageIndex++;
            loadFromServer();
        } else {
            if (view != null) {
                view.loadMoreEnd();
            }
        }
    }

    /**
     * Only stores the type; the list is not reloaded until start is called.
     */
    @Override
    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }
}
