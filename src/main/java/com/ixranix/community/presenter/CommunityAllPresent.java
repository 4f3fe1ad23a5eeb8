package com.ixranix.community.presenter;

import android.content.Context;

import com.ixranix.community.common.CommunityConstantsData;
import com.ixranix.community.entity.CommunityModule;
import com.ixranix.community.iView.ICommunityAllPostPresent;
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
 *
 * desc  : 社区-全部
 * <p></p>
 */
public class CommunityAllPresent {
    private static final String TAG = "CommunityAllPresent";

    private Context mContext;
    private SharedPreferencesUtil spf;
    private ICommunityAllPostPresent iCommunityAllPostPresent;

    /**
     * Without a callback, getAllPost still sends the request, but results are only logged.
     */
    public CommunityAllPresent(Context context) {
        this.mContext = context;
        spf = new SharedPreferencesUtil(context);
    }

    public CommunityAllPresent(Context context, ICommunityAllPostPresent iCommunityAllPostPresent){
        mContext = context;
        spf = new SharedPreferencesUtil(context);
        this.iCommunityAllPostPresent = iCommunityAllPostPresent;
    }


    /**
     * Loads one page of home posts. isTop == 1 asks for all pinned posts in one request. Any other
     * value pages normal posts sorted by mSortType.
     */
    public void getAllPost(int offset, int isTop,String mSortType) {
        Map<String,Object> entity = new HashMap<>();
        entity.put("offset", offset);
        entity.put("isTop", isTop);
        // Pinned posts use a limit of 100000 so one call returns them all. Normal pages hold 20.
        entity.put("limit", isTop==1?100000:20);
        // Sort order applies only to the normal list. Pinned posts are sent without orderby.
        if (isTop!=1){
            entity.put("orderby", mSortType);
        }
        entity.put("direction", "DESC");

        HttpUtil.postAndHeadersEntity(CommunityConstantsData.Base_Community_Api_Url+"bbs/communities/home", entity, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString) {
                super.onSuccess(statusCode, info, responseString);
                Log.e(TAG, "getAllPost ---- onSuccess : statusCode : " + statusCode + "-----response:" + responseString.toString());
            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Log.e(TAG, "getAllPost ---- onSuccessJSONObject : statusCode : " + statusCode + "-----response:" + response.toString());
                JSONArray datas = response.optJSONArray("datas");
                try {
                    // getJSONObject throws when paging is absent, and then no callback is made.
                    JSONObject paging = response.getJSONObject("paging");
                    // optInt gives 0 when count is missing.
                    int count = paging.optInt("count");
                    List<CommunityModule.DatasBean> list = JsonToBean.getBeans(datas.toString(), CommunityModule.DatasBean.class);
                    // Copies a non-empty logoUrl into images so the logo is shown as the post
                    // image. Null entries stay in the list untouched.
                    if (list!=null&&list.size()>0){
                        for (int i=0;i<list.size();i++){
                            if (list.get(i)!=null){
                                if (list.get(i).getLogoUrl()!=null&&!"".equals(list.get(i).getLogoUrl())){
                                    list.get(i).setImages(list.get(i).getLogoUrl());
                                }
                            }
                        }
                    }
                    // isTop is turned back into a boolean so the view can tell the pinned result
                    // from a normal page.
                    if (iCommunityAllPostPresent!=null){
                        iCommunityAllPostPresent.getAllPost(list,count,isTop==1?true:false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.e(TAG, "getAllPost ---- onFailure : statusCode : " + statusCode + "-----response:" + responseString);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

}
