package com.zalterix.sdk.check.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zalterix.sdk.check.iview.ICheckAppealCheck;
import com.zalterix.sdk.check.model.CheckAppealBean;
import com.zalterix.sdk.common.YXTAccount;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.http.NetWorkUtils;
import com.blankj.utilcode.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的检核申诉
 */
public class MyCheckReveiewPresenter extends BasePresenter {
    private Context mContext;
    private ICheckAppealCheck mICheckAppealCheck;

    /**
     * The callback interface is not null-checked anywhere in this class, so it must be non-null.
     */
    public MyCheckReveiewPresenter(Context context, ICheckAppealCheck iCheckAppealCheck) {
        super(context);
        this.mContext = context;
        this.mICheckAppealCheck = iCheckAppealCheck;
    }

    /**
     * 检核申诉中数据拉取
     */
    public void getAppealList(String url, String shopId) {
        String source = YXTAccount.getIns().getSource();
        String token = YXTAccount.getIns().getToken();
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Source", source);
        headerMap.put("Token", token);
        Map<String, Object> paramsMap = new HashMap<>();
        if (!TextUtils.isEmpty(shopId)) {
            paramsMap.put("shopId", shopId);
        }
        NetWorkUtils.getInstance().post(mContext, url, headerMap, paramsMap, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String response, String defToken) {
                super.onSuccess(statusCode, info, response, defToken);
                // Only a 200 response is parsed. Other statuses, parse errors and failures give no
                // CheckAppeal callback.
                if (statusCode == 200) {
                    try {
                        CheckAppealBean checkAppealBean = GsonUtils.fromJson(response, CheckAppealBean.class);
                        if (checkAppealBean != null) {
                            mICheckAppealCheck.CheckAppeal(checkAppealBean);
                        }
                    } catch (Exception e) {
                        Log.e("okhttp", "exception = " + e.toString());
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, HttpInfo info, String content, Throwable error) {
                super.onFailure(errorCode, info, content, error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after success and failure alike, so CheckAppealFinish is the one
                // callback the view always gets.
                mICheckAppealCheck.CheckAppealFinish();
            }

        });
    }

    /**
     * 部门检核申诉提交
     *
     * @param url
     */
    public void getOwnerSubmit(String url, String shopId) {
        String source = YXTAccount.getIns().getSource();
        String token = YXTAccount.getIns().getToken();
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Source", source);
        headerMap.put("Token", token);
        Map<String, Object> paramsMap = new HashMap<>();
        // A null or empty shopId is left out of the parameters, not sent empty.
        if (!TextUtils.isEmpty(shopId)) {
            paramsMap.put("shopId", shopId);
        }
        NetWorkUtils.getInstance().post(mContext, url, headerMap, paramsMap, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String response, String defToken) {
                super.onSuccess(statusCode, info, response, defToken);
                // Only 204 counts as a successful submit; a 200 does not call OwnerSubmit.
                if (statusCode == 204) {
                    try {
                        mICheckAppealCheck.OwnerSubmit();
                    } catch (Exception e) {
                        Log.e("okhttp", "exception = " + e.toString());
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, HttpInfo info, String content, Throwable error) {
                super.onFailure(errorCode, info, content, error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // OwnerSubmitFinish runs whatever the outcome, so any end-of-request step in the
                // view belongs there.
                mICheckAppealCheck.OwnerSubmitFinish();
            }

        });
    }


}
