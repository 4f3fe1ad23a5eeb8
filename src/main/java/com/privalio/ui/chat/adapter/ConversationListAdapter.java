/*
 * Shows conversations in a list and lets one row at a time show its action buttons. The open row
 * is tracked by a single position, openPosition (-1 for none). getView shows actions only on that
 * row, while open and closeAllExcept change the position and rebuild rows with
 * notifyDataSetChanged, wrapping each change in start and finish callbacks. Delete and ignore
 * collapse the row first, then pass its position to the listener, which owns the data change.
 */
package com.privalio.ui.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privalio.R;
import com.privalio.ui.base.adapter.AdapterBase;
import com.privalio.ui.customize.CircleImageView;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 会话列表：头像、名称、最后一条消息、时间和未读数。
 * 长按一行会展开它的操作按钮（删除、忽略未读），同一时间只展开一行。
 */
public class ConversationListAdapter extends AdapterBase {

    /**
     * 行的展开/收起过程与行上操作的回调。
     */
    public interface SwipeLayoutListener {
        void onDeleted(int position);

        void onIgnored(int position);

        void onStartOpen();

        void onStartClose();

        void onOpen();

        void onClose();
    }

    private final LayoutInflater inflater;
    private final SwipeLayoutListener listener;
    /**
     * The adapter's own copy; later changes to the caller's list don't show until setConversations
     * is called again.
     */
    private final List<Conversation> conversations = new ArrayList<>();
    /**
     * Stores a position, not a key, so it is reset whenever the list is replaced.
     */
    private int openPosition = -1;

    public ConversationListAdapter(Context context, SwipeLayoutListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Does not call notifyDataSetChanged; the caller must. openPosition is cleared because the old
     * position may now point at another conversation.
     */
    public void setConversations(List<Conversation> list) {
        conversations.clear();
        if (list != null) {
            conversations.addAll(list);
        }
        openPosition = -1;
    }

    public String getItemKey(int position) {
        Conversation conversation = getItem(position);
        // Null for an out-of-range position.
        return conversation == null ? null : conversation.getKey();
    }

    /**
     * 收起除 position 所在行之外展开的行；传 null 时全部收起。
     */
    public void closeAllExcept(Integer position) {
        // position is unboxed for the comparison. Example: with row 3 open, closeAllExcept(3) does
        // nothing, while 5 or null closes it. With no row open there are no callbacks.
        if (openPosition >= 0 && (position == null || position != openPosition)) {
            if (listener != null) {
                listener.onStartClose();
            }
            openPosition = -1;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onClose();
            }
        }
    }

    private void open(int position) {
        // The old row closes first, so the listener hears its close callbacks before the open
        // callbacks of the new row.
        closeAllExcept(position);
        if (listener != null) {
            listener.onStartOpen();
        }
        openPosition = position;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onOpen();
        }
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public Conversation getItem(int position) {
        return position >= 0 && position < conversations.size() ? conversations.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.im_conversation_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Conversation conversation = conversations.get(position);
        if (conversation.getPeerContact() != null) {
            holder.name.setText(conversation.getPeerContact().getName());
            ImageLoaderUtil.displayContactAvatar(conversation.getPeerContact(), holder.avatar, R.drawable.im_member_info_default_icon);
        } else {
            holder.name.setText("");
            holder.avatar.setImageResource(R.drawable.im_member_info_default_icon);
        }

        ConversationMessage lastMessage = conversation.getLastMessage();
        if (lastMessage != null) {
            holder.content.setText(lastMessage.getContentForConversation());
            // createAt is taken as seconds and turned into milliseconds in long arithmetic, so the
            // product cannot overflow an int.
            holder.time.setText(CommonUtil.getTimeFormatStringSmile(new Date(lastMessage.getCreateAt() * 1000L)));
        } else {
            holder.content.setText("");
            holder.time.setText("");
        }

        int unread = conversation.getUnreadCount();
        if (unread > 0) {
            holder.unread.setVisibility(View.VISIBLE);
            // Capped display: 120 shows "99+", and 7 shows "7".
            holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        } else {
            holder.unread.setVisibility(View.GONE);
        }
        // Stuck conversations get a different background; setting it on every bind keeps recycled
        // rows from keeping the wrong one.
        convertView.setBackgroundResource(conversation.getIsStuck() ? R.color.im_conversation_stuck_bg : R.color.im_conversation_normal_bg);

        // 展开的行显示操作按钮，其它行收起，复用的行不留旧状态
        holder.actions.setVisibility(position == openPosition ? View.VISIBLE : View.GONE);
        // Listeners are set again on every bind and capture this position, so a recycled view acts
        // on the row it now shows. A long press toggles: it closes the row if open, and otherwise
        // opens it and closes any other.
        convertView.setOnLongClickListener(v -> {
            if (openPosition == position) {
                closeAllExcept(null);
            } else {
                open(position);
            }
            return true;
        });
        holder.delete.setOnClickListener(v -> {
            // Collapsing first means no row is open when the listener changes the data at this
            // position.
            closeAllExcept(null);
            if (listener != null) {
                listener.onDeleted(position);
            }
        });
        holder.ignore.setOnClickListener(v -> {
            closeAllExcept(null);
            if (listener != null) {
                listener.onIgnored(position);
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        final CircleImageView avatar;
        final TextView name;
        final TextView content;
        final TextView time;
        final TextView unread;
        final View actions;
        final View delete;
        final View ignore;

        ViewHolder(View view) {
            avatar = (CircleImageView) view.findViewById(R.id.conversation_item_avatar);
            name = (TextView) view.findViewById(R.id.conversation_item_name);
            content = (TextView) view.findViewById(R.id.conversation_item_content);
            time = (TextView) view.findViewById(R.id.conversation_item_time);
            unread = (TextView) view.findViewById(R.id.conversation_item_unread);
            actions = view.findViewById(R.id.conversation_item_actions);
            delete = view.findViewById(R.id.conversation_item_delete);
            ignore = view.findViewById(R.id.conversation_item_ignore);
        }
    }
}
