/*
 * Routes an app protocol raised from a web page to a native screen, to a module's H5 page, or to
 * an SDK such as live rooms or AI sparring. openNativeWithProtocol reads the protocol's "name"
 * parameter and switches on it; names it does not handle fall through to openSwitchOther, and
 * names neither switch knows are silently ignored. Many branches first call isOpenH5, which either
 * opens the module's configured H5 page or starts an update check and returns true, and the native
 * screen is then skipped. Every launch uses the context AppManager reports as current, and several
 * branches overwrite the shared static module codes on LogMoudleType and ConfigData before
 * starting a screen. Short-link branches record a log entry and post message 1 to the caller's
 * handler 2500 ms later.
 */
package com.zenletix.common.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.elteVia.common.util.CommonUtil;
import com.zenletix.mentoring.apprentice.activity.ApprenticeListActivity;
import com.zenletix.mentoring.tutor.activity.TutorListActivity;
import com.zenletix.module.community.CommunityActivity;
import com.zenletix.module.container.activity.MainWebViewActivity;
import com.zenletix.module.enterpriseKnowledge.activity.EnterpriseKnowledgeActivity;
import com.zenletix.module.enterpriseKnowledge.activity.MoreKnowledgeActivity;
import com.zenletix.module.exams.activity.ExamActivity;
import com.zenletix.module.findKnowledge.activity.FindKnowledgeActivity;
import com.zenletix.module.index.activity.MoreFunctionsActivity;
import com.zenletix.module.live.activity.LiveNoPermissionsActivity;
import com.zenletix.module.live.manager.LiveProtocolManager;
import com.zenletix.module.main.utils.OrgSettingManager;
import com.zenletix.module.mixtrain.activity.MixTrainListActivity;
import com.zenletix.module.mixtrain.util.MixTrainUtils;
import com.zenletix.module.msg.activity.MessageActivity;
import com.zenletix.module.positionmap.activity.PositionMapViewActivity;
import com.zenletix.module.projectsign.activity.ProjectSignActivity;
import com.zenletix.module.projectsign.utils.ProjectSignUtils;
import com.zenletix.module.search.GlobalSearchManager;
import com.zenletix.module.special.activity.SpecialActivity;
import com.zenletix.module.task.activity.StudyTaskActivity;
import com.zenletix.module.xuanke.activity.WeikeCenterActivity;
import com.zenletix.offline.activity.OffLineTrainingListActivity;
import com.ixranix.community.activity.CommunityWebViewActivity;
import com.zalterix.base.frame.bean.event.EventMTJ;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.record.utils.Constants;
import com.zalterix.sdk.ksyun.ConfigData;
import com.zalterix.sdk.rankinglist.constant.ConstantHelper;
import com.zalterix.sdk.rankinglist.ui.activity.RankingListActivity;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.sdk.xuanke.bean.LogMoudleType;
import com.zalterix.sparring.SparringManager;
import com.zalterix.sparring.utils.http.StartType;
import com.zalterix.webview.MyWebView;
import com.zalterix.webview.MyWebViewYS;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class H5OpenNative {
    /**
     * The protocol must carry a "name" parameter, since switching on a null String throws
     * NullPointerException. The handler and webView are only used by branches in openSwitchOther.
     */
    public static void openNativeWithProtocol(ProtocolModel model, Handler handler, View webView) {
        // All screens in this method are started from this one context, so a launch lands on
        // whatever AppManager reports as current at the moment of the call.
        Context mContext = AppManager.getAppManager().getNowContext();
        String proName = UtilsMain.getProtoPrm(model.getParam(), "name");
        switch (proName) {
            case "yxt_app_subject":
                // Checks the H5 flag directly instead of through isOpenH5, because this branch
                // builds its own web URL rather than using the module's configured H5 address.
                if (UtilsMain.isOpenH5("subject")) {
                    // Only the exact string "0" selects coursesubject; any other value, including
                    // a missing type, selects customizesubject.
                    String type = "0".equals(UtilsMain.getProtoPrm(model.getParam(), "type")) ? "coursesubject" : "customizesubject";
                    // For example, type "0" with id "abc" gives the main web domain followed by
                    // "#/coursesubject/abc", which MainWebViewActivity loads.
                    String url = ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "#/" + type + "/" + UtilsMain.getProtoPrm(model.getParam(), "id");
                    Intent intent = new Intent();
                    intent.setClass(mContext, MainWebViewActivity.class);
                    intent.putExtra("url", url);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, SpecialActivity.class);
                    intent.putExtra("subjectID", UtilsMain.getProtoPrm(model.getParam(), "id"));
                    mContext.startActivity(intent);
                }
                break;
            case "yxt_app_community":
                // A true result means the H5 page or the update check has already been handled, so
                // nothing native is opened.
                if (isOpenH5("community")) {
                    return;
                }
                // The community config is set up and the module code "008" written to both static
                // fields before the activity starts, so the screen and its logging see the
                // community module.
                UtilsMain.initCommunityConfig();
                LogMoudleType.YXTMoudle = "008";
                ConfigData.YXTMoudle = "008";
                Intent intMsg = new Intent(mContext, CommunityActivity.class);
                intMsg.putExtra("title", UtilsMain.getProtoPrm(model.getParam(), "title"));
                mContext.startActivity(intMsg);
                break;
            case "yxt_app_exams":
                if (isOpenH5("exams")) {
                    return;
                }
                mContext.startActivity(new Intent(mContext, ExamActivity.class));
                break;
            case "yxt_app_plans":
                if (isOpenH5("plans")) {
                    return;
                }
                mContext.startActivity(new Intent(mContext, StudyTaskActivity.class));
                break;
            case "yxt_app_train":
                if (isOpenH5("train")) {
                    return;
                }
                mContext.startActivity(new Intent(mContext, OffLineTrainingListActivity.class));
                break;
            case "yxt_app_index_msg":
                Intent msgIntent = new Intent(mContext, MessageActivity.class);
                // optInt returns 0 when "type" is missing or not numeric, and any non-zero value
                // collapses to tab 1; for example type 3 selects tab 1.
                int type = UtilsMain.getProtoPrm(model.getParam()).optInt("type") == 0 ? 0 : 1;
                msgIntent.putExtra("extra_select_tab", type);
                mContext.startActivity(msgIntent);
                break;
            case "yxt_app_communitydetail":
                UtilsMain.initCommunityConfig();
                Intent intCommunityDetail = new Intent(mContext, CommunityWebViewActivity.class);
                intCommunityDetail.putExtra("COMMUNITY_WEBVIEW_URL", UtilsMain.getProtoPrm(model.getParam(), "url"));
                mContext.startActivity(intCommunityDetail);
                break;
            case "yxt_app_moremodule":
                Intent intMoreModule = new Intent(mContext, MoreFunctionsActivity.class);
                intMoreModule.putExtra("schemeId", UtilsMain.getProtoPrm(model.getParam(), "schemeId"));
                mContext.startActivity(intMoreModule);
                break;
            case "yxt_app_knowledges":
                if (isOpenH5("knowledges")) {
                    return;
                }
                String catalogId = null;
                // The catalog id is taken from the first "cid=" in the url parameter; for
                // "...?cid=ab-12&x=1" the match stops at "&" and yields "ab-12".
                Pattern p = Pattern.compile("cid=([a-zA-Z0-9-]+)");
                if (UtilsMain.getProtoPrm(model.getParam(), "url") != null) {
                    Matcher matcher = p.matcher(UtilsMain.getProtoPrm(model.getParam(), "url"));
                    if (matcher.find()) {
                        catalogId = matcher.group(1);
                    }
                }
                // The new knowledge page is chosen only when the org setting enables it and
                // CommonUtil.isValid rejects the extracted id; in every other case, including any
                // accepted id, the enterprise knowledge page is opened.
                if (OrgSettingManager.getInstance().isUseNewKnowledgePage() && !CommonUtil.isValid(catalogId)) {
                    Intent intent = new Intent(mContext, FindKnowledgeActivity.class);
                    if (catalogId != null) {
                        intent.putExtra("extra_preset_dir_id", catalogId);
                    }
                    intent.putExtra("extra_title", UtilsMain.getProtoPrm(model.getParam(), "title"));
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, EnterpriseKnowledgeActivity.class);
                    if (catalogId != null) {
                        // The single catalog id is passed under the path-list key exactly as
                        // matched.
                        intent.putExtra("extra_pre_path_list", catalogId);
                    }
                    intent.putExtra("extra_title", UtilsMain.getProtoPrm(model.getParam(), "title"));
                    mContext.startActivity(intent);
                }
                break;
            case "yxt_app_mentoringStudent":
                if (isOpenH5("mentoringStudent")) {
                    return;
                }
                mContext.startActivity(new Intent(mContext, ApprenticeListActivity.class));
                break;
            case "yxt_app_mentoringTeacher":
                if (isOpenH5("mentoringTeacher")) {
                    return;
                }
                mContext.startActivity(new Intent(mContext, TutorListActivity.class));
                break;
            case "yxt_app_simpleknowledgedetail":
            case "yxt_app_simpleknowledge":
                // Both protocol names carry the same parameters and share this handler; the
                // trailing 0 is passed unchanged to openSimpleKnowledge.
                String mcatalogId = UtilsMain.getProtoPrm(model.getParam(), "catalogId");
                String title = UtilsMain.getProtoPrm(model.getParam(), "title");
                String showType = UtilsMain.getProtoPrm(model.getParam(), "showType");
                UtilsMain.openSimpleKnowledge(mContext, mcatalogId, title, showType, 0);
                break;
            case "yxt_app_index_column_moreknowledge":
                // The raw "type" string is passed on, and openMoreKnowledge maps it to a category
                // number.
                openMoreKnowledge(UtilsMain.getProtoPrm(model.getParam(), "type"), UtilsMain.getProtoPrm(model.getParam(), "id"), UtilsMain.getProtoPrm(model.getParam(), "columnName"));
                break;

            case "yxt_app_positions":
                if (isOpenH5("positions")) {
                    return;
                }
                mContext.startActivity(new Intent(mContext, PositionMapViewActivity.class));
                break;
            case "yxt_app_rank":
                if (isOpenH5("rank")) {
                    return;
                }
                // The ranking helper is initialised with the main API domain before its activity
                // starts, so the list can load from that domain.
                ConstantHelper.getIns().init(mContext, ApiDomainUtils.getInstance().getApiDomain().getMainApiDomain());
                Intent intRank = new Intent(mContext, RankingListActivity.class);
                String ty = UtilsMain.getProtoPrm(model.getParam(), "type");
                // A missing or non-integer type falls back to 0; for example "2" gives type 2 and
                // "x" gives 0. The subtype is always 0.
                intRank.putExtra("type", Utils.isInteger(ty) ? Integer.parseInt(ty) : 0);
                intRank.putExtra("subtype", 0);
                mContext.startActivity(intRank);
                break;
            case "yxt_app_xuanyecenter":
                if (isOpenH5("xuanyecenter")) {
                    return;
                }
                openXuankeSquare(UtilsMain.getProtoPrm(model.getParam(), "title"));
                break;
            case "yxt_app_projectsign":
                if (isOpenH5("projectsign")) {
                    return;
                }
                mContext.startActivity(new Intent(mContext, ProjectSignActivity.class));
                break;
            case "yxt_app_mixed":
                if (isOpenH5("mixed")) {
                    return;
                }
                mContext.startActivity(new Intent(mContext, MixTrainListActivity.class));
                break;
            default:
                // Names not handled above are passed on with the handler and web view that only
                // the second switch uses.
                openSwitchOther(mContext, proName, model, handler, webView);
                break;
        }
    }

    /**
     * Handles the protocols the first switch does not list. Short-link branches need a non-null
     * handler, because they post a delayed message after launching; the sparring branches need the
     * web view so that the SDK can notify the page when it closes.
     */
    private static void openSwitchOther(Context mContext, String proName, ProtocolModel model, Handler handler, View webView) {
        switch (proName) {
            case "yxt_app_mixedprocessing":
            case "yxt_app_mixedfinish":
                // This branch tests the H5 flag directly, so when it is set the method returns
                // without opening a page, logging or posting to the handler.
                if (UtilsMain.isOpenH5("mixed")) {
                    return;
                }
                MixTrainUtils.openMixDetail(UtilsMain.getProtoPrm(model.getParam(), "pid"));

                // The log entry records the protocol name as the page entered from a short link;
                // message 1 then reaches the caller's handler after 2500 ms.
                LogSubmit.getInstance().setLogBody(LogEnum.ENTER_APP_PAGE_FROM_SHORT_LINK, proName);
                handler.sendEmptyMessageDelayed(1, 2500);
                break;
            case "yxt_app_coursesubject":
                if (UtilsMain.isOpenH5("subject")) {
                    return;
                }
                Intent intent = new Intent(mContext, SpecialActivity.class);
                intent.putExtra("subjectID", UtilsMain.getProtoPrm(model.getParam(), "id"));
                mContext.startActivity(intent);

                LogSubmit.getInstance().setLogBody(LogEnum.ENTER_APP_PAGE_FROM_SHORT_LINK, proName);
                handler.sendEmptyMessageDelayed(1, 2500);
                break;
            case "yxt_app_plandetail":
                if (UtilsMain.isOpenH5("plans")) {
                    return;
                }
                OpenMedia.openPlanDetail(UtilsMain.getProtoPrm(model.getParam(), "planId"));
                LogSubmit.getInstance().setLogBody(LogEnum.ENTER_APP_PAGE_FROM_SHORT_LINK, proName);
                handler.sendEmptyMessageDelayed(1, 2500);
                break;
            case "yxt_app_traindetail":
            case "yxt_app_projectsigndetail":
            case "yxt_app_mixeddetail":
                if (UtilsMain.isOpenH5("projectsign")) {
                    // applyType is parsed only when it is an integer string, otherwise it is 0;
                    // for example "1" gives 1 and an empty value gives 0.
                    int applyType = Utils.isInteger(UtilsMain.getProtoPrm(model.getParam(), "applyType")) ? Integer.parseInt(UtilsMain.getProtoPrm(model.getParam(), "applyType")) : 0;
                    // applyType 1 opens the training sign detail with the id as the "sid" query,
                    // and any other value opens the project sign introduction with the id appended
                    // to the path.
                    if (applyType == 1) {
                        OpenMedia.loadInner("o/#/app/training/trainingsigndetail?sid=" + UtilsMain.getProtoPrm(model.getParam(), "id"), true);
                    } else {
                        OpenMedia.loadInner("#/app/projectsign/signintroduction/" + UtilsMain.getProtoPrm(model.getParam(), "id"), true);
                    }
                    // The H5 route returns early, so it writes no short-link log and posts no
                    // handler message.
                    return;
                } else if (UtilsMain.isNeedUpgrade("projectsign")) {
                    // When the installed app is too old for the native project sign module, an
                    // update check runs in place of the screen.
                    UtilsMain.checkUpdate(AppManager.getAppManager().getNowContext(), true, true);
                } else {
                    ProjectSignUtils.openProjectSign(UtilsMain.getProtoPrm(model.getParam(), "id"));
                }
                break;
            case "yxt_app_web_community":
                UtilsMain.initCommunityConfig();
                // A type above 0 forces the community web view even when the H5 flag is off; for
                // example type "2" opens the url, while "abc" parses to 0 and leads to the native
                // community unless H5 is enabled.
                int type = Utils.isInteger(UtilsMain.getProtoPrm(model.getParam(), "type")) ? Integer.parseInt(UtilsMain.getProtoPrm(model.getParam(), "type")) : 0;
                if (UtilsMain.isOpenH5("community") || type > 0) {
                    intent = new Intent(mContext, CommunityWebViewActivity.class);
                    intent.putExtra("COMMUNITY_WEBVIEW_URL", UtilsMain.getProtoPrm(model.getParam(), "url"));
                    mContext.startActivity(intent);

                    LogSubmit.getInstance().setLogBody(LogEnum.ENTER_APP_PAGE_FROM_SHORT_LINK, proName);
                    handler.sendEmptyMessageDelayed(1, 2500);
                    return;
                }
                LogMoudleType.YXTMoudle = "008";
                ConfigData.YXTMoudle = "008";
                Intent intMsg = new Intent(mContext, CommunityActivity.class);
                intMsg.putExtra("title", UtilsMain.getProtoPrm(model.getParam(), "title"));
                mContext.startActivity(intMsg);

                LogSubmit.getInstance().setLogBody(LogEnum.ENTER_APP_PAGE_FROM_SHORT_LINK, proName);
                handler.sendEmptyMessageDelayed(1, 2500);
                break;
            case "yxt_app_cussearch":
                // The search view opens only while Constants.isRecordInited is false; otherwise
                // the protocol does nothing.
                if (!Constants.isRecordInited) {
                    GlobalSearchManager.INSTANCE.openSearchView(mContext);
                }
                break;
            case "yxt_app_live_open":
                UtilsMain.openLive(mContext, UtilsMain.getProtoPrm(model.getParam(), "roomid"), UtilsMain.getProtoPrm(model.getParam(), "password"));
                break;
            case "yxt_app_live_playback_open":
                // 打开直播回放
                LiveProtocolManager.INSTANCE.handleLivePlaybackOpen(mContext, model);
                break;
            case "yxt_app_live_opened_by_short_url":
                // The room id is used only for the permission check, while the session id and
                // password are what openLive receives on success.
                String liveid = UtilsMain.getProtoPrm(model.getParam(), "roomid");
                String session = UtilsMain.getProtoPrm(model.getParam(), "sessionid");
                String pwd = UtilsMain.getProtoPrm(model.getParam(), "password");
                // The loading dialog stays up until onFinish hides it, whatever the result of the
                // request.
                Alert.getInstance().showDialog();
                // The room id is formatted into the role-check path, and the request runs
                // asynchronously, so this method returns before any callback fires.
                HttpUtil.get(String.format(ApiSuffix.LIVE_CHECKROLE, liveid), new JsonHttpHandler() {
                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        // A "data" value of true grants entry; false or a missing field opens the
                        // no-permission screen with type 0.
                        if (response.optBoolean("data", false)) {
                            UtilsMain.openLive(mContext, session, pwd);
                        } else {
                            mContext.startActivity(new Intent(mContext, LiveNoPermissionsActivity.class).putExtra("type", 0));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String response) {
                        super.onFailure(statusCode, response);
                        // Only a 403 failure shows the no-permission screen; any other failure
                        // just closes the dialog in onFinish.
                        if (statusCode == 403) {
                            mContext.startActivity(new Intent(mContext, LiveNoPermissionsActivity.class).putExtra("type", 0));
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Alert.getInstance().hideDialog();
                        // Logging and the handler message live in onFinish, so they happen once
                        // after the request ends, on success and on failure alike.
                        LogSubmit.getInstance().setLogBody(LogEnum.ENTER_APP_PAGE_FROM_SHORT_LINK, proName);
                        handler.sendEmptyMessageDelayed(1, 2500);
                    }
                });
                break;
            case "yxt_app_sparring_start":
                String code = UtilsMain.getProtoPrm(model.getParam(), "code");
                String isPreview = UtilsMain.getProtoPrm(model.getParam(), "isPreview");
                Log.e("AI陪练排查--开始sparring_start：" + code, true);
                // A normal session passes isPreview as received and is not a review.
                initSparringManagerConfig(mContext, webView, code, isPreview, false);
                break;
            case "yxt_app_sparring_review":
                String mCode = UtilsMain.getProtoPrm(model.getParam(), "code");
                Log.e("AI陪练排查--开始sparring_review：" + mCode, true);
                // A review passes an empty isPreview string and sets the review flag, which
                // selects StartType.REVIEW.
                initSparringManagerConfig(mContext, webView, mCode, "", true);
                break;

            case "yxt_customer_app_my":
                // Posts the "my" event on the default EventBus, and whichever subscriber receives
                // it decides what happens next.
                EventBus.getDefault().post(new EventMTJ("my"));
                break;
        }
    }

    /**
     * Builds the sparring SDK config, then initialises the SDK and starts a session with the code.
     * init must come before start, and an empty code skips both steps, so nothing opens.
     */
    private static void initSparringManagerConfig(Context context, View webView, String code, String isPreview, boolean isReview) {

        if (!Utils.isEmpty(code)) {
            SparringManager.SparringConfig config = new SparringManager.SparringConfig();
            // 是否开启日志-debug option
            config.setEnableLog(false);
            // 是否开启可达提示
            config.setEnableReachabilityToast(false);
            //设置AI-sparring结束回调
            config.setSdkCloseCallBack(() -> {
                // When the SDK closes, the page's sparringActive JavaScript function is called on
                // whichever of the two web view types was passed; any other View gets no
                // notification.
                if (webView instanceof MyWebViewYS) {
                    // 调 AI-sparring 结束回调
                    ((MyWebViewYS) webView).loadUrl("javascript:window.InterFaceForSP.sparringActive()");
                } else if (webView instanceof MyWebView) {
                    // 调 AI-sparring 结束回调
                    ((MyWebView) webView).loadUrl("javascript:window.InterFaceForSP.sparringActive()");
                }
            });

            // Test builds always use the development environment, whatever the stored cluster is.
            if (ZenletixDbUtils.getInstance().isTest()) {
                config.setEnvironment(SparringManager.AISparringEnvironment.DEVELOPMENT);
            } else {
                // A missing clusterId defaults to "ucloud", so the production environment is
                // chosen when nothing has been stored.
                String clusterId = LocalDataTool.getInstance().getString("clusterId", "ucloud");
                switch (clusterId) {
                    case "aliyun":
                    case "ucloud":
                        config.setEnvironment(SparringManager.AISparringEnvironment.PRODUCTION);
                        break;
                    case "alistg":
                    case "xjk":
                        config.setEnvironment(SparringManager.AISparringEnvironment.STAGE);
                        break;
                    // Unknown cluster ids leave the environment unset, so the SDK's own default
                    // applies.
                    default:
                        break;

                }
            }

            SparringManager.INSTANCE.init(context, config);
            SparringManager.INSTANCE.start(code, isPreview, isReview ? StartType.REVIEW : StartType.DEFAULT);
        }
    }

    /**
     * Sets up the course module, writes module code "023" to both static fields, then starts the
     * course center from the current context with the given title.
     */
    private static void openXuankeSquare(String title) {
        UtilsMain.initXuanKe();
        LogMoudleType.YXTMoudle = "023";
        ConfigData.YXTMoudle = "023";
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.setClass(AppManager.getAppManager().getNowContext(), WeikeCenterActivity.class);
        AppManager.getAppManager().getNowContext().startActivity(intent);
    }

    /**
     * Maps the type string "0", "1" or "2" to category 0, 1 or 2; a null or any other type leaves
     * the category extra unset. The column id and title are passed on even when they are null.
     */
    private static void openMoreKnowledge(String type, String content, String title) {
        Intent intent = new Intent();
        intent.setClass(AppManager.getAppManager().getNowContext(), MoreKnowledgeActivity.class);
        if (type != null) {
            if ("0".equals(type)) {
                intent.putExtra("extra_category", 0);
            } else if ("1".equals(type)) {
                intent.putExtra("extra_category", 1);
            } else if ("2".equals(type)) {
                intent.putExtra("extra_category", 2);
            }
        }
        intent.putExtra("extra_column_id", content);
        intent.putExtra("extra_title", title);
        AppManager.getAppManager().getNowContext().startActivity(intent);
    }

    /**
     * Returns true when the caller must not open its native screen, either because the module's H5
     * page was opened or because an update check was started. The community module opens its H5
     * address in CommunityWebViewActivity after its config is set up; every other module loads
     * through OpenMedia.loadInner. It returns false only when H5 is off and no upgrade is needed.
     */
    public static boolean isOpenH5(String moudle) {
        boolean isRes = false;
        if (UtilsMain.isOpenH5(moudle)) {
            String webUrl = UtilsMain.getH5Url(moudle);
            if ("community".equals(moudle)) {
                UtilsMain.initCommunityConfig();
                Intent intent = new Intent(AppManager.getAppManager().getNowContext(), CommunityWebViewActivity.class);
                intent.putExtra("COMMUNITY_WEBVIEW_URL", webUrl);
                AppManager.getAppManager().getNowContext().startActivity(intent);
            } else {
                OpenMedia.loadInner(UtilsMain.getH5Url(moudle), true);
            }
            isRes = true;
        } else if (UtilsMain.isNeedUpgrade(moudle)) {
            // The upgrade branch is reached only when H5 is off for the module, and it also
            // returns true so that the outdated native screen is never opened.
            UtilsMain.checkUpdate(AppManager.getAppManager().getNowContext(), true, true);
            isRes = true;
        }
        return isRes;
    }
}
