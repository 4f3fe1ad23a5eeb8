package com.zenletix.module.index.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.databinding.LayoutFragmentIndexColumItemType5Binding;
import com.zenletix.module.index.bean.ColumnItemsBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

import java.util.List;

/**
 * @Description: 首页栏目类型5
 */

public class IndexColumnItem5Adapter extends BaseQuickAdapter<ColumnItemsBean, AutoBaseViewHolder> {
    IndexColumnItem5Adapter(List<ColumnItemsBean> data) {
        super(R.layout.layout_fragment_index_colum_item_type5,data);
    }

    public IndexColumnItem5Adapter() {
        super(R.layout.layout_fragment_index_colum_item_type5);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, ColumnItemsBean item) {
        if (item == null) return;
        LayoutFragmentIndexColumItemType5Binding binding = DataBindingUtil.bind(helper.itemView);
        binding.setItem(item);
        binding.executePendingBindings();
        RelativeLayout root = binding.columnItemType5Root;
        RecyclerView.LayoutParams rootParams = (RecyclerView.LayoutParams) root.getLayoutParams();
        // Card width is screen width times 0.95556 divided by 3.5, and every margin and size below
        // is a fraction of it. For a 1080 screen: width 294, top 32, bottom 45, height 377, left
        // 25 for the first row and 12 for the others. Each cast truncates.
        int width =(int) (Utils.getScreenWidth()*0.95556/3.5);
        rootParams.topMargin=(int)(width*0.10989);
        rootParams.bottomMargin=(int)(width*0.1538);
        rootParams.width=width;
        if(helper.getLayoutPosition()==0){
            rootParams.leftMargin=(int)(width*0.08759);
        }else{
            rootParams.leftMargin=(int)(width*0.0438);
        }
        rootParams.height=(int)(width*1.28571);
        root.setLayoutParams(rootParams);
        ImageView imageView = binding.columnItemType5Image;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        TextView textView=binding.columnItemType5Text;
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        // Image and text sizes change only for a positive width. Otherwise the layout's own values
        // stay. With width 294 the image is 176 square with top 57, and the text top is 36.
        if(width>0){
            int imageSize=(int) (width*0.5987);
            params.width=imageSize;
            params.height=imageSize;
            params.topMargin=(int)(width*0.1947);
            params2.width=imageSize;
            params2.topMargin=(int)(width*0.1242);
            imageView.setLayoutParams(params);
            textView.setLayoutParams(params2);
        }
        // An empty image URL falls back to common_default_teacher, which is also passed as both
        // trailing drawables.
        Object imgPath;
        if (!Utils.isEmpty(item.getImageUrl())) {
            imgPath = item.getImageUrl();
        } else {
            imgPath=R.drawable.common_default_teacher;
        }
        if(Utils.isEmpty(imgPath)) imgPath=R.drawable.common_default_teacher;
        Utils.loadImg(mContext,imgPath,binding.columnItemType5Image,true, R.drawable.common_default_teacher, R.drawable.common_default_teacher);
    }
}
