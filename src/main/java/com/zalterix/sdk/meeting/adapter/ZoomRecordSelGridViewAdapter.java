/*
 * Shows one numbered cell per recording part and marks the cell at index sel. setmListData and
 * setSel only store values; the caller must call notifyDataSetChanged for the grid to show them.
 */
package com.zalterix.sdk.meeting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.model.RecordingFiles;

import java.util.List;

/**
 * The parts of a meeting recording, numbered from 1; the playing part is marked.
 */
public class ZoomRecordSelGridViewAdapter extends BaseAdapter {
    private final Context mContext;
    private List<RecordingFiles> mListData;
    /**
     * sel is a zero-based position and starts at the first part. It is not checked against the
     * list size, so an index outside the list marks no cell.
     */
    private int sel = 0;

    public ZoomRecordSelGridViewAdapter(Context context, List<RecordingFiles> list) {
        this.mContext = context;
        this.mListData = list;
    }

    public void setmListData(List<RecordingFiles> list) {
        this.mListData = list;
    }

    public int getSel() {
        return sel;
    }

    public void setSel(int sel) {
        this.sel = sel;
    }

    @Override
    public int getCount() {
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.meeting_item_record_sel, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv_record_sel_number);
        // Labels are one-based: position 0 shows "1", position 4 shows "5".
        tv.setText(String.valueOf(position + 1));
        // Set on every bind, including false, so a recycled cell does not keep the mark of its
        // previous position.
        tv.setSelected(position == sel);
        return convertView;
    }
}
