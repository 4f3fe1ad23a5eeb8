package com.zalterix.sdk.course.download.baiduM3U8Downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.cloud.media.download.DownloadableVideoItem;
import com.baidu.cloud.media.download.VideoDownloadManager;
import com.zalterix.sdk.course.download.DownloadInnerManager;
import com.zalterix.sdk.course.download.DownloadNextTaskListener;
import com.zalterix.sdk.course.download.DownloadStatus;
import com.zalterix.sdk.course.download.bean.DownloadTaskInfo;
import com.zalterix.sdk.course.download.db.DownLoadDBHelperDaoImp;
import com.zalterix.sdk.course.lib.http.HttpAPI;
import com.zalterix.sdk.course.lib.utils.CourseLogUtil;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 百度m3u8下载
 */
public class   BaiduM3U8DownloadManager {

    private static volatile Context mContext;

    private static volatile String currentUserId = "";
    //维护同一个key对应同一个m3u8
    private LinkedHashMap<String,List<DownloadTaskInfo>> baiduDownloaderMap = new LinkedHashMap<>();
    //正在下载的任务
    private List<DownloadTaskInfo> taskList = new ArrayList<>();
    //最大同时下载个数
    private int maxDownloadingTask = 2;

    private static BaiduM3U8DownloadManager baiduM3U8DownloadManager;
    // 主线程Handler
    private Handler handler = new Handler(Looper.getMainLooper());
    private BaiduM3U8DownloadListener baiduM3U8DownloadListener;
    private volatile VideoDownloadManager videoDownloadManager;
    private BaiduDownloadStatusObserver baiduDownloadStatusObserver;
    private HttpAPI httpAPI;
    private final String LAST_VERSION_BAIDU_DIR_NAME = "cyberplayer_download_videos";
    private final String LAST_VERSION_USER_DIR_NAME = "099b3b060154898840f0ebdfb46ec78f";



    private BaiduM3U8DownloadManager(Context context, String userId, int maxTask){
        this.maxDownloadingTask = maxTask;
        currentUserId = userId;
        if (videoDownloadManager != null){
            videoDownloadManager.stopAll();
            videoDownloadManager = null;
        }
        if (videoDownloadManager == null){
            videoDownloadManager = VideoDownloadManager.getInstance(context.getApplicationContext(), userId);
        }
    }


    /**
     * 获取单例引用，用户变化时重新创建
     */
    public static BaiduM3U8DownloadManager getInstance(Context context, String userId, int maxTask){
        mContext = context.getApplicationContext();
        // A different non-empty userId always builds a new instance, which starts with an empty
        // map and running list. An empty userId keeps the current instance and user.
        if (!TextUtils.isEmpty(userId) && !currentUserId.equals(userId)){
            synchronized (BaiduM3U8DownloadManager.class){
                baiduM3U8DownloadManager = new BaiduM3U8DownloadManager(context, userId,maxTask);
            }
        }else {
            if (baiduM3U8DownloadManager == null){
                synchronized (BaiduM3U8DownloadManager.class){
                    if (baiduM3U8DownloadManager == null) {
                        baiduM3U8DownloadManager = new BaiduM3U8DownloadManager(context,userId, maxTask);
                    }
                }
            }
        }
        return baiduM3U8DownloadManager;
    }

    /**
     * Returns the SDK's local path for the URL. If that file is missing, the segment after
     * LAST_VERSION_BAIDU_DIR_NAME is swapped for LAST_VERSION_USER_DIR_NAME, so
     * ".../cyberplayer_download_videos/u1/a.m3u8" is retried as
     * ".../cyberplayer_download_videos/<LAST_VERSION_USER_DIR_NAME>/a.m3u8". That path is used
     * only if the file exists there. An unknown URL gives "".
     */
    public String getFilePath(String url){
        if (TextUtils.isEmpty(url)){
            return "";
        }
        String absolutePath = "";
        if (videoDownloadManager != null){
            absolutePath = videoDownloadManager.getDownloadableVideoItemByUrl(url) != null ? videoDownloadManager.getDownloadableVideoItemByUrl(url).getLocalAbsolutePath() : "";
        }
        File fileInfo = new File(absolutePath);
        if (!fileInfo.exists()){
            //文件不存在时，尝试旧版本的用户目录
            String filePath;
            // A leading "/" yields an empty first element, so joining with "/" restores the
            // absolute path.
            String[] pathArray = absolutePath.split("/");
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < pathArray.length; i++) {
                if (pathArray[i].equals(LAST_VERSION_BAIDU_DIR_NAME)) {
                    if (pathArray.length > i + 1) {
                        pathArray[i + 1] = LAST_VERSION_USER_DIR_NAME;
                    }
                }
                stringBuilder.append(pathArray[i]);
                if (i != pathArray.length - 1) {
                    stringBuilder.append("/");
                }
            }
            filePath = stringBuilder.toString();
            fileInfo = new File(filePath);
            if (fileInfo.exists()){
                absolutePath = filePath;
            }
        }
        return absolutePath;
    }

    /**
     * 设置百度 下载M3U8最大下载数量
     */
    public void setM3U8MaxDownloadCount(int maxDownloadingItems){
        if (videoDownloadManager != null){
            videoDownloadManager.changeMaxDownloadingItems(maxDownloadingItems);
        }
    }

    /**
     * This is the live map, so changes made by callers change the queue.
     */
    public LinkedHashMap<String,List<DownloadTaskInfo>> getBaiduDownloaderMap(){
        return baiduDownloaderMap;
    }

    public void addTask(DownloadTaskInfo downloadTaskInfo){
        if (downloadTaskInfo == null){
            return;
        }
        boolean inWaiting = checkCommonUrlTasksInWaiting(downloadTaskInfo.getKngUrl(),downloadTaskInfo);
        if (inWaiting){
            return;
        }
        // Starts only when a slot is free and the status is 11 or 12. Otherwise the task stays in
        // the map until startTask or onDownloadNextTask picks it up.
        if (taskList!= null && taskList.size() < maxDownloadingTask && (downloadTaskInfo.getStatus() == DownloadStatus.DownloadState.STATE_PENDING || downloadTaskInfo.getStatus() == DownloadStatus.DownloadState.STATE_START )){
                if (TextUtils.isEmpty(downloadTaskInfo.getSourceId())) {
                    //没有sourceId，不需要获取token，直接下载视频
                    if (videoDownloadManager != null) {
                        videoDownloadManager.startOrResumeDownloader(downloadTaskInfo.getKngUrl(), baiduDownloadStatusObserver);
                    }
                }else {
                    //有sourceId，需要先获取token再下载
                    downloadWithToken(downloadTaskInfo.getKnowledgeId(),downloadTaskInfo.getKngUrl(),downloadTaskInfo.getSourceId());
                }
                // The task takes its slot before any token request returns, so a pending token
                // fetch counts toward maxDownloadingTask.
                taskList.add(downloadTaskInfo);
        }
    }

    private void downloadWithToken(String knowledgeId,String url,String sourceId) {
        HttpAPI.getInstance(DownloadInnerManager.getDownloadSession().isTestEnvironment(), DownloadInnerManager.getDownloadSession().getDownloadPlatform())
                .getVideoToken(mContext, knowledgeId, url, sourceId,new TextHttpResponseHandler() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, final String responseString, String extParams) {
                if (statusCode == 200) { //正常返回
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        String token = jsonObject.optString("token", "");
                        // Strips one pair of enclosing quotes, then any quotes left inside, so
                        // "\"ab\"c\"" becomes abc.
                        if (token.startsWith("\"") && token.endsWith("\"")){
                            token = token.substring(1,token.length()-1);
                        }
                        token = token.replaceAll("\"","");
                        boolean downloading = false;
                        // A URL the SDK already reports as DOWNLOADING is not restarted, so the
                        // running download keeps its current token.
                        if (videoDownloadManager.getDownloadableVideoItemByUrl(url) != null){
                            if (videoDownloadManager.getDownloadableVideoItemByUrl(url).getStatus() == DownloadableVideoItem.DownloadStatus.DOWNLOADING){
                                downloading = true;
                            }
                        }
                        //已经在下载状态的不更新token
                        if (videoDownloadManager != null && !downloading) {
                            videoDownloadManager.startOrResumeDownloaderWithToken(url, token, baiduDownloadStatusObserver);
                        }
                    } catch (Exception e) {
                        // Parse errors end up here too. Each failure path reports onError and then
                        // frees the slot through onDownloadNextTask, so the next waiting URL can
                        // start.
                        CourseLogUtil.e("downloadWithToken--","e: ", e);
                        if (baiduM3U8DownloadListener != null) {
                            baiduM3U8DownloadListener.onError(url, "获取Token失败");
                        }
                        //去掉当前任务
                        if (downloadNextTaskListener != null){
                            downloadNextTaskListener.onDownloadNextTask(url);
                        }
                    }
                } else {
                    if (baiduM3U8DownloadListener != null) {
                        baiduM3U8DownloadListener.onError(url, "获取Token失败");
                    }
                    //去掉当前任务
                    if (downloadNextTaskListener != null){
                        downloadNextTaskListener.onDownloadNextTask(url);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String errorString,Throwable throwable) {
                if (baiduM3U8DownloadListener != null) {
                    baiduM3U8DownloadListener.onError(url, "获取Token失败");
                }
                //去掉当前任务
                if (downloadNextTaskListener != null){
                    downloadNextTaskListener.onDownloadNextTask(url);
                }
            }
        });
    }

    /**
     * The task is always appended to the list for its URL. Returns true only if the URL was
     * already a key, so a second task for the same m3u8 just waits on the existing entry and never
     * starts its own download.
     */
    private boolean checkCommonUrlTasksInWaiting(String m3u8url,DownloadTaskInfo downloadTaskInfo) {
        if (baiduDownloaderMap.keySet().contains(m3u8url)){
            if(baiduDownloaderMap.get(m3u8url) == null){
                List<DownloadTaskInfo> taskList = new ArrayList<>();
                baiduDownloaderMap.put(m3u8url, taskList);
            }
            baiduDownloaderMap.get(m3u8url).add(downloadTaskInfo);
            return true;
        }else {
            List<DownloadTaskInfo> taskList = new ArrayList<>();
            baiduDownloaderMap.put(m3u8url, taskList);
            baiduDownloaderMap.get(m3u8url).add(downloadTaskInfo);
            return false;
        }
    }


    /**
     * Every queued task of this URL with a status other than 15 is set to 12 while a slot is free,
     * else to 11. Only the first such task is added to the running list and started, because all
     * of them share one SDK downloader for this URL. Each task's status, changed or not, is then
     * written to the database.
     */
    public void startTask(String m3u8Url){
        List<DownloadTaskInfo> downloadTaskInfoList = baiduDownloaderMap.get(m3u8Url);
        boolean result = false;
        if (downloadTaskInfoList != null && !downloadTaskInfoList.isEmpty()){
            for (int i = 0;i<downloadTaskInfoList.size();i++) {
                DownloadTaskInfo downloadTaskInfo = downloadTaskInfoList.get(i);
                if (downloadTaskInfo.getStatus() != DownloadStatus.DownloadState.STATE_SUCCESS) {
                    if (getBaiduRunningTaskCount() < maxDownloadingTask){
                        downloadTaskInfo.setStatus(DownloadStatus.DownloadState.STATE_START);
                    }else{
                        downloadTaskInfo.setStatus(DownloadStatus.DownloadState.STATE_PENDING);
                    }
                    if (downloadTaskInfo.getStatus() == DownloadStatus.DownloadState.STATE_PENDING|| downloadTaskInfo.getStatus() == DownloadStatus.DownloadState.STATE_START){
                        if (getBaiduRunningTaskCount() < maxDownloadingTask){
                            if (!result){
                                if (!taskList.contains(downloadTaskInfo)) {
                                    taskList.add(downloadTaskInfo);
                                }
                                result = true;
                                if (TextUtils.isEmpty(downloadTaskInfo.getSourceId())) {
                                    //没有sourceId，不需要获取token，直接下载视频
                                    if (videoDownloadManager != null) {
                                        videoDownloadManager.startOrResumeDownloader(m3u8Url, baiduDownloadStatusObserver);
                                    }
                                }else {
                                    //有sourceId，需要先获取token再下载
                                    downloadWithToken(downloadTaskInfo.getKnowledgeId(),downloadTaskInfo.getKngUrl(),downloadTaskInfo.getSourceId());
                                }
                            }
                        }else {
                            if (baiduM3U8DownloadListener != null) {
                                baiduM3U8DownloadListener.onPending(m3u8Url);
                            }
                        }
                    }
                }
                DownLoadDBHelperDaoImp.getInstance(mContext.getApplicationContext()).updateDownloadTaskStatue(currentUserId, downloadTaskInfo.getKnowledgeId(), downloadTaskInfo.getKngUrl(),downloadTaskInfo.getStatus());
            }
        }
    }


    /**
     * Includes tasks still waiting for a token.
     */
    public int getBaiduRunningTaskCount(){
        if (taskList != null){
            return taskList.size();
        }
        return 0;
    }

    /**
     * 删除某一任务对应的某一url
     * @param taskId 任务id
     * @param url m3u8地址
     */
    public void deleteTask(String taskId,String url){
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(url)){
            return;
        }
        if (baiduDownloaderMap != null && baiduDownloaderMap.containsKey(url)){
            List<DownloadTaskInfo> taskList = baiduDownloaderMap.get(url);
            //如果有多个任务，该url只删除对应的一个
            if (taskList != null && taskList.size()>1){
                DownloadTaskInfo downloadTaskInfo = null;
                for (DownloadTaskInfo downloadTaskInfo1:taskList){
                    if (downloadTaskInfo1!= null && taskId.equals(downloadTaskInfo1.getTaskId())){
                        if (this.taskList.contains(downloadTaskInfo1)){
                            this.taskList.remove(downloadTaskInfo1);
                        }
                        downloadTaskInfo = downloadTaskInfo1;
                        break;
                    }
                }
                if (downloadTaskInfo != null){
                    taskList.remove(downloadTaskInfo);
                }
            }else {
                // With a single task, the whole URL entry and its SDK downloader are removed.
                baiduDownloaderMap.remove(url);
                if (this.taskList.contains(taskList.get(0))){
                    this.taskList.remove(taskList.get(0));
                }
                if (videoDownloadManager != null){
                    videoDownloadManager.deleteDownloader(url);
                }
            }
        }
    }


    /**
     * Every task on the URL except those at 15 becomes 13. All of them leave the running list and
     * are persisted. No waiting URL is started here.
     */
    public void stopTask(final String url){
        boolean result = false;
        List<DownloadTaskInfo> downloadTaskInfoList = baiduDownloaderMap.get(url);
        if (downloadTaskInfoList != null) {
            for (DownloadTaskInfo downloadTaskInfo : downloadTaskInfoList) {
                if (downloadTaskInfo.getStatus() != DownloadStatus.DownloadState.STATE_SUCCESS){
                    downloadTaskInfo.setStatus(DownloadStatus.DownloadState.STATE_STOP);
                    result = true;
                }
                if (taskList.contains(downloadTaskInfo)) {
                    taskList.remove(downloadTaskInfo);
                }
                DownLoadDBHelperDaoImp.getInstance(mContext.getApplicationContext()).updateDownloadTaskStatue(currentUserId, downloadTaskInfo.getKnowledgeId(), downloadTaskInfo.getKngUrl(),downloadTaskInfo.getStatus());
            }
        }
        if (videoDownloadManager != null) {
            // 暂停下载
            videoDownloadManager.pauseDownloader(url);
        }
        // onStop is posted to the main thread only when at least one status changed.
        if (result){
            handler.post(new Runnable() {
                @Override
                public void run() {

                    if (baiduM3U8DownloadListener != null) {
                        baiduM3U8DownloadListener.onStop(url);
                    }
                }
            });
        }
    }

    public void stopAllTask(){
        if (videoDownloadManager != null) {
            videoDownloadManager.stopAll();
        }
    }
    public void destroyAllTask(){
        stopAllTask();
        if (baiduDownloaderMap != null) {
            baiduDownloaderMap.clear();
        }
        if (taskList != null) {
            taskList.clear();
        }
    }

    public void startAllTask(){
        if (baiduDownloaderMap != null && !baiduDownloaderMap.isEmpty()) {
            // startTask changes only list contents, never map keys, so iterating the key set here
            // is allowed.
            for (String key:baiduDownloaderMap.keySet()){
                startTask(key);
            }
        }
    }

    /**
     * The observer handed to the SDK is built here. Until this runs it is null, so register before
     * adding or starting tasks. downloadNextTaskListener is a field initializer and is already set
     * when this runs.
     */
    public void registerM3U8DownloadListener(BaiduM3U8DownloadListener baiduM3U8DownloadListener){
        this.baiduM3U8DownloadListener = baiduM3U8DownloadListener;
        baiduDownloadStatusObserver = new BaiduDownloadStatusObserver(baiduM3U8DownloadListener,downloadNextTaskListener);
    }


    private DownloadNextTaskListener downloadNextTaskListener = new DownloadNextTaskListener() {
        @Override
        public synchronized void onDownloadNextTask(String m3u8Url) {
            int size = taskList.size();
            for (int i = 0;i<size;i++){
                DownloadTaskInfo downloadTaskInfo = taskList.get(i);
                if (downloadTaskInfo != null && downloadTaskInfo.getKngUrl().equals(m3u8Url)){
                    taskList.remove(downloadTaskInfo);
                    break;
                }
            }
            //补缺下载
            if (taskList != null && taskList.size() < maxDownloadingTask){
                String m3U8url = "";
                if (baiduDownloaderMap != null && !baiduDownloaderMap.isEmpty()){
                    Iterator iterator = baiduDownloaderMap.keySet().iterator();
                    while (iterator.hasNext()){
                        String nextKey = (String) iterator.next();
                        List<DownloadTaskInfo> taskList = baiduDownloaderMap.get(nextKey);
                        if (taskList != null && !taskList.isEmpty()) {
                            if (taskList.get(0) != null && taskList.get(0).getStatus() == DownloadStatus.DownloadState.STATE_PENDING) {
                                 m3U8url = taskList.get(0).getKngUrl();
                                break;
                            }
                        }
                    }
                }
                startTask(m3U8url);
            }
        }
    };

}
