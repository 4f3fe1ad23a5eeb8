/*
 * convert binds each item through the row's data binding, loads its rounded cover and then shows
 * or hides the course row by columnType. The owner sets columnType with setColumnType before the
 * rows are bound.
 */
package com.zenletix.module.index.adapter;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.databinding.LayoutFragmentIndexColumItemType1AutoBinding;
import com.zenletix.module.index.bean.CourseItemsBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * @Description: 首页column 模板方式一（自动订阅）：the two-column grid of template one in auto mode,
 * course items with the course row when columnType is 1.
 */
public class IndexColumnItem1AutoAdapter extends BaseQuickAdapter<CourseItemsBean, AutoBaseViewHolder> {
    /**
     * Stays 0 until setColumnType is called, so by default the rows show no course row.
     */
    private int columnType;//0为普通,1为课程

    IndexColumnItem1AutoAdapter(List<CourseItemsBean> data) {
        super(R.layout.layout_fragment_index_colum_item_type1_auto, data);
    }

    public IndexColumnItem1AutoAdapter() {
        super(R.layout.layout_fragment_index_colum_item_type1_auto);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, CourseItemsBean item) {
        if (item == null) return;
        LayoutFragmentIndexColumItemType1AutoBinding binding = DataBindingUtil.bind(helper.itemView);
        // A row whose view yields no binding is left as it is.
        if (binding == null) return;
        binding.setItem(item);
        // Pending bindings run at once, so the row shows this item before the image load and
        // course fields below.
        binding.executePendingBindings();
        // The default image for the item's file type is passed to the loader.
        Utils.loadRoundedImgKnowledge(mContext, UtilsMain.getTargetUrl(476, 269, item.getKnowledgeUrl()), binding.columnItemType1Image, (int) mContext.getResources().getDimension(R.dimen.index_column_radius),
                RoundedCornersTransformation.CornerType.ALL, true, UtilsMain.getDefaultKnowledgeImg(item.getFileType()));
        if (columnType == 1) {//为课程
            helper.setGone(R.id.course_layout, true);
            helper.setText(R.id.knowledge_study_num, Utils.formatNumberWan(String.valueOf(item.getStudypersoncount())) + mContext.getResources().getString(R.string.common_peoplehavestudied));
            // The average score is rounded to the nearest whole star count, e.g. 3.5 gives 4 and
            // 3.4 gives 3.
            binding.knowledgeRatingScore.setStarMark((int) Math.round(item.getAveragecommentscore()));
        } else {
            helper.setGone(R.id.course_layout, false);
        }
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }
}
