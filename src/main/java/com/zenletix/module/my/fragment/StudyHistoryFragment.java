package com.zenletix.module.my.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.module.exams.bean.ExamBean;
import com.zenletix.module.main.bean.NativeKnowledgeWrapperBean;
import com.zenletix.module.my.adapter.StudyHistoryAdapter;
import com.zenletix.module.my.bean.StudyHistoryBean;
import com.zenletix.module.my.bean.StudyHistoryWrapperBean;
import com.zenletix.module.my.contract.StudyHistoryContract;
import com.zenletix.module.my.presenter.StudyHistoryPresenter;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zalterix.base.frame.pulltorefresh.PtrDefaultHandler;
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.view.CustomLoadMoreView;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.sdk.ui.empty.UIEmptyBaseView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学习历史
 */
public class StudyHistoryFragment extends BaseFragment implements StudyHistoryContract.View
        , BaseQuickAdapter.OnItemChildClickListener {
    /**
     * This is assigned only through setPresenter. The presenter built in initEventAndData is not
     * kept here.
     */
    private StudyHistoryContract.Presenter presenter;
    @BindView(R.id.study_history_recycler)
    RecyclerView studyHistoryRecycler;
    @BindView(R.id.study_history_ptrclassicframeLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.study_history_rootview)
    AutoRelativeLayout studyHistoryRootView;
    private StudyHistoryAdapter studyHistoryAdapter;

    private List<StudyHistoryBean.DatasBean> allBeanList;

    public StudyHistoryFragment() {
    }

    public static StudyHistoryFragment newInstance() {
        StudyHistoryFragment fragment = new StudyHistoryFragment();
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_layout_study_history;
    }

    @Override
    protected void initEventAndData(View rootView, Bundle savedInstanceState) {
        new StudyHistoryPresenter(this);
        studyHistoryAdapter = new StudyHistoryAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setAutoMeasureEnabled(true);
        studyHistoryRecycler.setLayoutManager(layoutManager);
        studyHistoryRecycler.setHasFixedSize(true);
        studyHistoryRecycler.setAdapter(studyHistoryAdapter);
        // Load-more fires when two items remain before the end of the list.
        studyHistoryAdapter.setPreLoadNumber(2);
        studyHistoryAdapter.setLoadMoreView(new CustomLoadMoreView());
        studyHistoryRecycler.setFocusableInTouchMode(false);
        studyHistoryRecycler.requestFocus();

        studyHistoryAdapter.setOnItemChildClickListener(this);
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull check uses the recycler instead of the given content view, so a pull
                // starts a refresh only when the list itself is scrolled to the top.
                return super.checkCanDoRefresh(frame, studyHistoryRecycler, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (presenter != null) {
                    presenter.doRefresh();
                }
            }
        });
        // The callbacks check for a null presenter, so a refresh or load-more before setPresenter
        // does nothing.
        studyHistoryAdapter.setOnLoadMoreListener(() -> {
            if (presenter != null) {
                presenter.loadMore();
            }
        }, studyHistoryRecycler);
        showImageLoading(studyHistoryRootView);
        presenter.start();

    }

    @Override
    public void visibleResume() {
        super.visibleResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STUDY_HISTORY);
    }

    @Override
    public void updateStudyHistoryList(List<StudyHistoryBean.DatasBean> list) {
        hideImageLoading();
        // A null or empty result clears the rows and shows the empty view. allBeanList is left
        // unchanged in this case.
        if (list == null || list.size() == 0) {
            ptrClassicFrameLayout.refreshComplete();
            studyHistoryAdapter.setNewData(new ArrayList<>());
            studyHistoryAdapter.setEmptyView(new UIEmptyBaseView(activity).getEmptyView());
        } else {
            // The adapter gets its own copy, so allBeanList and the adapter data are separate lists.
            this.allBeanList = list;
            studyHistoryAdapter.setNewData(new ArrayList<>(allBeanList));
            // If the first page does not fill the screen, load-more is turned off so it is not
            // triggered on its own.
            studyHistoryAdapter.disableLoadMoreIfNotFullPage();
            ptrClassicFrameLayout.refreshComplete();
        }
    }

    @Override
    public void addStudyHistoryList(List<StudyHistoryBean.DatasBean> list) {
        // The page is appended to both allBeanList and the adapter data.
        this.allBeanList.addAll(list);
        studyHistoryAdapter.addData(list);
    }

    @Override
    public void loadMoreComplete() {
        studyHistoryAdapter.loadMoreComplete();
    }

    @Override
    public void loadFail() {
        studyHistoryAdapter.loadMoreFail();
    }

    @Override
    public void loadMoreEnd() {
        studyHistoryAdapter.loadMoreEnd();
    }

    @Override
    public void setPresenter(StudyHistoryContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 重组数据
     */
    private List<StudyHistoryWrapperBean> reorganizationData(List<StudyHistoryBean.DatasBean> datasBeanList) {
        Map<String, List<StudyHistoryBean.DatasBean>> reorganizationData = new HashMap<>();
        for (StudyHistoryBean.DatasBean datasBean : datasBeanList) {
            String time = Utils.formatData1(datasBean.getStudyDateTime());
            if (reorganizationData.containsKey(time)) {
                reorganizationData.get(time).add(datasBean);
            } else {
                List<StudyHistoryBean.DatasBean> dataBeanList = new ArrayList<>();
                dataBeanList.add(datasBean);
                reorganizationData.put(time, dataBeanList);
            }
        }
        List<StudyHistoryWrapperBean> wrapperBeanList = new ArrayList<>();
        for (Map.Entry<String, List<StudyHistoryBean.DatasBean>> stringListEntry : reorganizationData.entrySet()) {
            wrapperBeanList.add(new StudyHistoryWrapperBean(stringListEntry.getKey(), stringListEntry.getValue()));
        }
        Collections.sort(wrapperBeanList, (StudyHistoryWrapperBean o1, StudyHistoryWrapperBean o2) -> o2.getTime().compareTo(o1.getTime()));
        return wrapperBeanList;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        StudyHistoryBean.DatasBean datasBean = (StudyHistoryBean.DatasBean) adapter.getData().get(i);
        KnowDetailFromH5 h5 = new KnowDetailFromH5();
        h5.setCid(datasBean.getPackageId());
        h5.setPackageId(datasBean.getMasterId());
        h5.setPid(datasBean.getPlanId());
        h5.setId(datasBean.getKnowledgeId());
        String sourceType = "";
        // An empty source type falls back to "SingleStudy". That matches none of the names below,
        // so t stays "0".
        if (Utils.isEmpty(datasBean.getSourceType())) {
            sourceType = "SingleStudy";
        } else {
            sourceType = datasBean.getSourceType();
        }
        String t = "0";
        // The source type maps to code t: DistributePlan 1, Position 2, mit 3, PostStudy 4, and
        // anything else 0. The matching ignores case.
        if ("DistributePlan".equalsIgnoreCase(sourceType.toLowerCase())) {
            t = "1";
        } else if ("Position".equalsIgnoreCase(sourceType.toLowerCase())) {
            t = "2";
        } else if ("PostStudy".equalsIgnoreCase(sourceType.toLowerCase())) {
            t = "4";
        } else if ("mit".equalsIgnoreCase(sourceType.toLowerCase())) {
            t = "3";
        }
        h5.setT(t);
        h5.setType(datasBean.getFileType());
        h5.setUpid(datasBean.getUserPlanId());
        ExamBean mExamBean = new ExamBean();
        mExamBean.setAid(datasBean.getKnowledgeId());
        mExamBean.setExamid(datasBean.getSourceId());
        mExamBean.setUserexammapid(datasBean.getUserKnowledgeId());
        mExamBean.setParentplanid(datasBean.getPlanId());
        mExamBean.setMasterid(datasBean.getPlanId());
        mExamBean.setCid(datasBean.getPackageId());
        mExamBean.setType("exam");
        // t is always one of "0" to "4", so this parse cannot fail.
        mExamBean.setT(Integer.parseInt(t));
        NativeKnowledgeWrapperBean wrapperBean = new NativeKnowledgeWrapperBean();
        wrapperBean.setKnowledgeType(datasBean.getKnowledgeType());
        wrapperBean.setFileType(datasBean.getFileType());
        // Only a value of exactly 1 counts as supported; every other value means unsupported.
        wrapperBean.setSupportApp(datasBean.getIsSupportApp() == 1);
        wrapperBean.setKnowDetailFromH5(h5);
        wrapperBean.setExamBean(mExamBean);
        OpenMedia.openNativeKnowledge(wrapperBean);
    }
}
