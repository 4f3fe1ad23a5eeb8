/*
 * Static shortcuts that build a FunctionConfig and hand it to the GalleryFinal singleton for
 * multiple choice, single choice or the camera, or that offer camera and album in an ActionSheet.
 * Every path starts from base, so preview is always on and select type is 1; the entry point then
 * adds camera, selection and crop settings. The short overloads fill in fixed defaults and end in
 * one full method per mode, and the result reaches the caller only through the callback.
 * openPrewiewPic instead starts PhotoPreviewNetActivity with a list of strings and a start
 * position.
 */
package com.zalterix.sdk.photoviewer.utils;

import android.app.Activity;
import android.content.Intent;

import com.zalterix.sdk.photoviewer.FunctionConfig;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.PhotoPreviewNetActivity;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.widget.ActionSheet;

import java.util.ArrayList;
import java.util.List;

/**
 * Short ways into GalleryFinal: single or multiple choice from the pictures, the camera, a
 * sheet offering both, and the picture preview. The flags say whether pictures are compressed
 * (to about compressKb), edited and cropped (to width x height).
 */
public final class PhotoViewerUtils {

    private PhotoViewerUtils() {
    }

    /**
     * The shared part of every config; cropW and cropH are set even when crop is false, as the
     * multiple choice path does with 0 and 0.
     */
    private static FunctionConfig.Builder base(boolean isCompress, boolean luban, int compressKb, boolean edit, boolean crop,
                                               int cropW, int cropH) {
        return new FunctionConfig.Builder()
                .setIsCompress(isCompress)
                .setLubanCompress(luban)
                .setCompress_kb(compressKb)
                .setEnableEdit(edit)
                .setEnableCrop(crop)
                .setCropWidth(cropW)
                .setCropHeight(cropH)
                .setEnablePreview(true)
                .setSelectType(1);
    }

    // ---- multiple choice ----

    public static void openMultSelct(int maxSize, List<PhotoInfo> selected, GalleryFinal.OnHanlderResultCallback callback) {
        // Shortest form: camera on, no compression, no luban, compressKb 0.
        openMultSelct(true, false, false, 0, maxSize, selected, callback);
    }

    public static void openMultSelct(boolean isCompress, int maxSize, List<PhotoInfo> selected, GalleryFinal.OnHanlderResultCallback callback) {
        // Like the above, except that isCompress is the caller's choice; compressKb is still 0.
        openMultSelct(true, isCompress, false, 0, maxSize, selected, callback);
    }

    public static void openMultSelct(boolean isCompress, int compressKb, int maxSize, List<PhotoInfo> selected,
                                     GalleryFinal.OnHanlderResultCallback callback) {
        openMultSelct(true, isCompress, false, compressKb, maxSize, selected, callback);
    }

    public static void openMultSelct(boolean isCompress, boolean luban, int compressKb, int maxSize, List<PhotoInfo> selected,
                                     GalleryFinal.OnHanlderResultCallback callback) {
        openMultSelct(true, isCompress, luban, compressKb, maxSize, selected, callback);
    }

    public static void openMultSelct(boolean enableCamera, boolean isCompress, boolean luban, int compressKb, int maxSize,
                                     List<PhotoInfo> selected, GalleryFinal.OnHanlderResultCallback callback) {
        // Multiple choice never edits or crops: edit and crop are false and the crop size is 0 by
        // 0. selected goes in as the list already chosen.
        FunctionConfig config = base(isCompress, luban, compressKb, false, false, 0, 0)
                .setEnableCamera(enableCamera)
                .setMutiSelectMaxSize(maxSize)
                .setSelected(selected)
                .build();
        GalleryFinal.getInstance().openGalleryMuti(GalleryFinal.REQUEST_CODE_MUTI, config, callback);
    }

    public static ActionSheet openMultSelctPopupWindow(Activity activity, boolean isCompress, int compressKb, boolean luban, int maxSize,
                                                       List<PhotoInfo> selected, GalleryFinal.OnHanlderResultCallback callback) {
        return openMultSelctPopupWindow(activity, true, isCompress, compressKb, luban, maxSize, selected, callback);
    }

    public static ActionSheet openMultSelctPopupWindow(Activity activity, boolean enableCamera, boolean isCompress, int compressKb,
                                                       boolean luban, int maxSize, List<PhotoInfo> selected,
                                                       GalleryFinal.OnHanlderResultCallback callback) {
        ActionSheet sheet = new ActionSheet(activity);
        if (enableCamera) {
            // The camera item uses neither luban nor maxSize. It goes through the seven-argument
            // openCamera, which turns luban and the square crop off, takes one photo without edit
            // or crop, and sends it to the same callback.
            sheet.addItem("Take a photo", () -> openCamera(isCompress, compressKb, false, false, 0, 0, callback));
        }
        // The album opens with the camera off, since the sheet offers its own camera item.
        sheet.addItem("Choose from album", () -> openMultSelct(false, isCompress, luban, compressKb, maxSize, selected, callback));
        // A null action only closes the sheet.
        sheet.addItem("Cancel", null);
        // Returns the shown sheet so the caller can dismiss it or check ismDismissed.
        return sheet.show();
    }

    // ---- single choice ----

    public static void openSingleSelect(boolean edit, boolean crop, int cropW, int cropH, GalleryFinal.OnHanlderResultCallback callback) {
        // No compression and compressKb 0; the camera is on.
        openSingleSelect(false, false, 0, edit, crop, cropW, cropH, callback, true);
    }

    public static void openSingleSelect(boolean enableCamera, boolean edit, boolean crop, int cropW, int cropH,
                                        GalleryFinal.OnHanlderResultCallback callback) {
        openSingleSelect(false, false, 0, edit, crop, cropW, cropH, callback, enableCamera);
    }

    public static void openSingleSelect(boolean isCompress, int compressKb, boolean edit, boolean crop, int cropW, int cropH,
                                        GalleryFinal.OnHanlderResultCallback callback) {
        openSingleSelect(isCompress, false, compressKb, edit, crop, cropW, cropH, callback, true);
    }

    public static void openSingleSelect(boolean isCompress, boolean luban, int compressKb, boolean edit, boolean crop, int cropW,
                                        int cropH, GalleryFinal.OnHanlderResultCallback callback) {
        openSingleSelect(isCompress, luban, compressKb, edit, crop, cropW, cropH, callback, true);
    }

    /**
     * The one method all single choice overloads end in; enableCamera sits last, which keeps its
     * signature apart from the public eight-argument overload.
     */
    private static void openSingleSelect(boolean isCompress, boolean luban, int compressKb, boolean edit, boolean crop, int cropW,
                                         int cropH, GalleryFinal.OnHanlderResultCallback callback, boolean enableCamera) {
        FunctionConfig config = base(isCompress, luban, compressKb, edit, crop, cropW, cropH).setEnableCamera(enableCamera).build();
        // Nothing is returned here; the picked picture comes back only through callback.
        GalleryFinal.getInstance().openGallerySingle(GalleryFinal.REQUEST_CODE_SINGLE, config, callback);
    }

    public static ActionSheet openSingleSelectPopupWindow(Activity activity, boolean isCompress, boolean crop, int cropW, int cropH,
                                                          GalleryFinal.OnHanlderResultCallback callback) {
        // crop is passed for both edit and crop, so crop true also turns editing on and crop false
        // turns both off.
        return openSingleSelectPopupWindow(activity, isCompress, crop, crop, cropW, cropH, callback);
    }

    public static ActionSheet openSingleSelectPopupWindow(Activity activity, boolean isCompress, boolean edit, boolean crop, int cropW,
                                                          int cropH, GalleryFinal.OnHanlderResultCallback callback) {
        ActionSheet sheet = new ActionSheet(activity);
        // Both items use compressKb 0 and no luban, whatever isCompress is.
        sheet.addItem("Take a photo", () -> openCamera(isCompress, 0, edit, crop, cropW, cropH, callback));
        // enableCamera is false here too.
        sheet.addItem("Choose from album", () -> openSingleSelect(isCompress, false, 0, edit, crop, cropW, cropH, callback, false));
        sheet.addItem("Cancel", null);
        return sheet.show();
    }

    // ---- camera ----

    public static void openCamera(boolean isCompress, int compressKb, boolean edit, boolean crop, int cropW, int cropH,
                                  GalleryFinal.OnHanlderResultCallback callback) {
        // Fills in luban false and cropSquare false.
        openCamera(isCompress, false, false, compressKb, edit, crop, cropW, cropH, callback);
    }

    public static void openCamera(boolean isCompress, boolean luban, boolean cropSquare, int compressKb, boolean edit, boolean crop,
                                  int cropW, int cropH, GalleryFinal.OnHanlderResultCallback callback) {
        // The camera is switched on here, unlike on the album paths.
        FunctionConfig config = base(isCompress, luban, compressKb, edit, crop, cropW, cropH).setCropSquare(cropSquare)
                .setEnableCamera(true).build();
        GalleryFinal.getInstance().openCamera(GalleryFinal.REQUEST_CODE_CAMERA, config, callback);
    }

    // ---- preview ----

    /** Shows the pictures (addresses or paths) from the one at position on. */
    public static void openPrewiewPic(Activity activity, List<String> photos, int position) {
        Intent intent = new Intent(activity, PhotoPreviewNetActivity.class);
        // putStringArrayListExtra takes an ArrayList, so the list is copied into one, and null
        // becomes an empty list; position is passed on unchecked.
        intent.putStringArrayListExtra(PhotoPreviewNetActivity.EXTRA_LIST, photos == null ? new ArrayList<>() : new ArrayList<>(photos));
        intent.putExtra(PhotoPreviewNetActivity.EXTRA_POSITION, position);
        activity.startActivity(intent);
    }
}
