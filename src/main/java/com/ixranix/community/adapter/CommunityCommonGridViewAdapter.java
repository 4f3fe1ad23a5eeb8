package com.ixranix.community.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixranix.community.R;
import com.ixranix.community.common.CommonAdapter;
import com.ixranix.community.common.ViewHolder;
import com.ixranix.community.entity.CommonImageModule;
import com.ixranix.community.utils.CommunityUtils;
import com.ixranix.community.utils.UILImageLoader;
import com.ixranix.community.utils.Utils_String;

import java.util.List;

public class CommunityCommonGridViewAdapter extends CommonAdapter<CommonImageModule> {
    /**
     * At most three cells are shown. The third one carries the total count when there are more.
     */
    private static final int MaxNum = 3;
    private UILImageLoader uilImageLoader = new UILImageLoader();
    private int height;
    private int width;
    private float dis;

    public CommunityCommonGridViewAdapter(Context context, List<CommonImageModule> datas) {
        super(context, datas);
        dis = CommunityUtils.getScreenDensity(mContext);
    }

    public void updateDates(List<CommonImageModule> mDatas) {
        if (mDatas != null) {
            // Swaps the list reference without notifying the adapter. A null list keeps the old
            // one.
            this.mDatas = mDatas;
        }
    }

    @Override
    public int getCount() {
        if (mDatas.size() > MaxNum) {
            return MaxNum;
        }
        return mDatas.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, R.layout.community_common_gridview_item, position);
        ImageView imageViewPublish = (ImageView) viewHolder.getView(R.id.img_community_common_pic);
        LinearLayout linearLayoutMorePic = (LinearLayout) viewHolder.getView(R.id.ll_com_more_pic);
        TextView textViewPicCount = (TextView) viewHolder.getView(R.id.tv_com_pic_count);
        CommonImageModule photo = mDatas.get(position);
        String picUrl = "";
        imageViewPublish.setTag(photo.getImageUrl());
        ViewGroup.LayoutParams params = imageViewPublish.getLayoutParams();
        width = (int) (dis * (mDatas.size() == 1 ? 220 : 110));
        height = (int) (dis * (mDatas.size() == 1 ? 225 : 110));
        if (photo.getImageUrl().contains("xuanyes")) {
            String url = photo.getImageUrl();
            // An existing query or '@' suffix is cut off before the resize suffix is added. For
            // example, "a.jpg?x=1" becomes "a.jpg?x-oss-process=image/resize,@w_…".
            if (url.contains("?")) {
                url = url.substring(0, photo.getImageUrl().lastIndexOf("?"));
            } else if (Utils_String.isEmpty(picUrl) && photo.getImageUrl().contains("@")) {
                url = url.substring(0, photo.getImageUrl().lastIndexOf("@"));
            }
            url = url + "?x-oss-process=image/resize,@w_" + width + ",h_" + height;
            picUrl = url;
        } else {
            picUrl = photo.getImageUrl() + "@w_" + width + ",h_" + height;
        }

        // With a single image, the view takes the loaded bitmap's pixel size. The params are
        // changed in the callback, which runs after setLayoutParams below.
        if (mDatas.size()==1){
            width = (int) (dis * 220);
            height = (int) (dis * 225);
            Glide.with(mContext).asBitmap().load(picUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    int w = resource.getWidth();
                    int h = resource.getHeight();
                    params.width = w;
                    params.height = h;
                }
            });

        }else {
            // With several images, each cell is a 110 dp square.
            width = (int) (dis * 110);
            height = (int) (dis * 110);
            params.height = (int) (dis * 110);
            params.width = (int) (dis * 110);

        }

        imageViewPublish.setLayoutParams(params);

        // Position 2 is the last visible cell, since MaxNum is 3.
        if (mDatas.size() > MaxNum && position == 2) {
            linearLayoutMorePic.setVisibility(View.VISIBLE);
            textViewPicCount.setText(mDatas.size() + mContext.getString(R.string.community_image));
        } else {
            linearLayoutMorePic.setVisibility(View.GONE);
        }
        if (imageViewPublish.getTag().equals(photo.getImageUrl())) {
            uilImageLoader.displayImageView(mContext, picUrl, imageViewPublish, R.drawable.img_community_default);
        }
        return viewHolder.getConvertView();
    }
}
