package com.zenletix.download.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.download.db.DBHelperDao;
import com.zenletix.download.db.DBHelperDaoImp;
import com.zenletix.download.entity.CourseWare;
import com.zenletix.widget.RoundProgressBar;
import com.zenletix.widget.SlideView;
import com.galleren.myvideo.download.DownloadFileUtil;
import com.galleren.myvideo.download.DownloadManager;
import com.zalterix.base.utils.Utils_SharedPreferences;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownLoadItemAdappter extends BaseAdapter implements
		SlideView.OnSlideListener {
	private static final String TAG = "SlideAdapter";
	private Context mContext;
	/** 原始数据 **/
	private List<CourseWare> mDatas;

	private LayoutInflater mInflater;
	private SlideView mLastSlideViewWithStatusOn;

	private TextView mDownloadingStatusTextView;
	private RoundProgressBar mDownloadingProgressBar;

	private DBHelperDao dbHelperDao;
	private ViewHolder holder;

	private boolean isEditMode = false;
	private String localPath = "";

	private Intent intent;
	private int pos;
	private static int DELYED = 1000;
	private List<CourseWare> mSelectedDatas;

	public List<CourseWare> getmDatas() {
		return mDatas;
	}

	/**
	 * A null list is ignored and the current data is kept. Otherwise every course gets its
	 * download object looked up again by id and URL before the list is redrawn.
	 */
	public void setmDatas(List<CourseWare> mDatas) {

		if (mDatas == null)
			return;
		this.mDatas = mDatas;
		for (CourseWare course : mDatas) {
			course.setDownloadItem(DownloadManager.getInstance(mContext)
					.getDownloadItemByDownloadUrl(course.id,
							course.knowledgeFileUrl));
		}
		notifyDataSetChanged();
	}

	private boolean isAllPause = false;

	private Map<String, Integer> map = new HashMap<String, Integer>();
	private int threadid;
	private int max;
	private int count;

	private Utils_SharedPreferences spf;

	/**
	 * The list field is set first so that setmDatas can attach the download objects. A null list
	 * passed here leaves mDatas null, and getCount would then throw.
	 */
	public DownLoadItemAdappter(Context mContext, List<CourseWare> downItemList) {
		this.mContext = mContext;
		this.mDatas = downItemList;
		dbHelperDao = new DBHelperDaoImp(mContext);
		mSelectedDatas = new ArrayList<>();
		setmDatas(mDatas);
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// getView assumes setmDatas has attached a non-null download object to every item.
		spf = new Utils_SharedPreferences(mContext);
		SlideView slideView = (SlideView) convertView;
		final CourseWare item = mDatas.get(position);
		if (slideView == null) {
			View itemView = LayoutInflater.from(mContext).inflate(
					R.layout.activity_second_download_item, null);
			slideView = new SlideView(mContext);
			slideView.setContentView(itemView);
			holder = new ViewHolder(slideView);
			slideView.setOnSlideListener(this);
			slideView.setTag(holder);
		} else {
			holder = (ViewHolder) slideView.getTag();
		}
		holder.itemTitle.setText(mDatas.get(position).title);
		// A size of 0 hides the size text instead of showing "0Byte/…".
		if (item.getDownloadItem().getDownloadedSize() == 0) {
			holder.itemSize.setVisibility(View.GONE);
		} else {
			holder.itemSize.setVisibility(View.VISIBLE);
			holder.itemSize.setText(ByteConversionGBMBKB(item.getDownloadItem()
					.getDownloadedSize()) + "/" + ByteConversionGBMBKB(item.getDownloadItem()
							.getTotalSize()));
		}
		holder.downloadingImage.setVisibility(View.VISIBLE);
		holder.rProgressBar.setVisibility(View.VISIBLE);
		System.out.println("状态：" + item.getDownloadItem()
				.getDownloadStatus());
		// 下载完成
		if (item.getDownloadItem()
				.getDownloadStatus() == 15) {
			holder.itemStatus.setText("下载完成");
			holder.downloadingImage.setVisibility(View.GONE);
			holder.rProgressBar.setVisibility(View.GONE);
			holder.itemStatus.setTextColor(Color.parseColor("#b0b0b0"));
			// A finished item shows its downloaded size on both sides of the slash, so the text
			// reads as full even if the stored total differs.
			holder.itemSize.setText(ByteConversionGBMBKB(item.getDownloadItem()
					.getDownloadedSize())+ "/" + ByteConversionGBMBKB(item.getDownloadItem()
							.getDownloadedSize()));
			// 下载中
		} else if (item.getDownloadItem().getDownloadStatus() == 12) {
			holder.itemStatus.setText("下载中");
			holder.downloadingImage.setImageResource(R.drawable.btn_cache_2);
			// Only the row most recently bound in the downloading state is remembered here;
			// updateDownloadingStatus can refresh just that row without a full
			// notifyDataSetChanged.
			mDownloadingProgressBar = holder.rProgressBar;
			mDownloadingStatusTextView = holder.itemSize;
			holder.itemStatus.setTextColor(Color.parseColor("#b0b0b0"));

			// 暂停中
		} else if (item.getDownloadItem().getDownloadStatus() == 13) {
			holder.itemStatus.setText("暂停中");
			holder.downloadingImage.setImageResource(R.drawable.btn_stop_2);
			holder.itemStatus.setTextColor(Color.parseColor("#b0b0b0"));
			// 下载失败
		} else if (item.getDownloadItem().getDownloadStatus() == 14) {
			holder.itemStatus.setText("下载失败");
			holder.itemStatus.setTextColor(Color.RED);
			holder.downloadingImage.setImageResource(R.drawable.btn_stop_2);
			// 等待中
		} else if (item.getDownloadItem().getDownloadStatus() == 11) {
			holder.itemStatus.setText("等待中");
			holder.downloadingImage.setImageResource(R.drawable.btn_wait_2);
			holder.itemStatus.setTextColor(Color.parseColor("#b0b0b0"));
		}

		updateDownloadProgressBar(holder.rProgressBar, item.getDownloadItem()
				.getDownloadedSize(), item.getDownloadItem().getTotalSize());

		// The file URL tags let updateDownloadingStatus match incoming progress to the view that
		// currently shows this course.
		holder.rProgressBar.setTag(item.knowledgeFileUrl);
		holder.itemSize.setTag(item.knowledgeFileUrl);
		map.put(item.knowledgeFileUrl,position);
		holder.downloadRelative.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps on a finished item change nothing but still trigger a redraw.
				if (item.getDownloadItem().getDownloadStatus() != 15) {
					if (item.getDownloadItem().getDownloadStatus() == 12) {
						DownloadManager.getInstance(mContext)
								.pauseProgramTask(
										item.getDownloadItem()
												.getDownloadUrl());
						// The status written here is read from the in-memory item right after the
						// manager call, so it holds whatever the manager has set on that object by
						// then.
						dbHelperDao.updateCourseWare(item.knowledgeFileUrl, item.getDownloadItem().getDownloadStatus(), item.getDownloadItem().getDownloadedSize(),item.getDownloadItem().getTotalSize());
					} else if (item.getDownloadItem().getDownloadStatus() == 11) {
						DownloadManager.getInstance(mContext)
								.pauseAllProgramTask();
						DownloadManager.getInstance(mContext)
								.startProgramTask(
										item.getDownloadItem()
												.getDownloadUrl());
						dbHelperDao.updateCourseWare(item.knowledgeFileUrl, item.getDownloadItem().getDownloadStatus(), item.getDownloadItem().getDownloadedSize(),item.getDownloadItem().getTotalSize());
					} else if (item.getDownloadItem().getDownloadStatus() == 13) {
						DownloadManager.getInstance(mContext)
								.startProgramTask(
										item.getDownloadItem()
												.getDownloadUrl());
						dbHelperDao.updateCourseWare(item.knowledgeFileUrl, item.getDownloadItem().getDownloadStatus(), item.getDownloadItem().getDownloadedSize(),item.getDownloadItem().getTotalSize());
					} else {
						DownloadManager.getInstance(mContext)
								.startProgramTask(
										item.getDownloadItem()
												.getDownloadUrl());
						dbHelperDao.updateCourseWare(item.knowledgeFileUrl, item.getDownloadItem().getDownloadStatus(), item.getDownloadItem().getDownloadedSize(),item.getDownloadItem().getTotalSize());
					}

				}
				notifyDataSetChanged();
			}
		});

		holder.selectImg.setSelected(mSelectedDatas.contains(item));
		// In edit mode each bound row is collapsed and its SlideView stored on the item, so no row
		// stays slid open while items are being selected.
		if (isEditMode == true) {
			holder.selectImg.setVisibility(View.VISIBLE);
			item.slideView = slideView;
			item.slideView.shrink();
		} else {
			holder.selectImg.setVisibility(View.GONE);
		}
		holder.deleteHolder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removal runs in this order: stop and drop the task, delete the database row,
				// delete the file, then remove the item from the list. The file lookup goes back
				// through the manager by id and URL rather than using the item's cached download
				// object.
				DownloadManager.getInstance(mContext).deleteOneProgramTasks(
						item.knowledgeFileUrl);
				dbHelperDao.deleteCourseWare(item.knowledgeFileUrl);
				DownloadFileUtil.deleteDownloadFile(DownloadManager
						.getInstance(mContext).getDownloadItemByDownloadUrl(
								item.id, item.knowledgeFileUrl));
				// This removes the same object from mDatas only; mSelectedDatas may still hold it.
				mDatas.remove(item);
				notifyDataSetChanged();
			}
		});
		return slideView;
	}

	private static class ViewHolder {
		ViewHolder(View view) {
			selectImg = (ImageView) view.findViewById(R.id.select_image);
			downloadingImage = (ImageView) view.findViewById(R.id.download_image_loading);
			downloadRelative = (RelativeLayout) view
					.findViewById(R.id.download_rel);
			itemTitle = (TextView) view.findViewById(R.id.course_item_title);
			itemStatus = (TextView) view.findViewById(R.id.course_down_status);
			itemSize = (TextView) view.findViewById(R.id.course_item_size);
			rProgressBar = (RoundProgressBar) view
					.findViewById(R.id.roundProgressBar2);
			deleteHolder = (ViewGroup)view.findViewById(R.id.holder);
		}

		public TextView itemTitle;
		public TextView itemStatus;
		public TextView itemSize;
		public RoundProgressBar rProgressBar;
		public RelativeLayout downloadRelative;
		public ImageView downloadingImage;
		public TextView itemremainsize;
		public TextView zhuanyi;
		public int id;
		public ImageView selectImg;
		public ViewGroup deleteHolder;
	}

	/**
	 * Each unit is chosen by integer division, so a value just under a boundary stays in the
	 * smaller unit. Example: 1536 gives 1536/1024 = 1, so it reads "1.50KB". Anything under 1024
	 * is shown as a whole number with "Byte". Negative input falls through to the Byte branch
	 * unchanged.
	 */
	public static String ByteConversionGBMBKB(long KSize) {
		int GB = 1024 * 1024 * 1024;
		int MB = 1024 * 1024;
		int KB = 1024;
		DecimalFormat df = new DecimalFormat("0.00");
		if (KSize / GB >= 1) {
			return df.format(Math.abs((float) KSize / GB)) + "GB";
		} else if (KSize / MB >= 1) {
			return df.format(Math.abs((float) KSize / MB)) + "MB";
		} else if (KSize / KB >= 1) {
			return df.format(Math.abs((float) KSize / KB)) + "KB";
		} else
			return KSize + "Byte";
	}

	public void enableEditMode() {
		isEditMode = true;
	}

	/**
	 * Leaving edit mode also drops the current selection, so the next edit session starts with
	 * nothing selected.
	 */
	public void disableEditMode() {
		isEditMode = false;
		mSelectedDatas.clear();
	}

	public boolean getEditMode() {
		return isEditMode;
	}

	public List<CourseWare> getSelectedDatas() {
		return mSelectedDatas;
	}

	public int getSelectedCount() {
		return mSelectedDatas.size();
	}

	public void selectAll() {

		// This toggles the selection: if everything is already selected, it clears. A partial
		// selection becomes the full list.
		if (mSelectedDatas.size() != mDatas.size()) {
			mSelectedDatas.clear();
			mSelectedDatas.addAll(mDatas);
		} else {
			mSelectedDatas.clear();
		}

		notifyDataSetChanged();
	}

	public void cleanSelectedData() {
		if (mSelectedDatas != null) {
			mSelectedDatas.clear();
			notifyDataSetChanged();
		}

	}

	/**
	 * Tapping an item that is already selected removes it, so the same item is never added twice.
	 */
	public void appendSelect(CourseWare item) {
		if (mSelectedDatas.contains(item)) {
			mSelectedDatas.remove(item);
		} else {
			mSelectedDatas.add(item);
		}
		notifyDataSetChanged();
	}

	/** 所有课件都处于暂停或已完成状态时返回 true **/
	public boolean getCourseStatus() {
		// An empty list counts as all paused, because 0 + 0 equals the size, which is 0.
		int count = 0;
		int comCount = 0;
		for (CourseWare course : mDatas) {
			if (course.getDownloadItem().getDownloadStatus() == 13) {
				count++;
			}
			if (course.getDownloadItem().getDownloadStatus() == 15) {
				comCount++;
			}
		}
		if (count + comCount == mDatas.size()) {
			isAllPause = true;
		} else {
			isAllPause = false;
		}
		System.out.println("全部暂停" + isAllPause);
		return isAllPause;
	}

	@Override
	public void onSlide(View view, int status) {
	}

	public void updateDownloadingStatus(String url, long downloadedSize,
			long totalSize) {
		Log.i("TAG", "--url--downloadedSize--:  " + url + "--"
				+ downloadedSize);

		// Nothing is updated until a downloading row has been bound at least once, or when no URL
		// is given.
		if (mDownloadingProgressBar == null
				|| mDownloadingStatusTextView == null
				|| TextUtils.isEmpty(url)) {
			return;
		}

		// Recycled rows are retagged in getView, so the tag check stops progress for one URL from
		// being drawn into a row now showing another course.
		if (url.equals(mDownloadingProgressBar.getTag())) {
			updateDownloadProgressBar(mDownloadingProgressBar, downloadedSize,
					totalSize);
		}

		if (url.equals(mDownloadingStatusTextView.getTag())) {
			updateDownloadedSize(mDownloadingStatusTextView, downloadedSize,
					totalSize);
		}
	}

	private void updateDownloadedSize(TextView text, long downloadedSize,
			long totalSize) {
		if (text == null) {
			return;
		}

		if (downloadedSize != 0) {
			Log.e("downloadedSize:", downloadedSize + "");
			text.setVisibility(View.VISIBLE);
			text.setText(ByteConversionGBMBKB(downloadedSize)
					+ "/"
					+ ByteConversionGBMBKB(totalSize));
		} else {
			text.setVisibility(View.GONE);
		}
	}

	private void updateDownloadProgressBar(RoundProgressBar mProgressBar,
			long downloadedSize, long totalSize) {
		int progress = calculateDownloadPercent(downloadedSize, totalSize);
		mProgressBar.setProgress(progress);
	}

	private int calculateDownloadPercent(long downloadedSize, long totalSize) {
		int progress = 0;
		if (downloadedSize != 0 && totalSize != 0) {
			// Adding 0.1 nudges the ratio up slightly before the int cast truncates, so a value a
			// hair under a whole percent still lands on it. Example: 500 of 1000 bytes gives
			// (500.1/1000)*100 = 50.01, shown as 50. Zero downloaded or zero total returns 0
			// instead of dividing by zero.
			progress = (int) (((downloadedSize + 0.1) / totalSize) * 100);
		}
		return progress;
	}
}
