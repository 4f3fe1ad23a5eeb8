package com.zalterix.sdk.course.download.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.course.download.DownloadInnerManager;
import com.zalterix.sdk.course.download.DownloadStatusListener;
import com.zalterix.sdk.course.download.R;
import com.zalterix.sdk.course.download.bean.DownloadTaskInfo;
import com.zalterix.sdk.course.download.utils.ImageLoadUtil;
import com.zalterix.sdk.course.download.utils.VolumeUtil;
import com.zalterix.sdk.course.download.weight.DownloadRoundProgressBar;
import com.zalterix.sdk.course.download.weight.DownloadSlideView;
import com.zalterix.sdk.course.lib.utils.CourseLogUtil;
import com.zalterix.sdk.course.lib.utils.LogActionEnum;
import com.zalterix.sdk.course.lib.utils.LogDetailUtils;
import com.zalterix.sdk.logger.Logger;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.zalterix.sdk.ui.pickerview.listener.CallBackListener;
import com.zalterix.sdk.ui.util.ConfirmDialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 下载课程的适配器
 */

public class DownLoadItemAdappter extends BaseAdapter {
    private static final String TAG = "DownLoadItemAdappter";

    private Context mContext;
    private List<DownloadTaskInfo> datas;
    private String fileType;
    private ListView listView;
    private DownloadInnerManager downloadInnerManager;
    private boolean isEditMode = false;
    private List<DownloadTaskInfo> mSelectedDatas;
    private PackageAllTaskFinishedListener packageAllTaskFinishedListener;
    private RefreshDeleteViewListener refreshDeleteViewListener;
    private Toast volumeAvailableToast;
    private CourseTasksAllStatusChangedListener courseTasksAllStatusChangedListener;
    private SdCardStoreChangedListener sdCardStoreChangedListener;

    /**
     * 全部任务暂停状态
     */
    public static final int TYPE_TASK_PAUSED_STATUS = 5;
    /**
     * 全部任务完成状态
     */
    public static final int TYPE_TASK_FINISHED_STATUS = 7;
    /**
     * 有开始的任务
     */
    public static final int TYPE_TASK_START_STATUS = 6;
    /**
     * 其他状态
     */
    public static final int TYPE_TASK_DEFAULT_STATUS = 4;
    /**
     * This is the status reported until getCourseStatus first runs.
     */
    private int downloadPackageStatus = TYPE_TASK_START_STATUS;//默认是开始的状态

    /**
     * 已完成任务
     */
    public static final int FINISHED_TASK = 15;
    /**
     * 下载任务进行中
     */
    public static final int DOWNLOADING = 12;
    /**
     * 任务下载暂停
     */
    public static final int PAUSE_TASK = 13;
    /**
     * 任务下载失败
     */
    public static final int FAILURE_TASK = 14;
    /**
     * 任务等待中
     */
    public static final int WAITING_TASK = 11;
    private DownloadStatusListener downloadStatusListener = new DownloadStatusListener() {
        @Override
        public void onPending(String taskId) {
            if (TextUtils.isEmpty(taskId)) {
                return;
            }
            boolean notifyViewFlag = false;
            // Only the first task with a matching id has its status set. The refresh below still
            // redraws every row with that id.
            for (DownloadTaskInfo taskInfo : datas) {
                if (taskInfo != null) {
                    if (taskId.equals(taskInfo.getKnowledgeId())) {
                        taskInfo.setStatus(WAITING_TASK);
                        notifyViewFlag = true;
                        break;
                    }
                }
            }
            if (notifyViewFlag) {
                refreshViewByKnowledgeId(taskId);
                getCourseStatus();
            }
        }

        @Override
        public void onStart(String id) {
            if (TextUtils.isEmpty(id)) {
                return;
            }
            boolean notifyViewFlag = false;
            for (DownloadTaskInfo taskInfo : datas) {
                if (taskInfo != null) {
                    if (id.equals(taskInfo.getKnowledgeId())) {
                        // A late start, stop or error never demotes a task that is already
                        // finished. onPending, onProgress and onSuccess have no such guard.
                        if (taskInfo.getStatus() != FINISHED_TASK) {
                            taskInfo.setStatus(DOWNLOADING);
                            notifyViewFlag = true;
                        }
                        break;
                    }
                }
            }
            if (notifyViewFlag) {
                refreshViewByKnowledgeId(id);
                getCourseStatus();
            }
        }

        @Override
        public void onProgress(String id, float progress) {
            if (TextUtils.isEmpty(id)) {
                return;
            }
            boolean notifyViewFlag = false;
            for (DownloadTaskInfo taskInfo : datas) {
                if (taskInfo != null) {
                    if (id.equals(taskInfo.getKnowledgeId())) {
                        taskInfo.setStatus(DOWNLOADING);
                        // currentSize holds the progress as a whole percentage in text form, not
                        // bytes. A progress of 42.7 is stored as "42"; setProgressView later
                        // scales it by the total size.
                        taskInfo.setCurrentSize(String.valueOf((int) progress));
                        notifyViewFlag = true;
                        break;
                    }
                }
            }
            if (notifyViewFlag) {
                // Progress only redraws the matching rows' progress views. It neither recounts the
                // course status nor calls notifyDataSetChanged, to keep frequent updates light.
                refreshProgressViewByKnowledgeId(id);
            }


        }

        @Override
        public void onStop(String id) {
            if (TextUtils.isEmpty(id)) {
                return;
            }
            boolean notifyViewFlag = false;
            // Only onStop wraps its work in a try block. An exception here is logged and
            // swallowed.
            try {
                for (DownloadTaskInfo taskInfo : datas) {
                    if (taskInfo != null) {
                        if (id.equals(taskInfo.getKnowledgeId())) {
                            if (taskInfo.getStatus() != FINISHED_TASK) {
                                taskInfo.setStatus(PAUSE_TASK);
                                notifyViewFlag = true;
                            }
                            break;
                        }
                    }
                }

                if (notifyViewFlag) {
                    refreshViewByKnowledgeId(id);
                    getCourseStatus();
                }
            } catch (Exception e) {
                Logger.d(e.toString());
            }
        }

        @Override
        public void onError(String id, String reason) {
            if (TextUtils.isEmpty(id)) {
                return;
            }
            boolean notifyViewFlag = false;
            for (DownloadTaskInfo taskInfo : datas) {
                if (taskInfo != null) {
                    if (id.equals(taskInfo.getKnowledgeId())) {
                        if (taskInfo.getStatus() != FINISHED_TASK) {
                            taskInfo.setStatus(FAILURE_TASK);
                            notifyViewFlag = true;
                        }
                        break;
                    }
                }
            }
            if (notifyViewFlag) {
                refreshViewByKnowledgeId(id);
                getCourseStatus();
            }
        }

        @Override
        public void onSuccess(String id) {
            if (TextUtils.isEmpty(id)) {
                return;
            }
            boolean notifyViewFlag = false;
            for (DownloadTaskInfo taskInfo : datas) {
                if (taskInfo != null) {
                    if (id.equals(taskInfo.getKnowledgeId())) {
                        taskInfo.setStatus(FINISHED_TASK);
                        notifyViewFlag = true;
                        break;
                    }
                }
            }
            if (notifyViewFlag) {
                // A successful task is removed from the list instead of being redrawn in place.
                // That can change positions and trigger onAllTaskFinished.
                refreshFinishedTaskViewByKnowledgeId(id);
                // This runs after the removal above, so an emptied list yields
                // TYPE_TASK_FINISHED_STATUS.
                getCourseStatus();
            }

            //下载完成，sd可用大小重置
            if (sdCardStoreChangedListener != null) {
                sdCardStoreChangedListener.changeSdcardStore();
            }
        }
    };
    private Dialog mAlertDialog;


    public interface PackageAllTaskFinishedListener {
        void onAllTaskFinished();
    }

    /**
     * Only one listener is held. Registering another replaces the previous one.
     */
    public void registerPackageAllTaskFinishedListener(PackageAllTaskFinishedListener lstr) {
        packageAllTaskFinishedListener = lstr;
    }

    public void unregisterPackageAllTaskFinishedListener() {
        packageAllTaskFinishedListener = null;
    }

    public interface RefreshDeleteViewListener {
        void onDeleteCountChanged();
    }

    public void registerRefreshDeleteViewListener(RefreshDeleteViewListener lstr) {
        refreshDeleteViewListener = lstr;
    }

    public void unregisterRefreshDeleteViewListener() {
        refreshDeleteViewListener = null;
    }

    /**
     * 全部任务状态变化接口回调
     */
    public interface CourseTasksAllStatusChangedListener {
        /**
         * 全部任务在暂停状态
         */
        void onAllTaskInPausedStatus();

        /**
         * 全部任务完成状态
         */
        void onAllTaskInFinishStatus();

        /**
         * 有开始的任务，列表处于开始按钮状态
         */
        void onAllTaskInStartStatus();
    }

    /**
     * sd存储改变回调
     */
    public interface SdCardStoreChangedListener {
        /**
         * sd存储改变
         */
        void changeSdcardStore();
    }

    /**
     * context must be non-null, since its application context is taken. The status listener is
     * registered on the shared manager here, so callbacks start arriving at once.
     */
    public DownLoadItemAdappter(Context context, ListView view, List<DownloadTaskInfo> datas, SdCardStoreChangedListener sdCardStoreChangedListener, CourseTasksAllStatusChangedListener courseTasksAllStatusChangedListener) {
        this.courseTasksAllStatusChangedListener = courseTasksAllStatusChangedListener;
        this.sdCardStoreChangedListener = sdCardStoreChangedListener;
        this.listView = view;
        this.mContext = context;

        // The list is kept by reference, not copied. Finished tasks are removed from it in place.
        this.datas = datas;
        this.mSelectedDatas = new ArrayList<>();
        downloadInnerManager = DownloadInnerManager.getInstance(context.getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread());
        downloadInnerManager.registerDownloadStatusListener(downloadStatusListener);

    }

    public synchronized void setCurrentData(List<DownloadTaskInfo> datas) {
        this.datas = datas;
    }

    public synchronized List<DownloadTaskInfo> getCurrentData() {
        return datas;
    }

    /**
     * 刷新完成的任务item
     *
     * @param taskId
     */
    private void refreshFinishedTaskViewByKnowledgeId(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        List<DownloadTaskInfo> indexList = getTaskInfoListByKnowledgeId(taskId);
        if (indexList.isEmpty()) {
            return;
        }
        for (DownloadTaskInfo taskInfo : indexList) {
            getCurrentData().remove(taskInfo);
            if (mSelectedDatas.contains(taskInfo)) {
                mSelectedDatas.remove(taskInfo);
                // This fires once per removed task that was selected, so the delete count can be
                // refreshed for each one.
                if (refreshDeleteViewListener != null) {
                    refreshDeleteViewListener.onDeleteCountChanged();
                }
            }
        }

        if (getCurrentData().isEmpty()) {
            if (packageAllTaskFinishedListener != null) {
                packageAllTaskFinishedListener.onAllTaskFinished();
            }
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * 刷新item
     *
     * @param taskId
     */
    private void refreshViewByKnowledgeId(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        List<Integer> indexList = getIndexByKnowledgeId(taskId);
        if (indexList.isEmpty()) {
            return;
        }
        for (int index : indexList) {
            updateView(index, taskId);
        }
    }

    /**
     * 刷新下载item
     *
     * @param taskId
     */
    private void refreshProgressViewByKnowledgeId(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        List<Integer> indexList = getIndexByKnowledgeId(taskId);
        if (indexList.isEmpty()) {
            return;
        }
        for (int index : indexList) {
            updateProgressView(index, taskId);
        }
    }

    /**
     * 界面刷新
     *
     * @param index
     * @param taskId
     */
    private void updateView(int index, String taskId) {
        // 得到当前显示出来的ListView的第一个可见的位置
        int visibleFirstPosi = listView.getFirstVisiblePosition();

        // Rows above the first visible position are skipped. Rows past the last visible one give a
        // null child and are skipped too. Off-screen rows pick up the new state when getView binds
        // them.
        if (index - visibleFirstPosi >= 0) {
            DownloadSlideView v = (DownloadSlideView) listView.getChildAt(index - visibleFirstPosi);
            if (null == v) {
                return;
            }
            // The row shows the first task that matches the id. With duplicate ids, every matching
            // row shows that same task.
            refreshView(v, getDownloadTaskInfoByKnowledgeId(taskId));
        }

    }/**
     * 界面刷新
     *
     * @param index
     * @param taskId
     */
    private void updateProgressView(int index, String taskId) {
        // 得到当前显示出来的ListView的第一个可见的位置
        int visibleFirstPosi = listView.getFirstVisiblePosition();

        if (index - visibleFirstPosi >= 0) {
            DownloadSlideView v = (DownloadSlideView) listView.getChildAt(index - visibleFirstPosi);
            if (null == v) {
                return;
            }
            refreshProgressView(v, getDownloadTaskInfoByKnowledgeId(taskId));
        }

    }

    private DownloadTaskInfo getDownloadTaskInfoByKnowledgeId(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return null;
        }
        DownloadTaskInfo downloadTaskInfo = null;
        for (DownloadTaskInfo taskInfo : getCurrentData()) {
            if (taskId.equals(taskInfo.getKnowledgeId())) {
                downloadTaskInfo = taskInfo;
                break;
            }
        }
        return downloadTaskInfo;
    }


    private List<Integer> getIndexByKnowledgeId(String taskId) {
        List<Integer> indexList = new ArrayList<>();
        if (TextUtils.isEmpty(taskId)) {
            return indexList;
        }
        for (int i = 0; i < getCurrentData().size(); i++) {
            if (taskId.equals(getCurrentData().get(i).getKnowledgeId())) {
                indexList.add(i);
            }
        }
        return indexList;
    }


    private List<DownloadTaskInfo> getTaskInfoListByKnowledgeId(String taskId) {
        List<DownloadTaskInfo> indexList = new ArrayList<>();
        if (TextUtils.isEmpty(taskId)) {
            return indexList;
        }
        for (int i = 0; i < getCurrentData().size(); i++) {
            if (taskId.equals(getCurrentData().get(i).getKnowledgeId())) {
                indexList.add(getCurrentData().get(i));
            }
        }
        return indexList;
    }

    /**
     * 更新下载状态
     *
     * @param v
     * @param downloadTaskInfo
     */
    private void refreshView(DownloadSlideView v, DownloadTaskInfo downloadTaskInfo) {
        ViewHolder itemHolder = (ViewHolder) v.getTag();
        setData(itemHolder, downloadTaskInfo);
    }

    /**
     * 刷新下载进度
     *
     * @param v
     * @param downloadTaskInfo
     */
    private void refreshProgressView(DownloadSlideView v, DownloadTaskInfo downloadTaskInfo) {
        ViewHolder itemHolder = (ViewHolder) v.getTag();
        setProgressView(itemHolder, downloadTaskInfo);
    }

    private void setProgressView(ViewHolder itemHolder, DownloadTaskInfo downloadTaskInfo) {
        // getCurrentSize() must hold integer text here, because it is parsed before any emptiness
        // or "0" check further down.
        int currentSize = Integer.parseInt(downloadTaskInfo.getCurrentSize());
        long totalSize = downloadTaskInfo.getTotalSize();

        // Tasks with no URL or an .m3u8 URL show the size text even at 0%. All other tasks only
        // write it once currentSize is non-empty and not "0".
        if (TextUtils.isEmpty(downloadTaskInfo.getKngUrl()) || downloadTaskInfo.getKngUrl().endsWith(".m3u8")) {
            // A finished task shows only the downloaded amount. Every other status shows
            // "downloaded/total".
            if (downloadTaskInfo.getStatus() == FINISHED_TASK) {
                if (totalSize > 0) {
                    // This converts a percentage into bytes. For example, currentSize 50 with
                    // totalSize 2,000,000 gives 1,000,000 bytes, which VolumeUtil then formats.
                    itemHolder.tvTaskProgress.setText(VolumeUtil.ByteConversionGBMBKBProgress((long) (currentSize / 100f * totalSize)));
                }
            } else {
                if (totalSize > 0) {
                    itemHolder.tvTaskProgress.setText(VolumeUtil.ByteConversionGBMBKBProgress((long) (currentSize / 100f * totalSize)) + "/" + VolumeUtil.ByteConversionGBMBKBProgress(totalSize));
                }
            }

        } else {
            if (!"0".equals(downloadTaskInfo.getCurrentSize()) && !TextUtils.isEmpty(downloadTaskInfo.getCurrentSize())) {
                if (downloadTaskInfo.getStatus() == FINISHED_TASK) {
                    if (totalSize > 0) {
                        itemHolder.tvTaskProgress.setText(VolumeUtil.ByteConversionGBMBKBProgress((long) (currentSize / 100f * totalSize)));
                    }
                } else {
                    if (totalSize > 0) {
                        itemHolder.tvTaskProgress.setText(VolumeUtil.ByteConversionGBMBKBProgress((long) (currentSize / 100f * totalSize)) + "/" + VolumeUtil.ByteConversionGBMBKBProgress(totalSize));
                    }
                }
            }
        }

        // These are made visible before initDownloadStatusView, which hides them again for
        // finished tasks.
        itemHolder.imgDownloadTaskStatus.setVisibility(View.VISIBLE);
        itemHolder.progressBar.setVisibility(View.VISIBLE);
        initDownloadStatusView(itemHolder, downloadTaskInfo.getStatus());
        updateDownloadProgressBar(itemHolder.progressBar, downloadTaskInfo.getProgress());
        // Both views are tagged with the knowledge id of the task they currently show.
        itemHolder.progressBar.setTag(downloadTaskInfo.getKnowledgeId());
        itemHolder.tvTaskProgress.setTag(downloadTaskInfo.getKnowledgeId());
    }

    /**
     * 设置数据
     *
     * @param itemHolder
     * @param downloadTaskInfo
     */
    private void setData(ViewHolder itemHolder, final DownloadTaskInfo downloadTaskInfo) {
        if (!TextUtils.isEmpty(downloadTaskInfo.getTitle())) {
            itemHolder.tvTaskTitle.setText(downloadTaskInfo.getTitle());
        } else {
            if ("download_default_course_id".equals(downloadTaskInfo.getCourseId())) {
                itemHolder.tvTaskTitle.setText(mContext.getString(R.string.course_download_label_single_course));
            } else {
                itemHolder.tvTaskTitle.setText(mContext.getString(R.string.knowledge_knowledgelist_btn_course));
            }

        }
        String json = downloadTaskInfo.getJson();
        try {
            fileType = new JSONObject(json).getString("fileType");
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "setData-e: ", e);
        }

        // setFileType reads the fileType field set by the parse above.
        if (fileType != null) {
            setFileType(itemHolder.imgFileType);
        }

        itemHolder.tvPackageName.setVisibility(View.GONE);
        // The size text appears only when the total size is known (> 0) and the session enables
        // size display.
        if (downloadTaskInfo.getTotalSize() > 0 && DownloadInnerManager.getDownloadSession().isShowDownloadSize()) {
            itemHolder.tvTaskProgress.setVisibility(View.VISIBLE);
        } else {
            itemHolder.tvTaskProgress.setVisibility(View.GONE);
        }
        setProgressView(itemHolder, downloadTaskInfo);
        // A new listener is attached on every bind, so a recycled row always acts on the task it
        // currently shows. Clicks do not change the status locally. The row updates only when the
        // manager calls back.
        itemHolder.rlProgressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enter and exit are paired. No branch returns early, so exit is always reached.
                NBSActionInstrumentation.onClickEventEnter(v,this);
                // Downloading or waiting tasks are paused. Paused or failed tasks are started
                // after the space and network checks. Finished tasks ignore the click.
                if (downloadTaskInfo.getStatus() != FINISHED_TASK) {
                    if (downloadTaskInfo.getStatus() == DOWNLOADING) {
                        //正在下载，点击，暂停
                        downloadInnerManager.pauseProgramTask(downloadTaskInfo.getKnowledgeId(), downloadTaskInfo.getKngUrl());
                        LogDetailUtils.logInfoActionUp(LogActionEnum.downloadTwopause);

                    } else if (downloadTaskInfo.getStatus() == WAITING_TASK) {
                        //暂停
                        downloadInnerManager.pauseProgramTask(downloadTaskInfo.getKnowledgeId(), downloadTaskInfo.getKngUrl());

                    } else if (downloadTaskInfo.getStatus() == PAUSE_TASK) {
                        //开始
                        if (isVolumeAvailable()) {
                            verifyNetwork(downloadTaskInfo.getKnowledgeId(), downloadTaskInfo.getKngUrl());
                        }
                        // The start action is logged even when the space check fails and nothing
                        // starts.
                        LogDetailUtils.logInfoActionUp(LogActionEnum.downloadTwostart);
                    } else if (downloadTaskInfo.getStatus() == FAILURE_TASK) {
                        //开始
                        if (isVolumeAvailable()) {
                            verifyNetwork(downloadTaskInfo.getKnowledgeId(), downloadTaskInfo.getKngUrl());
                        }
                        LogDetailUtils.logInfoActionUp(LogActionEnum.downloadTwostart);
                    }
                }

                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Selection is tested with contains, so it follows DownloadTaskInfo's equals.
        itemHolder.imgSelect.setSelected(mSelectedDatas.contains(downloadTaskInfo));
        if (isEditMode) {
            itemHolder.imgSelect.setVisibility(View.VISIBLE);
        } else {
            itemHolder.imgSelect.setVisibility(View.GONE);
        }
    }

    /**
     * sdcard是否可用
     *
     * @return
     */
    private boolean isVolumeAvailable() {
        if (!DownloadInnerManager.getInstance(mContext, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).isVolumeAvailable()) {
            //空间不足,下载课程按钮不可点击
            if (volumeAvailableToast != null) {
                volumeAvailableToast.cancel();
            }
            volumeAvailableToast = Toast.makeText(mContext, mContext.getString(R.string.course_downloading_label_insufficient_space), Toast.LENGTH_SHORT);
            volumeAvailableToast.setGravity(Gravity.CENTER, 0, 0);
            volumeAvailableToast.show();

            return false;

        }
        return true;
    }

    /**
     * 验证网络访问
     */
    private void verifyNetwork(final String download_id, final String kngUrl) {
        // With no status, no network, or an outage, the request is dropped without any message.
        CommitteeNetworkStatus networkStatus = NetWorkUtils.getInstance(mContext).nowNetStatus(mContext);
        if (networkStatus == null) {
            return;
        }
        if (networkStatus == CommitteeNetworkStatus.NO_NETWORK || networkStatus == CommitteeNetworkStatus.OUTAGE) {
            return;
        }
        // 使用运营商网络且未允许运营商网络下载（1）时先弹出提示
        if (networkStatus == CommitteeNetworkStatus.MOBILE && DownloadInnerManager.getInstance(mContext.getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).getDownloadNetworkType() != 1) {
            // On a mobile network this asks first, unless download network type 1 is set.
            // Confirming stores 1, so later starts on mobile skip the prompt. Declining stores 0.
            showAlertDialog(download_id, kngUrl);
        } else {
            downloadInnerManager.startProgramTask(download_id, kngUrl);
        }
    }

    /**
     * 运营商网络弹出提示
     */
    private void showAlertDialog(final String download_id, final String kngUrl) {
        // The dialog needs an Activity context. With any other context the start request is
        // dropped.
        if (mContext == null || !(mContext instanceof Activity)) {
            return;
        }
        try {
            // The dialog is built again for each request, so it acts on that request's task. If
            // it is already showing, a second request does nothing.
            if (mAlertDialog == null || !mAlertDialog.isShowing()) {
                mAlertDialog = ConfirmDialogUtil.getInstance(mContext).showConfirm(mContext.getString(R.string.common_msg_prompt), mContext.getString(R.string.course_downloading_msg_currently_continue), new String[]{mContext.getString(R.string.common_btn_pause), mContext.getString(R.string.common_btn_continue)}, false, new CallBackListener() {
                    @Override
                    public void onSuccess() {
                        downloadInnerManager.startProgramTask(download_id, kngUrl);
                        // 1：允许运营商网络下载
                        DownloadInnerManager.getInstance(mContext.getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).setDownloadNetworkType(1);
                    }

                    @Override
                    public void onFailure() {
                        if (mAlertDialog != null)
                            mAlertDialog.cancel();
                        // 0：不允许运营商网络下载
                        DownloadInnerManager.getInstance(mContext.getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).setDownloadNetworkType(0);
                    }
                });
            } else if (mAlertDialog.isShowing()) {
                return;
            }
            if (mAlertDialog != null && !mAlertDialog.isShowing()) {
                mAlertDialog.show();
            }
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "showAlertDialog-e: ", e);
        }
    }

    /**
     * 设置Icon
     *
     * @param imageView
     */
    private void setFileType(ImageView imageView) {
        // Unmatched file types fall back to this icon. Matching ignores case.
        int imgRes = R.drawable.sdk_download_format_ufo;

        if (fileType.equalsIgnoreCase("audio")) {
            imgRes = R.drawable.sdk_download_format_audio;
        } else if (fileType.equalsIgnoreCase("video")) {
            imgRes = R.drawable.sdk_download_format_video;
        } else if (fileType.equalsIgnoreCase("pdf")) {
            imgRes = R.drawable.sdk_download_format_pdf;
        } else if (fileType.equalsIgnoreCase("image")) {
            imgRes = R.drawable.sdk_download_format_image;
        } else if (fileType.equalsIgnoreCase("excel")) {
            imgRes = R.drawable.sdk_download_format_xls;
        } else if (fileType.equalsIgnoreCase("ppt")) {
            imgRes = R.drawable.sdk_download_format_ppt;
        } else if (fileType.equalsIgnoreCase("word")) {
            imgRes = R.drawable.sdk_download_format_doc;
        } else if (fileType.equalsIgnoreCase("xy")) {
            imgRes = R.drawable.sdk_download_format_xuanyes;
        } else if (fileType.equalsIgnoreCase("txt")) {
            imgRes = R.drawable.sdk_download_format_txt;
        }

        ImageLoadUtil.LoadImgRoundDraeable(mContext, imageView, imgRes);

    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DownloadSlideView slideView = (DownloadSlideView) convertView;
        ViewHolder holder = null;
        // A position at or past the list size returns the convertView unchanged, without binding.
        if (position >= datas.size()) {
            return slideView;
        }
        final DownloadTaskInfo downloadTaskInfo = datas.get(position);
        if (null == slideView) {
            // The item layout is inflated without a parent and wrapped in a DownloadSlideView. The
            // holder is built from the wrapper, and its tag is read back by refreshView and
            // refreshProgressView.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.sdk_download_list_item_task, null);
            slideView = new DownloadSlideView(mContext);
            slideView.setContentView(itemView);
            holder = new ViewHolder(slideView);
            slideView.setTag(holder);
        } else {
            holder = (ViewHolder) slideView.getTag();
        }
        setData(holder, downloadTaskInfo);
        return slideView;

    }


    /**
     * 初始化下载状态的View
     */
    private void initDownloadStatusView(ViewHolder holder, int status) {
        // Finished tasks hide the status icon and the progress ring. Other statuses leave them as
        // setProgressView made them.
        if (status == FINISHED_TASK) {
            holder.tvTaskStatus.setText(mContext.getString(R.string.course_downloading_label_downloaded));
            holder.imgDownloadTaskStatus.setVisibility(View.GONE);
            holder.tvTaskStatus.setTextColor(mContext.getResources().getColor(R.color.text_grey));
            holder.progressBar.setVisibility(View.GONE);

        } else if (status == DOWNLOADING) {
            holder.tvTaskStatus.setText(mContext.getString(R.string.course_downloading_label_downloading));
            holder.tvTaskStatus.setTextColor(mContext.getResources().getColor(R.color.text_grey));
            holder.imgDownloadTaskStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.skin_sdk_download_icon_stop));
        } else if (status == PAUSE_TASK) {
            holder.tvTaskStatus.setText(mContext.getString(R.string.course_downloading_label_suspended));
            holder.tvTaskStatus.setTextColor(mContext.getResources().getColor(R.color.text_grey));
            holder.imgDownloadTaskStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.skin_sdk_download_icon_download));

        } else if (status == FAILURE_TASK) {
            holder.tvTaskStatus.setText(mContext.getString(R.string.course_downloading_label_download_failed));
            holder.imgDownloadTaskStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.skin_sdk_download_icon_download));
        } else if (status == WAITING_TASK) {
            holder.tvTaskStatus.setText(mContext.getString(R.string.course_downloading_label_waiting));
            holder.tvTaskStatus.setTextColor(mContext.getResources().getColor(R.color.text_grey));
            holder.imgDownloadTaskStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.skin_sdk_download_icon_stop));
        }
    }

    /**
     * 设置下载总进度
     *
     * @param progressBar 圆弧形进度条
     * @param progress    当前课时下载进度
     */
    private void updateDownloadProgressBar(DownloadRoundProgressBar progressBar, int progress) {
        progressBar.setProgress(progress);
    }


    public void enableEditMode() {
        isEditMode = true;
    }

    /**
     * Leaving edit mode also drops the whole selection.
     */
    public void disableEditMode() {
        isEditMode = false;
        mSelectedDatas.clear();
    }

    public boolean getEditMode() {
        return isEditMode;
    }

    public synchronized List<DownloadTaskInfo> getSelectedDatas() {
        return mSelectedDatas;
    }

    public int getSelectedCount() {
        return mSelectedDatas.size();
    }

    /**
     * This copies the current list into the selection without calling notifyDataSetChanged.
     */
    public void selectAll() {
        mSelectedDatas.clear();
        mSelectedDatas.addAll(datas);
    }

    /**
     * This toggles the task in or out of the selection and redraws the list. It returns true when
     * the selection size equals the list size.
     */
    public synchronized Boolean appendSelect(DownloadTaskInfo downloadTaskInfo) {
        if (mSelectedDatas.contains(downloadTaskInfo)) {
            mSelectedDatas.remove(downloadTaskInfo);
        } else {
            mSelectedDatas.add(downloadTaskInfo);
        }
        notifyDataSetChanged();
        return isAllDataSelected();
    }

    /**
     * Only sizes are compared, not which tasks are selected.
     */
    public synchronized boolean isAllDataSelected() {
        if (mSelectedDatas != null && datas != null) {
            return mSelectedDatas.size() == datas.size();
        }
        return false;
    }

    public synchronized void cleanSelectDatas() {
        mSelectedDatas.clear();
    }

    /**
     * 获取整个课程任务显示的状态
     *
     * @return
     */
    public int getCourseStatus() {
        int finishCount = 0;
        int pausedCount = 0;
        int waitCount = 0;
        for (DownloadTaskInfo taskInfo : datas) {//遍历所有任务
            if (taskInfo.getStatus() == PAUSE_TASK || taskInfo.getStatus() == FAILURE_TASK) {
                pausedCount = pausedCount + 1;
            }
            if (taskInfo.getStatus() == FINISHED_TASK) {
                finishCount = finishCount + 1;
            }
            if (taskInfo.getStatus() == WAITING_TASK) {
                waitCount = waitCount + 1;
            }
        }

        // Order matters here. An all-finished list also satisfies the paused and waiting sums
        // below, so the finished check must come first. An empty list reports FINISHED, since 0 ==
        // 0. For example, 3 tasks with 1 finished and 2 paused or failed give PAUSED. 1 finished,
        // 1 waiting and 1 downloading give DEFAULT.
        if (finishCount == datas.size()) {//全部完成状态
            downloadPackageStatus = TYPE_TASK_FINISHED_STATUS;
        } else if (pausedCount + finishCount == datas.size()) {//剩下的任务都是暂停状态
            downloadPackageStatus = TYPE_TASK_PAUSED_STATUS;
        } else if (waitCount + finishCount == datas.size()) {//剩下的任务有开始的任务
            downloadPackageStatus = TYPE_TASK_START_STATUS;
        } else {
            downloadPackageStatus = TYPE_TASK_DEFAULT_STATUS;
        }

        if (downloadPackageStatus == TYPE_TASK_PAUSED_STATUS) {
            if (courseTasksAllStatusChangedListener != null) {
                courseTasksAllStatusChangedListener.onAllTaskInPausedStatus();
            }
        } else if (downloadPackageStatus == TYPE_TASK_DEFAULT_STATUS || downloadPackageStatus == TYPE_TASK_START_STATUS) {
            if (courseTasksAllStatusChangedListener != null) {
                courseTasksAllStatusChangedListener.onAllTaskInStartStatus();
            }
        } else if (downloadPackageStatus == TYPE_TASK_FINISHED_STATUS) {
            if (courseTasksAllStatusChangedListener != null) {
                courseTasksAllStatusChangedListener.onAllTaskInFinishStatus();
            }
        }

        return downloadPackageStatus;
    }


    private static class ViewHolder {
        private ImageView imgSelect;
        private ImageView imgDownloadTaskStatus;
        private RelativeLayout rlProgressLayout;
        private TextView tvTaskTitle;
        private TextView tvTaskStatus;
        private TextView tvTaskProgress;
        private DownloadRoundProgressBar progressBar;
        private ImageView imgFileType;
        private TextView tvPackageName;

        ViewHolder(View itemView) {
            imgSelect = (ImageView) itemView.findViewById(R.id.img_task_select);
            imgDownloadTaskStatus = (ImageView) itemView.findViewById(R.id.tv_download_task_status);
            rlProgressLayout = (RelativeLayout) itemView.findViewById(R.id.rl_progress_layout);
            tvTaskTitle = (TextView) itemView.findViewById(R.id.tv_task_title);
            tvTaskStatus = (TextView) itemView.findViewById(R.id.tv_task_status);
            tvTaskProgress = (TextView) itemView.findViewById(R.id.tv_task_progress);
            progressBar = (DownloadRoundProgressBar) itemView.findViewById(R.id.progress_bar);
            imgFileType = (ImageView) itemView.findViewById(R.id.img_file_type);
            tvPackageName = (TextView) itemView.findViewById(R.id.tv_package_name);

        }
    }

}
