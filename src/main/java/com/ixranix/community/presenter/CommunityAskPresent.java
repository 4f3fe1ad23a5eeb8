package com.ixranix.community.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ixranix.community.R;
import com.ixranix.community.common.CommunityConstantsData;
import com.ixranix.community.entity.CommunityQaModule;
import com.ixranix.community.iView.ICommunityAskPresent;
import com.ixranix.community.utils.JsonToBean;
import com.ixranix.community.utils.SharedPreferencesUtil;
import com.ixranix.http.asynchttp.Header;
import com.ixranix.http.asynchttp.HttpUtil;
import com.ixranix.http.asynchttp.JsonObjectUtils;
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
 * desc  : 社区-问答
 * <p></p>
 */
public class CommunityAskPresent {
    private static final String TAG = "CommunityAskPresent";

    private Context mContext;
    private SharedPreferencesUtil spf;
    private ICommunityAskPresent iCommunityAskPresent;

    public CommunityAskPresent(Context context) {
        this.mContext = context;
        spf = new SharedPreferencesUtil(context);
    }

    /**
     * Without a callback, requests still run, but lists and success are not delivered.
     */
    public CommunityAskPresent(ICommunityAskPresent iCommunityAskPresent,Context context) {
        this.mContext = context;
        spf = new SharedPreferencesUtil(context);
        this.iCommunityAskPresent = iCommunityAskPresent;
    }

    public void getExpertList(){

    }

    /**
     * 获取求助列表
     * @param queryString:搜索关键字
     * @param offset:起始查询
     * @param mSortType:排序标识
     */
    public void getCommunityAskList(String queryString,int offset,String mSortType){
        // searchKey is sent as given, so an empty or null search is up to the caller. isTop is
        // fixed at 0, so pinned questions are not requested here. No limit is sent, which leaves
        // the page size to the server.
        Map<String,Object> strJsons = new HashMap<>();
        strJsons.put("searchKey", queryString);
        strJsons.put("offset", offset);
        strJsons.put("isTop", 0);
        // mSortType picks the sort field. The direction is always descending.
        strJsons.put("orderby",mSortType);
        strJsons.put("direction","DESC");
        HttpUtil.postAndHeadersEntity(CommunityConstantsData.Base_Community_Api_Url+"bbs/questions/list", strJsons, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString) {
                super.onSuccess(statusCode, info, responseString);
                Log.e(TAG, "getCommunityAskList ---- onSuccess : statusCode : " + statusCode + "-----response:" + responseString.toString());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Toast.makeText(mContext, JsonObjectUtils.getErrorMessage(responseString),Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Log.e(TAG, "getCommunityAskList ---- onSuccessJSONObject : statusCode : " + statusCode + "-----response" + response.toString());
                JSONArray datas = response.optJSONArray("datas");
                if (datas == null) {
                    datas = new JSONArray();
                }
                try {
                    // A response without paging throws here, and the list callback is skipped. A
                    // missing count becomes 0.
                    JSONObject paging = response.getJSONObject("paging");
                    int count = paging.optInt("count");
                    // Unlike the home list, questions are passed on without copying logoUrl into
                    // images.
                    List<CommunityQaModule.DatasBean> list = JsonToBean.getBeans(datas.toString(), CommunityQaModule.DatasBean.class);
                    if (iCommunityAskPresent!=null){
                        iCommunityAskPresent.getAskList(list,count);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 发布问答
     * @param catalogId : 版块id
     * @param content : 标题
     * @param description:内容文本
     * @param rewardPoint:悬赏
     * @param images:图片数组
     * @param imageSize:图片尺寸
     * @param shareSetting:分享范围设置
     * @param isAnonymous:是否匿名
     */
    public void publishAsk(String catalogId,String content,String description,
                           int rewardPoint,String images,String imageSize,int shareSetting
            ,int isAnonymous){
        // Questions carry rewardPoint instead of a type field. The title goes in content and the
        // body text in description.
        Map<String,Object> strJsons = new HashMap<>();
        strJsons.put("catalogId" , catalogId);
        strJsons.put("content" , content);
        strJsons.put("images" , images);
        strJsons.put("imageSize" , imageSize);
        strJsons.put("description" , description);
        strJsons.put("rewardPoint" , rewardPoint);
        strJsons.put("shareSetting",shareSetting);
        strJsons.put("isAnonymous",isAnonymous);

        Log.e("publishAsk>>>",strJsons.toString());

        HttpUtil.postAndHeadersEntity(CommunityConstantsData.Base_Community_Api_Url+"bbs/questions"
                +"?app=1", strJsons, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString) {
                super.onSuccess(statusCode, info, responseString);
                Log.e(TAG, "publishAsk ---- onSuccess : statusCode : " + statusCode + "-----response:" + responseString.toString());
                // Only 201 Created triggers publishSuc. Other success codes are only logged.
                if (statusCode==201){
                    if (iCommunityAskPresent!=null){
                        iCommunityAskPresent.publishSuc();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // The invalid-expert error key gets a localized message. Every other error shows
                // the server's own message.
                if (JsonObjectUtils.getErrorKey(responseString)!=null
                        &&"apis.question.validation.invalid.expert"
                        .equals(JsonObjectUtils.getErrorKey(responseString))){
                    Toast.makeText(mContext, mContext.getResources()
                            .getString(R.string.community_invalid_experts),Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(mContext, JsonObjectUtils.getErrorMessage(responseString),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 编辑问答
     * @param questionId : 问答id
     * @param catalogId : 版块id
     * @param content : 标题
     * @param description:内容文本
     * @param rewardPoint:悬赏
     * @param images:图片数组
     * @param imageSize:图片尺寸
     * @param shareSetting:分享范围设置
     * @param isAnonymous:是否匿名
     */
    public void eidtAsk(String questionId,String catalogId,String content,String description,
                        int rewardPoint,String images,String imageSize,int shareSetting
            ,int isAnonymous){
        // Sends the same fields as publishAsk. Only the method (PUT) and the id in the path
        // differ, so changes to one body should be mirrored in the other.
        Map<String,Object> strJsons = new HashMap<>();
        strJsons.put("catalogId" , catalogId);
        strJsons.put("content" , content);
        strJsons.put("images" , images);
        strJsons.put("imageSize" , imageSize);
        strJsons.put("description" , description);
        strJsons.put("rewardPoint" , rewardPoint);
        strJsons.put("shareSetting",shareSetting);
        strJsons.put("isAnonymous",isAnonymous);

        HttpUtil.putAndHeadersEntity(CommunityConstantsData.Base_Community_Api_Url+"bbs/questions/"
                +questionId+"?app=1", strJsons, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString) {
                super.onSuccess(statusCode, info, responseString);
                Log.e(TAG, "publishAsk ---- onSuccess : statusCode : " + statusCode + "-----response:" + responseString.toString());
                // Edit success is 204 No Content. publishSuc serves both publish and edit, so the
                // view cannot tell them apart.
                if (statusCode==204){
                    if (iCommunityAskPresent!=null){
                        iCommunityAskPresent.publishSuc();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Same error mapping as publishAsk. Keep the two in step.
                if (JsonObjectUtils.getErrorKey(responseString)!=null
                        &&"apis.question.validation.invalid.expert"
                        .equals(JsonObjectUtils.getErrorKey(responseString))){
                    Toast.makeText(mContext, mContext.getResources()
                            .getString(R.string.community_invalid_experts),Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(mContext, JsonObjectUtils.getErrorMessage(responseString),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
