package com.zenletix.module.index.adapter;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.databinding.LayoutFragmentIndexColumItemType3Binding;
import com.zenletix.module.index.bean.ColumnItemsBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * @Description: 首页栏目类型3
 */

public class IndexColumnItem3Adapter extends BaseQuickAdapter<ColumnItemsBean, AutoBaseViewHolder> {
    IndexColumnItem3Adapter(List<ColumnItemsBean> data) {
        super(R.layout.layout_fragment_index_colum_item_type3,data);
    }

    public IndexColumnItem3Adapter() {
        super(R.layout.layout_fragment_index_colum_item_type3);
    }

    /**
     * Binds one column card. A null item, or an item view with no data binding, leaves the row
     * untouched. executePendingBindings applies the item at once, so a recycled row does not keep
     * showing the previous item's bound values.
     */
    @Override
    protected void convert(AutoBaseViewHolder helper, ColumnItemsBean item) {
        if (item == null) return;
        LayoutFragmentIndexColumItemType3Binding binding = DataBindingUtil.bind(helper.itemView);
        if(binding==null) return;
        binding.setItem(item);
        binding.executePendingBindings();
        // The fallback image depends on type: 0 uses common_default_outlink, 2 uses
        // common_default_topic, and any other type uses the file-type default from UtilsMain. Only
        // that last case goes through the knowledge loader.
        if(item.getType()==0){
            Object imgPath = !Utils.isEmpty(item.getImageUrl()) ? item.getImageUrl() : R.drawable.common_default_outlink;
            Utils.loadRoundedImg(mContext,imgPath,binding.columnItemType3Image,(int) mContext.getResources().getDimension(R.dimen.index_column_radius),
                    RoundedCornersTransformation.CornerType.ALL,2);
        }else if(item.getType()==2){
            Object imgPath = !Utils.isEmpty(item.getImageUrl()) ? item.getImageUrl() : R.drawable.common_default_topic;
            Utils.loadRoundedImg(mContext,imgPath,binding.columnItemType3Image,(int) mContext.getResources().getDimension(R.dimen.index_column_radius),
                    RoundedCornersTransformation.CornerType.ALL,2);
        }
        else{
            Object imgPath = !Utils.isEmpty(item.getImageUrl()) ? item.getImageUrl() : UtilsMain.getDefaultKnowledgeImg(item.getFileType());
            Utils.loadRoundedImgKnowledge(mContext, imgPath, binding.columnItemType3Image, (int) mContext.getResources().getDimension(R.dimen.index_column_radius)
                    , RoundedCornersTransformation.CornerType.ALL, true);
        }
    }
}
