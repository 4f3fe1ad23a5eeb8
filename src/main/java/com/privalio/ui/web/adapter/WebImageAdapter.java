package com.privalio.ui.web.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.privalio.R;
import com.privalio.common.util.DisplayUtil;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter for web-page images; one position at a time shows the selected check mark, and each
 * cell is a square sized for three per row.
 */
public class WebImageAdapter extends BaseAdapter {
	private Context context;
	private List<String> imageUrls;
	private int selectIndex;
	private int itemWidth;

	public WebImageAdapter(Context context) {
		this.context = context;
		selectIndex = 0;
		if (context != null) {
			int widthPx = DisplayUtil.getScreenWidth((Activity) context);
			// Three columns with 48dp of total horizontal spacing; e.g. a 1080px screen at density
			// 3 gives (1080 - 144) / 3 = 312px per cell. The cast requires the context to be an
			// Activity.
			itemWidth = (widthPx - DisplayUtil.dip2px(context, 48)) / 3;
		} else {
			// A zero width means inflated cells keep their layout-defined size.
			itemWidth = 0;
		}
	}

	public void setImageUrls(List<String> imageUrls) {
		if (CommonUtil.isValid(imageUrls)) {
			// Copies the list so later changes by the caller do not alter what the adapter shows.
			this.imageUrls = new ArrayList<String>(imageUrls);
		} else {
			// An invalid list is stored as null; getCount then reports zero.
			this.imageUrls = null;
		}
	}
	
	/**
	 * Not range-checked; an index outside the list simply leaves every cell unselected. Callers
	 * need notifyDataSetChanged to redraw.
	 */
	public void setImageSelect(int select) {
		selectIndex = select;
	}

	@Override
	public int getCount() {
		if (CommonUtil.isValid(imageUrls)) {
			return imageUrls.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		// Throws when no valid list is set, since imageUrls is then null.
		return imageUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold holder;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.im_web_page_forward_image_item, null);
			holder = new ViewHold(convertView);
			convertView.setTag(holder);
			// The square size is applied only on first inflation; recycled views keep it.
			if (itemWidth > 0) {
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)holder.wholeLayout.getLayoutParams();
				lp.width = itemWidth;
				lp.height = itemWidth;
				holder.wholeLayout.setLayoutParams(lp);
			}
		} else {
			holder = (ViewHold) convertView.getTag();
		}

		// Both branches set an image, so a recycled cell never keeps a stale check mark.
		if (position == selectIndex) {
			holder.checkView.setImageResource(R.drawable.im_web_image_select);
		} else {
			holder.checkView.setImageResource(R.drawable.im_web_image_unselect);
		}
		
		ImageLoaderUtil.disPlay(imageUrls.get(position), holder.imageView, R.drawable.im_default_picture);
		
		return convertView;
	}
	
	private static class ViewHold {
		private RelativeLayout wholeLayout;
		private ImageView imageView;
		private ImageView checkView;

		private ViewHold(View convertView) {
			wholeLayout = (RelativeLayout)convertView.findViewById(R.id.whole_layout);
			imageView = (ImageView)convertView.findViewById(R.id.image_content);
			checkView = (ImageView)convertView.findViewById(R.id.image_check_box);
		}
	}
}
