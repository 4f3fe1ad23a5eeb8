/*
 * Starts the system installer on a package file. installUpdateApk loads the stored AppUpgradeBean
 * rows, takes the last one the query returns and passes its folder and file name to install.
 * install builds an ACTION_VIEW intent typed as an Android package archive. On Android 7.0 and
 * later the file goes out as a FileProvider content URI with read permission granted; before that
 * a plain file URI is used.
 */
package com.zenletix.module.update.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.zenletix.module.update.bean.AppUpgradeBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;

import java.io.File;
import java.util.List;

/**
 * Hands a downloaded installation package to the system installer. installUpdateApk installs the
 * package of the upgrade last saved by the upgrade screen (its download folder and file name).
 */
public class ApkUtil {

    /** Authority of AppUpdateFileProvider: the app's package name and this suffix. */
    public static final String AUTHORITY_SUFFIX = ".appUpdateFileProvider";

    public static boolean installUpdateApk() {
        List<AppUpgradeBean> saved = ZenletixDbUtils.getInstance().query(AppUpgradeBean.class);
        // With no stored upgrade there is nothing to install, so the result is false, the same as
        // for a missing file.
        if (saved == null || saved.isEmpty()) {
            return false;
        }
        AppUpgradeBean bean = saved.get(saved.size() - 1);
        return install(new File(bean.getDownloadPath(), bean.getApkName()));
    }

    /** False when the file is missing or no installer could be started. */
    public static boolean install(File apk) {
        if (apk == null || !apk.exists()) {
            return false;
        }
        // The current context need not be an activity; FLAG_ACTIVITY_NEW_TASK lets startActivity
        // work from any context.
        Context context = AppManager.getAppManager().getNowContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // The authority is the package name plus the suffix, so package p gives
                // p.appUpdateFileProvider. If no matching provider covers the file, getUriForFile
                // throws IllegalArgumentException, which is turned into false here.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + AUTHORITY_SUFFIX, apk);
            } catch (IllegalArgumentException e) {
                Log.e("no file provider for " + apk);
                return false;
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Log.e("no installer: " + e.getMessage());
            return false;
        }
    }
}
