package com.zalterix.sdk.course.download.ipad;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.YXTBaseSkinActivity;
import com.zalterix.sdk.course.download.DownloadInnerManager;
import com.zalterix.sdk.course.download.DownloadStatus;
import com.zalterix.sdk.course.download.R;
import com.zalterix.sdk.course.download.bean.DownloadTaskInfo;
import com.zalterix.sdk.course.download.db.DownLoadDBHelperDaoImp;
import com.zalterix.sdk.course.download.logic.DownLoadLogic;
import com.zalterix.sdk.course.download.logic.PlayLogic;
import com.zalterix.sdk.course.download.utils.FileEnDecryptManager;
import com.zalterix.sdk.course.download.utils.FileUtil;
import com.zalterix.sdk.course.download.utils.SDCardUtil;
import com.zalterix.sdk.course.download.utils.VolumeUtil;
import com.zalterix.sdk.course.download.weight.DownloadListViewCompat;
import com.zalterix.sdk.course.lib.bean.DocTokenInfo;
import com.zalterix.sdk.course.lib.utils.CourseLogUtil;
import com.zalterix.sdk.course.lib.utils.LogActionEnum;
import com.zalterix.sdk.course.lib.utils.LogDetailUtils;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.zalterix.sdk.ui.navigation.NavigationIPadView;
import com.zalterix.sdk.ui.pickerview.listener.CallBackListener;
import com.zalterix.sdk.ui.util.ConfirmDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :下载课程详情页面（包括已下载和未下载）
 */

public class DownLoadIpadItemActivity extends YXTBaseSkinActivity implements DownLoadLogic.RefreshUI {
    /**
     * what codes for handler messages: delete one part, delete everything, notify PlayLogic of
     * deleted tasks, and plain redraw.
     */
    private static final int MSG_DELETE_ALL = 100;
    private static final int MSG_DELETE_CALLBACK = 102;
    private static final int MSG_DELETE_OTHER = 1;
    private static final int MSG_JUST_REFRESH = 111;
    public NBSTraceUnit _nbs_trace;
    private DownLoadIpadItemAdappter downLoadItemAdapter;
    private DownloadListViewCompat listView;
    private boolean selectedAll = false;
    /**
     * Each toast is kept so the previous one can be cancelled before a new one is shown, which
     * stops repeated taps from stacking messages.
     */
    private Toast alertPathToast, alertDeleteToast;
    private NavigationIPadView navigationView;
    private TextView tvRestore, tvEdit, tvSelectAll;
    private DownloadIpadSpringProgressView spView;
    private TextView tvDelete;
    private List<DownloadTaskInfo> downItemList;
    private DownLoadDBHelperDaoImp db;
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            int id = v.getId();
            if (id == R.id.tv_select_all) {
                selectAllTasks();
                updateDeleteTaskView();
            } else if (id == R.id.tv_delete) {
                deleteTasks();
                updateDeleteTaskView();
            }
            NBSActionInstrumentation.onClickEventExit();
        }

    };
    private LinearLayout llEditLayout, llSwitchLayout;
    private LinearLayout llSdStore;
    private boolean isDeleting = false;
    private TextView tvBottom, tvTips;
    /**
     * Mirrors the bottom button label: true means it reads "suspend all" and a tap pauses
     * everything.
     */
    private boolean isAllTaskStarting = false;
    private DownloadInnerManager downLoadInnerManager;
    private Dialog startDialog, startAllDialog;
    private ProgressDialog mProgressDialog;
    private DownLoadIpadItemAdappter.PackageAllTaskFinishedListener listener = new DownLoadIpadItemAdappter.PackageAllTaskFinishedListener() {
        @Override
        public void onAllTaskFinished() {
            finish();
        }
    };
    private DownLoadIpadItemAdappter.RefreshDeleteViewListener refreshDeleteViewListener = new DownLoadIpadItemAdappter.RefreshDeleteViewListener() {
        @Override
        public void onDeleteCountChanged() {
            updateDeleteTaskView();
        }
    };
    private String taskListType = "unfinishedDownloadTask";
    /**
     * Built with the no-argument constructor while the activity is being constructed, so it runs
     * on the main thread. The delete worker thread posts here to touch views and the adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case MSG_DELETE_OTHER:
                    deleteOther(msg);
                    break;
                case MSG_DELETE_ALL:
                    deleteAll();
                    break;
                case MSG_DELETE_CALLBACK:
                    // msg.obj is the deletedList built by the delete methods. The cast is
                    // unchecked, so only the List type is verified at this assignment.
                    List<DownloadTaskInfo> downloadTaskInfos = cast(msg.obj);
                    PlayLogic.getIns().deleteTask(DownLoadIpadItemActivity.this, downloadTaskInfos);
                    break;
                case MSG_JUST_REFRESH:
                    downLoadItemAdapter.notifyDataSetChanged();
                    break;
                default:

            }

        }
    };
    private String packageId = "";
    private String packageTitle = "";
    private DownLoadIpadItemAdappter.CourseTasksAllStatusChangedListener courseTasksAllStatusChangedListener = new DownLoadIpadItemAdappter.CourseTasksAllStatusChangedListener() {
        @Override
        public void onAllTaskInPausedStatus() {
            changeStartAllView();
        }

        @Override
        public void onAllTaskInStartStatus() {
            isAllTaskStarting = true;
            tvBottom.setEnabled(true);
            tvBottom.setVisibility(View.VISIBLE);
            tvBottom.setText(getString(R.string.course_downloading_btn_suspend_all));
        }

        @Override
        public void onAllTaskInFinishStatus() {
            tvBottom.setEnabled(true);
            tvBottom.setVisibility(View.GONE);
        }
    };
    private DownLoadIpadItemAdappter.SdCardStoreChangedListener sdCardStoreChangedListener = new DownLoadIpadItemAdappter.SdCardStoreChangedListener() {
        @Override
        public void changeSdcardStore() {
            // Matches onCreate(): the storage bar is shown and kept current only when the download
            // platform value is 0.
            if (DownloadInnerManager.getDownloadSession().getDownloadPlatform() == 0) {
                refreshSdCardStore();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate() and ends with activityCreateEndIns() as the last
        // step of this method.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_download_ipad_activity_item);

        // db must be set before initData(), which reads from it.
        db = DownLoadDBHelperDaoImp.getInstance(getApplicationContext());
        // 创建Logic
        downLoadInnerManager = DownloadInnerManager.getInstance(getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread());

        //taskListType:任务列表类型;packageId:包ID;packageTitle:设置该页面title;
        if (getIntent() != null && getIntent().hasExtra("taskStatusType")) {
            taskListType = getIntent().getStringExtra("taskStatusType");
            if (taskListType.equals("finishedDownloadTask")) {
                packageId = getIntent().getStringExtra("packageId");
                packageTitle = getIntent().getStringExtra("packageTitle");
                LogDetailUtils.logInfoActionUp(LogActionEnum.downloadThree);
            } else {
                packageTitle = getString(R.string.course_download_label_caching);
                LogDetailUtils.logInfoActionUp(LogActionEnum.downloadTwoacess);
            }
        }
        // Paired with unRegisterRefreshUI() in onDestroy(), so refresh() stops reaching this
        // activity once it is destroyed.
        DownLoadLogic.getIns().registerRefreshUI(this);
        initDeleteDialog();
        // Loads downItemList before the adapter is built from it below. A taskListType matching
        // neither branch leaves the list null.
        initData();
        // 初始化视图
        listView = (DownloadListViewCompat) findViewById(R.id.list_download_item);
        tvRestore = (TextView) findViewById(R.id.tv_task_sd_store);

        tvTips = (TextView) findViewById(R.id.tv_task_tips);
        llSdStore = (LinearLayout) findViewById(R.id.ll_task_sd_store);
        tvBottom = (TextView) findViewById(R.id.tv_task_switch);
        llEditLayout = (LinearLayout) findViewById(R.id.ll_bottom_edit);
        llSwitchLayout = (LinearLayout) findViewById(R.id.ll_switch_operate);
        tvDelete = (TextView) findViewById(R.id.tv_delete);

        downLoadItemAdapter = new DownLoadIpadItemAdappter(this, listView, downItemList, sdCardStoreChangedListener, courseTasksAllStatusChangedListener);
        downLoadItemAdapter.registerPackageAllTaskFinishedListener(listener);
        downLoadItemAdapter.registerRefreshDeleteViewListener(refreshDeleteViewListener);

        listView.setAdapter(downLoadItemAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                DownloadTaskInfo downloadTaskInfo = downLoadItemAdapter.getCurrentData().get(position);
                if (downloadTaskInfo == null) {
                    // Exits the click trace before the early return, so every enter call is
                    // matched by an exit.
                    NBSActionInstrumentation.onItemClickExit();
                    return;
                }
                if (downLoadItemAdapter.getEditMode()) {
                    operateEditMode(downloadTaskInfo);
                } else {
                    operatePlayMode(downloadTaskInfo);
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        //根据课程状态初始化底部按钮
        if (downLoadItemAdapter.getCourseStatus() == 5) {
            tvBottom.setVisibility(View.VISIBLE);
            isAllTaskStarting = false;
            tvBottom.setText(getString(R.string.course_downloading_btn_start_all));
        } else if (downLoadItemAdapter.getCourseStatus() == 4
                || downLoadItemAdapter.getCourseStatus() == 6) {
            tvBottom.setVisibility(View.VISIBLE);
            isAllTaskStarting = true;
            tvBottom.setText(getString(R.string.course_downloading_btn_suspend_all));
        } else {
            tvBottom.setVisibility(View.GONE);
        }
        tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Disabled until changeStartAllView() or a status listener enables it again, so
                // repeated taps cannot start or stop twice.
                tvBottom.setEnabled(false);
                if (!isAllTaskStarting) {
                    // The label is switched before the network check. When there is no network or
                    // mobile data is declined, changeStartAllView() puts the start label back.
                    tvBottom.setText(getString(R.string.course_downloading_btn_suspend_all));
                    verifyNetworkStartAll();
                    LogDetailUtils.logInfoActionUp(LogActionEnum.downloadTwostartall);
                } else {
                    tvBottom.setText(getString(R.string.course_downloading_btn_start_all));
                    stopAll();
                    LogDetailUtils.logInfoActionUp(LogActionEnum.downloadTwopauseall);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        tvSelectAll = (TextView) findViewById(R.id.tv_select_all);
        tvSelectAll.setOnClickListener(mClickListener);
        tvDelete.setOnClickListener(mClickListener);
        spView = (DownloadIpadSpringProgressView) findViewById(R.id.progress_task);
        navigationView = (NavigationIPadView) findViewById(R.id.navigationView);
        navigationView.getCenterTvTitle().setText(packageTitle);
        tvEdit = navigationView.getRight1Tv();
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setText(getResources().getString(R.string.common_btn_edit));
        // A platform value of 1 shows the tips text and hides the storage bar; any other value
        // shows the bar and fills it in right away.
        if (DownloadInnerManager.getDownloadSession().getDownloadPlatform() == 1) {
            tvTips.setVisibility(View.VISIBLE);
            llSdStore.setVisibility(View.GONE);
        } else {
            tvTips.setVisibility(View.GONE);
            llSdStore.setVisibility(View.VISIBLE);
            refreshSdCardStore();
        }
        // Called after the adapter exists, because stopAll() reads the adapter's current data.
        checkNetworkStatus();
        navigationView.setOnBarClickListener(new NavigationIPadView.OnBarClickListener() {
            @Override
            public void onBarLeft1Back(View v) {
                if (isDeleting) {
                    return;
                }
                DownLoadIpadItemActivity.this.finish();
            }

            @Override
            public void onBarLeft2Back(View v) {

            }

            @Override
            public void onBarRight1Tv(View v) {
                editTask();
            }

            @Override
            public void onBarRight2Btn(View v) {

            }

            @Override
            public void onBarRight3Btn(View v) {

            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initData() {
        if (taskListType.equals("finishedDownloadTask")) {
            // Loads only the given package's tasks, passing 15, the same value treated as playable
            // in operatePlayMode().
            downItemList = db.getPackageTask(DownloadInnerManager.getDownloadSession().getUserId(), packageId, 15);
        } else if (taskListType.equals("unfinishedDownloadTask")) {
            downItemList = db.getAllUnfinishedTask(DownloadInnerManager.getDownloadSession().getUserId());
        }
    }

    /**
     * Used space is total minus available. For example, 64 GB total and 20 GB available show 44 GB
     * used next to 20 GB free, with the bar's maximum set to the total.
     */
    private void refreshSdCardStore() {
        long availableCount = SDCardUtil.getInstance(this).getAvailableBytesForSDCard();
        long totalBytes = SDCardUtil.getInstance(this).getTotalBytesForSDCard();
        spView.setCurrentCount(totalBytes - availableCount);
        spView.setCurrent(totalBytes - availableCount);
        spView.setMaxCount(totalBytes);

        long era = totalBytes - availableCount;
        tvRestore.setText(String.format(getString(R.string.course_download_label_usedavailable),
                VolumeUtil.ByteConversionGBMBKB(era),
                VolumeUtil.ByteConversionGBMBKB(availableCount)));

    }


    /**
     * Returns true only when downloads were started directly. A null status returns false without
     * changing the view. Mobile types ask first through showStartAllDialog().
     */
    private boolean verifyNetworkStartAll() {
        CommitteeNetworkStatus netStatus = NetWorkUtils.getInstance(this).nowNetStatus(this);

        if (null == netStatus) {
            return false;
        }
        //无网络或者网络切换的过程
        if (netStatus == CommitteeNetworkStatus.NO_NETWORK ||
                netStatus == CommitteeNetworkStatus.OUTAGE) {
            changeStartAllView();
            return false;
        }


        //移动网络提示是否使用流量
        else if (netStatus == CommitteeNetworkStatus.MOBILE ||
                netStatus == CommitteeNetworkStatus.MOBILE_2G ||
                netStatus == CommitteeNetworkStatus.MOBILE_3G ||
                netStatus == CommitteeNetworkStatus.MOBILE_WAP) {
            showStartAllDialog();
            return false;
        }
        //非移动网络直接开始下载
        startDownLoad();
        return true;
    }


    /**
     * Built once and reused. A call while it is already showing does nothing. Continue starts the
     * downloads and sets the network type to 1; pause sets it to 0. checkNetworkStatus() skips
     * pausing only when the value is 1.
     */
    private void showStartDialog() {
        try {
            if (startDialog == null) {
                startDialog = ConfirmDialogUtil.getInstance(this).showConfirm(getString(R.string.common_msg_prompt),
                        getString(R.string.course_downloading_msg_currently_continue), new String[]{
                                getString(R.string.common_btn_pause),
                                getString(R.string.common_btn_continue)}, false, new CallBackListener() {
                            @Override
                            public void onSuccess(String code) {

                            }

                            @Override
                            public void onSuccess() {
                                if (startDialog != null) {
                                    startDialog.cancel();
                                }
                                startDownLoad();
                                DownloadInnerManager.getInstance(getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).setDownloadNetworkType(1);
                            }

                            @Override
                            public void onFailure() {
                                if (startDialog != null) {
                                    startDialog.cancel();
                                }
                                DownloadInnerManager.getInstance(getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).setDownloadNetworkType(0);
                            }
                        });
            } else if (startDialog.isShowing()) {
                return;
            }
            if (startDialog != null && !startDialog.isShowing()) {
                startDialog.show();
            }
        } catch (Exception e) {
            CourseLogUtil.e("DownLoadItemActivity", "showStartAllDialog-e: ", e);
        }
    }

    /**
     * Same reuse rules as showStartDialog(). Declining here also restores the bottom button
     * through changeStartAllView().
     */
    private void showStartAllDialog() {
        try {
            if (startAllDialog == null) {
                startAllDialog = ConfirmDialogUtil.getInstance(this).showConfirm(getString(R.string.common_msg_prompt),
                        getString(R.string.course_downloading_msg_currently_continue), new String[]{
                                getString(R.string.common_btn_pause),
                                getString(R.string.common_btn_continue)}, false, new CallBackListener() {
                            @Override
                            public void onSuccess(String code) {

                            }

                            @Override
                            public void onSuccess() {
                                LogDetailUtils.logInfoActionUp(LogActionEnum.downloadTwoToastUseMobleFlow);
                                if (startAllDialog != null) {
                                    startAllDialog.cancel();
                                }
                                startDownLoad();
                                DownloadInnerManager.getInstance(getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).setDownloadNetworkType(1);
                            }

                            @Override
                            public void onFailure() {
                                LogDetailUtils.logInfoActionUp(LogActionEnum.downloadTwoToastNotUseMobleFlow);
                                if (startAllDialog != null) {
                                    startAllDialog.cancel();
                                }
                                changeStartAllView();
                                DownloadInnerManager.getInstance(getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).setDownloadNetworkType(0);
                            }
                        });
            } else if (startAllDialog.isShowing()) {
                return;
            }
            if (startAllDialog != null && !startAllDialog.isShowing()) {
                startAllDialog.show();
            }
        } catch (Exception e) {
            CourseLogUtil.e("DownLoadItemActivity", "showStartAllDialog-e: ", e);
        }
    }

    /**
     * Only a mobile network with a network type other than 1 and at least one running task leads
     * to a pause and the prompt. Wi-Fi, no network, an outage and a null status leave the tasks as
     * they are.
     */
    private void checkNetworkStatus() {

        CommitteeNetworkStatus netStatus = NetWorkUtils.getInstance(this).nowNetStatus(this);
        if (null == netStatus) {
            return;
        }
        //无网络或者网络切换的过程
        if (netStatus == CommitteeNetworkStatus.NO_NETWORK ||
                netStatus == CommitteeNetworkStatus.OUTAGE) {
            return;
        }


        //wifi情况不处理
        else if (netStatus == CommitteeNetworkStatus.WIFI) {
            return;
        } else if (netStatus == CommitteeNetworkStatus.MOBILE ||
                netStatus == CommitteeNetworkStatus.MOBILE_2G ||
                netStatus == CommitteeNetworkStatus.MOBILE_3G ||
                netStatus == CommitteeNetworkStatus.MOBILE_WAP) {
            if (DownloadInnerManager.getInstance(getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).getDownloadNetworkType() != 1) {    //未允许使用流量

                if (DownloadInnerManager.getInstance(this, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).containsDownloadingTask()) {

                    stopAll();
                    showStartDialog();
                }
            }
        }


    }

    /**
     * The list in msg.obj is a copy of the adapter's current list after removals. isDeleting is cleared
     * here, and an empty list is left alone because MSG_DELETE_ALL covers that case.
     */
    private void deleteOther(Message msg) {
        downLoadItemAdapter.cleanSelectDatas();
        updateDeleteTaskView();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        List<DownloadTaskInfo> downloadTaskInfos = cast(msg.obj);
        isDeleting = false;
        if (!downloadTaskInfos.isEmpty()) {
            downLoadItemAdapter.setCurrentData(downloadTaskInfos);
            downLoadItemAdapter.notifyDataSetChanged();
        }


        if (DownloadInnerManager.getDownloadSession().getDownloadPlatform() == 0) {
            refreshSdCardStore();
        }
    }

    /**
     * Clears downItemList, which is the same list the adapter was built with, then returns
     * RESULT_OK and closes the page.
     */
    private void deleteAll() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        downItemList.clear();
        isDeleting = false;
        downLoadItemAdapter.setCurrentData(downItemList);
        downLoadItemAdapter.notifyDataSetChanged();
        DownLoadIpadItemActivity.this.setResult(RESULT_OK);
        DownLoadIpadItemActivity.this.finish();
    }

    /**
     * Only items in status 15 react to a tap; all others do nothing. A missing file path shows a
     * toast instead of playing.
     */
    private void operatePlayMode(DownloadTaskInfo info) {
        int status = info.getStatus();
        if (status == DownloadStatus.DownloadState.STATE_SUCCESS) {
            String filePath = downLoadInnerManager.getFilePath(info.getCourseId(), info.getKnowledgeId(), info.getKngUrl());
            if (TextUtils.isEmpty(filePath)) {
                if (alertPathToast != null) {
                    alertPathToast.cancel();
                }
                alertPathToast = Toast.makeText(DownLoadIpadItemActivity.this, getString(R.string.sdk_d_cannot_find_file), Toast.LENGTH_SHORT);
                alertPathToast.setGravity(Gravity.CENTER, 0, 0);
                alertPathToast.show();
                return;
            }

            // An empty URL sends the item to the document player with its stored doc token; any
            // other URL goes to the video player.
            if (TextUtils.isEmpty(info.getKngUrl())) {
                DocTokenInfo docTokenInfo = db.getDocTokenInfo(DownloadInnerManager.getDownloadSession().getUserId(),
                        info.getCourseId(), info.getKnowledgeId(), info.getFileId());
                PlayLogic.getIns().startPlayDoc(this, info.getCourseId(), info.getKnowledgeId(), info.getTitle(), filePath, info.getModel(), info.getJson(), docTokenInfo);
                LogActionEnum logDetailActionInfo = LogActionEnum.downloadTwodetails;
                // logcontent is a field on a shared enum constant, so this assignment changes the
                // value seen by every later use of downloadTwodetails.
                logDetailActionInfo.logcontent = "点击cell，回调播放地址-fileId-" + info.getFileId();
                LogDetailUtils.logInfoActionUp(logDetailActionInfo);
                return;
            }
            // URLs not ending in ".m3u8" are checked with saveUnDBencry(). A result of 1
            // initialises FileEnDecryptManager on the file before playback starts.
            if (!info.getKngUrl().endsWith(".m3u8")) {
                int result = DownLoadLogic.getIns().saveUnDBencry(DownloadInnerManager.getDownloadSession().getUserId(), info.getKngUrl());
                Log.e("encry", "result=" + result);
                if (1 == result) {
                    FileEnDecryptManager.getInstance().InitEncrypt(filePath);
                    Log.e("encry", "ALLOW_UNENCRY");
                }
            }

            PlayLogic.getIns().startPlayVideo(this, info.getCourseId(), info.getKnowledgeId(), info.getTitle(), info.getKngUrl(), filePath, info.getJson());
            LogActionEnum logDetailActionInfo = LogActionEnum.downloadTwodetails;
            logDetailActionInfo.logcontent = "点击cell，回调播放地址-url- " + info.getKngUrl();
            LogDetailUtils.logInfoActionUp(logDetailActionInfo);

        }

    }

    private void operateEditMode(DownloadTaskInfo info) {

        // appendSelect() toggles the tapped item. Its return value decides whether the label
        // offers "cancel select all".
        if (downLoadItemAdapter.appendSelect(info)) {
            selectedAll = true;
            tvSelectAll.setText(getString(R.string.common_cancelselectall));
        } else {
            tvSelectAll.setText(getString(R.string.common_selectall));
            selectedAll = false;
        }
        updateDeleteTaskView();
    }

    private void updateDeleteTaskView() {

        // The delete label shows the selected count when it is above zero and the plain delete
        // text otherwise.
        if (downLoadItemAdapter.getSelectedCount() > 0) {
            tvDelete.setText(String.format(getString(R.string.course_downloading_btn_delete_all), downLoadItemAdapter.getSelectedCount()));
        } else {
            tvDelete.setText(getString(R.string.common_delete));
        }
    }

    private void updateSelectTaskView() {
        boolean res = downLoadItemAdapter.isAllDataSelected();
        if (res) {
            selectedAll = true;
            tvSelectAll.setText(getString(R.string.common_cancelselectall));
        } else {
            tvSelectAll.setText(getString(R.string.common_selectall));
            selectedAll = false;
        }
    }

    /**
     * Not cancelable by touch or back, so the dialog can only be closed by deleteOther(),
     * deleteAll() or onDestroy().
     */
    private void initDeleteDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.common_msg_processing));
    }

    private void changeStartAllView() {
        isAllTaskStarting = false;
        tvBottom.setEnabled(true);
        tvBottom.setVisibility(View.VISIBLE);
        tvBottom.setText(getString(R.string.course_downloading_btn_start_all));
    }

    /**
     * Every task except status 15 is marked 13 locally so the list redraws at once, then the
     * manager is asked to pause the full list.
     */
    private void stopAll() {
        if (downLoadItemAdapter.getCurrentData() != null) {
            for (DownloadTaskInfo downloadTaskInfo : downLoadItemAdapter.getCurrentData()) {
                if (downloadTaskInfo.getStatus() != DownloadStatus.DownloadState.STATE_SUCCESS) {
                    downloadTaskInfo.setStatus(DownloadStatus.DownloadState.STATE_STOP);
                }
            }
        }
        downLoadItemAdapter.notifyDataSetChanged();
        DownloadInnerManager.getInstance(this, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).pauseDownloadTaskList(downLoadItemAdapter.getCurrentData());
    }

    /**
     * Splits every task not in status 15 into two pools: the first counted against
     * getBaiduRunningTaskCount(), the rest against getNativeRunningTaskCount(). Each pool may only
     * fill up to getMaxDownloadThread() including tasks already running; tasks over the cap get
     * status 11 instead of 12. Example: max 3, native running 1, five non-15 tasks in the second
     * pool: the first two get 12, the other three get 11. The adapter is refreshed before the
     * manager is handed the whole list.
     */
    private void startDownLoad() {
        if (downLoadItemAdapter.getCurrentData() != null) {
            int baiDuTaskCount = DownloadInnerManager.getInstance(this, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).getBaiduRunningTaskCount();
            int nativeTaskCount = DownloadInnerManager.getInstance(this, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).getNativeRunningTaskCount();
            int m3u8Tasks = 0;
            int otherTasks = 0;
            for (int i = 0; i < downLoadItemAdapter.getCurrentData().size(); i++) {
                DownloadTaskInfo downloadTaskInfo = downLoadItemAdapter.getCurrentData().get(i);
                if (downloadTaskInfo.getStatus() != DownloadStatus.DownloadState.STATE_SUCCESS) {
                    if (downloadTaskInfo.getKngUrl() != null && downloadTaskInfo.getKngUrl().endsWith(".m3u8")) {
                        if (m3u8Tasks + baiDuTaskCount < DownloadInnerManager.getDownloadSession().getMaxDownloadThread()) {
                            downloadTaskInfo.setStatus(DownloadStatus.DownloadState.STATE_START);
                            m3u8Tasks++;
                        } else {
                            downloadTaskInfo.setStatus(DownloadStatus.DownloadState.STATE_PENDING);
                        }
                    } else {
                        if (otherTasks + nativeTaskCount < DownloadInnerManager.getDownloadSession().getMaxDownloadThread()) {
                            downloadTaskInfo.setStatus(DownloadStatus.DownloadState.STATE_START);
                            otherTasks++;
                        } else {
                            downloadTaskInfo.setStatus(DownloadStatus.DownloadState.STATE_PENDING);
                        }
                    }
                }

            }
        }
        downLoadItemAdapter.notifyDataSetChanged();
        DownloadInnerManager.getInstance(this, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).startDownloadTaskList(downLoadItemAdapter.getCurrentData());
    }


    /**
     * Leaving edit mode drops the selection and hides the start/stop row when the database holds
     * no unfinished task for this user. Entering edit mode always hides that row.
     */
    private void editTask() {
        if (downLoadItemAdapter.getEditMode()) {
            downLoadItemAdapter.disableEditMode();
            llEditLayout.setVisibility(View.GONE);
            llSwitchLayout.setVisibility(View.VISIBLE);
            if (!containsUnfinishedTask()) {
                llSwitchLayout.setVisibility(View.GONE);
            }
            downLoadItemAdapter.cleanSelectDatas();
            tvEdit.setText(getString(R.string.common_btn_edit));

            downLoadItemAdapter.notifyDataSetChanged();
        } else {
            downLoadItemAdapter.enableEditMode();
            llEditLayout.setVisibility(View.VISIBLE);
            llSwitchLayout.setVisibility(View.GONE);
            tvEdit.setText(getString(R.string.common_cancel));

            downLoadItemAdapter.notifyDataSetChanged();

        }
        updateDeleteTaskView();
        updateSelectTaskView();
    }

    private boolean containsUnfinishedTask() {
        List<DownloadTaskInfo> downloadTaskInfoList = db.getAllUnfinishedTask(DownloadInnerManager.getDownloadSession().getUserId());
        return !(downloadTaskInfoList == null || downloadTaskInfoList.isEmpty());
    }

    /**
     * selectedAll switches between selecting every row and clearing the selection, with the label
     * updated to match.
     */
    private void selectAllTasks() {
        if (!selectedAll) {
            downLoadItemAdapter.selectAll();
            tvSelectAll.setText(getString(R.string.common_cancelselectall));
            selectedAll = true;
        } else {
            downLoadItemAdapter.cleanSelectDatas();
            tvSelectAll.setText(getString(R.string.common_selectall));
            selectedAll = false;
        }

        downLoadItemAdapter.notifyDataSetChanged();
    }

    /**
     * With nothing selected, only a toast is shown. Otherwise the non-cancelable progress dialog
     * and isDeleting stay on until a handler message clears them.
     */
    private void deleteTasks() {
        if (downLoadItemAdapter.getSelectedCount() == 0) {
            if (alertDeleteToast != null) {
                alertDeleteToast.cancel();
            }
            alertDeleteToast = Toast.makeText(DownLoadIpadItemActivity.this, getString(R.string.course_downloading_msg_please_select_data), Toast.LENGTH_SHORT);
            alertDeleteToast.setGravity(Gravity.CENTER, 0, 0);
            alertDeleteToast.show();
            return;
        }
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        // While this is true, both back paths and the navigation back button are ignored, so the
        // activity stays alive for the delayed handler messages.
        isDeleting = true;
        new Thread(new Runnable() {

            @Override
            public void run() {

                // Reads adapter state from the worker thread. When every row is selected, the
                // whole page is cleared and closed instead of being updated row by row.
                if (downLoadItemAdapter.getSelectedCount() == downLoadItemAdapter.getCount()) {
                    deleteAllInThread();
                } else {
                    deletePartInThread();
                }

            }
        }).start();


    }

    /**
     * Runs on the worker thread. Tasks in status 12 are collected and deleted after all others, so
     * pausing and removing running tasks comes last. Every selected item is put in deletedList
     * whether or not its database row was removed.
     */
    private void deleteAllInThread() {
        List<DownloadTaskInfo> deletedList = new ArrayList<>();
        List<DownloadTaskInfo> waitingDeleteList = new ArrayList<>();

        for (DownloadTaskInfo downloadTaskInfo : downLoadItemAdapter.getSelectedDatas()) {
            deletedList.add(downloadTaskInfo);
            if (downloadTaskInfo.getStatus() == DownloadStatus.DownloadState.STATE_START) {
                waitingDeleteList.add(downloadTaskInfo);
            } else {
                deleteTask(downloadTaskInfo);
            }
        }

        if (!waitingDeleteList.isEmpty()) {

            for (DownloadTaskInfo downloadTaskInfo : waitingDeleteList) {
                deleteTask(downloadTaskInfo);
            }

        }
        // Both messages use the same 200 ms delay and are queued in this order, so deleteAll()
        // clears the list and finishes before the delete callback reaches PlayLogic.
        Message msg = new Message();
        msg.what = MSG_DELETE_ALL;
        handler.sendMessageDelayed(msg, 200);

        Message msgCallback = new Message();
        msgCallback.what = MSG_DELETE_CALLBACK;
        msgCallback.obj = deletedList;
        handler.sendMessageDelayed(msgCallback, 200);
    }


    /**
     * Removes each deleted item from a copy of the adapter's current list. When that copy
     * becomes empty, all course ware for the course is dropped from the database and
     * MSG_DELETE_ALL is posted. This can post more than once, from either loop. Otherwise
     * MSG_DELETE_OTHER carries the shrunken list back to the main thread.
     */
    private void deletePartInThread() {
        List<DownloadTaskInfo> deletedList = new ArrayList<>();
        List<DownloadTaskInfo> downloadTaskInfos = new ArrayList<>(downLoadItemAdapter.getCurrentData());
        List<DownloadTaskInfo> waitingDeleteList = new ArrayList<>();

        for (DownloadTaskInfo downloadTaskInfo : downLoadItemAdapter.getSelectedDatas()) {
            deletedList.add(downloadTaskInfo);
            if (downloadTaskInfo.getStatus() == DownloadStatus.DownloadState.STATE_START) {
                waitingDeleteList.add(downloadTaskInfo);
            } else {
                deleteTask(downloadTaskInfo);
                downloadTaskInfos.remove(downloadTaskInfo);

                if (downloadTaskInfos.isEmpty()) {
                    db.deleteAllCourseWare(DownloadInnerManager.getDownloadSession().getUserId(), downloadTaskInfo.getCourseId());
                    Message msg = new Message();
                    msg.what = MSG_DELETE_ALL;
                    handler.sendMessageDelayed(msg, 200);
                }
            }
        }

        if (!waitingDeleteList.isEmpty()) {

            for (DownloadTaskInfo downloadTaskInfo : waitingDeleteList) {
                deleteTask(downloadTaskInfo);
                downloadTaskInfos.remove(downloadTaskInfo);
                if (!downloadTaskInfos.isEmpty()) {
                    continue;
                }
                db.deleteAllCourseWare(DownloadInnerManager.getDownloadSession().getUserId(), downloadTaskInfo.getCourseId());
                Message msg = new Message();
                msg.what = MSG_DELETE_ALL;
                handler.sendMessageDelayed(msg, 200);

            }
        }

        // An empty list is not posted here; the MSG_DELETE_ALL sent above already handles that
        // case and closes the page.
        if (!downloadTaskInfos.isEmpty()) {
            Message msg1 = new Message();
            msg1.what = MSG_DELETE_OTHER;
            msg1.obj = downloadTaskInfos;
            handler.sendMessageDelayed(msg1, 200);
        }
        Message msgCallback = new Message();
        msgCallback.what = MSG_DELETE_CALLBACK;
        msgCallback.obj = deletedList;
        handler.sendMessageDelayed(msgCallback, 200);

    }


    /**
     * The manager task is paused and deleted only if the database row was actually removed. The
     * file on disk is checked separately and is deleted only when no other record still refers to
     * the same knowledge id and URL, so shared files survive.
     */
    private void deleteTask(DownloadTaskInfo downloadTaskInfo) {
        if (db.deleteCourseWare(DownloadInnerManager.getDownloadSession().getUserId(),
                downloadTaskInfo.getKnowledgeId(), downloadTaskInfo.getKngUrl(),
                downloadTaskInfo.getCourseId())) {

            // 停止任务
            DownloadInnerManager.getInstance(getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).pauseProgramTask(downloadTaskInfo.getKnowledgeId(), downloadTaskInfo.getKngUrl());
            DownloadInnerManager.getInstance(getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).deleteOneProgramTasks(downloadTaskInfo.getTaskId(), downloadTaskInfo.getKnowledgeId(), downloadTaskInfo.getKngUrl());
        }
        if (!db.isContainsCommonFile(DownloadInnerManager.getDownloadSession().getUserId(), downloadTaskInfo.getKnowledgeId(), downloadTaskInfo.getKngUrl())) {
            FileUtil.deleteFile(DownloadInnerManager.getInstance(getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread())
                    .getFilePath(downloadTaskInfo.getCourseId(), downloadTaskInfo.getKnowledgeId(),
                            downloadTaskInfo.getKngUrl()));

        }
    }

    /**
     * Same guard as onBackPressed(): no exit while a delete is running.
     */
    public void onBackPressed(View view) {
        if (isDeleting) {
            return;
        }
        DownLoadIpadItemActivity.this.finish();
    }

    @Override
    public void onBackPressed() {
        if (isDeleting) {
            return;
        }
        finish();
    }

    @Override
    protected boolean skinStatusBarColorEnable() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no refresh is queued while the dialog and adapter listeners are
        // being torn down.
        DownLoadLogic.getIns().unRegisterRefreshUI(this);
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (downLoadItemAdapter != null) {
            downLoadItemAdapter.unregisterPackageAllTaskFinishedListener();
            downLoadItemAdapter.unregisterRefreshDeleteViewListener();
            // The adapter registered itself for status events when it was built.
            downLoadInnerManager.unregisterDownloadStatusListener();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Tells the manager the download page is in front each time it resumes.
        DownloadInnerManager.getInstance(this, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).setInDownloadPage(true);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void refresh() {
        if (downLoadItemAdapter != null) {
            // Each call posts its own delayed message, so a burst of refresh calls leads to
            // several redraws about a second later.
            handler.sendEmptyMessageDelayed(MSG_JUST_REFRESH, 1000);
        }
    }


    /**
     * 类型转化用于消除警告信息
     *
     * @param obj 要转换的对象
     * @param <T> 转换后对象
     * @return 转换后的对象
     */
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object obj) {
        return (T) obj;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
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
