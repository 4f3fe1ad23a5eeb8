package com.privalio.ui.chat.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.privalio.R;
import com.privalio.common.util.DialogUtil;
import com.privalio.common.util.DisplayUtil;
import com.privalio.common.util.FileIconUtil;
import com.privalio.common.util.ToastUtil;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.customize.CommonDialog;

import io.bravitra.bfs.client.BfsDownloader;
import io.bravitra.starfish.StarfishSDKApplication;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.UIThreadPool;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.config.ErrorConfig;
import io.bravitra.starfish.logic.config.FileSystem;
import io.bravitra.starfish.logic.eventbus.file.EventDownloadFile;
import io.bravitra.starfish.logic.model.json.FileBody;
import io.bravitra.starfish.logic.service.DownLoadService;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;

import uk.co.senab.photoview.PhotoView;

public class FilePreviewActivity extends ParentActivity
{
    // ===========================================================
    // Constants
    // ===========================================================
    public static final String EXTRA_FILE_BODY = "extra_file_body";

    /**
     * 图片小于此像素大小，则使用图片大小显示
     */
    private static final int SHOW_FULL_PIXEL_SIZE = 300;

    // ===========================================================
    // Methods
    // ===========================================================
    @Override
    public void initOnCreateObject(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_file_preview);
        initData();
        initView();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Metadata is fetched with a HEAD request only when the extra lacks a positive size or a
        // valid MIME type; otherwise the view is built directly from the extra.
        if (fileBody.size > 0 && CommonUtil.isValid(fileBody.mimeType))
        {
            updateView();
        }
        else
        {
            DialogUtil.showLoadingDialog(this, R.string.loading);
            getFileInfo(new AsyncCallback()
            {
                @Override
                public void onSuccess(String strJsonData)
                {
                    updateView();
                }

                @Override
                public void onFailure(int errorCode)
                {
                    showToast(getString(R.string.EC_CLIENT_GET_FILE_INFO_FAILED));
                    finish();
                }

                @Override
                public void onFinish()
                {
                    DialogUtil.dismissLoadingDialog();
                }

            });
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Leaving the screen stops any running download. The UI is then reset so the user can
        // start the download again.
        stop(null);
    }

    @Override
    protected void onDestroy()
    {
        // downLoadService is non-null only after onServiceConnected. If the bind never connected,
        // unbindService is skipped here.
        if (downLoadService != null)
        {
            unbindService(mServiceConnection);
        }

        super.onDestroy();
    }

    private void initData()
    {
        // fileBody is assumed to be non-null. Nearly every method dereferences it without
        // checking.
        fileBody = (FileBody) getIntent().getSerializableExtra(EXTRA_FILE_BODY);
    }

    private void initView()
    {
        setTitle(R.string.loading2);
        fileIconImageView = (ImageView) findViewById(R.id.file_preview_file_icon);
        fileNameTextView = (TextView) findViewById(R.id.file_preview_file_name);
        fileSizeTextView = (TextView) findViewById(R.id.file_preview_file_size);
        fileLayoutView = findViewById(R.id.file_preview_file_layout);
        imageLayoutView = findViewById(R.id.file_preview_image_layout);
        fileProgressLayoutView = findViewById(R.id.file_preview_file_progress_layout);
        fileProgressBar = (RoundCornerProgressBar) findViewById(R.id.file_preview_file_progressBar);
        fileProgressNumTextView = (TextView) findViewById(R.id.file_preview_file_progress_text_view);
        downloadCancelView = findViewById(R.id.download_cancel);
        fileOpenBtn = (Button) findViewById(R.id.file_preview_openfile_btn);
        imageDisplayPhotoView = (PhotoView) findViewById(R.id.file_preview_photo_view);
        imageLoadingProgressBar = (ProgressBar) findViewById(R.id.file_preview_loading);
    }

    private void updateView()
    {
        if (fileBody.isImageFile())
        {
            displayFileLayoutView(false);
            loadImage();
        }
        else
        {
            if (fileBody.isDir())
            {
                fileIconImageView.setImageResource(R.drawable.see_folder_icon);
            }
            else
            {
                fileIconImageView.setImageResource(FileIconUtil.getFileIconByMimeType(fileBody.mimeType));
            }

            fileNameTextView.setText(fileBody.name);
            fileSizeTextView.setText(FileUtils.byteCountToDisplaySize(fileBody.size));
            displayFileLayoutView(true);
            showOpenBtn(false);
            // Automatic download needs a network and no local record. Over a mobile connection,
            // the user is asked first before downloading.
            if (canAutoDownload())
            {
                if (StarfishSDKApplication.getIsWifiConnected())
                {
                    downloadFile();
                }
                else
                {
                    DialogUtil.showTwoBtnDialog(this, getString(R.string.TIP), getString(R.string.preview_net_warning),
                            "继续", "取消", new CommonDialog.IDialogClickCallBack()
                            {
                                @Override
                                public void onRightClick(Dialog dialog)
                                {
                                    finish();
                                    dialog.dismiss();
                                }

                                @Override
                                public void onLeftClick(Dialog dialog)
                                {
                                    downloadFile();
                                    showOpenBtn(false);
                                    dialog.dismiss();
                                }
                            });
                }
            }
            else
            {
                // Without a network, or with a local record, the user must tap to start the
                // download.
                showOpenBtn(true);
                fileOpenBtn.setText(R.string.start_download);
                // 开启下载
                fileOpenBtn.setOnClickListener(v ->
                {
                    // 下载
                    downloadFile();
                });
            }
        }
    }

    private void getFileInfo(AsyncCallback callback)
    {
        Job job = new Job()
        {
            @Override
            protected void run()
            {
                // This runs on the Job's worker thread. The session cookies from RESTClient are
                // attached so that the HEAD request is made as the logged-in user.
                DefaultHttpClient client = new DefaultHttpClient();
                client.setCookieStore(RESTClient.getCookieStore());
                HttpHead httpHead = new HttpHead(fileBody.url);
                HttpResponse httpResponse = null;
                try
                {
                    httpResponse = client.execute(httpHead);
                }
                catch (ClientProtocolException e)
                {
                    Logger.logException(e);
                }
                catch (IOException e)
                {
                    Logger.logException(e);
                }

                // A failed request leaves fileBody unchanged. onPostRun then decides success or
                // failure from whatever size and MIME type the extra already carried.
                if (httpResponse == null)
                    return;

                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
                {
                    try
                    {

                        if (httpResponse.containsHeader("Content-Type"))
                        {
                            fileBody.mimeType = httpResponse.getFirstHeader("Content-Type").getValue();
                        }
                        if (httpResponse.containsHeader("Content-Length"))
                        {
                            // A non-numeric Content-Length throws here and is caught below. Any
                            // Content-Type read just before it is kept.
                            fileBody.size = Long.parseLong(httpResponse.getFirstHeader("Content-Length").getValue());
                        }
                    }
                    catch (Exception e)
                    {
                        Logger.logException(e);
                    }
                }

            }

            @Override
            protected void onPostRun()
            {
                if (callback != null)
                {
                    // This accepts a size of zero, while onStart requires size > 0 to skip the
                    // fetch. A zero Content-Length therefore still counts as success here.
                    if (fileBody.size >= 0 && CommonUtil.isValid(fileBody.mimeType))
                    {
                        callback.onSuccess("");
                    }
                    else
                    {
                        // When the activity was recreated from saved state, onFailure is skipped,
                        // so the toast and finish() do not happen. onFinish still runs and
                        // dismisses the loading dialog.
                        if (isSavedInstanceState == false)
                            callback.onFailure(ErrorConfig.ErrorMessage.EC_UNKNOWN_ERROR.getErrorCode());
                    }
                    callback.onFinish();
                }
            }
        };

        UIThreadPool.submit(job);
    }

    /**
     * 有网络且本地没有下载记录时才自动下载
     */
    private boolean canAutoDownload()
    {

        if ((StarfishSDKApplication.getIsWifiConnected() == false)
                && (StarfishSDKApplication.getIsGPRSConnected() == false))
        {
            return false;
        }

        Properties localFileConf = getConfig();
        // No readable record file means nothing has been downloaded locally, so auto-download is
        // allowed.
        if (localFileConf == null)
        {
            return true;
        }

        // A local record counts as "already downloaded" only when both the complete and size keys
        // are present. Either key alone still allows auto-download.
        if (localFileConf.containsKey("complete") == true && localFileConf.containsKey("size") == true)
        {
            // The parsed values are discarded. A non-numeric value throws NumberFormatException
            // out of canAutoDownload and is not caught here.
            Integer.parseInt(localFileConf.getProperty("complete"));
            Integer.parseInt(localFileConf.getProperty("size"));
            return false;
        }

        return true;
    }

    private Properties getConfig()
    {
        // The record file is located from the file name alone, so two files with the same name
        // share one download record.
        String mFileName = FileSystem.getOfficeFilePath() + fileBody.name;
        String path = FileSystem.getIniPath();
        String confPath = BfsDownloader.getIniFileName(path, mFileName);
        InputStream inStream = null;
        Properties properties = new Properties();
        try
        {
            inStream = new FileInputStream(confPath);
            properties.load(inStream);
            return properties;
        }
        catch (IOException e)
        {
            Logger.logException(e);
        }
        finally
        {
            IOUtils.closeQuietly(inStream);
        }
        // Returns null both when the record file does not exist and when it cannot be read.
        return null;
    }

    private void loadImage()
    {
        ImageLoaderUtil.disPlay(fileBody.url, imageDisplayPhotoView, R.drawable.drawable_null,
                new MyImageLoadingListener());
    }

    private void downloadFile()
    {
        if ((StarfishSDKApplication.getIsGPRSConnected() == false)
                && (StarfishSDKApplication.getIsWifiConnected() == false))
        {
            showToast(getString(R.string.EC_CLIENT_NETWORK_UNAVAILABLE));
            return;
        }
        showOpenBtn(false);
        Logger.v(TAG, "[downloadFile] Intent DownLoadService");
        Intent intentService = new Intent(this, DownLoadService.class);
        // Binding gives a handle for pause, resume and stop. Starting the service as well keeps
        // the download running independently of this binding.
        bindService(intentService, mServiceConnection, BIND_AUTO_CREATE);
        // The extra is added after bindService. Only the Intent passed to startService carries the
        // file.
        intentService.putExtra(EXTRA_FILE_BODY, fileBody);
        startService(intentService);
    }

    public void pause(View view)
    {
        if (downLoadService != null)
            downLoadService.pauseDown(fileBody.url);
    }

    public void resume(View view)
    {
        if (downLoadService != null)
            downLoadService.resumeDown(fileBody.url);
    }

    public void stop(View view)
    {
        if (downLoadService != null)
            downLoadService.stopDown(fileBody.url);

        showOpenBtn(true);
        fileOpenBtn.setText(R.string.start_download);
        // 开启下载
        fileOpenBtn.setOnClickListener(v ->
        {
            // 下载
            downloadFile();
        });
    }

    /**
     * true shows the action button and hides the progress row and cancel control. false does the
     * reverse.
     */
    private void showOpenBtn(boolean isOpen)
    {
        if (isOpen)
        {
            fileOpenBtn.setVisibility(View.VISIBLE);
            fileProgressLayoutView.setVisibility(View.GONE);
            downloadCancelView.setVisibility(View.GONE);
        }
        else
        {
            fileOpenBtn.setVisibility(View.GONE);
            fileProgressLayoutView.setVisibility(View.VISIBLE);
            downloadCancelView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true shows the generic file layout. false shows the image viewer instead.
     */
    private void displayFileLayoutView(boolean isShow)
    {
        if (isShow)
        {
            fileLayoutView.setVisibility(View.VISIBLE);
            imageLayoutView.setVisibility(View.GONE);
        }
        else
        {
            fileLayoutView.setVisibility(View.GONE);
            imageLayoutView.setVisibility(View.VISIBLE);
        }
    }

    private class MyImageLoadingListener implements ImageLoadingListener
    {
        @Override
        public void onLoadingStarted(String imageUri, View view)
        {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason)
        {
            setTitle(R.string.file_preview);
            imageLoadingProgressBar.setVisibility(View.GONE);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
        {
            setTitle(R.string.file_preview);
            imageLoadingProgressBar.setVisibility(View.GONE);
            // Fit-center is applied only when the bitmap width is between 300 pixels and the
            // screen width. For example, on a 1080-pixel-wide screen, a 500-pixel-wide image is
            // fitted to center, while a 200-pixel or 1500-pixel image keeps the layout's scale
            // type.
            if (bitmap != null && bitmap.getWidth() >= SHOW_FULL_PIXEL_SIZE
                    && bitmap.getWidth() <= DisplayUtil.getScreenWidth(FilePreviewActivity.this))
            {
                imageDisplayPhotoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view)
        {
            setTitle(R.string.file_preview);
            imageLoadingProgressBar.setVisibility(View.GONE);
        }
    }

    private FileBody fileBody;
    private boolean isSavedInstanceState = false;
    private ImageView fileIconImageView;
    private TextView fileNameTextView;
    private TextView fileSizeTextView;
    private RoundCornerProgressBar fileProgressBar;
    private TextView fileProgressNumTextView;
    private Button fileOpenBtn;
    private PhotoView imageDisplayPhotoView;
    private View downloadCancelView;

    private View fileLayoutView;
    private View imageLayoutView;
    private View fileProgressLayoutView;
    private DownLoadService downLoadService;

    private ServiceConnection mServiceConnection = new ServiceConnection()
    {
        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            downLoadService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        {
            Logger.v(TAG, "[onServiceConnected] ");
            DownLoadService.ServiceBinder binder = (DownLoadService.ServiceBinder) service;
            downLoadService = binder.getService();
        }
    };

    private ProgressBar imageLoadingProgressBar;

    public void onEventMainThread(EventDownloadFile event)
    {
        // Events for other files are ignored. Files are matched by fileId, not by URL.
        if (event.fileBody == null || event.fileBody.fileId != fileBody.fileId)
        {
            return;
        }

        // State 1 means downloading, 2 means succeeded, and 3 means failed. Any other value is
        // ignored.
        switch (event.fileBody.downloadSate)
        {
            // 下载中
            case FileBody.DOWNLOAD_STATE_PROGRESS:
                // The progress value is truncated toward zero, so 99.9 displays as 99%.
                int currentProgress = (int) event.fileBody.downloadProgress;
                fileProgressBar.setProgress(currentProgress);
                fileProgressNumTextView.setText(currentProgress + "%");
                break;
            // 下载成功
            case FileBody.DOWNLOAD_STATE_SUCCESS:
                onDownloadStateSuccess(event);
                break;
            // 下载失败
            case FileBody.DOWNLOAD_STATE_FAILURE:
                showOpenBtn(true);
                fileOpenBtn.setText(R.string.down_file_failure);
                // 下载失败,需要重新下载
                fileOpenBtn.setOnClickListener(v ->
                {
                    downloadFile();
                });
                break;
            default:
                break;
        }
    }

    private void onDownloadStateSuccess(EventDownloadFile event)
    {
        showOpenBtn(true);
        fileOpenBtn.setText(R.string.open_origin_file);
        fileOpenBtn.setOnClickListener(v ->
        {
            // The event's copy of the file body is opened here, not the activity's own copy,
            // because it carries the download result.
            boolean ret = event.fileBody.open(FilePreviewActivity.this);
            if (!ret)
            {
                ToastUtil.showToast(getString(R.string.has_not_office_util));
            }
        });
        setTitle(R.string.file_preview);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This records whether the activity was restored. getFileInfo checks it before reporting a
        // failure.
        if (savedInstanceState != null)
        {
            isSavedInstanceState = true;
        }
        else
        {
            isSavedInstanceState = false;
        }
    }
}
