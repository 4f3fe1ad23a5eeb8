package com.ixranix.justmoment.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.PoiItem;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ixranix.http.asynchttp.Header;
import com.ixranix.http.asynchttp.HttpUtil;
import com.ixranix.http.asynchttp.JsonObjectUtils;
import com.ixranix.http.asynchttp.TextHttpResponseHandler;
import com.ixranix.justmoment.R;
import com.ixranix.justmoment.common.CommonImageVideoChoose;
import com.ixranix.justmoment.common.MomentConstantsData;
import com.ixranix.community.entity.CommonImageModule;
import com.ixranix.justmoment.entity.CommunityUploadModule;
import com.ixranix.justmoment.entity.MomentModule;
import com.ixranix.justmoment.entity.MomentUser;
import com.ixranix.justmoment.entity.UploadModule;
import com.ixranix.justmoment.presenter.MomentCommonPresenter;
import com.ixranix.justmoment.utils.MomentLogEnum;
import com.ixranix.justmoment.utils.MomentLogUtils;
import com.ixranix.justmoment.utils.MomentUtil;
import com.ixranix.justmoment.utils.UILImageLoader;
import com.ixranix.justmoment.view.IMomentCommonView;
import com.ixranix.justmoment.widget.DragGridView;
import com.zalterix.goldteam.util.AppCommonDateUtils;
import com.zalterix.goldteam.util.Utils_String;
import com.zalterix.sdk.gdmap.listener.OnSelectedPoiListener;
import com.zalterix.sdk.gdmap.logic.MapHelper;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.ksyun.FirstEvent;
import com.zalterix.sdk.ksyun.ToolsUtil;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.permission.YXTPermissionsBuilder;
import com.zalterix.sdk.permission.impl.OnPermissionsGrantedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 发送一条信息的界面
 */

public class MomentPublishActivity extends BaseActivity implements IMomentCommonView {
    private final static String TAG = MomentPublishActivity.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;
    private DragGridView gvMomentImg;
    private CommonImageVideoChoose commonImageChoose;
    private MomentCommonPresenter momentCommonPresenter;
    private EditText etMomentPublishContent;
    private TextView tvMomentPosition;
    private ImageView img_position;
    private MomentModule.DatasBean.MapDetailsBean mapDetailsBean;
    private List<MomentModule.DatasBean.ContentsBean> publishBeans;
    private static final int MAX_NUM = 9;
    private int type;
    private boolean isUpload = false;
    private boolean isVideoUploaded = false;  //视频是否已经上传成功了
    private boolean isVideoBgUploaded = false;  //视频封面是否已经上传成功了
    private String publishVideoBg;
    private String localVideoBg;
    private RelativeLayout relVideo;
    private ImageView imgVideoBg;
    private TextView tvVideoTime;
    private String videoOrginalSize;
    private String videoUrl;
    private int videoLength = 0;
    private boolean isCurrentVideo = false;
    private MomentPublishActivity instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_publish);
        // instance must be set before initView and initData, because the presenter, picker and
        // callbacks all use it.
        instance = this;
        initView();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // onResume can run many times, so registration is guarded. Unregistering happens only in
        // onDestroy, which means video events are still received while the activity is paused, for
        // example during recording.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MomentLogUtils.logActivityInfoUp(MomentLogEnum.ACCESS_MOMENT_PUBLISH);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initView() {
        showToolbarLeftIcon();
        setToolbarLeftIcon(R.drawable.skin_nav_back_icon);
        setToolbarTitle(getString(R.string.common_share) + MomentConstantsData.MOMENT_TOOLBARTITLE);
        showToolbarRightTextView();
        setToolbarRightTextString(getString(R.string.common_publish));
        setToolbarRightTextViewColor(R.color.community_color_unselected);
        relVideo = (RelativeLayout) findViewById(R.id.rel_post_video);
        tvVideoTime = (TextView) findViewById(R.id.post_video_time);
        imgVideoBg = (ImageView) findViewById(R.id.post_video_bg);
        findViewById(R.id.post_video_delete).setOnClickListener(this);
        findViewById(R.id.post_video_modify_bg).setOnClickListener(this);
        llline.setVisibility(View.VISIBLE);
        etMomentPublishContent = (EditText) findViewById(R.id.et_moment_publish);
        tvMomentPosition = (TextView) findViewById(R.id.tv_moment_location);
        gvMomentImg = (DragGridView) findViewById(R.id.gv_moment);
        img_position = (ImageView) findViewById(R.id.img_moment_position_cancel);
        img_position.setOnClickListener(this);
        findViewById(R.id.ll_moment_publish_pos).setOnClickListener(this);

        etMomentPublishContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is on the text box, the parent is stopped from taking the touch
                // so the box can scroll its own text.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        // Let the parent intercept touch events again.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false lets the EditText still handle the event normally (cursor,
                // selection, scrolling).
                return false;
            }
        });
    }

    private void initData() {
        // publishBeans is created here, and every later clear and add in the callbacks relies on
        // it being non-null.
        momentCommonPresenter = new MomentCommonPresenter(this, instance);
        publishBeans = new ArrayList<>();
        commonImageChoose = new CommonImageVideoChoose(instance);
        commonImageChoose.initGridView(gvMomentImg);
        // Show type 0 is the picture mode of the grid. onVideoEvent switches it to 2 while a video
        // is attached.
        commonImageChoose.setShowType(0);
        commonImageChoose.isHasVideo(true);

        commonImageChoose.setChooseVideoCallBack(new CommonImageVideoChoose.chooseVideoBgCallBack() {
            @Override
            public void getVideoBg(CommonImageModule localModule, CommonImageModule imageModule) {
                // A cover picked in the picker replaces both the URL sent on publish and the local
                // file shown in the preview. The preview is redrawn only when a local path exists.
                publishVideoBg = imageModule.getImageUrl();
                localVideoBg = localModule.getImageUrl();
                if (!TextUtils.isEmpty(localVideoBg)) {
                    setVideoBgImage();
                }

            }

            @Override
            public void isChoosePic() {
                // Choosing pictures drops any video: its address, cover and upload flags are
                // cleared, the video panel is hidden, and publishBeans is rebuilt from the
                // pictures.
                publishBeans.clear();
                videoUrl = "";
                localVideoBg = "";
                publishVideoBg = "";
                isVideoUploaded = false;
                isCurrentVideo = false;

                relVideo.setVisibility(View.GONE);
                gvMomentImg.setVisibility(View.VISIBLE);
                showPublishBtn();
                getPic();
            }

            @Override
            public void deleteCallBack() {
                // After a picture is removed, publishBeans is rebuilt from what remains in the
                // picker.
                publishBeans.clear();
                getPic();
                showPublishBtn();
            }

            @Override
            public void showPopu() {
                AppCommonDateUtils.hideSoftInput(instance, etMomentPublishContent);
            }
        });

        etMomentPublishContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                showPublishBtn();
            }
        });


    }

    private void setVideoBgImage() {
        Log.e(TAG, "视频封面宽度:" + videoOrginalSize + ">>>> 视频封面高度:" + videoOrginalSize);

        // A cover that is square or wider than tall gets a full-width box 187dp high. A taller
        // cover gets a 163dp x 219dp box. At density 3 that is 561px high, or 489px x 657px.
        if (MomentUtil.getLocalPicWidth(videoOrginalSize) >= MomentUtil.getLocalPicHeight(videoOrginalSize)) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (187 * MomentUtil.getScreenDensity(instance)));
            relVideo.setLayoutParams(lp);
            // Margins are 10dp above and 14dp below the video box in both layouts.
            lp.topMargin = (int) (10 * MomentUtil.getScreenDensity(instance));
            lp.bottomMargin = (int) (14 * MomentUtil.getScreenDensity(instance));
            UILImageLoader uilImageLoader = new UILImageLoader();
            uilImageLoader.loadLocalImage(instance, localVideoBg, imgVideoBg);
        } else {
            Log.e(TAG, "这个是长图");
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (163 * MomentUtil.getScreenDensity(instance)), (int) (219 * MomentUtil.getScreenDensity(instance)));
            relVideo.setLayoutParams(lp);
            lp.topMargin = (int) (10 * MomentUtil.getScreenDensity(instance));
            lp.bottomMargin = (int) (14 * MomentUtil.getScreenDensity(instance));
            UILImageLoader uilImageLoader = new UILImageLoader();
            uilImageLoader.loadLocalImage(instance, localVideoBg, imgVideoBg);

        }
        UILImageLoader uilImageLoader = new UILImageLoader();
        uilImageLoader.loadLocalImage(instance, localVideoBg, imgVideoBg);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        if (v.getId() == R.id.right_textview) {
            //点击发布按钮
            if (!MomentUtil.isFastClick()) {
                createMoment();
            }
        } else if (v.getId() == R.id.ll_moment_publish_pos) {
            requestLocationPermission();
        } else if (v.getId() == R.id.img_moment_position_cancel) {

            // Clearing the location removes mapDetails from the next publish request and restores
            // the hint and arrow icon.
            tvMomentPosition.setText("");
            mapDetailsBean = null;
            tvMomentPosition.setHint(getString(R.string.moment_publish_sitehint));
            img_position.setImageResource(R.drawable.img_moment_right_gray);
        } else if (v.getId() == R.id.post_video_delete) {
            // Deleting the video resets every video field and flag and returns the grid to picture
            // mode (show type 0), so createMoment no longer waits for an upload.
            videoUrl = "";
            localVideoBg = "";
            publishVideoBg = "";
            videoLength = 0;
            relVideo.setVisibility(View.GONE);
            commonImageChoose.setShowType(0);
            gvMomentImg.setVisibility(View.VISIBLE);
            isUpload = false;
            isVideoUploaded = false;
            isCurrentVideo = false;
            isVideoBgUploaded = false;
            showPublishBtn();
        } else if (v.getId() == R.id.post_video_modify_bg) {

            // Picks a new cover image. The result comes back through getVideoBg.
            commonImageChoose.choosePic(true);
        } else {

            super.onClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    //设置发布按钮的状态
    private void showPublishBtn() {
        // Newlines are removed before the emptiness check, so text made only of line breaks does
        // not enable publishing. Spaces are not removed. Any picture or a video URL also enables
        // publishing.
        if (Utils_String.isEmpty(etMomentPublishContent.getText().toString().replaceAll("\n", ""))
                && commonImageChoose.getPublishModules().isEmpty()
                && Utils_String.isEmpty(videoUrl)) {

            setToolbarRightTextViewColor(R.color.community_color_unselected);
            // A null listener makes the greyed-out publish text ignore taps.
            setToolbarRightTextViewListener(null);
        } else {

            setToolbarRightTextViewSelectedColor(R.color.skin_nav_normal_color);
            setToolbarRightTextViewListener(this);
        }
    }

    /**
     * Rebuilds publishBeans from the picker's current modules. Callers clear the list first so
     * entries are not doubled. At most MAX_NUM are kept: with 12 modules, only the first 9 are
     * added.
     */
    private void getPic() {
        for (int i = 0; i < commonImageChoose.getPublishModules().size(); i++) {
            MomentModule.DatasBean.ContentsBean contentsBean = new MomentModule.DatasBean.ContentsBean();
            contentsBean.setImageUrl(commonImageChoose.getPublishModules().get(i).getImageUrl());
            contentsBean.setType(0);  //表示图片
            if (publishBeans.size() < MAX_NUM) {
                publishBeans.add(contentsBean);
            }
        }
    }

    private void requestLocationPermission() {
        permissionsBuilder = new YXTPermissionsBuilder.Builder(this)
                .setOnGrantedListener(new OnPermissionsGrantedListener() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> listPermission) {
                        Log.e(TAG, "requestLocationPermission----onPermissionsGranted:" + requestCode);
                        getPos();
                    }
                })
                .setOnDeniedAgainListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .isNeedClose4PositiveNeverAskAgain(true)
                .setRequestCode(READ_LOCATION)
                .build();
        // getPos runs only from the granted callback, so the map never opens without fine location
        // permission.
        permissionsBuilder.requestPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void getPos() {
        // When a place was already chosen, the map opens at its saved coordinates and address and
        // updates that same bean. Otherwise a new bean is created only once the user selects a
        // place.
        if (mapDetailsBean != null) {
            Location location = new Location("123");
            // Coordinates are stored as strings from String.valueOf(double) and parsed back here.
            location.setLongitude(Float.valueOf(mapDetailsBean.getLongitude()));
            location.setLatitude(Float.valueOf(mapDetailsBean.getLatitude()));
            MapHelper.getIns().gotosetKnownLocate(instance, location, mapDetailsBean.getAddress(), "", getString(R.string.common_mylocation), 500, true, new OnSelectedPoiListener() {
                @Override
                public void selectedPoiCallback(Location location, PoiItem item) {
                    // A null item means no place was selected, so the current location is kept
                    // unchanged.
                    if (item != null) {
                        mapDetailsBean.setAddress(item.getTitle());
                        mapDetailsBean.setLatitude(String.valueOf(item.getLatLonPoint().getLatitude()));
                        mapDetailsBean.setLongitude(String.valueOf(item.getLatLonPoint().getLongitude()));
                        tvMomentPosition.setText(mapDetailsBean.getAddress());
                        img_position.setImageResource(R.drawable.img_moment_publish_pos_close);
                        Log.e(TAG, "gotosetKnownLocate---------address:" + item.getTitle() + "Location:" + location.toString());
                    }
                }
            });
        } else {
            MapHelper.getIns().gotosetLocate(instance, null, "", getString(R.string.common_mylocation), 500, true, new OnSelectedPoiListener() {
                @Override
                public void selectedPoiCallback(Location location, PoiItem item) {
                    if (item != null) {
                        mapDetailsBean = new MomentModule.DatasBean.MapDetailsBean();
                        mapDetailsBean.setAddress(item.getTitle());
                        mapDetailsBean.setLatitude(String.valueOf(item.getLatLonPoint().getLatitude()));
                        mapDetailsBean.setLongitude(String.valueOf(item.getLatLonPoint().getLongitude()));
                        tvMomentPosition.setText(mapDetailsBean.getAddress());
                        img_position.setImageResource(R.drawable.img_moment_publish_pos_close);
                        Log.e(TAG, "gotosetLocate---------address:" + item.getTitle() + "Location:" + location.toString());
                    }
                }
            });
        }
    }

    public void createMoment() {
        // Publishing is silently ignored while a chosen video has not finished uploading.
        // onVideoEvent sets isCurrentVideo, and only uploadSuccess sets isVideoUploaded.
        if (isCurrentVideo && !isVideoUploaded) {
            return;
        }

        MomentLogUtils.logActivityInfoUp(MomentLogEnum.MOMENT_PUBLISH);
        Map<String, String> headers = new HashMap<>();
        headers.put("Source", MomentConstantsData.Source);
        headers.put("Token", MomentConstantsData.MOMENT_TOKEN);

        final Map<String, Object> map = new HashMap<>();
        map.put("title", etMomentPublishContent.getText().toString());
        if (mapDetailsBean != null) {
            map.put("mapDetails", mapDetailsBean);
        }

        // The post type follows the content. A video gives type 1, with the video entry added to
        // contents. Pictures alone give type 0, with one contents entry per picture. With neither,
        // only the text (and location) is sent as type 2, with no contents.
        if (!TextUtils.isEmpty(videoUrl)) {
            // The cover's published URL goes in imageUrl and the uploaded video address goes in
            // fileUrl.
            MomentModule.DatasBean.ContentsBean contentsBean = new MomentModule.DatasBean.ContentsBean();
            contentsBean.setImageUrl(publishVideoBg);
            contentsBean.setType(1);
            contentsBean.setFileUrl(videoUrl);
            List<MomentModule.DatasBean.ContentsBean> videoBeans = new ArrayList<>(publishBeans);
            videoBeans.add(contentsBean);
            map.put("type", 1); //文本(0)，视频(1)，文本加链接(2)
            map.put("contents", videoBeans);
        } else {
            if (publishBeans.isEmpty()) {
                map.put("type", 2); //文本(0)，视频(1)，文本加链接(2)
            } else {
                map.put("type", 0); //文本(0)，视频(1)，文本加链接(2)
                map.put("contents", publishBeans);
            }
        }
        HttpUtil.postAndHeadersEntity("", MomentConstantsData.URL_MOMENT_API + "sk/moments/create", headers, map, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String statusText, Throwable exception) {
                super.onFailure(statusCode, headers, statusText, exception);

                Log.e(TAG, "createMoment--onFailure-statusCode:responseString--: " + statusCode + ":" + statusText + "-----" + map.toString());
                Toast.makeText(instance, JsonObjectUtils.getErrorMessage(statusText),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo httpInfo, String responseString) {
                super.onSuccess(statusCode, httpInfo, responseString);
                Log.e(TAG, "createMoment--onSuccess-statusCode:responseString--: " + statusCode + ":" + responseString);
                // Only 201 closes the screen. Any other status passed to onSuccess leaves the page
                // open with the button still active.
                if (statusCode == 201) {
                    // The button is disabled before finish() so a second tap cannot post the same
                    // moment again while the activity is closing.
                    setToolbarRightTextViewColor(R.color.community_color_unselected);
                    setToolbarRightTextViewListener(null);
                    // Other screens listen for these plain string events: one refreshes the moment
                    // list and one closes the list screen.
                    EventBus.getDefault().post("MOMENT_EVENT_INDEX_REFRESH_DATA");
                    EventBus.getDefault().post("MOMENT_EVENT_LIST_FINISH");
                    finish();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }


    @Override
    public void showMomentBg(String userBackImg) {

    }

    @Override
    public void showMomentMsgCount(int msgTotal, String avatar) {

    }

    @Override
    public void deleteMoMents(MomentModule.DatasBean item) {

    }

    @Override
    public void praise(MomentModule.DatasBean.PraiseUsersBean praiseModules) {

    }

    @Override
    public void uploadSuccess(CommunityUploadModule communityUploadModule) {
        if (!isCurrentVideo) {
            return;
        }
        // The playable address is the domain followed directly by the key, for example "d/" +
        // "v.mp4" gives "d/v.mp4".
        videoUrl = communityUploadModule.getFileDomain() + communityUploadModule.getFileKey();
        // The button state is refreshed before the flags are set, because showPublishBtn only
        // checks videoUrl.
        showPublishBtn();
        isVideoUploaded = true;
        isCurrentVideo = true;
    }

    @Override
    public void uploadImageSuccess(List<UploadModule> uploadModules) {
        // Only the first upload's publish URL is used as the cover, so the list must hold at least
        // one entry.
        publishVideoBg = uploadModules.get(0).getPublishUrl();
        isVideoBgUploaded = true;
    }

    @Override
    public void addComment(MomentModule.DatasBean.CommentUsersBean comment) {

    }

    @Override
    public void deleteComment(MomentModule.DatasBean.CommentUsersBean commentUsersBean) {

    }

    @Override
    public void showUserInfo(MomentUser momentUser) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe
    public void onVideoEvent(Object object) {
        // The subscriber takes any posted Object and acts only on a FirstEvent whose message is
        // "publishMoment".
        if (object instanceof FirstEvent) {
            FirstEvent event = (FirstEvent) object;
            if ("publishMoment".equals(event.getMsg())) {
                localVideoBg = event.getThum();
                // setVideoBgImage reads the cover's width and height through this value, so it
                // holds the same thumbnail path.
                videoOrginalSize = event.getThum();
                String videoFile = event.getVideoFile();
                String length = event.getTimes();
                Log.w("onVideoEvent:" + localVideoBg + "videoLength:" + length);
                // If the event carries no thumbnail, a frame is taken from the video file and
                // saved as the cover.
                if (TextUtils.isEmpty(localVideoBg)) {
                    localVideoBg = MomentUtil.bitmap2File(MomentUtil.getVideoThumb(videoFile));
                }
                // If the event carries no duration, it is read from the video file itself.
                if (TextUtils.isEmpty(length)) {
                    length = ToolsUtil.getPlayTime(videoFile);
                }
                Log.e(TAG, "视频封面宽度:" + MomentUtil.getLocalPicWidth(localVideoBg) + ">>>> 视频封面高度:" + MomentUtil.getLocalPicHeight(localVideoBg));

                videoLength = Integer.parseInt(length);
                // Only videos from 5000 to 15000 in length are accepted
                if (videoLength < 5000 || videoLength > 15000) {
                    Toast.makeText(instance, getResources().getString(R.string.video_length_limit), Toast.LENGTH_SHORT).show();
                } else {
                    // The order here matters. The grid switches to video mode (show type 2) and
                    // the video panel replaces the picture grid. Then the cover is uploaded as an
                    // image and the video is uploaded. Finally the picker is cleared so no
                    // pictures are published along with the video.
                    isUpload = true;
                    isCurrentVideo = true;
                    publishBeans.clear();
                    commonImageChoose.setShowType(2);
                    relVideo.setVisibility(View.VISIBLE);
                    gvMomentImg.setVisibility(View.GONE);
                    tvVideoTime.setText(MomentUtil.getTime(length));
                    if (!TextUtils.isEmpty(localVideoBg)) {
                        setVideoBgImage();

                    }
                    UploadModule uploadModule = new UploadModule();
                    uploadModule.setFilePath(localVideoBg);
                    List<UploadModule> lstImg = new ArrayList<>();
                    lstImg.add(uploadModule);
                    // The cover upload result arrives in uploadImageSuccess; the video upload
                    // result arrives in uploadSuccess.
                    momentCommonPresenter.uploadMomentImage("moment", "image", lstImg);
                    momentCommonPresenter.uploadRecordAndVideo(videoFile, false);
                    commonImageChoose.clearAll();
                }

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
