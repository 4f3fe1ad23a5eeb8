package com.zalterix.sdk.selector.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * Sizes every inflated row through AutoUtils as soon as the holder is created.
 */
public class AutoBaseViewHolder extends BaseViewHolder {
    public AutoBaseViewHolder(View view) {
        super(view);
        AutoUtils.autoSize(view);
    }
}
