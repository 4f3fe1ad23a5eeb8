package com.privalio.ui.contact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privalio.R;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.model.item.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter listing contacts by name and avatar only.
 */
public class ShowGroupAdapter extends BaseAdapter {
    private Context context = null;
    private List<Contact> groupList = null;

    public ShowGroupAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given list. Null or empty input leaves the adapter with no rows.
     */
    public void setContactList(List<Contact> value) {
        groupList = new ArrayList<Contact>();
        if (CommonUtil.isValid(value)) {
            groupList.addAll(value);
        }
    }

    @Override
    public int getCount() {
        return CommonUtil.isValid(groupList) ? groupList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return CommonUtil.isValid(groupList) ? groupList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShowGroupHoldView hdv = null;
        // Every view this adapter inflates gets a holder tag, so a recycled view can be cast
        // directly.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.im_contact_item_child, null);
            hdv = new ShowGroupHoldView(convertView);
            convertView.setTag(hdv);
        } else {
            hdv = (ShowGroupHoldView) convertView.getTag();
        }

        // Position must be below getCount(), so groupList has been set when any rows exist.
        Contact contact = groupList.get(position);
        hdv.name.setText(contact.getName());
        ImageLoaderUtil.displayContactAvatar(contact, hdv.photo, R.drawable.im_member_info_default_icon);

        return convertView;
    }


    static private class ShowGroupHoldView {
        private ImageView photo;
        private TextView name;

        private ShowGroupHoldView(View convertView) {
            photo = (ImageView) convertView.findViewById(R.id.contact_item_photo);
            name = (TextView) convertView.findViewById(R.id.contact_item_name);
        }
    }
}
