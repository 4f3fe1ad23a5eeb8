package com.zenletix.module.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.my.bean.MyMallCourse;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.goldteam.commonData.CommonAdapter;
import com.zalterix.goldteam.commonData.ViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Binds mall course rows: the title, and a rounded cover loaded from the logo URL or from a
 * default image for the file type.
 */
public class MyInfoMallCourseAdapter extends CommonAdapter<MyMallCourse.DatasBean> {


    public MyInfoMallCourseAdapter(Context context, List<MyMallCourse.DatasBean> datas) {
        super(context, datas);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, R.layout.fragment_myinfo_item_common, position);
        ImageView ivIcon = holder.getView(R.id.img_myinfo_common);
        TextView tvTitle = holder.getView(R.id.tv_myinfo_common);
        tvTitle.setText(mDatas.get(position).getProductName());
        // Object, because the cover is either a URL string or a drawable resource id from
        // getDefaultKnowledgeImg.
        Object cover;
        if (!Utils.isEmpty(mDatas.get(position).getLogoUrl())) {
            cover = mDatas.get(position).getLogoUrl();
        } else {
            cover = UtilsMain.getDefaultKnowledgeImg(mDatas.get(position).getFileType());
        }
        // 15 run through px2dip, then passed as the corner radius for all four corners.
        int dim = Utils.px2dip(15);
        Utils.loadRoundedImgKnowledge(mContext, cover, ivIcon, dim, RoundedCornersTransformation.CornerType.ALL);
        return holder.getConvertView();
    }

}
