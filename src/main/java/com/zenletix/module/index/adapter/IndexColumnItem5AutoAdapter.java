package com.zenletix.module.index.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.databinding.LayoutFragmentIndexColumItemType5AutoBinding;
import com.zenletix.module.index.bean.CourseItemsBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

import java.util.List;

/**
 * @Description: 首页栏目类型5
 */

public class IndexColumnItem5AutoAdapter extends BaseQuickAdapter<CourseItemsBean, AutoBaseViewHolder> {
    IndexColumnItem5AutoAdapter(List<CourseItemsBean> data) {
        super(R.layout.layout_fragment_index_colum_item_type5_auto,data);
    }

    public IndexColumnItem5AutoAdapter() {
        super(R.layout.layout_fragment_index_colum_item_type5_auto);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, CourseItemsBean item) {
        if (item == null) return;
        LayoutFragmentIndexColumItemType5AutoBinding binding = DataBindingUtil.bind(helper.itemView);
        binding.setItem(item);
        binding.executePendingBindings();
        RelativeLayout root = binding.columnItemType5Root;
        RecyclerView.LayoutParams rootParams = (RecyclerView.LayoutParams) root.getLayoutParams();
        // Same sizing as IndexColumnItem5Adapter. On a 1080 screen the card is 294 wide and 377
        // high, with a 176 image.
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
        // The placeholder starts as common_default_teacher. It switches to the file-type default
        // only when a knowledge URL exists; that URL goes through getTargetUrl with 189 and 189.
        // Without it the avatar is used, and an empty avatar falls back to common_default_teacher.
        int placeholderId=R.drawable.common_default_teacher;
        Object imgPath;
        if (!Utils.isEmpty(item.getKnowledgeUrl())) {
            imgPath = UtilsMain.getTargetUrl(189,189,item.getKnowledgeUrl());
            placeholderId = UtilsMain.getDefaultKnowledgeImg(item.getFileType());
        } else {
            imgPath=item.getAvator();
        }
        if(Utils.isEmpty(imgPath)) imgPath=R.drawable.common_default_teacher;
        // The same placeholder id is passed as both trailing arguments, so a knowledge image and
        // an avatar each keep their own fallback.
        Utils.loadImgKnowledge(mContext, imgPath, binding.columnItemType5Image, true, placeholderId, placeholderId);
    }
}
