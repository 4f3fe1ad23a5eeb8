package com.ixranix.community.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ixranix.community.R;
import com.ixranix.community.common.CommonImageVideoChoose;
import com.ixranix.community.common.CommunityBottomView;
import com.ixranix.community.common.CommunityConstantsData;
import com.ixranix.community.entity.CommonImageModule;
import com.ixranix.community.entity.CommunityCommonPlate;
import com.ixranix.community.entity.CommunityExpert;
import com.ixranix.community.entity.CommunityExpertFiled;
import com.ixranix.community.entity.CommunityTopic;
import com.ixranix.community.entity.CommunityUploadModule;
import com.ixranix.community.entity.EditStateInfoBean;
import com.ixranix.community.entity.LocalImageSizeBean;
import com.ixranix.community.entity.PostModule;
import com.ixranix.community.entity.UploadModule;
import com.ixranix.community.event.GetPlateDataEvent;
import com.ixranix.community.event.PlateEvent;
import com.ixranix.community.event.ReLoadWebView;
import com.ixranix.community.event.ResetPlateEvent;
import com.ixranix.community.iView.ICommunityCommonPresent;
import com.ixranix.community.presenter.CommunityCommonPresent;
import com.ixranix.community.utils.CommunityLogEnum;
import com.ixranix.community.utils.CommunityLogUtils;
import com.ixranix.community.utils.CommunityUtils;
import com.ixranix.community.utils.UILImageLoader;
import com.ixranix.community.utils.Utils;
import com.ixranix.community.utils.Utils_Dialog;
import com.ixranix.community.utils.Utils_String;
import com.ixranix.justmoment.widget.DragGridView;
import com.zalterix.sdk.ksyun.FirstEvent;
import com.zalterix.sdk.ksyun.ToolsUtil;
import com.zalterix.sdk.logger.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Screen for writing a text-and-picture post (type 3) or a short-video post (type 4), either new
 * or edited from an existing post. A video and a picture grid are never shown together: choosing
 * one hides or clears the other.
 */
public class CommunityPublishWordAndPicActivity extends BaseActivity implements ICommunityCommonPresent, CommunityBottomView.BottomViewCallBack {

    public NBSTraceUnit _nbs_trace;
    private CommunityTopic.DatasBean communityTopic;
    /**
     * Starts as an empty bean so the catalog reads in onClick and publishSuc have an object before
     * any plate is chosen.
     */
    private CommunityCommonPlate.DatasBean communityPlate = new CommunityCommonPlate.DatasBean();
    private CommunityCommonPresent communityCommonPresent;
    private List<CommonImageModule> commonImageModules;
    private CommunityBottomView communityBottomView;
    private CommunityPublishWordAndPicActivity instance;
    private EditText etContent;
    private DragGridView gvCommunityImg;
    private boolean isFromEdit = false;
    private PostModule postModule;
    private boolean isUpload = false;
    private RelativeLayout relVideo;
    private TextView tvVideoTime;
    private ImageView imgVideoBg;
    private String videoUrl;
    private String localVideoBg;
    private String publishVideoBg;
    private boolean isVideoUploaded = false;
    private boolean isVideoBgUploaded = false;
    private String videoOrginalSize;
    private int videoLength = 0;
    private int type;//帖子类型 3图文，4视频
    private ScrollView scrollView;
    private static final String TAG = CommunityPublishWordAndPicActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_publish_word_pic);
        instance = this;
        // EventBus throws if the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        CommunityUtils.getBbsConfig();
        initView();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.ACCESS_COMMUNITY_PUBLISH_POST);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        showToolbarLeftIcon();
        setToolbarLeftIcon(R.drawable.skin_nav_back_icon);
        setToolbarLeftIconListener(this);
        setToolbarTitle(getString(R.string.community_question_deploy));
        showToolbarRightTextView();
        setToolbarRightTextString(this.getString(R.string.common_publish));
        setToolbarRightTextViewColor(R.color.community_color_unselected);
        etContent = findViewById(R.id.et_post_content);
        gvCommunityImg = findViewById(R.id.gv_community);
        communityBottomView = findViewById(R.id.community_bottom);
        relVideo = findViewById(R.id.rel_post_video);
        tvVideoTime = findViewById(R.id.post_video_time);
        imgVideoBg = findViewById(R.id.post_video_bg);
        scrollView = findViewById(R.id.post_scrollview);

        communityBottomView.setFrom(0);

        // Touching the text field collapses the bottom panel. Returning false lets the field still
        // take focus and place the cursor.
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_post_content) {
                    communityBottomView.resetLayout();
                }
                return false;
            }
        });

            findViewById(R.id.post_video_delete).setOnClickListener(CommunityPublishWordAndPicActivity.this);
            findViewById(R.id.post_video_modify_bg).setOnClickListener(CommunityPublishWordAndPicActivity.this);
        // Touching anywhere in the scroll area brings up the keyboard for the text field.
        // Returning false leaves scrolling to work as usual.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CommunityUtils.showSoftInputFromWindow(etContent);
                return false;
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter uses the trimmed length. Anything over 4000 characters is flagged as
                // too long.
                int len = s.toString().trim().length();
                communityBottomView.setPostContentCount(len > 4000, len);

            }

            @Override
            public void afterTextChanged(Editable s) {
                communityBottomView.isShowContentCount(!(etContent.getText().toString().trim().length() <= 0));
                showPublishBtn();
            }
        });

        etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                communityBottomView.isShowContentCount(hasFocus);
            }
        });
    }

    private void initData() {
        commonImageModules = new ArrayList<>();
        // A plate passed in from the web page replaces the empty default plate.
        if (getIntent().getSerializableExtra("KEY_PLATE_H5") != null) {
            communityPlate = (CommunityCommonPlate.DatasBean) getIntent().getSerializableExtra("KEY_PLATE_H5");
        }

        if (communityPlate != null && !TextUtils.isEmpty(communityPlate.getCatalogId())) {
            communityBottomView.setPlateBean(communityPlate);
        }

        if (communityPlate != null && !TextUtils.isEmpty(communityPlate.getTopic())) {
            // A preset topic is wrapped in '#' and the cursor is moved to the end.
            etContent.setText("#" + communityPlate.getTopic() + "#");
            if (!Utils.isEmpty(etContent.getText())) {
                etContent.setSelection(etContent.getText().length());
            }
        }
        communityCommonPresent = new CommunityCommonPresent(this, instance);
        /**
         * 板块
         */
        communityBottomView.isShowPlate(CommunityConstantsData.ISENABLECATLOG);
        /**
         * 专家开关
         */
        communityBottomView.isShowExpers(false);
        /**
         * 图片开关
         */
        communityBottomView.isShowPic(true);
        /**
         * 悬赏开关
         */
        communityBottomView.isShowRewards(false);
        /**
         * 话题开关
         */
        communityBottomView.isShowTopic(true);
        /**
         * 设置开关
         */
        communityBottomView.isShowSetting(true);

        communityBottomView.setBottomViewCallBack(this);
        communityBottomView.setPicRecycleViewAndData(gvCommunityImg);


        //设置发提问
        communityBottomView.setShowType(0);

        //设置是否支持匿名
        communityBottomView.isSupportAnonymousPublish(false);

        //支持视频
        communityBottomView.isHasVideo(true);


        if (getIntent().getSerializableExtra("KEY_EDIT_MODULE") != null) {
            isFromEdit = true;
            communityBottomView.setEdit(true);
            postModule = (PostModule) getIntent().getSerializableExtra("KEY_EDIT_MODULE");
            // When editing, the plate is rebuilt from the post's catalog only if catalogs are
            // enabled.
            if (CommunityConstantsData.ISENABLECATLOG) {
                communityPlate = new CommunityCommonPlate.DatasBean();
                communityPlate.setCatalogName(postModule.getCatalogName());
                communityPlate.setCatalogId(postModule.getCatalogId());
                communityBottomView.setPlateBean(communityPlate);
            }
            type = postModule.getType();
            if (type == 4) {
                communityBottomView.setShowType(2);
                relVideo.setVisibility(View.VISIBLE);
                videoUrl = postModule.getLinkUrl();
                publishVideoBg = postModule.getImageUrl();
                videoLength = postModule.getVidelLength();
                tvVideoTime.setText(CommunityUtils.getTime("" + videoLength));
                UILImageLoader iLoader = new UILImageLoader();
                iLoader.displayImageView(instance, publishVideoBg, imgVideoBg, R.drawable.img_community_default);
            }else {
                communityBottomView.setShowType(1);//发图文
            }

            etContent.setText(postModule.getContent());
            etContent.setSelection(etContent.getText().toString().length());
            communityBottomView.setIsAllowShare(postModule.getShareSetting());
            communityBottomView.setIsAnonyMous(postModule.getIsAnonymous());

            /**
             * 给编辑带出图片
             */
            List<LocalImageSizeBean> localImageSizeBeans = new ArrayList<>();
            if (!TextUtils.isEmpty(postModule.getImageUrl())) {
                // Image URLs and sizes are parallel ';'-separated lists, and each size has the
                // form "width:height". For example, "a.jpg;b.jpg" with "640:480;1080:1920" gives
                // two images sized 640x480 and 1080x1920. An empty width or height part leaves
                // that value unset. A non-numeric part makes Integer.parseInt throw
                // NumberFormatException.
                String[] imgUrls = postModule.getImageUrl().split("[;]");
                String[] imgSizes = postModule.getImageSize().split(";");
                if (imgUrls.length == imgSizes.length) {
                    for (int i = 0; i < imgSizes.length; i++) {
                        String imgSize = imgSizes[i];
                        String[] imageWidthAndHeight = imgSize.split(":");
                        if (imageWidthAndHeight.length == 2) {
                            LocalImageSizeBean localImageSizeBean = new LocalImageSizeBean();
                            if (!TextUtils.isEmpty(imageWidthAndHeight[0])) {
                                localImageSizeBean.setWidth(Integer.parseInt(imageWidthAndHeight[0]));
                            }
                            if (!TextUtils.isEmpty(imageWidthAndHeight[1])) {
                                localImageSizeBean.setHeight(Integer.parseInt(imageWidthAndHeight[1]));
                            }
                            localImageSizeBeans.add(localImageSizeBean);
                        }

                    }
                }
                for (int i = 0; i < imgUrls.length; i++) {

                    CommonImageModule commonImageModule = new CommonImageModule();
                    commonImageModule.setImageUrl(imgUrls[i]);
                    // Sizes are attached only when every size entry split into exactly two parts.
                    // If one entry lacks a ':', no image gets a size.
                    if (localImageSizeBeans.size() == imgUrls.length) {
                        commonImageModule.setLocalImageSizeBean(localImageSizeBeans.get(i));
                    }
                    commonImageModules.add(commonImageModule);
                }
                // In a video post the image URL is the cover, so it is not placed in the picture
                // grid.
                if (postModule.getType() != 4) {
                    communityBottomView.setPublishImages(commonImageModules);
                }
            }

        }
        /**
         * 视频选择回调
         */
        communityBottomView.getCommonImageChoose().setChooseVideoCallBack(new CommonImageVideoChoose.chooseVideoBgCallBack() {
            @Override
            public void getVideoBg(CommonImageModule localPath, CommonImageModule netPath) {
                    publishVideoBg = netPath.getImageUrl();
                    localVideoBg = localPath.getImageUrl();
                if (!TextUtils.isEmpty(localVideoBg)) {
                    setVideoBgImage();
                }
            }

                // Picking pictures drops the chosen video and shows the grid again.
                @Override
                public void isChoosePic() {
                    videoUrl = "";
                    localVideoBg = "";
                    publishVideoBg = "";
                    isVideoUploaded = false;
                    isUpload = false;
                    relVideo.setVisibility(View.GONE);
                    gvCommunityImg.setVisibility(View.VISIBLE);
                }

                @Override
                public void gridViewTouchCallBack() {
                    // Keeps the ScrollView from taking over touch moves while a grid item is being
                    // dragged.
                    scrollView.requestDisallowInterceptTouchEvent(true);

                }

                @Override
                public void deleteCallBack() {

                }

        });
    }

    /**
     * 根据图片宽高展示封面
     */
    private void setVideoBgImage() {
        // The picture at videoOrginalSize (the thumbnail path from FirstEvent) decides the layout.
        // When width is at least height, the cover box is full width and 187dp high; otherwise it
        // is 163x219dp. At a density of 3.0 these are 561px high, or 489x657px. Both boxes get a
        // 24dp top margin and a 14dp bottom margin and are placed below the text field.
        if (CommunityUtils.getLocalPicWidth(videoOrginalSize) >= CommunityUtils.getLocalPicHeight(videoOrginalSize)) {
            //第一种模式（图片默认样式）


            RelativeLayout.LayoutParams llParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (CommunityUtils.getScreenDensity(instance) * 187));
            relVideo.setLayoutParams(llParams);
            // The margins are set on the same params object already passed to relVideo, so they
            // take effect on its next layout pass.
            llParams.topMargin = (int) (CommunityUtils.getScreenDensity(instance) * 24);
            llParams.bottomMargin = (int) (CommunityUtils.getScreenDensity(instance) * 14);
            llParams.addRule(RelativeLayout.BELOW, R.id.et_post_content);
            /**
             * 加载本地路径
             */
            UILImageLoader iLoader = new UILImageLoader();
            iLoader.loadLocalImage(instance, localVideoBg, imgVideoBg);


        } else {
            Log.e(TAG, "这个是长图");
            //长图模式
            RelativeLayout.LayoutParams llParams = new RelativeLayout.LayoutParams((int) (CommunityUtils.getScreenDensity(instance) * 163), (int) (CommunityUtils.getScreenDensity(instance) * 219));
            relVideo.setLayoutParams(llParams);
            llParams.topMargin = (int) (CommunityUtils.getScreenDensity(instance) * 24);
            llParams.bottomMargin = (int) (CommunityUtils.getScreenDensity(instance) * 14);
            llParams.addRule(RelativeLayout.BELOW, R.id.et_post_content);
            /**
             * 加载本地路径
             */
            UILImageLoader iLoader = new UILImageLoader();
            iLoader.loadLocalImage(instance, localVideoBg, imgVideoBg);

        }

        /**
         * 加载本地路径
         */
        UILImageLoader iLoader = new UILImageLoader();
        iLoader.loadLocalImage(instance, localVideoBg, imgVideoBg);

    }

    /**
     * Both subscribers take Object, so EventBus delivers every posted event to each of them. Each
     * one filters by instanceof.
     */
    @Subscribe
    public void resetEvent(Object object) {
        if (object instanceof ResetPlateEvent) {
            communityPlate = new CommunityCommonPlate.DatasBean();
            if (!CommunityConstantsData.ISENABLECATLOG) {
                communityPlate.setCatalogId(CommunityConstantsData.DEFAULT_PLATE);
            }
            communityBottomView.setPlateBean(communityPlate);
            communityBottomView.isShowPlate(CommunityConstantsData.ISENABLECATLOG);
        } else if (object instanceof GetPlateDataEvent) {
            GetPlateDataEvent getPlateDataEvent = (GetPlateDataEvent) object;
            JSONObject response = getPlateDataEvent.getResponse();
            int type = getPlateDataEvent.getType();
            if (response != null) {
                EditStateInfoBean stateInfoBean;
                // A plate-data response is ignored when no catalog id is known from either the
                // edited post or the current plate. Type 3 responses are the exception: they
                // continue with an empty catalog id.
                if (postModule == null || postModule.getCatalogId() == null) {
                    if (communityPlate == null || communityPlate.getCatalogId() == null) {
                        if (type != 3) {
                            return;
                        }
                    }
                }
                String catalogId;
                // The catalog id is taken from the edited post first, then from the current plate,
                // and is "" when neither has one.
                if (isFromEdit && postModule != null && postModule.getCatalogId() != null) {
                    catalogId = postModule.getCatalogId();
                } else if (communityPlate != null && communityPlate.getCatalogId() != null) {
                    catalogId = communityPlate.getCatalogId();
                } else {
                    catalogId = "";
                }

                if (type == 2) {
                    stateInfoBean = CommunityUtils.getStateType2Info(response, catalogId);
                } else {
                    stateInfoBean = CommunityUtils.getStateInfo(response, catalogId);
                }

                // The no-permission dialog does not stop processing; the plate state below is
                // still updated.
                if (!stateInfoBean.isCanPublish()) {
                    Utils_Dialog.showSingleBtnDialog(instance, R.string.common_msg_iknow, R.string.community_all_section_no_permission);
                }


                // When the response does not confirm the plate, the plate is replaced with an
                // empty one and its name is cleared. With catalogs enabled, the next publish tap
                // then asks the user to choose a plate.
                if (!stateInfoBean.isCheckData()) {
                    communityPlate = new CommunityCommonPlate.DatasBean();
                    if (communityBottomView != null) {
                        communityBottomView.setPlateName("");
                    }
                } else {
                    if (communityBottomView != null) {
                        communityBottomView.isSupportAnonymousPublish(stateInfoBean.isAnonymousPost());
                        if (stateInfoBean.isAnonymousPost() && isFromEdit && postModule != null) {
                            communityBottomView.setIsAnonyMous(postModule.getIsAnonymous());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        if (view.getId() == R.id.ll_left_view) {
            goBack();
        } else if (view.getId() == R.id.right_textview) {
            CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.COMMUNITY_PUBLISH_POST);
            // With catalogs enabled, a plate must be chosen before publishing.
            if (CommunityConstantsData.ISENABLECATLOG) {
                if (Utils_String.isEmpty(communityPlate.getCatalogName())) {
                    Toast.makeText(instance, getString(R.string.community_deploy_pl_chooseBK_1), Toast.LENGTH_SHORT).show();
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
            }
            String content = etContent.getText().toString().trim();

            // isFastClick filters repeated taps so a post is not sent twice.
            if (!CommunityUtils.isFastClick()) {
                publishPost(content);
            }
        } else if (view.getId() == R.id.post_video_delete) {
            // Deleting the video resets every video field and upload flag. Without this, the next
            // publish would go through the upload path or send the old URL.
            videoUrl = "";
            localVideoBg = "";
            publishVideoBg = "";
            isVideoUploaded = false;
            videoLength = 0;
            relVideo.setVisibility(View.GONE);
            communityBottomView.setShowType(0);
            isUpload = false;
            isVideoUploaded = false;
            isVideoBgUploaded = false;

        } else if (view.getId() == R.id.post_video_modify_bg) {
            communityBottomView.getCommonImageChoose().choosePic(true);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void publishPost(String content) {
        // The post type is recomputed on every publish from whether videoUrl is set. This
        // overrides the type read from an edited post, so deleting the video of a type 4 post
        // publishes it as type 3.
        if (!TextUtils.isEmpty(videoUrl)) {
            CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.COMMUNITY_PUBLISH_SHORT_VIDEO);
            type = 4;
        } else {
            type = 3;//3：普通图文，4：视频
        }
        String selectedImages = "";
        String imageSize = "";
        // A video post sends its cover URL in the image field and an empty size string. A picture
        // post sends the joined image list and their local sizes.
        if (type == 4) {
            selectedImages = publishVideoBg;
        } else {
            selectedImages = communityBottomView.getPublishImages();
        }
        if (type != 4) {
            imageSize = communityBottomView.getLocalSizeList();
        }

        Log.e("设置图片的宽高list：" + imageSize);
        // A video post whose videoLength is below 5000 is refused with a toast before any upload
        // state is checked. Edited video posts take videoLength from the post, so this check
        // applies to them too.
        if (type == 4 && videoLength < 5000) {
            Toast.makeText(instance, getString(R.string.common_videocuttoshort), Toast.LENGTH_SHORT).show();
            return;
        }
        // isUpload is set only by a new video from FirstEvent. In that case nothing is sent until
        // both the video upload and the cover upload have reported success. A tap before then
        // returns silently without a toast, and the user has to tap again.
        if (isUpload) {
            if (isVideoUploaded && isVideoBgUploaded) {
                if (isFromEdit) {
                    CommunityLogEnum communityPublishEditPost = CommunityLogEnum.COMMUNITY_PUBLISH_EDIT_POST;
                    // setAttribute writes to the shared enum constant, so the post id stays
                    // attached to it until the next call sets it again.
                    communityPublishEditPost.setAttribute(postModule.getId());
                    CommunityLogUtils.logActivityInfoUp(communityPublishEditPost);
                    communityCommonPresent.editPost(postModule.getId(), communityPlate.getCatalogId(),
                            type, content, "", selectedImages, imageSize, communityBottomView.getIsAllowShare(), communityBottomView.getIsAnonyMous(), videoUrl, "", videoLength);
                } else {
                    CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.ACCESS_COMMUNITY_PUBLISH_POST);
                    communityCommonPresent.publishPost(communityPlate.getCatalogId(), type, content,
                            selectedImages, imageSize, videoUrl, communityBottomView.getIsAllowShare(), "", communityBottomView.getIsAnonyMous(), videoLength);
                }
            }
        } else {
            if (isFromEdit) {
                CommunityLogEnum communityPublishEditPost = CommunityLogEnum.COMMUNITY_PUBLISH_EDIT_POST;
                communityPublishEditPost.setAttribute(postModule.getId());
                CommunityLogUtils.logActivityInfoUp(communityPublishEditPost);
                communityCommonPresent.editPost(postModule.getId(), communityPlate.getCatalogId(), type, content,
                        "", selectedImages, imageSize, communityBottomView.getIsAllowShare(), communityBottomView.getIsAnonyMous(), videoUrl, "", videoLength);
            } else {
                CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.ACCESS_COMMUNITY_PUBLISH_POST);
                communityCommonPresent.publishPost(communityPlate.getCatalogId(), type,
                        content, selectedImages, imageSize, videoUrl, communityBottomView.getIsAllowShare(), "", communityBottomView.getIsAnonyMous(), videoLength);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // super.onKeyDown is never called, so only goBack handles the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return false;
    }

    private void goBack() {
        // Leaving asks for confirmation whenever there is text, pictures or a video. Otherwise the
        // screen closes at once.
        boolean hasPics = !Utils_String.isEmpty(communityBottomView.getPublishImages()) && !communityBottomView.getPublishImages().isEmpty();
        boolean hasVideo = !TextUtils.isEmpty(videoUrl);
        if (!Utils_String.isEmpty(etContent.getText().toString()) || hasPics || hasVideo) {

            Utils_Dialog.showCommonDialog(instance, R.string.common_ok, R.string.common_cancel, R.string.common_exit);
        } else {
            finish();
        }
    }

    /**
     * Publishing is possible only when the trimmed text is 5 to 4000 characters long. Outside that
     * range the click listener is removed, so taps on the right text do nothing.
     */
    private void showPublishBtn() {
        if (Utils_String.isEmpty(etContent.getText().toString().trim()) || etContent.getText().toString().trim().length() < 5
                || etContent.getText().toString().trim().length() > 4000) {
            setToolbarRightTextViewColor(R.color.community_color_unselected);
            setToolbarRightTextViewListener(null);
        } else {
            setToolbarRightTextViewSelectedColor(R.color.skin_nav_normal_color);
            setToolbarRightTextViewListener(this);
        }
    }


    @Override
    public void getHotExpertList(List<CommunityExpert.DatasBean> result) {

    }

    @Override
    public void getHotExpertFiledList(List<CommunityExpertFiled.DatasBean> datasBeans) {

    }

    @Override
    public void getPlateList(List<CommunityCommonPlate.DatasBean> datasBeans) {

    }


    @Override
    public void publishSuc() {
        // Nothing happens on success unless the plate has a catalog id; the screen then stays
        // open. An edit asks the web view to reload. A new post opens the plate page, but only
        // when catalogs are enabled.
        if (!TextUtils.isEmpty(communityPlate.getCatalogId())) {
            setToolbarRightTextViewColor(R.color.community_color_unselected);
            setToolbarRightTextViewListener(null);
            if (isFromEdit) {
                EventBus.getDefault().post(new ReLoadWebView("reload"));
            } else {
                if (CommunityConstantsData.ISENABLECATLOG) {
                    String formatUrl = CommunityUtils.formatUrl(instance, true, communityPlate.getCatalogId(), communityPlate.getCatalogName());
                    startActivity(new Intent(instance, CommunityWebViewActivity.class).putExtra("COMMUNITY_WEBVIEW_URL", formatUrl));
                    communityBottomView.clearAllPic();
                }
            }
            finish();
        }
    }

    @Override
    public void uploadSuccess(CommunityUploadModule communityUploadModule) {
        // The domain and key are joined with no separator added between them.
        videoUrl = communityUploadModule.getFileDomain() + communityUploadModule.getFileKey();
        isVideoUploaded = true;
    }

    @Override
    public void uploadImageSuccess(List<UploadModule> uploadModules) {
        // Only the first upload result is used, because a single cover file is uploaded.
        publishVideoBg = uploadModules.get(0).getPublishUrl();
        isVideoBgUploaded = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // This clears every sticky event on the default bus, not only the ones this screen used.
        EventBus.getDefault().removeAllStickyEvents();

        communityBottomView.unRegisterEventBus();

    }

    @Override
    public void setTopics(CommunityTopic.DatasBean communityTopic) {
        this.communityTopic = communityTopic;
        if (communityTopic != null) {
            // A chosen topic is appended to the existing text, wrapped in '#'.
            etContent.setText(etContent.getText() + "#" + this.communityTopic.getTitle() + "#");
            etContent.setSelection(etContent.getText().length());
        }
    }

    @Override
    public void setPlate(CommunityCommonPlate.DatasBean communityPlate) {
        this.communityPlate = communityPlate;
    }

    @Override
    public void setExperts(CommunityExpert.DatasBean datasBean) {

    }

    @Override
    public void bottomDesClick() {

    }

    /**
     * 接收视频地址
     */
    @Subscribe
    public void onVideoEvent(Object object) {

        if (object instanceof FirstEvent) {
            FirstEvent firstEvent = (FirstEvent) object;
            if ("publishPost".equals(firstEvent.getMsg())) {
                isUpload = true;
                communityBottomView.setShowType(2);
                relVideo.setVisibility(View.VISIBLE);
                gvCommunityImg.setVisibility(View.GONE);
                // The thumbnail path serves both as the local cover and as the picture whose width
                // and height choose the cover layout.
                localVideoBg = firstEvent.getThum();
                videoOrginalSize = firstEvent.getThum();
                String videoFile = firstEvent.getVideoFile();
                String times = firstEvent.getTimes();
                Log.w("onVideoEvent:" + localVideoBg + "videoLength:" + times);
                /**
                 * 视频封面为空，或者视频时间为空
                 */
                if (TextUtils.isEmpty(localVideoBg)) {
                    Bitmap videoThumb = CommunityUtils.getVideoThumb(videoFile);
                    localVideoBg = CommunityUtils.bitmap2File(videoThumb);
                }
                if (TextUtils.isEmpty(times)) {
                    times = ToolsUtil.getPlayTime(videoFile);
                }

                // parseInt throws NumberFormatException if times is not a plain integer.
                videoLength = Integer.parseInt(times);
                tvVideoTime.setText(CommunityUtils.getTime(times));
                if (!TextUtils.isEmpty(localVideoBg)) {
                    setVideoBgImage();
                }
                UploadModule uploadModule = new UploadModule();
                uploadModule.setFilePath(localVideoBg);

                List<UploadModule> uploadModules = new ArrayList<>();
                uploadModules.add(uploadModule);
                // The cover upload and the video upload start together. Publishing waits until
                // both success callbacks have set their flags.
                communityCommonPresent.uploadImage(uploadModules);

                communityCommonPresent.uploadRecordAndVideo(videoFile, false);
                // A video replaces any chosen pictures.
                communityBottomView.clearAllPic();
            }
        } else if (object instanceof PlateEvent) {
            if (object != null) {
                CommunityCommonPlate.DatasBean communityPlate = ((PlateEvent) object).getCommunityPlate();
                this.communityPlate = communityPlate;
                if (communityBottomView != null) {
                    // An isAnonymousPost value of 1 means the plate allows anonymous posting.
                    communityBottomView.isSupportAnonymousPublish(communityPlate.getIsAnonymousPost() == 1);
                }
            }
        }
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
