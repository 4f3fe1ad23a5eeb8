package com.zenletix.module.simpleKnowledge.activity;

import android.os.Bundle;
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
import com.zenletix.module.simpleKnowledge.fragment.SimpleKnowledgeFragment;
import com.zenletix.module.simpleKnowledge.presenter.SimpleKnowledgePresenter;
import com.zenletix.module.simpleKnowledge.widget.SelectKnowledgePopView;
import com.zenletix.module.special.widget.ClassiDialog;
import com.zenletix.module.special.widget.ModifyTabLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one tab per child catalog of the catalog passed in the intent. Catalog data arrives
 * through the presenter's listener callbacks.
 */
public class SimpleKnowledgeActivity extends BaseActivity implements SimpleKnowledgePresenter.ISimpleKnowledgeListener {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.layout_right)
    RelativeLayout btnMoreClassi;
    @BindView(R.id.tool_bar)
    View toolBar;
    @BindView(R.id.special_tablayout)
    ModifyTabLayout specialTabLayout;
    @BindView(R.id.special_viewpager)
    ViewPager specialViewpager;
    @BindView(R.id.layout_content)
    RelativeLayout layoutContent;
    @BindView(R.id.layout_tab)
    RelativeLayout layoutTab;
    @BindView(R.id.no_power_simple)
    LinearLayout layoutNoPower;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;

    private int selectPostion = 0;
    private ClassiDialog classiDialog;
    private String catalogID = "";
    private String catalogName = "";
    private SimpleKnowledgePresenter simpleKnowledgePresenter;
    @BindView(R.id.layout_order_type_select)
    SelectKnowledgePopView selectKnowledgePopWindow;
    private List<CatalogListBean.DatasBean> lists = new ArrayList<>();

    private SimpleKnowledgeFragment simpleKnowledgeFragment;
    private int isCatalog = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after all setup, so the whole creation is
        // measured.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_lable);
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_SIMPLE_KNOWLEDGE);
        // Must run before the title is set and before the catalog request, because both read the
        // fields it fills.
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

        // The presenter must exist before the error-layout click can retry, since that retry calls
        // it.
        simpleKnowledgePresenter = new SimpleKnowledgePresenter(this);
        //获取标签数据
        simpleKnowledgePresenter.getSimpleKnowledgeCatalog(catalogID);

        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                simpleKnowledgePresenter.getSimpleKnowledgeCatalog(catalogID);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Without extras the defaults "" and 0 remain. If extras exist but lack a key, Bundle returns
     * null for the strings and 0 for isCatalog.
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

    @Override
    public void route(Bundle savedInstanceState) {
    }

    @Override
    public void moreImgClick(String title) {
        GlobalSearchManager.INSTANCE.openSearchView(this, 1);
    }

    @Override
    public void moreImgRightClick(String str) {
        showOrderTypePopupWindow();
    }

    private void showOrderTypePopupWindow() {
        // The presenter's type and the popup's index are different numberings. setOrderType turns
        // a type into an index, and getOrderType does the reverse.
        int type = simpleKnowledgePresenter.getCurrentType();
        selectKnowledgePopWindow.setSelect(setOrderType(type));
        selectKnowledgePopWindow.setViewListener(new SelectKnowledgePopView.IViewListener() {
            @Override
            public void onSelectIndex(int selectIndex, String content) {
                // Picking the option that is already current does nothing and leaves the popup
                // open.
                if (selectIndex != setOrderType(simpleKnowledgePresenter.getCurrentType())) {
                    simpleKnowledgePresenter.setCurrentType(getOrderType(selectIndex));
                    selectKnowledgePopWindow.setSelect(selectIndex);
                    selectKnowledgePopWindow.updateView();
                    selectKnowledgePopWindow.setVisibility(View.GONE);

                    // Posts the presenter type, not the popup index.
                    EventBus.getDefault().post(new SimpleKnowledgeEvent(getOrderType(selectIndex)));
                }
            }

            @Override
            public void onCancel() {
                selectKnowledgePopWindow.setVisibility(View.GONE);
            }
        });
        // The toolbar button toggles the popup. The listener is replaced on every press.
        if (selectKnowledgePopWindow.getVisibility() == View.VISIBLE) {
            selectKnowledgePopWindow.setVisibility(View.GONE);
        } else {
            selectKnowledgePopWindow.setVisibility(View.VISIBLE);
        }
        selectKnowledgePopWindow.updateView();
    }

    @Override
    public void showProcessingDialog(boolean show) {

    }

    @Override
    public void showAlert(String message) {

    }

    @Override
    public void updateFail(int errorCode) {
        // 400 swaps the content for the no-permission layout. Codes other than 400 and -999 change
        // nothing.
        if (errorCode == 400) {
            layoutNoPower.setVisibility(View.VISIBLE);
            layoutContent.setVisibility(View.GONE);
        } else if (-999 == errorCode) {
            //网络错误
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateKnowledgeList(List<SimpleKnowledgeListBean.DatasBean> knowledgeList) {

    }

    @Override
    public void getDatas(List<CatalogListBean.DatasBean> catalogListBeen) {
        // Runs on every result, so the error layout also hides when catalogListBeen is null. In
        // that case lists keeps its old entries and the pager its old adapter.
        errorLayout.setVisibility(View.GONE);
        if (catalogListBeen == null) {
            return;
        }
        lists.clear();
        lists.addAll(catalogListBeen);
        //没有子目录使用
        if (catalogListBeen.size() == 0) {
            CatalogListBean.DatasBean datasBean = new CatalogListBean.DatasBean();
            datasBean.setId(catalogID);
            datasBean.setCatalogName(catalogName);
            lists.add(datasBean);
        }

        // lists has at least one entry here, from the server or the fallback, so get(0) exists.
        // The default order type is requested for the first tab's catalog.
        simpleKnowledgePresenter.getCatalogDefaultOrderType(lists.get(0).getId());

        specialViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The field always points at the most recently created page, not the visible one.
                simpleKnowledgeFragment = new SimpleKnowledgeFragment();
                simpleKnowledgeFragment.setParams(lists.get(position).getCatalogName(), lists.get(position).getId(), isCatalog);
                return simpleKnowledgeFragment;
            }

            @Override
            public int getCount() {
                return lists.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return lists.get(position).getCatalogName();
            }
        });

        specialTabLayout.initDefaltConfig(this);
        specialTabLayout.setupWithViewPager(specialViewpager);
        // Keeps every page alive, e.g. 12 catalogs retain all 12 fragments.
        specialViewpager.setOffscreenPageLimit(lists.size());

        //记录当前Tab位置
        specialTabLayout.setOnTabLayoutItemSelectListener(new ModifyTabLayout.OnTabLayoutItemSelectListener() {
            @Override
            public void onTabLayoutItemSelect(int postion) {
                selectPostion = postion;
            }
        });

        // Uses the server count, not lists. Above 10 the more-button handler is attached, 1–10
        // hides the button, and 0 (the single fallback tab) hides the tab bar.
        if (catalogListBeen.size() > 10) {
            setMoreBtn(lists);
            layoutTab.setVisibility(View.VISIBLE);
        } else if (catalogListBeen.size() > 0 && catalogListBeen.size() <= 10) {
            layoutTab.setVisibility(View.VISIBLE);
            btnMoreClassi.setVisibility(View.GONE);
        } else {
            layoutTab.setVisibility(View.GONE);
        }
    }

    @Override
    public void addKnowledgeList(List<SimpleKnowledgeListBean.DatasBean> datas) {

    }

    @Override
    public void loadMoreFail() {

    }

    @Override
    public void loadMoreEnd() {

    }

    @Override
    public void loadMoreComplete() {

    }

    @Override
    public void getDefaultOrderType(int type) {
        simpleKnowledgePresenter.setCurrentType(type);
    }

    /**
     * Catalog names are copied once. The dialog opens at the last recorded tab, and choosing an
     * item switches to that tab.
     */
    public void setMoreBtn(final List<CatalogListBean.DatasBean> catalogListBeen) {
        final List listClassi = new ArrayList();
        for (int i = 0; i < catalogListBeen.size(); i++) {
            listClassi.add(catalogListBeen.get(i).getCatalogName());
        }
        btnMoreClassi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A new dialog is built on each click so it starts at the current selectPostion.
                classiDialog = new ClassiDialog(SimpleKnowledgeActivity.this, R.layout.dialog_classi, new int[]{R.id.tv_bottom_button}, listClassi, selectPostion, layoutTab);
                classiDialog.setOnCenterItemClickListener(new ClassiDialog.OnCenterItemClickListener() {
                    @Override
                    public void OnCenterItemClick(ClassiDialog dialog, View view) {
                        if (view.getId() == R.id.tv_bottom_button) {
                            classiDialog.dismiss();
                        }
                    }

                    @Override
                    public void OnClassiItemClick(String selectStr, List<String> items, int selectPosition) {
                        classiDialog.dismiss();
                        specialTabLayout.setCurrentItem(selectPosition);
                    }
                });
                classiDialog.show();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor is told before super.onStart, and the start-end mark is recorded after
        // it.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // The access log body is set again so it applies whenever this screen returns to the
        // foreground.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_SIMPLE_KNOWLEDGE);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Popup index to presenter type: 0→3, 1→0, 2→4, 3→1, 4→2. Any other index gives 0.
     */
    private int getOrderType(int type) {
        switch (type) {
            case 0: {
                return 3;
            }
            case 1: {
                return 0;
            }
            case 2: {
                return 4;
            }
            case 3: {
                return 1;
            }
            case 4: {
                return 2;
            }
        }
        return 0;
    }

    /**
     * Presenter type to popup index, the inverse of getOrderType; edit both tables together. An
     * unknown type gives index 0, which maps back to type 3, not to the original.
     */
    private int setOrderType(int type) {
        switch (type) {
            case 0: {
                return 1;
            }
            case 1: {
                return 3;
            }
            case 2: {
                return 4;
            }
            case 3: {
                return 0;
            }
            case 4: {
                return 2;
            }
        }
        return 0;
    }
}
