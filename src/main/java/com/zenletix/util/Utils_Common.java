/*
 * Static helpers for a learning app: reporting study progress to a server, saving failed reports
 * locally for later, storing and clearing the signed-in user's session in shared preferences,
 * reading an asset file, detecting whether the app is in the background, and asking for a token
 * refresh. The shared state is the Utils_SharedPreferences singleton. saveUserInfo writes USERID,
 * ORGID, TOKEN, TOKENPASSTIME and ISLOGIN, which submitStudyProgress and refreshToken later read,
 * and clearUserInfo resets most of them. Video progress goes through submitVideoStudyProgress,
 * which drops short plays before calling submitStudyProgress.
 */
package com.zenletix.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.zalterix.base.frame.application.BaseApplication;
import com.zenletix.download.entity.StudyTimeModule;
import com.zenletix.download.util.SubmitUnlineStudyTime;
import com.zenletix.play.VideoPlayerActivity;
import com.umeng.analytics.MobclickAgent;
import com.zalterix.library.common.http.HttpUtils;
import com.zalterix.base.utils.constants.Urls;
import io.bravitra.starfish.common.log.Logger;
import com.zalterix.base.utils.Utils;
import com.zalterix.goldteam.util.Utils_DeviceInfo;
import com.zalterix.base.utils.Utils_SharedPreferences;
import com.zalterix.library.zxing.activity.CaptureActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils_Common {

    private static final String TAG = Utils_Common.class.getSimpleName();

    /**
     * 提交学习进度
     *
     * @param context
     * @param knowledgeID   file id
     * @param studyTime     playback time
     * @param studySize     file size has studied
     * @param docTotalSize  file total size
     * @param pid           positon id
     * @param cid           course id
     * @param sourceType    1:course 2:position
     * @param isOffline     whether the progress is reported as offline study
     */
    public static void submitStudyProgress(Context context, String knowledgeID, long studyTime, int studySize, int docTotalSize, String pid, String cid, int sourceType, boolean isOffline) {
        Logger.i(TAG, "--> submitStudyProgress()");
        Utils_SharedPreferences sp = Utils_SharedPreferences.getInstance();
        Map<String, String> map = new HashMap<>();
        // The master fields are sent only when pid is non-empty; a sourceType of 2 maps to
        // PositionStudy, and every other value, including 1, maps to DistributePlan.
        if (!TextUtils.isEmpty(pid)) {
            map.put("MasterID", pid);
            map.put("MasterType", sourceType == 2 ? "PositionStudy" : "DistributePlan");
            map.put("sourceType", sourceType == 2 ? "PositionStudy" : "DistributePlan");
        }
        map.put("PackageID", cid);
        map.put("OrgID", sp.getString("ORGID"));
        map.put("UserID", sp.getString("USERID"));
        map.put("KnowledgeID", knowledgeID);
        map.put("PageSize", String.valueOf(docTotalSize));
        map.put("Type", "1");
        map.put("StudySize", String.valueOf(studySize));
        map.put("StudyTime", String.valueOf(studyTime));
        map.put("IsOffLine", String.valueOf(isOffline));
        //获取uuid
        map.put("DeviceId", Utils_DeviceInfo.getUUId(context));
        String result = null;
        try {
            // The response body is only logged. Success means no exception was thrown, and then
            // any locally saved copy of the same record is deleted so it is not sent twice.
            result = HttpUtils.postHttpRequestJson3(context, Urls.submitProgress, map, Utils_SharedPreferences.getInstance().getString("TOKEN", ""));
            StudyTimeModule module = new StudyTimeModule(1, knowledgeID, studyTime,
                    studySize, docTotalSize, pid, cid, sourceType);
            new SubmitUnlineStudyTime(BaseApplication.getAppContext()).deleteUnLineTime(module);
        } catch (Exception e) {
            // Any exception in the try block lands here, including one from deleteUnLineTime. The
            // record is stored for a later offline upload unless studyTime is 0, so a failed
            // report with zero time is simply dropped.
            if(studyTime!=0) {
                StudyTimeModule module = new StudyTimeModule(1, knowledgeID, studyTime,
                        studySize, docTotalSize, pid, cid, sourceType);
                new SubmitUnlineStudyTime(BaseApplication.getAppContext()).saveUnLineTime(module);
            }
            e.printStackTrace();
        }
        Logger.d(TAG, "report study progress result : " + result);
    }

    /**
     * 上传视频组件学习进度。playbackTime 不超过 15s 且视频未播放完时不进行上传。
     */
    public static void submitVideoStudyProgress(Context context, String knowledgeID, long playbackTime, String pid, String cid, int sourceType) {
        Logger.i(TAG, "--> submitVideoStudyProgress()");
        // isComplete is a static flag read from VideoPlayerActivity. For an unfinished video, a
        // playbackTime of 15 is skipped and 16 is sent. Study size and total size go out as 0,
        // with isOffline false.
        if (VideoPlayerActivity.isComplete || playbackTime > 15) {                          // 如果视频已经进行到末尾，或播放时长 > 15s，才进行上传
            submitStudyProgress(context, knowledgeID, playbackTime, 0, 0, pid, cid, sourceType, false);
        } else {
            Logger.d(TAG, "playback time is less than 15s...");
        }
    }

    /**
     * 文档组件学习进度不进行上传。
     */
    public static void submitDocStudyProgress(String docId, long studyTime, int docSize, int docTotalSize, String pid, String cid, int sourceType) {
    }

    /**
     * 扫描条形码
     *
     */
    public static void launchScanner(Activity instance) {
        Intent intent = new Intent();
        intent.setClass(instance, CaptureActivity.class);
        // Request code 3 is how the calling activity's onActivityResult tells the scan result
        // apart from other results.
        instance.startActivityForResult(intent, 3);
    }

    public static void saveUserInfo(String url) {
        Utils_SharedPreferences sp = Utils_SharedPreferences.getInstance();
        Map<String, String> map = new HashMap<>();
        // The JSON user record is expected in the URL's "param" value.
        map = Utils.URLParseParam3(url);
        JSONObject jsonObject = null;
        int isMobileInvalid = 0;
        try {
            jsonObject = new JSONObject(map.get("param"));
            // getInt runs before any write, so if isMobileValidated is missing or the JSON is
            // malformed, the JSONException skips every write below and the old session stays. The
            // other fields use optString, which stores an empty string for a missing key.
            isMobileInvalid = jsonObject.getInt("isMobileValidated");
            sp.putString("USERNAME", jsonObject.optString("username"));
            sp.putString("PASSWORD", "");
            sp.putString("TOKEN", jsonObject.optString("token"));
            sp.putString("USERID", jsonObject.optString("userId"));
            sp.putString("ORGID", jsonObject.optString("orgId"));
            sp.putString("ORGCODE", jsonObject.optString("orgCode"));
            sp.putString("CLIENTKEY", jsonObject.optString("clientKey"));
            sp.putString("domain", jsonObject.optString("domain"));
            sp.putInt("isMobileValidated", isMobileInvalid);
            // The validation prompt is shown for every value other than 1, including 0.
            sp.putBoolean("isMobileValidatedShow", isMobileInvalid == 1 ? false : true);
            sp.putBoolean("ISINDEXLASTTOKEN", true);
            sp.putBoolean("ISCOURSELASTTOKEN", true);
            sp.putBoolean("ISMYINFOLASTTOKEN",true);
            sp.putBoolean("ISLOGIN", true);
            // This login time is what refreshToken measures token age from.
            sp.putLong("TOKENPASSTIME", System.currentTimeMillis());
            //umeng reference the signin account
            MobclickAgent.onProfileSignIn(sp.getString("USERID"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * ORGID and ORGCODE are left as they are. ISLOGIN false and TOKENPASSTIME 0 together stop
     * refreshToken from broadcasting.
     */
    public static void clearUserInfo(){
        Utils_SharedPreferences sp = Utils_SharedPreferences.getInstance();
        sp.putString("USERNAME", "");
        sp.putString("PASSWORD", "");
        sp.putString("USERID", "");
        sp.putString("TOKEN", "");
        sp.putString("domain", "");
        sp.putString("CLIENTKEY","");
        sp.putBoolean("ISINDEXLASTTOKEN", false);
        sp.putBoolean("ISCOURSELASTTOKEN", false);
        sp.putBoolean("ISMYINFOLASTTOKEN", false);
        sp.putBoolean("ISLOGIN", false);
        sp.putInt("isMobileValidated", 0);
        sp.putBoolean("isMobileValidatedShow", false);
        sp.putLong("TOKENPASSTIME",0);
        //umeng log out account
        MobclickAgent.onProfileSignOff();
    }
    /**
     * 从Assets里获取自定义配置信息
     */
    public static String getFileFromAssets(Context mContext, String fileName) {

        StringBuilder sb = new StringBuilder();
        AssetManager am = mContext.getAssets();
        try {
            // Lines are joined with no separator, so a multi-line JSON file comes back as one
            // line.
            BufferedReader br = new BufferedReader(new InputStreamReader(am.open(fileName)));
            String next;
            while ((next = br.readLine()) != null) {
                sb.append(next);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // If reading fails partway, the partial text is discarded, so the caller gets an empty
            // string and never a truncated file.
            sb.delete(0, sb.length());
        }
        Logger.d(TAG, "custom config = " + sb.toString().trim());
        return sb.toString().trim();
    }

    /**
     * 判断应用程序是否处在后台
     */
    public static boolean isAppBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is fetched. An empty list counts as foreground.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            // The app counts as background only when the top activity belongs to another package.
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                Logger.d(TAG, "app is background...");
                return true;
            }
        }
        Logger.d(TAG, "app is foreground...");
        return false;
    }

    /**
     * 在SharedPreferences中设置当前应用程序的前后台状态
     */
    public static void setAppStatusForegroundOrBackground(Context context) {
        Utils_SharedPreferences sp = Utils_SharedPreferences.getInstance();
        if (Utils_Common.isAppBackground(context)) {
            sp.putBoolean("isAppBackground", true);
        } else {
            sp.putBoolean("isAppBackground", false);
        }
    }

    public static void refreshToken(Context context) {
        Utils_SharedPreferences sp = Utils_SharedPreferences.getInstance();
        if (sp.getBoolean("ISLOGIN")) {                                                         // 如果已经登录才可以执行刷新token操作
            //token 过期，开始执行刷新token的操作
            if (System.currentTimeMillis() - sp.getLong("TOKENPASSTIME") >= 90 * 60 * 1000) {
                Intent refreshTokenIntent = new Intent("refresh_token");
                // setPackage limits delivery of the "refresh_token" broadcast to receivers in this
                // app's own package.
                refreshTokenIntent.setPackage(context.getPackageName());
                refreshTokenIntent.putExtra("username", sp.getString("USERNAME"));
                // saveUserInfo stores an empty PASSWORD, so after that kind of login this extra is
                // empty.
                refreshTokenIntent.putExtra("password", sp.getString("PASSWORD"));
                context.sendBroadcast(refreshTokenIntent);
            }
        }
    }

}
