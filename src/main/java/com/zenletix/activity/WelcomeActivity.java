/*
 * Shows a launch image with a fade animation, then picks the next screen (guide, login or main)
 * when the animation ends. initData must run before initView, because initView reads
 * isNeedShowWelcome and jump later reads apppgo and isExpired, all taken from the launching Intent
 * and shared preferences. A deep link with the exact cleanup URI deletes app files and exits the
 * app. A "token" extra starts a user-info request whose callback saves the profile, loads the
 * agent page's appwritelocalstorage route through NativeLoginWebViewClient, and finishes the
 * activity when login completes.
 */
package com.zenletix.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.zenletix.R;
import com.zenletix.listener.NativeLoginWebViewClient;
import com.zenletix.util.UtilCommon;
import com.zalterix.base.utils.Utils;
import com.zalterix.base.utils.constants.Urls;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.sdk.meeting.base.AppAccountZoomSdkBaseView;
import com.zalterix.webview.MyWebViewYS;

import io.bravitra.starfish.logic.config.PrefConfig;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.model.greendao.Owner;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity implements Animation.AnimationListener {

    /**
     * Set to this activity in initData and used as the Context for every Intent that jump builds,
     * including when jump runs from the animation callback.
     */
    private WelcomeActivity instance;
    /**
     * Read from the "appgo" extra. When it is true and the user is not logged in, jump sends the
     * user to a login screen without the isFrist extra that the final branch may add.
     */
    private boolean apppgo;
    /**
     * True shows the welcome drawable and false shows a transparent background, but the animation
     * and the redirect run in both cases.
     */
    private boolean isNeedShowWelcome;
    /**
     * Read from the "isExpire" extra. When true, a logged-in user skips the main-screen branch and
     * falls through to the login branch.
     */
    private boolean isExpired;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        hideActionBar();
        // Must come before initView, which uses the flags this call sets.
        initData();
        initView();
    }

    private void initView() {
        // Passes the current ISLOGIN preference so the registration knows whether a session
        // exists.
        AppAccountZoomSdkBaseView.registerZoomHtml5CallApp_reviceData(this,getSp().getBoolean("ISLOGIN"));
        ImageView iv_welcome = (ImageView) findViewById(R.id.welcome);
        try {
            iv_welcome.setBackgroundResource(isNeedShowWelcome ? R.drawable.welcome : android.R.drawable.screen_background_light_transparent);
        } catch (OutOfMemoryError e) {
            // A failed image decode is only logged; the animation below still runs on the bare
            // view, so the redirect still happens.
            Log.e(e.getMessage(), true);
        }
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.launching_alpha);
        iv_welcome.startAnimation(animation);
        // onAnimationEnd calls jump, so the length of the launching_alpha animation sets how long
        // this screen stays up.
        animation.setAnimationListener(this);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Log.i("");

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        jump();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Log.w("");

    }

    /**
     * Checks run in a fixed order: the guide (only when not logged in), then the appgo login, then
     * the logged-in and not expired case, then login as the fallback. Example: ISLOGIN true and
     * isExpired true reaches the final else and opens a login screen.
     */
    private void jump() {
        Intent intent = new Intent();
        if (getSp().getBoolean("isNeedShowGuide") && !getSp().getBoolean("ISLOGIN")) {
            intent.setClass(instance, SplashActivity.class);
            gotoActivity(instance, intent, null);
        } else if (apppgo && !getSp().getBoolean("ISLOGIN")) {
            if (Utils.getLocalOrgCode(getMbContext()).equals("plateno")){
                gotoActivity(instance,new Intent(instance,PlatenoLoginActivity.class),null);
            }else {
                gotoActivity(instance, new Intent(instance, NativeLoginActivity.class), null);
            }
        }else if (getSp().getBoolean("ISLOGIN") && !isExpired) {
            if (!getSp().getBoolean("ISLOGIN") && !getSp().getBoolean("is_entered")) {
                intent.setClass(instance, SplashActivity.class);
                gotoActivity(instance, intent, null);
            } else {
                // Clears the cached store and owner and sets the owner id to -1. It then copies
                // domain and TOKEN from this app's preferences into PrefConfig, so the next screen
                // starts from the stored credentials.
                DataStore.reset();
                Owner.clear();
                PrefConfig.setLong("last_owern_id", -1);
                PrefConfig.setString("user_domain", getSp().getString("domain"));
                PrefConfig.setString("remember_token", getSp().getString("TOKEN"));
                // If the app is already running, the top activity decides the target. Any of the
                // five listed screens leads back to MainActivity; any other activity class is
                // opened again. Example: a MyInfoActivity on top leads to MainActivity.
                Activity activity = AppManager.getAppManager().currentActivity();
                if (activity != null) {
                    if (activity instanceof IndexActivity || activity instanceof ApplicationActivity || activity instanceof CommunicationActivity || activity instanceof NativeZoomActivity ||
                            activity instanceof MyInfoActivity) {
                        MainActivity.mainActivity.isStartMeetingFromExternal = false;
                        intent.setClass(instance, MainActivity.class);
                    } else {
                        intent.setClass(instance, activity.getClass());
                    }
                } else {
                    // On a cold start the static MainActivity reference may not be set yet, so it
                    // is checked before the flag is written.
                    if(MainActivity.mainActivity != null){
                        MainActivity.mainActivity.isStartMeetingFromExternal = false;
                    }
                    intent.setClass(instance, MainActivity.class);
                }
                gotoActivity(instance, intent, null);
            }
        } else {
            // isFrist is set to 1 only when a non-empty ORGID is stored.
            if (!"".equals(getSp().getString("ORGID", ""))) {//第一次哪个登录页面
                intent.putExtra("isFrist", 1);
            }
            if (Utils.getLocalOrgCode(getMbContext()).equals("plateno")){
                intent.setClass(instance,PlatenoLoginActivity.class);
            }else {
                intent.setClass(instance, NativeLoginActivity.class);
            }
            gotoActivity(instance, intent, null);
        }
        // Finishing here keeps Back from returning to the launch screen.
        finish();
    }




    private void initData() {
        instance = this;
        Intent intent = getIntent();
        Uri uri = intent.getData();
        apppgo = intent.getBooleanExtra("appgo", false);
        isNeedShowWelcome = getSp().getBoolean("isNeedShowWelcome");

        String scheme = intent.getScheme();
        if ("yxtstartapp".equals(scheme) && uri != null) {
            if (("yxtstartapp" + "://" + "startapp/cleanup").equals(uri.toString())) {
                File file = new File("/data/data/com.zenletix");
                File[] tempList = file.listFiles();
                getFile(tempList);
                AppManager.getAppManager().AppExit(getMbContext(), false);
            }
        }
        final String token = intent.getStringExtra("token");
        // A null or empty token skips the request.
        if (!TextUtils.isEmpty(token)) {
            getLoadingDialog().show();
            HttpUtil.get(Urls.URL_GET_USER_INFO, new JsonHttpHandler(){
                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                    super.onSuccessJSONObject(statusCode, response);
                    try {
                        // Adds the token to the profile JSON so that both nativeSaveUserInfo and
                        // the web view client receive it.
                        response.put("token", token);
                    } catch (JSONException e) {
                        Log.e(e.getMessage(), true);
                    }
                    UtilCommon.nativeSaveUserInfo(response);
                    MyWebViewYS myWebView = new MyWebViewYS(getMbContext());
                   myWebView.setWebViewClient(new NativeLoginWebViewClient(WelcomeActivity.this,response){
                        @Override
                        public void loginFinish() {
                            getLoadingDialog().dismiss();
                            finish();
                        }
                    });
                    myWebView.loadUrl(Urls.Base_Agent_Url + "#/appwritelocalstorage");
                }
            });
        }
        isExpired = intent.getBooleanExtra("isExpire", false);
    }

    /**
     * 递归删除目录下的所有文件及子目录下所有文件
     * @param tempList
     */
    private void getFile(File[] tempList) {
        // listFiles returns null for a path that is not a directory or when an I/O error occurs,
        // so null ends this branch.
        if (tempList == null) {
            return;
        }
        // Walks the tree depth-first and deletes only files; directories are entered but never
        // removed. The listed database files and their -journal files are kept, and so are names
        // containing either of the two substrings on the check below. Example: cache.json is
        // deleted, and course.db-journal is kept.
        for (int k = 0; k< tempList.length; k++){
            if(tempList[k].isFile()){
                File f = tempList[k];
                if (f!=null && f.exists()) {
                    if(!"course.db".equals(f.getName()) && !"course.db-journal".equals(f.getName()) && !"lecainew.db".equals(f.getName()) && !"lecainew.db-journal".equals(f.getName())) {
                        if(!"download.db".equals(f.getName()) && !"download.db-journal".equals(f.getName())) {
                            if(!"librarydownload.db".equals(f.getName()) && !"librarydownload.db-journal".equals(f.getName())) {
                                if(!f.getName().contains(".so") && !f.getName().contains("cyberplayer")) {
                                    String fn = f.getAbsolutePath();
                                    // The size is read before the delete, because a deleted file
                                    // reports length 0.
                                    long ls = f.length();
                                    boolean s = f.delete();
                                    Log.w("文件：" + fn + "(" + Utils.convertFileSize(ls) + ") 删除" + (s ? "成功" : "失败"));
                                }
                            }
                        }
                    }
                }
            }else {
                getFile(tempList[k].listFiles());
            }
        }
    }
}
