package com.zenletix.module.positionmap.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenletix.R;
import com.zenletix.module.positionmap.bean.PositionClickBean;

/**
 * Binds one row per PositionClickBean into fragment_position_map_list_item.
 */
public class PositionListAdapter extends BaseQuickAdapter<PositionClickBean, BaseViewHolder> {

    public PositionListAdapter() {
        super(R.layout.fragment_position_map_list_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, PositionClickBean data) {
        if (data == null) {
            return;
        }
        holder.setText(R.id.position_name, data.getPositionName());

        //默认取整数
        holder.setProgress(R.id.position_progressBar, Double.valueOf(data.getTotalCompletePercent()).intValue());
        // The percent is truncated toward zero, not rounded, so 79.9 shows as 79% and matches the
        // progress bar value above.
        holder.setText(R.id.position_progress, Double.valueOf(data.getTotalCompletePercent()).intValue() + "%");

        // position_top shows only on the first row and position_bottom only on the last; a
        // single-row list shows both.
        if (holder.getAdapterPosition() == 0) {
            holder.setGone(R.id.position_top, false);
        }else {
            holder.setGone(R.id.position_top, true);
        }

        if (holder.getAdapterPosition() == (mData.size() - 1)) {
            holder.setGone(R.id.position_bottom, false);

        }else {
            holder.setGone(R.id.position_bottom, true);
        }
    }
}
