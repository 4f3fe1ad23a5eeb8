package com.zenletix.module.upgrade.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.zenletix.common.utils.BsPatch;
import com.zenletix.module.upgrade.view.UpgradeView;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ThreadUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;

import java.io.File;

import org.json.JSONObject;

/**
 * Downloads an update as a binary patch against the installed APK, falling back to the full APK,
 * then verifies the signature and installs.
 */
public class UpgradePresenter {

    private Context context;
    private UpgradeView upgradeView;
    private String appName;
    private String patchName;
    private boolean isOnFailure;
    private String orgCode = "";

    public UpgradePresenter(Context context, UpgradeView upgradeView) {
        this.context = context;
        this.upgradeView = upgradeView;
        // Both names end in ".tmp" while downloading and are renamed once finished, so a partial
        // file never carries the name that installation looks for.
        this.appName = "zenletix" + LocalDataTool.getInstance().getAppVersionNum() + ".tmp";
        orgCode = !Utils.isEmpty(ZenletixDbUtils.getInstance().getLocalOrgCode()) ? ZenletixDbUtils.getInstance().getLocalOrgCode() : "zenletix";
        // With no local org code, base version 100 and version 120, this gives "zenletix100_120.tmp",
        // fetched as ".../zenletix/zenletix100_120.patch".
        patchName = orgCode + Utils.getAppBaseVersionCode() + "_" + LocalDataTool.getInstance().getAppVersionNum() + ".tmp";

    }

    /**
     * 文件下载
     */
    public void downloadFile(String url) {
        // Once BsPatch reports an error, every download goes straight to the full package.
        if (BsPatch.isIsError()) {
            downloadApk(url);
        } else {
            downloadPatch(url);
        }

    }

    /**
     * 下载patch文件
     */
    private void downloadPatch(String url) {
        String patchDownloadUrl = ApiDomainUtils.getInstance().getApiDomain().getPatchUrlDomain() + orgCode + "/" + patchName.replace(".tmp", ".patch");
        Log.w("下载patch包:" + patchDownloadUrl + " -> " + ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER + patchName);
        HttpUtil.downloadFile(patchDownloadUrl, patchDownloadUrl, ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER, patchName, new JsonHttpHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // Reset per download so that a failure from an earlier attempt does not block this
                // one.
                isOnFailure = false;
            }

            @Override
            public void onProgress(double current, double total, double progress) {
                super.onProgress(current, total, progress);
                if (upgradeView != null)
                    upgradeView.onUpgradeProgress(current, total, progress);
            }

            @Override
            public void onDownLoadedFinsh(int statusCode, String filePath, double totalSize) {
                super.onDownLoadedFinsh(statusCode, filePath, totalSize);
                renameFile(ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER + patchName, ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER + patchName.replace(".tmp", ".patch"));
                // The rename still runs after a failure; only the merge is skipped.
                if (!isOnFailure && upgradeView != null) {
                    upgradeView.onUpgradeSuccess();
                    installPatch(url);
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                isOnFailure = true;
                // no patch for this version: fall back to the full package
                if (statusCode == 404) {
                    downloadApk(url);
                } else if (upgradeView != null) {
                    upgradeView.onUpgradeFailure();
                }
            }
        });
    }


    /**
     * apk下载
     */
    public void downloadApk(String url) {
        Log.w("下载全量包:" + url + " -> " + ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER + appName);
        // The server URL ends in ".tmp"; the full package is requested under ".apk".
        HttpUtil.downloadFile(url.replace(".tmp", ".apk"), url.replace(".tmp", ".apk"), ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER, appName, new JsonHttpHandler() {
            @Override
            public void onStart() {
                super.onStart();
                isOnFailure = false;
            }

            @Override
            public void onProgress(double current, double total, double progress) {
                super.onProgress(current, total, progress);
                if (upgradeView != null)
                    upgradeView.onUpgradeProgress(current, total, progress);
            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                isOnFailure = true;
                if (upgradeView != null)
                    upgradeView.onUpgradeFailure();
                HttpUtil.sendCustomLog("升级下载请求失败: " + statusCode + " " + content);

            }

            @Override
            public void onDownLoadedFinsh(int statusCode, String filePath, double totalSize) {
                super.onDownLoadedFinsh(statusCode, filePath, totalSize);
                if (isOnFailure) {
                    return;
                }
                renameFile(ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER + appName, ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER + appName.replace(".tmp", ".apk"));
                upgradeView.onUpgradeSuccess();
                installApk();
            }
        });
    }

    /**
     * 安装apk
     */
    public void installApk() {
        File dirFile = new File(ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File apkFile = new File(dirFile + File.separator + appName.replace(".tmp", ".apk"));
        // A missing APK still ends the signature step, so the view does not wait on it.
        if (!apkFile.exists()) {
            upgradeView.onSignSuccess();
            return;
        }
        upgradeView.onActionText("正在校验安装包...");
        if (!Utils.checkApkSignature(context, apkFile.getAbsolutePath())) {
            upgradeView.onActionText("安装包校验失败");
            upgradeView.onSignSuccess();
            Alert.getInstance().showToast("安装包校验失败,请重新升级");
            // The rejected file is deleted so that a later attempt downloads it again instead of
            // reusing it.
            apkFile.delete();
            return;
        }
        upgradeView.onSignSuccess();
        install(apkFile);
    }

    private void install(File file) {
        upgradeView.onActionText("安装包校验完成");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(context, "com.zenletix.fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The context may not be an Activity, so a new task is needed to start the installer.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

    public void installPatch(String url) {
        if (BsPatch.isIsError()) {
            downloadApk(url);
        } else {
            // Merging runs off the UI thread; every later download or install is posted back to
            // it.
            ThreadUtils.run(() -> {
                File appFile = new File(ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER, appName.replace(".tmp", ".apk"));
                File patchFile = new File(ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER, patchName.replace(".tmp", ".patch"));
                if (patchFile.exists()) {
                    upgradeView.onActionText("正在合并文件...");
                    try {
                        // Applies the patch to the installed APK and writes the full APK to
                        // appFile; 0 means success.
                        int result = BsPatch.patcher(this.extract(), appFile.getAbsolutePath(), patchFile.getAbsolutePath());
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
                    // The patch may be absent after a failed download, so the full package is
                    // fetched.
                    ThreadUtils.runOnUIThread(() -> downloadApk(url));
                }
            });
        }
    }

    /**
     * Path of the currently installed APK, used as the base that the patch is applied to.
     */
    private String extract() {
        Context appContext = AppManager.getAppManager().getAppContext();
        String sourceDir = appContext.getApplicationInfo().sourceDir;
        Log.w(sourceDir);
        return sourceDir;
    }


    /**
     * 重命名
     */
    private void renameFile(String pathName, String newName) {
        try {
            File file = new File(pathName);
            File newFile = new File(newName);
            // The boolean result of renameTo is ignored; installation checks for the target file
            // itself.
            file.renameTo(newFile);
        } catch (Exception e) {
            Log.e(e.getMessage());
        }
    }


    public void getConfig() {
        HttpUtil.get(ApiSuffix.SYSTEM_OPERATE_PARAMETER + "AndroidUpdateUseWeb", new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject obj) {
                super.onSuccessJSONObject(statusCode, obj);
                String apkFlag = obj.optString("data");
                // An empty value sends no callback at all; "1" enables web update and any other
                // value disables it.
                if (Utils.isEmpty(apkFlag)) {
                    return;
                }
                if ("1".equals(apkFlag))
                    upgradeView.configSuccess(true);
                else upgradeView.configSuccess(false);
            }


        });
    }
}
