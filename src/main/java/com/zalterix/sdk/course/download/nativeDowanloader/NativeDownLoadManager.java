package com.zalterix.sdk.course.download.nativeDowanloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zalterix.sdk.course.download.DownloadInnerManager;
import com.zalterix.sdk.course.download.DownloadNextTaskListener;
import com.zalterix.sdk.course.download.DownloadStatus;
import com.zalterix.sdk.course.download.bean.DownloadTaskInfo;
import com.zalterix.sdk.course.download.db.DownLoadDBHelperDaoImp;
import com.zalterix.sdk.course.download.utils.DownloadFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NativeDownLoadManager {

    private static NativeDownLoadManager nativeDownLoadManager;

    /**
     * This is static so the user id outlives instance replacement. It is volatile because
     * getInstance reads it outside the lock.
     */
    private static volatile String currentUserId = "User";

    //下载线程池
    private ThreadPoolExecutor pool;

    //正在存放的下载线程
    private List<NativeDownloader> taskList = new ArrayList<>();

    //所有的下载任务，包括正在下载的，暂停下载的，等待下载的，完成下载的。
    private LinkedHashMap<String, List<DownloadTaskInfo>> nativeDownloaderMap =
            new LinkedHashMap<>();

    //下载监听
    private NativeDownloadListener nativeDownloadListener;

    //下载成功的监听
    private DownloadNextTaskListener downloadSuccessListener = null;

    //最大下载数量
    private static int maxDownloadingTask = 2;
    private Context mContext;

    //是否执行断点下载
    private boolean isSupportBreakpoint = false;
    private Handler handler = new Handler(Looper.getMainLooper());

    //单例
    public static NativeDownLoadManager getInstance(Context context, String userId, int threadNumber) {

        // The cap is overwritten on every call, before any instance check. addTask, startTask and
        // the completion listener read it live, but an existing pool keeps the size it was built
        // with in init.
        maxDownloadingTask = threadNumber;

        if (!TextUtils.isEmpty(userId)) {

            // A non-empty userId that differs from currentUserId always builds a new instance and
            // replaces the singleton. The new instance starts with an empty task list, an empty
            // map and its own pool.
            if (!userId.equals(currentUserId)) {

                synchronized (NativeDownLoadManager.class) {

                    nativeDownLoadManager = new NativeDownLoadManager(context, userId);

                    return nativeDownLoadManager;

                }

            }

        }

        // A null or empty userId, or the current user's id, reuses the existing instance. When
        // there is none, the constructor still stores that userId as currentUserId, even if it is
        // empty.
        if (nativeDownLoadManager == null) {
            synchronized (NativeDownLoadManager.class) {
                if (nativeDownLoadManager == null) {
                    nativeDownLoadManager = new NativeDownLoadManager(context, userId);
                }
            }
        }
        return nativeDownLoadManager;
    }

    //获得本地路径
    public String getFilePath(String kngUrl) {
        if (nativeDownloaderMap == null) {
            return "";
        }

        StringBuilder filePath=new StringBuilder();

        if (nativeDownloaderMap.containsKey(kngUrl)) {
            List<DownloadTaskInfo> downloadTaskInfos = nativeDownloaderMap.get(kngUrl);

            if (downloadTaskInfos==null||downloadTaskInfos.isEmpty()){

                return "";
            }

            //如果文件列表不为空，遍历，取出第一个文件路径
            for (DownloadTaskInfo downloadTaskInfo : downloadTaskInfos) {
                if (downloadTaskInfo != null) {
                    filePath=new StringBuilder();
                    filePath.append(downloadTaskInfo.getFilePath());
                    filePath.append(downloadTaskInfo.getFileName());
                    break;
                }
            }

            // Lookup order is the entry's own path, then the per-user folder, then the
            // older-version folder. If none exists, the per-user path is still returned, so
            // callers must check existence themselves.
            if (new File(filePath.toString()).exists()){

                return filePath.toString();
            }

            //检查在用户目录下是否有该文件
            StringBuilder userFilePath=new StringBuilder();
            userFilePath.append(DownloadFileUtil.getUserNativeDownloadPath());
            userFilePath.append(DownloadFileUtil.getDownloadFileNameByUrl(kngUrl));

            if (new File(userFilePath.toString()).exists()){

                return userFilePath.toString();
            }

            //检查在旧版本的地址下是否有该文件
            StringBuilder oldUserFilePath=new StringBuilder();
            oldUserFilePath.append(DownloadFileUtil.getLastVersionDownloadPath());
            oldUserFilePath.append(DownloadFileUtil.getDownloadFileNameByUrl(kngUrl));

            if (new File(oldUserFilePath.toString()).exists()){

                return oldUserFilePath.toString();
            }

            //如果都不存在,返回用户的
            filePath=new StringBuilder();
            filePath.append(DownloadFileUtil.getUserNativeDownloadPath());
            filePath.append(DownloadFileUtil.getDownloadFileNameByUrl(kngUrl));
            return filePath.toString();

        }
        // An unknown URL gives an empty string, just as a known URL with a null or empty list
        // does.
        return "";
    }

    private NativeDownLoadManager(Context context, String userId) {
        currentUserId = userId;
        // The application context is kept so the singleton never holds on to an Activity.
        this.mContext = context.getApplicationContext();
        DownloadFileUtil.createDownloadFolders();
        init();
    }

    /**
     * The pool is fixed at maxDownloadingTask threads as read here. Its queue holds at most 2000
     * waiting runnables; with the default rejection policy a further submission throws.
     */
    private void init() {

        //创建线程池
        pool = new ThreadPoolExecutor(maxDownloadingTask, maxDownloadingTask, 30, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(2000));

        //下载成功的监听
        downloadSuccessListener = new DownloadNextTaskListener() {
            // This runs when a downloader reports the next task for kngUrl. It frees that URL's
            // slot, then starts the first URL in insertion order whose first entry has status 11.
            // At most one downloader starts per call.
            @Override
            public void onDownloadNextTask(String kngUrl) {
                //检查是否存在已有任务中
                int length = taskList.size();

                for (int i = 0; i < length; i++) {
                    NativeDownloader downloader = taskList.get(i);
                    if (downloader != null && downloader.getSQLDownLoadInfo() != null && downloader
                            .getSQLDownLoadInfo().getKngUrl().equals(kngUrl)) {
                        // The loop breaks right after removing, so the shrinking list is never
                        // indexed past its end.
                        taskList.remove(downloader);
                        break;
                    }
                }

                // At capacity nothing starts here; a later callback tries again.
                if (taskList == null || taskList.size() >= maxDownloadingTask) {
                    return;
                }

                String startKngUrl = "";

                if (nativeDownloaderMap != null && !nativeDownloaderMap.isEmpty()) {
                    for (String key : nativeDownloaderMap.keySet()) {
                        List<DownloadTaskInfo> list = nativeDownloaderMap.get(key);
                        if (list != null && !list.isEmpty() && list.get(0) != null
                                && list.get(0).getStatus() == DownloadStatus.DownloadState.STATE_PENDING) {
                            startKngUrl = key;
                            break;
                        }
                    }
                }

                if (TextUtils.isEmpty(startKngUrl)) {
                    return;
                }

                NativeDownloader downloader = initNativeDownloader(startKngUrl);
                downloader.start();
                taskList.add(downloader);
            }
        };
    }

    public void setSupportBreakpoint(boolean supportBreakpoint) {

        //支持断点下载
        if (!isSupportBreakpoint && supportBreakpoint) {
            int length = taskList.size();
            for (int i = 0; i < length; i++) {
                taskList.get(i).setSupportBreakpoint(true);
            }
        }

        isSupportBreakpoint = supportBreakpoint;

    }

    /**
     * 添加下载任务，如果存在相同链接的任务则加入该链接的任务列表
     *
     * @param downloadTaskInfo 任务信息
     */
    public boolean addTask(DownloadTaskInfo downloadTaskInfo) {

        // A null task id is the only rejection. Every other path returns true, whether or not a
        // downloader started.
        if (downloadTaskInfo.getTaskId() == null) {
            return false;
        }

        // A missing name or path is filled into the caller's object before that object is stored
        // in the map.
        if (TextUtils.isEmpty(downloadTaskInfo.getFileName())) {

            downloadTaskInfo.setFileName(
                    DownloadFileUtil.getDownloadFileNewNameByUrl(downloadTaskInfo.getKngUrl()));
        }

        if (TextUtils.isEmpty(downloadTaskInfo.getFilePath())) {

            downloadTaskInfo.setFilePath(DownloadFileUtil.getUserNativeDownloadPath());
        }

        //检查下载链接是否存在类同的下载链接
        boolean hasSameUrlTask = checkCommonUrlTasksInWaiting(downloadTaskInfo.getKngUrl(),
                downloadTaskInfo);

        //不存在相同链接的任务,就添加任务加入启动集合
        if (!hasSameUrlTask) {
            //判断正在下载的任务数量不能超过线程池数量
            if (taskList != null && taskList.size() < maxDownloadingTask && (
                    downloadTaskInfo.getStatus() == DownloadStatus.DownloadState.STATE_PENDING
                            || downloadTaskInfo.getStatus() == DownloadStatus.DownloadState.STATE_START)) {
                //初始化下载实体
                NativeDownloader downloader = initNativeDownloader(downloadTaskInfo.getKngUrl());

                // By now the task is already in the map, so initNativeDownloader sees its list. A
                // URL that was already present is only appended to, with no second downloader. A
                // new URL starts only with status 11 or 12 and a free slot; otherwise it waits in
                // the map.
                downloader.start();

                taskList.add(downloader);

            }
            return true;
        }

        return true;
    }

    //获取当前下载任务的数量
    public int getNativeRunningTaskCount() {

        if (taskList == null) {
            return 0;
        }
        return taskList.size();
    }

    //更改nativeDownloaderMap中文件的状态
    public void changeMapStatus(String url, int status) {
        if (nativeDownloaderMap.keySet().contains(url)) {

            if (nativeDownloaderMap.get(url) != null && !nativeDownloaderMap.get(url).isEmpty()) {

                List<DownloadTaskInfo> downloadTaskInfos = nativeDownloaderMap.get(url);

                for (DownloadTaskInfo downloadTaskInfo : downloadTaskInfos) {

                    downloadTaskInfo.setStatus(status);

                    // Each entry's status is mirrored, by task id, into DownloadInnerManager's map
                    // so the two stay in step.
                    LinkedHashMap<String, DownloadTaskInfo> sqlDownLoadInfoMap=
                            DownloadInnerManager.getInstance(mContext.getApplicationContext(),DownloadInnerManager.getDownloadSession().getUserId()
                                    ,DownloadInnerManager.getDownloadSession().getMaxDownloadThread()).getSqlDownLoadInfoMap();

                    if (sqlDownLoadInfoMap!=null&&sqlDownLoadInfoMap.containsKey(downloadTaskInfo.getTaskId())){
                        sqlDownLoadInfoMap.get(downloadTaskInfo.getTaskId()).setStatus(status);
                    }

                }
            }
        }
    }

    //初始化下载实体
    private NativeDownloader initNativeDownloader(String kngUrl) {

        List<DownloadTaskInfo> infoList = nativeDownloaderMap.get(kngUrl);
        //初始化下载实体
        NativeDownloader downloader = new NativeDownloader(mContext, infoList,
                pool, currentUserId, isSupportBreakpoint, true);
        //设置下载成功监听
        downloader.setDownLodSuccessListener(downloadSuccessListener);

        //断点下载
        if (isSupportBreakpoint) {
            downloader.setSupportBreakpoint(true);
        } else {
            downloader.setSupportBreakpoint(false);
        }

        //设置监听
        downloader.setDownLoadListener("public", nativeDownloadListener);

        return downloader;
    }

    /**
     * 检查是否存在类同链接的任务,如果类同链接任务已经启动则返回true.
     *
     * @param kngUrl           任务链接
     * @param downloadTaskInfo 任务实体
     * @return 链接是返回true
     */
    private synchronized boolean checkCommonUrlTasksInRunning(String kngUrl,
                                                              DownloadTaskInfo downloadTaskInfo) {

        boolean hasSameUrlTask = false;

        int size = taskList.size();

        for (int i = 0; i < size; i++) {

            //正在下载中
            String originalKngurl = taskList.get(i).getSQLDownLoadInfo().getKngUrl();
            if (kngUrl.equals(originalKngurl)) {

                taskList.get(i).setSQLDownLoadInfo(downloadTaskInfo);

                hasSameUrlTask = true;
                break;
            }
        }
        return hasSameUrlTask;

    }

    /**
     * 检查所有链接是否存在类同链接的任务，并将任务加入该链接的任务列表
     *
     * @param kngUrl 任务链接
     */
    private synchronized boolean checkCommonUrlTasksInWaiting(String kngUrl,
                                                              DownloadTaskInfo sqlDownLoadInfo) {
        // This returns true when the URL was already a key (a null list is replaced by an empty
        // one) and false for a new URL. In both cases the info is appended, so every added task
        // ends up in the map. Duplicate task ids are not filtered.
        boolean hasSameUrlTasks = true;

        //接着检测正在等待的下载中是否存在相同链接
        if (nativeDownloaderMap.keySet().contains(kngUrl)) {

            if (nativeDownloaderMap.get(kngUrl) == null) {
                List<DownloadTaskInfo> infoList = new ArrayList<>();
                nativeDownloaderMap.put(kngUrl, infoList);
            }

        } else {

            //不存在相同链接，为该链接新建任务列表
            List<DownloadTaskInfo> infoList = new ArrayList<>();
            nativeDownloaderMap.put(kngUrl, infoList);

            hasSameUrlTasks = false;
        }

        nativeDownloaderMap.get(kngUrl).add(sqlDownLoadInfo);

        return hasSameUrlTasks;
    }

    //根据id删除下载中的任务
    public void deleteTask(String taskID, String kngUrl) {

        int size = taskList.size();

        for (int i = 0; i < size; i++) {
            //找到下载的任务
            NativeDownloader downloader = taskList.get(i);

            if (downloader.getTaskID().equals(taskID)) {
                //任务停止，并且移除
                downloader.destroy();

                taskList.remove(downloader);
                break;
            }
        }

        //从静态表中删除任务
        if (nativeDownloaderMap != null && nativeDownloaderMap.containsKey(kngUrl)) {

            List<DownloadTaskInfo> downloadTaskInfos = nativeDownloaderMap.get(kngUrl);
            // When at most one entry is left, the URL key itself is removed. Longer lists lose
            // only the entry with taskID, and the key stays.
            if (downloadTaskInfos == null || downloadTaskInfos.size() <= 1) {
                nativeDownloaderMap.remove(kngUrl);
                return;
            }

            DownloadTaskInfo infoTemp = null;
            for (DownloadTaskInfo downloadTaskInfo : downloadTaskInfos) {
                if (downloadTaskInfo == null) {
                    continue;
                }
                if (taskID.equals(downloadTaskInfo.getTaskId())) {
                    infoTemp = downloadTaskInfo;
                    break;
                }
            }

            if (infoTemp != null) {
                downloadTaskInfos.remove(infoTemp);
            }
        }
    }

    /**
     * 开始下载某个链接任务
     *
     * @param kngUrl 任务链接
     */
    public void startTask(String kngUrl) {

        //对于没有任务的事件不启动
        List<DownloadTaskInfo> infoList = nativeDownloaderMap.get(kngUrl);
        // Without a list or a listener nothing starts and no status is written.
        if (infoList == null) {
            return;
        }

        //监听事件为空，不启动
        if (nativeDownloadListener == null) {
            return;
        }

        //该链接已在下载中，不重复启动
        for (NativeDownloader running : taskList) {
            if (running != null && running.getSQLDownLoadInfo() != null
                    && TextUtils.equals(kngUrl, running.getSQLDownLoadInfo().getKngUrl())) {
                return;
            }
        }

        // Only the first eligible entry starts a downloader, which is given the URL's whole list.
        // When no slot is free, every non-15 entry is set to 11 and onPending fires once per such
        // entry.
        int notifyNativeFlag = 0;

        for (int i = 0; i < infoList.size(); i++) {

            DownloadTaskInfo sqlDownLoadInfo = infoList.get(i);

            // Entries at status 15 are left unchanged but are still written to the database below.
            if (sqlDownLoadInfo.getStatus() == DownloadStatus.DownloadState.STATE_SUCCESS) {

            } else if (taskList == null || taskList.size() >= maxDownloadingTask) {

                sqlDownLoadInfo.setStatus(DownloadStatus.DownloadState.STATE_PENDING);
                nativeDownloadListener.onPending(kngUrl, infoList);
            } else {

                if (!TextUtils.isEmpty(kngUrl)) {

                    if (notifyNativeFlag == 0) {

                        sqlDownLoadInfo.setStatus(DownloadStatus.DownloadState.STATE_START);

                        NativeDownloader downloader = initNativeDownloader(kngUrl);

                        downloader.start();

                        taskList.add(downloader);

                        notifyNativeFlag = 1;

                    }

                }

            }

            //后台写入任务的状态
            DownLoadDBHelperDaoImp.getInstance(mContext.getApplicationContext())
                    .updateDownloadTaskStatue(currentUserId, sqlDownLoadInfo.getKnowledgeId(), sqlDownLoadInfo.getKngUrl(),
                            sqlDownLoadInfo.getStatus());

        }

    }

    //在正在下载任务队列中停止任务
    private boolean stopRunningTask(String kngUrl) {

        NativeDownloader downloader = null;

        boolean hasSameUrlTask = false;

        //停止同样链接的下载线程
        int size = taskList.size();
        for (int i = 0; i < size; i++) {
            downloader = taskList.get(i);
            //找到同样链接的任务
            if (downloader.getSQLDownLoadInfo().getKngUrl().equals(kngUrl)) {
                hasSameUrlTask = true;
                downloader.stop();
                break;
            }
        }

        if (hasSameUrlTask) {
            taskList.remove(downloader);
        }

        return hasSameUrlTask;
    }

    /**
     * 停止某个链接下载任务
     *
     * @param kngUrl 任务链接
     */
    public void stopTask(final String kngUrl) {

        // Every entry not at status 15 becomes 13, and every entry's status is written. onStop is
        // posted only if some entry changed.
        final List<DownloadTaskInfo> sqlDownloadInfoList = nativeDownloaderMap.get(kngUrl);

        if (sqlDownloadInfoList != null && nativeDownloadListener != null) {

            boolean notifyNativeFlag = false;

            for (DownloadTaskInfo sqlDownloadInfo : sqlDownloadInfoList) {

                //有一个没有下载完成
                if (sqlDownloadInfo.getStatus() != DownloadStatus.DownloadState.STATE_SUCCESS) {

                    //先走一遍循环，变更任务实体
                    if (!notifyNativeFlag) {
                        notifyNativeFlag = true;
                    }

                    sqlDownloadInfo.setStatus(DownloadStatus.DownloadState.STATE_STOP);

                }

                //后台写入任务的状态
                DownLoadDBHelperDaoImp.getInstance(mContext.getApplicationContext())
                        .updateDownloadTaskStatue(currentUserId, sqlDownloadInfo.getKnowledgeId(), sqlDownloadInfo
                                .getKngUrl(), sqlDownloadInfo.getStatus());

            }

            if (notifyNativeFlag) {

                //放到主线程中运行
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (nativeDownloadListener != null) {
                            nativeDownloadListener.onStop(kngUrl, sqlDownloadInfoList, isSupportBreakpoint);
                        }
                    }
                });

            }
        }

        // This runs even when the URL has no list or no listener is set. It removes at most one
        // downloader for the URL.
        stopRunningTask(kngUrl);

    }

    //开启所有下载任务
    public void startAllTask() {
        if (nativeDownloaderMap == null || nativeDownloaderMap.isEmpty()) {
            return;
        }
        // startTask never adds or removes keys, so iterating keySet here is stable. Insertion
        // order means earlier-added URLs take free slots first.
        for (String kngurl : nativeDownloaderMap.keySet()) {

            startTask(kngurl);
        }
    }

    //停止所有的下载任务
    public void stopAllTask() {
        if (nativeDownloaderMap == null || nativeDownloaderMap.isEmpty()) {
            return;
        }
        for (String kngurl : nativeDownloaderMap.keySet()) {
            stopTask(kngurl);
        }
    }

    /**
     * 摧毁所有下载任务
     */
    public void destroyAllTask() {
        // Downloaders are stopped while the map still lists their URLs; clearing first would leave
        // them running in taskList.
        stopAllTask();
        if (nativeDownloaderMap != null) {
            nativeDownloaderMap.clear();
        }
    }

    /**
     * 设置下载监听
     */
    public void setNativeDownloadListener(NativeDownloadListener nativeDownloadListener) {
        // Running downloaders get the new listener under the tag "public", the same tag
        // initNativeDownloader uses.
        this.nativeDownloadListener = nativeDownloadListener;

        int size = taskList.size();
        for (int i = 0; i < size; i++) {
            taskList.get(i).setDownLoadListener("public", nativeDownloadListener);
        }
    }

    //移除某个下载任务的私有监听
    public void removeDownloadListener(String tag) {
        NativeDownloader ndown = getDownloader(tag);
        if (ndown != null) {
            // This removes only the "private" listener, found by task id.
            // removeAllDownloadListener removes "public" from running downloaders only.
            ndown.removeDownLoadListener("private");
        }
    }

    public void removeAllDownloadListener() {
        int numTDown = taskList.size();
        for (int i = 0; i < numTDown; i++) {
            NativeDownloader ndown = taskList.get(i);

            ndown.removeDownLoadListener("public");
        }
    }

    public boolean isTaskdownloading(String tag) {
        NativeDownloader ndown = getDownloader(tag);
        if (ndown != null) {
            return ndown.isTaskDownLoading();
        }
        return false;
    }

    /**
     * 根据ID获取下载实体
     *
     * @return 返回Downloader实体
     */
    private NativeDownloader getDownloader(String tag) {
        for (int i = 0; i < taskList.size(); i++) {
            NativeDownloader temp = taskList.get(i);
            // The tag is compared to the task id; a null tag never matches.
            if (tag != null && tag.equals(temp.getTaskID())) {
                return temp;
            }
        }
        return null;
    }

}
