package com.zalterix.sdk.course.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.zalterix.sdk.course.download.baiduDocDownloader.BaiduDocDownloadListener;
import com.zalterix.sdk.course.download.baiduDocDownloader.BaiduDocDownloadManager;
import com.zalterix.sdk.course.download.baiduM3U8Downloader.BaiduM3U8DownloadListener;
import com.zalterix.sdk.course.download.baiduM3U8Downloader.BaiduM3U8DownloadManager;
import com.zalterix.sdk.course.download.bean.DownloadPackageInfo;
import com.zalterix.sdk.course.download.bean.DownloadTaskInfo;
import com.zalterix.sdk.course.download.db.DownLoadDBHelperDaoImp;
import com.zalterix.sdk.course.download.logic.DownLoadLogic;
import com.zalterix.sdk.course.download.nativeDowanloader.DownloadAppendListener;
import com.zalterix.sdk.course.download.nativeDowanloader.NativeDownLoadManager;
import com.zalterix.sdk.course.download.nativeDowanloader.NativeDownloadListener;
import com.zalterix.sdk.course.download.netMonitor.NetworkManager;
import com.zalterix.sdk.course.download.netMonitor.NetworkManagerListener;
import com.zalterix.sdk.course.download.utils.DownloadFileUtil;
import com.zalterix.sdk.course.download.utils.SDCardUtil;
import com.zalterix.sdk.course.lib.OnNewModelCallBack;
import com.zalterix.sdk.course.lib.bean.DocTokenInfo;
import com.zalterix.sdk.course.lib.bean.NewModelPrase;
import com.zalterix.sdk.course.lib.bean.NewVideoItem;
import com.zalterix.sdk.course.lib.http.HttpAPI;
import com.zalterix.sdk.course.lib.utils.CourseLogUtil;
import com.zalterix.sdk.course.lib.utils.LogActionEnum;
import com.zalterix.sdk.course.lib.utils.LogDetailUtils;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.logger.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadInnerManager {

    private static final String TAG = DownloadInnerManager.class.getSimpleName();
    private Context context;

    private NativeDownLoadManager nativeDownLoadManager;
    private BaiduM3U8DownloadManager baiduM3U8DownloadManager;
    private BaiduDocDownloadManager baiduDocDownloadManager;
    private NetworkManager networkManager;

    private DownloadStatusListener downloadStatusListener = null;
    /**
     * Keyed by task key (course ID plus knowledge ID) in insertion order. Holds every task loaded
     * or added for the current user.
     */
    private LinkedHashMap<String, DownloadTaskInfo> sqlDownLoadInfoMap = new LinkedHashMap<>();

    private boolean isDownloadingTask = false;
    private List<DownloadTaskInfo> previousDownloadStatusList = new ArrayList<>();
    private static DownloadInnerManager downloadInnerManager = null;
    /**
     * 最大支持下载的个数，自带默认值2
     */
    private int maxDownloadCount = 2;

    /**
     * volatile, so a session replaced in getDownloadSession is seen by other threads.
     * getDownloadSession creates a new one whenever it finds null.
     */
    private static volatile DownloadSession downloadSession = new DownloadSession();

    public static DownloadSession getDownloadSession() {
        if (downloadSession == null) {
            downloadSession = new DownloadSession();
        }
        return downloadSession;
    }

    private DownloadInnerManager(Context context, String userId, int maxDownloadCount) {
        // Only the application context is kept, since this singleton outlives any Activity that
        // creates it.
        this.context = context.getApplicationContext();
        // Replaces the field default of 2. The same count goes to the session and to all three
        // downloaders.
        this.maxDownloadCount = maxDownloadCount;
        getDownloadSession().setUserId(userId);
        getDownloadSession().setMaxDownloadThread(maxDownloadCount);
        bindDownloadService();
        SDCardUtil.getInstance(context);  //此处了非常严重的初始化，不能屏蔽掉
        DownLoadLogic.getIns().register(context, null);
        DownLoadDBHelperDaoImp.getInstance(context.getApplicationContext());

        this.networkManager = NetworkManager.getInstance(context);
        this.networkManager.registerNetworkManagerListener(networkManagerListener);
        nativeDownLoadManager = NativeDownLoadManager.getInstance(context, userId, maxDownloadCount);
        nativeDownLoadManager.setSupportBreakpoint(true); //这里做断点续传
        if (nativeDownLoadManager != null) {
            nativeDownLoadManager.setNativeDownloadListener(new NativeDownloadRefreshListener());
        }
        baiduM3U8DownloadManager = BaiduM3U8DownloadManager.getInstance(context, userId, maxDownloadCount);
        baiduM3U8DownloadManager.registerM3U8DownloadListener(new BaiduM3U8DownloadRefreshListener());
        baiduM3U8DownloadManager.setM3U8MaxDownloadCount(maxDownloadCount);
        baiduDocDownloadManager = BaiduDocDownloadManager.getInstance(context, userId, maxDownloadCount);
        baiduDocDownloadManager.registerDocDownloadListener(new BaiduDocDownloadRefreshListener());
        baiduDocDownloadManager.setDocMaxDownloadCount(maxDownloadCount);

    }


    /**
     * 绑定DownLoadService的连接
     */
    private ServiceConnection mDownloadManagerServiceConnection = new ServiceConnection() {
        // Both callbacks are empty. The binding exists so that BIND_AUTO_CREATE creates
        // DownLoadService and keeps it running while this manager stays bound.
        public void onServiceConnected(ComponentName className, IBinder service) {

        }

        public void onServiceDisconnected(ComponentName className) {

        }

    };

    public void initDownloadTask() {
        // DB tasks are loaded only once per instance. destroy resets the flag, so a later call
        // reloads them.
        if (isDownloadingTask) {
            return;
        }
        initDBDownloaderInfo(getDownloadSession().getUserId());
        isDownloadingTask = true;
    }

    public void setDownloadPlatform(int platform) {
        getDownloadSession().setDownloadPlatform(platform);
    }


    private void bindDownloadService() {
        try {
            Intent i = new Intent(context, DownLoadService.class);
            context.bindService(i, mDownloadManagerServiceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            // A failed bind is only logged, and construction continues.
            CourseLogUtil.e(TAG, "bindDownloadService-e: ", e);
        }
    }

    private void unBindDownloadService() {
        try {
            if (mDownloadManagerServiceConnection != null && context != null) {
                context.unbindService(mDownloadManagerServiceConnection);
            }
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "unBindDownloadService-e: ", e);
        }
    }


    private List<DownloadTaskInfo> copyNativeDownloadData(List<DownloadTaskInfo> source, Map<String, DownloadTaskInfo> destMap) {
        for (DownloadTaskInfo item : source) {
            if (item == null) {
                continue;
            }
            if (!TextUtils.isEmpty(item.getKngUrl())) {
                DownloadTaskInfo destItem = destMap.get(item.getKngUrl());
                // A non-M3U8 item that matches by URL takes the stored outcome. A finished match
                // copies its sizes with progress 100, and any other match resets the item to
                // pending with zero sizes. Items without a match keep their values.
                if (!item.getKngUrl().endsWith(".m3u8")) {
                    if (destItem != null) {
                        if (destItem.getStatus() != DownloadStatus.DownloadState.STATE_SUCCESS) {
                            item.setStatus(DownloadStatus.DownloadState.STATE_PENDING);
                            item.setDownloadedSize(0);
                            item.setTotalSize(0);
                            item.setProgress(0);
                        } else {
                            item.setDownloadedSize(destItem.getDownloadedSize());
                            item.setTotalSize(destItem.getTotalSize());
                            item.setProgress(100);
                        }
                    }
                }
                // M3U8 items always restart from pending with zero progress, matched or not.
                if (item.getKngUrl().endsWith(".m3u8")) {
                    item.setStatus(DownloadStatus.DownloadState.STATE_PENDING);
                    item.setDownloadedSize(0);
                    item.setTotalSize(0);
                    item.setProgress(0);
                }
                // A matched item also takes the stored task key and flag. It gets the default
                // course ID when neither side has one.
                if (destItem != null) {
                    item.setTaskId(destItem.getTaskId());
                    item.setFlag_id(destItem.getFlag_id());
                    if (TextUtils.isEmpty(destItem.getCourseId()) && TextUtils.isEmpty(item.getCourseId())) { //默认的统一课程ID
                        item.setCourseId("download_default_course_id");
                    }
                }
            }
        }
        return source;
    }

    /**
     * 遍历之前查询后旧的数据，判断是否存在下载的数据
     *
     * @return
     */
    private boolean containsDownloadingTaskBefore() {
        // Returns false when there is no snapshot or every entry succeeded. Null entries are
        // skipped but still count toward the size. A list of one null and two successful tasks
        // therefore gives 2 successes out of 3 and returns true.
        if (this.previousDownloadStatusList == null || previousDownloadStatusList.isEmpty()) {
            return false;
        }
        int successCount = 0;
        for (DownloadTaskInfo item : previousDownloadStatusList) {
            if (item == null) {
                continue;
            }
            if (item.getStatus() == DownloadStatus.DownloadState.STATE_SUCCESS) {
                successCount++;
            }
        }
        if (successCount == previousDownloadStatusList.size()) {
            return false;
        }
        return true;
    }


    public void setDownloadNetworkType(int downloadNetworkType) {
        networkManager.setDownloadNetworkType(downloadNetworkType);
    }

    public int getDownloadNetworkType() {
        return networkManager.getDownloadNetworkType();
    }

    private NetworkManagerListener networkManagerListener = new NetworkManagerListener() {

        @Override
        public void onStopDownload() {
            if (previousDownloadStatusList == null) {
                previousDownloadStatusList = new ArrayList<>();
            } else {
                previousDownloadStatusList.clear();
            }
            // The snapshot is read before stopAllTask, so it keeps each task's status from before
            // the stop. onShowUserAction later uses it to decide whether any download was cut off.
            previousDownloadStatusList = DownLoadDBHelperDaoImp.getInstance(context.getApplicationContext()).getAllTasks(getDownloadSession().getUserId());
            stopAllTask();
        }

        @Override
        public void onResumeDownload() {
            startAllTask();
        }

        @Override
        public void onShowUserAction() {
            // The prompt is shown only when the snapshot taken in onStopDownload held an
            // unfinished task.
            if (containsDownloadingTaskBefore()) {
                if (networkManager != null) {
                    networkManager.showUserAction();
                }
            }
        }

        @Override
        public boolean isContainsDownloadingTsk() {

            // Unlike onShowUserAction, this reads the current DB state rather than the snapshot.
            return containsUnfinishedTasks();

        }
    };

    private void unregisterNetworkListener() {
        NetworkManager.getInstance(context).unregisterNetworkManagerListener();
    }

    public void setShowNetworkToast(boolean showNetworkToast) {
        if (networkManager != null) {
            networkManager.setShowNetworkToast(showNetworkToast);
        }
    }

    public boolean isShowNetworkToast() {
        if (networkManager != null) {
            return networkManager.isShowNetworkToast();
        }
        // With no network manager, this getter and isInDownloadPage both report true.
        return true;
    }

    public void setInDownloadPage(boolean isInDownloadPage) {
        if (networkManager != null) {
            networkManager.setInDownloadPage(isInDownloadPage);
        }
    }

    public boolean isInDownloadPage() {
        if (networkManager != null) {
            return networkManager.isInDownloadPage();
        }
        return true;
    }


    public static DownloadInnerManager getInstance(Context context, String userId, int maxDownloadCount) { //给下载留出来的接口
        // An empty user ID, or the one already in the session, reuses the existing instance, and
        // maxDownloadCount is then ignored. Any other user ID destroys the current instance first,
        // which stops its tasks, clears its map and unbinds the service. A new instance is then
        // built for that user.
        if (TextUtils.isEmpty(userId) || userId.equals(getDownloadSession().getUserId())) {
            if (downloadInnerManager == null) {
                synchronized (DownloadInnerManager.class) {
                    if (downloadInnerManager == null) {
                        downloadInnerManager = new DownloadInnerManager(context, userId, maxDownloadCount);
                    }
                }
            }
        } else {
            synchronized (NativeDownLoadManager.class) {
                if (downloadInnerManager != null) {
                    downloadInnerManager.destroy();
                    downloadInnerManager = null;
                }
                downloadInnerManager = new DownloadInnerManager(context, userId, maxDownloadCount);
            }
        }
        return downloadInnerManager;
    }

    /**
     * Returns the live map, so changes made by callers affect the duplicate checks here.
     */
    public LinkedHashMap<String, DownloadTaskInfo> getSqlDownLoadInfoMap() {
        return sqlDownLoadInfoMap;
    }


    private void stopTaskList(List<DownloadTaskInfo> taskList) {
        if (taskList != null && !taskList.isEmpty()) {
            for (DownloadTaskInfo task : taskList) {
                if (task == null) {
                    continue;
                }
                // In-memory entries are marked stopped first, except finished ones, so the map
                // shows the stop before the downloaders report it.
                if (sqlDownLoadInfoMap.containsKey(task.getTaskId())) {
                    if (sqlDownLoadInfoMap.get(task.getTaskId()) != null) {
                        DownloadTaskInfo destDownloadInfo = sqlDownLoadInfoMap.get(task.getTaskId());
                        if (destDownloadInfo.getStatus() != DownloadStatus.DownloadState.STATE_SUCCESS) {
                            destDownloadInfo.setStatus(DownloadStatus.DownloadState.STATE_STOP);
                        }
                    }
                }
            }
            for (DownloadTaskInfo task : taskList) {
                // Here an empty kngUrl always goes to the document downloader, even when the
                // knowledge ID is empty.
                if (TextUtils.isEmpty(task.getKngUrl())) { //没有内网地址，也就是百度文档
                    if (baiduDocDownloadManager != null) {
                        baiduDocDownloadManager.stopTask(task.getKnowledgeId());
                    }
                } else {
                    if (task.getKngUrl().endsWith(".m3u8")) {
                        if (baiduM3U8DownloadManager != null) {
                            baiduM3U8DownloadManager.stopTask(task.getKngUrl());
                        }
                    } else {
                        if (nativeDownLoadManager != null) {
                            nativeDownLoadManager.stopTask(task.getKngUrl());
                        }
                    }
                }
            }
        }

    }

    /**
     * 查询文件缓存地址
     *
     * @param courseId
     * @param knowledgeId
     * @param kngUrl
     * @return
     */
    public String getFilePath(String courseId, String knowledgeId, String kngUrl) {
        if (TextUtils.isEmpty(courseId)) {
            courseId = "download_default_course_id";
        }
        // A path is returned only when checkExist gives 2; any other result returns an empty
        // string. An empty course ID maps to the default course, as in addProgramTask.
        boolean isExist = checkExist(courseId, knowledgeId, kngUrl) == 2;
        if (!isExist) {
            return "";
        }
        StringBuilder filePathBuilder = new StringBuilder();
        List<DownloadTaskInfo> taskList = DownLoadDBHelperDaoImp.getInstance(context.getApplicationContext())
                .getTask(getDownloadSession().getUserId(), courseId, knowledgeId, kngUrl);
        if (taskList == null || taskList.isEmpty()) {
            return filePathBuilder.toString();
        }
        for (DownloadTaskInfo item : taskList) {
            if (item == null) {
                continue;
            }
            // A row with a source ID and an empty kngUrl is a document, looked up by its source
            // ID. In the video branches, the M3U8 path uses the row's URL while the native path
            // uses the kngUrl argument.
            if (!TextUtils.isEmpty(item.getSourceId())) { //百度有sourceId
                if (TextUtils.isEmpty(item.getKngUrl())) { //百度文档
                    filePathBuilder.append(baiduDocDownloadManager.getFilePath(item.getSourceId()));
                } else {  //视频
                    if (item.getKngUrl().endsWith(".m3u8") && baiduM3U8DownloadManager != null) {
                        filePathBuilder.append(baiduM3U8DownloadManager.getFilePath(item.getKngUrl()));
                    } else {
                        if (nativeDownLoadManager != null) {
                            filePathBuilder.append(nativeDownLoadManager.getFilePath(kngUrl));
                        }
                    }
                }
            } else { //原生
                // A native row without a URL adds nothing, so the result stays empty.
                if (TextUtils.isEmpty(item.getKngUrl())) { //原生没有内网地址
                } else {
                    if (kngUrl.endsWith(".m3u8") && baiduM3U8DownloadManager != null) {
                        filePathBuilder.append(baiduM3U8DownloadManager.getFilePath(kngUrl));
                    } else {
                        if (nativeDownLoadManager != null) {
                            filePathBuilder.append(nativeDownLoadManager.getFilePath(kngUrl));
                        }
                    }
                }
            }
            // Only the first non-null row is used, even when the query returns several.
            break;  //只取一个文件的地址
        }
        return filePathBuilder.toString();
    }

    private void startTaskList(List<DownloadTaskInfo> taskList) {
        if (taskList != null && !taskList.isEmpty()) {
            for (DownloadTaskInfo task : taskList) {
                // Same routing as pauseProgramTask, applied to each task in turn.
                if (TextUtils.isEmpty(task.getKngUrl()) && !TextUtils.isEmpty(task.getKnowledgeId())) { //说明是文档
                    if (baiduDocDownloadManager != null) {
                        baiduDocDownloadManager.startTask(task.getKnowledgeId());
                    }
                } else {
                    if (task.getKngUrl().endsWith(".m3u8")) {
                        if (baiduM3U8DownloadManager != null) {
                            baiduM3U8DownloadManager.startTask(task.getKngUrl());
                        }
                    } else {
                        if (nativeDownLoadManager != null) {
                            nativeDownLoadManager.startTask(task.getKngUrl());
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取原生下载器正在运行的下载任务个数
     *
     * @return
     */
    public int getNativeRunningTaskCount() {
        if (nativeDownLoadManager == null) {
            return 0;
        } else {
            return nativeDownLoadManager.getNativeRunningTaskCount();
        }
    }

    public int getBaiduRunningTaskCount() {
        if (baiduM3U8DownloadManager == null) {
            return 0;
        } else {
            return baiduM3U8DownloadManager.getBaiduRunningTaskCount();
        }
    }

    public int getBaiduDocRunningTaskCount() {
        if (baiduDocDownloadManager == null) {
            return 0;
        } else {
            return baiduDocDownloadManager.getBaiduRunningTaskCount();
        }
    }


    public void stopAllTask() {
        if (baiduM3U8DownloadManager != null) {
            baiduM3U8DownloadManager.stopAllTask();
        }
        if (nativeDownLoadManager != null) {
            nativeDownLoadManager.stopAllTask();
        }
        if (baiduDocDownloadManager != null) {
            baiduDocDownloadManager.stopAllTask();
        }
    }

    /**
     * The downloaders stop and the map is cleared before the network listener, the DB helper and
     * the service binding are released. The flag reset lets initDownloadTask run again.
     */
    public void destroy() { //这里清理网络监听
        destroyAllTask();
        unregisterNetworkListener();
        if (DownLoadDBHelperDaoImp.getInstance(context.getApplicationContext()) != null) {
            DownLoadDBHelperDaoImp.getInstance(context.getApplicationContext()).destroy();
        }
        unBindDownloadService();
        isDownloadingTask = false;
    }

    private void destroyAllTask() {
        if (baiduM3U8DownloadManager != null) {
            baiduM3U8DownloadManager.destroyAllTask();
        }
        if (nativeDownLoadManager != null) {
            nativeDownLoadManager.destroyAllTask();
        }

        if (baiduDocDownloadManager != null) {
            baiduDocDownloadManager.destroyAllTask();
        }
        //清除内存数据
        if (sqlDownLoadInfoMap != null) {
            sqlDownLoadInfoMap.clear();
        }
        // The business listener is dropped too, so no status callbacks reach it after destroy.
        unregisterDownloadStatusListener();
    }

    public void startAllTask() {
        if (baiduM3U8DownloadManager != null) {
            baiduM3U8DownloadManager.startAllTask();
        }
        if (nativeDownLoadManager != null) {
            nativeDownLoadManager.startAllTask();
        }
        if (baiduDocDownloadManager != null) {
            baiduDocDownloadManager.startAllTask();
        }
    }

    public synchronized void addProgramTaskWithVideoInfo(final String courseId,
                                                         final String knowledgeId,
                                                         final String originalFileId,
                                                         final long fileTotalSize,
                                                         final String imageUrl,
                                                         final String logoUrl,
                                                         final String courseName,
                                                         final String title,
                                                         final int originalIndex,
                                                         final String chapterName,
                                                         final String jsonObject,
                                                         final DownloadAppendListener listener) {
        // The play model for the file is resolved first. The task is queued only for a 200
        // response carrying a new-style model with a play list. Every other outcome, onFailure
        // included, returns without calling the listener.
        HttpAPI.getInstance(getDownloadSession().isTestEnvironment(), getDownloadSession().getDownloadPlatform()).getNewPlayModel(context, originalFileId, "", "", "50", false, false, "", "", "", new OnNewModelCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String urlString, final NewModelPrase mNewModel) {
                if (statusCode == 200) {
                    if (mNewModel != null) {
                        mNewModel.getFileType();
                        if (mNewModel.isNewModel()) {
                            if (mNewModel.getNewPlayListItem() != null) {
                                List<NewVideoItem> items = mNewModel.getNewPlayListItem().getVideoItems();
                                // The first video item supplies the source ID and download URL, so
                                // the video list must not be empty. The task is added as non-H5
                                // with an empty model.
                                addProgramTask(courseId, knowledgeId, originalFileId, items.get(0).getVideoKeyId(), false,
                                        items.get(0).getFileFullUrl(), fileTotalSize, imageUrl, logoUrl, courseName, title, originalIndex, chapterName, "", jsonObject, listener);
                            }
                        }
                    }
                } else {
                    //加日志
                    Log.i("http--", "playNewModel -statusCode-httpAfterError:  ");
                    LogDetailUtils.logInfoErrorUp(urlString, urlString, "");
                }

            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String errString, Throwable e) {

            }
        });
    }

    /**
     * 提交新增下载任务
     *
     * @param originalCourseId 原始课程ID 课程包ID  也可以当作任务组的ID
     * @param originalFileId   原始文件ID
     * @param originalIndex    原始的索引
     */
    public void addProgramTask(final String originalCourseId,
                               final String knowledgeId,       //只能是原生，百度文档，百度视频共有的ID
                               final String originalFileId,     //只能是原生和百度视频独有地ID
                               final String sourceId,           //只能百度独有的ID
                               final boolean isH5,
                               final String kngUrl,   //可能有内网地址和外网地址
                               final long fileTotalSize,
                               final String imageUrl,
                               final String logoUrl,
                               final String courseName,
                               final String title,
                               final int originalIndex,
                               final String chapterName,
                               final String model,
                               final String jsonObject,
                               final DownloadAppendListener listener) {
        String courseId = "";
        if (TextUtils.isEmpty(originalCourseId)) {
            //为兼容单课程下载
            courseId = "download_default_course_id";
        } else {
            courseId = originalCourseId;
        }
        // The task key is the course ID followed directly by the knowledge ID, with no separator.
        // For example, "c1" and "k9" give "c1k9". initDBDownloaderInfo splits keys apart again on
        // this layout, so changing it breaks knowledge-ID recovery for rows already stored.
        String taskId = courseId + knowledgeId;

        // A key already in memory counts as a duplicate. It is reported as failure code 2 and the
        // DB is not touched.
        boolean isNotContainsKey = getSqlDownLoadInfoMap() != null && !getSqlDownLoadInfoMap().containsKey(taskId);
        if (isNotContainsKey) {

            DownloadTaskInfo taskInfo = new DownloadTaskInfo(taskId, courseId, kngUrl, title, DownloadStatus.DownloadState.STATE_PENDING, "0", jsonObject); //路径为空，路径根据kngUrl生成
            taskInfo.setFileId(originalFileId);
            taskInfo.setSourceId(sourceId);
            taskInfo.setKnowledgeId(knowledgeId);
            taskInfo.setPicUrl(logoUrl);
            taskInfo.setTotalSize(fileTotalSize);
            taskInfo.setIndexValue(originalIndex);
            taskInfo.setChapterTitle(chapterName);
            taskInfo.setModel(model);
            taskInfo.setH5(isH5);

            String packageCourseName = "";
            // Tasks without a course ID are grouped under the localized single-course label
            // instead of the caller's course name.
            if (("download_default_course_id").equals(courseId)) {
                packageCourseName = context.getString(R.string.course_download_label_single_course);
            } else {
                packageCourseName = courseName;
            }
            DownloadPackageInfo packageInfo = new DownloadPackageInfo(getDownloadSession().getUserId(), courseId, imageUrl, packageCourseName, 6);
            DownloadTaskInfo downloadTaskInfo = new DownloadTaskInfo(taskId, courseId, kngUrl, title, DownloadStatus.DownloadState.STATE_PENDING, "0", jsonObject);
            downloadTaskInfo.setFileId(originalFileId);
            downloadTaskInfo.setSourceId(sourceId);
            downloadTaskInfo.setKnowledgeId(knowledgeId);
            downloadTaskInfo.setPicUrl(logoUrl);
            downloadTaskInfo.setTotalSize(fileTotalSize);
            downloadTaskInfo.setIndexValue(originalIndex);
            downloadTaskInfo.setChapterTitle(chapterName);
            downloadTaskInfo.setModel(model);
            downloadTaskInfo.setH5(isH5);
            // The course package row is saved before the courseware row. Only the object returned
            // by saveCourseWare is put in the map and queued. A null return reports failure code 2
            // and nothing is queued.
            DownLoadDBHelperDaoImp.getInstance(context.getApplicationContext()).save(getDownloadSession().getUserId(),
                    packageInfo.getCourseId(), packageInfo.getLogoUrl(), packageInfo.getCourseName(), packageInfo.getStatus());
            DownloadTaskInfo savedInfo = DownLoadDBHelperDaoImp.getInstance(context.getApplicationContext())
                    .saveCourseWare(getDownloadSession().getUserId(), downloadTaskInfo, downloadTaskInfo.getKngUrl(), null, jsonObject);
            if (savedInfo != null) {
                if (listener != null) {
                    listener.onTaskAppendSuccess(courseId, knowledgeId, title);    //任务叠加成功的方法
                }
                getSqlDownLoadInfoMap().put(taskId, savedInfo);
                addTask(savedInfo);
            } else {
                if (listener != null) {
                    listener.onTaskAppendFailed(courseId, knowledgeId, title, 2); //任务叠加失败的方法
                }
            }
        } else {
            if (listener != null) {
                listener.onTaskAppendFailed(courseId, knowledgeId, title, 2); //任务叠加失败的方法
            }
        }
    }


    public void addProgramTaskDB_FINISHEDCopy(final String originalCourseId,
                                               final String knowledgeId,       //只能是原生，百度文档，百度视频共有的ID
                                               final String originalFileId,     //只能是原生和百度视频独有地ID
                                               final String sourceId,           //只能百度独有的ID
                                               final String kngUrl,   //可能有内网地址和外网地址
                                               final String imageUrl,
                                               final String courseName,
                                               final String title,
                                               final String filePath,
                                               final String jsonObject,
                                               final DownloadAppendListener listener) {
        String courseId = "";
        if (TextUtils.isEmpty(originalCourseId)) {
            courseId = "download_default_course_id";
        } else {
            courseId = originalCourseId;
        }
        String taskId = courseId + knowledgeId;

        boolean isNotContainsKey = getSqlDownLoadInfoMap() != null && !getSqlDownLoadInfoMap().containsKey(taskId);
        if (isNotContainsKey) {
            // Registers a file already on disk as a finished task with the given path. The
            // in-memory object, not a DB return value, goes into the map. The listener is called
            // only on a duplicate key.
            DownloadTaskInfo downloadTaskInfo = new DownloadTaskInfo(taskId, courseId, kngUrl, title, DownloadStatus.DownloadState.STATE_SUCCESS, "0", jsonObject);
            downloadTaskInfo.setFileId(originalFileId);
            downloadTaskInfo.setSourceId(sourceId);
            downloadTaskInfo.setPath(filePath);
            downloadTaskInfo.setKnowledgeId(knowledgeId);
            String packageCourseName = "";
            if (("download_default_course_id").equals(courseId)) {
                packageCourseName = context.getString(R.string.course_download_label_single_course);
            } else {
                packageCourseName = courseName;
            }
            DownloadPackageInfo packageInfo = new DownloadPackageInfo(getDownloadSession().getUserId(), courseId, imageUrl, packageCourseName, 6);
            DownloadTaskInfo taskInfoBean = new DownloadTaskInfo(taskId, courseId, kngUrl, title, DownloadStatus.DownloadState.STATE_SUCCESS, "0", jsonObject);
            taskInfoBean.setFileId(originalFileId);
            taskInfoBean.setSourceId(sourceId);
            taskInfoBean.setKnowledgeId(knowledgeId);
            taskInfoBean.setPath(filePath);
            DownLoadDBHelperDaoImp.getInstance(context.getApplicationContext()).save(getDownloadSession().getUserId(),
                    packageInfo.getCourseId(), packageInfo.getLogoUrl(), packageInfo.getCourseName(), packageInfo.getStatus());
            DownLoadDBHelperDaoImp.getInstance(context.getApplicationContext())
                    .saveCourseWare(getDownloadSession().getUserId(), taskInfoBean, taskInfoBean.getKngUrl(), filePath, jsonObject);
            getSqlDownLoadInfoMap().put(taskId, downloadTaskInfo);
            addTask(downloadTaskInfo);
        } else {
            if (listener != null) {
                listener.onTaskAppendFailed(courseId, knowledgeId, title, 2); //任务叠加失败的方法
            }
        }
    }


    public synchronized void pauseDownloadTaskList(List<DownloadTaskInfo> stopTaskList) {
        stopTaskList(stopTaskList);
    }

    public synchronized void startDownloadTaskList(List<DownloadTaskInfo> startTaskList) {
        startTaskList(startTaskList);
    }


    public void pauseProgramTask(String knowledgeId, String kngUrl) {
        // Routing shared by start, stop and delete works as follows. An empty kngUrl with a
        // knowledge ID goes to the document downloader by knowledge ID. Otherwise kngUrl must be
        // non-null; a ".m3u8" suffix picks the M3U8 downloader, and anything else goes to the
        // native one.
        if (TextUtils.isEmpty(kngUrl) && !TextUtils.isEmpty(knowledgeId)) {//说明是文档
            if (baiduDocDownloadManager != null) {
                baiduDocDownloadManager.stopTask(knowledgeId);
            }
        } else {
            if (kngUrl.endsWith(".m3u8")) {
                if (baiduM3U8DownloadManager != null) {
                    baiduM3U8DownloadManager.stopTask(kngUrl);
                }
            } else {
                if (nativeDownLoadManager != null) {
                    nativeDownLoadManager.stopTask(kngUrl);
                }
            }
        }
    }

    public void startProgramTask(String knowledgeId, String kngUrl) {
        // Same routing as pauseProgramTask.
        if (TextUtils.isEmpty(kngUrl) && !TextUtils.isEmpty(knowledgeId)) {
            if (baiduDocDownloadManager != null) {
                baiduDocDownloadManager.startTask(knowledgeId);
            }
        } else {
            if (kngUrl.endsWith(".m3u8")) {
                if (baiduM3U8DownloadManager != null) {
                    baiduM3U8DownloadManager.startTask(kngUrl);
                }
            } else {
                if (nativeDownLoadManager != null) {
                    nativeDownLoadManager.startTask(kngUrl);
                }
            }
        }
    }


    /**
     * 删除一个下载任务
     *
     * kngUrl        是本地数据库的信息，每个下载任务都会保存kngUrl信息，知识点的ID也会保存在本地，可能是百度文档，百度视频，原生
     * 删除对应关系：百度视频：m3u8地址，在百度视频下载器下删除。原生包含外网地址，在原生下删除
     * 百度文档只包含知识点ID即可删除。
     *
     * @param knowledgeId
     * @param kngUrl
     */
    public void deleteOneProgramTasks(final String courseId, String knowledgeId, String kngUrl) {
        // Same routing as pauseProgramTask. Documents are deleted by course and knowledge ID,
        // videos by course and URL.
        if (TextUtils.isEmpty(kngUrl) && !TextUtils.isEmpty(knowledgeId)) { //说明是文档
            if (baiduDocDownloadManager != null) {
                baiduDocDownloadManager.deleteTask(courseId, knowledgeId);
            }
        } else {
            if (kngUrl.endsWith(".m3u8")) {
                if (baiduM3U8DownloadManager != null) {
                    baiduM3U8DownloadManager.deleteTask(courseId, kngUrl);
                }
            } else {
                if (nativeDownLoadManager != null) {
                    nativeDownLoadManager.deleteTask(courseId, kngUrl);
                }
            }
        }
        if (sqlDownLoadInfoMap != null && sqlDownLoadInfoMap.containsKey(courseId)) {
            sqlDownLoadInfoMap.remove(courseId);
        }
    }

    /**
     * 删除所有用户的下载任务
     *
     * @param mContext
     */
    public void deleteAllUsersTasks(Context mContext) {
        // getInstance with the session's own user ID returns the current instance, so its tasks
        // stop before every user's rows are deleted.
        getInstance(mContext, getDownloadSession().getUserId(), getDownloadSession().getMaxDownloadThread()).stopAllTask();
        DownLoadDBHelperDaoImp.getInstance(mContext).deleteAllUserTasks();
        // The memory map is cleared so that duplicate checks no longer see the deleted tasks.
        sqlDownLoadInfoMap.clear();
        SDCardUtil.getInstance(mContext);
        // The SD card path is only logged; this method removes no files.
        String sdCardPath = SDCardUtil.getNewSDCardAbsolutePath();
        Log.e("TAG", sdCardPath);
    }

    public DownloadTaskInfo getDownloadItemByTaskId(String taskId) {
        try {
            if (getSqlDownLoadInfoMap() != null && getSqlDownLoadInfoMap().containsKey(taskId)) {
                return getSqlDownLoadInfoMap().get(taskId);
            }
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "getDownloadItemByTaskId-e: ", e);
        }
        return null;
    }



    public synchronized DocTokenInfo getDownloadDocTokenInfo(String courseId, String knowledgeId, String kngUrl) {
        //查找百度云的下载任务
        try {
            return DownLoadDBHelperDaoImp.getInstance(context.getApplicationContext()).getDocTokenInfo(getDownloadSession().getUserId(), courseId, knowledgeId, kngUrl);
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "getDownloadDocTokenInfo-e: ", e);
            return null;
        }

    }

    /**
     * 内部添加任务的入口
     * kngUrl        是本地数据库的信息，每个下载任务都会保存kngUrl信息，知识点的ID也会保存在本地，可能是百度文档，百度视频，原生
     * 添加对应关系：m3u8地址交给百度视频下载器，原生包含外网地址，交给原生下载器
     * 百度文档没有kngUrl，只包含知识点ID及fileID，交给百度文档下载器
     *
     * @param taskInfo
     */
    private synchronized void addTask(DownloadTaskInfo taskInfo) {
        if (taskInfo == null) {
            return;
        }
        // Here a document is recognised by an empty kngUrl plus a non-empty file ID. Start, stop
        // and delete test the knowledge ID instead. A task with neither a kngUrl nor a file ID
        // falls through to the native downloader.
        if (TextUtils.isEmpty(taskInfo.getKngUrl()) && !TextUtils.isEmpty(taskInfo.getFileId())) { //说明是文档
            if (baiduDocDownloadManager != null) {
                baiduDocDownloadManager.addTask(taskInfo);
            }
        } else {
            if (!TextUtils.isEmpty(taskInfo.getKngUrl())) {
                // Tasks are created with an empty path. Native files therefore get their local
                // name, derived from the URL, and the user's native directory here, before
                // handoff.
                if (!taskInfo.getKngUrl().endsWith(".m3u8")) {  //原生的视频
                    String fileName = DownloadFileUtil.getDownloadFileNewNameByUrl(taskInfo.getKngUrl());
                    String filePath = DownloadFileUtil.getUserNativeDownloadPath();
                    taskInfo.setFileName(fileName);
                    taskInfo.setFilePath(filePath);
                }
            }
            if (!TextUtils.isEmpty(taskInfo.getKngUrl()) && taskInfo.getKngUrl().endsWith(".m3u8")) {
                if (baiduM3U8DownloadManager != null) {
                    baiduM3U8DownloadManager.addTask(taskInfo);
                }
            } else {
                if (nativeDownLoadManager != null) {
                    nativeDownLoadManager.addTask(taskInfo);
                }
            }
        }
    }

    private void addTaskList(List<DownloadTaskInfo> newTaskList) {
        if (newTaskList != null && !newTaskList.isEmpty()) {
            for (DownloadTaskInfo taskInfo : newTaskList) {
                addTask(taskInfo);
            }
        }
    }

    /**
     * An empty course ID maps to the default course, so single-course tasks are found.
     */
    public synchronized int checkExist(String courseId, String knowledgeId, String kngUrl) {

        String courseIdTemp = "";
        if (TextUtils.isEmpty(courseId)) {
            //为兼容单课程下载
            courseIdTemp = "download_default_course_id";
        } else {
            courseIdTemp = courseId;
        }
        return DownLoadDBHelperDaoImp.getInstance(context.getApplicationContext()).checkExist(getDownloadSession().getUserId(), courseIdTemp, knowledgeId, kngUrl);
    }

    public boolean isDownloadManagerRunning() {
        return this.isDownloadingTask;
    }

    public boolean containsDownloadingTask() {
        // With no user ID, the answer is false and the DB is not queried.
        if (!TextUtils.isEmpty(getDownloadSession().getUserId()))
            return DownLoadDBHelperDaoImp.getInstance(context.getApplicationContext()).isContainsDownloadingTasks(getDownloadSession().getUserId());
        return false;
    }

    /**
     * 判断是否包含未下载完成的课件
     *
     * @return
     */
    private boolean containsUnfinishedTasks() {
        if (!TextUtils.isEmpty(getDownloadSession().getUserId())) {
            return DownLoadDBHelperDaoImp.getInstance(context.getApplicationContext()).isContainsUnfinishedTasks(getDownloadSession().getUserId());
        }
        return false;
    }


    private void initDBDownloaderInfo(String userId) {
        if (sqlDownLoadInfoMap != null) { //防止多用户数据混乱
            sqlDownLoadInfoMap.clear();
        }
        List<DownloadTaskInfo> databaseList = null;

        try { //应该把之前数据库为下载完成的任务重新添加下载, 现在默认开始下载
            if (TextUtils.isEmpty(userId)) {
                // With no user ID, the rows of every user are loaded.
                databaseList = DownLoadDBHelperDaoImp.getInstance(context.getApplicationContext()).getAllTasks();
            } else {
                databaseList = DownLoadDBHelperDaoImp.getInstance(context.getApplicationContext()).getAllTasks(userId);
            }
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "initDBDownloaderInfo-e: ", e);
        }
        if (databaseList != null && !databaseList.isEmpty()) {
            int databaseListSize = databaseList.size();
            List<DownloadTaskInfo> newTaskList = new ArrayList<>();
            for (int t = 0; t < databaseListSize; t++) {
                DownloadTaskInfo temp = databaseList.get(t);
                if (TextUtils.isEmpty(temp.getKnowledgeId()) && !TextUtils.isEmpty(temp.getTaskId())) {
                    if (temp.getTaskId().contains(temp.getCourseId())) {
                        // Rows saved without a knowledge ID get one back by dropping the first
                        // courseId.length() characters of the task key. For example, key "c1k9"
                        // with course ID "c1" gives "k9". The test uses contains, so the course ID
                        // is taken to sit at the start of the key.
                        String knowledgeId = temp.getTaskId().substring(temp.getCourseId().length());
                        temp.setKnowledgeId(knowledgeId);
                    } else {
                        // A key that does not contain the course ID is used whole as the knowledge
                        // ID.
                        temp.setKnowledgeId(temp.getTaskId());
                    }
                }

                // Tasks already in the start state are handed to their downloader inside the loop.
                // All other tasks are handed over together after it, so the started ones reach the
                // downloaders first.
                if (temp.getStatus() == DownloadStatus.DownloadState.STATE_START) {
                    addTask(temp); //  要直接执行已经开始了的任务
                } else {
                    newTaskList.add(temp);
                }
                // Every row is kept in the in-memory map, whatever its state, so duplicate checks
                // in addProgramTask also see finished tasks.
                sqlDownLoadInfoMap.put(temp.getTaskId(), temp);
            }
            addTaskList(newTaskList);//要整个任务列表添加进去，方便执行未开始，和暂停了的任务
        }

    }

    /**
     * 向业务注册下载状态回调
     *
     * @param downloadStatusListener
     */
    public void registerDownloadStatusListener(DownloadStatusListener downloadStatusListener) {
        this.downloadStatusListener = downloadStatusListener;
        if (nativeDownLoadManager != null) {
            // A fresh native listener is set each time. The M3U8 and document listeners set in the
            // constructor read downloadStatusListener at callback time, so they pick up the change
            // without being replaced.
            nativeDownLoadManager.setNativeDownloadListener(new NativeDownloadRefreshListener());
        }
    }

    /**
     * 移除下载状态的回调
     */
    public void unregisterDownloadStatusListener() {
        // Downloads keep running, and state changes are still written to the DB, but they are no
        // longer reported to business code.
        this.downloadStatusListener = null;
    }

    /**
     * 内部自行维护数据库，如果有必要，其他方法需要调用此方法更新
     *
     * @param kngUrl
     * @param state
     */
    private synchronized void updateDB(String kngUrl, int state, int progress) {
        // The manager is fetched again when the field is null, so the URL map below can still be
        // read.
        if (baiduM3U8DownloadManager == null) {
            baiduM3U8DownloadManager = BaiduM3U8DownloadManager.getInstance(context.getApplicationContext(),
                    getDownloadSession().getUserId(), maxDownloadCount);
        }
        try {
            LinkedHashMap<String, List<DownloadTaskInfo>> baiduDownloaderMap = baiduM3U8DownloadManager.getBaiduDownloaderMap();
            if (baiduDownloaderMap == null || baiduDownloaderMap.isEmpty()) {
                return;
            }
            // The map lists several tasks under one URL, so each state change is applied to every
            // one of them and written to the DB per item.
            if (baiduDownloaderMap.containsKey(kngUrl)) {
                List<DownloadTaskInfo> taskList = baiduDownloaderMap.get(kngUrl);
                if (taskList == null || taskList.isEmpty()) {
                    return;
                }
                for (DownloadTaskInfo item : taskList) {
                    // Progress is written only for the start state and only when it is not
                    // negative. The two-argument overloads pass -1, so plain status changes leave
                    // progress untouched.
                    if (state == DownloadStatus.DownloadState.STATE_START && progress >= 0) {
                        item.setProgress(progress);
                    }
                    // A success state forces 100.
                    if (state == DownloadStatus.DownloadState.STATE_SUCCESS) {
                        item.setProgress(100);
                    }
                    // Once an item is successful its status is never overwritten, so a later stop
                    // or error callback cannot mark a finished download unfinished again.
                    if (item.getStatus() != DownloadStatus.DownloadState.STATE_SUCCESS) {
                        item.setStatus(state);
                    }
                    DownLoadDBHelperDaoImp.getInstance(context.getApplicationContext())
                            .updateDownloadTask(getDownloadSession().getUserId(), item.getCourseId(), item.getKnowledgeId(), item.getKngUrl(), item.getStatus(), item.getCurrentSize());
                }
            }
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "updateDB-e: ", e);
        }
    }

    private void updateDBByKnowledgeId(String knowledgeId, int state, int progress) {
        // Same rules as updateDB, but the map is keyed by knowledge ID. A failed DB write is
        // logged and the remaining items are still written.
        if (baiduDocDownloadManager == null) {
            baiduDocDownloadManager = BaiduDocDownloadManager.getInstance(context.getApplicationContext(),
                    getDownloadSession().getUserId(), maxDownloadCount);
        }
        LinkedHashMap<String, List<DownloadTaskInfo>> baiduDocDownloaderMap = baiduDocDownloadManager.getBaiduDocDownloaderMap();
        if (baiduDocDownloaderMap == null || baiduDocDownloaderMap.isEmpty()) {
            return;
        }
        if (baiduDocDownloaderMap.containsKey(knowledgeId)) {
            List<DownloadTaskInfo> taskList = baiduDocDownloaderMap.get(knowledgeId);
            if (taskList == null || taskList.isEmpty()) {
                return;
            }
            for (DownloadTaskInfo item : taskList) {
                if (state == DownloadStatus.DownloadState.STATE_START && progress >= 0) {
                    item.setProgress(progress);
                }
                if (state == DownloadStatus.DownloadState.STATE_SUCCESS) {
                    item.setProgress(100);
                }
                if (item.getStatus() != DownloadStatus.DownloadState.STATE_SUCCESS) {
                    item.setStatus(state);
                }
                try {
                    DownLoadDBHelperDaoImp.getInstance(context.getApplicationContext())
                            .updateDownloadTask(getDownloadSession().getUserId(), item.getCourseId(), item.getKnowledgeId(), item.getKngUrl(), item.getStatus(), item.getCurrentSize());
                } catch (Exception e) {
                    CourseLogUtil.e(TAG, "updateDB-e: ", e);
                }

            }
        }

    }


    private synchronized void updateDB(String kngUrl, int state) {
        // -1 leaves the stored progress unchanged.
        updateDB(kngUrl, state, -1);
    }

    private void updateDBByKnowledgeId(String knowledgeId, int state) {
        updateDBByKnowledgeId(knowledgeId, state, -1);
    }


    public boolean isVolumeAvailable() {
        return DownloadFileUtil.isSDCardSpaceEnough4Offline();
    }


    private class NativeDownloadRefreshListener implements NativeDownloadListener {  //原生下载器的状态回调

        @Override
        public void onPending(String kngUrl, List<DownloadTaskInfo> onPendingList) {
            for (DownloadTaskInfo item : onPendingList) {
                if (item == null) {
                    continue;
                }
                String knowledgeId = item.getKnowledgeId();
                if (downloadStatusListener != null) {
                    downloadStatusListener.onPending(knowledgeId);
                }
            }
            DownLoadLogic.getIns().refresh();
        }

        @Override
        public void onStart(String kngUrl, List<DownloadTaskInfo> onStartList) {
            for (DownloadTaskInfo item : onStartList) {
                if (item == null) {
                    continue;
                }
                String knowledgeId = item.getKnowledgeId();
                if (downloadStatusListener != null) {
                    downloadStatusListener.onStart(knowledgeId);
                }
            }
            DownLoadLogic.getIns().refresh();
        }

        @Override
        public void onProgress(String kngUrl, List<DownloadTaskInfo> onProgList, boolean needRefresh) {

            if (onProgList == null || onProgList.isEmpty()) {
                return;
            }
            for (DownloadTaskInfo taskInfo : onProgList) {
                if (kngUrl.equals(taskInfo.getKngUrl())) {
                    // Every entry with this URL is given the sizes of the first entry in the list,
                    // so tasks sharing one file show the same progress.
                    taskInfo.setDownloadedSize(onProgList.get(0).getDownloadedSize());
                    taskInfo.setTotalSize(onProgList.get(0).getTotalSize());

                    if (downloadStatusListener != null) {
                        // This is an integer percentage taken from the first entry's sizes. For
                        // example, 512 of 2048 bytes gives 25. Any fraction is dropped before the
                        // cast to float.
                        long progress = onProgList.get(0).getTotalSize() > 0 ? 100 * onProgList.get(0).getDownloadedSize() / onProgList.get(0).getTotalSize() : 0;
                        downloadStatusListener.onProgress(taskInfo.getKnowledgeId(), (float) progress);
                    }
                }
            }
        }

        @Override
        public void onStop(String kngUrl, List<DownloadTaskInfo> onStopList, boolean isDestroy) {
            ArrayList<DownloadTaskInfo> tempList = new ArrayList<>();
            // The loop walks a copy, so it is not affected if onStopList changes while the
            // listeners run.
            tempList.addAll(onStopList);
            for (DownloadTaskInfo item : tempList) {
                if (item == null) {
                    continue;
                }
                String knowledgeId = item.getKnowledgeId();
                if (downloadStatusListener != null) {
                    downloadStatusListener.onStop(knowledgeId);
                }
            }
            DownLoadLogic.getIns().refresh();
        }

        @Override
        public void onError(String kngUrl, List<DownloadTaskInfo> onErrorList) {
            for (DownloadTaskInfo item : onErrorList) {
                if (item == null) {
                    continue;
                }
                String knowledgeId = item.getKnowledgeId();
                if (downloadStatusListener != null) {
                    downloadStatusListener.onError(knowledgeId, "download error");
                }
            }
            DownLoadLogic.getIns().refresh();
        }

        @Override
        public void onSuccess(String kngUrl, List<DownloadTaskInfo> onSuccList) {
            if (onSuccList == null || onSuccList.isEmpty()) {
                return;
            }
            for (DownloadTaskInfo item : onSuccList) {
                if (item == null) {
                    continue;
                }
                if (downloadStatusListener != null) {
                    downloadStatusListener.onSuccess(item.getKnowledgeId());
                }
                String courseId = item.getCourseId();
                String knowledgeId = item.getKnowledgeId();
                // Each finished task refreshes its completion UI, and a single list refresh
                // follows after the loop.
                DownLoadLogic.getIns().refreshCompleteUI(courseId, knowledgeId);
            }
            DownLoadLogic.getIns().refresh();

            LogActionEnum logContent = LogActionEnum.downloadTwoSuc;
            // The text is set on the shared enum constant right before the upload.
            logContent.logcontent = "下载器：原生" + "  地址-" + kngUrl;
            LogDetailUtils.logInfoActionUp(logContent);

        }
    }


    private class BaiduM3U8DownloadRefreshListener implements BaiduM3U8DownloadListener {
        @Override
        public void onPending(String kngUrl) {
            // The DB and the shared task objects are updated before the business listener and the
            // UI refresh run, so both see the new state.
            updateDB(kngUrl, DownloadStatus.DownloadState.STATE_PENDING);
            List<DownloadTaskInfo> taskList = baiduM3U8DownloadManager.getBaiduDownloaderMap().get(kngUrl);
            if (taskList == null || taskList.isEmpty()) {
                return;
            }
            for (DownloadTaskInfo item : taskList) {
                if (item == null) {
                    continue;
                }
                String knowledgeId = item.getKnowledgeId();
                if (downloadStatusListener != null) {
                    downloadStatusListener.onPending(knowledgeId);
                }

            }
            DownLoadLogic.getIns().refresh();
        }

        @Override
        public void onStart(String kngUrl) {
            updateDB(kngUrl, DownloadStatus.DownloadState.STATE_START);

            List<DownloadTaskInfo> taskList = baiduM3U8DownloadManager.getBaiduDownloaderMap().get(kngUrl);
            if (taskList == null || taskList.isEmpty()) {
                return;
            }
            for (DownloadTaskInfo item : taskList) {
                if (item == null) {
                    continue;
                }
                String knowledgeId = item.getKnowledgeId();
                if (downloadStatusListener != null) {
                    downloadStatusListener.onStart(knowledgeId);
                }
            }
            DownLoadLogic.getIns().refresh();
        }

        @Override
        public void onProgress(String kngUrl, float progress) {

            // Progress is truncated to an int for storage, so 37.8 is stored as 37, while the
            // listener still gets the float. Progress events trigger no full refresh.
            updateDB(kngUrl, DownloadStatus.DownloadState.STATE_START, (int) progress);
            List<DownloadTaskInfo> taskList = baiduM3U8DownloadManager.getBaiduDownloaderMap().get(kngUrl);
            if (taskList == null || taskList.isEmpty()) {
                return;
            }
            for (DownloadTaskInfo item : taskList) {
                if (item == null) {
                    continue;
                }
                String knowledgeId = item.getKnowledgeId();
                if (downloadStatusListener != null) {
                    downloadStatusListener.onProgress(knowledgeId, progress);
                }
            }
        }

        @Override
        public void onStop(String kngUrl) {
            updateDB(kngUrl, DownloadStatus.DownloadState.STATE_STOP);
            List<DownloadTaskInfo> taskList = baiduM3U8DownloadManager.getBaiduDownloaderMap().get(kngUrl);
            if (taskList == null || taskList.isEmpty()) {
                return;
            }
            for (DownloadTaskInfo item : taskList) {
                if (item == null) {
                    continue;
                }
                String knowledgeId = item.getKnowledgeId();
                if (downloadStatusListener != null) {
                    downloadStatusListener.onStop(knowledgeId);
                }
            }
            DownLoadLogic.getIns().refresh();

        }

        @Override
        public void onError(String kngUrl, String errorMsg) {
            updateDB(kngUrl, DownloadStatus.DownloadState.STATE_ERROR);

            List<DownloadTaskInfo> taskList = baiduM3U8DownloadManager.getBaiduDownloaderMap().get(kngUrl);
            if (taskList == null || taskList.isEmpty()) {
                return;
            }
            for (DownloadTaskInfo item : taskList) {
                if (item == null) {
                    continue;
                }
                String knowledgeId = item.getKnowledgeId();
                if (downloadStatusListener != null) {
                    downloadStatusListener.onError(knowledgeId, errorMsg);
                }
            }
            DownLoadLogic.getIns().refresh();
        }

        @Override
        public void onSuccess(String kngUrl) {
            updateDB(kngUrl, DownloadStatus.DownloadState.STATE_SUCCESS);
            List<DownloadTaskInfo> taskList = baiduM3U8DownloadManager.getBaiduDownloaderMap().get(kngUrl);
            if (taskList == null || taskList.isEmpty()) {
                return;
            }
            for (DownloadTaskInfo item : taskList) {
                if (item == null) {
                    continue;
                }
                String courseId = item.getCourseId();
                String knowledgeId = item.getKnowledgeId();

                if (downloadStatusListener != null) {
                    downloadStatusListener.onSuccess(knowledgeId);
                }
                DownLoadLogic.getIns().refreshCompleteUI(courseId, knowledgeId);
                LogActionEnum logContent = LogActionEnum.downloadTwoSuc;
                logContent.logcontent = "下载器：百度视频" + "  地址-fileId-" + item.getFileId();
                LogDetailUtils.logInfoActionUp(logContent);
            }

            DownLoadLogic.getIns().refresh();
        }


    }


    private class BaiduDocDownloadRefreshListener implements BaiduDocDownloadListener {
        @Override
        public void onPending(String knowledgeId) {
            updateDBByKnowledgeId(knowledgeId, DownloadStatus.DownloadState.STATE_PENDING);

            if (downloadStatusListener != null) {
                downloadStatusListener.onPending(knowledgeId);
            }
            DownLoadLogic.getIns().refresh();
        }

        @Override
        public void onStart(String knowledgeId) {
            updateDBByKnowledgeId(knowledgeId, DownloadStatus.DownloadState.STATE_START);
            if (downloadStatusListener != null) {
                downloadStatusListener.onStart(knowledgeId);
            }
            DownLoadLogic.getIns().refresh();
        }

        @Override
        public void onProgress(String knowledgeId, float progress) {

            // Truncated to an int for storage like the M3U8 progress. No list refresh for progress
            // events.
            updateDBByKnowledgeId(knowledgeId, DownloadStatus.DownloadState.STATE_START, (int) progress);
            if (downloadStatusListener != null) {
                downloadStatusListener.onProgress(knowledgeId, progress);
            }
        }

        @Override
        public void onStop(String knowledgeId) {

            updateDBByKnowledgeId(knowledgeId, DownloadStatus.DownloadState.STATE_STOP);
            if (downloadStatusListener != null) {
                downloadStatusListener.onStop(knowledgeId);
            }
            DownLoadLogic.getIns().refresh();
        }

        @Override
        public void onError(String knowledgeId, String errorMsg) {
            updateDBByKnowledgeId(knowledgeId, DownloadStatus.DownloadState.STATE_ERROR);

            if (downloadStatusListener != null) {
                downloadStatusListener.onError(knowledgeId, errorMsg);
            }
            DownLoadLogic.getIns().refresh();
        }

        @Override
        public void onSuccess(String knowledgeId) {
            //更新下载状态

            updateDBByKnowledgeId(knowledgeId, DownloadStatus.DownloadState.STATE_SUCCESS);
            if (downloadStatusListener != null) {
                downloadStatusListener.onSuccess(knowledgeId);
            }

            // For documents the list refresh runs before each task's completion UI, the reverse of
            // the video listeners.
            DownLoadLogic.getIns().refresh();

            List<DownloadTaskInfo> taskList = baiduDocDownloadManager.getBaiduDocDownloaderMap().get(knowledgeId);
            if (taskList == null || taskList.isEmpty()) {
                return;
            }
            for (DownloadTaskInfo item : taskList) {
                if (item == null) {
                    continue;
                }
                String courseId = item.getCourseId();
                String myknowledgeId = item.getKnowledgeId();

                DownLoadLogic.getIns().refreshCompleteUI(courseId, myknowledgeId);
                LogActionEnum logContent = LogActionEnum.downloadTwoSuc;
                logContent.logcontent = "下载器：百度文档" + "  地址-fileId-" + item.getFileId();
                LogDetailUtils.logInfoActionUp(logContent);
            }
        }
    }


}
