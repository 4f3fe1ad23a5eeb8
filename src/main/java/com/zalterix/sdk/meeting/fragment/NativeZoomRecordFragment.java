package com.zalterix.sdk.meeting.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.YXTBaseFragment;
import com.zalterix.sdk.arouter.launcher.ARouter;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.CacheType;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.adapter.MeetingRecordAdapter;
import com.zalterix.sdk.meeting.model.MeetingRecordPrase;
import com.zalterix.sdk.meeting.model.MeetingRecords;
import com.zalterix.sdk.meeting.model.Users;
import com.zalterix.sdk.meeting.urlconfig.UrlZoom;
import com.zalterix.sdk.meeting.util.HttpJsonZoomParser;
import com.zalterix.sdk.meeting.util.LoadingZoomDialog;
import com.zalterix.sdk.meeting.util.MeetingLogActionEnum;
import com.zalterix.sdk.meeting.util.UtilsCommon;
import com.zalterix.sdk.selector.bean.ItemEntry;
import com.blankj.utilcode.util.SPUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*******************************************************************************
 *
 * 内嵌式组件-录播回放列表页
 *
 ******************************************************************************/
public class NativeZoomRecordFragment extends YXTBaseFragment implements View.OnClickListener, MeetingRecordAdapter.MeetingClickCallBack {

    /**
     * Log tag for this class; some callbacks below log under the literal "TAG" instead.
     */
    private final String TAG = NativeZoomRecordFragment.class.getSimpleName();
    private TextView mfm_tv_meeting_all;
    private TextView mfm_tv_meeting_myhost;
    private TextView mfm_tv_meeting_myjoin;

    private ListView listView;

    private List<MeetingRecords> meetingArrayList = new ArrayList<>();
    private MeetingRecordAdapter mMeetingAdapter;

    private View view_empty_tip = null;
    /**
     * Record filter sent as the "usertype" query value: -1 for all records (the default, matching
     * the "all" tab that starts selected), 1 for hosted by me, 0 for joined.
     */
    private int usertype = -1;
    private TextView tv_empty_tip;
    private ImageView im_meeting_empty;

    private LoadingZoomDialog loadingDialog;

    /**
     * Users picked in the selector. This list is passed back to the selector as the starting
     * selection, replaced by the selector's result, and cleared after a successful share.
     */
    private ArrayList<ItemEntry> selectlist;
    /**
     * Meeting whose recording is being shared. share() sets it before opening the selector, and
     * onActivityResult reads it once the selector returns.
     */
    String confId;
    private int selectType = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.zalterix.sdk.meeting.fragment.NativeZoomRecordFragment", container);
        View root = inflater.inflate(R.layout.fragment_meeting_plan_main, container, false);
        initView(root);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.zalterix.sdk.meeting.fragment.NativeZoomRecordFragment");
        return root;
    }

    private void initView(View root) {
        selectlist = new ArrayList<>();

        loadingDialog = new LoadingZoomDialog(getActivity());

        listView = root.findViewById(R.id.main_contacts_pull_plan_list);

        mMeetingAdapter = new MeetingRecordAdapter(this, meetingArrayList);
        listView.setAdapter(mMeetingAdapter);

        mfm_tv_meeting_all = root.findViewById(R.id.fm_tv_meeting_all);
        mfm_tv_meeting_myhost = root.findViewById(R.id.fm_tv_meeting_myhost);
        mfm_tv_meeting_myhost.setText(R.string.meeting_main_top_lab_hostedbyme);
        mfm_tv_meeting_myjoin = root.findViewById(R.id.fm_tv_meeting_myjoin);
        // The "all" tab starts selected to match the initial usertype of -1.
        mfm_tv_meeting_all.setSelected(true);
        mfm_tv_meeting_all.setOnClickListener(this);
        mfm_tv_meeting_myhost.setOnClickListener(this);
        mfm_tv_meeting_myjoin.setOnClickListener(this);

        view_empty_tip = root.findViewById(R.id.view_empty_tip);
        im_meeting_empty = root.findViewById(R.id.im_meeting_empty);
        tv_empty_tip = root.findViewById(R.id.tv_empty_tip);
        im_meeting_empty.setImageResource(R.drawable.meeting_record_nothing);
        tv_empty_tip.setText(getResources().getString(R.string.meeting_main_top_lab_nomeetingvideo) + "\n" + getResources().getString(R.string.meeting_main_top_lab_servicehotline));

        // A row tap only reports to instrumentation. Sharing is reached through the adapter's
        // share() callback instead.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);

                NBSActionInstrumentation.onItemClickExit();
            }

        });

        // The first load runs during view creation, so the list fills without any tab tap.
        getMeetingsRecord(usertype);

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Each tab updates the selection state of all three views, so exactly one stays
        // highlighted. It then sets the filter and logs its own action before the shared reload
        // below.
        if (v.getId() == R.id.fm_tv_meeting_all) {
            mfm_tv_meeting_all.setSelected(true);
            mfm_tv_meeting_myhost.setSelected(false);
            mfm_tv_meeting_myjoin.setSelected(false);
            usertype = -1;
            UtilsCommon.logInfoUp(getActivity(),
                    MeetingLogActionEnum.all_records.positionid,
                    MeetingLogActionEnum.all_records.positionid,
                    "", MeetingLogActionEnum.all_records.method,
                    MeetingLogActionEnum.all_records.logtitle,
                    MeetingLogActionEnum.all_records.logcontent,
                    MeetingLogActionEnum.all_records.description);
        } else if (v.getId() == R.id.fm_tv_meeting_myhost) {
            mfm_tv_meeting_all.setSelected(false);
            mfm_tv_meeting_myhost.setSelected(true);
            mfm_tv_meeting_myjoin.setSelected(false);
            usertype = 1;
            UtilsCommon.logInfoUp(getActivity(),
                    MeetingLogActionEnum.my_host_records.positionid,
                    MeetingLogActionEnum.my_host_records.positionid,
                    "", MeetingLogActionEnum.my_host_records.method,
                    MeetingLogActionEnum.my_host_records.logtitle,
                    MeetingLogActionEnum.my_host_records.logcontent,
                    MeetingLogActionEnum.my_host_records.description);
        } else if (v.getId() == R.id.fm_tv_meeting_myjoin) {
            mfm_tv_meeting_all.setSelected(false);
            mfm_tv_meeting_myhost.setSelected(false);
            mfm_tv_meeting_myjoin.setSelected(true);
            usertype = 0;
            UtilsCommon.logInfoUp(getActivity(),
                    MeetingLogActionEnum.my_participate_records.positionid,
                    MeetingLogActionEnum.my_participate_records.positionid,
                    "", MeetingLogActionEnum.my_participate_records.method,
                    MeetingLogActionEnum.my_participate_records.logtitle,
                    MeetingLogActionEnum.my_participate_records.logcontent,
                    MeetingLogActionEnum.my_participate_records.description);
        }
        // Runs on every click, including a tap on the tab that is already selected.
        getMeetingsRecord(usertype);
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.zalterix.sdk.meeting.fragment.NativeZoomRecordFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.zalterix.sdk.meeting.fragment.NativeZoomRecordFragment");
    }


    private void getMeetingsRecord(int usertype) {
        String url = UrlZoom.getIns().getDEFAULT_BASE_API_MALL(getActivity()) + "recordings?usertype=" + usertype;

        // Every request uses whatever usertype is current at the time of the call. The handlers
        // below all write into the same meetingArrayList, so a reply for one tab replaces whatever
        // another tab showed.
        OKHttpUtil.getInstance().get(getActivity(), CacheType.CACHED_ELSE_NETWORK, url, null, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                Log.e("TAG", "getMeetings--AC_NativeZoom-onFailure-statusCode:responseString--: " + statusCode + ":" + responseString);

                // Clearing on failure stops the previous tab's records from staying on screen
                // under the newly selected tab.
                meetingArrayList.clear();
                mMeetingAdapter.setmListData(meetingArrayList);
                mMeetingAdapter.notifyDataSetChanged();
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String callbackString) {
                Log.e("TAG", "getMeetings--AC_NativeZoom-onSuccess-statusCode:responseString--: " + statusCode + ":" + responseString);
                if (statusCode == 200) {
                    try {
                        // The tip is hidden before parsing. onFinish then sets its final
                        // visibility from the list contents.
                        view_empty_tip.setVisibility(View.GONE);

                        MeetingRecordPrase mp = HttpJsonZoomParser.getResponse(responseString, MeetingRecordPrase.class);
                        // If the parse returns null, the list and adapter are left unchanged. A
                        // null data array instead leaves the list empty.
                        if (mp != null) {
                            ArrayList<MeetingRecords> records = mp.getDatas();
                            meetingArrayList.clear();
                            if (records != null) {
                                meetingArrayList.addAll(records);
                            }
                            mMeetingAdapter.setmListData(meetingArrayList);
                            mMeetingAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, "onSuccess-", ex);
                    }
                } else {
                    // For any non-200 status the list is not cleared. onFinish may still hide this
                    // tip again if earlier records remain.
                    view_empty_tip.setVisibility(View.VISIBLE);

                    mMeetingAdapter.notifyDataSetChanged();

                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if ((loadingDialog != null) && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                try {
                    // This runs after either onSuccess or onFailure, so the empty tip always
                    // matches the final list. An empty list shows it, and a non-empty list hides
                    // it.
                    if (meetingArrayList.isEmpty()) {
                        view_empty_tip.setVisibility(View.VISIBLE);
                    } else {
                        view_empty_tip.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    Log.e(TAG, "onFinish", ex);
                }
            }
        });
    }


    public void onPullDownToRefresh() {
        getMeetingsRecord(usertype);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
        return Double.valueOf(dpValue * scale + 0.5).intValue();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 16 is the request code used by share() when it opens the selector. Results for any other
        // code are ignored here, including the super call.
        if (requestCode == 16) {
            super.onActivityResult(requestCode, resultCode, data);
            Map<String, Users> tagsMap = new HashMap<>();
            ArrayList<Users> userList = new ArrayList<>();
            if (data != null) {
                Serializable value = data.getSerializableExtra("data");
                if (value != null) {
                    // The selector is expected to return an ArrayList<ItemEntry> under "data". A
                    // different type would make the cast fail when elements are read.
                    selectlist = (ArrayList<ItemEntry>) value;
                    for (int i = 0; i < selectlist.size(); i++) {
                        Users users = new Users();
                        users.setFullName(selectlist.get(i).getName());
                        users.setUserId(selectlist.get(i).getId());
                        users.setEmail(selectlist.get(i).getEmail());
                        users.setUserName(selectlist.get(i).getUserName());
                        userList.add(users);
                    }

                    // Keyed by user id, so duplicate picks collapse. For example, ids a, b, a give
                    // two userIds, while userList still holds three entries.
                    for (Users users : userList) {
                        tagsMap.put(users.getUserId(), users);
                    }
                }
                // The share request is sent only when at least one user was returned.
                if (tagsMap.size() > 0) {
                    String[] userIds = new String[tagsMap.size()];
                    int index = 0;
                    for (String key : tagsMap.keySet()) {
                        // The iteration order of userIds follows the HashMap, not the order of
                        // selection.
                        userIds[index] = tagsMap.get(key).getUserId();
                        index++;
                    }
                    shareVideo(confId, userIds, userList);
                }
            }
        }
    }

    private void shareVideo(String currentMeetingId, String[] userIds, ArrayList<Users> users) {
        // The dialog is shown before posting. onFinish dismisses it however the request ends.
        loadingDialog.show();
        String url = UrlZoom.getIns().getDEFAULT_BASE_API_MALL(getActivity()) + "recordings/share";
        Map<String, Object> params = new HashMap<>();
        params.put("confid", currentMeetingId);
        params.put("users", users);
        params.put("userIds", userIds);
        OKHttpUtil.getInstance().post(getActivity(), url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                Log.e("TAG", "onMonthChange--AC_NativeZoom-onFailure-statusCode:responseString--: " + statusCode + ":" + responseString);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(getActivity(), getString(R.string.meeting_tips_toast_sharefailure), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String callbackString) {
                Log.e("TAG", "onMonthChange--AC_NativeZoom-onSuccess-statusCode:responseString--: " + statusCode + ":" + responseString);
                // 204 is the only status treated as a successful share. Clearing selectlist means
                // the next selector opens with no preselection.
                if (statusCode == 204) {
                    Toast.makeText(getActivity(), getString(R.string.meeting_tips_toast_tip31), Toast.LENGTH_SHORT).show();
                    if ((selectlist != null) && (selectlist.size() > 0)) {
                        selectlist.clear();
                    }
                } else {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void share(Fragment fragment, String meetingId) {
        confId = meetingId;
        // The selector opens with the current selection and a search-mode flag read from the
        // stored "MeetingMemberSearch" preference, which defaults to false. Its result comes back
        // to onActivityResult under request code 16.
        ARouter.getInstance().build("/selector/user")
                .withBoolean("isMeetingOnlySearch", SPUtils.getInstance().getBoolean("MeetingMemberSearch", false))
                .withInt("selectType", selectType)
                .withSerializable("data", selectlist)
                .navigation(getActivity(), 16);
    }


    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so that the superclass's setup falls inside the
        // traced span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.zalterix.sdk.meeting.fragment.NativeZoomRecordFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.zalterix.sdk.meeting.fragment.NativeZoomRecordFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
