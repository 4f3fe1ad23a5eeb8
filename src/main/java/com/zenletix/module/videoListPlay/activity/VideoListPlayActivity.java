package com.zenletix.module.videoListPlay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zenletix.R;
import com.zenletix.module.search.GlobalSearchManager;
import com.zenletix.module.simpleKnowledge.bean.CatalogListBean;
import com.zenletix.module.simpleKnowledge.bean.SimpleKnowledgeEvent;
import com.zenletix.module.simpleKnowledge.bean.SimpleKnowledgeListBean;
import com.zenletix.module.simpleKnowledge.presenter.SimpleKnowledgePresenter;
import com.zenletix.module.simpleKnowledge.widget.SelectKnowledgePopView;
import com.zenletix.module.special.widget.ClassiDialog;
import com.zenletix.module.special.widget.ModifyTabLayout;
import com.zenletix.module.videoListPlay.fragment.VideoListPlayFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.sdk.networkstate.listener.CommitteeNetworkListener;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VideoListPlayActivity extends BaseActivity implements SimpleKnowledgePresenter.ISimpleKnowledgeListener {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.tool_bar)
    View toolBar;

    @BindView(R.id.special_tablayout)
    ModifyTabLayout specialTabLayout;

    @BindView(R.id.special_viewpager)
    ViewPager specialViewpager;


    @BindView(R.id.layout_content)
    RelativeLayout layoutContent;

    @BindView(R.id.layout_right)
    RelativeLayout btnMoreClassi;

    @BindView(R.id.layout_tab)
    RelativeLayout layoutTab;

    @BindView(R.id.no_power_simple)
    LinearLayout layoutNoPower;

    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;

    @BindView(R.id.layout_order_type_select)
    SelectKnowledgePopView selectKnowledgePopWindow;


    private SimpleKnowledgePresenter simpleKnowledgePresenter;
    private ClassiDialog classiDialog;
    private int selectPostion = 0;
    private String catalogID = "";
    private String catalogName = "";
    private int isCatalog = 0;
    private List<CatalogListBean.DatasBean> lists = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_lable);
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_VIDEO_KNOWLEDGE);
        initData();
        showToolbar();
        showBackImg();
        if (TextUtils.isEmpty(catalogName)) {
            setToolbarTitle(getResources().getString(R.string.weike_my_workshare_lab_knowledgelist));
        } else {
            setToolbarTitle(catalogName);
        }
        showMoreImg(R.drawable.bar_icon_search);
        showMoreImgRight(R.drawable.dxskin_bar_icon_filtrate);

        simpleKnowledgePresenter = new SimpleKnowledgePresenter(this);
        simpleKnowledgePresenter.getSimpleKnowledgeCatalog(catalogID);

        // Clicking the error view retries the catalog request. A later successful getDatas hides
        // the view again.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                simpleKnowledgePresenter.getSimpleKnowledgeCatalog(catalogID);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // This listener and the phone-state receiver registered next are both removed in
        // onDestroy. Any new registration here needs a matching removal there.
        NetWorkUtils.getInstance(Utils.getApp()).addNetworkListener(committeeNetworkListener);
        telephony();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Each extra is read only when the intent carries extras. A missing "id" or "catalogName"
     * leaves null in the field, and a missing "isCatalog" leaves 0.
     */
    private void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            catalogID = getIntent().getExtras().getString("id");
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            catalogName = getIntent().getExtras().getString("catalogName");
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            isCatalog = getIntent().getExtras().getInt("isCatalog");
        }
    }


    private void telephony() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        registerReceiver(phoneStateReceiver, intentFilter);
    }

    @Override
    public void route(Bundle bundle) {

    }

    @Override
    public void showAlert(String msg) {

    }

    @Override
    public void showProcessingDialog(boolean show) {

    }


    @Override
    public void moreImgClick(String msg) {
        GlobalSearchManager.INSTANCE.openSearchView(this, 1);
    }

    @Override
    public void moreImgRightClick(String msg) {
        showOrderTypePopupWindow();
    }

    private void showOrderTypePopupWindow() {
        // The presenter holds an order type, but the popup works with indexes. The type is
        // converted before the popup is shown.
        int currentIndex = setOrderType(simpleKnowledgePresenter.getCurrentType());
        selectKnowledgePopWindow.setSelect(currentIndex);
        selectKnowledgePopWindow.setViewListener(new SelectKnowledgePopView.IViewListener() {
            @Override
            public void onCancel() {
                selectKnowledgePopWindow.setVisibility(View.GONE);
            }

            @Override
            public void onSelectIndex(int index, String orderName) {
                // Choosing the index that is already selected does nothing, and the popup stays
                // open.
                if (index != setOrderType(simpleKnowledgePresenter.getCurrentType())) {
                    simpleKnowledgePresenter.setCurrentType(getOrderType(index));
                    selectKnowledgePopWindow.setSelect(index);
                    selectKnowledgePopWindow.updateView();
                    selectKnowledgePopWindow.setVisibility(View.GONE);
                    // Open fragments learn about the new order type through this event, not by a
                    // direct call.
                    EventBus.getDefault().post(new SimpleKnowledgeEvent(getOrderType(index)));
                }

            }
        });
        if (selectKnowledgePopWindow.getVisibility() == View.VISIBLE) {
            selectKnowledgePopWindow.setVisibility(View.GONE);
        } else {
            selectKnowledgePopWindow.setVisibility(View.VISIBLE);
        }
        selectKnowledgePopWindow.updateView();

    }


    // Maps an order type to its index in the order selection popup
    private int setOrderType(int selectIndex) {

        // Any type not listed, including 3, lands on index 0. For example, type 4 maps to index 2,
        // and type 3 maps to index 0.
        int index = 0;
        switch (selectIndex) {
            case 0:
                index = 1;
                break;
            case 1:
                index = 3;
                break;
            case 2:
                index = 4;
                break;
            case 4:
                index = 2;
                break;
        }
        return index;
    }

    // Maps a popup index back to its order type
    private int getOrderType(int selectIndex) {
        // This is the inverse of setOrderType: index 0 gives type 3 and index 2 gives type 4. An
        // unknown index yields type 0.
        int type = 0;
        switch (selectIndex) {
            case 0:
                type = 3;
                break;
            case 1:
                type = 0;
                break;
            case 2:
                type = 4;
                break;
            case 3:
                type = 1;
                break;
            case 4:
                type = 2;
                break;
        }
        return type;
    }

    @Override
    public void updateKnowledgeList(List<SimpleKnowledgeListBean.DatasBean> list) {
    }

    @Override
    public void updateFail(int errorCode) {
        // 400 replaces the content with the no-permission view. -999 shows the retryable error
        // view. Other codes change nothing on screen.
        if (errorCode == 400) {
            layoutNoPower.setVisibility(View.VISIBLE);
            layoutContent.setVisibility(View.GONE);
        } else if (-999 == errorCode) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addKnowledgeList(List<SimpleKnowledgeListBean.DatasBean> list) {
    }


    @Override
    public void loadMoreComplete() {
    }

    @Override
    public void loadMoreEnd() {
    }

    @Override
    public void loadMoreFail() {
    }

    FragmentPagerAdapter fragmentPagerAdapter;
    private VideoListPlayFragment videoListPlayFragment;
    Map<Integer, VideoListPlayFragment> hashMapFm = new HashMap<>();

    @Override
    public void getDatas(List<CatalogListBean.DatasBean> list) {
        errorLayout.setVisibility(View.GONE);
        // On a null list, the old entries stay and the adapter is not rebuilt, so existing pages
        // keep working.
        if (list == null) {
            return;
        }
        lists.clear();
        lists.addAll(list);
        // With no sub-catalogs, the opened catalog becomes the single page. This also keeps
        // lists.get(0) below from failing.
        if (list.size() == 0) {
            CatalogListBean.DatasBean datasBean = new CatalogListBean.DatasBean();
            datasBean.setId(catalogID);
            datasBean.setCatalogName(catalogName);
            lists.add(datasBean);
        }
        // The default order comes from the first catalog only. It arrives later through
        // getDefaultOrderType.
        simpleKnowledgePresenter.getCatalogDefaultOrderType(lists.get(0).getId());
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                videoListPlayFragment = new VideoListPlayFragment();
                videoListPlayFragment.setParams(lists.get(position).getCatalogName(), lists.get(position).getId(), isCatalog);
                // Pages are looked up by position for the network, back and phone callbacks. A
                // page that has not been created yet reads as null there.
                hashMapFm.put(position, videoListPlayFragment);
                return videoListPlayFragment;
            }

            @Override
            public int getCount() {
                return lists.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {

                // A null or empty name gives an empty tab title. Other names are trimmed.
                return TextUtils.isEmpty(lists.get(position).getCatalogName()) ? "" : lists.get(position).getCatalogName().trim();
            }

        };
        specialViewpager.setAdapter(fragmentPagerAdapter);
        specialTabLayout.initDefaltConfig(this);
        specialTabLayout.setupWithViewPager(specialViewpager);
        // Every page stays created, so each position keeps its fragment while the user switches
        // tabs.
        specialViewpager.setOffscreenPageLimit(lists.size());

        specialTabLayout.setOnTabLayoutItemSelectListener(new ModifyTabLayout.OnTabLayoutItemSelectListener() {
            @Override
            public void onTabLayoutItemSelect(int postion) {
                selectPostion = postion;
            }
        });
        // These branches test the server list, not lists. An empty response shows one page but
        // hides the tab bar. Above 10 tabs, the picker button is wired up.
        if (list.size() > 10) {
            setMoreBtn(lists);
            layoutTab.setVisibility(View.VISIBLE);
        } else if (list.size() > 0 && list.size() <= 10) {
            layoutTab.setVisibility(View.VISIBLE);
            btnMoreClassi.setVisibility(View.GONE);

        } else {
            layoutTab.setVisibility(View.GONE);
        }
    }

    @Override
    public void getDefaultOrderType(int orderType) {
        simpleKnowledgePresenter.setCurrentType(orderType);
    }

    //列表点击
    public void setMoreBtn(final List<CatalogListBean.DatasBean> list) {
        // Names are copied at wiring time, so the dialog shows the catalogs as they were when
        // getDatas ran.
        final List listClassi = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            listClassi.add(list.get(i).getCatalogName());
        }
        btnMoreClassi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A new dialog is built on every click so it opens on the currently selected tab.
                classiDialog = new ClassiDialog(VideoListPlayActivity.this, R.layout.dialog_classi, new int[]{R.id.ll_dialog_classi_cancel}, listClassi, selectPostion, layoutTab);
                classiDialog.setOnCenterItemClickListener(new ClassiDialog.OnCenterItemClickListener() {
                    @Override
                    public void OnCenterItemClick(final ClassiDialog dialog, View view) {
                        switch (view.getId()) {
                            case R.id.ll_dialog_classi_cancel:
                                classiDialog.dismiss();
                                break;
                        }
                    }

                    @Override
                    public void OnClassiItemClick(String name, final List<String> list, final int pos) {
                        classiDialog.dismiss();
                        specialTabLayout.setCurrentItem(pos);
                    }
                });

                classiDialog.show();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    private CommitteeNetworkListener committeeNetworkListener = new CommitteeNetworkListener() {
        @Override
        public void statusChanged(CommitteeNetworkStatus committeeNetworkStatus) {
            // This refreshes only the visible page; other pages are not notified.
            VideoListPlayFragment videoListPlayFragment = hashMapFm.get(specialViewpager.getCurrentItem());
            if (videoListPlayFragment != null) {
                videoListPlayFragment.judgeMobile();
            }
        }

    };


    @Override
    public void onBackPressed() {
        // The visible fragment decides what back does; with no page for it yet, back closes the
        // screen as usual.
        VideoListPlayFragment videoListPlayFragment = hashMapFm.get(specialViewpager.getCurrentItem());
        if (videoListPlayFragment != null) {
            videoListPlayFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver and listener added in onCreate, before the base class tears down.
        unregisterReceiver(phoneStateReceiver);
        NetWorkUtils.getInstance(Utils.getApp()).removeNetworkListener(committeeNetworkListener);
        super.onDestroy();
    }

    PhoneStateReceiver phoneStateReceiver = new PhoneStateReceiver();

    public class PhoneStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The current page is paused only while the SIM reports ready. Other SIM states leave
            // playback untouched.
            if (intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
                TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                    VideoListPlayFragment videoListPlayFragment = hashMapFm.get(specialViewpager.getCurrentItem());
                    if (videoListPlayFragment != null) {
                        videoListPlayFragment.onPause();
                    }
                }
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    @Override
	protected void onRestart(){
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
	    super.onRestart();
	    NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume(){
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
	    super.onResume();
	    NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onStart(){
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
	    super.onStart();
	    NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop(){
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
	    super.onStop();
	}
}
