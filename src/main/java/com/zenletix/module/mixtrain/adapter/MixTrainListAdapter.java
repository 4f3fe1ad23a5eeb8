/*
 * Lists training projects with one data-bound row per item. convert attaches or reuses the row's
 * binding, hands it the item and applies it at once. The static binding adapter is what the
 * layout's roundImageUrl attribute calls to load the row picture.
 */
package com.zenletix.module.mixtrain.adapter;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenletix.R;
import com.zenletix.databinding.FragmentLayoutMixtrainListItemBinding;
import com.zenletix.module.mixtrain.bean.MixTrainListBean;
import com.zalterix.base.frame.utils.Utils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 混合式培训列表: each row is the data-bound fragment_layout_mixtrain_list_item, whose binding
 * fills the picture, title, principals and time from the item.
 */
public class MixTrainListAdapter extends BaseQuickAdapter<MixTrainListBean.DatasBean, BaseViewHolder> {

    public MixTrainListAdapter() {
        super(R.layout.fragment_layout_mixtrain_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MixTrainListBean.DatasBean item) {
        // bind returns null for a view that is not a data-binding layout, and such a row is then
        // left unfilled.
        FragmentLayoutMixtrainListItemBinding binding = DataBindingUtil.bind(helper.itemView);
        if (binding != null) {
            binding.setItem(item);
            // Applying at once means a recycled row shows the new item immediately, not the
            // previous one until the next frame.
            binding.executePendingBindings();
        }
    }

    /** The row picture, with rounded corners. */
    @BindingAdapter("roundImageUrl")
    public static void bindRoundImageView(ImageView view, String url) {
        // Corner radius 8 on all corners, with base_img_default passed as the default image for
        // the load.
        Utils.loadRoundedImg(view.getContext(), url, view, 8, RoundedCornersTransformation.CornerType.ALL, R.drawable.base_img_default);
    }
}
