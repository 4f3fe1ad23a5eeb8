package com.zenletix.ui.positionmap.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenletix.R;
import com.zenletix.ui.positionmap.bean.PositionClickBean;

/**
 * Renders one row per position, showing the connector line above only on the first row and the one
 * below only on the last.
 */
public class PositionListAdapter extends BaseQuickAdapter<PositionClickBean,BaseViewHolder> {

    public PositionListAdapter() {
        super(R.layout.fragment_position_map_list_item);
    }

    @Override
    protected void convert( BaseViewHolder helper, PositionClickBean item) {
        if(item!=null) {
            helper.setText(R.id.position_name, item.getPositionName());
            // The percent is truncated toward zero, so 99.9 shows as 99 and the bar never reads
            // full early.
            helper.setProgress(R.id.position_progressBar, Double.valueOf(item.getTotalCompletePercent()).intValue());
            helper.setText(R.id.position_progress, Double.valueOf(item.getTotalCompletePercent()).intValue() + "%");

            // Both branches must set visibility because recycled holders keep the state from their
            // previous row.
            if (helper.getAdapterPosition() == 0) {
                helper.setGone(R.id.position_top, false);
            }else {
                helper.setGone(R.id.position_top, true);
            }
            // With a single item, position 0 is also the last, so both top and bottom views show.
            if (helper.getAdapterPosition() == mData.size() - 1) {
                helper.setGone(R.id.position_bottom, false);
            }else {
                helper.setGone(R.id.position_bottom, true);
            }
        }
    }
}
