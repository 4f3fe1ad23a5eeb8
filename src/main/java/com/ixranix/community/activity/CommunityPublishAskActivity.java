package com.ixranix.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.ixranix.community.adapter.QuestionAdapter;
import com.ixranix.community.common.CommonImageVideoChoose;
import com.ixranix.community.common.CommunityBottomView;
import com.ixranix.community.common.CommunityConstantsData;
import com.ixranix.community.entity.CommonImageModule;
import com.ixranix.community.entity.CommunityCommonPlate;
import com.ixranix.community.entity.CommunityExpert;
import com.ixranix.community.entity.CommunityQaModule;
import com.ixranix.community.entity.CommunityQuestionModule;
import com.ixranix.community.entity.CommunityTopic;
import com.ixranix.community.entity.EditStateInfoBean;
import com.ixranix.community.entity.LocalImageSizeBean;
import com.ixranix.community.entity.PostModule;
import com.ixranix.community.event.GetPlateDataEvent;
import com.ixranix.community.event.PlateEvent;
import com.ixranix.community.event.ReLoadWebView;
import com.ixranix.community.event.ResetPlateEvent;
import com.ixranix.community.iView.ICommunityAskPresent;
import com.ixranix.community.presenter.CommunityAskPresent;
import com.ixranix.community.utils.CommunityLogEnum;
import com.ixranix.community.utils.CommunityLogUtils;
import com.ixranix.community.utils.CommunityUtils;
import com.ixranix.community.utils.JsonToBean;
import com.ixranix.community.utils.Utils;
import com.ixranix.community.utils.Utils_Dialog;
import com.ixranix.community.utils.Utils_String;
import com.ixranix.justmoment.widget.DragGridView;
import com.ixranix.community.widget.MyListView;
import com.ixranix.http.asynchttp.Header;
import com.ixranix.http.asynchttp.HttpUtil;
import com.ixranix.http.asynchttp.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.logger.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;

/**
 * <P>@description 发布提问</P>
 */
public class CommunityPublishAskActivity extends BaseActivity implements ICommunityAskPresent, View.OnTouchListener, AbsListView.OnScrollListener, CommunityBottomView.BottomViewCallBack {
    public NBSTraceUnit _nbs_trace;
    private static final String TAG = CommunityPublishAskActivity.class.getSimpleName();
    private CommunityPublishAskActivity instance;
    private CommunityBottomView communityBottomView;
    private EditText etAskTitle, etAskContent;
    private TextView tvAskContentCount;
    private ScrollView scrollView;
    /**
     * 选择的专家
     */
    private CommunityExpert.DatasBean communityExpert;
    /**
     * 选择的话题
     */
    private CommunityTopic.DatasBean communityTopic;
    /**
     * 选择的版块
     */
    private CommunityCommonPlate.DatasBean communityPlate = new CommunityCommonPlate.DatasBean();
    private CommunityAskPresent communityAskPresent;
    /**
     * 用于展示问题发布页面输入内容后，下方出现的与已发布内容重复的问题列表
     */
    private MyListView lvAskTitle;
    private DragGridView gvCommunityAsk;

    private QuestionAdapter questionAdapter;
    private List<CommunityQuestionModule.DatasBean> questions;
    private String searchKey;
    private View bottomView;
    public boolean isLoading = false;
    private int last_index, total_index;
    /**
     * Once set to true, this is never set back to false in this class.
     */
    public boolean isEndWithBlank;
    private List<CommonImageModule> commonImageModules;
    private PostModule postModule;
    private boolean isFromEdit = false;
    /**
     * The paging offset for the similar-question search. It is reset to 0 whenever the title
     * changes the search.
     */
    private int offset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_publish_ask);
        instance = this;
        // The window resizes above the keyboard, which keeps the bottom tool view visible while
        // typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        CommunityUtils.getBbsConfig();
        initView();
        initData();
        initEvent();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // onResume runs on every return to the screen, so registration is guarded to avoid
        // registering twice. Unregistering happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.ACCESS_COMMUNITY_PUBLISH_QUESTION);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initView() {
        showToolbarLeftIcon();
        setToolbarLeftIcon(R.drawable.skin_nav_back_icon);
        setToolbarLeftIconListener(this);
        setToolbarTitle(getString(R.string.bbs_ask_question));
        showToolbarRightTextView();
        setToolbarRightTextString(getString(R.string.common_publish));
        setToolbarRightTextViewColor(R.color.community_color_unselected);

        communityBottomView = findViewById(R.id.community_bottom);
        tvAskContentCount = findViewById(R.id.ask_title_count);
        gvCommunityAsk = findViewById(R.id.gv_community);
        etAskTitle = findViewById(R.id.et_community_ask_title);
        etAskContent = findViewById(R.id.et_community_ask_content);
        lvAskTitle = findViewById(R.id.lv_ask_list);
        bottomView = LayoutInflater.from(instance).inflate(R.layout.loading_more_layout, null);
        scrollView = findViewById(R.id.ask_scrollview);
        communityBottomView.setAnonymousBtnDes(getResources().getString(R.string.community_anonymous_ask));
        communityBottomView.setFrom(1);
        etAskTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int countNum = s.toString().trim().length();
                // The title counter is shown only while the title has focus. Focus changes also
                // toggle it below.
                if (etAskTitle.hasFocus()) {
                    tvAskContentCount.setVisibility(View.VISIBLE);
                } else {
                    tvAskContentCount.setVisibility(View.GONE);
                }
                // Titles over 50 trimmed characters are shown in the skin's main color as a
                // warning.
                if (countNum > 50) {
                    tvAskContentCount.setTextColor(SkinCompatResources.getColor(instance,R.color.skin_main_color));
                } else {
                    tvAskContentCount.setTextColor(getResources().getColor(R.color.color_999999));
                }
                tvAskContentCount.setText(countNum + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Similar-question search starts at 3 trimmed characters, and offset 0 restarts
                // paging. Shorter input clears the list and hides the hint instead.
                searchKey = etAskTitle.getText().toString().trim();
                if (!Utils_String.isEmpty(searchKey) && searchKey.length() >= 3) {
                    // 发送搜索相似数据的请求
                    offset = 0;
                    getSearchList();
                } else {
                    communityBottomView.isShowDes(false);
                    communityBottomView.setVisibility(View.VISIBLE);
                    questions.clear();
                    questionAdapter.setDatas(questions);
                    questionAdapter.notifyDataSetChanged();
                }
                showPublishBtn();
            }
        });
        etAskContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int countNum = s.toString().trim().length();
                // The first argument flags content over 4000 trimmed characters, the same limit
                // the publish button enforces.
                communityBottomView.setPostContentCount(countNum > 4000, countNum);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The content counter is shown only while the content field has focus.
                communityBottomView.isShowContentCount(etAskContent.hasFocus());
                showPublishBtn();
            }
        });
        etAskTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvAskContentCount.setVisibility(View.VISIBLE);
                } else {
                    tvAskContentCount.setVisibility(View.GONE);
                }
            }
        });
        etAskContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                communityBottomView.isShowContentCount(hasFocus);
            }
        });
    }

    private void initData() {
        commonImageModules = new ArrayList<>();
        questions = new ArrayList<>();
        questionAdapter = new QuestionAdapter(instance, questions);
        lvAskTitle.setAdapter(questionAdapter);
        //H5页面跳转发布页面接收
        if (getIntent().getSerializableExtra("KEY_PLATE_H5") != null) {
            communityPlate = (CommunityCommonPlate.DatasBean) getIntent().getSerializableExtra("KEY_PLATE_H5");
        }
        if (communityPlate != null && !TextUtils.isEmpty(communityPlate.getCatalogId())) {
            communityBottomView.setPlateBean(communityPlate);
        }
        //H5页面跳转发布页面话题接收
        if (communityPlate != null && !TextUtils.isEmpty(communityPlate.getTopic())) {
            // A topic passed from the web page is wrapped as "#topic#", and the cursor is put at
            // the end.
            etAskTitle.setText("#" + communityPlate.getTopic() + "#");
            if (!Utils.isEmpty(etAskTitle.getText())) {
                etAskTitle.setSelection(etAskTitle.getText().length());
            }
        }

        if (getIntent().getSerializableExtra("KEY_EXPERT_USERNAME") != null) {
            CommunityExpert.DatasBean expert = (CommunityExpert.DatasBean) getIntent().getSerializableExtra("KEY_EXPERT_USERNAME");

            // The expert mention ends with a space, which the publish step takes care to keep.
            etAskTitle.setText("@" + expert.getUserName() + " ");
            etAskTitle.setSelection(etAskTitle.getText().toString().length());
        }
        communityAskPresent = new CommunityAskPresent(this, instance);
        communityBottomView.isShowPlate(CommunityConstantsData.ISENABLECATLOG);
        communityBottomView.isShowExpers(true);
        communityBottomView.isShowTopic(true);
        communityBottomView.isShowPic(true);
        communityBottomView.isShowRewards(true);
        communityBottomView.isShowSetting(true);
        communityBottomView.setBottomViewCallBack(this);
        communityBottomView.isSupportAnonymousPublish(false);
        communityBottomView.setPicRecycleViewAndData(gvCommunityAsk);
        communityBottomView.setShowType(1);
        communityBottomView.isHasVideo(false);
        // Edit mode runs after the intent plate was applied. With catalogs enabled it replaces
        // that plate with the post's catalog id and name.
        if (getIntent().getSerializableExtra("KEY_EDIT_MODULE") != null) {
            isFromEdit = true;
            communityBottomView.setEdit(true);
            postModule = (PostModule) getIntent().getSerializableExtra("KEY_EDIT_MODULE");
            if (CommunityConstantsData.ISENABLECATLOG) {
                communityPlate = new CommunityCommonPlate.DatasBean();
                communityPlate.setCatalogName(postModule.getCatalogName());
                communityPlate.setCatalogId(postModule.getCatalogId());
                communityBottomView.setPlateBean(communityPlate);
            }
            etAskTitle.setText(postModule.getContent());
            etAskTitle.setSelection(etAskTitle.getText().toString().length());
            etAskContent.setText(postModule.getDescription());
            communityBottomView.setIsAllowShare(postModule.getShareSetting());
            communityBottomView.setIsAnonyMous(postModule.getIsAnonymous());
            // A reward of 0 is not pushed to the bottom view, which keeps its default.
            if (postModule.getRewardPoint() != 0) {
                communityBottomView.setRewardPoint(postModule.getRewardPoint());
            }
            //数据回显
            if (!TextUtils.isEmpty(postModule.getImageUrl())) {
                // Image URLs are stored as one ';'-separated string, and sizes as a matching
                // "width:height;width:height" string. For example, "u1;u2" with "100:200;300:400"
                // gives u1 100x200 and u2 300x400.
                String[] imageUrl = postModule.getImageUrl().split("[;]");
                List<LocalImageSizeBean> editlist = new ArrayList<>();
                if (!TextUtils.isEmpty(postModule.getImageSize())) {
                    String[] localSizes = postModule.getImageSize().split(";");
                    // Sizes are parsed only when there is one size entry per URL. An entry without
                    // exactly two ':' parts is skipped, and Integer.parseInt throws on a
                    // non-numeric part.
                    if (imageUrl.length == localSizes.length) {
                        for (String postData : localSizes) {
                            String[] data = postData.split(":");
                            if (data.length == 2) {
                                LocalImageSizeBean localImageSizeBean = new LocalImageSizeBean();
                                if (!TextUtils.isEmpty(data[0])) {
                                    localImageSizeBean.setWidth(Integer.parseInt(data[0]));
                                }
                                if (!TextUtils.isEmpty(data[1])) {
                                    localImageSizeBean.setHeight(Integer.parseInt(data[1]));
                                }
                                editlist.add(localImageSizeBean);
                            }
                        }
                    }
                }
                for (int i = 0; i < imageUrl.length; i++) {
                    CommonImageModule commonImageModule = new CommonImageModule();
                    commonImageModule.setImageUrl(imageUrl[i]);
                    // Sizes are attached only when every entry parsed. For example, "u1;u2" with
                    // "100:200;300" leaves editlist at 1 of 2, so no image gets a size.
                    if (editlist.size() == imageUrl.length) {
                        commonImageModule.setLocalImageSizeBean(editlist.get(i));
                    }
                    commonImageModules.add(commonImageModule);
                }
                communityBottomView.setPublishImages(commonImageModules);
            }
        }
        lvAskTitle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // Rows are opened only while the list holds results.
                if (!questions.isEmpty()) {
                    Intent intent = new Intent(instance, CommunityWebViewActivity.class);
                    // The '*' in the path becomes "?t=<current millis>", so each open gets a
                    // distinct URL. The result looks like "bbs/?t=<millis>#/question/<id>".
                    intent.putExtra("COMMUNITY_WEBVIEW_URL", CommunityConstantsData.Base_Community_H5_Url + "bbs/*#/question/".replaceFirst("\\*", "?t=" + System.currentTimeMillis()) + questions.get(position).getQuestionId());
                    startActivity(intent);
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        communityBottomView.getCommonImageChoose().setChooseVideoCallBack(new CommonImageVideoChoose.chooseVideoBgCallBack() {
            @Override
            public void getVideoBg(CommonImageModule commonImageModule, CommonImageModule firstImageModule) {
            }

            @Override
            public void isChoosePic() {

            }

            @Override
            public void gridViewTouchCallBack() {
                //子view事件处理
                scrollView.requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void deleteCallBack() {


            }
        });

    }


    @Subscribe
    public void resetEvent(Object object) {
        if (object instanceof ResetPlateEvent) {
            communityPlate = new CommunityCommonPlate.DatasBean();
            // With catalogs disabled, a reset still assigns the default plate id, so publishing
            // and the success check have a catalog id to use.
            if (!CommunityConstantsData.ISENABLECATLOG) {
                communityPlate.setCatalogId(CommunityConstantsData.DEFAULT_PLATE);
            }
            communityBottomView.setPlateBean(communityPlate);
            communityBottomView.isShowPlate(CommunityConstantsData.ISENABLECATLOG);
        } else if (object instanceof PlateEvent) {
            if (object != null && communityBottomView != null) {
                PlateEvent plateEvent = (PlateEvent) object;
                if (plateEvent.getCommunityPlate() != null) {
                    // Anonymous asking is offered only when the chosen plate's flag equals 1.
                    communityBottomView.isSupportAnonymousPublish(plateEvent.getCommunityPlate().getIsAnonymousQuestion() == 1);
                }
            }
        } else if (object instanceof GetPlateDataEvent) {
            GetPlateDataEvent event = (GetPlateDataEvent) object;
            JSONObject object1 = event.getResponse();
            int from = event.getType();
            if (object1 != null) {
                // && binds tighter than ||, so this runs when the edited post has a catalog id, or
                // the current plate has one, or the event type is 3. With type 3 and no ids,
                // catalogId stays "" and the state lookup gets the empty id.
                if (postModule != null && postModule.getCatalogId() != null || communityPlate != null && communityPlate.getCatalogId() != null || from == 3) {
                    String catalogId = "";
                    // In edit mode the post's own catalog wins over the plate currently held, so
                    // the checks use the section the post was saved in.
                    if (isFromEdit && postModule != null && postModule.getCatalogId() != null) {
                        catalogId = postModule.getCatalogId();
                    } else if (communityPlate != null && communityPlate.getCatalogId() != null) {
                        catalogId = communityPlate.getCatalogId();
                    }
                    EditStateInfoBean editStateInfoBean;
                    // Type 2 responses go through a separate parser; every other type uses
                    // getStateInfo.
                    if (from == 2) {
                        editStateInfoBean = CommunityUtils.getStateType2Info(object1, catalogId);
                    } else {
                        editStateInfoBean = CommunityUtils.getStateInfo(object1, catalogId);
                    }
                    if (!editStateInfoBean.isCanPublish()) {
                        Utils_Dialog.showSingleBtnDialog(instance, R.string.common_msg_iknow, R.string.community_all_section_no_permission);
                    }
                    // When the state check fails, the plate is dropped and its name cleared. With
                    // catalogs enabled, publishing then stops at the "choose a section" toast
                    // until a new plate is picked.
                    if (!editStateInfoBean.isCheckData()) {
                        communityPlate = new CommunityCommonPlate.DatasBean();
                        if (communityBottomView != null) {
                            communityBottomView.setPlateName("");
                        }
                    } else {
                        if (communityBottomView != null) {
                            communityBottomView.isSupportAnonymousPublish(editStateInfoBean.isAnonymousQuestion());
                            // The saved anonymous flag is restored only if this section allows
                            // anonymous questions; otherwise the bottom view keeps its own state.
                            if (editStateInfoBean.isAnonymousQuestion() && isFromEdit && postModule != null) {
                                communityBottomView.setIsAnonyMous(postModule.getIsAnonymous());
                            }
                        }
                    }
                }
            }
        }
    }

    private void initEvent() {
        etAskTitle.setOnTouchListener(this);
        etAskContent.setOnTouchListener(this);
        findViewById(R.id.ask_scrollview).setOnTouchListener(this);
    }

    /**
     * 控制发布按钮是否可用
     */
    private void showPublishBtn() {
        // Publish is enabled only for a trimmed title of 5 to 50 characters and trimmed content of
        // at most 4000. These match the limits highlighted by the two counters. Removing the
        // listener makes the button inert, not just grey.
        if (!Utils_String.isEmpty(etAskTitle.getText().toString().trim())
                && etAskTitle.getText().toString().trim().length() <= 50
                && etAskTitle.getText().toString().trim().length() >= 5
                && etAskContent.getText().toString().trim().length() <= 4000) {
            setToolbarRightTextViewSelectedColor(R.color.skin_nav_normal_color);
            setToolbarRightTextViewListener(this);
        } else {
            setToolbarRightTextViewColor(R.color.community_color_unselected);
            setToolbarRightTextViewListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ll_left_view) {//回退
            goBack();
        } else if (id == R.id.ll_choose_plate) {
            Intent plateChoose = new Intent(instance, CommunityPlateListActivity.class);
            startActivityForResult(plateChoose, CommunityConstantsData.PLATE_REQUEST_CODE);
        } else if (id == R.id.right_textview) {//发布
            //安卓开关开启后，未选择板块提示未选版块
            if (CommunityConstantsData.ISENABLECATLOG && Utils_String.isEmpty(communityPlate.getCatalogName())) {
                Toast.makeText(getApplication(), getString(R.string.community_deploy_pl_chooseBK_1), Toast.LENGTH_SHORT).show();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The 5-character minimum is checked again at click time, on the trimmed title.
            if (etAskTitle.getText().toString().trim().length() < 5) {
                //提示标题不能少于5个字符
                Toast.makeText(getApplication(), getString(R.string.community_deploy_titleLength), Toast.LENGTH_SHORT).show();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Trimming would drop the space that follows an inserted "@name" mention, so one space
            // is appended back. For example, "hi @Tom " is trimmed to "hi @Tom" and sent as "hi
            // @Tom ".
            if (etAskTitle.getText().toString().endsWith(" ")) {
                isEndWithBlank = true;
            }

            String questionTitle = etAskTitle.getText().toString().trim();
            String imageSize = communityBottomView.getLocalSizeList();
            Log.e("发布提问设置图片的宽高list：" + imageSize);
            // isFastClick swallows rapid repeat taps, so a double tap does not submit the question
            // twice.
            if (!CommunityUtils.isFastClick()) {
                if (isFromEdit) {
                    CommunityLogEnum sharePublish = CommunityLogEnum.COMMUNITY_PUBLISH_EDIT_QUESTION;
                    sharePublish.setAttribute(postModule.getId());
                    CommunityLogUtils.logActivityInfoUp(sharePublish);
                    // Edit mode sends the post's original reward points, not the bottom view's
                    // value, so the reward cannot change when editing.
                    communityAskPresent.eidtAsk(postModule.getId(), communityPlate.getCatalogId(), isEndWithBlank ? questionTitle + " " : questionTitle, etAskContent.getText().toString().trim(), postModule.getRewardPoint(), communityBottomView.getPublishImages(), imageSize,communityBottomView.getIsAllowShare(), communityBottomView.getIsAnonyMous());
                } else {
                    CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.COMMUNITY_PUBLISH_QUESTION);
                    communityAskPresent.publishAsk(communityPlate.getCatalogId(), isEndWithBlank ? questionTitle + " " : questionTitle, etAskContent.getText().toString().trim(), communityBottomView.getRewardPoint(), communityBottomView.getPublishImages(), imageSize, communityBottomView.getIsAllowShare(), communityBottomView.getIsAnonyMous());
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void publishSuc() {
        // Success only closes the screen when a catalog id is set. When catalogs are enabled, a
        // new question then opens the section's web page.
        if (!TextUtils.isEmpty(communityPlate.getCatalogId())) {
            setToolbarRightTextViewColor(R.color.community_color_unselected);
            setToolbarRightTextViewListener(null);
            if (isFromEdit) {
                EventBus.getDefault().post(new ReLoadWebView("reload"));
            } else {
                if (CommunityConstantsData.ISENABLECATLOG) {
                    Intent intent = new Intent(instance, CommunityWebViewActivity.class);
                    String url = CommunityUtils.formatUrl(instance, true, communityPlate.getCatalogId(), communityPlate.getCatalogName());
                    intent.putExtra("COMMUNITY_WEBVIEW_URL", url);
                    startActivity(intent);
                }
            }
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return false;
    }


    private void goBack() {
        boolean isImageHasData = false;
        // Images count as unsaved input only when the list exists and is non-empty.
        if (!Utils_String.isEmpty(communityBottomView.getPublishImages())) {
            isImageHasData = !(communityBottomView.getPublishImages().isEmpty());
        }
        // 当返回键按下  并且 标题 内容 图片集合 都为空时 不弹出对话框，直接退出。
        if (!Utils_String.isEmpty(etAskTitle.getText().toString())
                || !Utils_String.isEmpty(etAskContent.getText().toString()) || isImageHasData) {
            Utils_Dialog.showCommonDialog(instance, R.string.common_ok, R.string.common_cancel, R.string.common_exit);
        } else {
            finish();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if (id == R.id.et_community_ask_title || id == R.id.et_community_ask_content) {
            communityBottomView.resetLayout();
        } else if (id == R.id.ask_scrollview) {
            //点击scrollview 切换到内容edittext的焦点
            etAskContent.requestFocus();
        }
        // Returning false leaves the touch to the view itself, so the edit texts still place the
        // cursor and take focus.
        return false;
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loading more triggers only when the last visible row is the last item and scrolling has
        // stopped. isLoading toggles between adding the footer and fetching, and removing it on
        // the next idle.
        if (last_index == total_index) {
            if (scrollState == SCROLL_STATE_IDLE) {
                if (!isLoading) {
                    isLoading = true;
                    lvAskTitle.addFooterView(bottomView);
                    //  加载更多的数据
                    getSearchList();
                } else {
                    isLoading = false;
                    lvAskTitle.removeFooterView(bottomView);
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // last_index is one past the last visible position, so it equals total_index exactly when
        // the list is scrolled to the end.
        last_index = firstVisibleItem + visibleItemCount;//最后一个可见项的位置
        total_index = totalItemCount;//数据集总数量
    }

    private void getSearchList() {
        String url = null;
        try {
            // Spaces are stripped from the key before UTF-8 URL encoding, and pages hold 10 rows.
            // For example, "a b c" is searched as "abc".
            url = CommunityConstantsData.Base_Community_Api_Url + "bbs/questions/filter?" + "limit=" + 10 + "&orderby=createDate&direction=desc" + "&" + "searchKey=" + URLEncoder.encode(searchKey.replace(" ", "").trim(), "utf-8") + "&" + "offset=" + offset;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "searchKey:" + searchKey + "----offset:" + offset);

        HttpUtil.getAndHeaders(url, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpInfo info, String response) {
                super.onSuccess(statusCode, info, response);
                Log.e(TAG, "getSearchList ---- onSuccess : statusCode : " + statusCode + "-----response:" + response.toString());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Log.e(TAG, "getSearchList ---- onSuccessJSONObject : statusCode : " + statusCode + "-----response" + response.toString());
                if (statusCode == 200) {
                    if (offset == 0) {
                        questions.clear();
                    }
                    JSONArray jsonArray = response.optJSONArray("datas");
                    if (jsonArray == null) {
                        jsonArray = new JSONArray();
                    }
                    questions.clear();
                    // Each response replaces the list instead of appending to it. offset becomes
                    // the size of the page just received, so a full page sets it to 10.
                    questions = JsonToBean.getBeans(jsonArray.toString(), CommunityQuestionModule.DatasBean.class);
                    offset = questions.size();
                    // The duplicate-question hint in the bottom view is shown only while there are
                    // matches to display.
                    if (!questions.isEmpty()) {
                        questionAdapter.setDatas(questions);
                        questionAdapter.changeText(etAskTitle.getText().toString());
                        communityBottomView.isShowDes(true);
                        questionAdapter.notifyDataSetChanged();
                    } else {
                        questionAdapter.setDatas(questions);
                        communityBottomView.isShowDes(false);
                        questionAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    public void setExperts(CommunityExpert.DatasBean experts) {
        communityExpert = experts;
        if (communityExpert != null) {
            // Mentions and topics are appended to the existing title, never inserted at the
            // cursor.
            etAskTitle.setText(etAskTitle.getText() + "@" + communityExpert.getUserName() + " ");
            etAskTitle.setSelection(etAskTitle.getText().length());
        }
    }

    @Override
    public void setTopics(CommunityTopic.DatasBean topic) {
        communityTopic = topic;
        if (communityTopic != null) {
            etAskTitle.setText(etAskTitle.getText() + "#" + communityTopic.getTitle() + "#");
            etAskTitle.setSelection(etAskTitle.getText().length());
        }
    }

    @Override
    public void setPlate(CommunityCommonPlate.DatasBean datasBean) {
        communityPlate = datasBean;
    }

    @Override
    public void getAskList(List<CommunityQaModule.DatasBean> datas, int total) {

    }

    @Override
    public void getExchangePoint(int total) {

    }

    @Override
    public void bottomDesClick() {
        questions.clear();
        questionAdapter.setDatas(questions);
        questionAdapter.notifyDataSetChanged();
        communityBottomView.isShowDes(false);
        etAskContent.requestFocus();
        // Dismissing the hint clears the matches and sends the user on to the content field.
        communityBottomView.resetLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bottom view keeps its own event bus registration, which must be released along with
        // this screen's.
        communityBottomView.unRegisterEventBus();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
