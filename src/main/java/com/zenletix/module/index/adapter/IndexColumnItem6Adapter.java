/*
 * Binds a ColumnItemsBean to a card of one image and its name. The image source is an Object
 * because it is either the item's picture address or a drawable resource chosen from the item's
 * type and fileType.
 */
package com.zenletix.module.index.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.index.bean.ColumnItemsBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

import java.util.List;

/**
 * @Description: 首页栏目类型6：a horizontal strip of cards, each a picture and a name.
 */
public class IndexColumnItem6Adapter extends BaseQuickAdapter<ColumnItemsBean, AutoBaseViewHolder> {

    /**
     * Package-private, so only code in this package can hand in a starting list.
     */
    IndexColumnItem6Adapter(List<ColumnItemsBean> data) {
        super(R.layout.layout_fragment_index_colum_item_type6, data);
    }

    public IndexColumnItem6Adapter() {
        super(R.layout.layout_fragment_index_colum_item_type6);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, ColumnItemsBean item) {
        if (item == null) return;
        // Fallback order when imageUrl is empty: type 0 gives the outlink placeholder, type 2 the
        // topic placeholder, any other type the default knowledge picture for fileType. For
        // example, type 1 with no picture asks UtilsMain for its fileType's default.
        Object url = !Utils.isEmpty(item.getImageUrl()) ? item.getImageUrl() : item.getType() == 0 ? R.drawable.common_default_outlink
                : item.getType() == 2 ? R.drawable.common_default_topic : UtilsMain.getDefaultKnowledgeImg(item.getFileType());
        Utils.loadImg(mContext, url, (ImageView) helper.getView(R.id.column_item_type6_image));
        helper.setText(R.id.column_item_type6_text, item.getName());
    }
}
