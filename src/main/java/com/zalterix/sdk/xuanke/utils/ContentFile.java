/*
 * Saves a work's page JSON in one fixed local file, then uploads that file by path to the works
 * bucket under the work's folder, reporting the outcome through SubmitContentsInterface.
 * createContent writes first and checks the permit second, so the local file is rewritten even
 * when no upload follows. Every outcome goes through report, which posts to the main thread, so
 * callbacks never run on the storage client's thread; a null callback means nothing is reported.
 */
package com.zalterix.sdk.xuanke.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zalterix.sdk.xuanke.bean.WorkPermitBean;
import com.zalterix.sdk.xuanke.data.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

/**
 * The pages of a work (its contents, as JSON) in the file contents.js: written to
 * xuanke/contents.js on the device, then put next to the work's other files, where the editors
 * read it back when the work is opened again.
 */
public class ContentFile {

    public interface SubmitContentsInterface {
        void onSuccess();

        void onFailure();
    }

    public static final String FILE_NAME = "contents.js";

    /**
     * Bound to the main looper, so every callback posted by report runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static File localFile() {
        // One fixed path under the external storage root, so each call overwrites the previous
        // contents.
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/xuanke/" + FILE_NAME);
    }

    public void createContent(String contents, Context context, WorkPermitBean wpb) {
        createContent(contents, context, wpb, null);
    }

    public void createContent(String contents, Context context, WorkPermitBean wpb, final SubmitContentsInterface callBack) {
        File file = localFile();
        try {
            write(file, contents);
        } catch (IOException e) {
            e.printStackTrace();
            report(callBack, false);
            return;
        }
        // Without the permit's result there are no keys for the storage client, so the call stops
        // here with a failure while the file stays written.
        if (wpb == null || wpb.getData() == null || wpb.getData().getResult() == null) {
            report(callBack, false);
            return;
        }
        OSS oss = OssClientFactory.create(context, wpb);
        // The key is the work folder plus contents.js; a folder of works/a/b/7/ gives
        // works/a/b/7/contents.js.
        PutObjectRequest request = new PutObjectRequest(AppContext.worksBucket,
                OssClientFactory.workFolder(wpb) + FILE_NAME, file.getAbsolutePath());
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                report(callBack, true);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                report(callBack, false);
            }
        });
    }

    static void write(File file, String contents) throws IOException {
        File dir = file.getParentFile();
        // Missing parent folders are made first, since FileOutputStream does not create them.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // false opens the file for overwrite rather than append. Text is always UTF-8, and a null
        // string writes an empty file.
        OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file, false), StandardCharsets.UTF_8);
        try {
            writer.write(contents == null ? "" : contents);
        } finally {
            // close runs even if write throws, and it is what flushes the buffered text to the
            // file.
            writer.close();
        }
    }

    private void report(final SubmitContentsInterface callBack, final boolean ok) {
        if (callBack == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callBack.onSuccess();
                } else {
                    callBack.onFailure();
                }
            }
        });
    }
}
