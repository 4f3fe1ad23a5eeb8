package com.zalterix.sdk.check.base;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * description: 想新建其它Base类的可以改成对应的，自适应就使用 {@link AutoBaseViewHolder}
 */
public class AutoBaseViewHolder extends BaseViewHolder {

    public AutoBaseViewHolder(View view) {
        super(view);
        // Rescales the item view's sizes through AutoLayout when the holder is created.
        AutoUtils.autoSize(view);
    }
}
