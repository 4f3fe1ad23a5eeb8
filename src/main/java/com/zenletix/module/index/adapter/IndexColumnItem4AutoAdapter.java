package com.zenletix.module.index.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.databinding.LayoutFragmentIndexColumItemType4AutoBinding;
import com.zenletix.module.index.bean.CourseItemsBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * @Description: 首页自由订阅   知识
 */

public class IndexColumnItem4AutoAdapter extends BaseQuickAdapter<CourseItemsBean, AutoBaseViewHolder> {
    IndexColumnItem4AutoAdapter(List<CourseItemsBean> data) {
        super(R.layout.layout_fragment_index_colum_item_type4_auto,data);
    }

    public IndexColumnItem4AutoAdapter() {
        super(R.layout.layout_fragment_index_colum_item_type4_auto);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, CourseItemsBean item) {
        if (item == null) return;
        LayoutFragmentIndexColumItemType4AutoBinding binding = DataBindingUtil.bind(helper.itemView);
        if(binding==null) return;
        binding.setItem(item);
        binding.executePendingBindings();

        // Same row spacing as IndexColumnItem4Adapter: 43 for the first row and 71 for the rest,
        // both through px2dip then dip2px.
        AutoRelativeLayout rootView = helper.getView(R.id.column_item_type4_root);
        RecyclerView.LayoutParams rootParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if(helper.getLayoutPosition()==0){
            rootParams.topMargin=Utils.dip2px(Utils.px2dip(43f));
        }else{
            rootParams.topMargin=Utils.dip2px(Utils.px2dip(71f));
        }

        // The image height is reset to half the screen width on every bind, so recycled rows do
        // not keep an old height. For example, 1080 gives 540.
        ImageView imageView=helper.getView(R.id.column_item_type4_image);
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams)imageView.getLayoutParams();
        double width = Utils.getScreenWidth()>>1;
        if(params==null) params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)width);
        params.height=(int)width;
        imageView.setLayoutParams(params);

        // Unlike IndexColumnItem4Adapter, the image here always comes from getTargetUrl with 994
        // and 560 and the knowledge URL. The file-type default is passed as the placeholder.
        String imgPath = UtilsMain.getTargetUrl(994, 560,  item.getKnowledgeUrl());
        int placeholderId = UtilsMain.getDefaultKnowledgeImg(item.getFileType());
        Utils.loadRoundedImgKnowledge(mContext, imgPath, binding.columnItemType4Image, (int) mContext.getResources().getDimension(R.dimen.index_column_radius)
                , RoundedCornersTransformation.CornerType.ALL, true, placeholderId);
    }
}
