package com.privalio.ui.select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.privalio.R;
import com.privalio.common.util.FileIconUtil;
import com.privalio.common.util.ToastUtil;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.FileUtil;

import java.io.File;
import java.util.List;
import java.util.Set;

/**
 * List adapter for one directory's entries. Directories navigate when tapped, and files toggle a
 * shared selection set.
 */
public class FileAdapter extends BaseAdapter {
    private Context context;
    private List<File> subFiles;
    private Listener listener;
    private Set<String> selectFiles;

    public FileAdapter(Context context) {
        this.context = context;
    }

    public void setSubFiles(List<File> files) {
        this.subFiles = files;
    }

    /**
     * The set is kept by reference, so adds and removes here change the caller's set. With null,
     * checkboxes still toggle but nothing is recorded.
     */
    public void setSelectFiles(Set<String> files) {
        this.selectFiles = files;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return CommonUtil.isValid(subFiles) ? subFiles.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return subFiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Passing a null parent means the item layout's root layout params are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.im_file_select_item, null);
            viewHolder.init(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Guards against a position outside a list that was replaced without refreshing; the
        // recycled view is then returned unchanged.
        if (CommonUtil.isValid(subFiles) && position < subFiles.size()) {
            viewHolder.update(subFiles.get(position));
        }
        return convertView;
    }

    class ViewHolder {
        private View wholeView;
        private ImageView fileIcon;
        private TextView fileName;
        private TextView fileDate;
        private CheckBox checkBox;
        private ImageView nextIcon;
        private TextView fileSize;

        void init(View view) {
            wholeView = view;
            fileIcon = (ImageView) view.findViewById(R.id.file_icon);
            fileName = (TextView) view.findViewById(R.id.file_name);
            fileDate = (TextView) view.findViewById(R.id.file_date);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            nextIcon = (ImageView) view.findViewById(R.id.next_icon);
            fileSize = (TextView) view.findViewById(R.id.file_size);
        }

        /**
         * Both branches set the visibility of every optional view, because a recycled row may last
         * have shown the other kind of entry.
         */
        void update(File file) {
            if (file.isDirectory()) {
                checkBox.setVisibility(View.GONE);
                nextIcon.setVisibility(View.VISIBLE);
                fileDate.setVisibility(View.GONE);
                fileSize.setVisibility(View.GONE);
                fileIcon.setImageResource(R.drawable.im_see_folder_icon);
                fileName.setText(FileUtil.getFileName(file.getAbsolutePath()));
                wholeView.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onSelectDir(file.getAbsolutePath());
                    }
                });
            } else {
                checkBox.setVisibility(View.VISIBLE);
                nextIcon.setVisibility(View.GONE);
                fileDate.setVisibility(View.VISIBLE);
                fileSize.setVisibility(View.VISIBLE);
                fileIcon.setImageResource(FileIconUtil.getFileIconByExt(FileUtil.getFileExt(file.getAbsolutePath())));
                fileName.setText(FileUtil.getFileName(file.getAbsolutePath()));
                fileDate.setText(FileUtil.getFileUpdateTime(file.getAbsolutePath()).toString());
                fileSize.setText(CommonUtil.getFileSizeString(FileUtil.getFileSize(file.getAbsolutePath())));
                // Membership is by absolute path, so a file reselected through the same path shows
                // as checked.
                if (selectFiles != null && selectFiles.contains(file.getAbsolutePath())) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }

                wholeView.setOnClickListener(view -> {
                    // The checkbox state decides whether to add or remove the path, so it must
                    // have been synced from selectFiles at bind time.
                    if (!checkBox.isChecked()) {
                        // at most 1000 files can be selected at once
                        if (selectFiles == null || selectFiles.size() < 1000) {
                            checkBox.setChecked(true);
                            if (selectFiles != null) {
                                selectFiles.add(file.getAbsolutePath());
                            }
                        } else {
                            // The cap in the message is passed separately, so it must be kept
                            // equal to the 1000 limit in the check above.
                            ToastUtil.showToast(String.format(context.getString(R.string.im_file_send_max_tip), 1000));
                        }
                    } else {
                        checkBox.setChecked(false);
                        if (selectFiles != null) {
                            selectFiles.remove(file.getAbsolutePath());
                        }
                    }

                    // Fires after every toggle, even when a null set means no selection was
                    // recorded.
                    if (listener != null) {
                        listener.onSelectFileChange();
                    }
                });
            }
        }
    }

    public interface Listener {
        void onSelectFileChange();

        void onSelectDir(String newPath);
    }

}
