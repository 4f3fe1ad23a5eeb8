/*
 * Wraps one PhotoUploadTask for a fixed photo list. The constructor registers a listener on the
 * task, submitImages starts the upload, and the task's submitToServer result goes to the
 * uploadServer. When that result arrives before setUploadServer is called, it is parked in
 * doneBeans and doneWaiting and delivered as soon as a server is set, so the two calls may come in
 * either order.
 */
package com.zenletix.comment.utils;

import android.content.Context;

import com.zalterix.base.frame.bean.PhotoInfoSelect;
import com.zalterix.base.frame.photoselect.IPhotoUploadListener;
import com.zalterix.base.frame.photoselect.PhotoUploadTask;
import com.zalterix.base.frame.photoselect.UploadImgBean;
import com.zalterix.log.alert.Alert;

import java.util.List;

/**
 * Uploads a note's pictures to the file server (one after another, through PhotoUploadTask) and
 * hands the uploaded files to the upload server listener, which may be set after submitImages.
 */
public class CommentNoteUploadImage {

    public interface uploadServer {
        void submit(List<UploadImgBean> uploadImgBeans, List<PhotoInfoSelect> photoInfoSelects);
    }

    private final PhotoUploadTask task;
    private final List<PhotoInfoSelect> photos;
    private uploadServer server;
    /** A result that came before the listener was set. */
    private List<UploadImgBean> doneBeans;
    /**
     * The second list of a parked result, kept with doneBeans and passed alongside it.
     */
    private List<PhotoInfoSelect> doneWaiting;

    public CommentNoteUploadImage(Context context, List<PhotoInfoSelect> photos) {
        this.photos = photos;
        task = new PhotoUploadTask("kng", "note", context);
        task.setPhotoUploadListener(new IPhotoUploadListener() {
            @Override
            public void submitToServer(List<UploadImgBean> uploadImgBeanList, List<PhotoInfoSelect> waitingUploadImgs) {
                // server is read when the result comes, not when the listener is made, so a server
                // set in between gets the result directly; a second early result replaces the
                // parked one.
                if (server != null) {
                    server.submit(uploadImgBeanList, waitingUploadImgs);
                } else {
                    doneBeans = uploadImgBeanList;
                    doneWaiting = waitingUploadImgs;
                }
            }

            @Override
            public void showInfo(String info) {
                Alert.getInstance().showToast(info);
            }
        });
    }

    public void submitImages() {
        task.execute(0, 0, photos);
    }

    public void setUploadServer(uploadServer server) {
        this.server = server;
        if (server != null && doneBeans != null) {
            server.submit(doneBeans, doneWaiting);
            doneBeans = null;
        }
    }
}
