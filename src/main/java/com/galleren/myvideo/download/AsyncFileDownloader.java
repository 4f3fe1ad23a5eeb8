package com.galleren.myvideo.download;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.galleren.myvideo.download.model.DownloadException;
import com.galleren.myvideo.traffic.TrafficUtil;
import com.galleren.myvideo.util.FileAccess;
import com.zalterix.sdk.course.download.utils.FileEnDecryptManager;
import com.galleren.myvideo.util.FileUtil;
import com.galleren.myvideo.util.NetworkUtil;
import com.zalterix.sdk.course.download.utils.SDCardUtil;
import com.zalterix.sdk.check.constant.ConstantsData;
import io.bravitra.starfish.common.log.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.apache.http.conn.ConnectTimeoutException;

public class AsyncFileDownloader extends AsyncTask<Void, Long, Void> {
    public static final String TAG = AsyncFileDownloader.class.getSimpleName();

    private Context mContext = null;

    // 要下载的文件url
    private String mUrl = "";

    // 当前已下载的文件大小，包括本次下载的，和以前下载过的
    private long mDownloadedSize = 0;
    // 下载文件的总大小
    private long mTotalFileSize = 0;

    private DownloadStatusListener mStatusListener;

    private boolean mIsInterrupted = false;

    /** 保存下载百分比 **/
    private float mCurrentPercent = 0;

    /** 最后一次更新UI界面时的百分比 **/
    private float mLastReportedPercent = 0;

    /** 最后一次更新UI界面时保存的下载文件大小 **/
    private long mLastReportedFileSize = 0;

    /** 进度条更新间隔 **/
    private static final float PROGRESS_UPDATE_INTERVAL = 0.5f;
    private static final int READ_TIMEOUT = 30 * 1000;
    private static final int CONNECT_TIME_OUT = 30 * 1000;

    /** 文件大小的变化频率(每100KB反馈到进度条上) **/
    private static final int FILESIZE_UPDATE_INTERVAL = 100 * 1024;

    public static interface DownloadStatusListener {
        public void onStart(String url);

        public void onStop(String url);

        public void onError(String url, DownloadException e);

        public void onFinish(String url);

        public void updateProgress(String url, long downloadSize, long fileSize);

        public void updateTotalSize(String url, long fileSize);

    }

    /**
     * 构造方法
     * 
     * @param context
     * @param url
     * @param listener
     */
    public AsyncFileDownloader(Context context, String url, DownloadStatusListener listener) {
        mContext = context;
        mUrl = url;
        mStatusListener = listener;

        DownloadFileUtil.createDownloadFolders();
    }

    public boolean getInterrupt() {
        return mIsInterrupted;
    }

    public void setInterrupt(boolean isInterrupt) {
        mIsInterrupted = isInterrupt;
    }

    public void setStateListener(DownloadStatusListener l) {
        mStatusListener = l;
    }

    private void checkToPublishProgress() {
        // Percent of the whole file, including bytes from earlier sessions. With 0 total size this
        // divides by zero, but it is only called after mTotalFileSize has been set from a positive
        // content length.
        mCurrentPercent = (float) (mDownloadedSize * 1d / mTotalFileSize * 100);

        // Reports on the first call, or once progress grows by more than 0.5 percent or more than
        // 100 KB since the last report. This throttles listener calls to a few hundred per file
        // instead of one per 1 KB read.
        if (mLastReportedPercent == 0
                || mCurrentPercent - mLastReportedPercent > PROGRESS_UPDATE_INTERVAL
                || mDownloadedSize - mLastReportedFileSize > FILESIZE_UPDATE_INTERVAL) {
            mLastReportedPercent = mCurrentPercent;
            mLastReportedFileSize = mDownloadedSize;

            if (mStatusListener != null) {
                mStatusListener.updateProgress(mUrl, mDownloadedSize, mTotalFileSize);
            }
        }
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Start downloading file
     */
    private void startDownload() {
        Logger.i(TAG, "--> startDownload()");

        if (mStatusListener != null) {
            mStatusListener.onStart(mUrl);
        }

        String fileName = DownloadFileUtil.getDownloadFileNameByUrl(mUrl);
        String folderDir = ConstantsData.DEFAULT_VIDEO_FOLDER;
        String filePath = folderDir + fileName;
        Logger.d(TAG, "folderDir = " + folderDir + "\nfileName = " + fileName + "\nfilePath = " + filePath);
        File folder = new File(folderDir);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        File file = new File(folderDir, fileName);
        // Any existing file is deleted and recreated empty, so mDownloadedSize below is always 0
        // here. The resume Range header and the isFileDownloaded check therefore always start from
        // zero.
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        mDownloadedSize = file.length();

        if (isFileDownloaded(mDownloadedSize)) {
            if (mStatusListener != null) {
                mStatusListener.onFinish(mUrl);
            }
        } else {
            InputStream input = null;
            FileAccess fileAccess = null;
            HttpURLConnection httpConnection = null;
            try {
                httpConnection = createConnection(mUrl);

                // Asks the server for the bytes from mDownloadedSize onward. For example, 2048
                // gives "bytes=2048-".
                String sProperty = "bytes=" + mDownloadedSize + "-";
                httpConnection.setRequestProperty("RANGE", sProperty);

                int status = httpConnection.getResponseCode();
                // 416 means the requested range is not satisfiable. The partial file is dropped
                // and a fresh connection is made without a Range header, so the download continues
                // from byte 0.
                if (status == 416) {
                    FileUtil.deleteFile(file);
                    httpConnection.disconnect();

                    mDownloadedSize = 0;
                    // 416表示使用的Range 错误，有可能之前的文件发生了错误，将已经下载的文件删除掉 客户端需要重新开始下载
                    httpConnection = createConnection(mUrl);
                } else if (status == 404) {
                    onError(8);
                    return;
                } else if (status == 200 || status == 206) {

                } else {
                    onError(256);
                    return;
                }
                Log.i("TAG", "---222-mUrl- : " + mUrl);
                // getContentLength returns -1 when the length is unknown or too large for an int.
                // Such responses are rejected with error 256 rather than downloaded without a
                // total.
                long fileSize = httpConnection.getContentLength();
                if (fileSize <= 0) {
                    onError(256);
                    return;
                }

                // For a 206 response the content length covers only the remaining bytes, so the
                // earlier part is added. For example, 2048 already saved plus 8192 sent gives
                // 10240.
                mTotalFileSize = mDownloadedSize + fileSize;

                long lSDCardAvailableSize = SDCardUtil.getAvailableBytesForSDCard();
                long lMinSDCardSize4DownloadProgram = DownloadFileUtil.MIN_SDCARD_SPACE_4_DOWNLOAD_PROGRAM;

                // Fails with error 9 if free space is under the 10 MB floor, or under the whole
                // file size. The whole file size is checked rather than just the remaining bytes.
                if (lSDCardAvailableSize < lMinSDCardSize4DownloadProgram
                        || mTotalFileSize > lSDCardAvailableSize) {
                    // 保证有足够的空间下载课程文件
                    onError(9);
                    return;
                }

                Log.i("TAG", "---333-mTotalFileSize- : " + mTotalFileSize);

                if (mStatusListener != null) {
                    mStatusListener.updateTotalSize(mUrl, mTotalFileSize);
                }

                input = httpConnection.getInputStream();
                fileAccess = new FileAccess(folderDir, fileName, mDownloadedSize);

                byte buffer[] = new byte[1024];
                int size = 0;
                try {
                    // The loop stops at end of stream, when the expected total is reached, or when
                    // interrupt() is called. onFinish below is called only after completion.
                    while ((size = input.read(buffer, 0, 1024)) > 0 && mDownloadedSize < mTotalFileSize
                            && !getInterrupt()) {
                        // 文件在下载过程中被删除时重新开始下载
                        if (!FileUtil.isFileExist(filePath)) {
                            doInBackground();
                            return;
                        }

                        // The progress counter advances by what FileAccess reports as written, not
                        // by what was read.
                        mDownloadedSize += fileAccess.write(buffer, 0, size);

                        checkToPublishProgress();
                    }

                    if (getInterrupt()) {
                        if (mStatusListener != null) {
                            mStatusListener.onStop(mUrl);
                        }
                    } else if (mDownloadedSize < mTotalFileSize) {
                        onError(256);
                    } else {
                        if (mStatusListener != null) {
                            mStatusListener.onFinish(mUrl);
                        }
                        // 初始化数据
                        FileEnDecryptManager.getInstance().InitEncrypt(filePath);
                    }

                } catch (ConnectTimeoutException e) {
                    onError(6);
                    e.printStackTrace();
                } catch (SocketTimeoutException e) {
                    onError(7);
                    e.printStackTrace();
                } catch (Exception e) {
                    // Any other failure is reported as 3 when there is no network, otherwise as
                    // 256.
                    if (NetworkUtil.isNetworkAvailable(mContext)) {
                        onError(256);
                    } else {
                        onError(3);
                    }
                    e.printStackTrace();
                }
            } catch (ConnectTimeoutException e) {
                onError(6);
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                onError(7);
                e.printStackTrace();
            } catch (Exception e) {
                if (NetworkUtil.isNetworkAvailable(mContext)) {
                    onError(256);
                } else {
                    onError(3);
                }
                e.printStackTrace();
            } finally {
                try {
                    if (input != null) {
                        input.close();
                    }
                    if (fileAccess != null) {
                        fileAccess.stop();
                    }
                    if (httpConnection != null) {
                        httpConnection.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    private HttpURLConnection createConnection(String sUrl) throws IOException {
        URL url = new URL(sUrl);
        HttpURLConnection conn = null;

        // 如果存在联通代理则需要做特殊处理。
        if (TrafficUtil.getUnicomProxyAvailable(mContext)) {
            conn = TrafficUtil.getUnicomProxyConnection(mContext, url);
        } else {
            conn = (HttpURLConnection) url.openConnection();
        }

        conn.setConnectTimeout(AsyncFileDownloader.CONNECT_TIME_OUT);
        conn.setReadTimeout(AsyncFileDownloader.READ_TIMEOUT);
        conn.setRequestProperty("User-Agent", "NetFox");
        // Identity encoding keeps the content length equal to the bytes written, which the size
        // checks and Range offsets depend on.
        conn.setRequestProperty("Accept-Encoding", "identity");
        return conn;
    }

    /**
     * Returns true only when a non-empty local file has exactly the server's content length. Any
     * connection failure counts as not downloaded.
     */
    private boolean isFileDownloaded(long saveFileSize) {
        boolean bResult = false;
        if (saveFileSize > 0) {
            HttpURLConnection httpConnection = null;
            try {
                httpConnection = createConnection(mUrl);
                long fileSize = httpConnection.getContentLength();

                if (saveFileSize == fileSize) {
                    bResult = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (httpConnection != null) {
                    httpConnection.disconnect();
                }
            }

        }

        return bResult;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        if (mContext == null) {
            onError(2);
        } else if (TextUtils.isEmpty(mUrl)) {
            onError(1);
        } else {
            // Called for its side effect before the static writable check below.
            SDCardUtil.getInstance(mContext);
            if (!SDCardUtil.isSDcardWritable()) {
                onError(5);
            } else if (!NetworkUtil.isNetworkAvailable(mContext)) {
                onError(3);
            } else {
                startDownload();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    private void onError(int errorCode) {
        if (mStatusListener != null) {
            DownloadException e = new DownloadException(errorCode);
            mStatusListener.onError(mUrl, e);
        }
    }

    /**
     * Only sets the flag, which the read loop checks once per 1 KB chunk. The task is not
     * cancelled.
     */
    public void interrupt() {
        setInterrupt(true);
    }
}
