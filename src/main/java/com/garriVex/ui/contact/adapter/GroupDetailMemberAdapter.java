/*
 * Lays members out five to a row, followed by an add tile and a delete tile, by mapping each row
 * and column to a flat tile index. Indexes below the member count are members, the next is add,
 * the one after is delete, and the rest of the last row is hidden. The screen sets the member IDs
 * and the three listeners, then refreshes. getView rebinds all five cells of a row every time, so
 * recycled rows never keep an old tile. Listeners are read at tap time, so they may be set after
 * binding.
 */
package com.garriVex.ui.contact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriVex.R;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.common.util.imageloader.ImageLoaderUtil;
import com.elteVia.model.greendao.User;
import com.elteVia.model.pool.UserPool;

import java.util.ArrayList;
import java.util.List;

/**
 * The group detail's member grid: rows of five members (Hyphenate user IDs, with name and avatar
 * from UserPool), then the add and delete tiles. Tapping an avatar opens that member, the tiles
 * tell their listeners.
 */
public class GroupDetailMemberAdapter extends BaseAdapter {

    public interface OnGoToMemberDetail {
        void onGotoMemberDetail(String userId);
    }

    public interface OnAddListener {
        void onAdd();
    }

    public interface OnDeleteListener {
        void onDelete();
    }

    /**
     * Five cells per row; these arrays, the loop bound in getView and the divisor in getCount must
     * stay at five together.
     */
    private static final int[] AVATAR_IDS = {R.id.avatar1, R.id.avatar2, R.id.avatar3, R.id.avatar4, R.id.avatar5};
    private static final int[] NAME_IDS = {R.id.name1, R.id.name2, R.id.name3, R.id.name4, R.id.name5};

    private final LayoutInflater inflater;
    /** The members; the add and delete tiles follow them once members are set. */
    private final List<String> items = new ArrayList<>();
    private OnAddListener addListener;
    private OnDeleteListener deleteListener;
    private OnGoToMemberDetail goToMemberDetailListener;

    public GroupDetailMemberAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setMemberIDList(List<String> value) {
        items.clear();
        if (CommonUtil.isValid(value)) {
            items.addAll(value);
        }
    }

    public void setOnAddListener(OnAddListener listener) {
        addListener = listener;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    public void setGoToMemberDetailListener(OnGoToMemberDetail listener) {
        goToMemberDetailListener = listener;
    }

    /** Rows of five: 7 items give 2 rows, 10 give 2. */
    @Override
    public int getCount() {
        // Rounds the tile count up to whole rows. 7 members make 9 tiles, and (9 + 4) / 5 = 2
        // rows; 10 members make 12 tiles and 3 rows; no members make 0 rows.
        return (tileCount() + 4) / 5;
    }

    /** The members and, after them, the add and delete tiles. */
    private int tileCount() {
        // With no members there are no tiles at all, so the add tile is not shown either.
        return items.isEmpty() ? 0 : items.size() + 2;
    }

    @Override
    public Object getItem(int position) {
        // Cells are not list items, so there is nothing to return per row.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int row, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.im_group_detail_member, parent, false);
        }
        for (int k = 0; k < 5; k++) {
            ImageView avatar = view.findViewById(AVATAR_IDS[k]);
            TextView name = view.findViewById(NAME_IDS[k]);
            // E.g. with 7 members, row 1 covers indexes 5 to 9: 5 and 6 are members, 7 is add, 8
            // is delete and 9 is hidden.
            int index = row * 5 + k;
            boolean shown = index < tileCount();
            avatar.setVisibility(shown ? View.VISIBLE : View.GONE);
            name.setVisibility(shown ? View.VISIBLE : View.GONE);
            if (!shown) {
                continue;
            }
            if (index == items.size()) {
                avatar.setImageResource(R.drawable.im_member_add);
                name.setText(R.string.im_add);
                // Listeners are set anew on every bind, since a recycled cell may have shown a
                // different tile.
                avatar.setOnClickListener(v -> {
                    if (addListener != null) {
                        addListener.onAdd();
                    }
                });
            } else if (index == items.size() + 1) {
                avatar.setImageResource(R.drawable.im_member_delete);
                name.setText(R.string.im_delete);
                avatar.setOnClickListener(v -> {
                    if (deleteListener != null) {
                        deleteListener.onDelete();
                    }
                });
            } else {
                final String id = items.get(index);
                User user = UserPool.getInstance().getUserById(id);
                // Falls back to the bare ID when the user is unknown or has no name.
                name.setText(user != null && CommonUtil.isValid(user.getName()) ? user.getName() : id);
                if (user != null && CommonUtil.isValid(user.getAvatarUrl())) {
                    ImageLoaderUtil.disPlay(user.getAvatarUrl(), avatar, R.drawable.im_member_info_default_icon);
                } else {
                    avatar.setImageResource(R.drawable.im_member_info_default_icon);
                }
                avatar.setOnClickListener(v -> {
                    if (goToMemberDetailListener != null) {
                        goToMemberDetailListener.onGotoMemberDetail(id);
                    }
                });
            }
        }
        return view;
    }
}
