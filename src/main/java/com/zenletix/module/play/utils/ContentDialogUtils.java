/*
 * commitNote turns the NoteUpload into JSON with HttpUtil's shared Gson and posts it to
 * ApiSuffix.NOTE_COMMIT; the listener given at construction is the only way a result reaches the
 * screen.
 */
package com.zenletix.module.play.utils;

import com.zenletix.comment.bean.NoteUpload;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import org.json.JSONObject;

/**
 * Saves the note written in the play screens' note dialog (ContentInputDialog) and tells the
 * screen when the server has taken it. Failures are left to JsonHttpHandler.
 */
public class ContentDialogUtils {

    /**
     * May be null; the note is then still posted and a success goes unreported.
     */
    private final ContentInputInterface contentInputInterface;

    public ContentDialogUtils(ContentInputInterface contentInputInterface) {
        this.contentInputInterface = contentInputInterface;
    }

    public void commitNote(NoteUpload noteUpload) {
        HttpUtil.post(ApiSuffix.NOTE_COMMIT, HttpUtil.getGson().toJson(noteUpload), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                // The base handler's own success handling runs first, then the screen is told.
                super.onSuccessJSONObject(code, response);
                if (contentInputInterface != null) {
                    contentInputInterface.noteCommitSuccess();
                }
            }
        });
    }
}
