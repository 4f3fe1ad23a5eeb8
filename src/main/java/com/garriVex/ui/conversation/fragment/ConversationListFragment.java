/*
 * Keeps a sorted snapshot of the device's conversations in a list that an inner adapter shows.
 * refresh builds the snapshot on whichever thread calls it: it drops conversations with no last
 * message and sorts the rest newest first. It then swaps the snapshot into the shared list on the
 * UI thread, where the adapter reads it. The event subscription lasts from onCreateView to
 * onDestroyView, so event refreshes only run while the view and the adapter exist, and taps index
 * the same list the adapter shows.
 */
package com.garriVex.ui.conversation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elteVia.common.util.CommonUtil;
import com.elteVia.common.util.imageloader.ImageLoaderUtil;
import com.elteVia.eventbus.message.EventMessageReceive;
import com.elteVia.manager.server.ConversationManager;
import com.elteVia.ui.util.UiThreadUtil;
import com.garriVex.R;
import com.garriVex.logic.common.ContactInfoShowUtil;
import com.garriVex.ui.chat.activity.ChatActivity;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.privalio.ui.base.fragment.FragmentBase;

import io.bravitra.starfish.logic.eventbus.common.EventLoginSuccess;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The Hyphenate conversation list as the app's message tabs embed it (the tabs sign in to the
 * Hyphenate IM with com.elteVia's LoginPresenter): the conversations on the device
 * (ConversationManager), the latest first, each with its contact, last message, time and unread
 * count; a tap opens the chat (ChatActivity, chat type 1 a user, 2 a group). The host's empty view
 * shows while there is no conversation. The list is read again on resume, after the IM sign-in
 * (EventLoginSuccess) and when messages come in or go out (EventMessageReceive).
 */
public class ConversationListFragment extends FragmentBase {
    /**
     * Set by the host. If none is given it stays null, and refresh then updates only the list.
     */
    private View emptyView;
    /**
     * Changed only inside refresh's posted task on the UI thread; the adapter and the item click
     * read it by position.
     */
    private final List<EMConversation> conversations = new ArrayList<>();
    private BaseAdapter adapter;

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter = new ConversationAdapter();
        listView.setAdapter(adapter);
        // position indexes conversations directly, which matches the rows because the adapter
        // draws from the same list.
        listView.setOnItemClickListener((parent, view, position, id) -> openChat(conversations.get(position)));
        // Registered here and unregistered in onDestroyView, so each created view has one
        // subscription.
        EventDelegate.register(this);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads on every resume, so changes made while another screen was in front show on
        // return.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventDelegate.unregister(this);
    }

    public void onEvent(EventLoginSuccess event) {
        refresh();
    }

    public void onEvent(EventMessageReceive event) {
        refresh();
    }

    private void refresh() {
        final List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : ConversationManager.getAllConversations().values()) {
            // Conversations without a last message are skipped, because the sort and getView both
            // read the last message and its time without a null check.
            if (conversation.getLastMessage() != null) {
                list.add(conversation);
            }
        }
        // Descending by last message time (b compared with a), so a message at 2000 ms sorts above
        // one at 1000 ms.
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime()));
        // The adapter reads conversations while drawing, so the list is replaced and
        // notifyDataSetChanged is called only on the UI thread.
        UiThreadUtil.post(() -> {
            conversations.clear();
            conversations.addAll(list);
            adapter.notifyDataSetChanged();
            if (emptyView != null) {
                emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void openChat(EMConversation conversation) {
        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra(ChatActivity.EXTRA_USER_ID, conversation.conversationId());
        // Any conversation type other than Chat is opened as chat type 2.
        intent.putExtra(ChatActivity.EXTRA_CHAT_TYPE, conversation.getType() == EMConversation.EMConversationType.Chat ? 1 : 2);
        startActivity(intent);
    }

    /** The last message as a line: its text, or the word for a picture, voice or file. */
    private String digest(EMMessage message) {
        // Text bodies are checked first. Other bodies fall through to the switch on the message
        // type, and any type not listed gives an empty line.
        if (message.getBody() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        switch (message.getType()) {
            case IMAGE:
                return getString(R.string.chat_image);
            case VOICE:
                return getString(R.string.chat_audio);
            case FILE:
                return getString(R.string.chat_file);
            default:
                return "";
        }
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                // Rows are reused, and every field below is set on each call, so a reused row
                // keeps nothing from its previous conversation.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_conversation_list_item, parent, false);
            }
            EMConversation conversation = conversations.get(position);
            String id = conversation.conversationId();
            ImageView avatar = view.findViewById(R.id.conversation_item_avatar);
            TextView name = view.findViewById(R.id.conversation_item_name);
            // User conversations take their avatar and name from the contact data. Group
            // conversations get the default group icon and the group's name.
            if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                ContactInfoShowUtil.getInstance().showUserAvatar(id, avatar);
                ContactInfoShowUtil.getInstance().showUserName(id, name);
            } else {
                ImageLoaderUtil.disPlay(ImageLoaderUtil.getGroupDefaultAvatarIconUrl(), avatar, ImageLoaderUtil.getGroupDefaultAvatarIconId());
                ContactInfoShowUtil.getInstance().showGroupName(id, name);
            }
            // Never null here, because refresh drops conversations without a last message. The
            // digest goes through EaseSmileUtils so emoji codes show as pictures, and the time is
            // formatted from the message's millisecond timestamp.
            EMMessage last = conversation.getLastMessage();
            ((TextView) view.findViewById(R.id.conversation_item_content)).setText(
                    EaseSmileUtils.getSmiledText(parent.getContext(), digest(last)), TextView.BufferType.SPANNABLE);
            ((TextView) view.findViewById(R.id.conversation_item_time)).setText(CommonUtil.getTimestampString(new Date(last.getMsgTime())));
            TextView unread = view.findViewById(R.id.conversation_item_unread);
            int count = conversation.getUnreadMsgCount();
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            // The text is capped above 99: a count of 150 shows "99+" and 7 shows "7". A count of
            // 0 hides the badge entirely.
            unread.setText(count > 99 ? "99+" : String.valueOf(count));
            // The row layout's actions area is always hidden in this list.
            view.findViewById(R.id.conversation_item_actions).setVisibility(View.GONE);
            return view;
        }
    }
}
