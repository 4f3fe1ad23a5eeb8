package com.zalterix.sdk.course.download.baiduDocDownloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.bdocreader.downloader.DocDownloadManager;
import com.baidu.bdocreader.downloader.DocDownloadableItem;
import com.zalterix.sdk.course.download.DownloadInnerManager;
import com.zalterix.sdk.course.download.DownloadStatus;
import com.zalterix.sdk.course.download.R;
import com.zalterix.sdk.course.download.bean.DownloadTaskInfo;
import com.zalterix.sdk.course.download.db.DownLoadDBHelperDaoImp;
import com.zalterix.sdk.course.lib.bean.DocTokenInfo;
import com.zalterix.sdk.course.lib.http.HttpAPI;
import com.zalterix.sdk.course.lib.utils.CourseLogUtil;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.HttpJsonCommonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BaiduDocDownloadManager {

    private static volatile Context mContext;
    private static BaiduDocDownloadManager baiduDocDownloadManager;

    private volatile DocDownloadManager docDownloadManager;
    private BaiduDocDownloadListener baiduDocDownloadListener;//客户端补充后的下载监听
    private BaiduDocStatusObserver baiduDocStatusObserver;//客户端补充后的下载监听
    private BaiduDocDownloadObserver baiduDocDownloadObserver;//客户端传递给SDK的下载监听
    private DownloadNextDocListener downloadNextDocListener;//SDK处理下一个下载任务的接口
    /**
     * Insertion order of keys decides which waiting knowledge ID is picked next and the order
     * startAllTask walks.
     */
    private LinkedHashMap<String, List<DownloadTaskInfo>> baiduDocDownloaderMap = new LinkedHashMap<>();//将同一知识中对应的下载项都放进其中
    /**
     * Tasks holding a slot; its size is what gets compared with maxDownloadingTask.
     */
    private List<DownloadTaskInfo> taskList = new ArrayList<>();//某一时刻最多运行的任务,默认是两个
    private static volatile String currentUserId = "";
    /**
     * Filled only after a token arrives and cleared on the next-task signal. Callbacks for an
     * unmapped doc pass a null knowledge ID.
     */
    private Map<String, String> docKnowledgeIdMap = new HashMap<>();//保存文档ID与知识ID的MAP
    private int maxDownloadingTask = 2;//最多可以下载任务的个数
    private final String LAST_VERSION_BAIDU_DIR_NAME = "cyberplayer_download_videos";
    private final String LAST_VERSION_USER_DIR_NAME = "099b3b060154898840f0ebdfb46ec78f";
    private Handler handler = new Handler(Looper.getMainLooper());


    private BaiduDocDownloadManager(Context context, String userId, int maxDownloadingItems) {
        baiduDocDownloadObserver = new BaiduDocDownloadObserver() {
            @Override
            public void onPending(String docId) {
                // Every callback translates the doc ID to its knowledge ID before notifying the
                // listener.
                String knowledgeId = docKnowledgeIdMap.get(docId);
                if (baiduDocDownloadListener != null) {
                    baiduDocDownloadListener.onPending(knowledgeId);
                }
            }

            @Override
            public void onStart(String docId) {
                String knowledgeId = docKnowledgeIdMap.get(docId);
                if (baiduDocDownloadListener != null) {
                    baiduDocDownloadListener.onStart(knowledgeId);
                }
            }

            @Override
            public void onProgress(String docId, float progress) {
                String knowledgeId = docKnowledgeIdMap.get(docId);
                if (baiduDocDownloadListener != null) {
                    baiduDocDownloadListener.onProgress(knowledgeId, progress);
                }
            }

            @Override
            public void onStop(String docId) {
                String knowledgeId = docKnowledgeIdMap.get(docId);
                if (baiduDocDownloadListener != null) {
                    baiduDocDownloadListener.onStop(knowledgeId);
                }
            }

            @Override
            public void onError(String docId, String msg) {
                String knowledgeId = docKnowledgeIdMap.get(docId);
                if (baiduDocDownloadListener != null) {
                    baiduDocDownloadListener.onError(knowledgeId, msg);
                }
            }

            @Override
            public void onSuccess(String docId) {
                String knowledgeId = docKnowledgeIdMap.get(docId);
                if (baiduDocDownloadListener != null) {
                    baiduDocDownloadListener.onSuccess(knowledgeId);
                }
            }
        };

        // Runs when a task ends or its token request fails. It frees that task's slot, then starts
        // the first knowledge ID, in map insertion order, whose head task has status 11. It is
        // synchronized on this listener object, not on the manager.
        downloadNextDocListener = new DownloadNextDocListener() {
            @Override
            public synchronized void onDownloadNextTask(String knowledgeId) {

                int size = taskList.size();
                // The size is cached, so the loop stops after the first match. Without the break,
                // indexes past the removed element would overrun the shrunk list.
                for (int i = 0; i < size; i++) {
                    if (taskList.get(i) != null && taskList.get(i).getKnowledgeId().equals(knowledgeId)) {
                        taskList.remove(taskList.get(i));
                        break;
                    }
                }
                if (taskList == null || taskList.size() >= maxDownloadingTask) { //正在下载的任务已达上限时不启动下一个任务
                    return;
                }
                String hasNextKnowledgeId = "";
                if (baiduDocDownloaderMap != null && !baiduDocDownloaderMap.isEmpty()) {
                    Set<String> mapSet = baiduDocDownloaderMap.keySet();
                    for (String mapKey : mapSet) {
                        List<DownloadTaskInfo> list = baiduDocDownloaderMap.get(mapKey);
                        if (list == null || list.isEmpty() || list.get(0) == null) {
                            continue;
                        }
                        if (list.get(0).getStatus() == DownloadStatus.DownloadState.STATE_PENDING) {
                            hasNextKnowledgeId = list.get(0).getKnowledgeId();
                            break;
                        }
                    }
                }
                startTask(hasNextKnowledgeId);
            }
        };

        maxDownloadingTask = maxDownloadingItems;
        currentUserId = userId;
        if (docDownloadManager != null) {
            docDownloadManager.stopAll();
            docDownloadManager = null;
        }

        if (docDownloadManager == null) {
            docDownloadManager = DocDownloadManager.getInstance(context.getApplicationContext(), userId);

        }


    }


    /**
     * A non-empty userId that differs from the current one always builds a new instance, dropping
     * the old queue and slots. An empty or equal userId returns the existing instance and ignores
     * maxDownloadingItems.
     */
    public static BaiduDocDownloadManager getInstance(Context context, String userId, int maxDownloadingItems) {
        // The application context is stored so the static field holds no Activity.
        mContext = context.getApplicationContext();

        if (!TextUtils.isEmpty(userId) && !currentUserId.equals(userId)) {
            synchronized (BaiduDocDownloadManager.class) {
                baiduDocDownloadManager = new BaiduDocDownloadManager(context, userId, maxDownloadingItems);
                return baiduDocDownloadManager;
            }
        }

        if (baiduDocDownloadManager == null) {
            synchronized (BaiduDocDownloadManager.class) {
                if (baiduDocDownloadManager == null) {
                    baiduDocDownloadManager = new BaiduDocDownloadManager(context, userId, maxDownloadingItems);
                }
            }
        }
        return baiduDocDownloadManager;
    }

    /**
     * Returns "" for an empty docId or an unknown doc. A missing file is retried under the older
     * layout, with the folder after cyberplayer_download_videos swapped for
     * LAST_VERSION_USER_DIR_NAME. Example: ".../cyberplayer_download_videos/u1/a.pdf" becomes
     * ".../cyberplayer_download_videos/LAST_VERSION_USER_DIR_NAME/a.pdf". The rewritten path is
     * used only if it exists.
     */
    public String getFilePath(String docId) {
        if (TextUtils.isEmpty(docId)) {
            return "";
        }
        String filePath = docDownloadManager != null && docDownloadManager.getDocDownloadableItemByDocId(docId) != null ?
                docDownloadManager.getDocDownloadableItemByDocId(docId).getLocalAbsolutePath() : "";
        if (!new File(filePath).exists()) {
            // split("/") keeps the leading empty element of an absolute path, so rejoining
            // restores the leading slash: "/a/b" gives ["", "a", "b"] and then "/a/b" again.
            String[] temp = filePath.split("/");
            StringBuilder filePathStr = new StringBuilder();
            for (int i = 0; i < temp.length; i++) {
                if (temp[i].equals(LAST_VERSION_BAIDU_DIR_NAME)) {
                    if (temp.length > i + 1) {
                        //兼容旧的路径
                        temp[i + 1] = LAST_VERSION_USER_DIR_NAME;
                    }
                }
                filePathStr.append(temp[i]);
                if (i != temp.length - 1) {
                    filePathStr.append("/");
                }
            }
            if (new File(filePathStr.toString()).exists()) {
                filePath = filePathStr.toString();
            }
        }
        return filePath;
    }


    /**
     * Changes only the Baidu manager's limit; maxDownloadingTask used by this queue stays the
     * same.
     */
    public void setDocMaxDownloadCount(int maxDownloadingItems) {
        if (docDownloadManager != null) {
            docDownloadManager.changeMaxDownloadingItems(maxDownloadingItems);
        }
    }


    /**
     * Returns the live map, so caller changes affect scheduling.
     */
    public LinkedHashMap<String, List<DownloadTaskInfo>> getBaiduDocDownloaderMap() {
        return baiduDocDownloaderMap;
    }

    /**
     * 向下载管理器添加任务
     *
     * @param downloadTaskInfo 封装的任务
     */
    public void addTask(DownloadTaskInfo downloadTaskInfo) {
        // A task is always queued under its knowledge ID. It starts at once only when a slot is
        // free and its status is 11, 12 or 15. Otherwise it waits for onDownloadNextTask or
        // startTask.
        if (downloadTaskInfo == null) {
            return;
        }

        //对传入的数据进行处理,从而保证同一知识的下载还是按照顺序的
        //linkedHashMap的key是知识ID,value是下载任务的集合
        checkCommonKnowledgeIdInWaiting(downloadTaskInfo);

        //如果目前正在下载的任务太少,这时候可以添加下载任务
        if (taskList != null && taskList.size() < maxDownloadingTask &&
                (downloadTaskInfo.getStatus() == DownloadStatus.DownloadState.STATE_PENDING ||
                        downloadTaskInfo.getStatus() == DownloadStatus.DownloadState.STATE_START ||
                        downloadTaskInfo.getStatus() == DownloadStatus.DownloadState.STATE_SUCCESS)) {
            downloadWithToken(downloadTaskInfo);//给token并且下载
            // The slot is counted as soon as the token request is sent, before any result arrives.
            taskList.add(downloadTaskInfo);
        }
    }


    /**
     * 下载文档的方法
     */
    private void downloadWithToken(DownloadTaskInfo downloadTaskInfo) {
        // The token fetch is asynchronous. On a non-200 status, a null parse result, an exception
        // or onFailure, the listener gets onError and the slot is released through
        // onDownloadNextTask so waiting tasks still start.
        HttpAPI.getInstance(DownloadInnerManager.getDownloadSession().isTestEnvironment(),
                DownloadInnerManager.getDownloadSession().getDownloadPlatform()).
                getDocToken(mContext, downloadTaskInfo.getFileId(), downloadTaskInfo.isH5(), new TextHttpResponseHandler() {

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String locaClassName) {
                if (statusCode == 200) {
                    try {
                        DocTokenInfo docTokenInfo = (DocTokenInfo) HttpJsonCommonParser.getResponse(responseString, DocTokenInfo.class);
                        if (docTokenInfo == null) {
                            if (baiduDocDownloadListener != null) {
                                baiduDocDownloadListener.onError(downloadTaskInfo.getKnowledgeId(), mContext.getString(R.string.sdk_d_token_failed));
                            }
                            if (downloadNextDocListener != null) {
                                downloadNextDocListener.onDownloadNextTask(downloadTaskInfo.getKnowledgeId());
                            }
                            return;
                        }

                        DownLoadDBHelperDaoImp downLoadDBHelperDaoImp = DownLoadDBHelperDaoImp.getInstance(mContext.getApplicationContext());

                        //sourceId为空时,获取token后更新数据库中的docId
                        if (TextUtils.isEmpty(downloadTaskInfo.getSourceId())) {
                            downLoadDBHelperDaoImp.updateSourceId(currentUserId, downloadTaskInfo.getKnowledgeId(), docTokenInfo.getDocId());
                        }
                        //将获得的token信息放到数据库中
                        downLoadDBHelperDaoImp.saveDocTokenInfo(currentUserId, downloadTaskInfo.getCourseId(), downloadTaskInfo.getKnowledgeId(), downloadTaskInfo.getFileId(), docTokenInfo);

                        // The doc-to-knowledge mapping must exist before startOrResumeDownloader,
                        // or the observer callbacks for this doc cannot find their knowledge ID.
                        docKnowledgeIdMap.put(docTokenInfo.getDocId(), downloadTaskInfo.getKnowledgeId());//保存文档ID与知识ID的对应关系
                        downloadTaskInfo.setSourceId(docTokenInfo.getDocId());
                        // A doc the Baidu manager already reports as DOWNLOADING is not started
                        // again.
                        boolean isTaskDownloading = docDownloadManager.getDocDownloadableItemByDocId(docTokenInfo.getDocId()) != null &&
                                docDownloadManager.getDocDownloadableItemByDocId(docTokenInfo.getDocId()).getStatus() == DocDownloadableItem.DownloadStatus.DOWNLOADING;
                        if (docDownloadManager != null && !isTaskDownloading) {
                            // baiduDocStatusObserver stays null until registerDocDownloadListener
                            // runs, so register before starting any task to receive status and
                            // next-task signals.
                            docDownloadManager.startOrResumeDownloader(docTokenInfo.getDocId(), docTokenInfo.getToken(), docTokenInfo.getHost(), baiduDocStatusObserver);

                        }

                    } catch (Exception e) {
                        CourseLogUtil.e("downloadWithToken--", "e: ", e);

                        if (baiduDocDownloadListener != null) {
                            baiduDocDownloadListener.onError(downloadTaskInfo.getKnowledgeId(), mContext.getString(R.string.sdk_d_token_failed));
                        }
                        if (downloadNextDocListener != null) {
                            downloadNextDocListener.onDownloadNextTask(downloadTaskInfo.getKnowledgeId());
                        }

                    }
                } else {
                    if (baiduDocDownloadListener != null) {
                        baiduDocDownloadListener.onError(downloadTaskInfo.getKnowledgeId(), mContext.getString(R.string.sdk_d_token_failed));
                    }
                    if (downloadNextDocListener != null) {
                        downloadNextDocListener.onDownloadNextTask(downloadTaskInfo.getKnowledgeId());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable e) {
                if (baiduDocDownloadListener != null) {
                    baiduDocDownloadListener.onError(downloadTaskInfo.getKnowledgeId(), mContext.getString(R.string.sdk_d_token_failed));
                }
                if (downloadNextDocListener != null) {
                    downloadNextDocListener.onDownloadNextTask(downloadTaskInfo.getKnowledgeId());
                }
            }
        });
    }


    /**
     * Appends to the knowledge ID's list, creating the list when the key is absent or maps to
     * null. Returns true only in the null case, and addTask ignores the result.
     */
    private boolean checkCommonKnowledgeIdInWaiting(DownloadTaskInfo downloadTaskInfo) {
        boolean isCommonKnowledgeId = false;
        String docOrCourseKnowledgeId = downloadTaskInfo.getKnowledgeId();
        if (baiduDocDownloaderMap.keySet().contains(docOrCourseKnowledgeId)) {
            if (baiduDocDownloaderMap.get(docOrCourseKnowledgeId) == null) {
                List<DownloadTaskInfo> list = new ArrayList<>();
                baiduDocDownloaderMap.put(docOrCourseKnowledgeId, list);
                isCommonKnowledgeId = true;
            }
        } else {
            List<DownloadTaskInfo> list = new ArrayList<>();
            baiduDocDownloaderMap.put(docOrCourseKnowledgeId, list);
        }

        baiduDocDownloaderMap.get(docOrCourseKnowledgeId).add(downloadTaskInfo);
        return isCommonKnowledgeId;
    }


    /**
     * 开始一个任务
     *
     * @param knowledgeId 知识ID
     */
    public void startTask(String knowledgeId) {
        // Tasks with status 15 only get their status written back. Every other task becomes 12 and
        // takes a slot while the count is below the limit, otherwise 11 with onPending. Example:
        // limit 2, one running, three tasks: the first starts and the other two each report
        // onPending.
        List<DownloadTaskInfo> list = baiduDocDownloaderMap.get(knowledgeId);

        if (list == null || list.isEmpty()) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            DownloadTaskInfo info = list.get(i);
            if (info.getStatus() == DownloadStatus.DownloadState.STATE_SUCCESS) {
                DownLoadDBHelperDaoImp.getInstance(mContext.getApplicationContext()).updateDocDownloadTaskStatus(currentUserId, info.getKnowledgeId(), info.getStatus());
                continue;
            }
            if (taskList.contains(info)) {
                continue;
            }
            if (getBaiduRunningTaskCount() < maxDownloadingTask) {
                info.setStatus(DownloadStatus.DownloadState.STATE_START);
            } else {
                info.setStatus(DownloadStatus.DownloadState.STATE_PENDING);
            }
            if (info.getStatus() == DownloadStatus.DownloadState.STATE_PENDING || info.getStatus() == DownloadStatus.DownloadState.STATE_START) {
                if (getBaiduRunningTaskCount() < maxDownloadingTask) {
                    taskList.add(info);
                    downloadWithToken(info);
                } else {
                    if (baiduDocDownloadListener != null) {
                        baiduDocDownloadListener.onPending(knowledgeId);
                    }
                }

            }
            DownLoadDBHelperDaoImp.getInstance(mContext.getApplicationContext()).updateDocDownloadTaskStatus(currentUserId, info.getKnowledgeId(), info.getStatus());
        }
    }


    /**
     * Counts slots taken, whether or not the Baidu download has begun.
     */
    public int getBaiduRunningTaskCount() {
        return taskList == null ? 0 : taskList.size();
    }


    /**
     * With several tasks under the knowledge ID, only the matching task loses its slot, may have
     * its download deleted and leaves the list. With one
     * task, the whole key is removed whatever taskId is.
     */
    public void deleteTask(String taskId, String knowledgeId) {
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(knowledgeId)) {
            return;
        }

        if (baiduDocDownloaderMap == null) {
            return;
        }

        if (!baiduDocDownloaderMap.containsKey(knowledgeId)) {
            return;
        }

        List<DownloadTaskInfo> list = baiduDocDownloaderMap.get(knowledgeId);

        if (list != null && list.size() > 1) {
            DownloadTaskInfo deleteInfo = null;
            for (DownloadTaskInfo info : list) {
                if (info == null || !taskId.equals(info.getTaskId())) {
                    continue;
                }
                if (taskList.contains(info)) {
                    taskList.remove(info);
                }

                // File deletion depends on isCanDeleteFile for the session user and knowledge ID.
                if (docDownloadManager != null && DownLoadDBHelperDaoImp.getInstance(mContext.getApplicationContext()).isCanDeleteFile(DownloadInnerManager.getDownloadSession().getUserId(), knowledgeId)) {
                    docDownloadManager.deleteDownloader(info.getSourceId());
                }
                if (info != null && taskId.equals(info.getTaskId())) {
                    deleteInfo = info;
                    break;
                }
            }
            if (deleteInfo != null) {
                list.remove(deleteInfo);
            }

        } else {
            baiduDocDownloaderMap.remove(knowledgeId);
            if (taskList.contains(list.get(0))) {
                taskList.remove(list.get(0));
            }
            if (docDownloadManager != null && !TextUtils.isEmpty(list.get(0).getSourceId())) {
                docDownloadManager.deleteDownloader(list.get(0).getSourceId());
            }

        }
    }



    /**
     * Sets every task without status 15 to 13, frees slots and pauses the downloads that held one,
     * and saves the statuses. Freed slots here do not start waiting tasks. onStop is posted to the
     * main thread only if a status changed.
     */
    public void stopTask(String knowledgeId) {
        List<DownloadTaskInfo> list = baiduDocDownloaderMap.get(knowledgeId);
        boolean isChange = false;
        if (list != null) {

            for (DownloadTaskInfo info : list) {
                if (info.getStatus() != DownloadStatus.DownloadState.STATE_SUCCESS) {
                    info.setStatus(DownloadStatus.DownloadState.STATE_STOP);
                    isChange = true;
                }

                if (taskList.contains(info)) {
                    taskList.remove(info);
                    if (docDownloadManager != null && !TextUtils.isEmpty(info.getSourceId())) {
                        docDownloadManager.pauseDownloader(info.getSourceId());
                    }
                }
                DownLoadDBHelperDaoImp.getInstance(mContext.getApplicationContext()).updateDocDownloadTaskStatus(currentUserId, info.getKnowledgeId(), info.getStatus());
            }

        }

        if (isChange) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (baiduDocDownloadListener != null) {
                        baiduDocDownloadListener.onStop(knowledgeId);
                    }
                }
            });
        }
    }


    /**
     * Stops the Baidu downloads only; taskList and statuses stay as they are, so slots remain
     * taken.
     */
    public void stopAllTask() {
        if (docDownloadManager != null) {
            docDownloadManager.stopAll();
        }
    }

    /**
     * Clears the queue and taskList but not docKnowledgeIdMap.
     */
    public void destroyAllTask() {
        stopAllTask();
        if (baiduDocDownloaderMap != null) {
            baiduDocDownloaderMap.clear();
        }
        if (taskList != null) {
            taskList.clear();
        }
    }


    /**
     * Knowledge IDs earlier in insertion order take free slots first.
     */
    public void startAllTask() {
        if (baiduDocDownloaderMap != null && !baiduDocDownloaderMap.isEmpty()) {
            Set<String> mapSet = baiduDocDownloaderMap.keySet();
            for (String mapKey : mapSet) {
                startTask(mapKey);
            }
        }
    }


    /**
     * 为文档设置下载监听
     */
    public void registerDocDownloadListener(BaiduDocDownloadListener baiduDocDownloadListener) {
        this.baiduDocDownloadListener = baiduDocDownloadListener;

        baiduDocStatusObserver = new BaiduDocStatusObserver(baiduDocDownloadObserver, new DownloadNextDocObserver() {
            @Override
            public void onDownloadNextTask(String docId) { //从等待的任务中找到一个任务继续下载
                // Removing the mapping here means later callbacks for this doc resolve to null.
                String knowledgeId = docKnowledgeIdMap.get(docId);
                docKnowledgeIdMap.remove(docId);
                if (downloadNextDocListener != null) {
                    downloadNextDocListener.onDownloadNextTask(knowledgeId);
                }

            }
        });

    }
}
