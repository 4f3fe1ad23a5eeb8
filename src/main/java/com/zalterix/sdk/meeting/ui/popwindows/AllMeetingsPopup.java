/*
 * Shows a grid of MyCommonMeeting entries in a full-width drop-down. The constructor builds the
 * GridView and its MyAllMeetingAdapter once, setDate swaps the adapter's data,
 * setGridViewOnItemClickListener lets the caller react to a pick, and show refreshes the grid
 * before dropping it below an anchor.
 */
package com.zalterix.sdk.meeting.ui.popwindows;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.adapter.MyAllMeetingAdapter;
import com.zalterix.sdk.meeting.model.MyCommonMeeting;

import java.util.ArrayList;

/**
 * Drop-down under the calendar's title with all the user's meeting rooms, to switch rooms.
 */
public class AllMeetingsPopup extends PopupWindow {
    private final GridView gridView;
    private final MyAllMeetingAdapter adapter;
    private ArrayList<MyCommonMeeting> list;

    public AllMeetingsPopup(Context context, ArrayList<MyCommonMeeting> list) {
        // Inflated without a parent, sized match-parent by wrap-content, and focusable (the final
        // true), so key events go to the popup.
        super(LayoutInflater.from(context).inflate(R.layout.meeting_pop_all_meetings, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.list = list;
        gridView = (GridView) getContentView().findViewById(R.id.gv_all_meetings);
        adapter = new MyAllMeetingAdapter(context, list);
        gridView.setAdapter(adapter);
        setOutsideTouchable(true);
        // A background drawable lets outside touches dismiss the popup on older platform versions.
        // 0x66000000 is black at alpha 0x66, which dims what lies beneath.
        setBackgroundDrawable(new ColorDrawable(0x66000000));
    }

    public void setGridViewOnItemClickListener(AdapterView.OnItemClickListener listener) {
        gridView.setOnItemClickListener(listener);
    }

    public void setDate(ArrayList<MyCommonMeeting> list) {
        this.list = list;
        adapter.setmListData(list);
        adapter.notifyDataSetChanged();
    }

    public void show(View anchor) {
        adapter.notifyDataSetChanged();
        showAsDropDown(anchor);
    }
}
