package com.zalterix.sdk.meeting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemAdapterMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.logic.MeetingPlayLogic;
import com.zalterix.sdk.meeting.model.MeetingRecords;
import com.zalterix.sdk.meeting.model.TimeRender;
import com.zalterix.sdk.meeting.util.MeetingLogActionEnum;
import com.zalterix.sdk.meeting.util.UtilsCommon;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for meeting recordings. Each row is a SwipeLayout, and the swipe open/closed state
 * is kept by mItemMangers; the SwipeItemMangerInterface methods below just delegate to it.
 */
public class MeetingRecordAdapter extends BaseAdapter implements SwipeItemMangerInterface, SwipeAdapterInterface {
    /**
     * The manager tracks open rows by position. It finds each row's swipe layout through
     * getSwipeLayoutResourceId.
     */
    protected SwipeItemAdapterMangerImpl mItemMangers = new SwipeItemAdapterMangerImpl(this);
    private SwipeLayoutListener swipeLayoutListener;
    private Fragment mContext;
    private String TAG = MeetingRecordAdapter.class.getSimpleName();
    private List<MeetingRecords> mListDatas = new ArrayList<>();
    private MeetingClickCallBack mMeetingClickCallBack;

    /**
     * The fragment must implement MeetingClickCallBack, or intializeDates throws
     * ClassCastException. The records in listDatas have their time strings rewritten in place.
     */
    public MeetingRecordAdapter(Fragment context, List<MeetingRecords> listDatas) {
        mContext = context;
        mListDatas = listDatas;
        intializeDates();
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel for non-negative input. For
     * example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return Double.valueOf(dpValue * scale + 0.5).intValue();
    }

    /**
     * Replaces the list and reformats its times in place. It does not call notifyDataSetChanged,
     * so the caller has to.
     */
    public void setmListData(List<MeetingRecords> mListData) {
        this.mListDatas = mListData;
        intializeDates();
    }

    /**
     * Start becomes "yyyy-MM-dd HH:mm" and end becomes "HH:mm", so a row shows the date once, as
     * "start-end". If the end parse throws, the start has already been replaced and the end keeps
     * its raw value. The error is only logged.
     */
    private void intializeDates() {
        for (MeetingRecords meetingRecords : mListDatas) {
            String strStartTime = meetingRecords.getStartTime();
            String strEndTime = meetingRecords.getEndTime();
            try {
                strStartTime = TimeRender.getStringFromString(strStartTime, "yyyy-MM-dd HH:mm");
                meetingRecords.setStartTime(strStartTime);
                strEndTime = TimeRender.getStringFromString(strEndTime, "HH:mm");
                meetingRecords.setEndTime(strEndTime);
            } catch (Exception e) {
                Log.e(TAG, "setmListData-", e);
            }
        }
        // Done on every list set, so the fragment is cast again each time; it still must implement
        // MeetingClickCallBack.
        mMeetingClickCallBack = (MeetingClickCallBack) mContext;
    }

    @Override
    public int getCount() {
        return mListDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mListDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MeetingRecords meetingRecords = mListDatas.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext.getActivity()).inflate(R.layout.list_meeting_record_item_new, null);
            viewHolder = new ViewHolder();
            viewHolder.swipe = (SwipeLayout) convertView.findViewById(R.id.swipe);
            viewHolder.swipe.setShowMode(SwipeLayout.ShowMode.LayDown);
            viewHolder.swipe.setDragEdge(SwipeLayout.DragEdge.Right);
            viewHolder.start = (TextView) convertView.findViewById(R.id.start);
            // This listener is created once per inflated row and kept through recycling. It must
            // not capture position; it reads the row's current position from the view tag instead.
            viewHolder.start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // the row position is stored on the view, as the view gets recycled
                    int clickedPosition = (Integer) v.getTag();
                    // The tag may hold a position from before the list shrank, so out-of-range
                    // positions are ignored.
                    if (clickedPosition >= 0 && clickedPosition < mListDatas.size()) {

                        MeetingRecords meetingRecords = mListDatas.get(clickedPosition);
                        // A null record skips playback, but the play event is still logged.
                        if (meetingRecords != null) {
                            MeetingPlayLogic.getIns().playVideo(mContext.getActivity(), "confid", meetingRecords.getConfId());
                        }
                        UtilsCommon.logInfoUp(mContext.getActivity(), MeetingLogActionEnum.meeting_record_play.positionid, MeetingLogActionEnum.meeting_record_play.positionid, "", MeetingLogActionEnum.meeting_record_play.method, MeetingLogActionEnum.meeting_record_play.logtitle, MeetingLogActionEnum.meeting_record_play.logcontent, MeetingLogActionEnum.meeting_record_play.description);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            viewHolder.llt_transpare = (LinearLayout) convertView.findViewById(R.id.llt_transpare);
            viewHolder.play_rlt = (LinearLayout) convertView.findViewById(R.id.play_rlt);
            viewHolder.share_friend = (TextView) convertView.findViewById(R.id.share_friend);
            viewHolder.share_friend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    int clickedPosition = (Integer) v.getTag();
                    if (clickedPosition >= 0 && clickedPosition < mListDatas.size()) {
                        mMeetingClickCallBack.share(mContext, mListDatas.get(clickedPosition).getConfId());
                        UtilsCommon.logInfoUp(mContext.getActivity(), MeetingLogActionEnum.meeting_record_share.positionid, MeetingLogActionEnum.meeting_record_share.positionid, "", MeetingLogActionEnum.meeting_record_share.method, MeetingLogActionEnum.meeting_record_share.logtitle, MeetingLogActionEnum.meeting_record_share.logcontent, MeetingLogActionEnum.meeting_record_share.description);

                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            viewHolder.im_meeting_record_icon = (ImageView) convertView.findViewById(R.id.im_meeting_record_icon);

            viewHolder.user_name = (TextView) convertView.findViewById(R.id.user_name);
            viewHolder.meeting_name = (TextView) convertView.findViewById(R.id.meeting_name);
            viewHolder.meeting_id = (TextView) convertView.findViewById(R.id.meeting_id);
            viewHolder.conversation_item_delete = (Button) convertView.findViewById(R.id.conversation_item_delete);
            viewHolder.meeting_date = (TextView) convertView.findViewById(R.id.meeting_date);
            convertView.setTag(viewHolder);
            // A new row is registered with the swipe manager. A reused row is re-bound to its new
            // position below, so the open state follows the data and not the view.
            mItemMangers.initialize(convertView, position);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            mItemMangers.updateConvertView(convertView, position);
        }
        // The tags are refreshed on every bind because the click listeners above are shared across
        // positions.
        viewHolder.start.setTag(position);
        viewHolder.share_friend.setTag(position);
        // Rebuilt on each bind so it captures this row's position. A down touch on an open row
        // closes all rows and consumes the event. Touches on closed rows return false, so swiping
        // still works.
        class SwipeTouchListener implements View.OnTouchListener {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isOpen(position) && event.getAction() == MotionEvent.ACTION_DOWN) {
                    closeAllExcept(null);
                    return true;
                }
                return false;
            }
        }
        SwipeTouchListener swipeTouchListener = new SwipeTouchListener();
        viewHolder.swipe.setOnTouchListener(swipeTouchListener);

        // Captures the bound position. The callback is optional and is skipped when no listener is
        // set.
        class DeleteClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                closeItem(position);
                if (swipeLayoutListener != null)
                    swipeLayoutListener.onDeleted(position);
                NBSActionInstrumentation.onClickEventExit();
            }
        }
        DeleteClickListener deleteClickListener = new DeleteClickListener();
        viewHolder.conversation_item_delete.setOnClickListener(deleteClickListener);
        viewHolder.conversation_item_delete.setVisibility(View.GONE);
        String meetingRoomName = meetingRecords.getMeetingRoomName();
        // With no room name, userType 1 shows the "my meeting" label and any other value shows the
        // "private meeting" label.
        if (TextUtils.isEmpty(meetingRoomName)) {
            //展示对应的名称
            if (meetingRecords.getUserType() == 1) {
                meetingRoomName = mContext.getResources().getString(R.string.meeting_arrange_meeting_lab_mymeeting);
            } else {
                meetingRoomName = mContext.getString(R.string.meeting_arrange_meeting_lab_privatemeeting);
            }
        }
        // The empty-string prefix turns a null topic into the text "null" instead of throwing.
        viewHolder.meeting_name.setText("" + meetingRecords.getTopic());
        String strName = meetingRecords.getUserName();
        // Names longer than 8 characters keep the first 7 plus "...". A 9-character name becomes
        // 10 characters; an 8-character name is shown whole.
        if (null != strName && strName.length() > 8) {
            strName = strName.substring(0, 7) + "...";
        }
        viewHolder.user_name.setText(strName);
        viewHolder.meeting_date.setText(meetingRecords.getStartTime() + "-" + meetingRecords.getEndTime());
        if (null != meetingRoomName && meetingRoomName.length() > 6 && meetingRoomName.equals(mContext.getString(R.string.meeting_arrange_meeting_lab_mymeeting))) {
            viewHolder.meeting_id.setText(mContext.getString(R.string.meeting_arrange_meeting_lab_mymeeting) + "/" + meetingRecords.getMeetingId());
        }
        // Shown as "room/meetingId", with the room from the fallback above when it was empty.
        viewHolder.meeting_id.setText(meetingRoomName + "/" + meetingRecords.getMeetingId());
        // A validFile of 1 shows the playback area, with the icon and share button only for
        // userType 1. Any other value shows the no-file layout.
        if (meetingRecords.getValidFile() == 1) {
            viewHolder.play_rlt.setVisibility(View.VISIBLE);
            viewHolder.llt_transpare.setVisibility(View.GONE);
            if (meetingRecords.getUserType() == 1) {
                //可以分享
                viewHolder.im_meeting_record_icon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.im_meeting_record_icon.setVisibility(View.GONE);
            }
            if (meetingRecords.getUserType() == 1) {
                //可以分享
                viewHolder.share_friend.setVisibility(View.VISIBLE);
            } else {
                viewHolder.share_friend.setVisibility(View.GONE);
            }
        } else {
            //展示无文件的对应布局
            viewHolder.play_rlt.setVisibility(View.GONE);
            viewHolder.llt_transpare.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public void openItem(int position) {
        mItemMangers.openItem(position);
    }

    @Override
    public void closeItem(int position) {
        mItemMangers.closeItem(position);
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        mItemMangers.closeAllExcept(layout);
    }

    @Override
    public void closeAllItems() {
        mItemMangers.closeAllItems();
    }

    @Override
    public List<Integer> getOpenItems() {
        return mItemMangers.getOpenItems();
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        return mItemMangers.getOpenLayouts();
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        mItemMangers.removeShownLayouts(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return mItemMangers.isOpen(position);
    }

    @Override
    public Attributes.Mode getMode() {
        return mItemMangers.getMode();
    }

    @Override
    public void setMode(Attributes.Mode mode) {
        mItemMangers.setMode(mode);
    }

    /**
     * Every row uses the same swipe layout id, whatever its position.
     */
    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
    }

    public void setSwipeLayoutListener(SwipeLayoutListener swipeLayoutListener) {
        this.swipeLayoutListener = swipeLayoutListener;
    }

    /**
     * onDeleted receives the position captured when the row was last bound.
     */
    public interface SwipeLayoutListener {
        void onDeleted(int position);
        void startMeeting(int position);
    }

    /**
     * Stored as the row root's tag, so views are found only once per inflated row.
     */
    private static class ViewHolder {
        private ImageView im_meeting_record_icon;
        private TextView user_name;
        private TextView meeting_name;
        private TextView meeting_id;
        private Button conversation_item_delete;
        private TextView meeting_date;
        private SwipeLayout swipe;
        private TextView start;
        private TextView share_friend;
        private LinearLayout play_rlt;
        private LinearLayout llt_transpare;
    }

    /**
     * Implemented by the fragment given to the constructor. share receives that fragment and the
     * record's conf id.
     */
    public interface MeetingClickCallBack {
        void share(Fragment fragment, String conid);
    }
}
