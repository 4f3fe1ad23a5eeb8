package com.zenletix.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.index.bean.ColumnItemsBean;
import com.zenletix.common.utils.UtilsMain;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.GlideRoundTransform;
import com.zalterix.base.frame.utils.Utils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * <pre>
 *
 *      desc   : 首页栏目item 样式3
 * </pre>
 */
public class IndexColumnItem3Adapter extends BaseQuickAdapter<ColumnItemsBean, AutoBaseViewHolder> {

    /**
     * Bound to the style-3 layout, which holds only an image and a name.
     */
    IndexColumnItem3Adapter(@Nullable List<ColumnItemsBean> data) {
        super(R.layout.layout_fragment_index_colum_item_type3, data);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, ColumnItemsBean item) {
        // A null entry leaves the recycled row unchanged.
        if (null == item) {
            return;
        }

        // Types 0 and 2 fall back to their own drawables. All other types fall back to a default
        // picture chosen by file type.
        if (item.getType() == 0) {//外链
            Object url = R.drawable.common_default_outlink;
            if (!Utils.isEmpty(item.getImageUrl())) {
                url = item.getImageUrl();
            }
            Utils.loadImg(mContext, url, (ImageView) helper.getView(R.id.column_item_type3_image),
                    new GlideRoundTransform(20, 0, RoundedCornersTransformation.CornerType.ALL),
                    R.drawable.common_default_outlink, R.drawable.common_default_outlink, null);
        } else if (item.getType() == 2) { //专题
            Object url = R.drawable.common_default_topic;
            if (!Utils.isEmpty(item.getImageUrl())) {
                url = item.getImageUrl();
            }
            Utils.loadImg(mContext, url, (ImageView) helper.getView(R.id.column_item_type3_image),
                    new GlideRoundTransform(20, 0, RoundedCornersTransformation.CornerType.ALL),
                    R.drawable.common_default_topic, R.drawable.common_default_topic, null);
        } else {

            // In this branch the placeholder and error image are touming, not the type's default
            // drawable.
            Object url;
            if (!Utils.isEmpty(item.getImageUrl())) {
                url = item.getImageUrl();
            } else {
                url = UtilsMain.getDefaultKnowledgeImg(item.getFileType());
            }
            Utils.loadImg(mContext, url, (ImageView) helper.getView(R.id.column_item_type3_image),
                    new GlideRoundTransform(20, 0, RoundedCornersTransformation.CornerType.ALL),
                    R.drawable.touming, R.drawable.touming, null);
        }

        ((TextView) helper.getView(R.id.column_item_type3_text)).setText(item.getName());

    }
}
