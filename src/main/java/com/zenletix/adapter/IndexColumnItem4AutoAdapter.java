package com.zenletix.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.index.bean.CourseItemsBean;
import com.zenletix.common.utils.UtilsMain;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.GlideRoundTransform;
import com.zalterix.base.frame.utils.Utils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Style-4 adapter for CourseItemsBean, using the same layout as IndexColumnItem4Adapter.
 */
public class IndexColumnItem4AutoAdapter extends BaseQuickAdapter<CourseItemsBean, AutoBaseViewHolder> {

    IndexColumnItem4AutoAdapter(@Nullable List<CourseItemsBean> data) {
        super(R.layout.layout_fragment_index_colum_item_type4, data);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, CourseItemsBean item) {
        // A null entry leaves the recycled row unchanged.
        if (null == item) {
            return;
        }

        Object url;
        // The image is sized to 994 by 560 only when the upload flag is 1. Otherwise a default
        // picture is chosen by file type.
        if (item.getIsUploadImg() == 1) {
            url = UtilsMain.getTargetUrl(994, 560, item.getKnowledgeUrl());
        } else {
            url = UtilsMain.getDefaultKnowledgeImg(item.getFileType());
        }

        Utils.loadImg(mContext, url, (ImageView) helper.getView(R.id.column_item_type4_image),
                new GlideRoundTransform(20, 0, RoundedCornersTransformation.CornerType.ALL),
                R.drawable.touming, R.drawable.touming, null);

        ((TextView) helper.getView(R.id.column_item_type4_name)).setText(item.getTitle());
        ((TextView) helper.getView(R.id.column_item_type4_jianjie)).setText(item.getSummary());

        //最后一个分隔不显示
        if ((helper.getLayoutPosition() + 1) == getData().size()) {
            helper.getView(R.id.column_item_type4_fenge).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.column_item_type4_fenge).setVisibility(View.VISIBLE);
        }
    }
}
