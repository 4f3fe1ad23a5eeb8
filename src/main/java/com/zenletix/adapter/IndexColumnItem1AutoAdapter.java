package com.zenletix.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.index.bean.CourseItemsBean;
import com.zenletix.common.utils.UtilsMain;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.GlideRoundTransform;
import com.zalterix.base.frame.utils.Utils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/*栏目1---作为子条目*/
public class IndexColumnItem1AutoAdapter extends BaseQuickAdapter<CourseItemsBean,AutoBaseViewHolder> {


    /**
     * The auto mode counterpart of IndexColumnItem1Adapter. It uses the same layout but binds
     * CourseItemsBean.
     */
    IndexColumnItem1AutoAdapter(@Nullable List<CourseItemsBean> data) {
        super(R.layout.layout_fragment_index_colum_item_type1, data);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, CourseItemsBean item) {
        if(item!=null){
            /*图片*/

            Object url=(item.getIsUploadImg()==1?UtilsMain.getTargetUrl(476,269,item.getKnowledgeUrl()): UtilsMain.getDefaultKnowledgeImg(item.getFileType()));

            Utils.loadImg(mContext,url,(ImageView) helper.getView(R.id.column_item_type1_image),new GlideRoundTransform(20, 0, RoundedCornersTransformation.CornerType.ALL),R.drawable.touming,R.drawable.touming,null);

            ((TextView)helper.getView(R.id.column_item_type1_text)).setText(item.getTitle());
        }
    }
}
