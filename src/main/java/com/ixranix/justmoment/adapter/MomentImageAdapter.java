package com.ixranix.justmoment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixranix.justmoment.R;
import com.ixranix.justmoment.entity.MomentModule;
import com.ixranix.justmoment.utils.UILImageLoader;
import com.zalterix.goldteam.util.AppCommonDateUtils;

import java.util.List;

/**
 * Same sizing as MomentGridAdapter for a BaseQuickAdapter list. One image is requested at 174dp
 * square, and several are shown as 84dp squares.
 */
public class MomentImageAdapter extends BaseQuickAdapter<MomentModule.DatasBean.ContentsBean, BaseViewHolder> {
    private List<MomentModule.DatasBean.ContentsBean> mList;
    private Context mContext;
    private UILImageLoader uilImageLoader;
    private int height, width;
    private float dis;
    public MomentImageAdapter(Context context, List<MomentModule.DatasBean.ContentsBean> list){
        super(R.layout.fragment_index_moment_item_image, list);
        this.mContext = context;
        this.mList = list;
        uilImageLoader = new UILImageLoader();
        dis = AppCommonDateUtils.getScreenDensity(mContext);
    }

    @Override
    protected void convert(BaseViewHolder helper, MomentModule.DatasBean.ContentsBean item) {
        final ImageView imageView = helper.getView(R.id.img_moment);
        final MomentModule.DatasBean.ContentsBean momentImage = item;
        final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        String url;
        // Single or multiple layout is decided by the size of the list passed to the constructor.
        if(mList.size() == 1){
            height = (int) (174 *dis);
            width = (int) (174*dis);
            url = momentImage.getImageUrl() + "@q_80,w_"+ width +",h_"+ height;
            // Once loaded, the bitmap's pixel size is written into the layout params, and the view
            // keeps its previous params until then.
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
            // At density 2.0 each cell is 168 px and the URL ends "@q_80,w_168,h_168".
            height = width = (int) (84 *dis);
            layoutParams.height = height;
            layoutParams.width = width;
            url = momentImage.getImageUrl() + "@q_80,w_"+ width +",h_"+ height;
        }
        imageView.setLayoutParams(layoutParams);
        uilImageLoader.displayImageView(mContext, url, imageView, R.drawable.img_moment_default);
    }
}
