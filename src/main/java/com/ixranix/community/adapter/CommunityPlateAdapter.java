/*
 * Binds each plate in mDataList to a grid cell. The logo is loaded from its URL with a default
 * item picture, and the count line is built from a string resource formatted with the plate's
 * combined total of posts and questions.
 */
package com.ixranix.community.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixranix.community.R;
import com.ixranix.community.entity.CommunityPlate;
import com.ixranix.community.utils.UILImageLoader;
import com.ixranix.community.widget.ListBaseAdapter;
import com.ixranix.community.widget.SuperViewHolder;

/**
 * The plates as grid cells: logo, name and how many posts and questions each holds.
 */
public class CommunityPlateAdapter extends ListBaseAdapter<CommunityPlate.DatasBean> {

    /**
     * Shared by every cell of this adapter.
     */
    private final UILImageLoader uilImageLoader = new UILImageLoader();

    public CommunityPlateAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plate_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        CommunityPlate.DatasBean plate = mDataList.get(position);
        ImageView logo = holder.getView(R.id.img_plate_logo);
        uilImageLoader.displayImageView(mContext, plate.getLogoUrl(), logo, R.drawable.img_community_default_item);
        ((TextView) holder.getView(R.id.tv_plate_name)).setText(plate.getCatalogName());
        ((TextView) holder.getView(R.id.tv_plate_count)).setText(
                mContext.getString(R.string.community_plate_count, plate.getPostsAndQuestionCount()));
    }
}
