/*
 * Shows the photos of an album in a grid, each cell with the image and a checked or unchecked mark
 * taken from isChoose. getView binds a whole cell, while refreshView redraws just one visible
 * cell's mark after its selection changes, without reloading the image or the rest of the grid.
 * The adapter reads the caller's list and grid directly.
 */
package com.privalio.ui.select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.privalio.R;

import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.model.photo.PhotoInfo;

import java.util.List;

/**
 * 相册里的图片格子，选中的图片打勾。
 */
public class PhotoAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<PhotoInfo> photoList;
    private final GridView gridView;

    public PhotoAdapter(Context context, List<PhotoInfo> photoList, GridView gridView) {
        this.inflater = LayoutInflater.from(context);
        this.photoList = photoList;
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        return photoList == null ? 0 : photoList.size();
    }

    @Override
    public Object getItem(int position) {
        return photoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 只重画 position 这一格（它在屏幕上时），不刷新整个网格。
     */
    public void refreshView(int position) {
        // Turns the list position into a child index: with the first visible cell at 12, position
        // 15 is child 3. Cells off screen are skipped, as getView binds them when they scroll in.
        int visiblePos = position - gridView.getFirstVisiblePosition();
        if (visiblePos >= 0 && visiblePos < gridView.getChildCount()) {
            View child = gridView.getChildAt(visiblePos);
            // A child whose tag is not a holder is left as it is.
            if (child.getTag() instanceof ViewHolder) {
                // false keeps the loaded image and changes only the mark.
                bind((ViewHolder) child.getTag(), photoList.get(position), false);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.im_photo_grid_item, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.photo_image);
            holder.check = (ImageView) convertView.findViewById(R.id.photo_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bind(holder, photoList.get(position), true);
        return convertView;
    }

    /**
     * loadImage is true from getView, where a recycled cell needs its image replaced; refreshView
     * passes false.
     */
    private void bind(ViewHolder holder, PhotoInfo photo, boolean loadImage) {
        if (loadImage) {
            ImageLoaderUtil.disPlay("file://" + photo.getPathAbsolute(), holder.image, R.drawable.im_blank_image);
        }
        holder.check.setImageResource(photo.isChoose() ? R.drawable.im_photo_checked : R.drawable.im_photo_unchecked);
    }

    private static class ViewHolder {
        ImageView image;
        ImageView check;
    }
}
