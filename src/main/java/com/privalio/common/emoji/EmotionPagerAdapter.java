/*
 * Pages through a fixed list of prebuilt views; the page count is the list size and each view is
 * its own page key.
 */
package com.privalio.common.emoji;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 表情面板的分页：每页一个已经建好的视图。
 */
public class EmotionPagerAdapter extends PagerAdapter {
    private final List<View> views;

    public EmotionPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the view itself, so identity decides.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // The same instance is added each time, so destroyItem must remove it first; a view can
        // have only one parent.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
