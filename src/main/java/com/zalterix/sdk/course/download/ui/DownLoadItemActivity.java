package com.zalterix.sdk.course.download.ui;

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
import com.zalterix.sdk.course.download.weight.DownloadSpringProgressView;
import com.zalterix.sdk.course.lib.bean.DocTokenInfo;
import com.zalterix.sdk.course.lib.utils.CourseLogUtil;
import com.zalterix.sdk.course.lib.utils.LogActionEnum;
import com.zalterix.sdk.course.lib.utils.LogDetailUtils;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.zalterix.sdk.ui.navigation.NavigationView;
import com.zalterix.sdk.ui.pickerview.listener.CallBackListener;
import com.zalterix.sdk.ui.util.ConfirmDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载任务列表界面.
 */
public class DownLoadItemActivity extends YXTBaseSkinActivity implements DownLoadLogic.RefreshUI {
	/**
	 * Created on the first mobile-network prompt in showStartDialog and reused afterwards; its
	 * callbacks read this field to cancel it.
	 */
	private Dialog startDialog;

	private NavigationView navigationView;

	private DownLoadItemAdappter downLoadItemAdapter;

	private List<DownloadTaskInfo> downItemList;

	private DownLoadDBHelperDaoImp db;

	private DownloadListViewCompat listView;

	private TextView tvBottom;

	private TextView tvRestore;

	private TextView tvTips;

	private TextView tvEdit;

	private TextView tvSelectAll;

	private TextView tvDelete;

	private DownloadSpringProgressView spView;

	private LinearLayout llSdStore;

	private LinearLayout llEditLayout;

	private LinearLayout llSwitchLayout;

	private DownloadInnerManager downLoadInnerManager;

	/**
	 * Mirrors the select-all label: true while the label offers to cancel the selection.
	 */
	private boolean selectedAll = false;

	/**
	 * Set while a deletion thread runs; back navigation is ignored until deleteAll or deleteOther
	 * clears it.
	 */
	private boolean isDeleting = false;

	private static final int MSG_DELETE_ALL = 100;
	private static final int MSG_DELETE_OTHER = 1;
	private static final int MSG_DELETE_CALLBACK = 102;
	private static final int MSG_JUST_REFRESH = 111;

	private Dialog startAllDialog;

	/**
	 * Chooses what tvBottom does on the next click: true pauses every task, false starts them.
	 */
	private boolean isAllTaskStarting = false;

	/**
	 * Defaults to the unfinished list when the intent carries no "taskStatusType" extra.
	 */
	private String taskListType = "unfinishedDownloadTask";
	private String packageId = "";
	private String packageTitle = "";

	private Toast alertPathToast;
	private ProgressDialog mProgressDialog;
	private Toast alertDeleteToast;

	/**
	 * Every deletion result is posted here so the list, dialogs and storage bar are updated on the
	 * main thread.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_DELETE_OTHER:
				deleteOther(msg);
				break;
			case MSG_DELETE_ALL:
				deleteAll();
				refreshSdCardStore();
				break;
			case MSG_JUST_REFRESH:
				downLoadItemAdapter.notifyDataSetChanged();
				break;
			case MSG_DELETE_CALLBACK:
				@SuppressWarnings("unchecked")
				List<DownloadTaskInfo> deletedTasks = (List<DownloadTaskInfo>) msg.obj;
				PlayLogic.getIns().deleteTask(DownLoadItemActivity.this, deletedTasks);
				refreshSdCardStore();
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Closes the page once the adapter reports that every task has finished.
	 */
	private DownLoadItemAdappter.PackageAllTaskFinishedListener listener = new DownLoadItemAdappter.PackageAllTaskFinishedListener() {

		@Override
		public void onAllTaskFinished() {
			finish();
		}

	};

	private DownLoadItemAdappter.RefreshDeleteViewListener refreshDeleteViewListener = new DownLoadItemAdappter.RefreshDeleteViewListener() {

		@Override
		public void onDeleteCountChanged() {
			updateDeleteTaskView();
		}

	};

	/**
	 * 监听下载任务改变. 所有的下载任务状态更改回调.
	 */
	private DownLoadItemAdappter.CourseTasksAllStatusChangedListener courseTasksAllStatusChangedListener = new DownLoadItemAdappter.CourseTasksAllStatusChangedListener() {

		@Override
		public void onAllTaskInPausedStatus() {
			changeStartAllView();
		}

		@Override
		public void onAllTaskInStartStatus() {
			// Keeps the next tvBottom click as "pause all" and re-enables the button that the
			// click disabled.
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

	/**
	 * 监听sd卡状态回调.
	 */
	private DownLoadItemAdappter.SdCardStoreChangedListener sdCardStoreChangedListener = new DownLoadItemAdappter.SdCardStoreChangedListener() {

		@Override
		public void changeSdcardStore() {
			refreshSdCardStore();
		}
	};

	/**
	 * Runs after every selected task was removed: empties the list, returns RESULT_OK and closes
	 * the page.
	 */
	private void deleteAll() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		// 如果都删除了关闭界面
		downItemList.clear();
		isDeleting = false;
		downLoadItemAdapter.setCurrentData(downItemList);
		downLoadItemAdapter.notifyDataSetChanged();
		setResult(RESULT_OK);
		this.finish();
	}

	/**
	 * Handles a partial delete; msg.obj is the adapter's current list after removals, posted only
	 * when it is not empty.
	 */
	private void deleteOther(Message msg) {
		// The selection is cleared so the remaining rows are shown unselected after the refresh.
		downLoadItemAdapter.cleanSelectDatas();
		updateDeleteTaskView();
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		List<DownloadTaskInfo> tasks = cast(msg.obj);
		isDeleting = false;
		if (!tasks.isEmpty()) {
			downLoadItemAdapter.setCurrentData(tasks);
			downLoadItemAdapter.notifyDataSetChanged();
		}
		refreshSdCardStore();
	}

	/**
	 * Used space is total minus available, e.g. 32 GB total with 12 GB available shows 20 GB used
	 * on a 32 GB bar.
	 */
	private void refreshSdCardStore() {
		SDCardUtil.getInstance(this);
		long mAvailable = SDCardUtil.getAvailableBytesForSDCard();
		long mTotalSize = SDCardUtil.getInstance(this).getTotalBytesForSDCard();
		spView.setCurrentCount(mTotalSize - mAvailable);
		spView.setCurrent(mTotalSize - mAvailable);
		spView.setMaxCount(mTotalSize);
		tvRestore.setText(String.format(getString(R.string.course_download_label_usedavailable),
				VolumeUtil.ByteConversionGBMBKB((mTotalSize - mAvailable)), VolumeUtil.ByteConversionGBMBKB(mAvailable)));
	}

	/**
	 * 初始化数据.
	 */
	private void initData() {
		// For a finished package, tasks are loaded by packageId with status 15; the unfinished
		// list covers every package of the user.
		if (taskListType.equals("finishedDownloadTask")) {
			downItemList = db.getPackageTask(DownloadInnerManager.getDownloadSession().getUserId(), packageId, 15);
		} else if (taskListType.equals("unfinishedDownloadTask")) {
			downItemList = db.getAllUnfinishedTask(DownloadInnerManager.getDownloadSession().getUserId());
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sdk_download_activity_download_item);

		this.db = DownLoadDBHelperDaoImp.getInstance(getApplicationContext());
		this.downLoadInnerManager = DownloadInnerManager.getInstance(this.getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread());
		if (getIntent() != null && getIntent().hasExtra("taskStatusType")) {
			taskListType = getIntent().getStringExtra("taskStatusType");
			if (taskListType.equals("finishedDownloadTask")) {
				packageId = getIntent().getStringExtra("packageId");
				packageTitle = getIntent().getStringExtra("packageTitle");
				// 日志：文件夹
				LogDetailUtils.logInfoActionUp(LogActionEnum.downloadThree);
			}else{
				packageTitle = getString(R.string.course_download_label_caching);
				//日志：下载页cell
				LogDetailUtils.logInfoActionUp(LogActionEnum.downloadTwoacess);
			}
		}
		// The adapter does not exist yet, so refresh() calls arriving before it is created are
		// dropped by its null check.
		DownLoadLogic.getIns().registerRefreshUI(this);

		initDeleteDialog();
		// Must run before the adapter is built, because the adapter receives downItemList as its
		// data.
		initData();

		this.listView = findViewById(R.id.list_download_item);
		this.tvRestore = findViewById(R.id.tv_task_sd_store);
		this.tvTips = findViewById(R.id.tv_task_tips);
		this.llSdStore = findViewById(R.id.ll_task_sd_store);
		this.tvBottom = findViewById(R.id.tv_task_switch);
		this.llEditLayout = findViewById(R.id.ll_bottom_edit);
		this.llSwitchLayout =  findViewById(R.id.ll_switch_operate);
		this.tvDelete =  findViewById(R.id.tv_delete);
		downLoadItemAdapter = new DownLoadItemAdappter(this, listView, downItemList, sdCardStoreChangedListener, courseTasksAllStatusChangedListener);
		downLoadItemAdapter.registerPackageAllTaskFinishedListener(listener);
		downLoadItemAdapter.registerRefreshDeleteViewListener(refreshDeleteViewListener);
		listView.setAdapter(downLoadItemAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				NBSActionInstrumentation.onItemClickEnter(view, position, this);
				// Exit is still called before the null return so every enter call stays paired
				// with an exit.
				DownloadTaskInfo task = downLoadItemAdapter.getCurrentData().get(position);
				if (task == null) {
					NBSActionInstrumentation.onItemClickExit();
					return;
				}
				if (downLoadItemAdapter.getEditMode()) { // Edit mode.
					operateEditMode(task);
				} else { // Play mode.
					operatePlayMode(task);
				}
				NBSActionInstrumentation.onItemClickExit();
			}
		});
		// Course status 5 offers "start all", 4 or 6 offers "pause all", any other value hides the
		// button.
		if (downLoadItemAdapter.getCourseStatus() == DownLoadItemAdappter.TYPE_TASK_PAUSED_STATUS) {
			tvBottom.setVisibility(View.VISIBLE);
			isAllTaskStarting = false;
			tvBottom.setText(getString(R.string.course_downloading_btn_start_all));
		} else if (downLoadItemAdapter.getCourseStatus() == DownLoadItemAdappter.TYPE_TASK_DEFAULT_STATUS || downLoadItemAdapter.getCourseStatus() == DownLoadItemAdappter.TYPE_TASK_START_STATUS) {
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
				// Stays disabled until a status callback or changeStartAllView enables it again,
				// which blocks repeated clicks.
				tvBottom.setEnabled(false);
				if (!isAllTaskStarting) {
					tvBottom.setText(getString(R.string.course_downloading_btn_suspend_all));
					verifyNetworkStartAll();
					//日志：全部开始
					LogDetailUtils.logInfoActionUp(LogActionEnum.downloadTwostartall);
				} else {
					tvBottom.setText(getString(R.string.course_downloading_btn_start_all));
					stopAll();
					//日志：全部暂停
					LogDetailUtils.logInfoActionUp(LogActionEnum.downloadTwopauseall);
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		tvSelectAll = findViewById(R.id.tv_select_all);
		tvSelectAll.setOnClickListener(mClickListener);
		tvDelete.setOnClickListener(mClickListener);
		spView =  findViewById(R.id.progress_task);
		navigationView = (NavigationView) findViewById(R.id.navigationView);
		navigationView.getCenterTvTitle().setText(packageTitle);
		tvEdit = navigationView.getRight1Tv();
		tvEdit.setVisibility(View.VISIBLE);
		tvEdit.setText(getResources().getString(R.string.common_btn_edit));
		tvTips.setVisibility(View.GONE);
		llSdStore.setVisibility(View.VISIBLE);
		// Both the storage bar and the network check need spView and the adapter, so they run
		// after all views are bound.
		refreshSdCardStore();
		checkNetworkStatus();
		navigationView.setOnBarClickListener(new NavigationView.OnBarClickListener() {
			@Override
			public void onBarLeft1Back(View v) {
				// While a deletion runs, the back arrow does nothing, matching onBackPressed.
				if (!isDeleting) {
					finish();
				}
			}

			@Override
			public void onBarRight1Tv(View v) {
				editTask();
			}

			@Override
			public void onBarRight2Btn (View v) {
			}

			@Override
			public void onBarLeft2Back(View v) {
			}

			@Override
			public void onBarRight3Btn(View v) {

			}
		});
		NBSAppInstrumentation.activityCreateEndIns();
	}

	/**
	 * 验证网络状态，全部开始验证网络
	 */
	private boolean verifyNetworkStartAll(){
		CommitteeNetworkStatus status = NetWorkUtils.getInstance(this).nowNetStatus(this);
		if (null == status){
			return false;
		}

		// Without a network the button is reset to "start all" and nothing starts.
		if (status == CommitteeNetworkStatus.NO_NETWORK || status == CommitteeNetworkStatus.OUTAGE) {
			changeStartAllView();
		} else if (status == CommitteeNetworkStatus.MOBILE || status == CommitteeNetworkStatus.MOBILE_2G ||
				status == CommitteeNetworkStatus.MOBILE_3G || status == CommitteeNetworkStatus.MOBILE_WAP) {
			showStartAllDialog();
		} else {
			startDownLoad();
			return true;
		}

		return false;
	}

	/**
	 * 弹框
	 */
	private void showStartDialog() {
		// Any failure while building or showing the dialog is logged and the prompt is skipped.
		try {
			if (startDialog == null) {
				startDialog = ConfirmDialogUtil.getInstance(this).showConfirm(this.getString(R.string.common_msg_prompt), this.getString(R.string.course_downloading_msg_currently_continue), new String[] { this.getString(R.string.common_btn_pause), this.getString(R.string.common_btn_continue) }, false, new CallBackListener() {

					@Override
					public void onSuccess(String s) {

					}

					/**
					 * 使用移动网点击继续.
					 */
					@Override
					public void onSuccess() {
						if (startDialog != null) {
							startDialog.cancel();
						}
						startDownLoad();
						// Stores network type 1 so later network checks on this page no longer
						// pause tasks and ask again.
						DownloadInnerManager.getInstance(getApplicationContext(),DownloadInnerManager.getDownloadSession().getUserId(),DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).setDownloadNetworkType(1);
					}

					/**
					 * 取消
					 */
					@Override
					public void onFailure() {
						if (startDialog != null) {
							startDialog.cancel();
						}
						// Type 0 keeps the prompt active for the next network check.
						DownloadInnerManager.getInstance(getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).setDownloadNetworkType(0);
					}
				});
			} else if (startDialog.isShowing()) {
				// 如果当前弹窗显示则不重复显示
				return;
			}
			if (startDialog != null && !startDialog.isShowing()) {
				startDialog.show();
			}
		} catch (Exception e) {
			CourseLogUtil.e("DownLoadItemActivity", "showStartAllDialog-e: ", e);
		}
	}

	private void showStartAllDialog() {
		try {
			if (startAllDialog == null) {
				startAllDialog = ConfirmDialogUtil.getInstance(this).showConfirm(this.getString(R.string.common_msg_prompt), this.getString(R.string.course_downloading_msg_currently_continue),
						new String[] { this.getString(R.string.common_btn_pause), this.getString(R.string.common_btn_continue) }, false, new CallBackListener() {

							@Override
							public void onSuccess(String s) {

							}

							@Override
							public void onSuccess() {
								//日志：继续
								LogDetailUtils.logInfoActionUp(LogActionEnum.downloadTwoToastUseMobleFlow);
								if (startAllDialog != null) {
									startAllDialog.cancel();
								}
								startDownLoad();
								DownloadInnerManager.getInstance(getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).setDownloadNetworkType(1);
							}

							@Override
							public void onFailure() {
								//日志：暂停
								LogDetailUtils.logInfoActionUp(LogActionEnum.downloadTwoToastNotUseMobleFlow);
								if (startAllDialog != null) {
									startAllDialog.cancel();
								}
								// Declining puts the button back to "start all", undoing the label
								// set by the click.
								changeStartAllView();
								DownloadInnerManager.getInstance(getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).setDownloadNetworkType(0);
							}
						});
			} else if (startAllDialog.isShowing()) {
				// 如果当前弹窗显示则不重复显示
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
	 * 判断网络.
	 */
	private void checkNetworkStatus() {
		CommitteeNetworkStatus status = NetWorkUtils.getInstance(this).nowNetStatus(this);
		if (null == status){
			return;
		}
		if (status == CommitteeNetworkStatus.NO_NETWORK || status == CommitteeNetworkStatus.OUTAGE) {
			return;
		} else if (status == CommitteeNetworkStatus.MOBILE || status == CommitteeNetworkStatus.MOBILE_2G || status == CommitteeNetworkStatus.MOBILE_3G || status == CommitteeNetworkStatus.MOBILE_WAP) {
			// Only when mobile data was not accepted (type other than 1) and something is
			// downloading are tasks paused and the user asked.
			if (DownloadInnerManager.getInstance(getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).getDownloadNetworkType() != 1) {
				if (DownloadInnerManager.getInstance(this, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).containsDownloadingTask()) {
					stopAll();
					showStartDialog();
				}
			}
		}

	}

	private void operatePlayMode(final DownloadTaskInfo task) {
		// Only tasks with status 15 open; taps on any other status do nothing.
		if (task.getStatus() == DownloadStatus.DownloadState.STATE_SUCCESS) {
			String filePath = downLoadInnerManager.getFilePath(task.getCourseId(), task.getKnowledgeId(), task.getKngUrl());
			if (TextUtils.isEmpty(filePath)) {
				// The previous toast is cancelled so repeated taps do not queue several messages.
				if (alertPathToast != null) {
					alertPathToast.cancel();
				}
				alertPathToast = Toast.makeText(this, this.getString(R.string.sdk_d_cannot_find_file), Toast.LENGTH_SHORT);
				alertPathToast.setGravity(Gravity.CENTER, 0, 0);
				alertPathToast.show();
				return;
			}

			// An empty kngUrl marks a document; any other URL is played as audio or video.
			if (TextUtils.isEmpty(task.getKngUrl())) {/* 文档 */
				DocTokenInfo docTokenInfo = db.getDocTokenInfo(DownloadInnerManager.getDownloadSession().getUserId(), task.getCourseId(), task.getKnowledgeId(), task.getFileId());
				PlayLogic.getIns().startPlayDoc(this, task.getCourseId(), task.getKnowledgeId(), task.getTitle(), filePath, task.getModel(), task.getJson(), docTokenInfo);
				//日志：点击cell
				LogActionEnum logActionEnum = LogActionEnum.downloadTwodetails;
				// logcontent is a field of a shared enum constant, so this text stays set until
				// the next assignment.
				logActionEnum.logcontent = "点击cell，回调播放地址-fileId-"+task.getFileId();
				LogDetailUtils.logInfoActionUp(logActionEnum);
			} else {/* 音视频 */
				if (!task.getKngUrl().endsWith(".m3u8")) {
					// Only for URLs not ending in ".m3u8": a result of 1 prepares the file with
					// InitEncrypt before playback starts.
					int result = DownLoadLogic.getIns().saveUnDBencry(DownloadInnerManager.getDownloadSession().getUserId(), task.getKngUrl());
					Log.e("encry", "result=" + result);
					if(result == 1){					
						FileEnDecryptManager.getInstance().InitEncrypt(filePath);
						Log.e("encry","ALLOW_UNENCRY");
					}
				}
				PlayLogic.getIns().startPlayVideo(this, task.getCourseId(), task.getKnowledgeId(), task.getTitle(), task.getKngUrl(), filePath, task.getJson());
				LogActionEnum logActionEnum = LogActionEnum.downloadTwodetails;
				logActionEnum.logcontent = "点击cell，回调播放地址-url- "+task.getKngUrl();
				LogDetailUtils.logInfoActionUp(logActionEnum);
			}
		}
	}

	private void operateEditMode(DownloadTaskInfo task) {
		// A true result from appendSelect means the selection now covers every task, so the label
		// switches to "cancel select all".
		if (downLoadItemAdapter.appendSelect(task)) {
			selectedAll = true;
			tvSelectAll.setText(getString(R.string.common_cancelselectall));
		} else {
			tvSelectAll.setText(getString(R.string.common_selectall));
			selectedAll = false;
		}
		updateDeleteTaskView();
	}

	/**
	 * 编辑页面下面按钮的显示.
	 */
	private void updateDeleteTaskView() {
		// The delete label shows the selected count, or the plain delete text when nothing is
		// selected.
		if (downLoadItemAdapter.getSelectedCount() > 0) {
			tvDelete.setText(String.format(getString(R.string.course_downloading_btn_delete_all), downLoadItemAdapter.getSelectedCount()));
		} else {
			tvDelete.setText(getString(R.string.common_delete));
		}
	}

	/**
	 * 选择
	 */
	private void updateSelectTaskView() {
		if (downLoadItemAdapter.isAllDataSelected()) {
			selectedAll = true;

			tvSelectAll.setText(getString(R.string.common_cancelselectall));
		} else {
			tvSelectAll.setText(getString(R.string.common_selectall));
			selectedAll = false;
		}
	}

	/**
	 * 初始化删除的dialog
	 */
	private void initDeleteDialog() {
		mProgressDialog = new ProgressDialog(this);
		// Neither back nor an outside tap can dismiss it; only the delete handlers and onDestroy
		// close it.
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setMessage(this.getString(R.string.common_msg_processing));
	}

	/**
	 * 修改全部开始的界面背景.
	 */
	private void changeStartAllView() {
		isAllTaskStarting = false;
		tvBottom.setEnabled(true);
		tvBottom.setVisibility(View.VISIBLE);
		tvBottom.setText(getString(R.string.course_downloading_btn_start_all));
	}

	private void stopAll() {
		if (downLoadItemAdapter.getCurrentData() != null) {
			for (int i = 0; i < downLoadItemAdapter.getCurrentData().size(); i++) {
				final DownloadTaskInfo task = downLoadItemAdapter.getCurrentData().get(i);
				// Tasks with status 15 keep their status; every other task is set to 13 before the
				// manager pauses the whole list.
				if (task.getStatus() != DownloadStatus.DownloadState.STATE_SUCCESS) {
					task.setStatus(DownloadStatus.DownloadState.STATE_STOP);
				}
			}
		}
		downLoadItemAdapter.notifyDataSetChanged();
		DownloadInnerManager.getInstance(this, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).pauseDownloadTaskList(downLoadItemAdapter.getCurrentData());
	}

	private void startDownLoad() {
		if (downLoadItemAdapter.getCurrentData() != null) {
			// Free slots are counted separately for each group against the same maximum thread
			// count.
			int numTencent = DownloadInnerManager.getInstance(this, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).getBaiduRunningTaskCount();
			int numNative = DownloadInnerManager.getInstance(this, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).getNativeRunningTaskCount();
			int numTence = 0;
			int numNativeCurrent = 0;
			for (int i = 0; i < downLoadItemAdapter.getCurrentData().size(); i++) {
				final DownloadTaskInfo task = downLoadItemAdapter.getCurrentData().get(i);
				if (task.getStatus() != DownloadStatus.DownloadState.STATE_SUCCESS) {
					if (task.getKngUrl() != null && task.getKngUrl().endsWith(".m3u8")) {
						// Example: with a maximum of 3 and 1 task already running, the next two
						// tasks of that group get 12 and the rest get 11.
						if (numTencent + numTence < DownloadInnerManager.getDownloadSession().getMaxDownloadThread()) {
							task.setStatus(DownloadStatus.DownloadState.STATE_START);
							numTence++;
						} else {
							task.setStatus(DownloadStatus.DownloadState.STATE_PENDING);
						}

					} else {
						if (numNative + numNativeCurrent < DownloadInnerManager.getDownloadSession().getMaxDownloadThread()) {
							task.setStatus(DownloadStatus.DownloadState.STATE_START);
							numNativeCurrent++;
						} else {
							task.setStatus(DownloadStatus.DownloadState.STATE_PENDING);
						}
					}
				}
			}
		}
		downLoadItemAdapter.notifyDataSetChanged();
		DownloadInnerManager.getInstance(this, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).startDownloadTaskList(downLoadItemAdapter.getCurrentData());
	}

	/**
	 * 切换编辑模式.
	 */
	private void editTask() {
		if (downLoadItemAdapter.getEditMode()) {
			downLoadItemAdapter.disableEditMode();
			llEditLayout.setVisibility(View.GONE);
			llSwitchLayout.setVisibility(View.VISIBLE);
			// The switch bar is shown again only while the user still has unfinished tasks in the
			// database.
			if (!containsUnfinishedTask()){
				llSwitchLayout.setVisibility(View.GONE);
			}
			// Leaving edit mode drops the selection so it does not carry over into the next edit
			// session.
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

	/**
	 * 判断是否还有未完成的任务.
	 */
	private boolean containsUnfinishedTask() {
		List<DownloadTaskInfo> list = db.getAllUnfinishedTask(DownloadInnerManager.getDownloadSession().getUserId());
		return (list != null && !list.isEmpty()) ? true : false;
	}

	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			NBSActionInstrumentation.onClickEventEnter(v, this);
			int viewId = v.getId();
			if (viewId == R.id.tv_select_all) { // 全选
				selectAllTasks();
				updateDeleteTaskView();
			} else if (viewId == R.id.tv_delete) { // 删除
				deleteTasks();
				updateDeleteTaskView();
			}
			NBSActionInstrumentation.onClickEventExit();
		}
	};

	/**
	 * 选择课程所有下载数据.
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
	 * 删除选中的下载数据.
	 */
	private void deleteTasks() {
		// With nothing selected, a toast is shown and no thread or progress dialog is started.
		if (downLoadItemAdapter.getSelectedCount() == 0) {
			if (alertDeleteToast != null) {
				alertDeleteToast.cancel();
			}
			alertDeleteToast = Toast.makeText(this, this.getString(R.string.course_downloading_msg_please_select_data), Toast.LENGTH_SHORT);
			alertDeleteToast.setGravity(Gravity.CENTER, 0, 0);
			alertDeleteToast.show();
			return;
		}

		if (mProgressDialog != null) {
			mProgressDialog.show();
		}
		isDeleting = true;
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// Selecting every row takes the delete-all path, which closes the page afterwards.
				if (downLoadItemAdapter.getSelectedCount() == downLoadItemAdapter.getCount()) {
					deleteAllInThread();
				} else {
					deletePartInThread();
				}
			}
		});
		thread.start();
	}

	/**
	 * 批量操作删除所有记录.
	 */
	private void deleteAllInThread() {
		// Tasks with status 12 are collected and removed after all others; every selected task
		// goes into the callback list.
		List<DownloadTaskInfo> deleteTaskList = cast(new ArrayList<DownloadTaskInfo>());
		List<DownloadTaskInfo> startTask = cast(new ArrayList<DownloadTaskInfo>());
		List<DownloadTaskInfo> taskDatas = downLoadItemAdapter.getSelectedDatas();
		for (DownloadTaskInfo task : taskDatas) {
			deleteTaskList.add(task);
			if (task.getStatus() == DownloadStatus.DownloadState.STATE_START) {
				startTask.add(task);
			} else {
				deleteTask(task);
			}
		}
		if (!startTask.isEmpty()) {
			for (DownloadTaskInfo td : startTask) {
				deleteTask(td);
			}
		}

		Message msg = new Message();
		msg.what = MSG_DELETE_ALL;
		// Both messages use the same delay and are posted in order, so the list is cleared before
		// the deleted tasks reach PlayLogic.
		handler.sendMessageDelayed(msg, 200);
		msg = new Message();
		msg.what = MSG_DELETE_CALLBACK;
		msg.obj = deleteTaskList;
		handler.sendMessageDelayed(msg, 200);
	}

	/**
	 * 删除部分数据.
	 */
	private void deletePartInThread() {
		List<DownloadTaskInfo> deleteTaskList = cast(new ArrayList<DownloadTaskInfo>());
		// This is a copy of the adapter's list; the adapter shows it once deleteOther hands it over.
		List<DownloadTaskInfo> currentData = new ArrayList<DownloadTaskInfo>(downLoadItemAdapter.getCurrentData());

		List<DownloadTaskInfo> startTask = cast(new ArrayList<DownloadTaskInfo>());
		List<DownloadTaskInfo> taskDatas = downLoadItemAdapter.getSelectedDatas();
		for (DownloadTaskInfo task : taskDatas) {
			deleteTaskList.add(task);
			if (task.getStatus() == DownloadStatus.DownloadState.STATE_START) {
				startTask.add(task);
			} else {
				deleteTask(task);
				currentData.remove(task);
				// When the list becomes empty, all courseware of that course is removed and the
				// page is closed through MSG_DELETE_ALL.
				if (currentData.isEmpty()) {
					db.deleteAllCourseWare(DownloadInnerManager.getDownloadSession().getUserId(), task.getCourseId());//删除课程下所有课件
					Message msg = new Message();
					msg.what = MSG_DELETE_ALL;
					handler.sendMessageDelayed(msg, 200);
				}
			}
		}
		if (!startTask.isEmpty()) {
			for (DownloadTaskInfo td : startTask) {
				deleteTask(td);
				currentData.remove(td);
				if (currentData.isEmpty()) {
					db.deleteAllCourseWare(DownloadInnerManager.getDownloadSession().getUserId(), td.getCourseId());//删除课程下所有课件
					Message msg = new Message();
					msg.what = MSG_DELETE_ALL;
					handler.sendMessageDelayed(msg, 200);
				}
			}
		}
		if (!currentData.isEmpty()) {
			Message msg = new Message();
			msg.what = MSG_DELETE_OTHER;
			msg.obj = currentData;
			handler.sendMessageDelayed(msg, 200);
		}

		Message msg = new Message();
		msg.what = MSG_DELETE_CALLBACK;
		msg.obj = deleteTaskList;
		handler.sendMessageDelayed(msg, 200);
	}

	private void deleteTask(DownloadTaskInfo task) {
		// The task is paused and removed from the manager only when its database row was actually
		// deleted.
		if (db.deleteCourseWare(DownloadInnerManager.getDownloadSession().getUserId(), task.getKnowledgeId(), task.getKngUrl(), task.getCourseId())) {
			DownloadInnerManager.getInstance(getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).pauseProgramTask(task.getKnowledgeId(), task.getKngUrl());
			DownloadInnerManager.getInstance(getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).deleteOneProgramTasks(task.getTaskId(), task.getKnowledgeId(), task.getKngUrl());
		}

		// The file on disk is removed only when isContainsCommonFile returns false for this user,
		// knowledge id and URL.
		if (!db.isContainsCommonFile(DownloadInnerManager.getDownloadSession().getUserId(), task.getKnowledgeId(), task.getKngUrl())) {
			FileUtil.deleteFile(DownloadInnerManager.getInstance(getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).getFilePath(task.getCourseId(), task.getKnowledgeId(), task.getKngUrl()));
		}
	}

	@Override
	public void onBackPressed() {
		// Back is ignored while a deletion runs, so the page cannot close before the handler
		// messages are processed.
		if (!isDeleting) {
			this.finish();
		}
	}

	@Override
	protected boolean skinStatusBarColorEnable() {
		return true;
	}

	@Override
	protected void onDestroy() {
		// Unregistered so DownLoadLogic keeps no reference to this page after it is destroyed.
		DownLoadLogic.getIns().unRegisterRefreshUI(this);
		// A dialog still showing on a destroyed activity would leak its window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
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
		DownloadInnerManager.getInstance(this, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).setInDownloadPage(true);
        NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void refresh() {
		// The refresh is delayed by 1000 ms and only repaints the current list; nothing is
		// reloaded.
		if (downLoadItemAdapter != null) {
			Message msg = new Message();
			msg.what = MSG_JUST_REFRESH;
			handler.sendMessageDelayed(msg, 1000);
		}
	}

	/**
	 * Unchecked cast with no runtime check here; a wrong type surfaces as a ClassCastException
	 * where the result is used.
	 */
	public static <T> T cast(Object obj) {
		@SuppressWarnings("unchecked")
		T localT = (T) obj;
		return localT;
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

    public NBSTraceUnit _nbs_trace;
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
