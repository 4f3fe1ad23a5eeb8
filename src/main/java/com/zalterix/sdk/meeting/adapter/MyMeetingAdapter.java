package com.zalterix.sdk.meeting.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.model.CommonMeeting;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the "my meetings" grid. Each CommonMeeting selects the common, private or
 * purchase-tip look.
 */
public class MyMeetingAdapter extends BaseAdapter {

    public static final int MyMeetingAdapter_common = 0;
    public static final int MyMeetingAdapter_private = 1;
    public static final int MyMeetingAdapter_tip_buy = 2;
    private List<CommonMeeting> mDatas = new ArrayList<CommonMeeting>();
    private LayoutInflater layoutInflater = null;
    private Context mContext;
    private DisplayMetrics dm;

    /**
     * The context must be an Activity; the cast throws ClassCastException otherwise.
     */
    public MyMeetingAdapter(Context context, List<CommonMeeting> mDatas) {
        mContext = context;
        this.mDatas = mDatas;
        layoutInflater = LayoutInflater.from(mContext);
        dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    /**
     * Rounds to the nearest pixel. For example, 14dp at density 3.0 gives 42.5, which truncates to
     * 42px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return Double.valueOf(dpValue * scale + 0.5).intValue();
    }

    public List<CommonMeeting> getmListData() {
        return mDatas;
    }

    /**
     * Only swaps the list reference. The caller must call notifyDataSetChanged.
     */
    public void setmListData(List<CommonMeeting> mListData) {
        this.mDatas = mListData;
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
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Must return 0 to 2, the range given by getViewTypeCount, since ListView keeps recycled views
     * per type. This also means a recycled view always comes from a row of the same type.
     */
    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonMeeting commonMeeting = mDatas.get(position);
        int currentViewType = commonMeeting.getViewType();
        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_mymeeting_item, null);
            viewHolder.personal_meeting = (RelativeLayout) convertView.findViewById(R.id.personal_meeting);
            viewHolder.linear_zoom_text = (LinearLayout) convertView.findViewById(R.id.linear_zoom_text);
            viewHolder.meetingMsg = (TextView) convertView.findViewById(R.id.meetingMsg);
            viewHolder.meetingCount = (TextView) convertView.findViewById(R.id.meetingCount);
            viewHolder.meeting_tip_vip = (TextView) convertView.findViewById(R.id.meeting_tip_vip);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Common meetings use the common background and a 14dp top padding, which is 42px at
        // density 3.0.
        if (currentViewType == MyMeetingAdapter_common) {
            viewHolder.personal_meeting.setBackgroundResource(R.drawable.meeting_btn_common_bg);
            viewHolder.meetingCount.setVisibility(View.VISIBLE);
            // For capacity 5 this shows "(5人)".
            viewHolder.meetingCount.setText("(" + commonMeeting.getCapacity() + "人)");
            viewHolder.linear_zoom_text.setPadding(0, dip2px(mContext, 14), 0, 0);
        } else if (currentViewType == MyMeetingAdapter_private) {
            // Private meetings also show the VIP tip and use the private background.
            viewHolder.personal_meeting.setBackgroundResource(R.drawable.meeting_btn_private_bg);
            viewHolder.meetingCount.setVisibility(View.VISIBLE);
            viewHolder.meetingCount.setText("(" + commonMeeting.getCapacity() + "人)");
            viewHolder.meeting_tip_vip.setVisibility(View.VISIBLE);
            viewHolder.linear_zoom_text.setPadding(0, dip2px(mContext, 14), 0, 0);
        } else if (currentViewType == MyMeetingAdapter_tip_buy) {
            viewHolder.meetingCount.setVisibility(View.GONE);
            viewHolder.meetingMsg.setVisibility(View.GONE);
            viewHolder.meeting_tip_vip.setVisibility(View.GONE);
            viewHolder.personal_meeting.setVisibility(View.GONE);
        }
        viewHolder.meetingMsg.setText(commonMeeting.getName());
        return convertView;
    }


    private static class ViewHolder {
        private RelativeLayout personal_meeting;
        private LinearLayout linear_zoom_text;
        private TextView meetingMsg;
        private TextView meetingCount;
        private TextView meeting_tip_vip;
    }

}
