package io.bravitra.starfish.logic.model.json;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.bravitra.bfs.client.BfsDownloader;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.config.FileSystem;

import java.io.File;
import java.io.Serializable;

public class FileBody implements Serializable{
    private static final long serialVersionUID = 1L;
    private static final String TAG = FileBody.class.getSimpleName();
    public static final int DOWNLOAD_STATE_START = 0;
    public static final int DOWNLOAD_STATE_PROGRESS = 1;
    public static final int DOWNLOAD_STATE_SUCCESS = 2;
    public static final int DOWNLOAD_STATE_FAILURE = 3;
    public static final String EXTRA_FILE_BODY = "extra_file_body";
    @SerializedName("id")
    @Expose
    public long fileId;
    @Expose
    public long creator;
    @Expose
    @SerializedName("filepath")
    public String filePath;
    @SerializedName("fullpath")
    @Expose
    public String fullPath;
    @Expose
    public int parent;
    @SerializedName("date_updated")
    @Expose
    public long dateUpdated;
    @SerializedName("mimetype")
    @Expose
    public String mimeType = "";
    @Expose
    public long size;
    @Expose
    public String name = "";
    public int isFile = 1;//0代表文件夹,1代表文件
    public int downloadSate;//下载状态
    public double downloadProgress;//当前文件的下载进度
    public String url;
    public int containDirs;
    public int dirIsEmpty;

    public String getLocalFilePath() {
        if (CommonUtil.isValid(url)) {
            return BfsDownloader.getMD5FileName(url, FileSystem.getOfficeFilePath() + name);
        } else {
            return FileSystem.getOfficeFilePath() + name;
        }
    }

    public boolean isAudioFile() {
        return mimeType.startsWith("audio/");
    }

    public boolean isImageFile() {
        return mimeType.startsWith("image/");
    }

    public boolean isDir() {
        return (isFile == 0);
    }

    /**
     * 返回当前文件已经下载完成了
     */
    public boolean hasDownload() {
        File file = new File(getLocalFilePath());
        Log.i(TAG, "local length: " + file.length() + "sever length: " + size);
        return file.exists() && file.length() == size;
    }

    public boolean open(Context context) {
        if (name.endsWith(".apk")) {
            openAPK(context, getLocalFilePath());
        } else {
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(getLocalFilePath())), mimeType);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return true;
            }
        }
        return false;
    }

    public static void openAPK(Context context, String file) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(file)), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
