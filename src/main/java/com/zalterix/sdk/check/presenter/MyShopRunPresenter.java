/*
 * Loads the list of the user's own shop checks: it posts an optional date filter and project name
 * with account headers built from YXTAccount. A 200 answer is parsed into MyShopBean for the
 * IShopCheck view, and ShopInfoFinish is called when the request ends, whether or not data
 * arrived.
 */
package com.zalterix.sdk.check.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zalterix.sdk.check.iview.IShopCheck;
import com.zalterix.sdk.check.model.MyShopBean;
import com.zalterix.sdk.common.YXTAccount;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.http.NetWorkUtils;
import com.blankj.utilcode.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the user's own shop checks: posts the time filter and the shop name, hands the
 * parsed page to the IShopCheck view.
 */
public class MyShopRunPresenter extends BasePresenter {

    /**
     * Holds the same Context as the base class's context field and is the one the request runs in.
     */
    private Context mContext;
    private IShopCheck iShopCheck;

    public MyShopRunPresenter(Context context, IShopCheck iShopCheck) {
        super(context);
        this.mContext = context;
        this.iShopCheck = iShopCheck;
    }

    /**
     * dateType null means every time; an empty auditProjectName is not sent.
     */
    public void getShopCheckList(String httpUrl, String dateType, String auditProjectName) {
        Map<String, String> headParams = new HashMap<>();
        headParams.put("Source", YXTAccount.getIns().getSource());
        headParams.put("Token", YXTAccount.getIns().getToken());

        Map<String, Object> map = new HashMap<>();
        // An empty dateType is left out just like null, so both mean no time filter.
        if (!TextUtils.isEmpty(dateType)) {
            map.put("dateType", dateType);
        }
        if (!TextUtils.isEmpty(auditProjectName)) {
            map.put("auditProjectName", auditProjectName);
        }
        NetWorkUtils.getInstance().post(mContext, httpUrl, headParams, map, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int httpCode, HttpInfo info, String response, String result) {
                super.onSuccess(httpCode, info, response, result);
                // Only 200 is parsed; other statuses and unparsable bodies skip ShopInfo, leaving
                // ShopInfoFinish as the only callback.
                if (httpCode == 200) {
                    try {
                        MyShopBean myShopBean = GsonUtils.fromJson(response, MyShopBean.class);
                        if (null != myShopBean) {
                            iShopCheck.ShopInfo(myShopBean);
                        }
                    } catch (Exception e) {
                        // Parse errors are only logged under the okhttp tag.
                        Log.e("okhttp", "exception = " + e.toString());
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                iShopCheck.ShopInfoFinish();
            }
        });
    }
}
