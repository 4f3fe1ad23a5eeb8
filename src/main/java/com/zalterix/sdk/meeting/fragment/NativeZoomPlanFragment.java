package com.zalterix.sdk.meeting.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalterix.base.YXTBaseFragment;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.CacheType;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.adapter.MeetingAdapter;
import com.zalterix.sdk.meeting.listener.CommonInitListener;
import com.zalterix.sdk.meeting.model.Meeting;
import com.zalterix.sdk.meeting.model.MeetingPrase;
import com.zalterix.sdk.meeting.mvp.IView;
import com.zalterix.sdk.meeting.mvp.MeetingPresenter;
import com.zalterix.sdk.meeting.ui.activity.Zoom_MeetingDetailsActivity;
import com.zalterix.sdk.meeting.urlconfig.ConstantsZoomData;
import com.zalterix.sdk.meeting.urlconfig.UrlZoom;
import com.zalterix.sdk.meeting.util.HttpJsonZoomParser;
import com.zalterix.sdk.meeting.util.LoadingZoomDialog;
import com.zalterix.sdk.meeting.util.MeetingLogActionEnum;
import com.zalterix.sdk.meeting.util.SystemCalendarUtils;
import com.zalterix.sdk.meeting.util.UtilsCommon;
import com.zalterix.sdk.meeting.util.UtilsZoomTipDialog;
import com.zalterix.sdk.meeting.util.ZoomUtils;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's meetings under three filters (all, hosted, joined), opens details on tap,
 * deletes on swipe, and starts a meeting once the permission check has succeeded.
 */
public class NativeZoomPlanFragment extends YXTBaseFragment implements MeetingAdapter.SwipeLayoutListener, View.OnClickListener, IView {
    private final String TAG = NativeZoomPlanFragment.class.getSimpleName();

    private ListView                listView = null;
    private View                    view_empty_tip = null;
    private MeetingAdapter          meetingAdapter;
    private LoadingZoomDialog       loadingDialog;
    private List<Meeting>           meetingArrayList = new ArrayList<Meeting>();
    private int                     userType = -1; //:-1，表示获取所有条件下的记录;0表示:我参加的会议信息;1表示:我发起的会议信息
    private TextView                fm_tv_meeting_all;
    private TextView                fm_tv_meeting_myhost;
    private TextView                fm_tv_meeting_myjoin;
    private YXTPermissionsBuilder permissionsBuilder;
    private MeetingPresenter presenter;
    private int meetingPostion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_meeting_plan_main, container, false);
        initView(rootView);
        // The presenter is created after initView, so nothing started from initView, including the
        // first getMeetings, may use it.
        presenter = new MeetingPresenter(this);
        return rootView;
    }

    private void initView(View rootView) {
        loadingDialog = new LoadingZoomDialog(getActivity());

        listView = (ListView) rootView.findViewById(R.id.main_contacts_pull_plan_list);
        fm_tv_meeting_all = (TextView) rootView.findViewById(R.id.fm_tv_meeting_all);
        fm_tv_meeting_myhost = (TextView) rootView.findViewById(R.id.fm_tv_meeting_myhost);
        fm_tv_meeting_myjoin = (TextView) rootView.findViewById(R.id.fm_tv_meeting_myjoin);

        fm_tv_meeting_all.setSelected(true);
        fm_tv_meeting_all.setOnClickListener(this);
        fm_tv_meeting_myhost.setOnClickListener(this);
        fm_tv_meeting_myjoin.setOnClickListener(this);

        meetingAdapter = new MeetingAdapter(getActivity(), meetingArrayList);
        meetingAdapter.setSwipeLayoutListener(this);
        listView.setAdapter(meetingAdapter);

        view_empty_tip = rootView.findViewById(R.id.view_empty_tip);

        // Only the first load shows the loading dialog; reloads from a filter tap, pull-down or
        // resume run without it.
        getMeetings(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("listView---onItemClick", "position:" + position);
                // Positions outside the current list are ignored, e.g. a click arriving after the
                // list was cleared by a reload.
                if (position < 0 || position >= meetingArrayList.size()) {
                    return;
                }
                Meeting tmeeting     = meetingArrayList.get(position);
                if (tmeeting == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), Zoom_MeetingDetailsActivity.class);
                Bundle bundles = new Bundle();
                bundles.putString("meetingId", tmeeting.getMeetingId());
                intent.putExtras(bundles);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fm_tv_meeting_all){
            // Exactly one of the three filter tabs stays selected at a time.
            fm_tv_meeting_all.setSelected(true);
            fm_tv_meeting_myhost.setSelected(false);
            fm_tv_meeting_myjoin.setSelected(false);
            userType = -1;
            UtilsCommon.logInfoUp(getActivity(),MeetingLogActionEnum.all_meetings.positionid,
                    MeetingLogActionEnum.all_meetings.positionid,
                    "",MeetingLogActionEnum.all_meetings.method,
                    MeetingLogActionEnum.all_meetings.logtitle,
                    MeetingLogActionEnum.all_meetings.logcontent,
                    MeetingLogActionEnum.all_meetings.description);
        } else if (view.getId() == R.id.fm_tv_meeting_myhost){
            fm_tv_meeting_all.setSelected(false);
            fm_tv_meeting_myhost.setSelected(true);
            fm_tv_meeting_myjoin.setSelected(false);
            userType = 1;
            UtilsCommon.logInfoUp(getActivity(), MeetingLogActionEnum.my_host_meetings.positionid,
                    MeetingLogActionEnum.my_host_meetings.positionid,
                    "",MeetingLogActionEnum.my_host_meetings.method,
                    MeetingLogActionEnum.my_host_meetings.logtitle,
                    MeetingLogActionEnum.my_host_meetings.logcontent,
                    MeetingLogActionEnum.my_host_meetings.description);
        } else if (view.getId() == R.id.fm_tv_meeting_myjoin){
            fm_tv_meeting_all.setSelected(false);
            fm_tv_meeting_myhost.setSelected(false);
            fm_tv_meeting_myjoin.setSelected(true);
            userType = 0;
            UtilsCommon.logInfoUp(getActivity(), MeetingLogActionEnum.my_participate_meetings.positionid,
                    MeetingLogActionEnum.my_participate_meetings.positionid,
                    "",MeetingLogActionEnum.my_participate_meetings.method,
                    MeetingLogActionEnum.my_participate_meetings.logtitle,
                    MeetingLogActionEnum.my_participate_meetings.logcontent,
                    MeetingLogActionEnum.my_participate_meetings.description);
        }
        // Reloads on every filter tap, including a tap on the filter that is already selected.
        getMeetings(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared only after the reload has been issued, so a pending refresh happens
        // once. The filter goes back to "all" both here and on the parent's label 0.
        if (ConstantsZoomData.getIns().getNeedRefresh()){
            fm_tv_meeting_all.setSelected(true);
            fm_tv_meeting_myhost.setSelected(false);
            fm_tv_meeting_myjoin.setSelected(false);
            userType = -1;
            ((NativeZoomFragment)getParentFragment()).switchLabel(0);
            getMeetings(false);
            ConstantsZoomData.getIns().setNeedRefresh(false);
        }
    }

    /**
     * Fetches the meetings for the current userType and replaces the list contents. Both the
     * success and the failure paths end with the loading dialog closed and the empty tip updated.
     */
    public void getMeetings(boolean showDialog) {
        if (showDialog) {
            loadingDialog.show();
        }

        String url = UrlZoom.getIns().getDEFAULT_BASE_API_MALL(getActivity())+"meetings?userType="+userType;
        // With userType -1 the query parameter is left out entirely and the bare "meetings" path
        // is requested; 0 and 1 are sent as "?userType=0" or "?userType=1".
        if (userType < 0) {
            url = UrlZoom.getIns().getDEFAULT_BASE_API_MALL(getActivity())+"meetings";
        }

        OKHttpUtil.getInstance().get(getActivity(), CacheType.ONLY_NETWORK,
                url, null, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                        Log.e("TAG", "getMeetings--AC_NativeZoom-onFailure-statusCode:responseString--: " + statusCode + ":" + responseString);
                        meetingArrayList.clear();
                        meetingAdapter.setMeetingListData(meetingArrayList);
                        meetingAdapter.notifyDataSetChanged();
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, HttpInfo info, String responseString, String rawResponse) {

                        // A non-200 status is handled like a failure: the list is emptied.
                        if (statusCode == 200) {
                            try {
                                MeetingPrase response = HttpJsonZoomParser.getResponse(responseString, MeetingPrase.class);
                                // A null parse result leaves the current list and adapter as they
                                // were.
                                if (response != null) {
                                    List<Meeting> meetingTempList = response.getDatas();
                                    meetingArrayList.clear();
                                    // A null or empty "datas" still leaves the list cleared, so
                                    // onFinish shows the empty tip.
                                    if (meetingTempList != null && !meetingTempList.isEmpty()) {
                                        meetingArrayList.addAll(meetingTempList);
                                        meetingAdapter.setMeetingListData(meetingArrayList);
                                    }
                                    meetingAdapter.notifyDataSetChanged();
                                }

                            } catch (Exception e) {
                                Log.e(TAG, "onSuccess", e);
                            }
                        } else {
                            meetingArrayList.clear();
                            meetingAdapter.setMeetingListData(meetingArrayList);
                            meetingAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the dialog whether it was opened by this call or by the initial
                        // load.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // The empty tip is decided here from the final list contents, after the
                        // success or failure branch has updated them.
                        try {
                            if (meetingArrayList.isEmpty()) {
                                view_empty_tip.setVisibility(View.VISIBLE);
                            } else {
                                view_empty_tip.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "onFinish-", e);
                        }
                    }
                });
    }


    public void onPullDownToRefresh() {
        getMeetings(false);
    }

    /**
     * 删除确认提示
     *
     * @param position
     */
    @Override
    public void onDeleted(final int position) {
        // The meeting is read before the dialog opens, so the id sent on confirm is the one shown
        // when the row was swiped.
        final Meeting meeting = meetingArrayList.get(position);
        UtilsZoomTipDialog.showCommonMeetingDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMeeting(position, meeting.getMeetingId());

            }
        },getString(R.string.common_cancel),getString(R.string.common_btn_done),getString(R.string.meeting_tips_alert_tip16));
    }


    /**
     * 删除会议
     *
     * @param position
     * @param meetingId
     */
    private void deleteMeeting(final int position, final String meetingId) {

        if (loadingDialog != null) {
            loadingDialog.show();
        }

        // The meeting id is appended to the path as given; the list row is removed only on a 200
        // response.
        OKHttpUtil.getInstance().delete(getActivity(), UrlZoom.getIns().getDEFAULT_BASE_API_MALL(getActivity())+"/meetings/" + meetingId, "", new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String rawResponse) {

                if (statusCode == 200) {
                    try {
                        // The position is the index captured when the row was swiped, so this
                        // depends on the list not having been reloaded while the dialog and
                        // request were open.
                        meetingArrayList.remove(position);
                        meetingAdapter.notifyDataSetChanged();
                        // The calendar event is removed only after the server returns 200, and it
                        // is looked up by meeting id, not by list position.
                        SystemCalendarUtils.delEvent(getActivity(), meetingId);
                    } catch (Exception e) {
                        Log.e(TAG, "onSuccess:", e);
                    }
                } else {
                    Toast.makeText(getActivity(),getResources().getString(R.string.meeting_tips_alert_tip21), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                super.onFailure(statusCode, info, responseString, throwable);
                Toast.makeText(getActivity(), getActivity().getString(R.string.meeting_tips_alert_tip21), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void startMeeting(int adapterPosition) {
        // Stored because the permission check finishes asynchronously; the listener from
        // getListener reads this index only once permission is granted.
        meetingPostion=adapterPosition;
        presenter.getContactPermission();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissionsBuilder is set only through providePermissionBuilder, so it must have been
        // provided before any permission result reaches this method.
        permissionsBuilder.onRequestPermissionsResult(requestCode,permissions,grantResults,this);

    }

    @Override
    public void providePermissionBuilder(YXTPermissionsBuilder builder) {
        permissionsBuilder = builder;
    }

    @Override
    public CommonInitListener getListener() {
        return new CommonInitListener() {
            @Override
            public void onSuccess() {
                // Uses the index saved by startMeeting, so it depends on the list not having been
                // reloaded between the tap and the permission result.
                Meeting meeting = meetingArrayList.get(meetingPostion);
                ZoomUtils.getMeetingDetails_beginMeetingVideo(getActivity(),loadingDialog,meeting.getMeetingId());
                // Only userType 1 (hosting) and 0 (joining) are logged; any other value starts the
                // meeting without a log entry.
                if (meeting.getUserType() == 1) {
                    UtilsCommon.logInfoUp(getActivity(), MeetingLogActionEnum.start_meeting.positionid,
                            MeetingLogActionEnum.start_meeting.positionid,
                            "", MeetingLogActionEnum.start_meeting.method,
                            MeetingLogActionEnum.start_meeting.logtitle,
                            MeetingLogActionEnum.start_meeting.logcontent,
                            MeetingLogActionEnum.start_meeting.description);
                } else if (meeting.getUserType() == 0) {
                    UtilsCommon.logInfoUp(getActivity(), MeetingLogActionEnum.participate_meeting.positionid,
                            MeetingLogActionEnum.participate_meeting.positionid,
                            "", MeetingLogActionEnum.participate_meeting.method,
                            MeetingLogActionEnum.participate_meeting.logtitle,
                            MeetingLogActionEnum.participate_meeting.logcontent,
                            MeetingLogActionEnum.participate_meeting.description);
                }
            }

            @Override
            public void onFailure() {

            }
        };
    }

    @Override
    public Context getContext() {
        // Returns the hosting activity, which is null while the fragment is not attached.
        return getActivity();
    }

    @Override
    public Object getContextObject() {
        return this;
    }
}
