package com.zalterix.sdk.course.download.ipad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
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
import com.zalterix.sdk.course.download.DownloadStatus;
import com.zalterix.sdk.course.download.DownloadStatusListener;
import com.zalterix.sdk.course.download.R;
import com.zalterix.sdk.course.download.bean.DownloadTaskInfo;
import com.zalterix.sdk.course.download.utils.VolumeUtil;
import com.zalterix.sdk.course.download.weight.DownloadRoundProgressBar;
import com.zalterix.sdk.course.download.weight.DownloadSlideView;
import com.zalterix.sdk.course.lib.utils.CourseLogUtil;
import com.zalterix.sdk.course.lib.utils.LogActionEnum;
import com.zalterix.sdk.course.lib.utils.LogDetailUtils;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.zalterix.sdk.ui.pickerview.listener.CallBackListener;
import com.zalterix.sdk.ui.util.ConfirmDialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;

/**
 * 下载列表适配器(iPad端)
 */
public class DownLoadIpadItemAdappter extends BaseAdapter {

    private static final String TAG = "DownLoadItemAdappter";
    private boolean isEditMode = false;
    private List<DownloadTaskInfo> mSelectedDatas;
    private List<DownloadTaskInfo> datas;
    private Context mContext;
    private String fileType;
    private android.app.Dialog mAlertDialog;
    private String mPendingKnowledgeId;
    private String mPendingKngUrl;
    private ListView listView;
    /**
     * Package state is 7 all downloaded, 5 all paused or failed, 6 all waiting, 4 mixed. It starts
     * at 6 until getCourseStatus runs.
     */
    private int downloadPackageStatus = 6;
    private PackageAllTaskFinishedListener packageAllTaskFinishedListener;
    private RefreshDeleteViewListener refreshDeleteViewListener;
    private DownloadInnerManager downloadInnerManager;
    private DownloadStatusListener downloadStatusListener = new DownloadStatusListener() {
        @Override
        public void onPending(String knowledgeId) {
            if (TextUtils.isEmpty(knowledgeId)){
                return;
            }
            boolean isBack = false;
            for (DownloadTaskInfo downloadTaskInfo : datas) {
                if (downloadTaskInfo != null) {
                    if (knowledgeId.equals(downloadTaskInfo.getKnowledgeId())) {
                        // A pending task is marked waiting (11), even if it had finished.
                        downloadTaskInfo.setStatus(DownloadStatus.DownloadState.STATE_PENDING);
                        isBack = true;
                        break;
                    }
                }
            }
            if (isBack) {
                refreshViewByKnowledgeId(knowledgeId);
                getCourseStatus();
            }
        }

        @Override
        public void onProgress(String knowledgeId, float progress) {
            if (TextUtils.isEmpty(knowledgeId)){
                return;
            }
            boolean isBack = false;
            for (DownloadTaskInfo downloadTaskInfo : datas) {
                if (downloadTaskInfo != null) {
                    if (knowledgeId.equals(downloadTaskInfo.getKnowledgeId())) {
                        downloadTaskInfo.setStatus(DownloadStatus.DownloadState.STATE_START);
                        downloadTaskInfo.setCurrentSize(String.valueOf((int) progress));
                        isBack = true;
                        break;
                    }
                }
            }

            // Progress refreshes only the size text, status and progress bar, not the whole row.
            // The package status is not recomputed here. The storage listener is called on every
            // progress tick.
            if (isBack) {
                refreshProgressViewByKnowledgeId(knowledgeId);
                if (sdCardStoreChangedListener != null) {
                    sdCardStoreChangedListener.changeSdcardStore();
                }
            }
        }

        @Override
        public void onStop(String knowledgeId) {
            if (TextUtils.isEmpty(knowledgeId)){
                return;
            }
            try {
                boolean isBack = false;
                for (DownloadTaskInfo downloadTaskInfo : datas) {
                    if (downloadTaskInfo != null) {
                        if (knowledgeId.equals(downloadTaskInfo.getKnowledgeId())) {
                            // A finished task (15) stays finished, so a late stop event for it
                            // neither changes its state nor refreshes the row. Only the first task
                            // with this id is checked before the loop breaks.
                            if (downloadTaskInfo.getStatus() != DownloadStatus.DownloadState.STATE_SUCCESS) {
                                downloadTaskInfo.setStatus(DownloadStatus.DownloadState.STATE_STOP);
                                isBack = true;
                            }
                            break;
                        }
                    }
                }

                if (isBack) {
                    refreshViewByKnowledgeId(knowledgeId);
                    getCourseStatus();
                }
            } catch (Exception e) {
                Log.e("context",e.toString());
            }

        }

        @Override
        public void onError(String knowledgeId, String errorMessage) {
            if (TextUtils.isEmpty(knowledgeId)){
                return;
            }
            boolean isBack = false;
            for (DownloadTaskInfo downloadTaskInfo : datas) {
                if (downloadTaskInfo != null) {
                    if (knowledgeId.equals(downloadTaskInfo.getKnowledgeId())) {
                        // A late error for a finished task (15) is ignored, as in onStop.
                        if (downloadTaskInfo.getStatus() != DownloadStatus.DownloadState.STATE_SUCCESS) {
                            downloadTaskInfo.setStatus(DownloadStatus.DownloadState.STATE_ERROR);
                            isBack = true;
                        }
                        break;
                    }
                }
            }

            if (isBack) {
                refreshViewByKnowledgeId(knowledgeId);
                getCourseStatus();
            }

        }


        @Override
        public void onSuccess(String knowledgeId) {
            if (TextUtils.isEmpty(knowledgeId)){
                return;
            }
            boolean isBack = false;
            for (DownloadTaskInfo downloadTaskInfo : datas) {
                if (downloadTaskInfo != null) {
                    if (knowledgeId.equals(downloadTaskInfo.getKnowledgeId())) {
                        downloadTaskInfo.setStatus(DownloadStatus.DownloadState.STATE_SUCCESS);
                        isBack = true;
                        break;
                    }
                }
            }

            // The finished row is removed from the list before getCourseStatus runs, so the
            // package state is computed from the remaining tasks only.
            if (isBack) {
                refreshFinishedTaskViewByKnowledgeId(knowledgeId);
                getCourseStatus();
            }

        }

        @Override
        public void onStart(String knowledgeId) {
            if (TextUtils.isEmpty(knowledgeId)){
                return;
            }
            boolean isBack = false;
            for (DownloadTaskInfo downloadTaskInfo : datas) {
                if (downloadTaskInfo != null) {
                    if (knowledgeId.equals(downloadTaskInfo.getKnowledgeId())) {
                        // A start event never moves a finished task (15) back to downloading.
                        if (downloadTaskInfo.getStatus() != DownloadStatus.DownloadState.STATE_SUCCESS) {
                            downloadTaskInfo.setStatus(DownloadStatus.DownloadState.STATE_START);
                            isBack = true;
                        }
                        break;
                    }
                }
            }
            if (isBack) {
                refreshViewByKnowledgeId(knowledgeId);
                getCourseStatus();
            }
        }
    };
    private Toast volumeAvailableToast;
    private SdCardStoreChangedListener sdCardStoreChangedListener;
    private CourseTasksAllStatusChangedListener courseTasksAllStatusChangedListener;

    /**
     * 注册打包任务完成监听
     *
     * @param packageAllTaskFinishedListener 打包所有任务完成监听
     */
    public void registerPackageAllTaskFinishedListener(PackageAllTaskFinishedListener packageAllTaskFinishedListener) {
        this.packageAllTaskFinishedListener = packageAllTaskFinishedListener;
    }

    /**
     * 解除注册打包任务的完成监听
     */
    public void unregisterPackageAllTaskFinishedListener() {
        packageAllTaskFinishedListener = null;
    }

    /**
     * 注册删除状态刷新监听
     */
    public void registerRefreshDeleteViewListener(RefreshDeleteViewListener refreshDeleteViewListener) {
        this.refreshDeleteViewListener = refreshDeleteViewListener;
    }

    /**
     * 解除注册删除状态刷新监听
     */
    public void unregisterRefreshDeleteViewListener() {
        this.refreshDeleteViewListener = null;
    }

    public DownLoadIpadItemAdappter(Context context, ListView listView, List<DownloadTaskInfo> taskInfoList,
                                    SdCardStoreChangedListener sdCardStoreChangedListener,
                                    CourseTasksAllStatusChangedListener courseTasksAllStatusChangedListener) {
        this.courseTasksAllStatusChangedListener = courseTasksAllStatusChangedListener;
        this.sdCardStoreChangedListener = sdCardStoreChangedListener;
        this.listView = listView;
        mContext = context;
        datas = taskInfoList;
        mSelectedDatas = new ArrayList<>();
        // The manager is obtained with the application context, and this adapter registers itself
        // for status events on creation.
        downloadInnerManager = DownloadInnerManager.getInstance(mContext.getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread());
        downloadInnerManager.registerDownloadStatusListener(downloadStatusListener);
    }

    /**
     * Only the list reference is swapped here. Nothing is redrawn until notifyDataSetChanged is
     * called.
     */
    public synchronized void setCurrentData(List<DownloadTaskInfo> tasks) {
        this.datas = tasks;
    }

    public synchronized List<DownloadTaskInfo> getCurrentData() {
        return datas;
    }

    private void refreshFinishedTaskViewByKnowledgeId(String knowledgeId) {
        if (TextUtils.isEmpty(knowledgeId)) {
            return;
        }

        // Matches are gathered into a separate list first, because removing from getCurrentData()
        // while iterating over it would fail.
        List<DownloadTaskInfo> removeItem = getTaskInfoListByKnowledgeId(knowledgeId);

        if (removeItem.isEmpty()) {
            return;
        }

        for (DownloadTaskInfo task :
                removeItem) {
            getCurrentData().remove(task);
            // onDeleteCountChanged fires once for each removed task that was selected.
            if (mSelectedDatas.contains(task)) {
                mSelectedDatas.remove(task);
                if (refreshDeleteViewListener != null) {
                    refreshDeleteViewListener.onDeleteCountChanged();
                }
            }
        }

        // When the last task is removed, only the package listener is told. notifyDataSetChanged
        // is not called in that case.
        if (getCurrentData().isEmpty()) {
            if (packageAllTaskFinishedListener != null) {
                packageAllTaskFinishedListener.onAllTaskFinished();
            }
        } else {
            notifyDataSetChanged();
        }
    }

    private void refreshViewByKnowledgeId(String knowledgeId) {
        if (TextUtils.isEmpty(knowledgeId)) {
            return;
        }

        List<Integer> indexs = getIndexByKnowledgeId(knowledgeId);

        if (indexs.isEmpty()) {
            return;
        }

        for (int index :
                indexs) {
            updateView(index, knowledgeId);
        }
    }

    private void refreshProgressViewByKnowledgeId(String knowledgeId) {

        if (TextUtils.isEmpty(knowledgeId)) {
            return;
        }

        List<Integer> indexs = getIndexByKnowledgeId(knowledgeId);

        if (indexs.isEmpty()) {
            return;
        }

        for (int index :
                indexs) {
            updateProgressView(index, knowledgeId);
        }
    }

    private void updateView(int index, String knowledgeId) {
        // getChildAt takes an index relative to the first visible row. For example, index 7 with
        // first visible 5 gives child 2. A negative offset means the row is above the screen. A
        // row below the screen gives a null child. Both are skipped, and getView rebinds them when
        // they scroll into view.
        int visibleFirstPosi = listView.getFirstVisiblePosition();
        int visibleLastPosi = index - visibleFirstPosi;

        if (visibleLastPosi >= 0) {
            DownloadSlideView view = (DownloadSlideView) listView.getChildAt(visibleLastPosi);
            if (view == null) {
                return;
            }

            // The row is refreshed from the first task with this id in the current list.
            DownloadTaskInfo taskInfo = getDownloadTaskInfoByKnowledgeId(knowledgeId);
            refreshView(view, taskInfo);
        }
    }

    private void updateProgressView(int index, String knowledgeId) {
        int visibleFirstPosi = listView.getFirstVisiblePosition();
        int visibleLastPosi = index - visibleFirstPosi;

        if (visibleLastPosi >= 0) {
            DownloadSlideView view = (DownloadSlideView) listView.getChildAt(visibleLastPosi);
            if (view == null) {
                return;
            }

            DownloadTaskInfo taskInfo = getDownloadTaskInfoByKnowledgeId(knowledgeId);
            refreshProgressView(view,taskInfo);
        }
    }

    /**
     * 通过任务主键获取
     *
     * @param knowledgeId 任务ID
     * @return 任务信息
     */
    private DownloadTaskInfo getDownloadTaskInfoByKnowledgeId(String knowledgeId) {
        if (TextUtils.isEmpty(knowledgeId)) {
            return null;
        }
        for (DownloadTaskInfo task :
                getCurrentData()) {
            if (knowledgeId.equals(task.getKnowledgeId())) {
                return task;
            }
        }
        return null;
    }

    /**
     * Every position with this id is returned, so duplicate entries are all refreshed.
     */
    private List<Integer> getIndexByKnowledgeId(String knowledgeId) {
        List<Integer> returnIndexs = new ArrayList<>();

        if (TextUtils.isEmpty(knowledgeId)) {
            return returnIndexs;
        }

        for (int i = 0; i < getCurrentData().size(); i++) {
            DownloadTaskInfo taskInfo = getCurrentData().get(i);
            if (knowledgeId.equals(taskInfo.getKnowledgeId())) {
                returnIndexs.add(i);
            }
        }

        return returnIndexs;
    }

    private List<DownloadTaskInfo> getTaskInfoListByKnowledgeId(String knowledgeId) {
        List<DownloadTaskInfo> returnIndexs = new ArrayList<>();

        if (TextUtils.isEmpty(knowledgeId)) {
            return returnIndexs;
        }

        for (int i = 0; i < getCurrentData().size(); i++) {
            DownloadTaskInfo taskInfo = getCurrentData().get(i);
            if (knowledgeId.equals(taskInfo.getKnowledgeId())) {
                returnIndexs.add(getCurrentData().get(i));
            }
        }

        return returnIndexs;
    }

    private void refreshView(DownloadSlideView view, DownloadTaskInfo taskInfo) {
        // This relies on getView storing the ViewHolder as the tag of every DownloadSlideView.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        setData(viewHolder, taskInfo);
    }

    private void refreshProgressView(DownloadSlideView view, DownloadTaskInfo taskInfo){
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        setProgressView(viewHolder,taskInfo);
    }

    private void setProgressView(final ViewHolder viewHolder, final DownloadTaskInfo downloadTaskInfo){
        // currentSize holds a whole percentage, not bytes, because onProgress stores the progress
        // value truncated to int. For example, 40.7 is stored as "40", and with totalSize
        // 1,000,000 the text shows the size of (40 / 100.0) * 1,000,000 = 400,000 bytes.
        int currentSize = Integer.parseInt(downloadTaskInfo.getCurrentSize());
        long totalSize = downloadTaskInfo.getTotalSize();
        // An empty URL or an .m3u8 URL shows the size even at 0 percent. Other URLs write no text
        // while currentSize is "0" or empty. A finished task (15) shows only the downloaded size,
        // and the other states show "downloaded/total". When totalSize is not above 0, no text is
        // written.
        if (TextUtils.isEmpty(downloadTaskInfo.getKngUrl()) || downloadTaskInfo.getKngUrl().endsWith(".m3u8")) {
            if (downloadTaskInfo.getStatus() == DownloadStatus.DownloadState.STATE_SUCCESS){
                if (totalSize > 0){
                    viewHolder.tvTaskProgress.setText(VolumeUtil.ByteConversionGBMBKBProgress( (long) ((currentSize / 100.0f )* totalSize) ));
                }
            } else {
                if (totalSize > 0 ){
                    viewHolder.tvTaskProgress.setText(VolumeUtil.ByteConversionGBMBKBProgress( (long) ((currentSize / 100.0f )* totalSize) )
                            + "/" + VolumeUtil.ByteConversionGBMBKBProgress( totalSize ));
                }
            }
        } else{
            if ("0".equals(downloadTaskInfo.getCurrentSize()) || TextUtils.isEmpty(downloadTaskInfo.getCurrentSize())) {

            } else if (downloadTaskInfo.getStatus() == DownloadStatus.DownloadState.STATE_SUCCESS){
                if (totalSize > 0 ){
                    viewHolder.tvTaskProgress.setText(VolumeUtil.ByteConversionGBMBKBProgress( (long) ((currentSize / 100.0f )* totalSize) ));
                }
            } else {
                if (totalSize > 0 ){
                    viewHolder.tvTaskProgress.setText(VolumeUtil.ByteConversionGBMBKBProgress( (long) ((currentSize / 100.0f )* totalSize) )
                            + "/" + VolumeUtil.ByteConversionGBMBKBProgress( totalSize ));
                }
            }
        }

        // 设置状态
        viewHolder.imgDownloadTaskStatus.setVisibility(View.VISIBLE);
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        // 设置状态
        initDownloadStatusView(viewHolder,downloadTaskInfo.getStatus());
        // 进度
        updateDownloadProgressBar(viewHolder.progressBar, downloadTaskInfo.getProgress());
        // The tags carry the knowledgeId of the task this row was last bound to.
        viewHolder.progressBar.setTag(downloadTaskInfo.getKnowledgeId());
        viewHolder.tvTaskProgress.setTag(downloadTaskInfo.getKnowledgeId());
    }

    private void setData(final ViewHolder viewHolder, final DownloadTaskInfo downloadTaskInfo) {

        // 设置标题
        if (!TextUtils.isEmpty(downloadTaskInfo.getTitle())) {
            viewHolder.tvTaskTitle.setText(downloadTaskInfo.getTitle());
        } else {
            // A task whose course id equals "download_default_course_id" is labelled as a single
            // course. Any other task without a title gets the generic course label.
            if ("download_default_course_id".equals(downloadTaskInfo.getCourseId())){
                viewHolder.tvTaskTitle.setText(mContext.getString(R.string.course_download_label_single_course));
            } else {
                viewHolder.tvTaskTitle.setText(mContext.getString(R.string.knowledge_knowledgelist_btn_course));
            }
        }
        // 设置类型
        String json = downloadTaskInfo.getJson();
        try {
            JSONObject task = new JSONObject(json);
            fileType = task.getString("fileType");
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "setData-e: ", e);
        }

        // 设置类型图片
        if (fileType != null) {
            setFileType(viewHolder.imgFileType);
        }


        if(DownloadInnerManager.getDownloadSession().getPackageMap() != null && DownloadInnerManager.getDownloadSession().getPackageMap().containsKey(downloadTaskInfo.getCourseId())){
            viewHolder.tvPackageName.setVisibility(View.VISIBLE);
            viewHolder.tvPackageName.setText(DownloadInnerManager.getDownloadSession().getPackageMap().get(downloadTaskInfo.getCourseId()));
        } else {
            viewHolder.tvPackageName.setVisibility(View.GONE);
            viewHolder.tvPackageName.setText("");
        }


        // The size text is shown only when a total size is known and the session allows sizes to
        // be shown.
        if (downloadTaskInfo.getTotalSize() > 0 && DownloadInnerManager.getDownloadSession().isShowDownloadSize()){
            viewHolder.tvTaskProgress.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvTaskProgress.setVisibility(View.GONE);
        }

        setProgressView(viewHolder,downloadTaskInfo);

        // The listener captures the task bound at this time but reads its status at click time.
        // Finished (15) does nothing. Downloading (12) and waiting (11) pause. Paused (13) and
        // failed (14) resume only after the space check and the network check. The start action is
        // logged even when the space check fails.
        viewHolder.rlProgressLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (downloadTaskInfo.getStatus() == DownloadStatus.DownloadState.STATE_SUCCESS) {

                } else if (downloadTaskInfo.getStatus() == DownloadStatus.DownloadState.STATE_START) {
                    downloadInnerManager.pauseProgramTask(downloadTaskInfo.getKnowledgeId(), downloadTaskInfo.getKngUrl());
                    //打点-点击暂停
                    LogDetailUtils.logInfoActionUp(LogActionEnum.downloadTwopause);
                } else if (downloadTaskInfo.getStatus() == DownloadStatus.DownloadState.STATE_PENDING) {
                    downloadInnerManager.pauseProgramTask(downloadTaskInfo.getKnowledgeId(), downloadTaskInfo.getKngUrl());
                } else if (downloadTaskInfo.getStatus() == DownloadStatus.DownloadState.STATE_STOP) {
                    if (isVolumeAvailable()) {
                        verifyNetwork(downloadTaskInfo.getKnowledgeId(), downloadTaskInfo.getKngUrl());
                    }
                    //打点-点击暂停后 开始下载
                    LogDetailUtils.logInfoActionUp(LogActionEnum.downloadTwostart);
                } else if (downloadTaskInfo.getStatus() == DownloadStatus.DownloadState.STATE_ERROR) {
                    if (isVolumeAvailable()) {
                        verifyNetwork(downloadTaskInfo.getKnowledgeId(), downloadTaskInfo.getKngUrl());
                    }
                    //打点-点击错误状态 重新开始
                    LogDetailUtils.logInfoActionUp(LogActionEnum.downloadTwostart);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Selection is decided by contains on the selected list, so it follows DownloadTaskInfo
        // equality.
        viewHolder.imgSelect.setSelected(mSelectedDatas.contains(downloadTaskInfo));
        if (isEditMode) {
            viewHolder.imgSelect.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgSelect.setVisibility(View.GONE);
        }
    }

    /**
     * Any toast still on screen is cancelled first so repeated taps show one toast instead of a
     * queue.
     */
    private boolean isVolumeAvailable() {
        final DownloadInnerManager downloadSession = DownloadInnerManager.getInstance(mContext, DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread());
        if (!downloadSession.isVolumeAvailable()) {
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
     * A null status, no network or an outage starts nothing. On mobile the user is asked to
     * confirm unless the network type is already 1. Every other case starts the task at once.
     */
    private void verifyNetwork(String knowledgeId, String kngUrl) {
        CommitteeNetworkStatus nowNetStatus = NetWorkUtils.getInstance(mContext).nowNetStatus(mContext);
        if(nowNetStatus==null){
            return;
        }

        if(nowNetStatus==CommitteeNetworkStatus.NO_NETWORK
                || nowNetStatus==CommitteeNetworkStatus.OUTAGE){
           // do nothing
        }else if (nowNetStatus==CommitteeNetworkStatus.MOBILE
                && DownloadInnerManager.getInstance(mContext.getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).getDownloadNetworkType() != 1) {
            showAlertDialog(knowledgeId, kngUrl);
        } else {
            downloadInnerManager.startProgramTask(knowledgeId, kngUrl);
        }
    }

    private void showAlertDialog(final String knowledgeId, final String kngUrl) {
        // The dialog needs an Activity window, so nothing is shown for any other context.
        if (mContext == null || !(mContext instanceof Activity)){
            return;
        }
        try {
            // The dialog is built once and reused on later calls. A call made while it is showing
            // returns without stacking a second one.
            if (null == mAlertDialog) {
                mAlertDialog = com.zalterix.sdk.ui.util.ConfirmDialogUtil.getInstance(mContext).showConfirm(mContext.getString(R.string.common_msg_prompt), mContext.getString(R.string.course_downloading_msg_currently_continue), new String[]{mContext.getString(R.string.common_btn_pause), mContext.getString(R.string.common_btn_continue)}, false, new CallBackListener() {
                    @Override
                    public void onSuccess() {
                        downloadInnerManager.startProgramTask(mPendingKnowledgeId, mPendingKngUrl);
                        // Choosing continue stores network type 1, so later resumes on mobile
                        // start without asking again.
                        DownloadInnerManager.getInstance(mContext.getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).setDownloadNetworkType(1);
                    }

                    @Override
                    public void onSuccess(String userData) {
                    }

                    @Override
                    public void onFailure() {
                        if (null != mAlertDialog) {
                            mAlertDialog.cancel();
                        }
                        // Choosing pause stores network type 0, so the next resume on mobile asks
                        // again.
                        DownloadInnerManager.getInstance(mContext.getApplicationContext(), DownloadInnerManager.getDownloadSession().getUserId(), DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).setDownloadNetworkType(0);
                    }
                });
            } else if (mAlertDialog.isShowing()) {
                return;
            }
            mPendingKnowledgeId = knowledgeId;
            mPendingKngUrl = kngUrl;
            if (mAlertDialog!=null && !mAlertDialog.isShowing()) {
                mAlertDialog.show();
            }
        }catch (Exception e){
            CourseLogUtil.e(TAG, "showAlertDialog-e: ", e);
        }

    }


    private void setFileType(ImageView imgType) {
        int shape = 0;
        // Type names are compared ignoring case. Any unknown name falls through to the ufo icon.
        if (fileType.equalsIgnoreCase("audio")) {
            shape = R.drawable.sdk_download_format_audio;
        } else if (fileType.equalsIgnoreCase("video")) {
            shape = R.drawable.sdk_download_format_video;
        } else if (fileType.equalsIgnoreCase("pdf")) {
            shape = R.drawable.sdk_download_format_pdf;
        } else if (fileType.equalsIgnoreCase("image")) {
            shape = R.drawable.sdk_download_format_image;
        } else if (fileType.equalsIgnoreCase("excel")) {
            shape = R.drawable.sdk_download_format_xls;
        } else if (fileType.equalsIgnoreCase("ppt")) {
            shape = R.drawable.sdk_download_format_ppt;
        } else if (fileType.equalsIgnoreCase("word")) {
            shape = R.drawable.sdk_download_format_doc;
        } else if (fileType.equalsIgnoreCase("xy")) {
            shape = R.drawable.sdk_download_format_xuanyes;
        } else if (fileType.equalsIgnoreCase("txt")) {
            shape = R.drawable.sdk_download_format_txt;
        } else {
            shape = R.drawable.sdk_download_format_ufo;
        }

        imgType.setImageResource(shape);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The position is checked against the current list, which setCurrentData can replace
        // between getCount and getView.
        DownloadSlideView view = (DownloadSlideView) convertView;
        // 位置超出数据范围时直接返回
        if (position >= datas.size()) {
            return view;
        }
        final DownloadTaskInfo downloadTaskInfo = datas.get(position);

        ViewHolder viewHolder;

        // A new row wraps the inflated layout in a DownloadSlideView and keeps its ViewHolder as
        // the tag. A recycled row reuses that holder.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View containerView = inflater.inflate(R.layout.sdk_download_ipad_list_item_task, null);
            view = new DownloadSlideView(mContext);
            view.setContentView(containerView);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        setData(viewHolder, downloadTaskInfo);
        return view;
    }

    /**
     * 初始化viewHolder的下载状态
     *
     * @param viewHolder viewHolder
     * @param status     状态
     */
    private void initDownloadStatusView(final ViewHolder viewHolder, final int status) {

        // Status codes are 11 waiting, 12 downloading, 13 paused, 14 failed and 15 downloaded. Any
        // other value leaves the previous text and icon in place.
        if (status == DownloadStatus.DownloadState.STATE_SUCCESS) {
            // 已下载
            viewHolder.tvTaskStatus.setText(mContext.getString(R.string.course_downloading_label_downloaded));
            // 已下载不需要显示图片
            viewHolder.imgDownloadTaskStatus.setVisibility(View.GONE);
            viewHolder.tvTaskStatus.setTextColor(mContext.getResources().getColor(R.color.text_grey));
            // 隐藏进度
            viewHolder.progressBar.setVisibility(View.GONE);
        } else if (status == DownloadStatus.DownloadState.STATE_START) {
            // 下载中
            viewHolder.tvTaskStatus.setText(mContext.getString(R.string.course_downloading_label_downloading));
            viewHolder.tvTaskStatus.setTextColor(mContext.getResources().getColor(R.color.text_grey));

            Drawable drawable = SkinCompatResources.getDrawable(mContext, R.drawable.sdk_download_icon_download);
            viewHolder.imgDownloadTaskStatus.setImageDrawable(drawable);
        } else if (status == DownloadStatus.DownloadState.STATE_STOP) {
            // 暂停
            viewHolder.tvTaskStatus.setText(mContext.getString(R.string.course_downloading_label_suspended));
            viewHolder.tvTaskStatus.setTextColor(mContext.getResources().getColor(R.color.text_grey));

            Drawable drawable = SkinCompatResources.getDrawable(mContext, R.drawable.sdk_download_icon_stop);
            viewHolder.imgDownloadTaskStatus.setImageDrawable(drawable);
        } else if (status == DownloadStatus.DownloadState.STATE_ERROR) {
            // 出错
            viewHolder.tvTaskStatus.setText(mContext.getString(R.string.course_downloading_label_download_failed));
            viewHolder.tvTaskStatus.setTextColor(Color.RED);

            Drawable drawable = SkinCompatResources.getDrawable(mContext, R.drawable.sdk_download_icon_stop);
            viewHolder.imgDownloadTaskStatus.setImageDrawable(drawable);

        } else if (status == DownloadStatus.DownloadState.STATE_PENDING) {
            // 等待
            viewHolder.tvTaskStatus.setText(mContext.getString(R.string.course_downloading_label_waiting));
            viewHolder.tvTaskStatus.setTextColor(mContext.getResources().getColor(R.color.text_grey));

            Drawable drawable = SkinCompatResources.getDrawable(mContext, R.drawable.sdk_download_icon_wait);
            viewHolder.imgDownloadTaskStatus.setImageDrawable(drawable);
        }
    }

    public void enableEditMode() {
        isEditMode = true;
    }

    /**
     * Leaving edit mode also drops every selection.
     */
    public void disableEditMode() {
        isEditMode = false;
        mSelectedDatas.clear();
    }

    public boolean getEditMode() {
        return isEditMode;
    }

    /**
     * This returns the live selection list, not a copy.
     */
    public synchronized List<DownloadTaskInfo> getSelectedDatas() {
        return mSelectedDatas;
    }

    public int getSelectedCount() {
        return mSelectedDatas.size();
    }

    /**
     * Every current task is selected, but the list is not redrawn here.
     */
    public void selectAll() {
        mSelectedDatas.clear();
        mSelectedDatas.addAll(datas);
    }

    /**
     * A second call with the same task unselects it. The return value tells whether the selection
     * now covers every task.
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
     * Only the sizes are compared, not which tasks are selected.
     */
    public synchronized boolean isAllDataSelected() {
        if (mSelectedDatas != null && datas != null) {
            if (mSelectedDatas.size() == datas.size()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public synchronized void cleanSelectDatas() {
        mSelectedDatas.clear();
    }

    /**
     * 设置更新课程任务列表中所有任务的状态
     *
     * @return 课程包的下载状态
     */
    public int getCourseStatus() {
        int pausedCount = 0;// 暂停 出错
        int finishCount = 0;// 已下载
        int waitCount = 0;// 等待
        for (DownloadTaskInfo downloadInfo :
                datas) {
            if (downloadInfo.getStatus() == DownloadStatus.DownloadState.STATE_STOP || downloadInfo.getStatus() == DownloadStatus.DownloadState.STATE_ERROR) {
                pausedCount++;
            }
            if (downloadInfo.getStatus() == DownloadStatus.DownloadState.STATE_SUCCESS) {
                finishCount++;
            }
            if (downloadInfo.getStatus() == DownloadStatus.DownloadState.STATE_PENDING) {
                waitCount++;
            }
        }

        // The all-downloaded check must come first, since an all-15 list also passes the two sums
        // below. An empty list gives finishCount == 0 == size, so it counts as all downloaded (7).
        // For example, three tasks with one at 15 and two at 13 give pausedCount + finishCount = 3,
        // so the result is 5. Any task at 12 matches no counter and gives 4.
        if (finishCount == datas.size()) {
            // 所有都已下载
            downloadPackageStatus = 7;
        } else if (pausedCount + finishCount == datas.size()) {
            // 所有都暂停
            downloadPackageStatus = 5;
        } else if (waitCount + finishCount == datas.size()) {
            // 所有都等待
            downloadPackageStatus = 6;
        } else {
            downloadPackageStatus = 4;
        }

        // Both 6 (all waiting) and 4 (mixed) are reported as the start state. Nothing is reported
        // for any other value.
        if (downloadPackageStatus == 5) {
            if (null != courseTasksAllStatusChangedListener) {
                courseTasksAllStatusChangedListener.onAllTaskInPausedStatus();
            }
        } else if (downloadPackageStatus == 6 || downloadPackageStatus == 4) {
            if (null != courseTasksAllStatusChangedListener) {
                courseTasksAllStatusChangedListener.onAllTaskInStartStatus();
            }
        } else if (downloadPackageStatus == 7) {
            if (null != courseTasksAllStatusChangedListener) {
                courseTasksAllStatusChangedListener.onAllTaskInFinishStatus();
            }
        }
        return downloadPackageStatus;
    }

    /**
     * 所有任务状态变更监听
     */
    public interface CourseTasksAllStatusChangedListener {
        /**
         * 所有任务都处于开始状态
         */
        void onAllTaskInStartStatus();

        /**
         * 所有任务都处于暂停状态
         */
        void onAllTaskInPausedStatus();

        /**
         * 所有任务都处于完成状态
         */
        void onAllTaskInFinishStatus();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it changes when rows are removed.
        return i;
    }

    public interface SdCardStoreChangedListener {
        void changeSdcardStore();
    }

    public interface RefreshDeleteViewListener {
        void onDeleteCountChanged();
    }

    public interface PackageAllTaskFinishedListener {
        void onAllTaskFinished();
    }

    private void updateDownloadProgressBar(DownloadRoundProgressBar progressView, int progressValue) {
        progressView.setProgress(progressValue);
    }

    private static class ViewHolder {
        private ImageView imgFileType;
        private TextView tvTaskTitle;
        private ImageView imgDownloadTaskStatus;
        private DownloadIpadRoundProgressBar progressBar;
        private TextView tvTaskProgress;
        private TextView tvTaskStatus;
        private ImageView imgSelect;
        private TextView tvPackageName;
        private RelativeLayout rlProgressLayout;

        ViewHolder(View contentView) {
            imgSelect = (ImageView) contentView.findViewById(R.id.img_task_select);
            imgDownloadTaskStatus = (ImageView) contentView.findViewById(R.id.tv_download_task_status);
            rlProgressLayout = (RelativeLayout) contentView.findViewById(R.id.rl_progress_layout);
            tvTaskTitle = (TextView) contentView.findViewById(R.id.tv_task_title);
            tvTaskStatus = (TextView) contentView.findViewById(R.id.tv_task_status);
            tvTaskProgress = (TextView) contentView.findViewById(R.id.tv_task_progress);
            progressBar = (DownloadIpadRoundProgressBar) contentView.findViewById(R.id.progress_bar);
            imgFileType = (ImageView) contentView.findViewById(R.id.img_file_type);
            tvPackageName = (TextView) contentView.findViewById(R.id.tv_package_name);
        }
    }
}
