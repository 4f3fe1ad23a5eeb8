/*
 * Keeps process-wide static state shared by every activity: at most one pending meeting id plus
 * three app callbacks. An entry activity calls registerZoomHtml5CallApp_reviceData to store the id
 * from its launch intent. Later, once sign-in is known, startMeetingCheckIfHas consumes that id
 * and starts joining through ZoomUtils. The callbacks are plain static holders; they stay set
 * until replaced, and passing null removes one.
 */
package com.zalterix.sdk.meeting.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zalterix.sdk.meeting.model.ZoomUsers;
import com.zalterix.sdk.meeting.util.ZoomUtils;

/**
 * Links between the app and the meeting module. A web page may open the app to join a meeting
 * (a link with "meetingId" / "meetingid"): registerZoomHtml5CallApp_reviceData keeps that meeting,
 * and startMeetingCheckIfHas joins it once the user is signed in. The app may also register
 * callbacks for an invalid meeting token, for a chosen contact and for binding a phone number.
 */
public class AppAccountZoomSdkBaseView {
    /**
     * Only one id is kept; a later link overwrites an earlier one that has not been joined yet.
     */
    private static String pendingMeetingId;
    private static ZoomtokenInterfaceCallBack zoomtokenInterfaceCallBack;
    private static StarfishInterfaceCallBack starfishInterfaceCallBack;
    private static BindPhoneConfirmCallBack bindPhoneConfirmCallBack;

    public interface ZoomtokenInterfaceCallBack {
        void callbackZoomTokenInvalid(Context context, int statusCode, String response);
    }

    public interface StarfishInterfaceCallBack {
        void callbackZoomUsers(Context context, ZoomUsers zoomUsers);
    }

    public interface BindPhoneConfirmCallBack {
        void bindphoneConfirmCallBack(Context context);
    }

    /** Keeps the meeting of the link that opened the activity, if any. */
    public static void registerZoomHtml5CallApp_reviceData(Activity activity, boolean isLogined) {
        if (activity == null || activity.getIntent() == null) {
            return;
        }
        Intent intent = activity.getIntent();
        // The intent extra wins; the link's query is read only when the extra is missing or empty,
        // trying "meetingId" and then "meetingid".
        String meetingId = intent.getStringExtra("meetingId");
        Uri uri = intent.getData();
        // getQueryParameter throws UnsupportedOperationException on an opaque URI such as a mailto
        // link, so only hierarchical URIs are queried.
        if (TextUtils.isEmpty(meetingId) && uri != null && uri.isHierarchical()) {
            meetingId = uri.getQueryParameter("meetingId");
            if (TextUtils.isEmpty(meetingId)) {
                meetingId = uri.getQueryParameter("meetingid");
            }
        }
        // An intent without an id leaves any earlier pending id in place rather than clearing it.
        if (!TextUtils.isEmpty(meetingId)) {
            pendingMeetingId = meetingId;
        }
    }

    /** Joins the kept meeting when the user is signed in; the meeting is then forgotten. */
    public static boolean startMeetingCheckIfHas(Activity activity, boolean isLogined) {
        // Returns false when nothing was started: no activity, the user is not signed in, or no id
        // is pending. In that case the id is kept for a later call.
        if (activity == null || !isLogined || TextUtils.isEmpty(pendingMeetingId)) {
            return false;
        }
        String meetingId = pendingMeetingId;
        // The id is cleared before the join starts, so a repeated call, for example from another
        // onResume, cannot join the same meeting twice.
        pendingMeetingId = null;
        ZoomUtils.getMeetingDetails_beginMeetingVideo(activity, null, meetingId);
        return true;
    }

    public static String getPendingMeetingId() {
        return pendingMeetingId;
    }

    public static ZoomtokenInterfaceCallBack getZoomtokenInterfaceCallBack() {
        return zoomtokenInterfaceCallBack;
    }

    public static void setZoomtokenInterfaceCallBack(ZoomtokenInterfaceCallBack callBack) {
        zoomtokenInterfaceCallBack = callBack;
    }

    public static StarfishInterfaceCallBack getStarfishInterfaceCallBack() {
        return starfishInterfaceCallBack;
    }

    public static void setStarfishInterfaceCallBack(StarfishInterfaceCallBack callBack) {
        starfishInterfaceCallBack = callBack;
    }

    public static BindPhoneConfirmCallBack getBindPhoneConfirmCallBack() {
        return bindPhoneConfirmCallBack;
    }

    public static void setBindPhoneConfirmCallBack(BindPhoneConfirmCallBack callBack) {
        bindPhoneConfirmCallBack = callBack;
    }
}
