package com.privalio.ui.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privalio.R;

import java.util.Iterator;
import java.util.List;

/**
 * Adapter for the grid of extra chat actions; each item pairs an id with an icon and a label
 * resource.
 */
public class ChatMoreAdapter extends BaseAdapter {
    private Context context;
    private List<ChatMoreItem> itemList;

    public ChatMoreAdapter(Context context, List<ChatMoreItem> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    /**
     * Removes every item with the given id, not only the first. The list is shared with the
     * caller, so the removal changes it too. Callers need to notify the adapter afterwards,
     * because this method does not.
     */
    public void removeItem(int itemId) {
        Iterator<ChatMoreItem> iterator = itemList.iterator();
        while (iterator.hasNext()) {
            ChatMoreItem tmpItem = iterator.next();
            if (tmpItem.itemId == itemId) {
                iterator.remove();
            }
        }
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item's own id is returned rather than its position, so ids stay stable after
        // removals.
        return itemList.get(position).itemId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ChatMoreHoldView chatMoreHoldView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.im_chat_bottom_more_item, null);
            chatMoreHoldView = new ChatMoreHoldView(view);
            view.setTag(chatMoreHoldView);
        } else {
            chatMoreHoldView = (ChatMoreHoldView) view.getTag();
        }

        ChatMoreItem item = itemList.get(position);
        // itemNameId is a string resource id, so this calls the resource overload of setText.
        chatMoreHoldView.textView.setText(item.itemNameId);
        chatMoreHoldView.imageView.setImageResource(item.itemImageId);

        return view;
    }

    private static class ChatMoreHoldView {
        private ImageView imageView;
        private TextView textView;

        private ChatMoreHoldView(View view) {
            imageView = (ImageView) view.findViewById(R.id.chat_bottom_more_item_image);
            textView = (TextView) view.findViewById(R.id.chat_bottom_more_item_name);
        }
    }

    public static class ChatMoreItem {
        private int itemId;
        private int itemImageId;
        private int itemNameId;

        public ChatMoreItem(int itemId, int itemImageId, int itemNameId) {
            this.itemId = itemId;
            this.itemImageId = itemImageId;
            this.itemNameId = itemNameId;
        }
    }
}
