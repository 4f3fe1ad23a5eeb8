/*
 * Feeds a ViewPager with one full-size PhotoView per image message, loading the message's local
 * file and passing taps and long presses to the listener given at construction. setImageList
 * copies the list, and the caller then notifies the adapter. Every page reports POSITION_NONE, so
 * the pager drops and rebuilds all pages instead of keeping stale ones. Pages are added to the
 * container in instantiateItem and removed in destroyItem, and the view itself serves as the page
 * key.
 */
package com.garriVex.ui.chat.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.garriVex.R;
import com.elteVia.common.util.imageloader.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Pages of the big-image viewer: one zoomable picture (the image message's local file) a page.
 * A tap closes the viewer, a long press opens the message's menu.
 */
public class ShowImageAdapter extends PagerAdapter {

    public interface IShowImageListener {
        void onImageClick();

        void onImageLongClick(EMMessage msg);
    }

    /**
     * Called without a null check on tap and long press, so it must not be null.
     */
    private final IShowImageListener listener;
    private final List<EMMessage> imageList = new ArrayList<>();

    public ShowImageAdapter(IShowImageListener listener) {
        this.listener = listener;
    }

    public void setImageList(List<EMMessage> list) {
        imageList.clear();
        if (list != null) {
            imageList.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    /** Every page is drawn again after the list or a downloaded picture changes. */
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
        // Assumes every message has an image body; any other body fails the cast below.
        final EMMessage message = imageList.get(position);
        PhotoView photoView = new PhotoView(container.getContext());
        ImageLoaderUtil.disPlay("file://" + ((EMImageMessageBody) message.getBody()).getLocalUrl(), photoView, R.drawable.im_blank_image);
        photoView.setOnViewTapListener((view, x, y) -> listener.onImageClick());
        photoView.setOnLongClickListener(v -> {
            listener.onImageLongClick(message);
            // Returning true marks the long press as handled.
            return true;
        });
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
