package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for EaseUI's EaseChatMessageList (the Hyphenate UI kit, which no registry here
 * serves): the messages of one conversation on this device, oldest first. Messages the app's
 * row provider takes get its rows; the kit's own row shows a text message's text.
 */
public class EaseChatMessageList extends RelativeLayout {
    public interface MessageListItemClickListener {
        void onBubbleLongClick(EMMessage message);
    }

    private final ListView listView;
    private final MessageAdapter adapter = new MessageAdapter();
    private EMConversation conversation;
    private EaseCustomChatRowProvider provider;
    private List<EMMessage> messages = new ArrayList<>();

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider customChatRowProvider) {
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, true);
        provider = customChatRowProvider;
        messages = conversation.getAllMessages();
        listView.setAdapter(adapter);
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            listener.onBubbleLongClick(messages.get(position));
            return true;
        });
    }

    public ListView getListView() {
        return listView;
    }

    public void refresh() {
        if (conversation != null) {
            messages = conversation.getAllMessages();
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshSelectLast() {
        refresh();
        listView.setSelection(messages.size() - 1);
    }

    public void refreshSeekTo(int position) {
        refresh();
        listView.setSelection(position);
    }

    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    private final class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() { return messages.size(); }

        @Override
        public Object getItem(int position) { return messages.get(position); }

        @Override
        public long getItemId(int position) { return position; }

        @Override
        public int getViewTypeCount() {
            return 1 + (provider == null ? 0 : provider.getCustomChatRowTypeCount());
        }

        @Override
        public int getItemViewType(int position) {
            return provider == null ? 0 : provider.getCustomChatRowType(messages.get(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = messages.get(position);
            if (getItemViewType(position) > 0) {
                if (!(convertView instanceof EaseChatRow)) {
                    convertView = provider.getCustomChatRow(message, position, this);
                }
                if (convertView != null) {
                    ((EaseChatRow) convertView).setUpView(message, position);
                    return convertView;
                }
            }
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            row.setText(message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : "");
            return row;
        }
    }
}
