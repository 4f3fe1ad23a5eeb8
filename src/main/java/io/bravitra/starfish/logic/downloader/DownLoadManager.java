package io.bravitra.starfish.logic.downloader;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.bravitra.bfs.client.DownloadCallback;
import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.logic.client.okhttp.OkHttpUtils;
import io.bravitra.starfish.logic.config.FileSystem;
import io.bravitra.starfish.logic.model.message.conversation.MediaMessage;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;

import okhttp3.Response;

/**
 * 从文件服务器下载文件管理类
 */
@NBSInstrumented
public class DownLoadManager {
    /**
     * Log tag shared by every message from this class.
     */
    static final String TAG = DownLoadManager.class.getSimpleName();
    private static LruCache<String, Bitmap> imageMemoryCache = null;
    private static DownLoadManager downLoadManager = null;

    public interface OnLoaderListener {
        void onStartLoader();

        void onProgressUpdated(double percent);

        void onSuccess();

        void onFailure();
    }


    public static DownLoadManager getInstance() {
        if (downLoadManager == null) {
            synchronized (DownLoadManager.class) {
                // double check
                if (downLoadManager == null) {
                    downLoadManager = new DownLoadManager();
                }
            }
        }
        return downLoadManager;
    }

    /**
     * Private so that getInstance is the only way to create the instance; the cache is built once,
     * when that instance is made.
     */
    private DownLoadManager() {
        //LruCache 内存缓存，超出容量时淘汰最近最少使用的对象。
        //用户缓存图片区域所需内存的最大范围，这里选定的是当前进程可用内存的1/4来作为图片缓存内存区域.
        long maxMemory = Runtime.getRuntime().maxMemory(); //Returns the maximum amount of memory that the Java virtual machine will attempt to use.
        // Example: with a 256 MB heap limit the cache holds up to 64 MB of bitmap pixels.
        int cacheSize = (int) (maxMemory / 4);

        imageMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {  //sizeOf返回的其实是byte单位的，所以我们必须定义单位。
                // Measures the cost in bytes so it matches the byte budget given to the cache.
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    //直接获取整个filename的路径，
    public void asyncLoadingAudioFile(final MediaMessage mediaMessage, OnLoaderListener onLoaderListener) {
        String audioPath = FileSystem.getAudioPath();
        String fileFullPath = audioPath + mediaMessage.getName();
        // Rejects a message name such as "../x" that would resolve outside the audio folder once
        // the path is made canonical.
        if (!isInsideFolder(audioPath, fileFullPath)) {
            Logger.e(TAG, "audio file path is outside the audio folder: " + fileFullPath);
            onLoaderListener.onFailure();
            return;
        }
        asyncLoadingFile(mediaMessage.getUrl(), fileFullPath, mediaMessage.getSize(), onLoaderListener);
    }

    private static boolean isInsideFolder(String folder, String path) {
        try {
            // An empty or null folder is treated as the current directory.
            File base = new File(folder == null || folder.isEmpty() ? "." : folder).getCanonicalFile();
            File target = new File(path).getCanonicalFile();
            String basePath = base.getPath();
            // The trailing separator stops a sibling folder such as "audio2" from passing as being
            // inside "audio".
            if (!basePath.endsWith(File.separator)) {
                basePath += File.separator;
            }
            return target.getPath().startsWith(basePath);
        } catch (IOException e) {
            Logger.logException(e);
            return false;
        }
    }

    /**
     * Returns false at once when neither mobile data nor wifi is connected; otherwise it blocks
     * the calling thread for up to six attempts, each failure followed by a one second pause.
     */
    public boolean syncLoadingHttpFile(String url, String targetPath, HashMap<String, String> header) {
        if(!(IMLibManager.getIsGPRSConnected() ||IMLibManager.getIsWifiConnected())){
            return false;
        }

        boolean isSuccess;
        RandomAccessFile randomAccessFile = null;
        BufferedInputStream inputStream = null;
        int retryNum = 0;

        while (retryNum < 6) {
            try {
                Logger.v(TAG, "load file from url:" + url + ", destPath:" + targetPath);
                Response response = OkHttpUtils.get().url(url).headers(header).build().execute();

                // A non-success status is turned into an exception so that it goes through the
                // same retry path as network errors.
                if (response.isSuccessful() == false) {
                    throw new Exception("status code is not right:");
                }

                inputStream = new BufferedInputStream(response.body().byteStream());
                File targetFile = new File(targetPath);
                // Mode "rwd" writes the content to the device on each write. The file is emptied
                // before writing from offset 0, so a longer old file leaves no old tail.
                randomAccessFile = new RandomAccessFile(targetFile, "rwd");
                randomAccessFile.setLength(0);
                int len;
                byte[] buff = new byte[1 * 1024];
                while ((len = inputStream.read(buff)) > 0) {
                    randomAccessFile.write(buff, 0, len);
                }
                randomAccessFile.close();
                inputStream.close();
                isSuccess = true;
                return isSuccess;

            } catch (Exception exception) {
                retryNum++;
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    Logger.logException(e);
                }
                Logger.e(TAG, "load File from net Sync error!" + exception.getMessage());

            } finally {
                try {
                    if (randomAccessFile != null) {
                        randomAccessFile.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        }
        return false;
    }

    /**
     * 从文件服务器加载文件
     *
     * @param url              加载文件的完整地址（完全路径）
     * @param fileFullPath     要保存文件的完整名称
     * @param targetLength     目标文件大小
     */
    public void asyncLoadingFile(final String url, final String fileFullPath, final long targetLength, final OnLoaderListener onLoaderListener) {
        final File file = new File(fileFullPath);
        Log.i(TAG, "filename: " + file.getName() + " fileSize:" + file.length() + " targetLength:" + targetLength);

        onLoaderListener.onStartLoader();
        NBSAsyncTaskInstrumentation.execute(new AsyncTask<Void, Integer, Boolean>() {
            BufferedInputStream bis = null;
            RandomAccessFile randomAccessFile = null; // 随机访问文件

            @Override
            //作为线程执行入口， 首先调用onPreExecute， 再调用doInBackground
            protected Boolean doInBackground(Void... params) {
                int retryNum = 0;
                while (retryNum < 3) {
                    try {
                        long seek = file.length();
                        //当文件完成时，或当前文件大于或等于目标文件（断点续传后半截）
                        if (file.exists() && seek >= targetLength) {
                            return true;
                        }
                        //开通下载通道
                        BlockDownloadTask blockDownloadTask = new BlockDownloadTask();
                        // Example: "/sdcard/audio/a.amr" gives "a.amr".
                        String filename = fileFullPath.substring(fileFullPath.lastIndexOf('/') + 1); //超快动态连接无法设置, 所以本地名称需要设置
                        blockDownloadTask.open(url, file.getName() == null ? filename : file.getName(), 0L);
                        bis = new BufferedInputStream(blockDownloadTask.create(new DownloadCallback() {
                            @Override
                            public void onProgressUpdated(double percent) {
                                // The percentage is truncated to an int before it reaches the
                                // listener.
                                publishProgress((int) percent);
                            }
                        }));
                        randomAccessFile = new RandomAccessFile(file, "rw");
                        //跳过上次完成度seek
                        long skipped = 0;
                        while (skipped < seek) {
                            long n = bis.skip(seek - skipped);
                            if (n <= 0) {
                                break;
                            }
                            skipped += n;
                        }
                        randomAccessFile.seek(skipped);
                        int len;
                        byte[] buff = new byte[1 * 1024];
                        while ((len = bis.read(buff)) > 0) {
                            randomAccessFile.write(buff, 0, len);
                        }
                        randomAccessFile.close();
                        bis.close();

                        // A download that ends short of targetLength without an exception also
                        // counts toward the limit of attempts.
                        if (targetLength == file.length()) {
                            return true;
                        }
                        retryNum++;
                    } catch (Exception exception) {
                        // Exceptions count toward the limit of three attempts.
                        retryNum++;
                        try {
                            Thread.sleep(1000);
                        } catch (Exception e) {
                            Logger.logException(e);
                        }
                        Logger.e(TAG, "load File from net error!" + exception.getMessage());

                    } finally {
                        try {
                            if (randomAccessFile != null) {
                                randomAccessFile.close();
                            }
                            if (bis != null) {
                                bis.close();
                            }
                        } catch (Exception e) {
                            Logger.logException(e);
                        }
                    }
                }
                return false;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                onLoaderListener.onProgressUpdated(values[0]);
            }

            @Override
            protected void onPostExecute(Boolean isSuccess) {
                if (isSuccess) {
                    onLoaderListener.onSuccess();
                } else {
                    onLoaderListener.onFailure();
                }
            }
        }, new Void[0]);
    }
}
