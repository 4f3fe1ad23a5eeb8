package com.privalio.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.privalio.R;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.FileUtil;
import io.bravitra.starfish.common.util.imageloader.StarfishImageLoader;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.UIThreadPool;
import io.bravitra.starfish.logic.config.FileSystem;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.pool.UserPool;

public class ImageUtil
{

    private static final String TAG = ImageUtil.class.getSimpleName();

    /**
     * Built once from the gallery path at class load; %d takes a millisecond timestamp.
     */
    private static String FORMAT_PATH = FileSystem.getGalleryPath() + "im_photo_%d.jpg";
    private static MediaScannerConnection sMediaScannerConnection;

    public void ImageView()
    {
    }

    public static void saveImageToGallery(Activity context, String originalPath, String localPath)
    {
        if (context != null) {
            // The dialog is dismissed by the listener on load failure or after the save job;
            // cancelled loads leave it showing.
            DialogUtil.showLoadingDialog(context, R.string.im_image_save_saving);
            StarfishImageLoader.getInstance().loadImage(originalPath,
                    new MyImageLoadingListener(localPath, context));
        }
    }

    public static void displayUserOnline(long userId, ImageView imageView)
    {
        User user = UserPool.getInstance().getUserById(userId);
        if (user == null) {
            return;
        }
        if (imageView != null) {
            // Tag is the user id as a string, so a recycled view can be checked against the user
            // it is showing.
            imageView.setTag(userId + "");
            // Starts offline and only turns online when the cached state is fresh.
            imageView.setImageResource(R.drawable.im_no_online_icon);
            // Cached state counts as fresh only when updated since this app start and within 15
            // seconds of now; getUpdatedAt is compared in seconds.
            if ((user.getUpdatedAt() >= IMLibManager.getStartTime())
                    && ((System.currentTimeMillis() / 1000) - user.getUpdatedAt() <= 15)) {
                if (user.getOnline()) {
                    imageView.setImageResource(R.drawable.im_online_status_icon);
                } else {
                    imageView.setImageResource(R.drawable.im_no_online_icon);
                }
            } else {
                // Stale state is handed over so the view can be updated later.
                OnlineStateShowUtil showUtil = OnlineStateShowUtil.getInstance();
                showUtil.addUser(userId, imageView);
            }
        }
    }

    /**
     * 插入图片到相册
     *
     * @param filePath   图片的本地地址
     * @param showDialog 是否显示保存结果提示
     */
    public static void insertImage(final Context context, final String filePath, final boolean showDialog)
    {
        // Each call keeps its own connection, so a second call before the first scan ends does not
        // change the connection the first callbacks scan or disconnect.
        final MediaScannerConnection[] connection = new MediaScannerConnection[1];
        connection[0] =
                new MediaScannerConnection(context, new MediaScannerConnection.MediaScannerConnectionClient()
                {
                    @Override
                    public void onMediaScannerConnected()
                    {
                        Logger.v(TAG, "scannerConnected, scan local path:" + filePath);
                        // The scan can only start after the connection is up, so it is issued from
                        // this callback.
                        connection[0].scanFile(filePath, "image/*");
                    }

                    @Override
                    public void onScanCompleted(String path, Uri uri)
                    {
                        Logger.v(TAG, "scan complete");
                        // Disconnect first so the connection is freed even when no toast is shown.
                        connection[0].disconnect();
                        if (showDialog) {
                            if (uri != null) {
                                ToastUtil.showToast(context.getString(R.string.im_image_save_success));
                            } else {
                                ToastUtil.showToast(context.getString(R.string.im_image_save_failed));
                            }
                        }
                    }
                });

        ImageUtil.sMediaScannerConnection = connection[0];
        connection[0].connect();
    }

    /**
     * 获取文件地址,只获取到时间，不做存在性判断，存在则覆盖
     */
    public static String getImageStorePath()
    {
        // Two calls in the same millisecond get the same path and the later file overwrites the
        // earlier.
        return String.format(FORMAT_PATH, System.currentTimeMillis());
    }

    private static class MyImageLoadingListener implements ImageLoadingListener
    {

        private final String localPath;
        private final Activity context;

        MyImageLoadingListener(String localPath, Activity context)
        {
            this.localPath = localPath;
            this.context = context;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view)
        {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason)
        {
            DialogUtil.dismissLoadingDialog();
            ToastUtil.showToast(this.context.getString(R.string.im_image_save_failed));
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
        {
            Job job = new MySaveGalleryJob(loadedImage);
            UIThreadPool.submit(job);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view)
        {

        }

        private class MySaveGalleryJob extends Job
        {

            private final Bitmap loadedImage;

            MySaveGalleryJob(Bitmap loadedImage)
            {
                this.loadedImage = loadedImage;
            }

            @Override
            protected void run()
            {
                try {
                    Logger.v(ImageUtil.TAG, "path:" + MyImageLoadingListener.this.localPath);
                    // An existing file at the target path is kept as is and not written again.
                    if (!FileUtil.isFileExist(MyImageLoadingListener.this.localPath)) {
                        FileUtil.saveBitmap(this.loadedImage, MyImageLoadingListener.this.localPath);
                    }
                    if (MyImageLoadingListener.this.context != null) {
                        ImageUtil.insertImage(MyImageLoadingListener.this.context,
                                MyImageLoadingListener.this.localPath, true);
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }

            @Override
            protected void onPostRun()
            {
                // Runs after run, so the loading dialog closes whether saving succeeded or threw.
                DialogUtil.dismissLoadingDialog();
            }
        }
    }

}
