package com.zenletix.module.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenletix.R;
import com.zenletix.module.my.bean.MyAries;
import com.zenletix.module.my.bean.MyPointMall;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.goldteam.commonData.CommonAdapter;
import com.zalterix.goldteam.commonData.ViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Untyped list. Items must all be MyAries.DatasBean when isNeWPointMall is true, otherwise
 * MyPointMall.DatasBean, or the casts in getView throw ClassCastException.
 */
public class MyPointMallAdapter extends CommonAdapter {

    private boolean isNeWPointMall = false;

    public MyPointMallAdapter(Context context, List datas, boolean isNeWPointMall) {
        super(context, datas);
        this.isNeWPointMall = isNeWPointMall;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, R.layout.fragment_myinfo_item_pointmall_item, position);
        ImageView ivIcon = holder.getView(R.id.img_piontmall_item);
        // The constructor flag picks the cast and the image field: imagePath for the new mall,
        // primaryImg for the old one.
        Utils.loadRoundedImgKnowledge(mContext, isNeWPointMall ? ((MyAries.DatasBean) mDatas.get(position)).getImagePath() : ((MyPointMall.DatasBean) mDatas.get(position)).getPrimaryImg(), ivIcon, Utils.px2dip(15), RoundedCornersTransformation.CornerType.ALL);
        return holder.getConvertView();
    }

}
