package com.zalterix.sdk.course.download.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.bdocreader.downloader.DocDownloadManager;
import com.baidu.cloud.media.download.VideoDownloadManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.YXTBaseSkinActivity;
import com.zalterix.sdk.course.download.DownloadInnerManager;
import com.zalterix.sdk.course.download.DownloadManager;
import com.zalterix.sdk.course.download.DownloadStatus;
import com.zalterix.sdk.course.download.R;
import com.zalterix.sdk.course.download.bean.DownloadItemInfo;
import com.zalterix.sdk.course.download.bean.DownloadPackageInfo;
import com.zalterix.sdk.course.download.bean.DownloadTaskInfo;
import com.zalterix.sdk.course.download.bean.DownloadingFolderInfo;
import com.zalterix.sdk.course.download.bean.SingleTaskPackageInfo;
import com.zalterix.sdk.course.download.db.DownLoadDBHelperDaoImp;
import com.zalterix.sdk.course.download.logic.DownLoadLogic;
import com.zalterix.sdk.course.download.logic.PlayLogic;
import com.zalterix.sdk.course.download.utils.FileEnDecryptManager;
import com.zalterix.sdk.course.download.utils.FileUtil;
import com.zalterix.sdk.course.download.utils.SDCardUtil;
import com.zalterix.sdk.course.download.utils.VolumeUtil;
import com.zalterix.sdk.course.download.weight.DownloadSpringProgressView;
import com.zalterix.sdk.course.download.weight.PopEidteDownloadMenu;
import com.zalterix.sdk.course.lib.bean.DocTokenInfo;
import com.zalterix.sdk.course.lib.utils.CourseLogUtil;
import com.zalterix.sdk.course.lib.utils.LogActionEnum;
import com.zalterix.sdk.course.lib.utils.LogDetailUtils;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.zalterix.sdk.ui.navigation.NavigationView;
import com.zalterix.sdk.ui.pickerview.listener.CallBackListener;
import com.zalterix.sdk.ui.util.AlertDialogUtil;
import com.zalterix.sdk.ui.util.ConfirmDialogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 下载管理页面
 */
public class DownLoadActivity extends YXTBaseSkinActivity {

    private static final String TAG = DownLoadActivity.class.getSimpleName();

    /**
     * Request code for onActivityResult; only this code is handled.
     */
    private static final int RESULTSTORE = 4;

    public NBSTraceUnit _nbs_trace;

    private LinearLayout ll_download_null;

    private LinearLayout llEditLayout;
    private TextView tvSelectAll;
    private TextView tvDelete;
    private TextView tvTips;
    private LinearLayout llSdStore;
    private TextView tvSdStore;

    private DownloadAdapter downLoadAdapter;
    private List<DownloadItemInfo> downloadItemInfoList;
    private DownLoadLogic.RefreshCompleteUIListener refreshUIListener;
    private ListView listView;
    /**
     * Must match the adapter's selection. operateEditMode and updateSelectTaskView keep it in
     * step, and selectAllTasks toggles from it.
     */
    private boolean selectedAll = false;//是否为选中全部状态
    /**
     * While true, the navigation back button is ignored. It is set before the worker starts and
     * cleared in delete().
     */
    private boolean isDeleting = false;

    private static final int MSG_DELETE = 101;

    /*
     * 编辑导航条
     */
    private TextView tvEdit;

    private DownloadSpringProgressView spView;

    /*
     * 缓存各项待删除的任务
     */
    private Map<String, List<DownloadTaskInfo>> deletedTaskCacheMap = new HashMap<>();

    /**
     * Cache key for the unfinished-task list. Package lists are cached under their own courseId.
     */
    private final static String KEY_FOLDER = "defaultFolderKey";

    /**
     * 进度框
     */
    private ProgressDialog mProgressDialog;

    private PopEidteDownloadMenu popEidteDownloadMenu = null;

    private Dialog startAllDialog;

    private static final int MSG_JUST_REFRESH = 44;

    NavigationView navigationView;

    /**
     * 吐司对象
     */
    private Toast alertDeleteToast, alertPathToast, alertNoNetworkToast;

    /**
     * Created in a field initializer during construction, so it is bound to the main thread.
     * Worker threads post here to touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A refresh message is dropped when the volume is not available; only a short centred
            // toast is shown. A delete message is always handled.
            if (msg.what == MSG_DELETE || DownloadInnerManager.getInstance(DownLoadActivity.this, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).isVolumeAvailable()) {
                switch (msg.what) {
                    case MSG_JUST_REFRESH:
                        refresh(msg);
                        break;
                    case MSG_DELETE:
                        // The list was filled on a worker thread; PlayLogic.deleteTask receives it
                        // here on the main thread.
                        List<DownloadTaskInfo> downloadTaskInfoList = (List<DownloadTaskInfo>) msg.obj;
                        PlayLogic.getIns().deleteTask(DownLoadActivity.this, downloadTaskInfoList);
                        //关闭进度提示框
                        delete();

                        refreshSdCardStore();
                        break;
                }
            } else {
                Toast t = Toast.makeText(DownLoadActivity.this,
                        DownLoadActivity.this.getString(R.string.course_downloading_label_insufficient_space),
                        Toast.LENGTH_SHORT);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();
            }
        }
    };


    private void refresh(Message msg) {
        Bundle bundle = (Bundle) msg.obj;
        if (null != bundle) {
            String packageId = bundle.getString("packageId");
            // While editing, the list rows are not rebuilt. Only the storage bar and the bottom
            // edit bar change.
            if (!downLoadAdapter.getEditMode()) {
                refreshCompleteUI(packageId);
            }

            refreshSdCardStore();
            if (downLoadAdapter.getEditMode()) {
                updateBottomEditView();
            }
        }
    }

    /**
     * Selection is cleared before the list is rebuilt, so no selected item points at a deleted
     * row. The cache is refilled last, from the new list.
     */
    private void delete() {
        //取消选中
        downLoadAdapter.cleanSelect();
        //刷新编辑导航栏
        updateDeleteTaskView();
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Clearing this allows navigation back again.
        isDeleting = false;
        refreshData();
        downLoadAdapter.notifyDataSetChanged();
        refreshEmptyView();
        initDeleteMap();

        refreshSdCardStore();
    }

    /**
     * 更新底部，包括编辑、已选、删除的ui
     */
    private void updateBottomEditView() {
        /*
         * 刷新底部删除按钮
         */
        updateDeleteTaskView();
        /*
         * 刷新底部全选的ui
         */
        updateSelectTaskView();
    }

    /**
     * 初始化删除文件对话框
     */
    private void initDeleteDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(this.getString(R.string.common_msg_processing));//处理中,请等待...
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Instrumentation start and end hooks wrap the lifecycle super calls here and in the other
        // lifecycle methods.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        //加载布局文件
        setContentView(R.layout.sdk_download_activity_package);
        LogDetailUtils.logInfoActionUp(LogActionEnum.downloadaccessOne);
        listView = (ListView) findViewById(R.id.list_download_package);
        ll_download_null = (LinearLayout) findViewById(R.id.download_null);
        llEditLayout = (LinearLayout) findViewById(R.id.ll_package_edit);
        tvSelectAll = (TextView) findViewById(R.id.tv_select_all_package);
        tvDelete = (TextView) findViewById(R.id.tv_delete_package);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        llSdStore = (LinearLayout) findViewById(R.id.ll_sd_store);
        tvSdStore = (TextView) findViewById(R.id.tv_sd_store);

        initDeleteDialog();
        // Receives task-complete events. It must be unregistered in onDestroy, which holds the
        // matching unregister call.
        refreshUIListener = new DownLoadLogic.RefreshCompleteUIListener() {
            @Override
            public void onTaskComplete(String packageId, String knowledgeId) {
                refreshView(packageId, knowledgeId);
            }
        };

        DownLoadLogic.getIns().registerRefreshCompleteUI(refreshUIListener);

        popEidteDownloadMenu = new PopEidteDownloadMenu(this);

        navigationView = (NavigationView) findViewById(R.id.navigationView);
        // Platform 2 hides the navigation back arrow.
        if (DownloadInnerManager.getDownloadSession().getDownloadPlatform() == 2) {
            navigationView.getLeft1Imgback().setVisibility(View.GONE);
        } else {
            navigationView.getLeft1Imgback().setVisibility(View.VISIBLE);
        }
        navigationView.getCenterTvTitle().setText(getString(R.string.course_download_label_downloadlist));

        tvEdit = navigationView.getRight1Tv();
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setText(getResources().getString(R.string.common_btn_edit));

        spView = (DownloadSpringProgressView) findViewById(R.id.progress);

        downloadItemInfoList = new ArrayList<>();
        downLoadAdapter = new DownloadAdapter(DownLoadActivity.this,
                downloadItemInfoList, listView);

        listView.setAdapter(downLoadAdapter);
        // The adapter and this listener share the same list object. refreshData clears and refills
        // it in place, so the list must never be reassigned.
        final List<DownloadItemInfo> finalDownload = downloadItemInfoList;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);

                DownloadItemInfo info = finalDownload.get(position);
                if (info == null) {
                    NBSActionInstrumentation.onItemClickExit();
                    return;
                }

                if (downLoadAdapter.getEditMode()) {
                    operateEditMode(info);
                } else {
                    unEditMode(info);
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        tvTips.setVisibility(View.GONE);
        llSdStore.setVisibility(View.VISIBLE);

        /*
         * 更新Sd卡空间
         */
        refreshSdCardStore();

        bindListener();

        /*
         * 查询网络状态；移动网络下如有正在下载的任务且未允许移动网络下载，进行停止和提示
         */
        checkNetworkStatus(this);

        //添加监听
        DownloadManager.getInstance(DownLoadActivity.this, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).setOnSaveMoveDbByWangXiaoCallBack(new DownloadManager.OnSaveMoveDbByWangXiaoCallBack() {
            @Override
            public void moveWangXiaoCallBack() {
                refreshAdapter();
            }
        });
        // Refreshes a second time 800 ms after creation, on top of the refresh in onResume and the
        // callback above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshAdapter();
            }
        }, 800);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 查询网络状态；移动网络下如有正在下载的任务且未允许移动网络下载，进行停止和提示
     */
    private void checkNetworkStatus(Context context) {
        // A null status does nothing. With no connection or an outage nothing happens either. Only
        // mobile variants proceed.
        CommitteeNetworkStatus status = NetWorkUtils.getInstance(context).nowNetStatus(DownLoadActivity.this);
        if (status == null) {
            return;
        }
        // mobile和2g、3g、wap都归为移动网络
        if (status == CommitteeNetworkStatus.NO_NETWORK || status == CommitteeNetworkStatus.OUTAGE) {
            /* 未连接的时候不执行任何操作 */
        } else if (status == CommitteeNetworkStatus.MOBILE ||
                status == CommitteeNetworkStatus.MOBILE_2G ||
                status == CommitteeNetworkStatus.MOBILE_3G ||
                status == CommitteeNetworkStatus.MOBILE_WAP) {

            // A network type of 1 is stored when the user continues in the dialog, so later checks
            // skip the stop.
            if (DownloadInnerManager.getInstance(getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).getDownloadNetworkType() != 1) {
                if (DownloadInnerManager.getInstance(DownLoadActivity.this, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).containsDownloadingTask()) {
                    // The dialog is shown before stopAllTask, but both happen at once; the
                    // downloads are already stopped while the user decides.
                    showStartDialog();
                    DownloadInnerManager.getInstance(DownLoadActivity.this, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).stopAllTask();
                }
            }


        }

    }

    /**
     * 当已经开始的时候，需要提醒客户 是否暂停
     */
    private void showStartDialog() {
        try {
            // One dialog is built and reused. A second call while it is showing does nothing.
            if (startAllDialog == null) {
                startAllDialog = ConfirmDialogUtil.getInstance(DownLoadActivity.this)
                        .showConfirm(getString(R.string.common_msg_prompt)
                                , getString(R.string.course_downloading_msg_currently_continue)
                                , new String[]{
                                        getString(R.string.common_btn_pause), getString(R.string.common_btn_continue)
                                }
                                , false
                                , new CallBackListener() {
                                    @Override
                                    public void onSuccess() {
                                        LogDetailUtils.logInfoActionUp(LogActionEnum.downloadTwoToastUseMobleFlow);
                                        // Restarts everything and stores 1 so later mobile-network
                                        // checks leave downloads running.
                                        DownloadInnerManager.getInstance(DownLoadActivity.this, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).startAllTask();
                                        DownloadInnerManager.getInstance(getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).setDownloadNetworkType(1);
                                    }

                                    @Override
                                    public void onFailure() {
                                        LogDetailUtils.logInfoActionUp(LogActionEnum.downloadTwoToastNotUseMobleFlow);
                                        if (startAllDialog != null)
                                            startAllDialog.cancel();
                                        // Stores 0, so the next check on a mobile network stops
                                        // downloads and asks again.
                                        DownloadInnerManager.getInstance(getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).setDownloadNetworkType(0);
                                    }

                                    @Override
                                    public void onSuccess(String result) {

                                    }
                                });
            } else {
                if (startAllDialog.isShowing()) {
                    return;
                }
            }
            if (startAllDialog != null && !startAllDialog.isShowing()) {
                startAllDialog.show();
            }
        } catch (Exception e) {
            CourseLogUtil.e("DownLoadItemActivity", "showStartAllDialog-e: ", e);
        }
    }

    /**
     * 编辑模式
     *
     * @param info
     */
    private void operateEditMode(DownloadItemInfo info) {
        // The result of appendSelect decides the select-all label: true switches it to 取消全选 and
        // sets selectedAll.
        if (downLoadAdapter.appendSelect(info)) {
            selectedAll = true;
            tvSelectAll.setText(getString(R.string.common_cancelselectall));//取消全选
        } else {
            tvSelectAll.setText(getString(R.string.common_selectall));//全选
            selectedAll = false;
        }
        //刷新底部删除按钮
        updateDeleteTaskView();
    }

    /**
     * 非编辑模式
     *
     * @param info
     */
    private void unEditMode(DownloadItemInfo info) {
        Intent intent = new Intent(DownLoadActivity.this, DownLoadItemActivity.class);
        // Row types: 0 opens the unfinished-task folder page, 1 is handed to PlayLogic, 2 plays
        // the single task directly.
        if (info.getInfoType() == DownloadItemInfo.TYPE_FOLDER) {
            if (info.getDownloadingFolderInfo() == null) {
                return;
            }
            intent.putExtra("taskStatusType", "unfinishedDownloadTask");//带过去状态
            intent.putExtra("packageTitle", info.getDownloadingFolderInfo().getFolderName());//下载文件夹的名称
            startActivity(intent);
        } else if (info.getInfoType() == DownloadItemInfo.TYPE_PACKAGE) {
            PlayLogic.getIns().onDownLoadedPackageClick(this, info);
        } else if (info.getInfoType() == DownloadItemInfo.TYPE_SINGLE) {
            operatePlayMode(info.getSingleTaskPackageInfo());
            // logcontent is a field on the shared enum constant, so the text stays on that
            // constant until the next write.
            LogActionEnum downloadclickplay = LogActionEnum.downloadclickplay;
            if (TextUtils.isEmpty(info.getSingleTaskPackageInfo().getFileId())) {
                downloadclickplay.logcontent = "点击cell，回调播放地址-url-" + info.getSingleTaskPackageInfo().getDownloadUrl();
            } else {
                downloadclickplay.logcontent = "点击cell，回调播放地址-fileId-" + info.getSingleTaskPackageInfo().getFileId();
            }
            LogDetailUtils.logInfoActionUp(downloadclickplay);
        }
    }

    /**
     * 设置各项监听
     */
    private void bindListener() {
        navigationView.setOnBarClickListener(new NavigationView.OnBarClickListener() {
            @Override
            public void onBarLeft1Back(View v) {
                // Only the navigation back button waits for a delete. System back in onBackPressed
                // always finishes.
                if (!isDeleting) {
                    finish();
                }
            }

            @Override
            public void onBarRight1Tv(View tview) {
                // With clear-all enabled, the right button opens a menu unless edit mode is on,
                // where it leaves edit mode. Without clear-all, it toggles edit mode directly.
                if (DownloadInnerManager.getDownloadSession().isNeedClearAll()) {//是否需要清空功能
                    if (downLoadAdapter.getEditMode()) {//编辑模式
                        editTask();
                    } else {//弹出框
                        popEidteDownloadMenu.showAsDropDown(tvEdit, new PopEidteDownloadMenu.OnPopEidteDownloadMenuClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                if (v.getId() == R.id.linear_delete) {  //删除缓存数据
                                    // An empty list shows an alert instead of entering edit mode.
                                    if (downloadItemInfoList.isEmpty()) {
                                        AlertDialogUtil.getInstance(DownLoadActivity.this)
                                                .showAlert("",
                                                        DownLoadActivity.this.getResources().getString(R.string.course_download_label_cachedata),//缓存中无数据
                                                        DownLoadActivity.this.getResources().getString(R.string.common_btn_ok),//确定
                                                        true, new CallBackListener() {
                                                            @Override
                                                            public void onSuccess() {

                                                            }

                                                            @Override
                                                            public void onFailure() {

                                                            }

                                                            @Override
                                                            public void onSuccess(String result) {

                                                            }
                                                        });
                                    } else {
                                        editTask();
                                    }
                                    LogDetailUtils.logInfoActionUp(LogActionEnum.downloadclearCache);
                                } else if (v.getId() == R.id.linear_clear_cache) {      //清除全部缓存数据
                                    //弹出对话框再次确认
                                    ConfirmDialogUtil.getInstance(DownLoadActivity.this)
                                            .showConfirm(getString(R.string.common_msg_prompt1)//提示
                                                    , getString(R.string.course_download_btn_clear_all_cachefile)//是否清除所有缓存文件？
                                                    ,
                                                    new String[]{getString(R.string.common_cancel), getString(R.string.common_btn_ok)}
                                                    , false
                                                    , new CallBackListener() {
                                                        @Override
                                                        public void onSuccess() {
                                                            deleteClearUserTaskAsync();
                                                        }

                                                        @Override
                                                        public void onFailure() {

                                                        }

                                                        @Override
                                                        public void onSuccess(String result) {

                                                        }

                                                    });
                                    LogDetailUtils.logInfoActionUp(LogActionEnum.downloadclearCacheAll);
                                }
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    }
                } else {
                    editTask();
                }
            }

            @Override
            public void onBarLeft2Back(View tview) {

            }

            @Override
            public void onBarRight2Btn(View tview) {

            }

            @Override
            public void onBarRight3Btn(View tview) {

            }
        });

        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                selectAllTasks();
                updateDeleteTaskView();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                deleteTasks();
                LogDetailUtils.logInfoActionUp(LogActionEnum.downloaddelete);

                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /*
     * 删除所有用户数据
     */
    private void deleteClearUserTaskAsync() {
        // Deletes every user's course wares on a worker thread, not just the session user's. Each
        // user's manager instance is obtained with that user's id.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> usersList = DownLoadDBHelperDaoImp.getInstance(DownLoadActivity.this).getUserIds();
                for (int i = 0; i < usersList.size(); i++) {
                    String userId = usersList.get(i);
                    List<DownloadTaskInfo> list = DownLoadDBHelperDaoImp.getInstance(DownLoadActivity.this).getAllCourseWare(userId);
                    for (DownloadTaskInfo info : list) {
                        deleteClearTask(userId, info);
                    }
                    // Only the session user's list is posted for UI cleanup; the id match ignores
                    // case.
                    if (DownloadInnerManager.getDownloadSession().getUserId().equalsIgnoreCase(userId)) {
                        Message msg = new Message();
                        msg.what = MSG_DELETE;
                        msg.obj = list;
                        mHandler.sendMessageDelayed(msg, 100);
                    }
                }
                //把SDCARD中 其他文件删除掉
                DownloadInnerManager.getInstance(getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).deleteAllUsersTasks(DownLoadActivity.this);
            }
        }).start();
    }

    /**
     * 清除缓存数据时 删除课件
     */
    private void deleteClearTask(String userId, DownloadTaskInfo info) {
        // Removes the course-ware row for the given user first. Pausing and deleting the download
        // run only when that row delete succeeded.
        boolean isDelete = DownLoadDBHelperDaoImp.getInstance(
                getApplicationContext()).deleteCourseWare(userId,
                info.getKnowledgeId(), info.getKngUrl(), info.getCourseId());

        if (isDelete) {
            DownloadInnerManager.getInstance(getApplicationContext(), userId,
                    DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).pauseProgramTask(
                    info.getKnowledgeId(), info.getKngUrl());

            //删除文件
            DownloadInnerManager.getInstance(getApplicationContext(), userId,
                    DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).deleteOneProgramTasks(
                    info.getTaskId(), info.getKnowledgeId(), info.getKngUrl());
        }

        // Library downloaders are cleared whatever the row delete returned. An empty URL with a
        // knowledge id is a document, keyed by sourceId. A URL ending in .m3u8 goes to the video
        // downloader, keyed by URL.
        String knowledgeId = info.getKnowledgeId();
        String kngUrl = info.getKngUrl();
        if (TextUtils.isEmpty(kngUrl) && !TextUtils.isEmpty(knowledgeId)) {
            DocDownloadManager.getInstance(getApplicationContext(), userId).deleteDownloader(info.getSourceId());
        } else {
            if (kngUrl.endsWith(".m3u8")) {
                VideoDownloadManager.getInstance(getApplicationContext(), userId).deleteDownloader(kngUrl);
            }
        }
        // Checked only after the row is gone, so only the remaining tasks can keep the shared file
        // on disk.
        boolean isContainsCommonFile = DownLoadDBHelperDaoImp.getInstance(getApplicationContext()).isContainsCommonFile(userId, info.getKnowledgeId(), info.getKngUrl());
        //如果该文件没有没有其它任务使用，将文件删除
        if (!isContainsCommonFile) {
            /*
             * 此处发出了删除文件的命令
             */
            String filePath = DownloadInnerManager.getInstance(getApplicationContext(), userId, DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).
                    getFilePath(info.getCourseId(), info.getKnowledgeId(), info.getKngUrl());
            FileUtil.deleteFile(filePath);
        }
    }

    /**
     * 刷新底部的删除栏
     */
    private void updateDeleteTaskView() {
        if (downLoadAdapter.getSelectedCount() > 0) {
            tvDelete.setText(String.format(getString(R.string.course_downloading_btn_delete_all), downLoadAdapter.getSelectedCount()));//删除(%d)
        } else {
            tvDelete.setText(getString(R.string.common_delete));//删除
        }
    }

    /**
     * 刷新底部全部的界面
     */
    private void updateSelectTaskView() {
        if (downLoadAdapter.isAllSelected()) {//是否全选
            selectedAll = true;
            tvSelectAll.setText(getString(R.string.common_cancelselectall));//取消全选
        } else {
            tvSelectAll.setText(getString(R.string.common_selectall));//全选
            selectedAll = false;
        }
    }

    /**
     * 全选、取消命令
     */
    private void selectAllTasks() {
        if (!selectedAll) {//是否已经全选
            downLoadAdapter.selectAll();
            tvSelectAll.setText(getString(R.string.common_cancelselectall));//取消全选
            selectedAll = true;
        } else {
            downLoadAdapter.cleanSelect();
            tvSelectAll.setText(getString(R.string.common_selectall));//全选
            selectedAll = false;
        }
        //刷新任务UI
        downLoadAdapter.notifyDataSetChanged();
    }

    /**
     * 删除的逻辑
     */
    private void deleteTasks() {
        /*
         * 没有选中任务时提示
         */
        if (downLoadAdapter.getSelectedCount() == 0) {
            // The previous toast is cancelled so repeated taps do not queue toasts.
            if (null != alertDeleteToast)
                alertDeleteToast.cancel();
            alertDeleteToast = Toast.makeText(this,
                    getString(R.string.course_downloading_msg_please_select_data),
                    Toast.LENGTH_SHORT);//请选择需要删除的文件
            alertDeleteToast.setGravity(Gravity.CENTER, 0, 0);
            alertDeleteToast.show();
            return;
        }

        /*
         * 提示正在删除文件
         */
        if (null != mProgressDialog)
            mProgressDialog.show();

        isDeleting = true;
        /*
         * 删除任务
         */
        deleteTaskAsync();
    }

    /**
     * 异步删除
     */
    private void deleteTaskAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                List<DownloadTaskInfo> deleteList = new ArrayList<>();
                // Runs on a worker thread. It reads the adapter's selection and the shared cache
                // map without locking, so neither may change while the delete runs.
                for (DownloadItemInfo itemInfo : downLoadAdapter.getSelectedDatas()) {
                    if (itemInfo.getInfoType() == DownloadItemInfo.TYPE_FOLDER) {
                        if (itemInfo.getDownloadingFolderInfo() == null) {
                            return;
                        }
                        List<DownloadTaskInfo> downLoadTasks = new ArrayList<>();
                        // Folder and package rows are deleted from the lists that initDeleteMap
                        // cached when edit mode opened, not from a fresh query. A key with no
                        // cached list deletes nothing.
                        if (deletedTaskCacheMap != null && deletedTaskCacheMap.containsKey(KEY_FOLDER)) {
                            downLoadTasks = deletedTaskCacheMap.get(KEY_FOLDER);
                            // Cache entries are removed once taken, so each list is deleted at
                            // most once per pass. delete() rebuilds the map afterwards.
                            deletedTaskCacheMap.remove(KEY_FOLDER);
                        }

                        deleteList.addAll(downLoadTasks);
                        //清理所有未下载完成的任务是从 cacheMap获取的
                        deleteTaskList(downLoadTasks);

                    } else if (itemInfo.getInfoType() == DownloadItemInfo.TYPE_PACKAGE) {//包
                        if (itemInfo.getDownloadPackageInfo() == null) {
                            return;
                        }
                        String packageId = itemInfo.getDownloadPackageInfo().getCourseId();

                        List<DownloadTaskInfo> downLoadTasks = new ArrayList<>();

                        //从内存去获取缓存，不做过多查询
                        if (deletedTaskCacheMap != null && deletedTaskCacheMap.containsKey(packageId)) {
                            downLoadTasks = deletedTaskCacheMap.get(packageId);
                            deletedTaskCacheMap.remove(packageId);
                        }

                        deleteList.addAll(downLoadTasks);
                        //清理的任务是从 缓存map中获取的
                        deleteTaskList(downLoadTasks);

                    } else if (itemInfo.getInfoType() == DownloadItemInfo.TYPE_SINGLE) {//单个
                        if (itemInfo.getSingleTaskPackageInfo() == null) {
                            return;
                        }
                        String packageId = itemInfo.getSingleTaskPackageInfo().getPackageId();
                        String kngUrl = itemInfo.getSingleTaskPackageInfo().getDownloadUrl();
                        String knowledgeId = itemInfo.getSingleTaskPackageInfo().getKnowledgeId();

                        // Single rows have no cache entry, so their tasks are looked up directly
                        // by package id, knowledge id and URL.
                        List<DownloadTaskInfo> downLoadTasks = DownLoadDBHelperDaoImp.getInstance(getApplicationContext())
                                .getTask(DownloadInnerManager.getDownloadSession().getUserId(), packageId, knowledgeId, kngUrl);

                        deleteList.addAll(downLoadTasks);
                        deleteTaskList(downLoadTasks);
                    }
                }

                // The collected tasks go to the main-thread handler. The progress dialog is closed
                // there, the list is rebuilt and the cache is refilled.
                Message msg = new Message();
                msg.what = MSG_DELETE;
                msg.obj = deleteList;
                mHandler.sendMessageDelayed(msg, 100);
            }
        }).start();
    }

    /**
     * 初始化所有删除操作的任务缓存，有包和默认文件夹两种
     */
    private void initDeleteMap() {
        deletedTaskCacheMap.clear();

        for (DownloadItemInfo itemInfo : downloadItemInfoList) {
            if (itemInfo.getInfoType() == DownloadItemInfo.TYPE_FOLDER) {
                if (itemInfo.getDownloadingFolderInfo() == null) {
                    return;
                }
                List<DownloadTaskInfo> downLoadTasks = DownLoadDBHelperDaoImp.getInstance(getApplicationContext()).getAllUnfinishedTask(DownloadInnerManager.getDownloadSession().getUserId());
                if (downLoadTasks != null && !downLoadTasks.isEmpty()) {
                    deletedTaskCacheMap.put(KEY_FOLDER, downLoadTasks);
                }

            } else if (itemInfo.getInfoType() == DownloadItemInfo.TYPE_PACKAGE) {//包
                if (itemInfo.getDownloadPackageInfo() == null) {
                    return;
                }
                String packageId = itemInfo.getDownloadPackageInfo().getCourseId();

                List<DownloadTaskInfo> downLoadTasks = DownLoadDBHelperDaoImp.getInstance(getApplicationContext()).getPackageTask(DownloadInnerManager.getDownloadSession().getUserId(), packageId, 15);

                if (downLoadTasks != null && !downLoadTasks.isEmpty()) {
                    deletedTaskCacheMap.put(packageId, downLoadTasks);
                }
            }
        }
    }

    /*
     * 删除多组任务
     */
    private void deleteTaskList(List<DownloadTaskInfo> downLoadTaskInfos) {
        if (downLoadTaskInfos == null || downLoadTaskInfos.isEmpty()) {
            return;
        }
        for (DownloadTaskInfo downLoadTaskInfo : downLoadTaskInfos) {
            deleteTask(downLoadTaskInfo);
        }
    }

    /*
     * 删除单个任务
     */
    private void deleteTask(DownloadTaskInfo downLoadTaskInfo) {
        boolean isDelete = DownLoadDBHelperDaoImp.getInstance(getApplicationContext())
                .deleteCourseWare(DownloadInnerManager.getDownloadSession().getUserId(),
                        downLoadTaskInfo.getKnowledgeId(),
                        downLoadTaskInfo.getKngUrl(),
                        downLoadTaskInfo.getCourseId());

        if (isDelete) {
            DownloadInnerManager.getInstance(getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).pauseProgramTask(
                    downLoadTaskInfo.getKnowledgeId(),
                    downLoadTaskInfo.getKngUrl());

            //删除文件
            DownloadInnerManager.getInstance(getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).deleteOneProgramTasks(
                    downLoadTaskInfo.getTaskId(),
                    downLoadTaskInfo.getKnowledgeId(),
                    downLoadTaskInfo.getKngUrl());
        }



        // Same rule as in deleteClearTask: the file stays while another task still uses it.
        boolean isContainsCommonFile = DownLoadDBHelperDaoImp.getInstance(getApplicationContext()).isContainsCommonFile(DownloadInnerManager.getDownloadSession().getUserId(), downLoadTaskInfo.getKnowledgeId(), downLoadTaskInfo.getKngUrl());
        //如果该文件没有没有其它任务使用，将文件删除
        if (!isContainsCommonFile) {
            /*
             * 此处发出了删除文件的命令
             */
            String filePath = DownloadInnerManager.getInstance(getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).
                    getFilePath(downLoadTaskInfo.getCourseId(), downLoadTaskInfo.getKnowledgeId(), downLoadTaskInfo.getKngUrl());
            FileUtil.deleteFile(filePath);
        }


    }

    /**
     * 编辑任务，包括编辑状态，和取消编辑状态
     */
    private void editTask() {

        //存一份数据，删除成功后，根据存储的来删除
        initDeleteMap();

        if (downLoadAdapter.getEditMode()) { // 退出编辑模式
            downLoadAdapter.disableEditMode();
            llEditLayout.setVisibility(View.GONE);
            tvEdit.setText(getString(R.string.common_btn_edit));//编辑
            // Leaving edit mode rebuilds the list, picking up changes that refresh() skipped while
            // editing.
            refreshData();
            downLoadAdapter.notifyDataSetChanged();
        } else {   //开启编辑模式
            downLoadAdapter.enableEditMode();
            llEditLayout.setVisibility(View.VISIBLE);
            tvEdit.setText(getString(R.string.common_cancel));//取消
            downLoadAdapter.notifyDataSetChanged();
        }
        updateBottomEditView();
    }


    /**
     * 播放已下载完成的单个任务
     */
    private void operatePlayMode(SingleTaskPackageInfo downloadPackageInfo) {
        if (downloadPackageInfo == null) {
            return;
        }
        // Only status 7 rows play. Other statuses are ignored without feedback.
        if (downloadPackageInfo.getStatus() == 7) {
            String path = DownloadInnerManager.getInstance(DownLoadActivity.this, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).getFilePath(downloadPackageInfo.getPackageId(), downloadPackageInfo.getKnowledgeId(), downloadPackageInfo.getDownloadUrl());
            // An empty path means the file is missing; a toast asks the user to download again.
            if (TextUtils.isEmpty(path)) {
                if (alertPathToast != null) {
                    alertPathToast.cancel();
                }
                alertPathToast = Toast.makeText(DownLoadActivity.this,
                        getString(R.string.sdk_d_cannot_find_file),//您下载的文件不存在，请重新下载！
                        Toast.LENGTH_SHORT);
                alertPathToast.setGravity(Gravity.CENTER, 0, 0);
                alertPathToast.show();

                return;
            }
            // An empty download URL means a document. It plays with the document token stored for
            // that package, knowledge id and file id.
            if (TextUtils.isEmpty(downloadPackageInfo.getDownloadUrl())) {
                DocTokenInfo docTokenInfo = DownLoadDBHelperDaoImp.getInstance(getApplicationContext()).getDocTokenInfo(DownloadInnerManager.getDownloadSession().getUserId(), downloadPackageInfo.getPackageId(), downloadPackageInfo.getKnowledgeId(), downloadPackageInfo.getFileId());
                PlayLogic.getIns().startPlayDoc(DownLoadActivity.this, downloadPackageInfo.getPackageId(), downloadPackageInfo.getKnowledgeId(), downloadPackageInfo.getTaskName(), path, downloadPackageInfo.getModel(), downloadPackageInfo.getJson(), docTokenInfo);

            } else {
                // For non-m3u8 URLs, InitEncrypt runs on the path before playback whenever
                // saveUnDBencry returns 1.
                if (!downloadPackageInfo.getDownloadUrl().endsWith(".m3u8") && DownLoadLogic.getIns().saveUnDBencry(DownloadInnerManager.getDownloadSession().getUserId(), downloadPackageInfo.getDownloadUrl()) == 1) {
                    FileEnDecryptManager.getInstance().InitEncrypt(path);
                }

                PlayLogic.getIns().startPlayVideo(DownLoadActivity.this, downloadPackageInfo.getPackageId(), downloadPackageInfo.getKnowledgeId(), downloadPackageInfo.getTaskName(), downloadPackageInfo.getDownloadUrl(), path, downloadPackageInfo.getJson());
            }
        }
    }


    /**
     * 根据最新的动态下载刷新数据。
     */
    private void refreshData() {

        //刷新数据
        List<DownloadPackageInfo> publicAll = DownLoadDBHelperDaoImp.getInstance(getApplicationContext()).getAllCourse(DownloadInnerManager.getDownloadSession().getUserId());

        List<DownloadItemInfo> allDownloadItemInfoList = sortDownloadPackage(publicAll);
        if (downloadItemInfoList != null) {
            downloadItemInfoList.clear();
        }
        downloadItemInfoList.addAll(allDownloadItemInfoList);

    }

    /**
     * Builds the list rows from the package rows. It also rebuilds the session package map
     * (courseId to courseName, with "" for the default package). A normal package becomes one type
     * 1 row, only if at least one of its tasks has status 15. Each status 15 task in the default
     * package becomes its own type 2 row. All unfinished tasks become one type 0 folder row at the
     * top. Example: a package with 2 of 5 tasks at status 15, plus 3 unfinished tasks, gives a
     * folder row with count 3 followed by one package row with 2/5.
     */
    private List<DownloadItemInfo> sortDownloadPackage(List<DownloadPackageInfo> downloadPackageInfoList) {
        List<DownloadItemInfo> allDownloadItemInfoList = new ArrayList<>();
        if (DownloadInnerManager.getDownloadSession().getPackageMap() == null) {
            DownloadInnerManager.getDownloadSession().setPackageMap(new HashMap<String, String>());
        } else {
            DownloadInnerManager.getDownloadSession().getPackageMap().clear();
        }
        if (null == downloadPackageInfoList || downloadPackageInfoList.isEmpty()) {
            return allDownloadItemInfoList;
        }
        DownloadPackageInfo temDownloadPackageInfo = null;
        for (DownloadPackageInfo downloadPackageInfo : downloadPackageInfoList) {
            // The default package gets no row of its own. It is held back and expanded into
            // single-task rows after the loop.
            if (downloadPackageInfo != null && downloadPackageInfo.getCourseId().equals("download_default_course_id")) {
                DownloadInnerManager.getDownloadSession().getPackageMap().put(downloadPackageInfo.getCourseId(), "");
                temDownloadPackageInfo = downloadPackageInfo;
            } else {
                DownloadInnerManager.getDownloadSession().getPackageMap().put(downloadPackageInfo.getCourseId(), downloadPackageInfo.getCourseName());
                List<DownloadTaskInfo> downLoadFinishTasks = DownLoadDBHelperDaoImp.getInstance(getApplicationContext()).getPackageTask(DownloadInnerManager.getDownloadSession().getUserId(), downloadPackageInfo.getCourseId(), 15);//完成数量
                List<DownloadTaskInfo> downLoadTasks = DownLoadDBHelperDaoImp.getInstance(getApplicationContext()).getAllCourseWareByCourseID(DownloadInnerManager.getDownloadSession().getUserId(), downloadPackageInfo.getCourseId());//所有数量
                if (downLoadFinishTasks != null) {
                    int completeSize = downLoadFinishTasks.size();
                    int totalSize = downLoadTasks.size();
                    downloadPackageInfo.setCompleteSize(completeSize);
                    downloadPackageInfo.setTotalSize(totalSize);
                    //重新设置包的下载数量
                    DownLoadDBHelperDaoImp.getInstance(getApplicationContext()).updateCourseCount(DownloadInnerManager.getDownloadSession().getUserId(), downloadPackageInfo.getCourseId(), downloadPackageInfo.getTotalSize(), downloadPackageInfo.getCompleteSize());

                    // Counts are written back to the database even when no row is added. A package
                    // with 0 finished tasks still gets its totals stored but stays off the list.
                    if (!downLoadFinishTasks.isEmpty()) {
                        DownloadItemInfo downloadItemInfo = new DownloadItemInfo();
                        // The row's create time comes from the last element of the finished-task
                        // list, so row order depends on the order that query returns.
                        downloadItemInfo.setCreatetime(downLoadFinishTasks.get(downLoadFinishTasks.size() - 1).getCreatetime());
                        downloadItemInfo.setInfoType(DownloadItemInfo.TYPE_PACKAGE);
                        downloadItemInfo.setDownloadPackageInfo(downloadPackageInfo);
                        allDownloadItemInfoList.add(downloadItemInfo);
                    }
                }
            }
        }

        // 默认包中已完成的任务作为单个条目显示
        if (temDownloadPackageInfo != null) {
            // This mutates the caller's list. After refreshData the default package is no longer
            // in publicAll.
            downloadPackageInfoList.remove(temDownloadPackageInfo);

            List<DownloadTaskInfo> downLoadTasks = DownLoadDBHelperDaoImp.getInstance(getApplicationContext()).getAllCourseWareByCourseID(DownloadInnerManager.getDownloadSession().getUserId(), "download_default_course_id");//所有数量


            if (downLoadTasks != null && !downLoadTasks.isEmpty()) {
                for (DownloadTaskInfo downloadTaskInfo : downLoadTasks) {
                    if (downloadTaskInfo != null && downloadTaskInfo.getStatus() == DownloadStatus.DownloadState.STATE_SUCCESS) {
                        SingleTaskPackageInfo singleTaskPackageInfo = new SingleTaskPackageInfo();
                        // Single rows are always marked status 7 with counts 1/1, which is what
                        // operatePlayMode requires before it will play.
                        singleTaskPackageInfo.setStatus(7);
                        singleTaskPackageInfo.setCompleteSize(1);
                        singleTaskPackageInfo.setTotalSize(1);
                        singleTaskPackageInfo.setFileId(downloadTaskInfo.getFileId());
                        singleTaskPackageInfo.setSourceId(downloadTaskInfo.getSourceId());
                        singleTaskPackageInfo.setKnowledgeId(downloadTaskInfo.getKnowledgeId());
                        singleTaskPackageInfo.setPicUrl(downloadTaskInfo.getPicUrl());
                        singleTaskPackageInfo.setDownloadUrl(downloadTaskInfo.getKngUrl());
                        singleTaskPackageInfo.setPackageId("download_default_course_id");
                        singleTaskPackageInfo.setTaskName(downloadTaskInfo.getTitle());
                        singleTaskPackageInfo.setUserId(DownloadInnerManager.getDownloadSession().getUserId());
                        singleTaskPackageInfo.setJson(downloadTaskInfo.getJson());
                        int resourceId = getSingleTaskTypeResourceId(downloadTaskInfo.getJson());
                        singleTaskPackageInfo.setLogoResourceId(resourceId);
                        singleTaskPackageInfo.setModel(downloadTaskInfo.getModel());

                        DownloadItemInfo downloadItemInfo = new DownloadItemInfo();
                        downloadItemInfo.setInfoType(DownloadItemInfo.TYPE_SINGLE);
                        downloadItemInfo.setSingleTaskPackageInfo(singleTaskPackageInfo);
                        downloadItemInfo.setCreatetime(downloadTaskInfo.getCreatetime());

                        allDownloadItemInfoList.add(downloadItemInfo);
                    }
                }
            }
        }

        // Sorting uses DownloadItemInfo's own ordering and runs before the unfinished-task folder
        // is added. The folder is then inserted at index 0, so it always stays first whatever its
        // create time.
        Collections.sort(allDownloadItemInfoList);
        //先查询是否有未完成的单个任务列表
        List<DownloadTaskInfo> downLoadTasks = DownLoadDBHelperDaoImp.getInstance(getApplicationContext()).getAllUnfinishedTask(DownloadInnerManager.getDownloadSession().getUserId());//所有数量
        //有未完成的单个任务
        if (downLoadTasks != null && !downLoadTasks.isEmpty()) {
            DownloadingFolderInfo downloadingFolderInfo = new DownloadingFolderInfo();
            downloadingFolderInfo.setDownloadingTaskCount(downLoadTasks.size());
            downloadingFolderInfo.setFolderImageResourceId(R.drawable.sdk_download_icon_folder);
            downloadingFolderInfo.setFolderName(getString(R.string.course_download_label_caching));//缓存中
            DownloadItemInfo downloadItemInfo = new DownloadItemInfo();
            downloadItemInfo.setInfoType(DownloadItemInfo.TYPE_FOLDER);
            downloadItemInfo.setDownloadingFolderInfo(downloadingFolderInfo);
            allDownloadItemInfoList.add(0, downloadItemInfo);
        }

        return allDownloadItemInfoList;
    }

    /*
    根据磁盘中的任务类型 获取logoResource对应的资源id*/
    private int getSingleTaskTypeResourceId(String json) {
        // The default icon stays when the JSON cannot be parsed or has no "fileType". Matching
        // ignores case.
        int resourceId = R.drawable.sdk_download_default_photo;
        String fileType = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            fileType = jsonObject.getString("fileType");

        } catch (Exception e) {
            CourseLogUtil.e(TAG, "getSingleTaskTypeResourceId-e: ", e);
        }

        if (fileType != null) {
            if (fileType.equalsIgnoreCase("audio")) {
                resourceId = R.drawable.sdk_download_format_audio;
            } else if (fileType.equalsIgnoreCase("video")) {//视频
                resourceId = R.drawable.sdk_download_format_video;
            } else if (fileType.equalsIgnoreCase("pdf")) {
                resourceId = R.drawable.sdk_download_format_pdf;
            } else if (fileType.equalsIgnoreCase("image")) {
                resourceId = R.drawable.sdk_download_format_image;
            } else if (fileType.equalsIgnoreCase("excel")) {
                resourceId = R.drawable.sdk_download_format_xls;
            } else if (fileType.equalsIgnoreCase("ppt")) {
                resourceId = R.drawable.sdk_download_format_ppt;
            } else if (fileType.equalsIgnoreCase("word")) {
                resourceId = R.drawable.sdk_download_format_doc;
            } else if (fileType.equalsIgnoreCase("xy")) {
                resourceId = R.drawable.sdk_download_format_xuanyes;
            } else if (fileType.equalsIgnoreCase("txt")) {
                resourceId = R.drawable.sdk_download_format_txt;
            }
        }
        return resourceId;
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window.
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }


        // Matches the listener registered in onCreate and the download status listener.
        DownloadInnerManager.getInstance(getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).unregisterDownloadStatusListener();
        DownLoadLogic.getIns().unregisterRefreshCompleteUI(refreshUIListener);
        super.onDestroy();
    }

    /**
     * 更新整个SDcard空间
     */
    private void refreshSdCardStore() {
        SDCardUtil.getInstance(this);
        long availableBytesForSDCard = SDCardUtil.getAvailableBytesForSDCard();
        long totalBytesForSDCard = SDCardUtil.getInstance(this).getTotalBytesForSDCard();
        // Used space is total minus available. Example: 64 GB total with 20 GB free shows 44 GB
        // used.
        spView.setCurrentCount(totalBytesForSDCard - availableBytesForSDCard);
        spView.setCurrent(totalBytesForSDCard - availableBytesForSDCard);
        spView.setMaxCount(totalBytesForSDCard);

        tvSdStore.setText(String.format(getString(R.string.course_download_label_usedavailable),
                VolumeUtil.ByteConversionGBMBKB(totalBytesForSDCard - availableBytesForSDCard),
                VolumeUtil.ByteConversionGBMBKB(availableBytesForSDCard)));
        //"已使用 : %s, 可用 : %s");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESULTSTORE:
                onResult(resultCode);
                break;
        }
    }

    private void onResult(int resultCode) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Only platform 0 refreshes the storage bar on RESULT_OK.
                if (DownloadInnerManager.getDownloadSession().getDownloadPlatform() != 0) {
                    //其他平台不刷新
                    break;
                }
                // 此处更新整个SDcard的存储信息
                refreshSdCardStore();
                break;
        }
    }

    /**
     * 清空下载包中的无用包
     */
    private void deleteEmptyDownloadPackage() {
        // Deletes package rows that have no course wares left. The list is rebuilt only if at
        // least one row was removed.
        boolean isDelete = false;
        List<DownloadPackageInfo> allCourse = DownLoadDBHelperDaoImp.getInstance(getApplicationContext()).getAllCourse(DownloadInnerManager.getDownloadSession().getUserId());

        for (DownloadPackageInfo info : allCourse) {
            if (info == null) {
                continue;
            }
            List<DownloadTaskInfo> allCourseWares = DownLoadDBHelperDaoImp.getInstance(getApplicationContext()).getAllCourseWareByCourseID(DownloadInnerManager.getDownloadSession().getUserId(), info.getCourseId());
            if (allCourseWares == null || allCourseWares.isEmpty()) {
                isDelete = true;
                DownLoadDBHelperDaoImp.getInstance(getApplicationContext()).deleteCourse(DownloadInnerManager.getDownloadSession().getUserId(), info.getCourseId());
            }
        }
        if (isDelete) {
            refreshData();
        }
    }

    /**
     * The default package has no row of its own, so its changes need a full rebuild. Other
     * packages get their counts recomputed and stored. Status becomes 7 only when complete equals
     * a nonzero total: 4 of 4 gives 7, while 0 of 0 keeps the stored status.
     */
    private void refreshCompleteUI(String packageId) {

        if (TextUtils.isEmpty(packageId)) {
            return;
        }
        DownloadPackageInfo downloadPackageInfo = DownLoadDBHelperDaoImp.getInstance(getApplicationContext()).getAllCourseByCourseId(DownloadInnerManager.getDownloadSession().getUserId(), packageId);

        if (downloadPackageInfo == null) {
            return;
        }
        if (!"download_default_course_id".equals(packageId)) {
            List<DownloadTaskInfo> downLoadTasks = DownLoadDBHelperDaoImp.getInstance(getApplicationContext()).getPackageTask(DownloadInnerManager.getDownloadSession().getUserId(),
                    packageId, 15);

            if (downLoadTasks != null && downLoadTasks.size() >= 0) {
                downloadPackageInfo.setCompleteSize(downLoadTasks.size());
                downloadPackageInfo.setTotalSize(DownLoadDBHelperDaoImp.getInstance(getApplicationContext()).getAllCourseWareByCourseID(DownloadInnerManager.getDownloadSession().getUserId(), packageId).size());
                if (downloadPackageInfo.getCompleteSize() == downloadPackageInfo.getTotalSize() && downloadPackageInfo.getTotalSize() != 0) {
                    downloadPackageInfo.setStatus(7);
                }

                DownLoadDBHelperDaoImp.getInstance(getApplicationContext()).updateDownloadPackageStatus(DownloadInnerManager.getDownloadSession().getUserId(), downloadPackageInfo.getCourseId(), downloadPackageInfo.getStatus(), downloadPackageInfo.getCompleteSize(), downloadPackageInfo.getTotalSize());
            }
            refreshPackageView(packageId);
        } else {
            refreshData();
            if (null != downLoadAdapter) {
                downLoadAdapter.notifyDataSetChanged();
            }
        }
    }

    //只刷新进入查看并进入下载成功 的单条item的UI
    private void refreshPackageView(String packageId) {

        // Set only when the completed package has a row. Otherwise the whole list is rebuilt
        // below.
        boolean isReallyUp = false;
        DownloadItemInfo downloadingFolderItem = null;
        for (DownloadItemInfo downloadItemInfo : downloadItemInfoList) {
            if (downloadItemInfo == null) {
                continue;
            }
            if (downloadItemInfo.getInfoType() == DownloadItemInfo.TYPE_FOLDER) {
                // The folder count is requeried from the database. If the query returns null, the
                // count is decremented by one instead. At zero or below, the folder row is marked
                // for removal.
                List<DownloadTaskInfo> downloadingDownloadTasks = DownLoadDBHelperDaoImp.getInstance(getApplicationContext()).getAllUnfinishedTask(DownloadInnerManager.getDownloadSession().getUserId());
                if (downloadingDownloadTasks != null) {
                    downloadItemInfo.getDownloadingFolderInfo().setDownloadingTaskCount(downloadingDownloadTasks.size());
                } else {
                    downloadItemInfo.getDownloadingFolderInfo().setDownloadingTaskCount(downloadItemInfo.getDownloadingFolderInfo().getDownloadingTaskCount() - 1);
                }


                if (downloadItemInfo.getDownloadingFolderInfo().getDownloadingTaskCount() <= 0) {//如果下载文件的数量为0，移除下载中文件夹
                    downloadingFolderItem = downloadItemInfo;
                } else {//只刷新编辑状态下的表格UI
                    if (downLoadAdapter != null) {
                        downLoadAdapter.refreshView(DownloadItemInfo.TYPE_FOLDER, packageId);
                    }
                    downloadingFolderItem = null;
                }
            } else if (downloadItemInfo.getInfoType() == DownloadItemInfo.TYPE_PACKAGE) {//下载包信息
                if (downloadItemInfo.getDownloadPackageInfo() != null) {
                    //dbhelper修改包的状态
                    if (packageId.equals(downloadItemInfo.getDownloadPackageInfo().getCourseId())) {
                        List<DownloadTaskInfo> downLoadTasks = DownLoadDBHelperDaoImp.getInstance(getApplicationContext()).getPackageTask(DownloadInnerManager.getDownloadSession().getUserId(),
                                packageId, 15);
                        if (downLoadTasks != null && !downLoadTasks.isEmpty()) {
                            downloadItemInfo.getDownloadPackageInfo().setCompleteSize(downLoadTasks.size());
                        } else {
                            // With no status 15 tasks found, the row's complete count is advanced
                            // by one from its old value.
                            int downloadedSize = downloadItemInfo.getDownloadPackageInfo().getCompleteSize();
                            downloadItemInfo.getDownloadPackageInfo().setCompleteSize(downloadedSize + 1);
                        }
                        if (downLoadAdapter != null) {
                            downLoadAdapter.refreshView(DownloadItemInfo.TYPE_PACKAGE, packageId);
                            isReallyUp = true;//刷新进入我的下载单条item的UI ，而不是进入单条下载查看的界面点击下载
                        }
                    }

                }
            }

        }
        if (!isReallyUp) {//整个列表重新刷新
            refreshData();
        } else {
            // The emptied folder row is removed from both the list and the selection, so a later
            // delete never sees a row that is no longer shown.
            if (null != downloadingFolderItem) {
                downloadItemInfoList.remove(downloadingFolderItem);
                if (downLoadAdapter.getSelectedDatas().contains(downloadingFolderItem)) {
                    downLoadAdapter.getSelectedDatas().remove(downloadingFolderItem);
                }
            }
        }
        if (downLoadAdapter != null) {
            downLoadAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        refreshAdapter();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * 刷新ui
     */
    private void refreshAdapter() {
        // Set true on every refresh and false in onPause, so it holds only while this page is in
        // front.
        DownloadInnerManager.getInstance(this, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).setInDownloadPage(true);

        /*
         * 更新Sd卡空间
         */
        refreshSdCardStore();

        //刷新数据
        refreshData();
        //查询完数据，需要把之前的数据清空防止出现空包的情况
        deleteEmptyDownloadPackage();

        //刷新空视图
        refreshEmptyView();

        //初始化删除集合
        initDeleteMap();

        //返回原来的编辑状态
        if (downLoadAdapter.getEditMode()) {
            llEditLayout.setVisibility(View.VISIBLE);
            tvEdit.setText(getString(R.string.common_cancel));//取消
        } else {
            llEditLayout.setVisibility(View.GONE);
            tvEdit.setText(getString(R.string.common_btn_edit));//编辑

        }
        //刷新底部删除按钮
        updateBottomEditView();

        if (downLoadAdapter != null) {
            downLoadAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        DownloadInnerManager.getInstance(this, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).setInDownloadPage(false);
    }

    /**
     * 刷新空视图
     */
    private void refreshEmptyView() {
        // An empty list forces edit mode off. With clear-all enabled, the edit button stays
        // visible so the clear-all menu is still reachable.
        if (downloadItemInfoList.isEmpty()) {
            ll_download_null.setVisibility(View.VISIBLE);
            if (!DownloadInnerManager.getDownloadSession().isNeedClearAll()) {
                tvEdit.setVisibility(View.INVISIBLE);
            } else {
                tvEdit.setText(getString(R.string.common_btn_edit));
            }
            if (downLoadAdapter != null) {
                downLoadAdapter.disableEditMode();
            }
        } else {
            ll_download_null.setVisibility(View.GONE);
            tvEdit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Moves the task-complete callback onto mHandler. Only packageId is read when the message is
     * handled; knowledgeId travels in the bundle unused.
     */
    private void refreshView(String packageId, String knowledgeId) {
        if (mHandler != null) {
            Message msg = new Message();
            msg.what = DownLoadActivity.MSG_JUST_REFRESH;
            Bundle bundle = new Bundle();
            bundle.putString("packageId", packageId);
            bundle.putString("knowledgeId", knowledgeId);
            msg.obj = bundle;
            mHandler.sendMessage(msg);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected boolean skinStatusBarColorEnable() {
        return true;
    }

    public void setNavigationConfig() {

    }
}
