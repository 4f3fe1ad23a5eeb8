package com.zenletix.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenletix.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Each map entry is label -> {Integer drawable id, String type}; entries keep insertion order in
 * the menu.
 */
@SuppressWarnings("WrongConstant")
public class ViewFlowPopupWindow extends PopupWindow {

	private Context mContext;
	private LinkedHashMap<String, Object[]> mapItem;
	private OnViewFlowItemClickListener listener;
	private int screenWidth;
	private int popupWindowWidth;
	
	public ViewFlowPopupWindow(View contentView) {
		super(contentView);
	}

	public ViewFlowPopupWindow(Context context, LinkedHashMap<String, Object[]> mapItem, OnViewFlowItemClickListener listener) {
		this.mContext = context;
		this.mapItem = mapItem;
		this.listener = listener;

		// An empty or null map leaves the window with no content, and show() then does nothing.
		create();
	}

	public void create() {
		if (mapItem == null || mapItem.isEmpty()) {
			return;
		}

		View frame_view = LayoutInflater.from(mContext).inflate(R.layout.layout_viewflow_frame, null);
		View layoutItemList = frame_view.findViewById(R.id.layout_viewflowlist);

		Set<String> set = mapItem.keySet();
		Iterator<String> iter = set.iterator();
		while (iter.hasNext()) {
			String itemNameId = iter.next();
			final Object[] itemImageIds = mapItem.get(String.valueOf(itemNameId));

			View layoutItem = LayoutInflater.from(mContext).inflate(R.layout.item_viewflow, null);
			layoutItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					// The click handler hands back index 1, which must be a String.
					listener.onItemClick((String) itemImageIds[1]);
				}
			});
			ImageView iv_itemImage = (ImageView) layoutItem.findViewById(R.id.iv_viewflow_item);
			TextView tv_itemName = (TextView) layoutItem.findViewById(R.id.tv_viewflow_name);
			View v_divider = layoutItem.findViewById(R.id.iv_viewflow_divider);
			// 最后一个item后面不显示分隔线
			if (!iter.hasNext()) {
				v_divider.setVisibility(View.GONE);
			}
			inflateItemContent(itemNameId, (Integer) itemImageIds[0], iv_itemImage, tv_itemName);

			tv_itemName.setText(itemNameId);
			((LinearLayout) layoutItemList).addView(layoutItem);
		}

		// 根据屏幕尺寸设置ViewFlow宽度
		screenWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
		// Half the screen width, for example 540 on a 1080-wide display. It is also used as the x
		// offset in show().
		popupWindowWidth = screenWidth / 2;

		setContentView(frame_view);
		setWidth(popupWindowWidth);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		update();

		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable cw = new ColorDrawable(0);
		// 设置popupWindow的背景为透明
		this.setBackgroundDrawable(cw);
		this.setAnimationStyle(android.R.style.Animation_Dialog);
	}

	private void inflateItemContent(String itemNameId, int itemImageId, ImageView ivItemImage, TextView tvItemName) {
		tvItemName.setText(itemNameId);
		ivItemImage.setBackgroundResource(itemImageId);
	}

	public void show(View parentView) {
		if (mapItem == null || mapItem.isEmpty()) {
			return;
		}

		if (!isShowing()) {
			int[] location = new int[2];
			parentView.getLocationOnScreen(location);
			// Shifts the window right by its own width from the anchor, and location is never
			// used. When the window is already showing, this call toggles it closed instead.
			showAsDropDown(parentView, popupWindowWidth, 0);
		} else {
			dismiss();
		}
	}


	public interface OnViewFlowItemClickListener {
		void onItemClick(String type);
	}

}
