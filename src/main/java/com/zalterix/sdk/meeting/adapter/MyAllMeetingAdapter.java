package com.zalterix.sdk.meeting.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.logic.MeetingLogic;
import com.zalterix.sdk.meeting.model.MyCommonMeeting;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the full "my meetings" list. Each MyCommonMeeting picks one of three layouts through
 * getViewType.
 */
public class MyAllMeetingAdapter extends BaseAdapter {

    /**
     * These values are compared with MyCommonMeeting.getViewType() in getView.
     */
    public static final int MyMeetingAdapter_common = 0;
    public static final int MyMeetingAdapter_private = 1;
    public static final int MyMeetingAdapter_tip_buy = 2;
    private List<MyCommonMeeting> mDatas = new ArrayList<MyCommonMeeting>();
    private LayoutInflater layoutInflater = null;
    private Context mContext;
    private DisplayMetrics dm;

    /**
     * The context must be an Activity; the cast throws ClassCastException otherwise.
     */
    public MyAllMeetingAdapter(Context context, List<MyCommonMeeting> mDatas) {
        mContext = context;
        this.mDatas = mDatas;
        layoutInflater = LayoutInflater.from(mContext);
        dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    /**
     * Rounds to the nearest pixel for non-negative input. For example, 10dp at density 2.75 gives
     * 28px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return Double.valueOf(dpValue * scale + 0.5).intValue();
    }

    public List<MyCommonMeeting> getmListData() {
        return mDatas;
    }

    /**
     * Only swaps the list reference. The caller must call notifyDataSetChanged.
     */
    public void setmListData(List<MyCommonMeeting> mListData) {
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
        // Three layout kinds, matching the three type constants above.
        return 3;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyCommonMeeting myCommonMeeting = mDatas.get(position);
        int currentViewType = myCommonMeeting.getViewType();
        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_all_mymeeting_item, null);
            viewHolder.personal_meeting = (RelativeLayout) convertView.findViewById(R.id.personal_meeting_all);
            viewHolder.linear_zoom_text = (LinearLayout) convertView.findViewById(R.id.linear_zoom_text_all);
            viewHolder.meetingMsg = (TextView) convertView.findViewById(R.id.meetingMsg_all);
            viewHolder.meetingCount = (TextView) convertView.findViewById(R.id.meetingCount_all);
            viewHolder.meeting_tip_vip_all = (ImageView) convertView.findViewById(R.id.meeting_tip_vip_all);
            viewHolder.continue_all = (ImageView) convertView.findViewById(R.id.continue_all);
            viewHolder.continue_date_all = (TextView) convertView.findViewById(R.id.continue_date_all);
            viewHolder.meeting_photo = (ImageView) convertView.findViewById(R.id.meeting_photo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.meetingMsg.setVisibility(View.VISIBLE);
        viewHolder.personal_meeting.setVisibility(View.VISIBLE);
        // For capacity 10 this shows "(10" followed by the people label and ")".
        if (currentViewType == MyMeetingAdapter_common) {
            viewHolder.meetingCount.setVisibility(View.VISIBLE);
            viewHolder.meetingCount.setText("(" + myCommonMeeting.getCapacity() + mContext.getString(R.string.meeting_meeting_detail_btn_people) + ")");
            viewHolder.meeting_tip_vip_all.setVisibility(View.VISIBLE);
            MeetingLogic.getIns(mContext).dealWithVIP(mDatas.get(position), viewHolder.meeting_tip_vip_all, viewHolder.meeting_photo, viewHolder.personal_meeting, false);
            MeetingLogic.getIns(mContext).dealWithNote(mDatas.get(position), viewHolder.continue_date_all, viewHolder.continue_all);
        } else if (currentViewType == MyMeetingAdapter_private) {
            viewHolder.meetingCount.setVisibility(View.VISIBLE);
            viewHolder.meetingCount.setText("(" + myCommonMeeting.getCapacity() + mContext.getString(R.string.meeting_meeting_detail_btn_people) + ")");
            viewHolder.meeting_tip_vip_all.setVisibility(View.VISIBLE);
            // The last dealWithVIP flag is true only when capacity is 3 or less.
            if (myCommonMeeting.getCapacity() > 3) {
                MeetingLogic.getIns(mContext).dealWithVIP(mDatas.get(position), viewHolder.meeting_tip_vip_all, viewHolder.meeting_photo, viewHolder.personal_meeting, false);
            } else {
                MeetingLogic.getIns(mContext).dealWithVIP(mDatas.get(position), viewHolder.meeting_tip_vip_all, viewHolder.meeting_photo, viewHolder.personal_meeting, true);
            }
            MeetingLogic.getIns(mContext).dealWithNote(mDatas.get(position), viewHolder.continue_date_all, viewHolder.continue_all);
        } else if (currentViewType == MyMeetingAdapter_tip_buy) {
            viewHolder.meetingCount.setVisibility(View.GONE);
            viewHolder.meeting_tip_vip_all.setVisibility(View.GONE);
            viewHolder.meetingMsg.setVisibility(View.GONE);
            viewHolder.personal_meeting.setVisibility(View.GONE);
        }
        // The name is set for every type, even when the purchase-tip branch has hidden its view.
        viewHolder.meetingMsg.setText(myCommonMeeting.getName());
        return convertView;
    }


    private static class ViewHolder {
        private RelativeLayout personal_meeting;
        private LinearLayout linear_zoom_text;
        private TextView meetingMsg;
        private TextView meetingCount;
        private ImageView meeting_photo;
        private ImageView meeting_tip_vip_all;
        private ImageView continue_all;
        private TextView continue_date_all;
    }

}
