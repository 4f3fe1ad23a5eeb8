package com.ixranix.community.common;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.ixranix.community.R;
import com.ixranix.community.activity.CommunityPlateListActivity;
import com.ixranix.community.activity.CommunitySelectExPert;
import com.ixranix.community.activity.CommunitySelectTopic;
import com.ixranix.community.adapter.CommunityRewardAdapter;
import com.ixranix.community.entity.CommonImageModule;
import com.ixranix.community.entity.CommunityCommonPlate;
import com.ixranix.community.entity.CommunityExpert;
import com.ixranix.community.entity.CommunityPoint;
import com.ixranix.community.entity.CommunityTopic;
import com.ixranix.community.event.ExpertEvent;
import com.ixranix.community.event.PlateEvent;
import com.ixranix.community.event.TopicEvent;
import com.ixranix.community.utils.CommunityLogEnum;
import com.ixranix.community.utils.CommunityLogUtils;
import com.ixranix.community.utils.CommunityUtils;
import com.ixranix.community.utils.Utils_String;
import com.ixranix.http.asynchttp.Header;
import com.ixranix.http.asynchttp.HttpUtil;
import com.ixranix.http.asynchttp.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.logger.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;

/**
 * Bottom toolbar of the publish screen. It holds the image, expert, topic, plate, reward and
 * settings controls, and reports picks through BottomViewCallBack.
 */
public class CommunityBottomView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = CommunityBottomView.class.getSimpleName();
    private LinearLayout llBottomPic, llBottomExperts, llBottomTopic, llBottomSettings, llBottomPlate, llBottomRewardList, llBottomTab, llBottomDes;
    private LinearLayout llBottomSettingChoose;//设置布局
    private TextView tvBbsRewardPoints, tvBottomPlateName, tvContentCount, tvRewardNum, tvSettingSure, tvAnonymousDes;
    private Switch anonymousSwitch, transSwitch;
    private View viewSettingLine;
    private RelativeLayout relAnonymous, relBottomReward;
    private boolean isRewardClick = false, isSettingClick = false;

    private BottomViewCallBack bottomViewCallBack;

    private GridView reward_gridView;

    private Context mContext;

    private String expertName;

    private String topicName;
    private CommonImageVideoChoose commonImageChoose;

    private ArrayList<CommunityPoint> mPoints;

    private CommunityCommonPlate.DatasBean plateBean;//用于传值给下个Activity
    private CommunityRewardAdapter mRewardAdapter;


    private double totalPoints;
    private int rewardPoint;    //打赏的悬赏分数


    /**
     * Kept as ints because the getters return them in this 0/1 form.
     */
    private int isAnonyMous = 0;  //0不匿名 1匿名
    private int isAllowShare = 1; //0不允许 1允许

    private boolean isShowPic, isShowExperts, isShowTopic, isShowRewards, isShowSettings, isShowAnonymous;//按钮的显示或隐藏

    private int showType = 0;  //显示的类型
    /**
     * Picks which log event the plate and topic clicks send. Other values log nothing. It is also
     * passed to the image chooser when that is created.
     */
    private int from = 0; //0普通帖子 1问答帖子 2文章
    /**
     * Blocks the reward panel and locks the anonymous switch.
     */
    private boolean isEdit = false; //是否是修改,如果是则不显示积分
    private boolean isAsk = false; //是否有video

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public CommunityBottomView(Context context) {
        this(context, null);
    }

    public CommunityBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunityBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_community_bottom, this);
        initBottom();
    }

    public void initBottom() {
        // Registration happens at construction, so initBottom must run only once per instance,
        // because the default bus rejects a second registration of the same subscriber. The owner
        // must call unRegisterEventBus when done, or the bus keeps holding this view.
        EventBus.getDefault().register(this);
        llBottomTab = (LinearLayout) findViewById(R.id.ll_bottom_tab);
        llBottomPic = (LinearLayout) findViewById(R.id.ll_community_img);
        llBottomExperts = (LinearLayout) findViewById(R.id.ll_community_experts);
        llBottomTopic = (LinearLayout) findViewById(R.id.ll_community_topic);
        relBottomReward = (RelativeLayout) findViewById(R.id.ll_community_ds_point);
        llBottomSettings = (LinearLayout) findViewById(R.id.ll_community_setting);
        llBottomSettingChoose = (LinearLayout) findViewById(R.id.ll_bottom_setting);
        llBottomPlate = (LinearLayout) findViewById(R.id.ll_choose_plate);
        llBottomRewardList = (LinearLayout) findViewById(R.id.ll_bottom_reward_list);
        llBottomDes = (LinearLayout) findViewById(R.id.ll_bottom_des);
        relAnonymous = (RelativeLayout) findViewById(R.id.rel_anonymous);
        viewSettingLine = findViewById(R.id.view_setting);
        tvContentCount = (TextView) findViewById(R.id.bbs_post_content_count);
        tvRewardNum = (TextView) findViewById(R.id.tv_bbs_rewards);
        tvSettingSure = (TextView) findViewById(R.id.tv_bottom_complete);
        tvBottomPlateName = (TextView) findViewById(R.id.tv_com_plate_name);
        tvAnonymousDes = (TextView) findViewById(R.id.tv_anonymous_des);
        anonymousSwitch = (Switch) findViewById(R.id.img_switch_anonymous);
        transSwitch = (Switch) findViewById(R.id.img_switch_trans);
        // The initial states are set before the listeners are attached, so no listener fires here.
        // The field defaults (not anonymous, sharing allowed) already match these states.
        anonymousSwitch.setChecked(false);
        transSwitch.setChecked(true);
        anonymousSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAnonyMous = isChecked ? 1 : 0;
            }
        });

        transSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAllowShare = isChecked ? 1 : 0;
            }
        });

        tvBbsRewardPoints = (TextView) findViewById(R.id.tv_community_ask_question_reward_points);
        reward_gridView = (GridView) findViewById(R.id.ask_community_question_reward_gridView);
        reward_gridView.setOnItemClickListener(this);

        llBottomPlate.setOnClickListener(this);
        llBottomPic.setOnClickListener(this);
        llBottomExperts.setOnClickListener(this);
        llBottomTopic.setOnClickListener(this);
        relBottomReward.setOnClickListener(this);
        llBottomSettings.setOnClickListener(this);
        tvSettingSure.setOnClickListener(this);
        llBottomDes.setOnClickListener(this);

    }

    //图片
    public void isShowPic(boolean isShow) {

        if (isShow) {
            llBottomPic.setVisibility(View.VISIBLE);
        } else {
            llBottomPic.setVisibility(View.GONE);
        }
    }

    //专家
    public void isShowExpers(boolean isShow) {
        if (isShow) {
            llBottomExperts.setVisibility(View.VISIBLE);
        } else {
            llBottomExperts.setVisibility(View.GONE);
        }
    }

    //话题
    public void isShowTopic(boolean isShow) {
        if (isShow) {
            llBottomTopic.setVisibility(View.VISIBLE);
        } else {
            llBottomTopic.setVisibility(View.GONE);
        }
    }

    //打赏
    public void isShowRewards(boolean isShow) {
        if (isShow) {
            relBottomReward.setVisibility(View.VISIBLE);
            // The options list is built before the request starts, because the success callback
            // builds the adapter from it. Calling this again replaces the list, so any earlier
            // selection is lost.
            mPoints = getData();
            getExchangePoint();
        } else {
            relBottomReward.setVisibility(View.GONE);
        }
    }

    //设置
    public void isShowSetting(boolean isShow) {
        if (isShow) {
            llBottomSettings.setVisibility(View.VISIBLE);
        } else {
            llBottomSettings.setVisibility(View.GONE);
        }
    }


    /**
     * 发帖选择版块
     */
    public void isShowPlate(boolean isShow) {
        if (isShow) {
            llBottomPlate.setVisibility(View.VISIBLE);
        } else {
            llBottomPlate.setVisibility(View.GONE);
        }
    }

    /**
     * 是否支持匿名
     */
    public void isSupportAnonymousPublish(boolean isShow) {
        if (isShow) {
            relAnonymous.setVisibility(View.VISIBLE);
        } else {
            relAnonymous.setVisibility(View.GONE);
        }
    }

    public void setAnonymousBtnDes(String des) {
        if (des != null) {
            tvAnonymousDes.setText(des);
        }
    }

    public void isShowDes(boolean isShow) {
        llBottomDes.setVisibility(isShow ? VISIBLE : GONE);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_choose_plate) {
            if (from == 0) {
                CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.ACCESS_COMMUNITY_PUBLISH_POST_CHOOSE_BOARD);
            } else if (from == 1) {
                CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.ACCESS_COMMUNITY_PUBLISH_QUESTION_CHOOSE_BOARD);
            } else if (from == 2) {
                CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.ACCESS_COMMUNITY_PUBLISH_ARTICLE_CHOOSE_BOARD);
            }
            startActivity(CommunityPlateListActivity.class);
        } else if (id == R.id.ll_community_img) {
            //图片
            if (commonImageChoose.getCommonImageModules().size() == 9) {
                Toast.makeText(mContext, String.format(mContext.getResources().getString(R.string.im_image_select_max_warning), 9), Toast.LENGTH_SHORT).show();
                return;
            }
            CommunityUtils.hideSystemKeyBoard(mContext, v);
            // Opening the image picker closes the reward panel so only one panel is open at a
            // time.
            isRewardClick = false;
            llBottomRewardList.setVisibility(View.GONE);
            showPicPopu();
        } else if (id == R.id.ll_community_experts) {
            //专家
            isRewardClick = false;
            llBottomRewardList.setVisibility(View.GONE);
            // With no plate chosen, an empty catalogId is sent as an empty query value.
            String catalogId = "";
            if (plateBean != null && plateBean.getCatalogId() != null) {
                catalogId = plateBean.getCatalogId();
            }
            // A final copy is needed so the anonymous handler can capture the id.
            final String finalCatalogId = catalogId;
            // The response body is only logged. It serves only as a gate: the expert screen opens
            // on success, and on failure nothing opens. The chosen catalog id travels in the
            // intent instead.
            HttpUtil.getAndHeaders(CommunityConstantsData.Base_Community_Api_Url + "bbs/expert/remindlist?catalogId=" + catalogId + "&keywords=", new TextHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, Header[] headers, String fullPath, Throwable throwable) {
                    super.onFailure(statusCode, headers, fullPath, throwable);
                    Log.e(TAG, "getAllExperts ---- onFailure : statusCode : " + statusCode + "-----response:" + fullPath);
                }

                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                    super.onSuccessJSONObject(statusCode, response);
                    Log.e(TAG, "getAllExperts ---- onSuccessJSONObject : statusCode : " + statusCode + "-----response:" + response.toString());
                    Intent i = new Intent(mContext, CommunitySelectExPert.class);
                    i.putExtra("catalogId", finalCatalogId);
                    mContext.startActivity(i);
                }

            });
        } else if (id == R.id.ll_community_topic) {
            if (from == 0) {
                CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.ACCESS_COMMUNITY_PUBLISH_POST_CHOOSE_TOPIC);
            } else if (from == 1) {
                CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.ACCESS_COMMUNITY_PUBLISH_QUESTION_CHOOSE_TOPIC);
            } else if (from == 2) {
                CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.ACCESS_COMMUNITY_PUBLISH_ARTICLE_CHOOSE_TOPIC);
            }
            //话题
            isRewardClick = false;
            llBottomRewardList.setVisibility(View.GONE);
            // The topic endpoint may answer with either an array or an object, and both open the
            // same selection screen.
            HttpUtil.getAndHeaders(CommunityConstantsData.Base_Community_Api_Url + "bbs/topic/remindlist?keywords=", new TextHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, Header[] headers, String fullPath, Throwable throwable) {
                    super.onFailure(statusCode, headers, fullPath, throwable);
                    Log.e(TAG, "getAllTopic ---- onFailure : statusCode : " + statusCode + "-----response:" + fullPath);
                }

                @Override
                public void onSuccessJSONArray(int statusCode, JSONArray response) {
                    super.onSuccessJSONArray(statusCode, response);
                    startActivity(CommunitySelectTopic.class);
                }

                @Override
                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                    super.onSuccessJSONObject(statusCode, response);
                    startActivity(CommunitySelectTopic.class);
                }

            });
        } else if (id == R.id.ll_community_ds_point) {
            //悬赏
            if (!isEdit) {
                rewardClick();
            }
        } else if (id == R.id.ll_community_setting) {
            //设置
            settingClick();
        } else if (id == R.id.tv_bottom_complete) {
            // The complete button undoes settingClick. The reward panel is left as settingClick
            // hid it.
            llBottomTab.setVisibility(View.VISIBLE);
            llBottomSettingChoose.setVisibility(View.GONE);
            tvSettingSure.setVisibility(View.GONE);
            isSettingClick = false;
        } else if (id == R.id.ll_bottom_des) {
            // Requires setBottomViewCallBack to have been called first, as getResult does too.
            bottomViewCallBack.bottomDesClick();
        }
    }

    //打赏的点击事件（show或为gone）
    public void rewardClick() {
        // Toggles the reward panel. isRewardClick mirrors whether the panel was last opened here.
        if (!isRewardClick) {
            // 如果打赏区域隐藏 就显示
            isRewardClick = true;
            llBottomRewardList.setVisibility(View.VISIBLE);
            CommunityUtils.hideSystemKeyBoard(mContext,llBottomRewardList);
        } else {
            isRewardClick = false;
            llBottomRewardList.setVisibility(View.GONE);

        }
    }

    //设置的点击事件
    private void settingClick() {
        // Swaps the tab row for the settings panel. Only the complete button or resetLayout brings
        // the tab row back.
        isSettingClick = true;
        isRewardClick = false;
        llBottomTab.setVisibility(View.GONE);
        llBottomSettingChoose.setVisibility(View.VISIBLE);
        tvSettingSure.setVisibility(View.VISIBLE);
        llBottomRewardList.setVisibility(View.GONE);
    }

    //重置布局 （当有点击某个按钮（除设置按钮））
    public void resetLayout() {
        isRewardClick = false;
        isSettingClick = false;
        llBottomTab.setVisibility(View.VISIBLE);
        llBottomSettingChoose.setVisibility(View.GONE);
        tvSettingSure.setVisibility(View.GONE);
        llBottomRewardList.setVisibility(View.GONE);
    }


    // Activity跳转
    private void startActivity(Class activityClass) {
        Intent intent;
        intent = new Intent(mContext, activityClass);
        mContext.startActivity(intent);
    }

    private void showPicPopu() {
        commonImageChoose.openPup();
    }

    /**
     * These are the fixed reward choices, all unselected. A value of 0 means no reward, and
     * onItemClick hides the count for it.
     */
    private ArrayList<CommunityPoint> getData() {
        ArrayList<CommunityPoint> pointsList = new ArrayList<CommunityPoint>();
        pointsList.add(new CommunityPoint(false, 0));
        pointsList.add(new CommunityPoint(false, 5));
        pointsList.add(new CommunityPoint(false, 10));
        pointsList.add(new CommunityPoint(false, 20));
        pointsList.add(new CommunityPoint(false, 30));
        pointsList.add(new CommunityPoint(false, 50));
        pointsList.add(new CommunityPoint(false, 70));
        pointsList.add(new CommunityPoint(false, 100));
        return pointsList;
    }

    /**
     * 获得事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getResult(Object event) {
        if (event == null) return;
        if (event instanceof ExpertEvent) {
            CommunityExpert.DatasBean communityExpert = ((ExpertEvent) event).getCommunityExpert();
            expertName = communityExpert.getUserName();
            bottomViewCallBack.setExperts(communityExpert);
            resetLayout();
        } else if (event instanceof TopicEvent) {
            CommunityTopic.DatasBean communityTopic = ((TopicEvent) event).getCommunityTopic();
            topicName = communityTopic.getTitle();
            bottomViewCallBack.setTopics(communityTopic);
            resetLayout();
        } else if (event instanceof PlateEvent) {
            plateBean = ((PlateEvent) event).getCommunityPlate();
            // The catalog name is shown as received, with no fallback text here, unlike in
            // setPlateBean.
            tvBottomPlateName.setText(plateBean.getCatalogName());
            bottomViewCallBack.setPlate(plateBean);
            resetLayout();
        }

    }


    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public CommunityCommonPlate.DatasBean getPlateBean() {
        return plateBean;
    }

    public void setPlateBean(CommunityCommonPlate.DatasBean plateBean) {
        this.plateBean = plateBean;
        // plateBean must not be null. An empty catalog name shows the default prompt instead.
        tvBottomPlateName.setText(Utils_String.isEmpty(plateBean.getCatalogName()) ? mContext.getResources().getString(R.string.community_deploy_select) : plateBean.getCatalogName());
    }

    public void setPlateName(String name) {
        if (tvBottomPlateName != null) {
            // An empty or null name shows the default prompt.
            tvBottomPlateName.setText(Utils_String.isEmpty(name) ? mContext.getResources().getString(R.string.community_deploy_select) : name);
        }
    }

    public String getPublishImages() {
        return commonImageChoose.getPublishImageModules();
    }

    public String getLocalSizeList() {
        return commonImageChoose.getLocalImageList();
    }

    public void setPublishImages(List<CommonImageModule> modules) {
        commonImageChoose.setPublishImageModules(modules);
    }

    public int getIsAnonyMous() {
        return isAnonyMous;
    }

    public void setIsAnonyMous(int isAnonyMous) {
        this.isAnonyMous = isAnonyMous;
        // setChecked fires the listener only when the checked state changes, and the listener
        // writes back 1 or 0. Any value other than 1 shows as unchecked. In edit mode the switch
        // is locked, so anonymity cannot change on an existing post.
        anonymousSwitch.setChecked(isAnonyMous == 1);
        if (isEdit) {
            anonymousSwitch.setEnabled(false);
        }
    }

    public int getIsAllowShare() {
        return isAllowShare;
    }

    public void setIsAllowShare(int isAllowShare) {
        // As with anonymity, a value other than 1 shows the switch as unchecked.
        this.isAllowShare = isAllowShare;
        transSwitch.setChecked(isAllowShare == 1);
    }

    public int getRewardPoint() {
        return rewardPoint;
    }

    /**
     * Shows the count without touching the grid selection, so the grid may not mark this value.
     */
    public void setRewardPoint(int rewardPoint) {
        this.rewardPoint = rewardPoint;
        tvRewardNum.setVisibility(View.VISIBLE);
        tvRewardNum.setText(rewardPoint + "");
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
        commonImageChoose.setShowType(showType);
        // The video size is fetched only for show types 0 and 2.
        if (showType == 0 || showType == 2) {
            commonImageChoose.getVideoSize();
        }


    }

    public void isHasVideo(boolean isAsk) {
        this.isAsk = isAsk;
        commonImageChoose.isHasVideo(isAsk); //是否有视频
    }

    public CommonImageVideoChoose getCommonImageChoose() {
        return commonImageChoose;
    }

    public void setCommonImageChoose(CommonImageVideoChoose commonImageChoose) {
        this.commonImageChoose = commonImageChoose;
    }

    public void clearAllPic(){
        commonImageChoose.clearAll();
    }

    /**
     * 设置发送内容可用和不可用的样式
     *
     * @param show  是否可用
     * @param count 当前总数数量
     */
    public void setPostContentCount(boolean show, int count) {
        if (show) {
            // The skin main color marks content as usable, and grey marks it as unusable. The
            // count is shown as a plain number.
            tvContentCount.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_main_color));
        } else {
            tvContentCount.setTextColor(getResources().getColor(R.color.color_999999));
        }
        tvContentCount.setText("" + count);
    }

    public void isShowContentCount(boolean show) {
        tvContentCount.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 初始化图片
     */
    public void setPicRecycleViewAndData(GridView listView) {
        // The chooser is built with the current from value, so setFrom must be called before this
        // method.
        commonImageChoose = new CommonImageVideoChoose(mContext,from);
        commonImageChoose.initGridView(listView);
    }

    public void unRegisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取积分总和
     */
    public void getExchangePoint() {
        CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.ACCESS_COMMUNITY_PUBLISH_QUESTION_GET_POINT);
        HttpUtil.getAndHeaders(CommunityConstantsData.BaseGroupApiUrl + "user/exchangePoints", new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int i, HttpInfo httpInfo, String s) {
                super.onSuccess(i, httpInfo, s);
                Log.e(TAG, "getExchangePoint ---- onSuccess : statusCode : " + i + "-----response:" + s.toString());

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String fullPath, Throwable throwable) {
                super.onFailure(statusCode, headers, fullPath, throwable);
            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Log.e(TAG, "getExchangePoint ---- onSuccessJSONObject : statusCode : " + statusCode + "-----response" + response.toString());
                // optInt gives 0 when the field is absent. The value is stored as a double but
                // shown truncated to an int.
                totalPoints = response.optInt("exchangePoints");
                tvBbsRewardPoints.setText((int) totalPoints + "");
                // The adapter is built only after a successful points response. Until then the
                // grid has no items, so onItemClick cannot run. The adapter gets the same mPoints
                // list, so selection flags changed in onItemClick appear after
                // notifyDataSetChanged.
                mRewardAdapter = new CommunityRewardAdapter(mContext, mPoints, totalPoints);
                reward_gridView.setAdapter(mRewardAdapter);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    //点击gridView的方法
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int point = mPoints.get(position).getPoint();
        if (totalPoints >= point) {
            rewardPoint = point;
            // Clears every flag first so that only one option stays selected. For example, with 25
            // points available, tapping 30 shows the insufficient-points toast, while tapping 20
            // selects only 20.
            for (int i = 0; i < mPoints.size(); i++) {
                if (mPoints.get(i).isSelected()) {
                    mPoints.get(i).setSelected(false);
                }
            }
            mPoints.get(position).setSelected(true);
            // A zero reward hides the count. setRewardPoint, by contrast, always shows it, even
            // for 0.
            if (rewardPoint > 0) {
                tvRewardNum.setVisibility(View.VISIBLE);
                tvRewardNum.setText(rewardPoint + "");
            }else {
                tvRewardNum.setVisibility(View.GONE);
            }
            mRewardAdapter.notifyDataSetChanged();
            llBottomRewardList.setVisibility(View.GONE);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.comment_insufficientpoints), Toast.LENGTH_SHORT).show();
        }
    }

    public void setBottomViewCallBack(BottomViewCallBack bottomViewCallBack) {
        this.bottomViewCallBack = bottomViewCallBack;
    }

    /**
     * Implemented by the hosting screen to receive each pick made through this toolbar.
     */
    public interface BottomViewCallBack {
        void setExperts(CommunityExpert.DatasBean expert);

        void setPlate(CommunityCommonPlate.DatasBean plate);

        void setTopics(CommunityTopic.DatasBean topic);

        void bottomDesClick();
    }
}
