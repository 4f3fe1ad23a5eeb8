/*
 * Fills the base presenter's tree with shop areas and its item list with shops from the shop
 * endpoint, keyed by areaId while browsing and by shopName while searching. Answers go through
 * parseShops, which also reports the page count through a one-element array. An area can't be
 * picked as a whole, so asking for all of its shops only reports a failure.
 */
package com.zalterix.sdk.selector.presenter;

import android.content.Context;

import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.selector.bean.DepData;
import com.zalterix.sdk.selector.bean.ItemEntry;
import com.zalterix.sdk.selector.beanprase.ShopAreaBean;
import com.zalterix.sdk.selector.constant.Constant;
import com.blankj.utilcode.util.GsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Selecting a shop (selectType 1): the areas (Constant.AREA_LIST) and the shops of the current
 * area (Constant.SHOP_LIST), page by page, or found by name. A shop row carries its address as
 * its description.
 */
public class ShopManagementSelectPresenter extends BaseMangementSelectPrensenter {

    public ShopManagementSelectPresenter(IViewListener viewListener, Context context) {
        super(viewListener, context);
    }

    @Override
    protected String getDepUrl() {
        return Constant.AREA_LIST;
    }

    @Override
    protected List<DepData> parseDeps(String json) {
        ShopAreaBean bean = GsonUtils.fromJson(json, ShopAreaBean.class);
        return bean == null ? null : bean.getDatas();
    }

    @Override
    protected void loadItems() {
        // Captured so that an answer for a page or area the user has since left is dropped.
        final int page = currentPageIndex;
        final String areaId = currentDepID;
        if (areaId.length() == 0) {
            // At the top no shops are listed; zero pages ends loading more at once.
            onItemsPage(null, 0);
            return;
        }
        Map<String, String> params = pageParams();
        params.put("areaId", areaId);
        get(Constant.SHOP_LIST, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String response) {
                if (page != currentPageIndex || !areaId.equals(currentDepID)) {
                    return;
                }
                int[] pages = new int[1];
                List<ItemEntry> shops = parseShops(response, pages);
                // An unparseable answer is handled like a failed request.
                if (shops == null) {
                    onItemsFail();
                } else {
                    onItemsPage(shops, pages[0]);
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String response, Throwable throwable) {
                onItemsFail();
            }
        });
    }

    @Override
    public void loadUserFromServer(String keyword) {
        Map<String, String> params = pageParams();
        // Searches always start from the first page, so at most PAGE_SIZE shops come back.
        params.put("offset", "0");
        params.put("shopName", keyword);
        get(Constant.SHOP_LIST, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String response) {
                if (viewListener != null) {
                    // A null list from an unparseable answer reaches the view the same way as a
                    // failed search.
                    viewListener.updateSearchUsers(parseShops(response, new int[1]));
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String response, Throwable throwable) {
                if (viewListener != null) {
                    viewListener.updateSearchUsers(null);
                }
            }
        });
    }

    /** Shops are picked one at a time: an area can't be taken as a whole. */
    @Override
    public void loadUserByDepartmentId(String depId, int position) {
        if (viewListener != null) {
            viewListener.updateFail();
        }
    }

    /** {"paging":{"pages":n},"datas":[{"pid","shopName","address"}]}; null for another form. */
    static List<ItemEntry> parseShops(String response, int[] pages) {
        try {
            JSONObject object = new JSONObject(response);
            JSONObject paging = object.optJSONObject("paging");
            // Without paging data the answer counts as one page.
            pages[0] = paging == null ? 1 : paging.optInt("pages", 1);
            JSONArray datas = object.optJSONArray("datas");
            List<ItemEntry> shops = new ArrayList<>();
            for (int i = 0; datas != null && i < datas.length(); i++) {
                JSONObject shop = datas.getJSONObject(i);
                // The shop's pid becomes the row id; a missing address leaves the description
                // null, and no picture is set.
                shops.add(new ItemEntry(false, shop.optString("pid"), shop.optString("shopName"),
                        shop.optString("address", null), null));
            }
            return shops;
        } catch (Exception e) {
            // A JSON error anywhere gives null rather than a partial list.
            return null;
        }
    }
}
