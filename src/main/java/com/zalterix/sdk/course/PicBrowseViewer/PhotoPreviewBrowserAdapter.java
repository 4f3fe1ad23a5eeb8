package com.zalterix.sdk.course.PicBrowseViewer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.zalterix.sdk.course.bplayer.R;
import com.zalterix.sdk.course.bplayer.utils.ImageLoadUtil;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

/**
 * Each position gets a newly created page, and pages are never recycled. The page object is the
 * PhotoView itself.
 */
public class PhotoPreviewBrowserAdapter extends PagerAdapter {

    boolean isCanSave = false;// 是否可保存
    private Context mActivity;
    private LayoutInflater mInflater;
    private List<String> mDrawableResIdList = new ArrayList<String>();
    PhotoBrowseView.OnPhotoBrowserTapListener onPhotoBrowserTapListener = null;

    public PhotoPreviewBrowserAdapter(Context activity, List<String> list) {
        super();
        this.mActivity = activity;
        // Kept by reference: getCount() reads the live list, so changes to it need
        // notifyDataSetChanged().
        mDrawableResIdList = list;
        mInflater = LayoutInflater.from(activity);
    }

    public void setOnPhotoBrowserTapListener(PhotoBrowseView.OnPhotoBrowserTapListener listener) {
        this.onPhotoBrowserTapListener = listener;
    }

    public void setList(List<String> list) {
        mDrawableResIdList = list;
        // Glide is app-wide, so this lowers memory use and drops cached images for every screen,
        // not just this pager.
        Glide.get(mActivity.getApplicationContext()).setMemoryCategory(MemoryCategory.LOW);
        Glide.get(mActivity.getApplicationContext()).clearMemory();
    }

    /**
     * 设置是否可保存图片.
     */
    public void setCanSave(boolean can) {
        isCanSave = can;
    }

    @Override
    public int getCount() {
        return mDrawableResIdList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object || view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View newConvertView = null;
        PhotoView photoview = new PhotoView(mActivity);
        container.addView(photoview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        String imgUrl = mDrawableResIdList.get(position);
        ImageLoadUtil.LoadImg(mActivity, photoview, imgUrl, false, R.drawable.sdk_play_pdf_default_photo);
        photoview.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // The field is read at tap time, so a listener set later also reaches pages
                // already built.
                if (onPhotoBrowserTapListener != null)
                    onPhotoBrowserTapListener.onPhotoTap(view, x, y);
            }

            public void onOutsidePhotoTap() {
                if (onPhotoBrowserTapListener != null)
                    onPhotoBrowserTapListener.onOutsidePhotoTap();
            }
        });
        newConvertView = photoview;
        return newConvertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the PhotoView returned by instantiateItem, and the container is assumed to
        // be a ViewPager.
        PhotoView imageView = (PhotoView) object;

        if (imageView == null) {
            return;
        }
        ((ViewPager) container).removeView(imageView);
    }

}
