package com.privalio.ui.select.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privalio.R;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Breadcrumb adapter over a path list, one item per directory level, with the root level at index
 * 0.
 */
public class DirNavigatorAdapter extends RecyclerView.Adapter<DirNavigatorAdapter.ViewHolder> {
    private static final String FORMAT_END = "<font color='#323232'>&gt;</font><font color='#969696'>%s</font>";
    private static final String FORMAT_MID = "<font color='#323232'>&gt;</font><font color='#52a9e7'>%s</font>";
    private List<String> dirPaths;
    private ISelectChange listener;

    /**
     * Copies the given list, so later changes to the caller's list do not show here. A null or
     * invalid argument leaves the adapter empty.
     */
    public void setDirPaths(List<String> paths) {
        if (dirPaths == null) {
            dirPaths = new ArrayList<>();
        }
        dirPaths.clear();
        if (CommonUtil.isValid(paths)) {
            dirPaths.addAll(paths);
        }
    }

    public void setSelectChangeListener(ISelectChange selectChangeListener) {
        this.listener = selectChangeListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_dir_navigate_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Index 0 always shows the root label, even when it is also the last entry.
        if (position == 0) {
            holder.dirName.setText(holder.dirName.getContext().getString(R.string.im_root_file_name));
        } else if (position == dirPaths.size() - 1) {
            String result = String.format(FORMAT_END, FileUtil.getFileName(dirPaths.get(position)));
            holder.dirName.setText(Html.fromHtml(result));
        } else {
            String result = String.format(FORMAT_MID, FileUtil.getFileName(dirPaths.get(position)));
            holder.dirName.setText(Html.fromHtml(result));
        }
        // The captured position is the one from bind time, so the item must be rebound after
        // setDirPaths changes the list.
        holder.dirName.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSelectChange(dirPaths.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return CommonUtil.isValid(dirPaths) ? dirPaths.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView dirName;

        public ViewHolder(View view) {
            super(view);
            dirName = (TextView) view.findViewById(R.id.dir_name);
        }
    }

    public interface ISelectChange {
        void onSelectChange(String path);
    }
}
