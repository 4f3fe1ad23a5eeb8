package com.zenletix.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.index.bean.ColumnItemsBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * <pre>
 *
 *      desc   : 首页栏目item 样式5
 * </pre>
 */
public class IndexColumnItem5Adapter extends BaseQuickAdapter<ColumnItemsBean, AutoBaseViewHolder> {

    /**
     * Bound to the style-5 layout, a narrow card with an image and a name.
     */
    IndexColumnItem5Adapter(@Nullable List<ColumnItemsBean> data) {
        super(R.layout.layout_fragment_index_colum_item_type5, data);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, ColumnItemsBean item) {
        // A null entry leaves the recycled row unchanged.
        if (null == item) {
            return;
        }

        AutoRelativeLayout autoRelativeLayout = helper.getView(R.id.column_item_type5_root);

        ViewGroup.LayoutParams lp = autoRelativeLayout.getLayoutParams();
        // Each card is screen width / 3.5 wide, so about three and a half cards fit on screen. A
        // 1080 px screen gives 308 px.
        int ItemWidth = (int) (Utils.getScreenWidth() / 3.5);
        // New params keep WRAP_CONTENT height. Existing params get height = width × 1.236, so 308
        // gives 380.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            lp.width = ItemWidth;
            lp.height = (int) (ItemWidth * 1.236);

        }
        autoRelativeLayout.setLayoutParams(lp);

        Object url;
        if (!Utils.isEmpty(item.getImageUrl())) {
            url = item.getImageUrl();
        } else {
            url = R.drawable.common_default_teacher;
        }

        // This repeats the empty check on the chosen value, so the teacher drawable is used
        // whenever the URL is empty.
        if (Utils.isEmpty(url)) {
            url = R.drawable.common_default_teacher;
        }

        // The teacher drawable also serves as the placeholder and error image.
        Utils.loadImg(mContext, url, (ImageView) helper.getView(R.id.column_item_type5_image), true, R.drawable.common_default_teacher, R.drawable.common_default_teacher);

        ((TextView) helper.getView(R.id.column_item_type5_text)).setText(item.getName());
    }
}
