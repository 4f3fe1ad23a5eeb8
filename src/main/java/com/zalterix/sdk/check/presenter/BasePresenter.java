package com.zalterix.sdk.check.presenter;

import android.content.Context;

/**
 * Base of the check presenters: the context their requests run in.
 */
public class BasePresenter {

    protected Context context;

    public BasePresenter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
