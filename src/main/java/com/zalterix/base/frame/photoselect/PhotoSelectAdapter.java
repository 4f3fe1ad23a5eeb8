package com.zalterix.base.frame.photoselect;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.base.frame.R;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.bean.PhotoInfoSelect;
import com.zalterix.base.frame.utils.Utils;

import java.util.Collection;

/**
 * <p>描述：选取图片反显示</p>
 */
public class PhotoSelectAdapter extends BaseQuickAdapter<PhotoInfoSelect, AutoBaseViewHolder> {

    /**
     * Cap on real items. Reaching it drops the trailing add placeholder, so the grid never shows
     * more than this.
     */
    private int maxNum = 9;

    public PhotoSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Photo id 585 is the marker that getDefaultPhoto sets on the add placeholder.
     */
    public boolean isAddIcon(int position) {
        if (getData().get(position).getPhotoId() == 585) {
            return true;
        } else {
            return false;
        }
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public PhotoInfoSelect getDefaultPhoto() {
        PhotoInfoSelect photoInfoSelect = new PhotoInfoSelect();
        // The path holds a drawable resource id as text; convert parses numeric paths back into a
        // resource id.
        photoInfoSelect.setPhotoPath(R.drawable.base_photo_select + "");
        photoInfoSelect.setPhotoId(585);
        photoInfoSelect.setImgIndex(999);
        return photoInfoSelect;
    }

    @Override
    public void addData(Collection<? extends PhotoInfoSelect> newData) {
        super.addData(newData);
        // Trims only at exactly maxNum + 1 entries. With maxNum 9, eight photos plus the
        // placeholder make 9; one more photo makes 10, so the last entry (the placeholder) is
        // removed.
        if (getData().size() == maxNum + 1) {
            remove(getData().size() - 1);
        }
    }

    @Override
    public void addData(PhotoInfoSelect data) {
        super.addData(data);
        if (getData().size() == maxNum + 1) {
            remove(getData().size() - 1);
        }
    }

    @Override
    public void addData(int position, Collection<? extends PhotoInfoSelect> newData) {
        super.addData(position, newData);
        if (getData().size() == maxNum + 1) {
            remove(getData().size() - 1);
        }
    }

    @Override
    public void addData(int position, PhotoInfoSelect data) {
        super.addData(position, data);
        if (getData().size() == maxNum + 1) {
            remove(getData().size() - 1);
        }
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, PhotoInfoSelect item) {
        helper.setGone(R.id.base_photo_select_upload, false);
        ImageView photoSelectItem = helper.getView(R.id.base_photo_select_item);
        // Uses the layout position rather than the item to detect the placeholder.
        if (isAddIcon(helper.getLayoutPosition())) {
            photoSelectItem.setScaleType(ImageView.ScaleType.FIT_XY);
            helper.setGone(R.id.base_photo_select_item_close, false);
        } else {
            photoSelectItem.setScaleType(ImageView.ScaleType.CENTER_CROP);
            helper.setGone(R.id.base_photo_select_item_close, true);
        }

        // Zip items override the placeholder styling. getFileType must not be null here.
        if (item.getFileType().equalsIgnoreCase("zip")) {
            photoSelectItem.setScaleType(ImageView.ScaleType.CENTER_CROP);
            helper.setGone(R.id.base_photo_select_item_close, true);
        }
        helper.addOnClickListener(R.id.base_photo_select_item);
        helper.addOnClickListener(R.id.base_photo_select_item_close);

        if (Utils.isVideo(item.getFileType())) {
            ((ImageView) helper.getView(R.id.base_photo_select_item_default)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.base_icon_video));
            helper.setGone(R.id.base_photo_select_item_default, true);
        } else if (Utils.isDoc(item.getFileType())) {
            ((ImageView) helper.getView(R.id.base_photo_select_item_default)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.common_attachement_wendang));
            helper.setGone(R.id.base_photo_select_item_default, true);
        } else {
            helper.setGone(R.id.base_photo_select_item_default, false);
        }

        // Runs after the video/doc branch, so an audio icon replaces whatever that branch set.
        if (Utils.isAudio(item.getFileType())) {
            ((ImageView) helper.getView(R.id.base_photo_select_item_default)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.common_attachement_voice_play));
            helper.setGone(R.id.base_photo_select_item_default, true);
        }

        // Status 0 marks an item still transcoding. Its tap listener is cleared and the overlay
        // shows text instead of the type icon; the placeholder is excluded.
        if (item.getStatus() == 0 && item.getPhotoId() != 585) {
            //右下角进度条
            helper.getView(R.id.base_photo_select_item).setOnClickListener(null);
            helper.setText(R.id.base_photo_select_upload_percent, "转码中...");
            helper.setGone(R.id.base_photo_select_progressBar, false);
            helper.setGone(R.id.base_photo_select_upload, true);
            helper.setGone(R.id.base_photo_select_item_default, false);
        }


        // An empty path loads a transparent image. On failure, image items get a broken-photo icon
        // and the close button stays visible.
        if (Utils.isEmpty(item.getPhotoPath())) {
            Utils.loadImg(mContext, R.drawable.touming, photoSelectItem, R.drawable.touming, R.drawable.touming, (model, target) -> {
                if (Utils.isImage(item.getFileType())) {
                    ((ImageView) helper.getView(R.id.base_photo_select_item_default)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.base_photo_break));
                }
                helper.setGone(R.id.base_photo_select_item_close, true);
            });//显示透明

        } else {
            // Audio always uses a fixed thumbnail. A numeric path (such as the placeholder's) is
            // loaded as a resource id; any other path is loaded as given.
            Object uri = Utils.isAudio(item.getFileType()) ?
                    R.drawable.common_attachement_voice_img : !Utils.isInteger(item.getPhotoPath()) ? item.getPhotoPath() : Integer.parseInt(item.getPhotoPath());

            Utils.loadImg(mContext, uri, photoSelectItem, R.drawable.touming, R.drawable.touming, (model, target) -> {
                if (Utils.isImage(item.getFileType())) {
                    ((ImageView) helper.getView(R.id.base_photo_select_item_default)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.base_photo_break));
                }
                helper.setGone(R.id.base_photo_select_item_close, true);
            });
        }

    }

}
