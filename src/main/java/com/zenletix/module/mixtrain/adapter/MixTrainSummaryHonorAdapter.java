/*
 * Shows the team's honours one per row, with an icon and a name, from the list the summary screen
 * passes to setNewData.
 */
package com.zenletix.module.mixtrain.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenletix.R;
import com.zenletix.module.mixtrain.bean.MixTrainHonorBean;
import com.zalterix.base.frame.utils.Utils;

/**
 * 荣誉获得者
 */
public class MixTrainSummaryHonorAdapter extends BaseQuickAdapter<MixTrainHonorBean, BaseViewHolder> {
    /**
     * Every row inflates the cancel-detail honour item layout, which must contain the image and
     * name ids that convert looks up.
     */
    public MixTrainSummaryHonorAdapter() {
        super(R.layout.activity_layout_mixtrain_cancel_detail_honor_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MixTrainHonorBean item) {
        // A null item skips binding, so a recycled row keeps its previous icon and name.
        if (item != null) {
            //荣誉图标
            ImageView img = helper.getView(R.id.mixtrain_cancel_detail_honor_item_img);
            // The extra true argument selects a different loading mode of Utils.loadImg from the
            // list adapter's call.
            Utils.loadImg(mContext, item.getHonorImgUrl(), img, true);
            //荣誉名称
            helper.setText(R.id.mixtrain_cancel_detail_honor_item_name, item.getHonorName());
        }
    }
}
