package com.privalio.ui.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privalio.R;
import com.privalio.ui.customize.RightMenuItem;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs a list of RightMenuItem rows for an overflow menu; a null list is treated as empty by
 * every accessor.
 */
public class MenuAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	
	private Context context = null;
	
	private List<RightMenuItem> menuList = null;

	public MenuAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		menuList = new ArrayList<RightMenuItem>();
	}
	
	/**
	 * Stores the given reference without copying it, and a null here is allowed; callers must call
	 * notifyDataSetChanged themselves.
	 */
	public void setMenuList(List<RightMenuItem> list) {
		this.menuList = list;
	}
	
	
	@Override
	public int getCount() {
		return menuList != null ? menuList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return menuList != null && position >= 0 && position < menuList.size() ? menuList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Returns -1 for an out-of-range position or a null list instead of throwing.
		return menuList != null && position >= 0 && position < menuList.size() ? menuList.get(position).getItemId() : -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.im_menu_item, null);
		}
		
		ImageView itemIcon = (ImageView) convertView.findViewById(R.id.overflow_icon);
		TextView itemContent = (TextView) convertView.findViewById(R.id.overflow_content);
		if (menuList != null) {
			// Unlike getItem, this does not range-check position and relies on the list matching
			// getCount.
			RightMenuItem item = menuList.get(position);
			if (item != null) {
				if (CommonUtil.isValid(item.getContent())) {
					itemContent.setText(item.getContent());
				} else {
					itemContent.setText(context.getString(R.string.im_undefine));
				}
				
				// A positive resource id wins over the URL; clearing the icon otherwise stops a
				// recycled row from keeping a previous image.
				if (item.getDrawable() > 0) {
					itemIcon.setImageResource(item.getDrawable());
				} else if(CommonUtil.isValid(item.getIconUrl())){
					ImageLoaderUtil.disPlay(item.getIconUrl(), itemIcon, R.drawable.im_send_failure_icon, null);
				} else {
					itemIcon.setImageDrawable(null);
				}
			}
		}
		
		return convertView;
	}

}
