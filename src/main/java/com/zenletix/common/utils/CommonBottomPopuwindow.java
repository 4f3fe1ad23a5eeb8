package com.zenletix.common.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.zenletix.R;
import com.zenletix.comment.bean.NoteUpload;
import com.zenletix.module.download.utils.DownloadUtils;
import com.zenletix.module.play.widget.ContentInputDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalterix.base.frame.bean.KnowDetailFromApi;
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
import com.zalterix.sdk.course.download.logic.DownLoadLogic;
import com.zalterix.sdk.share.global.SHARE_TYPE;
import com.zalterix.sdk.share.global.ShareCallBack;

import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

/**
 * Bottom sheet dialog with share, note, reward and download actions for one knowledge item. It
 * also listens for download completion so it can switch the download row to its finished state.
 */
public class CommonBottomPopuwindow extends Dialog implements View.OnClickListener, DownLoadLogic.RefreshCompleteUIListener {
    public onPopuCallBack getOnPopuCallBack() {
        return onPopuCallBack;
    }
    public void setOnPopuCallBack(onPopuCallBack onPopuCallBack) {
        this.onPopuCallBack = onPopuCallBack;
    }

    public interface  onPopuCallBack{
        /**
         * 笔记按钮点击 的回调
         */
        void onNoteClickCallBack();
    }
    /**
     * Instance from getInstance. It is built by the private constructor, which sets no layout and
     * never runs initDialog, so its view fields and knowDetailFromApi stay null.
     */
    private static CommonBottomPopuwindow mCommonBottomPopuwindow; //单例
    private TextView tvDownload;
    private ImageView imageViewDownLoad;
    private LottieAnimationView downloadLottieView;
    private boolean isNavigationBar;
    private RelativeLayout relShare;
    private RelativeLayout relCircle;
    private RelativeLayout relWx;
    private RelativeLayout relQq;
    private RelativeLayout relMessage;
    private RelativeLayout relNote;
    private RelativeLayout relReward;
    private RelativeLayout relDownload;
    private String targetUrl;//目标Url
    private String text;//描述文字
    private String title;//标题
    private String imgUrl;//图片 URL
    private KnowDetailFromApi knowDetailFromApi;//课程或者知识详情信息
    private boolean    isShowShare       = true;//是否显示分享按钮
    private boolean    isShowOther       = true;//是否显示分享其他按钮
    private boolean    isShowWxCircle    = true;//是否显示朋友圈分享按钮
    private boolean    isShowWx          = true;//是否显示微信分享按钮
    private boolean    isShowQQ          = true;//是否显示QQ分享按钮
    private boolean    isShowIm          = true;//是否显示联信分享按钮
    private boolean    isShowNote        = true;//是否显示笔记分享按钮
    private boolean    isShowReward      = true;//是否显示插件奖励
    private boolean    isShowDownLoad    = true;//是否显示下载按钮
    private boolean hasDownloaded   = true; // 为 true 且未下载完成时才响应下载点击
    private PopupWindow popupWindow;
    private ContentInputDialog contentInputDialog;//笔记输入框
    private String kngId;
    private int downloadStatus;
    private QBadgeView badgeView;//显示奖励数量控件
    private Context context;
    private CommonBottomPopuwindow.onPopuCallBack onPopuCallBack;



    /**
     * Bound to AppManager's current context. No content view is set here.
     */
    private CommonBottomPopuwindow() {
        super(AppManager.getAppManager().getNowContext());
    }

    /**
     * The context must be an Activity, because initDialog and share cast it. knowDetailFromApi and
     * its getKnowDetailFromH5() must be non-null. setContentView has to run before initDialog so
     * that findViewById resolves, and the fields are assigned first because init reads them.
     */
    public CommonBottomPopuwindow(Context context, KnowDetailFromApi knowDetailFromApi, onPopuCallBack onPopuCallBack) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.common_bottom_popup_window);
        this.knowDetailFromApi = knowDetailFromApi;
        this.context = context;
        this.onPopuCallBack=onPopuCallBack;
        initDialog();
    }

    /**
     * Creates the instance lazily while holding the class lock, so concurrent first calls still
     * create only one.
     */
    public static CommonBottomPopuwindow getInstance() {
        synchronized (CommonBottomPopuwindow.class) {
            if (mCommonBottomPopuwindow == null) {
                mCommonBottomPopuwindow = new CommonBottomPopuwindow();
            }
        }
        return mCommonBottomPopuwindow;

    }

    /**
     * Reads the stored download status once at construction. Registering here means onTaskComplete
     * can update the row later, until the screen that holds the dialog is destroyed.
     */
    private void init() {
        initContentInputDialog();//增加笔记
        downloadStatus = DownloadUtils.getDownloadManager().checkExist("download_default_course_id", knowDetailFromApi.getKnowDetailFromH5().getId(), null);
        DownLoadLogic.getIns().registerRefreshCompleteUI(this);
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    DownLoadLogic.getIns().unregisterRefreshCompleteUI(this);
                }
            });
        }
    }

    /**
     * Visibility is applied once, here. Calling the isShow* setters after construction does not
     * change the rows. Share and download visibility come from knowDetailFromApi flags, and IM
     * visibility comes from the local "haveIm" value, not from isShowShare, isShowDownLoad or
     * isShowIm.
     */
    private void initDialog() {
        init();
        isNavigationBar = UtilsMain.isNavigationBarExist((Activity) context);
        relShare = (RelativeLayout) findViewById(R.id.rel_share);
        relCircle =  findViewById(R.id.rel_wxcircle);
        relWx =  findViewById(R.id.rel_wx);
        relQq =  findViewById(R.id.rel_qq);
        relMessage =  findViewById(R.id.rel_xiaoxi);
        relNote =  findViewById(R.id.rel_note);
        relReward =  findViewById (R.id.rel_reward);
        relDownload =  findViewById (R.id.rel_download);
        relShare.setVisibility(knowDetailFromApi.getIsAllowToShare() == 1?View.VISIBLE:View.GONE);
        relCircle.setVisibility(isShowWxCircle?View.VISIBLE:View.GONE);
        relWx.setVisibility(isShowWx?View.VISIBLE:View.GONE);
        relQq.setVisibility(isShowQQ?View.VISIBLE:View.GONE);
        relMessage.setVisibility(LocalDataTool.getInstance().getBoolean("haveIm")?View.VISIBLE:View.GONE);
        relNote.setVisibility(isShowNote?View.VISIBLE:View.GONE);
        relReward.setVisibility(isShowReward?View.VISIBLE:View.GONE);
        relDownload.setVisibility(knowDetailFromApi.getKngDownVideo() == 1?View.VISIBLE:View.GONE);
        //目标Url
        targetUrl =ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "#/knowledges/commonknowledge?" + "kt=" + knowDetailFromApi.getKnowledgeType() + "&ft=" + knowDetailFromApi.getFileType() + "&id=" + knowDetailFromApi.getKnowDetailFromH5().getId() + "&sid=" + knowDetailFromApi.getSourceId()
                + "&isapp=" + knowDetailFromApi.getIsSupportApp() + "&c=" + ZenletixDbUtils.getInstance().getOrgCode() + "&" + "isScan" + "=" + "2" + "&orgid=" + ZenletixDbUtils.getInstance().getOrgId();
        //描述文字
        text = knowDetailFromApi.getTitle();
        // text keeps the raw title, even when it is empty. The share title falls back to "详情".
        title = Utils.isEmpty(knowDetailFromApi.getTitle())?"详情":knowDetailFromApi.getTitle();
        //图片 URL
        imgUrl = knowDetailFromApi.getPhotoUrl();
        //下载文字和图标
        imageViewDownLoad =  findViewById(R.id.img_popu_download);
        tvDownload =  findViewById(R.id.tv_popu_download);
        downloadLottieView =  findViewById(R.id.popu_download_lottie);
        // Images referenced by the download animation JSON are resolved from this assets folder.
        downloadLottieView.setImageAssetsFolder("lottie_resources/download/");
        downloadLottieView.setAnimation("lottie_json/download.json");

        // Full-size window anchored at the bottom. The rest of the screen is covered by rel_blank,
        // and a tap there dismisses the dialog.
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;//设置为全屏
            window.setAttributes(layoutParams);
        }
        //判断是否已下载
        isDownloaded(downloadStatus);
        // The reward badge is bound to relReward and shows getRewardPersonsCount().
        badgeView = new QBadgeView(context);
        badgeView.bindTarget(relReward)
                .setBadgePadding(3, true)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setShowShadow(false);
        badgeView.setBadgeBackgroundColor(context.getResources().getColor(R.color.red));
        badgeView.setBadgeTextColor(context.getResources().getColor(R.color.white));
        badgeView.setGravityOffset(0, 0, true).setBadgeTextSize(10, true);
        badgeView.setBadgeNumber(knowDetailFromApi.getRewardPersonsCount()); //设置插件数量
        findViewById(R.id.popu_bottom_cancel).setOnClickListener(this);
        findViewById(R.id.rel_blank).setOnClickListener(this);
        relCircle.setOnClickListener(this);
        relWx.setOnClickListener(this);
        relQq.setOnClickListener(this);
        relMessage.setOnClickListener(this);
        relNote.setOnClickListener(this);
        relReward.setOnClickListener(this);
        // Checked only at construction. A download already complete at that point (status 2)
        // leaves the row without a click listener, and setHasDownloaded has no effect afterwards.
        if (hasDownloaded && downloadStatus != 2) {
            relDownload.setOnClickListener(this);
        }
    }

    /**
     * Guarded so repeated calls do not show the dialog twice.
     */
    public void showDialog() {
        if (!isShowing())
            CommonBottomPopuwindow.this.show();

    }

    /**
     * Safe to call when already hidden; it does nothing then.
     */
    public void dismissDialog() {
        if (isShowing()) {
            CommonBottomPopuwindow.this.dismiss();
        }
    }
    /**
     * 初始化笔记输入框
     */
    private void initContentInputDialog() {
        // On submit, the note is stamped with the current knowledge id before being posted.
        contentInputDialog = new ContentInputDialog(context, 1
                , upload -> {
            Log.e(upload.getNoteContents());
            upload.setCourseId(knowDetailFromApi.getKnowDetailFromH5().getId());
            commitNote(upload);
        },knowDetailFromApi.getKnowledgeType(),knowDetailFromApi.getFileType());
    }

    /**
     * Every action dismisses the dialog after it runs. Cancel and taps on the blank area only
     * dismiss.
     */
    @Override
    public void onClick( View v) {
        if (v.getId() == R.id.rel_wxcircle) {//微信朋友圈
            share(SHARE_TYPE.WEIXIN_CIRCLE);
            dismissDialog();
        } else if (v.getId() == R.id.rel_wx) {//微信
            share(SHARE_TYPE.WEIXIN);
            dismissDialog();
        } else if (v.getId() == R.id.rel_qq) {//qq
            share(SHARE_TYPE.QQ);
            dismissDialog();
        } else if (v.getId() == R.id.rel_xiaoxi) {//联信
            // The IM link is built here from the same parameters as targetUrl, so setTargetUrl
            // only affects the WeChat and QQ shares.
            Utils.shareIM(context,ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain()+ "#/knowledges/commonknowledge?"+"kt="+knowDetailFromApi.getKnowledgeType()+"&ft="+knowDetailFromApi.getFileType()+"&id="+knowDetailFromApi.getKnowDetailFromH5().getId()+"&sid="+knowDetailFromApi.getSourceId()+"&isapp="+knowDetailFromApi.getIsSupportApp()+"&c="+ZenletixDbUtils.getInstance().getOrgCode()+"&isScan="+"2"+"&orgid="+ ZenletixDbUtils.getInstance().getOrgId(),"", knowDetailFromApi.getTitle(), knowDetailFromApi.getSummary(), knowDetailFromApi.getPhotoUrl(),"", 1);
            dismissDialog();
        } else if (v.getId() == R.id.rel_note) {//笔记
            onNoteClick();
            dismissDialog();
        } else if (v.getId() == R.id.rel_reward) {//插件奖励
            onRewardClick();
            dismissDialog();
        } else if (v.getId() == R.id.rel_download) {//下载
            onDownloadClick();
            dismissDialog();
        } else if (v.getId() == R.id.popu_bottom_cancel||v.getId() == R.id.rel_blank) {//取消
            dismissDialog();
        }
    }

    /**
     * WeChat and WeChat Circle both require the WeChat app, and QQ requires the QQ app. If the app
     * is missing, a toast is shown and nothing is shared. Other share types skip the check.
     */
    private void share(SHARE_TYPE targetPlatform) {
        if (targetPlatform == SHARE_TYPE.WEIXIN
                ||targetPlatform  == SHARE_TYPE.WEIXIN_CIRCLE) {
            if (!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
                Alert.getInstance().showToast(context.getResources().getString(R.string.common_weixinuninstall));
                return;
            }
        } else if (targetPlatform == SHARE_TYPE.QQ) {
            if (!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ)) {
                Alert.getInstance().showToast(context.getResources().getString(R.string.common_qquninstall));
                return;
            }
        }
        // Every share callback is empty, so share results, cancels and errors are ignored.
        com.zalterix.sdk.share.ShareUtils.share((Activity) context, targetPlatform, getImgUrl(), getTitle(), getText(), getTargetUrl(), new ShareCallBack() {
            @Override
            public void onclick(int platform, SHARE_TYPE share_media) {

            }

            @Override
            public void onResult(SHARE_TYPE share_media) {

            }

            @Override
            public void onCancel(SHARE_TYPE share_media) {

            }

            @Override
            public void onError(SHARE_TYPE share_media, Throwable throwable) {

            }

            @Override
            public void onSuccess(SHARE_TYPE taskId) {

            }
        });
    }
    /**
     * 插件奖励
     */
    private void onRewardClick() {
        // The log entry is written before the self-reward check, so it is recorded even when the
        // reward is refused.
        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_AUDIO_SCORE);
        if ((knowDetailFromApi.getContributorsId() != null) && knowDetailFromApi.getContributorsId().equals(ZenletixDbUtils.getInstance().getUserId())) {
            Alert.getInstance().showToast(context.getString(R.string.comment_notrewardforyourself));
            return;
        }
        // The loading dialog is shown before the contributor request is made.
        Alert.getInstance().showDialog();
        UtilsMain.getContributor(knowDetailFromApi.getKnowDetailFromH5().getId());
    }

    /**
     * 笔记
     */
    private void onNoteClick() {
        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_AUDIO_NOTE); //埋点相关
        // onPopuCallBack must be non-null. It runs before the note input opens.
        onPopuCallBack.onNoteClickCallBack();
        contentInputDialog.showDialog();
    }

    /**
     * 下载
     */
    private void onDownloadClick() {
        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_AUDIO_DOWNLOAD); //埋点相关
        //点击时重新查询下载状态
        downloadStatus = DownloadUtils.getDownloadManager().checkExist("download_default_course_id", knowDetailFromApi.getKnowDetailFromH5().getId(), null);
        // A status of 0 (not present) is shown as 3 (downloading), because a download starts on
        // the next line. Other values are shown as they are.
        isDownloaded(downloadStatus == 0 ? 3 : downloadStatus);
        downLoad(knowDetailFromApi);
    }

    /**
     * 判断是否已经下载
     *
     * @param downloadStatus 是否已经下载
     */
    private void isDownloaded(int downloadStatus) {
        Log.w("downloaded:" + downloadStatus);
        // Only 0, 2 and 3 change the UI; any other value leaves the row unchanged. Case 0 does not
        // touch the visibility of the animation or the icon.
        switch (downloadStatus) {
            case 0:
                imageViewDownLoad.setImageDrawable(context.getResources().getDrawable(R.drawable.image_knowledge_video_download));
                tvDownload.setText(context.getResources().getString(R.string.common_download));
                break;
            case 2:
                downloadLottieView.setVisibility(View.GONE);
                imageViewDownLoad.setVisibility(View.VISIBLE);
                imageViewDownLoad.setImageDrawable(context.getResources().getDrawable(R.drawable.video_icon_download_finish_an));
                tvDownload.setText(context.getResources().getString(R.string.common_downloaded));
                break;
            case 3:
                downloadLottieView.setVisibility(View.VISIBLE);
                downloadLottieView.setProgress(0.0f);
                downloadLottieView.setRepeatCount(ValueAnimator.INFINITE);
                downloadLottieView.playAnimation();
                imageViewDownLoad.setVisibility(View.GONE);
                tvDownload.setText(context.getResources().getString(R.string.knowledge_downloading));
                break;
        }

    }
    /**
     * 下载音频
     */
    private void downLoad(KnowDetailFromApi kdModel) {
        // A null model is ignored and nothing is logged.
        if (kdModel == null) {
            return;
        }
        // The same fixed course id that checkExist queries, so the status lookups can find this
        // download.
        kdModel.setCourseId("download_default_course_id");
        // New-model items use download type 1; all others use 0.
        if (kdModel.getIsNewModel() == 1) {
            kdModel.setDownloadType(1);
        } else {
            kdModel.setDownloadType(0);
        }
        DownloadUtils.downloadKnowledge1(context, kdModel);
        LogSubmit.getInstance().setLogBody(LogEnum.STY_KNOWLEDGE_PLAY_VIDEO_DOWNLOAD); //埋点相关
    }

    /**
     * @describe 提交笔记
     */
    private void commitNote(NoteUpload noteUpload) {
        // Only the success path is handled here: it shows a toast, hides the global loading dialog
        // and closes the note input. Failures are left to JsonHttpHandler.
        String url = ApiSuffix.NOTE_COMMIT;
        HttpUtil.post(url, HttpUtil.getGson().toJson(noteUpload), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int code, JSONObject response) {
                super.onSuccessJSONObject(code, response);
                Alert.getInstance().showToast(context.getResources().getString(R.string.course_knowledge_notes_saved));
                Alert.getInstance().hideDialog();
                contentInputDialog.dissmissDialog();
            }
        });
    }
    public boolean isShowShare() {
        return isShowShare;
    }

    public void setShowShare(boolean showShare) {
        isShowShare = showShare;
    }

    public boolean isShowOther() {
        return isShowOther;
    }

    public void setShowOther(boolean showOther) {
        isShowOther = showOther;
    }

    public boolean isShowWxCircle() {
        return isShowWxCircle;
    }

    public void setShowWxCircle(boolean showWxCircle) {
        isShowWxCircle = showWxCircle;
    }

    public boolean isShowWx() {
        return isShowWx;
    }

    public void setShowWx(boolean showWx) {
        isShowWx = showWx;
    }

    public boolean isShowQQ() {
        return isShowQQ;
    }

    public void setShowQQ(boolean showQQ) {
        isShowQQ = showQQ;
    }

    public boolean isShowIm() {
        return isShowIm;
    }

    public void setShowIm(boolean showIm) {
        isShowIm = showIm;
    }

    public boolean isShowNote() {
        return isShowNote;
    }

    public void setShowNote(boolean showNote) {
        isShowNote = showNote;
    }

    public boolean isShowReward() {
        return isShowReward;
    }

    public void setShowReward(boolean showReward) {
        isShowReward = showReward;
    }

    public boolean isShowDownLoad() {
        return isShowDownLoad;
    }

    public void setShowDownLoad(boolean showDownLoad) {
        isShowDownLoad = showDownLoad;
    }

    public boolean isHasDownloaded() {
        return hasDownloaded;
    }

    public void setHasDownloaded(boolean hasDownloaded) {
        this.hasDownloaded = hasDownloaded;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public KnowDetailFromApi getKnowDetailFromApi() {
        return knowDetailFromApi;
    }

    public String getKngId() {
        return kngId;
    }

    public void setKngId(String kngId) {
        this.kngId = kngId;
    }

    public void setKnowDetailFromApi(KnowDetailFromApi knowDetailFromApi) {
        this.knowDetailFromApi = knowDetailFromApi;
    }
    /**
     * Any completed task marks the row as downloaded. The id is not compared with this item's id.
     */
    @Override
    public void onTaskComplete(String id, String url) {
        com.zalterix.log.Log.w("音频下载回调");
        isDownloaded(2);
    }
}
