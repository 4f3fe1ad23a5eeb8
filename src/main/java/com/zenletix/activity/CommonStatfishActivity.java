/*
 * Hosts a web page whose address, share data and mode come from the launching Intent, and turns
 * the page's prompt calls into native actions. initData loads the page and wires the comment
 * fragment: its returned data sets the download button and title, and its download click opens
 * DownLoadCacheActivity with a Course. JsPrompt dispatches on the prompt URL's prefix to start or
 * join a meeting, open a member card, close the screen, show a course comment panel or open
 * another page. The flags isShare, type, isShareIcon and hideRightIcon together decide the
 * toolbar's right icon in onResume. isPacket stops gotoCommunity once a course comment panel is
 * set, and isLoadIndexPage makes back close the screen.
 */
package com.zenletix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.zenletix.R;
import com.zenletix.bean.CurrentPageType;
import com.zenletix.bean.EventMeetingFinish;
import com.zenletix.bean.EventShareIcon;
import com.zenletix.download.entity.Course;
import com.privalio.ui.organization.activity.MemberDetailActivity;
import com.zalterix.base.utils.Utils;
import com.zalterix.base.utils.constants.ConstantsData;
import com.zalterix.base.utils.constants.Urls;
import com.zalterix.comment.listener.DownLoadListener;
import com.zalterix.comment.listener.ReturnDataListener;
import org.greenrobot.eventbus.EventBus;
import com.zalterix.http.NetUtils;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstener;
import com.zalterix.sdk.meeting.util.ZoomUtils;
import com.zalterix.sdk.share.ShareUtils;
import com.zalterix.sdk.share.global.SHARE_TYPE;
import com.zalterix.sdk.share.global.ShareCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 会议的首页
 */
public class CommonStatfishActivity extends BaseWebViewActivity {

    /**
     * Share payload read in initData and passed to the share sheet; getStringExtra returns null
     * for an absent extra, so these "" defaults are replaced by null when the launcher omits them.
     */
    public String imageUrl = "";
    public String title = "";
    public String summary = "";
    public String url = "";
    public String id = "";

    /**
     * Besides the meaning noted here, type 1 hides the right icon in onResume, shows the comment
     * fragment on every PageFinished and lets gotoCommunity match on id alone.
     */
    public int type = 0;//0 app应用 1 社区文章

    /**
     * Chooses the right icon in onResume: false gives the overflow icon tagged "more", true the
     * share icon tagged "share" that onClick acts on.
     */
    private boolean isShare;
    /**
     * Set by PageFinished when the URL holds "#/planerror"; cleared only by the two back handlers,
     * which then finish the activity.
     */
    private boolean isLoadIndexPage;
    /**
     * Set once a course comment panel is loaded from an open_native prompt; from then on
     * gotoCommunity does nothing, so the panel is not replaced.
     */
    private boolean isPacket;
    /**
     * Holds this activity for the finishActivity call in dealBackEvent.
     */
    private CommonStatfishActivity instance;

    /**
     * Filled from the comment fragment's returned data; stays null until returnData runs, so a
     * download started earlier builds a Course with a null id.
     */
    private String sourceId;

    /**
     * Gates the right icon together with type; changed by gotoCommunity and by EventShareIcon
     * events, and read on the next onResume.
     */
    private boolean isShareIcon;

    /**
     * A value of 1 hides the right icon after every other rule in onResume has run.
     */
    private int hideRightIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();

        setToolBarLeftIconListener(this);
        setToolBarLeftIconTag("back");
        isShareIcon = true;

    }

    /**
     * Rebuilds the toolbar on each resume: the icon image and tag follow isShare, visibility
     * follows isShareIcon and type, and hideRightIcon 1 has the last word.
     */
    @Override
    protected void onResume() {
        super.onResume();

        showToolBarLeftIcon(true);

        setToolBarLeftIconListener(this);
        setToolBarRightIconListener(this);
        setToolBarLeftIconTag("back");
        if (!isShare) {
            setToolBarRightIcon(R.drawable.common_action_overflow);
            setToolBarRightIconTag("more");
        } else {
            setToolBarRightIcon(R.drawable.comment_share);
            setToolBarRightIconTag("share");
        }

        // Example: isShare true, type 0, isShareIcon true, hideRightIcon 0 shows the share icon;
        // the same with type 1 hides it.
        if (isShareIcon && type == 0) {
            showToolBarRightIcon();
        } else {
            hideToolBarRightIcon();
        }

        if (hideRightIcon == 1) {
            hideToolBarRightIcon();
        }
    }

    /**
     * Reads the Intent extras, loads the page and registers the comment fragment's listeners; it
     * must run before the page reports back through JsPrompt or PageFinished.
     */
    private void initData() {
        instance = this;
        setCurrentPageType(CurrentPageType.OTHER);
        Intent intent = getIntent();

        url = intent.getStringExtra("url");
        imageUrl = intent.getStringExtra("imageUrl");
        summary = intent.getStringExtra("summary");
        // The page is later loaded through getUrl, so the address has to be stored here first.
        setUrl(url);

        isShare = intent.getBooleanExtra("isShare", false);
        title = intent.getStringExtra("title");
        id = intent.getStringExtra("id");
        type = intent.getIntExtra("type", 0);

        hideRightIcon = intent.getIntExtra("hideRightIcon", 0);

        // Share mode sets the title and isImPage; for a community item (type 1) it also prepares
        // the comment fragment from the URL before the page loads.
        if (isShare) {
            setTitle(title);
            isImPage = true;
            if (type == 1) {
                gotoCommunity(url);
            }
        }

        getWebView().loadUrl(getUrl());

        // The fragment hands back JSON describing the item; the download button shows only when
        // "kngDownVideo" is present, not JSON null and not 0, and the page title comes from
        // "title".
        getCommentFragment().setReturnDataListener(new ReturnDataListener() {
            @Override
            public void returnData(JSONObject jo) {
                sourceId = jo.optString("sourceId", "");

                if (!jo.isNull("kngDownVideo")) {
                    if (jo.optInt("kngDownVideo", 0) == 0) {
                        getCommentFragment().hideDownload();
                    } else {
                        getCommentFragment().showDownload();
                    }
                } else {
                    getCommentFragment().hideDownload();
                }


                setTitleCustom(jo.optString("title", ""));
            }

            @Override
            public void videoDetail() {

            }

            @Override
            public void videoCommentReturn(String s, int i) {

            }
        });

        // On Wi-Fi the download screen opens at once; otherwise a confirmation dialog is shown and
        // only its right button proceeds, while every other button callback does nothing.
        getCommentFragment().setDownLoadListener(new DownLoadListener() {
            @Override
            public void onClick() {
                if (!NetUtils.isWifiConnected(getMbContext())) {
                    Alert.getInstance().showTwo(getString(R.string.common_label_netstatus),
                            getString(R.string.common_btn_cancel),
                            getString(R.string.common_btn_continuedownload),
                            new AlertBackLinstener() {
                                @Override
                                public void oneBtn() {
                                }

                                @Override
                                public void rightBtn(String editstr) {

                                }

                                @Override
                                public void rightBtn() {
                                    // Same Course as the Wi-Fi branch below: the current sourceId,
                                    // marked as a course, with the custom title, plan id and
                                    // source type from the base activity.
                                    Course c = new Course();
                                    c.setId(sourceId);
                                    c.setCourse(true);
                                    c.setTitle(getTitleCustom());
                                    c.setPlanId(getCoursePid());
                                    c.setSourceType(getSourceType());
                                    startActivity(new Intent(getMbContext(), DownLoadCacheActivity.class).putExtra("course", c));
                                }

                                @Override
                                public void leftBtn(String sListId) {

                                }

                                @Override
                                public void leftBtn() {

                                }

                                @Override
                                public void middleBtn() {

                                }
                            });
                } else {
                    Course c = new Course();
                    c.setId(sourceId);
                    c.setCourse(true);
                    c.setTitle(getTitleCustom());
                    c.setPlanId(getCoursePid());
                    c.setSourceType(getSourceType());
                    startActivity(new Intent(getMbContext(), DownLoadCacheActivity.class).putExtra("course", c));
                }
            }
        });
    }

    /**
     * Load errors are ignored; the page stays as the WebView left it.
     */
    @Override
    public void onError(WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public boolean OverrideUrlLoading(WebView webview, String url) {

        return false;
    }

    /**
     * Runs after every page load, including in-page route changes reported by the WebView, so the
     * page type and back icon are reset each time.
     */
    @Override
    public void PageFinished(WebView webview, String url) {
        setCurrentPageType(CurrentPageType.OTHER);
        showToolBarLeftIcon(true);


        // A plan error route turns the next back press into a close of the whole screen.
        if (url != null && url.contains("#/planerror")) {
            isLoadIndexPage = true;
        }

        if (type == 1) {
            getCommentFragment().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void PageStarted(WebView webview, String url, Bitmap b) {

    }

    /**
     * Dispatch uses the prompt's url argument, not message; meeting start, member card and meeting
     * join need isMobileValidated to be non-zero, and otherwise only show a toast.
     */
    @Override
    public void JsPrompt(WebView webview, String url, String message, String defaultValue, JsPromptResult result) {
        int ismobile = getSp().getInt("isMobileValidated");
        if (url.startsWith("yxtapp:ntv_util:meeting_start")) { //发起会议
            if (ismobile == 0) {
                showToast(getString(R.string.zoom_no_bind_phone));
            } else {
                try {
                    // The prompt URL's "param" value is parsed as JSON; a missing key or bad JSON
                    // throws, and the exception is logged and swallowed, so the prompt does
                    // nothing.
                    Map<String, String> map = Utils.URLParseParam3(url);
                    JSONObject jsonInfo = new JSONObject(map.get("param"));
                    String meetingId = jsonInfo.getString("meetingid");
                    // Takes the loading dialog and the meeting id from the page and begins the
                    // meeting video flow through ZoomUtils.
                    ZoomUtils.getMeetingDetails_beginMeetingVideo(this, getLoadingDialog(), meetingId);
                } catch (Exception e) {
                    Log.e(e.getMessage(), true);
                    e.printStackTrace();
                }
            }
        } else if (url.startsWith("yxtapp:ntv_util:chat_openvcard")) { //点击头像
            // The page sends the member id under the key "useid"; it is passed to
            // MemberDetailActivity as "extra_uuid" with is_from_chat false.
            if (ismobile == 0) {
                showToast(getString(R.string.zoom_no_bind_phone));
            } else {
                try {
                    Map<String, String> map = Utils.URLParseParam3(url);
                    JSONObject jsonInfo = new JSONObject(map.get("param"));
                    String uuId = jsonInfo.getString("useid");
                    Intent intent = new Intent(this, com.privalio.ui.organization.activity.MemberDetailActivity.class);
                    intent.putExtra("is_from_chat", false);
                    intent.putExtra("extra_uuid", uuId);
                    startActivity(intent);
                } catch (Exception e) {
                    Log.e(e.getMessage(), true);
                    e.printStackTrace();
                }
            }
        } else if (url.startsWith("yxtapp:ntv_util:meeting_join")) { //手动点击进入会议
            if (ismobile == 0) {
                showToast(getString(R.string.zoom_no_bind_phone));
            } else {
                try {
                    Map<String, String> info = new HashMap<>();
                    Map<String, String> map = Utils.URLParseParam3(url);
                    JSONObject jsonInfo = new JSONObject(map.get("param"));
                    // Joining uses the same ZoomUtils call as starting a meeting, differing only
                    // in the prompt prefix.
                    String meetingid = jsonInfo.getString("meetingid");
                    //获取会议详情
                    ZoomUtils.getMeetingDetails_beginMeetingVideo(this, getLoadingDialog(), meetingid);
                } catch (Exception e) {
                    Log.e(e.getMessage(), true);
                    e.printStackTrace();
                }
            }
        } else if (url.startsWith("yxtapp:ntv_util:open_native")) { //打开原生页面
            // Two independent try blocks each parse "param": the first may post EventMeetingFinish
            // and finish for ntvname "meetinghome", and the second still runs afterwards, so a
            // single prompt can do both.
            try {
                Map<String, String> info = new HashMap<>();
                Map<String, String> map = Utils.URLParseParam3(url);
                JSONObject jsonInfo = new JSONObject(map.get("param"));
                String meetingid = jsonInfo.optString("ntvname", "");
                if ("meetinghome".equals(meetingid)) {
                    EventBus.getDefault().post(new EventMeetingFinish());
                    finish();
                }
            } catch (Exception e) {
                Log.e(e.getMessage(), true);
                e.printStackTrace();
            }
            //处理课程或计划评论
            try {
                Map<String, String> map = Utils.URLParseParam3(url);
                JSONObject jsonInfo = new JSONObject(map.get("param"));

                // The comment panel is set up only when "appComment" is true; a missing or
                // non-boolean value reads as false.
                boolean show = jsonInfo.optBoolean("appComment", false);
                if (show) {
                    String courseId = jsonInfo.optString("knowledgeid");
                    String coursePid = jsonInfo.optString("pid");
                    String courseCid = jsonInfo.optString("cid");
                    String ty = jsonInfo.optString("sourceType");

                    // Maps the page's source type: "DistributePlan" gives 1, "PositionStudy" 2,
                    // and "SingleStudy", any other text or a missing key gives 0.
                    int sourceType = 0;
                    if ("DistributePlan".equals(ty)) {
                        sourceType = 1;
                    } else if ("PositionStudy".equals(ty)) {
                        sourceType = 2;
                    } else if ("SingleStudy".equals(ty)) {
                        sourceType = 0;
                    }

                    //隐藏收藏、点赞和分享
                    getCommentFragment().hideCollect();
                    getCommentFragment().hideZan();
                    getCommentFragment().hideShare();

                    getCommentFragment().setVisibility(View.VISIBLE);

                    // Must be set before loading, so that any later gotoCommunity call leaves this
                    // course panel alone.
                    isPacket = true;
                    getCommentFragment().getData(Urls.BaseHostUrl, Urls.getPlayUrls,
                            Urls.Base_Agent_Url, sourceType, coursePid, courseCid, courseId, true,
                            getSp().getString("ORGID"), "CoursePackage", 2, false, false);
                }
            } catch (Exception e) {
                Log.e(e.getMessage(), true);
                e.printStackTrace();
            }

        } else if (url.startsWith("yxtapp:ntv_util:user_bindaccount")) {//绑定手机账号
            // Returns RESULT_OK to whoever started this screen for a result, then closes it.
            setResult(RESULT_OK);
            finish();
        } else if (url.startsWith("yxtapp:ntv_util:open_h5")) { //打开H5页面
            // "_blank" opens a new instance of this activity with only a url extra, so it runs as
            // type 0 with the overflow icon; "modal" opens CommonMeetingActivity; any other target
            // does nothing.
            try {
                Map<String, String> map = Utils.URLParseParam3(url);
                JSONObject jsonInfo = new JSONObject(map.get("param"));
                String url1 = jsonInfo.getString("url");
                String target = jsonInfo.getString("target");
                if ("_blank".equals(target)) {
                    Intent intent = new Intent(this, CommonStatfishActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ("modal".equals(target)) {
                    Intent intent = new Intent(this, com.zenletix.activity.CommonMeetingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } catch (Exception e) {
                Log.e(e.getMessage(), true);
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets up the comment fragment for a community post unless a course panel is already loaded;
     * the fragment is hidden first, so a non-matching URL leaves it hidden.
     */
    @Override
    public void gotoCommunity(String url) {
        if (!isPacket) {
            try {
                getCommentFragment().setVisibility(View.GONE);
                // Because && binds tighter than ||, this matches photo, netarticle or article URLs
                // that contain "/view", or any URL when id is not "" and type is 1; a null id also
                // passes that last test.
                if (url != null && (url.contains("/photo")
                        && url.contains("/view") || url.contains("/netarticle")
                        && url.contains("/view") || url.contains("/article")
                        && url.contains("/view") || !"".equals(id) && type == 1)) {

                    String idurl = "community/posts/";
                    String id1 = id;
                    // The post id is the text between the prefix and "/view", e.g.
                    // ".../photo/123/view" gives start indexOf("photo/")+6 and yields "123"; when
                    // only the id test matched, the extra id is used unchanged.
                    if (url.contains("/photo")) {
                        id1 = url.substring(url.indexOf("photo/") + 6,
                                url.indexOf("/view"));
                    } else if (url.contains("/netarticle")) {
                        id1 = url.substring(url.indexOf("netarticle/") + 11,
                                url.indexOf("/view"));
                    } else if (url.contains("/article")) {
                        id1 = url.substring(url.indexOf("article/") + 8,
                                url.indexOf("/view"));
                    }

                    getCommentFragment().hideDownload();

                    // Loads the post's comments with the community base API, the posts path
                    // appended to it, and the organisation id read from the community module's
                    // preferences.
                    getCommentFragment().getData(ConstantsData.DEFAULT_BASE_API,
                            ConstantsData.DEFAULT_BASE_API + idurl,
                            ConstantsData.DEFAULT_BASE_WEB, 0, "", "",
                            id1, true,
                            com.zalterix.community.utils.Utils.getSharedPreferences().getString("ORGID", ""), "", 2, false, true);

                    getCommentFragment().setVisibility(View.VISIBLE);

                    // Community posts never show the right icon: it is hidden now and isShareIcon
                    // is cleared for later resumes.
                    hideToolBarRightIcon();
                    isShareIcon = false;
                } else {
                    getCommentFragment().setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Log.e(e.getMessage(), true);
                e.printStackTrace();
            }
        }
    }

    /**
     * The back key is routed to dealBackEvent; false is returned for every key, including back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dealBackEvent();
        }

        return false;
    }

    /**
     * Web history comes first: goBack when possible, otherwise the activity held in instance is
     * finished; the isLoadIndexPage branch finishes the screen before that check.
     */
    private void dealBackEvent() {
        if (isLoadIndexPage) {
            isLoadIndexPage = false;
            finish();
        }
        if (getWebView().canGoBack()) {
            getWebView().goBack();
        } else {
            finishActivity(instance);
        }
    }

    /**
     * Views are told apart by id and a String tag, so the tags set in onCreate and onResume must
     * match the strings checked here; anything else goes to the base class.
     */
    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        // Mirrors dealBackEvent but closes with finish() when there is no web history.
        if (v.getId() == R.id.back_relative_layout && "back".equals(tag)) {
            if (isLoadIndexPage) {
                isLoadIndexPage = false;
                finish();
            }
            if (getWebView().canGoBack()) {
                getWebView().goBack();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.actionbar_right_icon && "share".equals(tag)) {
            // Offers five share targets with the data captured in initData; the callbacks only
            // log, except a click on XIAOXI.
            ShareUtils.shareWithWindows(this, new SHARE_TYPE[]{SHARE_TYPE.XIAOXI, SHARE_TYPE.WEIXIN, SHARE_TYPE.WEIXIN_CIRCLE, SHARE_TYPE.QQ, SHARE_TYPE.COPY}, imageUrl, title, summary, url
                    , new ShareCallBack() {
                        @Override
                        public void onResult(SHARE_TYPE share_type) {
                            Log.w("分享返回:" + share_type.get_name());
                        }

                        @Override
                        public void onSuccess(SHARE_TYPE share_type) {
                            Log.w("分享成功:" + share_type.get_name());
                        }

                        @Override
                        public void onError(SHARE_TYPE share_type, Throwable throwable) {
                            Log.w("分享错误:" + share_type.get_name());
                        }

                        @Override
                        public void onCancel(SHARE_TYPE share_type) {
                            Log.w("分享取消:" + share_type.get_name());
                        }

                        @Override
                        public void onclick(int position, SHARE_TYPE share_type) {
                            Log.w("分享点击:" + share_type.get_name());
                            // XIAOXI shares through Utils.shareIM with this activity's url, title,
                            // summary and image, passing "" and 0 for the last two arguments.
                            if (share_type == SHARE_TYPE.XIAOXI) {
                                Utils.shareIM(getMbContext(), CommonStatfishActivity.this.url, CommonStatfishActivity.this.title,
                                        CommonStatfishActivity.this.summary, CommonStatfishActivity.this.imageUrl, "", 0);
                            }
                        }
                    });
        } else {
            super.onClick(v);
        }
    }

    /**
     * EventShareIcon shows or hides the right icon at once and stores the choice in isShareIcon,
     * so the next onResume keeps it unless type or hideRightIcon overrides it.
     */
    @Override
    public void onEventBase(Object object) {
        super.onEventBase(object);
        if (object instanceof EventShareIcon) {
            EventShareIcon shareIcon = (EventShareIcon) object;
            if (shareIcon.isShowShare()) {
                showToolBarRightIcon();
                isShareIcon = true;
            } else {
                hideToolBarRightIcon();
                isShareIcon = false;
            }
        }

    }
}
