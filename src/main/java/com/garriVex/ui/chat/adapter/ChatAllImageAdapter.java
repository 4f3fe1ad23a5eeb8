/*
 * Shows the local file of each image message in a grid cell. In select mode each cell also gets a
 * tick that toggles the message ID in a caller-owned set capped at maxSelectNum. The screen
 * supplies the messages, the shared set, the mode and the cap through the setters, then refreshes
 * the grid. A tap changes the set in place and redraws every cell, so the ticks follow the set.
 */
package com.garriVex.ui.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.garriVex.R;
import com.garriVex.common.util.ToastUtil;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.common.util.imageloader.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Grid of a chat's image messages, four a row. In select mode each cell picks or un-picks its
 * message id in the set the screen handed in (the same set, so the screen sees it), up to
 * maxSelectNum.
 */
public class ChatAllImageAdapter extends BaseAdapter {
    private final Context context;
    private final List<EMMessage> mediaMessages = new ArrayList<>();
    /**
     * Held by reference, not copied. It must be set before select mode is turned on, since binding
     * and taps read it without a null check.
     */
    private Set<String> selectMessages;
    private boolean isInSelectMode = false;
    private int maxSelectNum = 12;

    public ChatAllImageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the list; null or empty input leaves no cells. Nothing is redrawn until the caller
     * notifies the adapter.
     */
    public void setMediaMessages(List<EMMessage> value) {
        mediaMessages.clear();
        if (CommonUtil.isValid(value)) {
            mediaMessages.addAll(value);
        }
    }

    public void setSelectMessages(Set<String> selectMessages) {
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
        return mediaMessages.size();
    }

    @Override
    public Object getItem(int position) {
        return mediaMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.im_chat_all_image_item, parent, false);
        }
        ImageView image = convertView.findViewById(R.id.imageView);
        ImageView selectImage = convertView.findViewById(R.id.selectImage);
        final String msgId = mediaMessages.get(position).getMsgId();
        // Every message handed in must carry an image body, or this cast fails.
        EMImageMessageBody body = (EMImageMessageBody) mediaMessages.get(position).getBody();
        ImageLoaderUtil.disPlay("file://" + body.getLocalUrl(), image, R.drawable.im_blank_image);
        selectImage.setVisibility(isInSelectMode ? View.VISIBLE : View.GONE);
        // The select check short-circuits, so a missing set does no harm while select mode is off.
        selectImage.setImageResource(isInSelectMode && selectMessages.contains(msgId) ? R.drawable.im_gou_selected : R.drawable.im_shape_circle_unselected_white);
        selectImage.setOnClickListener(v -> {
            if (selectMessages.contains(msgId)) {
                selectMessages.remove(msgId);
            } else if (selectMessages.size() >= maxSelectNum) {
                ToastUtil.showToast(String.format(context.getString(R.string.im_image_select_max_warning), maxSelectNum));
                return;
            } else {
                selectMessages.add(msgId);
            }
            // Reached only when the set actually changed, so the tapped cell is redrawn with its
            // new state.
            notifyDataSetChanged();
        });
        return convertView;
    }
}
