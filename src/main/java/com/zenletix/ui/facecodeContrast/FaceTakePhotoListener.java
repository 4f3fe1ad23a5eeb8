package com.zenletix.ui.facecodeContrast;

/**
 * Receives the outcome of a capture run.
 */
public interface FaceTakePhotoListener {

    /**
     * Path of the saved JPEG, named by capture time in milliseconds, inside the app's external
     * files facePhotos folder.
     */
    void takeCameraSuccess(String faceFilePath);

    void onFailure();
}
