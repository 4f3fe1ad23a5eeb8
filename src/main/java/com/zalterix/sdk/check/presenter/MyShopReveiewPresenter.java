/*
 * Loads the items of one shop's check, filtered by qualifiedType, and lets the owner take on
 * chosen items. The same answer is parsed as one of two beans depending on its shape: if any
 * top-level item has a non-empty childItems array it becomes MyShopReviewBean for ReviewInfo,
 * otherwise MyShopReviewThirdBean for ReviewCheckInfo. onFinish calls both finish callbacks,
 * whichever branch was taken.
 */
package com.zalterix.sdk.check.presenter;

import android.content.Context;

import com.zalterix.http.NetWorkUtils;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.iview.IReviewCheck;
import com.zalterix.sdk.check.model.MyShopReviewBean;
import com.zalterix.sdk.check.model.MyShopReviewThirdBean;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The items of the check of one of the user's shops, filtered by result, and the owner taking on
 * the chosen items. A template with categories comes to ReviewInfo; a flat list of items (a
 * template without categories) to ReviewCheckInfo.
 */
public class MyShopReveiewPresenter extends BasePresenter {

    private final IReviewCheck view;

    public MyShopReveiewPresenter(Context context, IReviewCheck view) {
        super(context);
        this.view = view;
    }

    /** @param qualifiedType "0" all, "3" failed, "2" not applicable */
    public void getTemplateList(String url, String shopId, String qualifiedType) {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("qualifiedType", qualifiedType);
        // Parse failures, including an answer that is not a JSON object, and transport failures
        // both show the common_nodata toast.
        NetWorkUtils.getInstance().post(context, url, headers(), params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String response) {
                try {
                    if (hasCategories(response)) {
                        view.ReviewInfo(GsonUtils.fromJson(response, MyShopReviewBean.class));
                    } else {
                        view.ReviewCheckInfo(GsonUtils.fromJson(response, MyShopReviewThirdBean.class));
                    }
                } catch (Exception e) {
                    ToastUtils.showShort(context.getString(R.string.common_nodata));
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String response, Throwable throwable) {
                ToastUtils.showShort(context.getString(R.string.common_nodata));
            }

            @Override
            public void onFinish() {
                // Both are called because which shape arrived is not tracked here.
                view.ReviewInfoFinish();
                view.ReviewCheckFinish();
            }
        });
    }

    private static boolean hasCategories(String response) throws Exception {
        // A missing items array means no categories; the scan stops at the first item with
        // children, e.g. items [{childItems:[]},{childItems:[x]}] returns true at the second.
        JSONArray items = new JSONObject(response).optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            // getJSONObject throws if an entry is not an object, which the caller's catch turns
            // into the no-data toast.
            JSONArray children = items.getJSONObject(i).optJSONArray("childItems");
            if (children != null && children.length() > 0) {
                return true;
            }
        }
        return false;
    }

    /** The owner takes on the items (a JSON array of their pids). */
    public void getOwnerList(String url, String shopId, String itemIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        // itemIds is sent as one string holding a JSON array of pids, not as a list.
        params.put("itemIds", itemIds);
        NetWorkUtils.getInstance().post(context, url, headers(), params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String response) {
                // OwnInfo carries no data; any onSuccess counts as the items taken on.
                view.OwnInfo();
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String response, Throwable throwable) {
                ToastUtils.showShort(context.getString(R.string.check_save_failed));
            }

            @Override
            public void onFinish() {
                view.OwnInfoFinish();
            }
        });
    }
}
