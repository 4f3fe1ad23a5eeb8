package com.zenletix.ui.findKnowledge.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.elteVia.common.util.CommonUtil;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.module.enterpriseKnowledge.bean.ApiKnowledgeBean;
import com.zenletix.presenter.findKnowledge.FindKnowledgePresenter;
import com.zenletix.module.enterpriseKnowledge.activity.KnowledgeSearchActivity;
import com.zenletix.ui.findKnowledge.adapter.FindKnowledgeRootDirAdapter;
import com.zenletix.ui.findKnowledge.adapter.FindKnowledgeSubDirAdapter;
import com.zenletix.ui.findKnowledge.view.FindKnowledgeSecDirHeadView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.record.utils.Constants;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * Two-pane directory browser: root directories on the left, and on the right the selected root's
 * sub-directories under a header view.
 */
@NBSInstrumented
public class FindKnowledgeFragment extends BaseFragment implements FindKnowledgePresenter.IViewListener {

    public static final String EXTRA_PRESET_DIR_ID = "extra_preset_dir_id";
    public static final String EXTRA_PRESET_TITLE = "extra_title";

    @BindView(R.id.find_knowledge_layout_root)
    AutoRelativeLayout wholeLayout;
    @BindView(R.id.root_dir_list)
    RecyclerView rootDirList;
    @BindView(R.id.sub_dir_list)
    RecyclerView subDirList;

    @BindView(R.id.error_layout)
    View errorLayout;

    private String title;
    private FindKnowledgePresenter presenter;
    private FindKnowledgeRootDirAdapter rootDirAdapter;
    private FindKnowledgeSubDirAdapter subDirAdapter;
    private FindKnowledgeSecDirHeadView subDirHeadView;

    @Override
    protected int getLayout() {
        setSetStatus(false);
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
        this.mbContext = context;
        // The host context must be an AppCompatActivity, otherwise this cast throws.
        this.activity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        presenter = new FindKnowledgePresenter(this);
        presenter.initState(getArguments());
        if (getArguments() != null) {
            // The default title applies only when arguments exist but have no title; with no
            // arguments at all, title stays null.
            title = getArguments().getString(EXTRA_PRESET_TITLE, getString(R.string.common_title_enterprise_knowledge));
        }
        // initView runs here and again from initEventAndData, so adapters and listeners may be
        // created twice; whichever runs last wins.
        initView();

        showImageLoading(wholeLayout);
        presenter.loadRootDir();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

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

        LinearLayoutManager layoutManager = new LinearLayoutManager(mbContext);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rootDirList.setLayoutManager(layoutManager);
        layoutManager = new LinearLayoutManager(mbContext);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        subDirList.setLayoutManager(layoutManager);

        rootDirAdapter = new FindKnowledgeRootDirAdapter(activity);
        rootDirAdapter.setOnItemClickListener((adapter, view, position) -> {
            rootDirAdapter.setSelectIndex(position);
            // Still the old index at this point, because the presenter is only updated further
            // down; this redraws the previously selected row.
            rootDirAdapter.notifyItemChanged(presenter.getRootDirSelectIndex());
            rootDirAdapter.notifyItemChanged(position);

            ApiKnowledgeBean.DatasBean dataBean = (ApiKnowledgeBean.DatasBean) adapter.getData().get(position);
            updateSubDirHeadView(dataBean);
            // Set the new id before clearing rows, so late second-level results for the old root
            // fail the check in showSecDirs.
            subDirAdapter.setDirID(dataBean.getId());
            subDirAdapter.setNewData(null);
            presenter.setRootDirSelectIndex(position);
            presenter.loadSecDir(dataBean.getId());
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
    public void showRootDirs(List<ApiKnowledgeBean.DatasBean> datas) {
        errorLayout.setVisibility(View.GONE);
        hideImageLoading();
        if (CommonUtil.isValid(datas)) {
            //第一次进入第一个目录对应图标添加背景色
            if (presenter.getRootDirSelectIndex() < 0) {
                presenter.setRootDirSelectIndex(0);
                rootDirAdapter.setSelectIndex(0);
                // The header is added only when it is not already attached.
                if (subDirHeadView.getParent() == null) {
                    subDirAdapter.addHeaderView(subDirHeadView);
                }
                updateSubDirHeadView(datas.get(0));
                subDirAdapter.setDirID(datas.get(0).getId());
                presenter.loadSecDir(datas.get(0).getId());
                rootDirAdapter.setNewData(datas);
            } else {
                int selectIndex = presenter.getRootDirSelectIndex();
                if (selectIndex >= datas.size()) {
                    selectIndex = 0;
                    presenter.setRootDirSelectIndex(0);
                }
                rootDirAdapter.setSelectIndex(selectIndex);
                rootDirAdapter.setNewData(datas);
                // Scroll so the selected row sits two below the top when possible, e.g. index 5
                // scrolls to 3.
                rootDirList.scrollToPosition(selectIndex < 2 ? 0 : (selectIndex - 2));

                // The kept index was reset above when the reloaded list is shorter.
                ApiKnowledgeBean.DatasBean dataBean = datas.get(selectIndex);
                if (subDirHeadView.getParent() == null) {
                    subDirAdapter.addHeaderView(subDirHeadView);
                }
                updateSubDirHeadView(dataBean);
                subDirAdapter.setDirID(dataBean.getId());
                subDirAdapter.setNewData(null);
                presenter.loadSecDir(dataBean.getId());
            }
        }
    }

    @Override
    public void updateFailed() {
        // Posted to the UI thread because failures may be reported from a background callback.
        UiThreadUtil.post(() -> {
            errorLayout.setVisibility(View.VISIBLE);
            hideImageLoading();
            errorLayout.setOnClickListener(v -> {
                errorLayout.setVisibility(View.GONE);
                showImageLoading(wholeLayout);
                presenter.loadRootDir();
            });
        });
    }

    @Override
    public void showSecDirs(String dirID, List<ApiKnowledgeBean.DatasBean> datas) {
        // Drop results for a root directory the user has already left.
        if (dirID == null || !dirID.equals(subDirAdapter.getDirID())) {
            return;
        }
        subDirAdapter.setNewData(datas);
    }

    @Override
    public void showThirdDirs(String id, List<ApiKnowledgeBean.DatasBean> datas) {
        subDirAdapter.setThirdDirBeans(id, datas);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.nav_toolbar_right2_btn:
                // Search opens only while Constants.isRecordInited is false.
                if (!Constants.isRecordInited) {
                    Intent intent = new Intent(mbContext, KnowledgeSearchActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                super.onClick(v);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    //更新二级目录头信息
    private void updateSubDirHeadView(ApiKnowledgeBean.DatasBean dirBean) {
        subDirHeadView.setDirInfo(dirBean);
        subDirHeadView.updateView();
    }
}
