package com.zalterix.sdk.check.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.iview.IWaitForCheck;
import com.zalterix.sdk.check.model.CheckShopModel;
import com.zalterix.sdk.check.model.ShopNumModel;
import com.zalterix.sdk.common.YXTAccount;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.http.NetWorkUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for shops waiting for check. It covers the filtered list, keyword search and shop
 * count. Each is a POST with the account's Source and Token headers.
 */
public class WaitForCheckPreseter extends BasePresenter {

    private Context mContext;
    private IWaitForCheck iWaitForCheck;

    public WaitForCheckPreseter(Context context, IWaitForCheck iWaitForCheck) {
        super(context);
        this.mContext = context;
        this.iWaitForCheck = iWaitForCheck;
    }

    public void getShopInfos(String httpUrl, String dateType, String checkType, String orderType, String latitude, String longitude) {

        String sourceId = YXTAccount.getIns().getSource();
        String token = YXTAccount.getIns().getToken();
        Map<String, String> headParams = new HashMap<>();
        headParams.put("Source", sourceId);
        headParams.put("Token", token);

        Map<String, Object> map = new HashMap<>();
        // An empty dateType or checkType, or the value "-1", leaves that key out of the body. So
        // "-1" means no filter.
        if (!TextUtils.isEmpty(dateType) && !"-1".equals(dateType)) {
            map.put("dateType", dateType);
        }
        if (!TextUtils.isEmpty(checkType) && !"-1".equals(checkType)) {
            map.put("checkType", checkType);
        }

        if (!TextUtils.isEmpty(orderType)) {
            map.put("orderType", orderType);
        }

        // Coordinates are sent only as a pair. If either one is empty, both are left out.
        if (!TextUtils.isEmpty(latitude)&&!TextUtils.isEmpty(longitude)){
            map.put("latitude", latitude);
            map.put("longitude", longitude);
        }

        NetWorkUtils.getInstance().post(mContext, httpUrl, headParams, map, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onFailure(int httpCode, HttpInfo info, String response, Throwable throwable) {
                super.onFailure(httpCode, info, response, throwable);

            }

            @Override
            public void onSuccess(int httpCode, HttpInfo info, String response, String result) {
                super.onSuccess(httpCode, info, response, result);
                // Only status 200 is parsed. A null model is not passed on and parse errors are
                // only logged, so the view may get only backShopInfosFinish.
                if (httpCode == 200) {
                    try {
                        CheckShopModel checkShopModel = GsonUtils.fromJson(response, CheckShopModel.class);
                        if (null != checkShopModel) {
                            iWaitForCheck.backShopInfos(checkShopModel);
                        }
                    } catch (Exception e) {
                        Log.e("okhttp", "exception = " + e.toString());
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                iWaitForCheck.backShopInfosFinish();
            }
        });
    }

    /**
     * 根据关键字搜索商铺列表
     */
    public void getSearchList(String httpUrl, String key) {
        String sourceId = YXTAccount.getIns().getSource();
        String token = YXTAccount.getIns().getToken();
        Map<String, String> headParams = new HashMap<>();
        headParams.put("Source", sourceId);
        headParams.put("Token", token);

        // An empty key sends an empty body. Results go through the same backShopInfos and
        // backShopInfosFinish callbacks as the list, so the view treats a search like a list load.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(key)) {
            map.put("key", key);
        }
        NetWorkUtils.getInstance().post(mContext, httpUrl, headParams, map, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onFailure(int httpCode, HttpInfo info, String response, Throwable throwable) {
                super.onFailure(httpCode, info, response, throwable);

            }

            @Override
            public void onSuccess(int httpCode, HttpInfo info, String response, String result) {
                super.onSuccess(httpCode, info, response, result);
                if (httpCode == 200) {
                    try {
                        CheckShopModel checkShopModel = GsonUtils.fromJson(response, CheckShopModel.class);
                        if (null != checkShopModel) {
                            iWaitForCheck.backShopInfos(checkShopModel);
                        }
                    } catch (Exception e) {
                        Log.e("okhttp", "exception = " + e.toString());
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                iWaitForCheck.backShopInfosFinish();
            }
        });
    }

    /**
     * 获取商铺数目
     */
    public void getShopNum(String httpUrl) {
        String sourceId = YXTAccount.getIns().getSource();
        String token = YXTAccount.getIns().getToken();
        Map<String, String> headParams = new HashMap<>();
        headParams.put("Source", sourceId);
        headParams.put("Token", token);

        // The count request has no body parameters; only the auth headers are sent.
        Map<String, Object> map = new HashMap<>();
        NetWorkUtils.getInstance().post(mContext, httpUrl, headParams, map, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onFailure(int httpCode, HttpInfo info, String response, Throwable throwable) {
                super.onFailure(httpCode, info, response, throwable);
                // Unlike the list and search calls, a failed count shows the no-data toast.
                ToastUtils.showShort(mContext.getString(R.string.common_nodata));
            }

            @Override
            public void onSuccess(int httpCode, HttpInfo info, String response, String result) {
                super.onSuccess(httpCode, info, response, result);
                if (httpCode == 200) {
                    try {
                        ShopNumModel shopNumModel = GsonUtils.fromJson(response, ShopNumModel.class);
                        // No null check here, unlike the shop list callbacks.
                        iWaitForCheck.backShopNum(shopNumModel);
                    } catch (Exception e) {
                        com.zalterix.sdk.logger.Log.e("WaitForCheckPreseter", e.toString());
                    }
                }
            }

            @Override
            public void onFinish() {
                // The view gets no finish callback for the count request.
                super.onFinish();
            }
        });
    }
}
