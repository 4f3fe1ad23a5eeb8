package com.ixranix.community.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ixranix.community.common.CommunityConstantsData;
import com.ixranix.community.iView.ICommunityArticlePresent;
import com.ixranix.community.utils.SharedPreferencesUtil;
import com.ixranix.http.asynchttp.Header;
import com.ixranix.http.asynchttp.HttpUtil;
import com.ixranix.http.asynchttp.JsonObjectUtils;
import com.ixranix.http.asynchttp.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.logger.Log;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * desc  : 社区-文章
 * <p></p>
 */
public class CommunityArticlePresent {
    private static final String TAG = "CommunityArticlePresent";

    private Context mContext;
    private SharedPreferencesUtil spf;
    private ICommunityArticlePresent iCommunityArticlePresent;

    /**
     * Without a callback, publish and edit still run, but success is not reported.
     */
    public CommunityArticlePresent(Context context) {
        this.mContext = context;
        spf = new SharedPreferencesUtil(context);
    }

    public CommunityArticlePresent(ICommunityArticlePresent iCommunityArticlePresent,Context context) {
        this.mContext = context;
        spf = new SharedPreferencesUtil(context);
        this.iCommunityArticlePresent = iCommunityArticlePresent;
    }

    /**
     * 发布文章
     * @param catalogId : 版块id
     * @param content : 文章内容
     * @param description:文章简介
     * @param images:文章图片
     * @param imageSize:图片尺寸
     * @param shareSetting:分享范围设置
     * @param isAnonymous:是否匿名
     */
    public void publishArticle(String catalogId,String content,String description,String images
            ,String imageSize,int shareSetting,int isAnonymous){
        // type 1 marks the post as an article. editArticle sends the same keys plus
        // descriptionHtml.
        Map<String,Object> strJsons = new HashMap<>();
        strJsons.put("catalogId",catalogId);
        strJsons.put("type",1);
        strJsons.put("content",content);
        strJsons.put("description",description);
        strJsons.put("images",images);
        strJsons.put("imageSize",imageSize);
        strJsons.put("shareSetting",shareSetting);
        strJsons.put("isAnonymous",isAnonymous);
        // POST creates the article. Every write in this class appends app=1 to the URL.
        HttpUtil.postAndHeadersEntity(CommunityConstantsData.Base_Community_Api_Url+"bbs/posts"
                +"?app=1", strJsons, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString) {
                super.onSuccess(statusCode, info, responseString);
                Log.e(TAG, "publishArticle ---- onSuccess : statusCode : " + statusCode + "-----response:" + responseString.toString());
                // Only 201 Created counts as success. Any other 2xx status is logged and otherwise
                // ignored.
                if (statusCode==201){
                    if (iCommunityArticlePresent!=null){
                        iCommunityArticlePresent.publishArticleSuc();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Failures show the server's error message as a toast, and the callback is not
                // called.
                Toast.makeText(mContext, JsonObjectUtils.getErrorMessage(responseString),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 编辑文章
     * @param postId : 文章id
     * @param catalogId : 版块id
     * @param content : 文章内容
     * @param description:文章简介
     * @param images:文章图片
     * @param imageSize:图片尺寸
     * @param shareSetting:分享范围设置
     * @param isAnonymous:是否匿名
     */
    public void editArticle(String postId,String catalogId,String content,String description,String images
            ,String imageSize,int shareSetting,int isAnonymous){
        HashMap<String,Object> strJsons = new HashMap<>();
        strJsons.put("catalogId",catalogId);
        strJsons.put("type",1);
        strJsons.put("content",content);
        strJsons.put("description",description);
        // Edit also sends the description as descriptionHtml, which publish does not.
        strJsons.put("descriptionHtml",description);
        strJsons.put("images",images);
        strJsons.put("imageSize",imageSize);
        strJsons.put("shareSetting",shareSetting);
        strJsons.put("isAnonymous",isAnonymous);
        // PUT to the post's own path. postId is joined into the URL as given.
        HttpUtil.putAndHeadersEntity(CommunityConstantsData.Base_Community_Api_Url+"bbs/posts/"+postId
                +"?app=1", strJsons, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString) {
                super.onSuccess(statusCode, info, responseString);
                Log.e(TAG, "publishArticle ---- onSuccess : statusCode : " + statusCode + "-----response:" + responseString.toString());
                // Edits succeed with 204 No Content, unlike the 201 expected on publish. Both lead
                // to the same publishArticleSuc callback.
                if (statusCode==204){
                    if (iCommunityArticlePresent!=null){
                        iCommunityArticlePresent.publishArticleSuc();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Toast.makeText(mContext, JsonObjectUtils.getErrorMessage(responseString),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
