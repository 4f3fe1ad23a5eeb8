package com.zenletix.module.main.utils;

import com.airbnb.lottie.LottieCompositionFactory;
import com.zenletix.common.utils.GSONUtil;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.main.bean.HomeDialogBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalterix.base.frame.bean.NavigationInfo;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ThreadUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.utils.ZipUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.sdk.utils.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipInputStream;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the startup popup checks and posts one sticky event once all of them have reported through
 * the latch.
 */
public class TipDataUtils {
    public static CountDownLatch countDownLatch = new CountDownLatch(6);
    private static boolean isPosed = false;


    public static boolean isIsPosed() {
        return isPosed;
    }

    public static void setIsPosed(boolean isPosed) {
        TipDataUtils.isPosed = isPosed;
    }

    /**
     * 初始化弹框数据
     */
    public static void initTips() {
        // A new latch starts each round. Callbacks read the static field when they fire, so late
        // callbacks from an earlier round count down the new latch.
        countDownLatch = new CountDownLatch(6);
        // For this org nothing is fetched and the latch is never counted down, so no event is
        // posted in this round.
        if (ConstantsData.wantong.equals(ZenletixDbUtils.getInstance().getLocalOrgCode())){
            return;
        }
        // Clear this user's flags and cached JSON first; the requests below set them again only
        // when a popup is due, so a popup from an earlier run is not shown.
        LocalDataTool.getInstance().putBoolean("isNeedShowAnnualReportUI" + ZenletixDbUtils.getInstance().getUserId(), false);
        LocalDataTool.getInstance().putString("annualRespJson" + ZenletixDbUtils.getInstance().getUserId(), "");
        LocalDataTool.getInstance().putBoolean("isNeedShowHomePopWindowUI" + ZenletixDbUtils.getInstance().getUserId(), false);
        LocalDataTool.getInstance().putString("homePopWindowRespDatas" + ZenletixDbUtils.getInstance().getUserId(), "");

        //版本升级检查,刷新token,获取节日信息,获取年度报告弹框信息,获取运营弹窗信息
        UtilsMain.checkUpdate(AppManager.getAppManager().getNowContext(), false, true, false);
        UtilsMain.refreshToken(true);

        getFestivalInfo();
        getAnnualReportInfo();
        getHomePopWindow();
        //获取是否生日相关信息，等待所有检查完成后发送事件
        ThreadUtils.run(() -> {
            List<NavigationInfo> mNavigations = Utils.getToolBarInfo();
            if (mNavigations != null && !mNavigations.isEmpty()) {
                LocalDataTool.getInstance().setBirthDay(mNavigations.get(0).getIsBirthday() == 1);
                countDownLatch.countDown();
                Log.w("countDownLatch");
                try {
                    countDownLatch.await();
                    // Only the first round to finish posts, until setIsPosed(false) clears the
                    // flag.
                    if (!isPosed) {
                        isPosed = true;
                        // Sticky, so subscribers that register after the post still receive it.
                        EventBus.getDefault().postSticky("countDownLatch结束了");
                        Log.w("countDownLatch结束了");
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        });
    }


    public static void getFestivalInfo() {
        Log.w("弹框检查节日");
        HttpUtil.get(ApiSuffix.GET_FESTIVAL_INFO, new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                Log.w("countDownLatch");
                countDownLatch.countDown();

            }

            public void onSuccessJSONObject(int statusCode, JSONObject obj) {
                super.onSuccessJSONObject(statusCode, obj);

                String lottieNormal = obj.optString("eventResourceUrl");
                String filePathName = obj.optString("eventResourceName");
                String name = obj.optString("name");
                String startTime = obj.optString("startDate");
                String endTime = obj.optString("endDate");

                // The name must resolve inside the cache folder; otherwise, or when the URL or
                // name is empty, the check counts down once and skips.
                if (!Utils.isEmpty(lottieNormal) && !Utils.isEmpty(filePathName)
                        && isInsideFolder(ConstantsData.DEFAULT_LOTTIE_CACHE_FOLDER, filePathName)) {
                    // Joined as "name;start;end;file". Changing any part produces a new key, which
                    // forces a fresh download.
                    String festivalInfo = name + ";" + startTime + ";" + endTime + ";" + filePathName;
                    File file = new File(ConstantsData.DEFAULT_LOTTIE_CACHE_FOLDER + filePathName);
                    // Calendar months are zero-based. The tag marks the festival as already played
                    // for this user today, so it plays at most once a day.
                    String tag = "" + Calendar.getInstance().get(Calendar.YEAR) + Calendar.getInstance().get(Calendar.MONTH)
                            + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + festivalInfo + ZenletixDbUtils.getInstance().getUserId();
                    // The year key means the package was downloaded this year for this user.
                    // Together with the file still existing, it lets the download be skipped.
                    if (LocalDataTool.getInstance().getBoolean(Calendar.getInstance().get(Calendar.YEAR) + festivalInfo + ZenletixDbUtils.getInstance().getUserId()) && file.exists()) {
                        if (!LocalDataTool.getInstance().getBoolean(tag)) {
                            // Plays only while the current time falls between the start and end
                            // dates.
                            boolean result = Utils.isEffectiveData(new Date(), Utils.formateString2Date(startTime), Utils.formateString2Date(endTime));
                            Log.e("alex节日期间启动");
                            if (result) {
                                Log.w("弹框检查需要播放节日动画");
                                LocalDataTool.getInstance().setNeedShowFestival(true);
                                LocalDataTool.getInstance().putBoolean(tag, true);
                            }
                        }

                        Log.w("countDownLatch");
                        countDownLatch.countDown();
                    } else {
                        // Creates the cache folder, or empties it, so only the newest package is
                        // kept there.
                        File parent = new File(ConstantsData.DEFAULT_LOTTIE_CACHE_FOLDER);
                        if (!parent.exists()) {
                            parent.mkdirs();
                            Log.e("alex节日第一次下载" + name);
                        } else {
                            Utils.deleteDirectory(ConstantsData.DEFAULT_LOTTIE_CACHE_FOLDER, false, false);
                            Log.e("alex节日第2+次下载" + name);
                        }
                        HttpUtil.downloadFile(lottieNormal, lottieNormal, ConstantsData.DEFAULT_LOTTIE_CACHE_FOLDER, filePathName, new JsonHttpHandler() {
                            public void onStart() {
                                super.onStart();
                                Log.w("alex下载节日包开始" + name);

                            }

                            public void onProgress(double currentPostion, double downloadLenght, double p) {
                                super.onProgress(currentPostion, downloadLenght, p);
                                Log.e("alex节日包已下载:" + p);
                            }

                            public void onDownLoadedFinsh(int statusCode, String string, double p) {
                                super.onDownLoadedFinsh(statusCode, string, p);
                                try {
                                    // A completed download sets the year key and today's tag, so
                                    // the next launch takes the cached branch.
                                    LocalDataTool.getInstance().putBoolean(Calendar.getInstance().get(Calendar.YEAR) + festivalInfo + ZenletixDbUtils.getInstance().getUserId(), true);
                                    LocalDataTool.getInstance().setNeedShowFestival(true);
                                    LocalDataTool.getInstance().putBoolean(tag, true);
                                    LocalDataTool.getInstance().setFestivalInfo(festivalInfo);
                                    //解压节日包并加载其中的Lottie动画
                                    File file = new File(ConstantsData.DEFAULT_LOTTIE_CACHE_FOLDER + filePathName);
                                    ZipUtils.upZipFile(file, ConstantsData.DEFAULT_LOTTIE_CACHE_FOLDER);
                                    // The package must contain "<name before its first
                                    // dot>normal.zip", e.g. "spring.zip" must contain
                                    // "springnormal.zip". Lottie caches the result under the
                                    // festival name.
                                    ZipInputStream stream = new ZipInputStream(new FileInputStream(new File(ConstantsData.DEFAULT_LOTTIE_CACHE_FOLDER + File.separator + filePathName.split("\\.")[0] + "normal.zip")));
                                    LottieCompositionFactory.fromZipStream(stream, name);
                                } catch (FileNotFoundException e) {
                                    Log.e(e.getMessage());
                                }
                            }

                            // On the download path, the count-down happens here instead of in the
                            // branch above.
                            public void onFinish() {
                                super.onFinish();
                                Log.w("countDownLatch");
                                countDownLatch.countDown();
                            }
                        });
                    }
                } else {
                    countDownLatch.countDown();

                }
            }

            public void onFailure(int statusCode, String error_msg) {
                super.onFailure(statusCode, error_msg);
                Log.w("countDownLatch");
                countDownLatch.countDown();
            }
        });
    }


    /**
     * Canonical paths resolve ".." and links. The target must lie strictly below the folder, so
     * "../x" or an empty name gives false, as does an IO error.
     */
    private static boolean isInsideFolder(String folder, String name) {
        try {
            File base = new File(folder).getCanonicalFile();
            File target = new File(folder + name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }


    public static void getAnnualReportInfo() {
        Log.w("弹框检查年度报告");
        // Stores the flag and raw data only when status is 1 and now is within start and end, both
        // ends inclusive.
        HttpUtil.get(ApiSuffix.SYSTEM_OPERATE_PARAMETER + "suspensionWindowSet", new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);

                try {
                    String data = response.optString("data");
                    if (!StringUtil.isEmpty(data)) {
                        JSONObject dataObject = new JSONObject(data);
                        if (1 == dataObject.optInt("status")) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date startTime = sdf.parse(dataObject.optString("startDate"));
                            Date endTime = sdf.parse(dataObject.optString("endDate"));
                            Date currentDate = new Date();
                            if (currentDate.getTime() >= startTime.getTime() && currentDate.getTime() <= endTime.getTime()) {
                                //当前时间在给定的区间内
                                Log.w("弹框检查需要弹出年度报告");
                                LocalDataTool.getInstance().putBoolean("isNeedShowAnnualReportUI" + ZenletixDbUtils.getInstance().getUserId(), true);
                                LocalDataTool.getInstance().putString("annualRespJson" + ZenletixDbUtils.getInstance().getUserId(), data);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // Counts down once whatever the outcome, including parse errors.
            public void onFinish() {
                super.onFinish();
                Log.w("countDownLatch");
                countDownLatch.countDown();
            }
        });
    }


    public static void getHomePopWindow() {
        Log.w("弹框检查运营弹窗");
        HttpUtil.get(ApiSuffix.APP_INDEX_DIALOG, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);

                JSONArray datas = response.optJSONArray("datas");
                if (datas != null && datas.length() > 0) {
                    String startTime;
                    String endTime;
                    try {
                        // Only the first entry of datas is considered.
                        JSONObject jsonObjectData = (JSONObject) datas.get(0);
                        // After the cast the instanceof test is always true, so the instrumented
                        // toString is the one used.
                        HomeDialogBean mHomeDialog = GSONUtil.getObject(!(jsonObjectData instanceof JSONObject) ? jsonObjectData.toString() : NBSJSONObjectInstrumentation.toString(jsonObjectData), HomeDialogBean.class);
                        startTime = mHomeDialog.getStartDate();
                        endTime = mHomeDialog.getEndDate();
                        // Drops fractional seconds, e.g. "12:00:00.0" becomes "12:00:00", but only
                        // when both times contain a dot; otherwise parsing uses them as given.
                        if (!Utils.isEmpty(startTime) && startTime.contains(".") && !Utils.isEmpty(endTime) && endTime.contains(".")) {
                            startTime = startTime.split("\\.")[0];
                            endTime = endTime.split("\\.")[0];
                        }
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date sTime = sdf.parse(startTime);
                        Date eTime = sdf.parse(endTime);
                        Date currentDate = new Date();
                        //当前时间在给定的区间内
                        if (currentDate.getTime() >= sTime.getTime() && currentDate.getTime() <= eTime.getTime()) {
                            // Status is compared as the string "1".
                            if (us.zoom.androidlib.util.StringUtil.isSameString(mHomeDialog.getStatus(), "1")) {
                                Log.w("弹框检查需要弹出运营弹窗");
                                LocalDataTool.getInstance().putBoolean("isNeedShowHomePopWindowUI" + ZenletixDbUtils.getInstance().getUserId(), true);
                                LocalDataTool.getInstance().putString("homePopWindowRespDatas" + ZenletixDbUtils.getInstance().getUserId(), !(jsonObjectData instanceof JSONObject) ? jsonObjectData.toString() : NBSJSONObjectInstrumentation.toString(jsonObjectData));
                            }
                        }
                    } catch (JSONException e) {
                        Log.e("getHomePopWindow() error" + e.toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Counts down once per request, whether or not a popup is due.
            public void onFinish() {
                super.onFinish();
                Log.w("countDownLatch");
                countDownLatch.countDown();
            }
        });
    }


}
