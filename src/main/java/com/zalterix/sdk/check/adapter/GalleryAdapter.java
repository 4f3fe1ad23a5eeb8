package com.zalterix.sdk.check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.model.PicInfoModel;

import java.util.List;

/**
 * <pre>
 *     desc   : 图片/视频列表适配器
 * </pre>
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder>

{
    private Context context;
    private LayoutInflater mInflater;
    private List<PicInfoModel> mDatas;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private GalleryAdapter.OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(GalleryAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public GalleryAdapter(Context context, List<PicInfoModel> datats) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        mDatas = datats;
    }

    /**
     * Keeps the caller's list by reference and redraws every row. Later changes made directly to
     * that list need another notify call.
     */
    public void setmDatas(List<PicInfoModel> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // mDatas must not be null, whether it came from the constructor or from setmDatas.
        return mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImg;
        ImageView mVideo;
        TextView mText;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing false for attachToRoot lets RecyclerView add the view itself while still using
        // the parent's layout params.
        View view = mInflater.inflate(R.layout.dialog_item_pic_chexk_yxtsdk, viewGroup,
                false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mImg = (ImageView) view.findViewById(R.id.dialog_item_pic);
        viewHolder.mVideo = (ImageView) view.findViewById(R.id.dialog_item_video);
        viewHolder.mText = (TextView) view.findViewById(R.id.dialog_item_text);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        Glide.with(context).load(mDatas.get(i).getFileUrl()).into(viewHolder.mImg);
        // Only a file type of exactly "video" gets the overlay. Status "0" shows the play icon,
        // "2" dims it with a processing label, and "3" dims it with a failure label.
        if ("video".equals(mDatas.get(i).getFileType())) {
            viewHolder.mVideo.setVisibility(View.VISIBLE);
            Glide.with(context).clear(viewHolder.mVideo);
            viewHolder.mVideo.setBackgroundResource(0);
            viewHolder.mText.setVisibility(View.GONE);
            if ("0".equals(mDatas.get(i).getStatus())) {
                Glide.with(context).load(R.drawable.check_dialog_video).into(viewHolder.mVideo);
            } else if ("2".equals(mDatas.get(i).getStatus())) {
                viewHolder.mVideo.setBackgroundColor(context.getResources().getColor(R.color.check_66000000));
                viewHolder.mText.setVisibility(View.VISIBLE);
                viewHolder.mText.setText(context.getString(R.string.check_editor_msg_processing));
            } else if ("3".equals(mDatas.get(i).getStatus())) {
                viewHolder.mVideo.setBackgroundColor(context.getResources().getColor(R.color.check_66000000));
                viewHolder.mText.setVisibility(View.VISIBLE);
                viewHolder.mText.setText(context.getString(R.string.common_msg_failed));
            }
        } else {
            // Holders are reused between video and non-video rows, so a non-video row must hide
            // both overlay views.
            viewHolder.mVideo.setVisibility(View.GONE);
            viewHolder.mText.setVisibility(View.GONE);
        }

        // Listeners are attached only if a listener was set before this row was bound. Setting one
        // later affects only rows bound after that.
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured from the bind index,
                    // so it stays correct after rows move without a rebind.
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(viewHolder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the click listener also
                    // fires when the finger lifts.
                    return false;
                }
            });
        }

    }
}
