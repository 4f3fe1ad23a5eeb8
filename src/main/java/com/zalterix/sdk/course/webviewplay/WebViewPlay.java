package com.zalterix.sdk.course.webviewplay;

import android.content.Context;
import android.util.AttributeSet;

import com.zalterix.sdk.course.bplayer.logic.PlaymoduleLogic;
import com.zalterix.sdk.course.lib.OnNewModelCallBack;
import com.zalterix.sdk.course.lib.bean.NewModelPrase;
import com.zalterix.sdk.course.lib.http.HttpAPI;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.webview.YXTWebView;

/**
 * WebView that fetches a play model over HTTP and then loads that model's image URL into itself.
 */
public class WebViewPlay extends YXTWebView {


    public WebViewPlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WebViewPlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewPlay(Context context) {
        super(context);
    }

    /**
     * The caller's callback may be null. On success, the caller's onSuccess runs before openImage
     * starts loading, so the caller sees the model first.
     */
    public void openImageOnLine(final String courseId,
                            final String playCard, final String toPassId,
                            final String plantFormId,boolean isHttps,boolean isNewModel,String itemId,String destination,
                            final OnNewModelCallBack callBack){
        // The test-environment flag and app type are read from the shared player session on every
        // call, so a change there affects the next request.
        HttpAPI.getInstance(PlaymoduleLogic.getIns(getContext()).getPlayerSession().isTestEnvironment(),PlaymoduleLogic.getIns(getContext()).getAppType()).getNewPlayModel(getContext(), courseId, playCard
                ,  toPassId, plantFormId, isHttps,isNewModel,itemId,destination, new OnNewModelCallBack() {
            @Override
            public void onFailure(int statusCode, HttpInfo info, String msg, Throwable t) {
                if (callBack != null){
                    callBack.onFailure(statusCode, info, msg, t);
                }
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String msg, NewModelPrase modelPrase) {
                if (callBack != null){
                    callBack.onSuccess(statusCode, info, msg, modelPrase);
                }
                // This runs even when callBack is null, so the page loads without any listener.
                openImage(modelPrase);
            }

            @Override
            public void onFinish() {
                if (callBack != null){
                    callBack.onFinish();
                }
            }
        });
    }

    /**
     * Same flow as the full overload, but it always sends isHttps as false and empty strings for
     * itemId and destination.
     */
    public void openImageOnLine( final String courseId,
                                 final String playCard, final String toPassId,
                                 final String plantFormId,boolean isNewModel,final OnNewModelCallBack callBack){
        HttpAPI.getInstance(PlaymoduleLogic.getIns(getContext()).getPlayerSession().isTestEnvironment(),PlaymoduleLogic.getIns(getContext()).getAppType()).getNewPlayModel(getContext(), courseId, playCard
                ,  toPassId, plantFormId, false,isNewModel,"","", new OnNewModelCallBack() {
            @Override
            public void onFailure(int statusCode, HttpInfo info, String msg, Throwable t) {
                if (callBack != null){
                    callBack.onFailure(statusCode, info, msg, t);
                }
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String msg, NewModelPrase modelPrase) {
                if (callBack != null){
                    callBack.onSuccess(statusCode, info, msg, modelPrase);
                }
                openImage(modelPrase);
            }

            @Override
            public void onFinish() {
                if (callBack != null){
                    callBack.onFinish();
                }
            }
        });
    }



    /**
     * A null model does nothing. A new-model response loads the list item's image path, which
     * stays null when there is no list item. Otherwise the model's own image URL is loaded.
     */
    public void openImage(NewModelPrase modelPrase) {
        if (modelPrase !=null){
            String imageFullUrl = null;
            if (modelPrase.getNewPlayListItem() != null)
                imageFullUrl = modelPrase.getNewPlayListItem().getImageFullPath();
            String newOnlineurl = modelPrase.getImageFullUrl();
            if (modelPrase.isNewModel()){
                loadUrl(imageFullUrl);
            }else{
                loadUrl(newOnlineurl);
            }
        }

    }
}
