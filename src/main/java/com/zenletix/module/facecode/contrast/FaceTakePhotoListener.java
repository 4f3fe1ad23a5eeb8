package com.zenletix.module.facecode.contrast;

/**
 * Callback from InitTimetoTakePic; bitmapPath is the saved JPEG file.
 */
public interface FaceTakePhotoListener {
    //拍照成功
    void takeCameraSuccess(String bitmapPath);
    //拍照失败
    void onFailure();
}
