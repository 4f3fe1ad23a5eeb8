package com.privalio.ui.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.privalio.R;
import com.privalio.common.util.DisplayUtil;
import com.privalio.common.util.ToastUtil;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.FileUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.model.message.conversation.MediaMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Grid adapter for a chat's images, with an optional select mode that records picked messages by
 * id in a set owned by the caller.
 */
public class ChatAllImageAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private List<MediaMessage> mediaMessages;
    private Set<Long> selectMessages;

    private int widthAndHeight;

    private boolean isInSelectMode = false;
    private int maxSelectNum = 12;

    public ChatAllImageAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Each cell is a square a quarter of the screen wide, so four fit per row; a 1080 px
        // screen gives 270 px cells. The context must be an Activity or this cast throws.
        this.widthAndHeight = DisplayUtil.getScreenWidth((Activity) context) / 4;
    }

    /**
     * Copies into a list owned by the adapter, so later changes to the caller's list are not seen;
     * a null or empty input leaves it empty.
     */
    public void setMediaMessages(List<MediaMessage> mediaMessages) {
        if (this.mediaMessages == null) {
            this.mediaMessages = new ArrayList<MediaMessage>();
        }

        this.mediaMessages.clear();
        if (CommonUtil.isValid(mediaMessages)) {
            this.mediaMessages.addAll(mediaMessages);
        }
    }

    /**
     * The set is used directly, not copied, so selection changes made here are visible to the
     * caller. It must be set before select mode is turned on, since getView and the toggle read
     * it.
     */
    public void setSelectMessages(Set<Long> selectMessages) {
        this.selectMessages = selectMessages;
    }

    public void setSelectMode(boolean isInSelectMode) {
        this.isInSelectMode = isInSelectMode;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    @Override
    public int getCount() {
        return CommonUtil.isValid(mediaMessages) ? mediaMessages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return CommonUtil.isValid(mediaMessages) ? mediaMessages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.im_chat_all_image_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.imageView);
            holder.selectImage = (ImageView) convertView.findViewById(R.id.selectImage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getItem guards against a missing list, but this line does not; getCount returns zero in
        // that case, so it is not reached.
        final MediaMessage mediaMessage = mediaMessages.get(position);

        final ViewHolder clickHolder = holder;

        if (isInSelectMode) {
            holder.selectImage.setVisibility(View.VISIBLE);
            if (selectMessages.contains(mediaMessage.getId())) {
                holder.selectImage.setImageResource(R.drawable.im_gou_selected);
            } else {
                holder.selectImage.setImageResource(R.drawable.im_shape_circle_unselected_white);
            }
            // The listener is set on every bind, so a recycled view always toggles the message now
            // shown in it rather than an earlier one.
            holder.selectImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    toggleMessageSelection(mediaMessage, clickHolder, v);
                }
            });
        } else {
            holder.selectImage.setVisibility(View.GONE);
        }

        ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
        layoutParams.width  = widthAndHeight;
        layoutParams.height = widthAndHeight;
        holder.image.setLayoutParams(layoutParams);

        // A local file, when its path is set and the file exists, takes priority over the
        // compressed remote copy.
        if (CommonUtil.isValid(mediaMessage.getPrivacyData()) && FileUtil.isFileExist(mediaMessage.getPrivacyData())) {
            ImageLoaderUtil.disPlay("file://" + mediaMessage.getPrivacyData(), holder.image, R.drawable.im_blank_image);
        } else {
            ImageLoaderUtil.disPlay(mediaMessage.getCompressUrl(), holder.image, R.drawable.im_blank_image);
        }

        return convertView;
    }

    /**
     * The limit check uses equality, so if the set already holds more than maxSelectNum ids,
     * adding is still allowed.
     */
    void toggleMessageSelection(MediaMessage mediaMessage, ViewHolder clickHolder, View v) {

        if (selectMessages.contains(mediaMessage.getId())) {
            selectMessages.remove(mediaMessage.getId());
            clickHolder.selectImage.setImageResource(R.drawable.im_shape_circle_unselected_white);
        } else if (selectMessages.size() == maxSelectNum) {
            ToastUtil.showToast(String.format(context.getString(R.string.im_image_select_max_warning), maxSelectNum));
        } else {
            selectMessages.add(mediaMessage.getId());
            clickHolder.selectImage.setImageResource(R.drawable.im_gou_selected);
        }
    }

    static class ViewHolder  {
        private ImageView image;
        private ImageView selectImage;

        private ViewHolder() {}
    }
}
