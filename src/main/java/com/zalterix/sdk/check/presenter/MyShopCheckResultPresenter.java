/*
 * Submits the result of a check of one of the user's shops: it builds Source and Token headers
 * itself from YXTAccount, posts the shop id with whichever signatures are present, and sorts the
 * reply by HTTP status. A 200 body is parsed into MyShopCheckResultModel and handed to feedDatas
 * together with the caller's isSave flag. A 400 body is parsed as ErrorMsg, and its error key
 * chooses between a toast and the view's noAuthority call.
 */
package com.zalterix.sdk.check.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.iview.MyShopCheckResult;
import com.zalterix.sdk.check.model.MyShopCheckResultModel;
import com.zalterix.sdk.check.model.ErrorMsg;
import com.zalterix.sdk.common.YXTAccount;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.http.NetWorkUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The result of the check of one of the user's shops: posts the shop (and the signatures) and routes
 * the server's reply to the MyShopCheckResult view, as CheckResultPresenter does for the checker.
 */
public class MyShopCheckResultPresenter extends BasePresenter {
    /**
     * Also the source of the Context passed to BasePresenter, so the view must already be able to
     * return one when this presenter is built.
     */
    private MyShopCheckResult iCheckResult;

    public MyShopCheckResultPresenter(MyShopCheckResult iCheckResult) {
        super(iCheckResult.getContext());
        this.iCheckResult = iCheckResult;
    }

    /**
     * 提交检查结果
     * @param url
     * @param inspectShopId
     * @param checkerSign
     * @param owenerSign
     */
    public void getMyShopCheckedResult(final Context mContext,String url, String inspectShopId, String checkerSign, String owenerSign, final boolean isSave) {
        // Only shopId and the non-empty signatures go into the body. isSave is never sent; it is
        // only handed back to feedDatas with the parsed model.
        String source = YXTAccount.getIns().getSource();
        String token = YXTAccount.getIns().getToken();
        // Built here rather than through BasePresenter.headers(), so a null source or token goes
        // into the map as null instead of the text "null".
        Map<String,String> headers = new HashMap<>();
        headers.put("Source",source);
        headers.put("Token",token);

        Map<String,Object> params = new HashMap<>();
        // Put unconditionally, unlike the signatures below.
        params.put("shopId",inspectShopId);
        // Null or empty signatures are left out of the body instead of being sent as empty
        // strings.
        if(!TextUtils.isEmpty(checkerSign)){
            params.put("checkerSign", checkerSign);
        }
        if(!TextUtils.isEmpty(owenerSign)){
            params.put("ownerSign", owenerSign);
        }
        // The request runs in the caller's mContext, not in the context held by the base class.
        NetWorkUtils.getInstance().post(mContext, url, headers, params, new TextHttpResponseHandler(){
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String content, Throwable error) {
                // A transport failure is passed only to the parent handler; the view gets no
                // callback for it.
                super.onFailure(statusCode, info, content, error);

            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String body, String respinse) {
                // This handler overrides the four-argument onSuccess, and its first string, body,
                // is what gets parsed.
                super.onSuccess(statusCode, info, body, respinse);
                // Only 200 and 400 are acted on. Any other status that reaches onSuccess is
                // ignored.
                if(statusCode == 200){
                    try {
                        MyShopCheckResultModel checkResultModel = GsonUtils.fromJson(body, MyShopCheckResultModel.class);
                        if(iCheckResult != null){
                            iCheckResult.feedDatas(checkResultModel, isSave);
                        }
                    }catch (Exception e){
                        // If parsing or the view call throws, the exception is only logged and the
                        // view receives nothing.
                        Log.e("MyShopCheckResultPresenter", ""+e.toString());
                    }
                }else if(statusCode == 400){
                    try {
                        ErrorMsg em = GsonUtils.fromJson(body, ErrorMsg.class);
                        // Errors are told apart by their key. For checker.invalid the toast shows
                        // the server message followed by the check_checkentruedit_otherchecked
                        // text.
                        if(em != null && em.getErrors() != null && em.getErrors().getMessage() != null && em.getErrors().getKey().equals("apis.auditApp.checker.invalid")) {
                            // E.g. a message "X" is shown as X immediately followed by the
                            // resource text, with no separator added.
                            ToastUtils.showShort(em.getErrors().getMessage()+mContext.getResources().getString(R.string.check_checkentruedit_otherchecked));
                        }
                        // The no-authority case compares the key before notifying the view.
                        if(em != null && em.getErrors() != null && em.getErrors().getKey() != null && em.getErrors().getKey().equals("apis.auditApp.userNoAuthority")) {
                            if (iCheckResult != null) {
                                iCheckResult.noAuthority();
                            }
                        }
                        // The apis.auditApp.shop.cantSubmit key shows the
                        // check_result_msg_checkpending string; each key test is separate, but one
                        // key can equal only one of the strings, so at most one branch acts.
                        if(em.getErrors().getKey().equals("apis.auditApp.shop.cantSubmit")) {
                            ToastUtils.showShort(mContext.getResources().getString(R.string.check_result_msg_checkpending));
                        }

                    }catch (Exception e){
                        // Failures in the 400 branch go to the SDK logger, whereas the 200 branch
                        // uses android.util.Log.
                        com.zalterix.sdk.logger.Log.e("MyShopCheckResultPresenter", ""+e.toString());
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
