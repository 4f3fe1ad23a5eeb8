package com.privalio.ui.contact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privalio.R;
import com.privalio.ui.customize.CircleImageView;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import io.bravitra.starfish.logic.model.item.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for recent conversation contacts, showing name and avatar.
 */
public class ShowRecentConversationAdapter extends BaseAdapter {
    private Context context;
    private List<Contact> contactList;

    public ShowRecentConversationAdapter(Context context) {
        this.context = context;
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
    public int getCount() {

        return CommonUtil.isValid(contactList) ? contactList.size() : 0;
    }


    @Override
    public Object getItem(int position) {

        return CommonUtil.isValid(contactList) ? contactList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (null == convertView) {

            convertView = LayoutInflater.from(context).inflate(R.layout.im_show_recent_conversation_item, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        Contact contact = contactList.get(position);

        // An invalid entry gets the default icon and an empty name, so a recycled row does not
        // keep the previous contact.
        if (CommonUtil.isValid(contact)) {

            holder.name.setText(contact.getName());
            ImageLoaderUtil.displayContactAvatar(contact, holder.circleImageView, R.drawable.im_member_info_default_icon);
        } else {

            holder.circleImageView.setImageResource(R.drawable.im_member_info_default_icon);
            // The image tag is reset along with the picture whenever the default icon is shown.
            holder.circleImageView.setTag("");
            holder.name.setText("");
        }

        return convertView;
    }

    private static class ViewHolder {

        private CircleImageView circleImageView;
        private TextView name;

        private ViewHolder(View convertView) {

            name = (TextView) convertView.findViewById(R.id.recent_conversation_name);

            circleImageView = (CircleImageView) convertView.findViewById(R.id.conversation_item_photo);
        }
    }
}
