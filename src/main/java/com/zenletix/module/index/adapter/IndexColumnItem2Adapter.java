/*
 * convert picks an image source, loads it rounded, fills in the name and summary, and hands the
 * course fields to bindCourse, which IndexColumnItem2AutoAdapter also calls for its rows.
 * columnType, set through setColumnType, decides whether the course part shows.
 */
package com.zenletix.module.index.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.index.bean.ColumnItemsBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.GlideRoundTransform;
import com.zalterix.base.frame.utils.Utils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * @Description: 首页column 模板方式二（学习中，手动）：one row per column item, picture, name and
 * summary; for a course column (columnType 1) the stars and the number of learners.
 */
public class IndexColumnItem2Adapter extends BaseQuickAdapter<ColumnItemsBean, AutoBaseViewHolder> {
    /**
     * The five star views in order; bindCourse fills them from the first one up to the rounded
     * score.
     */
    private static final int[] STARS = {R.id.column_item_type2_star1, R.id.column_item_type2_star2, R.id.column_item_type2_star3, R.id.column_item_type2_star4, R.id.column_item_type2_star5};
    private int columnType;//0为普通,1为课程

    IndexColumnItem2Adapter(List<ColumnItemsBean> data) {
        super(R.layout.layout_fragment_index_colum_item_type2, data);
    }

    public IndexColumnItem2Adapter() {
        super(R.layout.layout_fragment_index_colum_item_type2);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, ColumnItemsBean item) {
        if (item == null) return;
        Object uri;
        int placeholder = R.drawable.touming;
        // An item's own image URL wins. Without one, types 0 and 2 use their fixed drawable as
        // both source and placeholder, and other types use the default image for their file type
        // over the R.drawable.touming placeholder.
        if (!Utils.isEmpty(item.getImageUrl())) {
            uri = item.getImageUrl();
        } else if (item.getType() == 0) {//外链
            uri = placeholder = R.drawable.common_default_outlink;
        } else if (item.getType() == 2) {//专题
            uri = placeholder = R.drawable.common_default_topic;
        } else {
            uri = UtilsMain.getDefaultKnowledgeImg(item.getFileType());
        }
        Utils.loadImg(mContext, uri, (ImageView) helper.getView(R.id.column_item_type2_image),
                new GlideRoundTransform(20, 0, RoundedCornersTransformation.CornerType.ALL), placeholder, placeholder, null);
        helper.setText(R.id.column_item_type2_name, item.getName());
        helper.setText(R.id.column_item_type2_jianjie, item.getRemark());
        // Points are passed as 0, so these rows never show the points view.
        bindCourse(helper, columnType == 1, item.getStudyPersonCount(), item.getAverageCommentScore(), 0);
        //最后一个分隔不显示
        helper.setVisible(R.id.column_item_type2_fenge, helper.getLayoutPosition() + 1 != getData().size());
    }

    /** Shows or hides the stars, learners and points of a type-two row. */
    static void bindCourse(AutoBaseViewHolder helper, boolean isCourse, String studyCount, double score, int integral) {
        helper.setGone(R.id.column_item_type2_xingxing, isCourse);
        if (!isCourse) return;
        helper.setText(R.id.column_item_type2_study_num, studyCount + helper.itemView.getContext().getString(R.string.common_label_studyedpeople));
        helper.setGone(R.id.column_item_type2_jifen, integral > 0);
        helper.setText(R.id.column_item_type2_jifen, integral + helper.itemView.getContext().getString(R.string.share_label_rankjf));
        int fullStar = (int) Math.round(score);
        for (int i = 0; i < STARS.length; i++) {
            helper.setImageResource(STARS[i], i < fullStar ? R.drawable.knowledge_full_star : R.drawable.knowledge_empty_star);
        }
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }
}
