package com.zenletix.module.update.presenter;

import android.content.Context;

import com.zenletix.common.utils.BsPatch;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.update.bean.AppUpgradeBean;
import com.zenletix.module.update.listener.OnDownloadListener;
import com.zenletix.module.update.utils.ApkUtil;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ThreadUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;

import java.io.File;

public class UpgradePresenter {
    private AppUpgradeBean appUpgradeBean;
    private OnDownloadListener onDownloadListener;
    private String appName;
    private boolean isPatchApk;


    public UpgradePresenter(Context context, AppUpgradeBean appUpgradeBean, OnDownloadListener onDownloadListener) {
        this.context = context;
        this.appUpgradeBean = appUpgradeBean;
        this.onDownloadListener = onDownloadListener;

        // For example, version number 120 gives "zenletix120.apk".
        appName = "zenletix" + appUpgradeBean.getApkVersionNum() + ".apk";

        // A patch download is only treated as one when patching is enabled and the URL ends in
        // ".patch"; otherwise this is always false.
        isPatchApk = appUpgradeBean.isUsePatch() ? appUpgradeBean.getApkUrl().endsWith(".patch") : false;
    }

    public void downloadFile(String apkUrl) {
        if (appUpgradeBean.isUsePatch()) {
            // Once the patch library has reported an error, patching is skipped and the full APK
            // is fetched instead.
            if (BsPatch.isIsError()) {
                downloadApk(apkUrl);
            } else {
                downloadPatch();
            }
        } else {
            downloadApk(apkUrl);
        }
    }

    public boolean isPatchApk() {
        return isPatchApk;
    }

    /**
     * 下载完整apk包
     */
    public void downloadApk(String url) {
        appUpgradeBean.setApkName(appName);
        appUpgradeBean.setApkUrl(url);
        ZenletixDbUtils.getInstance().insert(appUpgradeBean);
        // The listener is passed only for forced upgrades; otherwise the download runs without
        // progress callbacks.
        UtilsMain.downloadApk(appUpgradeBean, appUpgradeBean.isForcedUpgrade() ? onDownloadListener : null);
    }

    /**
     * 下载patch文件
     */
    public void downloadPatch() {
        String patchUrl = ApiDomainUtils.getInstance().getApiDomain().getPatchUrlDomain()
                + UtilsMain.getOrgCode() + "/" + UtilsMain.getPatchName();
        Log.w("下载patch包:" + patchUrl + " -> " + UtilsMain.getPatchName());
        appUpgradeBean.setApkName(UtilsMain.getPatchName());
        appUpgradeBean.setApkUrl(patchUrl);
        ZenletixDbUtils.getInstance().insert(appUpgradeBean);
        UtilsMain.downloadApk(appUpgradeBean, appUpgradeBean.isForcedUpgrade() ? onDownloadListener : null);

    }

    /**
     * 安装apk
     */
    public void installApk() {
        String newApkName = "zenletix" + LocalDataTool.getInstance().getAppVersionNum() + ".apk";
        File file = new File(appUpgradeBean.getDownloadPath());
        if (!file.exists()) {
            file.mkdirs();
        }
        File newApkFile = new File(file + File.separator + newApkName);
        if (!newApkFile.exists()) {
            onDownloadListener.error(null, 0);
            return;
        }
        if (!Utils.checkApkSignature(context, newApkFile.getAbsolutePath())) {
            onDownloadListener.error(null, 0);
            Alert.getInstance().showToast("安装包校验失败,请重新升级");
            // The file that fails the signature check is deleted so it cannot be installed by a
            // later call.
            newApkFile.delete();
            return;
        }
        ApkUtil.install(newApkFile);
    }


    public void installPatch(String url) {
        String apkName = "zenletix" + LocalDataTool.getInstance().getAppVersionNum() + ".apk";
        if (BsPatch.isIsError()) {
            downloadApk(url);
        } else {
            // Patching runs off the UI thread; every outcome is posted back to the UI thread
            // before touching toasts or downloads.
            ThreadUtils.run(() -> {
                File newApkFile = new File(appUpgradeBean.getDownloadPath(), apkName);
                File patchFile = new File(appUpgradeBean.getDownloadPath(), UtilsMain.getPatchName());
                if (patchFile.exists()) {
                    try {
                        // Rebuilds the new APK from the installed APK plus the patch; any non-zero
                        // result is a failure and falls back to the full package.
                        int result = BsPatch.patcher(extract(), newApkFile.getAbsolutePath(), patchFile.getAbsolutePath());
                        if (result != 0) {
                            ThreadUtils.runOnUIThread(() -> {
                                Alert.getInstance().showToast("合并文件失败,下载全量包");
                                downloadApk(url);
                            });
                        } else {
                            ThreadUtils.runOnUIThread(this::installApk);
                        }
                    } catch (Exception e) {
                        Log.e(e.getMessage());
                        ThreadUtils.runOnUIThread(() -> {
                            Alert.getInstance().showToast("合并文件失败,下载全量包");
                            downloadApk(url);
                        });
                    }
                } else {
                    // No patch file on disk means the full APK is downloaded.
                    ThreadUtils.runOnUIThread(() -> downloadApk(url));
                }
            });
        }
    }


    private String extract() {
        // The installed APK path serves as the base file for the patch.
        String sourceDir = AppManager.getAppManager().getAppContext().getApplicationInfo().sourceDir;
        Log.w(sourceDir);
        return sourceDir;
    }

    private Context context;

}
