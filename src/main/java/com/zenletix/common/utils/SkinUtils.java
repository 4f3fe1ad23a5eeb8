package com.zenletix.common.utils;

import android.os.Handler;

import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.FileUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.NetUtils;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import skin.support.SkinCompatManager;

/**
 * Singleton that fetches the user's skin colour, downloads the matching skin package when needed
 * and applies it through SkinCompatManager. isSkinDownload works as a busy flag: it is set when a
 * fetch starts, and each success and failure path below clears it.
 */
public class SkinUtils {
    private static SkinUtils instance;
    private boolean isSkinDownload = false;
    private boolean isRetry = false;
    private boolean needLoadSkin = true;
    /**
     * Message 1 reruns the whole fetch. checkFileLength posts it 5 s after it discards a package
     * of the wrong size. The callback is bound to the Looper of the thread that first calls
     * getInstance().
     */
    private Handler mHandler = new Handler(msg -> {
        if (msg.what == 1) {
            getUserSkinInfo();
        }
        return false;
    });

    public static SkinUtils getInstance() {
        if (instance == null) {
            synchronized (SkinUtils.class) {
                if (instance == null) {
                    instance = new SkinUtils();
                }
            }
        }
        return instance;
    }

    public void getUserSkinInfo(boolean needLoad) {
        getUserSkinInfo();
    }

    public void getUserSkinInfo() {
        // While a fetch chain is running, extra calls return here, so two downloads never write
        // the same file at once.
        if (isSkinDownload) {
            return;
        }
        isSkinDownload = true;
        HttpUtil.get(ApiSuffix.USER_SCHEME_COLOR, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // The colour may carry a leading "#". Stripped, it becomes the file name base:
                // "#FF6600" gives "FF6600", which is stored as "FF6600.skin". The default check
                // ignores case, so "1a81d1" matches.
                String result = response.optString("color", "");
                result = result.replace("#", "");

                if (Utils.isEmpty(result) || result.toUpperCase().equals("1A81D1")) {
                    Log.e("当前换肤值为空或者默认1a81d1", true);
                    // Restore only when a custom skin is active, so an unchanged default theme is
                    // not reset.
                    if (!Utils.isDefaultSkin()) {
                        Log.e("当前换肤值为空或者默认1a81d1且当前皮肤不是默认肤,重置当前换肤", true);
                        loadDefaultSkin("当前换肤值为空或者默认1a81d1且当前皮肤不是默认肤,重置当前换肤");
                    }
                    isSkinDownload = false;
                } else {
                    Log.e("当前换肤值为" + result, true);
                    getSkinVersion(result);
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                isSkinDownload = false;
            }
        });
    }

    private void getSkinVersion(String scheme) {
        final String fileName = scheme;
        // The server returns a version map keyed by colour. A colour missing from the map counts
        // as version 0.
        HttpUtil.get(ApiSuffix.SYSTEM_OPERATE_PARAMETER + "AndroidSkinVersion", new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                JSONObject versionObject = null;
                try {
                    versionObject = new JSONObject(response.optString("data"));
                } catch (JSONException e) {
                    Log.e(e.getMessage());
                }
                // A parse failure leaves versionObject null. The chain stops here and clears the
                // busy flag.
                if (Utils.isEmpty(versionObject)) {
                    isSkinDownload = false;
                    return;
                }
                int currentVersion = 0;
                if (versionObject != null && versionObject.has(fileName)) {
                    currentVersion = versionObject.optInt(fileName);
                }
                final int version = currentVersion;
                // checkFileLength writes this value only after a package passes the size check. A
                // stored 2 against a server 3 forces a new download.
                int skinVersion = LocalDataTool.getInstance().getInt("skinVersion" + fileName);
                // Download if another skin is active, the local version is older, or the cached
                // file is missing. Example: "FF6600.skin" is active, stored and server versions
                // are both 3, and the file exists, so nothing is downloaded.
                needLoadSkin = !(fileName + ".skin").equals(nowSkinName()) || skinVersion < version || !new File(ConstantsData.DEFAULT_SKINS_CACHE_FOLDER, fileName + ".skin").exists();
                Log.e(needLoadSkin ? "需要换肤" : "不需要换肤", true);
                if (needLoadSkin) {
                    // The old package is removed before downloading under the same name, so the
                    // size check sees only new bytes. If no file exists, delete returns false,
                    // which is normal.
                    if (new File(ConstantsData.DEFAULT_SKINS_CACHE_FOLDER, fileName + ".skin").delete()) {
                        Log.w("delete");
                    }
                    String skinUrl = ApiDomainUtils.getInstance().getApiDomain().getSkinUrlDomain() + fileName + ".yxtskin";
                    Log.w("下载换肤包路径:" + skinUrl);
                    // The download writes into this folder, so it has to exist first.
                    File file = new File(ConstantsData.DEFAULT_SKINS_CACHE_FOLDER);
                    if (!file.exists()) {
                        if (file.mkdirs()) {
                            Log.w("make dir");
                        }
                    }
                    downloadSkinFile(skinUrl, fileName, version);
                } else {
                    isSkinDownload = false;
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                isSkinDownload = false;
            }
        });
    }

    /**
     * Compares the downloaded file's size with the size the server reports. Only on a match is the
     * version recorded and the skin applied.
     */
    private void checkFileLength(String fileName, int version) {
        HttpUtil.getServerFileLength(ApiDomainUtils.getInstance().getApiDomain().getSkinUrlDomain() + fileName + ".yxtskin", new HttpUtil.ServerFileLengthListener() {
            @Override
            public void fileLength(long length) {
                long localFileLength = FileUtils.getFileLength(ConstantsData.DEFAULT_SKINS_CACHE_FOLDER + fileName + ".skin");
                Log.e("服务器皮肤包大小:" + length + " 本地皮肤包大小:" + localFileLength, true);
                if (localFileLength == length) {
                    // Record the version first, because getSkinVersion compares against it on the
                    // next fetch.
                    LocalDataTool.getInstance().putInt("skinVersion" + fileName, version);
                    loadSkin(fileName + ".skin", false, null);
                } else {
                    HttpUtil.sendCustomLog("换肤大小验证失败:服务器皮肤包大小:" + length + " 本地皮肤包大小:" + localFileLength + " 当前网络:" + NetUtils.getConnectedType(AppManager.getAppManager().getNowContext()));
                    // At most one retry until loadSkin or loadDefaultSkin clears isRetry. A
                    // reported length of 0 never schedules a retry.
                    if (!isRetry && length != 0) {
                        isRetry = true;
                        Log.e("皮肤包大小不对,开始自我纠错", true);
                        FileUtils.delete(ConstantsData.DEFAULT_SKINS_CACHE_FOLDER + fileName + ".skin");
                        mHandler.sendEmptyMessageDelayed(1, 5000);
                    }
                    // Cleared before the delayed message fires; otherwise the guard in
                    // getUserSkinInfo would drop the retry.
                    isSkinDownload = false;
                }
            }
        });
    }

    private void downloadSkinFile(final String skinUrl, final String fileName, final int version) {
        HttpUtil.downloadFile(skinUrl,
                skinUrl,
                ConstantsData.DEFAULT_SKINS_CACHE_FOLDER,
                fileName + ".skin",
                new JsonHttpHandler() {
                    @Override
                    public void onProgress(double fileSize, double fileLength, double percent) {
                        super.onProgress(fileSize, fileLength, percent);
                        Log.w("换肤包已下载:" + percent);
                    }

                    @Override
                    public void onDownLoadedFinsh(int statusCode, String filePaths, double cost) {
                        super.onDownLoadedFinsh(statusCode, filePaths, cost);
                        Log.e("换肤包下载完成", true);
                        // Only a download that getSkinVersion marked as needed is validated and
                        // applied.
                        if (needLoadSkin) {
                            checkFileLength(fileName, version);
                        } else {
                            isSkinDownload = false;
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content) {
                        super.onFailure(statusCode, content);
                        Log.e("换肤包下载失败", true);
                        // A 404 while a non-default skin is active goes to the custom server log.
                        // Every other failure is only logged locally.
                        if (statusCode == 404 && !Utils.isDefaultSkin()) {
                            HttpUtil.sendCustomLog("换肤包下载失败(" + statusCode + "),加载默认肤" + skinUrl);
                            Log.e("换肤包下载失败,加载默认肤", true);
                            loadDefaultSkin("换肤包下载失败,加载默认肤");
                        }
                        isSkinDownload = false;
                    }
                });
    }

    /**
     * Writes the per-user keys so that a restart also starts with the default theme. It clears
     * both flags so a later fetch can run. from is only logged.
     */
    public void loadDefaultSkin(String from) {
        Log.e("From:" + from, true);
        LocalDataTool.getInstance().putString("nowSkin" + ZenletixDbUtils.getInstance().getUserId(), "");
        LocalDataTool.getInstance().putBoolean("nowSkinAssets" + ZenletixDbUtils.getInstance().getUserId(), true);
        LocalDataTool.getInstance().putBoolean("defaultSkin" + ZenletixDbUtils.getInstance().getUserId(), true);
        SkinCompatManager.getInstance()
                .setSkinStatusBarColorEnable(false).restoreDefaultTheme();
        Log.w("加载默认肤");
        isRetry = false;
        isSkinDownload = false;

        UtilsMain.initXuanKeSkin();
    }

    /**
     * skinName is a file name inside DEFAULT_SKINS_CACHE_FOLDER, and its existence is checked
     * there even when isAssets is true. A missing file falls back to the default skin and reports
     * loadFailed. The listener may be null.
     */
    public void loadSkin(final String skinName, final boolean isAssets, final SkinLoadListener skinLoadListener) {
        isRetry = false;
        isSkinDownload = false;
        if (!new File(ConstantsData.DEFAULT_SKINS_CACHE_FOLDER + skinName).exists()) {
            loadDefaultSkin("加载皮肤包的时候皮肤包不存在了");
            isRetry = false;
            isSkinDownload = false;
            if (skinLoadListener != null) {
                skinLoadListener.loadFailed();
            }
            return;
        }

        // The last argument passes 0 when isAssets is true and the other constant otherwise.
        SkinCompatManager.getInstance()
                .setSkinStatusBarColorEnable(false)
                .loadSkin(skinName, new SkinCompatManager.SkinLoaderListener() {
                    @Override
                    public void onStart() {
                        Log.e("开始换肤了:" + skinName, true);
                    }

                    @Override
                    public void onSuccess() {
                        Log.e("换肤成功了:" + skinName, true);
                        // Every stored key is suffixed with the current user id, so each account
                        // keeps its own skin choice.
                        LocalDataTool.getInstance().putString("nowSkin" + ZenletixDbUtils.getInstance().getUserId(), skinName);
                        LocalDataTool.getInstance().putBoolean("nowSkinAssets" + ZenletixDbUtils.getInstance().getUserId(), isAssets);
                        LocalDataTool.getInstance().putBoolean("defaultSkin" + ZenletixDbUtils.getInstance().getUserId(), false);
                        isRetry = false;
                        isSkinDownload = false;

                        UtilsMain.initXuanKeSkin();

                        if (skinLoadListener != null) {
                            skinLoadListener.loadSuccess();
                        }
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        Log.e("换肤失败:" + errMsg, true);
                        // Stores the same state as loadDefaultSkin, except that nowSkinAssets
                        // keeps isAssets.
                        LocalDataTool.getInstance().putString("nowSkin" + ZenletixDbUtils.getInstance().getUserId(), "");
                        LocalDataTool.getInstance().putBoolean("nowSkinAssets" + ZenletixDbUtils.getInstance().getUserId(), isAssets);
                        LocalDataTool.getInstance().putBoolean("defaultSkin" + ZenletixDbUtils.getInstance().getUserId(), true);
                        isRetry = false;
                        isSkinDownload = false;
                        if (skinLoadListener != null) {
                            skinLoadListener.loadFailed();
                        }
                    }
                }, isAssets ? 0 : 241556563);
    }

    /**
     * getSkinVersion compares this name with "<colour>.skin".
     */
    public String nowSkinName() {
        return SkinCompatManager.getInstance().getCurSkinName();
    }
}
