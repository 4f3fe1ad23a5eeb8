/*
 * Lists photo albums, one row each with a cover, the album name and its number of images. The
 * adapter reads the caller's list directly, so changes to it show after notifyDataSetChanged. Rows
 * are recycled through a holder kept in the row's tag that remembers the three child views.
 */
package com.privalio.ui.select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privalio.R;
import com.privalio.common.widget.gallery.bean.AlbumInfo;

import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * 相册列表：封面、相册名和图片张数。
 */
public class AlbumFolderAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * The caller's list, not a copy; null makes the adapter empty.
     */
    private final List<AlbumInfo> albumList;

    public AlbumFolderAdapter(Context context, List<AlbumInfo> albumList) {
        this.inflater = LayoutInflater.from(context);
        this.albumList = albumList;
    }

    @Override
    public int getCount() {
        return albumList == null ? 0 : albumList.size();
    }

    @Override
    public Object getItem(int position) {
        return albumList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views looked up once; a recycled row brings its holder in
        // its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.im_album_folder_item, parent, false);
            holder = new ViewHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.album_cover);
            holder.name = (TextView) convertView.findViewById(R.id.album_name);
            holder.count = (TextView) convertView.findViewById(R.id.album_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AlbumInfo album = albumList.get(position);
        holder.name.setText(album.getNameAlbum());
        // An album with no image list shows 0.
        holder.count.setText(String.valueOf(album.getList() == null ? 0 : album.getList().size()));
        ImageLoaderUtil.disPlay("file://" + album.getPathAbsolute(), holder.cover, R.drawable.im_blank_image);
        return convertView;
    }

    private static class ViewHolder {
        ImageView cover;
        TextView name;
        TextView count;
    }
}
