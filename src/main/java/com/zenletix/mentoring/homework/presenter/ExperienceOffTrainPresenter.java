/*
 * Turns the notes and photos of an offline training into one request: photos are uploaded first,
 * then the text and the uploaded files' references are posted. saveDraft picks the path, fetching
 * the upload limits before PhotoUploadTask runs, and the task's submitToServer callback hands its
 * results to send. send reports through saveServer and deleteMixTask through deleteServer, and
 * both hide the shared Alert dialog when their request finishes, whatever the outcome.
 */
package com.zenletix.mentoring.homework.presenter;

import android.content.Context;

import com.zenletix.mentoring.homework.bean.HomeWorkSubmit;
import com.zenletix.mentoring.homework.view.IDoHomeWorkView;
import com.zalterix.base.frame.bean.PhotoInfoSelect;
import com.zalterix.base.frame.photoselect.IPhotoUploadListener;
import com.zalterix.base.frame.photoselect.PhotoUploadTask;
import com.zalterix.base.frame.photoselect.UploadImgBean;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.alert.Alert;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The experience (notes) of an offline training: the local draft as for homework, and on the
 * server a draft (isDraft 1) or the handed-in notes (isDraft 0) with their pictures, or deleting
 * them.
 */
public class ExperienceOffTrainPresenter extends DoHomeWorkPresenter {

    /**
     * Kept here for the anonymous callbacks below, which report to this view and give the upload
     * task its context.
     */
    private final IDoHomeWorkView view;
    private final Context context;

    public ExperienceOffTrainPresenter(Context context, IDoHomeWorkView view) {
        super(view, context);
        this.view = view;
        this.context = context;
    }

    /**
     * isDraft goes unchanged into the address, 1 for a draft and 0 for the handed-in notes; photos
     * may be null.
     */
    public void saveDraft(final List<PhotoInfoSelect> photos, final String content, final int isDraft, final String trainingId) {
        // With nothing to upload, the post goes out at once with an empty attachment list,
        // skipping the config request.
        if (photos == null || photos.isEmpty()) {
            send(new ArrayList<>(), content, isDraft, trainingId);
            return;
        }
        final PhotoUploadTask task = new PhotoUploadTask("ojt", "offlinetraining", context);
        task.setPhotoUploadListener(new IPhotoUploadListener() {
            @Override
            public void showInfo(String msg) {
                view.showInfo(msg);
            }

            @Override
            public void submitToServer(List<UploadImgBean> imids, List<PhotoInfoSelect> photoInfoList) {
                send(imids, content, isDraft, trainingId);
            }
        });
        // The upload starts only from this success callback, so the size limits are known before
        // PhotoUploadTask runs.
        HttpUtil.get(String.format(ApiSuffix.UPLOADCONFIGGET, "AppAttachConfigKey", "ojt", ZenletixDbUtils.getInstance().getToken()), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // optInt gives 0 for a missing key, so an answer without a limit passes 0 to the
                // task.
                task.execute(response.optInt("ImageMaxFileSize"), response.optInt("VideoMaxFileSize"), photos);
            }
        });
    }

    private void send(List<UploadImgBean> uploaded, String content, int isDraft, String trainingId) {
        HomeWorkSubmit submit = new HomeWorkSubmit();
        submit.setAnswerContent(content);
        List<HomeWorkSubmit.AttachmentListBean> attachments = new ArrayList<>();
        for (UploadImgBean img : uploaded) {
            // Items marked as preview are not sent as attachments.
            if (img.isPreview()) continue;
            HomeWorkSubmit.AttachmentListBean bean = new HomeWorkSubmit.AttachmentListBean();
            bean.setType(0);
            bean.setUrl(img.getPath());
            // Videos get an empty viewUrl; pictures reuse their path for viewing.
            bean.setViewUrl(Utils.isVideo(img.getFileType()) ? "" : img.getPath());
            bean.setFileId(img.getId());
            bean.setFileType(img.getFileType());
            bean.setName(img.getFileName());
            // orderIndex is taken from the upload bean, not counted in this loop, so skipped
            // previews don't shift it.
            bean.setOrderIndex(img.getImgIndex());
            attachments.add(bean);
        }
        submit.setAttachmentList(attachments);
        // The same list is set under both fields of the request.
        submit.setAttachments(attachments);
        // Example: trainingId "t1" and isDraft 1 fill the address with "t1" and 1, saving a draft;
        // isDraft 0 hands the notes in.
        HttpUtil.post(String.format(ApiSuffix.OFFLINE_TRAINING_XINDE, trainingId, isDraft), HttpUtil.getGson().toJson(submit), new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                view.saveServer(true);
            }

            @Override
            public void onFailure(int statusCode, String response) {
                super.onFailure(statusCode, response);
                view.saveServer(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and failure, so the dialog closes either way.
                Alert.getInstance().hideDialog();
            }
        });
    }

    /** Deletes the notes of this user (optUserId) for the training on the server. */
    public void deleteMixTask(String optUserId, String trainingId) {
        // Uses the address pattern of send, with optUserId where send puts isDraft, and an empty
        // body.
        HttpUtil.delete(String.format(ApiSuffix.OFFLINE_TRAINING_XINDE, trainingId, optUserId), "", new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                view.deleteServer(true);
            }

            @Override
            public void onFailure(int statusCode, String response) {
                super.onFailure(statusCode, response);
                view.deleteServer(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Alert.getInstance().hideDialog();
            }
        });
    }
}
