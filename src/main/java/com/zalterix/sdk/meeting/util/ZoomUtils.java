/*
 * Looks up a meeting's record over HTTP by its id and, if that record arrives and parses, passes
 * the meeting id, a password and a display name to MeetingSdkLogic. Every other outcome ends in
 * the same "meeting not found" toast. The request is asynchronous, so the public method returns
 * before either callback runs. The caller's dialog is handled only through null and isShowing
 * guards, so a null dialog is allowed.
 */
package com.zalterix.sdk.meeting.util;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.CacheType;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.logic.MeetingSdkLogic;
import com.zalterix.sdk.meeting.model.MeetingDetailsPrase;
import com.zalterix.sdk.meeting.urlconfig.ConstantsZoomData;
import com.zalterix.sdk.meeting.urlconfig.UrlZoom;

/**
 * Starts or joins a video meeting: the meeting's details (its password, unless the user typed one)
 * come from the meeting server, then the meeting goes to MeetingSdkLogic. The loading dialog is
 * the caller's own: it is shown while the details load and dismissed after.
 */
public class ZoomUtils {

    /**
     * Joins under the nickname stored in ConstantsZoomData. It passes a null password, so the
     * password from the server's record is used.
     */
    public static void getMeetingDetails_beginMeetingVideo(Activity activity, Dialog loadingDialog, String meetingId) {
        getMeetingDetails_beginMeetingVideo(activity, loadingDialog, meetingId, ConstantsZoomData.getIns().getNickName(activity), null);
    }

    public static void getMeetingDetails_beginMeetingVideo(final Activity activity, final Dialog loadingDialog,
                                                           final String meetingId, final String joinName, final String password) {
        // A null activity or an empty id returns at once: no dialog is shown, no request is made
        // and no toast appears.
        if (activity == null || TextUtils.isEmpty(meetingId)) {
            return;
        }
        // The isShowing check lets a caller that has already shown the dialog pass it in without
        // it being shown twice.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // ONLY_NETWORK sends this request to the network every time. The URL is the base API
        // address followed by "meetings/" and the id, so id 123 ends in "meetings/123".
        OKHttpUtil.getInstance().get(activity, CacheType.ONLY_NETWORK,
                UrlZoom.getIns().getDEFAULT_BASE_API_MALL(activity) + "meetings/" + meetingId, null, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, HttpInfo info, String responseString, String extra) {
                        // The dialog is dismissed first on both paths, so it is gone before any
                        // toast or join.
                        dismiss(loadingDialog);
                        // A success callback whose status is not 200 is treated the same as a body
                        // that will not parse: details stay null and the toast shows.
                        MeetingDetailsPrase details = statusCode == 200 ? HttpJsonZoomParser.getResponse(responseString, MeetingDetailsPrase.class) : null;
                        if (details == null) {
                            Toast.makeText(activity, R.string.meeting_msg_meeting_not_found, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A typed password wins. A null or empty one falls back to the record's
                        // password, so password "" joins with the server's value.
                        MeetingSdkLogic.getIns().joinMeeting(activity, meetingId, TextUtils.isEmpty(password) ? details.getPassword() : password, joinName);
                    }

                    @Override
                    public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                        dismiss(loadingDialog);
                        Toast.makeText(activity, R.string.meeting_msg_meeting_not_found, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** Starts the host's own meeting at once (it was just created on the server). */
    public static void startMeetingJust(Activity activity, Dialog loadingDialog, String token, String hostId, String meetingId) {
        // No request is made here: the dialog is closed and the meeting joined at once, with a
        // null password and the stored nickname.
        dismiss(loadingDialog);
        MeetingSdkLogic.getIns().joinMeeting(activity, meetingId, null, ConstantsZoomData.getIns().getNickName(activity));
    }

    private static void dismiss(Dialog loadingDialog) {
        // The guard makes this a no-op for a null or hidden dialog, so both callback paths can
        // call it unconditionally.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
