package com.garriVex.common.util;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.garriVex.R;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.FileUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.UIThreadPool;
import io.bravitra.starfish.logic.config.FileSystem;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

/**
 * 图片工具
 */
public class ImageUtil {
    private static final String TAG = "ImageUtil";

    private static MediaScannerConnection sMediaScannerConnection;

    /**
     * Built once at class load; %d is filled with the current time in milliseconds.
     */
    private static String FORMAT_PATH = FileSystem.getGalleryPath() + "im_photo_%d.jpg";

    public void ImageView() {
    }

    public static void saveImageToGallery(Activity activity, String cachePath, String localPath) {
        if (null != activity) {
            // The dialog is shown before the file check. Each path dismisses it: the else branch
            // directly, the job in onPostRun.
            DialogUtil.showLoadingDialog(activity, R.string.im_saving);
            if (FileUtil.isFileExist(cachePath)) {
                UIThreadPool.submit(new MySaveGalleryJob(activity, cachePath, localPath));
            } else {
                DialogUtil.dismissLoadingDialog();
                ToastUtil.showToast(activity.getString(R.string.im_image_save_failed));
            }
        }
    }

    private static class MySaveGalleryJob extends Job {

        private final String cachePath;
        private final String localPath;
        /**
         * A soft reference keeps the job from strongly holding the activity. If it has been
         * collected, the scan and its toast are skipped.
         */
        private final Reference<Context> context;

        MySaveGalleryJob(Context context, String cachePath, String localPath) {
            this.cachePath = cachePath;
            this.localPath = localPath;
            this.context = new SoftReference<Context>(context);
        }

        @Override
        protected void run() {
            try {
                Logger.v(TAG, "path:" + localPath);
                // An existing file at localPath is not overwritten; it is only scanned.
                if (!FileUtil.isFileExist(localPath)) {
                    FileUtil.copyFile(cachePath, localPath);
                }
                // scan file
                if (context.get() != null) {
                    insertImage(context.get(), localPath, true);
                }
            } catch (Exception e) {
                // Failures are only logged. The loading dialog still closes through onPostRun.
                Logger.logException(e);
            }
        }

        @Override
        protected void onPostRun() {
            DialogUtil.dismissLoadingDialog();
        }
    }

    public static void insertImage(final Context context, final String filePath, final boolean showDialog) {
        // Each scan keeps its own connection for its callbacks. The static field holds the latest
        // one; it is disconnected and cleared once the scan completes.
        final MediaScannerConnection[] connection = new MediaScannerConnection[1];
        connection[0] = new MediaScannerConnection(context, new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() {
                Logger.v(TAG, "scannerConnected, scan local path:" + filePath);
                connection[0].scanFile(filePath, "image/*");
            }

            @Override
            public void onScanCompleted(String path, Uri uri) {
                Logger.v(TAG, "scan complete");
                connection[0].disconnect();
                if (sMediaScannerConnection == connection[0]) {
                    sMediaScannerConnection = null;
                }
                if (showDialog) {
                    // A null uri means the scan did not register the file. showDialog controls
                    // only these toasts.
                    if (uri != null) {
                        ToastUtil.showToast(context.getString(R.string.im_image_save_success));
                    } else {
                        ToastUtil.showToast(context.getString(R.string.im_image_save_failed));
                    }
                }
            }
        });
        sMediaScannerConnection = connection[0];
        connection[0].connect();
    }

    /**
     * 返回照片的保存路径
     *
     * @return 照片的保存路径
     */
    public static String getImageStorePath() {
        // Two calls within the same millisecond return the same path.
        return String.format(FORMAT_PATH, System.currentTimeMillis());
    }
}
