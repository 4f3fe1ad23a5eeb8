/*
 * Downloads an APK over HTTP on one background thread, reporting progress, completion,
 * cancellation and failures to a listener. download stores the bean and listener, clears any
 * earlier redirect, builds a fresh timeout checker and queues the shared runnable.
 * continueDownLoad queues the same runnable again. The run then resumes, because the length of the
 * partial file on disk becomes the Range start. cancel only sets a flag that the read loop polls.
 * Redirects are followed by a recursive call that reads the resolved target from redirectUrl.
 */
package com.zenletix.module.update.manager;

import com.zenletix.module.update.base.BaseHttpDownloadManager;
import com.zenletix.module.update.bean.AppUpgradeBean;
import com.zenletix.module.update.listener.OnDownloadListener;
import com.zenletix.module.update.utils.DownLoadTimeTaskUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @Description: 下载管理器实现类，负责处理下载过程
 */
public class HttpDownloadManager extends BaseHttpDownloadManager implements DownLoadTimeTaskUtils.OnCheckTimeResultCallBack {
    private static final String TAG = "HttpDownloadManager";
    /**
     * 是否终止下载，true：工作线程终止并退出，false：正常
     */
    private boolean shutdown = false;
    /**
     * Receives every callback from the worker thread and from the timeout checker.
     */
    private OnDownloadListener listener;
    /**
     * A single worker, so queued download runs execute one after another, never concurrently.
     */
    private ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    private AppUpgradeBean appUpgradeBean;
    /**
     * Recreated on each download; started just before the read loop and stopped on every exit
     * path.
     */
    private DownLoadTimeTaskUtils downLoadTimeTaskUtils;
    /**
     * 重定向后的下载地址
     */
    private String redirectUrl;

    @Override
    public void download(AppUpgradeBean appUpgradeBean, final OnDownloadListener listener) {
        Log.e(appUpgradeBean.getApkName()+":"+appUpgradeBean.getApkUrl());
        this.appUpgradeBean = appUpgradeBean;
        this.listener = listener;
        // Cleared so a new download starts at the bean's URL rather than at a redirect target left
        // from the previous one.
        this.redirectUrl = null;
        //创建下载超时检查器
        downLoadTimeTaskUtils = new DownLoadTimeTaskUtils(this);
        downLoadTimeTaskUtils.setAppUpgradeBean(appUpgradeBean);
        downLoadTimeTaskUtils.setCheckFileTime(5);
        // The download runs off the caller's thread, so this method returns at once.
        singleThreadExecutor.execute(runnable);
    }

    @Override
    public void continueDownLoad() {
        // Clears a pending cancel, so the resumed loop is not stopped on its first pass.
        if (shutdown){
            shutdown = false;
        }
        if (singleThreadExecutor != null){
            singleThreadExecutor.execute(runnable);
        }
    }

    @Override
    public void cancel() {
        // The worker sees this after its current read, resets the flag itself, and calls
        // listener.cancel.
        shutdown = true;
    }

    @Override
    public void release() {
        listener = null;
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            downLoadFile();
        }
    };

    /**
     * 下载过程 - 最核心
     */
    private void downLoadFile() {
        InputStream is = null;
        HttpURLConnection connection = null;
        long total = 0;
        //文件输出流
        FileOutputStream fos = null;
        try {
            //通知开始下载
            listener.start();
            // On a recursive call after a redirect, the resolved Location is fetched instead of
            // the original URL.
            String apkUrl = redirectUrl != null ? redirectUrl : appUpgradeBean.getApkUrl();
            URL url = new URL(apkUrl);
            connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            connection.setRequestMethod("GET");
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            // Asks for an uncompressed body, so that Content-Length counts raw bytes and can be
            // added to the size already on disk.
            connection.setRequestProperty("Accept-Encoding","identity");
            //判断文件是否已存在
            File file = new File(appUpgradeBean.getDownloadPath(), appUpgradeBean.getApkName());
            if (file.exists()) {
                //表示已经下载部分，断点续传 ，开始下载位置，结束下载位置
                total = file.length();
                // Example: with 300000 bytes already saved, this sends "bytes=300000-", and the
                // server returns only the rest.
                connection.setRequestProperty("Range", "bytes=" + file.length() + "-");
            }
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL) {
                // A 200 means the server ignored the Range and sent the whole file, so counting
                // restarts at zero.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    total = 0;
                }

                //计算文件大小
                long length = connection.getContentLength();
                Log.d("当前文件还剩长度：" + length);
                // For a 206, Content-Length covers only the remaining bytes. With 700000 remaining
                // and 300000 on disk, the full size is 1000000.
                length = length + total;

                is = connection.getInputStream();
                // The file is appended only for a 206; a 200 overwrites it from the start.
                fos = new FileOutputStream(file, responseCode == HttpURLConnection.HTTP_PARTIAL);
                byte buffer[] = new byte[2048];
                //读取用了多少
                int len = 0;
                downLoadTimeTaskUtils.start();
                // The flag is checked after each read, so a buffer read just as cancel is set is
                // dropped, not written.
                while ((len = is.read(buffer)) != -1 && !shutdown) {
                    fos.write(buffer, 0, len);
                    total += len;
                    //计算文件百分比长度
                    Log.d("文件长度:" + length + "/已下载:" + total + "= 百分比:" + (total * 100f / length));
                    listener.downloading((int) length, (int) total);
                }
                if (shutdown){
                    // Reset here so that a later continueDownLoad runs normally.
                    shutdown = false;
                    downLoadTimeTaskUtils.stop();
                    connection.disconnect();//关掉连接通道
                    listener.cancel();
                }else {
                    downLoadTimeTaskUtils.stop();
                    connection.disconnect();//关掉连接通道
                    listener.done(file);//完成后执行这个操作
                }
            }else if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM || connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                //重定向问题
                String webUrl = connection.getHeaderField("Location");
                connection.disconnect();
                Log.d("downLoadFile: 当前地址是重定向Url，定向后的地址：" + webUrl);
                redirectUrl = new URL(url, webUrl).toString();
                // Runs on the same worker thread. It calls start again and reuses the partial file
                // and the Range logic.
                downLoadFile();
            }else{
                downLoadTimeTaskUtils.stop();
                connection.disconnect();
                listener.error(new SocketTimeoutException("下载失败：Http ResponseCode = "+connection.getResponseCode()),connection.getResponseCode());
            }
        } catch (Exception e) {
            Log.e("Exception:"+e.toString());
            try {
                downLoadTimeTaskUtils.stop();
                if (connection != null) {
                    connection.disconnect();
                }
                // The kind of failure is judged from the exception's text, covering unknown host,
                // refused connection, timeouts and socket errors.
                boolean networkError = e.toString().contains("java.net.UnknownHostException") || e.toString().contains("java.net.ConnectException")
                        || e.toString().contains("java.net.SocketTimeoutException") || e.toString().contains("java.net.SocketException");
                // The device's current network state decides whether a network failure is reported
                // or left for a later resume.
                CommitteeNetworkStatus netWork = NetWorkUtils.getInstance(AppManager.getAppManager()
                        .getNowContext()).nowNetStatus(AppManager.getAppManager().getNowContext());
                if (netWork != CommitteeNetworkStatus.OUTAGE && netWork != CommitteeNetworkStatus.NO_NETWORK &&
                        networkError) {
                    //网络异常
                    listener.error(e,connection.getResponseCode());
                } else if (!networkError) {
                    // A network error while offline stays silent: the app resumes the download
                    // (continueDownLoad) when the network returns.
                    listener.exception(e.toString());
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                Log.e(e1.getMessage());
            }
        }finally
        {
            // Both streams are closed on every path; flush pushes any buffered bytes to the file
            // before it is closed.
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("finally:" + ex.getMessage());
                // A failure while closing stops the run: the flag stays set until continueDownLoad
                // or the next loop exit clears it.
                shutdown = true;
                connection.disconnect();
                downLoadTimeTaskUtils.stop();
                listener.exception(ex.toString());
                Log.e(ex.getMessage());
            }
        }
    }

    @Override
    public void onCheckOver(boolean isError) {
        if (isError){
            listener.exception("校验文件失败");
            downLoadTimeTaskUtils.stop();
        }
    }
}
