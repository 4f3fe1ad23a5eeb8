/*
 * Pages through the photos picked for sending, one zoomable PhotoView each, loaded from the
 * photo's local path. setPhotoList copies the given list; after it the caller calls
 * notifyDataSetChanged, and POSITION_NONE makes every live page reload.
 */
package com.privalio.ui.select.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.privalio.R;

import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.model.photo.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 发送前预览选中的图片，每页一张可缩放的图。
 */
public class ImagePreviewAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Filled only by setPhotoList; a null list leaves it empty.
     */
    private final List<PhotoInfo> photoList = new ArrayList<>();

    public ImagePreviewAdapter(Context context) {
        this.context = context;
    }

    public void setPhotoList(List<PhotoInfo> list) {
        photoList.clear();
        if (list != null) {
            photoList.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return photoList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Built from the context given at construction rather than the container's.
        PhotoView photoView = new PhotoView(context);
        ImageLoaderUtil.disPlay("file://" + photoList.get(position).getPathAbsolute(), photoView, R.drawable.im_blank_image);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page's key object is the PhotoView, so removing it undoes instantiateItem.
        container.removeView((View) object);
    }
}
