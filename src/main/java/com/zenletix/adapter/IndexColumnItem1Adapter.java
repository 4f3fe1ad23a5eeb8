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

/*栏目1---作为子条目*/
public class IndexColumnItem1Adapter extends BaseQuickAdapter<ColumnItemsBean,AutoBaseViewHolder> {


    /**
     * data may be null. This is the grid child adapter for template 0 in manual mode.
     */
    IndexColumnItem1Adapter(@Nullable List<ColumnItemsBean> data) {
        super(R.layout.layout_fragment_index_colum_item_type1, data);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, ColumnItemsBean item) {
        if(item!=null){
            // The type codes match ItemClick: 0 is an h5 link, 2 is a topic, and every other type
            // uses the knowledge artwork picked by fileType.
            if(item.getType()== 0){
               /*h5*/
                Utils.loadImg(mContext,!Utils.isEmpty(item.getImageUrl())?item.getImageUrl(): R.drawable.common_default_outlink,(ImageView) helper.getView(R.id.column_item_type1_image),new GlideRoundTransform(20, 0, RoundedCornersTransformation.CornerType.ALL),R.drawable.common_default_outlink,R.drawable.common_default_outlink,null);

            }else if(item.getType()== 2){
               /*专题*/
                Utils.loadImg(mContext,!Utils.isEmpty(item.getImageUrl())?item.getImageUrl(): R.drawable.common_default_topic,(ImageView) helper.getView(R.id.column_item_type1_image),new GlideRoundTransform(20, 0, RoundedCornersTransformation.CornerType.ALL),R.drawable.common_default_topic,R.drawable.common_default_topic,null);

            }else{
               /*知识*/
                Object url= !Utils.isEmpty(item.getImageUrl())?item.getImageUrl(): UtilsMain.getDefaultKnowledgeImg(item.getFileType());
                // Unlike the other branches, the placeholder and error images here are the
                // transparent drawable, not the fallback image. An image that fails to load
                // therefore shows nothing.
                Utils.loadImg(mContext,url,(ImageView) helper.getView(R.id.column_item_type1_image),new GlideRoundTransform(20, 0, RoundedCornersTransformation.CornerType.ALL), R.drawable.touming,R.drawable.touming,null);

            }
            ((TextView)helper.getView(R.id.column_item_type1_text)).setText(item.getName());
        }
    }
}
