package com.zalterix.sdk.selector;

import android.content.Context;
import android.util.Log;

import com.zalterix.sdk.http.Interface.HttpCallBackInterceptor;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.http.NetWorkUtils;
import com.zalterix.sdk.selector.constant.Constant;

import java.util.Map;

public class SelectorServiceImpl implements SelectorService {
    Context mContext;
    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    @Override
    public void setApiDomainEnv(String domain, boolean IsRelease) {
        // Overwrites a static field, so the domain applies to every later selector request in the
        // process.
        Constant.DEFAULT_BASE_API = domain;
        // Installs a logging interceptor on the shared NetWorkUtils instance for the requests it
        // sends.
        NetWorkUtils.getInstance().setCallBackInterceptor(new HttpCallBackInterceptor() {

            @Override
            public void ReQuestMessage(String url, Map entity, String jsonStringMsg, int time, String logMessage) {
                Log.e("TAG", "url: " + url + "  paramsEntity: " + jsonStringMsg+ "  responseString: " + logMessage);
            }

            @Override
            public void SuccessMessage(Context context, int if_cache, HttpInfo info, String retuString, String logMessage) {
                // Runs the default handling before logging the response body as JSON.
                super.SuccessMessage(context, if_cache, info, retuString, logMessage);
                com.zalterix.sdk.logger.Log.json(retuString);
            }
        });
    }
}
