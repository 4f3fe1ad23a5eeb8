/*
 * Binds each featured post in mDataList to one row. For an anonymous post, the head, name and
 * department are replaced by a default image, a string resource and an empty text. Otherwise the
 * head is loaded from the post's URL, with the default head passed as its fallback image. The
 * plate label hides itself when the post has no plate name, and the body shows the description
 * when it has one, else the full content.
 */
package com.ixranix.community.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixranix.community.R;
import com.ixranix.community.entity.CommunityEssence;
import com.ixranix.community.utils.CommunityUtils;
import com.ixranix.community.utils.UILImageLoader;
import com.ixranix.community.widget.ListBaseAdapter;
import com.ixranix.community.widget.SuperViewHolder;
import com.zalterix.goldteam.util.Utils_String;

/**
 * The essence (picked) posts: author, plate, text, time, praises and comments. An anonymous post
 * shows no author.
 */
public class CommunityEssenceAdapter extends ListBaseAdapter<CommunityEssence.DatasBean> {

    /**
     * One loader is shared by every row instead of being made on each bind.
     */
    private final UILImageLoader uilImageLoader = new UILImageLoader();

    public CommunityEssenceAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_essence_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        CommunityEssence.DatasBean post = mDataList.get(position);
        // Only the value 1 counts as anonymous; any other value shows the author.
        boolean anonymous = post.getIsAnonymous() == 1;
        ImageView head = holder.getView(R.id.img_com_post_head);
        if (anonymous) {
            // A fixed image is set on anonymous rows so that a recycled row never keeps the
            // previous author's head.
            head.setImageResource(R.drawable.img_community_head);
        } else {
            uilImageLoader.displayImageView(mContext, post.getImageUrl(), head, R.drawable.img_community_head);
        }
        ((TextView) holder.getView(R.id.tv_com_post_name)).setText(
                anonymous ? mContext.getString(R.string.community_anonymous_user) : post.getCreateUserName());
        TextView dept = holder.getView(R.id.tv_com_post_dept);
        // The department is set to empty instead of being left alone, for the same reason: rows
        // are recycled.
        dept.setText(anonymous ? "" : post.getDepartmentName());
        TextView plate = holder.getView(R.id.tv_post_plate_name);
        plate.setVisibility(Utils_String.isEmpty(post.getCatalogName()) ? View.GONE : View.VISIBLE);
        plate.setText(post.getCatalogName());
        // Example: description "Short note" with content "Long body" shows "Short note"; an empty
        // or null description falls back to the content.
        String text = !Utils_String.isEmpty(post.getDescription()) ? post.getDescription() : post.getContent();
        ((TextView) holder.getView(R.id.tv_com_post_main_content)).setText(text);
        ((TextView) holder.getView(R.id.tv_com_post_time)).setText(
                CommunityUtils.formatDate(post.getCreateDate(), "yyyy-MM-dd HH:mm"));
        ((TextView) holder.getView(R.id.tv_com_post_praise)).setText(String.valueOf(post.getPraiseCount()));
        ((TextView) holder.getView(R.id.tv_com_post_comment_count)).setText(String.valueOf(post.getCommentCount()));
        // The selected state drives the praise icon; only 1 marks the post as praised.
        holder.getView(R.id.img_com_post_praise).setSelected(post.getIsPraised() == 1);
    }
}
