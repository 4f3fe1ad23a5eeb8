/*
 * Downloads an app upgrade and installs it, preferring a small binary patch over the full APK.
 * downloadFile chooses the path: when BsPatch.isError is set it goes straight to downloadApk,
 * otherwise downloadPatch, which falls back to downloadApk if the patch is not found on the
 * server. After a successful download the view is notified, and the caller is expected to call
 * installPatch, which merges the patch with the currently installed APK into appName and then runs
 * installApk to check the signature and launch the system installer. Both download handlers share
 * the isOnFailure flag, and installation reads the same file names computed in the constructor.
 */
package com.zenletix.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.zenletix.utils.BsPatch;
import com.zenletix.module.upgrade.view.UpgradeView;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ThreadUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;

import java.io.File;
import java.util.List;

public class UpgradePresenter {

    /**
     * Used for the signature check and to start the installer activity.
     */
    private Context context;
    private UpgradeView upgradeView;
    private String appName;
    private String patchName;
    /**
     * Written by both download handlers: reset in onStart and set in onFailure, so that a finish
     * callback arriving after a failure does not also report success.
     */
    private boolean isOnFailure;
    private String orgCode="";

    public UpgradePresenter(Context context, UpgradeView upgradeView) {
        this.context = context;
        this.upgradeView = upgradeView;
        // The full APK file name depends only on the target version, so the patch merge and the
        // APK download write to the same file that installApk later checks.
        appName = "zenletix" + LocalDataTool.getInstance().getAppVersionNum() + ".apk";
        // Falls back to "zenletix" when no local org code is stored; the value selects both the
        // server folder and the prefix of the patch file name.
        orgCode = Utils.isEmpty(ZenletixDbUtils.getInstance().getLocalOrgCode())?"zenletix":ZenletixDbUtils.getInstance().getOrgCode();
        // Encodes the base version and the target version, e.g. orgCode "zenletix", base code 100
        // and version 105 give "zenletix100_105.patch", so each patch applies only from one
        // installed build.
        patchName = orgCode+ Utils.getAppBaseVersionCode() + "_" +  LocalDataTool.getInstance().getAppVersionNum()+ ".patch";
    }
    public void downloadFile(final String urlStr) {
        if (BsPatch.isError) {
            downloadApk(urlStr);
        } else {
            downloadPatch(urlStr);
        }
    }

    /**
     * Empties the download folder, recursively, before fetching so that no stale patch or APK from
     * an earlier attempt is merged or installed.
     */
    private void downloadPatch(final String urlStr) {
        List<File> apks = Utils.listFilesInDir(ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER, true);
        if (apks != null && apks.size() > 0) {
            for (File f : apks) {
                if (f.exists()) {
                    boolean delete = f.delete();
                }
            }
        }
            // The patch is looked up under a folder per org code, e.g. DEFAULT_BASE_PATCH_URL +
            // "zenletix/" + patchName.
            String patchPath = ConstantsData.DEFAULT_BASE_PATCH_URL + orgCode + "/" + patchName;
        HttpUtil.downloadFile(patchPath, patchPath, ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER, patchName, new JsonHttpHandler() {

            @Override
            public void onStart() {
                super.onStart();
                isOnFailure = false;
            }

            @Override
            public void onDownLoadedFinsh(int statusCode, String msg, double totalSize) {
                super.onDownLoadedFinsh(statusCode, msg, totalSize);
                // A patch download is reported as success with no size check, unlike the full APK
                // path.
                if (!isOnFailure && upgradeView != null) {
                    upgradeView.onUpgradeSuccess();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                isOnFailure = true;
                // A 404 means no patch exists for this version pair, so the full APK is fetched
                // from urlStr instead; any other error is reported to the view.
                if (statusCode == 404) {
                    downloadApk(urlStr);
                } else if (upgradeView != null) {
                    upgradeView.onUpgradeFailure();
                }
            }

            @Override
            public void onProgress(double bytesWritten, double totalSize, double progress) {
                super.onProgress(bytesWritten, totalSize, progress);
                if (upgradeView != null) {
                    upgradeView.onUpgradeProgress(bytesWritten, totalSize, progress);
                }
            }
        });

    }


    public void downloadApk(final String urlStr) {
        // Unlike the patch path, only files under 10,000,000 bytes (1000 * 1000 * 10) are removed;
        // larger files are kept.
        List<File> apks = Utils.listFilesInDir(ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER, true);
        if (apks != null && apks.size() > 0) {
            for (File f : apks) {
                if (f.exists()) {
                    if (f.length() < 1000 * 1000 * 10) {
                        boolean delete = f.delete();
                    }
                }
            }
        }

        HttpUtil.downloadFile(urlStr, urlStr, ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER, appName, new JsonHttpHandler() {

            @Override
            public void onStart() {
                super.onStart();
                isOnFailure = false;
            }

            @Override
            public void onDownLoadedFinsh(int statusCode, String msg, double totalSize) {
                super.onDownLoadedFinsh(statusCode, msg, totalSize);
                if (!isOnFailure && upgradeView != null) {
                    // Treats anything up to 10,000,000 bytes as an incomplete or wrong response: a
                    // 9.5 MB result is reported as failure and logged with its status and message,
                    // while 25 MB counts as success.
                    if (totalSize > 10000000) {
                        upgradeView.onUpgradeSuccess();
                    } else {
                        upgradeView.onUpgradeFailure();
                        HttpUtil.sendCustomLog("升级下载请求小于10M: " + statusCode + " "+ msg);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                isOnFailure = true;
                if (upgradeView != null) {
                    upgradeView.onUpgradeFailure();
                }
                // Every failed full download is also sent to the server log with its status code
                // and response text.
                HttpUtil.sendCustomLog("升级下载请求失败: " + statusCode + " "+ responseString);
            }

            @Override
            public void onProgress(double bytesWritten, double totalSize, double progress) {
                super.onProgress(bytesWritten, totalSize, progress);
                if (upgradeView != null) {
                    upgradeView.onUpgradeProgress(bytesWritten, totalSize, progress);
                }
            }
        });
    }

    /***
     * apk安装包安装
     */
    public void installApk() {
        File folderDir = new File(ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER);
        if (!folderDir.exists()) {
            folderDir.mkdirs();
        }
        // Expects the file at the same folder and appName that downloadApk and installPatch write
        // to.
        final File file = new File(folderDir + File.separator + appName);
        if (!file.exists()) {
            // With no file present the view gets onSignSuccess without any install being started.
            upgradeView.onSignSuccess();
        } else {
            upgradeView.onActionText("正在校验安装包...");
            // The downloaded APK's signature is checked before installing; on mismatch the view
            // and toast updates are posted to the UI thread, because installApk can run on the
            // worker thread started by installPatch, and the bad file is deleted so a later
            // attempt downloads it again.
            if (!Utils.checkApkSignature(context, file.getAbsolutePath())) {
                upgradeView.onActionText("安装包校验失败");
                ThreadUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        upgradeView.onSignSuccess();
                        Alert.getInstance().showToast("安装包校验失败,请重新升级");
                    }
                });
                boolean delete = file.delete();
                return;
            } else {
                ThreadUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        upgradeView.onSignSuccess();
                        install(file);

                    }
                });
            }
        }
    }

    /**
     * Android N and later need a content URI from FileProvider with a read grant, since a plain
     * file URI cannot be passed to another app there; older versions use Uri.fromFile.
     * FLAG_ACTIVITY_NEW_TASK is set in both branches because the context may not be an Activity.
     */
    private void install(File file) {
        upgradeView.onActionText("安装包校验完成");
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, "com.zenletix.fileprovider", file);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * When patching is disabled the downloaded full APK is installed directly; otherwise the merge
     * runs on a background thread, since patching a whole APK is too slow for the UI thread.
     */
    public void installPatch() {
        if (BsPatch.isError) {
            installApk();
        } else {
            ThreadUtils.run(new Runnable() {

                @Override
                public void run() {
                    upgradeView.onActionText("正在合并文件...");

                    File destApk = new File(ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER, appName);
                    File patch = new File(ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER, patchName);
                    Log.w("patch = " + patch.exists() + " , " + patch.getAbsolutePath());
                    // Combines the installed APK returned by extract() with the downloaded patch
                    // to rebuild the new APK at destApk; the result then goes through the same
                    // signature check as a full download.
                    BsPatch.patcher(extract(), destApk.getAbsolutePath(), patch.getAbsolutePath());
                    Log.w(new File(ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER, "old").getAbsolutePath() + " , " +
                            destApk.exists());
                    // The presence of destApk after patching is the only success signal; if it is
                    // missing, the failure is posted to the UI thread.
                    if (destApk.exists()) {
                        installApk();
                    } else {
                        ThreadUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                upgradeView.onUpgradeFailure();
                            }
                        });
                    }

                }
            });
        }

    }

    /**
     * Returns the path of the APK the app is currently running from, which is the base the patch
     * applies to.
     */
    private String extract() {
        ApplicationInfo info = AppManager.getAppManager().getAppContext().getApplicationInfo();
        String sourceDir = info.sourceDir;
        Log.w(sourceDir);
        return sourceDir;
    }
}
