/*
 * Static helpers for the community screens, most of them thin wrappers that forward to MomentUtil
 * or AppCommonDateUtils. Those with logic of their own reformat dates, fetch the community
 * settings into the static flags of CommunityConstantsData and then broadcast the answer on
 * EventBus, and turn that answer into an EditStateInfoBean for one plate. Because getBbsConfig
 * writes shared static state, code that reads the flags before its success callback runs sees the
 * earlier values.
 */
package com.ixranix.community.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.ixranix.community.common.CommunityConstantsData;
import com.ixranix.community.common.CommunityUrlManager;
import com.ixranix.community.entity.EditStateInfoBean;
import com.ixranix.community.entity.OverallPlateDataBean;
import com.ixranix.community.entity.OverallPlateDataType2Bean;
import com.ixranix.community.event.GetPlateDataEvent;
import com.ixranix.http.asynchttp.HttpUtil;
import com.ixranix.http.asynchttp.TextHttpResponseHandler;
import com.ixranix.justmoment.utils.MomentUtil;
import com.zalterix.goldteam.util.AppCommonDateUtils;
import com.zalterix.sdk.webview.YXTX5WebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.net.URLEncoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the community screens: screen density and dates as shown in the lists, the
 * community's settings and each plate's publishing rights, the plate's H5 address, the keyboard,
 * and the pictures and videos of a post (the same helpers as the moments' MomentUtil).
 */
public class CommunityUtils {

    /** The server writes times as "yyyy-MM-dd HH:mm:ss" (or with a 'T' between date and time). */
    private static final String SERVER_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * Returns the display's dp-to-pixel factor; for example, 3.0 means one dp is three pixels.
     */
    public static float getScreenDensity(Context mContext) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.density;
    }

    /**
     * A server time shown in the given format, e.g. "2020-03-04 10:20:30" in "yyyy-MM-dd" gives
     * "2020-03-04". Text that is no server time is shown as it is.
     */
    public static String formatDate(String dateText, String format) {
        // Null input returns an empty string instead of throwing from replace.
        if (dateText == null) {
            return "";
        }
        try {
            // A fresh SimpleDateFormat per call avoids sharing that mutable class between threads.
            // parse reads from the start and ignores trailing text, so "2020-03-04T10:20:30.000Z"
            // becomes "2020-03-04 10:20:30.000Z" and parses to 10:20:30.
            Date date = new SimpleDateFormat(SERVER_TIME, Locale.getDefault()).parse(dateText.replace('T', ' '));
            // format must be a valid SimpleDateFormat pattern. An invalid one throws
            // IllegalArgumentException, which the catch below does not handle.
            return new SimpleDateFormat(format, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            // Returns the untouched original text, with any 'T' still in place.
            return dateText;
        }
    }

    /**
     * Asks the server for the community's settings: whether plates are used (ISENABLECATLOG) and
     * whether the app opens on the trends tab (DEFAULTHOME4APP). The answer, which also holds each
     * plate's rights, goes to the open screens as a {@link GetPlateDataEvent} of its type.
     */
    public static void getBbsConfig() {
        // Only the success callback is overridden, so when the request fails the flags keep their
        // previous values and no event is posted.
        HttpUtil.getAndHeaders(CommunityConstantsData.Base_Community_Api_Url + CommunityUrlManager.getBbsConfig,
                new TextHttpResponseHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        // optInt gives 0 for a missing or unparseable key, so an incomplete answer
                        // turns both flags off rather than throwing.
                        CommunityConstantsData.ISENABLECATLOG = response.optInt("isEnableCatalog") == 1;
                        CommunityConstantsData.DEFAULTHOME4APP = response.optInt("defalutHome4App") == 1;
                        // Posted after both flags are written, so subscribers that read
                        // CommunityConstantsData already see the new values. The type is 0 when
                        // the answer has none.
                        EventBus.getDefault().post(new GetPlateDataEvent(response, response.optInt("type")));
                    }
                });
    }

    /**
     * The rights of the plate catalogId in the settings answer whose plates are one flat list:
     * checkData tells whether the plate is still there; canPublish and the anonymity flags are the
     * plate's own. Without the plate, the community-wide canPublish applies.
     */
    public static EditStateInfoBean getStateInfo(JSONObject response, String catalogId) {
        EditStateInfoBean bean = new EditStateInfoBean();
        OverallPlateDataBean data = JsonToBean.getBean(response.toString(), OverallPlateDataBean.class);
        if (data == null) return bean;
        // The community-wide value is written first and overwritten by a matching plate's own
        // value, so it survives only when no plate matches.
        bean.setCanPublish(data.isCanPublish());
        if (data.getDatas() != null) {
            for (OverallPlateDataBean.DatasBean plate : data.getDatas()) {
                // Comparing from the plate side means a null catalogId never matches. The loop
                // does not stop at a match, so a duplicated id resolves to the last plate.
                // Example: top-level canPublish true plus plate {catalogId "a", canPublish false,
                // isAnonymousPost 1}, looked up with "a", gives checkData true, canPublish false
                // and anonymous posting on.
                if (plate.getCatalogId() != null && plate.getCatalogId().equals(catalogId)) {
                    bean.setCheckData(true);
                    bean.setCanPublish(plate.isCanPublish());
                    bean.setAnonymousPost(plate.getIsAnonymousPost() == 1);
                    bean.setAnonymousQuestion(plate.getIsAnonymousQuestion() == 1);
                }
            }
        }
        return bean;
    }

    /** As {@link #getStateInfo}, for the answer whose plates are grouped by community (type 2). */
    public static EditStateInfoBean getStateType2Info(JSONObject response, String catalogId) {
        EditStateInfoBean bean = new EditStateInfoBean();
        OverallPlateDataType2Bean data = JsonToBean.getBean(response.toString(), OverallPlateDataType2Bean.class);
        if (data == null) return bean;
        bean.setCanPublish(data.isCanPublish());
        if (data.getDatas() != null) {
            for (OverallPlateDataType2Bean.DatasBean community : data.getDatas()) {
                // Communities without a plate list are skipped instead of failing the whole
                // lookup; matching then works as in getStateInfo, across all communities.
                if (community.getCatalogs() == null) continue;
                for (OverallPlateDataType2Bean.DatasBean.CatalogsBean plate : community.getCatalogs()) {
                    if (plate.getCatalogId() != null && plate.getCatalogId().equals(catalogId)) {
                        bean.setCheckData(true);
                        bean.setCanPublish(plate.isCanPublish());
                        bean.setAnonymousPost(plate.getIsAnonymousPost() == 1);
                        bean.setAnonymousQuestion(plate.getIsAnonymousQuestion() == 1);
                    }
                }
            }
        }
        return bean;
    }

    /**
     * The H5 page of a plate: "bbs/?t=<now>#/board/<catalogId>/<tab>?boardName=<name>". Right
     * after publishing (fromPublish) it opens on the newest posts, else on the latest replies.
     */
    public static String formatUrl(Context context, boolean fromPublish, String catalogId, String catalogName) {
        String name = catalogName == null ? "" : catalogName;
        try {
            // URLEncoder uses form encoding, so "My Board" becomes "My+Board". Every Java platform
            // must support UTF-8, so the empty catch is not expected to run.
            name = URLEncoder.encode(name, "UTF-8");
        } catch (java.io.UnsupportedEncodingException ignored) {
        }
        // The replaceFirst calls apply to the template before the base URL is prepended, so only
        // the template's '*' marks are filled, left to right: a "?t=" timestamp that differs on
        // every call, then the plate id, then the tab. The encoded name is appended last, and
        // surplus calls change nothing when the template has fewer marks.
        return CommunityConstantsData.Base_Community_H5_Url + CommunityUrlManager.Url_Com_PlateDetail
                .replaceFirst("\\*", "?t=" + System.currentTimeMillis())
                .replaceFirst("\\*", catalogId == null ? "" : catalogId)
                .replaceFirst("\\*", fromPublish ? CommunityConstantsData.NewPublish : CommunityConstantsData.NewReply)
                + name;
    }

    /** True when the last call was less than a second ago (a double tap). */
    public static boolean isFastClick() {
        return MomentUtil.isFastClick();
    }

    /** A plain fill with rounded corners of radius dp, for tab labels. */
    public static Drawable setViewBackgroundFill(Activity activity, float radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        // Scales the dp radius by density; for example, 4 dp at 3.0 gives a 12-pixel corner.
        drawable.setCornerRadius(radius * getScreenDensity(activity));
        drawable.setColor(color);
        return drawable;
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when there is no such resource, and the height is then reported
        // as 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String formatDisplayTime(Context context, String datestr, String format) {
        return MomentUtil.formatDisplayTime(context, datestr, format);
    }

    public static String getTime(String currentTime) {
        return MomentUtil.getTime(currentTime);
    }

    public static Bitmap getVideoThumb(String videoPath) {
        return MomentUtil.getVideoThumb(videoPath);
    }

    public static String bitmap2File(Bitmap bitmap) {
        return MomentUtil.bitmap2File(bitmap);
    }

    public static int getLocalPicWidth(String picPath) {
        return MomentUtil.getLocalPicWidth(picPath);
    }

    public static int getLocalPicHeight(String picPath) {
        return MomentUtil.getLocalPicHeight(picPath);
    }

    public static void hideSystemKeyBoard(Context context, View view) {
        MomentUtil.hideSystemKeyBoard(context, view);
    }

    public static void hideSoftInput(Activity activity, EditText editText) {
        AppCommonDateUtils.hideSoftInput(activity, editText);
    }

    /** Focuses the field and opens the keyboard on it. */
    public static void showSoftInputFromWindow(EditText editText) {
        // Made focusable first, including in touch mode, because a view that cannot take focus
        // cannot receive typed input.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        AppCommonDateUtils.showSoftInput(editText.getContext(), editText);
    }

    /** The community's settings on the web view: scripts, storage and the app's user agent. */
    public static void getYXTX5WebViewSetting(Activity activity, YXTX5WebView webView) {
        MomentUtil.getWebViewSetting(activity, webView);
        // Appends token and orgcode to the agent left by the shared settings, using their values
        // at call time. A null value appears as "null", and a second call on the same web view
        // appends the pair again.
        String userAgent = webView.getSettings().getUserAgentString()
                + ";" + "token/" + CommunityConstantsData.BBS_TOKEN
                + ";" + "orgcode/" + CommunityConstantsData.BBS_ORGCODE;
        webView.getSettings().setUserAgentString(userAgent);
    }

    /** The param JSON of an H5 protocol call; empty when missing or malformed. */
    public static JSONObject getProtoPrm(String param) {
        return AppCommonDateUtils.getProtoPrm(param);
    }

    /** One string value of an H5 protocol call's param JSON; "" when missing. */
    public static String getProtoPrm(String param, String key) {
        return AppCommonDateUtils.getProtoPrm(param, key);
    }
}
