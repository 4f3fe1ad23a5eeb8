/*
 * Turns a share request into an Android intent or a clipboard write and reports the outcome
 * through ShareCallBack. The title, text and address are first joined into one text body. The two
 * app types then get an ACTION_SEND text intent aimed at their package, after a check that it is
 * installed, while COPY and MORE need no app of their own. Success is reported as soon as the
 * intent is started or the clip is set, not when the other app finishes.
 */
package com.zalterix.sdk.share;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zalterix.sdk.photoviewer.widget.ActionSheet;
import com.zalterix.sdk.share.global.SHARE_TYPE;
import com.zalterix.sdk.share.global.ShareCallBack;

/**
 * Shares a link (title, text, picture address and target address) through the apps on the
 * phone: WeChat and QQ get a send intent for their package when installed, COPY puts the link
 * on the clipboard and MORE opens the system chooser. Message and the OTHER entries are the
 * caller's own: it handles them in onclick.
 */
public final class ShareUtils {

    static final String PACKAGE_WEIXIN = "com.tencent.mm";
    static final String PACKAGE_QQ = "com.tencent.mobileqq";

    private static Application application;

    private ShareUtils() {
    }

    public static void initShare(Application app) {
        application = app;
    }

    /** Results come back through the intents' own apps; nothing waits here. */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /** Shows the places in a sheet; the chosen one goes to onclick and then is shared. */
    public static void shareWithWindows(final Activity activity, SHARE_TYPE[] types, final String imageUrl, final String title,
                                        final String text, final String url, final ShareCallBack callBack) {
        if (activity == null || types == null) {
            return;
        }
        ActionSheet sheet = new ActionSheet(activity);
        for (int i = 0; i < types.length; i++) {
            final int position = i;
            final SHARE_TYPE type = types[i];
            // Each item remembers its index and type; onclick runs before sharing, so the caller
            // sees every choice, including those that share leaves to it.
            sheet.addItem(type.get_name(), () -> {
                if (callBack != null) {
                    callBack.onclick(position, type);
                }
                share(activity, type, imageUrl, title, text, url, callBack);
            });
        }
        sheet.show();
    }

    /** Shares to one place; see the class comment. */
    public static void share(Activity activity, SHARE_TYPE type, String imageUrl, String title, String text, String url,
                             ShareCallBack callBack) {
        if (activity == null || type == null) {
            return;
        }
        String body = join(title, text, url);
        switch (type) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                sendTo(activity, type, PACKAGE_WEIXIN, title, body, callBack);
                break;
            case QQ:
                sendTo(activity, type, PACKAGE_QQ, title, body, callBack);
                break;
            case COPY: {
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is the title, or empty text; the clip holds just the address when
                // there is one, and otherwise the joined body.
                cm.setPrimaryClip(ClipData.newPlainText(title == null ? "" : title, TextUtils.isEmpty(url) ? body : url));
                done(type, callBack);
                break;
            }
            case MORE: {
                Intent send = sendIntent(title, body);
                // The chooser lets the user pick any app that takes plain text, and it is titled
                // with the share title.
                activity.startActivity(Intent.createChooser(send, title));
                done(type, callBack);
                break;
            }
            default:
                // Message and the OTHER entries are handled by the caller in onclick.
                break;
        }
    }

    private static void sendTo(Activity activity, SHARE_TYPE type, String pkg, String title, String body, ShareCallBack callBack) {
        // A missing app is reported as an error without starting anything.
        if (!isInstalled(activity, pkg)) {
            if (callBack != null) {
                callBack.onError(type, new IllegalStateException(pkg + " is not installed"));
            }
            return;
        }
        Intent send = sendIntent(title, body).setPackage(pkg);
        try {
            activity.startActivity(send);
            done(type, callBack);
        } catch (ActivityNotFoundException e) {
            if (callBack != null) {
                callBack.onError(type, e);
            }
        }
    }

    static boolean isInstalled(Context context, String pkg) {
        try {
            // Flag 0 asks for no extra package details; only whether the package exists matters.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static Intent sendIntent(String title, String body) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, body);
        return send;
    }

    private static void done(SHARE_TYPE type, ShareCallBack callBack) {
        if (callBack != null) {
            // Both success callbacks fire, in this order.
            callBack.onResult(type);
            callBack.onSuccess(type);
        }
    }

    static String join(String title, String text, String url) {
        StringBuilder sb = new StringBuilder();
        for (String s : new String[]{title, text, url}) {
            // Empty and null parts are skipped and the rest are joined by newlines: title T, empty
            // text and address U give T, a newline, U.
            if (!TextUtils.isEmpty(s)) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(s);
            }
        }
        return sb.toString();
    }
}
