package com.ixranix.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ixranix.community.R;
import com.ixranix.community.common.CommonAdapter;
import com.ixranix.community.common.CommunityConstantsData;
import com.ixranix.community.common.ViewHolder;
import com.ixranix.community.entity.CommunityCommonPlate;
import com.ixranix.community.entity.CommunityExpert;
import com.ixranix.community.entity.CommunityExpertFiled;
import com.ixranix.community.entity.CommunityUploadModule;
import com.ixranix.community.entity.UploadModule;
import com.ixranix.community.event.PlateEvent;
import com.ixranix.community.event.ResetPlateEvent;
import com.ixranix.community.iView.ICommunityCommonPresent;
import com.ixranix.community.presenter.CommunityCommonPresent;
import com.ixranix.community.utils.CommunityLogEnum;
import com.ixranix.community.utils.CommunityLogUtils;
import com.ixranix.community.utils.CommunityUtils;
import com.ixranix.community.utils.Utils_String;
import com.zalterix.sdk.xuanke.bean.ScreenManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 版块列表和分享开关
 */
public class CommunityPlateListWithShareActivity extends BaseActivity implements ICommunityCommonPresent, CompoundButton
        .OnCheckedChangeListener {
    public NBSTraceUnit _nbs_trace;
    private ListView lvPlate;
    private Switch aSwitch;
    private PlateAdapter plateAdapter;
    private List<CommunityCommonPlate.DatasBean> communityPlates;
    private CommunityPlateListWithShareActivity instance;
    private CommunityCommonPresent communityCommonPresent;
    /**
     * 1 shares the post and 0 does not. It stays 1 until the switch is first toggled, whatever the
     * switch shows at start.
     */
    private int isSharePost = 1;
    /**
     * Never null at start, and an empty bean means no plate is chosen yet. It is later replaced by
     * the KEY_PLATE_H5 extra, a PlateEvent, a list click or a ResetPlateEvent.
     */
    private CommunityCommonPlate.DatasBean communityPlate = new CommunityCommonPlate.DatasBean();
    private String title = "";
    private String imageUrl = "";
    private String workId = "";//作品的Id
    private String linkUrl = "";
    private String type = "";//发布类型，为"0"时按作品发布
    private LinearLayout llCommunityAskMsg;
    private static final String TAG = "CommunityPlateListWithShareActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plate_list_with_share);

        instance = this;

        initView();

        initData();

        // Registering after initData lets a pending sticky PlateEvent override the plate read from
        // KEY_PLATE_H5. The isRegistered check matters because EventBus throws when the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        CommunityUtils.getBbsConfig();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Subscribe
    public void resetEvent(Object event) {
        if (event instanceof ResetPlateEvent) {
            communityPlate = new CommunityCommonPlate.DatasBean();
            if (!CommunityConstantsData.ISENABLECATLOG) {
                communityPlate.setCatalogId(CommunityConstantsData.DEFAULT_PLATE);
                llCommunityAskMsg.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.ACCESS_COMMUNITY_PUBLISH_POST_CHOOSE_BOARD);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initView() {
        showToolbarLeftIcon();
        setToolbarLeftIcon(R.drawable.skin_nav_back_icon);
        setToolbarLeftIconListener(this);
        setToolbarTitle(getString(R.string.community_deploy_select));
        showToolbarRightTextView();
        setToolbarRightTextString(getString(R.string.common_publish));
        setToolbarRightTextViewColor(R.color.skin_nav_normal_color);
        setToolbarRightTextViewListener(this);
        lvPlate = (ListView) findViewById(R.id.lr_community_plate_list);
        llCommunityAskMsg = (LinearLayout) findViewById(R.id.ll_community_plate_msg);
        lvPlate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // Position indexes communityPlates in adapter order. The adapter is then redrawn
                // so the check mark moves to this row.
                communityPlate = communityPlates.get(position);
                plateAdapter.setSelectedPosition(position);
                plateAdapter.notifyDataSetChanged();
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        aSwitch = (Switch) findViewById(R.id.img_switch);
        aSwitch.setOnCheckedChangeListener(this);
    }

    private void initData() {
        communityPlates = new ArrayList<CommunityCommonPlate.DatasBean>();

        communityCommonPresent = new CommunityCommonPresent(instance, this);
        communityCommonPresent.getPlateList(0);

        // Each extra overrides its empty-string default only when present, so later code never
        // sees a null from these fields.
        if (getIntent().getStringExtra("KEY_PUBLISH_TITLE") != null) {
            title = getIntent().getStringExtra("KEY_PUBLISH_TITLE");
        }

        if (getIntent().getStringExtra("KEY_PUBLISH_IMAGEURL") != null) {
            imageUrl = getIntent().getStringExtra("KEY_PUBLISH_IMAGEURL");
        }

        if (getIntent().getStringExtra("KEY_PUBLISH_WORKID") != null) {
            workId = getIntent().getStringExtra("KEY_PUBLISH_WORKID");
        }

        if (getIntent().getStringExtra("KEY_PUBLISH_LINKURL") != null) {
            linkUrl = getIntent().getStringExtra("KEY_PUBLISH_LINKURL");
        }

        if (getIntent().getStringExtra("KEY_PUBLISH_TYPE") != null) {
            type = getIntent().getStringExtra("KEY_PUBLISH_TYPE");
        }

        if (getIntent().getSerializableExtra("KEY_PLATE_H5") !=
                null) {
            communityPlate = (CommunityCommonPlate.DatasBean) getIntent().getSerializableExtra("KEY_PLATE_H5");
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlateEvent event) {
        if (event != null) {
            //这里的事件对象即我们发送的事件
            communityPlate = event.getCommunityPlate();
        }
    }

    @Override
    public void getPlateList(List<CommunityCommonPlate.DatasBean> plates) {


        if (!plates.isEmpty()) {
            List<CommunityCommonPlate.DatasBean> canpublishs = new ArrayList();
            for (int i = 0; i < plates.size(); i++) {
                if (plates.get(i).isCanPublish()) {//判断当前版块是否可以发帖
                    canpublishs.add(plates.get(i));
                }
            }
            communityPlates.addAll(canpublishs);
            plateAdapter = new PlateAdapter(instance, communityPlates);

            if (communityPlate != null && !TextUtils.isEmpty(communityPlate.getCatalogId())) {
                //如果传递板块数据不为null，设置板块数据，并展示
                for (int i = 0; i < communityPlates.size(); i++) {
                    if (communityPlate.getCatalogId().equals(communityPlates.get(i).getCatalogId())) {
                        plateAdapter.setSelectedPosition(i);
                    }
                }
            }
            lvPlate.setAdapter(plateAdapter);
        } else {
            llCommunityAskMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void publishSuc() {
        ScreenManager.getScreenManager().closeAllActivity();

        if (communityPlate != null) {
            setToolbarRightTextViewColor(R.color.community_color_unselected);
            setToolbarRightTextViewListener(null);
            if(CommunityConstantsData.ISENABLECATLOG) {
                String formatUrl = CommunityUtils.formatUrl(instance, true, communityPlate.getCatalogId(),
                                                            communityPlate.getCatalogName());
                Intent intent = new Intent(instance, CommunityWebViewActivity.class);
                intent.putExtra("COMMUNITY_WEBVIEW_URL", formatUrl);
                startActivity(intent);
            }
            finish();

        }
    }

    @Override
    public void getHotExpertFiledList(List<CommunityExpertFiled.DatasBean> HotexpertFiledList) {

    }

    @Override
    public void getHotExpertList(List<CommunityExpert.DatasBean> HotexpertList) {

    }

    @Override
    public void uploadImageSuccess(List<UploadModule> uploadImages) {

    }

    @Override
    public void uploadSuccess(CommunityUploadModule communityUploadModule) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            isSharePost = 1;

        } else {
            isSharePost = 0;
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);

        if (v.getId() == R.id.ll_left_view) {
            goBack();
        } else if (v.getId() == R.id.right_textview) {
            CommunityLogUtils.logActivityInfoUp(CommunityLogEnum.COMMUNITY_PUBLISH_SHORT_VIDEO);

            //开启版块且未选择版块时提示选择
            if (CommunityConstantsData.ISENABLECATLOG && Utils_String.isEmpty(communityPlate.getCatalogName())) {
                Toast.makeText(getApplication(), getString(R.string.community_deploy_pl_chooseBK_1), Toast
                        .LENGTH_SHORT).show();
            } else {
                // A fast repeated tap is dropped, so one press sends one publish request.
                if (!CommunityUtils.isFastClick()) {
                    // A type of "0" publishes as an album, "5" maps to post type 5, and any other
                    // value, including the empty default, maps to 4. For example, type "3"
                    // publishes with post type 4.
                    if (type.equals("0")) {
                        communityCommonPresent.publishPost_album(title, communityPlate.getCatalogId(), workId,
                                                                 isSharePost);
                    } else {
                        String solType = "";
                        if ("5".equals(type))
                            solType = "5";
                        else
                            solType = "4";
                        communityCommonPresent.publishPost(communityPlate.getCatalogId(), Integer.parseInt(solType),
                                                            title,  imageUrl,
                                                           "", linkUrl, isSharePost, workId, 0, 0);
                    }
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }

        return false;
    }

    private void goBack() {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears every sticky event on the default bus, not only PlateEvent, so sticky events
        // meant for other screens are dropped as well.
        EventBus.getDefault().removeAllStickyEvents();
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

    private class PlateAdapter extends CommonAdapter<CommunityCommonPlate.DatasBean> {
        /**
         * -1 means no row is selected. This is the state until a click, or a match in
         * getPlateList, sets a position.
         */
        private int selectedPosition = -1;

        public PlateAdapter(Context context, List<CommunityCommonPlate.DatasBean> mDatas) {
            super(context, mDatas);
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent,
                    R.layout.activity_plate_list_item_with_share, position);

            //版块名称
            TextView tvPlate = (TextView) viewHolder.getView(R.id.tv_plate_name);
            ImageView imgView = (ImageView) viewHolder.getView(R.id.img_com_plate_choose);

            CommunityCommonPlate.DatasBean communityPlate = mDatas.get(position);
            tvPlate.setText(communityPlate.getCatalogName());
            imgView.setTag(communityPlate.getCatalogId());

            //选择版块
            if (selectedPosition == position) {

                if (imgView.getTag().equals(communityPlate.getCatalogId())) {
                    imgView.setSelected(true);
                }
            } else {
                if (imgView.getTag().equals(communityPlate.getCatalogId())) {
                    imgView.setSelected(false);
                }
            }
            return viewHolder.getConvertView();
        }
    }

}
