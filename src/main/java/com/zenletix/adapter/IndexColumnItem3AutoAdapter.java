package com.zenletix.adapter;

import android.support.annotation.Nullable;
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
 * Style-3 adapter for CourseItemsBean, using the same layout as IndexColumnItem3Adapter.
 */
public class IndexColumnItem3AutoAdapter extends BaseQuickAdapter<CourseItemsBean, AutoBaseViewHolder> {

    IndexColumnItem3AutoAdapter(@Nullable List<CourseItemsBean> data) {
        super(R.layout.layout_fragment_index_colum_item_type3, data);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, CourseItemsBean item) {
        // A null entry leaves the recycled row unchanged.
        if (null == item) {
            return;
        }

        Object url;
        // The image is sized to 303 by 171 only when the upload flag is 1. Otherwise a default
        // picture is chosen by file type.
        if (item.getIsUploadImg() == 1) {
            url = UtilsMain.getTargetUrl(303, 171, item.getKnowledgeUrl());
        } else {
            url = UtilsMain.getDefaultKnowledgeImg(item.getFileType());
        }

        Utils.loadImg(mContext, url, (ImageView) helper.getView(R.id.column_item_type3_image),
                new GlideRoundTransform(20, 0, RoundedCornersTransformation.CornerType.ALL),
                R.drawable.touming, R.drawable.touming, null);

        ((TextView) helper.getView(R.id.column_item_type3_text)).setText(item.getTitle());

    }
}
