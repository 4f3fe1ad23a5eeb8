package com.privalio.ui.search.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privalio.R;
import com.privalio.ui.customize.CircleImageView;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.model.item.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for contact search results; keys, names and match contents are parallel lists indexed by
 * row.
 */
public class SearchContactAdapter extends BaseAdapter {

    private List<String> contactKeys; //key
    private List<String> contactNames; //联系人名称
    private List<String> contactContents; //匹配内容
    private int topTipResID;
    private Context context;
    public SearchContactAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the list; the key list alone sets the row count, so names and contents may be
     * shorter.
     */
    public void setContactKeys(List<String> contactList) {
        contactKeys = new ArrayList<>();
        if (CommonUtil.isValid(contactList)) {
            contactKeys.addAll(contactList);
        }
    }

    public void setContactNames(List<String> contactList) {
        contactNames = new ArrayList<>();
        if (CommonUtil.isValid(contactList)) {
            contactNames.addAll(contactList);
        }
    }

    public void setTopTipResID(int resID){
        this.topTipResID=resID;
    }

    public void setContactContents(List<String> contactList) {
        contactContents = new ArrayList<>();
        if (CommonUtil.isValid(contactList)) {
            contactContents.addAll(contactList);
        }
    }

    @Override
    public int getCount() {
        return (CommonUtil.isValid(contactKeys)) ? contactKeys.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Throws if no keys were set or the index is out of range; getCount is the bound.
        return contactKeys.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.im_search_contact_item, null);
            holder = new ViewHolder();
            holder.messageTip = (TextView) view.findViewById(R.id.message_tip);
            holder.avatar = (CircleImageView) view.findViewById(R.id.avatar);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.content = (TextView) view.findViewById(R.id.content);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Only row 0 shows the section tip; other rows hide it because views are recycled.
        if (i == 0){
            holder.messageTip.setVisibility(View.VISIBLE);
            // topTipResID is a string resource id and must be set before the first row is drawn.
            holder.messageTip.setText(topTipResID);
        } else {
            holder.messageTip.setVisibility(View.GONE);
        }

        // A key with no contact leaves the whole row showing the recycled view's data.
        Contact contact = DataStore.getContactByKey(contactKeys.get(i));
        if (contact != null) {
            ImageLoaderUtil.displayContactAvatar(contact, holder.avatar, R.drawable.im_member_info_default_icon);

            // The name is HTML so matched text can be marked; it is set only when a name exists
            // for this index.
            if (CommonUtil.isValid(contactNames) && i < contactNames.size()){
                holder.name.setText(Html.fromHtml(contactNames.get(i)));
            }

            if (CommonUtil.isValid(contactContents) && i < contactContents.size()) {
                String matchContent = contactContents.get(i);
                // Empty match content hides the line; otherwise it is prefixed with the "include"
                // label and rendered as HTML.
                if (CommonUtil.isValid(matchContent)) {
                    holder.content.setVisibility(View.VISIBLE);
                    holder.content.setText(Html.fromHtml(context.getString(R.string.im_search_include_tip) + matchContent));
                } else {
                    holder.content.setVisibility(View.GONE);
                }
            }
        }

        return view;
    }

    private static class ViewHolder {
        private CircleImageView avatar;
        private TextView name;
        private TextView content; //内容
        private TextView messageTip;
    }
}
