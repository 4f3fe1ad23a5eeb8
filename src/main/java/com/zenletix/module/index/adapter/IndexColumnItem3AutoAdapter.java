package com.zenletix.module.index.adapter;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.databinding.LayoutFragmentIndexColumItemType3AutoBinding;
import com.zenletix.module.index.bean.CourseItemsBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * @Description: 首页自由订阅的知识
 */

public class IndexColumnItem3AutoAdapter extends BaseQuickAdapter<CourseItemsBean, AutoBaseViewHolder> {
    IndexColumnItem3AutoAdapter(List<CourseItemsBean> data) {
        super(R.layout.layout_fragment_index_colum_item_type3_auto,data);
    }

    public IndexColumnItem3AutoAdapter() {
        super(R.layout.layout_fragment_index_colum_item_type3_auto);
    }

    /**
     * Same binding guards as the column adapter. The image always comes from getTargetUrl with
     * 303, 171 and the knowledge URL, with no empty-URL branch. The file-type default is passed to
     * the loader as the placeholder instead.
     */
    @Override
    protected void convert(AutoBaseViewHolder helper, CourseItemsBean item) {
        if (item == null) return;
        LayoutFragmentIndexColumItemType3AutoBinding binding = DataBindingUtil.bind(helper.itemView);
        if(binding==null) return;
        binding.setItem(item);
        binding.executePendingBindings();
        String imgPath = UtilsMain.getTargetUrl(303, 171,  item.getKnowledgeUrl());
        int placeholderId = UtilsMain.getDefaultKnowledgeImg(item.getFileType());
        Utils.loadRoundedImgKnowledge(mContext, imgPath, binding.columnItemType3Image, (int) mContext.getResources().getDimension(R.dimen.index_column_radius)
                , RoundedCornersTransformation.CornerType.ALL, true, placeholderId);

    }
}
