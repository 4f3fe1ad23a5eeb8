/*
 * Fills the same row layout as IndexColumnItem2Adapter, but from course items, and reuses its
 * bindCourse for stars, learners and points. The course part shows only after setColumnType(1).
 */
package com.zenletix.module.index.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.index.bean.CourseItemsBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.GlideRoundTransform;
import com.zalterix.base.frame.utils.Utils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * @Description: 首页column 模板方式二（学习中，自动）：the course items of template two in auto
 * mode, with stars, learners and points for a course column (columnType 1).
 */
public class IndexColumnItem2AutoAdapter extends BaseQuickAdapter<CourseItemsBean, AutoBaseViewHolder> {
    private int columnType;//0为普通,1为课程

    IndexColumnItem2AutoAdapter(List<CourseItemsBean> data) {
        super(R.layout.layout_fragment_index_colum_item_type2, data);
    }

    public IndexColumnItem2AutoAdapter() {
        super(R.layout.layout_fragment_index_colum_item_type2);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, CourseItemsBean item) {
        if (item == null) return;
        // The cover URL goes through getTargetUrl, and the default image for the item's file type
        // is passed for both fallback arguments.
        Utils.loadImg(mContext, UtilsMain.getTargetUrl(415, 235, item.getKnowledgeUrl()), (ImageView) helper.getView(R.id.column_item_type2_image),
                new GlideRoundTransform(20, 0, RoundedCornersTransformation.CornerType.ALL),
                UtilsMain.getDefaultKnowledgeImg(item.getFileType()), UtilsMain.getDefaultKnowledgeImg(item.getFileType()), null);
        helper.setText(R.id.column_item_type2_name, item.getTitle());
        helper.setText(R.id.column_item_type2_jianjie, item.getSummary());
        // Unlike the manual adapter, this passes the item's points, so the points view shows when
        // they are above 0; the learner count is turned into text first.
        IndexColumnItem2Adapter.bindCourse(helper, columnType == 1, String.valueOf(item.getStudypersoncount()), item.getAveragecommentscore(), item.getIntegral());
        //最后一个分隔不显示
        helper.setVisible(R.id.column_item_type2_fenge, helper.getLayoutPosition() + 1 != getData().size());
    }

    /**
     * Takes effect for rows bound after the call.
     */
    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }
}
