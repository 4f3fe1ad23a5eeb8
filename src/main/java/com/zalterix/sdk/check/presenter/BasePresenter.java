/*
 * Shared base of the check presenters: it keeps the Context their requests run in, builds the
 * Source and Token headers from the current YXTAccount, and uploads a list of local files one at a
 * time. upFiles copies the list and walks it through upNext, each network callback starting the
 * next file, so uploads never overlap and the listener is called once, after the last file.
 */
package com.zalterix.sdk.check.presenter;

import android.text.TextUtils;

import com.zalterix.http.NetWorkUtils;
import com.zalterix.sdk.check.model.PicInfoModel;
import com.zalterix.sdk.check.widgit.CheckSDKhelper;
import com.zalterix.sdk.common.YXTAccount;
import com.zalterix.sdk.http.Interface.FileHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.content.Context;

/**
 * Base of the check presenters: the context their requests run in.
 */
public class BasePresenter {

    protected Context context;

    public BasePresenter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The account's headers of every check request. */
    protected static Map<String, String> headers() {
        // Built anew on each call so the current account's source and token are read at request
        // time; String.valueOf turns a null into the text "null" rather than failing.
        Map<String, String> headers = new HashMap<>();
        headers.put("Source", String.valueOf(YXTAccount.getIns().getSource()));
        headers.put("Token", String.valueOf(YXTAccount.getIns().getToken()));
        return headers;
    }

    public interface FilesUpListener {
        /** The files that went up, with the server's id and addresses, in the order given. */
        void onFilesUp(List<PicInfoModel> files);
    }

    /**
     * Uploads the local files one after another (CheckSDKhelper.getUploadUrl). The server answers
     * {"fileId","fileUrl","coverUrl"}; a file that fails to go up is left out.
     */
    protected void upFiles(final List<PicInfoModel> files, final FilesUpListener listener) {
        // The caller's list is copied so later changes to it do not shift the walk; a null list
        // becomes empty and the listener is told an empty result at once.
        upNext(files == null ? new ArrayList<PicInfoModel>() : new ArrayList<>(files), 0, new ArrayList<PicInfoModel>(), listener);
    }

    private void upNext(final List<PicInfoModel> files, final int index, final List<PicInfoModel> done, final FilesUpListener listener) {
        // Recursion ends here: done holds only the files that went up, in input order, e.g. inputs
        // A, B, C with B failing give [A, C].
        if (index >= files.size()) {
            listener.onFilesUp(done);
            return;
        }
        final PicInfoModel file = files.get(index);
        // Entries that are null, have no local path, or whose path is not a regular file are
        // skipped without a request.
        if (file == null || TextUtils.isEmpty(file.getFileLocal()) || !new File(file.getFileLocal()).isFile()) {
            upNext(files, index + 1, done, listener);
            return;
        }
        NetWorkUtils.getInstance().UploadFile(context, "checkUpload", CheckSDKhelper.getIns().getUploadUrl(context), headers(),
                new File(file.getFileLocal()), new FileHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, HttpInfo info, String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // Each address falls back to the value already on the model when the
                            // answer lacks that key; a body that is not a JSON object leaves the
                            // file out of done.
                            file.setFileId(object.optString("fileId", file.getFileId()));
                            file.setFileUrl(object.optString("fileUrl", file.getFileUrl()));
                            file.setCoverUrl(object.optString("coverUrl", file.getCoverUrl()));
                            done.add(file);
                        } catch (Exception e) {
                            // not uploaded
                        }
                        // Called after both outcomes so one failed upload does not stop the rest.
                        upNext(files, index + 1, done, listener);
                    }

                    @Override
                    public void onFailure(int statusCode, HttpInfo info, String response, Throwable throwable) {
                        upNext(files, index + 1, done, listener);
                    }
                });
    }
}
