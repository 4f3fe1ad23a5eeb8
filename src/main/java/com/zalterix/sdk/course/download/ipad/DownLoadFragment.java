package com.zalterix.sdk.course.download.ipad;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.bdocreader.downloader.DocDownloadManager;
import com.baidu.cloud.media.download.VideoDownloadManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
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
import com.zalterix.sdk.course.download.weight.PopEidteDownloadMenu;
import com.zalterix.sdk.course.lib.bean.DocTokenInfo;
import com.zalterix.sdk.course.lib.utils.CourseLogUtil;
import com.zalterix.sdk.course.lib.utils.LogActionEnum;
import com.zalterix.sdk.course.lib.utils.LogDetailUtils;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.zalterix.sdk.ui.navigation.NavigationIPadView;
import com.zalterix.sdk.ui.pickerview.listener.CallBackListener;
import com.zalterix.sdk.ui.util.AlertDialogUtil;
import com.zalterix.sdk.ui.util.ConfirmDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Download list screen for iPad. Each row is one of three item types: 0 is the folder of
 * unfinished tasks, which is always inserted first; 1 is a course package with at least one task
 * in status 15; 2 is a single finished task from the "download_default_course_id" package. In edit
 * mode rows are selected for deletion instead of opened.
 */
public class DownLoadFragment extends Fragment {

    private static final String TAG = DownLoadFragment.class.getSimpleName();
    /**
     * Key under which the unfinished-folder task list is cached in deletedTaskCacheMap. Every
     * other key in that map is a course id.
     */
    private static final String KEY_FOLDER = "defaultFolderKey";
    public NBSTraceUnit _nbs_trace;
    private ListView listView;

    private List<DownloadItemInfo> downloadItemInfoList;

    private LinearLayout llEditLayout;
    private TextView tvSelectAll;
    private TextView tvDelete;
    private boolean selectedAll = false;
    private boolean isDeleting = false;
    private ProgressDialog mProgressDialog;
    private static final int MSG_DELETE = 101;
    /**
     * Snapshot, built by initDeleteMap, of the tasks each listed folder or package row would
     * delete. deleteTaskAsync consumes entries and removes them, and the map is rebuilt after each
     * delete and whenever edit mode is toggled.
     */
    private Map<String, List<DownloadTaskInfo>> deletedTaskCacheMap = new HashMap<>();
    private DownloadIpadAdapter downLoadAdapter;
    private static final int MSG_JUST_REFRESH = 44;
    private LinearLayout llSdStore;
    private TextView tvSdStore;
    private DownloadIpadSpringProgressView spView;
    private TextView tvTips;//下载只针对PC的提示
    private Toast alertDeleteToast;
    private PopEidteDownloadMenu popEidteDownloadMenu = null;
    private Toast alertNoNetworkToast;
    private Dialog startAllDialog;
    private Toast alertPathToast;
    private LinearLayout ll_download_null;
    NavigationIPadView navigationView;
    private TextView tvEdit;

    /**
     * Created without a Looper, so it runs on the thread that builds the fragment. Worker threads
     * post here to touch views. Storage is checked first: when the volume is not available, a
     * toast is shown and a refresh message is dropped; MSG_DELETE is always handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what != MSG_DELETE && !DownloadInnerManager.getInstance(getActivity(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).isVolumeAvailable()) {
                Toast toast = Toast.makeText(getActivity(), getString(com.zalterix.sdk.course.download.R.string.course_downloading_label_insufficient_space), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            switch (msg.what) {
                //刷新界面
                case MSG_JUST_REFRESH:
                    refresh(msg);
                    break;
                //删除任务
                case MSG_DELETE:
                    // obj must be the List<DownloadTaskInfo> posted by deleteTaskAsync or
                    // deleteClearUserTaskAsync. The DB rows and files are already removed on the
                    // worker by then.
                    List<DownloadTaskInfo> taskList = (List<DownloadTaskInfo>) msg.obj;
                    PlayLogic.getIns().deleteTask(getActivity(), taskList);
                    delete();
                    break;

            }
        }
    };

    /**
     * Completion callbacks go through mHandler, so the view work runs on the handler's thread
     * whatever thread DownLoadLogic calls from.
     */
    private DownLoadLogic.RefreshCompleteUIListener refreshUIListener = new DownLoadLogic.RefreshCompleteUIListener() {
        @Override
        public void onTaskComplete(String courseId, String kngId) {
            refreshView(courseId, kngId);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing begin and end calls wrap the super call; keep them paired around it.
        NBSTraceEngine.startTracingInFragment(DownLoadFragment.this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(DownLoadFragment.this.getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(DownLoadFragment.this.getClass().getName(), "com.zalterix.sdk.course.download.ipad.DownLoadFragment", container);
        // Inflated with no parent, so the root's layout params from XML are not applied by a
        // parent here.
        View view = inflater.inflate(R.layout.sdk_download_fragment_package, null, false);


        LogDetailUtils.logInfoActionUp(LogActionEnum.downloadaccessOne);
        listView = (ListView) view.findViewById(R.id.list_download_package);
        ll_download_null = (LinearLayout) view.findViewById(R.id.download_null);
        llEditLayout = (LinearLayout) view.findViewById(R.id.ll_package_edit);
        tvSelectAll = (TextView) view.findViewById(R.id.tv_select_all_package);
        tvDelete = (TextView) view.findViewById(R.id.tv_delete_package);
        tvTips = (TextView) view.findViewById(R.id.tv_tips);
        llSdStore = (LinearLayout) view.findViewById(R.id.ll_sd_store);
        tvSdStore = (TextView) view.findViewById(R.id.tv_sd_store);

        // initView reads listView, tvTips, llSdStore and tvSdStore, so the findViewById calls
        // above must come first. It also assigns navigationView, which is used below.
        initView(view);
        initDeleteDialog();

        // Registered here and unregistered in onDestroy.
        DownLoadLogic.getIns().registerRefreshCompleteUI(refreshUIListener);
        popEidteDownloadMenu = new PopEidteDownloadMenu(getActivity());
        tvEdit = navigationView.getRight1Tv();
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setText(getResources().getString(R.string.common_btn_edit));

        NBSFragmentSession.fragmentOnCreateViewEnd(DownLoadFragment.this.getClass().getName(), "com.zalterix.sdk.course.download.ipad.DownLoadFragment");
        return view;

    }

    /**
     * The bundle's "packageId" holds the course id passed to refreshView. While editing, the list
     * rows are not refreshed so the selection is kept; only the bottom counters update.
     */
    private void refresh(Message message) {

        Bundle bundle = (Bundle) message.obj;
        if (bundle != null) {
            // packageId 或者 knowledgeId
            String packageId = bundle.getString("packageId");

            //不是编辑状态，更新列表状态信息
            if (!downLoadAdapter.getEditMode()) {
                refreshCompleteUI(packageId);
            }
            //下载页面底部需要显示SD卡信息
            if (DownloadInnerManager.getDownloadSession().getDownloadPlatform() == 0 || DownloadInnerManager.getDownloadSession().getDownloadPlatform() == 2) {
                refreshSdCardStore();

            }
            if (downLoadAdapter.getEditMode()) {
                updateBottomEditView();
            }
        }

    }

    /**
     * Runs on the handler thread after a delete thread finishes. The selection is cleared before
     * updateDeleteTaskView so the button falls back to the plain label. refreshEmptyView may turn
     * edit mode off when nothing is left. initDeleteMap comes after refreshData so the snapshot
     * matches the new rows.
     */
    private void delete() {
        //清除历史选择数据
        downLoadAdapter.cleanSelect();

        updateDeleteTaskView();

        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        isDeleting = false;
        refreshData();
        downLoadAdapter.notifyDataSetChanged();

        refreshEmptyView();

        //重新初始化删除map
        initDeleteMap();

        //下载页面底部需要显示SD卡信息
        if (DownloadInnerManager.getDownloadSession().getDownloadPlatform() == 0 || DownloadInnerManager.getDownloadSession().getDownloadPlatform() == 2) {
            refreshSdCardStore();

        }
    }

    /**
     * Only "packageId" is read by refresh; "knowledgeId" travels along unused there.
     */
    private void refreshView(String packageId, String knowledgeId) {
        if (mHandler != null) {
            Message msg = new Message();
            msg.what = MSG_JUST_REFRESH;
            Bundle bundle = new Bundle();
            bundle.putString("packageId", packageId);
            bundle.putString("knowledgeId", knowledgeId);
            msg.obj = bundle;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * @Description 更新底部编辑视图
     */
    private void updateBottomEditView() {
        updateDeleteTaskView();
        updateSelectTaskView();

    }

    public void setNavigationConfig() {

    }

    /**
     * Not cancelable by touch or back, so the dialog stays up while isDeleting is true. Only
     * delete() and onDestroy dismiss it.
     */
    private void initDeleteDialog() {
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.common_msg_processing));
    }

    private void initView(View rootView) {

        navigationView = (NavigationIPadView) rootView.findViewById(R.id.navigationView);
        spView = (DownloadIpadSpringProgressView) rootView.findViewById(R.id.progress);
        // Platform 2 hides the back button; every other platform shows it.
        if (DownloadInnerManager.getDownloadSession().getDownloadPlatform() == 2) {
            navigationView.getLeft1Imgback().setVisibility(View.GONE);
        } else {
            navigationView.getLeft1Imgback().setVisibility(View.VISIBLE);
        }
        navigationView.getCenterTvTitle().setText(getString(R.string.course_download_label_downloadlist));
        downloadItemInfoList = new ArrayList<>();
        downLoadAdapter = new DownloadIpadAdapter(getActivity(), downloadItemInfoList, listView);
        listView.setAdapter(downLoadAdapter);
        // Same list instance the adapter holds. refreshData clears and refills it in place, so
        // this capture stays current and position indexes it directly.
        final List<DownloadItemInfo> finalDownload = downloadItemInfoList;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every exit path must call onItemClickExit to pair with this enter, including the
                // early return below.
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                DownloadItemInfo downloadItemInfo = finalDownload.get(position);
                if (downloadItemInfo == null) {
                    NBSActionInstrumentation.onItemClickExit();
                    return;
                }
                if (downLoadAdapter.getEditMode()) {
                    operateEditMode(downloadItemInfo);
                } else {

                    unEditMode(downloadItemInfo);

                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        // Platform 1 shows the tips text instead of the storage bar; every other platform shows
        // and fills the storage bar.
        if (DownloadInnerManager.getDownloadSession().getDownloadPlatform() == 1) {
            tvTips.setVisibility(View.VISIBLE);
            llSdStore.setVisibility(View.GONE);

        } else {
            tvTips.setVisibility(View.GONE);
            llSdStore.setVisibility(View.VISIBLE);
            refreshSdCardStore();
        }
        bindListener();
        checkNetworkStatus(getActivity());

        // Reloads the list after the download manager reports its DB move is done.
        DownloadManager.getInstance(getActivity(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).setOnSaveMoveDbByWangXiaoCallBack(new DownloadManager.OnSaveMoveDbByWangXiaoCallBack() {
            @Override
            public void moveWangXiaoCallBack() {
                refreshAdapter();
            }
        });
        // Loads the list again 800 ms after the view is created. This Handler is created on the
        // thread running onCreateView, so the Runnable runs there too. onResume also calls
        // refreshAdapter, so the list loads more than once at startup. A fragment that has left
        // its activity by then is not refreshed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    refreshAdapter();
                }
            }
        }, 800);


    }

    /***
     *
     * 检查当前网络状态
     */
    private void checkNetworkStatus(Context context) {
        // No status means no check. On any mobile status, running tasks are stopped and the user
        // is asked, unless the stored network type is already 1. Choosing continue stores 1, so
        // later checks skip the dialog until something stores 0.
        CommitteeNetworkStatus networkStatus = NetWorkUtils.getInstance(context).nowNetStatus(getActivity());
        if (networkStatus == null) {
            return;
        }
        if (networkStatus == CommitteeNetworkStatus.MOBILE || networkStatus == CommitteeNetworkStatus.MOBILE_2G || networkStatus == CommitteeNetworkStatus.MOBILE_3G || networkStatus == CommitteeNetworkStatus.MOBILE_WAP) {//流量
            int downloadNetWorkType = DownloadInnerManager.getInstance(getActivity().getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).getDownloadNetworkType();
            if (downloadNetWorkType != 1 && DownloadInnerManager.getInstance(getActivity(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).containsDownloadingTask()) {
                // The dialog is shown before stopAllTask; the continue button restarts all tasks.
                showStartDialog();
                DownloadInnerManager.getInstance(getActivity(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).stopAllTask();
            }
        }
    }

    /**
     * 移动网络下询问是否继续下载的对话框
     */
    private void showStartDialog() {
        // One dialog is created and reused for the fragment's lifetime. A call while it is already
        // showing returns without doing anything. Any exception is only logged.
        try {
            if (startAllDialog == null) {
                // Buttons are pause, then continue. onSuccess restarts every task and stores
                // network type 1. onFailure closes the dialog and stores 0.
                startAllDialog = ConfirmDialogUtil.getInstance(getActivity()).showConfirm(getString(com.zalterix.sdk.course.download.R.string.common_msg_prompt), getString(com.zalterix.sdk.course.download.R.string.course_downloading_msg_currently_continue), new String[]{getString(com.zalterix.sdk.course.download.R.string.common_btn_pause), getString(com.zalterix.sdk.course.download.R.string.common_btn_continue)}, false, new CallBackListener() {
                    @Override
                    public void onSuccess() {

                        LogDetailUtils.logInfoActionUp(LogActionEnum.downloadTwoToastUseMobleFlow);
                        DownloadInnerManager.getInstance(getActivity(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).startAllTask();
                        DownloadInnerManager.getInstance(getActivity().getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).setDownloadNetworkType(1);
                    }

                    @Override
                    public void onSuccess(String message) {

                    }

                    @Override
                    public void onFailure() {

                        LogDetailUtils.logInfoActionUp(LogActionEnum.downloadTwoToastNotUseMobleFlow);
                        if (null != startAllDialog) {
                            startAllDialog.cancel();

                        }

                        DownloadInnerManager.getInstance(getActivity().getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).setDownloadNetworkType(0);
                    }
                });

            } else {
                //如果已经显示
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
     * appendSelect toggles the row and returns true when every row is now selected. selectedAll
     * and the button label follow that result so the select-all toggle stays in step.
     */
    private void operateEditMode(DownloadItemInfo downloadItemInfo) {
        boolean allChoose = downLoadAdapter.appendSelect(downloadItemInfo);
        //如果是全部选中，那么按钮显示为取消
        if (allChoose) {
            selectedAll = true;
            tvSelectAll.setText(getString(R.string.common_cancelselectall));
        } else {
            tvSelectAll.setText(getString(R.string.common_selectall));
            selectedAll = false;
        }
        updateDeleteTaskView();

    }

    /**
     * Type 0 opens the unfinished-task screen. Type 1 is handed to PlayLogic. Type 2 plays the
     * file and logs the url when fileId is empty, otherwise the fileId.
     */
    private void unEditMode(DownloadItemInfo downloadItemInfo) {
        Intent intent = new Intent(getActivity(), DownLoadIpadItemActivity.class);
        //缓存中
        if (downloadItemInfo.getInfoType() == DownloadItemInfo.TYPE_FOLDER) {
            if (downloadItemInfo.getDownloadingFolderInfo() != null) {
                // The item activity reads "taskStatusType" and "packageTitle".
                intent.putExtra("taskStatusType", "unfinishedDownloadTask");
                intent.putExtra("packageTitle", downloadItemInfo.getDownloadingFolderInfo().getFolderName());
                startActivity(intent);
            }
            //具体的包
        } else if (downloadItemInfo.getInfoType() == DownloadItemInfo.TYPE_PACKAGE) {
            PlayLogic.getIns().onDownLoadedIpadPackageClick(getActivity(), downloadItemInfo);
            //其他课件的播放流程
        } else if (downloadItemInfo.getInfoType() == DownloadItemInfo.TYPE_SINGLE) {

            operatePlayMode(downloadItemInfo.getSingleTaskPackageInfo());
            // logcontent is a field on the shared enum constant, so it is overwritten before every
            // upload.
            LogActionEnum onEditModeBack= LogActionEnum.downloadclickplay;
            if (TextUtils.isEmpty(downloadItemInfo.getSingleTaskPackageInfo().getFileId())){
                onEditModeBack.logcontent="点击cell，回调播放地址"+"-url-"+downloadItemInfo.getSingleTaskPackageInfo().getDownloadUrl();
            }else {
                onEditModeBack.logcontent="点击cell，回调播放地址"+"-fileId-"+downloadItemInfo.getSingleTaskPackageInfo().getFileId();
            }
            LogDetailUtils.logInfoActionUp(onEditModeBack);
        }
    }

    /**
     * @Description 绑定导航栏、全选和删除的点击监听
     */
    private void bindListener() {
        navigationView.setOnBarClickListener(new NavigationIPadView.OnBarClickListener() {
            @Override
            public void onBarLeft1Back(View view) {
                // Back is ignored while a delete is in progress.
                if (!isDeleting) {
                    getActivity().finish();
                }
            }

            @Override
            public void onBarLeft2Back(View view) {

            }

            @Override
            public void onBarRight1Tv(View view) {
                // With isNeedClearAll, the button opens a menu when not editing and leaves edit
                // mode when editing. Without it, the button only toggles edit mode.
                if (DownloadInnerManager.getDownloadSession().isNeedClearAll()) {
                    if (downLoadAdapter.getEditMode()) {
                        editTask();
                    } else {
                        //显示popuwindow
                        popEidteDownloadMenu.showAsDropDown(tvEdit, new PopEidteDownloadMenu.OnPopEidteDownloadMenuClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                if (v.getId() == R.id.linear_delete) {//清除缓存
                                    // An empty list gets an alert instead of entering edit mode,
                                    // which would have nothing to select.
                                    if (downloadItemInfoList.isEmpty()) {
                                        AlertDialogUtil.getInstance(getActivity()).showAlert("", getResources().getString(R.string.course_download_label_cachedata), getResources().getString(R.string.common_btn_ok), true, new CallBackListener() {
                                            @Override
                                            public void onSuccess() {

                                            }

                                            @Override
                                            public void onSuccess(String message) {

                                            }

                                            @Override
                                            public void onFailure() {

                                            }
                                        });

                                    } else {
                                        editTask();
                                    }

                                    LogDetailUtils.logInfoActionUp(LogActionEnum.downloadclearCache);
                                } else if (v.getId() == R.id.linear_clear_cache) {
                                    // Clear-all is confirmed first; only onSuccess starts the
                                    // delete.
                                    ConfirmDialogUtil.getInstance(getActivity()).showConfirm(getString(R.string.common_delete), getString(R.string.course_download_btn_clear_all_cachefile), new String[]{getString(R.string.common_cancel), getString(R.string.common_btn_ok)}, false, new CallBackListener() {
                                        @Override
                                        public void onSuccess() {
                                            deleteClearUserTaskAsync();
                                        }

                                        @Override
                                        public void onSuccess(String message) {

                                        }

                                        @Override
                                        public void onFailure() {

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
            public void onBarRight2Btn(View view) {

            }

            @Override
            public void onBarRight3Btn(View view) {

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

    /**
     * Worker thread that deletes every task of every user id in the DB. MSG_DELETE is posted only
     * for the session user, since only that user's rows are on screen. deleteAllUsersTasks runs
     * after the loop. getActivity() is read on this thread throughout, so the fragment must stay
     * attached until it ends.
     */
    private void deleteClearUserTaskAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                List<String> userIds = DownLoadDBHelperDaoImp.getInstance(getActivity()).getUserIds();

                for (String userId : userIds) {
                    List<DownloadTaskInfo> taskList = DownLoadDBHelperDaoImp.getInstance(getActivity()).getAllCourseWare(userId);

                    for (DownloadTaskInfo info : taskList) {
                        deleteClearTask(userId, info);
                    }

                    if (DownloadInnerManager.getDownloadSession().getUserId().equalsIgnoreCase(userId)) {
                        Message message = new Message();
                        message.what = MSG_DELETE;
                        message.obj = taskList;
                        // The 100 ms delay only postpones the UI reset on the handler thread.
                        mHandler.sendMessageDelayed(message, 100);
                    }
                }
                DownloadInnerManager.getInstance(getActivity().getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).deleteAllUsersTasks(getActivity().getApplicationContext());
            }
        }).start();
    }

    /**
     * Pausing the task and deleting its program files happen only when the DB row was actually
     * removed. The DB calls use the session user id, while the external downloaders below use the
     * userId passed in.
     */
    private void deleteClearTask(String userId, DownloadTaskInfo info) {
        //删除课件映射表里面的数据
        if (DownLoadDBHelperDaoImp.getInstance(getActivity().getApplicationContext()).deleteCourseWare(DownloadInnerManager.getDownloadSession().getUserId(), info.getKnowledgeId(), info.getKngUrl(), info.getCourseId())) {
            //删除内存中数据
            DownloadInnerManager.getInstance(getActivity().getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).pauseProgramTask(info.getKnowledgeId(), info.getKngUrl());
            //删除本地文件
            DownloadInnerManager.getInstance(getActivity().getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).deleteOneProgramTasks(info.getTaskId(), info.getKnowledgeId(), info.getKngUrl());
        }

        String knowledgeId = info.getKnowledgeId();
        String kngUrl = info.getKngUrl();
        //当knowledgeId不为空，url为空时候，表示为doc
        if (TextUtils.isEmpty(kngUrl) && !TextUtils.isEmpty(knowledgeId)) {
            DocDownloadManager.getInstance(getActivity().getApplicationContext(), userId).deleteDownloader(info.getSourceId());
        } else if (kngUrl.endsWith(".m3u8")) {
            VideoDownloadManager.getInstance(getActivity().getApplicationContext(), userId).deleteDownloader(kngUrl);
        }

        //没有其他记录使用当前这个文件时，删除文件
        if (!DownLoadDBHelperDaoImp.getInstance(getActivity().getApplicationContext()).isContainsCommonFile(DownloadInnerManager.getDownloadSession().getUserId(), info.getKnowledgeId(), info.getKngUrl())) {
            FileUtil.deleteFile(DownloadInnerManager.getInstance(getActivity().getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).getFilePath(info.getCourseId(), info.getKnowledgeId(), info.getKngUrl()));
        }

    }

    /**
     * The selected count fills the placeholder of the delete label, for example 3 selected rows
     * give that label with 3.
     */
    private void updateDeleteTaskView() {

        //有选中项时显示删除的数量
        if (downLoadAdapter.getSelectedCount() > 0) {
            tvDelete.setText(String.format(getString(com.zalterix.sdk.course.download.R.string.course_downloading_btn_delete_all), downLoadAdapter.getSelectedCount()));
        } else {
            tvDelete.setText(getString(com.zalterix.sdk.course.download.R.string.common_delete));
        }

    }

    private void updateSelectTaskView() {
        if (downLoadAdapter.isAllSelected()) {
            selectedAll = true;
            tvSelectAll.setText(getString(R.string.common_cancelselectall));
        } else {
            tvSelectAll.setText(getString(R.string.common_selectall));
            selectedAll = false;
        }
    }

    /**
     * Toggles on selectedAll rather than asking the adapter, so selectedAll must be kept in step
     * wherever the selection changes.
     */
    private void selectAllTasks() {
        if (!selectedAll) {
            downLoadAdapter.selectAll();
            tvSelectAll.setText(getString(R.string.common_cancelselectall));
            selectedAll = true;
        } else {
            downLoadAdapter.cleanSelect();
            tvSelectAll.setText(getString(R.string.common_selectall));
            selectedAll = false;
        }
        downLoadAdapter.notifyDataSetChanged();

    }

    /**
     * With nothing selected, a toast is shown instead. The previous toast is cancelled so repeated
     * taps don't queue up. Otherwise the dialog and isDeleting are set on the handler thread
     * before the worker starts.
     */
    private void deleteTasks() {
        if (downLoadAdapter.getSelectedCount() == 0) {
            if (alertDeleteToast != null) {
                alertDeleteToast.cancel();
            }
            alertDeleteToast = Toast.makeText(getActivity(), getString(com.zalterix.sdk.course.download.R.string.course_downloading_msg_please_select_data), Toast.LENGTH_SHORT);
            alertDeleteToast.setGravity(Gravity.CENTER, 0, 0);
            alertDeleteToast.show();
            return;
        }
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        isDeleting = true;
        deleteTaskAsync();
    }

    /**
     * Reads the adapter's selected rows on a worker thread. Folder and package rows delete the
     * tasks cached by initDeleteMap. Single-task rows query the DB for their tasks. All deleted
     * tasks are collected and posted to the handler.
     */
    private void deleteTaskAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<DownloadTaskInfo> taskList = new ArrayList<DownloadTaskInfo>();
                List<DownloadItemInfo> downloadItemInfoList = downLoadAdapter.getSelectedDatas();
                for (DownloadItemInfo downloadItemInfo : downloadItemInfoList) {
                    //被选中的缓存文件夹
                    if (downloadItemInfo.getInfoType() == DownloadItemInfo.TYPE_FOLDER) {
                        if (downloadItemInfo.getDownloadingFolderInfo() == null) {
                            return;
                        }

                        List<DownloadTaskInfo> cacheList = new ArrayList<>();
                        // A row with no cached entry deletes nothing. Removing the key means a key
                        // is consumed at most once per pass.
                        if (deletedTaskCacheMap != null && deletedTaskCacheMap.containsKey(KEY_FOLDER)) {
                            cacheList = deletedTaskCacheMap.get(KEY_FOLDER);
                            deletedTaskCacheMap.remove(KEY_FOLDER);
                        }

                        //添加这次需要删除的数据
                        taskList.addAll(cacheList);
                        deleteTaskList(cacheList);
                        //被选中的课件包
                    } else if (downloadItemInfo.getInfoType() == DownloadItemInfo.TYPE_PACKAGE) {
                        if (downloadItemInfo.getDownloadPackageInfo() == null) {
                            return;
                        }
                        String packageId = downloadItemInfo.getDownloadPackageInfo().getCourseId();
                        List<DownloadTaskInfo> cacheList = new ArrayList<>();

                        if (deletedTaskCacheMap != null && deletedTaskCacheMap.containsKey(packageId)) {
                            cacheList = deletedTaskCacheMap.get(packageId);
                            deletedTaskCacheMap.remove(packageId);
                        }
                        //添加这次需要删除的数据
                        taskList.addAll(cacheList);
                        deleteTaskList(cacheList);

                        //被选中的最外层的单个课件
                    } else if (downloadItemInfo.getInfoType() == DownloadItemInfo.TYPE_SINGLE) {
                        if (downloadItemInfo.getSingleTaskPackageInfo() == null) {
                            return;
                        }
                        String courseId = downloadItemInfo.getSingleTaskPackageInfo().getPackageId();
                        String knowledgeUrl = downloadItemInfo.getSingleTaskPackageInfo().getDownloadUrl();
                        String knowledgeId = downloadItemInfo.getSingleTaskPackageInfo().getKnowledgeId();
                        // Looked up by package id, knowledge id and url under the session user.
                        List<DownloadTaskInfo> taskList_normal = DownLoadDBHelperDaoImp.getInstance(getActivity().getApplicationContext()).getTask(DownloadInnerManager.getDownloadSession().getUserId(), courseId, knowledgeId, knowledgeUrl);
                        taskList.addAll(taskList_normal);
                        deleteTaskList(taskList_normal);
                    }
                }
                Message message = new Message();
                message.what = MSG_DELETE;
                message.obj = taskList;
                mHandler.sendMessageDelayed(message, 100);
            }
        }).start();
    }

    /**
     * @Description 初始化删除缓存map
     */
    private void initDeleteMap() {
        // Rebuilt from the current rows. The folder row maps to all of the user's unfinished
        // tasks. Each package row maps to its status-15 tasks, the same filter sortDownloadPackage
        // uses to list a package. Null or empty results are not stored.
        deletedTaskCacheMap.clear();
        List<DownloadTaskInfo> tempList = new ArrayList<DownloadTaskInfo>();
        for (DownloadItemInfo downloadItemInfo : downloadItemInfoList) {

            if (downloadItemInfo.getInfoType() == DownloadItemInfo.TYPE_FOLDER) {
                if (downloadItemInfo.getDownloadingFolderInfo() == null) {
                    return;
                }
                tempList = DownLoadDBHelperDaoImp.getInstance(getActivity().getApplicationContext()).getAllUnfinishedTask(DownloadInnerManager.getDownloadSession().getUserId());
                if (tempList != null && !tempList.isEmpty()) {
                    deletedTaskCacheMap.put(KEY_FOLDER, tempList);
                }

            } else if (downloadItemInfo.getInfoType() == DownloadItemInfo.TYPE_PACKAGE) {
                if (downloadItemInfo.getDownloadPackageInfo() == null) {
                    return;
                }
                String courseId = downloadItemInfo.getDownloadPackageInfo().getCourseId();
                tempList = DownLoadDBHelperDaoImp.getInstance(getActivity().getApplicationContext()).getPackageTask(DownloadInnerManager.getDownloadSession().getUserId(), courseId, 15);
                if (tempList != null && !tempList.isEmpty()) {
                    deletedTaskCacheMap.put(courseId, tempList);
                }
            }
        }
    }

    /**
     * Null or empty lists are skipped.
     */
    private void deleteTaskList(List<DownloadTaskInfo> tasks) {
        if (tasks != null && !tasks.isEmpty()) {
            for (DownloadTaskInfo task : tasks) {
                deleteTask(task);
            }
        }
    }

    /**
     * Same row, task and file removal as deleteClearTask, without the external doc and video
     * downloaders.
     */
    private void deleteTask(DownloadTaskInfo task) {

        //删除表里面的数据
        if (DownLoadDBHelperDaoImp.getInstance(getActivity().getApplicationContext()).deleteCourseWare(DownloadInnerManager.getDownloadSession().getUserId(), task.getKnowledgeId(), task.getKngUrl(), task.getCourseId())) {
            //删除内存中数据
            DownloadInnerManager.getInstance(getActivity().getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).pauseProgramTask(task.getKnowledgeId(), task.getKngUrl());
            //删除本地文件
            DownloadInnerManager.getInstance(getActivity().getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).deleteOneProgramTasks(task.getTaskId(), task.getKnowledgeId(), task.getKngUrl());
        }

        //没有其他记录使用当前这个文件时，删除文件
        if (!DownLoadDBHelperDaoImp.getInstance(getActivity().getApplicationContext()).isContainsCommonFile(DownloadInnerManager.getDownloadSession().getUserId(), task.getKnowledgeId(), task.getKngUrl())) {
            FileUtil.deleteFile(DownloadInnerManager.getInstance(getActivity().getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).getFilePath(task.getCourseId(), task.getKnowledgeId(), task.getKngUrl()));
        }
    }

    private void editTask() {
        // Runs before the toggle in both directions, so the cache matches the rows on screen.
        initDeleteMap();
        if (downLoadAdapter.getEditMode()) {
            downLoadAdapter.disableEditMode();
            llEditLayout.setVisibility(View.GONE);
            tvEdit.setText(getString(R.string.common_btn_edit));
            // refresh() skips row updates while editing, so leaving edit mode reloads the rows
            // from the DB.
            refreshData();
            downLoadAdapter.notifyDataSetChanged();
        } else {
            downLoadAdapter.enableEditMode();
            llEditLayout.setVisibility(View.VISIBLE);
            tvEdit.setText(getString(R.string.common_cancel));
            downLoadAdapter.notifyDataSetChanged();
        }

        updateBottomEditView();
    }

    /**
     * Only status 7 is playable here, and sortDownloadPackage gives status 7 to every single-task
     * row. A null argument or any other status does nothing. An empty url means a doc, played with
     * the token stored in the DB. Any other url is played as video.
     */
    private void operatePlayMode(SingleTaskPackageInfo singleTaskPackageInfo) {

        if (singleTaskPackageInfo == null) {
            return;
        }

        //已下载完成的单个课件
        if (singleTaskPackageInfo.getStatus() == 7) {
            String filePath = DownloadInnerManager.getInstance(getActivity(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).getFilePath(singleTaskPackageInfo.getPackageId(), singleTaskPackageInfo.getKnowledgeId(), singleTaskPackageInfo.getDownloadUrl());
            // An empty path means no local file; a toast is shown and nothing plays.
            if (TextUtils.isEmpty(filePath)) {
                if (alertPathToast != null) {
                    alertPathToast.cancel();
                }
                alertPathToast = Toast.makeText(getActivity(), getString(R.string.sdk_d_cannot_find_file), Toast.LENGTH_SHORT);
                alertPathToast.setGravity(Gravity.CENTER, 0, 0);
                alertPathToast.show();
                return;
            }
            //判断是否播放的是文档
            if (TextUtils.isEmpty(singleTaskPackageInfo.getDownloadUrl())) {

                //普通文档
                DocTokenInfo docTokenInfo = DownLoadDBHelperDaoImp.getInstance(getActivity().getApplicationContext()).getDocTokenInfo(DownloadInnerManager.getDownloadSession().getUserId(), singleTaskPackageInfo.getPackageId(), singleTaskPackageInfo.getKnowledgeId(), singleTaskPackageInfo.getFileId());
                PlayLogic.getIns().startPlayDoc(getActivity(), singleTaskPackageInfo.getPackageId(), singleTaskPackageInfo.getKnowledgeId(), singleTaskPackageInfo.getTaskName(), filePath, singleTaskPackageInfo.getModel(), singleTaskPackageInfo.getJson(), docTokenInfo);

            } else {

                // Non-m3u8 files go through FileEnDecryptManager.InitEncrypt first when
                // saveUnDBencry returns 1.
                if (!singleTaskPackageInfo.getDownloadUrl().endsWith(".m3u8")) {
                    if (DownLoadLogic.getIns().saveUnDBencry(DownloadInnerManager.getDownloadSession().getUserId(), singleTaskPackageInfo.getDownloadUrl()) == 1) {
                        FileEnDecryptManager.getInstance().InitEncrypt(filePath);
                    }
                }

                PlayLogic.getIns().startPlayVideo(getActivity(), singleTaskPackageInfo.getPackageId(), singleTaskPackageInfo.getKnowledgeId(), singleTaskPackageInfo.getTaskName(), singleTaskPackageInfo.getDownloadUrl(), filePath, singleTaskPackageInfo.getJson());
            }
        }
    }

    /**
     * Refilled in place, so the adapter and the click listener keep using the same list object.
     */
    private void refreshData() {
        List<DownloadPackageInfo> downloadPackageInfoList = DownLoadDBHelperDaoImp.getInstance(getActivity().getApplicationContext()).getAllCourse(DownloadInnerManager.getDownloadSession().getUserId());

        List<DownloadItemInfo> tempList = sortDownloadPackage(downloadPackageInfoList);

        if (downloadItemInfoList != null) {
            downloadItemInfoList.clear();
        }
        downloadItemInfoList.addAll(tempList);
    }

    /**
     * Builds the rows. Each package other than "download_default_course_id" becomes a type 1 row
     * when it has at least one status-15 task. Its counts are written back to the DB; for example
     * 3 status-15 tasks out of 5 give completeSize 3 and totalSize 5. Each status-15 task of the
     * default package becomes a type 1/1 row of type 2. The session packageMap is rebuilt as
     * course id to name, with "" for the default package. With a null or empty input, the result
     * is empty and the unfinished folder is not added either.
     */
    private List<DownloadItemInfo> sortDownloadPackage(List<DownloadPackageInfo> downloadPackageInfoList) {

        DownloadItemInfo downloadItemInfo;
        List<DownloadItemInfo> tempDownloadItemInfoList = new ArrayList<>();

        if (DownloadInnerManager.getDownloadSession().getPackageMap() == null) {
            DownloadInnerManager.getDownloadSession().setPackageMap(new HashMap<String, String>());
        } else {
            DownloadInnerManager.getDownloadSession().getPackageMap().clear();
        }

        DownloadPackageInfo singlePackage = null;

        if (downloadPackageInfoList != null && !downloadPackageInfoList.isEmpty()) {

            for (DownloadPackageInfo downloadPackageInfo : downloadPackageInfoList) {

                //把单个课件跟专辑课件加起来的package拿出来
                if (downloadPackageInfo != null && downloadPackageInfo.getCourseId().equals("download_default_course_id")) {
                    singlePackage = downloadPackageInfo;
                    DownloadInnerManager.getDownloadSession().getPackageMap().put(downloadPackageInfo.getCourseId(), "");
                } else {
                    DownloadInnerManager.getDownloadSession().getPackageMap().put(downloadPackageInfo.getCourseId(), downloadPackageInfo.getCourseName());

                    //查询有多少个课件ID
                    List<DownloadTaskInfo> cachePackageTaskList = DownLoadDBHelperDaoImp.getInstance(getActivity().getApplicationContext()).getPackageTask(DownloadInnerManager.getDownloadSession().getUserId(), downloadPackageInfo.getCourseId(), 15);
                    List<DownloadTaskInfo> totalPackageTaskList = DownLoadDBHelperDaoImp.getInstance(getActivity().getApplicationContext()).getAllCourseWareByCourseID(DownloadInnerManager.getDownloadSession().getUserId(), downloadPackageInfo.getCourseId());

                    // A null status-15 query skips the package entirely, including the DB count
                    // update.
                    if (cachePackageTaskList == null) {
                        continue;
                    }

                    //当某个包的完成的课件为0时，则不显示
                    downloadPackageInfo.setCompleteSize(cachePackageTaskList.size());
                    downloadPackageInfo.setTotalSize(totalPackageTaskList.size());
                    DownLoadDBHelperDaoImp.getInstance(getActivity().getApplicationContext()).updateCourseCount(DownloadInnerManager.getDownloadSession().getUserId(), downloadPackageInfo.getCourseId(), downloadPackageInfo.getTotalSize(), downloadPackageInfo.getCompleteSize());

                    if (cachePackageTaskList != null && !cachePackageTaskList.isEmpty()) {
                        downloadItemInfo = new DownloadItemInfo();
                        downloadItemInfo.setInfoType(DownloadItemInfo.TYPE_PACKAGE);
                        downloadItemInfo.setDownloadPackageInfo(downloadPackageInfo);
                        tempDownloadItemInfoList.add(downloadItemInfo);

                    }
                }
            }

            //处理单个课件列表
            if (singlePackage != null) {
                // Removes the default package from the caller's list.
                downloadPackageInfoList.remove(singlePackage);
                List<DownloadTaskInfo> taskList = DownLoadDBHelperDaoImp.getInstance(getActivity().getApplicationContext()).getAllCourseWareByCourseID(DownloadInnerManager.getDownloadSession().getUserId(), "download_default_course_id");

                if (taskList != null && !taskList.isEmpty()) {
                    for (DownloadTaskInfo task : taskList) {
                        if (task == null) {
                            continue;
                        }
                        if (task.getStatus() == DownloadStatus.DownloadState.STATE_SUCCESS) {
                            SingleTaskPackageInfo singleTaskPackageInfo = new SingleTaskPackageInfo();
                            // Single rows are marked finished with one of one task, since only
                            // status-15 tasks reach here.
                            singleTaskPackageInfo.setStatus(7);
                            singleTaskPackageInfo.setCompleteSize(1);
                            singleTaskPackageInfo.setTotalSize(1);
                            singleTaskPackageInfo.setFileId(task.getFileId());
                            singleTaskPackageInfo.setSourceId(task.getSourceId());
                            singleTaskPackageInfo.setKnowledgeId(task.getKnowledgeId());
                            singleTaskPackageInfo.setPicUrl(task.getPicUrl());
                            singleTaskPackageInfo.setDownloadUrl(task.getKngUrl());
                            singleTaskPackageInfo.setPackageId("download_default_course_id");
                            singleTaskPackageInfo.setTaskName(task.getTitle());
                            singleTaskPackageInfo.setUserId(DownloadInnerManager.getDownloadSession().getUserId());
                            singleTaskPackageInfo.setJson(task.getJson());
                            singleTaskPackageInfo.setLogoResourceId(getSingleTaskTypeResourceId(task.getJson()));
                            singleTaskPackageInfo.setModel(task.getModel());
                            DownloadItemInfo singleTaskItemInfo = new DownloadItemInfo();
                            singleTaskItemInfo.setInfoType(DownloadItemInfo.TYPE_SINGLE);
                            singleTaskItemInfo.setSingleTaskPackageInfo(singleTaskPackageInfo);
                            tempDownloadItemInfoList.add(singleTaskItemInfo);
                        }
                    }
                }
            }

            List<DownloadTaskInfo> taskList = DownLoadDBHelperDaoImp.getInstance(getActivity().getApplicationContext()).getAllUnfinishedTask(DownloadInnerManager.getDownloadSession().getUserId());
            if (taskList != null && !taskList.isEmpty()) {
                DownloadingFolderInfo downloadingFolderInfo = new DownloadingFolderInfo();
                downloadingFolderInfo.setDownloadingTaskCount(taskList.size());
                downloadingFolderInfo.setFolderImageResourceId(R.drawable.sdk_download_icon_folder);
                downloadingFolderInfo.setFolderName(getString(com.zalterix.sdk.course.download.R.string.course_download_label_caching));
                DownloadItemInfo cachingFolderItemInfo = new DownloadItemInfo();
                cachingFolderItemInfo.setInfoType(DownloadItemInfo.TYPE_FOLDER);
                cachingFolderItemInfo.setDownloadingFolderInfo(downloadingFolderInfo);
                // The unfinished folder always goes to index 0, above packages and single tasks.
                tempDownloadItemInfoList.add(0, cachingFolderItemInfo);
            }
        }
        return tempDownloadItemInfoList;
    }

    /**
     * Reads "fileType" from the task json, case-insensitively. For example {"fileType":"PDF"}
     * gives the pdf icon. Unparsable json, a missing key or an unlisted type gives the default
     * image.
     */
    private int getSingleTaskTypeResourceId(String json) {
        String type = null;
        int resourceId = 0;
        try {
            JSONObject jsonObject = new JSONObject(json);
            type = jsonObject.getString("fileType");
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "getSingleTaskTypeResourceId-e: ", e);
        }

        //音频、视频、PDF、图片、WORD、EXCEL
        if (type != null) {
            if (type.equalsIgnoreCase("audio")) {
                resourceId = R.drawable.sdk_download_format_audio;
            } else if (type.equalsIgnoreCase("video")) {
                resourceId = R.drawable.sdk_download_format_video;
            } else if (type.equalsIgnoreCase("pdf")) {
                resourceId = R.drawable.sdk_download_format_pdf;
            } else if (type.equalsIgnoreCase("image")) {
                resourceId = R.drawable.sdk_download_format_image;
            } else if (type.equalsIgnoreCase("excel")) {
                resourceId = R.drawable.sdk_download_format_xls;
            } else if (type.equalsIgnoreCase("ppt")) {
                resourceId = R.drawable.sdk_download_format_ppt;
            } else if (type.equalsIgnoreCase("word")) {
                resourceId = R.drawable.sdk_download_format_doc;
            } else if (type.equalsIgnoreCase("xy")) {
                resourceId = R.drawable.sdk_download_format_xuanyes;
            } else if (type.equalsIgnoreCase("txt")) {
                resourceId = R.drawable.sdk_download_format_txt;
            } else {
                resourceId = R.drawable.sdk_download_default_photo;
            }
        } else {
            resourceId = R.drawable.sdk_download_default_photo;
        }

        return resourceId;
    }


    @Override
    public void onDestroy() {

        // A dialog still showing when the activity goes away would leak its window, so it is
        // dismissed first.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Both listeners are dropped before super.onDestroy.
        DownloadInnerManager.getInstance(getActivity().getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).unregisterDownloadStatusListener();
        DownLoadLogic.getIns().unregisterRefreshCompleteUI(refreshUIListener);
        super.onDestroy();
    }

    private static final int RESULTSTORE = 4;

    private void refreshSdCardStore() {
        SDCardUtil.getInstance(getActivity());
        long remainPercent = SDCardUtil.getAvailableBytesForSDCard();
        long totalPercent = SDCardUtil.getInstance(getActivity()).getTotalBytesForSDCard();

        // Used space is total minus available. For example 64 GB total with 20 GB available shows
        // 44 of 64 on the bar, and the label reads 44 GB used, 20 GB available.
        spView.setCurrentCount(totalPercent - remainPercent);
        spView.setCurrent(totalPercent - remainPercent);
        spView.setMaxCount(totalPercent);
        tvSdStore.setText(String.format(getString(com.zalterix.sdk.course.download.R.string.course_download_label_usedavailable), VolumeUtil.ByteConversionGBMBKB(totalPercent - remainPercent), VolumeUtil.ByteConversionGBMBKB(remainPercent)));

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Result of the storage screen opened with request code 4.
            case RESULTSTORE:
                onResult(resultCode);
                break;
            default:
                break;
        }
    }

    public void onResult(int resultCode) {

        // Storage is refreshed only on platforms 0 and 2, the ones that show the bar.
        if (resultCode == Activity.RESULT_OK && DownloadInnerManager.getDownloadSession().getDownloadPlatform() == 0) {
            refreshSdCardStore();
        } else if (resultCode == Activity.RESULT_OK && DownloadInnerManager.getDownloadSession().getDownloadPlatform() == 2) {
            refreshSdCardStore();
        }
    }


    /**
     * @Description 删除空的下载
     */
    private void deleteEmptyDownloadPackage() {
        boolean isRefreshData = false;
        List<DownloadPackageInfo> allList = DownLoadDBHelperDaoImp.getInstance(getActivity().getApplicationContext()).getAllCourse(DownloadInnerManager.getDownloadSession().getUserId());
        for (DownloadPackageInfo downloadPackageInfo : allList) {
            if (downloadPackageInfo == null) {
                continue;
            }
            List<DownloadTaskInfo> packageList = DownLoadDBHelperDaoImp.getInstance(getActivity().getApplicationContext()).getAllCourseWareByCourseID(DownloadInnerManager.getDownloadSession().getUserId(), downloadPackageInfo.getCourseId());
            if (packageList == null || packageList.isEmpty()) {

                DownLoadDBHelperDaoImp.getInstance(getActivity().getApplicationContext()).deleteCourse(DownloadInnerManager.getDownloadSession().getUserId(), downloadPackageInfo.getCourseId());
                isRefreshData = true;
            }
        }
        if (isRefreshData) {
            refreshData();
        }
    }


    /**
     * 更新列表某个课件包状态刷新UI
     */
    private void refreshCompleteUI(String courseId) {

        // An empty course id does nothing.
        if (TextUtils.isEmpty(courseId)) {
            return;
        }
        DownloadPackageInfo downloadPackageInfo = DownLoadDBHelperDaoImp.getInstance(getActivity().getApplicationContext()).getAllCourseByCourseId(DownloadInnerManager.getDownloadSession().getUserId(), courseId);

        if (downloadPackageInfo == null) {
            return;
        }

        //不是单个课件的情形
        if (!"download_default_course_id".equals(courseId)) {

            List<DownloadTaskInfo> packageList = DownLoadDBHelperDaoImp.getInstance(getActivity().getApplicationContext()).getPackageTask(DownloadInnerManager.getDownloadSession().getUserId(), courseId, 15);
            if (packageList != null && packageList.size() >= 0) {
                downloadPackageInfo.setCompleteSize(packageList.size());
                List<DownloadTaskInfo> courseWareList = DownLoadDBHelperDaoImp.getInstance(getActivity().getApplicationContext()).getAllCourseWareByCourseID(DownloadInnerManager.getDownloadSession().getUserId(), courseId);

                downloadPackageInfo.setTotalSize(courseWareList.size());
                if (downloadPackageInfo.getCompleteSize() == downloadPackageInfo.getTotalSize() && downloadPackageInfo.getTotalSize() != 0) {

                    //表示该专辑课件已经下载完
                    downloadPackageInfo.setStatus(7);
                }
                //更新数据库
                DownLoadDBHelperDaoImp.getInstance(getActivity().getApplicationContext()).updateDownloadPackageStatus(DownloadInnerManager.getDownloadSession().getUserId(), downloadPackageInfo.getCourseId(), downloadPackageInfo.getStatus(), downloadPackageInfo.getCompleteSize(), downloadPackageInfo.getTotalSize());
            }

            refreshPackageView(courseId);

        } else {
            refreshData();

            if (downLoadAdapter != null) {
                downLoadAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 更新专辑UI
     */
    private void refreshPackageView(String courseId) {

        DownloadItemInfo cacheDownloadItemInfo = null;
        boolean isNeedWholeDataRefresh = false;

        for (DownloadItemInfo downloadItemInfo : downloadItemInfoList) {

            if (downloadItemInfo == null) {
                continue;
            }

            //需要刷新缓存UI
            if (downloadItemInfo.getInfoType() == DownloadItemInfo.TYPE_FOLDER) {

                List<DownloadTaskInfo> taskList = DownLoadDBHelperDaoImp.getInstance(getActivity().getApplicationContext()).getAllUnfinishedTask(DownloadInnerManager.getDownloadSession().getUserId());
                int cacheTaskCount;
                if (taskList != null) {
                    cacheTaskCount = taskList.size();
                } else {
                    cacheTaskCount = downloadItemInfo.getDownloadingFolderInfo().getDownloadingTaskCount() - 1;
                }
                downloadItemInfo.getDownloadingFolderInfo().setDownloadingTaskCount(cacheTaskCount);
                if (downloadItemInfo.getDownloadingFolderInfo().getDownloadingTaskCount() > 0) {

                    if (downLoadAdapter != null) {
                        downLoadAdapter.refreshView(DownloadItemInfo.TYPE_FOLDER, courseId);
                    }
                    // Reset whenever the folder still has tasks, so only an empty folder row is
                    // removed below.
                    cacheDownloadItemInfo = null;
                } else {
                    //删除空数据
                    cacheDownloadItemInfo = downloadItemInfo;

                }

            } else if (downloadItemInfo.getInfoType() == DownloadItemInfo.TYPE_PACKAGE) {

                if (downloadItemInfo.getDownloadPackageInfo() == null) {
                    continue;
                }

                if (courseId.equals(downloadItemInfo.getDownloadPackageInfo().getCourseId())) {

                    List<DownloadTaskInfo> taskList = DownLoadDBHelperDaoImp.getInstance(getActivity().getApplicationContext()).getPackageTask(DownloadInnerManager.getDownloadSession().getUserId(), courseId, 15);

                    if (taskList != null && !taskList.isEmpty()) {
                        downloadItemInfo.getDownloadPackageInfo().setCompleteSize(taskList.size());
                    } else {
                        int size = downloadItemInfo.getDownloadPackageInfo().getCompleteSize() + 1;
                        downloadItemInfo.getDownloadPackageInfo().setCompleteSize(size);
                    }

                    if (downLoadAdapter != null) {
                        downLoadAdapter.refreshView(DownloadItemInfo.TYPE_PACKAGE, courseId);
                        isNeedWholeDataRefresh = true;
                    }
                }
            }
        }

        //没有找到需要更新的数据位置，需要整体刷新数据
        if (!isNeedWholeDataRefresh) {
            refreshData();
        } else if (cacheDownloadItemInfo != null) {

            //删除缓存空数据
            downloadItemInfoList.remove(cacheDownloadItemInfo);
            if (downLoadAdapter.getSelectedDatas().contains(cacheDownloadItemInfo)) {
                downLoadAdapter.getSelectedDatas().remove(cacheDownloadItemInfo);
            }

        }

        if (downLoadAdapter != null) {
            downLoadAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(DownLoadFragment.this.getClass().getName(), "com.zalterix.sdk.course.download.ipad.DownLoadFragment");
        super.onResume();

        refreshAdapter();
        NBSFragmentSession.fragmentSessionResumeEnd(DownLoadFragment.this.getClass().getName(), "com.zalterix.sdk.course.download.ipad.DownLoadFragment");
    }

    /**
     * Flags the download page as open; onPause clears the flag. Empty packages are removed after
     * the first load and may trigger a second one. refreshEmptyView can switch edit mode off, and
     * initDeleteMap runs once the rows are final. The edit bar and button label are then set from
     * the adapter's mode.
     */
    private void refreshAdapter() {
        DownloadInnerManager.getInstance(getActivity(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).setInDownloadPage(true);
        refreshSdCardStore();
        refreshData();

        //删除空的数据包
        deleteEmptyDownloadPackage();
        refreshEmptyView();
        initDeleteMap();
        if (downLoadAdapter.getEditMode()) {
            llEditLayout.setVisibility(View.VISIBLE);
            tvEdit.setText(getString(R.string.common_cancel));
        } else {
            llEditLayout.setVisibility(View.GONE);
            tvEdit.setText(getString(R.string.common_btn_edit));
        }
        updateBottomEditView();

        if (downLoadAdapter != null) {
            downLoadAdapter.notifyDataSetChanged();

        }
    }



    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(DownLoadFragment.this.getClass().getName(),isVisible());
        super.onPause();
        DownloadInnerManager.getInstance(getActivity(),DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).setInDownloadPage(false);


    }

    /**
     * @Description 空数据布局
     */
    private void refreshEmptyView() {
        // An empty list always leaves edit mode. The edit button is hidden unless isNeedClearAll
        // is set; in that case it stays so the clear-all menu can still be reached.
        if (downloadItemInfoList.isEmpty()) {
            ll_download_null.setVisibility(View.VISIBLE);
            if (!DownloadInnerManager.getDownloadSession().isNeedClearAll()) {
                tvEdit.setVisibility(View.INVISIBLE);
            } else {
                tvEdit.setText(getString(R.string.common_btn_edit));
            }
            downLoadAdapter.disableEditMode();
        } else {

            ll_download_null.setVisibility(View.GONE);
            tvEdit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(DownLoadFragment.this.getClass().getName(), "com.zalterix.sdk.course.download.ipad.DownLoadFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(DownLoadFragment.this.getClass().getName(), "com.zalterix.sdk.course.download.ipad.DownLoadFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
