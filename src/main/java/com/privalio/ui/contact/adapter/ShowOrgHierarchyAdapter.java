package com.privalio.ui.contact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privalio.R;
import com.privalio.common.util.ImageUtil;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.item.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter showing contacts. The online indicator appears only for Member entries.
 */
public class ShowOrgHierarchyAdapter extends BaseAdapter {
    public ShowOrgHierarchyAdapter(Context context) {
        this.context = context;
    }

    private Context context;

    private List<Contact> contactList;

    @Override
    public int getCount() {
        return CommonUtil.isValid(contactList) ? contactList.size() : 0;
    }

    /**
     * Copies the given list. Null or empty input leaves no rows.
     */
    public void setContactList(List<Contact> contactList) {

        this.contactList = new ArrayList<Contact>();

        if (CommonUtil.isValid(contactList)) {
            this.contactList.addAll(contactList);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {

        // Returns null only when the list is unset or empty. Other out-of-range positions still
        // reach get().
        return CommonUtil.isValid(contactList) ? contactList.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.im_show_org_hierarchy_item, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Contact contact = contactList.get(position);
        holder.name.setText(contact.getName());

        ImageLoaderUtil.displayContactAvatar(contact, holder.photo, R.drawable.im_member_info_default_icon);

        // Online state is shown or hidden on every bind because rows are recycled between members
        // and non-members.
        if (contact instanceof Member) {
            holder.onlineState.setVisibility(View.VISIBLE);

            ImageUtil.displayUserOnline(contact.getId(), holder.onlineState);
        } else {
            holder.onlineState.setVisibility(View.GONE);
        }

        return convertView;
    }


    private static class ViewHolder {

        private ImageView photo;
        private TextView name;
        private ImageView onlineState;

        private ViewHolder(View convertView) {

            photo = (ImageView) convertView.findViewById(R.id.contact_item_photo);
            name = (TextView) convertView.findViewById(R.id.contact_item_name);
            onlineState = (ImageView) convertView.findViewById(R.id.online_state);
        }
    }
}
