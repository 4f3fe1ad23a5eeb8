/*
 * Sits between IPhotoSelectView and the camera and album pickers. openPup shows a choice dialog
 * and hands each pick back to the view. TakePhoto and SelectPhoto both report through the one
 * shared callback, which turns every result into an image item for view.PhotoSelected.
 * getVideoSize fills the size limits asynchronously, so the getters return 0 until its reply is
 * handled.
 */
package com.zalterix.base.frame.photoselect;

import android.app.AlertDialog;
import android.content.Context;

import com.zalterix.base.frame.R;
import com.zalterix.base.frame.bean.PhotoInfoSelect;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Works for PhotoSelectFragment: the add pop-up (take a photo, pick photos, record a video), the
 * camera and the album, whose pictures go back to the view as PhotoInfoSelect items as they are, and the
 * upload size limits of the attachment configuration.
 */
public class PhotoSelectPresenter {

    private final IPhotoSelectView view;
    private final Context context;
    private final PhotoSelectAdapter adapter;
    /**
     * Zero until getVideoSize's reply is handled. It stays zero when a key is absent, since that
     * is optInt's default.
     */
    private int imageMaxFileSize;
    private int videoMaxFileSize;

    public PhotoSelectPresenter(IPhotoSelectView view, Context context, PhotoSelectAdapter adapter) {
        this.view = view;
        this.context = context;
        this.adapter = adapter;
    }

    /** Reads the attachment configuration's largest picture and video sizes. */
    public void getVideoSize() {
        // The format fills in the configuration key, the app name and the token read at call time.
        String url = String.format(ApiSuffix.UPLOADCONFIGGET, "AppAttachConfigKey", "so2o",
                ZenletixDbUtils.getInstance().getToken());
        // Only success is handled; after a failed request both limits keep their previous values.
        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                imageMaxFileSize = response.optInt("ImageMaxFileSize");
                videoMaxFileSize = response.optInt("VideoMaxFileSize");
            }
        });
    }

    public int getImageMaxFileSize() {
        return imageMaxFileSize;
    }

    public int getVideoMaxFileSize() {
        return videoMaxFileSize;
    }

    /** The add pop-up; recording a video is offered only when videos are allowed. */
    public void openPup(int maxVideoNum) {
        // With videos allowed the list has three items (photo, album, video), otherwise two, so
        // index 2 can only be the video choice.
        final boolean withVideo = maxVideoNum > 0;
        String[] items = withVideo
                ? new String[]{context.getString(R.string.photo_select_take_photo), context.getString(R.string.photo_select_album),
                context.getString(R.string.photo_select_take_video)}
                : new String[]{context.getString(R.string.photo_select_take_photo), context.getString(R.string.photo_select_album)};
        // The cancel button and dismissing by back or an outside touch both end in
        // pupWindowCancel; picking an item does not.
        new AlertDialog.Builder(context)
                .setItems(items, (dialog, which) -> {
                    // which is the list position: 0 is the camera, 1 the album, and anything else
                    // the video.
                    if (which == 0) {
                        view.pupWindowTakePhoto();
                    } else if (which == 1) {
                        view.pupWindowSelectPhoto();
                    } else {
                        view.pupWindowTakeVodeo();
                    }
                })
                .setNegativeButton(R.string.photo_select_cancel, (dialog, which) -> view.pupWindowCancel())
                .setOnCancelListener(dialog -> view.pupWindowCancel())
                .show();
    }

    public void TakePhoto() {
        PhotoViewerUtils.openCamera(false, 0, false, false, 0, 0, callback);
    }

    /** Opens the album for at most maxNum pictures. */
    public void SelectPhoto(int maxNum, int maxVideoNum) {
        // Opens the album with an empty preselection list.
        PhotoViewerUtils.openMultSelct(maxNum, new ArrayList<PhotoInfo>(), callback);
    }

    /**
     * Shared by the camera and the album. Each returned PhotoInfo becomes a PhotoInfoSelect with
     * only its path, type image, ImageConfigKey and status 1. An empty result sends nothing to the
     * view, and a failure shows its message as a toast.
     */
    private final GalleryFinal.OnHanlderResultCallback callback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            List<PhotoInfoSelect> selected = new ArrayList<>();
            for (PhotoInfo info : resultList) {
                PhotoInfoSelect item = new PhotoInfoSelect();
                item.setPhotoPath(info.getPhotoPath());
                item.setFileType("image");
                item.setConfigKey("ImageConfigKey");
                item.setStatus(1);
                selected.add(item);
            }
            if (!selected.isEmpty()) {
                view.PhotoSelected(selected);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Alert.getInstance().showToast(errorMsg);
        }
    };
}
