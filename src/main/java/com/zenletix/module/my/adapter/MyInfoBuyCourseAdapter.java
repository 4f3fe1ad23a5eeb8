/*
 * Binds each bought course to one cell of the shared myinfo item layout, reading the bean at the
 * same position of the adapter's list. The product name goes into the text view, and the cover
 * goes into the image view with all corners rounded.
 */
package com.zenletix.module.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.my.bean.BuyCourses;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.goldteam.commonData.CommonAdapter;
import com.zalterix.goldteam.commonData.ViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * The "my courses" cells of the "my" page: the bought course's name and a rounded cover from its
 * picture, or the default picture of its file type.
 */
public class MyInfoBuyCourseAdapter extends CommonAdapter<BuyCourses.DatasBean> {

    public MyInfoBuyCourseAdapter(Context context, List<BuyCourses.DatasBean> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both the text and the cover are set on every call, so a row handed back as convertView
        // never keeps the previous course's name or picture.
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, R.layout.fragment_myinfo_item_common, position);
        BuyCourses.DatasBean bean = mDatas.get(position);
        ((TextView) holder.getView(R.id.tv_myinfo_common)).setText(bean.getProductname());
        // An empty knowledge URL falls back to the default picture for the file type. cover is
        // declared as Object because it holds either the URL string or whatever
        // getDefaultKnowledgeImg returns.
        Object cover = !Utils.isEmpty(bean.getKnowledgeurl()) ? bean.getKnowledgeurl() : UtilsMain.getDefaultKnowledgeImg(bean.getFiletype());
        Utils.loadRoundedImgKnowledge(mContext, cover, (ImageView) holder.getView(R.id.img_myinfo_common), Utils.px2dip(15), RoundedCornersTransformation.CornerType.ALL);
        return holder.getConvertView();
    }
}
