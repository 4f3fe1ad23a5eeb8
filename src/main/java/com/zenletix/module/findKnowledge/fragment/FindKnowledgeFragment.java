package com.zenletix.module.findKnowledge.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elteVia.common.util.CommonUtil;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.module.enterpriseKnowledge.bean.ApiKnowledgeBean;
import com.zenletix.module.findKnowledge.adapter.FindKnowledgeRootDirAdapter;
import com.zenletix.module.findKnowledge.adapter.FindKnowledgeSubDirAdapter;
import com.zenletix.module.findKnowledge.presenter.FindKnowledgePresenter;
import com.zenletix.module.findKnowledge.view.FindKnowledgeSecDirHeadView;
import com.zenletix.module.search.GlobalSearchManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.record.utils.Constants;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * 发现知识首页Fragment
 */
public class FindKnowledgeFragment extends BaseFragment implements FindKnowledgePresenter.IViewListener {
    /**
     * Same key string as FindKnowledgePresenter.EXTRA_PRESET_DIR_ID. The presenter reads the
     * preset directory from these arguments with its own constant, so the two must stay equal.
     */
    public static final String EXTRA_PRESET_DIR_ID = "extra_preset_dir_id";
    /**
     * Title for the toolbar, the sub-directory header and the sub-directory adapter. When it is
     * absent from the arguments, the knowledge list title resource is used instead.
     */
    public static final String EXTRA_PRESET_TITLE = "extra_title";
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.root_dir_list)
    RecyclerView rootDirList;
    @BindView(R.id.sub_dir_list)
    RecyclerView subDirList;
    @BindView(R.id.find_knowledge_layout_root)
    AutoRelativeLayout wholeLayout;
    @BindView(R.id.error_layout)
    View errorLayout;

    private String title;

    private FindKnowledgeRootDirAdapter rootDirAdapter;
    private FindKnowledgeSubDirAdapter subDirAdapter;
    private FindKnowledgeSecDirHeadView subDirHeadView;
    private FindKnowledgePresenter presenter;



    @Override
    protected int getLayout() {
        return R.layout.fragment_find_knowledge;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
       initView();
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_CATALOGUE_INDEX);
    }

    @Override
    public void visibleResume() {
        super.visibleResume();
        LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_CATALOGUE_INDEX);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the layout managers and adapters built in initView. The host must be an
        // AppCompatActivity or this cast throws.
        mbContext = context;
        activity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The instrumentation begin and end calls bracket the whole view creation, including the
        // first root request.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.zenletix.module.findKnowledge.fragment.FindKnowledgeFragment", container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A new presenter is created with each view. It reads the preset directory from the
        // arguments before the first load, so the root list can open on that directory.
        presenter = new FindKnowledgePresenter(this);
        presenter.initState(getArguments());

        // Without arguments, title stays null.
        if (getArguments() != null) {
            title = getArguments().getString(EXTRA_PRESET_TITLE, getString(R.string.knowledge_knowledgelist_title_knowledge));
        }

        // Runs after title is read, because initView hands title to the toolbar, the header view
        // and the sub-directory adapter.
        initView();
        // The loading state is cleared by either showRootDirs or updateFailed.
        showImageLoading(wholeLayout);
        presenter.loadRootDir();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.zenletix.module.findKnowledge.fragment.FindKnowledgeFragment");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the listener is detached, responses that arrive after the view is gone skip every
        // view update.
        presenter.onDestroy();
        presenter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void initView() {
        showToolbar();
        showBackImg();
        showMoreImg(R.drawable.bar_icon_search);
        setToolbarTitle(title);

        final LinearLayoutManager rootDirLayoutManager = new LinearLayoutManager(mbContext);
        rootDirLayoutManager.setSmoothScrollbarEnabled(true);
        rootDirLayoutManager.setAutoMeasureEnabled(true);
        rootDirList.setLayoutManager(rootDirLayoutManager);

        final LinearLayoutManager subDirLayoutManager = new LinearLayoutManager(mbContext);
        subDirLayoutManager.setSmoothScrollbarEnabled(true);
        subDirLayoutManager.setAutoMeasureEnabled(true);
        subDirList.setLayoutManager(subDirLayoutManager);

        rootDirAdapter = new FindKnowledgeRootDirAdapter(activity);
        rootDirAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The presenter still holds the old index until setRootDirSelectIndex below. The first
            // notify therefore repaints the previously selected row, and the second repaints the
            // clicked one.
            rootDirAdapter.setSelectIndex(position);
            rootDirAdapter.notifyItemChanged(presenter.getRootDirSelectIndex());
            rootDirAdapter.notifyItemChanged(position);

            final ApiKnowledgeBean.DatasBean dirBean = (ApiKnowledgeBean.DatasBean) adapter.getData().get(position);
            updateSubDirHeadView(dirBean);
            // The adapter's dir ID must change before the request. showSecDirs drops replies whose
            // ID differs, so a slower reply for an earlier click is ignored.
            subDirAdapter.setDirID(dirBean.getId());
            // Clears the old sub-directories while the new ones load.
            subDirAdapter.setNewData(null);

            presenter.setRootDirSelectIndex(position);
            presenter.loadSecDir(dirBean.getId());
        });
        rootDirList.setAdapter(rootDirAdapter);

        subDirHeadView = new FindKnowledgeSecDirHeadView(mbContext);
        subDirHeadView.setTitle(title);
        subDirAdapter = new FindKnowledgeSubDirAdapter(activity);
        subDirAdapter.setTitle(title);
        subDirList.setAdapter(subDirAdapter);
        subDirAdapter.setPreLoadNumber(3);

    }


    @Override
    public void showRootDirs(List<ApiKnowledgeBean.DatasBean> dirBeans) {

        errorLayout.setVisibility(View.GONE);
        hideImageLoading();
        // A null or empty list leaves both lists as they were, with the loading state and the
        // error view hidden.
        if (CommonUtil.isValid(dirBeans)) {
            // A negative index means nothing is selected yet and no preset matched, so the first
            // root directory is chosen.
            if (presenter.getRootDirSelectIndex() < 0) {
                presenter.setRootDirSelectIndex(0);
                rootDirAdapter.setSelectIndex(0);
                subDirAdapter.addHeaderView(subDirHeadView);
                updateSubDirHeadView(dirBeans.get(0));
                subDirAdapter.setDirID(dirBeans.get(0).getId());
                presenter.loadSecDir(dirBeans.get(0).getId());
                rootDirAdapter.setNewData(dirBeans);
            } else {
                // This is the preset or previously selected index, which the presenter keeps
                // across reloads of the root list.
                int index = presenter.getRootDirSelectIndex();
                if (index >= dirBeans.size()) {
                    index = 0;
                    presenter.setRootDirSelectIndex(0);
                }
                rootDirAdapter.setSelectIndex(index);
                rootDirAdapter.setNewData(dirBeans);
                // Keeps up to two rows above the selection in view. For example, index 5 scrolls
                // to 3, and indexes 0 and 1 scroll to 0.
                rootDirList.scrollToPosition(index >= 2 ? index - 2 : 0);
                final ApiKnowledgeBean.DatasBean dirBean = dirBeans.get(index);
                if (subDirHeadView.getParent() == null) {
                    subDirAdapter.addHeaderView(subDirHeadView);
                }
                updateSubDirHeadView(dirBean);
                subDirAdapter.setDirID(dirBean.getId());
                subDirAdapter.setNewData(null);
                presenter.loadSecDir(dirBean.getId());
            }
        }
    }

    @Override
    public void updateFailed() {
        // Posted so that the view changes run on the UI thread.
        UiThreadUtil.post(() -> {
            errorLayout.setVisibility(View.VISIBLE);
            hideImageLoading();
            // Tapping the error view hides it, shows the loading state again and repeats the root
            // request.
            errorLayout.setOnClickListener(v -> {
                errorLayout.setVisibility(View.GONE);
                showImageLoading(wholeLayout);
                presenter.loadRootDir();
            });
        });
    }

    @Override
    public void showSecDirs(String dirID, List<ApiKnowledgeBean.DatasBean> dirBeans) {
        // Only children of the currently selected root directory are shown. Replies for another ID
        // or a null ID are dropped.
        if (dirID == null || !dirID.equals(subDirAdapter.getDirID())) {
            return;
        }
        subDirAdapter.setNewData(dirBeans);
    }

    @Override
    public void showThirdDirs(String dirID, List<ApiKnowledgeBean.DatasBean> dirBeans) {
        // No ID check happens here. The adapter receives the parent ID together with each list.
        subDirAdapter.setThirdDirBeans(dirID, dirBeans);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.nav_toolbar_right2_btn:
                // The search view opens only while Constants.isRecordInited is false; otherwise
                // the tap does nothing.
                if (!Constants.isRecordInited) {
                    GlobalSearchManager.INSTANCE.openSearchView(mbContext, 1);
                }
                break;
            default:
                super.onClick(view);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void updateSubDirHeadView(ApiKnowledgeBean.DatasBean dirBean) {
        subDirHeadView.setDirInfo(dirBean);
        subDirHeadView.updateView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.zenletix.module.findKnowledge.fragment.FindKnowledgeFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.zenletix.module.findKnowledge.fragment.FindKnowledgeFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.zenletix.module.findKnowledge.fragment.FindKnowledgeFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.zenletix.module.findKnowledge.fragment.FindKnowledgeFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
