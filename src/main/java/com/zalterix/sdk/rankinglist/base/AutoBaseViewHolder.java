package com.zalterix.sdk.rankinglist.base;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

public class AutoBaseViewHolder extends BaseViewHolder {

    public AutoBaseViewHolder(View itemView) {
        super(itemView);
        // AutoUtils sizing is applied to the item view once, when the holder is created.
        AutoUtils.autoSize(itemView);
    }

}
