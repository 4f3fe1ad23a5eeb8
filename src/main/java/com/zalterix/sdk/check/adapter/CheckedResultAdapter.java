/*
 * Binds ResultDetailInfo rows to a single layout through BaseQuickAdapter, which calls convert
 * once for each visible row with that row's item. Each row fills two text views from the item and
 * reads nothing else.
 */
package com.zalterix.sdk.check.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.model.ResultDetailInfo;

import java.util.List;

/**
 * The result of a check by category: each row its name and pass rate ("-" when none came).
 */
public class CheckedResultAdapter extends BaseQuickAdapter<ResultDetailInfo, BaseViewHolder> {

    private final Context context;

    public CheckedResultAdapter(Context context, List<ResultDetailInfo> data) {
        // Every row uses this one layout id because the adapter has only one row type.
        super(R.layout.check_result_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultDetailInfo item) {
        helper.setText(R.id.tv_result_item_name, item.getName());
        // A null or empty percent shows "-"; any other value gets a percent sign, e.g. "85" shows
        // "85%". The text is never parsed, so "85.5" shows "85.5%".
        helper.setText(R.id.tv_result_item_percent, TextUtils.isEmpty(item.getPassPercent()) ? "-" : item.getPassPercent() + "%");
    }
}
