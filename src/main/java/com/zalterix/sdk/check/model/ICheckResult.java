package com.zalterix.sdk.check.model;

import android.content.Context;

/**
 * A separate type from iview.ICheckResult despite the identical methods; the two are not
 * interchangeable.
 */
public interface ICheckResult {
    void feedDatas(CheckResultModel result, boolean isRefresh);

    void noAuthority();

    public Context getContext();
}
