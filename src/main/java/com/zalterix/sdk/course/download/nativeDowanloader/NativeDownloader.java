package com.zalterix.sdk.course.download.nativeDowanloader;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.zalterix.sdk.course.download.DownloadNextTaskListener;
import com.zalterix.sdk.course.download.DownloadStatus;
import com.zalterix.sdk.course.download.bean.DownloadTaskInfo;
import com.zalterix.sdk.course.download.db.DownLoadDBHelperDaoImp;
import com.zalterix.sdk.course.download.logic.DownLoadLogic;
import com.zalterix.sdk.course.download.utils.DownloadFileUtil;
import com.zalterix.sdk.course.download.utils.FileEnDecryptManager;
import com.zalterix.sdk.course.download.utils.SDCardUtil;
import com.zalterix.sdk.course.lib.utils.CourseLogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Downloads one task's file into the temp folder on a pool thread, then moves it to the task's
 * file path. The first list entry drives the download. Every entry in the list is reported to
 * listeners.
 */
public class NativeDownloader {
    private static final String TAG = "NativeDownloader";

    private DownloadRunnable downloadRunnable;// 用来下载文件的线程
    private ThreadPoolExecutor pool;// 线程池
    private String userID;// 当前登录用户的id
    private int MSG_TASK_START = 0;
    private int MSG_TASK_STOP = 1;
    private int MSG_TASK_PROGRESS = 2;
    private int MSG_TASK_ERROR = 3;
    private int MSG_TASK_SUCCESS = 4;
    private List<DownloadTaskInfo> sqlFileInfoList; //数据库存储FileInfo的列表
    private Map<String, NativeDownloadListener> listenerMap;//这个下载任务的监听器，按key区分
    private DownloadNextTaskListener downloadSuccessListener;// 下载结束（成功、停止或失败）的监听器
    private final String TEMP_FILEPATH = DownloadFileUtil.getUserNativeDownloadTempPath();// 临时文件路径
    /*****文件信息属性 start******/
    private DownloadTaskInfo sqlDownloadInfo;// 数据库存在的文件信息
    private boolean isSupportBreakpoint = false;// 是否支持断点
    private long fileTotalSize = 0;// 远程文件的大小
    private long fileDownloadSize = 0;// 已经下载的文件大小
    /*****文件信息属性 end******/
    private int downloadTimes = 0; // 已尝试下载次数
    private int maxDownloadTimes = 3; // 最大下载次数
    private boolean isDownloading;
    private DownLoadDBHelperDaoImp downLoadDBHelperDaoImp;

    /**
     * 构造函数
     */
    public NativeDownloader(Context context, List<DownloadTaskInfo> sqlFileInfo,
                            ThreadPoolExecutor pool, String userID, boolean isSupportBreakpoint, boolean saveDb) {
        this.isSupportBreakpoint = isSupportBreakpoint;
        this.pool = pool;
        this.userID = userID;
        this.sqlFileInfoList = sqlFileInfo;
        if (sqlFileInfo != null && !sqlFileInfo.isEmpty()) {
            sqlDownloadInfo = sqlFileInfo.get(0);
        }
        if (sqlDownloadInfo == null) return;
        fileTotalSize = sqlDownloadInfo.getTotalSize();
        fileDownloadSize = sqlDownloadInfo.getDownloadedSize();
        downLoadDBHelperDaoImp = DownLoadDBHelperDaoImp.getInstance(context.getApplicationContext());
        listenerMap = new HashMap<String, NativeDownloadListener>();
        if (saveDb) {
            saveDownloadInfo();
        }
    }

    /**
     * 获取当前下载任务的id
     */
    public String getTaskID() {
        return sqlDownloadInfo.getTaskId();
    }

    // 开始下载
    public void start() {
        // A non-null runnable means a download is queued or running, so repeated start() calls do
        // nothing.
        if (downloadRunnable == null) {
            // 15 is the status the completion path stores, so a finished task only reports success
            // and opens no connection.
            if (sqlDownloadInfo.getStatus() == DownloadStatus.DownloadState.STATE_SUCCESS) {
                handler.sendEmptyMessage(MSG_TASK_SUCCESS);
                return;
            }

            // Stop and failure paths push downloadTimes to maxDownloadTimes, so it must be reset
            // here or run() would exit at once.
            downloadTimes = 0;
            isDownloading = true;
            sqlDownloadInfo.setStatus(DownloadStatus.DownloadState.STATE_START);
            saveDownloadInfo();
            handler.sendEmptyMessage(MSG_TASK_START);
            downloadRunnable = new DownloadRunnable();
            pool.execute(downloadRunnable);
        }
    }

    // 停止下载
    public void stop() {
        // stopDownload clears the runnable's flag so its read loop exits after the current chunk.
        // pool.remove only drops the runnable from the queue if it has not started yet.
        if (downloadRunnable != null) {
            isDownloading = false;
            downloadRunnable.stopDownload();
            pool.remove(downloadRunnable);
            downloadRunnable = null;
        }
    }

    // 设置下载监听器
    public void setDownLoadListener(String key, NativeDownloadListener listener) {
        if (listener == null) {
            removeDownLoadListener(key);
            return;
        }
        // The map is keyed, so a second listener with the same key replaces the first.
        listenerMap.put(key, listener);
    }


    // 删除下载监听器
    public void removeDownLoadListener(String key) {
        if (listenerMap.containsKey(key)) {
            listenerMap.remove(key);
        }
    }

    // 设置下载结束的监听器
    public void setDownLodSuccessListener(DownloadNextTaskListener listener) {
        downloadSuccessListener = listener;
    }

    // 销毁，注销下载线程
    public void destroy() {

        if (downloadRunnable != null) {//停止下载
            downloadRunnable.stopDownload();
            downloadRunnable = null;
        }
        try {
            // A failed database delete is logged and skipped, so the temp file below is still
            // removed.
            downLoadDBHelperDaoImp.deleteCourseWare(userID, sqlDownloadInfo.getKnowledgeId(), sqlDownloadInfo.getKngUrl(), sqlDownloadInfo.getCourseId());
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "destroy-e: ", e);
        }
        File tempFile = new File(TEMP_FILEPATH + sqlDownloadInfo.getFileName());//删除临时文件夹的文件
        if (tempFile.exists()) {
            tempFile.delete();
        }
    }

    /**
     * 当前任务是否有正在下载
     */
    public boolean isTaskDownLoading() {
        return isDownloading;
    }

    /**
     * Copies the byte count kept by the download thread into the task info before handing it out,
     * because the info is otherwise only updated on saves.
     */
    public DownloadTaskInfo getSQLDownLoadInfo() {
        sqlDownloadInfo.setDownloadedSize(fileDownloadSize);
        return sqlDownloadInfo;
    }

    public void setSQLDownLoadInfo(DownloadTaskInfo sqlfileInfo) {
        if (sqlfileInfo == null) return;
        if (sqlFileInfoList == null)
            sqlFileInfoList = new ArrayList<DownloadTaskInfo>();

        // Only entries with the same URL as the current task are added; all list entries are
        // reported together in every callback.
        if (getSQLDownLoadInfo() == null || sqlfileInfo.getKngUrl().equals(getSQLDownLoadInfo().getKngUrl()))
            sqlFileInfoList.add(sqlfileInfo);
    }

    public List<DownloadTaskInfo> getSqlFileInfoList() {
        return sqlFileInfoList;
    }

    public void setSqlFileInfoList(List<DownloadTaskInfo> sqlFileInfoList) {
        this.sqlFileInfoList = sqlFileInfoList;
    }

    public void setSupportBreakpoint(boolean supportBreakpoint) {
        isSupportBreakpoint = supportBreakpoint;
    }

    /**
     * 根据路径创建文件夹
     *
     */
    private boolean isFolderExist() {
        boolean ret = false;
        try {
            File pathFile = new File(TEMP_FILEPATH);
            if (pathFile.exists() || pathFile.mkdirs()) {
                ret = true;
            }
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "isFolderExist-e: ", e);
        }
        return ret;
    }

    /**
     * 保存fileInfo文件信息到数据库
     */
    private void saveDownloadInfo() {
        // Without breakpoint support nothing reaches the database, so status changes made before
        // calling this stay in memory only.
        if (isSupportBreakpoint) {
            sqlDownloadInfo.setDownloadedSize(fileDownloadSize);
            sqlDownloadInfo.setTotalSize(fileTotalSize);
            try {
                downLoadDBHelperDaoImp.updateCourseWare(userID, sqlDownloadInfo);
            } catch (Exception e) {
                // The second update with the error status is outside the try, so if it also
                // throws, the exception leaves this method.
                sqlDownloadInfo.setStatus(DownloadStatus.DownloadState.STATE_ERROR);
                downLoadDBHelperDaoImp.updateCourseWare(userID, sqlDownloadInfo);
                handler.sendEmptyMessage(MSG_TASK_ERROR);
                CourseLogUtil.e(TAG, "saveDownloadInfo-e: ", e);
            }
        }
    }

    /**
     * 下载启动的通知
     */
    private void startNotice() {
        if (!listenerMap.isEmpty()) {
            for (NativeDownloadListener tempListener : listenerMap.values()) {
                if (getSqlFileInfoList() != null) {
                    for (int i = 0; i < getSqlFileInfoList().size(); i++) {
                        getSqlFileInfoList().get(i).setStatus(DownloadStatus.DownloadState.STATE_START);
                    }
                    tempListener.onStart(getSQLDownLoadInfo().getKngUrl(), getSqlFileInfoList());
                }
            }
        }
    }

    /**
     * 回调监听器，通知更新下载进度
     */
    private void onProgressNotice() {
        if (!listenerMap.isEmpty()) {
            for (NativeDownloadListener tempListener : listenerMap.values()) {
                if (getSqlFileInfoList() != null) {
                    for (int i = 0; i < getSqlFileInfoList().size(); i++) {
                        getSqlFileInfoList().get(i).setStatus(DownloadStatus.DownloadState.STATE_START);
                    }
                    tempListener.onProgress(getSQLDownLoadInfo().getKngUrl(), getSqlFileInfoList(), isSupportBreakpoint);
                }
            }
        }
    }

    /**
     * 下载停止的通知
     */
    private void stopNotice() {
        // Without resume support the partial bytes cannot be reused, so the count restarts from
        // zero.
        if (!isSupportBreakpoint) {
            fileDownloadSize = 0;
        }

        if (!listenerMap.isEmpty()) {
            for (NativeDownloadListener tempListener : listenerMap.values()) {
                if (getSqlFileInfoList() != null) {
                    for (int i = 0; i < getSqlFileInfoList().size(); i++) {
                        getSqlFileInfoList().get(i).setStatus(DownloadStatus.DownloadState.STATE_STOP);
                    }
                    tempListener.onStop(getSQLDownLoadInfo().getKngUrl(), getSqlFileInfoList(), isSupportBreakpoint);
                }
            }
        }

        // Stopping also tells the queue listener to move on to the next task.
        if (downloadSuccessListener != null) {//停止也要移除
            downloadSuccessListener.onDownloadNextTask(sqlDownloadInfo.getKngUrl());
        }
    }

    /**
     * 下载失败的通知
     */
    private void errorNotice() {
        if (!listenerMap.isEmpty()) {
            for (NativeDownloadListener tempListener : listenerMap.values()) {
                if (getSqlFileInfoList() != null) {
                    for (int i = 0; i < getSqlFileInfoList().size(); i++) {
                        getSqlFileInfoList().get(i).setStatus(DownloadStatus.DownloadState.STATE_ERROR);
                    }
                    if (tempListener != null) {
                        tempListener.onError(getSQLDownLoadInfo().getKngUrl(), getSqlFileInfoList());
                    }
                }
            }
        }

        if (downloadSuccessListener != null) {//错误也要移除
            downloadSuccessListener.onDownloadNextTask(sqlDownloadInfo.getKngUrl());
        }
    }

    /**
     * 下载课件完成的通知
     */
    private void successNotice() {
        if (!listenerMap.isEmpty()) {
            for (NativeDownloadListener tempListener : listenerMap.values()) {
                tempListener.onSuccess(getSQLDownLoadInfo().getKngUrl(), getSqlFileInfoList());
            }
        }

        if (downloadSuccessListener != null) {
            downloadSuccessListener.onDownloadNextTask(sqlDownloadInfo.getKngUrl());
        }
    }

    /**
     * 把临时文件移动到课程缓存路径
     */
    public boolean renameFile() {
        // The target is filePath + fileName. An existing file there is deleted first because
        // File.renameTo can fail when the target exists.
        File oldFile = new File(sqlDownloadInfo.getFilePath() + sqlDownloadInfo.getFileName());
        if (oldFile.exists()) {
            oldFile.delete();
        }
        File outFile = new File(TEMP_FILEPATH + sqlDownloadInfo.getFileName());
        // The parent folder is filePath up to its last "/", e.g. "/a/b/c/" gives "/a/b/c".
        // filePath must contain a "/", or substring throws.
        String Path = sqlDownloadInfo.getFilePath().substring(0, sqlDownloadInfo.getFilePath().lastIndexOf("/"));
        File file = new File(Path);
        if (!file.exists()) file.mkdirs();
        return outFile.renameTo(oldFile);
    }

    /**
     * 线程，用来在下载地址下载文件
     */
    class DownloadRunnable implements Runnable {
        private AtomicBoolean isDownloading = new AtomicBoolean(false);
        /**
         * A progress update fires when the percentage grows by at least 2 points, or the byte
         * count by at least 102400 bytes, over the stored values.
         */
        private final static float PROGRESS_UPDATE_INTERVAL = 2;// 默认最小更新率，如果下载时更新值超过这个值就更新到UI上面
        private final static int FILESIZE_UPDATE_INTERVAL = 1024 * 100;// 默认最小更新大小，如果下载时更新值超过这个值就更新到数据库
        private HttpURLConnection urlConn;
        private URL url;
        private RandomAccessFile localFile;
        private InputStream inputStream;
        private int progress = -1;

        public DownloadRunnable() {
            isDownloading.set(true);
        }

        public void run() {
            // Each pass is one attempt. Success, stop or a non-resumable failure set downloadTimes
            // to maxDownloadTimes, and only a resumable failure increments it, so there are at
            // most 3 attempts.
            while (downloadTimes < maxDownloadTimes) {
                try {
                    // Everything is already on disk (e.g. 5000 of 5000 bytes), so the task is
                    // completed without a request. The total must be above 0 so that an unknown
                    // size (0 == 0) is not taken as done.
                    if (fileDownloadSize == fileTotalSize && fileTotalSize > 0) {
                        NativeDownloader.this.isDownloading = false;
                        Message msg = new Message();
                        msg.what = MSG_TASK_SUCCESS;
                        sqlDownloadInfo.setStatus(DownloadStatus.DownloadState.STATE_SUCCESS);
                        sqlDownloadInfo.setCurrentSize(String.valueOf(100));
                        saveDownloadInfo();
                        handler.sendMessage(msg);
                        downloadTimes = maxDownloadTimes;
                        downloadRunnable = null;
                        return;
                    } else {
                        url = new URL(sqlDownloadInfo.getKngUrl());
                        urlConn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
                        urlConn.setConnectTimeout(15 * 1000);
                        urlConn.setReadTimeout(15 * 1000);
                        // A size below 1 means unknown. initFileSize reads it from this connection
                        // and creates the temp file, and the download starts at byte 0.
                        if (fileTotalSize < 1) {
                            initFileSize();
                        } else {
                            // 如果文件已存在，则继续下载
                            if (new File(TEMP_FILEPATH + sqlDownloadInfo.getFileName()).exists()) {
                                localFile = new RandomAccessFile(TEMP_FILEPATH
                                        + sqlDownloadInfo.getFileName(), "rwd");
                                // Seeking to the saved count and requesting "bytes=N-" continues
                                // where the last attempt stopped, e.g. N=40960 resumes at the
                                // 40961st byte. "rwd" writes each update synchronously to storage.
                                localFile.seek(fileDownloadSize);
                                //设置剩余文件需要下载的大小
                                urlConn.setRequestProperty("Range", "bytes="
                                        + fileDownloadSize + "-");
                            } else {
                                //文件已被删除
                                fileTotalSize = 0;
                                // The temp file is gone, so both sizes are reset and saved before
                                // the size is fetched again and the file is recreated.
                                fileDownloadSize = 0;
                                saveDownloadInfo();
                                initFileSize();
                            }
                        }
                        inputStream = urlConn.getInputStream();
                        byte buf[] = new byte[1024 * 4];
                        int length;
                        // The flag is checked after each 4 KiB read, so a stop takes effect within
                        // one chunk, and the chunk just read is not written.
                        while ((length = inputStream.read(buf)) != -1 && isDownloading.get()) {
                            localFile.write(buf, 0, length);
                            fileDownloadSize += length;
                            // Whole percent, e.g. 30000 * 100 / 120000 = 25. The long arithmetic
                            // multiplies first, so small files keep their precision and large
                            // files do not overflow. An unknown total (0) gives 0.
                            int temp = fileTotalSize > 0 ? (int) (fileDownloadSize * 100 / fileTotalSize) : 0;
                            if (temp > progress) {
                                if (((temp - sqlDownloadInfo.getProgress() >= PROGRESS_UPDATE_INTERVAL) || (fileDownloadSize
                                        - sqlDownloadInfo.getDownloadedSize() >= FILESIZE_UPDATE_INTERVAL))) {
                                    handler.sendEmptyMessage(MSG_TASK_PROGRESS);
                                    sqlDownloadInfo.setCurrentSize(String.valueOf(temp));
                                    saveDownloadInfo();
                                }
                            }
                        }
                        // The loop also ends on a stop. A short file goes to afterException, which
                        // returns quietly when the flag is cleared. With an unknown total (0) only
                        // the end of the stream, not a stop, completes the file.
                        if (fileTotalSize > 0 ? fileDownloadSize >= fileTotalSize : isDownloading.get()) {
                            afterDownloadComplete();
                        } else {
                            afterException();
                        }
                        // After a pass that reached the read loop, the loop always ends. Retries
                        // come only from the catch block, where afterException may leave
                        // downloadTimes below the maximum.
                        downloadTimes = maxDownloadTimes;
                    }
                } catch (Exception e) {
                    afterException();
                    CourseLogUtil.e(TAG, "DownloadRunnable-e1: ", e);
                } finally {
                    // Closing in finally means every retry opens a fresh connection and file
                    // handle.
                    closeUrlConn();
                    closeInputStream();
                    closeFile();
                }
            }
        }

        private void afterDownloadComplete() {
            // Image files stay plain. Other files are encrypted in place in the temp folder and
            // marked encrypted before they are moved.
            if(!sqlDownloadInfo.getFileName().endsWith("jpg")
                    &&!sqlDownloadInfo.getFileName().endsWith("png")
                    &&!sqlDownloadInfo.getFileName().endsWith("bmp")
                    &&!sqlDownloadInfo.getFileName().endsWith("gif")  ) {
                FileEnDecryptManager fileEnDecryptManager = FileEnDecryptManager.getInstance();
                fileEnDecryptManager.InitEncrypt(TEMP_FILEPATH + sqlDownloadInfo.getFileName());
                DownLoadLogic.getIns().saveDBencry(userID,sqlDownloadInfo.getKngUrl());
                sqlDownloadInfo.setEnc(true);
            }
            if (renameFile()) {
                sqlDownloadInfo.setProgress(100);
                sqlDownloadInfo.setStatus(DownloadStatus.DownloadState.STATE_SUCCESS);
                saveDownloadInfo();
                handler.sendEmptyMessage(MSG_TASK_SUCCESS);
            } else {
                //删除文件
                File outFile = new File(TEMP_FILEPATH + sqlDownloadInfo.getFileName());
                outFile.delete();
                sqlDownloadInfo.setStatus(DownloadStatus.DownloadState.STATE_ERROR);
                saveDownloadInfo();
                handler.sendEmptyMessage(MSG_TASK_ERROR);
            }
            downloadRunnable = null;
            NativeDownloader.this.isDownloading = false;
        }

        private void closeUrlConn() {
            try {
                if (urlConn != null) {
                    urlConn.disconnect();
                }
            } catch (Exception e) {
                CourseLogUtil.e(TAG, "closeUrlConn-e2: ", e);
            }
        }

        private void closeInputStream() {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                CourseLogUtil.e(TAG, "closeInputStream-e3: ", e);
            }
        }

        private void closeFile() {
            try {
                if (localFile != null) {
                    localFile.close();
                }
            } catch (Exception e) {
                CourseLogUtil.e(TAG, "closeFile-e4: ", e);
            }
        }

        private void afterException() {
            // A stop was requested: end the loop without an error, because stopDownload has
            // already reported the stop.
            if (!isDownloading.get()) {
                downloadTimes = maxDownloadTimes;
                return;
            }
            // Resumable: the downloaded bytes are kept and the pass is retried until the third
            // failure.
            if (isSupportBreakpoint) {
                downloadTimes++;
                if (downloadTimes < maxDownloadTimes) return;
                if (fileTotalSize > 0) {
                    saveDownloadInfo();
                }
                pool.remove(downloadRunnable);
                downloadRunnable = null;
                NativeDownloader.this.isDownloading = false;
                sqlDownloadInfo.setStatus(DownloadStatus.DownloadState.STATE_ERROR);
                saveDownloadInfo();
                handler.sendEmptyMessage(MSG_TASK_ERROR);
            } else {
                // Not resumable: one attempt only, and the downloaded bytes are discarded.
                fileDownloadSize = 0;
                downloadTimes = maxDownloadTimes;
                NativeDownloader.this.isDownloading = false;
                downloadRunnable = null;
                sqlDownloadInfo.setStatus(DownloadStatus.DownloadState.STATE_ERROR);
                saveDownloadInfo();
                handler.sendEmptyMessage(MSG_TASK_ERROR);

            }
        }

        //暂停下载
        public void stopDownload() {
            // The flag and counter are set before the status check, so run() exits even for a
            // completed task.
            isDownloading.set(false);
            downloadTimes = maxDownloadTimes;
            // A completed task keeps its status and sends no stop message.
            if (sqlDownloadInfo.getStatus() == DownloadStatus.DownloadState.STATE_SUCCESS) return;
            sqlDownloadInfo.setStatus(DownloadStatus.DownloadState.STATE_STOP);
            if (fileTotalSize > 0) {
                saveDownloadInfo();
            }
            handler.sendEmptyMessage(MSG_TASK_STOP);
        }

        /**
         * 下载文件信息,计算是否有写入权限和存储空间够不够存储当前文件
         */
        private void initFileSize() {
            // HttpURLConnection.getContentLength returns -1 when the length is unknown or larger
            // than Integer.MAX_VALUE. In that case the temp file is still opened, but fileTotalSize
            // stays 0 and only the 10 MiB minimum below is checked.
            long fileSize = Math.max(urlConn.getContentLength(), 0);
            long sdCardSize = SDCardUtil.getAvailableBytesForSDCard();
            long minSDCardSize = 10 * 1024 * 1024;
            // At least 10485760 bytes (10 MiB) must be free, plus room for the whole file.
            if (sdCardSize < minSDCardSize || fileSize > sdCardSize) {
                handler.sendEmptyMessage(MSG_TASK_ERROR);
                return;
            }
            isFolderExist();
            try {
                localFile = new RandomAccessFile(TEMP_FILEPATH + sqlDownloadInfo.getFileName(), "rwd");
                // Reserving the full length up front keeps later seeks inside the file.
                if (fileSize > 0) localFile.setLength(fileSize);
            } catch (FileNotFoundException e) {
                CourseLogUtil.e(TAG, "initFileSize: ", e);
            } catch (IOException e) {
                CourseLogUtil.e(TAG, "initFileSize: ", e);
            }
            sqlDownloadInfo.setTotalSize(fileSize);
            fileTotalSize = fileSize;
            fileDownloadSize = 0;

            // After a stop, saving is skipped because stopDownload has already saved.
            if (isDownloading.get()) {
                saveDownloadInfo();
            }
        }
    }

    /**
     * handler，用来处理消息
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == MSG_TASK_START) {
                startNotice();
            } else if (msg.what == MSG_TASK_STOP) {
                stopNotice();
            } else if (msg.what == MSG_TASK_PROGRESS) {
                onProgressNotice();
            } else if (msg.what == MSG_TASK_ERROR) {
                errorNotice();
            } else if (msg.what == MSG_TASK_SUCCESS) {
                successNotice();
            }
        }
    };
}
