package com.zalterix.sdk.check.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.iview.ITemplateCheck;
import com.zalterix.sdk.check.model.TemplatBean;
import com.zalterix.sdk.common.YXTAccount;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.http.NetWorkUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter that posts the template query and hands the parsed TemplatBean to the ITemplateCheck
 * view.
 */
public class TemplatePreseter extends BasePresenter {

    private Context mContext;
    private ITemplateCheck mITemplateCheck;

    public TemplatePreseter(Context context, ITemplateCheck iTemplateCheck) {
        super(context);
        this.mContext = context;
        this.mITemplateCheck = iTemplateCheck;
    }

    /**
     * templatName is optional. When it is null or empty, no templateName key is sent. Source and
     * Token come from the current YXTAccount and go in the headers.
     */
    public void getTemplateList(String httpUrl, String templatName) {
        String sourceid = YXTAccount.getIns().getSource();
        String token = YXTAccount.getIns().getToken();
        Map<String, String> headParams = new HashMap<>();
        headParams.put("Source", sourceid);
        headParams.put("Token", token);

        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(templatName)) {
            params.put("templateName", templatName);
        }
        NetWorkUtils.getInstance().post(mContext, httpUrl, headParams, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onFailure(int httpCode, HttpInfo info, String response, Throwable throwable) {
                super.onFailure(httpCode, info, response, throwable);
                ToastUtils.showShort(mContext.getString(R.string.common_nodata));
            }

            @Override
            public void onSuccess(int httpCode, HttpInfo info, String response, String result) {
                super.onSuccess(httpCode, info, response, result);

                // Only status 200 is parsed. Parse exceptions are swallowed, so the view gets no
                // TemplatInfo call for a bad body.
                if (httpCode == 200) {
                    try {
                        TemplatBean templatBean = GsonUtils.fromJson(response, TemplatBean.class);
                        mITemplateCheck.TemplatInfo(templatBean);
                    } catch (Exception e) {

                    }
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Kept apart from TemplatInfo, which is skipped on failure, on non-200 codes and
                // on parse errors. The view ends its loading state here.
                mITemplateCheck.TemplatInfoFinish();
            }
        });
    }
}
