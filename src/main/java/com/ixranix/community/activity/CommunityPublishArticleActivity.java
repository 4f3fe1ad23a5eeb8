package com.ixranix.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.ixranix.community.entity.CommunityTopic;
import com.ixranix.community.entity.EditStateInfoBean;
import com.ixranix.community.entity.LocalImageSizeBean;
import com.ixranix.community.entity.PostModule;
import com.ixranix.community.event.GetPlateDataEvent;
import com.ixranix.community.event.PlateEvent;
import com.ixranix.community.event.ReLoadWebView;
import com.ixranix.community.event.ResetPlateEvent;
import com.ixranix.community.iView.ICommunityArticlePresent;
import com.ixranix.community.presenter.CommunityArticlePresent;
import com.ixranix.community.utils.CommunityLogEnum;
import com.ixranix.community.utils.CommunityLogUtils;
import com.ixranix.community.utils.CommunityUtils;
import com.ixranix.community.utils.Utils;
import com.ixranix.community.utils.Utils_Dialog;
import com.ixranix.community.utils.Utils_String;
import com.ixranix.justmoment.widget.DragGridView;
import com.zalterix.sdk.logger.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;

/**
 * Screen for writing a new article or editing an existing one, selected by the "KEY_EDIT_MODULE"
 * extra. Plate, topic, image and setting choices come through the bottom view and event-bus
 * events.
 */
public class CommunityPublishArticleActivity extends BaseActivity implements ICommunityArticlePresent, CommunityBottomView.BottomViewCallBack {
    private static final String TAG = CommunityPublishArticleActivity.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;
    private EditText etArticleTitle;
    private EditText etArticleContent;
    private CommunityTopic.DatasBean communityTopic;
    private CommunityCommonPlate.DatasBean communityPlate = new CommunityCommonPlate.DatasBean();
    private CommunityArticlePresent communityArticlePresent;
    private CommunityPublishArticleActivity instance;
    private CommunityBottomView communityBottomView;
    private TextView tvAskContentCount;
    private List<CommonImageModule> commonImageModules;
    private DragGridView gvCommunityImg;
    private ScrollView scrollView;
    private boolean isFromEdit = false;
    private PostModule postModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_publish_article);
        instance = this;
        // Resizing the window for the soft keyboard keeps the bottom bar above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        CommunityUtils.getBbsConfig();
        initView();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // onResume runs again after every return to the screen. The check keeps registration
        // single, and the subscriber stays registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.ACCESS_COMMUNITY_PUBLISH_ARTICLE);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initView() {
        showToolbarLeftIcon();
        setToolbarLeftIcon(R.drawable.skin_nav_back_icon);
        setToolbarLeftIconListener(this);
        setToolbarTitle(getString(R.string.community_deploy_writeArticle));
        showToolbarRightTextView();
        setToolbarRightTextString(getString(R.string.common_publish));
        setToolbarRightTextViewColor(R.color.community_color_unselected);
        etArticleTitle = (EditText) findViewById(R.id.et_article_title);
        etArticleContent = (EditText) findViewById(R.id.et_article_content);
        communityBottomView = (CommunityBottomView) findViewById(R.id.community_bottom);
        tvAskContentCount = (TextView) findViewById(R.id.ask_title_count);
        gvCommunityImg = (DragGridView) findViewById(R.id.gv_community);
        scrollView = (ScrollView) findViewById(R.id.article_scrollview);
        communityBottomView.setFrom(2);
        etArticleTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the trimmed length and takes the skin color above 50, the same
                // upper bound used by showPublishBtn.
                int length = s.toString().trim().length();
                // The counter is shown only while the title has focus.
                tvAskContentCount.setVisibility(etArticleTitle.hasFocus() ? View.VISIBLE : View.GONE);
                if (length > 50) {
                    tvAskContentCount.setTextColor(SkinCompatResources.getColor(instance, R.color.skin_main_color));
                } else {
                    tvAskContentCount.setTextColor(getResources().getColor(R.color.color_999999));
                }
                tvAskContentCount.setText(length + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
                showPublishBtn();
            }
        });
        etArticleContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.toString().trim().length();
                // The body counter is flagged once the trimmed length exceeds 4000.
                communityBottomView.setPostContentCount(length > 4000, length);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is shown only while the body has focus.
                communityBottomView.isShowContentCount(etArticleContent.hasFocus());
                showPublishBtn();
            }
        });
        etArticleTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvAskContentCount.setVisibility(View.VISIBLE);
                } else {
                    tvAskContentCount.setVisibility(View.GONE);
                }
            }
        });
        etArticleContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                communityBottomView.isShowContentCount(hasFocus);
            }
        });
    }

    private void initData() {
        commonImageModules = new ArrayList<>();
        // The plate passed in replaces the empty default bean only when present, so communityPlate
        // starts out non-null.
        if (getIntent().getSerializableExtra("KEY_PLATE_H5") != null) {
            communityPlate = (CommunityCommonPlate.DatasBean) getIntent().getSerializableExtra("KEY_PLATE_H5");
        }
        //H5传来的plate对象不为空时候
        if (communityPlate != null && !TextUtils.isEmpty(communityPlate.getCatalogId())) {
            communityBottomView.setPlateBean(communityPlate);
        }
        communityArticlePresent = new CommunityArticlePresent(this, instance);
        communityBottomView.isShowPlate(CommunityConstantsData.ISENABLECATLOG);
        communityBottomView.isShowExpers(false);
        communityBottomView.isShowPic(true);
        communityBottomView.isShowTopic(true);
        communityBottomView.isShowRewards(false);
        communityBottomView.isShowSetting(true);
        communityBottomView.setBottomViewCallBack(this);
        communityBottomView.setPicRecycleViewAndData(gvCommunityImg);
        communityBottomView.setShowType(1);
        communityBottomView.isSupportAnonymousPublish(false);
        communityBottomView.isHasVideo(false);
        // A plate topic prefills the title as "#topic#" with the cursor at the end.
        if (null != communityPlate && !TextUtils.isEmpty(communityPlate.getTopic())) {
            etArticleTitle.setText("#" + communityPlate.getTopic() + "#");
            if (!Utils.isEmpty(etArticleTitle.getText())) {
                etArticleTitle.setSelection(etArticleTitle.getText().length());
            }
        }
        // Edit mode overrides anything prefilled from the plate extra. The title set from the
        // plate topic above is replaced by the post's content.
        if (getIntent().getSerializableExtra("KEY_EDIT_MODULE") != null) {
            isFromEdit = true;
            communityBottomView.setEdit(true);
            postModule = (PostModule) getIntent().getSerializableExtra("KEY_EDIT_MODULE");
            // With catalogs enabled, the plate is rebuilt from the post's catalog name and id,
            // replacing any plate passed in.
            if (CommunityConstantsData.ISENABLECATLOG) {
                communityPlate = new CommunityCommonPlate.DatasBean();
                communityPlate.setCatalogName(postModule.getCatalogName());
                communityPlate.setCatalogId(postModule.getCatalogId());
                communityBottomView.setPlateBean(communityPlate);
            }
            // The post's content field fills the title, and its description fills the body.
            etArticleTitle.setText(postModule.getContent());
            etArticleTitle.setSelection(etArticleTitle.getText().toString().length());
            etArticleContent.setText(postModule.getDescription());
            etArticleContent.setSelection(etArticleContent.getText().toString().length());
            communityBottomView.setIsAllowShare(postModule.getShareSetting());
            communityBottomView.setIsAnonyMous(postModule.getIsAnonymous());
            if (!TextUtils.isEmpty(postModule.getImageUrl())) {
                // The pattern "[;]" splits the same way as ";". Trailing empty entries are
                // dropped, so "a.jpg;b.jpg;" gives two URLs.
                String[] urls = postModule.getImageUrl().split("[;]");
                List<LocalImageSizeBean> localImageSizeBeans = new ArrayList<>();
                if (!TextUtils.isEmpty(postModule.getImageSize())) {
                    String[] sizes = postModule.getImageSize().split(";");
                    // Sizes are read only when there is one entry per URL, matched by position.
                    if (urls.length == sizes.length) {
                        for (String size : sizes) {
                            String[] spiltSize = size.split(":");
                            if (spiltSize.length == 2) {
                                LocalImageSizeBean localImageSizeBean = new LocalImageSizeBean();
                                if (!TextUtils.isEmpty(spiltSize[0])) {
                                    localImageSizeBean.setWidth(Integer.parseInt(spiltSize[0]));
                                }
                                if (!TextUtils.isEmpty(spiltSize[1])) {
                                    localImageSizeBean.setHeight(Integer.parseInt(spiltSize[1]));
                                }
                                localImageSizeBeans.add(localImageSizeBean);
                            }
                        }
                    }
                }
                for (int i = 0; i < urls.length; i++) {
                    CommonImageModule commonImageModule = new CommonImageModule();
                    commonImageModule.setImageUrl(urls[i]);
                    // Sizes are attached only when every size entry parsed. A single entry without
                    // exactly one ':' leaves the list shorter than the URLs, and then no image
                    // gets a size. Example: "a.jpg;b.jpg" with "100:200;300:400" gives widths 100
                    // and 300 and heights 200 and 400.
                    if (localImageSizeBeans.size() == urls.length) {
                        commonImageModule.setLocalImageSizeBean(localImageSizeBeans.get(i));
                    }
                    commonImageModules.add(commonImageModule);
                }
                communityBottomView.setPublishImages(commonImageModules);
            }
        }
        communityBottomView.getCommonImageChoose().setChooseVideoCallBack(new CommonImageVideoChoose.chooseVideoBgCallBack() {
            @Override
            public void isChoosePic() {
                showPublishBtn();
            }

            @Override
            public void getVideoBg(CommonImageModule imageModule, CommonImageModule videoModule) {

            }

            @Override
            public void deleteCallBack() {
                showPublishBtn();
            }

            @Override
            public void gridViewTouchCallBack() {
                // Stops the scroll view from taking over touch events while the image grid handles
                // a drag.
                scrollView.requestDisallowInterceptTouchEvent(true);
            }
        });

    }

    /**
     * The parameter is Object, so this subscriber receives every event posted on the default bus.
     * Only the three plate event types are handled, and all others are ignored.
     */
    @Subscribe
    public void resetEvent(Object object) {
        if (object instanceof ResetPlateEvent) {
            // With catalogs disabled, the default plate id is set. This keeps the catalog id sent
            // on publish, and checked in publishArticleSuc, non-empty.
            communityPlate = new CommunityCommonPlate.DatasBean();
            if (!CommunityConstantsData.ISENABLECATLOG) {
                communityPlate.setCatalogId(CommunityConstantsData.DEFAULT_PLATE);
            }
            communityBottomView.setPlateBean(communityPlate);
            communityBottomView.isShowPlate(CommunityConstantsData.ISENABLECATLOG);
        } else if (object instanceof PlateEvent) {
            if (object != null && communityBottomView != null) {
                PlateEvent event = (PlateEvent) object;
                if (event.getCommunityPlate() != null) {
                    communityBottomView.isSupportAnonymousPublish(event.getCommunityPlate().getIsAnonymousPost() == 1);
                }
            }
        } else if (object instanceof GetPlateDataEvent) {
            GetPlateDataEvent getPlateDataEvent = (GetPlateDataEvent) object;
            JSONObject response = getPlateDataEvent.getResponse();
            int type = getPlateDataEvent.getType();
            if (response != null) {
                // Without a catalog id from either the post being edited or the chosen plate, the
                // permission response is ignored. The exception is type 3, which is checked
                // against an empty id.
                if ((postModule == null || postModule.getCatalogId() == null) && (communityPlate == null || communityPlate.getCatalogId() == null)) {
                    //如果两个板块id都为空则不请求数据
                    if (type != 3) {
                        return;
                    }
                }
                String catalogId = "";
                // A post being edited keeps its own catalog id. Otherwise the chosen plate's id is
                // used, and it falls back to "" when neither is set.
                if (!isFromEdit || postModule == null || postModule.getCatalogId() == null) {
                    if (communityPlate != null && communityPlate.getCatalogId() != null) {
                        catalogId = communityPlate.getCatalogId();
                    }
                } else if (postModule.getCatalogId() != null) {
                    catalogId = postModule.getCatalogId();
                }
                EditStateInfoBean editStateInfoBean;
                if (type == 2) {
                    editStateInfoBean = CommunityUtils.getStateType2Info(response, catalogId);
                } else {
                    editStateInfoBean = CommunityUtils.getStateInfo(response, catalogId);
                }
                // The dialog is only informational, and processing continues after it.
                if (!editStateInfoBean.isCanPublish()) {
                    Utils_Dialog.showSingleBtnDialog(instance, R.string.common_msg_iknow, R.string.community_all_section_no_permission);
                }
                // When the response does not confirm the plate, the plate is cleared. With
                // catalogs enabled, publishing is then refused until a new plate is picked.
                if (!editStateInfoBean.isCheckData()) {
                    communityPlate = new CommunityCommonPlate.DatasBean();
                    if (communityBottomView != null) {
                        communityBottomView.setPlateName("");
                    }
                } else {
                    if (communityBottomView != null) {
                        communityBottomView.isSupportAnonymousPublish(editStateInfoBean.isAnonymousPost());
                        // A post being edited gets its stored anonymous flag back only when the
                        // plate allows anonymous posts.
                        if (editStateInfoBean.isAnonymousPost() && isFromEdit && postModule != null) {
                            communityBottomView.setIsAnonyMous(postModule.getIsAnonymous());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ll_left_view) {
            goBack();
        } else if (id == R.id.right_textview) {//发布
            if (CommunityConstantsData.ISENABLECATLOG) {
                // With catalogs enabled, a plate name is required before publishing.
                if (Utils_String.isEmpty(communityPlate.getCatalogName())) {
                    Toast.makeText(getApplication(), getString(R.string.community_deploy_pl_chooseBK_1), Toast.LENGTH_SHORT).show();
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
            }
            // The trimmed title must have at least 5 characters.
            if (etArticleTitle.getText().toString().trim().length() < 5) {
                Toast.makeText(getApplication(), getString(R.string.community_deploy_titleLength), Toast.LENGTH_SHORT).show();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The body must be non-empty here even when images are attached.
            if (TextUtils.isEmpty(etArticleContent.getText().toString().trim())) {
                Toast.makeText(getApplication(), getString(R.string.community_deploy_contentMust), Toast.LENGTH_SHORT).show();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            String title = etArticleTitle.getText().toString().trim();
            String localSizeList = communityBottomView.getLocalSizeList();
            Log.e("文章设置图片的宽高list：" + localSizeList);
            // Taps that come too soon after the previous one are dropped, so the request is not
            // sent twice.
            if (!CommunityUtils.isFastClick()) {
                if (isFromEdit) {
                    CommunityLogEnum communityPublishEditArticle = CommunityLogEnum.COMMUNITY_PUBLISH_EDIT_ARTICLE;
                    communityPublishEditArticle.setAttribute(postModule.getId());
                    CommunityLogUtils.logActivityInfoUp(communityPublishEditArticle);
                    communityArticlePresent.editArticle(postModule.getId(), communityPlate.getCatalogId(), title,
                            etArticleContent.getText().toString().trim(), communityBottomView.getPublishImages(),
                            localSizeList, communityBottomView.getIsAllowShare(), communityBottomView.getIsAnonyMous());
                } else {
                    CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.COMMUNITY_PUBLISH_ARTICLE);
                    communityArticlePresent.publishArticle(communityPlate.getCatalogId(), title, etArticleContent.getText().toString().trim(),
                            communityBottomView.getPublishImages(), localSizeList, communityBottomView.getIsAllowShare(), communityBottomView.getIsAnonyMous());
                }
            }
        } else if (id == R.id.ll_choose_plate) {
            Intent plate = new Intent(instance, CommunityPlateListActivity.class);
            startActivityForResult(plate, CommunityConstantsData.PLATE_REQUEST_CODE);
        } else if (id == R.id.ll_community_topic) {
            Intent intent = new Intent(instance, CommunitySelectTopic.class);
            startActivityForResult(intent, CommunityConstantsData.TOPIC_REQUEST_CODE);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void setExperts(CommunityExpert.DatasBean datasBean) {

    }

    @Override
    public void publishArticleSuc() {
        // Nothing happens on success when the plate has no catalog id, and the screen stays open.
        if (!TextUtils.isEmpty(communityPlate.getCatalogId())) {
            setToolbarRightTextViewColor(R.color.community_color_unselected);
            // The publish action is disabled before finishing, so a second tap cannot send the
            // article again.
            setToolbarRightTextViewListener(null);
            if (isFromEdit) {
                EventBus.getDefault().post(new ReLoadWebView("reload"));
            } else {
                // A new article opens the plate's web page only when catalogs are enabled. An edit
                // only asks open web views to reload.
                if (CommunityConstantsData.ISENABLECATLOG) {
                    String url = CommunityUtils.formatUrl(instance, true, communityPlate.getCatalogId(), communityPlate.getCatalogName());
                    startActivity(new Intent(instance, CommunityWebViewActivity.class).putExtra("COMMUNITY_WEBVIEW_URL", url));
                }
            }
            finish();
        }
    }

    /**
     * Enables publishing only when both the title and the body or images pass their length rules.
     * It runs after every text or image change.
     */
    private void showPublishBtn() {
        // The publish button is enabled only for a trimmed title of 5 to 50 characters. onClick
        // re-checks only the lower bound, so the 50 limit holds only because the button listener
        // is removed otherwise.
        boolean isTitleShow = !Utils_String.isEmpty(etArticleTitle.getText().toString().trim()) && etArticleTitle.getText().toString().trim().length() >= 5
                && etArticleTitle.getText().toString().trim().length() <= 50;
        // True means the body is not usable: it is empty or longer than 4000 trimmed characters.
        boolean isContentShow = Utils_String.isEmpty(etArticleContent.getText().toString().trim()) || etArticleContent.getText().toString().trim().length() > 4000;
        // Body text that is missing or over 4000 characters is still accepted when at least one
        // image is attached. The body check in onClick then rejects an empty body anyway.
        isContentShow = !isContentShow || !Utils_String.isEmpty(communityBottomView.getPublishImages());
        // Removing the listener is what blocks publishing. The grey color alone does not.
        if (!isTitleShow || !isContentShow) {
            setToolbarRightTextViewColor(R.color.community_color_unselected);
            setToolbarRightTextViewListener(null);
        } else {
            setToolbarRightTextViewSelectedColor(R.color.skin_nav_normal_color);
            setToolbarRightTextViewListener(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        // The back key is always routed to goBack, which finishes only when nothing has been
        // entered.
        return false;
    }

    private void goBack() {
        // getPublishImages is null-checked first, and then an empty list counts as no images.
        boolean isImg = !Utils_String.isEmpty(communityBottomView.getPublishImages()) && !communityBottomView.getPublishImages().isEmpty();
        // Untrimmed text is checked here, so whitespace alone still triggers the exit
        // confirmation.
        if (Utils_String.isEmpty(etArticleTitle.getText().toString()) && Utils_String.isEmpty(etArticleContent.getText().toString()) && !isImg) {
            finish();
        } else {
            Utils_Dialog.showCommonDialog(instance, R.string.common_ok, R.string.common_cancel, R.string.common_exit);
        }
    }

    @Override
    public void bottomDesClick() {
    }

    @Override
    public void setTopics(CommunityTopic.DatasBean topicBean) {
        communityTopic = topicBean;
        if (communityTopic != null) {
            // A chosen topic is appended to the current title, not substituted for it.
            etArticleTitle.setText(etArticleTitle.getText() + "#" + communityTopic.getTitle() + "#");
            etArticleTitle.setSelection(etArticleTitle.getText().length());
        }
    }

    @Override
    public void setPlate(CommunityCommonPlate.DatasBean communityPlate) {
        this.communityPlate = communityPlate;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        communityBottomView.unRegisterEventBus();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Hides the keyboard opened for the body when the screen closes.
        CommunityUtils.hideSoftInput(instance, etArticleContent);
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
