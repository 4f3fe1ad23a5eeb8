package com.zenletix.adapter;

import android.support.annotation.Nullable;
import android.view.View;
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
 *      desc   : 首页栏目item样式4
 * </pre>
 */
public class IndexColumnItem4Adapter extends BaseQuickAdapter<ColumnItemsBean, AutoBaseViewHolder> {

    /**
     * Bound to the style-4 layout, which holds an image, a name, a remark and a divider.
     */
    IndexColumnItem4Adapter(@Nullable List<ColumnItemsBean> data) {
        super(R.layout.layout_fragment_index_colum_item_type4, data);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, ColumnItemsBean item) {
        // A null entry leaves the recycled row unchanged.
        if (null == item) {
            return;
        }

        // Type 0 falls back to the out-link drawable and type 2 to the topic drawable. Other types
        // get a default picture chosen by file type.
        if (item.getType() == 0) {//外链
            Object url = R.drawable.common_default_outlink;
            if (!Utils.isEmpty(item.getImageUrl())) {
                url = item.getImageUrl();
            }
            Utils.loadImg(mContext, url, (ImageView) helper.getView(R.id.column_item_type4_image),
                    new GlideRoundTransform(20, 0, RoundedCornersTransformation.CornerType.ALL),
                    R.drawable.common_default_outlink, R.drawable.common_default_outlink, null);
        } else if (item.getType() == 2) { //专题
            Object url = R.drawable.common_default_topic;
            if (!Utils.isEmpty(item.getImageUrl())) {
                url = item.getImageUrl();
            }
            Utils.loadImg(mContext, url, (ImageView) helper.getView(R.id.column_item_type4_image),
                    new GlideRoundTransform(20, 0, RoundedCornersTransformation.CornerType.ALL),
                    R.drawable.common_default_topic, R.drawable.common_default_topic, null);
        } else {

            // Placeholder and error image here are touming rather than a type drawable.
            Object url;
            if (!Utils.isEmpty(item.getImageUrl())) {
                url = item.getImageUrl();
            } else {
                url = UtilsMain.getDefaultKnowledgeImg(item.getFileType());
            }
            Utils.loadImg(mContext, url, (ImageView) helper.getView(R.id.column_item_type4_image),
                    new GlideRoundTransform(20, 0, RoundedCornersTransformation.CornerType.ALL),
                    R.drawable.touming, R.drawable.touming, null);
        }

        ((TextView) helper.getView(R.id.column_item_type4_name)).setText(item.getName());
        ((TextView) helper.getView(R.id.column_item_type4_jianjie)).setText(item.getRemark());

        //最后一个分隔不显示
        if ((helper.getLayoutPosition() + 1) == getData().size()) {
            helper.getView(R.id.column_item_type4_fenge).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.column_item_type4_fenge).setVisibility(View.VISIBLE);
        }
    }
}
