package com.zenletix.ui.mixtrain.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenletix.R;
import com.zenletix.module.mixtrain.bean.MixTrainListBean;
import com.zalterix.base.frame.utils.Utils;

/**
 * 混合式培训列表
 */
public class MixTrainListAdapter extends BaseQuickAdapter<MixTrainListBean.DatasBean, BaseViewHolder> {

    /**
     * Every row uses one layout, so no item type is needed.
     */
    public MixTrainListAdapter() {
        super(R.layout.fragment_layout_mixtrain_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MixTrainListBean.DatasBean item) {
        // A null item leaves the row showing whatever a recycled view last held, since nothing is
        // reset.
        if (item != null) {
            //图标
            Utils.loadImg(mContext,item.getImageUrl(), (ImageView) helper.getView(R.id.mixtrain_list_pic));
            //标题
            helper.setText(R.id.mixtrain_list_title, item.getName());
            //负责人
            helper.setText(R.id.mixtrain_list_principal, String.format(mContext.getString(R.string.mixtrain_label_principal), item.getPrincipals()));
            //开始时间
            helper.setText(R.id.mixtrain_list_starttime, String.format(mContext.getString(R.string.mixtrain_label_starttime), Utils.formatData2(item.getStartDate())));

            //跨部门图标
            if(!Utils.isEmpty(item.getOrgGroupId())){
                // In this adapter library setGone(id, true) makes the view visible, so the
                // cross-group icon shows only when orgGroupId is non-empty.
                helper.setGone(R.id.mixtrain_list_group, true);
            }else{
                helper.setGone(R.id.mixtrain_list_group, false);
            }
        }
    }
}
