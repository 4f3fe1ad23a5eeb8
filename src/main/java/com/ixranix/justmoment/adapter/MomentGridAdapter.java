package com.ixranix.justmoment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixranix.justmoment.R;
import com.ixranix.justmoment.entity.MomentModule;
import com.ixranix.justmoment.utils.UILImageLoader;
import com.zalterix.goldteam.commonData.CommonAdapter;
import com.zalterix.goldteam.commonData.ViewHolder;
import com.zalterix.goldteam.util.AppCommonDateUtils;

import java.util.List;

/**
 * Grid cells for a moment's images. A lone image is requested at 174dp square, and several are
 * shown as 84dp squares.
 */
public class MomentGridAdapter extends CommonAdapter<MomentModule.DatasBean.ContentsBean> {
    private float dis;
    private int height, width;
    private UILImageLoader uilImageLoader;
    public MomentGridAdapter(Context context, List<MomentModule.DatasBean.ContentsBean> datas) {
        super(context, datas);
        // dp-to-pixel factor. At density 3.0, 174dp gives 522 px and 84dp gives 252 px.
        dis = AppCommonDateUtils.getScreenDensity(mContext);
        uilImageLoader = new UILImageLoader();
    }

    /**
     * 获取列表里所有的的数据
     *
     * @return
     */
    public List<MomentModule.DatasBean.ContentsBean> getDatas() {
        return mDatas;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, R.layout.fragment_index_moment_item_image, position);
        final ImageView imageView = (ImageView) holder.getView(R.id.img_moment);
        final MomentModule.DatasBean.ContentsBean momentImage = mDatas.get(position);
        final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        String url;
        if(mDatas.size() == 1){
            height = (int) (174 *dis);
            width = (int) (174*dis);
            // At density 3.0 the suffix added to the image URL is "@q_80,w_522,h_522".
            url = momentImage.getImageUrl() + "@q_80,w_"+ width +",h_"+ height;
            // Once the bitmap arrives, its pixel width and height are written into the view's
            // layout params. Until then the view keeps the params it already had.
            Glide.with(mContext).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    int width= resource.getWidth() ;
                    int height= resource.getHeight() ;
                    layoutParams.width = width;
                    layoutParams.height = height;
                    imageView.setLayoutParams(layoutParams);
                }
            });
        }else{
            // With several images every cell is the same fixed square.
            height = width = (int) (84 *dis);
            layoutParams.height = height;
            layoutParams.width = width;
            url = momentImage.getImageUrl() + "@q_80,w_"+ width +",h_"+ height;
        }
        imageView.setLayoutParams(layoutParams);
        imageView.setTag(momentImage.getImageUrl());
        if (imageView.getTag().equals(momentImage.getImageUrl())) {
            uilImageLoader.displayImageView(mContext, url, imageView, R.drawable.img_moment_default);
        }
        return holder.getConvertView();
    }

}
