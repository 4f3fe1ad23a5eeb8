package com.ixranix.community.presenter;

import android.content.Context;

import com.ixranix.community.common.CommunityConstantsData;
import com.ixranix.community.entity.CommunityEssence;
import com.ixranix.community.iView.ICommunityEssencePresent;
import com.ixranix.community.utils.JsonToBean;
import com.ixranix.community.utils.SharedPreferencesUtil;
import com.ixranix.http.asynchttp.Header;
import com.ixranix.http.asynchttp.HttpUtil;
import com.ixranix.http.asynchttp.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.logger.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the essence post list. The one-argument constructor leaves the view null, and
 * results are then dropped.
 */
public class CommunityEssencePresent {
    private static final String TAG = CommunityEssencePresent.class.getSimpleName();
    private Context mContext;
    private ICommunityEssencePresent iCommunityEssencePresent;
    private SharedPreferencesUtil spf;

    public CommunityEssencePresent(Context mContext) {
        this.mContext = mContext;
        spf = new SharedPreferencesUtil(mContext);
    }

    public CommunityEssencePresent(Context mContext, ICommunityEssencePresent iCommunityEssencePresent) {
        this.mContext = mContext;
        this.spf = new SharedPreferencesUtil(mContext);
        this.iCommunityEssencePresent = iCommunityEssencePresent;
    }

    /**
     * 精华帖子列表
     *
     * @param offset  偏移量
     * @param orderBy 排序字段名称
     */
    public void getAllEssencePost(final int offset, String orderBy) {
        // offset is the paging start. essence=1 and isTop=0 are fixed filters, and the order is
        // always descending on orderBy.
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        params.put("essence", 1);
        params.put("isTop", 0);
        params.put("orderby", orderBy);
        params.put("direction", "DESC");

        HttpUtil.postAndHeadersEntity(CommunityConstantsData.Base_Community_Api_Url + "bbs/posts/list", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, HttpInfo httpInfo, String s) {
                super.onSuccess(i, httpInfo, s);
                Log.e(TAG, "getAllEssencePost ---- onSuccess : statusCode : " + i + "-----response:" + s.toString());
            }

            @Override
            public void onSuccessJSONObject(int i, JSONObject response) {
                super.onSuccessJSONObject(i, response);
                Log.e(TAG, "getAllEssencePost ---- onSuccessJSONObject : statusCode : " + i + "-----response:" + response.toString());
                JSONArray array = response.optJSONArray("datas");
                if (array == null) {
                    array = new JSONArray();
                }
                try {
                    // The total comes from paging.count and is 0 if count is missing. A missing
                    // "paging" object throws, the exception is printed and the view receives
                    // nothing.
                    int count = response.getJSONObject("paging").optInt("count");
                    List<CommunityEssence.DatasBean> list = JsonToBean.getBeans(array.toString(), CommunityEssence.DatasBean.class);
                    if (iCommunityEssencePresent != null) {
                        iCommunityEssencePresent.getAllEssencePost(list, count);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
                Log.e(TAG, "getAllEssencePost ---- onFailure : statusCode : " + i + "-----response:" + s);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
