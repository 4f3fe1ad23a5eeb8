package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/*
 * Stand-in for EaseUI's EaseContactAdapter (the Hyphenate UI kit, which no registry here serves):
 * the people of a contact list, each row with its letter heading when it starts a letter, a
 * filter on the nickname, user name and pinyin, and the letter sections for EaseSidebar.
 */
public class EaseContactAdapter extends ArrayAdapter<EaseUser> implements SectionIndexer {
    private final List<EaseUser> allUsers;
    private final List<EaseUser> shownUsers;
    private final int resource;
    private Filter filter;

    /** resource: the row layout, or 0 for the kit's own (ease_row_contact). */
    public EaseContactAdapter(Context context, int resource, List<EaseUser> objects) {
        super(context, resource, objects);
        this.resource = resource;
        this.shownUsers = objects;
        this.allUsers = new ArrayList<>(objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(resource == 0 ? R.layout.ease_row_contact : resource, parent, false);
        }
        EaseUser user = getItem(position);
        TextView header = convertView.findViewById(R.id.header);
        TextView name = convertView.findViewById(R.id.name);
        ImageView avatar = convertView.findViewById(R.id.avatar);
        String letter = user.getInitialLetter();
        if (header != null) {
            boolean first = position == 0 || !letter.equals(getItem(position - 1).getInitialLetter());
            header.setVisibility(first ? View.VISIBLE : View.GONE);
            header.setText(letter);
        }
        if (name != null) {
            name.setText(user.getNickname());
        }
        if (avatar != null) {
            // Every row shows the kit's default avatar here, where EaseUI's adapter loads each
            // user's own avatar.
            avatar.setImageResource(R.drawable.ease_default_avatar);
        }
        return convertView;
    }

    @Override
    public Object[] getSections() {
        List<String> sections = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            String letter = getItem(i).getInitialLetter();
            if (!sections.contains(letter)) {
                sections.add(letter);
            }
        }
        return sections.toArray();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        Object[] sections = getSections();
        if (sectionIndex < 0 || sectionIndex >= sections.length) {
            return -1;
        }
        for (int i = 0; i < getCount(); i++) {
            if (sections[sectionIndex].equals(getItem(i).getInitialLetter())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        Object[] sections = getSections();
        String letter = getItem(position).getInitialLetter();
        for (int i = 0; i < sections.length; i++) {
            if (sections[i].equals(letter)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence prefix) {
                    List<EaseUser> found = new ArrayList<>();
                    String text = prefix == null ? "" : prefix.toString().trim().toLowerCase(Locale.ROOT);
                    for (EaseUser user : allUsers) {
                        if (text.isEmpty() || matches(user.getNickname(), text)
                                || matches(user.getUsername(), text) || matches(user.getPinYin(), text)) {
                            found.add(user);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = found;
                    results.count = found.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    shownUsers.clear();
                    shownUsers.addAll((List<EaseUser>) results.values);
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }

    private static boolean matches(String value, String text) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(text);
    }
}
