package com.zenletix.module.main.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.zenletix.R;
import com.zenletix.common.utils.GSONUtil;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.common.utils.VersionControlUtils;
import com.zenletix.module.container.activity.MainWebViewActivity;
import com.zenletix.module.live.activity.LiveNoPermissionsActivity;
import com.zenletix.module.login.activity.ScanLoginImActivity;
import com.zenletix.module.login.activity.ScanLoginPCActivity;
import com.zenletix.module.main.activity.FestivalActivity;
import com.zenletix.module.main.activity.HomePopWindowActivity;
import com.zenletix.module.main.bean.HomeDialogBean;
import com.zenletix.module.mixtrain.util.MixTrainUtils;
import com.zenletix.module.my.activity.BirthdayShareActivity;
import com.zenletix.module.my.activity.My2018Activity;
import com.zenletix.module.projectsign.utils.ProjectSignUtils;
import com.zenletix.module.promotion.activity.PromotionActivity;
import com.zenletix.module.task.activity.TaskShareActivity;
import com.zenletix.offline.utils.OfflineUtils;
import com.zalterix.base.frame.bean.Navigation;
import com.zalterix.base.frame.bean.NavigationInfo;
import com.zalterix.base.frame.bottomnavigation.BadgeItem;
import com.zalterix.base.frame.bottomnavigation.BottomNavigationBar;
import com.zalterix.base.frame.bottomnavigation.BottomNavigationItem;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ThreadUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.LogUtils;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.sdk.utils.GsonUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;

import us.zoom.androidlib.util.StringUtil;

public class NewMainPresenter {
    private Context mContext;
    public List<String> navigationCode = new ArrayList<>();

    /**
     * Tap timestamps from SystemClock.uptimeMillis, used to detect six quick reselects of a tab.
     */
    private long[] mHints = new long[6];//初始全部为0

    /**
     * Last screenshot path seen by this presenter, so the same capture is not reported twice.
     */
    private String lastScreenPath = "";
    public NewMainPresenter(Context context) {
        mContext = context;
    }

    /**
     * 首页底部导航
     *
     * @param bar
     * @param messageBadge
     * @param meBadge
     * @param workBadge
     */
    public boolean initTabInfo(BottomNavigationBar bar, BadgeItem messageBadge, BadgeItem meBadge, BadgeItem workBadge) {
        List<Navigation> navigationList = new ArrayList<>();
        String language = "";
        // Language priority: a stored app language, then "en" for languages without their own tab
        // names, then the app's current language.
        if (!("".equals(LocalDataTool.getInstance().getLanguage()))) {
            language = LocalDataTool.getInstance().getLanguage();
        } else if (LanguageUtils.isOtherLanguage()) {
            language = "en";
        } else {
            language = LanguageUtils.getAppCurrentLanguage(true);
        }

        // An empty toolbar config returns false and leaves the bar's existing items untouched.
        List<NavigationInfo> navigationDatas = Utils.getToolBarInfo();
        if (navigationDatas == null || navigationDatas.isEmpty()) {
            return false;
        }
        // The birthday flag is read from the first entry only.
        LocalDataTool.getInstance().setBirthDay(navigationDatas.get(0).getIsBirthday() == 1);
        getBottomBar(navigationList, language, navigationDatas);
        bar.clearAll();
        // showBottomBar clears the bar again, so it always rebuilds from navigationList alone.
        // initialise must run after all items are added.
        showBottomBar(bar, messageBadge, meBadge, workBadge, navigationList);
        bar.initialise();

        return true;
    }


    /**
     * Adds one item per navigation entry, in list order, tagged with its code.
     */
    private void showBottomBar(BottomNavigationBar bar, BadgeItem messageBadge, BadgeItem meBadge, BadgeItem workBadge, List<Navigation> navigationList) {
        bar.clearAll();
        for (int i = 0; i < navigationList.size(); i++) {
            Navigation navigation = navigationList.get(i);
            int inActiveColor = mContext.getResources().getColor(R.color.color_999999);
            int activeColor = SkinCompatResources.getColor(mContext, R.color.skin_bottom_tabbar_char_color);
            // Birthday styling uses fixed colors, and only when there is more than one tab.
            // Otherwise server colors, given as hex without "#", replace the defaults when valid.
            if (navigation.getIsBirthday() == 1 && navigationList.size() > 1) {
                inActiveColor = mContext.getResources().getColor(R.color.color_333333);
                activeColor = mContext.getResources().getColor(R.color.color_CE303A);
            } else {
                if (!Utils.isEmpty(navigation.getSelectColor()) && Utils.isRightColor(navigation.getSelectColor())) {
                    activeColor = Color.parseColor("#" + navigation.getSelectColor());
                }
                if (!Utils.isEmpty(navigation.getUnselectColor()) && Utils.isRightColor(navigation.getUnselectColor())) {
                    inActiveColor = Color.parseColor("#" + navigation.getUnselectColor());
                }
            }

            // Birthday tabs and tabs with isNewNav 0 use bundled drawable icons. All others load
            // icons from URLs.
            if (navigation.getIsBirthday() == 1 || navigation.getIsNewNav() == 0) {
                switch (navigation.getCode().toLowerCase()) {
                    case "moment":
                        addBottomNavBar(bar, workBadge, navigation, inActiveColor, activeColor);
                        break;
                    case "my":
                        addBottomNavBar(bar, meBadge, navigation, inActiveColor, activeColor);
                        break;
                    case "message":
                        addBottomNavBar(bar, messageBadge, navigation, inActiveColor, activeColor);
                        break;
                    default:
                        bar.addItem(new BottomNavigationItem(navigation.getNormalIcon(), navigation.getShowName()).setInactiveIconResource(navigation.getPressIcon())
                                .setInActiveColor(inActiveColor)
                                .setActiveColor(activeColor))
                                .setTag(navigation.getCode());
                        break;
                }
            } else {
                switch (navigation.getCode().toLowerCase()) {
                    case "message":
                        bar.addItem(new BottomNavigationItem(navigation.getNormalIconUrl(), navigation.getShowName()).setIsUseNetIcon(true).setBadgeItem(messageBadge)
                                .setInactiveIconPressUrl(navigation.getPressIconUrl()).setInActiveColor(inActiveColor)
                                .setActiveColor(activeColor)).setTag(navigation.getCode());
                        break;
                    case "my":
                        bar.addItem(new BottomNavigationItem(navigation.getNormalIconUrl(), navigation.getShowName()).setIsUseNetIcon(true).setBadgeItem(meBadge)
                                .setInactiveIconPressUrl(navigation.getPressIconUrl()).setInActiveColor(inActiveColor)
                                .setActiveColor(activeColor)).setTag(navigation.getCode());
                        break;
                    case "moment":
                        bar.addItem(new BottomNavigationItem(navigation.getNormalIconUrl(), navigation.getShowName()).setIsUseNetIcon(true).setBadgeItem(workBadge)
                                .setInactiveIconPressUrl(navigation.getPressIconUrl()).setInActiveColor(inActiveColor)
                                .setActiveColor(activeColor)).setTag(navigation.getCode());
                        break;
                    // The lightning tab uses the pressed-icon URL for both states.
                    case "lightning":
                        bar.addItem(new BottomNavigationItem(navigation.getPressIconUrl(), navigation.getShowName()).setIsUseNetIcon(true).setInactiveIconPressUrl(navigation.getPressIconUrl())
                                .setInActiveColor(inActiveColor)
                                .setActiveColor(activeColor)).setTag(navigation.getCode());
                        break;
                    default:
                        bar.addItem(new BottomNavigationItem(navigation.getNormalIconUrl(), navigation.getShowName()).setIsUseNetIcon(true).setInactiveIconPressUrl(navigation.getPressIconUrl())
                                .setInActiveColor(inActiveColor)
                                .setActiveColor(activeColor)).setTag(navigation.getCode());
                        break;
                }
            }
        }
    }

    /**
     * 经过处理后的navigation得到可用的Navigation
     *
     * @param navigationList
     * @param language
     * @param navigationDatas
     */
    private void getBottomBar(List<Navigation> navigationList, String language, List<NavigationInfo> navigationDatas) {
        // Rebuilds navigationCode in step with the tabs, one code per toolbar entry, including
        // entries that fall back to the default navigation.
        Navigation navigation;
        navigationCode.clear();
        for (int i = 0; i < navigationDatas.size(); i++) {
            NavigationInfo navigationData = navigationDatas.get(i);
            String mLanguageDefine;
            navigationCode.add(navigationData.getCode());
            // The check is for "zh_CN" before "en", because both are matched with contains. Any
            // other language uses the traditional Chinese name.
            if (language.contains("zh_CN")) {
                mLanguageDefine = navigationData.getDefinename();
            } else if (language.contains("en")) {
                mLanguageDefine = navigationData.getEnName();
            } else {
                mLanguageDefine = navigationData.getTrCnName();
            }
            // Birthday icons replace all tab icons only when the first entry is a birthday entry
            // and there are at least two tabs.
            if (navigationDatas.get(0).getIsBirthday() == 1 && navigationDatas.size() > 1) {
                navigation = getNavigationBirthday(navigationDatas, i, navigationData, mLanguageDefine);
            } else if (!Utils.isEmpty(navigationData.getImageUrl()) && !Utils.isEmpty(navigationData.getBigImageUrl())) {
                navigation = getNavigationNetWorkUrl(navigationData, null, mLanguageDefine);
            } else {//使用本地
                navigation = getNavigationNativeUrl(navigationData, null, mLanguageDefine);

            }

            // A null result means the function code matched no built-in tab, so the entry is kept
            // with its URL icons.
            if (navigation != null) {
                navigationList.add(navigation);
            } else {//默认添加
                navigationList.add(new Navigation(navigationData.getFunctionCode(), navigationData.getCode(), mLanguageDefine, navigationData.getImageUrl(), navigationData.getBigImageUrl(), navigationData.getIsBirthday(), 1, navigationData.getAppType(), navigationData.getAppUrl(), navigationData.getSelectColor(), navigationData.getUnselectColor()));
            }
        }
    }

    private Navigation getNavigationNativeUrl(NavigationInfo navigationData, Navigation navigation, String mLanguageDefine) {
        for (int j = 0; j < ConstantsData.bottomNames.length; j++) {
            // Falls back to the tab code when no function code is set. Returns the passed
            // navigation, null from callers, when no built-in name matches.
            String functionCode = Utils.isEmpty(navigationData.getFunctionCode()) ? navigationData.getCode() : navigationData.getFunctionCode();
            if (ConstantsData.bottomNames[j].equals(functionCode)) {
                navigation = new Navigation(functionCode, navigationData.getCode(), mLanguageDefine, getIcon(ConstantsData.bottomIcons, functionCode), getIcon(ConstantsData.bottomIconsIn, functionCode), 0, navigationData.getIsBirthday(), navigationData.getAppType(), navigationData.getAppUrl(), navigationData.getSelectColor(), navigationData.getUnselectColor());
            }
        }
        return navigation;
    }

    /**
     * 网络url请求处理
     *
     * @param navigationData
     * @param navigation
     * @param mLanguageDefine
     * @return
     */
    private Navigation getNavigationNetWorkUrl(NavigationInfo navigationData, Navigation navigation, String mLanguageDefine) {
        // Server icon URLs ending in a built-in icon file name are replaced by the bundled icons.
        boolean isIndexIcon = navigationData.getImageUrl().endsWith("index.png") || navigationData.getImageUrl().endsWith("home.png");
        boolean isMomentIcon = navigationData.getImageUrl().endsWith("moment.png") || navigationData.getImageUrl().endsWith("community.png");
        boolean isNativeIcon = navigationData.getImageUrl().endsWith("lexue.png") || navigationData.getImageUrl().endsWith("my.png") || navigationData.getImageUrl().endsWith("message.png");
        isNativeIcon = isNativeIcon || navigationData.getImageUrl().endsWith("meeting.png");
        if (isIndexIcon || isMomentIcon || isNativeIcon) {
            navigation = getNavigationNativeUrl(navigationData, navigation, mLanguageDefine);
            return navigation;
        }
        navigation = new Navigation(navigationData.getFunctionCode(), navigationData.getCode(), mLanguageDefine, navigationData.getImageUrl(), navigationData.getBigImageUrl(), navigationData.getIsBirthday(), 1, navigationData.getAppType(), navigationData.getAppUrl(), navigationData.getSelectColor(), navigationData.getUnselectColor());
        return navigation;
    }

    private void addBottomNavBar(BottomNavigationBar bar, BadgeItem badgeItem, Navigation navigation, int inActiveColor, int activeColor) {
        bar.addItem(new BottomNavigationItem(navigation.getNormalIcon(), navigation.getShowName()).setBadgeItem(badgeItem)
                .setInactiveIconResource(navigation.getPressIcon())
                .setInActiveColor(inActiveColor)
                .setActiveColor(activeColor))
                .setTag(navigation.getCode());
    }

    /**
     * 底部生日状态
     *
     * @param navigationDatas
     * @param i
     * @param navigationData
     * @param mLanguageDefine
     * @return
     */
    private Navigation getNavigationBirthday(List<NavigationInfo> navigationDatas, int i, NavigationInfo navigationData, String mLanguageDefine) {
        Navigation navigation;
        // For 2 to 5 tabs a prepared icon set is used, indexed by tab position. The allocated
        // array is only used by the default case.
        int[] bottomIconsBirth = new int[navigationDatas.size()];
        switch (navigationDatas.size()) {
            case 2:
                bottomIconsBirth = ConstantsData.bottomBirthTwo;
                break;
            case 3:
                bottomIconsBirth = ConstantsData.bottomBirthThree;
                break;
            case 4:
                bottomIconsBirth = ConstantsData.bottomBirthFour;
                break;
            case 5:
                bottomIconsBirth = ConstantsData.bottomBirthFive;
                break;
            // Six or more tabs all get the same birthday icon. One tab never reaches here, because
            // birthday mode needs at least two.
            default:
                defaultCase(bottomIconsBirth);
                break;
        }

        String functionCode = Utils.isEmpty(navigationData.getFunctionCode()) ? navigationData.getCode() : navigationData.getFunctionCode();
        navigation = new Navigation(functionCode,
                navigationData.getCode(),
                mLanguageDefine,
                bottomIconsBirth[i],
                bottomIconsBirth[i],
                navigationData.getIsNewNav(),
                navigationData.getIsBirthday(),
                navigationData.getAppType(),
                navigationData.getAppUrl(),
                navigationData.getSelectColor(),
                navigationData.getUnselectColor());
        return navigation;
    }

    private void defaultCase(int[] bottomIconsBirth) {
        for (int j = 0; j < bottomIconsBirth.length; j++) {
            bottomIconsBirth[j] = R.drawable.common_tabbar_birth_icon8;
        }
        Log.e("不支持6个及以上的生日状态底部导航");
    }

    /**
     * 获取底部对应的icon
     *
     * @param bottomIcons
     * @param bottomNav
     * @return
     */
    private int getIcon(int[] bottomIcons, String bottomNav) {
        // bottomIcons and bottomIconsIn must be parallel to bottomNames. An unknown name gets the
        // first normal icon, even when pressed icons were requested.
        for (int j = 0; j < ConstantsData.bottomNames.length; j++) {
            if (bottomNav.equals(ConstantsData.bottomNames[j])) {
                return bottomIcons[j];
            }
        }
        return ConstantsData.bottomIcons[0];
    }


    /**
     * 首页再次选中
     */
    public void indexReSelected() {
        // The six slots form a sliding window of tap times: shift everything one step toward index
        // 0, then store the newest tap in the last slot, so mHints[0] always holds the tap from
        // six presses ago.
        System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
        //实现数组中的数据复制  数组,从数组的那个位置开始拷贝,粘贴到那个数组,粘贴到那里,拷贝的数组
        mHints[mHints.length - 1] = SystemClock.uptimeMillis();
        // Fires only when six presses land within 1000 ms. For example, taps at 0, 150, 300, 450,
        // 600 and 750 ms give 750 - 0 = 750 <= 1000. The zero-filled starting slots can pass only
        // within the first second after boot.
        if (SystemClock.uptimeMillis() - mHints[0] <= 1000) {
            LogUtils.isNeedLog = true;
            Utils.VibratorShot();
        }
    }

    /**
     * 我再次选中
     */
    public void myReSelected() {
        // Uses the same mHints window as indexReSelected, so reselecting the home tab and the "my"
        // tab feed one shared count of presses.
        System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
        //实现数组中的数据复制  数组,从数组的那个位置开始拷贝,粘贴到那个数组,粘贴到那里,拷贝的数组
        mHints[mHints.length - 1] = SystemClock.uptimeMillis();
        // Six reselects within one second offer to clear the app cache folder, the external cache
        // and the internal cache.
        if (SystemClock.uptimeMillis() - mHints[0] <= 1000) {
            Alert.getInstance().showTwo("是否删除缓存?", new AlertBackLinstenerImpl() {
                @Override
                public void leftBtn() {
                    // Adds up Utils.allSize after each deleteDirectory call so the toast shows the
                    // total of all three folders.
                    long allSize = 0;
                    Utils.deleteDirectory(ConstantsData.DEFAULT_APP_CACHE_ROOT_FOLDER, false, false);
                    allSize += Utils.allSize;

                    Utils.deleteDirectory(mContext.getExternalCacheDir().getAbsolutePath(), false, false);
                    allSize += Utils.allSize;
                    Utils.deleteDirectory(mContext.getCacheDir().getAbsolutePath(), false, false);
                    allSize += Utils.allSize;
                    Alert.getInstance().showToast("已为您清理缓存" + Utils.getByte(allSize));
                }
            });

        }
    }

    /**
     * 接收到截屏对象
     * @param path
     */
    public void onScreenShot(String path) {
        // 第一次赋值 则last为空白
        Log.w("发现截屏:"+ path+" last:" + lastScreenPath);
        // Besides this presenter's own last path, ConstantsData.lastShotPath dedupes across
        // instances, and nothing is reported while the app is in the background.
        if (path != lastScreenPath){
            //可以进行弹窗了
            lastScreenPath = path;
            Log.w("截屏方案1:"+ lastScreenPath);
            if(!ConstantsData.lastShotPath.equals(lastScreenPath) && !ConstantsData.isAppBackground){
                ConstantsData.lastShotPath = lastScreenPath;
                Utils.screenShot(lastScreenPath);
            }
        }
    }
    /**
     * Expands a scanned short link by requesting scanResult + "/url". The returned "url" value,
     * still encoded, is handed to doScanDetail as json.
     */
    public void getRealScanResult(String scanResult){
        Alert.getInstance().showDialog();
        HttpUtil.get(scanResult + "/url", new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Log.w("扫描还原后的地址:" + URLDecoder.decode(URLDecoder.decode(response.optString("url"))));
                String url = response.optString("url");
                doScanDetail(scanResult,url);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                super.onFailure(statusCode, errorMsg);
                Alert.getInstance().hideDialog();
                Alert.getInstance().showToast("二维码还原失败(" + statusCode + ")");
            }
        });
    }
    /***
     * 扫描结果处理
     *
     * @param scanResult
     * @param json 还原后的地址
     */
    public void doScanDetail(String scanResult, String json) {
        // 扫描支持短连接扫码
        if (!TextUtils.isEmpty(json) && isAppDomain(json)
                && !json.contains("Yxt_code_app_live")
                && !json.contains("Yxt_code_app_studyplan_people")
                && (!json.contains("Yxt_code_app_xxpx_coursedetails") || !LocalDataTool.getInstance().isApptrainenabled())
                && (!json.contains("Yxt_code_app_xxpx_projectarrange") || !LocalDataTool.getInstance().isApptrainenabled())
                && (!json.contains("Yxt_code_app_xxpx_sign") || !LocalDataTool.getInstance().isApptrainenabled())
                && (!json.contains("Yxt_code_app_mt_people") || !json.contains("isApply"))
                && (!json.contains("Yxt_code_app_native_plan") || (json.contains("Yxt_code_app_xxpx_signmanager") && LocalDataTool.getInstance().isApptrainenabled()))) {//包含flag的为可放行
            //升级处理
            if (!VersionControlUtils.getInstance().isNeedUpgrade(scanResult)) {
                // Reaching this point means the expanded link belongs to an app domain and carries
                // no marker that needs native handling. The three xxpx markers only pass here when
                // app training is off. Yxt_code_app_mt_people passes only without isApply.
                // Yxt_code_app_native_plan passes only together with Yxt_code_app_xxpx_signmanager
                // while training is on. Nothing is opened here when the upgrade check reports
                // true.
                if (json.contains("Yxt_code_app_HomePageScanCode")) {
                    OpenMedia.loadOut(json,mContext.getResources().getString(R.string.common_homepage_preview));
                    Alert.getInstance().hideDialog();
                    return;
                }
                // The decoded form is used only to choose the flag. The url extra below still
                // carries the undecoded json.
                String url = URLDecoder.decode(json);
                Intent intent = new Intent();
                if (url.contains("/g2/") || url.contains("/sparring/")) {
                    intent.setClass(mContext, MainWebViewActivity.class);
                    intent.putExtra("isOutLink", true);
                } else {
                    intent.setClass(mContext, MainWebViewActivity.class);
                    intent.putExtra("isReplace", true);
                }
                intent.putExtra("url", json);
                mContext.startActivity(intent);
            }
        } else if (!TextUtils.isEmpty(scanResult) && scanResult.contains("startScoketAuthorize")) {
            // Socket authorization scans are only accepted for the org codes "my" and
            // "test20141031". Other orgs get an alert, and any other org code does nothing more
            // here.
            if (!ZenletixDbUtils.getInstance().getOrgCode().equals("my") && !ZenletixDbUtils.getInstance().getOrgCode().equals("test20141031")) {
                Alert.getInstance().showOne("请登录yxt或测试平台再扫描授权!");
                Alert.getInstance().hideDialog();
                return;
            }
        } else if (json.contains("Yxt_code_key_pc")) {
            Intent intent = new Intent(mContext, ScanLoginPCActivity.class);
            intent.putExtra("scanResult", json);
            mContext.startActivity(intent);
        } else if (json.contains("Yxt_code_key")) {
            Intent intent = new Intent(mContext, ScanLoginImActivity.class);
            intent.putExtra("scanResult", json);
            mContext.startActivity(intent);
        } else if (json.contains("Yxt_code_app_live")) {//直播二维码
            String results = "";
            String roomId = "", traincourse = "";
            String pwd = "";
            String uid = "";
            results = URLDecoder.decode(json);
            results = results.substring(results.indexOf("Yxt_code_app_live"));

            // 18 is the length of "Yxt_code_app_live" (17) plus the one separator character after
            // it.
            results = results.substring(18);

            String[] vars = results.split("#");
            for (String var : vars) {
                Log.w(var);
            }
            // The room id is read only when a second field exists, so a payload with a single
            // field opens nothing.
            if (vars.length > 1 && vars[0].split("=").length > 1) {
                roomId = vars[0].split("=")[1];
            }
            if (vars.length > 1 && vars[1].split("=").length > 1) {
                traincourse = vars[1].split("=")[1];
            }
            if (vars.length > 2 && vars[2].split("=").length > 1) {
                pwd = vars[2].split("=")[1];
            }
            if (vars.length > 3 && vars[3].split("=").length > 1) {
                uid = vars[3].split("=")[1];
            }
            if (!Utils.isEmpty(uid)) {
                // The uid field is plain Base64. If it matches the signed-in user, the
                // no-permission page opens with type 1 and the room is not opened.
                uid = new String(Base64.decode(uid, Base64.NO_WRAP));
                if (ZenletixDbUtils.getInstance().getUserId().equals(uid)) {
                    Intent intent = new Intent(mContext, LiveNoPermissionsActivity.class);
                    intent.putExtra("type", 1);
                    mContext.startActivity(intent);
                    Alert.getInstance().hideDialog();
                    return;
                }
            }
            if (!Utils.isEmpty(traincourse)) {
                // The train course, room id and password each have their last six characters
                // removed before Base64 decoding, so each must be longer than six characters.
                traincourse = new String(Base64.decode(traincourse.substring(0, traincourse.length() - 6), Base64.NO_WRAP));
            }
            // A live room is only opened when a room id was decoded. A train course or password
            // alone does nothing.
            if (!Utils.isEmpty(roomId)) {
                roomId = new String(Base64.decode(roomId.substring(0, roomId.length() - 6), Base64.NO_WRAP));
                if (!Utils.isEmpty(pwd))
                    pwd = new String(Base64.decode(pwd.substring(0, pwd.length() - 6), Base64.NO_WRAP));

                Log.w("roomID:" + roomId + " 场次:" + traincourse + " Pwd:" + pwd);
                openLiveFromScan(roomId, traincourse, pwd);
            }
        } else if (json.contains("Yxt_code_app_studyplan_people")) {//计划管理
            String results = "";
            String reportid = "";
            results = URLDecoder.decode(json);
            results = results.substring(results.indexOf("Yxt_code_app_studyplan_people"));

            // 30 is the length of "Yxt_code_app_studyplan_people" (29) plus one separator.
            results = results.substring(30);

            String[] vars = results.split("#");
            Log.d(vars);
            if (vars[0].split("=").length > 1) {
                reportid = vars[0].split("=")[1];
            }
            if (!Utils.isEmpty(reportid)) {
                // The last six characters are dropped before decoding, as with the other app
                // codes.
                reportid = reportid.substring(0, reportid.length() - 6);// scank app+appid
                reportid = new String(Base64.decode(reportid, Base64.NO_WRAP));

                getTaskShareInfo(reportid);
            }
        } else if (json.contains("Yxt_code_app_native_plan")) {//原生h5任务地址
            // When plans open as H5, the original scanResult is loaded, not the expanded json. The
            // same holds for every H5 fallback below.
            if (!UtilsMain.isOpenH5("plans")) {
                if (UtilsMain.isNeedUpgrade("plans")) {
                    UtilsMain.checkUpdate(mContext, true, true);
                } else {
                    String results = "";
                    String reportid = "";
                    results = URLDecoder.decode(json);
                    results = results.substring(results.indexOf("Yxt_code_app_native_plan"));
                    results = URLDecoder.decode(results);
                    // 25 is the length of "Yxt_code_app_native_plan" (24) plus one separator. The
                    // marker tail is decoded twice in total before this cut.
                    results = results.substring(25);
                    String[] vars = results.split("#");
                    if (vars.length > 0) {
                        if (vars[0].split("=").length > 1) {
                            reportid = vars[0].split("=")[1];
                        }
                        if (!Utils.isEmpty(reportid)) {
                            reportid = reportid.substring(0, reportid.length() - 6);// scank app+appid
                            reportid = new String(Base64.decode(reportid, Base64.NO_WRAP));
                            OpenMedia.openPlanDetail(reportid);
                        }
                    }
                }
            } else {
                Intent intent = new Intent();
                intent.setClass(mContext, MainWebViewActivity.class);
                intent.putExtra("isReplace", true);
                intent.putExtra("url", scanResult);
                mContext.startActivity(intent);
            }
        }else if (json.contains("Yxt_code_app_mt_people")) {//混合式培训二维码
            String results = "";
            String reportid = "";//app
            String suvyeid = "";//user
            results = URLDecoder.decode(json);
            results = URLDecoder.decode(results.substring(results.indexOf("Yxt_code_app_mt_people")));
            // 23 is the length of "Yxt_code_app_mt_people" (22) plus one separator.
            String[] vars = results.substring(23).split("#");
            // Stays "0" when the payload has no isApply field, which sends the report id straight
            // to the mixed-training detail.
            String isApply = "0";
            //格式优化处理
            if(results.substring(23).contains("isApply")){
                isApply = "";
                if(vars[0].split("=").length > 1){
                    isApply = vars[0].split("=")[1];
                }
                if(vars[1].split("=").length > 1){
                    reportid = vars[1].split("=")[1];
                }
                if("1".equals(isApply)){
                    if(vars.length > 2){
                        if(vars[2].split("=").length > 1){
                            suvyeid =  vars[2].split("=")[1];
                        }
                    }else {
                        if ("0".equals(isApply)){
                            suvyeid = reportid;
                        }
                    }
                }
            }else{
                if(vars[0].split("=").length > 1){
                    reportid = vars[0].split("=")[1];
                }
                if(vars.length > 1 && vars[1].split("=").length > 1){
                    suvyeid = vars[1].split("=")[1];
                }
            }

            // Nothing opens unless a report id was found. Its last six characters are stripped
            // before Base64 decoding.
            if (!Utils.isEmpty(reportid)) {
                reportid = reportid.substring(0, reportid.length() - 6);// scank app+appid
                reportid = new String(Base64.decode(reportid, Base64.NO_WRAP));
                // With isApply "1", the third field, decoded as plain Base64 with nothing
                // stripped, is checked on the server. If the user has permission, the
                // mixed-training detail opens. Otherwise project sign-in opens.
                if("1".equals(isApply)){//通过扫描二维码之后返回objectId
                    Map map = new HashMap();
                    final String finalId = new String(Base64.decode(suvyeid,Base64.NO_WRAP));
                    map.put("objectId",finalId);
                    String url = ApiSuffix.MIX_ENTER_CHECK_PERMISSION;
                    HttpUtil.post(url, HttpUtil.getGson().toJson(map), new JsonHttpHandler() {

                        @Override
                        public void onSuccessJSONObject(int statusCode, JSONObject response) {
                            super.onSuccessJSONObject(statusCode, response);
                            if(response.optBoolean("isPermission")){
                                if (!UtilsMain.isOpenH5("mixed")) {
                                    if (UtilsMain.isNeedUpgrade("mixed")) {
                                        UtilsMain.checkUpdate(mContext, true, true);
                                    }else{
                                        MixTrainUtils.openMixDetail(finalId, true);
                                    }
                                }else{
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, MainWebViewActivity.class);
                                    intent.putExtra("isReplace", true);
                                    intent.putExtra("url", scanResult);
                                    mContext.startActivity(intent);
                                }
                            }else {
                                if (!UtilsMain.isOpenH5("projectsign")) {
                                    if (UtilsMain.isNeedUpgrade("projectsign")) {
                                        UtilsMain.checkUpdate(mContext, true, true);
                                    }else{
                                        ProjectSignUtils.openProjectSign(finalId);
                                    }
                                }else{
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, MainWebViewActivity.class);
                                    intent.putExtra("isReplace", true);
                                    intent.putExtra("url", scanResult);
                                    mContext.startActivity(intent);
                                }
                            }
                        }
                    });
                }else{
                    if (!UtilsMain.isOpenH5("mixed")) {
                        if (UtilsMain.isNeedUpgrade("mixed")) {
                            UtilsMain.checkUpdate(mContext, true, true);
                        }else{
                            MixTrainUtils.openMixDetail(reportid, true);
                        }
                    }else{
                        Intent intent = new Intent();
                        intent.setClass(mContext, MainWebViewActivity.class);
                        intent.putExtra("isReplace", true);
                        intent.putExtra("url", scanResult);
                        mContext.startActivity(intent);
                    }

                }
            }
        } else if (json.contains("Yxt_code_app_xxpx_coursedetails")) {//面授培训课程详情
            if (!UtilsMain.isOpenH5("train")) {
                if (UtilsMain.isNeedUpgrade("train")) {
                    UtilsMain.checkUpdate(mContext, true, true);
                }else{
                    String results = URLDecoder.decode(json);
                    results = results.substring(results.indexOf("Yxt_code_app_xxpx_coursedetails"));
                    // This segment is decoded two more times, three in all counting the decode of
                    // json above.
                    results = URLDecoder.decode(URLDecoder.decode(results));//兼容后台数据有问题解析不准确的问题
                    String[] vars;
                    // Anything from the first "&" onward is dropped before the fields are split.
                    // 32 is the length of "Yxt_code_app_xxpx_coursedetails" (31) plus one
                    // separator.
                    if (results.contains("&")) {
                        vars = results.substring(32, results.indexOf("&")).split("#");
                    } else {
                        vars = results.substring(32).split("#");
                    }


                    String courseid = "";//课程id
                    if (vars[0].split("=").length > 1) {
                        courseid = vars[0].split("=")[1];
                    }
                    if (!Utils.isEmpty(courseid)) {
                        OfflineUtils.INSTANCE.openCourseDetail(courseid, 2);

                    }
                }
            }else{
                Intent intent = new Intent();
                intent.setClass(mContext, MainWebViewActivity.class);
                intent.putExtra("isReplace", true);
                intent.putExtra("url", scanResult);
                mContext.startActivity(intent);
            }

        } else if (json.contains("Yxt_code_app_xxpx_projectarrange")) {//面授培训安排准备中||已结束||进行中课程列表
            if (!UtilsMain.isOpenH5("train")) {
                if (UtilsMain.isNeedUpgrade("train")) {
                    UtilsMain.checkUpdate(mContext, true, true);
                }else{
                    String results = URLDecoder.decode(json);
                    results = results.substring(results.indexOf("Yxt_code_app_xxpx_projectarrange"));
                    results = URLDecoder.decode(results);//兼容后台数据有问题解析不准确的问题
                    String[] vars;
                    if (results.contains("&")) {
                        vars = results.substring(33, results.indexOf("&")).split("#");
                    } else {
                        vars = results.substring(33).split("#");
                    }

                    String projectarrangeid = "";//课程id
                    // Second field is the user type. A missing or non-numeric value leaves -1.
                    String usertype = "-1";//用户身份类型，1学员;2培训管理员;5老师
                    if (vars[0].split("=").length > 1) {
                        projectarrangeid = vars[0].split("=")[1];
                    }
                    if (vars.length > 1 && vars[1].split("=").length > 1) {
                        usertype = vars[1].split("=")[1];
                    }
                    int usertypeNew = -1;
                    // Maps the scanned type to the value openCourseList takes: 1 stays 1, 2 stays
                    // 2, 5 becomes 3, and any other integer passes through unchanged.
                    if (Utils.isInteger(usertype)) {
                        usertypeNew = Integer.parseInt(usertype);
                        switch (usertypeNew) {
                            case 1:
                                usertypeNew = 1;
                                break;
                            case 2:
                                usertypeNew = 2;
                                break;
                            case 5:
                                usertypeNew = 3;
                                break;
                        }
                    }
                    if (!Utils.isEmpty(projectarrangeid)) {
                        OfflineUtils.INSTANCE.openCourseList(projectarrangeid, usertypeNew);

                    }
                }
            }else{
                Intent intent = new Intent();
                intent.setClass(mContext, MainWebViewActivity.class);
                intent.putExtra("isReplace", true);
                intent.putExtra("url", scanResult);
                mContext.startActivity(intent);
            }

        } else if (json.contains("Yxt_code_app_xxpx_signmanager")) {//面授培训安排签到管理
            if (!UtilsMain.isOpenH5("train")) {
                if (UtilsMain.isNeedUpgrade("train")) {
                    UtilsMain.checkUpdate(mContext, true, true);
                }else{
                    String results = URLDecoder.decode(json);
                    results = results.substring(results.indexOf("Yxt_code_app_xxpx_signmanager"));
                    results = URLDecoder.decode(results);//兼容后台数据有问题解析不准确的问题
                    String[] vars;
                    if (results.contains("&")) {
                        vars = results.substring(30, results.indexOf("&")).split("#");
                    } else {
                        vars = results.substring(30).split("#");
                    }

                    String projectarrangeid = "";//课程id
                    if (vars[0].split("=").length > 1) {
                        projectarrangeid = vars[0].split("=")[1];
                    }

                    if (!Utils.isEmpty(projectarrangeid)) {
                        OfflineUtils.INSTANCE.openSignManagementDetail(projectarrangeid);
                    }
                }
            }else{
                Intent intent = new Intent();
                intent.setClass(mContext, MainWebViewActivity.class);
                intent.putExtra("isReplace", true);
                intent.putExtra("url", scanResult);
                mContext.startActivity(intent);
            }

        } else if (json.contains("Yxt_code_app_xxpx_sign")) {//面授培训安排签到
            if (!UtilsMain.isOpenH5("train")) {
                if (UtilsMain.isNeedUpgrade("train")) {
                    UtilsMain.checkUpdate(mContext, true, true);
                }else{
                    String results = URLDecoder.decode(json);
                    results = results.substring(results.indexOf("Yxt_code_app_xxpx_sign"));
                    results = URLDecoder.decode(results);//兼容后台数据有问题解析不准确的问题
                    String[] vars;
                    if (results.contains("&")) {
                        vars = results.substring(23, results.indexOf("&")).split("#");
                    } else {
                        vars = results.substring(23).split("#");
                    }

                    String courseid = "";//课程id
                    if (vars[0].split("=").length > 1) {
                        courseid = vars[0].split("=")[1];
                    }
                    String userid = "";//用户id
                    if (vars[1].split("=").length > 1) {
                        userid = vars[1].split("=")[1];
                    }
                    if (!Utils.isEmpty(courseid) && !Utils.isEmpty(userid)) {
                        OfflineUtils.INSTANCE.openSignDetail(courseid, userid);
                    }
                }
            }else{
                Intent intent = new Intent();
                intent.setClass(mContext, MainWebViewActivity.class);
                intent.putExtra("isReplace", true);
                intent.putExtra("url", scanResult);
                mContext.startActivity(intent);
            }

        } else {//直接跳网址
            // Any scan containing "http" opens in the in-app browser. Any other text is shown back
            // to the user in an alert.
            if (scanResult.contains("http") || scanResult.contains("https")) {
                OpenMedia.loadInner(scanResult, false);
            } else {
                Alert.getInstance().init(mContext);
                Alert.getInstance().showOne(scanResult);
            }
        }
        // Closes the progress dialog that getRealScanResult opened before the expand request.
        Alert.getInstance().hideDialog();

    }


    /**
     * Accepts only the listed domains or their subdomains. The "." prefix keeps a host that merely
     * ends with the name, such as notyxt.com, from matching.
     */
    private boolean isAppDomain(String link) {
        String host = Uri.parse(link).getHost();
        // A link whose scheme or host is percent-encoded has no host until it is decoded once. A
        // malformed escape makes decode throw, and the link is then treated as foreign.
        if (host == null) {
            try {
                host = Uri.parse(URLDecoder.decode(link)).getHost();
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
        if (host == null) {
            return false;
        }
        // Host names are case-insensitive, so the match uses a locale-neutral lower case.
        host = host.toLowerCase(Locale.ROOT);
        for (String domain : new String[]{"galleren.cn", "zalterix.com", "galleren.com.cn", "xuanyes.com"}) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    private void getTaskShareInfo(String planId) {
        // The plan id is formatted into the share-info URL. The share page opens only on success.
        String url = String.format(ApiSuffix.TASK_SHARE_INFO, planId);
        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Intent intent = new Intent(mContext, TaskShareActivity.class);
                intent.putExtra("planName", response.optString("name"));
                intent.putExtra("plannedStartDate", response.optString("plannedStartDate"));
                intent.putExtra("plannedEndDate", response.optString("plannedEndDate"));
                intent.putExtra("createUserName", response.optString("createUserName"));
                intent.putExtra("progress", response.optString("progress"));
                intent.putExtra("planFinishedCount", response.optString("planFinishedCount"));
                intent.putExtra("planExcutorCount", response.optString("planExcutorCount"));
                mContext.startActivity(intent);
            }
        });
    }
    //直播二维码扫码
    private void openLiveFromScan(String roomId, String traincourse, String pwd) {
            //判断用户是否有对应的直播权限
            HttpUtil.get(String.format(ApiSuffix.LIVE_CHECKROLE, roomId), new JsonHttpHandler() {
                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                    super.onSuccessJSONObject(statusCode, response);
                    // Opens the live session only when "data" is true. Otherwise the no-permission
                    // page opens with type 0.
                    if (response.optBoolean("data", false)) {
                        UtilsMain.openLive(mContext, traincourse, pwd);
                    } else {
                        Intent intent = new Intent(mContext, LiveNoPermissionsActivity.class);
                        intent.putExtra("type", 0);
                        mContext.startActivity(intent);
                    }
                }


                @Override
                public void onFailure(int statusCode, String errorMsg) {
                    super.onFailure(statusCode, errorMsg);
                    // Only a 403 shows the no-permission page. Other failures do nothing here.
                    if (statusCode == 403) {
                        Intent intent = new Intent(mContext, LiveNoPermissionsActivity.class);
                        intent.putExtra("type", 0);
                        mContext.startActivity(intent);
                    }
                }
            });

    }

    public ImageView imgAnnual;
    public AutoRelativeLayout imgMy2018Layout;
    public AutoRelativeLayout indexBirthdayLayout;


    /**
     * 显示年度报告
     * @param imgUrl
     */
    public void showAnnualReport(String imgUrl,String imgButtonUrl,String linkUrl){
        //这里是全屏打开
        Intent intent = new Intent(mContext, My2018Activity.class);
        // Needs mContext to be an Activity and imgMy2018Layout to be set, since it is the shared
        // element "my2018_index".
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity)mContext, imgMy2018Layout, "my2018_index");
        intent.putExtra("imgUrl",imgUrl);
        intent.putExtra("linkUrl",linkUrl);
        intent.putExtra("imgButtonUrl",imgButtonUrl);
        Log.w("真的打开了年度报告");
        ActivityCompat.startActivity(mContext, intent,options.toBundle());
    }

    /**
     * 显示右下角悬浮年度报告
     * @param imgUrl
     */
    public void showAnnualReportFloatButton(String imgUrl,String linkUrl) {
        // Needs imgMy2018Layout and imgAnnual to be set before the call. Clicks open the link from
        // whichever context is current at click time.
        imgMy2018Layout.setVisibility(View.VISIBLE);
        Utils.loadImg(mContext, imgUrl, imgAnnual, R.drawable.touming, R.drawable.touming,null);//加载失败重新赋值一种样式即可
        imgAnnual.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(AppManager.getAppManager().getNowContext(), MainWebViewActivity.class);
            intent.putExtra("url", linkUrl);
            AppManager.getAppManager().getNowContext().startActivity(intent);
        });
    }

    //展现生日
    public void openBirthdayAnimation() {
        if (LocalDataTool.getInstance().isBirthDay() && indexBirthdayLayout != null) {
            // Posted so the visibility change and shared-element launch run after the layout has
            // been laid out.
            indexBirthdayLayout.post(() -> {
                if (!LocalDataTool.getInstance().isShowBirthdayTip()) {
                    indexBirthdayLayout.setVisibility(View.INVISIBLE);
                    //跳转到生日指南页
                    showBirthdayTip();
                } else {
                    indexBirthdayLayout.setVisibility(View.VISIBLE);
                }

            });
        } else if (indexBirthdayLayout != null) {
            indexBirthdayLayout.setVisibility(View.GONE);
        }
    }

    //打开节日
    public void openFestivalAnimation() {
        // The fade transition cast requires mContext to be an Activity.
        Intent intent = new Intent(mContext, FestivalActivity.class);
        mContext.startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }


    public void showBirthdayTip() {
        Intent intent = new Intent(mContext, BirthdayShareActivity.class);
        // Needs indexBirthdayLayout to be set, since it is the shared element "birthday_index".
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity)mContext, indexBirthdayLayout, "birthday_index");
        ActivityCompat.startActivity(mContext, intent, options.toBundle());

    }

    /**
     * @Desc处理响应
     */
    public boolean handlerPopWIndowResp(){
        // Returns true only when it has queued the home pop-up, so openTips can stop there.
        // Counters and the last-seen bean are stored per user id.
        try {
            int showType;//不同的展现方式
            int showTime;//不同展现方式的对应的参数（比如平均每天展现5次）
            String eachAppearTotalTimesDateKey = "";
            String eachAppearTotalTimesCountKey = "";
            String eachAppearPerDayCountKey = "";
            String eachAppearPerDayTimesDateKey= "";
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
            String userId = ZenletixDbUtils.getInstance().getUserId();
            eachAppearTotalTimesDateKey = userId + "-appdialog";
            eachAppearTotalTimesCountKey = userId + "-appdialog-total-count";
            eachAppearPerDayCountKey = userId + "-appdialog-count-perday";
            eachAppearPerDayTimesDateKey= userId + "-appdialog-current-day";
            boolean isNeedShowHomePopWindowUI = LocalDataTool.getInstance().getBoolean("isNeedShowHomePopWindowUI" + ZenletixDbUtils.getInstance().getUserId());
            if(isNeedShowHomePopWindowUI){
                String jsonStr = LocalDataTool.getInstance().getString("homePopWindowRespDatas" + ZenletixDbUtils.getInstance().getUserId());
                HomeDialogBean oldHomePopWindowResp =GSONUtil.getObject(jsonStr, HomeDialogBean.class);

                String startDateStr = oldHomePopWindowResp.getStartDate();
                String endDateStr = oldHomePopWindowResp.getEndDate();
                // Trims fractional seconds, as in "2020-01-01 10:00:00.0", but only when both
                // dates carry them, since the pattern below has no fraction.
                if(!Utils.isEmpty(startDateStr) && startDateStr.contains(".")  && !Utils.isEmpty(endDateStr) && endDateStr.contains(".")){
                    startDateStr = startDateStr.split("\\.")[0];
                    endDateStr = endDateStr.split("\\.")[0];
                }
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date endDate1 = format.parse(startDateStr);
                Date endDate2 = format.parse(endDateStr);
                long curre = (new Date()).getTime();
                // Outside the start-to-end window nothing is shown and no counter changes.
                if(curre < endDate1.getTime() || curre > endDate2.getTime()) {
                    return false;//不在有效期内不跳
                }
                String localBeanStr = LocalDataTool.getInstance().getString(eachAppearTotalTimesDateKey);
                HomeDialogBean localBean = GSONUtil.getObject(localBeanStr, HomeDialogBean.class);
                // Same campaign as last time, so the stored counters apply. A new or changed bean
                // falls to the else branch and resets them.
                if (localBean != null && localBean.equals(oldHomePopWindowResp)) {
                    Log.d("getHomePopWindow()" + "local bean is same with this time ");
                    if(Utils.isInteger(oldHomePopWindowResp.getShowType()) && Utils.isInteger(oldHomePopWindowResp.getShowTime())){
                        showType = Integer.parseInt(oldHomePopWindowResp.getShowType());
                        showTime = Integer.parseInt(oldHomePopWindowResp.getShowTime());
                        // showType 0 limits total showings to showTime. With showTime 3, the first
                        // showing from the reset branch stores 1, and later calls show at 1 and 2,
                        // giving three showings overall.
                        if (0 == showType) {
                            // 弹出窗口总展现最多时次
                            int totalAppearCount = LocalDataTool.getInstance().getInt(eachAppearTotalTimesCountKey, 0);
                            if (totalAppearCount < showTime) {
                                // 累加已展示次数
                                LocalDataTool.getInstance().putInt(eachAppearTotalTimesCountKey, ++totalAppearCount);
                                ThreadUtils.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        HomePopWindowActivity.show(AppManager.getAppManager().getNowContext(),oldHomePopWindowResp.getImgUrl(),oldHomePopWindowResp.getLinkUrl(),oldHomePopWindowResp.getLinkTargetId(),oldHomePopWindowResp.getKnowledgeType(),oldHomePopWindowResp.getFileType());
                                    }
                                });
                                return true;
                            }
                        } else if (1 == showType) {
                            // 平均每天展现
                            // 先判断今天的弹窗次数
                            int thisDayCount = LocalDataTool.getInstance().getInt(eachAppearPerDayCountKey, 0);
                            // 判断日期对不对
                            String currentDateDay =LocalDataTool.getInstance().getString(eachAppearPerDayTimesDateKey);
                            String dateStrMonth = sdf1.format(new Date());
                            // showType 1 limits showings per calendar day (yyyyMMdd). The stored
                            // count is bumped before the check, and the check uses the value read
                            // before the bump.
                            if (!StringUtil.isSameString(currentDateDay, dateStrMonth)) {
                                // 不同天，重置次数
                                LocalDataTool.getInstance().putString(eachAppearPerDayTimesDateKey,dateStrMonth);
                                LocalDataTool.getInstance().putInt(eachAppearPerDayCountKey, 1);
                                thisDayCount = 1;
                            } else {
                                //  累加当天次数
                                LocalDataTool.getInstance().putInt(eachAppearPerDayCountKey, thisDayCount + 1);
                            }
                            // With showTime 3, one day's calls see counts 1, 1, 2 and 3. The first
                            // three show, and the count keeps rising on calls that show nothing.
                            if (thisDayCount < showTime) {
                                ThreadUtils.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        HomePopWindowActivity.show(AppManager.getAppManager().getNowContext(),oldHomePopWindowResp.getImgUrl(),oldHomePopWindowResp.getLinkUrl(),oldHomePopWindowResp.getLinkTargetId(),oldHomePopWindowResp.getKnowledgeType(),oldHomePopWindowResp.getFileType());
                                    }
                                });
                                return true;
                            }
                        }
                    }
                }
                else {
                    Log.d("getHomePopWindow()" + "local bean is null or not same");
                    // A new campaign clears every counter, then the bean is stored so later calls
                    // compare against it.
                    LocalDataTool.getInstance().putString(eachAppearTotalTimesDateKey, GsonUtils.toJson(oldHomePopWindowResp,false));
                    LocalDataTool.getInstance().putInt(eachAppearTotalTimesCountKey, 0);
                    LocalDataTool.getInstance().putInt(eachAppearPerDayCountKey, 0);
                    LocalDataTool.getInstance().removeByKey(eachAppearPerDayTimesDateKey);
                    // The first sighting shows the pop-up for any integer showType and records it
                    // as showing one. A non-numeric showType shows nothing.
                    if (Utils.isInteger(oldHomePopWindowResp.getShowType())) {
                        showType = Integer.parseInt(oldHomePopWindowResp.getShowType());
                        // 新的弹窗直接展示，并记为第一次
                        if (0 == showType) {
                            LocalDataTool.getInstance().putInt(eachAppearTotalTimesCountKey, 1);
                        } else if (1 == showType) {
                            LocalDataTool.getInstance().putString(eachAppearPerDayTimesDateKey, sdf1.format(new Date()));
                            LocalDataTool.getInstance().putInt(eachAppearPerDayCountKey, 1);
                        }
                        ThreadUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                HomePopWindowActivity.show(AppManager.getAppManager().getNowContext(),oldHomePopWindowResp.getImgUrl(),oldHomePopWindowResp.getLinkUrl(),oldHomePopWindowResp.getLinkTargetId(),oldHomePopWindowResp.getKnowledgeType(),oldHomePopWindowResp.getFileType());
                            }
                        });
                        return true;
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void getPromotionDetailInfo (){
        //晋升详情
        String url = ApiSuffix.LEVELINFO;
        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // Launches from the current foreground context rather than mContext, since the
                // request may finish after the screen has changed.
                Intent intent = new Intent(AppManager.getAppManager().getNowContext(), PromotionActivity.class);
                intent.putExtra("orgName",response.optString("orgName",""));
                intent.putExtra("shareUrl",response.optString("shareUrl",""));
                intent.putExtra("levelName",response.optString("levelName",""));
                intent.putExtra("levelId",response.optString("levelId",""));
                intent.putExtra("index",response.optInt("index"));
                AppManager.getAppManager().getNowContext().startActivity(intent);
            }
        });
    }
    /**
     * 提示控制
     */
    public void openTips(){
        Log.w("countDownLatch要弹提示啦");
        // A pending forced upgrade suppresses every other prompt.
        if(LocalDataTool.getInstance().getBoolean("needUpdate" + ZenletixDbUtils.getInstance().getUserId())){//强制升级的优先弹
            return;
        }
        boolean isNeedShowAnnualReportUI = LocalDataTool.getInstance().getBoolean("isNeedShowAnnualReportUI" + ZenletixDbUtils.getInstance().getUserId());
        //节日
        boolean isNeedShowFestival = LocalDataTool.getInstance().isNeedShowFestival();
        //生日
        boolean isBirthDay = LocalDataTool.getInstance().isBirthDay();
        //运营标签
        boolean isNeedShowHomePopWindowUI = LocalDataTool.getInstance().getBoolean("isNeedShowHomePopWindowUI" + ZenletixDbUtils.getInstance().getUserId());
        //晋升
        boolean isNeedPromotion = LocalDataTool.getInstance().getBoolean("isNeedPromotion" + ZenletixDbUtils.getInstance().getUserId());
        Log.w("需要弹的框 2019:"+ isNeedShowAnnualReportUI + " 节日:" + isNeedShowFestival + " 生日:" + isBirthDay + " 运营:" + isNeedShowHomePopWindowUI + " 晋升:" + isNeedPromotion);

        // Annual report: full screen once per user, then only the floating button on later
        // launches. Missing image or link values skip both.
        if (isNeedShowAnnualReportUI) {//显示全屏窗口
            try {
                String respJson = LocalDataTool.getInstance().getString("annualRespJson"+ZenletixDbUtils.getInstance().getUserId());
                JSONObject responseObject = new JSONObject(respJson);
                //获取到对应的值
                String imgUrl = responseObject.optString("imgUrl");//背景图
                String imgButtonUrl = responseObject.optString("imgBottomUrl");// 按钮主体
                String linkUrl = responseObject.optString("linkUrl");//按钮跳转
                if(!Utils.isEmpty(imgUrl) && !Utils.isEmpty(imgButtonUrl) && !Utils.isEmpty(linkUrl)){
                    // The flag is set before opening, so the full-screen report appears at most
                    // once even if opening fails.
                    if (!LocalDataTool.getInstance().getBoolean("isOpened2019"+ZenletixDbUtils.getInstance().getUserId())){//判断标签让每个用户只弹一次2019
                        LocalDataTool.getInstance().putBoolean("isOpened2019"+ZenletixDbUtils.getInstance().getUserId(),true);
                        Log.w("打算调用打开年度报告");
                        ThreadUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                showAnnualReport(imgUrl,imgButtonUrl,linkUrl);
                            }
                        });
                        return;
                    }else {//显示右下角
                        ThreadUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                showAnnualReportFloatButton(imgButtonUrl,linkUrl);
                            }
                        });
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Festival outranks birthday, the home pop-up and promotion, and stops the chain.
        if (isNeedShowFestival) {
            ThreadUtils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    openFestivalAnimation();
                }
            });
            return;
        }

        if (isBirthDay) {//展现生日
            ThreadUtils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    openBirthdayAnimation();
                }
            });
            // The chain stops here only while the birthday guide has not been shown yet, because
            // openBirthdayAnimation then opens that guide.
            if(LocalDataTool.getInstance().isBirthDay() && !LocalDataTool.getInstance().isShowBirthdayTip()){//为true不往下走了
                return;
            }
        }

        // The home pop-up wins over promotion only when it was actually shown.
        if (isNeedShowHomePopWindowUI) {//直接弹主页运营窗口
            boolean isHaveHomeDialog = handlerPopWIndowResp();
            if (isHaveHomeDialog) {//如果有活动弹窗优先显示
                return;
            }
        }

        if(isNeedPromotion){//显示晋升应用
            getPromotionDetailInfo();
        }
    }
}
