/*
 * Each bind inflates or reuses a cell, writes the contact's name and loads a circle-cropped
 * avatar, with the default avatar shown while loading and on error. The list reference is fixed,
 * so changes made to that list appear after notifyDataSetChanged.
 */
package com.zalterix.sdk.meeting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.model.ZoomUsers;

import java.util.List;

/**
 * The invited people of a meeting as a grid of avatars and names.
 */
public class ZoomAskUsersGridViewAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<ZoomUsers> mListData;

    public ZoomAskUsersGridViewAdapter(Context context, List<ZoomUsers> list) {
        this.mContext = context;
        this.mListData = list;
    }

    @Override
    public int getCount() {
        // A null list yields an empty grid instead of an exception.
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is; every field is rewritten below, so nothing from its
        // previous contact remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.meeting_item_user_grid, parent, false);
        }
        ZoomUsers user = mListData.get(position);
        ImageView avatar = (ImageView) convertView.findViewById(R.id.im_user_grid_avatar);
        TextView name = (TextView) convertView.findViewById(R.id.tv_user_grid_name);
        name.setText(user.getFullName());
        // The head picture is preferred, and the image URL is used only when the head picture is
        // null; when both are null the error avatar shows.
        String url = user.getHeadPictureUrl() != null ? user.getHeadPictureUrl() : user.getImageUrl();
        Glide.with(mContext).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.meeting_default_avatar).error(R.drawable.meeting_default_avatar))
                .into(avatar);
        return convertView;
    }
}
