/*
 * Feeds a list of RightMenuItem entries into an Android list widget, inflating one im_menu_item
 * row per position and filling its text and icon. The list starts empty and setMenuList replaces
 * it as a whole. Count, item and id lookups treat a null list as empty and a position outside the
 * list as having no item.
 */
package com.garriVex.ui.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriVex.R;
import com.garriVex.ui.customize.RightMenuItem;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.common.util.imageloader.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private List<RightMenuItem> menuList = null;
    private Context context;

    public MenuAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        menuList = new ArrayList<RightMenuItem>();
    }

    /**
     * Keeps the caller's list reference as given. This method does not call notifyDataSetChanged,
     * so a list on screen redraws only when the caller triggers it.
     */
    public void setMenuList(List<RightMenuItem> menuList) {
        this.menuList = menuList;
    }

    @Override
    public int getCount() {
        return menuList != null ? menuList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (menuList != null && position >= 0 && position < menuList.size()) ? menuList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // -1 marks a position with no item, the same cases in which getItem returns null.
        return (menuList != null && position >= 0 && position < menuList.size()) ? menuList.get(position).getItemId() : -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a supplied convertView is reused and only its views are refilled.
        // That is why the icon branches below also clear the image, so a reused row does not keep
        // the previous row's icon.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.im_menu_item, null);
        }

        // icon
        ImageView itemIcon = (ImageView) convertView.findViewById(R.id.overflow_icon);
        // content
        TextView itemContent = (TextView) convertView.findViewById(R.id.overflow_content);
        if (menuList != null) {
            RightMenuItem item = menuList.get(position);
            if (item != null) {
                // Content that CommonUtil.isValid rejects shows the im_undefine string instead.
                if (CommonUtil.isValid(item.getContent())) {
                    itemContent.setText(item.getContent());
                } else {
                    itemContent.setText(this.context.getString(R.string.im_undefine));
                }

                // A drawable id above 0 wins over an icon URL. A URL is passed to ImageLoaderUtil
                // along with im_blank_image, and with neither one the icon is cleared.
                if (item.getDrawable() > 0) {
                    itemIcon.setImageResource(item.getDrawable());
                } else if (CommonUtil.isValid(item.getIconUrl())) {
                    ImageLoaderUtil.disPlay(item.getIconUrl(), itemIcon, R.drawable.im_blank_image, null);
                } else {
                    itemIcon.setImageDrawable(null);
                }
            }
        }

        return convertView;
    }
}
