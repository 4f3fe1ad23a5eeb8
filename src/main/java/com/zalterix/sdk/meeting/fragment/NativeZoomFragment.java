package com.zalterix.sdk.meeting.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalterix.base.YXTBaseFragment;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.CacheType;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.base.AppAccountZoomSdkBaseView;
import com.zalterix.sdk.meeting.listener.CommonInitListener;
import com.zalterix.sdk.meeting.model.CommonMeeting;
import com.zalterix.sdk.meeting.model.CommonMeetingPrase;
import com.zalterix.sdk.meeting.model.MyShipAccount;
import com.zalterix.sdk.meeting.model.MyZoomAccount;
import com.zalterix.sdk.meeting.mvp.IView;
import com.zalterix.sdk.meeting.mvp.MeetingPresenter;
import com.zalterix.sdk.meeting.ui.activity.AC_NativeStartZoom;
import com.zalterix.sdk.meeting.ui.activity.AllMeetingsInCalendarActivity;
import com.zalterix.sdk.meeting.ui.activity.BuyMeetingRoomActivity;
import com.zalterix.sdk.meeting.ui.activity.MyHalfMeetingActivity;
import com.zalterix.sdk.meeting.ui.activity.ZoomAllMeetingsActivity;
import com.zalterix.sdk.meeting.ui.activity.ZoomSetMeetingNameActivity;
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
import com.zalterix.sdk.ui.pickerview.listener.CallBackListener;
import com.zalterix.sdk.ui.refresh.YXTRefreshLayout;
import com.zalterix.sdk.ui.util.ConfirmDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NativeZoomFragment extends YXTBaseFragment implements View.OnClickListener, IView {
    private final String TAG = NativeZoomFragment.class.getSimpleName();

    private static final int CALENDAR = 230;
    public NBSTraceUnit _nbs_trace;
    private Activity ins;
    private static long lasttime = 0;
    private boolean isFirstApplyPermission = true;
    private boolean IsMeetingNoAvalable = false, IsPhoneAvalable = true;
    private MyZoomAccount myZoomAccount;
    private MyShipAccount myShipAccount;
    private List<CommonMeeting> commonMeetingArrayList = new ArrayList<>();
    private MeetingPresenter presenter;
    private RelativeLayout zoom_meeting_plan;
    private LinearLayout re_anpai;
    private RelativeLayout zoom_meeting_recode;
    LinearLayout re_start;
    private RelativeLayout zoom_all_meetings;
    private FragmentManager fragmentManager;
    private NativeZoomPlanFragment nativeZoomPlanFragment = null;
    private NativeZoomRecordFragment nativeZoomRecordFragment = null;
    private LoadingZoomDialog loadingDialog;
    ImageView im_start_meeting;
    private int myCapacitys;
    private int maxCapacity;
    private boolean isPrivate = false;
    private String name = "", hostId = "";
    private YXTRefreshLayout mYXTRefreshLayout;
    private YXTPermissionsBuilder permissionsBuilder;
    private boolean ifClick = true;
    View loadingProgress;
    private String create_id = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Instrumentation begin and end calls bracket this method and must stay paired around the
        // inflation.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.zalterix.sdk.meeting.fragment.NativeZoomFragment", container);
        View view = inflater.inflate(R.layout.fragment_meeting_main, container, false);
        ins = getActivity();
        initSDKConfig();
        initView(view);
        // lasttime is static and shared by every instance, so it is reset here to force a full
        // load on this view's first onResume.
        lasttime = 0;
        presenter = new MeetingPresenter(this);
        UtilsCommon.logInfoUp(getActivity(), MeetingLogActionEnum.zoom_fragment.positionid, MeetingLogActionEnum.zoom_fragment.positionid, "", MeetingLogActionEnum.zoom_fragment.method, MeetingLogActionEnum.zoom_fragment.logtitle, MeetingLogActionEnum.zoom_fragment.logcontent, MeetingLogActionEnum.zoom_fragment.description);
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back press, not key repeats, closes the loading dialog. Returning
                // false leaves the key to the dialog's default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                return false;
            }
        });
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.zalterix.sdk.meeting.fragment.NativeZoomFragment");
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The builder is supplied later through providePermissionBuilder; results that arrive
        // before then are not forwarded.
        if (null != permissionsBuilder) {
            permissionsBuilder.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    /**
     * 初始化SDK配置（日历账户）
     */
    void initSDKConfig() {
        try {
            // A calendar account failure is only logged, so the fragment still loads without it.
            SystemCalendarUtils.initCalendarAccount(getActivity());
        } catch (Exception e) {
            Log.e(TAG, "initSDKConfig-", e);
        }

    }

    private void initView(View view) {
        loadingDialog = new LoadingZoomDialog(getActivity());
        // The dialog can be dismissed by back but not by tapping outside it.
        loadingDialog.setCanceledOnTouchOutside(false);

        loadingProgress = view.findViewById(R.id.progress_bar_meeting);

        mYXTRefreshLayout = view.findViewById(R.id.refreshLayout);
        mYXTRefreshLayout.setEnableLoadMore(false);
        mYXTRefreshLayout.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.e(TAG, "---onPullDownToRefresh----" + UrlZoom.getIns().getBaseApiUrl(getActivity()));
                Log.e(TAG, "---onPullDownToRefresh----" + UrlZoom.getIns().getDEFAULT_BASE_API_MALL(getActivity()));
                getcurrentaccount();
                getmymeetingaccount();
                // Pull-down also asks both child lists to reload. The room list is not re-fetched
                // here; only onResume fetches it.
                if (null != nativeZoomPlanFragment) {
                    nativeZoomPlanFragment.onPullDownToRefresh();
                }
                if (null != nativeZoomRecordFragment) {
                    nativeZoomRecordFragment.onPullDownToRefresh();
                }
                UtilsCommon.logInfoUp(getActivity(), MeetingLogActionEnum.meeting_refresh.positionid, MeetingLogActionEnum.meeting_refresh.positionid, "", MeetingLogActionEnum.meeting_refresh.method, MeetingLogActionEnum.meeting_refresh.logtitle, MeetingLogActionEnum.meeting_refresh.logcontent, MeetingLogActionEnum.meeting_refresh.description);


            }
        });

        im_start_meeting = view.findViewById(R.id.im_start_meeting);

        zoom_meeting_plan = view.findViewById(R.id.zoom_meeting_plan);
        zoom_meeting_recode = view.findViewById(R.id.zoom_meeting_recode);
        fragmentManager = getChildFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        nativeZoomPlanFragment = new NativeZoomPlanFragment();
        nativeZoomRecordFragment = new NativeZoomRecordFragment();
        // Both children share one container and are switched with show/hide, so each keeps its
        // state and loaded data across tab changes.
        beginTransaction.add(R.id.viewFrame_zoom, nativeZoomPlanFragment);
        beginTransaction.add(R.id.viewFrame_zoom, nativeZoomRecordFragment);
        //隐藏Fragment
        beginTransaction.hide(nativeZoomRecordFragment);
        beginTransaction.commit();
        zoom_meeting_plan.setSelected(true);

        re_start = view.findViewById(R.id.re_start);
        re_start.setOnClickListener(this);
        view.findViewById(R.id.re_join).setOnClickListener(this);
        re_anpai = view.findViewById(R.id.re_anpai);
        re_anpai.setOnClickListener(this);
        view.findViewById(R.id.zoom_all_Meeting).setOnClickListener(this);

        zoom_meeting_plan.setOnClickListener(this);
        zoom_meeting_recode.setOnClickListener(this);
        zoom_all_meetings = view.findViewById(R.id.zoom_all_meetings);
        zoom_all_meetings.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.zalterix.sdk.meeting.fragment.NativeZoomFragment");
        super.onResume();
        // Refreshes only when canRefresh is set, and then only if more than 60 000 ms have passed
        // since the last refresh or the needRefresh flag is raised. With lasttime at 0 the elapsed
        // time is huge, so the first resume always loads.
        if (((System.currentTimeMillis() - lasttime > 1 * 60 * 1000)
                || ConstantsZoomData.getIns().getNeedRefresh()) && ConstantsZoomData.getIns().getCanRefresh()) {
            getcurrentaccount();
            getmymeetingaccount();
            getRoomList();
            lasttime = System.currentTimeMillis();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.zalterix.sdk.meeting.fragment.NativeZoomFragment");
    }

    /**
     * Both the account request and the room-list request call this, and they can finish in either
     * order; whichever finishes second sees both pieces of data. A non-numeric capacity throws
     * from parseInt. The caller's catch then skips the rest of that caller's step.
     */
    private void initAllMeetings() {
        if (null != myZoomAccount) {
            myCapacitys = Integer.parseInt(myZoomAccount.getCapacity());
            // Rule shared with the schedule button: no shared rooms and a personal capacity of 3
            // or less means nothing to list. Capacity 4 shows the personal meetings, and capacity
            // 3 with rooms shows the last room.
            if (commonMeetingArrayList.isEmpty() && (myCapacitys <= 3)) {
                zoom_all_meetings.setVisibility(View.GONE);
            } else {
                zoom_all_meetings.setVisibility(View.VISIBLE);
                if (myCapacitys > 3) {
                    isPrivate = true;
                    hostId = myZoomAccount.getHostId();
                    name = myZoomAccount.getFullName();
                    maxCapacity = myCapacitys;

                } else {
                    // This branch is reached only when capacity is at most 3 and the list is not
                    // empty, so size() - 1 is a valid index.
                    CommonMeeting commonMeeting = commonMeetingArrayList.get(commonMeetingArrayList.size() - 1);
                    if (commonMeeting == null) {
                        // A null last room returns early, so isPrivate, hostId, name and
                        // maxCapacity keep their values from the previous call.
                        return;
                    }
                    isPrivate = false;
                    hostId = commonMeeting.getHostId();
                    name = commonMeeting.getName();
                    maxCapacity = commonMeeting.getCapacity();
                }
            }
        }

    }

    /**
     * 只有确定按钮的提示框
     *
     * @param title   标题
     * @param left    左边的按钮
     * @param content 文本内容
     */
    private void showCloseBuyMeetingDialog(String title, String left, String content) {
        // A single confirm button that only closes the dialog; touches outside do not close it.
        new MaterialDialog.Builder(getActivity())
                .canceledOnTouchOutside(false)
                .content(content)
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                }).show();
    }

    //会议购买提示
    private void showMeetingDialog(String title, String left, String content) {
        // The first button's listener only records the click for instrumentation. The second one
        // opens the purchase page.
        UtilsZoomTipDialog.showCommonMeetingDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                //非合规客户会议购买的地方
                UtilsCommon.logInfoUp(getActivity(), MeetingLogActionEnum.buy_meetingroom.positionid, MeetingLogActionEnum.buy_meetingroom.positionid, "", MeetingLogActionEnum.buy_meetingroom.method, MeetingLogActionEnum.buy_meetingroom.logtitle, MeetingLogActionEnum.buy_meetingroom.logcontent, MeetingLogActionEnum.buy_meetingroom.description);
                Intent intent = new Intent(getActivity(), MyHalfMeetingActivity.class);
                Bundle bundle = new Bundle();
                // The token is appended to the agent URL as a query parameter.
                bundle.putString("url", UrlZoom.getIns().getBase_Agent_Url(getActivity()) + UrlZoom.getIns().getHUIHUI_UPDATA() + "?token=" + ConstantsZoomData.getIns().getTOKEN());
                intent.putExtras(bundle);
                startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, title, left, content);
    }

    private void jumpToAllMeetingActivity(String viewType) {
        Intent intent = new Intent(getActivity(), ZoomAllMeetingsActivity.class);
        Bundle bundle = new Bundle();
        // The viewType string is used as the boolean extra's key, e.g. "isanpai" or
        // "isFromGuanli". hhAdmin is added only once the ship account has loaded.
        bundle.putBoolean(viewType, true);
        bundle.putSerializable("myZoomAccount", myZoomAccount);
        if (myShipAccount != null) {
            bundle.putBoolean("hhAdmin", myShipAccount.isHhAdmin());
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 管理会议
     */
    public void guanli() {
        try {
            // Nothing opens until both the meeting account and the current-user account have
            // loaded; the log entry is sent regardless. Exceptions are swallowed.
            if (myZoomAccount != null && myShipAccount != null) {
                //只有当主账号的hhAdmin = true才有权进入预约管理
                if (myShipAccount.isHhAdmin()) { //预约管理

                    int myCapacity = Integer.parseInt(myZoomAccount.getCapacity());
                    // An admin with no shared rooms is sent to name a room first. Request code 20
                    // and viewType 1 mark the call as coming from room management.
                    if (commonMeetingArrayList.isEmpty()) { //去设置会议名称

                        Intent intent = new Intent(getActivity(), ZoomSetMeetingNameActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("viewType", 1); //从会管过来的
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 20);

                    } else {  //跳转到预约管理

                        jumpToAllMeetingActivity("isFromGuanli");
                    }
                } else { //去设置会议名称

                    // Non-admins always go to the naming screen with the same request code and
                    // viewType.
                    Intent intent = new Intent(getActivity(), ZoomSetMeetingNameActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("viewType", 1); //从会管过来的
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 20);


                }
            }

            UtilsCommon.logInfoUp(getActivity(), MeetingLogActionEnum.meeting_room_manage.positionid, MeetingLogActionEnum.meeting_room_manage.positionid, "", MeetingLogActionEnum.meeting_room_manage.method, MeetingLogActionEnum.meeting_room_manage.logtitle, MeetingLogActionEnum.meeting_room_manage.logcontent, MeetingLogActionEnum.meeting_room_manage.description);
        } catch (Exception e) {
        }

    }

    /**
     * 常见问题
     */
    public void helpList() {
        UtilsCommon.logInfoUp(getActivity(), MeetingLogActionEnum.qa.positionid, MeetingLogActionEnum.qa.positionid, "", MeetingLogActionEnum.qa.method, MeetingLogActionEnum.qa.logtitle, MeetingLogActionEnum.qa.logcontent, MeetingLogActionEnum.qa.description);
        Intent intent = new Intent(getActivity(), BuyMeetingRoomActivity.class);
        intent.putExtra("title", getString(R.string.common_btn_fags));
        intent.putExtra("url", UrlZoom.getIns().getBase_Agent_Url(getActivity()) + UrlZoom.getIns().getHUIHUI_QA());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The phone check comes before everything else and blocks every button, tab switches
        // included, until a later account response sets IsPhoneAvalable back to true.
        if (!IsPhoneAvalable) {
            showDialog();
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // While no meeting account is usable, every click is swallowed silently, including the
        // plan and record tabs.
        if (IsMeetingNoAvalable) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        int i = v.getId();
        if (i == R.id.re_start) {//立即开始
            // Start-now needs a loaded meeting account. The permission check goes through the
            // presenter, and meetingCreate runs from the listener returned by getListener.
            if (null != myZoomAccount) {
                presenter.getContactPermission();
            }
            UtilsCommon.logInfoUp(getActivity(), MeetingLogActionEnum.meeting_start_now.positionid, MeetingLogActionEnum.meeting_start_now.positionid, "", MeetingLogActionEnum.meeting_start_now.method, MeetingLogActionEnum.meeting_start_now.logtitle, MeetingLogActionEnum.meeting_start_now.logcontent, MeetingLogActionEnum.meeting_start_now.description);

        } else if (i == R.id.re_join) {//加入会议
            if (myZoomAccount != null) {
                // Joining passes the meeting token and the full name; a null name becomes the text
                // "null" through the string concatenation.
                Intent intent = new Intent(getActivity(), AC_NativeStartZoom.class);
                Bundle params = new Bundle();
                params.putString("zoomToken", myZoomAccount.getToken());
                params.putString("fullname", myZoomAccount.getFullName() + "");
                intent.putExtras(params);
                startActivity(intent);
            }
            UtilsCommon.logInfoUp(getActivity(), MeetingLogActionEnum.meeting_join.positionid, MeetingLogActionEnum.meeting_join.positionid, "", MeetingLogActionEnum.meeting_join.method, MeetingLogActionEnum.meeting_join.logtitle, MeetingLogActionEnum.meeting_join.logcontent, MeetingLogActionEnum.meeting_join.description);


        } else if (i == R.id.re_anpai) {//预约会议

            try {
                if (myZoomAccount != null) {
                    int myCapacity = Integer.parseInt(myZoomAccount.getCapacity());
                    // Same rule as initAllMeetings: with no rooms and capacity 3 or less, a tip
                    // dialog replaces the scheduling screen. Capacity 3 gives the dialog, and
                    // capacity 4 opens scheduling.
                    if (commonMeetingArrayList.isEmpty() && (myCapacity <= 3)) {
                        showCloseBuyMeetingDialog(getString(R.string.common_btn_confirm), "", getActivity().getString(R.string.meeting_tips_alert_tip13));

                    } else {
                        jumpToAllMeetingActivity("isanpai");
                    }
                }

            } catch (Exception e) {
                Log.e(TAG, "e-e:", e);
            }
            UtilsCommon.logInfoUp(getActivity(), MeetingLogActionEnum.meeting_manage.positionid, MeetingLogActionEnum.meeting_manage.positionid, "", MeetingLogActionEnum.meeting_manage.method, MeetingLogActionEnum.meeting_manage.logtitle, MeetingLogActionEnum.meeting_manage.logcontent, MeetingLogActionEnum.meeting_manage.description);

        } else if (i == R.id.zoom_meeting_plan) {//即将开始
            switchLabel(0);
            UtilsCommon.logInfoUp(getActivity(), MeetingLogActionEnum.meetings.positionid, MeetingLogActionEnum.meetings.positionid, "", MeetingLogActionEnum.meetings.method, MeetingLogActionEnum.meetings.logtitle, MeetingLogActionEnum.meetings.logcontent, MeetingLogActionEnum.meetings.description);

        } else if (i == R.id.zoom_meeting_recode) {//会议记录
            switchLabel(1);
            UtilsCommon.logInfoUp(getActivity(), MeetingLogActionEnum.records.positionid, MeetingLogActionEnum.records.positionid, "", MeetingLogActionEnum.records.method, MeetingLogActionEnum.records.logtitle, MeetingLogActionEnum.records.logcontent, MeetingLogActionEnum.records.description);

        } else if (i == R.id.zoom_all_meetings) {//所有会议
            UtilsCommon.logInfoUp(getActivity(), MeetingLogActionEnum.meeting_history.positionid, MeetingLogActionEnum.meeting_history.positionid, "", MeetingLogActionEnum.meeting_history.method, MeetingLogActionEnum.meeting_history.logtitle, MeetingLogActionEnum.meeting_history.logcontent, MeetingLogActionEnum.meeting_history.description);
            Intent intent = new Intent(getActivity(), AllMeetingsInCalendarActivity.class);
            Bundle bundle = new Bundle();
            // These extras come from initAllMeetings; before it has run, they are false, empty
            // strings and 0.
            bundle.putBoolean("isprivate", isPrivate);//是否是个人会议
            bundle.putSerializable("myZoomAccount", myZoomAccount);
            bundle.putString("hostId", hostId);
            bundle.putString("name", name);
            bundle.putInt("capacity", maxCapacity);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Only 0 and 1 are handled; any other value changes nothing. Selection state and child
     * visibility are updated together so the tab and the content stay in step.
     */
    public void switchLabel(int i) {
        if (i == 0) {//即将开始
            zoom_meeting_plan.setSelected(true);
            zoom_meeting_recode.setSelected(false);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.show(nativeZoomPlanFragment);//显示某一个fragment
            fragmentTransaction.hide(nativeZoomRecordFragment);//隐藏某一个fragment
            fragmentTransaction.commit();

        } else if (i == 1) {//会议记录
            zoom_meeting_plan.setSelected(false);
            zoom_meeting_recode.setSelected(true);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.hide(nativeZoomPlanFragment);//隐藏某一个fragment
            fragmentTransaction.show(nativeZoomRecordFragment);//显示某一个fragment
            fragmentTransaction.commit();
        }
    }


    /**
     * 获取用户信息
     */
    private void getcurrentaccount() {
        OKHttpUtil.getInstance().get(getActivity(), CacheType.ONLY_NETWORK, UrlZoom.getIns().getDEFAULT_BASE_API_MALL(getActivity()) + "currentuser", null, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, HttpInfo httpInfo, String s, String headerString) {
                // Only 200 replaces the ship account; any other status or a null parse keeps the
                // previously loaded one.
                if (i != 200) {
                    return;
                }
                try {
                    MyShipAccount myShipAccount = HttpJsonZoomParser.getResponse(s, MyShipAccount.class);
                    if (myShipAccount != null) {
                        NativeZoomFragment.this.myShipAccount = myShipAccount;

                    }
                } catch (Exception e) {
                    Log.e(TAG, "onSuccess-", e);

                }

            }

            @Override
            public void onFailure(int i, HttpInfo httpInfo, String s, Throwable throwable) {


            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * @param responseString 网络上返回的字符串
     */
    private void dealCommonSuccess(String responseString) {//获取到主播账户信息
        try {
            String headerString = OKHttpUtil.getInstance().getHeadermap().toString();
            MyZoomAccount myZoomAccount = HttpJsonZoomParser.getResponse(responseString, MyZoomAccount.class);
            if (myZoomAccount != null) {
                NativeZoomFragment.this.myZoomAccount = myZoomAccount;
                initAllMeetings();
                // A parsed account without a host id still counts as unusable for meetings.
                if (NativeZoomFragment.this.myZoomAccount.getHostId() == null) {
                    IsMeetingNoAvalable = true;
                } else {
                    IsMeetingNoAvalable = false;
                }
            } else {
                // A null parse blocks the buttons just as a 400 does.
                IsMeetingNoAvalable = true;
            }
            // myCapacitys stays 0 until initAllMeetings parses an account, so start-now stays
            // disabled until then. Below 3 it is disabled; at exactly 3 it is enabled, even though
            // initAllMeetings still hides "all meetings" at 3 when there are no rooms.
            if (myCapacitys < 3) {
                // Removing the listener keeps taps on the row from reaching onClick. Line 505
                // restores it once capacity is sufficient.
                NativeZoomFragment.this.re_start.setOnClickListener(null);
                im_start_meeting.setClickable(false);
                im_start_meeting.setImageResource(R.drawable.meeting_start_sel);
            } else {
                im_start_meeting.setImageResource(R.drawable.meeting_start);
                NativeZoomFragment.this.re_start.setOnClickListener(this);
            }
        } catch (Exception e) {
            Log.e(TAG, "onSuccess:", e);
        }
    }

    /**
     * 获取用户个人的信息
     */
    private void getmymeetingaccount() {
        // The full-screen spinner shows only on the first load of a logged-in user. Later
        // refreshes rely on the pull-down indicator, and onFinish hides the spinner either way.
        if (myZoomAccount == null && ConstantsZoomData.getIns().getIsLogin()) {
            loadingProgress.setVisibility(View.VISIBLE);
        }
        OKHttpUtil.getInstance().get(getActivity(), CacheType.ONLY_NETWORK, UrlZoom.getIns().getDEFAULT_BASE_API_MALL(getActivity()) + "mymeetingaccount", null, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, HttpInfo httpInfo, String responseString, String headerString) {
                // Cleared on any response; it goes false again only for the specific 400
                // mobile-missing key below.
                IsPhoneAvalable = true;
                if (i == 200) {
                    dealCommonSuccess(responseString);
                    Log.e("check2", "mymeetingaccount statusCode= " + i);

                } else if (400 == i) {
                    // Any 400 marks the account unusable, whatever its error key.
                    IsMeetingNoAvalable = true;
                    // Resetting lasttime makes the next onResume reload instead of waiting out the
                    // one-minute window.
                    lasttime = 0;
                    try {

                        JSONObject ertrJsonObj = new JSONObject(responseString).getJSONObject("error");
                        String errorkey = ertrJsonObj.getString("key");
                        if (errorkey.contains("apis.meetingaccount.validation.mobile.NotBlank")) {//未绑定手机号
                            IsPhoneAvalable = false;
                        }

                    } catch (Exception e2) {
                        Log.e(TAG, "statusCode == 400-", e2);
                    }
                } else {
                    try {
                        // A 401 with the invalid-token key is handed to the host app's callback if
                        // one is registered. No retry happens here.
                        if (i == 401) {//返回401 需要重新获取token
                            JSONObject ertrJsonObj = new JSONObject(responseString).getJSONObject("error");
                            String errorkey = ertrJsonObj.getString("key");
                            if (errorkey.contains("global.token.invalid")) {
                                if (null != AppAccountZoomSdkBaseView.getZoomtokenInterfaceCallBack()) {
                                    AppAccountZoomSdkBaseView.getZoomtokenInterfaceCallBack().callbackZoomTokenInvalid(getActivity(), i, responseString);
                                }
                            }
                        }


                    } catch (Exception e2) {
                        Log.e(TAG, "statusCode == 401-", e2);
                    }

                }

            }

            @Override
            public void onFailure(int j, HttpInfo httpInfo, String s, Throwable throwable) {
                // The refresh indicator is stopped here and again in onFinish, so it ends on both
                // failure and completion.
                mYXTRefreshLayout.finishRefresh();//完成刷新
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mYXTRefreshLayout.finishRefresh();//完成刷新
                loadingProgress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The dialog cannot be closed with back. Confirming hands the bind-phone flow to the host
     * app's callback if one is registered.
     */
    public void showDialog() {
        ConfirmDialogUtil confirmDialogUtil = ConfirmDialogUtil.getInstance(ins);
        confirmDialogUtil.showConfirm(getString(R.string.meeting_tips_alert_tip19), getString(R.string.meeting_tips_alert_tip18), new String[]{getString(R.string.common_btn_done), getString(R.string.meeting_tips_alert_tip19)}, false, new CallBackListener() {
            @Override
            public void onFailure() {
                super.onFailure();
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                if (null != AppAccountZoomSdkBaseView.getBindPhoneConfirmCallBack()) {
                    AppAccountZoomSdkBaseView.getBindPhoneConfirmCallBack().bindphoneConfirmCallBack(getActivity());
                }


            }

            @Override
            public boolean isCanKeyBack() {
                return false;
            }
        });
    }

    //立即创建
    private void meetingCreate() {
        loadingProgress.setVisibility(View.VISIBLE);
        // The spinner shows for the whole create request, and onFinish hides it whatever the
        // outcome.
        Log.e("权限", "开始会议");
        Map<String, Object> params = new HashMap<>();
        // Fixed body for an instant meeting: type 1 with option_jbh enabled.
        params.put("type", 1);
        params.put("option_jbh", true);
        OKHttpUtil.getInstance().post(getActivity(), UrlZoom.getIns().getDEFAULT_BASE_API_MALL(getActivity()) + "meetings", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo httpInfo, String responseString, String headerString) {
                // Only 201 counts as a created meeting. For a 400, only the free-concurrency key
                // gets a dialog, and other 400 keys are silent. Any other status shows the generic
                // toast.
                if (statusCode == 201) {
                    try {
                        JSONObject jo = new JSONObject(responseString);
                        // The personal meeting id is the fallback. It is replaced only when the
                        // response has an "id" that is present and not JSON null.
                        create_id = myZoomAccount.getPmi();
                        if (!jo.isNull("id")) {
                            create_id = jo.getString("id");
                        }
                        ZoomUtils.startMeetingJust(getActivity(), loadingDialog, myZoomAccount.getToken(), myZoomAccount.getHostId(), create_id);
                    } catch (Exception e) {
                        Log.e(TAG, "onSuccess--", e);
                    }

                } else if (statusCode == 400) {
                    try {
                        JSONObject ertrJsonObj = new JSONObject(responseString).getJSONObject("error");
                        String errorkey = ertrJsonObj.getString("key");
                        if ("apis.meeting.validation.freeconcurrent.exceeded".equals(errorkey)) {//超出免费并发会议数
                            showCloseBuyMeetingDialog(getString(R.string.common_btn_done), "", getActivity().getString(R.string.meeting_tips_alert_tip23));
                        }

                    } catch (Exception e2) {
                        Log.e(TAG, "statusCode == 400-", e2);
                    }

                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.meeting_tips_alert_tip20), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo httpInfo, String responseString, Throwable throwable) {
                Log.e("TAG", "meetingCreate--AC_NativeZoom-" + "onFailure-statusCode:responseString--: " + statusCode
                        + ":" + responseString);
                // The 400 handling repeats onSuccess, so the concurrency dialog appears whichever
                // callback delivers that status.
                if (statusCode == 400) {
                    try {
                        JSONObject ertrJsonObj = new JSONObject(responseString).getJSONObject("error");
                        String errorkey = ertrJsonObj.getString("key");
                        if ("apis.meeting.validation.freeconcurrent.exceeded".equals(errorkey)) {//超出免费并发会议数
                            showCloseBuyMeetingDialog(getString(R.string.common_btn_done), "", getActivity().getString(R.string.meeting_tips_alert_tip23));
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "onFailure-", e);
                    }
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.meeting_tips_alert_tip20), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mYXTRefreshLayout.finishRefresh();//完成刷新
                loadingProgress.setVisibility(View.GONE);
            }
        });

    }

    private void getRoomList() {
        OKHttpUtil.getInstance().get(getActivity(), CacheType.ONLY_NETWORK, UrlZoom.getIns().getDEFAULT_BASE_API_MALL(getActivity()) + "meetingrooms?isAll=1", null, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, HttpInfo httpInfo, String s, String headerString) {
                if (i == 200) {
                    try {

                        CommonMeetingPrase commonMeetingPrase = HttpJsonZoomParser.getResponse(s, CommonMeetingPrase.class);
                        if (commonMeetingPrase != null) {
                            ArrayList<CommonMeeting> commonMeetingArrayList = commonMeetingPrase.getDatas();
                            // The old list is cleared before the null check, so a response without
                            // datas leaves the list empty. initAllMeetings is then not re-run, and
                            // the visibility set earlier stays.
                            NativeZoomFragment.this.commonMeetingArrayList.clear();
                            if (commonMeetingArrayList != null) {
                                NativeZoomFragment.this.commonMeetingArrayList.addAll(commonMeetingArrayList);
                                initAllMeetings();


                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "onSuccess-e-", e);
                    }

                }

            }


            @Override
            public void onFailure(int i, HttpInfo httpInfo, String s, Throwable throwable) {
                Log.e("TAG", "getRoomList--AC_NativeZoom-" + "onFailure-statusCode:responseString--: " + i + ":" + s);
            }

            @Override
            public void onFinish() {
                Log.e("onFinish", "getRoomList--AC_NativeZoom");
                super.onFinish();
            }
        });
    }

    @Override
    public void providePermissionBuilder(YXTPermissionsBuilder permissionsBuilder) {

        this.permissionsBuilder = permissionsBuilder;
    }

    @Override
    public CommonInitListener getListener() {
        return new CommonInitListener() {
            // Debounce: the first success runs meetingCreate and closes ifClick for 1500 ms. A
            // second success 500 ms later is ignored, while one at 1600 ms creates another
            // meeting. The Handler is bound to the looper of the thread this runs on.
            @Override
            public void onSuccess() {
                if (ifClick) {
                    meetingCreate();
                }
                ifClick = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ifClick = true;
                    }
                }, 1500);
            }

            @Override
            public void onFailure() {

            }
        };
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public Object getContextObject() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }


    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.zalterix.sdk.meeting.fragment.NativeZoomFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.zalterix.sdk.meeting.fragment.NativeZoomFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
