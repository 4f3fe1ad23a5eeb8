/*
 * Feeds a ViewPager one full-page ImageView per AddListItemBean, loading each item's photo path
 * through Utils.loadImg. Taps are reported through itemOnclick. Pages are built on demand in
 * instantiateItem and removed in destroyItem, with the ImageView itself serving as the page key.
 */
package com.zalterix.sdk.xuanke.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.zalterix.sdk.xuanke.bean.AddListItemBean;
import com.zalterix.sdk.xuanke.helper.AudioPlayerManager;
import com.zalterix.sdk.xuanke.utils.Utils;
import com.zalterix.sdk.xuanke.voicebroadcast.AudioManagerXk;

import java.util.List;

/**
 * The pages of the voice recording screen: one picture of the work per page (local or on the
 * server). A tap on a page tells the screen which page and item it was.
 */
public class PhotoPreviewNetAdapter extends PagerAdapter {

    /**
     * Called with the tapped page's index and its item.
     */
    public interface itemOnclick {
        void cilckToPosition(int position, AddListItemBean addListItemBean);
    }

    private final Context context;
    private final List<AddListItemBean> items;
    private final itemOnclick onclick;
    // the screen's current player and recorder, handed over when they change
    private AudioPlayerManager manager;
    private AudioManagerXk mRecorders;

    public PhotoPreviewNetAdapter(Context context, List<AddListItemBean> items, itemOnclick onclick) {
        this.context = context;
        // The list is kept by reference, and the pager sees changes to it only after
        // notifyDataSetChanged.
        this.items = items;
        this.onclick = onclick;
    }

    public void setManager(AudioPlayerManager manager) {
        this.manager = manager;
    }

    public void setMRecorders(AudioManagerXk mRecorders) {
        this.mRecorders = mRecorders;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of an exception.
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the very view it adds, so identity is enough to match a page to
        // its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView image = new ImageView(context);
        // FIT_CENTER shows the whole picture, scaled to fit the page without cropping.
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        final AddListItemBean item = items.get(position);
        Utils.loadImg(item.getPhotoPath(), image, false);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclick != null) {
                    // position is captured when the page is built, so the listener reports the
                    // index the page had at that time.
                    onclick.cilckToPosition(position, item);
                }
            }
        });
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the ImageView that instantiateItem returned.
        container.removeView((View) object);
    }
}
