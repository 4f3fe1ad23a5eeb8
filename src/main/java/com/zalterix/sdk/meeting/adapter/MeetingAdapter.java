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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemAdapterMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.model.Meeting;
import com.zalterix.sdk.meeting.model.TimeRender;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class MeetingAdapter extends BaseAdapter implements SwipeItemMangerInterface, SwipeAdapterInterface {

  public interface SwipeLayoutListener {

    public void onDeleted(int position);

    public void startMeeting(int position);
  }

  protected SwipeItemAdapterMangerImpl mItemManger = new SwipeItemAdapterMangerImpl(this);
  private LayoutInflater mInflater;
  private Context           mContext;
  private List<Meeting>     mListData;
  private String TAG = MeetingAdapter.class.getSimpleName();
  private SwipeLayoutListener swipeLayoutListener;
  /**
   * Points at the row currently being bound; the private helpers below style whatever row this
   * holds, so they are only meaningful during getView().
   */
  private ViewHolder holder = null;

  /**
   * A null list leaves an empty list, so getCount() is 0 rather than failing.
   */
  public MeetingAdapter(Context context, List<Meeting> mListData) {
    this.mListData = new ArrayList<>();
    mInflater = LayoutInflater.from(context);
    this.mContext = context;
    if (mListData != null) {
      this.mListData = mListData;
      initialDate();
    }
  }

  /**
   * A null list is ignored and the current data kept. The given list is stored as is and its
   * Meeting objects are rewritten by initialDate().
   */
  public void setMeetingListData(List<Meeting> mListData){
    if(mListData == null){return;}
    this.mListData = mListData;
    initialDate();
  }

  /**
   * Rewrites each start time in place from "<date> <time>" to "<day label>\n<HH:mm>"; e.g. time
   * "09:30:00" becomes "09:30". A value without a space is left as it is. start_time must not be
   * null, since split() runs outside the try.
   */
  private void initialDate() {
    for (Meeting mBean : mListData) {
      String st = mBean.getStart_time();
      String[] strList = st.split(" ");
      if (strList.length > 1) {
        try {
          String timer = strList[1];
          // If the time part has no ':', substring(0, -1) throws and the value stays unchanged,
          // but a "today" day type may already be set.
          String dayLabel = TimeRender.getDateFormat(mContext, strList[0]);
          if (mContext.getString(R.string.common_today).equals(dayLabel)) {
            // getView() reads day type 1 to pick the highlighted colours for this row.
            mBean.setDayType(1);
          }
          mBean.setStart_time(dayLabel + "\n" + timer.substring(0, timer.lastIndexOf(":")));
        } catch (Exception e) {
          Log.e(TAG, "setmListData-",e);
        }
      }
    }
  }

  @Override public int getCount() {
    return mListData.size();
  }

  @Override public Object getItem(int i) {
    return mListData.get(i);
  }

  /**
   * Ids are positions, so they shift when items are removed.
   */
  @Override public long getItemId(int i) {
    return i;
  }

  /**
   * Rows are recycled, so every view property set here is set on every branch, or a reused row
   * would keep the previous meeting's state.
   */
  @Override public View getView(final int position, View convertView, ViewGroup viewGroup) {
    final Meeting bean = mListData.get(position);
    if (convertView == null) {
      convertView = mInflater.inflate(R.layout.list_meeting_item, null);
      holder = new ViewHolder();
      holder.swipe = (SwipeLayout) convertView.findViewById(R.id.swipe);
      holder.swipe.setShowMode(SwipeLayout.ShowMode.LayDown);
      holder.swipe.setDragEdge(SwipeLayout.DragEdge.Right);
      holder.rel_meeting_time = (RelativeLayout) convertView.findViewById(R.id.rel_meeting_time);
      holder.start = (TextView) convertView.findViewById(R.id.start);
      holder.meeting_time = (TextView) convertView.findViewById(R.id.meeting_time);
      holder.meeting_name = ((TextView) convertView.findViewById(R.id.meeting_name));
      holder.meeting_id = ((TextView) convertView.findViewById(R.id.meeting_id));
      holder.conversation_item_delete = (Button) convertView.findViewById(R.id.conversation_item_delete);
      holder.im_meeting_vip = (ImageView) convertView.findViewById(R.id.im_meeting_vip);
      //------------控件初始化
      holder.linear_zoom_meeting_running = (LinearLayout) convertView.findViewById(R.id.linear_zoom_meeting_running);
      holder.im_zoom_meeting_status = (ImageView) convertView.findViewById(R.id.im_zoom_meeting_status);
      holder.tv_zoom_meeting_status = (TextView) convertView.findViewById(R.id.tv_zoom_meeting_status);
      //------------控件初始化
      holder.host_tip =   convertView.findViewById(R.id.host_tip);
      convertView.setTag(holder);
      // The swipe manager tracks open state by position, so a recycled row must be rebound to its
      // new position.
      mItemManger.initialize(convertView, position);
    } else {
      holder = (ViewHolder) convertView.getTag();
      mItemManger.updateConvertView(convertView, position);
    }

    // Listeners are set on every bind because they capture position; keeping the first ones would
    // report a recycled row's old position.
    holder.swipe.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        // Touching down on an open row closes every open row and consumes the event, so the same
        // touch does not also act on the row.
        if (isOpen(position) && event.getAction() == MotionEvent.ACTION_DOWN) {
          closeAllExcept(null);
          return true;
        } else {
          return false;
        }
      }
    });

    holder.conversation_item_delete.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The row is closed before the listener is told, so the listener sees it already closed.
        closeItem(position);
        if (swipeLayoutListener != null) {
          swipeLayoutListener.onDeleted(position);
        }
      }
    });
    // Only the creator can delete.
    if(bean.isCreator()){
      holder.conversation_item_delete.setVisibility(View.VISIBLE);
    }else{
      holder.conversation_item_delete.setVisibility(View.GONE);
    }
    String meetingRoomName = bean.getMeetingRoomName();
    // With no room name, fall back to "my meeting" for the host, or to the host name plus a suffix
    // for others.
    if (TextUtils.isEmpty(meetingRoomName)) {
      if (bean.getIsHost() == 1) {//我是主持人
        meetingRoomName = mContext.getResources().getString(R.string.meeting_arrange_meeting_lab_mymeeting);
      } else {
        meetingRoomName = bean.getHostName() + mContext.getResources().getString(R.string.meeting_arrange_meeting_lab_smeetingroom);
      }
    }
    if (meetingRoomName != null) {
      StringBuilder sb = new StringBuilder(meetingRoomName);
      sb.append("/");
      sb.append(bean.getMeetingId());
      holder.meeting_id.setText(sb.toString());
    }
    if (bean.getMeetingType() == 12) {
      holder.im_meeting_vip.setVisibility(View.GONE);
    }else{
      holder.im_meeting_vip.setVisibility(View.VISIBLE);
    }
    // Today's meetings use the skin main colour for title and time background with white time
    // text; other days use fixed colours.
    if (bean.getDayType() == 1) {
      int title_meeting_333333 = mContext.getResources().getColor(R.color.skin_main_color);
      int timeBg = title_meeting_333333;

      setMeetingViewsColor(title_meeting_333333, timeBg, mContext.getResources().getColor(R.color.zoom_ffffff));
    }else {
      int title_meeting_000 = mContext.getResources().getColor(R.color.item_333333);
      int timeBg2 = mContext.getResources().getColor(R.color.item_fff4e7);
      int timeTx = mContext.getResources().getColor(R.color.item_ffc780);
      setMeetingViewsColor(title_meeting_000, timeBg2, timeTx);
    }
    holder.meeting_time.setText("" + bean.getStart_time());
    holder.meeting_name.setText(""+bean.getTopic());
    String hostTip;
    // A host who is not the creator sees both host and creator names.
    if(bean.getIsHost() == 1 && !bean.isCreator()){
       hostTip = String.format(mContext.getString(R.string.meeting_main_cell_lab_hostby),bean.getHostName(),bean.getCreateName());
    }else {
      hostTip = mContext.getString(R.string.meeting_meeting_detail_lab_startuser) + " :" + bean.getHostName();
    }
    holder.host_tip.setText(hostTip);

    holder.start.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Log.w("tag", "点击了开始按钮");
        if (swipeLayoutListener != null) {
          swipeLayoutListener.startMeeting(position);
        }
      }
    });

    int uType = bean.getUserType();
    // User type 1 starts, 0 joins, and any other value hides the button.
    if(uType == 1) {
      holder.start.setText(R.string.meeting_main_cell_btn_start);
      holder.start.setVisibility(View.VISIBLE);
    }else if(uType == 0){
      holder.start.setText(R.string.meeting_main_cell_btn_join);
      holder.start.setVisibility(View.VISIBLE);
    }else {
      holder.start.setVisibility(View.GONE);
    }

    SkinCompatResources.getDrawable(mContext, R.drawable.meeting_shape_start_bg);
    holder.start.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_main_color));
    if (bean.getStatus() == 1) {
      holder.linear_zoom_meeting_running.setVisibility(View.VISIBLE);
    } else {
      holder.linear_zoom_meeting_running.setVisibility(View.GONE);
    }

    // Must run after holder is set for this row, since it styles holder's views.
    setAllMeetingStatues(bean.getResponseCode());

    return convertView;
  }

  /**
   * Only "OK", "PENDING" and "NO" show a status. An empty or other code hides the parents of the
   * icon and text, not just the views.
   */
  private void setAllMeetingStatues(String responseCode) {

    if (!TextUtils.isEmpty(responseCode)){
      ((View)holder.im_zoom_meeting_status.getParent()).setVisibility(View.VISIBLE);
      ((View)holder.tv_zoom_meeting_status.getParent()).setVisibility(View.VISIBLE);
      if ("OK".equals(responseCode)) {
        //接受
        setMeetingStatue(R.drawable.meeting_zoom_accept, mContext.getResources().getColor(R.color.item_008000),
            mContext.getString(R.string.meeting_main_cell_lab_accept));
      } else if ("PENDING".equals(responseCode)) {
        //待定
        setMeetingStatue(R.drawable.meeting_zoom_pause, mContext.getResources().getColor(R.color.item_fe8f00),
            mContext.getString(R.string.meeting_main_cell_lab_tentative));

      } else if ("NO".equals(responseCode)) {
        //拒绝参加
        setMeetingStatue(R.drawable.meeting_zoom_refuse, mContext.getResources().getColor(R.color.item_999999),
            mContext.getString(R.string.meeting_main_cell_lab_refused));
      } else {
        //未响应
        ((View)holder.im_zoom_meeting_status.getParent()).setVisibility(View.GONE);
        ((View)holder.tv_zoom_meeting_status.getParent()).setVisibility(View.GONE);
      }
    }else {
      ((View)holder.im_zoom_meeting_status.getParent()).setVisibility(View.GONE);
      ((View)holder.tv_zoom_meeting_status.getParent()).setVisibility(View.GONE);
    }
  }

  private void setMeetingViewsColor(int title_meeting_000, int timeBg2, int timeTx) {
    if(holder == null) return;
    holder.meeting_name.setTextColor(title_meeting_000);
    holder.rel_meeting_time.setBackgroundColor(timeBg2);
    holder.meeting_time.setTextColor(timeTx);
  }

  /***
   * 设置会议状态
   */
  private void setMeetingStatue(int imgRes, int textColor, String msg) {
    if(holder == null) return;
    holder.im_zoom_meeting_status.setImageResource(imgRes);
    holder.tv_zoom_meeting_status.setTextColor(textColor);
    holder.tv_zoom_meeting_status.setText(msg);
  }

  @Override public void openItem(int position) {
    mItemManger.openItem(position);
  }

  @Override public void closeItem(int position) {
    mItemManger.closeItem(position);
  }

  @Override public void closeAllExcept(SwipeLayout layout) {
    mItemManger.closeAllExcept(layout);
  }

  @Override public void closeAllItems() {
    mItemManger.closeAllItems();
  }

  @Override public List<Integer> getOpenItems() {
    return mItemManger.getOpenItems();
  }

  @Override public List<SwipeLayout> getOpenLayouts() {
    return mItemManger.getOpenLayouts();
  }

  @Override public void removeShownLayouts(SwipeLayout layout) {
    mItemManger.removeShownLayouts(layout);
  }

  @Override public boolean isOpen(int position) {
    return mItemManger.isOpen(position);
  }

  @Override public Attributes.Mode getMode() {
    return mItemManger.getMode();
  }

  @Override public void setMode(Attributes.Mode mode) {
    mItemManger.setMode(mode);
  }

  private static class ViewHolder {

    private SwipeLayout    swipe;
    private RelativeLayout rel_meeting_time;
    private TextView       meeting_time;
    private TextView       meeting_id;
    private TextView       meeting_name;
    private TextView       start;
    private Button         conversation_item_delete;
    private ImageView      im_meeting_vip;
    /**
     * 正在开会
     */
    private LinearLayout linear_zoom_meeting_running;
    /**
     * 会议状态图片
     */
    private ImageView    im_zoom_meeting_status;
    /**
     * 会议状态文字
     */
    private TextView tv_zoom_meeting_status;
    /**
     * host提示
     */
    private TextView host_tip;
  }

  /**
   * The swipe manager finds each row's SwipeLayout by this id, so it must match the id in
   * list_meeting_item.
   */
  @Override public int getSwipeLayoutResourceId(int i) {
    return R.id.swipe;
  }

  public void setSwipeLayoutListener(SwipeLayoutListener sw) {
    this.swipeLayoutListener = sw;
  }
}
