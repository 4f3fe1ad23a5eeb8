/*
 * Puts one local voice file into the works bucket with its length attached as user metadata,
 * signing with the work permit's keys through OssClientFactory. The result comes back only through
 * FileUploadCallBack: on success as the address videoUrl plus the object key, otherwise as
 * fileFailure. Both are posted to the main thread.
 */
package com.zalterix.sdk.xuanke.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zalterix.sdk.xuanke.bean.WorkPermitBean;
import com.zalterix.sdk.xuanke.data.AppContext;

/**
 * Uploads a recorded voice of a work to the work's storage; the callback (on the main thread)
 * gets the voice's address, or hears of the failure.
 */
public class FileUpload {

    public interface FileUploadCallBack {
        void FilePathCallBack(String filePath);

        void fileFailure();
    }

    /**
     * Main-looper handler, used because the storage client calls back on its own thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * @param objectKey where the file goes in the bucket
     * @param voiceTime the voice's length in seconds, kept with the file (its user metadata)
     */
    public void uploadVoice(Context context, final String objectKey, String filePath, String voiceTime,
                            WorkPermitBean wpb, final FileUploadCallBack callBack) {
        // A missing permit fails at once, on the calling thread and not posted, since no request
        // is sent.
        if (wpb == null || wpb.getData() == null || wpb.getData().getResult() == null) {
            if (callBack != null) {
                callBack.fileFailure();
            }
            return;
        }
        OSS oss = OssClientFactory.create(context, wpb);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.addUserMetadata("voiceTime", voiceTime);
        PutObjectRequest request = new PutObjectRequest(AppContext.worksBucket, objectKey, filePath, metadata);
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback is allowed, and the result is then dropped.
                        if (callBack != null) {
                            // The address is built from the key, not read from the result; key
                            // v/1.amr gives videoUrl followed by v/1.amr.
                            callBack.FilePathCallBack(AppContext.videoUrl + objectKey);
                        }
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.fileFailure();
                        }
                    }
                });
            }
        });
    }
}
