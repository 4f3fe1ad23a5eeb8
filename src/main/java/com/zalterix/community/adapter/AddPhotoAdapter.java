package com.zalterix.community.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.zalterix.community.R;
import com.zalterix.community.utils.Utils;
import com.zalterix.log.Log;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo grid whose last item is an add-photo placeholder, marked by photo id 585, until maxNum
 * real photos are held; then the placeholder is dropped.
 */
public class AddPhotoAdapter extends RecyclerView.Adapter<AddPhotoAdapter.ViewHolder> {
    private List<PhotoInfo> data = new ArrayList<>();
    private int maxNum;
    private LayoutInflater mInflater;
    private List<String> tmp = new ArrayList<>();
    private int lastSelectPhotoIndex = 0;
    private boolean isSelectType = false;
    private onItemClickLitener mOnItemClickLitener;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView im_close_photo_item;
        ImageView im_add_photo_item;
        ImageView im_select_photo_item;
        RelativeLayout upload;
        TextView upload_percent;
        ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            im_close_photo_item = (ImageView) itemView.findViewById(R.id.im_close_photo_item);
            im_add_photo_item = (ImageView) itemView.findViewById(R.id.im_add_photo_item);
            im_select_photo_item = (ImageView) itemView.findViewById(R.id.im_select_photo_item);
            upload = (RelativeLayout) itemView.findViewById(R.id.upload);
            upload_percent = (TextView) itemView.findViewById(R.id.upload_percent);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        }
    }


    public AddPhotoAdapter(Context context, int maxNum) {
        this.maxNum = maxNum;
        mInflater = LayoutInflater.from(context);
        // The list always starts with the placeholder, so addData can insert real photos just
        // before the last slot.
        PhotoInfo photo = addDefaultPic();
        data.add(photo);
    }

    public AddPhotoAdapter(Context context, int maxNum, boolean isSelectType) {
        this.maxNum = maxNum;
        this.isSelectType = isSelectType;
        mInflater = LayoutInflater.from(context);
        PhotoInfo photo = addDefaultPic();
        data.add(photo);
    }



    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }


    public void setOnItemClickLitener(onItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Builds a placeholder whose path is the drawable resource id as text; isAddIcon and
     * getAllPath tell it apart from real photos only by id 585.
     */
    @NonNull
    public PhotoInfo addDefaultPic() {
        PhotoInfo photo = new PhotoInfo();
        photo.setPhotoPath(R.drawable.bbs_f_add_photo_icon + "");
        photo.setPhotoId(585);  //Identification id.
        return photo;
    }

    /**
     * Appends a placeholder at the end, for when it was dropped at the limit and a photo has since
     * been removed; calling it while one is present gives two.
     */
    public void addDefaultPicForData() {
        PhotoInfo photo = new PhotoInfo();
        photo.setPhotoPath(R.drawable.bbs_f_add_photo_icon + "");
        photo.setPhotoId(585);  //Identification id.
        data.add(photo);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.layout_bbs_add_photo_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.upload.setVisibility(View.GONE);
        if (isAddIcon(position)) {
            holder.im_add_photo_item.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.im_add_photo_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The position is read at click time, not captured from bind, so it stays
                    // right after inserts or removals shift rows.
                    int pos = holder.getLayoutPosition();
                    // Clicks assume a listener was set; with none, this throws.
                    mOnItemClickLitener.onImagePickClick(holder.itemView, pos);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            holder.im_close_photo_item.setVisibility(View.GONE); //No show close icon.
            holder.im_select_photo_item.setVisibility(View.GONE); //No show select icon.
        } else { //Pic info
            holder.im_add_photo_item.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.im_add_photo_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onImagePreviewClick(holder.itemView, pos);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            holder.im_close_photo_item.setVisibility(View.VISIBLE); //Show close icon.
        }
        //Load img for net.
        Utils.loadImgCommunity(data.get(position).getPhotoPath(), holder.im_add_photo_item, false);

        if (!isSelectType) {
            holder.im_select_photo_item.setVisibility(View.GONE);
            holder.im_close_photo_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    int pos = holder.getLayoutPosition();
                    // Guards against a stale layout position after the list has shrunk.
                    if (pos >= 0 && pos < data.size()) { // Effective area.
                        mOnItemClickLitener.onCloseImageClick(holder.itemView, holder.upload, holder.upload_percent, data.get(pos).getPhotoPath(), pos);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else if (!isAddIcon(position)) {
            holder.im_close_photo_item.setVisibility(View.GONE);
            holder.im_select_photo_item.setVisibility(View.VISIBLE); //Show select icon.
            holder.im_select_photo_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    int pos = holder.getLayoutPosition();
                    if (pos < data.size()) { // Effective area.
                        mOnItemClickLitener.onImageSelectClick(holder.itemView, holder.upload, holder.upload_percent, pos);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // The selection mark uses the layout position, which can lag behind the bound position
            // while the layout is pending.
            int pos = holder.getLayoutPosition();
            if (pos < data.size() && lastSelectPhotoIndex == pos) {
                Utils.loadImgCommunity(R.drawable.bbs_net_text_selected + "", holder.im_select_photo_item, false);
            } else {
                Utils.loadImgCommunity(R.drawable.bbs_net_text_no_selected + "", holder.im_select_photo_item, false);
            }
        }
        holder.upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                int pos = holder.getLayoutPosition();
                if (pos < data.size()) { // Effective area.
                    mOnItemClickLitener.onUploadClick(data.get(pos).getPhotoPath(), pos);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Lets the listener set the upload views for this row; it runs on every bind, placeholder
        // included.
        mOnItemClickLitener.onView(holder.upload, holder.upload_percent, holder.progressBar, holder.im_close_photo_item, data.get(position).getPhotoPath(), holder.getLayoutPosition());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface onItemClickLitener {
        void onImagePickClick(View view, int position);

        void onImagePreviewClick(View view, int position);

        void onCloseImageClick(View view, View uploadIcon, TextView uploadPercent, String path, int position);

        void onImageSelectClick(View view, View uploadIcon, TextView uploadPercent, int position);

        void onUploadClick(String path, int position);

        void onView(View uploadIcon, View uploadPercent, View progressBar, View closeIcon, String path, int position);
    }

    /**
     * Is pic or add pic icon.
     */
    public boolean isAddIcon(int position) {
        if (data.get(position).getPhotoId() == 585) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns trimmed paths of real photos in display order, leaving out the placeholder.
     */
    public ArrayList<String> getAllPath() {
        ArrayList<String> list = new ArrayList<>();
        for (PhotoInfo photoInfo : data) {
            if (photoInfo.getPhotoId() != 585) {
                list.add(photoInfo.getPhotoPath().trim());
            }
        }
        return list;
    }

    public List<PhotoInfo> getData() {
        return this.data;
    }

    /**
     * Each photo goes before the last item, which while under the limit is the placeholder. With 2
     * photos plus placeholder, size 3, one insert makes size 4 and notifies index 2. The list is
     * not capped before this, so a batch can exceed maxNum.
     */
    public void addData(List<PhotoInfo> list) {
        for (PhotoInfo p : list) {
            data.add(data.size() - 1, p);
            Log.e(data.size() + "");
            notifyItemInserted(data.size() - 2);
        }
        // Only an exact count of maxNum photos plus placeholder drops the last item; a batch that
        // overshoots keeps the placeholder. With maxNum 9 and size 10, index 9 is removed and the
        // new last row, index 8, is redrawn.
        if (data.size() == maxNum + 1) {
            data.remove(data.size() - 1);
            notifyItemRemoved(data.size());
            notifyItemChanged(data.size() - 1);
        }
    }

    /**
     * A single path is wrapped as a photo with the default id, so it is never taken for the
     * placeholder.
     */
    public void addData(String path) {
        List<PhotoInfo> l = new ArrayList<>();
        PhotoInfo p = new PhotoInfo();
        p.setPhotoPath(path);
        l.add(p);
        addData(l);
    }

    public List<String> getTmp() {
        return tmp;
    }

    public int getLastSelectPhotoIndex() {
        return lastSelectPhotoIndex;
    }

    public void setLastSelectPhotoIndex(int lastSelectPhotoIndex) {
        this.lastSelectPhotoIndex = lastSelectPhotoIndex;
    }

    public void setSelectType(boolean isSelectType) {
        this.isSelectType = isSelectType;
    }

    /**
     * Removes one matching entry; a path not in the list is ignored.
     */
    public void deleteTmp(String path) {
        if (tmp.contains(path)) {
            tmp.remove(path);
        }
    }

    /**
     * Returns the tmp entry equal to the selected photo's path, or an empty string when none
     * matches. The index must be valid in data, or this throws.
     */
    public String getLastSelect() {
        String ret = "";
        for (String s : tmp) {
            if (data.get(lastSelectPhotoIndex).getPhotoPath().equals(s)) {
                ret = s;
                break;
            }
        }
        return ret;
    }
}
