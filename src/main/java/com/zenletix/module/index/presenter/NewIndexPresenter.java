/*
 * Drives the home screen. It loads the server's column layout, turns each column into a typed list
 * item, and then serves the per-column loads the view asks for by id and order index: banners,
 * function tiles, schemes, lecturers and notices. It also routes taps on banners, function tiles
 * and web-view protocol calls to activities or web pages. It restores the user's last-studied item
 * from values stored in local storage under keys suffixed with the current user id. Every network
 * result arrives in an HTTP handler callback and goes to the view given to the constructor.
 */
package com.zenletix.module.index.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elteVia.common.util.CommonUtil;
import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.common.utils.VersionControlUtils;
import com.zenletix.mentoring.apprentice.activity.ApprenticeListActivity;
import com.zenletix.mentoring.tutor.activity.TutorListActivity;
import com.zenletix.module.community.CommunityActivity;
import com.zenletix.module.coursepackage.bean.CoursePackageDetail;
import com.zenletix.module.enterpriseKnowledge.activity.EnterpriseKnowledgeActivity;
import com.zenletix.module.enterpriseKnowledge.activity.MoreKnowledgeActivity;
import com.zenletix.module.exams.activity.ExamActivity;
import com.zenletix.module.findKnowledge.activity.FindKnowledgeActivity;
import com.zenletix.module.index.adapter.NewIndexFunctionsAdapter;
import com.zenletix.module.index.bean.CarouselsBean;
import com.zenletix.module.index.bean.CourseItemsBean;
import com.zenletix.module.index.bean.FunctionsBean;
import com.zenletix.module.index.bean.NewIndexFrameBean;
import com.zenletix.module.index.bean.NewIndexFrameBean.ContentsBean;
import com.zenletix.module.index.bean.NewIndexMultipleItem;
import com.zenletix.module.index.bean.TemplateBean;
import com.zenletix.module.index.contract.NewIndexContract;
import com.zenletix.module.main.utils.OrgSettingManager;
import com.zenletix.module.meeting.MeetingActivity;
import com.zenletix.module.mixtrain.activity.MixTrainListActivity;
import com.zenletix.module.msg.bean.MsgBean;
import com.zenletix.module.play.activity.AudioPlayActivity;
import com.zenletix.module.play.activity.NativeLoadActivity;
import com.zenletix.module.play.activity.NewVideoPlayActivity;
import com.zenletix.module.play.activity.PDFViewActivity;
import com.zenletix.module.play.activity.PdfVerticalReaderActivity;
import com.zenletix.module.positionmap.activity.PositionMapViewActivity;
import com.zenletix.module.projectsign.activity.ProjectSignActivity;
import com.zenletix.module.task.activity.StudyTaskActivity;
import com.zenletix.module.xuanke.activity.WeikeCenterActivity;
import com.zenletix.offline.activity.OffLineTrainingListActivity;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.ixranix.community.activity.CommunityWebViewActivity;
import com.zalterix.base.frame.bean.KnowDetailFromApi;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ThreadUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.db.SQLiteDatabase;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.check.widgit.CheckSDKhelper;
import com.zalterix.sdk.course.bplayer.logic.PlaymoduleLogic;
import com.zalterix.sdk.ksyun.ConfigData;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.sdk.webview.proxy.OnProxyCallBack;
import com.zalterix.sdk.xuanke.bean.LogMoudleType;
import com.zalterix.webview.MyWebViewYS;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;

/**
 * Holds no request state of its own. Every load is fire-and-forget, and the view learns of results
 * only through the contract methods called from the handler callbacks.
 */
public class NewIndexPresenter implements NewIndexContract.Presenter {

    /**
     * Receiver of every result. Fixed at construction and never replaced.
     */
    private NewIndexContract.View newIndexView;
    /**
     * Used to start every activity and to read colors. The same context is also passed to the
     * helper utilities.
     */
    private Context mContext;

    /**
     * Last non-null banner list parsed in getBannerData. Replaced on every successful banner load.
     */
    private List<CarouselsBean> bannerDataLists;

    /**
     * Registers itself with the view right away, so the view can call presenter methods as soon as
     * construction returns.
     */
    public NewIndexPresenter(NewIndexContract.View newIndexView, Context mContext) {
        this.newIndexView = newIndexView;
        this.mContext = mContext;
        newIndexView.setPresenter(this);
    }

    @Override
    public void start() {
        HttpUtil.get(ApiSuffix.NEW_INDEX_FRAME, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // The response is serialized to text and parsed into the frame bean. A parse
                // result of null ends the callback without telling the view anything.
                NewIndexFrameBean bean = JsonToBean.getBean(!(response instanceof JSONObject) ? response.toString() : NBSJSONObjectInstrumentation.toString(response), NewIndexFrameBean.class);
                if(bean == null) return;
                // An empty or missing contents list also leaves the view untouched, so the view
                // keeps whatever it showed before.
                List<ContentsBean> contentsBeans = bean.getContents();
                if(contentsBeans != null && contentsBeans.size() > 0) {
                    List<ContentsBean> list = new ArrayList<>();
                    boolean needBanner = false;
                    // Order indexes are the column's position in the server list, assigned before
                    // any filtering. For contents [banner, function], the banner yields no list
                    // item, yet the function column keeps orderIndex 1 while sitting at position 0
                    // of multipleItems. Later calls such as getFunctionData and
                    // showMoreFunctionData use this orderIndex, not the adapter position.
                    for (int i = 0; i < contentsBeans.size(); i++) {
                        ContentsBean contentsBean = contentsBeans.get(i);
                        contentsBean.setOrderIndex(i);
                        list.add(contentsBean);
                    }
                    bean.setContents(list);
                    List<NewIndexMultipleItem> multipleItems = new ArrayList();
                    for (ContentsBean contentsBean: list) {
                        NewIndexMultipleItem multipleItem = null;
                        // Target type 0 produces no item and only raises needBanner. Types 1 and 2
                        // map straight to function and announcement items. Type 3 is split by
                        // template. Any other type is dropped.
                        switch (contentsBean.getTargetType()){
                            case 0: needBanner = true;break;
                            case 1: multipleItem = new NewIndexMultipleItem(NewIndexMultipleItem.INDEX_FUNCTION, contentsBean);break;
                            case 2: multipleItem = new NewIndexMultipleItem(NewIndexMultipleItem.INDEX_ANNOUNCEMENT, contentsBean);break;
                            case 3:
                                // Templates 1 to 5 map to INDEX_TEMPLATE2 to INDEX_TEMPLATE6, one
                                // step higher. Template 0 is split further by column type. Any
                                // other template value yields no item.
                                switch (contentsBean.getColumnTemplate()){
                                    case 1:
                                        multipleItem = new NewIndexMultipleItem(NewIndexMultipleItem.INDEX_TEMPLATE2, contentsBean);
                                        break;
                                    case 2:
                                        multipleItem = new NewIndexMultipleItem(NewIndexMultipleItem.INDEX_TEMPLATE3, contentsBean);
                                        break;
                                    case 3:
                                        multipleItem = new NewIndexMultipleItem(NewIndexMultipleItem.INDEX_TEMPLATE4, contentsBean);
                                        break;
                                    case 4:
                                        multipleItem = new NewIndexMultipleItem(NewIndexMultipleItem.INDEX_TEMPLATE5, contentsBean);
                                        break;
                                    case 5:
                                        multipleItem = new NewIndexMultipleItem(NewIndexMultipleItem.INDEX_TEMPLATE6, contentsBean);
                                        break;
                                    case 0:
                                        // For column type 7, the view first destroys whatever it
                                        // holds for this order index, then the recommend item is
                                        // created for the same index.
                                        if(contentsBean.getColumnType() == 7){
                                            newIndexView.destroyWebview(contentsBean.getOrderIndex());
                                            multipleItem = new NewIndexMultipleItem(NewIndexMultipleItem.INDEX_TEMPLATE_RECOMMEND, contentsBean);
                                        } else if(contentsBean.getColumnType() == 10) {
                                            multipleItem = new NewIndexMultipleItem(NewIndexMultipleItem.INDEX_TEMPLATE_SINGLE_EXTENSION, contentsBean);
                                        } else if(contentsBean.getColumnType() == 13) {
                                            multipleItem = new NewIndexMultipleItem(NewIndexMultipleItem.INDEX_TEMPLATE_GROWTH_COLLEGE_NEW, contentsBean);
                                        } else {
                                            multipleItem = new NewIndexMultipleItem(NewIndexMultipleItem.INDEX_TEMPLATE1, contentsBean);
                                        }
                                        break;
                                }
                                break;
                        }
                        // Columns that matched no case leave multipleItem null and are skipped, so
                        // the list can be shorter than contents.
                        if(multipleItem != null) multipleItems.add(multipleItem);
                    }
                    // Sends the bean, whose contents now carry their order indexes, together with
                    // the built items. needBanner lets the view decide whether to request banner
                    // data.
                    newIndexView.getIndexFrameSuccess(bean, multipleItems, needBanner);
                }
            }
        }, true);
    }

    @Override
    public void setWebViewListener(MyWebViewYS myWebView) {
        myWebView.registerProtocolCallBack(new OnProxyCallBack(){
            @Override
            public void biz_util_open(View view, ProtocolModel protocolModel) throws JSONException {
                // Only the two listed names are handled. Any other name does nothing.
                switch (UtilsMain.getProtoPrm(protocolModel.getParam(), "name")){
                    case "yxt_app_xuanyecenter":
                        openXuanke(UtilsMain.getProtoPrm(protocolModel.getParam(), "title"));
                        break;
                    case "yxt_app_index_column_moreknowledge":
                        // The three values are passed on unchanged. openMoreKnowledge turns type
                        // into an integer category.
                        String type = UtilsMain.getProtoPrm(protocolModel.getParam(), "type");
                        String id = UtilsMain.getProtoPrm(protocolModel.getParam(), "id");
                        String columnName = UtilsMain.getProtoPrm(protocolModel.getParam(), "columnName");
                        openMoreKnowledge(type, id, columnName);
                        break;
                }
            }

            @Override
            public void biz_user_logout(View view, ProtocolModel protocolModel) throws JSONException {
                // Logs the page URL that asked for logout, together with the protocol, before the
                // session is ended.
                Log.e("被("+myWebView.getUrl()+")协议T了1" + protocolModel.toString(),true);
                UtilsMain.logout();
            }

            @Override
            public void biz_util_openlink(View view, ProtocolModel protocolModel) throws JSONException {
                Log.w(protocolModel.getParam());
                // Type "1" opens the url through the external loader, passing title and id. Every
                // other type opens the url as an inner route.
                if(UtilsMain.getProtoPrm(protocolModel.getParam(), "type").equals("1")){
                    OpenMedia.loadOut(UtilsMain.getProtoPrm(protocolModel.getParam(), "url"),
                            UtilsMain.getProtoPrm(protocolModel.getParam(), "title"),
                            UtilsMain.getProtoPrm(protocolModel.getParam(), "id"), false);
                } else {
                    OpenMedia.loadInner(UtilsMain.getProtoPrm(protocolModel.getParam(), "url"), false);
                }
            }

            @Override
            public void biz_player_open(View view, ProtocolModel protocolModel) throws JSONException {
                // The whole param is parsed into a JSONObject and handed over with its type
                // string, so OpenMedia picks the knowledge opener.
                JSONObject param = UtilsMain.getProtoPrm(protocolModel.getParam());
                OpenMedia.openKnowledgeProtocol(mContext, UtilsMain.getProtoPrm(protocolModel.getParam(), "type"), param);
            }

            @Override
            public void biz_user_info(View webView, ProtocolModel protocolModel) throws JSONException {
                // Replies with the cached user info string. When nothing is cached, the reply is
                // an empty string.
                String info = LocalDataTool.getInstance().getString("userInfoTmp", "");
                callJS1(myWebView, protocolModel, info);
            }

            @Override
            public void biz_util_scan(View webView, ProtocolModel protocolModel) throws JSONException {
                // Scanning is done by the view. This callback sends no reply to the page.
                newIndexView.startScan();
            }
        });
    }

    /**
     * Reuses the incoming protocol model as the reply. Its param is overwritten with info, so the
     * page gets back the same protocol with the answer in place of its arguments.
     */
    private void callJS1(MyWebViewYS myWebView, ProtocolModel protocolModel, String info){
        protocolModel.setParam(info);
        myWebView.callBackJs(true, protocolModel);
    }

    /**
     * 开启更多知识
     */
    private void openMoreKnowledge(String type, String columnId, String title) {
        // Only type strings "0", "1" and "2" set extra_category, to 0, 1 and 2. A null or other
        // type leaves that extra unset, while column id and title are always put, even when null.
        Intent intent = new Intent();
        intent.setClass(mContext, MoreKnowledgeActivity.class);
        if (type != null) {
            if ("0".equals(type)) {
                intent.putExtra("extra_category", 0);
            } else if ("1".equals(type)) {
                intent.putExtra("extra_category", 1);
            } else if ("2".equals(type)) {
                intent.putExtra("extra_category", 2);
            }
        }
        intent.putExtra("extra_column_id", columnId);
        intent.putExtra("extra_title", title);
        mContext.startActivity(intent);
    }

    @Override
    public void getBannerData(String id) {
        // The column id is formatted into the banner endpoint. Only the "datas" field of the
        // response is parsed as the carousel list.
        HttpUtil.get(String.format(ApiSuffix.NEW_INDEX_BANNER,id), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                List<CarouselsBean> datas = JsonToBean.getBeans(response.optString("datas"), CarouselsBean.class);
                // A failed parse leaves both the stored list and the view unchanged.
                if (datas == null) return;
                bannerDataLists = datas;

                newIndexView.showBannerUI(datas);
            }
        }, false);
    }

    @Override
    public void openBannerDetail(CarouselsBean data) {
        // Dispatches on the banner's type string: "1" is a link, "3" a knowledge item, "4" a
        // simple catalog. Any other type does nothing. Only types 1 and 3 show the shared Alert
        // dialog before leaving.
        switch (data.getTopimgtype()) {
            case "1":
                Alert.getInstance().showDialog();
                // A body starting with "#/" is an inner route. Its log entry prefixes the main web
                // domain, so the log holds a full address: body "#/x" is logged as domain + "#/x".
                if(data.getTopimgbody().startsWith("#/")){
                    OpenMedia.loadInner(data.getTopimgbody(), true);
                    LogSubmit.getInstance().setLogBody(LogEnum.BANNER_CLICK_INNERLINK, ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain()+data.getTopimgbody());
                } else {
                    OpenMedia.loadOut(data.getTopimgbody(), "");
                    LogSubmit.getInstance().setLogBody(LogEnum.BANNER_CLICK_OUTLINK, data.getTopimgbody());
                }
                break;
            case "3":
                Alert.getInstance().showDialog();
                //进入知识详情
                OpenMedia.openKnowledge(mContext, data.getFileType(), data.getKnowledgeType(), data.getTopimgbody(), "", "", 0);
                LogSubmit.getInstance().setLogBody(LogEnum.BANNER_CLICK_KNOWLEDGE, data.getTopimgbody());
                break;
            case "4":
                //进入简单目录
                UtilsMain.openSimpleKnowledge(mContext,
                        data.getKnowledgeCatalogId(),data.getKnowledgeCatalogName(),data.getKnowledgeShowType(),data.getChildCatalog());
                break;
        }
    }

    @Override
    public void getFunctionData(String id, int orderIndex) {
        // Tiles are parsed from "datas". The view is updated right away, while the database cache
        // is rewritten on a background thread, so the two can finish in either order.
        HttpUtil.get(String.format(ApiSuffix.NEW_INDEX_FUNCTION, id), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                List<FunctionsBean> datas = JsonToBean.getBeans(response.optString("datas"), FunctionsBean.class);
                if (datas == null) return;

                ThreadUtils.run(() -> {
                    SQLiteDatabase database = ZenletixDbUtils.getInstance().getDb();
                    // Clears every cached tile row of the current user first. Only when the delete
                    // reports success are the new tiles inserted, each tagged with its list
                    // position and user id. If the delete reports failure, nothing new is cached.
                    if(database.delete(FunctionsBean.class, "1=1" +
                            " and userId='" + ZenletixDbUtils.getInstance().getUserId() + "'")) {
                        for (int i = 0; i < datas.size(); i++) {
                            FunctionsBean item = datas.get(i);
                            item.setOrderIndex(i);
                            item.setUserId(ZenletixDbUtils.getInstance().getUserId());
                            ZenletixDbUtils.getInstance().insert(item);
                        }
                    }
                });

                // catalogNum defaults to 0 when absent and is shown alongside the tiles.
                int knowledgeCount = response.optInt("catalogNum", 0);
                newIndexView.showFunctionData(datas, orderIndex, knowledgeCount);
            }
        }, true);
    }

    @Override
    public void functionItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter must be a NewIndexFunctionsAdapter. A "show more" tile asks the view to
        // expand the column with the adapter's order index instead of opening anything.
        NewIndexFunctionsAdapter fbAdapter = (NewIndexFunctionsAdapter)adapter;
        FunctionsBean data = fbAdapter.getData().get(position);
        if(data.isShowMore()) {
            newIndexView.showMoreFunctionData(fbAdapter.getOrderIndex());
        } else {
            functionItemClick(data);
        }
    }

    @Override
    public void functionItemClick(FunctionsBean data) {
        String lan;
        String p = LocalDataTool.getInstance().getLanguage();
        if(!"".equals(p)){
            lan = LocalDataTool.getInstance().getLanguage();
        } else if(LanguageUtils.isOtherLanguage()){
            lan = "en";
        } else {
            lan = LanguageUtils.getAppCurrentLanguage(true);
        }
        String titleName;
        // Title follows the language code. "zh_CN" takes name, anything containing "en" takes
        // enName, all else takes trCnName. For example, "en_US" gives enName. The zh_CN check runs
        // first.
        if(lan.contains("zh_CN")){
            titleName = data.getName();
        } else if(lan.contains("en")){
            titleName = data.getEnName();
        } else {
            titleName = data.getTrCnName();
        }

        // Type 1 tiles are links or catalogs, type 0 tiles are built-in functions, and any other
        // type is ignored.
        if(data.getType() == 1){
            // Without a catalog id the tile is a link. An empty link does nothing. A link not
            // starting with "http" gets the main web domain prefixed, so "/page" opens as domain +
            // "/page".
            if(Utils.isEmpty(data.getKnowledgeCatalogId())){
                if(Utils.isEmpty(data.getLinkUrl())) return;
                if(data.getLinkUrl().startsWith("http")){
                    OpenMedia.loadOut(data.getLinkUrl(), titleName);
                } else {
                    OpenMedia.loadOut(ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain()+data.getLinkUrl(), titleName);
                }
            } else {
                // The catalog opens with the raw name, not the language-chosen title.
                UtilsMain.openSimpleKnowledge(mContext,
                        data.getKnowledgeCatalogId(),data.getName(),data.getKnowledgeShowType(),data.getChildCatalog());
            }
        } else if(data.getType() == 0) {
            // Codes ending in "_custom" behave like link tiles, but use functionUrl.
            if(data.getViewCode().endsWith("_custom")){
                if(Utils.isEmpty(data.getFunctionUrl())) return;
                if(data.getFunctionUrl().startsWith("http")){
                    OpenMedia.loadOut(data.getFunctionUrl(), titleName);
                } else {
                    OpenMedia.loadOut(ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain()+data.getFunctionUrl(), titleName);
                }
            } else if(data.getViewCode().equals("didi")
                    || data.getViewCode().equals("yxcs")
                    || data.getViewCode().equals("mall")
                    || data.getViewCode().equals("aries")
                    || data.getViewCode().equals("pxpyjh_yiqi")
                    || data.getViewCode().equals("pxpyjh_sh_yiqi")
                    || data.getViewCode().equals("jhtj_yiqi")
                    || data.getViewCode().equals("sparring") || data.getViewCode().equals("CRM")){
                // For this fixed set of codes, functionUrl opens externally as given, with no
                // domain prefix. "sparring" first checks whether an upgrade is needed and runs the
                // update check instead of opening. "yxcs" uses the four-argument loadOut.
                if(data.getViewCode().equals("sparring") && UtilsMain.isNeedUpgrade("sparring")){
                    UtilsMain.checkUpdate(mContext, true, true);
                    return;
                }
                if(data.getViewCode().equals("yxcs")){
                    OpenMedia.loadOut(data.getFunctionUrl(), titleName, "", true);
                } else {
                    OpenMedia.loadOut(data.getFunctionUrl(), titleName);
                }
            } else if(UtilsMain.isOpenH5(data.getViewCode())){
                // For codes set to open as H5, a non-empty H5 address is used. "community" gets
                // its own web-view activity, and other codes open as inner routes.
                String h5Url = UtilsMain.getH5Url(data.getViewCode());
                if(!Utils.isEmpty(h5Url)){
                    if("community".equals(data.getViewCode())){
                        UtilsMain.initCommunityConfig();
                        Intent intent = new Intent(mContext, CommunityWebViewActivity.class);
                        intent.putExtra("COMMUNITY_WEBVIEW_URL", h5Url);
                        mContext.startActivity(intent);
                    } else {
                        OpenMedia.loadInner(UtilsMain.getH5Url(data.getViewCode()), true);
                    }
                } else {
                    // With no H5 address, these codes fall back to the same path as native codes:
                    // an upgrade check when required, otherwise openFunction.
                    if(UtilsMain.isNeedUpgrade(data.getViewCode())){
                        UtilsMain.checkUpdate(mContext, true, true);
                    } else {
                        openFunction(data, titleName);
                    }
                }
            } else {
                if(UtilsMain.isNeedUpgrade(data.getViewCode())){
                    UtilsMain.checkUpdate(mContext, true, true);
                } else {
                    openFunction(data, titleName);
                }
            }
        }
    }

    /**
     * Matches viewCode through an else-if chain, and the first match wins. A "train" tile whose
     * training flag is off matches none of the specific branches and reaches the generic URL
     * branch at the end.
     */
    private void openFunction(FunctionsBean data, String title){
        if(data.getViewCode().equals("xuanyecenter")){
            UtilsMain.initXuanKe();
            // Before opening, both module-code holders are set to the same value. Community does
            // the same with its own value.
            LogMoudleType.YXTMoudle = "023";
            ConfigData.YXTMoudle = "023";
            openXuanke(title);
        } else if(data.getViewCode().equals("community")){
            UtilsMain.initCommunityConfig();
            LogMoudleType.YXTMoudle = "008";
            ConfigData.YXTMoudle = "008";
            Intent intent = new Intent(mContext, CommunityActivity.class);
            intent.putExtra("title", title);
            mContext.startActivity(intent);
        } else if(data.getViewCode().equals("meeting")){
            Intent intent = new Intent(mContext, MeetingActivity.class);
            intent.putExtra("title", title);
            mContext.startActivity(intent);
        } else if(data.getViewCode().equals("mixed")){
            Intent intent =new Intent(mContext,MixTrainListActivity.class);
            mContext.startActivity(intent);
        } else if(data.getViewCode().equals("train") && LocalDataTool.getInstance().isApptrainenabled()){
            Alert.getInstance().showDialog();
            mContext.startActivity(new Intent(mContext, OffLineTrainingListActivity.class));
        } else if(data.getViewCode().toLowerCase().equals("projectsign")){
            Intent intent = new Intent(mContext, ProjectSignActivity.class);
            mContext.startActivity(intent);
        } else if(data.getViewCode().equals("knowledges")){
            String cid = null;
            // Pulls the catalog id from functionUrl. For "...?cid=ab-12&x=1", cid becomes "ab-12".
            // With no match, or no URL, cid stays null.
            Pattern p = Pattern.compile("cid=([a-zA-Z0-9-]+)");
            if(data.getFunctionUrl() != null){
                Matcher m = p.matcher(data.getFunctionUrl());
                if (m.find()) cid = m.group(1);
            }
            // The new knowledge page is used only when the org setting enables it and
            // CommonUtil.isValid(cid) is false. Otherwise the enterprise page opens. Each page
            // receives the cid, when non-null, under its own extra key.
            if(OrgSettingManager.getInstance().isUseNewKnowledgePage() && !CommonUtil.isValid(cid)) {
                Intent intent = new Intent(mContext, FindKnowledgeActivity.class);
                if(cid != null) {
                    intent.putExtra("extra_preset_dir_id", cid);
                }
                intent.putExtra("extra_title", title);
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, EnterpriseKnowledgeActivity.class);
                if (cid != null) {
                    intent.putExtra("extra_pre_path_list", cid);
                }
                intent.putExtra("extra_title", title);
                mContext.startActivity(intent);
            }
        } else if(data.getViewCode().equals("exams")){
            Intent intent = new Intent(mContext, ExamActivity.class);
            mContext.startActivity(intent);
        } else if(data.getViewCode().equals("plans")){
            mContext.startActivity(new Intent(mContext, StudyTaskActivity.class));
        } else if(data.getViewCode().equals("mentoringTeacher")){
            Intent intent = new Intent(mContext, TutorListActivity.class);
            mContext.startActivity(intent);
        } else if(data.getViewCode().equals("mentoringStudent")){
            Intent intent = new Intent(mContext, ApprenticeListActivity.class);
            mContext.startActivity(intent);
        } else if(data.getViewCode().equals("positions")){
            Intent intent = new Intent(mContext, PositionMapViewActivity.class);
            mContext.startActivity(intent);
        } else if(data.getViewCode().equals("storeaudit")) {
            // Initializes the SDK with the main and common API domains on every tap, then opens
            // its waiting list from the current activity given by AppManager.
            CheckSDKhelper.getIns().init(mContext, ApiDomainUtils.getInstance().getApiDomain().getMainApiDomain(),
                    ApiDomainUtils.getInstance().getApiDomain().getCommonApiDomain());
            CheckSDKhelper.getIns().goWaitCheck(AppManager.getAppManager().currentActivity());
        }else if(!VersionControlUtils.getInstance().isNeedUpgrade(data.getFunctionUrl())){
            String url;
            // Adds funtitle with "&" or "?" depending on whether the URL already has a query. For
            // "/app/x?id=1" and title "Plan A", the result is "/app/x?id=1&funtitle=Plan+A". An
            // empty title adds an empty funtitle.
            if(data.getFunctionUrl().contains("?")){
                url = data.getFunctionUrl()+"&funtitle="+(Utils.isEmpty(title)?"": URLEncoder.encode(title));
            } else {
                url = data.getFunctionUrl()+"?funtitle="+(Utils.isEmpty(title)?"": URLEncoder.encode(title));
            }
            // With no appType, the flag for loadInner follows the URL: false for "http" addresses,
            // true otherwise. appType "1" gives false, "0" gives true, and any other appType opens
            // nothing.
            if(data.getAppType() == null){
                if(data.getFunctionUrl().startsWith("http")){
                    OpenMedia.loadInner(url, false);
                } else {
                    OpenMedia.loadInner(url, true);
                }
            } else {
                if(data.getAppType().equals("1")){
                    OpenMedia.loadInner(url, false);
                } else if(data.getAppType().equals("0")){
                    OpenMedia.loadInner(url, true);
                }
            }
        }
    }

    /**
     * Shared by the protocol callback and the "xuanyecenter" tile. Only the title is passed.
     */
    private void openXuanke(String title){
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.setClass(mContext, WeikeCenterActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void getSystemNotice() {
        HttpUtil.get(ApiSuffix.SYSTEM_NOTICE, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONArray(int statusCode, JSONArray response) {
                super.onSuccessJSONArray(statusCode, response);
                // The notice endpoint returns a JSON array. It is parsed into messages and shown
                // only when parsing succeeds.
                List<MsgBean> list = JsonToBean.getBeans(!( response instanceof JSONArray) ? response.toString() : NBSJSONArrayInstrumentation.toString( response), MsgBean.class);
                if(list != null)
                    newIndexView.showNoticeView(list);
            }
        }, true);
    }

    @Override
    public void getSchemeDetail(String id, int orderIndex, String schemeId) {
        // schemeId is appended as a raw query parameter after the column id is formatted into the
        // path.
        HttpUtil.get(String.format(ApiSuffix.NEW_INDEX_SCHEME_DETAIL, id)+"?schemeId="+schemeId, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                TemplateBean bean = JsonToBean.getBean(!( response instanceof JSONObject) ? response.toString() : NBSJSONObjectInstrumentation.toString( response), TemplateBean.class);
                if(bean != null)
                    newIndexView.showSchemeView(bean, orderIndex);
            }
        }, true);
    }

    @Override
    public void getLecturerDetail(String id, int orderIndex) {
        HttpUtil.get(String.format(ApiSuffix.GET_O2O_COLUMN_TEACHER, id), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // The lecturer list is forwarded without a null check, so the view receives null
                // when parsing fails.
                List<CourseItemsBean> list = JsonToBean.getBeans(response.optString("datas"), CourseItemsBean.class);
                newIndexView.showLecturerView(list, orderIndex);
            }
        }, true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getHistoryInfo() {
        // The index-access log is sent on every call, before any check can return early.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_INDEX);

        // History needs both a stored last-knowledge JSON and the haveLastKnowledge flag for the
        // current user id. If either is missing, the view is left as it is.
        String lastInfo = LocalDataTool.getInstance().getString("lastknowledge"+ZenletixDbUtils.getInstance().getUserId());
        if(Utils.isEmpty(lastInfo) || !LocalDataTool.getInstance().getBoolean("haveLastKnowledge"+ZenletixDbUtils.getInstance().getUserId()))
            return;

        KnowDetailFromApi knowDetailFromApis = HttpUtil.getGson().fromJson(lastInfo, KnowDetailFromApi.class);

        KnowDetailFromH5 knowDetailFromH5 = knowDetailFromApis.getKnowDetailFromH5();
        String pid = knowDetailFromH5.getPid();
        // A non-numeric T counts as 0, which later selects the SingleStudy source.
        int master_type = (Utils.isInteger(knowDetailFromH5.getT()) ? Integer.parseInt(knowDetailFromH5.getT()) : 0);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("knowledgeId", knowDetailFromH5.getId());
        if(!Utils.isEmpty(knowDetailFromH5.getCid()))
            map.put("packageId", knowDetailFromH5.getCid());
        // With a pid, it is sent as both masterId and planId. Master type 1 gives
        // Plan/DistributePlan, 2 gives Position/PositionStudy, and 4 gives PostStudy/PostStudy.
        // Any other type sends SingleStudy without a masterType, and no pid also means
        // SingleStudy.
        if(!Utils.isEmpty(pid)){
            map.put("masterId", pid);
            map.put("planId", pid);
            if(1 == master_type){
                map.put("masterType", "Plan");
                map.put("sourceType", "DistributePlan");
            } else if(2 == master_type){
                map.put("masterType", "Position");
                map.put("sourceType", "PositionStudy");
            } else if(4 == master_type){
                map.put("masterType", "PostStudy");
                map.put("sourceType", "PostStudy");
            }else {
                map.put("sourceType", "SingleStudy");
            }
        } else {
            map.put("sourceType", "SingleStudy");
        }
        map.put("isGetUrl", "1");
        // The knowledge endpoint is built from the stored item's id. The body is the map
        // serialized by Gson.
        String s = UtilsMain.getKngApi(knowDetailFromH5.getId());
        HttpUtil.post(s, HttpUtil.getGson().toJson(map), new JsonHttpHandler() {

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                super.onFailure(statusCode, errorMsg);

                // Only a permission-verification failure hides the history card. Other failures
                // leave it as it was.
                if(errorMsg.contains("apis.knowledgePermission.verification.failed"))
                    newIndexView.hideHistoryView();
            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject jsonObject) {
                super.onSuccessJSONObject(statusCode, jsonObject);

                KnowDetailFromApi knowDetailFromApi = JsonToBean.getBean(!( jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString( jsonObject), KnowDetailFromApi.class);
                // An item under 100 percent studied shows the card. A finished item is checked
                // further through its course package when the stored record has a cid, and hides
                // the card otherwise.
                if (knowDetailFromApi.getStudyschedule() < 100.0) {
                    newIndexView.showHistoryView();
                } else {
                    if(!Utils.isEmpty(knowDetailFromApis.getKnowDetailFromH5().getCid())){
                        KnowDetailFromH5 knowDetailFromH5 = knowDetailFromApis.getKnowDetailFromH5();
                        // Literal "null" strings count as empty, and an empty upid falls back to
                        // pid. With upid "null" and pid "p1", upid becomes "p1".
                        String upidTemp = (knowDetailFromH5.getUpid() == null || "null".equals(knowDetailFromH5.getUpid()) ? "" : knowDetailFromH5.getUpid());
                        String pidTmp = (knowDetailFromH5.getPid() == null || "null".equals(knowDetailFromH5.getPid()) ? "" : knowDetailFromH5.getPid());
                        if("".equals(upidTemp) && !"".equals(pidTmp))
                            upidTemp = pidTmp;
                        final String upid = upidTemp;

                        // The older knowledge API uses a GET with the package cid in the path and
                        // t in the query. The newer one posts the cid as knowledgeId. Both add
                        // studyPlanId only for t equal to 1, 2 or 4, and both show the card only
                        // while the package is under 100 percent.
                        if(UtilsMain.isUserOlderKng()){
                            Map<String, String> map = new HashMap<>();
                            if("1".equalsIgnoreCase(knowDetailFromH5.getT()) || "2".equalsIgnoreCase(knowDetailFromH5.getT())
                                    || "4".equalsIgnoreCase(knowDetailFromH5.getT())) {
                                map.put("studyPlanId", upid);
                            }
                            map.put("t", knowDetailFromH5.getT());
                            HttpUtil.get(String.format(ApiSuffix.KNOWLEDGE_PACKAGE_URL_OLD, knowDetailFromApis.getKnowDetailFromH5().getCid()), map, new JsonHttpHandler() {
                                @Override
                                public void onSuccessJSONObject(int statusCode, JSONObject jsonObject) {
                                    super.onSuccessJSONObject(statusCode, jsonObject);

                                    CoursePackageDetail coursePackageDetail = JsonToBean.getBean(!( jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString( jsonObject), CoursePackageDetail.class);
                                    if (coursePackageDetail.getStudySchedule() < 100.0) {
                                        newIndexView.showHistoryView();
                                    } else {
                                        newIndexView.hideHistoryView();
                                    }
                                }
                            });
                        } else {
                            Map<String, Object> map = new HashMap<>();
                            if("1".equalsIgnoreCase(knowDetailFromH5.getT()) || "2".equalsIgnoreCase(knowDetailFromH5.getT())
                                    || "4".equalsIgnoreCase(knowDetailFromH5.getT())) {
                                map.put("studyPlanId", upid);
                            }
                            map.put("t", knowDetailFromH5.getT());
                            map.put("knowledgeId", knowDetailFromApis.getKnowDetailFromH5().getCid());
                            HttpUtil.post(ApiSuffix.KNOWLEDGE_PACKAGE_URL, map, new JsonHttpHandler() {
                                @Override
                                public void onSuccessJSONObject(int statusCode, JSONObject jsonObject) {
                                    super.onSuccessJSONObject(statusCode, jsonObject);

                                    CoursePackageDetail coursePackageDetail = JsonToBean.getBean(!( jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString( jsonObject), CoursePackageDetail.class);
                                    if (coursePackageDetail.getStudySchedule() < 100.0) {
                                        newIndexView.showHistoryView();
                                    } else {
                                        newIndexView.hideHistoryView();
                                    }
                                }
                            });
                        }
                    } else {
                        newIndexView.hideHistoryView();
                    }
                }
            }
        });
    }

    @Override
    public void openLastStudy(KnowDetailFromApi knowDetailFromApi) {
        boolean isLocal = LocalDataTool.getInstance().getBoolean("lastIsLocal"+ZenletixDbUtils.getInstance().getUserId());

        if(!Utils.isEmpty(knowDetailFromApi.getKnowDetailFromH5().getCid()) && !isLocal){
            // 跳转课程包详情
            KnowDetailFromH5 knowDetailFromH5 = knowDetailFromApi.getKnowDetailFromH5();
            knowDetailFromH5.setId(knowDetailFromH5.getPackageId());
            knowDetailFromH5.setFileType("CoursePackage");
            OpenMedia.openPackage(knowDetailFromH5);
            return;
        }

        // Type, address and playback position are read from per-user keys written elsewhere. The
        // position goes into the bundle as "current", and the address into the intent as "url".
        int type = LocalDataTool.getInstance().getInt("lastType"+ZenletixDbUtils.getInstance().getUserId());
        String pdfUrl = LocalDataTool.getInstance().getString("lastPdfUrl"+ZenletixDbUtils.getInstance().getUserId());
        long current = LocalDataTool.getInstance().getLong("lastCurrent"+ZenletixDbUtils.getInstance().getUserId());

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putLong("current", current);
        intent.putExtra("url", pdfUrl);
        bundle.putBoolean("isLocal", isLocal);

        // The dialog is shown before the type switch, for both local and remote openings.
        Alert.getInstance().showDialog();

        switch (type) {
            case 1://jpg
                if(isLocal){
                    String imgLists = LocalDataTool.getInstance().getString("lastImgLists"+ZenletixDbUtils.getInstance().getUserId());
                    bundle.putSerializable("docInfo", knowDetailFromApi);
                    // The stored image list is parsed into a raw ArrayList and placed in the
                    // global ConstantsData.imgLists. A null parse keeps whatever list was there
                    // before.
                    ArrayList datas = HttpUtil.getGson().fromJson(imgLists, ArrayList.class);
                    if (datas != null) {
                        ConstantsData.imgLists = datas;
                    }
                    intent.putExtra("host",LocalDataTool.getInstance().getString("lastHost"+ZenletixDbUtils.getInstance().getUserId()));
                    intent.putExtra("token",LocalDataTool.getInstance().getString("lastToken"+ZenletixDbUtils.getInstance().getUserId()));
                    intent.putExtra("filePath",LocalDataTool.getInstance().getString("lastFilePath"+ZenletixDbUtils.getInstance().getUserId()));
                    intent.putExtra("totalPage",LocalDataTool.getInstance().getInt("lastTotalPage"+ZenletixDbUtils.getInstance().getUserId()));
                    intent.setClass(mContext, PdfVerticalReaderActivity.class);// 竖线PDF，加载图片
                } else {
                    OpenMedia.openDoc(knowDetailFromApi.getKnowDetailFromH5());
                }
                break;
            case 3://word
                if(isLocal){
                    bundle.putSerializable("docInfo", knowDetailFromApi);
                    intent.setClass(mContext, PDFViewActivity.class);
                } else {
                    OpenMedia.openDoc(knowDetailFromApi.getKnowDetailFromH5());
                }
                break;
            case 5://audio
                if(isLocal){
                    bundle.putSerializable("videoInfo", knowDetailFromApi);
                    // Both local players turn on the session's back button before their activity
                    // is started.
                    PlaymoduleLogic.getIns(mContext).getPlayerSession().setShowBackBtn(true);
                    intent.setClass(mContext, AudioPlayActivity.class);
                } else {
                    OpenMedia.openVideo(knowDetailFromApi.getKnowDetailFromH5(), true);
                }
                break;
            case 4://Image  NativeLoadActivity
                if(isLocal){
                    bundle.putSerializable("picArticleInfo", knowDetailFromApi);
                    intent.setClass(mContext, NativeLoadActivity.class);
                } else {
                    try {
                        KnowDetailFromH5 knowDetailFromH5 = knowDetailFromApi.getKnowDetailFromH5();
                        String fileType = knowDetailFromApi.getFileType();
                        // A remote image article is opened by turning its H5 detail into JSON
                        // through Gson and then into a JSONObject. A JSON failure is only logged.
                        JSONObject object = new JSONObject(HttpUtil.getGson().toJson(knowDetailFromApi.getKnowDetailFromH5()));
                        OpenMedia.loadActivity(knowDetailFromH5, fileType, object);
                    } catch (JSONException e) {
                        Log.e(e.getMessage());
                    }
                }
                break;
            case 2://Video
                if (isLocal) {
                    bundle.putSerializable("videoInfo", knowDetailFromApi);
                    PlaymoduleLogic.getIns(mContext).getPlayerSession().setShowBackBtn(true);
                    intent.setClass(mContext, NewVideoPlayActivity.class);
                } else {
                    OpenMedia.openVideo(knowDetailFromApi.getKnowDetailFromH5(), true);
                }
                break;
        }
        // Only local content starts the prepared intent. Every remote branch has already handed
        // off to OpenMedia.
        if (isLocal) {
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }

    @Override
    public int getBadgeColor() {
        if("ff5611.skin".equals(SkinCompatManager.getInstance().getCurSkinName())
                || "e6181c.skin".equals(SkinCompatManager.getInstance().getCurSkinName())){
            return mContext.getResources().getColor(R.color.white);
        } else {
            return mContext.getResources().getColor(R.color.red);
        }
    }

    /**
     * Skin names are compared exactly, so a change to either name must be made in both badge
     * methods.
     */
    @Override
    public int getBadgeTextColor() {
        if("ff5611.skin".equals(SkinCompatManager.getInstance().getCurSkinName())
                || "e6181c.skin".equals(SkinCompatManager.getInstance().getCurSkinName())){
            return SkinCompatResources.getColor(mContext, R.color.skin_main_color);
        } else {
            return mContext.getResources().getColor(R.color.white);
        }
    }

    @Override
    public void getRealScanResult(String url) {

    }

    @Override
    public void doScanDetail(String num, String url) {

    }

}
