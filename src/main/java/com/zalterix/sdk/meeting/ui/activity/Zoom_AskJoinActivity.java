package com.zalterix.sdk.meeting.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.adapter.ZoomAskUsersAdapter;
import com.zalterix.sdk.meeting.listener.HostSelectedListener;
import com.zalterix.sdk.meeting.model.ZoomUsers;
import com.zalterix.sdk.meeting.model.ZoomUsersPrase;
import com.zalterix.sdk.meeting.urlconfig.ConstantsZoomData;
import com.zalterix.sdk.meeting.urlconfig.UrlZoom;
import com.zalterix.sdk.meeting.util.HttpJsonZoomParser;
import com.zalterix.sdk.meeting.util.MeetingLogActionEnum;
import com.zalterix.sdk.meeting.util.UtilsCommon;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/***
 * 添加参会人员
 */

public class Zoom_AskJoinActivity extends BaseZoomActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    public NBSTraceUnit _nbs_trace;
    private final String TAG = Zoom_AskJoinActivity.class.getSimpleName();

    private SearchView searchView;
    private PullToRefreshListView main_contacts_pull_refresh_list;
    private ArrayList<ZoomUsers> mDatas = new ArrayList<>();
    private ListView listView;
    private ZoomAskUsersAdapter zoomAskUsersAdapter = null;
    /**
     * Keys are matched against each fetched user's getPid() in dealWithList. The same instance is
     * handed to the adapter and put into the result bundle.
     */
    private HashMap<String, ZoomUsers> mapSel = new HashMap<String, ZoomUsers>();

    private TextView tv_share;
    private RelativeLayout share_rlt;
    private boolean isShare = false, isOnly = false;
    private String confid;
    private boolean isEmpty = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        // Extras are read on first creation. When a saved state exists the fields are restored
        // from it instead.
        {
            Bundle extras = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
            if (extras != null) {
                if (extras.containsKey("mapSel")) {
                    // A present key holding null leaves mapSel null, which the later null checks
                    // allow for.
                    mapSel = (HashMap<String, ZoomUsers>) extras.getSerializable("mapSel");
                }
                if (extras.containsKey("confid")) {
                    confid = extras.getString("confid");
                }
                if (extras.containsKey("isShare")) {
                    isShare = extras.getBoolean("isShare");
                }
                if (extras.containsKey("isOnly")) {
                    isOnly = extras.getBoolean("isOnly");
                }
            }
        }

        setTitle(getResources().getString(R.string.meeting_arrange_meeting_lab_invitemembers));

        searchView = (SearchView) findViewById(R.id.searchView);

        main_contacts_pull_refresh_list = (PullToRefreshListView) findViewById(R.id.main_contacts_pull_refresh_list);
        main_contacts_pull_refresh_list.setScrollingWhileRefreshingEnabled(true);
        main_contacts_pull_refresh_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Pull gestures are off, so the list is filled only by getUsersList and by submitted
        // searches.
        main_contacts_pull_refresh_list.setPullToRefreshEnabled(false);
        main_contacts_pull_refresh_list.setOnRefreshListener(this);
        listView = main_contacts_pull_refresh_list.getRefreshableView();
        tv_share = (TextView) findViewById(R.id.tv_share);
        zoomAskUsersAdapter = new ZoomAskUsersAdapter(this, mDatas, mapSel);
        zoomAskUsersAdapter.setOnly(isOnly);
        listView.setAdapter(zoomAskUsersAdapter);
        // Selecting a host ends the screen through goBack, so it only leaves when the selection is
        // non-empty.
        zoomAskUsersAdapter.setHostSelectedListener(new HostSelectedListener() {
            @Override
            public void hostSelectedCallback() {
                goBack();
            }
        });
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(getResources().getString(R.string.meeting_invite_lab_nodata));
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Shown whenever the adapter has no rows, including before the first response and after a
        // search with no matches.
        listView.setEmptyView(linearLayout);
        zoomAskUsersAdapter.setZoomAskUsersAdapterClickCallBack(new ZoomAskUsersAdapter.ZoomAskUsersAdapterClickCallBack() {
            @Override
            public void zoomAskUsersAdapterClickCallBackMethod(int sizeMap) {
                // sizeMap is the current selection count. For 3 selected the label reads
                // "<done>(3)"; at zero it is the bare label. In share mode the bottom share text
                // is updated instead of the toolbar button.
                if (sizeMap > 0) {
                    if (isShare) {
                        tv_share.setText(getResources().getString(R.string.commmon_share) + "(" + sizeMap + ")");
                    } else {
                        setToolBarRightText(getResources().getString(R.string.common_btn_done) + "(" + sizeMap + ")", R.color.skin_nav_normal_color);
                    }

                } else {
                    if (isShare) {
                        tv_share.setText(getString(R.string.commmon_share));
                    } else {
                        setToolBarRightText(getResources().getString(R.string.common_btn_done), R.color.skin_nav_normal_color);
                    }

                }
            }
        });

        //设置右按钮
        if (mapSel != null && mapSel.size() > 0) {
            setToolBarRightText(getResources().getString(R.string.common_btn_done) + "(" + mapSel.size() + ")", R.color.skin_nav_normal_color);
        } else {
            setToolBarRightText(getResources().getString(R.string.common_btn_done), R.color.skin_nav_normal_color);
        }


        // A preselection sends the modify log action, otherwise the invite action.
        if (mapSel != null && mapSel.size() > 0) {
            UtilsCommon.logInfoUp(this, MeetingLogActionEnum.modify_attendee.positionid, MeetingLogActionEnum.modify_attendee.positionid, "", MeetingLogActionEnum.modify_attendee.method, MeetingLogActionEnum.modify_attendee.logtitle, MeetingLogActionEnum.modify_attendee.logcontent, MeetingLogActionEnum.modify_attendee.description);
            isEmpty = false;
        } else {
            UtilsCommon.logInfoUp(this, MeetingLogActionEnum.invite_attendee.positionid, MeetingLogActionEnum.invite_attendee.positionid, "", MeetingLogActionEnum.invite_attendee.method, MeetingLogActionEnum.invite_attendee.logtitle, MeetingLogActionEnum.invite_attendee.logcontent, MeetingLogActionEnum.invite_attendee.description);
            isEmpty = true;

        }

        //保存
        setToolBarRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("mapSel", mapSel);
                bundle.putString("confid", confid);
                intent.putExtras(bundle);
                Zoom_AskJoinActivity.this.setResult(RESULT_OK, intent);

                UtilsCommon.logInfoUp(Zoom_AskJoinActivity.this, MeetingLogActionEnum.confirm_attendee.positionid, MeetingLogActionEnum.confirm_attendee.positionid, "", MeetingLogActionEnum.confirm_attendee.method, MeetingLogActionEnum.confirm_attendee.logtitle, MeetingLogActionEnum.confirm_attendee.logcontent, MeetingLogActionEnum.confirm_attendee.description);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return true;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves SearchView's default submit handling in place.
                QuryUsersList(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only clearing the text reloads the full list; typing alone does not search until
                // submit.
                if ("".equals(newText)) {//实时显示
                    getUsersList();
                }
                return false;
            }
        });
        // Must be assigned before onResume, which reads it.
        share_rlt = (RelativeLayout) findViewById(R.id.share_rlt);

        getUsersList();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("mapSel", mapSel);
        outState.putString("confid", confid);
        outState.putBoolean("isShare", isShare);
        outState.putBoolean("isOnly", isOnly);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_meeting_invate_join;
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();

        // Share mode hides the toolbar button. A tap on the share bar goes through onClick to
        // goBack.
        if (isShare) {
            share_rlt.setVisibility(View.VISIBLE);
            share_rlt.setOnClickListener(this);
            showRightTv(false);

        } else {
            share_rlt.setVisibility(View.GONE);
            showRightTv(true);
        }


        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The base class handles its own clicks first; the share bar check runs afterwards.
        super.onClick(v);
        if (v.getId() == R.id.share_rlt) {
            goBack();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 返回
     */
    private void goBack() {
        // With a null or empty selection a toast is shown and the screen stays open.
        if (mapSel == null || mapSel.size() == 0) {
            Toast.makeText(this, getString(R.string.meeting_tips_toast_tip32), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("mapSel", mapSel);
            bundle.putString("confid", confid);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void QuryUsersList(String str) {
        loadingDialog.show();
        HashMap<String, ArrayList<ZoomUsers>> datas = new HashMap<String, ArrayList<ZoomUsers>>();
        datas.put("datas", new ArrayList<ZoomUsers>());
        try {
            // Encoding keeps spaces and reserved characters intact inside the query string. If it
            // fails, the raw text is sent.
            str = URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "QuryUsersList-", e);
        }

        // Source "103" uses a GET on the org path. Every other source POSTs a body whose "datas"
        // entry is an empty list.
        if (ConstantsZoomData.getIns().getSource().equals("103")) {
            String operation = "orgs/" + ConstantsZoomData.getIns().getORGID() + "/orgusers/search?key=" + str;
            OKHttpUtil.getInstance().get(instance, UrlZoom.getIns().getBaseApiUrl(this) + operation,
                    null, textHttpResponseHandler);
        } else {
            String operation = "users/search?scope=1&key=" + str;
            OKHttpUtil.getInstance().post(instance, UrlZoom.getIns().getBaseApiUrl(this) + operation,
                    datas, textHttpResponseHandler);
        }

    }


    private void getUsersList() {
        loadingDialog.show();
        HashMap<String, ArrayList<ZoomUsers>> datas = new HashMap<String, ArrayList<ZoomUsers>>();
        datas.put("datas", new ArrayList<ZoomUsers>());
        if (ConstantsZoomData.getIns().getSource().equals("103")) {
            // Only the first 500 users are requested. No further pages are fetched, because
            // pull-up refresh does nothing.
            String operation = "orgs/" + ConstantsZoomData.getIns().getORGID() + "/orgusers/search?direction=asc&limit=500&offset=0";
            OKHttpUtil.getInstance().get(instance, UrlZoom.getIns().getBaseApiUrl(this) + operation,
                    null, textHttpResponseHandler);

        } else {
            String operation = "users/search?scope=1&limit=500&offset=0";
            OKHttpUtil.getInstance().post(instance, UrlZoom.getIns().getBaseApiUrl(this) + operation,
                    datas, textHttpResponseHandler);
        }


    }

    /**
     * Shared by the list and search requests, so the success that arrives last decides what is
     * shown.
     */
    private TextHttpResponseHandler textHttpResponseHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, HttpInfo info, String responseString, String originalResponse) {
            Log.e("TAG", "getRoomList--AC_NativeZoom-onSuccess-statusCode:responseString--: " + statusCode + ":" + responseString);
            // Other status codes are ignored here; onFinish still closes the dialog.
            if (statusCode == 200) {
                getInfoSuccess(responseString);
            }
        }

        @Override
        public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable error) {
            Log.e("TAG", "getUsersList-onFailure--onFailure-statusCode:responseString--: " + statusCode + ":" + responseString);
        }

        @Override
        public void onFinish() {
            Log.e("onFinish", "getRoomList--AC_NativeZoom");
            super.onFinish();
            // Runs after both success and failure, so the dialog shown by either request is always
            // closed.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    };

    private void getInfoSuccess(String result) {
        try {
            ZoomUsersPrase zoomUsersPrase = HttpJsonZoomParser.getResponse(result, ZoomUsersPrase.class);
            // A null parse result or a null data list leaves the current rows untouched.
            if (zoomUsersPrase != null && zoomUsersPrase.getDatas() != null) {
                ArrayList<ZoomUsers> tmp = zoomUsersPrase.getDatas();
                // Cleared first because dealWithList appends to mDatas rather than replacing it.
                mDatas.clear();
                dealWithList(tmp);
                zoomAskUsersAdapter.setmListData(mDatas);
                zoomAskUsersAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.e(TAG, "onSuccess", e);
        }
    }

    // 标记已选中的人员
    private void dealWithList(ArrayList<ZoomUsers> tmp) {
        // For source "503", pid and image url are copied from id and headPictureUrl before the
        // lookup, so selection keys match on pid as for other sources.
        if (ConstantsZoomData.getIns().getSource().equals("503")) {
            for (ZoomUsers companyArrayList : tmp) {
                companyArrayList.setPid(companyArrayList.getId());
                companyArrayList.setImageUrl(companyArrayList.getHeadPictureUrl());
                // Only sets the flag. Users not in mapSel keep whatever value the parser gave
                // them.
                if (mapSel != null && mapSel.containsKey(companyArrayList.getPid())) {
                    companyArrayList.setSel(true);
                }
            }
        } else {
            for (ZoomUsers companyArrayList : tmp) {
                if (mapSel != null && mapSel.containsKey(companyArrayList.getPid())) {
                    companyArrayList.setSel(true);
                }
            }
        }
        mDatas.addAll(tmp);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        getUsersList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Finishes without calling setResult, so the caller receives RESULT_CANCELED
                // unless a result was already set.
                finish();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
