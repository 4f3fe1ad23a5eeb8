/*
 * All added groups' icons sit in one seven-column grid, without the kit's pages, group tabs or
 * delete key.
 */
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for EaseUI's EaseEmojiconMenu (the Hyphenate UI kit, which no registry here serves):
 * the emoticons of the groups added, in one grid; a tap hands the emoticon to the listener (the
 * input menu, which types its text).
 */
public class EaseEmojiconMenu extends GridView {
    public interface EaseEmojiconMenuListener {
        void onExpressionClicked(EaseEmojicon emojicon);
    }

    private final List<EaseEmojicon> emojicons = new ArrayList<>();
    private EaseEmojiconMenuListener listener;

    public EaseEmojiconMenu(Context context) {
        super(context);
        setNumColumns(7);
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() { return emojicons.size(); }

            @Override
            public Object getItem(int position) { return emojicons.get(position); }

            @Override
            public long getItemId(int position) { return position; }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                view.setImageResource(emojicons.get(position).getIcon());
                return view;
            }
        });
        setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onExpressionClicked(emojicons.get(position));
            }
        });
    }

    public void setEmojiconMenuListener(EaseEmojiconMenuListener listener) {
        this.listener = listener;
    }

    public void addEmojiconGroup(EaseEmojiconGroupEntity groupEntity) {
        emojicons.addAll(groupEntity.getEmojiconList());
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }
}
