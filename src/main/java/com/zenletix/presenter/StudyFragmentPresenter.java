/*
 * Backs the study tab: it fetches index data and counters over HTTP, hands results to the
 * IStudyFragmentView, and turns banner taps, web-page protocol calls and scanned codes into
 * activity launches. getBanner(boolean) compares the response with a per-user cached copy. When
 * the data changed, it rebuilds the per-user carousel, function and column tables on a worker
 * thread and then calls indexInfo on the UI thread. Banner and protocol handlers all end in
 * loadInner, loadOut, OpenMedia or a direct Intent. doScan routes a scan by the host of its two
 * strings and by marker text inside the second one. Every launch goes through mContext, so it must
 * be able to start activities.
 */
package com.zenletix.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.zenletix.R;
import com.zenletix.activity.InnerWebViewActivity;
import com.zenletix.module.play.activity.KnowledgeNoPermissionActivity;
import com.zenletix.module.live.activity.LiveNoPermissionsActivity;
import com.zenletix.activity.OutLinkWebViewActivity;
import com.zenletix.module.index.bean.CarouselsBean;
import com.zenletix.module.index.bean.ColumnBeans;
import com.zenletix.module.index.bean.ColumnItemsBean;
import com.zenletix.module.index.bean.CourseItemsBean;
import com.zenletix.module.index.bean.FunctionsBean;
import com.zenletix.module.enterpriseKnowledge.activity.MoreKnowledgeActivity;
import com.zenletix.module.login.activity.ScanLoginImActivity;
import com.zenletix.module.login.activity.ScanLoginPCActivity;
import com.zenletix.ui.mixtrain.util.MixTrainUtils;
import com.zenletix.module.task.activity.TaskShareActivity;
import com.zenletix.module.xuanke.activity.XuankeSquareActivity;
import com.zenletix.utils.OpenMedia;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.utils.VersionControlUtils;
import com.zenletix.view.IStudyFragmentView;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ThreadUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpLocalCache;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.sdk.webview.proxy.OnProxyCallBack;
import com.zalterix.webview.MyWebView;

import java.net.URLDecoder;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class StudyFragmentPresenter {

    /**
     * Used to start every activity here; doScan also casts it to Activity on the socket-authorize
     * path, so that path needs an Activity.
     */
    private Context mContext;
    /**
     * Receives the results: indexInfo after index data is ready, count for the counters, scan for
     * protocol scan requests.
     */
    private IStudyFragmentView studyFragmentView;
    public StudyFragmentPresenter(IStudyFragmentView studyFragmentView, Context mContext) {
        this.studyFragmentView=studyFragmentView;
        this.mContext=mContext;
    }

    /**
     * needReload forces the cache rewrite and the view refresh even when the response matches the
     * cached copy; without it, unchanged data writes nothing and calls no view method.
     */
    public void getBanner(final boolean needReload) {
        // 缓存URL注意跟随用户
        HttpUtil.get(ApiSuffix.INDEX_INFO, new JsonHttpHandler(){
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response, boolean isCache) {

                super.onSuccessJSONObject(statusCode, response);
                // optJSONArray gives null for a missing key, and each rebuild loop below checks
                // for that null, so an absent section is simply left empty after its delete.
                final JSONArray carousels=response.optJSONArray("carousels");
                final JSONArray functions=response.optJSONArray("functions");
                final JSONArray columns=response.optJSONArray("columnBeans");
                final JSONArray festivalImages=response.optJSONArray("festivalImages");
                // All database reads and writes run on this worker thread; every view call is
                // posted back with runOnUIThread.
                ThreadUtils.run(() -> {
                    boolean needUI=true;
                    // The cache row key is the MD5 of the endpoint plus the current user id plus
                    // the suffix "cacheTow", so each user keeps a separate row for the same
                    // endpoint.
                    String u=Utils.makeMD5(ApiSuffix.INDEX_INFO);
                    HttpLocalCache httpLocalCache= ZenletixDbUtils.getInstance().queryFrist(HttpLocalCache.class,"url='"+u+ZenletixDbUtils.getInstance().getUserId()+"cacheTow'");
                    if (httpLocalCache !=null)//depend on local data diff,but you should be carefull to design the depend data
                    {
                        // Change detection compares MD5 hashes of the stored text and the new
                        // response text; with no stored row, needUI stays true, so a first load
                        // always writes.
                        needUI= !Utils.makeMD5(httpLocalCache.getContent()).equals(Utils.makeMD5(response.toString()));
                    }
                    if(needUI || needReload) // if data change then requires insert and flush ui
                    {
                        // An existing row is updated in place rather than inserted again, which
                        // keeps a single row per key.
                        boolean have=false;
                        if(httpLocalCache==null) {
                            httpLocalCache=new HttpLocalCache();
                        }
                        else //already have ,then need update it
                        {
                            have=true;
                        }
                        // The cache row is written before the tables are rebuilt, so the next
                        // response compares against this one.
                        httpLocalCache.setContent(response.toString());
                        httpLocalCache.setStatusCode(statusCode);
                        httpLocalCache.setUrl(u+ZenletixDbUtils.getInstance().getUserId()+"cacheTow");
                        if(have)
                        {
                            ZenletixDbUtils.getInstance().update(httpLocalCache);
                        }
                        else
                        {
                            ZenletixDbUtils.getInstance().insert(httpLocalCache);
                        }

                        // For a cached response the tables are left as they are and only the view
                        // is told to redraw, and only when the ordered query for this user's
                        // functions returns a list.
                        if (isCache) {
                            List<FunctionsBean> l = ZenletixDbUtils.getInstance().query(FunctionsBean.class, "1=1 and userId='" + ZenletixDbUtils.getInstance().getUserId() + "' order by orderIndex");
                            if (l != null) {
                                ThreadUtils.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        studyFragmentView.indexInfo();
                                    }
                                });
                            }
                        } else {
                            // All three per-user tables are cleared first; each insert loop below
                            // runs only if its delete returned true, so a failed delete skips that
                            // section's new rows.
                            boolean carouselsDroped = ZenletixDbUtils.getInstance().getDb().delete(CarouselsBean.class, "1=1 and userId='" + ZenletixDbUtils.getInstance().getUserId() + "'");
                            boolean functionsDroped = ZenletixDbUtils.getInstance().getDb().delete(FunctionsBean.class, "1=1 and userId='" + ZenletixDbUtils.getInstance().getUserId() + "'");
                            boolean columnDroped = ZenletixDbUtils.getInstance().getDb().delete(ColumnBeans.class, "1=1 and userId='" + ZenletixDbUtils.getInstance().getUserId() + "'");

                            if (carouselsDroped && carousels != null) {
                                for (int i = 0; i < carousels.length(); i++) {
                                    CarouselsBean cc = HttpUtil.getGson().fromJson(carousels.opt(i).toString(), CarouselsBean.class);
                                    cc.setUserId(ZenletixDbUtils.getInstance().getUserId());
                                    ZenletixDbUtils.getInstance().insert(cc);
                                }
                            }
                            // tb walks festivalImages in a cycle across the function entries.
                            int tb = 0;
                            if (functionsDroped && functions != null) {
                                for (int i = 0; i < functions.length(); i++) {
                                    FunctionsBean functionsBean = NBSGsonInstrumentation.fromJson(HttpUtil.getGson(),functions.opt(i).toString(), FunctionsBean.class);
                                    Object url=functionsBean.getIconUrl();
                                    // The position in the response becomes orderIndex, which the
                                    // cached path sorts by, so function order survives the round
                                    // trip through the table.
                                    functionsBean.setOrderIndex(i);
                                    functionsBean.setUserId(ZenletixDbUtils.getInstance().getUserId());
                                    // Example: 5 functions and 2 festival images give icons
                                    // image0, image1, image0, image1, image0. With an empty array,
                                    // tb resets to 0, the tb < length test fails, and the original
                                    // icon URL is written back.
                                    if (festivalImages != null) {
                                        if (tb==festivalImages.length()) {
                                            tb = 0;
                                        }
                                        if (tb < festivalImages.length()) {
                                            url = festivalImages.optString(tb);
                                            tb = tb + 1;
                                        }
                                        functionsBean.setIconUrl(url);
                                    }
                                    ZenletixDbUtils.getInstance().insert(functionsBean);
                                }
                            }

                            if (columnDroped && columns != null) {

                                for (int i = 0; i < columns.length(); i++) {
                                    ColumnBeans columnBeans = NBSGsonInstrumentation.fromJson(HttpUtil.getGson(),columns.opt(i).toString(), ColumnBeans.class);

                                    columnBeans.setUserId(ZenletixDbUtils.getInstance().getUserId());
                                    // Child rows are keyed by selectId equal to the column id;
                                    // this column's old item rows are deleted before its new ones
                                    // go in, and items are inserted only when that delete returned
                                    // true.
                                    boolean columnItemDroped = ZenletixDbUtils.getInstance().getDb().delete(ColumnItemsBean.class, "1=1 and selectId='" + columnBeans.getId() + "'");

                                    if (columnBeans.getColumnItems() != null && columnItemDroped) {
                                        for (int j = 0; j < columnBeans.getColumnItems().size(); j++) {

                                            ColumnItemsBean columnItemsBean = columnBeans.getColumnItems().get(j);
                                            columnItemsBean.setSelectId(columnBeans.getId());

                                            ZenletixDbUtils.getInstance().insert(columnItemsBean);
                                        }
                                    }

                                    // Course items follow the same rule as column items: delete by
                                    // this column's id, then insert only if the delete succeeded.
                                    boolean courseItemDroped = ZenletixDbUtils.getInstance().getDb().delete(CourseItemsBean.class, "1=1 and selectId='" + columnBeans.getId() + "'");
                                    if (columnBeans.getCourseItems() != null && courseItemDroped) {
                                        for (int j = 0; j < columnBeans.getCourseItems().size(); j++) {
                                            CourseItemsBean courseItemsBean = columnBeans.getCourseItems().get(j);
                                            courseItemsBean.setSelectId(columnBeans.getId());

                                            ZenletixDbUtils.getInstance().insert(courseItemsBean);
                                        }
                                    }
                                    // The column row itself is inserted after its children.
                                    ZenletixDbUtils.getInstance().insert(columnBeans);
                                }

                            }
                            // The view is notified once, after every table has been rewritten.
                            ThreadUtils.runOnUIThread(() -> studyFragmentView.indexInfo());
                        }
                    }
                });
            }
        },true);
    }

    /**
     * The index for the older home tab: the answer is kept as "indexBean" (the tab draws it from
     * there when it opens again), then the tab shows it.
     */
    public void getBanner() {
        HttpUtil.get(ApiSuffix.INDEX_INFO, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                LocalDataTool.getInstance().putString("indexBean", response.toString());
                // The view is called straight from the callback, with no worker thread and no
                // change check.
                studyFragmentView.indexInfo();
            }
        });
    }

    /*我关注的数量等*/
    public void getMyCount() {
        HttpUtil.get(ApiSuffix.MY_COUNT, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // Any counter missing from the response is passed as 0.
                studyFragmentView.count(response.optInt("favCount", 0), response.optInt("commentCount", 0),
                        response.optInt("shareCount", 0), response.optInt("msgCount", 0));
            }
        });
    }

    /**
     * The inner web view gets only the URL, with no title or id.
     */
    public void loadInner(String url) {
        Intent intent = new Intent();
        intent.setClass(mContext, InnerWebViewActivity.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }
    public void loadOut(String url,String title) {
        // Both public overloads pass an empty id; this one also hides the navigation.
        loadOut(url, title, "",false);
    }
    public void loadOut(String url,String title,boolean showNav) {
        loadOut(url, title, "",showNav);
    }

    /**
     * showNav travels under the extra key "isSkin".
     */
    private void loadOut(String url,String title,String id,boolean showNav) {

        Intent intent=new Intent();
        intent.setClass(mContext, OutLinkWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title",title);
        intent.putExtra("id",id);
        intent.putExtra("isSkin",showNav);
        mContext.startActivity(intent);
    }

    public void openKng(final CarouselsBean carouselsBean) {
        // Type "1" is a link and "3" is a knowledge item; any other type does nothing. A null type
        // makes the string switch throw NullPointerException.
        switch (carouselsBean.getTopimgtype())
        {
            case "1"://链接
                // A body beginning with "#/" is appended to DEFAULT_BASE_WEB and opened in the
                // inner view, e.g. "#/a/1" becomes DEFAULT_BASE_WEB + "#/a/1". Any other body
                // opens as an outside link with an empty title.
                if(carouselsBean.getTopimgbody().startsWith("#/"))
                {
                    loadInner(ConstantsData.DEFAULT_BASE_WEB+carouselsBean.getTopimgbody());
                    LogSubmit.getInstance().setLogBody(LogEnum.BANNER_CLICK_INNERLINK,"banner打开内链Url:"+ConstantsData.DEFAULT_BASE_WEB+carouselsBean.getTopimgbody());
                }
                else
                {
                    loadOut(carouselsBean.getTopimgbody(),"");
                    LogSubmit.getInstance().setLogBody(LogEnum.BANNER_CLICK_OUTLINK,"banner打开外链Url:"+carouselsBean.getTopimgbody());
                }
                break;
            case "3"://知识
                Alert.getInstance().showDialog();
                LogSubmit.getInstance().setLogBody(LogEnum.BANNER_CLICK_KNOWLEDGE,"banner打开知识Id:"+carouselsBean.getTopimgbody());
                // The permission URL is formatted with the body as id and "0"; any success opens
                // the item without reading the response body, and any failure shows the
                // no-permission screen.
                HttpUtil.get(String.format(ApiSuffix.ROLE_APP_PERMISSION,carouselsBean.getTopimgbody(),"0"),new JsonHttpHandler(){
                    @Override
                    public void onSuccess(int statusCode, String responseString) {
                        super.onSuccess(statusCode, responseString);
                        openKngByPermission(carouselsBean);
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        super.onFailure(statusCode, responseString);
                        mContext.startActivity(new Intent(mContext,KnowledgeNoPermissionActivity.class));
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches first on knowledge type and then on file type. Every branch builds the same JSON,
     * with id set to the banner body, empty pid and cid, and type "doc".
     */
    private void openKngByPermission(CarouselsBean carouselsBean) {

        if(carouselsBean.getKnowledgeType().equals("CourseKnowledge"))
        {
            // E-book and SCORM courses go through loadActivity with a KnowDetailFromH5 bean built
            // from that JSON plus the file type.
            if(carouselsBean.getFileType().equals("EBookCourse")||carouselsBean.getFileType().equals("ScormCourse"))
                OpenMedia.loadActivity(JsonToBean.getBean(("{\"id\":\""+carouselsBean.getTopimgbody()+"\",\"pid\":\"\",\"cid\":\"\",\"type\":\"doc\"}"), KnowDetailFromH5.class),carouselsBean.getFileType(),null);
            else if(carouselsBean.getFileType().equals("RecordingCourse"))
            {
                String s="{\"id\":\""+carouselsBean.getTopimgbody()+"\",\"pid\":\"\",\"cid\":\"\",\"type\":\"doc\"}";
                try {
                    // A JSONException is printed and swallowed, so nothing opens and the user gets
                    // no message.
                    OpenMedia.openVideo(NBSJSONObjectInstrumentation.init(s));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else
            {
                String s="{\"id\":\""+carouselsBean.getTopimgbody()+"\",\"pid\":\"\",\"cid\":\"\",\"type\":\"doc\"}";
                try {
                    OpenMedia.openPackage(NBSJSONObjectInstrumentation.init(s));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        else if(carouselsBean.getKnowledgeType().equals("DocumentKnowledge")){
            String s="{\"id\":\""+carouselsBean.getTopimgbody()+"\",\"pid\":\"\",\"cid\":\"\",\"type\":\"doc\"}";
            try {
                // Only the "Image" file type goes to the picture viewer; every other document type
                // goes to openDoc.
                switch (carouselsBean.getFileType()) {
                    case "Image":
                        OpenMedia.getPicture(NBSJSONObjectInstrumentation.init(s));
                        break;
                    default:
                        //doc 还是 img关系不大
                        OpenMedia.openDoc(NBSJSONObjectInstrumentation.init(s));
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if(carouselsBean.getKnowledgeType().equals("VideoKnowledge")) {
            String s = "{\"id\":\"" + carouselsBean.getTopimgbody() + "\",\"pid\":\"\",\"cid\":\"\",\"type\":\"doc\"}";
            try {
                OpenMedia.openVideo(NBSJSONObjectInstrumentation.init(s));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if(carouselsBean.getKnowledgeType().equals("ArticleKnowledge")){
            String s="{\"id\":\""+carouselsBean.getTopimgbody()+"\",\"pid\":\"\",\"cid\":\"\",\"type\":\"doc\"}";
            try {
                OpenMedia.getArticle(NBSJSONObjectInstrumentation.init(s));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if(carouselsBean.getKnowledgeType().equals("XuanYes")){
            String s="{\"id\":\""+carouselsBean.getTopimgbody()+"\",\"pid\":\"\",\"cid\":\"\",\"type\":\"doc\"}";
            try {
                OpenMedia.getXuanYe(NBSJSONObjectInstrumentation.init(s));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else
        {
            // Any knowledge type not matched above shows the not-supported toast instead of
            // opening anything.
            Alert.getInstance().showToast(mContext.getString(R.string.common_msg_pdfnotsupport));
        }
    }

    /**
     * Registers handlers that the page in myWebView invokes by protocol name; each override serves
     * one protocol.
     */
    public void addWebViewListener(MyWebView myWebView,Activity activity) {

       myWebView.registerProtocolCallBack(new OnProxyCallBack() {


          @Override
          public void biz_util_open(View webView, ProtocolModel protocolModel) throws JSONException {
              // The "name" parameter picks the screen to open; unknown names are ignored.
              switch (UtilsMain.getProtoPrm(protocolModel.getParam(), "name")) {
                  case "yxt_app_xuanyecenter":
                      openXuankeSquare(UtilsMain.getProtoPrm(protocolModel.getParam(), "title"));
                      break;
                  case "yxt_app_index_column_moreknowledge":
                      openMoreKnowledge(UtilsMain.getProtoPrm(protocolModel.getParam(), "type"),UtilsMain.getProtoPrm(protocolModel.getParam(), "id"),UtilsMain.getProtoPrm(protocolModel.getParam(), "columnName"));
                      break;
                  default:
                      break;
              }
          }

          @Override
          public void biz_user_logout(View webView, ProtocolModel protocolModel) throws JSONException {
              Log.e("被协议T了1"+protocolModel.toString(),true);
              // The page can log the user out directly through this protocol.
              UtilsMain.logout();
          }

          @Override
          public void biz_util_openlink(View webView, ProtocolModel protocolModel) throws JSONException {
              Log.w(protocolModel.getParam().toString());

              // Type "1" opens an outside link carrying the page's title and id with navigation
              // hidden; any other type opens the URL in the inner view.
              if( UtilsMain.getProtoPrm(protocolModel.getParam(), "type").equals("1"))
              {
                  loadOut(UtilsMain.getProtoPrm(protocolModel.getParam(),"url"),UtilsMain.getProtoPrm(protocolModel.getParam(),"title"),UtilsMain.getProtoPrm(protocolModel.getParam(),"id"),false);
              }
              else
              {
                  loadInner(UtilsMain.getProtoPrm(protocolModel.getParam(), "url"));
              }
          }

          @Override
          public void biz_player_open(View webView, ProtocolModel protocolModel) throws JSONException {
              JSONObject j = UtilsMain.getProtoPrm(protocolModel.getParam());
              // The whole parameter object is forwarded together with its "type" value.
              OpenMedia.openKnowledgeProtocol(mContext,UtilsMain.getProtoPrm(protocolModel.getParam(), "type"),j);
          }

          @Override
          public void biz_user_info(View webView1, ProtocolModel protocolModel) throws JSONException {
              // Replies to the page with the stored "userInfoTmp" string, or an empty string when
              // nothing is stored.
              callJS1(myWebView,protocolModel,LocalDataTool.getInstance().getString("userInfoTmp",""));
          }

          @Override
          public void biz_util_scan(View webView, ProtocolModel protocolModel) throws JSONException {
              // Scanning is left to the view.
              studyFragmentView.scan();
          }
      });
    }

    /**
     * Overwrites the request's parameter with the reply text and sends the same model back to the
     * page with the success flag set to true.
     */
    private void callJS1(MyWebView webView, ProtocolModel protocolModel,String p)
    {
        protocolModel.setParam(p);
        webView.callBackJs(true, protocolModel);
    }

    /**
     * 打开选课中心
     */
    public void openXuankeSquare(String title){
        Intent intent = new Intent();
        intent.putExtra("title",title);
        intent.setClass(mContext, XuankeSquareActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * types "0", "1" and "2" become the int extra_category 0, 1 and 2; null or any other value
     * leaves that extra unset.
     */
    private void openMoreKnowledge(String types,String columnID,String columnName) {
        Intent intent=new Intent();
        intent.setClass(mContext, MoreKnowledgeActivity.class);
        if(types!=null)
        {
            if("0".equals(types)) {
                intent.putExtra("extra_category",0);
            }
            else if("1".equals(types)) {
                intent.putExtra("extra_category", 1);
            }
            else if("2".equals(types)) {
                intent.putExtra("extra_category", 2);
            }
        }
        intent.putExtra("extra_column_id",columnID);
        intent.putExtra("extra_title",columnName);
        mContext.startActivity(intent);
    }


    private void openLiveFromScan(String roomID,String c,String pwd) {
        // roomID is used only for the role check. A "data" value of true opens the live session
        // with c and pwd; a false or missing value shows the no-permission screen with type 0.
        HttpUtil.get(String.format(ApiSuffix.LIVE_CHECKROLE, roomID),new JsonHttpHandler(){
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                if(response.optBoolean("data",false)) {
                    UtilsMain.openLive(mContext, c ,pwd);
                }else{
                    Intent intent=new Intent(mContext, LiveNoPermissionsActivity.class);
                    intent.putExtra("type",0);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    private void getTaskShareInfo(String pid) {
        // Copies the plan fields into extras; optString turns any missing field into an empty
        // string.
        HttpUtil.get(String.format(ApiSuffix.TASK_SHARE_INFO, pid),new JsonHttpHandler(){
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Intent intent = new Intent(mContext, TaskShareActivity.class);
                intent.putExtra("planName", response.optString("name"));
                intent.putExtra("plannedStartDate", response.optString("plannedStartDate"));
                intent.putExtra("plannedEndDate", response.optString("plannedEndDate"));
                intent.putExtra("createUserName", response.optString("createUserName"));//创建人名称
                intent.putExtra("progress", response.optString("progress"));
                intent.putExtra("planFinishedCount", response.optString("planFinishedCount"));//已完成人次
                intent.putExtra("planExcutorCount", response.optString("planExcutorCount")); //学习人次
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * result is the raw scan and huanyuan the second scan string. The first branch handles an
     * empty huanyuan, either string off the allowed hosts, or a huanyuan carrying one of the three
     * markers; only an allowed-host pair with no marker reaches the inner web view.
     */
    public void doScan(String result, String huanyuan) {

        if(TextUtils.isEmpty(huanyuan)||
                !isZenletixHost(huanyuan) || !isZenletixHost(result) ||
                huanyuan.contains("Yxt_code_app_live")
                || huanyuan.contains("Yxt_code_app_studyplan_people")  // 学习计划
                || huanyuan.contains("Yxt_code_app_mt_people")//综合实训
                )
        {
            // The socket-authorize path runs only for the two listed org codes; otherwise it
            // alerts and returns early, which also skips hideDialog at the end.
            if (!TextUtils.isEmpty(result) && result.contains("startScoketAuthorize")) {
                if(ZenletixDbUtils.getInstance().getOrgCode().equals("my")
                        ||ZenletixDbUtils.getInstance().getOrgCode().equals("test20141031"))
                {
                    // 格式: ...:<id>&<参数>
                    UtilsMain.linkSocket((Activity) mContext,result.substring(result.indexOf(":")+1,result.indexOf("&")),result.substring(result.indexOf("&")+1));

                }
                else
                {
                    Alert.getInstance().showOne("请登录demo或测试平台再扫描授权!");
                    return;
                }
            }
            // PC、IM登录二维码解码
            else if (huanyuan.contains("Yxt_code_key_pc")) {
                Intent intent = new Intent(mContext, ScanLoginPCActivity.class);
                intent.putExtra("scanResult", huanyuan);
                mContext.startActivity(intent);
            } else if (huanyuan.contains("Yxt_code_key")) {
                Intent intent = new Intent(mContext, ScanLoginImActivity.class);
                intent.putExtra("scanResult", huanyuan);
                mContext.startActivity(intent);
            }
            else if(huanyuan.contains("Yxt_code_app_live"))
            {
                // After URL-decoding, the payload is the text after the marker and one more
                // separator character.
                huanyuan=URLDecoder.decode(huanyuan);
                huanyuan=huanyuan.substring(huanyuan.indexOf("Yxt_code_app_live"))
                        .substring("Yxt_code_app_live".length()+1);
                // Fields are '#'-separated "key=value" pairs in fixed positions: 0 is the room id,
                // 1 is c, 2 is pwd and 3 is le. The room id is read only when at least two fields
                // exist; e.g. "r=AAA#c=BBB" gives roomId "AAA" and c "BBB".
                String[] nr=huanyuan.split("#");
                for (String n:nr){
                    Log.w(n);
                }
                String roomId="";
                String c="";
                String pwd="";
                String le="";
                if(nr.length>1)
                {
                    if(nr[0].split("=").length>1)
                    {
                        roomId=nr[0].split("=")[1];
                    }
                }
                if(nr.length>1)
                {
                    if(nr[1].split("=").length>1)
                    {
                        c=nr[1].split("=")[1];
                    }
                }
                if(nr.length>2)
                {
                    if(nr[2].split("=").length>1)
                    {
                        pwd=nr[2].split("=")[1];
                    }
                }
                if(nr.length>3)
                {
                    if(nr[3].split("=").length>1)
                    {
                        le=nr[3].split("=")[1];
                    }
                }
                // le is Base64-decoded and compared with the current user id; a match shows the
                // no-permission screen with type 1 and stops.
                if(!Utils.isEmpty(le))
                {
                    //禁止主讲老师扫二维码加入直播
                    huanyuan=new String(Base64.decode(le, Base64.NO_WRAP));
                    if(ZenletixDbUtils.getInstance().getUserId().equals(huanyuan))
                    {
                        Intent intent=new Intent(mContext, LiveNoPermissionsActivity.class);
                        intent.putExtra("type",1);
                        mContext.startActivity(intent);
                        return;
                    }

                }

                if(!Utils.isEmpty(c)) {
                    // The last six characters are dropped before Base64 decoding; a value shorter
                    // than six characters makes substring throw StringIndexOutOfBoundsException.
                    c = new String(Base64.decode(c.substring(0, c.length() - 6), Base64.NO_WRAP));
                }
                // The live check runs only when a room id is present, and pwd is decoded only on
                // this path.
                if(!Utils.isEmpty(roomId)) {
                    roomId = new String(Base64.decode(roomId.substring(0, roomId.length() - 6), Base64.NO_WRAP));
                    if(!Utils.isEmpty(pwd)) {
                        pwd = new String(Base64.decode(pwd.substring(0, pwd.length() - 6), Base64.NO_WRAP));
                    }
                    Log.w("roomID:"+roomId+" 场次:"+c);
                    openLiveFromScan(roomId,c,pwd);
                }
            }  // 学习计划二维码
            else if(huanyuan.contains("Yxt_code_app_studyplan_people")) {

                huanyuan=URLDecoder.decode(huanyuan);
                huanyuan=huanyuan.substring(huanyuan.indexOf("Yxt_code_app_studyplan_people"))
                        .substring("Yxt_code_app_studyplan_people".length()+1);
                String[] nr=huanyuan.split("#");
                Log.d(nr);
                String id="";
                // The id comes from the first field only; split always returns at least one
                // element, so nr[0] exists. The same six-character trim and Base64 decode follow.
                if(nr[0].split("=").length>1)
                {
                    id=nr[0].split("=")[1];
                }
                if(!Utils.isEmpty(id)) {
                    id = new String(Base64.decode(id.substring(0, id.length() - 6), Base64.NO_WRAP));
                    getTaskShareInfo(id);
                }
            }
            else if(huanyuan.contains("Yxt_code_app_mt_people")) {

                huanyuan=URLDecoder.decode(huanyuan);
                huanyuan=huanyuan.substring(huanyuan.indexOf("Yxt_code_app_mt_people"))
                        .substring("Yxt_code_app_mt_people".length()+1);
                String[] nr=huanyuan.split("#");
                Log.d(nr);
                String id="";
                if(nr[0].split("=").length>1)
                {
                    id=nr[0].split("=")[1];
                }
                if(!Utils.isEmpty(id)) {
                    id = new String(Base64.decode(id.substring(0, id.length() - 6), Base64.NO_WRAP));
                    // The decoded id opens the detail screen through MixTrainUtils.
                    MixTrainUtils.openMixDetail(id);
                }
            }
            else
            {
                // Any other scan is shown as text; a result containing "http" is wrapped in an
                // anchor tag so it appears as a link.
                String s=result.contains("http")||result.contains("https")?"<a href='"+result+"'>"+result+"</a>":result;
                // Alert is bound to this context before showOne is called on this path.
                Alert.getInstance().init(mContext);
                Alert.getInstance().showOne(s);
            }
        }
        else
        {
            //还是以指定规则内扫描结果为原则 对yxt文档才执行下边的
            if(!VersionControlUtils.getInstance().isNeedUpgrade(result)) //禁止自动跳转
            {
                // The result opens in the inner view only when isNeedUpgrade returns false;
                // isReplace is set to true.
                Intent intent=new Intent();
                intent.setClass(mContext, InnerWebViewActivity.class);
                intent.putExtra("url", result);
                intent.putExtra("isReplace",true);
                mContext.startActivity(intent);
            }
        }
        // Runs after every branch except the two early returns: the socket-authorize refusal and
        // the presenter-blocked live scan.
        Alert.getInstance().hideDialog();
    }

    /**
     * Parses the trimmed URL and lower-cases its host. An empty URL or one with no host gives
     * false. A host passes when it equals one of the fixed domains or ends with "." plus one:
     * "a.learn-one.example" passes, "xlearn-one.example" does not.
     */
    private static boolean isZenletixHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url.trim()).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        for (String domain : new String[]{"learn-one.example", "learn-two.example", "learn-three.example"}) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }


}
