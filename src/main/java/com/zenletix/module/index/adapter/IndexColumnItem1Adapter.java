package com.zenletix.module.index.adapter;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.databinding.LayoutFragmentIndexColumItemType1Binding;
import com.zenletix.module.index.bean.ColumnItemsBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.view.StarBar;
import com.zalterix.log.Log;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * @Description: 首页column 模板方式一
 */
public class IndexColumnItem1Adapter extends BaseQuickAdapter<ColumnItemsBean, AutoBaseViewHolder> {

    /**
     * Defaults to 0, so the course row stays hidden unless setColumnType(1) is called before
     * binding.
     */
    private int columnType;//0为普通,1为课程

    public IndexColumnItem1Adapter(List<ColumnItemsBean> data) {
        super(R.layout.layout_fragment_index_colum_item_type1, data);
    }

    public IndexColumnItem1Adapter() {
        super(R.layout.layout_fragment_index_colum_item_type1);
    }

    /**
     * Binds one column item for template one: data-bound fields, a rounded cover image with a
     * fallback chosen by type, and the course row when columnType is 1. A null item is logged and
     * skipped.
     */
    @Override
    protected void convert(final AutoBaseViewHolder helper, ColumnItemsBean item) {
        if (item == null) {
            Log.w("item1为空");
            return;
        }
        // The layout is bound onto the existing item view. executePendingBindings applies the
        // values now rather than on the next frame, so a recycled view never shows the previous
        // item's data.
        LayoutFragmentIndexColumItemType1Binding binding = DataBindingUtil.bind(helper.itemView);
        binding.setItem(item);
        binding.executePendingBindings();

        // Fallback covers by type: 0 uses the outlink default, 2 uses the topic default, and
        // everything else uses a default derived from fileType. The rounded-image loader is used
        // for the first two and the knowledge loader for the rest.
        if (item.getType() == 0) {
            Object url;
            if (!Utils.isEmpty(item.getImageUrl())) {
                url = item.getImageUrl();
            } else {
                url = R.drawable.common_default_outlink;
            }
            //external link
            Utils.loadRoundedImg(mContext, url, binding.columnItemType1Image, (int) mContext.getResources().getDimension(R.dimen.index_column_radius), RoundedCornersTransformation.CornerType.ALL, 2);
        } else if (item.getType() == 2) {
            Object url;
            if (!Utils.isEmpty(item.getImageUrl())) {
                url = item.getImageUrl();
            } else {
                url = R.drawable.common_default_topic;
            }
            //专题
            Utils.loadRoundedImg(mContext, url, binding.columnItemType1Image, (int) mContext.getResources().getDimension(R.dimen.index_column_radius),
                    RoundedCornersTransformation.CornerType.ALL, 2);
        } else {
            Object url;
            if (!Utils.isEmpty(item.getImageUrl())) {
                url = item.getImageUrl();
            } else {
                url = UtilsMain.getDefaultKnowledgeImg(item.getFileType());
            }
            //对于知识的图片需要特殊处理
            Utils.loadRoundedImgKnowledge(mContext, url, binding.columnItemType1Image, (int) mContext.getResources().getDimension(R.dimen.index_column_radius),
                    RoundedCornersTransformation.CornerType.ALL, true);
        }
        //设置课程和知识的一些东西
        if (columnType == 1) {//为课程
            // In BaseQuickAdapter, setGone(id, true) makes the view visible and false hides it
            // with GONE.
            helper.setGone(R.id.course_layout, true);
            helper.setText(R.id.knowledge_study_num, Utils.formatNumberWan(item.getStudyPersonCount()) + mContext.getResources().getString(R.string.common_peoplehavestudied));
            //评星
            int star = (int) Math.round(item.getAverageCommentScore());
            StarBar rating = helper.getView(R.id.knowledge_rating_score);
            rating.setStarMark(star);
        } else {
            helper.setGone(R.id.course_layout, false);
        }


    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }
}
