package com.ixranix.community.presenter;

import android.content.Context;

import com.ixranix.community.common.CommunityConstantsData;
import com.ixranix.community.entity.CommunityBanner;
import com.ixranix.community.iView.ICommunityBannerPresent;
import com.ixranix.community.utils.JsonToBean;
import com.ixranix.http.asynchttp.Header;
import com.ixranix.http.asynchttp.HttpUtil;
import com.ixranix.http.asynchttp.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.logger.Log;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * desc  : 社区-轮播图
 * <p></p>
 */
public class CommunityBannerPresent {

    private static final String TAG = "CommunityBannerPresent";
    private Context mContext;
    private ICommunityBannerPresent iCommunityBannerPresent;

    /**
     * Without a callback, banners are fetched and logged only.
     */
    public CommunityBannerPresent(Context context) {
        this.mContext = context;
    }

    public CommunityBannerPresent(Context context, ICommunityBannerPresent iCommunityBannerPresent) {
        this.mContext = context;
        this.iCommunityBannerPresent = iCommunityBannerPresent;
    }

    /**
     * Fetches banners with status=1. It reports either the list or emptyBanner, never both.
     */
    public void getAllBanner() {
        HttpUtil.getAndHeaders(CommunityConstantsData.Base_Community_Api_Url + "bbs/communities/app/config?status=1", new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString) {
                super.onSuccess(statusCode, info, responseString);
                Log.e(TAG, "getAllBanner ---- onSuccess : statusCode : " + statusCode + "-----response:" + responseString.toString());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Log.e(TAG, "getAllBanner ---- onSuccessJSONObject : statusCode : " + statusCode + "-----response:" + response.toString());
                JSONArray datas = response.optJSONArray("datas");
                // isNull(0) is true for an empty array as well as a null first entry, so both lead
                // to emptyBanner.
                if (datas == null || datas.isNull(0)) {
                    if (iCommunityBannerPresent != null) {
                        iCommunityBannerPresent.emptyBanner();
                    }
                } else {
                    try {
                        List<CommunityBanner.DatasBean> list = JsonToBean.getBeans(datas.toString(), CommunityBanner.DatasBean.class);
                        if (iCommunityBannerPresent != null) {
                            // A parsed list can still be empty, and that also maps to emptyBanner.
                            if (!list.isEmpty())
                                iCommunityBannerPresent.getAllBanner(list);
                            else iCommunityBannerPresent.emptyBanner();
                        }
                    } catch (Exception e) {
                        // A parse failure reports through neither callback, so the view hears
                        // nothing for this request.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
