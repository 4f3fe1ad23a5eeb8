/*
 * Loads one thumbnail per PhotoInfoSelect into the grid cell's image view.
 */
package com.zenletix.mentoring.homework.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.mentoring.R;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.bean.PhotoInfoSelect;
import com.zalterix.base.frame.utils.Utils;

/**
 * The pictures (and videos) handed in with a homework, as a grid of thumbnails: the local file
 * when there is one, else the uploaded copy.
 */
public class HomeworkDetailImgAdapter extends BaseQuickAdapter<PhotoInfoSelect, AutoBaseViewHolder> {

    public HomeworkDetailImgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, PhotoInfoSelect item) {
        ImageView image = helper.getView(R.id.homework_detail_image_item);
        // TextUtils.isEmpty treats null and "" alike, so the uploaded address is used unless a
        // real local path exists.
        String source = TextUtils.isEmpty(item.getPhotoPath()) ? item.getViewUrl() : item.getPhotoPath();
        // mContext is the adapter's context, set by BaseQuickAdapter; the chosen source string is
        // handed straight to Utils.loadImg.
        Utils.loadImg(mContext, source, image);
    }
}
