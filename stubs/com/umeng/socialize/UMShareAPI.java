// Stand-in for the Umeng Share SDK's UMShareAPI (com.umeng.socialize), which Maven Central does not
// serve. No share service: it only answers whether a platform's client app is installed, by asking
// the package manager.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    /** Whether the client app of {@code media} is installed on this device. */
    public boolean isInstall(Activity activity, SHARE_MEDIA media) {
        Context c = activity != null ? activity : context;
        try {
            c.getPackageManager().getPackageInfo(media.getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
