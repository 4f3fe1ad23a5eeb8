package com.zenletix.module.index.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.databinding.LayoutFragmentIndexColumItemType4Binding;
import com.zenletix.module.index.bean.ColumnItemsBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * @Description: 首页栏目类型4
 */

public class IndexColumnItem4Adapter extends BaseQuickAdapter<ColumnItemsBean, AutoBaseViewHolder> {
    IndexColumnItem4Adapter(List<ColumnItemsBean> data) {
        super(R.layout.layout_fragment_index_colum_item_type4,data);
    }

    public IndexColumnItem4Adapter() {
        super(R.layout.layout_fragment_index_colum_item_type4);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, ColumnItemsBean item) {
        if (item == null) return;
        LayoutFragmentIndexColumItemType4Binding binding = DataBindingUtil.bind(helper.itemView);
        if(binding==null) return;
        binding.setItem(item);
        binding.executePendingBindings();

        // The first row gets a top margin built from 43 and every later row one from 71, each
        // passed through px2dip and then dip2px. The params object is changed in place.
        AutoRelativeLayout rootView = helper.getView(R.id.column_item_type4_root);
        RecyclerView.LayoutParams rootParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if(helper.getLayoutPosition()==0){
            rootParams.topMargin=Utils.dip2px(Utils.px2dip(43f));
        }else{
            rootParams.topMargin=Utils.dip2px(Utils.px2dip(71f));
        }

        ImageView imageView=helper.getView(R.id.column_item_type4_image);
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams)imageView.getLayoutParams();
        // Image height is half the screen width, and the shift drops any odd pixel: 1080 and 1081
        // both give 540. Height is reset on every bind because recycled rows keep earlier params.
        // Missing params get a MATCH_PARENT width.
        double width = Utils.getScreenWidth()>>1;
        if(params==null) params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)width);
        params.height=(int)width;
        imageView.setLayoutParams(params);
        // The fallback image by type matches IndexColumnItem3Adapter.
        if(item.getType()==0){
            Object imgPath = !Utils.isEmpty(item.getImageUrl()) ? item.getImageUrl() : R.drawable.common_default_outlink;
            Utils.loadRoundedImg(mContext,imgPath,binding.columnItemType4Image,(int) mContext.getResources().getDimension(R.dimen.index_column_radius),
                    RoundedCornersTransformation.CornerType.ALL,2);
        }else if(item.getType()==2){
            Object imgPath = !Utils.isEmpty(item.getImageUrl()) ? item.getImageUrl() : R.drawable.common_default_topic;
            Utils.loadRoundedImg(mContext,imgPath,binding.columnItemType4Image,(int) mContext.getResources().getDimension(R.dimen.index_column_radius),
                    RoundedCornersTransformation.CornerType.ALL,2);
        }else{
            Object imgPath = !Utils.isEmpty(item.getImageUrl()) ? item.getImageUrl() : UtilsMain.getDefaultKnowledgeImg(item.getFileType());
            Utils.loadRoundedImgKnowledge(mContext, imgPath, binding.columnItemType4Image, (int) mContext.getResources().getDimension(R.dimen.index_column_radius)
                    , RoundedCornersTransformation.CornerType.ALL, true);
        }

        // Type 2 writes the read count into column_item_type4_info. Type 0 writes it into
        // column_item_type4_look_num and also sets link_layout. The two pass opposite flags to
        // setGone for the info view.
        helper.setGone(R.id.link_layout,false);
        if(item.getType()==2){
            helper.setGone(R.id.column_item_type4_info,true);
            String updateDate=item.getUpdateDate();
            // Only the text before the first space of the update date is kept. A null or empty
            // date becomes "", so the line ends after the four spaces.
            if(!Utils.isEmpty(updateDate)){
                try{
                    if(updateDate.contains(" ")){
                        updateDate=updateDate.substring(0,updateDate.indexOf(" "));
                    }
                }catch(Exception ignored){ }
            }else{
                updateDate="";
            }
            helper.setText(R.id.column_item_type4_info,String.format(mContext.getString(R.string.common_my_readcount), Utils.formatNumberWan(item.getViewCount()))+"    "+updateDate);
        }else if(item.getType()==0){
            helper.setGone(R.id.column_item_type4_info,false);
            helper.setGone(R.id.link_layout,true);
            String updateDate=item.getUpdateDate();
            if(!Utils.isEmpty(updateDate)){
                try{
                    if(updateDate.contains(" ")){
                        updateDate=updateDate.substring(0,updateDate.indexOf(" "));
                    }
                }catch(Exception ignored){ }
            }else{
                updateDate="";
            }
            helper.setText(R.id.column_item_type4_look_num,String.format(mContext.getString(R.string.common_my_readcount), Utils.formatNumberWan(item.getViewCount()))+"    "+updateDate);
        }
        else{
            helper.setGone(R.id.column_item_type4_info,false);
        }
    }
}
