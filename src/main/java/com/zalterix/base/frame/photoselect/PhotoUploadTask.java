/*
 * execute sorts the list into beans for items already on the server and a queue of UploadJob
 * entries. uploadNext then sends one job at a time and starts the next only from the previous
 * job's success callback. jobs, uploaded and next are the state shared by these steps, and each
 * execute resets them. A stopped task neither calls submitToServer nor resumes by itself. The
 * listener gets progress and errors through showInfo, and the full uploaded list with the original
 * photos through submitToServer.
 */
package com.zalterix.base.frame.photoselect;

import android.content.Context;
import android.net.Uri;

import com.zalterix.base.frame.R;
import com.zalterix.base.frame.bean.PhotoInfoSelect;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.utils.constants.ConstantsData;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads the picked photos and videos of a PhotoSelectFragment one after another to the file
 * server, under the given app and module ("so2o", "mixedtraining"), then hands the uploaded files
 * to the listener. Items already on the server are passed on as they are, the add tile is left
 * out, and a video's preview picture is uploaded with it and marked as preview. A file above the
 * configured size (MB; 0 means no limit) or a failed upload stops the task with a message.
 */
public class PhotoUploadTask {

    /** The photo id of the add tile. */
    private static final int ADD_TILE_ID = 585;
    private static final String SOURCE = "503";

    private final String app;
    private final String module;
    private final Context context;
    /**
     * May stay null; then messages and the result are dropped.
     */
    private IPhotoUploadListener listener;

    private int maxImageMb;
    private int maxVideoMb;
    private List<PhotoInfoSelect> photos;
    /**
     * Files still to send, in list order, with a video followed by its preview.
     */
    private final List<UploadJob> jobs = new ArrayList<>();
    /**
     * Beans for the listener: items already on the server first, then uploaded files in job order.
     */
    private final List<UploadImgBean> uploaded = new ArrayList<>();
    /**
     * Index into jobs of the file being sent; it moves on only after a success.
     */
    private int next;

    /** One file to send: the item, its local path, its configuration key, and whether it is a preview. */
    private static class UploadJob {
        final PhotoInfoSelect item;
        /**
         * Position of item in photos, counting the add tile: a tile at 0 and a photo at 1 give the
         * photo index 1.
         */
        final int index;
        final String path;
        final String configKey;
        final boolean preview;

        UploadJob(PhotoInfoSelect item, int index, String path, String configKey, boolean preview) {
            this.item = item;
            this.index = index;
            this.path = path;
            this.configKey = configKey;
            this.preview = preview;
        }
    }

    public PhotoUploadTask(String app, String module, Context context) {
        this.app = app;
        this.module = module;
        this.context = context;
    }

    public void setPhotoUploadListener(IPhotoUploadListener listener) {
        this.listener = listener;
    }

    public void execute(int maxImageMb, int maxVideoMb, List<PhotoInfoSelect> photos) {
        this.maxImageMb = maxImageMb;
        this.maxVideoMb = maxVideoMb;
        this.photos = photos;
        jobs.clear();
        uploaded.clear();
        next = 0;
        for (int i = 0; i < photos.size(); i++) {
            PhotoInfoSelect item = photos.get(i);
            if (item.getPhotoId() == ADD_TILE_ID) {
                continue;
            }
            boolean video = Utils.isVideo(item.getFileType());
            String local = video ? item.getVideoPath() : item.getPhotoPath();
            // A file id or an http(s) path means the file is already on the server. For a video,
            // the video path is the one checked.
            if (!Utils.isEmpty(item.getFileId()) || isRemote(local)) {
                uploaded.add(onServer(item, i));
                continue;
            }
            if (video) {
                jobs.add(new UploadJob(item, i, item.getVideoPath(), "VideoConfigKey", false));
                // The preview is uploaded only when the video has a photo path.
                if (!Utils.isEmpty(item.getPhotoPath())) {
                    jobs.add(new UploadJob(item, i, item.getPhotoPath(), "ImageConfigKey", true));
                }
            } else {
                // Pictures keep their own configuration key and fall back to ImageConfigKey.
                String key = Utils.isEmpty(item.getConfigKey()) ? "ImageConfigKey" : item.getConfigKey();
                jobs.add(new UploadJob(item, i, item.getPhotoPath(), key, false));
            }
        }
        // With nothing to upload, this calls submitToServer at once, before execute returns.
        uploadNext();
    }

    private static boolean isRemote(String path) {
        // A null path counts as local.
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    private static UploadImgBean onServer(PhotoInfoSelect item, int index) {
        UploadImgBean bean = new UploadImgBean();
        bean.setId(item.getFileId());
        // The view URL is preferred. Domain, cloud and tmp stay unset for such items.
        bean.setPath(Utils.isEmpty(item.getViewUrl()) ? item.getPhotoPath() : item.getViewUrl());
        bean.setFileName(item.getFileName());
        bean.setFileType(item.getFileType());
        bean.setImgIndex(index);
        return bean;
    }

    private void uploadNext() {
        // Past the last job, every file is up, so the result goes out.
        if (next >= jobs.size()) {
            if (listener != null) {
                listener.submitToServer(uploaded, photos);
            }
            return;
        }
        final UploadJob job = jobs.get(next);
        final File file = new File(job.path);
        // Only the video itself has VideoConfigKey, so a preview is checked against the picture
        // limit.
        boolean video = "VideoConfigKey".equals(job.configKey);
        int limitMb = video ? maxVideoMb : maxImageMb;
        // Long arithmetic: 10 MB gives 10,485,760 bytes, and large limits cannot overflow an int.
        // A missing file has length 0 and passes.
        if (limitMb > 0 && file.length() > limitMb * 1024L * 1024L) {
            info(context.getString(R.string.photo_upload_too_large, file.getName(), limitMb));
            // Stops here: next is not advanced and nothing is sent.
            return;
        }
        // Shows the 1-based job number and the total, e.g. 2 and 3 for the second of three files.
        info(context.getString(R.string.photo_upload_progress, next + 1, jobs.size()));
        // Only the file name is URL-encoded; the other parts go in as they are.
        String url = ConstantsData.DEFAULT_COMMON_URL + "/" + ZenletixDbUtils.getInstance().getOrgCode() + "/" + app + "/"
                + module + "?filename=" + Uri.encode(file.getName()) + "&configkey=" + job.configKey + "&buckettype=1&isneedconvert=0";
        HttpUtil.uploadFileToBaiduProgress(context, job.path, url, job.path, ZenletixDbUtils.getInstance().getToken(), SOURCE,
                new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        UploadImgBean bean = new UploadImgBean();
                        bean.setId(response.optString("fileId", ""));
                        bean.setPath(response.optString("fileKey", ""));
                        bean.setDomain(response.optString("fileDomain", ""));
                        bean.setCloud(response.optString("cloudType", ""));
                        bean.setTmp(job.path);
                        bean.setFileName(Utils.isEmpty(job.item.getFileName()) ? file.getName() : job.item.getFileName());
                        bean.setFileType(job.preview ? "image" : job.item.getFileType());
                        bean.setImgIndex(job.index);
                        bean.setPreview(job.preview);
                        uploaded.add(bean);
                        // Advances only after storing the bean, then sends the next file from
                        // inside this callback.
                        next++;
                        uploadNext();
                    }

                    @Override
                    public void onFailure(int statusCode, String error) {
                        super.onFailure(statusCode, error);
                        // The task ends here with no retry. Files already uploaded stay in
                        // uploaded but are not passed on.
                        info(context.getString(R.string.photo_upload_failed, error));
                    }
                });
    }

    private void info(String text) {
        if (listener != null) {
            listener.showInfo(text);
        }
    }
}
