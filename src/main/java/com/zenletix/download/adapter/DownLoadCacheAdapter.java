package com.zenletix.download.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenletix.R;
import com.zalterix.goldteam.commonData.CommonAdapter;
import com.zenletix.download.entity.CourseWare;
import com.zenletix.util.UtilCommon;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.course.download.DownloadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List adapter for the offline-download picker; tracks which courseware rows the user has ticked,
 * and only files of a supported type can be ticked.
 */
public class DownLoadCacheAdapter extends CommonAdapter<CourseWare> {
	private boolean isDownload = true;

	private DownloadManager downLoadManager;
	private List<CourseWare> mSelectedDatas = new ArrayList<>();
	private Map<Integer, Integer> selected = new HashMap<Integer, Integer>();
	public List<CourseWare> getSelectedDatas()
	{
		return mSelectedDatas;
	}
	public int getSelectedCount()
	{
		return mSelectedDatas.size();
	}
	/**
	 * Returns true only when every supported file in the list reports status 2 from checkExist;
	 * unsupported types are skipped. The flag is a field that this method resets to true on each
	 * call before checking the files.
	 */
	public boolean getSelect()
	{
		isDownload = true;
		for (CourseWare cache : this.mDatas) {
			if(!isValidFileType(cache)){
				continue;
			}
			int checks = downLoadManager.checkExist(cache.getCourseId(), null, cache.getKnowledgeFileUrl());
			if (checks != 2) {
				isDownload = false;
			}
		}
		return isDownload;
	}
	/**
	 * Counts rows of a supported file type, which is the largest number selectAll can add.
	 */
	public int getCanDownloadCount()
	{
		int count =0;
		for (CourseWare serverCourse : this.mDatas) {
			if(isValidFileType(serverCourse)){
				count ++;
			}
		}
		return count;
	}
	public void noSelectAll()
	{
		mSelectedDatas.clear();
	}
	/**
	 * Adds to the current selection without clearing it first, so calling it twice puts each item
	 * in the list twice; noSelectAll should run before it.
	 */
	public void selectAll()
	{
		for (CourseWare serverCourse : this.mDatas) {
			if(isValidFileType(serverCourse)){
				mSelectedDatas.add(serverCourse);
			}
		}
	}
	/**
	 * Toggles the item in or out of the selection; an unsupported type only shows a toast and
	 * leaves the selection unchanged.
	 */
	public void appendSelect(CourseWare item)
	{
		if(!isValidFileType(item)){
			Alert.getInstance().showToast(mContext.getString(R.string.common_msg_cannotdownload));

		}else {
			if(mSelectedDatas.contains(item))
			{
				mSelectedDatas.remove(item);
			}
			else
			{
				mSelectedDatas.add(item);
			}
		}
	}
	public DownLoadCacheAdapter(Context context,
								List<CourseWare> data, DownloadManager downLoadManager) {
		super(context, data);
		this.downLoadManager = downLoadManager;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Builds the row and its holder only when no recycled view is supplied; a reused row gets
		// its holder back from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.activity_unlinedownload_cache_item, null);
			viewHolder.tv_content = (TextView) convertView
					.findViewById(R.id.content);
			viewHolder.tv_size = (TextView) convertView
					.findViewById(R.id.download_listview_item_size);
			viewHolder.checkBox = (CheckBox) convertView
					.findViewById(R.id.cb_select);
			viewHolder.mImageView = (ImageView) convertView
					.findViewById(R.id.cb_image);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final CourseWare serverCourse = mDatas.get(position);
		// The title is set only for supported types, so a recycled row can keep the previous title
		// for an unsupported item.
		if(isValidFileType(serverCourse)){
			viewHolder.tv_content.setText(serverCourse.getTitle());
		}

		// The size text is set only when the size is positive, so a recycled row may keep old
		// text. The size is multiplied by 1024 as a long before formatting, so 2048 becomes
		// 2097152 bytes without int overflow.
		if (serverCourse.getFilesize()>0
				) {
			viewHolder.tv_size.setText(UtilCommon.getByte(serverCourse.getFilesize()*1024L));
		}

		boolean can;
		int checks = 0;
		checks = downLoadManager.checkExist(serverCourse.getCourseId(), null, serverCourse.getKnowledgeFileUrl());
		if (checks == 2) {
			can = true;
		} else {
			can = false;
		}
		// Status 2 from checkExist hides the checkbox and shows the image; other states do not
		// reset the image's visibility.
		if(can)
		{
			viewHolder.checkBox.setVisibility(View.GONE);
			viewHolder.mImageView.setVisibility(View.VISIBLE);
		}
		else if(!isValidFileType(serverCourse))
		{
			viewHolder.checkBox.setVisibility(View.GONE);
		}
		else
		{
			viewHolder.checkBox.setVisibility(View.VISIBLE);
			// The checkbox state is taken from the selection list on every bind, because rows are
			// recycled.
			viewHolder.checkBox.setChecked(mSelectedDatas.contains(serverCourse));
		}
		return convertView;
	}
	/**
	 * Case-insensitive match against seven type names; a null file type returns false rather than
	 * throwing.
	 */
	private boolean isValidFileType(CourseWare cache){
		return "pdf".equalsIgnoreCase(cache.getFileType())
				|| "word".equalsIgnoreCase(cache.getFileType())
				|| "excel".equalsIgnoreCase(cache.getFileType())
				|| "image".equalsIgnoreCase(cache.getFileType())
				|| "audio".equalsIgnoreCase(cache.getFileType())
				|| "ppt".equalsIgnoreCase(cache.getFileType())
				|| "video".equalsIgnoreCase(cache.getFileType());
	}

	class ViewHolder {
		TextView tv_content;
		TextView tv_size;
		ImageView mImageView;
		CheckBox checkBox;
	}

}
