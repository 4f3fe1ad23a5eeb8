package com.zalterix.sdk.check.iview;

import android.content.Context;

import com.zalterix.sdk.check.model.CheckResultModel;

/**
 * getContext lets calling code reach an Android Context through the view.
 */
public interface ICheckResult {
    void feedDatas(CheckResultModel result, boolean isRefresh);

    void noAuthority();

    public Context getContext();
}
