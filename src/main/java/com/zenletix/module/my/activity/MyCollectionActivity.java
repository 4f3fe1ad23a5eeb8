package com.zenletix.module.my.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.module.exams.bean.ExamBean;
import com.zenletix.module.main.bean.NativeKnowledgeWrapperBean;
import com.zenletix.module.my.adapter.MyCollectionAdapter;
import com.zenletix.module.my.bean.MyCollectionBean;
import com.zenletix.module.my.bean.MyCollectionWrapperBean;
import com.zenletix.module.my.contract.MyCollectionContract;
import com.zenletix.module.my.presenter.MyCollectionPresenter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zalterix.base.frame.pulltorefresh.PtrDefaultHandler;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.view.CustomLoadMoreView;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseActivity implements MyCollectionContract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * Wraps the whole screen; it is handed to showImageLoading while the first page loads.
     */
    @BindView(R.id.my_collection_rootview)
    AutoFrameLayout myCollectionRootView;

    @BindView(R.id.my_collection_recycler)
    RecyclerView myCollectionRecycler;

    @BindView(R.id.my_collection_ptrclassicframeLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    @BindView(R.id.my_collection_select_all)
    TextView myCollectionSelectAll;
    /**
     * Handles the two buttons of the edit bar. Confirm only calls the presenter when at least one
     * item is selected. Select-all sets every item to the opposite of isAllSelected.
     */
    @OnClick({R.id.my_collection_confirm, R.id.my_collection_select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_collection_confirm://执行删除操作
                if (presenter != null) {
                    // With nothing selected, the user gets a toast and no delete request is sent.
                    if (selectItemMap.size() <= 0) {
                        Alert.getInstance().showToast(getString(R.string.mine_favorites_deletetips));
                        return;
                    } else {
                        presenter.deleteCollection(selectItemMap);
                        LogSubmit.getInstance().setLogBody(LogEnum.MY_COLLECTION_DELETE);
                    }

                }
                break;
            case R.id.my_collection_select_all://全选/取消全选
                for (int i = 0 ; i < allFetchData.size();i++) {
                    allFetchData.get(i).setSelected(!isAllSelected);
                }
                // Rebuilds selectItemMap and the counter labels from the flags just set. It must
                // run before notifyDataSetChanged so the labels and the checkboxes match.
                deleteCollection();
                adapter.notifyDataSetChanged();
                // isAllSelected still holds the state from before this click, so the log event
                // describes the new state. The flip on the next lines must stay after this check.
                if (!isAllSelected) {
                    LogSubmit.getInstance().setLogBody(LogEnum.MY_COLLECTION_SELECT_ALL);
                }else {
                    LogSubmit.getInstance().setLogBody(LogEnum.MY_COLLECTION_SELECT_ALL_CANCEL);
                }
                isAllSelected = !isAllSelected;
                break;
        }
    }

    @BindView(R.id.my_collection_operate_layout)
    AutoLinearLayout myCollectionOperateLayout;

    @BindView(R.id.my_collection_confirm)
    TextView myCollectionConfirm;

    private MyCollectionAdapter adapter;
    private MyCollectionContract.Presenter presenter;
    /**
     * The flat, ungrouped items of every page loaded so far. The adapter never holds these
     * directly; it gets the day groups built from them by reorganizationData.
     */
    private List<MyCollectionBean.DatasBean> allFetchData = new ArrayList<>();//获取的所有原始数据、分页加载处理后的数据装在这里
    /**
     * Used as a set of item ids: key and value are both the id. deleteCollection keeps it in step
     * with the isSelected flags.
     */
    private Map<String, String> selectItemMap = new HashMap<>();//待删除的数据
    /**
     * Only the select-all button changes this flag. Selecting items one by one leaves it as it
     * was.
     */
    private boolean isAllSelected;

    @Override
    public void setPresenter(MyCollectionContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate. The end mark after initViewAndEvent means the
        // measured span includes the layout and list setup.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_my_collection);
        initViewAndEvent();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    private void initViewAndEvent() {
        // The presenter field is assigned only through setPresenter. presenter.start() below
        // dereferences it without a null check, so this constructor must have called setPresenter
        // by then.
        new MyCollectionPresenter(this);
        setToolbarTitle(getString(R.string.mine_favorites));
        showMoreBtn(getString(R.string.common_edit));
        adapter = new MyCollectionAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setAutoMeasureEnabled(true);
        myCollectionRecycler.setLayoutManager(manager);
        myCollectionRecycler.setHasFixedSize(true);
        myCollectionRecycler.setAdapter(this.adapter);
        adapter.bindToRecyclerView(myCollectionRecycler);
        myCollectionRecycler.setFocusableInTouchMode(false);
        myCollectionRecycler.requestFocus();
        //当预加载数据条目数为2时
        adapter.setPreLoadNumber(2);
        adapter.setLoadMoreView(new CustomLoadMoreView());//上拉加载
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the RecyclerView rather than the content view, so a pull only starts a
                // refresh when the list is scrolled to its top.
                return super.checkCanDoRefresh(frame, myCollectionRecycler, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (presenter != null) {
                    // Drops the old items before page one is requested. updateCollectionList then
                    // replaces the list with the response.
                    allFetchData.clear();
                    selectItemMap.clear();
                    presenter.doRefresh();
                }
            }
        });
        // Hidden again in updateCollectionList, on both the empty and non-empty paths.
        showImageLoading(myCollectionRootView);
        presenter.start();
        adapter.setOnLoadMoreListener(() -> {
            if (presenter != null) {
                presenter.loadMore();
            }
        }, myCollectionRecycler);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MY_COLLECTION);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void moreBtnClick(String moreBtnText) {
        super.moreBtnClick(moreBtnText);
        if (adapter != null) {
            boolean isEdited = adapter.isEdited();
            if (isEdited) {
                showMoreBtn(getString(R.string.common_edit));
                myCollectionOperateLayout.setVisibility(View.GONE);
                LogSubmit.getInstance().setLogBody(LogEnum.MY_COLLECTION_COMPLETE);
            } else {
                showMoreBtn(getString(R.string.common_complete));
                myCollectionOperateLayout.setVisibility(View.VISIBLE);
                LogSubmit.getInstance().setLogBody(LogEnum.MY_COLLECTION_EDIT);
            }
            adapter.setEdited(!isEdited);
        }
    }

    @Override
    public void updateCollectionList(List<MyCollectionBean.DatasBean> allFetchData) {
        hideImageLoading();
        if (allFetchData != null && allFetchData.size() != 0) {
            if (!moreBtnIsShown()) showMoreBtn(getString(R.string.common_edit));
            // Keeps a reference to the list that was passed in, not a copy. Later clear() and
            // addAll() act on that same list object.
            this.allFetchData = allFetchData;
            adapter.setNewData(reorganizationData(allFetchData));
            // Turns load-more off when the first page does not fill the screen, so the load-more
            // listener is not fired at once.
            adapter.disableLoadMoreIfNotFullPage();
            ptrClassicFrameLayout.refreshComplete();
            myCollectionConfirm.setText(getString(R.string.common_delete) + "(" + 0 + ")");
            myCollectionSelectAll.setText(getString(R.string.common_selectall));
        } else {
            adapter.setNewData(new ArrayList<>());
            adapter.setEmptyView(new UIEmptyBaseView(this).getEmptyView());
            adapter.setEdited(false);
            myCollectionOperateLayout.setVisibility(View.GONE);//确认操作按钮
            hideMoreBtn();
            ptrClassicFrameLayout.refreshComplete();
        }
    }

    @Override
    public void addCollectionList(List<MyCollectionBean.DatasBean> addData) {
        allFetchData.addAll(addData);
        List<MyCollectionWrapperBean> resultList = reorganizationData(allFetchData);
        adapter.replaceData(resultList);
    }

    /**
     * 数据按收藏日期重新分组
     */
    private List<MyCollectionWrapperBean> reorganizationData(List<MyCollectionBean.DatasBean> allFetchData) {
        Map<String, List<MyCollectionBean.DatasBean>> collectionMaps = new HashMap<>();
        for (MyCollectionBean.DatasBean element : allFetchData) {
            String dimDay = Utils.timeDayDiff(element.getCreateDate()) + "";
            if (collectionMaps.containsKey(dimDay)) {
                collectionMaps.get(dimDay).add(element);
            } else {
                List<MyCollectionBean.DatasBean> datas = new ArrayList<>();
                datas.add(element);
                collectionMaps.put(dimDay, datas);
            }
        }
        List<MyCollectionWrapperBean> resultListBean = new ArrayList<>();
        Set<Map.Entry<String, List<MyCollectionBean.DatasBean>>> entitySets = collectionMaps.entrySet();
        for (Map.Entry<String, List<MyCollectionBean.DatasBean>> element : entitySets) {
            resultListBean.add(new MyCollectionWrapperBean(element.getKey(), element.getValue()));
        }
        // HashMap iteration order is arbitrary, so this sort alone fixes the order of the groups,
        // using MyCollectionWrapperBean's own ordering.
        Collections.sort(resultListBean);
        return resultListBean;
    }

    @Override
    public void loadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void loadFailure() {
        adapter.loadMoreFail();
    }

    @Override
    public void loadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void deleteSuccess() {
        Alert.getInstance().showToast(getString(R.string.mine_favorites_deleted));
        if (presenter != null) {
            selectItemMap.clear();//清空删除列表
            allFetchData.clear();//清空所有已加载数据
            presenter.doRefresh();//重新刷新列表
        }
    }

    /**
     * 收藏列表条目点击事件：编辑状态下切换选中，否则打开知识
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast needs the clicked adapter to hold DatasBean items. this.adapter holds
        // MyCollectionWrapperBean groups, so edit mode is read from this.adapter while the redraw
        // goes to the clicked adapter.
        MyCollectionBean.DatasBean bean = (MyCollectionBean.DatasBean) adapter.getData().get(position);
        boolean isEdited = this.adapter.isEdited();
        if (isEdited) {//如果是编辑状态
            if (bean.isSelected()) {
                bean.setSelected(false);
            } else {
                bean.setSelected(true);
            }
            // deleteCollection scans allFetchData. The groups hold the same bean objects, so the
            // toggle above is counted there.
            deleteCollection();
            adapter.notifyDataSetChanged();
        } else {
            KnowDetailFromH5 knowDetailFromH5 = new KnowDetailFromH5();
            knowDetailFromH5.setCid(bean.getPackageId());
            knowDetailFromH5.setPid(bean.getPlanId());
            knowDetailFromH5.setId(bean.getKnowledgeId());
            // An empty source type falls back to "SingleStudy", which maps to "0" below.
            String type = Utils.isEmpty(bean.getSourceType()) ? "SingleStudy" : bean.getSourceType();
            // Case-insensitive match: DistributePlan gives "1", Position "2", mit "3", PostStudy
            // "4", and anything else "0".
            knowDetailFromH5.setT("DistributePlan".equalsIgnoreCase(type.toLowerCase()) ? "1"
                    : "Position".equalsIgnoreCase(type.toLowerCase()) ? "2"
                    : "PostStudy".equalsIgnoreCase(type.toLowerCase()) ? "4"
                    : "mit".equalsIgnoreCase(type.toLowerCase()) ? "3"
                    : "0");
            knowDetailFromH5.setType(bean.getFileType());
            knowDetailFromH5.setUpid(bean.getUserPlanId());
            knowDetailFromH5.setPid(bean.getMasterId());

            ExamBean examBean = new ExamBean();
            NativeKnowledgeWrapperBean wrapperBean = new NativeKnowledgeWrapperBean();
            wrapperBean.setKnowledgeType(bean.getKnowledgeType());
            wrapperBean.setFileType(bean.getFileType());
            // Only the value 1 means supported; any other value is false.
            wrapperBean.setSupportApp(bean.getIsSupportApp() == 1 ? true : false);
            wrapperBean.setKnowDetailFromH5(knowDetailFromH5);
            wrapperBean.setExamBean(examBean);
            OpenMedia.openNativeKnowledge(wrapperBean);
        }
    }

    /**
     * 收集选中删除的数据
     */
    private void deleteCollection() {
        int count = 0;
        for (int i = 0 ; i < allFetchData.size();i++){
            if (allFetchData.get(i).isSelected()) {
                // Counts items, not distinct ids. Two items with the same id add 2 here but leave
                // one map entry.
                count++;
                selectItemMap.put(allFetchData.get(i).getId(),allFetchData.get(i).getId());
            }else {
                if (selectItemMap.containsKey(allFetchData.get(i).getId())) {
                    selectItemMap.remove(allFetchData.get(i).getId());
                }
            }
        }
        myCollectionConfirm.setText(getString(R.string.common_delete) + "(" + count + ")");
        if (count == allFetchData.size()){
            myCollectionSelectAll.setText(getString(R.string.common_cancelselectall));
        }else {
            myCollectionSelectAll.setText(getString(R.string.common_selectall));
        }
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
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
