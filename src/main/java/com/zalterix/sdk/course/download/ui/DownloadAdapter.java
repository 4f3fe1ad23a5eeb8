/*
 * List adapter that draws each DownloadItemInfo into one shared row layout and keeps the edit-mode
 * selection. getView recycles rows through ViewHolder, and setData fills them by type. refreshView
 * rebinds single visible rows without a full redraw. Edit mode, select-all and clearing change
 * only state, so the caller must call notifyDataSetChanged to show them; appendSelect redraws by
 * itself.
 */
package com.zalterix.sdk.course.download.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalterix.sdk.course.download.R;
import com.zalterix.sdk.course.download.bean.DownloadItemInfo;
import com.zalterix.sdk.course.download.bean.DownloadPackageInfo;
import com.zalterix.sdk.course.download.bean.DownloadingFolderInfo;
import com.zalterix.sdk.course.download.bean.SingleTaskPackageInfo;
import com.zalterix.sdk.course.download.utils.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the download screen: the folder of unfinished tasks (type 0), a course package with its
 * finished count (type 1), or a single finished task (type 2). In edit mode each row shows a check
 * box and clicks select rows.
 */
public class DownloadAdapter extends BaseAdapter {
    protected final Context mContext;
    /**
     * The list is kept by reference, so changes the owner makes appear after the next
     * notifyDataSetChanged.
     */
    protected final List<DownloadItemInfo> datas;
    /**
     * May be null, in which case refreshView redraws the whole list.
     */
    protected final ListView listView;
    /**
     * Holds the same item objects as datas; contains and remove compare items with their equals.
     */
    private final List<DownloadItemInfo> mSelectedDatas = new ArrayList<>();
    private boolean isEditMode = false;

    public DownloadAdapter(Context context, List<DownloadItemInfo> datas, ListView listView) {
        this.mContext = context;
        this.datas = datas;
        this.listView = listView;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when the ListView has no row to reuse; a reused row carries its ViewHolder
        // in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sdk_download_list_item_package, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(holder, datas.get(position));
        return convertView;
    }

    private void setData(ViewHolder holder, DownloadItemInfo info) {
        // Runs for every row, so recycled rows follow the current edit mode and selection.
        holder.cbSelect.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        holder.cbSelect.setChecked(mSelectedDatas.contains(info));
        if (info.getInfoType() == DownloadItemInfo.TYPE_FOLDER && info.getDownloadingFolderInfo() != null) {
            DownloadingFolderInfo folder = info.getDownloadingFolderInfo();
            holder.imgLogo.setImageResource(folder.getFolderImageResourceId());
            holder.tvTitle.setText(folder.getFolderName());
            // The string resource formats the count of unfinished tasks.
            holder.tvCount.setText(mContext.getString(R.string.course_download_label_task_count, folder.getDownloadingTaskCount()));
        } else if (info.getInfoType() == DownloadItemInfo.TYPE_PACKAGE && info.getDownloadPackageInfo() != null) {
            DownloadPackageInfo pkg = info.getDownloadPackageInfo();
            ImageLoadUtil.LoadImg(mContext, holder.imgLogo, pkg.getLogoUrl(), R.drawable.sdk_download_icon_folder);
            holder.tvTitle.setText(pkg.getCourseName());
            // Shows finished over total as the presenter set them, for example "2/3".
            holder.tvCount.setText(pkg.getCompleteSize() + "/" + pkg.getTotalSize());
        } else if (info.getInfoType() == DownloadItemInfo.TYPE_SINGLE && info.getSingleTaskPackageInfo() != null) {
            SingleTaskPackageInfo task = info.getSingleTaskPackageInfo();
            holder.imgLogo.setImageResource(task.getLogoResourceId());
            holder.tvTitle.setText(task.getTaskName());
            // Cleared because a recycled row may still hold a package's count.
            holder.tvCount.setText("");
        }
    }

    /**
     * Rebinds the visible row of the folder (type 0) or of the package with that id (type 1).
     */
    public void refreshView(int type, String packageId) {
        // Without the ListView no single row can be found, so every row is redrawn.
        if (listView == null) {
            notifyDataSetChanged();
            return;
        }
        int first = listView.getFirstVisiblePosition();
        for (int i = 0; i < datas.size(); i++) {
            DownloadItemInfo info = datas.get(i);
            boolean match = type == DownloadItemInfo.TYPE_FOLDER ? info.getInfoType() == DownloadItemInfo.TYPE_FOLDER
                    : info.getInfoType() == DownloadItemInfo.TYPE_PACKAGE && info.getDownloadPackageInfo() != null
                    && packageId != null && packageId.equals(info.getDownloadPackageInfo().getCourseId());
            if (!match) {
                continue;
            }
            // Child views are only the visible rows, header views included. Adapter position i
            // sits at list position i plus the header count, minus the first visible position.
            // Example: 1 header, first visible 2 and i = 4 give child 3. Rows off screen return
            // null and are skipped; they are bound when they scroll into view.
            View child = listView.getChildAt(i - first + listView.getHeaderViewsCount());
            // The tag check skips headers and any other view that getView did not make.
            if (child != null && child.getTag() instanceof ViewHolder) {
                setData((ViewHolder) child.getTag(), info);
            }
        }
    }

    /**
     * Only sets the flag; the check boxes appear at the next redraw.
     */
    public void enableEditMode() {
        isEditMode = true;
    }

    /**
     * Leaving edit mode also forgets the selection.
     */
    public void disableEditMode() {
        isEditMode = false;
        mSelectedDatas.clear();
    }

    public boolean getEditMode() {
        return isEditMode;
    }

    /**
     * Returns the live list, not a copy, so changes the caller makes alter the selection.
     */
    public synchronized List<DownloadItemInfo> getSelectedDatas() {
        return mSelectedDatas;
    }

    public int getSelectedCount() {
        return mSelectedDatas.size();
    }

    /**
     * Selects every current row; like cleanSelect, it does not redraw.
     */
    public void selectAll() {
        mSelectedDatas.clear();
        mSelectedDatas.addAll(datas);
    }

    public void cleanSelect() {
        mSelectedDatas.clear();
    }

    /** Toggles the row in or out of the selection; true when every row is selected. */
    public synchronized boolean appendSelect(DownloadItemInfo info) {
        if (mSelectedDatas.contains(info)) {
            mSelectedDatas.remove(info);
        } else {
            mSelectedDatas.add(info);
        }
        notifyDataSetChanged();
        return isAllSelected();
    }

    public synchronized boolean isAllSelected() {
        // A null or empty list is never all selected. Otherwise the method compares counts, so 3
        // selected of 3 rows gives true.
        return datas != null && !datas.isEmpty() && mSelectedDatas.size() == datas.size();
    }

    /**
     * Built once per inflated row and kept in its tag, so setData never searches the view tree.
     */
    static class ViewHolder {
        final CheckBox cbSelect;
        final ImageView imgLogo;
        final TextView tvTitle;
        final TextView tvCount;

        ViewHolder(View view) {
            cbSelect = (CheckBox) view.findViewById(R.id.cb_package_select);
            imgLogo = (ImageView) view.findViewById(R.id.img_package_logo);
            tvTitle = (TextView) view.findViewById(R.id.tv_package_title);
            tvCount = (TextView) view.findViewById(R.id.tv_package_count);
        }
    }
}
